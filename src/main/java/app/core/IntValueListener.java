/*
 * Declares a callback that receives one new integer value each time that value changes.
 */
package app.core;

public interface IntValueListener {
	void onValueChanged(int value);
}
