/*
 * Describes a Boolean accessibility property of a view read through ViewAccessibility: type 0
 * reads screen-reader focusability, and any other type reads the heading flag.
 */
package app.core;

import android.view.View;

public final class BooleanViewAttribute extends ViewAttribute {
	public final int type;
	public BooleanViewAttribute(int id,int type) {
		super(id, Boolean.class, 0, 28);
		 this.type=type;
		
		
	}
	public Boolean readFlag(View view) {
		switch (type) {
		case 0:
			return ViewAccessibility.isScreenReaderFocusable(view);

		default:
			return ViewAccessibility.isAccessibilityHeading(view);
		}
		
	}

	/**
	 * Unlike the two-argument form, this registers CharSequence as the value class and takes the
	 * change type and minimum SDK from the caller.
	 */
	public BooleanViewAttribute(int id, int changeType, int minSdk, int type) {
		super(id, CharSequence.class, changeType, minSdk);
		this.type = type;
	}

}
