/*
 * Handles long presses on item views across several lists, with which choosing both the holder
 * class to cast to and the action. Cases 0 and 1 clear the caches of the adapter's source and
 * return false, so the press is not consumed. Cases 2 to 4 call a callback held by the holder's
 * adapter, and cases 7 and 8 hand off to a static options helper of the Stalker movies section.
 * Case 5, case 6 and the default build the same full-screen options dialog from the TV or touch
 * layout. They then label and wire its favorite, info and clear-history buttons with listeners
 * tied to the section.
 */
package app.core;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.R;

public final class LongPressListener2 implements View.OnLongClickListener
{
    /**
     * 0 HistoryChannelViewHolder, 1 ChannelHolder, 2 EpisodeViewHolder2, 3 VivaListHolder, 4
     * EpisodeViewHolder3, 5 MovieCardHolder, 6 MovieCardViewHolder, 7 ExpandChannelHolder, 8
     * MovieCardViewHolder2, any other value CategoryExpandHolder.
     */
    public final int which;
    /**
     * Must be an instance of the class that which selects; every cast in onLongClick sits outside
     * a try, so a mismatched pair throws ClassCastException on the first long press rather than
     * being printed.
     */
    public final BaseViewHolder holder;
    
    public LongPressListener2(int value, BaseViewHolder ti)
    {
        which = value;
        holder = ti;
    }
    
