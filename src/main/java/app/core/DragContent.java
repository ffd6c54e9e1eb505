/*
 * Read-only accessors for dragged content: clip, flags, ContentInfo and source type.
 */
package app.core;

import android.content.ClipData;
import android.view.ContentInfo;

public interface DragContent {
    ClipData getClip();

    int getFlags();

    ContentInfo getContentInfo();

    int getSourceType();
}
