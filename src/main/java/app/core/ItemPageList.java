/*
 * Builds pages of EpgEntry items from JSON responses. parseList reads a bare "js" array, and
 * parsePage reads a "js" object that carries paging fields plus a "data" array. Both create a
 * fresh list and feed each element through addItem, which appends to items. A bad element is
 * dropped and parsing continues, but a missing "js", "data" or paging key throws JSONException to
 * the caller.
 */
package app.core;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ItemPageList implements Serializable {
    public int maxPageItems;
    public int totalItems;
    public int curPage;
    public final Vector items = new Vector();
    public int selectedItem;
    public int pageIndex;
    /**
     * Most recent converted date string, shared by every addItem call on this list; a failed
     * conversion reuses whatever value an earlier call left here.
     */
    public String lastDate;

    public ItemPageList() {
        new Date();
    }

    public static ItemPageList parseList(JSONObject jSONObject, SimpleDateFormat simpleDateFormat, SimpleDateFormat simpleDateFormat2) throws JSONException {
        ItemPageList itemPageList = new ItemPageList();
        // An element that fails in addItem is skipped without any log, so the list may hold fewer
        // entries than the array.
        JSONArray jSONArray = jSONObject.getJSONArray("js");
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                itemPageList.addItem(jSONArray.getJSONObject(i), simpleDateFormat, simpleDateFormat2);
            } catch (Exception ignored) {
            }
        }
        return itemPageList;
    }

    /**
     * The four paging ints are read before any items, so a response missing one of them yields no
     * list at all.
     */
    public static ItemPageList parsePage(JSONObject jSONObject, SimpleDateFormat simpleDateFormat, SimpleDateFormat simpleDateFormat2) throws JSONException {
        ItemPageList itemPageList = new ItemPageList();
        JSONObject jSONObject2 = jSONObject.getJSONObject("js");
        itemPageList.curPage = jSONObject2.getInt("cur_page");
        itemPageList.selectedItem = jSONObject2.getInt("selected_item");
        itemPageList.totalItems = jSONObject2.getInt("total_items");
        itemPageList.maxPageItems = jSONObject2.getInt("max_page_items");
        JSONArray jSONArray = jSONObject2.getJSONArray("data");
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                itemPageList.addItem(jSONArray.getJSONObject(i), simpleDateFormat, simpleDateFormat2);
            } catch (Exception e) {
                // Unlike parseList, failures here are printed, but the element is still skipped.
                e.printStackTrace();
            }
        }
        // pageIndex starts equal to the server's cur_page, e.g. cur_page 3 gives pageIndex 3.
        itemPageList.pageIndex = itemPageList.curPage;
        return itemPageList;
    }

    /**
     * Appends one entry; any exception thrown here leaves items unchanged, because the add happens
     * only at the end.
     */
    public final void addItem(JSONObject jSONObject, SimpleDateFormat simpleDateFormat, SimpleDateFormat simpleDateFormat2) throws JSONException {
        EpgEntry epgEntry = new EpgEntry();
        epgEntry.name = jSONObject.getString("name");
        epgEntry.descr = jSONObject.getString("descr");
        epgEntry.mediaId = jSONObject.getString("id");
        // Although these values are discarded, the reads still throw when a key is missing or not
        // an integer string, which makes the callers skip the element.
        Integer.parseInt(jSONObject.getString("ch_id"));
        epgEntry.time = jSONObject.getString("time");
        jSONObject.getString("time_to");
        epgEntry.duration = Integer.parseInt(jSONObject.getString("duration"));
        jSONObject.getString("real_id");
        jSONObject.getString("category");
        Integer.parseInt(jSONObject.getString("start_timestamp"));
        Integer.parseInt(jSONObject.getString("stop_timestamp"));
        epgEntry.tTime = jSONObject.getString("t_time");
        epgEntry.tTimeTo = jSONObject.getString("t_time_to");
        // startText and stopText begin as copies of the raw t_time and t_time_to strings and are
        // only replaced by a reformatted value inside the blocks below.
        epgEntry.startText = jSONObject.getString("t_time");
        epgEntry.stopText = jSONObject.getString("t_time_to");
        if (!epgEntry.startText.contains("") && !epgEntry.startText.contains("") && !epgEntry.startText.contains("") && !epgEntry.startText.contains("")) {
            String format;
            String str = epgEntry.startText;
            if (simpleDateFormat == null || simpleDateFormat2 == null) {
                format = str;
            } else {
                try {
                    // Parses with the first format and renders with the second; if parsing fails,
                    // lastDate keeps its previous value and that is what gets stored.
                    lastDate = simpleDateFormat2.format(simpleDateFormat.parse(str));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                format = lastDate;
            }
            epgEntry.startText = format;
        }
        if (!epgEntry.stopText.contains("") && ((!epgEntry.stopText.contains("") || !epgEntry.stopText.contains("")) && !epgEntry.stopText.contains(""))) {
            String format2;
            String str2 = epgEntry.stopText;
            if (simpleDateFormat == null || simpleDateFormat2 == null) {
                format2 = str2;
            } else {
                try {
                    lastDate = simpleDateFormat2.format(simpleDateFormat.parse(str2));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                format2 = lastDate;
            }
            epgEntry.stopText = format2;
        }
        // cmd, open and mark_archive are optional; absent keys leave the entry's defaults in
        // place.
        if (jSONObject.has("cmd")) {
            epgEntry.cmd = jSONObject.getString("cmd");
        }
        if (jSONObject.has("open")) {
            epgEntry.open = jSONObject.getInt("open");
        }
        if (jSONObject.has("mark_archive")) {
            epgEntry.markArchive = jSONObject.getInt("mark_archive");
        }
        // An archived entry with no explicit cmd gets one built from the "auto /media/" prefix and
        // its media id through CommonHelpers.
        if (epgEntry.markArchive == 1 && epgEntry.cmd == null) {
            epgEntry.cmd = CommonHelpers.appendTwoStrings(new StringBuilder("auto /media/"), epgEntry.mediaId, "");
        }
        items.add(epgEntry);
    }
}
