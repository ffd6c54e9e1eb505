package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Parsed header of a GIF: its frame count and one GifFrameInfo per frame.
 */
public final class GifHeader {
    public int frameCount;
    public final List frames = new ArrayList();
}
