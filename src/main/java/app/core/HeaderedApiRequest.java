/*
 * Builds an HTTP request whose headers and body parameters are both chosen by an integer variant
 * and read from a source object passed in by the caller. getHeaders and getParams switch on the
 * same variant. The ten variants that send form-encoded content each have a getParams case that
 * casts source to one specific screen type and copies its parameter map, so source must have the
 * type that variant expects. Every other variant sends JSON-accepting headers with device
 * identification values and no parameters.
 */
package app.core;

import com.jalvorio.modernz.CatchUpTvActivity;
import com.jalvorio.modernz.EpgListingsActivity;
import com.jalvorio.modernz.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;
import com.jalvorio.modernz.Mobile.TvSeriesMobileDetailActivity;
import com.jalvorio.modernz.RadioPlayerActivity;
import com.jalvorio.modernz.SettingActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class HeaderedApiRequest extends Request{
    /**
     * Fixed at construction, so one request always pairs the same header set with the same
     * parameter source.
     */
    public final int variant;
    /**
     * Its type depends on variant: a screen holding a parameter map for the form variants, or a
     * MacAddressHolder for variant 4; the other variants read nothing from it.
     */
    public final Object source;
    /**
     * Passes method, url and both callbacks to Request in the order given; variant and source are
     * kept only for getHeaders and getParams.
     */
    public HeaderedApiRequest(Object source,int method, String url, ResponseCallback errorListener, ErrorListener2 listener, int variant) {
        super(method, url, errorListener, listener);
        this.variant = variant;
        this.source = source;
    }
    /**
     * Form variants get a map with only a Content-Type; any other variant gets a fresh map with
     * Accept, User-Agent and identification headers.
     */
    @Override
    public Map<String, String> getHeaders() {
        int variant = this.variant;
        switch (variant) {
            case 0:
            case 1:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 15:
            case 18:
                // This case list matches the getParams cases that return a body map; adding a form
                // variant here needs a matching case there.
                return CodeModeTable.singletonMap("Content-Type", "application/x-www-form-urlencoded");
            default:
                HashMap headers = new HashMap();

                // Any exception while filling the map is swallowed and the map is returned as
                // filled so far; for example, if variant 4 gets a source that is not a
                // MacAddressHolder, the cast fails and only Accept and User-Agent are sent.
                try {
                    headers.put("Accept", "application/json");
                    headers.put("User-Agent", "USER_AGENT_PLACEHOLDER");
                    // Variant 4 takes the MAC from the source object; all other non-form variants
                    // read static values from SettingActivity and AppConfig, so those must be set
                    // before headers are requested.
                    if (variant == 4) {

                        headers.put("X-MAC", ((MacAddressHolder) this.source).macAddress);
                    } else {
                        headers.put("X-MAC", SettingActivity.defaultUploadName);
                        headers.put("X-V", AppConfig.versionName);
                        headers.put("X-ABC", SettingActivity.defaultPortalName);
                        headers.put("X-APPCAT", SettingActivity.defaultPlaylistName);
                    }
                } catch (Exception ignored) {
                }
                return headers;
        }
    }
    /**
     * Copies the chosen screen's map into a new HashMap, so later edits to the screen's map do not
     * change this request; returns null when that map is null or the variant has no case.
     */
    @Override
    public Map<String, String> getParams() {
        int variant = this.variant;
        Object source = this.source;
        switch (variant) {
            case 0:
                // Unlike getHeaders, nothing here catches exceptions, so a source of the wrong
                // type throws ClassCastException out of getParams.
                CatchUpTvActivity catchUpActivity = (CatchUpTvActivity)source;
                HashMap catchUpParams;
                if (catchUpActivity.requestParams != null) {
                    catchUpParams = new HashMap();
                    Iterator catchUpKeys = catchUpActivity.requestParams.keySet().iterator();

                    while (catchUpKeys.hasNext()) {
                        String key = (String)catchUpKeys.next();
                        // Values are cast to String, so a map holding any other value type throws
                        // ClassCastException here.
                        catchUpParams.put(key, (String)catchUpActivity.requestParams.get(key));
                    }
                } else {
                    catchUpParams = null;
                }
                return catchUpParams;
            case 1:
                EpgListingsActivity epgActivity = (EpgListingsActivity)source;
                HashMap epgParams;
                if (epgActivity.requestParams != null) {
                    epgParams = new HashMap();
                    Iterator epgKeys = epgActivity.requestParams.keySet().iterator();

                    while (epgKeys.hasNext()) {
                        String key = (String)epgKeys.next();
                        epgParams.put(key, (String)epgActivity.requestParams.get(key));
                    }
                } else {
                    epgParams = null;
                }
                return epgParams;
            case 5:
                LiveGroupEditFragment liveGroupFragment = (LiveGroupEditFragment)source;
                HashMap liveGroupParams;
                if (liveGroupFragment.requestParams != null) {
                    liveGroupParams = new HashMap();
                    Iterator liveGroupKeys = liveGroupFragment.requestParams.keySet().iterator();

                    while (liveGroupKeys.hasNext()) {
                        String key = (String)liveGroupKeys.next();
                        liveGroupParams.put(key, (String)liveGroupFragment.requestParams.get(key));
                    }
                } else {
                    liveGroupParams = null;
                }
                return liveGroupParams;
            case 6:
                M3uMovieGroupsFragment movieGroupsFragment = (M3uMovieGroupsFragment)source;
                HashMap movieGroupsParams;
                if (movieGroupsFragment.requestParams != null) {
                    movieGroupsParams = new HashMap();
                    Iterator movieGroupsKeys = movieGroupsFragment.requestParams.keySet().iterator();

                    while (movieGroupsKeys.hasNext()) {
                        String key = (String)movieGroupsKeys.next();
                        movieGroupsParams.put(key, (String)movieGroupsFragment.requestParams.get(key));
                    }
                } else {
                    movieGroupsParams = null;
                }
                return movieGroupsParams;
            case 7:
                SeriesGroupEditFragment seriesGroupFragment = (SeriesGroupEditFragment)source;
                HashMap seriesGroupParams;
                if (seriesGroupFragment.requestParams != null) {
                    seriesGroupParams = new HashMap();
                    Iterator seriesGroupKeys = seriesGroupFragment.requestParams.keySet().iterator();

                    while (seriesGroupKeys.hasNext()) {
                        String key = (String)seriesGroupKeys.next();
                        seriesGroupParams.put(key, (String)seriesGroupFragment.requestParams.get(key));
                    }
                } else {
                    seriesGroupParams = null;
                }
                return seriesGroupParams;
            case 8:
                // Case 8 reads the fragment's params field and case 10 reads preferenceMap; every
                // other case reads requestParams.
                M3uMainFragment m3uMainFragment = (M3uMainFragment)source;
                HashMap m3uMainParams;
                if (m3uMainFragment.params != null) {
                    m3uMainParams = new HashMap();
                    Iterator m3uMainKeys = m3uMainFragment.params.keySet().iterator();

                    while (m3uMainKeys.hasNext()) {
                        String key = (String)m3uMainKeys.next();
                        m3uMainParams.put(key, (String)m3uMainFragment.params.get(key));
                    }
                } else {
                    m3uMainParams = null;
                }
                return m3uMainParams;
            case 9:
                TvSeriesM3uMainFragment seriesMainFragment = (TvSeriesM3uMainFragment)source;
                HashMap seriesMainParams;
                if (seriesMainFragment.requestParams != null) {
                    seriesMainParams = new HashMap();
                    Iterator seriesMainKeys = seriesMainFragment.requestParams.keySet().iterator();

                    while (seriesMainKeys.hasNext()) {
                        String key = (String)seriesMainKeys.next();
                        seriesMainParams.put(key, (String)seriesMainFragment.requestParams.get(key));
                    }
                } else {
                    seriesMainParams = null;
                }
                return seriesMainParams;
            case 10:
                LiveTimeshiftM3uActivity timeshiftActivity = (LiveTimeshiftM3uActivity)source;
                HashMap timeshiftParams;
                if (timeshiftActivity.preferenceMap != null) {
                    timeshiftParams = new HashMap();
                    Iterator timeshiftKeys = timeshiftActivity.preferenceMap.keySet().iterator();

                    while (timeshiftKeys.hasNext()) {
                        String key = (String)timeshiftKeys.next();
                        timeshiftParams.put(key, (String)timeshiftActivity.preferenceMap.get(key));
                    }
                } else {
                    timeshiftParams = null;
                }
                return timeshiftParams;
            case 11:
            case 12:
            case 13:
            case 14:
            case 16:
            case 17:
            // Variant 4 and the other non-form variants send no body parameters.
            default:
                return null;
            case 15:
                TvSeriesMobileDetailActivity seriesDetailActivity = (TvSeriesMobileDetailActivity)source;
                HashMap seriesDetailParams;
                if (seriesDetailActivity.requestParams != null) {
                    seriesDetailParams = new HashMap();
                    Iterator seriesDetailKeys = seriesDetailActivity.requestParams.keySet().iterator();

                    while (seriesDetailKeys.hasNext()) {
                        String key = (String)seriesDetailKeys.next();
                        seriesDetailParams.put(key, (String)seriesDetailActivity.requestParams.get(key));
                    }
                } else {
                    seriesDetailParams = null;
                }
                return seriesDetailParams;
            case 18:
                RadioPlayerActivity radioActivity = (RadioPlayerActivity)source;
                HashMap radioParams;
                if (radioActivity.requestParams != null) {
                    radioParams = new HashMap();
                    Iterator radioKeys = radioActivity.requestParams.keySet().iterator();

                    while (radioKeys.hasNext()) {
                        String key = (String)radioKeys.next();
                        radioParams.put(key, (String)radioActivity.requestParams.get(key));
                    }
                } else {
                    radioParams = null;
                }
                return radioParams;
        }
    }
}
