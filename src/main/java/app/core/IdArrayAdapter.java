package app.core;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Item ids are positions, reported as stable. The adapter starts with an empty list.
 */
public final class IdArrayAdapter extends ArrayAdapter {

    public IdArrayAdapter(Context context, int resource) {
        super(context, resource, android.R.id.text1, (List) new java.util.ArrayList());
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }
}
