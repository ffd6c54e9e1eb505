/*
 * Pairs a MediaCodec.CryptoInfo with its own Pattern object, created with zero encrypt and zero
 * skip blocks.
 */
package app.core;

import android.media.MediaCodec;

public final class CryptoInfoHolder {

  public final MediaCodec.CryptoInfo cryptoInfo;
  public final MediaCodec.CryptoInfo.Pattern pattern;

  public CryptoInfoHolder(MediaCodec.CryptoInfo cryptoInfo) {
    this.cryptoInfo = cryptoInfo;
    pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
    return;
  }

}
