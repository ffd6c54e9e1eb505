/*
 * Handles the network replies for the series screen of SeriesMobileActivity, with type, fixed at
 * construction, choosing the parser. The default branch turns a JSON array into category channels,
 * rebuilds the category list and then calls SeriesMobileActivity.loadChannels with get_series
 * parameters. Type 1 parses series items and fills the grid from the first stored category, and
 * type 3 reads a series info object into the activity's pendingValue fields and shows them. Each
 * branch catches and prints its own exceptions, leaving the screen as far as it had got.
 */
package app.core;

import android.util.Log;

import com.jalvorio.modernz.Mobile.SeriesMobileActivity;
import com.jalvorio.modernz.R;

import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SeriesResponseHandler2 implements ErrorListener2, ResponseCallback {
    public final SeriesMobileActivity activity;
    /**
     * Chooses the branch in handleResponse and decides whether onErrorResponse logs.
     */
    public final int type;

    public SeriesResponseHandler2(SeriesMobileActivity seriesMobileActivity, int i) {
        this.type = i;
        this.activity = seriesMobileActivity;
    }

    @Override // app.core.ResponseCallback
    public final void onResponse(String response) {
        handleResponse(response);
    }

    public final void handleResponse(String response) {
        SeriesMobileActivity seriesMobileActivity = this.activity;
        switch (this.type) {
            // Every type other than 1 and 3, including 0 and 2, takes this branch.
            default:
                try {
                    // Categories stored in "seriesptable" are hidden. A channel is skipped when
                    // its title, with AppConfig.playlistKey in front, is among them.
                    Vector hidden = new CategoryDatabaseHelper(seriesMobileActivity, 1).loadTvCategories("seriesptable");
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        Channel2 channel = Channel2.fromJson(array.getJSONObject(i));
                        if (!hidden.contains(AppConfig.playlistKey + channel.name)) {
                            // ContentStore.movies is not cleared here (SeriesMobileActivity clears it before asking), so each response appends
                            // to what it already holds.
                            ContentStore.movies.add(channel);
                        }
                    }
                    // The list is rebuilt as three fixed entries followed by every stored channel
                    // name, so setSelection(3) below lands on the first fetched category.
                    seriesMobileActivity.items.clear();
                    Vector categories = seriesMobileActivity.items;
                    categories.add("ALL");
                    categories.add("FAVORITE");
                    categories.add("History");
                    for (int i = 0; i < ContentStore.movies.size(); i++) {
                        categories.add(((Channel2) ContentStore.movies.get(i)).name);
                    }
                    seriesMobileActivity.categoryList.setAdapter(new ItemListAdapter(seriesMobileActivity, categories, 25));
                    seriesMobileActivity.categoryList.requestFocus();
                    seriesMobileActivity.categoryList.setSelection(3);
                    // requestParams gets a new map with the AppConfig credentials and action
                    // get_series before loadChannels is called.
                    seriesMobileActivity.requestParams = new HashMap<>();
                    seriesMobileActivity.requestParams.clear();
                    seriesMobileActivity.requestParams.put("username", AppConfig.username);
                    seriesMobileActivity.requestParams.put("password", AppConfig.password);
                    seriesMobileActivity.requestParams.put("action", "get_series");
                    SeriesMobileActivity.loadChannels(seriesMobileActivity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        // Each element is handed to SeriesItem2.parse; the grid is then filled
                        // from the groups of ContentStore.movies entry 0.
                        SeriesItem2.parse(array.getJSONObject(i));
                    }
                    seriesMobileActivity.favouriteChannels.clear();
                    // When ContentStore.movies is empty, get(0) throws, so favouriteChannels stays
                    // cleared and the grid keeps its old adapter.
                    Channel2 channel2 = (Channel2) ContentStore.movies.get(0);
                    Vector seriesList = seriesMobileActivity.favouriteChannels;
                    seriesList.addAll(channel2.groups.getItems());
                    seriesMobileActivity.channelAdapter = new SeriesAdapter2(seriesMobileActivity, seriesList);
                    seriesMobileActivity.channelAdapter.notifyDataSetChanged();
                    seriesMobileActivity.channelGrid.setAdapter(seriesMobileActivity.channelAdapter);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                try {
                    // Only the info object is read, and a missing key is stored as the text n/a.
                    // The keys name, cover, genre, plot and cast go to pendingValue1 through 5,
                    // director to 6, releaseDate to 7 and rating to 8.
                    JSONObject info = new JSONObject(response).getJSONObject("info");
                    if (info.has("name")) {
                        seriesMobileActivity.pendingValue1 = info.getString("name");
                    } else {
                        seriesMobileActivity.pendingValue1 = "n/a";
                    }
                    if (info.has("cover")) {
                        seriesMobileActivity.pendingValue2 = info.getString("cover");
                    } else {
                        seriesMobileActivity.pendingValue2 = "n/a";
                    }
                    if (info.has("genre")) {
                        seriesMobileActivity.pendingValue3 = info.getString("genre");
                    } else {
                        seriesMobileActivity.pendingValue3 = "n/a";
                    }
                    if (info.has("plot")) {
                        seriesMobileActivity.pendingValue4 = info.getString("plot");
                    } else {
                        seriesMobileActivity.pendingValue4 = "n/a";
                    }
                    if (info.has("cast")) {
                        seriesMobileActivity.pendingValue5 = info.getString("cast");
                    } else {
                        seriesMobileActivity.pendingValue5 = "n/a";
                    }
                    if (info.has("rating")) {
                        seriesMobileActivity.pendingValue8 = info.getString("rating");
                    } else {
                        seriesMobileActivity.pendingValue8 = "n/a";
                    }
                    if (info.has("director")) {
                        seriesMobileActivity.pendingValue6 = info.getString("director");
                    } else {
                        seriesMobileActivity.pendingValue6 = "n/a";
                    }
                    if (info.has("releaseDate")) {
                        seriesMobileActivity.pendingValue7 = info.getString("releaseDate");
                    } else {
                        seriesMobileActivity.pendingValue7 = "n/a";
                    }
                    // The poster has its own try, so a failing image request still lets the text
                    // fields below be filled.
                    try {
                        String cover = seriesMobileActivity.pendingValue2;
                        // A null or empty cover shows the placeholder drawable directly; any other
                        // value is loaded as an image address, with that same placeholder shown
                        // while it loads.
                        ImageRequest3 request = (cover == null || cover.isEmpty()) ? com.bumptech.glide.Glide.getRetriever(seriesMobileActivity).get(seriesMobileActivity).load(Integer.valueOf(R.drawable.placeholderblue1)) : com.bumptech.glide.Glide.getRetriever(seriesMobileActivity).get(seriesMobileActivity).load(seriesMobileActivity.pendingValue2).placeholder(R.drawable.placeholderblue1);
                        request.into(seriesMobileActivity.posterView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    seriesMobileActivity.titleText.setText(seriesMobileActivity.pendingValue1);
                    // ageText and lengthText are blanked because the info object supplies nothing
                    // for them.
                    seriesMobileActivity.ageText.setText("");
                    seriesMobileActivity.genreText.setText(seriesMobileActivity.pendingValue3);
                    seriesMobileActivity.yearText.setText(seriesMobileActivity.pendingValue7);
                    seriesMobileActivity.lengthText.setText("");
                    seriesMobileActivity.directorText.setText("" + seriesMobileActivity.pendingValue6);
                    seriesMobileActivity.actorsText.setText("" + seriesMobileActivity.pendingValue5);
                    seriesMobileActivity.descriptionText.setText(seriesMobileActivity.pendingValue4);
                    try {
                        Log.d("SeriesMobileActivity", "onCreateView: " + seriesMobileActivity.pendingValue8);
                        String rating = seriesMobileActivity.pendingValue8;
                        // Null, the text null, an empty value or N/A in any case gives zero stars.
                        // Example: 7.4 becomes 3.7 stars; text that is not a number throws, and
                        // the catch leaves the bar unchanged.
                        if (rating == null || "null".equals(rating) || rating.isEmpty() || seriesMobileActivity.pendingValue8.equalsIgnoreCase("N/A")) {
                            seriesMobileActivity.ratingBar.setRating(0.0f);
                            return;
                        }
                        // Ratings arrive on a ten-point scale, the bar shows five stars
                        float parseFloat = Float.parseFloat(seriesMobileActivity.pendingValue8) / 2.0f;
                        Log.d("SeriesMobileActivity", "onCreateView: " + parseFloat);
                        seriesMobileActivity.ratingBar.setRating(parseFloat);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override // app.core.ErrorListener2
    public final void onErrorResponse(LoadException2 volleyError) {
        // Types 0 and 2 drop errors silently; every other type logs the error text under the
        // activity's tag.
        switch (this.type) {
            case 0:
            case 2:
                return;
            default:
                Log.d("SeriesMobileActivity", "Volley error : " + volleyError.toString());
                return;
        }
    }
}
