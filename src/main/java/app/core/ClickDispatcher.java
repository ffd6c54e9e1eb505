/*
 * Drives many unrelated callbacks from one class. Each instance pairs a numeric kind with a target
 * object, and each interface method casts that target to the type it expects. Only onItemClick,
 * get and onPostResult switch on kind; the other methods ignore it and rely on the target's type
 * alone. Most of the code handles clicks on the home screen and in settings lists: it writes the
 * chosen value into SharedPreferences and then refreshes the owning adapter so the list redraws
 * its selection. The rest serves playback: it maps times to sample indexes, scores codecs, returns
 * output buffers to their pool, passes events to listeners and works out display timing.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.NsM3u.M3uNormalMoviesActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalTvSeriesActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.RadioMobilePlayerActivity;
import com.jalvorio.modernz.RadioPlayerActivity;
import com.jalvorio.modernz.SettingActivity;
import com.polyak.iconswitch.IconSwitch;

import java.util.List;
import java.util.Vector;

/**
 * An instance is only usable through the methods whose kind and target type match how it was
 * built. Calling any other method casts the target to an unrelated type and throws
 * ClassCastException.
 */
public final class ClickDispatcher implements ValueProvider, FocusListener, ItemSelectListener, Consumer, ListenerCall, PositionRemapper, Scorer, Callback5 {

    /** Selects which of the bundled callbacks this instance runs. */
    public final int kind;

    /**
     * Held as Object and cast at each use, so its real type is set only by the kind and by which
     * interface method the caller invokes.
     */
    public final Object target;

    /**
     * Nothing here ties kind to the target's class; a mismatch only shows up when a method later
     * casts the target.
     */
    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Turns a time in microseconds into a sample index, clamped to zero through totalSamples minus
     * one. Multiplying before dividing keeps precision: at 48000 Hz, 250 us gives 48000 * 250 /
     * 1000000 = 12, while dividing first would give 0. A time of 500000 us gives index 24000; with
     * 10000 total samples that clamps to 9999.
     */
    @Override // app.core.PositionRemapper
    public long remap(long timeUs) {
        TrackTimeline audioTimestampPoller = (TrackTimeline) this.target;
        return Util.clamp((audioTimestampPoller.sampleRate * timeUs) / 1000000, 0, audioTimestampPoller.totalSamples - 1);
    }

    /**
     * Ignores kind. The target is handed to the listener as the exception, so this instance must
     * have been built with an Exception as its target.
     */
    @Override // app.core.ListenerCall
    public void reportError(Object obj) {
        ((DrmSessionListener) obj).onSessionError((Exception) this.target);
    }

    /**
     * Returns 1 when the codec's MIME type equals either the config's own MIME type or its
     * alternative type, and the codec also reports that it supports the config. Any other codec
     * gets 0, so the result is a two-level score.
     */
    @Override // app.core.Scorer
    public int score(Object obj) {
        ServerConfig config = (ServerConfig) this.target;
        CodecInfo codecInfo = (CodecInfo) obj;
        boolean z = false;
        if ((codecInfo.mimeType.equals(config.mimeType) || codecInfo.mimeType.equals(CodecMimeTypes.alternativeMimeType(config))) && codecInfo.supports(config, false)) {
            z = true;
        }
        return z ? 1 : 0;
    }

