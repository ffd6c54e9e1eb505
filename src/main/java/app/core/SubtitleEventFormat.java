/*
 * Turns one subtitle Format line into the column positions of start, end, style and text, plus the
 * total column count. Start, end and text are required, while style may be absent.
 */
package app.core;

import android.text.TextUtils;

/**
 * Column positions read from a subtitle "Format:" line.
 */
public final class SubtitleEventFormat {
  private static final String FORMAT_LINE_PREFIX = "Format:";

  public final int fieldCount;
  public final int startIndex;
  public final int endIndex;
  public final int styleIndex;
  public final int textIndex;
  public SubtitleEventFormat(
      int startIndex, int endIndex, int styleIndex, int textIndex, int formatFieldCount) {
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.styleIndex = styleIndex;
    this.textIndex = textIndex;
    this.fieldCount = formatFieldCount;
  }

  /** Returns null when the start, end or text column is missing. */
  public static SubtitleEventFormat parse(String formatLine) {
    // The prefix check is case-sensitive, so a line that does not begin with exactly "Format:"
    // fails checkArgument.
    Assertions.checkArgument(formatLine.startsWith(FORMAT_LINE_PREFIX));
    // Names are split on commas, then trimmed and lowercased. For example, "Format: Layer, Start,
    // End, Style, Text" gives start 1, end 2, style 3, text 4 and five fields; a repeated name
    // keeps its last position.
    String[] fieldNames = TextUtils.split(formatLine.substring(FORMAT_LINE_PREFIX.length()), ",");
    int start = -1;
    int end = -1;
    // len holds the style column and stays -1 when there is none, which parse still accepts.
    int len = -1;
    int text = -1;
    for (int i = 0; i < fieldNames.length; i++) {
      String elem = NetworkUtils.toLowerCase(fieldNames[i].trim());
      switch (elem) {
        case "start":
          start = i;
          break;
        case "end":
          end = i;
          break;
        case "style":
          len = i;
          break;
        case "text":
          text = i;
          break;
        default:
          break;
      }
    }
    if (start == -1 || end == -1 || text == -1) {
      return null;
    }
    return new SubtitleEventFormat(start, end, len, text, fieldNames.length);
  }
}
