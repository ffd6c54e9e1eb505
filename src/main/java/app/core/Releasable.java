/*
 * Single-method contract for objects that can be told to release what they hold.
 */
package app.core;

public interface Releasable {

	  void release();
	}
