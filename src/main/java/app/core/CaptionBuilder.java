/*
 * Accumulates caption text one row at a time. Characters go into a buffer capped at 32, style
 * changes are recorded as slots keyed by buffer position, and finished rows wait in lines.
 * buildStyledText turns the buffer and its slots into Android spans. buildCue joins the stored
 * rows with that styled row, clips each to the width left after the indent, and derives the
 * horizontal position, anchor and line number of a SubtitleCue.
 */
package app.core;

import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;

public final class CaptionBuilder {
   public final StringBuilder buffer;
   /**
    * column plus indentOffset is the indent in buildCue, which shrinks the 32-character width left
    * for text.
    */
   public int column;
   public int columns;
   public int indentOffset;
   /**
    * Completed rows as CharSequence; buildCue puts each on its own line ahead of the styled
    * buffer.
    */
   public final ArrayList lines;
   /**
    * Checked against 1 and 2 in buildCue: mode 2 allows centered or end-anchored placement, and
    * mode 1 derives the cue line from columns.
    */
   public int mode;
   /**
    * Slot entries where start holds a style code, length the buffer position it applies from, and
    * flagged the underline state; deleteLast and buildStyledText read them in list order as
    * ascending positions.
    */
   public final ArrayList pendingStyles;
   /**
    * Starts at 15; buildCue turns rows above 7 into negative lines counted from the bottom, so row
    * 15 gives line -2.
    */
   public int row;

   public CaptionBuilder(int mode, int columns) {
      this.pendingStyles = new ArrayList();
      this.lines = new ArrayList();
      this.buffer = new StringBuilder();
      this.mode = mode;
      this.pendingStyles.clear();
      this.lines.clear();
      this.buffer.setLength(0);
      this.row = 15;
      this.column = 0;
      this.indentOffset = 0;
      this.columns = columns;
   }

   /**
    * Characters past the 32nd are dropped without wrapping.
    */
   public final void appendChar(char ch) {
      if (this.buffer.length() < 32) {
         this.buffer.append(ch);
      }

   }

   /**
    * Does nothing on an empty buffer. Slots are walked from the end and stop at the first one not
    * at the old end, so with length 5 and slots at 3, 5 and 5 the last two become 4 and the slot
    * at 3 is left alone.
    */
   public final void deleteLast() {
      int length = this.buffer.length();
      if (length > 0) {
         this.buffer.delete(length - 1, length);

         // Pull back style markers that sat at the removed end position
         for (int index = this.pendingStyles.size() - 1; index >= 0; --index) {
            Slot slot = (Slot) this.pendingStyles.get(index);
            if (slot.length != length) {
               return;
            }
            slot.length--;
         }
      }

   }

   /**
    * Returns null when there are no stored rows and no buffered text. Passing Integer.MIN_VALUE as
    * positionAnchor lets the method choose. In mode 2, a block whose indent and trailing space
    * differ by less than 3, or that overflows, gets anchor 1 at position 0.5, and one sitting
    * right of center gets anchor 2. Every other case gets anchor 0.
    */
   public final SubtitleCue buildCue(int positionAnchor) {
      int indent = this.column + this.indentOffset;
      int maxLength = 32 - indent;
      SpannableStringBuilder text = new SpannableStringBuilder();

      for (int index = 0; index < this.lines.size(); ++index) {
         CharSequence rowText = (CharSequence) this.lines.get(index);
         CharSequence clipped = rowText;
         if (rowText.length() > maxLength) {
            clipped = rowText.subSequence(0, maxLength);
         }

         text.append(clipped);
         text.append('\n');
      }

      SpannableString styled = this.buildStyledText();
      CharSequence clippedStyled = styled;
      if (styled.length() > maxLength) {
         clippedStyled = styled.subSequence(0, maxLength);
      }

      text.append(clippedStyled);
      if (text.length() == 0) {
         return null;
      } else {
         // Newlines count toward text length, so spare is the unused width of the whole block and
         // offset compares the left indent with that trailing space.
         int spare = maxLength - text.length();
         int offset = indent - spare;
         if (positionAnchor == Integer.MIN_VALUE) {
            if (this.mode == 2 && (Math.abs(offset) < 3 || spare < 0)) {
               positionAnchor = 1;
            } else if (this.mode == 2 && offset > 0) {
               positionAnchor = 2;
            } else {
               positionAnchor = 0;
            }
         }

         float position;
         if (positionAnchor != 1) {
            if (positionAnchor == 2) {
               // End anchoring measures from the right edge. With indent 20 and one 10-character
               // row, maxLength is 12, spare is 2 and offset is 18, so indent becomes 30 and
               // position is 30/32*0.8+0.1 = 0.85.
               indent = 32 - spare;
            }

            // Maps the column range 0..32 into 0.1..0.9 of the cue width; indent 4 gives 0.2.
            position = indent / 32.0F * 0.8F + 0.1F;
         } else {
            position = 0.5F;
         }

         int cueLine;
         // Mode 1 shifts the row by columns - 1 instead of using it as is.
         if (this.row > 7) {
            cueLine = this.row - 15 - 2;
         } else if (this.mode == 1) {
            cueLine = this.row - (this.columns - 1);
         } else {
            cueLine = this.row;
         }

         return new SubtitleCue(text, Layout.Alignment.ALIGN_NORMAL, null, null, cueLine, 1, Integer.MIN_VALUE, position, positionAnchor, Integer.MIN_VALUE, -3.4028235E38F, -3.4028235E38F, -3.4028235E38F, false, -16777216, Integer.MIN_VALUE, 0.0F);
      }
   }

