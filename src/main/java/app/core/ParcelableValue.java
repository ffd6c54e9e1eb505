/*
 * Marker interface that narrows Parcelable and adds no methods.
 */
package app.core;

import android.os.Parcelable;

public interface ParcelableValue extends Parcelable {}
