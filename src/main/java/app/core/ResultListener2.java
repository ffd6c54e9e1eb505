/*
 * Single-method callback taking a view holder, an object and an ItemEvent.
 */
package app.core;

public interface ResultListener2 {
  void dispatch(ViewHolder viewHolder, Object obj, ItemEvent itemEvent);
}
