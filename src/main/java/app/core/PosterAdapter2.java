/*
 * Binds poster tiles for the movie list held by a ModernStalkerExpandMoviesSection, reading items
 * straight from the section's movieItems on every call. Each bind first hides the title, new badge
 * and record icon, then loads the poster with Glide, shows the new badge for recently added items
 * and decides on the record icon. If the poster request throws, the tile falls back to a gradient
 * background with the item name shown. The filterEnabled flag decides whether the record icon
 * depends on the shared ChannelRegistry.recordList.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import com.bumptech.glide.Glide;

public final class PosterAdapter2 extends RecyclerAdapter2 {

    public final ModernStalkerExpandMoviesSection section;
    /**
     * When false, every bound item shows the record icon; when true, it shows only for items whose
     * channelId is in the record list.
     */
    public final boolean filterEnabled;

    public PosterAdapter2(ModernStalkerExpandMoviesSection  iAmModernStalkerExpandMoviesSection, boolean filterEnabled) {
        section = iAmModernStalkerExpandMoviesSection;
        this.filterEnabled = filterEnabled;
    }

    
    @Override 
    public final  int getItemCount() {
        return section.movieItems.size();
    }

    @Override 
    public final  void onBindViewHolder(BaseViewHolder  holder, int  position) {
        ExpandChannelHolder posterViewHolder = (ExpandChannelHolder) holder;
        ModernStalkerExpandMoviesSection iAmModernStalkerExpandMoviesSection = section;
        try {
            // All overlays start hidden so a reused holder drops any earlier state; later steps
            // turn on only what applies.
            posterViewHolder.titleText.setVisibility(View.GONE);
            posterViewHolder.newBadge.setVisibility(View.GONE);
            posterViewHolder.recordIcon.setVisibility(View.GONE);

            if (iAmModernStalkerExpandMoviesSection.movieItems == null) {
                return;
            }
            if (iAmModernStalkerExpandMoviesSection.movieItems.isEmpty()) {
                return;
            }
            VodItem item = (VodItem) iAmModernStalkerExpandMoviesSection.movieItems.get(position);
            if (item == null) {
                return;
            }

            try {

                // The poster fades in over 400 ms, shows the gradient placeholder while loading,
                // and reports load results to a PosterLoadListener built with this adapter, the
                // holder, the item and mode 2.
                ImageRequest3 imageRequest3 = (ImageRequest3) Glide.getRetriever(iAmModernStalkerExpandMoviesSection)
                        .get(iAmModernStalkerExpandMoviesSection)
                        .load(item.logoUrl);
                imageRequest3.transition = ImageTransition.withDuration(400);
                ImageRequest3 request = imageRequest3.diskCacheStrategy(CacheStrategies.c).placeholder(R.drawable.gradient_noimage);
                request.C(new PosterLoadListener(this, posterViewHolder, item, 2));
                request.into(posterViewHolder.posterImage);

            } catch (Exception ex) {
                // Reached only if building or starting the request throws; the title is then shown
                // so the tile is not blank.
                ex.printStackTrace();
                posterViewHolder.posterImage.setBackground(iAmModernStalkerExpandMoviesSection.getResources().getDrawable(R.drawable.gradient_noimage));
                posterViewHolder.titleText.setVisibility(View.VISIBLE);
                if (item.name != null) {
                    posterViewHolder.titleText.setText(item.name);
                }
            }

            try {

                if (item.added != null) {
                    Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                    SimpleDateFormat simpleDateFormat = iAmModernStalkerExpandMoviesSection.dateFormat;
                    String pattern = simpleDateFormat.format(calendar.getTime());
                    String addedDate = item.added;

                    // Today's date is formatted with the section's dateFormat and passed with the
                    // added string to AppUtils.daysBetweenWithFormat. A result below 6 shows the
                    // badge, so 3 shows it and 6 hides it. A parse failure is caught below and
                    // leaves the badge hidden from the reset.
                    long diff = AppUtils.daysBetweenWithFormat(addedDate, pattern, simpleDateFormat);

                    if (diff < 6) {
                        posterViewHolder.newBadge.setVisibility(View.VISIBLE);
                    } else {
                        posterViewHolder.newBadge.setVisibility(View.GONE);
                    }
                } else {
                    posterViewHolder.newBadge.setVisibility(View.GONE);
                }
            } catch (Exception e) {
               e.printStackTrace();
            }

            try {

                // With filtering on, the icon needs a non-null focusView, a non-empty item list
                // and a non-empty record list that contains item.channelId; any failed check hides
                // it and returns.
                if (this.filterEnabled) {
                    if (iAmModernStalkerExpandMoviesSection.focusView == null) {
                        posterViewHolder.recordIcon.setVisibility(View.GONE);
                        return;
                    }
                    if (iAmModernStalkerExpandMoviesSection.movieItems.isEmpty()) {
                        posterViewHolder.recordIcon.setVisibility(View.GONE);
                        return;
                    } else if (!ChannelRegistry.recordList.isEmpty()) {
                        if (!ChannelRegistry.recordList.contains(item.channelId)) {
                            posterViewHolder.recordIcon.setVisibility(View.GONE);
                            return;
                        }
                    } else {
                        posterViewHolder.recordIcon.setVisibility(View.GONE);
                        return;
                    }
                }
                posterViewHolder.recordIcon.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    
    @Override 
    public final  long getItemId(int  position) {
        return position;
    }

    
    @Override 
    public final  int getItemViewType(int  position) {
        return position;
    }


     @Override 
     public final  BaseViewHolder onCreateViewHolder( RecyclerView recyclerView, int i) {

         // The TV poster layout is used when AppConfig.isTv is set.
         if(AppConfig.isTv) {
             // Inflated with the RecyclerView as parent but not attached, so the layout params
             // come from the list; the section serves as the inflater's context.
             return new ExpandChannelHolder(this, LayoutInflater.from(section).inflate(R.layout.poster_design_classic_tv, recyclerView, false));
         }else{
             return new ExpandChannelHolder(this, LayoutInflater.from(section).inflate(R.layout.poster_design_classic, recyclerView, false));
         }
    }
}