   /**
    * Opens or closes underline, italic and color spans at each slot position. Spans use flag 33,
    * Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and StyleSpan(2) is Typeface.ITALIC.
    */
   public final SpannableString buildStyledText() {
      SpannableStringBuilder builder = new SpannableStringBuilder(this.buffer);
      int length = builder.length();
      int underlineStart = -1;
      int italicStart = -1;
      // -1 marks no color chosen yet; no span is written for a color of -1.
      int color = -1;
      int nextColor = -1;
      int colorStart = 0;
      boolean italic = false;

      int index = 0;
      while (index < this.pendingStyles.size()) {
         Slot slot = (Slot) this.pendingStyles.get(index);
         boolean underline = slot.flagged;
         int style = slot.start;
         // Style 8 keeps the previous attributes, 7 switches to italics, others select a color
         if (style != 8) {
            italic = style == 7;
            if (style != 7) {
               nextColor = ColorTable.COLORS[style];
            }
         }

         int position = slot.length;
         index++;
         // A slot followed by another at the same position, or sitting at the buffer end, only
         // updates italic and nextColor. The last slot at a position therefore decides the spans,
         // and a skipped slot's underline flag is not used.
         if (position == (index < this.pendingStyles.size() ? ((Slot) this.pendingStyles.get(index)).length : length)) {
            continue;
         }

         if (underlineStart != -1 && !underline) {
            builder.setSpan(new UnderlineSpan(), underlineStart, position, 33);
            underlineStart = -1;
         } else if (underlineStart == -1 && underline) {
            underlineStart = position;
         }

         if (italicStart != -1 && !italic) {
            builder.setSpan(new StyleSpan(2), italicStart, position, 33);
            italicStart = -1;
         } else if (italicStart == -1 && italic) {
            italicStart = position;
         }

         if (nextColor != color) {
            if (color != -1) {
               builder.setSpan(new ForegroundColorSpan(color), colorStart, position, 33);
            }

            color = nextColor;
            colorStart = position;
         }
      }

      // Spans still open reach the buffer end; one starting exactly at the end would be empty and
      // is skipped.
      if (underlineStart != -1 && underlineStart != length) {
         builder.setSpan(new UnderlineSpan(), underlineStart, length, 33);
      }

      if (italicStart != -1 && italicStart != length) {
         builder.setSpan(new StyleSpan(2), italicStart, length, 33);
      }

      if (colorStart != length && color != -1) {
         builder.setSpan(new ForegroundColorSpan(color), colorStart, length, 33);
      }

      return new SpannableString(builder);
   }

   public final boolean isEmpty() {
      return this.pendingStyles.isEmpty() && this.lines.isEmpty() && this.buffer.length() == 0;
   }
}
