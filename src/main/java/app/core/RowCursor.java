/*
 * Declares a forward cursor with length and position queries, plus a shared MediaDecoderAdapter
 * constant.
 */
package app.core;

public interface RowCursor {
    MediaDecoderAdapter DEFAULT = new MediaDecoderAdapter(22);

    boolean next();

    long getLength();

    long getPosition();
}