    @Override
    public final boolean onLongClick(View p1)
    {
        // Each branch returns straight out, so there is no fall-through and nothing runs after the
        // switch.
        switch (which)
        {
            case 0:
                
                HistoryChannelViewHolder mhol = (HistoryChannelViewHolder) holder;
                
                // Reached through the holder's adapter; case 1 gets the same kind of source
                // through owner instead.
                Source m1 = mhol.adapter.source;
                
                m1.clearCaches();
                
                // Returning false tells Android the long press was not consumed, unlike every
                // other case, which returns true.
                return false;
                
            case 1:
                
                ChannelHolder mHol = (ChannelHolder) holder;
                
                Source m = mHol.owner.source;
                
                m.clearCaches();
                
                return false;
                
            case 2:
                
                EpisodeViewHolder2 hol = (EpisodeViewHolder2) holder;
                
                try 
                {
                    // Any exception from the callback, including one from a null adapter or
                    // listener, is printed and the press still counts as handled.
                    hol.adapter.detailsListener.onDetailsReady(); 
                } 
                catch (Exception e) 
                {
                    e.printStackTrace();
                }
                
                return true;
                
            case 3:
                
                VivaListHolder mViva = (VivaListHolder) holder;
                
                try 
                {
                    // Case 3 fires the adapter's action listener instead of a details listener,
                    // with the same print-and-continue handling.
                    mViva.adapter.actionListener.onComplete(); 
                } 
                catch (Exception e) 
                {
                    e.printStackTrace();
                }
                
                return true;
                
            case 4:
                
                // Works on a CatchupListHolder and calls the same details callback as case 2,
                // through that holder's own adapter.
                CatchupListHolder hol2 = (CatchupListHolder) holder;
                
                try 
                {
                    hol2.adapter.detailsListener.onDetailsReady(); 
                } 
                catch (Exception e) 
                {
                    e.printStackTrace();
                }
                
                return true;
                
            case 5:
                
                MovieCardHolder holder1 = (MovieCardHolder) holder;
                
                // The adapter's activity must be the M3U movies section; the cast is outside any
                // try, so any other activity throws.
                ModernM3uExpandMoviesSection section = (ModernM3uExpandMoviesSection) holder1.adapter.activity;
                
                Dialog mDialog;
                View bigView;
                
                // If creating, inflating or showing the dialog fails, the error is printed and the
                // method returns true without wiring any button, so the press is consumed with
                // nothing shown.
                try 
                {
                    mDialog = new Dialog(section);
                    
                    // Both layouts must contain add_my_coll_button, info_button and
                    // clear_his_button, since the code below looks up all three by id.
                    if (AppState.isTv)
                    {
                        bigView = section.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout_tv, null);
                    }
                    else
                    {
                        bigView = section.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout, null);
                    }
                    
                   
                    // Must run before setContentView, because Android rejects window features
                    // requested after content has been added.
                    mDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
                   
                    mDialog.setContentView(bigView);
                    
                    try
                    {
                        // A transparent background plus a layout of the full display size, so a
                        // 1920 by 1080 screen gives a 1920 by 1080 window. This sits in its own
                        // try, so a sizing failure still lets the dialog show.
                        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        int swidth = section.getResources().getDisplayMetrics().widthPixels;
                        int sheight = section.getResources().getDisplayMetrics().heightPixels;
                        mDialog.getWindow().setLayout(swidth, sheight);
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                    
                    // The dialog is already visible when the buttons below are labeled and wired.
                    mDialog.show();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    
                    return true;
                }
                
                // Each button is handled in its own try with an empty catch, so a missing id or a
                // failed lookup skips only that button and the rest are still set up.
                try
                {
                    Button btn = bigView.findViewById(R.id.add_my_coll_button);
                    
                    // The key is playlistKey followed by the focused film's stream id, as My Collection
                    // reads it. The label reflects the favorite state at the moment the menu opens.
                    btn.setText(section.favoritesDb.getVodFavourites().contains(AppConfig.playlistKey + section.currentMovie.streamId) ?
                                    section.getResources().getString(R.string.remove_fav) :
                                     section.getResources().getString(R.string.add_fav)
                                  );
                                  
                    // Index 0 is passed for the collection button and 1 for info here, the reverse
                    // of the series case.
                    btn.setOnClickListener(new DialogClickListener2(section, mDialog, 0));
                }
                catch (Exception ex)
                {
                    
                }
                
                try
                {
                    Button btn = bigView.findViewById(R.id.info_button);
                    
                    btn.setOnClickListener(new DialogClickListener2(section, mDialog, 1));
                }
                catch (Exception ex)
                {
                    
                }
                
                try
                {
                    // Clear-history is always hidden for this movie section.
                    Button btn = bigView.findViewById(R.id.clear_his_button);
                    
                    btn.setVisibility(View.GONE);
                }
                catch (Exception ex)
                {
                    
                }
                
                return true;
                
            case 6:
                
                MovieCardViewHolder holder2 = (MovieCardViewHolder) holder;
                
                // Case 6 reaches its section through the holder's owner rather than an adapter
                // field, and the activity must be the M3U series section.
                ModernM3uExpandSeriesSection sSec = (ModernM3uExpandSeriesSection) holder2.owner.activity;
                
                Dialog lDialog;
                View sBV;
                
                try 
                {
                    // Same dialog setup as case 5; on failure it prints and returns true before
                    // any button is touched.
                    lDialog = new Dialog(sSec);
                    
                    if (AppState.isTv)
                    {
                        sBV = sSec.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout_tv, null);
                    }
                    else
                    {
                        sBV = sSec.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout, null);
                    }
                    
                   
                    lDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
                   
                    lDialog.setContentView(sBV);
                    
                    try
                    {
                        lDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        int swidth = sSec.getResources().getDisplayMetrics().widthPixels;
                        int sheight = sSec.getResources().getDisplayMetrics().heightPixels;
                        lDialog.getWindow().setLayout(swidth, sheight);
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                    
                    lDialog.show();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    
                    return true;
                }
                
                try
                {
                    Button btn = sBV.findViewById(R.id.add_my_coll_button);
                    
                    // The label checks the series favorites for playlistKey directly followed by
                    // the current series id, so a key of A and an id of 7 look up A7.
                    btn.setText(sSec.favoritesDb.getSeriesFavourites().contains(AppConfig.playlistKey + sSec.currentSeries.seriesId) ?
                                    sSec.getResources().getString(R.string.remove_fav) :
                                    sSec.getResources().getString(R.string.add_fav)
                               );
                                  
                    // SeriesDialogClickListener gets index 1 for the collection button and 0 for
                    // info.
                    btn.setOnClickListener(new SeriesDialogClickListener(sSec, lDialog, 1));
                }
                catch (Exception ex)
                {
                    
                }
                
                try
                {
                    Button btn = sBV.findViewById(R.id.info_button);
                    
                    btn.setOnClickListener(new SeriesDialogClickListener(sSec, lDialog, 0));
                }
                catch (Exception ex)
                {
                    
                }
                
