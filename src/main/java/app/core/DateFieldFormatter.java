/*
 * Turns an 84-size ByteWriter source into text: a header, one numeric field, then an optional
 * packed date after a parenthesised label. The two hooks split a value into a low part below
 * 100000 and a group written in parentheses after the prefix.
 */
package app.core;

public final class DateFieldFormatter extends FieldFormatter {
    public final String label;
    public final String prefix;

    public DateFieldFormatter(ByteWriter byteWriter, String prefix, String label) {
        super(byteWriter);
        this.label = label;
        this.prefix = prefix;
    }

    @Override // app.core.FieldFormatter
    public final int extractValue(int value) {
        return value % 100000;
    }

    @Override // app.core.FieldFormatter
    public final void appendGroup(int value, StringBuilder sb) {
        sb.append('(');
        sb.append(this.prefix);
        sb.append(value / 100000);
        sb.append(')');
    }

    @Override // app.core.FieldFormatter
    public final String format() throws NotFoundException {
        if (((ByteWriter) this.source).size != 84) {
            throw NotFoundException.INSTANCE;
        }
        StringBuilder sb = new StringBuilder();
        appendHeader(8, sb);
        appendField(sb, 48, 20);
        int encoded = ((BitDecoder) this.decoder).readInt(68, 16);
        // 38400 marks an absent date; otherwise the value packs year, month and day
        if (encoded != 38400) {
            sb.append('(');
            sb.append(this.label);
            sb.append(')');
            // For example, 1234 gives day 18 and rest 38, so month is 3 and year is 3, appended as
            // 030318. Padding adds only one zero, so years of 100 or more print unpadded.
            int day = encoded % 32;
            int rest = encoded / 32;
            int month = (rest % 12) + 1;
            int year = rest / 12;
            if (year / 10 == 0) {
                sb.append('0');
            }
            sb.append(year);
            if (month / 10 == 0) {
                sb.append('0');
            }
            sb.append(month);
            if (day / 10 == 0) {
                sb.append('0');
            }
            sb.append(day);
        }
        return sb.toString();
    }
}
