/*
 * Binds a Vector of entries to RecyclerView rows, as LiveStream items or as Channel items
 * depending on itemKind. Both kinds inflate the same TV or phone row layout and fill a name, an
 * icon loaded through Glide, an info line and a progress bar; only the holder class and the item
 * fields read differ. Grid mode shrinks icon loads to 128 by 128 pixels. Row count and ids come
 * straight from the entries vector and from positions.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.modernz.R;

import java.util.Vector;

public final class RecallListAdapter extends RecyclerAdapter2 {
    public final Object callback;
    public final Context context;
    /**
     * The grid flag: when true, icon loads are resized to 128 by 128.
     */
    public final boolean mode;
    /**
     * The only list read when binding and counting; row i shows element i.
     */
    public final Vector sourceA;
    public final Object channels;
    public final Object sourceB;
    public final Object sourceC;
    // What a long press on a row asks to drop its caches.
    public Source source;
    // 0 binds LiveStream items, anything else binds Channel items
    public final int itemKind;

    /**
     * Parameters are stored under other names: entries as sourceA, grid as mode, movies as
     * sourceB, series as sourceC and type as itemKind.
     */
    public RecallListAdapter(Context context, Vector entries, Object channels, Object movies, Object series, boolean grid, ResponseDispatcher callback, int type) {
        // With 0, every entry must be a LiveStream; with any other value, a Channel. A
        // mismatched element throws ClassCastException in onBindViewHolder, which is caught and
        // leaves that row unbound.
        this.itemKind = type;
        this.context = context;
        this.sourceA = entries;
        this.mode = grid;
        this.channels = channels;
        this.sourceB = movies;
        this.sourceC = series;
        this.callback = callback;
    }


    /**
     * The int argument is the view type, which getItemViewType sets to the position, but the
     * layout and holder choice here uses only itemKind.
     */
    @Override
    public final BaseViewHolder onCreateViewHolder
            (RecyclerView recyclerView, int i) {
        // Both kinds inflate the same layout, chosen by AppConfig.isTv. Only the holder class
        // differs, and it must match the cast in onBindViewHolder.
        switch (this.itemKind) {
            case 0: {
                View view =
                        (AppConfig.isTv ? LayoutInflater.
                                from(recyclerView.getContext()).inflate(R.layout.f2_recall_adapter_tv,
                                        recyclerView, false)
                                : LayoutInflater.from(recyclerView.getContext()).
                                inflate(R.layout.f2_recall_adapter,
                                        recyclerView, false));
                return new HistoryChannelViewHolder(this, view);
            }
            default: {
                View view =
                        (AppConfig.isTv
                                ? LayoutInflater.from(recyclerView.getContext()).
                                inflate(R.layout.f2_recall_adapter_tv, recyclerView, false)
                                : LayoutInflater.from(recyclerView.getContext()).
                                inflate(R.layout.f2_recall_adapter, recyclerView, false));
                return new ChannelHolder(this, view);
            }
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        switch (this.itemKind) {
            case 0: {
                HistoryChannelViewHolder historyChannelViewHolder = (HistoryChannelViewHolder) baseViewHolder;
                try {
                    TextView displayName = historyChannelViewHolder.channelNameView;
                    SeekBar seekBar = historyChannelViewHolder.progressBar;
                    displayName.setText(((LiveStream) this.sourceA.get(i)).name);
                    // An empty streamIcon loads the placeholder drawable itself. Otherwise the URL
                    // is loaded with that drawable shown while loading, and error() applies to
                    // both results, so a failed load shows the same image. A null streamIcon
                    // throws at isEmpty(), and this inner catch leaves whatever image the recycled
                    // view held while binding goes on.
                    try {
                        (((LiveStream) this.sourceA.get(i)).streamIcon.isEmpty()
                                ? com.bumptech.glide.Glide.with(this.context).load(R.drawable.placefinal2)
                                : (this.mode
                                ? com.bumptech.glide.Glide.with(this.context).load(((LiveStream) this.sourceA.get(i)).streamIcon).override(128, 128).placeholder(R.drawable.placefinal2)
                                : com.bumptech.glide.Glide.with(this.context).load(((LiveStream) this.sourceA.get(i)).streamIcon).placeholder(R.drawable.placefinal2))
                                .error(R.drawable.placefinal2))
                                .into(historyChannelViewHolder.channelIconView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String str = ((LiveStream) this.sourceA.get(i)).extra;
                    TextView epgView = historyChannelViewHolder.epgView;
                    try {
                        // A null or empty extra shows the no_information string; otherwise the
                        // extra text is shown as is.
                        epgView.setText((str != null && !((LiveStream) this.sourceA.get(i)).extra.isEmpty())
                                ? "" + ((LiveStream) this.sourceA.get(i)).extra
                                : this.context.getResources().getString(R.string.no_information));
                        // Padding is removed and progress is reset before the check below, so a
                        // recycled row never keeps an older value.
                        seekBar.setPadding(0, 0, 0, 0);
                        seekBar.setProgress(0);
                        // archiveDays is clamped into the bar: 7 shows 7, 365 shows 100, 0 keeps
                        // the reset 0 and a negative value falls through to the setProgress(0)
                        // below.
                        if (((LiveStream) this.sourceA.get(i)).archiveDays >= 0) {
                            if (((LiveStream) this.sourceA.get(i)).archiveDays > 0
                                    && ((LiveStream) this.sourceA.get(i)).archiveDays < 100) {
                                seekBar.setProgress(((LiveStream) this.sourceA.get(i)).archiveDays);
                                return;
                            } else if (((LiveStream) this.sourceA.get(i)).archiveDays >= 100) {
                                seekBar.setProgress(100);
                                return;
                            } else {
                                return;
                            }
                        }
                        seekBar.setProgress(0);
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            }
            default: {
                ChannelHolder channelHolder = (ChannelHolder) baseViewHolder;
                try {
                    TextView t = channelHolder.channelName;
                    SeekBar seekBar = channelHolder.seekBar;
                    t.setText(((Channel) this.sourceA.get(i)).name);
                    // Mirrors the LiveStream branch with logoUrl: an empty URL loads the
                    // placeholder, and a null one throws into this catch and leaves the icon as it
                    // was.
                    try {
                        (((Channel) this.sourceA.get(i)).logoUrl.isEmpty()
                                ? com.bumptech.glide.Glide.with(this.context).load(R.drawable.placefinal2)
                                : (this.mode
                                ? com.bumptech.glide.Glide.with(this.context).load(((Channel) this.sourceA.get(i)).logoUrl).override(128, 128).placeholder(R.drawable.placefinal2)
                                : com.bumptech.glide.Glide.with(this.context).load(((Channel) this.sourceA.get(i)).logoUrl).placeholder(R.drawable.placefinal2))
                                .error(R.drawable.placefinal2))
                                .into(channelHolder.channelIcon);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String extra = ((Channel) this.sourceA.get(i)).extra;
                    TextView channelEpg = channelHolder.channelEpg;
                    try {
                        // Same rule as the LiveStream rows: a null or empty extra shows
                        // no_information.
                        channelEpg.setText((extra != null && !((Channel) this.sourceA.get(i)).extra.isEmpty())
                                ? "" + ((Channel) this.sourceA.get(i)).extra
                                : this.context.getResources().getString(R.string.no_information));
                        seekBar.setPadding(0, 0, 0, 0);
                        seekBar.setProgress(0);
                        // type is clamped the same way: 40 shows 40, 250 shows 100 and a negative
                        // value shows 0. The bar is reset before this check, so 0 shows an empty
                        // bar.
                        if (((Channel) this.sourceA.get(i)).type >= 0) {
                            if (((Channel) this.sourceA.get(i)).type > 0
                                    && ((Channel) this.sourceA.get(i)).type < 100) {
                                seekBar.setProgress(((Channel) this.sourceA.get(i)).type);
                                return;
                            } else if (((Channel) this.sourceA.get(i)).type >= 100) {
                                seekBar.setProgress(100);
                                return;
                            } else {
                                return;
                            }
                        }
                        seekBar.setProgress(0);
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Each position is its own view type, and RecyclerView pools holders by type, so a holder is
     * reused only at the position it was created for.
     */
    @Override
    public final int getItemViewType(int i) {
        return i;
    }

    @Override
    public final int getItemCount() {
        // Both item kinds count the same entries vector.
        switch (this.itemKind) {
            case 0:
                return this.sourceA.size();
            default:
                return this.sourceA.size();
        }
    }

    @Override
    public final long getItemId(int i) {
        // The id is the position, so ids shift whenever entries are inserted or removed ahead of a
        // row.
        switch (this.itemKind) {
            case 0:
                return i;
            default:
                return i;
        }

    }
}
