package app.core;

import android.os.Bundle;

/**
 * Takes rich content (an image, a GIF...) that a keyboard commits to an editor: inputContentInfo
 * is the content (UnhandledKeyListener kind 12), flags bit 1 asks for read permission on its URI.
 * Returns whether the content was taken.
 */
public interface CommitContentListener {
    boolean performReceiveContent(UnhandledKeyListener inputContentInfo, int flags, Bundle opts);
}