    /**
     * Kind 0, and any kind not listed, handles the home-screen tiles; kinds 1 to 10 each handle
     * one settings list. Every branch catches its own exceptions, prints the stack trace and
     * returns, so a bad cast, a null field or an out-of-range position ends the click with no
     * message to the user.
     */
    @Override // app.core.ItemSelectListener
    public void onItemClick(RecyclerView recyclerView, int position, View view) {
        switch (this.kind) {
            default:
                // Home screen tiles: the position modulo 8 picks the action.
                HomeActivity homeActivity = (HomeActivity) this.target;
                // Clicks are ignored while infoLayout is visible; a null infoLayout counts as
                // hidden.
                View view2 = homeActivity.infoLayout;
                if (view2 == null || view2.getVisibility() != View.VISIBLE) {
                    // Recorded before the action runs, so it keeps the clicked position even when
                    // the action only shows a toast or throws.
                    homeActivity.selectedPosition = position;
                    try {
                        // Because of the modulo, positions 8 to 15 repeat actions 0 to 7; for
                        // example, position 11 gives 3 and opens a radio player.
                        switch (position % 8) {
                            case 0:
                                // A null serviceType throws here, and the catch at the end of this
                                // branch only logs it.
                                if (AppConfig.serviceType.equals("stalker")) {
                                    if (HomeActivity.isServiceActive) {
                                        homeActivity.openStalkerLive();
                                        break;
                                    } else {
                                        Toast.makeText(homeActivity, homeActivity.getResources().getString(R.string.looks_service_inactive_or_expired), Toast.LENGTH_SHORT).show();
                                        break;
                                    }
                                } else {
                                    // Non-stalker services go to the M3U live screen without
                                    // checking isServiceActive.
                                    homeActivity.openM3uLive();
                                    break;
                                }
                            case 1:
                                if (AppConfig.serviceType.equals("stalker")) {
                                    if (HomeActivity.isServiceActive) {
                                        // When configManager is null nothing opens; control drops
                                        // to the break after the M3U branches and no toast is
                                        // shown.
                                        if (homeActivity.configManager != null) {
                                            // The section is started from the config manager's
                                            // context, which must be an Activity, with request
                                            // code 0. The inner catch stops a failed launch from
                                            // reaching the outer handler.
                                            Context context = homeActivity.configManager.context;
                                            try {
                                                ((Activity) context).startActivityForResult(new Intent(context, ModernMoviesSection.class), 0);
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                            break;
                                        }
                                    } else {
                                        Toast.makeText(homeActivity, homeActivity.getResources().getString(R.string.looks_service_inactive_or_expired), Toast.LENGTH_SHORT).show();
                                        break;
                                    }
                                } else if ((AppConfig.username == null && AppConfig.password == null) || ("null".equals(AppConfig.username) && "null".equals(AppConfig.password)) || "zzzIsNotStalzzzPlaylistZzz".equals(AppConfig.password)) {
                                    // Reached when both credentials are null, when both are the
                                    // literal text "null", or when the password equals the fixed
                                    // marker string. Any of these opens the M3U movies screen
                                    // directly instead of going through configManager.
                                    Intent intent = new Intent(homeActivity, M3uNormalMoviesActivity.class);
                                    // The extra is passed as it stands; the receiving screen
                                    // decides what it means.
                                    intent.putExtra("fromhome", "noitsfromsettings");
                                    homeActivity.startActivity(intent);
                                } else {
                                    String str = AppConfig.baseUrl; // set by home's sign-in and by Settings' panel add
                                    // An empty or null baseUrl shows the no-service toast before
                                    // the active check is even made.
                                    if (str == null || str.isEmpty()) {
                                        Toast.makeText(homeActivity, homeActivity.getResources().getString(R.string.looks_no_service_added), Toast.LENGTH_SHORT).show();
                                    } else if (HomeActivity.isServiceActive) {
                                        MenuController favoriteManager = homeActivity.configManager;
                                        if (favoriteManager != null) {
                                            // Passes isTablet on to the manager; a null
                                            // configManager makes the click do nothing.
                                            favoriteManager.openMovies(homeActivity.isTablet);
                                        }
                                    } else {
                                        Toast.makeText(homeActivity, homeActivity.getResources().getString(R.string.looks_service_inactive_or_expired), Toast.LENGTH_SHORT).show();
                                    }
                                }
                                break;
                            case 2:
                                // Same structure as the movies tile, with the series screens in
                                // place of the movie screens.
                                if (AppConfig.serviceType.equals("stalker")) {
                                    if (HomeActivity.isServiceActive) {
                                        if (homeActivity.configManager != null) {
                                            Context context = homeActivity.configManager.context;
                                            try {
                                                ((Activity) context).startActivityForResult(new Intent(context, ModernSeriesSection.class), 0);
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                            break;
                                        }
                                    } else {
                                        Toast.makeText(homeActivity, homeActivity.getResources().getString(R.string.looks_service_inactive_or_expired), Toast.LENGTH_SHORT).show();
                                        break;
                                    }
                                } else if ((AppConfig.username == null && AppConfig.password == null) || ("null".equals(AppConfig.username) && "null".equals(AppConfig.password)) || "zzzIsNotStalzzzPlaylistZzz".equals(AppConfig.password)) {
                                    Intent intent2 = new Intent(homeActivity, M3uNormalTvSeriesActivity.class);
                                    intent2.putExtra("fromhome", "noitsfromsettings");
                                    homeActivity.startActivity(intent2);
                                } else {
                                    String str2 = AppConfig.baseUrl;
                                    if (str2 == null || str2.isEmpty()) {
                                        Toast.makeText(homeActivity, homeActivity.getResources().getString(R.string.looks_no_service_added), Toast.LENGTH_SHORT).show();
                                    } else if (HomeActivity.isServiceActive) {
                                        MenuController favoriteManager2 = homeActivity.configManager;
                                        if (favoriteManager2 != null) {
                                            favoriteManager2.openSeries(homeActivity.isTablet);
                                        }
                                    } else {
                                        Toast.makeText(homeActivity, homeActivity.getResources().getString(R.string.looks_service_inactive_or_expired), Toast.LENGTH_SHORT).show();
                                    }
                                }
                                break;
                            case 3:
                                // TV and tablet both get RadioPlayerActivity; only phones get the
                                // mobile player.
                                if (AppConfig.isTv) {
                                    homeActivity.startActivity(new Intent(homeActivity, RadioPlayerActivity.class));
                                } else if (homeActivity.isTablet) {
                                    homeActivity.startActivity(new Intent(homeActivity, RadioPlayerActivity.class));
                                } else {
                                    homeActivity.startActivity(new Intent(homeActivity, RadioMobilePlayerActivity.class));
                                }
                                break;
                            case 4:
                                homeActivity.showAccountInfo();
                                break;
                            case 5:
                                homeActivity.showOptionsDialog();
                                break;
                            case 6:
                                // Opens the system Wi-Fi settings through its intent action, with
                                // request code 0, the same code the stalker section launches use.
                                homeActivity.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
                                break;
                            case 7:
                                // TV and tablet open SettingActivity with request code 7070, which
                                // differs from the 0 used by the other launches here. Phones are
                                // not sent to settings and see a long toast instead.
                                if (AppConfig.isTv) {
                                    homeActivity.startActivityForResult(new Intent(homeActivity, SettingActivity.class), 7070);
                                } else if (homeActivity.isTablet) {
                                    homeActivity.startActivityForResult(new Intent(homeActivity, SettingActivity.class), 7070);
                                } else {
                                    Toast.makeText(homeActivity, homeActivity.getResources().getString(R.string.to_take_app_exp), Toast.LENGTH_LONG).show();
                                }
                                break;
                        }
                    } catch (Exception e) {
                        // Any failure in a tile action is printed and the click ends.
                        e.printStackTrace();
                        return;
                    }
                }
                break;
            case 1:
                // Kind 1, the language list: nothing happens when languages is null or empty.
                LanguageSettingsFragment languageSettingsFragment = (LanguageSettingsFragment) this.target;
                Vector<LanguageOption> vector = languageSettingsFragment.languages;
                if (vector != null) {
                    try {
                        if (!vector.isEmpty()) {
                            // The steps run in this order: apply the language, save its code under
                            // f2languageis, set the locale, redraw the list, schedule a
                            // DelayedAction for 1100 ms later, show the settings activity's
                            // loading state, and finally fetch the language. The code is therefore
                            // saved before the delayed action runs.
                            languageSettingsFragment.applyLanguage(position);
                            languageSettingsFragment.getActivity().getSharedPreferences("f2languagepref", 0).edit().putString("f2languageis", ((LanguageOption) languageSettingsFragment.languages.get(position)).code).apply();
                            LocaleHelper.setLanguage(languageSettingsFragment.getActivity(), ((LanguageOption) languageSettingsFragment.languages.get(position)).code).getResources();
                            languageSettingsFragment.languageAdapter.notifyDataSetChanged();
                            // A Handler built with no arguments uses the calling thread's looper,
                            // which is the UI thread for a click callback.
                            new Handler().postDelayed(new DelayedAction(2, languageSettingsFragment), 1100L);
                            // The cast happens before the null check, so a host activity that is
                            // not a SettingActivity throws ClassCastException, which is caught
                            // below.
                            if (((SettingActivity) languageSettingsFragment.getActivity()) != null) {
                                ((SettingActivity) languageSettingsFragment.getActivity()).showLoadingDelayed(position);
                            }
                            languageSettingsFragment.fetchAppLanguage(((LanguageOption) languageSettingsFragment.languages.get(position)).code);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                break;
            case 2:
                // Kind 2 saves the chosen aspect-ratio label under selectedScreenSize in
                // ScreenSizesPref; a null or empty list does nothing.
                AspectRatioFragment aspectRatioFragment = (AspectRatioFragment) this.target;
                Vector<String> vector2 = aspectRatioFragment.items;
                if (vector2 != null) {
                    try {
                        if (!vector2.isEmpty()) {
                            // apply() writes to disk in the background but updates the in-memory
                            // values at once, so rows redrawn by notifyDataSetChanged already read
                            // the new choice.
                            SharedPreferences.Editor edit = aspectRatioFragment.getActivity().getSharedPreferences("ScreenSizesPref", 0).edit();
                            edit.putString("selectedScreenSize", (String) aspectRatioFragment.items.get(position));
                            edit.apply();
                            aspectRatioFragment.adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return;
                    }
                }
                break;
            case 3:
                // Kind 3 follows the same pattern for the audio track language, stored under
                // selectedTrackLanguage in AudioTrackPref.
                AudioTrackSettingsFragment audioLanguagesFragment = (AudioTrackSettingsFragment) this.target;
                Vector<String> vector3 = audioLanguagesFragment.tracks;
                if (vector3 != null) {
                    try {
                        if (!vector3.isEmpty()) {
                            SharedPreferences.Editor edit2 = audioLanguagesFragment.getActivity().getSharedPreferences("AudioTrackPref", 0).edit();
                            edit2.putString("selectedTrackLanguage", (String) audioLanguagesFragment.tracks.get(position));
                            edit2.apply();
                            audioLanguagesFragment.adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        return;
                    }
                }
                break;
            case 4:
                // Kind 4 stores both the banner-time label and a matching millisecond value.
                BannerTimeFragment bannerTimeFragment = (BannerTimeFragment) this.target;
                Vector<String> vector4 = bannerTimeFragment.timeOptions;
                if (vector4 != null) {
                    try {
                        if (!vector4.isEmpty()) {
                            SharedPreferences.Editor edit3 = bannerTimeFragment.getActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                            edit3.putString("Banner_Time_Pref_Name", (String) bannerTimeFragment.timeOptions.get(position));
                            // Labels "1 Second" to "9 Second" map to N times 1000 ms, so "3
                            // Second" stores 3000. Any other label saves only the name and leaves
                            // the previous millisecond value as it was.
                            if (bannerTimeFragment.timeOptions.get(position).equals("1 Second")) {
                                edit3.putLong("Banner_Time_Pref_IN_MSEC", 1000L);
                            } else if (bannerTimeFragment.timeOptions.get(position).equals("2 Second")) {
                                edit3.putLong("Banner_Time_Pref_IN_MSEC", 2000L);
                            } else if (bannerTimeFragment.timeOptions.get(position).equals("3 Second")) {
                                edit3.putLong("Banner_Time_Pref_IN_MSEC", 3000L);
                            } else if (bannerTimeFragment.timeOptions.get(position).equals("4 Second")) {
                                edit3.putLong("Banner_Time_Pref_IN_MSEC", 4000L);
                            } else if (bannerTimeFragment.timeOptions.get(position).equals("5 Second")) {
                                edit3.putLong("Banner_Time_Pref_IN_MSEC", 5000L);
                            } else if (bannerTimeFragment.timeOptions.get(position).equals("6 Second")) {
                                edit3.putLong("Banner_Time_Pref_IN_MSEC", 6000L);
                            } else if (bannerTimeFragment.timeOptions.get(position).equals("7 Second")) {
                                edit3.putLong("Banner_Time_Pref_IN_MSEC", 7000L);
                            } else if (bannerTimeFragment.timeOptions.get(position).equals("8 Second")) {
                                edit3.putLong("Banner_Time_Pref_IN_MSEC", 8000L);
                            } else if (bannerTimeFragment.timeOptions.get(position).equals("9 Second")) {
                                edit3.putLong("Banner_Time_Pref_IN_MSEC", 9000L);
                            }
                            edit3.apply();
                            bannerTimeFragment.adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                        return;
                    }
                }
                break;
            case 5:
                // Kind 5: positions 0 and 1 toggle a switch and a flag, and any other position
                // only refreshes the list. A switch checked RIGHT stands for true.
                GeneralUtilitiesFragment generalUtilitiesFragment = (GeneralUtilitiesFragment) this.target;
                try {
                    if (position == 0) {
                        // Uses the Banner_Time_Pref file, which also holds the EPG, retry,
                        // threshold and quick-utility keys written below.
                        SharedPreferences.Editor edit4 = generalUtilitiesFragment.getActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        // The switch is looked up in the clicked row's view, so view must be that
                        // row and must contain switch_button. A missing switch throws, and the
                        // catch below handles it.
                        IconSwitch iconSwitch = (IconSwitch) view.findViewById(R.id.switch_button);
                        // The switch and the stored flag always flip together: any state other
                        // than RIGHT becomes RIGHT and true, and RIGHT becomes LEFT and false.
                        if (iconSwitch.getChecked() != IconSwitch.Checked.RIGHT) {
                            iconSwitch.setChecked(IconSwitch.Checked.RIGHT);
                            edit4.putBoolean("AUDIO_PASS", true);
                        } else {
                            iconSwitch.setChecked(IconSwitch.Checked.LEFT);
                            edit4.putBoolean("AUDIO_PASS", false);
                        }
                        edit4.apply();
                    } else if (position == 1) {
                        SharedPreferences.Editor edit5 = generalUtilitiesFragment.getActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        IconSwitch iconSwitch2 = (IconSwitch) view.findViewById(R.id.switch_button);
                        if (iconSwitch2.getChecked() != IconSwitch.Checked.RIGHT) {
                            iconSwitch2.setChecked(IconSwitch.Checked.RIGHT);
                            edit5.putBoolean("AUTO_SET_LIVE_TV", true);
                        } else {
                            iconSwitch2.setChecked(IconSwitch.Checked.LEFT);
                            edit5.putBoolean("AUTO_SET_LIVE_TV", false);
                        }
                        edit5.apply();
                    }
                    generalUtilitiesFragment.adapter.notifyDataSetChanged();
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
                break;
            case 6:
                // Kind 6 stores offsetValues at the given position as an int. There is no null or
                // empty check, so a bad position throws and is caught.
                LiveEpgOffsetFragment liveEpgOffsetFragment = (LiveEpgOffsetFragment) this.target;
                try {
                    SharedPreferences.Editor edit6 = liveEpgOffsetFragment.getActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                    edit6.putInt("EPG_Time_Pref_IN_MSEC", liveEpgOffsetFragment.offsetValues.get(position).intValue());
                    edit6.apply();
                    liveEpgOffsetFragment.adapter.notifyDataSetChanged();
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }
                break;
            case 7:
                RetryTimeFragment retryTimeFragment = (RetryTimeFragment) this.target;
                try {
                    SharedPreferences.Editor edit7 = retryTimeFragment.getActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                    // Positions map to fixed seconds: 0 to 9999, 1 to 1, 2 to 3 and 3 to 360. Any
                    // other position applies an empty edit and only refreshes the list.
                    if (position == 0) {
                        edit7.putInt("Retry_Time_Pref_IN_SEC", 9999);
                    } else if (position == 1) {
                        edit7.putInt("Retry_Time_Pref_IN_SEC", 1);
                    } else if (position == 2) {
                        edit7.putInt("Retry_Time_Pref_IN_SEC", 3);
                    } else if (position == 3) {
                        edit7.putInt("Retry_Time_Pref_IN_SEC", 360);
                    }
                    edit7.apply();
                    retryTimeFragment.adapter.notifyDataSetChanged();
                } catch (Exception e8) {
                    e8.printStackTrace();
                    return;
                }
                break;
            case 8:
                // Kind 8: positions 0 to 13 each toggle one boolean key the same way as kind 5;
                // position 7 also needs the overlay permission.
                QuickUtilitiesFragment quickUtilitiesFragment = (QuickUtilitiesFragment) this.target;
                try {
                    // One editor is opened for every position and applied once at the end.
                    SharedPreferences.Editor edit8 = quickUtilitiesFragment.getActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                    if (position == 0) {
                        IconSwitch iconSwitch3 = (IconSwitch) view.findViewById(R.id.switch_button);
                        if (iconSwitch3.getChecked() != IconSwitch.Checked.RIGHT) {
                            iconSwitch3.setChecked(IconSwitch.Checked.RIGHT);
                            edit8.putBoolean("LIVE_VOD_PREF", true);
                        } else {
                            iconSwitch3.setChecked(IconSwitch.Checked.LEFT);
                            edit8.putBoolean("LIVE_VOD_PREF", false);
                        }
                    } else if (position == 1) {
                        IconSwitch iconSwitch4 = (IconSwitch) view.findViewById(R.id.switch_button);
                        if (iconSwitch4.getChecked() != IconSwitch.Checked.RIGHT) {
                            iconSwitch4.setChecked(IconSwitch.Checked.RIGHT);
                            edit8.putBoolean("LIVE_LOGO_PREF", true);
                        } else {
                            iconSwitch4.setChecked(IconSwitch.Checked.LEFT);
                            edit8.putBoolean("LIVE_LOGO_PREF", false);
                        }
                    } else if (position == 2) {
                        IconSwitch iconSwitch5 = (IconSwitch) view.findViewById(R.id.switch_button);
                        if (iconSwitch5.getChecked() != IconSwitch.Checked.RIGHT) {
                            iconSwitch5.setChecked(IconSwitch.Checked.RIGHT);
                            edit8.putBoolean("M3U8_FORMAT_PREF", true);
                        } else {
                            iconSwitch5.setChecked(IconSwitch.Checked.LEFT);
                            edit8.putBoolean("M3U8_FORMAT_PREF", false);
                        }
                    } else if (position == 3) {
                        IconSwitch iconSwitch6 = (IconSwitch) view.findViewById(R.id.switch_button);
                        if (iconSwitch6.getChecked() != IconSwitch.Checked.RIGHT) {
                            iconSwitch6.setChecked(IconSwitch.Checked.RIGHT);
                            edit8.putBoolean("EPISODE_END_PREF", true);
                        } else {
                            iconSwitch6.setChecked(IconSwitch.Checked.LEFT);
                            edit8.putBoolean("EPISODE_END_PREF", false);
                        }
                    } else if (position == 4) {
                        IconSwitch iconSwitch7 = (IconSwitch) view.findViewById(R.id.switch_button);
                        if (iconSwitch7.getChecked() != IconSwitch.Checked.RIGHT) {
                            iconSwitch7.setChecked(IconSwitch.Checked.RIGHT);
                            edit8.putBoolean("STREAM_URL_DRILL_PREF", true);
                        } else {
                            iconSwitch7.setChecked(IconSwitch.Checked.LEFT);
                            edit8.putBoolean("STREAM_URL_DRILL_PREF", false);
                        }
                    } else if (position == 5) {
                        IconSwitch iconSwitch8 = (IconSwitch) view.findViewById(R.id.switch_button);
                        if (iconSwitch8.getChecked() != IconSwitch.Checked.RIGHT) {
                            iconSwitch8.setChecked(IconSwitch.Checked.RIGHT);
                            edit8.putBoolean("EPG_ON_OFF_PREF", true);
                        } else {
                            iconSwitch8.setChecked(IconSwitch.Checked.LEFT);
                            edit8.putBoolean("EPG_ON_OFF_PREF", false);
                        }
                    } else if (position == 6) {
                        IconSwitch iconSwitch9 = (IconSwitch) view.findViewById(R.id.switch_button);
                        if (iconSwitch9.getChecked() != IconSwitch.Checked.RIGHT) {
                            iconSwitch9.setChecked(IconSwitch.Checked.RIGHT);
                            edit8.putBoolean("M3U_Live_STRATEGY_PREF", true);
                        } else {
                            iconSwitch9.setChecked(IconSwitch.Checked.LEFT);
                            edit8.putBoolean("M3U_Live_STRATEGY_PREF", false);
                        }
                    } else if (position == 7) {
                        // Unlike the other positions, this switch is kept in the fragment's
                        // iconSwitch field rather than a local variable.
                        quickUtilitiesFragment.iconSwitch = (IconSwitch) view.findViewById(R.id.switch_button);
                        if (quickUtilitiesFragment.iconSwitch.getChecked() != IconSwitch.Checked.RIGHT) {
                            // Turning this on without overlay permission opens the system
                            // permission screen for this package with request code 74. It then
                            // returns early, so neither the switch nor the key changes on this
                            // click.
                            if (!Settings.canDrawOverlays(quickUtilitiesFragment.getActivity())) {
                                Log.d("TAG", "onCreateView: here 3..");
                                quickUtilitiesFragment.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + quickUtilitiesFragment.getActivity().getPackageName())), 74);
                                quickUtilitiesFragment.adapter.notifyDataSetChanged();
                                return;
                            }
                            Log.d("TAG", "onCreateView: here 4..");
                            quickUtilitiesFragment.iconSwitch.setChecked(IconSwitch.Checked.RIGHT);
                            edit8.putBoolean("BOOT_SHARED_PREF_KEY", true);
                        } else {
                            // Turning this off needs no permission check.
                            quickUtilitiesFragment.iconSwitch.setChecked(IconSwitch.Checked.LEFT);
                            edit8.putBoolean("BOOT_SHARED_PREF_KEY", false);
                        }
                    } else if (position == 8) {
                        IconSwitch iconSwitch10 = (IconSwitch) view.findViewById(R.id.switch_button);
                        if (iconSwitch10.getChecked() != IconSwitch.Checked.RIGHT) {
                            iconSwitch10.setChecked(IconSwitch.Checked.RIGHT);
                            edit8.putBoolean("LOADER_PREF_KEY", true);
                        } else {
                            iconSwitch10.setChecked(IconSwitch.Checked.LEFT);
                            edit8.putBoolean("LOADER_PREF_KEY", false);
                        }
                    } else if (position == 9) {
                        IconSwitch iconSwitch11 = (IconSwitch) view.findViewById(R.id.switch_button);
                        if (iconSwitch11.getChecked() != IconSwitch.Checked.RIGHT) {
                            iconSwitch11.setChecked(IconSwitch.Checked.RIGHT);
                            edit8.putBoolean("IS_REMOTE_NUMERIC_KEYPAD_ENABLED", true);
                        } else {
                            iconSwitch11.setChecked(IconSwitch.Checked.LEFT);
                            edit8.putBoolean("IS_REMOTE_NUMERIC_KEYPAD_ENABLED", false);
                        }
                    } else if (position == 10) {
                        IconSwitch iconSwitch12 = (IconSwitch) view.findViewById(R.id.switch_button);
                        if (iconSwitch12.getChecked() != IconSwitch.Checked.RIGHT) {
                            iconSwitch12.setChecked(IconSwitch.Checked.RIGHT);
                            edit8.putBoolean("IS_TEMP_LINK_ON_IN_MODERN", true);
                        } else {
                            iconSwitch12.setChecked(IconSwitch.Checked.LEFT);
                            edit8.putBoolean("IS_TEMP_LINK_ON_IN_MODERN", false);
                        }
                    } else if (position == 11) {
                        IconSwitch iconSwitch13 = (IconSwitch) view.findViewById(R.id.switch_button);
                        if (iconSwitch13.getChecked() != IconSwitch.Checked.RIGHT) {
                            iconSwitch13.setChecked(IconSwitch.Checked.RIGHT);
                            edit8.putBoolean("SHOW_ORIGINAL_CH_NUMBER_IN_MODERN", true);
                        } else {
                            iconSwitch13.setChecked(IconSwitch.Checked.LEFT);
                            edit8.putBoolean("SHOW_ORIGINAL_CH_NUMBER_IN_MODERN", false);
                        }
                    } else if (position == 12) {
                        IconSwitch iconSwitch14 = (IconSwitch) view.findViewById(R.id.switch_button);
                        if (iconSwitch14.getChecked() != IconSwitch.Checked.RIGHT) {
                            iconSwitch14.setChecked(IconSwitch.Checked.RIGHT);
                            edit8.putBoolean("USE_UTF_8_FORMAT", true);
                        } else {
                            iconSwitch14.setChecked(IconSwitch.Checked.LEFT);
                            edit8.putBoolean("USE_UTF_8_FORMAT", false);
                        }
                    } else if (position == 13) {
                        IconSwitch iconSwitch15 = (IconSwitch) view.findViewById(R.id.switch_button);
                        if (iconSwitch15.getChecked() != IconSwitch.Checked.RIGHT) {
                            iconSwitch15.setChecked(IconSwitch.Checked.RIGHT);
                            edit8.putBoolean("USE_GET", true);
                        } else {
                            iconSwitch15.setChecked(IconSwitch.Checked.LEFT);
                            edit8.putBoolean("USE_GET", false);
                        }
                    }
                    edit8.apply();
                    quickUtilitiesFragment.adapter.notifyDataSetChanged();
                } catch (Exception e9) {
                    e9.printStackTrace();
                    return;
                }
                break;
            case 9:
                // Kind 9 stores thresholdValues at the given position as an int and refreshes
                // thresholdAdapter instead of adapter.
                ThresholdFragment thresholdFragment = (ThresholdFragment) this.target;
                try {
                    SharedPreferences.Editor edit9 = thresholdFragment.getActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                    edit9.putInt("Threshold_Pref_IN_MSEC", ((Integer) thresholdFragment.thresholdValues.get(position)).intValue());
                    edit9.apply();
                    thresholdFragment.thresholdAdapter.notifyDataSetChanged();
                } catch (Exception e10) {
                    e10.printStackTrace();
                    return;
                }
                break;
            case 10:
                // Kind 10 follows the same pattern as the audio list for the subtitle language,
                // stored under selectedSubTitleLanguage in SubtitleTrackPref.
                SubtitleSettingsFragment subtitleLanguageFragment = (SubtitleSettingsFragment) this.target;
                Vector<String> vector5 = subtitleLanguageFragment.languages;
                if (vector5 != null) {
                    try {
                        if (!vector5.isEmpty()) {
                            SharedPreferences.Editor edit10 = subtitleLanguageFragment.getActivity().getSharedPreferences("SubtitleTrackPref", 0).edit();
                            edit10.putString("selectedSubTitleLanguage", (String) subtitleLanguageFragment.languages.get(position));
                            edit10.apply();
                            subtitleLanguageFragment.adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e11) {
                        e11.printStackTrace();
                        return;
                    }
                }
                break;
        }
    }

    /**
     * Returns a finished output buffer to the decoder's pool of free buffers, ignoring kind.
     * Resetting it before adding it means the next user of the pool gets a cleared buffer. The
     * argument must be an OutputBuffer.
     */
    @Override // app.core.Consumer
    public void onResult(TimedTask buffer) {
        BaseDecoder builder = (BaseDecoder) this.target;
        OutputBuffer outputBuffer = (OutputBuffer) buffer;
        outputBuffer.reset();
        builder.availableOutputBuffers.add(outputBuffer);
    }

    /**
     * Kinds 0, 1 and 2 return the target itself, cast to the expected type. Every other kind
     * unwraps one level and returns the ValueHolder's own target. The casts only check the type,
     * so a mismatched target throws ClassCastException here.
     */
    @Override // app.core.ValueProvider
    public Object get() {
        switch (this.kind) {
            case 0:
                return (ComponentSet) this.target;
            case 1:
                return (Callback3) this.target;
            case 2:
                return (PlayerConfig) this.target;
            default:
                return ((ValueHolder) this.target).target;
        }
    }

    /**
     * Passes one stored value to the listener given as the argument; kind picks the event. Kind 12
     * is a media item transition, 13 a transition with metadata, 14 audio attributes, 15 cues, 16
     * a player error and 17 events. Any other kind reports a video size change.
     */
    @Override // app.core.Callback5
    public void onPostResult(Object listener) {
        switch (this.kind) {
            case 12:
                ((PlayerEventListener) listener).onMediaItemTransition((MediaItem) this.target);
                return;
            // Reads controller.mediaMetadata when the listener is called, not when this object was
            // built, so each listener sees the value current at that moment.
            case 13:
                ((PlayerEventListener) listener).onMediaItemTransition(((ConfigHolder2) this.target).controller.mediaMetadata);
                return;
            case 14:
                ((PlayerEventListener) listener).onAudioAttributesChanged((TimedMetadata) this.target);
                return;
            case 15:
                ((PlayerEventListener) listener).onCues((List) this.target);
                return;
            case 16:
                ((PlayerEventListener) listener).onPlayerError((PlaybackException) this.target);
                return;
            case 17:
                ((PlayerEventListener) listener).onEvents((SegmentList) this.target);
                return;
            default:
                ((PlayerEventListener) listener).onVideoSizeChanged((VideoSize) this.target);
                return;
        }
    }

    /**
     * Ignores kind; the target must be the PlayerOptionsDialog.
     */
    @Override // app.core.FocusListener
    public void onItemFocusChange(int position, View view, boolean hasFocus) {
        PlayerOptionsDialog dialog = (PlayerOptionsDialog) this.target;
        try {
            // Logs every event, before the focus check.
            Log.d("PlayerOptionsDialog", "setOnItemFocusChangeListener: callled..." + position + " " + hasFocus + " " + dialog.focusReady);
            // The first focus event is skipped; later ones act on the focused option.
            if (hasFocus && dialog.focusReady) {
                dialog.onOptionFocused(position);
            }
            // Set after the check on every call, so only the very first event is skipped, whether
            // it was a gain or a loss of focus. Once true, it stays true for this dialog.
            dialog.focusReady = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works out the vsync period in nanoseconds from the display's refresh rate and sets the
     * offset to 80 percent of it. At 60 Hz, 1e9 / 60 truncates to 16666666 ns, and the offset is
     * 16666666 * 80 / 100 = 13333332 ns. Multiplying by 80 before dividing by 100 keeps integer
     * precision. This method ignores kind.
     */
    public void updateRefreshRate(Display display) {
        VideoFrameReleaseHelper videoFrameReleaseHelper = (VideoFrameReleaseHelper) this.target;
        // Without a display, both timings end up with this same fixed value, so neither keeps a
        // value computed for an earlier display.
        long vsyncOffset = -9223372036854775807L;
        if (display != null) {
            // The cast to long drops the fractional nanoseconds.
            long refreshRate = (long) (1.0E9d / display.getRefreshRate());
            videoFrameReleaseHelper.vsyncDurationNs = refreshRate;
            vsyncOffset = (refreshRate * 80) / 100;
        } else {
            // Only logs a warning; both timing fields are still overwritten below.
            AppLog.logWarn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            videoFrameReleaseHelper.vsyncDurationNs = -9223372036854775807L;
        }
        videoFrameReleaseHelper.vsyncOffsetNs = vsyncOffset;
    }
}
