/*
 * Immutable subtitle cue holding either text or a bitmap, along with alignment, line, position,
 * size, window colour, vertical type and shear values. The constructor rejects a cue that has
 * neither text nor a bitmap and stores the text in an immutable form. equals and hashCode cover
 * all 17 fields, and the 17 FIELD_ keys come from Util.keyForField with indices 0 to 16.
 */
package app.core;

import android.graphics.Bitmap;
import android.text.Layout;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;

import java.util.Arrays;

/** Contains information about a specific cue, including textual lines and formatting. */
public final class SubtitleCue implements Bundleable {

  /**
   * Each key is derived from its index alone, so the number passed to keyForField fixes the key,
   * not the constant's name or its position in this class.
   */
  public static final String FIELD_TEXT = Util.keyForField(0);
  public static final String FIELD_TEXT_ALIGNMENT = Util.keyForField(1);
  public static final String FIELD_MULTI_ROW_ALIGNMENT = Util.keyForField(2);
  public static final String FIELD_BITMAP = Util.keyForField(3);
  public static final String FIELD_LINE = Util.keyForField(4);
  public static final String FIELD_LINE_TYPE = Util.keyForField(5);
  public static final String FIELD_LINE_ANCHOR = Util.keyForField(6);
  public static final String FIELD_POSITION = Util.keyForField(7);
  public static final String FIELD_POSITION_ANCHOR = Util.keyForField(8);
  public static final String FIELD_TEXT_SIZE_TYPE = Util.keyForField(9);
  public static final String FIELD_TEXT_SIZE = Util.keyForField(10);
  public static final String FIELD_UNIT = Util.keyForField(11);
  public static final String FIELD_BITMAP_HEIGHT = Util.keyForField(12);
  public static final String FIELD_WINDOW_COLOR = Util.keyForField(13);
  public static final String FIELD_WINDOW_COLOR_SET = Util.keyForField(14);
  public static final String FIELD_VERTICAL_TYPE = Util.keyForField(15);
  public static final String FIELD_SHEAR_DEGREES = Util.keyForField(16);

  /** Empty cue, with no text nor formatting. */
  public static final SubtitleCue EMPTY =
      new SubtitleCue(
          /* text= */ "",
          /* textAlignment= */ null,
          /* multiRowAlignment= */ null,
          /* bitmap= */ null,
          /* line= */ -3.4028235E38f,
          /* lineType= */ Integer.MIN_VALUE,
          /* lineAnchor= */ Integer.MIN_VALUE,
          /* position= */ -3.4028235E38f,
          /* positionAnchor= */ Integer.MIN_VALUE,
          /* textSizeType= */ Integer.MIN_VALUE,
          /* textSize= */ -3.4028235E38f,
          /* size= */ -3.4028235E38f,
          /* bitmapHeight= */ -3.4028235E38f,
          /* windowColorSet= */ false,
          /* windowColor= */ -16777216,
          /* verticalType= */ Integer.MIN_VALUE,
          /* shearDegrees= */ 0f);

    /** The cue text, or {@code null} if this cue only has a bitmap. */
  public final CharSequence text;

  /**
   * Compared by reference in equals; EMPTY leaves both alignments null.
   */
  public final Layout.Alignment textAlignment;

  public final Layout.Alignment multiRowAlignment;

    /** The cue image, or {@code null} if this cue only has text. */
  public final Bitmap bitmap;

  /**
   * The float layout values are stored without range checks; EMPTY sets line, position, size,
   * textSize and bitmapHeight to -3.4028235E38f and shearDegrees to 0.
   */
  public final float line;

  /**
   * EMPTY sets lineType, lineAnchor, positionAnchor, textSizeType and verticalType to
   * Integer.MIN_VALUE.
   */
  public final int lineType;

  public final int lineAnchor;

  public final float position;

  public final int positionAnchor;

  public final float size;

  public final float bitmapHeight;

  /**
   * Kept separate from windowColor; EMPTY pairs false here with windowColor -16777216, and equals
   * compares the two fields independently.
   */
  public final boolean windowColorSet;

  public final int windowColor;

  public final int textSizeType;

  public final float textSize;

  public final int verticalType;

  public final float shearDegrees;

  /** Creates a cue constructor with all the parameters required. */
  public SubtitleCue(
      CharSequence text,
      Layout.Alignment textAlignment,
      Layout.Alignment multiRowAlignment,
      Bitmap bitmap,
      float line,
      int lineType,
      int lineAnchor,
      float position,
      int positionAnchor,
      int textSizeType,
      float textSize,
      float size,
      float bitmapHeight,
      boolean windowColorSet,
      int windowColor,
      int verticalType,
      float shearDegrees) {
    // A cue without text needs a bitmap, a cue with text must not have one.
    if (text == null) {
      // When text is null, a null bitmap fails here with NullPointerException, so a cue without
      // text always carries a bitmap.
      bitmap.getClass();
    } else {
      Assertions.checkArgument(bitmap == null);
    }
    if (text instanceof Spanned) {
      // Spanned input goes through SpannedString.valueOf so its spans are kept in an immutable
      // SpannedString; any other CharSequence is reduced to a plain String.
      this.text = SpannedString.valueOf(text);
    } else if (text != null) {
      this.text = text.toString();
    } else {
      this.text = null;
    }
    // The signature lists textSizeType and textSize before size, unlike the field order, so
    // positional callers must follow the parameter list, as EMPTY does.
    this.textAlignment = textAlignment;
    this.multiRowAlignment = multiRowAlignment;
    this.bitmap = bitmap;
    this.line = line;
    this.lineType = lineType;
    this.lineAnchor = lineAnchor;
    this.position = position;
    this.positionAnchor = positionAnchor;
    this.size = size;
    this.bitmapHeight = bitmapHeight;
    this.windowColorSet = windowColorSet;
    this.windowColor = windowColor;
    this.textSizeType = textSizeType;
    this.textSize = textSize;
    this.verticalType = verticalType;
    this.shearDegrees = shearDegrees;
  }




  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    SubtitleCue other = (SubtitleCue) obj;
    // Text is compared character by character through TextUtils.equals, bitmaps by content through
    // Bitmap.sameAs, and every numeric field with ==.
    return TextUtils.equals(text, other.text)
        && textAlignment == other.textAlignment
        && multiRowAlignment == other.multiRowAlignment
        && (bitmap != null
            ? other.bitmap != null && bitmap.sameAs(other.bitmap)
            : other.bitmap == null)
        && line == other.line
        && lineType == other.lineType
        && lineAnchor == other.lineAnchor
        && position == other.position
        && positionAnchor == other.positionAnchor
        && size == other.size
        && bitmapHeight == other.bitmapHeight
        && windowColorSet == other.windowColorSet
        && windowColor == other.windowColor
        && textSizeType == other.textSizeType
        && textSize == other.textSize
        && verticalType == other.verticalType
        && shearDegrees == other.shearDegrees
        ;
  }

  @Override
  public int hashCode() {
    // Hashes the same 17 fields that equals compares, boxed in that order into an array for
    // Arrays.hashCode.
    return Arrays.hashCode(
        new Object[] {
          text,
          textAlignment,
          multiRowAlignment,
          bitmap,
          line,
          lineType,
          lineAnchor,
          position,
          positionAnchor,
          size,
          bitmapHeight,
          windowColorSet,
          windowColor,
          textSizeType,
          textSize,
          verticalType,
          shearDegrees,
        });
  }

  /**
   * Constructed with 17, the same count as the FIELD_ keys.
   */
  public static final MultiModeFactory BUNDLER = new MultiModeFactory(17);
}
