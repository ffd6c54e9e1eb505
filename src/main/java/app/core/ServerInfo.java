/*
 * Parses a server object from JSON and registers it in two static maps, one by id and one from
 * title to id. It returns null when the id is "*" or when id or title is missing; nothing is
 * registered in those cases.
 */
package app.core;

import java.util.HashMap;
import java.util.Vector;

import org.json.JSONObject;

public final class ServerInfo {
    public static final HashMap serversById = new HashMap();
    public static final HashMap idByTitle = new HashMap();
    public final Vector channelList = new Vector();
    public String id;
    public String title;
    public final Vector tagList = new Vector();

    public int censored;

    public static ServerInfo fromJson(JSONObject jsonObject) {
        ServerInfo serverInfo = new ServerInfo();
        try {
            serverInfo.id = jsonObject.getString("id");
            if (serverInfo.id.equals("*")) {
                return null;
            }
            serverInfo.title = jsonObject.getString("title");
            if (jsonObject.has("alias")) {
                jsonObject.getString("alias");
            }
            // censored is read when present and set to 0 otherwise.
            if (jsonObject.has("censored")) {

                serverInfo.censored=jsonObject.getInt("censored");
            }
            else {serverInfo.censored=0; }
            // A later entry with the same id or title replaces the earlier one in these
            // process-wide maps.
            serversById.put(serverInfo.id, serverInfo);
            idByTitle.put(serverInfo.title, serverInfo.id);
            return serverInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