                try
                {
                    Button btn = sBV.findViewById(R.id.clear_his_button);
                    
                    // Clear-history is never offered for M3U series either.
                    btn.setVisibility(View.GONE);
                }
                catch (Exception ex)
                {
                    
                }
                
                return true;
                
            case 7:
                
                ExpandChannelHolder holderX = (ExpandChannelHolder) holder;
                
                // No dialog is built here; the press is handed to the static helper with the
                // adapter's section, and true is returned once it completes.
                ModernStalkerExpandMoviesSection.showLongPressOptions(holderX.adapter.section);
                
                return true;
                
            case 8:
                
                MovieCardViewHolder2 holder3 = (MovieCardViewHolder2) holder;
                
                // Case 8 reaches the same helper through the adapter's activity, which must be the
                // Stalker movies section or the cast throws.
                ModernStalkerExpandMoviesSection mSec = (ModernStalkerExpandMoviesSection) holder3.adapter.activity;
                
                ModernStalkerExpandMoviesSection.showLongPressOptions(mSec);
                
                return true;
                
            default:
                
                CategoryExpandHolder holder4 = (CategoryExpandHolder) holder;
                
                // Every value outside 0 to 8 lands here, so the holder must be a
                // CategoryExpandHolder whose adapter activity is the Stalker series section.
                ModernStalkerExpandSeriesSection stalkerSec = (ModernStalkerExpandSeriesSection) holder4.adapter.activity;
                
                Dialog stalkerDialog;
                View sview;
                
                try 
                {
                    // Same full-screen dialog setup as cases 5 and 6.
                    stalkerDialog = new Dialog(stalkerSec);
                    
                    if (AppState.isTv)
                    {
                        sview = stalkerSec.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout_tv, null);
                    }
                    else
                    {
                        sview = stalkerSec.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout, null);
                    }
                    
                   
                    stalkerDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
                   
                    stalkerDialog.setContentView(sview);
                    
                    try
                    {
                        stalkerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        int swidth = stalkerSec.getResources().getDisplayMetrics().widthPixels;
                        int sheight = stalkerSec.getResources().getDisplayMetrics().heightPixels;
                        stalkerDialog.getWindow().setLayout(swidth, sheight);
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                    
                    stalkerDialog.show();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    
                    return true;
                }
                
                try
                {
                    Button btn = sview.findViewById(R.id.add_my_coll_button);
                    
                    // Favorite state comes from the data repository, matched by the current
                    // episode's item id and the playlist key, rather than from a joined string
                    // key.
                    btn.setText(stalkerSec.dataRepository.containsVodId(stalkerSec.currentEpisode.itemId, AppConfig.playlistKey) ?
                                    stalkerSec.getResources().getString(R.string.remove_fav) :
                                    stalkerSec.getResources().getString(R.string.add_fav)
                               );
                                  
                    // StalkerSeriesDialogClickListener takes index 0 for the collection button, 1
                    // for info and 2 for clear-history.
                    btn.setOnClickListener(new StalkerSeriesDialogClickListener(stalkerSec, stalkerDialog, 0));
                }
                catch (Exception ex)
                {
                    
                }
                
                try
                {
                    Button btn = sview.findViewById(R.id.info_button);
                    
                    btn.setOnClickListener(new StalkerSeriesDialogClickListener(stalkerSec, stalkerDialog, 1));
                }
                catch (Exception ex)
                {
                    
                }
                
                try
                {
                    Button btn = sview.findViewById(R.id.clear_his_button);
                    
                    // Hidden first so every list mode other than 2 leaves it gone.
                    btn.setVisibility(View.GONE);
                    
                    // The clear-history option is only offered in list mode 2.
                    if (stalkerSec.listMode == 2)
                    {
                        btn.setVisibility(View.VISIBLE);
                    }
                   
                    // The listener is attached whatever the list mode, but a hidden button cannot
                    // be pressed.
                    btn.setOnClickListener(new StalkerSeriesDialogClickListener(stalkerSec, stalkerDialog, 2));
                }
                catch (Exception ex)
                {
                    
                }
                
                return true;
        }
        
    }
}
