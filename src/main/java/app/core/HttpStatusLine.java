/*
 * Holds a status line's protocol, code and reason, and renders them as text separated by single
 * spaces.
 */
package app.core;

public final class HttpStatusLine {
    public final int code;
    public final HttpVersion protocol;
    public final String reason;

    public HttpStatusLine(HttpVersion httpVersion, int i, String str) {
        this.protocol = httpVersion;
        this.code = i;
        this.reason = str;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Only HTTP_1_0 prints as HTTP/1.0 and every other version prints HTTP/1.1, so (HTTP_1_1,
        // 404, "Not Found") gives "HTTP/1.1 404 Not Found".
        HttpVersion httpVersion = HttpVersion.HTTP_1_0;
        HttpVersion httpVersion2 = this.protocol;
        String sb2 = sb.append(httpVersion2 == httpVersion ? "HTTP/1.0" : "HTTP/1.1").append(' ').append(this.code).append(' ').append(this.reason).toString();
        DeviceInfo.checkNotNull(sb2, "StringBuilder().apply(builderAction).toString()");
        return sb2;
    }
}
