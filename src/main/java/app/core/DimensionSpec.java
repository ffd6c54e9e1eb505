/*
 * Value object holding five integer settings that are compared and hashed field by field. It has
 * bundle keys for positions 0 to 4 and a CaptureSettings built lazily from this instance.
 */
package app.core;

public final class DimensionSpec implements Bundleable {

	/**
	 * colorSpace 0, colorRange 0, colorTransfer 1, flags 1, bitDepth 0.
	 */
	public static final DimensionSpec DEFAULT = new DimensionSpec(0, 0, 1, 1, 0);

	public final int colorSpace;

	public final int colorRange;

	public final int colorTransfer;

	public final int flags;

	public final int bitDepth;

	public CaptureSettings cachedBuilder;

	public DimensionSpec(int colorSpace, int colorRange, int colorTransfer,
			int colorData, int bitDepth) {
		this.colorSpace = colorSpace;
		this.colorRange = colorRange;
		this.colorTransfer = colorTransfer;
		// The colorData argument is stored as flags and is keyed by FIELD_COLOR_DATA.
		this.flags = colorData;
		this.bitDepth = bitDepth;
	}

	public CaptureSettings getCachedBuilder() {
		// Built on the first call and returned unchanged by later calls.
		if (cachedBuilder == null) {
			cachedBuilder = new CaptureSettings(this);
		}
		return cachedBuilder;
	}

		@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Exact class comparison, so only another DimensionSpec can be equal; cachedBuilder takes
		// no part in equality.
		if (obj == null || DimensionSpec.class != obj.getClass()) {
			return false;
		}
		DimensionSpec other = (DimensionSpec) obj;
		return colorSpace == other.colorSpace
				&& colorRange == other.colorRange
				&& colorTransfer == other.colorTransfer
				&& flags == other.flags
				&& bitDepth == other.bitDepth;
	}

	@Override
	public int hashCode() {
		// Hashes the same five fields that equals compares, so equal specs share a hash; for
		// DEFAULT, 17 → 527 → 16337 → 506448 → 15699889 → 486696559.
		int result = 17;
		result = 31 * result + colorSpace;
		result = 31 * result + colorRange;
		result = 31 * result + colorTransfer;
		result = 31 * result + flags;
		result = 31 * result + bitDepth;
		return result;
	}

	/**
	 * Keys for the five fields, derived from their positions 0 through 4 by Util.toBundleKey.
	 */
	public static final String FIELD_COLOR_SPACE = Util.toBundleKey(0);
	public static final String FIELD_COLOR_RANGE = Util.toBundleKey(1);
	public static final String FIELD_COLOR_TRANSFER = Util.toBundleKey(2);
	public static final String FIELD_COLOR_DATA = Util.toBundleKey(3);
	public static final String FIELD_BIT_DEPTH = Util.toBundleKey(4);

}
