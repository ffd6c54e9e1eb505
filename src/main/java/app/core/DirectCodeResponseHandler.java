package app.core;

import com.jalvorio.modernz.HomeActivity;

import org.json.JSONObject;

/**
 * Reply to the look-up of a direct code (HomeActivity.fetchDirectCode): the server address it
 * gives replaces the item's url, then the code is activated. An empty reply or an error
 * activates the item as it is.
 */
public final class DirectCodeResponseHandler implements ResponseCallback, ErrorListener2 {
    public final HomeActivity activity;
    public final MovieRecord item;

    public DirectCodeResponseHandler(HomeActivity activity, MovieRecord item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onResponse(String response) {
        try {
            String decrypted = this.activity.xorDecryptWithKey(response);
            if (decrypted.trim().equals("[]") || decrypted.isEmpty() || decrypted.startsWith("<!DOCTYPE")) {
                this.activity.selectDirectCode(this.item);
                return;
            }
            JSONObject json = new JSONObject(decrypted);
            if (json.has("url")) {
                this.item.title = json.getString("url");
                this.activity.selectDirectCode(this.item);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.selectDirectCode(this.item);
        }
    }

    @Override
    public final void onErrorResponse(LoadException2 error) {
        error.printStackTrace();
        this.activity.selectDirectCode(this.item);
    }
}
