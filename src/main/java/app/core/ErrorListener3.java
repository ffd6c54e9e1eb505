package app.core;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.Mobile.M3uExoMoviesMobilePlayer;
import com.jalvorio.modernz.Mobile.TvSeriesMobileDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Answer of the panel's get_series_info for TvSeriesMobileDetailActivity (success and error
 * listener in one). The episodes are filed by season in ContentStore.handlersById, the season list
 * shows every season with its episode count (ItemListAdapter 26), and the episode list shows the
 * first season's episodes (OptionListAdapter with the series image). An error is only logged.
 * A season tapped lists its episodes; an episode tapped goes into the series history and plays
 * in the phone's player.
 */
public final class ErrorListener3 implements ResponseCallback, ErrorListener2, AdapterView.OnItemClickListener {
    public final TvSeriesMobileDetailActivity activity;

    public ErrorListener3(TvSeriesMobileDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject answer = new JSONObject(response);
            if (!answer.has("episodes")) {
                return;
            }
            JSONObject bySeason = answer.getJSONObject("episodes");
            Iterator keys = bySeason.keys();
            while (keys.hasNext()) {
                String season = (String) keys.next();
                JSONArray list = bySeason.getJSONArray(season);
                IndexedItemHolder holder = new IndexedItemHolder();
                for (int i = 0; i < list.length(); i++) {
                    holder.items.add(Episode.fromJson(list.getJSONObject(i)));
                }
                holder.selectedIndex = list.length();
                ContentStore.registerHandler(season, holder);
            }
            activity.seasons.clear();
            for (Object key : ContentStore.handlersById.keySet()) {
                int number = (Integer) key;
                activity.seasons.add(new M3uItem(number, ((IndexedItemHolder) ContentStore.handlersById.get(key)).selectedIndex));
            }
            activity.seasonsList.setAdapter(new ItemListAdapter(activity, activity.seasons, 26));
            activity.episodes.clear();
            if (!activity.seasons.isEmpty()) {
                activity.episodes.addAll(((IndexedItemHolder) ContentStore.handlersById.get(((M3uItem) activity.seasons.get(0)).seasonNumber)).items);
            }
            activity.pendingRequest = new OptionListAdapter(activity, activity.seriesImage, activity.episodes);
            activity.episodesList.setAdapter(activity.pendingRequest);
            activity.seasonsList.setOnItemClickListener(this);
            activity.episodesList.setOnItemClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (parent == activity.seasonsList) {
            activity.episodes.clear();
            activity.episodes.addAll(((IndexedItemHolder) ContentStore.handlersById.get(((M3uItem) activity.seasons.get(position)).seasonNumber)).items);
            activity.pendingRequest.notifyDataSetChanged();
            return;
        }
        Episode episode = (Episode) activity.episodes.get(position);
        TvSeriesMobileDetailActivity.addToHistory(activity);
        // server/series/user/password/episodeId.extension, as the other Xtream series screens build it
        Intent intent = new Intent(activity, M3uExoMoviesMobilePlayer.class);
        intent.putExtra("url", AppConfig.serverUrl + "/series/" + activity.username + "/" + activity.password + "/" + episode.id + "." + episode.containerExtension);
        intent.putExtra("name", episode.title);
        intent.putExtra("orgName", activity.seriesName);
        intent.putExtra("logo", activity.seriesImage);
        intent.putExtra("vodOrSeries", "series");
        intent.putExtra("epPos", position);
        activity.startActivity(intent);
    }

    @Override
    public final void onErrorResponse(ApiError error) {
        Log.d("TvSeriesMobileDetail", "series info failed: " + error);
    }
}
