/*
 * Builds and toggles a full-screen dialog that shows one episode's details. The four show entry
 * points act as toggles: while infoLayout is visible they call hideDialog, otherwise they reach
 * showDialog with a non-empty item key and a subtitle. showDialog inflates a fresh layout, rebinds
 * every view field through bindViews, switches to animated placeholders and posts a MovieLoadTask
 * to run 1200 ms later. showTextViews swaps the placeholders for the text fields, and hideDialog
 * clears the texts, detaches the cast grid's adapter and dismisses. All methods share the view
 * fields, which point at the most recently inflated layout.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.Rearrange.RearrangeLiveTvChannels;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public final class EpisodeInfoDialog {
    public final Vector tasks = new Vector();
    public final MultiDelegate actionHandler = new MultiDelegate(4, this);
    public Dialog infoDialog;
    public RequestQueue castAdapter;
    public MovieLoadTask episodeLoader;
    public TextView votingText;
    public TextView epNumText;
    public TextView epNameText;
    public TextView releaseDateText;
    public TextView runtimeText;
    public TextView descriptionText;
    public RelativeLayout infoLayout;
    public GifImageView placeholder1;
    public GifImageView placeholder2;
    public GifImageView placeholder3;
    public GifImageView placeholder4;
    public GifImageView placeholder5;
    public GifImageView placeholder6;
    public GifImageView placeholder7;
    public GifImageView placeholder8;
    public LinearLayout textArea;
    public HorizontalGridView castAndCrewGrid;

    /**
     * True only when the object exists, has the key, and that key's value is not JSON null. For
     * example, for {"name": null} and key "name" it returns false, because the isNull check
     * rejects the explicit null.
     */
    public static boolean hasNonNull(EpisodeInfoDialog dialog, JSONObject object, String key) {
        return object != null && object.has(key) && !object.isNull(key);
    }

    /**
     * Everything runs in one try block. If bindViews has never run, the first setVisibility
     * throws, the exception is printed, and the dialog is not dismissed. Setting infoLayout to
     * GONE is what makes the next toggle call open the dialog again instead of hiding it.
     */
    public final void hideDialog() {
        try {
            this.placeholder1.setVisibility(View.GONE);
            this.placeholder2.setVisibility(View.GONE);
            this.placeholder3.setVisibility(View.GONE);
            this.placeholder4.setVisibility(View.GONE);
            this.placeholder5.setVisibility(View.GONE);
            this.placeholder6.setVisibility(View.GONE);
            this.placeholder7.setVisibility(View.GONE);
            this.placeholder8.setVisibility(View.GONE);
            this.epNameText.setVisibility(View.GONE);
            this.epNumText.setVisibility(View.GONE);
            this.votingText.setVisibility(View.GONE);
            this.runtimeText.setVisibility(View.GONE);
            this.releaseDateText.setVisibility(View.GONE);
            this.descriptionText.setVisibility(View.GONE);
            this.infoLayout.setVisibility(View.GONE);
            this.textArea.setVisibility(View.GONE);
            this.epNameText.setText("");
            this.epNumText.setText("");
            this.votingText.setText("");
            this.runtimeText.setText("");
            this.releaseDateText.setText("");
            this.descriptionText.setText("");
            // Setting the adapter to null drops the previous episode's cast items, so a reopened
            // dialog starts with an empty grid until new data is attached.
            this.castAndCrewGrid.invalidate();
            this.castAndCrewGrid.setAdapter(null);
            // The null check lets this reset the views even when no Dialog object has been
            // created.
            if (this.infoDialog != null) {
                this.infoDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This must run before any other method touches the view fields. Every id looked up here has
     * to exist in the inflated layout, or a later call on that field throws.
     */
    public final void bindViews(View root) {
        try {
            this.infoLayout = root.findViewById(R.id.infoRL);
            this.placeholder1 = root.findViewById(R.id.text_placeholder1Info);
            this.placeholder2 = root.findViewById(R.id.text_placeholder2Info);
            this.placeholder3 = root.findViewById(R.id.text_placeholder3Info);
            this.placeholder4 = root.findViewById(R.id.text_placeholder4Info);
            this.placeholder5 = root.findViewById(R.id.text_placeholder5Info);
            this.placeholder6 = root.findViewById(R.id.text_placeholder6Info);
            this.placeholder7 = root.findViewById(R.id.text_placeholder7Info);
            this.placeholder8 = root.findViewById(R.id.text_placeholder8Info);
            this.epNameText = root.findViewById(R.id.ep_name_tv);
            // The TextView is marked selected so that a marquee ellipsize set in the layout can
            // scroll a long episode name.
            this.epNameText.setSelected(true);
            this.epNumText = root.findViewById(R.id.ep_num_tv);
            this.votingText = root.findViewById(R.id.voting_tv);
            ImageView starIcon = root.findViewById(R.id.star_icon);
            this.releaseDateText = root.findViewById(R.id.ep_release_date_tv);
            this.runtimeText = root.findViewById(R.id.ep_runtime_tv);
            this.descriptionText = root.findViewById(R.id.descriptionInfo);
            this.textArea = root.findViewById(R.id.textAreaInfo);
            this.castAndCrewGrid = root.findViewById(R.id.full_cast_and_crew_hgw);
            // Value 3 is leanback's both-edge window alignment. With the 35% offset, the selected
            // cast item is kept about a third of the way across the row.
            this.castAndCrewGrid.setWindowAlignment(3);
            this.castAndCrewGrid.setWindowAlignmentOffsetPercent(35.0F);
            this.castAndCrewGrid.setOnChildSelectedListener(new MultiDelegate(10, this));
            // Items are laid out at a fixed size with no item animator, so replacing data does not
            // trigger change animations.
            this.castAndCrewGrid.setHasFixedSize(true);
            this.castAndCrewGrid.setItemAnimator(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The key is the String at the list position selected in the channels view. The dialog opens
     * only when that key is non-empty and the ListView exists without focus. For example, if
     * position 2 is selected and list[2] is "abc", showDialog gets "abc"; if list[2] is "" or
     * null, nothing opens.
     */
    public final void showSelectedInfo(ListView listView, Context context, boolean flag, String firstValue, String secondValue, RearrangeLiveTvChannels channels, ArrayList list, String subtitle) {
        try {
            // A null infoLayout means no dialog has been built yet, so it counts as hidden.
            if (this.infoLayout == null || this.infoLayout.getVisibility() != View.VISIBLE) {
                String itemKey = "";
                // A selected position of -1 means nothing is selected, so the key stays empty and
                // no dialog opens.
                if (channels != null && channels.getSelectedPosition() != -1 && list != null && !list.isEmpty()) {
                    if (list.get(channels.getSelectedPosition()) != null && !((String) list.get(channels.getSelectedPosition())).isEmpty()) {
                        itemKey = (String) list.get(channels.getSelectedPosition());
                    } else {
                        itemKey = "";
                    }
                }

                if (!itemKey.isEmpty() && listView != null && !listView.hasFocus()) {
                    this.showDialog(context, flag, firstValue, secondValue, itemKey, subtitle);
                }
            } else {
                this.hideDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This is the same toggle as showSelectedInfo, but the caller supplies the item key directly,
     * with no selection or focus checks.
     */
    public final void showInfo(Context context, boolean flag, String firstValue, String secondValue, String itemKey, String subtitle) {
        try {
            if (this.infoLayout == null || this.infoLayout.getVisibility() != View.VISIBLE) {
                this.showDialog(context, flag, firstValue, secondValue, itemKey, subtitle);
            } else {
                this.hideDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call creates a new Dialog and replaces infoDialog. It does not dismiss an earlier one.
     */
    public final void showDialog(Context context, boolean flag, String firstValue, String secondValue, String itemKey, String subtitle) {
        try {
            this.infoDialog = new Dialog(context);
            View view;
            // AppConfig.isTv picks the TV layout. Both layouts must contain every id that
            // bindViews looks up.
            if (AppConfig.isTv) {
                view = LayoutInflater.from(context).inflate(R.layout.episode_detail_info_dialog_tv, null);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.episode_detail_info_dialog, null);
            }

            this.bindViews(view);
            // The no-title feature must be requested before setContentView, or the platform Dialog
            // throws.
            this.infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.infoDialog.setContentView(view);
            this.infoDialog.setOnKeyListener(new KeyEventHandler2(3, this));

            try {
                this.infoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Multiplying by 1 keeps the full screen size, so the dialog window covers the
                // whole display in pixels.
                int width = context.getResources().getDisplayMetrics().widthPixels * 1;
                int height = context.getResources().getDisplayMetrics().heightPixels * 1;
                this.infoDialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Placeholders are shown before the load is posted, so the user sees them during the
            // 1200 ms wait.
            this.showPlaceholders();
            // The Handler binds to the calling thread's Looper, so this must run on a thread that
            // has one, normally the main thread. The task runs no sooner than 1200 ms from now,
            // after show() below has returned.
            new Handler().postDelayed(new MovieLoadTask(this, context, flag, firstValue, secondValue, itemKey, subtitle), 1200L);

            try {
                this.infoDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This reverses showPlaceholders for the text fields. It leaves infoLayout visible, so the
     * toggle methods still treat the dialog as open.
     */
    public final void showTextViews() {
        try {
            this.placeholder1.setVisibility(View.GONE);
            this.placeholder2.setVisibility(View.GONE);
            this.placeholder3.setVisibility(View.GONE);
            this.placeholder4.setVisibility(View.GONE);
            this.placeholder5.setVisibility(View.GONE);
            this.placeholder6.setVisibility(View.GONE);
            this.placeholder7.setVisibility(View.GONE);
            this.placeholder8.setVisibility(View.GONE);
            this.epNameText.setVisibility(View.VISIBLE);
            this.epNumText.setVisibility(View.VISIBLE);
            this.votingText.setVisibility(View.VISIBLE);
            this.runtimeText.setVisibility(View.VISIBLE);
            this.releaseDateText.setVisibility(View.VISIBLE);
            this.descriptionText.setVisibility(View.VISIBLE);
            this.textArea.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void showPlaceholders() {
        try {
            // In #AARRGGBB form, alpha D8 (216 of 255) gives a mostly opaque black behind the
            // content.
            this.infoLayout.setBackgroundColor(Color.parseColor("#D8000000"));
            // This visibility is what the toggle methods test, so from now on their next call
            // hides the dialog instead of opening another.
            this.infoLayout.setVisibility(View.VISIBLE);
            this.placeholder1.setVisibility(View.VISIBLE);
            this.placeholder2.setVisibility(View.VISIBLE);
            this.placeholder3.setVisibility(View.VISIBLE);
            this.placeholder4.setVisibility(View.VISIBLE);
            this.placeholder5.setVisibility(View.VISIBLE);
            this.placeholder6.setVisibility(View.VISIBLE);
            this.placeholder7.setVisibility(View.VISIBLE);
            this.placeholder8.setVisibility(View.VISIBLE);
            this.epNameText.setVisibility(View.GONE);
            this.epNumText.setVisibility(View.GONE);
            this.votingText.setVisibility(View.GONE);
            this.runtimeText.setVisibility(View.GONE);
            this.releaseDateText.setVisibility(View.GONE);
            this.descriptionText.setVisibility(View.GONE);
            this.textArea.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike showSelectedInfo, the list holds Episode objects and their key field is used. A null
     * element at the selected position throws, and the exception is caught and printed below.
     */
    public final void showSelectedSeasonInfo(ListView listView, Context context, boolean flag, String firstValue, String secondValue, RearrangeLiveTvChannels channels, ArrayList list, String seasonNumber) {
        try {
            if (this.infoLayout == null || this.infoLayout.getVisibility() != View.VISIBLE) {
                String itemKey = "";
                if (channels != null && channels.getSelectedPosition() != -1 && list != null && !list.isEmpty()) {
                    if (((Episode) list.get(channels.getSelectedPosition())).key != null && !((Episode) list.get(channels.getSelectedPosition())).key.isEmpty()) {
                        itemKey = ((Episode) list.get(channels.getSelectedPosition())).key;
                    } else {
                        itemKey = "";
                    }
                }

                if (!itemKey.isEmpty() && listView != null && !listView.hasFocus()) {
                    // The season number is appended as given; for example, "3" becomes the
                    // subtitle "Season 3".
                    String subtitle = "Season " + seasonNumber;
                    this.showDialog(context, flag, firstValue, secondValue, itemKey, subtitle);
                }
            } else {
                this.hideDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This toggle takes the item key directly and builds the same "Season N" subtitle before
     * opening.
     */
    public final void showSeasonInfo(Context context, boolean flag, String firstValue, String secondValue, String itemKey, String seasonNumber) {
        try {
            if (this.infoLayout == null || this.infoLayout.getVisibility() != View.VISIBLE) {
                String subtitle = "Season " + seasonNumber;
                this.showDialog(context, flag, firstValue, secondValue, itemKey, subtitle);
            } else {
                this.hideDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
