/*
 * Wraps a YUV frame in an ImageBuffer together with a left/top offset into that frame. It holds
 * optional rotation, mirroring and crop settings for the image.
 */
package app.core;

import android.graphics.Rect;

public final class CropLuminanceSource {

  public final ImageBuffer source;
  public final int left;
  public final int top;

  public boolean rotated;
  public int rotation;
  public boolean mirrored;
  public Rect cropRect;


  public CropLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight, int dataLeft, int dataTop) {

    this.source = new ImageBuffer(yuvData, dataWidth, dataHeight);
    this.left = dataLeft;
    this.top = dataTop;
    // The buffer must hold at least width × height bytes. For example, a 640×480 frame needs
    // 307200 bytes, and a shorter array throws.
    if (dataWidth * dataHeight > yuvData.length) {
      throw new IllegalArgumentException("Image data does not match the resolution. "
          + dataWidth + 'x' + dataHeight + " > " + yuvData.length);
    }

  }

}
