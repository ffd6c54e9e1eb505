/*
 * Callback contract for reporting when an action starts, stops and finishes.
 */
package app.core;

public interface ActionListener {
   void onStarted();

   void onStopped();

   void onFinished();
}
