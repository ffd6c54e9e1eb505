/*
 * Builds a record of two names and a daily count from a JSON object with the keys f_human, f_mysql
 * and today.
 */
package app.core;

import org.json.JSONObject;

public final class FileRecord {
    public String humanName;
    public String mysqlName;
    public int todayCount;


    public static FileRecord fromJson(JSONObject jsonObject) {
        FileRecord fileRecord = new FileRecord();
        try {
            fileRecord.humanName = jsonObject.getString("f_human");
            fileRecord.mysqlName = jsonObject.getString("f_mysql");
            fileRecord.todayCount = jsonObject.getInt("today");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fileRecord;
    }
}
