/*
 * Joins two keys into one cache key; the digest, equality and hash each combine sourceKey first
 * and signature second, so two composite keys match only when both parts match in the same
 * positions.
 */
package app.core;

import java.security.MessageDigest;

public final class CompositeKey implements Key {

	public final Key sourceKey;

	public final Key signature;

	public CompositeKey(Key height, Key rendererParams) {
		sourceKey = height;
		signature = rendererParams;
	}

	@Override
	public final void updateDigest(MessageDigest messageDigest) {
		sourceKey.updateDigest(messageDigest);
		signature.updateDigest(messageDigest);
	}

	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof CompositeKey)) {
			return false;
		}
		CompositeKey compositeKey = (CompositeKey) obj;
		if (sourceKey.equals(compositeKey.sourceKey) && signature.equals(compositeKey.signature)) {
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// For part hashes 2 and 5 this gives 31 * 2 + 5 = 67, and swapping the parts gives 31 * 5
		// + 2 = 160.
		return (31 * sourceKey.hashCode()) + signature.hashCode();
	}

	@Override
	public final String toString() {
		return "DataCacheKey{sourceKey=" + sourceKey + ", signature=" + signature + '}';
	}
}
