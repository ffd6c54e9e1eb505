package app.core;

import androidx.recyclerview.widget.RecyclerView;

/** A screen holding one list; TaskDispatcher's default kind scrolls it to a position. */
public class ListScreen {
    public RecyclerView listView;
}
