/*
 * Collects cue settings and turns them into a CueBuilder, filling each unset value from the text
 * alignment code. Unset floats hold -Float.MAX_VALUE and unset anchors hold Integer.MIN_VALUE.
 * build derives the line, line anchor, layout alignment, position and size in that order, because
 * size depends on the derived line and anchor.
 */
package app.core;

import android.text.Layout;

public final class CueStyleBuilder {
    public CharSequence text;
    public long startTime = 0;
    public long endTime = 0;
    public int textAlignment = 2;
    public int lineType = 0;
    public int positionAnchor = 1;
    public int lineAnchor = Integer.MIN_VALUE;
    public int windowAnchor = Integer.MIN_VALUE;
    public float position = -3.4028235E38f;
    public float line = -3.4028235E38f;
    public float textSize = 1.0f;

    public final CueBuilder build() {
        float computedLine;
        int computedLineAnchor;
        Layout.Alignment alignment;
        float configuredLine = this.line;
        float computedPosition = -3.4028235E38f;
        if (configuredLine == -3.4028235E38f) {
            // An unset line becomes 0.0 for code 4, 1.0 for code 5 and 0.5 for every other code.
            switch (this.textAlignment) {
                case 1:
                case 2:
                case 3:
                default:
                    computedLine = 0.5f;
                    break;
                case 5:
                    computedLine = 1.0f;
                    break;
                case 4:
                    computedLine = 0.0f;
                    break;
            }
        } else {
            computedLine = configuredLine;
        }
        int configuredLineAnchor = this.lineAnchor;
        if (configuredLineAnchor == Integer.MIN_VALUE) {
            switch (this.textAlignment) {
                case 1:
                    computedLineAnchor = 0;
                    break;
                case 2:
                default:
                    computedLineAnchor = 1;
                    break;
                case 3:
                    computedLineAnchor = 2;
                    break;
                case 4:
                    computedLineAnchor = 0;
                    break;
                case 5:
                    computedLineAnchor = 2;
                    break;
            }
        } else {
            computedLineAnchor = configuredLineAnchor;
        }
        CueBuilder cue = new CueBuilder();
        switch (this.textAlignment) {
            case 1:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case 2:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case 3:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case 4:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case 5:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            // An unknown code is logged and leaves a null alignment, and build carries on.
            default:
                LogHelper.logWithValue("Unknown textAlignment: ", this.textAlignment, "WebvttCueParser");
                alignment = null;
                break;
        }
        cue.textAlignment = alignment;
        float configuredPosition = this.position;
        int anchor = this.positionAnchor;
        // With anchor 0, an out-of-range or unset position falls back to 1.0
        if ((configuredPosition != -3.4028235E38f && anchor == 0 && (configuredPosition < 0.0f || configuredPosition > 1.0f)) || (computedPosition = configuredPosition) == -3.4028235E38f) {
            // With any anchor other than 0, an unset position stays at -Float.MAX_VALUE. A set
            // position is kept as given, even outside 0..1, so 1.5 with anchor 1 remains 1.5.
            if (anchor == 0) {
                computedPosition = 1.0f;
            }
        }
        cue.position = computedPosition;
        cue.positionAnchor = anchor;
        cue.lineType = this.lineType;
        cue.line = computedLine;
        cue.lineAnchor = computedLineAnchor;
        float maxSize = this.textSize;
        switch (computedLineAnchor) {
            case 0:
                computedLine = 1.0f - computedLine;
                break;
            case 1:
                computedLine = computedLine <= 0.5f ? computedLine * 2.0f : (1.0f - computedLine) * 2.0f;
                break;
            case 2:
                break;
            default:
                // A configured lineAnchor outside 0..2 throws here, after the other cue fields
                // have been set.
                throw new IllegalStateException(String.valueOf(computedLineAnchor));
        }
        cue.size = Math.min(maxSize, computedLine);
        cue.windowAnchor = this.windowAnchor;
        // A null text leaves CueBuilder's own value in place.
        if (this.text != null) {
            cue.text = this.text;
        }
        return cue;
    }
}
