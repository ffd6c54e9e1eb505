/*
 * Reacts to the result of an image load for one card. On success it hides the title label. On
 * failure it gives the icon a gradient placeholder background, shows the label and fills it with
 * the item's name. mode picks how owner and val are cast, and only the failure path reads them:
 * owner for its context and val for the name.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

import java.io.Serializable;

/**
 * Image-load listener that toggles a title label. mode fixes the types: 0 is PosterCardAdapter
 * with MovieItem2, 1 is PosterCardAdapter with SeriesItem2, 2 is MovieCardPresenter with
 * VodItem, and any other value is PosterCardAdapter with VideoItem.
 */
public final class ThumbnailBinder implements ImageLoadListener
{
    public final ImageView icon;
    public final Object owner;
    /**
     * Fixed at construction; values other than 0, 1 and 2 take the default branch in every switch.
     */
    public final int mode;
    /**
     * Only read in onLoadFailed, for the name shown when the image is missing.
     */
    public final Serializable val;
    public final TextView label;
    
    public ThumbnailBinder(Object hol, ImageView image, TextView text, Serializable value, int index)
    {
        mode = index;
        owner = hol;
        icon = image;
        label = text;
        val = value;
    }
    
    @Override
    public final void onResourceReady(Object resource, Object model, DrawableTarget target, DataSource dataSource, boolean isFirstResource)
    {
        switch (mode)
        {
            case 0:
                
                // resource must be a Drawable; this cast runs outside any try, so another type
                // throws here before the label is hidden.
                Drawable img = (Drawable) resource;
                
                
                // On success every mode just hides the title, so the loaded picture stands without
                // a caption.
                hide();
                return;
                
            case 1:
                
                img = (Drawable) resource;
                
               
                hide();
                return;
                
            case 2:
                
                img = (Drawable) resource;
                
             
                hide();
                return;
                
            default:
                
                img = (Drawable) resource;
                
                
                hide();
                return;
        }
    }

    // Shows the placeholder background and the item's title when the image fails to load.
    @Override
    public final void onLoadFailed()
    {
        switch (mode)
        {
            case 0:
                
                try
                {
                    // owner is cast before any view changes, so a wrong owner type is printed and
                    // leaves icon and label untouched. A wrong val type fails only after the
                    // background and visibility are set.
                    icon.setBackground(((PosterCardAdapter) owner).context.getResources().getDrawable(com.jalvorio.modernz.R.drawable.gradient_noimage));  
                    
                    label.setVisibility(View.VISIBLE);

                    // A null name leaves the label visible with whatever text it held before.
                    if (((MovieItem2) val).name != null)
                    {
                        label.setText(((MovieItem2) val).name); 
                    }  
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                
                break;
                
            case 1:
                
                try
                {
                    icon.setBackground(((PosterCardAdapter) owner).context.getResources().getDrawable(com.jalvorio.modernz.R.drawable.gradient_noimage));
                    
                    label.setVisibility(View.VISIBLE);

                    if (((SeriesItem2) val).name != null)
                    {
                        label.setText(((SeriesItem2) val).name); 
                    }   
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                
                break;
                
            case 2:
                
                try
                {
                    // Mode 2 takes its context from a MovieCardPresenter rather than a
                    // PosterCardAdapter.
                    icon.setBackground(((MovieCardPresenter) owner).context.getResources().getDrawable(com.jalvorio.modernz.R.drawable.gradient_noimage));
                    
                    label.setVisibility(View.VISIBLE);

                    if (((VodItem) val).name != null)
                    {
                        label.setText(((VodItem) val).name); 
                    }  
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                
                break;
                
            default:
                
                try
                {
                    // The default branch uses PosterCardAdapter like modes 0 and 1, but reads the
                    // name from a VideoItem.
                    icon.setBackground(((PosterCardAdapter) owner).context.getResources().getDrawable(com.jalvorio.modernz.R.drawable.gradient_noimage));
                    
                    label.setVisibility(View.VISIBLE);

                    if (((VideoItem) val).name != null)
                    {
                        label.setText(((VideoItem) val).name); 
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                
                break;
        }
        
    }

    /**
     * Every mode does the same thing: it sets the label to GONE so it takes no space, and it
     * always returns false, a result onResourceReady ignores.
     */
    public final boolean hide()
    {
        switch (mode)
        {
            case 0:
                
                label.setVisibility(View.GONE);
                  
                
                return false;
                
           case 1:
               
                label.setVisibility(View.GONE);
                  
                
                return false;
                
            case 2:
                
                label.setVisibility(View.GONE);
                  
                
                return false;
                
            default:
                
                label.setVisibility(View.GONE);
                  
                
                return false;
        }
    }
}
