/*
 * Drives one RecyclerView list on a settings screen, and the single type value fixed at
 * construction picks the row layout, the holder class and the preference each row reflects.
 * onCreateViewHolder inflates a phone or TV layout according to AppConfig.isTv and wraps it in the
 * holder class for that type. onBindViewHolder then casts the holder back to that same class, so
 * the two switches must stay in step. Selection lists compare each item with a stored preference
 * and show a green circle on the match and grey circles elsewhere; the two toggle lists set an
 * IconSwitch from a boolean key instead. Row count comes from the items Vector, and both view type
 * and item id equal the row position.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.modernz.R;
import com.polyak.iconswitch.IconSwitch;

import java.util.Vector;

/**
 * Keeps no state that changes after construction; context, prefs, items and type are set once and
 * read on every create and bind call.
 */
public final class PreferenceAdapter extends RecyclerAdapter2 {
    /**
     * Used for string lookups, layout inflation and as the ImageLoader context; the constructor
     * fills it with the host activity.
     */
    public final Context context;
    /**
     * Only read here, never written, so a changed setting shows only after the affected row is
     * bound again.
     */
    public final SharedPreferences prefs;
    /**
     * Raw Vector whose element class depends on type: String for types 0, 1, 2 and 8, Integer for
     * 3, 7 and the default list, LanguageOption for 5. Types 4 and 6 never read the elements, so
     * there only the size matters.
     */
    public final Vector items;
    // Selects which preference list is shown (0..8; any other value is the threshold list).
    public final int type;

    /**
     * Keeps references to the given Vector and preferences rather than copies, so later edits to
     * the Vector change what getItemCount and binding see.
     */
    public PreferenceAdapter(HostActivity activity, Vector vector, SharedPreferences sharedPreferences, int i) {
        this.type = i;
        this.context = activity;
        this.items = vector;
        this.prefs = sharedPreferences;
    }

