/*
 * Contract for computing an int index from a character sequence and start offset.
 */
package app.core;

public interface TextIndexer {
  int indexOf(
      CharSequence text, int start);
}
