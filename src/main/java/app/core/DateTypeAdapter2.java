/*
 * Converts between Date values and JSON strings. Reading tries three formats in turn: the default
 * locale's medium date-time style, then the US medium style, then a UTC pattern with a literal Z.
 * Writing always emits the US medium style, so the US parser accepts the adapter's own output if
 * the local one rejects it. Both directions lock on the adapter because the shared DateFormat
 * instances keep mutable state.
 */
package app.core;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateTypeAdapter2 extends TypeAdapter {
    public static final AdapterFactory FACTORY = new AdapterFactory(1);

    /**
     * Style 2 is DateFormat.MEDIUM for both date and time, in the device's default locale; this
     * format is tried first when reading.
     */
    public final DateFormat localDateTimeFormat = DateFormat.getDateTimeInstance(2, 2);

    public final DateFormat dateTimeFormat = DateFormat.getDateTimeInstance(2, 2, Locale.US);

    /**
     * The Z is a quoted literal, not a zone pattern, so the text is read as UTC only because the
     * constructor sets that zone.
     */
    public final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);

    public DateTypeAdapter2() {
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public final Object read(JsonReader jsonReader) {
        Date date;

        // 9 marks a JSON null token
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            date = null;
        } else {

            String nextString = jsonReader.nextString();

            synchronized (this) {

                try {
                    date = localDateTimeFormat.parse(nextString);
                } catch (ParseException e) {
                    try {
                        date = dateTimeFormat.parse(nextString);
                    } catch (ParseException e2) {
                        try {
                            date = isoFormat.parse(nextString);
                        } catch (ParseException e3) {

                            // Reached only when all three parsers reject the text; the exception
                            // carries the raw string and only the UTC parser's error.
                            throw new DateParseException(nextString,
                                    e3);
                        }
                    }
                }
            }
        }
        return date;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        Date date = (Date) value;
        synchronized (this) {

            // A null Date is written as a JSON null, which read turns back into null through its
            // null-token branch.
            if (date == null) {
                jsonWriter.nullValue();
            } else {

                jsonWriter.value(dateTimeFormat.format(date));
            }
        }
    }
}