    /**
     * Every case falls through to the default, so the count is always the Vector size whatever the
     * type.
     */
    @Override // app.core.RecyclerListAdapter
    public final int getItemCount() {
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            default:
                return this.items.size();
        }
    }

    /**
     * Returning the position makes every row its own view type. RecyclerView pools holders by view
     * type, so a holder made for row 3 is only ever rebound to row 3, and onCreateViewHolder
     * receives the position as its view-type argument.
     */
    @Override // app.core.RecyclerListAdapter
    public final int getItemViewType(int i) {
        return i;
    }

    /**
     * All cases fall through, so the id is simply the position; for example row 4 reports id 4 in
     * every list type.
     */
    @Override // app.core.RecyclerListAdapter
    public final long getItemId(int i) {
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            default:
                return i;
        }
    }

    /**
     * Branches on the adapter's type, not on the row, then within each branch on the position.
     * Every branch catches its own exceptions and prints them, so a bad item or failed image load
     * leaves that row as far as it got instead of breaking the list.
     */
    @Override // app.core.RecyclerListAdapter
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        int i2 = this.type;
        Context context = this.context;
        // The switch's left side stands for off and the right side for on in every toggle row
        // below.
        IconSwitch.Checked switchOffState = IconSwitch.Checked.LEFT;
        IconSwitch.Checked switchOnState = IconSwitch.Checked.RIGHT;
        SharedPreferences sharedPreferences = this.prefs;
        Vector vector = this.items;
        // The holder casts in each case are outside the try blocks, so a holder of the wrong class
        // would throw out of this method; they only hold because onCreateViewHolder switches on
        // the same type.
        switch (i2) {
            case 0:
                LanguageViewHolder languageViewHolder = (LanguageViewHolder) baseViewHolder;
                TextView textView = languageViewHolder.nameView;
                try {
                    // Positions 0 to 4 get translated labels, but the circle compares the raw item
                    // string with selectedScreenSize, whose default is Fit To Screen. With the key
                    // unset, the row whose item equals that default is green. Rows past 4 get no
                    // label set here and still run the comparison.
                    if (i == 0) {
                        textView.setText(context.getResources().getString(R.string.ss_fit_to_screen));
                    } else if (i == 1) {
                        textView.setText(context.getResources().getString(R.string.ss_fixed_width));
                    } else if (i == 2) {
                        textView.setText(context.getResources().getString(R.string.ss_fixed_height));
                    } else if (i == 3) {
                        textView.setText(context.getResources().getString(R.string.ss_fill_the_screen));
                    } else if (i == 4) {
                        textView.setText(context.getResources().getString(R.string.ss_zoom_the_screen));
                    }
                    (((String) this.items.get(i)).equals(sharedPreferences.getString("selectedScreenSize", "Fit To Screen")) ? ImageLoader.with(context).load(R.drawable.green_circle) : ImageLoader.with(context).load(R.drawable.grey_circle)).into(languageViewHolder.checkIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // The label is the item string itself, so what is shown and what is compared with
                // selectedTrackLanguage are the same text.
                AudioTrackHolder audioTrackHolder = (AudioTrackHolder) baseViewHolder;
                try {
                    audioTrackHolder.nameView.setText((CharSequence) vector.get(i));
                    boolean selected = ((String) vector.get(i)).equals(sharedPreferences.getString("selectedTrackLanguage", ""));
                    // The inner try keeps an image-loading failure separate from a failure in
                    // setting the label or reading the preference; both end in a printed trace.
                    try {
                        (selected ? ImageLoader.with(context).load(R.drawable.green_circle) : ImageLoader.with(context).load(R.drawable.grey_circle)).into(audioTrackHolder.checkIcon);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                break;
            case 2:
                ChannelViewHolder channelViewHolder = (ChannelViewHolder) baseViewHolder;
                TextView textView2 = channelViewHolder.nameText;
                try {
                    // Positions 0 to 8 take the nine sec_ labels in order. The circle compares the
                    // item string with Banner_Time_Pref_Name, default 3 Second, so an item equal
                    // to 3 Second is marked when nothing is stored yet.
                    if (i == 0) {
                        textView2.setText(context.getResources().getString(R.string.sec_1));
                    } else if (i == 1) {
                        textView2.setText(context.getResources().getString(R.string.sec_2));
                    } else if (i == 2) {
                        textView2.setText(context.getResources().getString(R.string.sec_3));
                    } else if (i == 3) {
                        textView2.setText(context.getResources().getString(R.string.sec_4));
                    } else if (i == 4) {
                        textView2.setText(context.getResources().getString(R.string.sec_5));
                    } else if (i == 5) {
                        textView2.setText(context.getResources().getString(R.string.sec_6));
                    } else if (i == 6) {
                        textView2.setText(context.getResources().getString(R.string.sec_7));
                    } else if (i == 7) {
                        textView2.setText(context.getResources().getString(R.string.sec_8));
                    } else if (i == 8) {
                        textView2.setText(context.getResources().getString(R.string.sec_9));
                    }
                    (((String) vector.get(i)).equals(sharedPreferences.getString("Banner_Time_Pref_Name", "3 Second")) ? ImageLoader.with(context).load(R.drawable.green_circle) : ImageLoader.with(context).load(R.drawable.grey_circle)).into(channelViewHolder.selectedImage);
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                break;
            case 3:
                EpgTimeHolder epgTimeHolder = (EpgTimeHolder) baseViewHolder;
                TextView textView3 = epgTimeHolder.nameText;
                try {
                    // Position 0 reads none, while positions 1 to 5 show the item value followed
                    // by the milliseconds label. Position 0 still compares its Integer, so it is
                    // marked whenever its value equals the stored number.
                    if (i == 0) {
                        textView3.setText(context.getResources().getString(R.string.none));
                    } else if (i == 1) {
                        // String concatenation calls toString on the element; an Integer 500 would
                        // read as 500, a space, then the localized milliseconds word.
                        textView3.setText(vector.get(i) + " " + context.getResources().getString(R.string.milli_seconds));
                    } else if (i == 2) {
                        textView3.setText(vector.get(i) + " " + context.getResources().getString(R.string.milli_seconds));
                    } else if (i == 3) {
                        textView3.setText(vector.get(i) + " " + context.getResources().getString(R.string.milli_seconds));
                    } else if (i == 4) {
                        textView3.setText(vector.get(i) + " " + context.getResources().getString(R.string.milli_seconds));
                    } else if (i == 5) {
                        textView3.setText(vector.get(i) + " " + context.getResources().getString(R.string.milli_seconds));
                    }
                    (((Integer) vector.get(i)).intValue() == sharedPreferences.getInt("EPG_Time_Pref_IN_MSEC", 10) ? ImageLoader.with(context).load(R.drawable.green_circle) : ImageLoader.with(context).load(R.drawable.grey_circle)).into(epgTimeHolder.selectedImage);
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                break;
            case 4:
                QuickToggleHolder quickToggleHolder = (QuickToggleHolder) baseViewHolder;
                IconSwitch iconSwitch = quickToggleHolder.switchButton;
                TextView textView4 = quickToggleHolder.utilityText;
                try {
                    // Only two rows are known here, AUDIO_PASS and AUTO_SET_LIVE_TV, both
                    // defaulting to off; further rows would get neither text nor switch state.
                    if (i == 0) {
                        textView4.setText(context.getResources().getString(R.string.audio_pass));
                        if (sharedPreferences.getBoolean("AUDIO_PASS", false)) {
                            iconSwitch.setChecked(switchOnState);
                        } else {
                            iconSwitch.setChecked(switchOffState);
                        }
                    } else if (i == 1) {
                        textView4.setText(context.getResources().getString(R.string.manage_live_screen_auto));
                        if (sharedPreferences.getBoolean("AUTO_SET_LIVE_TV", false)) {
                            iconSwitch.setChecked(switchOnState);
                        } else {
                            iconSwitch.setChecked(switchOffState);
                        }
                    }
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
                break;
            case 5:
                LanguageHolder languageHolder = (LanguageHolder) baseViewHolder;
                try {
                    // Shows the option's name but compares its code with f2languageis. With
                    // nothing stored the default en applies, so the option whose code is en is
                    // marked.
                    languageHolder.nameView.setText(((LanguageOption) vector.get(i)).name);
                    boolean selected = ((LanguageOption) vector.get(i)).code.equals(sharedPreferences.getString("f2languageis", "en"));
                    try {
                        (selected ? ImageLoader.with(context).load(R.drawable.green_circle) : ImageLoader.with(context).load(R.drawable.grey_circle)).into(languageHolder.checkIcon);
                    } catch (Exception e7) {
                        e7.printStackTrace();
                    }
                } catch (Exception e8) {
                    e8.printStackTrace();
                }
                break;
            case 6:
                UtilityViewHolder utilityViewHolder = (UtilityViewHolder) baseViewHolder;
                IconSwitch iconSwitch2 = utilityViewHolder.switchButton;
                TextView textView5 = utilityViewHolder.utilityText;
                try {
                    // Each of positions 0 to 13 maps to its own boolean key and its own default.
                    // Defaults differ per row: some start on, such as M3U8_FORMAT_PREF and
                    // EPG_ON_OFF_PREF, and others start off, such as LIVE_VOD_PREF.
                    if (i == 0) {
                        textView5.setText(context.getResources().getString(R.string.live_vod_mode));
                        if (sharedPreferences.getBoolean("LIVE_VOD_PREF", false)) {
                            iconSwitch2.setChecked(switchOnState);
                        } else {
                            iconSwitch2.setChecked(switchOffState);
                        }
                    } else if (i == 1) {
                        textView5.setText(context.getResources().getString(R.string.live_logo_optimization));
                        if (sharedPreferences.getBoolean("LIVE_LOGO_PREF", false)) {
                            iconSwitch2.setChecked(switchOnState);
                        } else {
                            iconSwitch2.setChecked(switchOffState);
                        }
                    } else if (i == 2) {
                        textView5.setText(context.getResources().getString(R.string.allow_output_format));
                        if (sharedPreferences.getBoolean("M3U8_FORMAT_PREF", true)) {
                            iconSwitch2.setChecked(switchOnState);
                        } else {
                            iconSwitch2.setChecked(switchOffState);
                        }
                    } else if (i == 3) {
                        textView5.setText(context.getResources().getString(R.string.ask_everytime_when_episode_end));
                        if (sharedPreferences.getBoolean("EPISODE_END_PREF", true)) {
                            iconSwitch2.setChecked(switchOnState);
                        } else {
                            iconSwitch2.setChecked(switchOffState);
                        }
                    } else if (i == 4) {
                        textView5.setText(context.getResources().getString(R.string.stream_url_drilling));
                        if (sharedPreferences.getBoolean("STREAM_URL_DRILL_PREF", false)) {
                            iconSwitch2.setChecked(switchOnState);
                        } else {
                            iconSwitch2.setChecked(switchOffState);
                        }
                    } else if (i == 5) {
                        textView5.setText(context.getResources().getString(R.string.live_epg_on_off));
                        if (sharedPreferences.getBoolean("EPG_ON_OFF_PREF", true)) {
                            iconSwitch2.setChecked(switchOnState);
                        } else {
                            iconSwitch2.setChecked(switchOffState);
                        }
                    } else if (i == 6) {
                        textView5.setText(context.getResources().getString(R.string.live_tv_url_strategy));
                        if (sharedPreferences.getBoolean("M3U_Live_STRATEGY_PREF", false)) {
                            iconSwitch2.setChecked(switchOnState);
                        } else {
                            iconSwitch2.setChecked(switchOffState);
                        }
                    } else if (i == 7) {
                        textView5.setText(context.getResources().getString(R.string.auto_start_on_device));
                        if (sharedPreferences.getBoolean("BOOT_SHARED_PREF_KEY", false)) {
                            iconSwitch2.setChecked(switchOnState);
                        } else {
                            iconSwitch2.setChecked(switchOffState);
                        }
                    } else {
                        // From position 8 on the checks are separate ifs rather than an else
                        // chain. Since the position equals one value, at most one matches, and
                        // positions above 13 set neither text nor switch.
                        if (i == 8) {
                            textView5.setText(context.getResources().getString(R.string.save_loader_for_fast_load));
                            if (sharedPreferences.getBoolean("LOADER_PREF_KEY", true)) {
                                iconSwitch2.setChecked(switchOnState);
                            } else {
                                iconSwitch2.setChecked(switchOffState);
                            }
                        }
                        if (i == 9) {
                            textView5.setText(context.getResources().getString(R.string.remote_numeric_kaypad_enabled));
                            if (sharedPreferences.getBoolean("IS_REMOTE_NUMERIC_KEYPAD_ENABLED", true)) {
                                iconSwitch2.setChecked(switchOnState);
                            } else {
                                iconSwitch2.setChecked(switchOffState);
                            }
                        }
                        if (i == 10) {
                            textView5.setText(context.getResources().getString(R.string.is_temp_link_on_in_modern_live));
                            if (sharedPreferences.getBoolean("IS_TEMP_LINK_ON_IN_MODERN", true)) {
                                iconSwitch2.setChecked(switchOnState);
                            } else {
                                iconSwitch2.setChecked(switchOffState);
                            }
                        }
                        if (i == 11) {
                            textView5.setText(context.getResources().getString(R.string.show_org_numbers));
                            if (sharedPreferences.getBoolean("SHOW_ORIGINAL_CH_NUMBER_IN_MODERN", true)) {
                                iconSwitch2.setChecked(switchOnState);
                            } else {
                                iconSwitch2.setChecked(switchOffState);
                            }
                        }
                        if (i == 12) {
                            textView5.setText(context.getResources().getString(R.string.use_utf_8));
                            if (sharedPreferences.getBoolean("USE_UTF_8_FORMAT", false)) {
                                iconSwitch2.setChecked(switchOnState);
                            } else {
                                iconSwitch2.setChecked(switchOffState);
                            }
                        }
                        if (i == 13) {
                            textView5.setText(context.getResources().getString(R.string.use_get_m3u));
                            if (sharedPreferences.getBoolean("USE_GET", false)) {
                                iconSwitch2.setChecked(switchOnState);
                            } else {
                                iconSwitch2.setChecked(switchOffState);
                            }
                        }
                    }
                } catch (Exception e9) {
                    e9.printStackTrace();
                }
                break;
            case 7:
                ItemViewHolder7 retryTimeHolder = (ItemViewHolder7) baseViewHolder;
                TextView textView6 = retryTimeHolder.nameView;
                try {
                    // The four labels name retry choices, and the circle compares each Integer
                    // item with Retry_Time_Pref_IN_SEC. With no stored value the default 3 is
                    // used, so the item holding 3 is marked.
                    if (i == 0) {
                        textView6.setText(context.getResources().getString(R.string.default_text));
                    } else if (i == 1) {
                        textView6.setText(context.getResources().getString(R.string.f2_one_time));
                    } else if (i == 2) {
                        textView6.setText(context.getResources().getString(R.string.f2_three_time));
                    } else if (i == 3) {
                        textView6.setText(context.getResources().getString(R.string.f2_infinite_time));
                    }
                    (((Integer) vector.get(i)).intValue() == sharedPreferences.getInt("Retry_Time_Pref_IN_SEC", 3) ? ImageLoader.with(context).load(R.drawable.green_circle) : ImageLoader.with(context).load(R.drawable.grey_circle)).into(retryTimeHolder.selectedView);
                } catch (Exception e10) {
                    e10.printStackTrace();
                }
                break;
            case 8:
                LanguageViewHolder2 subtitleLanguageHolder = (LanguageViewHolder2) baseViewHolder;
                try {
                    // Same pattern as the audio track list, but with selectedSubTitleLanguage,
                    // whose default is Disable; an item equal to Disable is marked until another
                    // choice is stored.
                    subtitleLanguageHolder.nameView.setText((CharSequence) vector.get(i));
                    boolean selected = ((String) vector.get(i)).equals(sharedPreferences.getString("selectedSubTitleLanguage", "Disable"));
                    try {
                        (selected ? ImageLoader.with(context).load(R.drawable.green_circle) : ImageLoader.with(context).load(R.drawable.grey_circle)).into(subtitleLanguageHolder.selectedIcon);
                    } catch (Exception e11) {
                        e11.printStackTrace();
                    }
                } catch (Exception e12) {
                    e12.printStackTrace();
                }
                break;
            default:
                // Any type outside 0 to 8 lands here, including negative values. Labels follow the
                // same scheme as type 3, with none at position 0 and value plus milliseconds for 1
                // to 5.
                NameViewHolder nameViewHolder = (NameViewHolder) baseViewHolder;
                TextView textView7 = nameViewHolder.nameView;
                try {
                    if (i == 0) {
                        textView7.setText(context.getResources().getString(R.string.none));
                    } else if (i == 1) {
                        textView7.setText(vector.get(i) + " " + context.getResources().getString(R.string.milli_seconds));
                    } else if (i == 2) {
                        textView7.setText(vector.get(i) + " " + context.getResources().getString(R.string.milli_seconds));
                    } else if (i == 3) {
                        textView7.setText(vector.get(i) + " " + context.getResources().getString(R.string.milli_seconds));
                    } else if (i == 4) {
                        textView7.setText(vector.get(i) + " " + context.getResources().getString(R.string.milli_seconds));
                    } else if (i == 5) {
                        textView7.setText(vector.get(i) + " " + context.getResources().getString(R.string.milli_seconds));
                    }
                    (((Integer) vector.get(i)).intValue() == sharedPreferences.getInt("Threshold_Pref_IN_MSEC", 0) ? ImageLoader.with(context).load(R.drawable.green_circle) : ImageLoader.with(context).load(R.drawable.grey_circle)).into(nameViewHolder.selectionIcon);
                } catch (Exception e13) {
                    e13.printStackTrace();
                }
                break;
        }
    }

    /**
     * The argument i is the view type, which equals the row position, but the layout depends only
     * on the adapter's type and the TV flag.
     */
    @Override // app.core.RecyclerListAdapter
    public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        View view;
        // AppConfig.isTv is read on each call, so holders created after a change to that flag use
        // the other layout while existing holders keep theirs.
        boolean isTv = AppConfig.isTv;
        Context context = this.context;
        switch (this.type) {
            case 0:
                if (isTv) {
                    // Types 0, 1 and 8 share the audio track layouts, types 3 and 7 share the
                    // retry layouts, and types 4 and 6 share the quick utilities layouts. Each
                    // holder class has to find its views in the layout chosen for its type.
                    view = LayoutInflater.from(context).inflate(R.layout.pref_audio_track_layout_tv, recyclerView, false);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.pref_audio_track_layout, recyclerView, false);
                }
                // Each holder receives this adapter together with the inflated view.
                return new LanguageViewHolder(this, view);
            case 1:
                if (isTv) {
                    view = LayoutInflater.from(context).inflate(R.layout.pref_audio_track_layout_tv, recyclerView, false);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.pref_audio_track_layout, recyclerView, false);
                }
                return new AudioTrackHolder(this, view);
            case 2:
                if (isTv) {
                    view = LayoutInflater.from(context).inflate(R.layout.pref_banner_time_layout_tv, recyclerView, false);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.pref_banner_time_layout, recyclerView, false);
                }
                return new ChannelViewHolder(this, view);
            case 3:
                if (isTv) {
                    view = LayoutInflater.from(context).inflate(R.layout.pref_retry_time_layout_tv, recyclerView, false);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.pref_retry_time_layout, recyclerView, false);
                }
                return new EpgTimeHolder(this, view);
            case 4:
                if (isTv) {
                    view = LayoutInflater.from(context).inflate(R.layout.pref_quick_utilities_layout_tv, recyclerView, false);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.pref_quick_utilities_layout, recyclerView, false);
                }
                return new QuickToggleHolder(this, view);
            case 5:
                if (isTv) {
                    view = LayoutInflater.from(context).inflate(R.layout.pref_languages_layout_tv, recyclerView, false);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.pref_languages_layout, recyclerView, false);
                }
                return new LanguageHolder(this, view);
            case 6:
                if (isTv) {
                    view = LayoutInflater.from(context).inflate(R.layout.pref_quick_utilities_layout_tv, recyclerView, false);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.pref_quick_utilities_layout, recyclerView, false);
                }
                return new UtilityViewHolder(this, view);
            case 7:
                if (isTv) {
                    view = LayoutInflater.from(context).inflate(R.layout.pref_retry_time_layout_tv, recyclerView, false);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.pref_retry_time_layout, recyclerView, false);
                }
                return new ItemViewHolder7(this, view);
            case 8:
                if (isTv) {
                    view = LayoutInflater.from(context).inflate(R.layout.pref_audio_track_layout_tv, recyclerView, false);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.pref_audio_track_layout, recyclerView, false);
                }
                return new LanguageViewHolder2(this, view);
            default:
                if (isTv) {
                    view = LayoutInflater.from(context).inflate(R.layout.pref_threshold_layout_tv, recyclerView, false);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.pref_threshold_layout, recyclerView, false);
                }
                // The fallback pairs the threshold layouts with NameViewHolder, matching the
                // default branch of onBindViewHolder.
                return new NameViewHolder(this, view);
        }
    }
}
