/*
 * Handles string responses and errors for the channels screen, with kind choosing the behaviour.
 * For kind 0 the response is parsed as a JSON array of categories, categories not marked hidden
 * are appended to the shared ContentStore.channels list, and the activity's request parameters are
 * reset for a get_live_streams request before loadAccountInfo is called. Any other kind hands the
 * response to an ActionTask. Only kind 1 logs errors.
 */
package app.core;

import android.util.Log;

import com.jalvorio.modernz.Mobile.ExoMobileChannelsActivity;

import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;

public final class ChannelsResponseHandler implements ResponseCallback, ErrorListener2 {
   public final int kind;
   public final ExoMobileChannelsActivity activity;

   public ChannelsResponseHandler(ExoMobileChannelsActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onResponse(String response) {
      // Both branches call handleResponse, which does its own dispatch on kind.
      switch(this.kind) {
      case 0:
         handleResponse(response);
         return;
      default:
         handleResponse(response);
      }
   }

   public final void handleResponse(String response) {
      switch(this.kind) {
      case 0:
         try {
            // Hidden category keys are loaded from the local category database before parsing, so
            // each category can be checked against them.
            Vector hiddenCategories = new CategoryDatabaseHelper(this.activity, 1).loadTvCategories("catptable");
            JSONArray categories = new JSONArray(response);

            for(int i = 0; i < categories.length(); ++i) {
               Category2 category = Category2.fromJson(categories.getJSONObject(i));
               // A category is skipped when AppConfig.playlistKey plus its id appears in the hidden set
               // loaded from "catptable".
               if(!hiddenCategories.contains(AppConfig.playlistKey + category.id)) {
                  ContentStore.channels.add(category);
               }
            }

            // A fresh map replaces any previous parameters, so values from earlier requests do not
            // carry over.
            this.activity.params = new HashMap();
            this.activity.params.clear();
            this.activity.params.put("username", AppConfig.username);
            this.activity.params.put("password", AppConfig.password);
            this.activity.params.put("action", "get_live_streams");
            ExoMobileChannelsActivity.loadAccountInfo(this.activity);
         } catch (Exception e) {
            // Any failure, including malformed JSON, is printed and dropped; categories added
            // before the failure stay in the shared list and the next request is not started.
            e.printStackTrace();
         }
         return;
      default:
         try {
            (new ActionTask(13, this.activity)).execute(new String[]{response});
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   @Override
   public final void onErrorResponse(LoadException2 error) {
      switch(this.kind) {
      case 1:
         this.activity.getClass();
         Log.d("mylog", "Volley error : " + error.toString());
         return;
      default:
         this.activity.getClass();
      }
   }
}
