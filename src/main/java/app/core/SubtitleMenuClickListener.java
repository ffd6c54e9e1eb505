/*
 * Handles a row click in one of the player's option menus; the menu type given at construction
 * picks audio track, subtitle track, video resize mode, or subtitle styling. The two track
 * branches do four things: record the row in the shared host settings, apply the track through
 * FavoriteManager, save the track's mapped language to a SharedPreferences file, and clear the
 * selection marker on every other row before refreshing the list adapter. The resize branch
 * reloads the resize options and sets the player's resize mode. The styling branch changes which
 * panels are visible and fills a grid or list, preset from the "SubtitleColors" preferences. It
 * then installs a follow-up click listener that is handed this instance.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.Vector;

public final class SubtitleMenuClickListener implements AdapterView.OnItemClickListener 
{
   /**
    * Selects the branch in onItemClick: 0 for audio tracks, 1 for subtitle tracks, 2 for resize
    * modes, and any other value for the subtitle style menu.
    */
   public final int menuType;
    
   /**
    * Supplies the settings, context, language preferences and views that every branch reads or
    * changes.
    */
   public final SubtitleMenuListener host;
    
  public SubtitleMenuClickListener(SubtitleMenuListener host, int menuType)
   {
        this.menuType = menuType;
        this.host = host;
   }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
    {
        switch(menuType)
        {
            // Audio track selection
            case 0:
            try 
            {
                // Returns early on a null or empty audio list, so the lookup by position below
                // never runs against a missing list.
                if (host.settings.audioTracks == null || host.settings.audioTracks.isEmpty()) 
                 return;
        
                    // The tapped row is recorded in the shared settings before the track is
                    // resolved.
                    host.settings.audioSelected = position;
                    String config = AppConfig.emptyA;
        
                TrackOption item = host.settings.audioTracks.get(position);
        
                TrackGroup2 group = item.group;
                int trackIndex = item.id;
        
                // A missing group, or a null entry at the item's id, yields null, which leads to
                // the "no track" call below.
                TrackGroup format = group == null ? null : group.get(trackIndex);
        
                 if(format == null)
                 {
                  // -1, null and -1 stand for no track index, no group and no group index.
                  FavoriteManager.selectTrack(host.settings, -1, null, -1);
                 }
                 else 
                 {
                  FavoriteManager.selectTrack(host.settings, trackIndex, item.group, item.groupIndex);
                  String language = format.formats[0].language;
                 }
        
                    item.selectedPosition = position;
        
              String audioPrefKey = host.settings.audioPrefKey;
              // The preferences file is named by settings.audioPrefKey. The language code is
              // looked up in host.preferences with the code itself as the default, so an unmapped
              // code is saved as is.
              SharedPreferences sharedPrefs = host.context.getSharedPreferences(audioPrefKey, Context.MODE_PRIVATE);
              sharedPrefs.edit().putString("selectedTrackLanguage",host.preferences.getString(item.languageCode,item.languageCode)).apply();
        
                 // Clears the marker on every other row so only the tapped one keeps it; e.g.
                 // tapping row 2 of 4 sets rows 0, 1 and 3 to -1.
                 for (int i = 0; i < host.settings.audioTracks.size(); i++) 
                 {
                   TrackOption entry = host.settings.audioTracks.get(i);
                   if (i != position) 
                   {
                    entry.selectedPosition = -1;
                   }
                 }
              
                   // Redraws the list so the cleared markers show.
                   if (host.settings.audioAdapter != null) 
                  {
                   host.settings.audioAdapter.notifyDataSetChanged();
                  }
                  // This break leaves the switch directly, so the break after the catch runs only
                  // when the try block threw.
                  break;
            }
        
            catch (Exception e) 
            {
                e.printStackTrace();
          }
        break;
        
           // Subtitle track selection
           case 1:
              try 
        {
             // Same early return as the audio branch, for the subtitle list.
             if (host.settings.subtitleTracks == null || host.settings.subtitleTracks.isEmpty()) 
              return;
        
                // Stored first, as for audio, so the settings reflect the tapped row.
                host.settings.subtitleSelected  = position;
                String config = AppConfig.emptyA;
                TrackOption trackEntry = host.settings.subtitleTracks.get(position);
        
                TrackGroup2 trackGroup = trackEntry.group;
                int groupIndex = trackEntry.groupIndex;
                int trackIndex = trackEntry.id;
        
             // Null group or null entry means no subtitle track is selected below.
             TrackGroup trackFormat = trackGroup == null ? null : trackGroup.get(trackIndex);
        
              if (trackFormat == null) 
              {
                 // Passes the same -1/null/-1 "no track" form as the audio branch.
                 FavoriteManager.selectTrack(host.settings, -1, null, -1);
                Log.d("MainMenu", "onItemClick: if called...");
              } 
              else 
              {
                 Log.d("MainMenu", "onItemClick: else called..." + trackIndex + " " + trackGroup + " " + groupIndex);
                 // Applies the subtitle track through its index within the group and the group's
                 // own index.
                 FavoriteManager.selectTrack(host.settings, trackIndex, trackGroup, groupIndex);
                 String language = trackFormat.formats[0].language;
              }

                  trackEntry.selectedPosition = position;

              // The subtitle language goes to its own preferences file, named by
              // settings.subtitlePrefKey, under "selectedSubTitleLanguage".
              String preferenceKey = host.settings.subtitlePrefKey;
              SharedPreferences sharedPrefs = host.context.getSharedPreferences(preferenceKey, Context.MODE_PRIVATE);

              // The stored value is again the mapped language, or the raw code when
              // host.preferences has no mapping.
              sharedPrefs.edit().putString("selectedSubTitleLanguage",host.preferences.getString(trackEntry.languageCode,trackEntry.languageCode)).apply();

               // Leaves only the tapped subtitle row marked.
               for (int i = 0; i < host.settings.subtitleTracks.size(); i++) 
                   {
                       TrackOption entry = host.settings.subtitleTracks.get(i);
                       if (i != position) 
                         {
                            entry.selectedPosition = -1;
                         }
                 }
             View subtitleView = host.subtitleView;
                 // Row 0 hides the subtitle view and any other row shows it, so the first row acts
                 // as subtitles off.
                 if (position == 0) 
                 {
                      subtitleView.setVisibility(View.GONE);
                 } 
                 else 
                 {
                    subtitleView.setVisibility(View.VISIBLE);
                 }
        
               // Refreshes the subtitle list so the markers update.
               if (host.settings.subtitleAdapter != null)
                    host.settings.subtitleAdapter.notifyDataSetChanged();
             }
        
         catch (Exception e)
            {
                e.printStackTrace();
            }
        break;
        
           // Player resize mode
           case 2:
        try
        {
                // The options are reloaded before indexing. If loading or get(position) throws,
                // the method returns without touching the player.
                FavoriteManager.loadResizeOptions(host.settings);
                // The tapped option's current is set to its own position.
                host.settings.resizeOptions.get(position).current = position;
        }

        catch (Exception e) 
        {
            e.printStackTrace();
            return;
        }

        PlayerView playerView = host.playerView;

        try {
            // Rows 0 to 4 map in order to fit, fixed width, fixed height, fill and zoom. Any other
            // position keeps the current mode but still refreshes the adapter.
            if (position == 0) {
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            } else if (position == 1) {
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
            } else if (position == 2) {
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
            } else if (position == 3) {
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            } else if (position == 4) {
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            }

            if (host.settings.resizeAdapter != null) {
                host.settings.resizeAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        break;
        
           // Subtitle style options: colors, font size, edge type, reset
           default:
         // Each position check sits in its own try block, so at most one block acts. An exception
         // in one block is printed and the later checks still run.
         try
         {
         // Position 0 opens the foreground color grid.
         if(position == 0)
        {
        // Hides the panels and lists and shows the empty panel plus the grid; positions 1, 2 and 5
        // set the same layout.
        host.rootPanel.setVisibility(View.GONE);
        host.infoPanel.setVisibility(View.GONE);
        host.emptyPanel.setVisibility(View.VISIBLE);
        host.titleList.setVisibility(View.GONE);
        host.spareList.setVisibility(View.GONE);
        host.mainList.setVisibility(View.GONE);
        host.secondaryList.setVisibility(View.GONE);
        host.edgeList.setVisibility(View.GONE);
        host.optionsList.setVisibility(View.GONE);
        host.gridView.setVisibility(View.VISIBLE);
        // Drops the previous adapter before a new one for this color kind is attached.
        host.gridView.setAdapter(null);

        Context context = host.context;
        // The string tells the adapter which color this grid edits, here the foreground.
        SubtitleColorAdapter gridAdapter = new SubtitleColorAdapter(context,host.settings.colorOptions,"isForeGroundColor");

        host.gridView.setAdapter(gridAdapter);
        host.gridView.setSelection(0);
        host.gridView.requestFocus();

 
      try 
          {
      // Reads the saved foreground color, with a default when none is stored, and lets
      // FavoriteManager mark it in the grid. A failure here is printed, and the click listener is
      // still installed.
      String saved = context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE).getString("forgroundColor", "#FCE4EC");
       FavoriteManager.applyColor(host.settings,saved,host.gridView);
         } 
         catch (Exception e) 
          {
            e.printStackTrace();
          }

        // The last argument selects the color kind for the follow-up listener: 0 foreground, 1
        // background, 2 window, 3 edge.
        host.gridView.setOnItemClickListener(new SubtitleColorListener2(this, gridAdapter, 0));
          }
       }

        catch (Exception e) 
         {
          try 
        {
            e.printStackTrace();
         } 
           catch (Exception e2) 
            {
               e2.printStackTrace();
            }
         }

    try 
      {
        // Position 1 opens the background color grid with the same layout as position 0.
        if(position == 1)
        {
         host.rootPanel.setVisibility(View.GONE);
         host.infoPanel.setVisibility(View.GONE);
         host.emptyPanel.setVisibility(View.VISIBLE);
         host.titleList.setVisibility(View.GONE);
         host.spareList.setVisibility(View.GONE);
         host.mainList.setVisibility(View.GONE);
         host.secondaryList.setVisibility(View.GONE);
         host.edgeList.setVisibility(View.GONE);
         host.optionsList.setVisibility(View.GONE);
         host.gridView.setVisibility(View.VISIBLE);
         host.gridView.setAdapter(null);

         Context context = host.context;
         // Tags this grid as editing the background color.
         SubtitleColorAdapter gridAdapter = new SubtitleColorAdapter(context,host.settings.colorOptions,"isBackGroundColor");

            host.gridView.setAdapter(gridAdapter);
            host.gridView.setSelection(0);
            host.gridView.requestFocus();

          try {
                // The saved background color is read under "backgroundColor", with its own default
                // when unset.
                String saved = context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE).getString("backgroundColor", "#00000000");
                 FavoriteManager.applyColor(host.settings,saved,host.gridView);
          } 
           catch (Exception e) 
            {
                e.printStackTrace();
            }

           // Index 1 makes the follow-up listener treat picks as background colors.
           host.gridView.setOnItemClickListener(new SubtitleColorListener2(this, gridAdapter, 1));
      }
   }

   catch (Exception e) 
   {
    try
    {
        e.printStackTrace();
    } 
     catch (Exception e2) 
      {
        e2.printStackTrace();
      }
   }

    try 
       {
           // Position 2 opens the window color grid.
           if(position == 2)
         {
           host.rootPanel.setVisibility(View.GONE);
           host.infoPanel.setVisibility(View.GONE);
           host.emptyPanel.setVisibility(View.VISIBLE);
           host.titleList.setVisibility(View.GONE);
           host.spareList.setVisibility(View.GONE);
           host.mainList.setVisibility(View.GONE);
           host.secondaryList.setVisibility(View.GONE);
           host.edgeList.setVisibility(View.GONE);
           host.optionsList.setVisibility(View.GONE);
           host.gridView.setVisibility(View.VISIBLE);
           host.gridView.setAdapter(null);

           Context context = host.context;
           // Tags this grid as editing the window color.
           SubtitleColorAdapter gridAdapter = new SubtitleColorAdapter(context, host.settings.colorOptions, "isWindowColor");

            host.gridView.setAdapter(gridAdapter);
            host.gridView.setSelection(0);
            host.gridView.requestFocus();

        try 
            {
                // The saved window color is read under "windowColor".
                String saved = context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE).getString("windowColor", "#00000000");
                 FavoriteManager.applyColor(host.settings,saved,host.gridView);
                } 
                   catch (Exception e) 
                    {
                         e.printStackTrace();
                    }

             // Index 2 routes picks to the window color.
             host.gridView.setOnItemClickListener(new SubtitleColorListener2(this, gridAdapter, 2));
           }
        }
         catch (Exception e) 
          {
             try 
               {
                 e.printStackTrace();
               } 
                 catch (Exception e2) 
                  {
                     e2.printStackTrace();
                  }
         }

    try 
      {
       // Position 3 opens the font size list: the root panel and spare list are shown and the grid
       // is hidden.
       if(position == 3)
        {
         host.rootPanel.setVisibility(View.VISIBLE);
         host.infoPanel.setVisibility(View.GONE);
         host.emptyPanel.setVisibility(View.GONE);
         host.titleList.setVisibility(View.GONE);
         host.spareList.setVisibility(View.VISIBLE);
         host.mainList.setVisibility(View.GONE);
         host.secondaryList.setVisibility(View.GONE);
         host.edgeList.setVisibility(View.GONE);
         host.optionsList.setVisibility(View.GONE);
         host.gridView.setVisibility(View.GONE);

         Context context = host.context;
         host.spareList.setAdapter(null);
         // Five choices, 0 to 4, fill the list; the font size adapter renders them.
         Vector<Integer> options = new Vector();
            options.add(0);
            options.add(1);
            options.add(2);
            options.add(3);
            options.add(4);

           MultiTypeListAdapter adapter = new MultiTypeListAdapter(context, options);
           host.spareList.setAdapter(adapter);
           host.spareList.requestFocus();
    
        // Moves the selection to the saved font size. A stored value outside 0 to 4 leaves the
        // selection unchanged.
        int fontSizeType = context.getSharedPreferences("SubtitleColors",Context.MODE_PRIVATE).getInt("fontSize", 0);
          if (fontSizeType == 0) 
          {
           host.spareList.setSelection(0);
           } 
           else if (fontSizeType == 1) 
           {
           host.spareList.setSelection(1);
           } 
            else if (fontSizeType == 2) 
            {
            host.spareList.setSelection(2);
            } 
            else if (fontSizeType == 3) 
            {
            host.spareList.setSelection(3);
            } 
            else if (fontSizeType == 4) 
            {
            host.spareList.setSelection(4);
            }

        // Type 1 tells the follow-up listener this list sets font size. Here the adapter is passed
        // before the options, unlike the edge type call below.
        host.spareList.setOnItemClickListener(new SettingsItemClickListener(1, this, adapter, options));
      }

}   
  catch(Exception e) 
    {
      try 
       {
         e.printStackTrace();
       }

        catch(Exception e2) 
        {
           e2.printStackTrace();
        }
   }
    	        
     try 
       {
       // Position 4 opens the edge type list with the same layout as position 3.
       if(position == 4)
       {
        host.rootPanel.setVisibility(View.VISIBLE);
        host.infoPanel.setVisibility(View.GONE);
        host.emptyPanel.setVisibility(View.GONE);
        host.titleList.setVisibility(View.GONE);
        host.spareList.setVisibility(View.VISIBLE);
        host.mainList.setVisibility(View.GONE);
        host.secondaryList.setVisibility(View.GONE);
        host.edgeList.setVisibility(View.GONE);
        host.optionsList.setVisibility(View.GONE);
        host.gridView.setVisibility(View.GONE);

        Context context = host.context;
        host.spareList.setAdapter(null);
        Vector<Integer> options = new Vector();
          options.add(0);
          options.add(1);
          options.add(2);
          options.add(3);
          options.add(4);

          // The same five choices are shown through a different adapter for edge types.
          OptionListAdapter adapter = new OptionListAdapter(context,options);
          host.spareList.setAdapter(adapter);
          host.spareList.requestFocus();

        // Preselects the saved edge type; values outside 0 to 4 change nothing.
        int edgeType = context.getSharedPreferences("SubtitleColors",Context.MODE_PRIVATE).getInt("edgeType", 0);
          if (edgeType == 0) 
          {
          host.spareList.setSelection(0);
          } 
             else if (edgeType == 1) 
             {
              host.spareList.setSelection(1);
             }
              else if (edgeType == 2) 
              {
               host.spareList.setSelection(2);
              } 
              else if (edgeType == 3) 
              {
               host.spareList.setSelection(3);
              }
              else if (edgeType == 4) 
              {
                host.spareList.setSelection(4);
              }

       // Type 2 marks the edge type list. This constructor takes the options before the adapter.
       host.spareList.setOnItemClickListener(new SettingsItemClickListener(2, this, options, adapter));
       }

    } 
      catch (Exception e) 
      {
        try 
      {
          e.printStackTrace();
      }
       catch (Exception e2)
       {
          e2.printStackTrace();
       }
    }

     try 
       {
        // Position 5 opens the edge color grid.
        if(position == 5)
        {
         host.rootPanel.setVisibility(View.GONE);
         host.infoPanel.setVisibility(View.GONE);
         host.emptyPanel.setVisibility(View.VISIBLE);
         host.titleList.setVisibility(View.GONE);
         host.spareList.setVisibility(View.GONE);
         host.mainList.setVisibility(View.GONE);
         host.secondaryList.setVisibility(View.GONE);
         host.edgeList.setVisibility(View.GONE);
         host.optionsList.setVisibility(View.GONE);
         host.gridView.setVisibility(View.VISIBLE);
         host.gridView.setAdapter(null);

         Context context = host.context;
         // Tags this grid as editing the edge color.
         SubtitleColorAdapter gridAdapter = new SubtitleColorAdapter(context, host.settings.colorOptions,"isEdgeColor");

          host.gridView.setAdapter(gridAdapter);
          host.gridView.setSelection(0);
          host.gridView.requestFocus();

         try {
                // The saved edge color is read under "edgeColor".
                String saved = context.getSharedPreferences( "SubtitleColors", Context.MODE_PRIVATE ).getString("edgeColor", "#FCE4EC");
                FavoriteManager.applyColor(host.settings, saved, host.gridView);
             } 
          catch (Exception e) 
          {
            e.printStackTrace();
          }

          // Position 5 maps to color index 3, edge, for the follow-up listener.
          host.gridView.setOnItemClickListener(new SubtitleColorListener2(this, gridAdapter, 3));
      }

}catch (Exception e) 
 {
   try 
    {
        e.printStackTrace();
    } 
      catch (Exception e2) 
       {
         e2.printStackTrace();
       }
  }

    try 
      {
       // Position 6 resets the subtitle settings through FavoriteManager. It leaves panel
       // visibility as it is.
       if(position == 6)
       {
       FavoriteManager.resetSubtitleSettings(host.settings,host.context);
       }
      }   
      
         catch(Exception e)
         {
            try 
            {
                e.printStackTrace();
            } 
            catch(Exception e2) 
            {
              e2.printStackTrace();
            }
          }
          // Reached after every position check in the style menu, whether or not any of them
          // matched.
          break;
        }  
   }
}
