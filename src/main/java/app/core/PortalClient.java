package app.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Tells the Stalker portal what the player does with a series episode: sendValues logs that
 * playback of a content id and its link started, sendRequest that it stopped. The portal's
 * answer is not used.
 */
public final class PortalClient {

    public static void sendValues(String deviceCode, String host, String token, String contentId, String link) throws UnsupportedEncodingException {
        DeviceInfo.call(deviceCode, host, token, "type=stb&action=log&real_action=play&param=" + URLEncoder.encode(link == null ? "" : link, "UTF-8")
                + "&content_id=" + URLEncoder.encode(contentId == null ? "" : contentId, "UTF-8") + "&tmp_type=2");
    }

    public static void sendRequest(String deviceCode, String host, String token) {
        DeviceInfo.call(deviceCode, host, token, "type=stb&action=log&real_action=stop&param=&content_id=&tmp_type=2");
    }
}
