/*
 * Converts java.sql.Date values to and from "MMM d, yyyy" strings through one shared
 * SimpleDateFormat, guarding each use with synchronized since that formatter is not thread-safe.
 */
package app.core;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import app.core.h51;
import app.core.n51;
import app.core.z43;

public final class DateTypeAdapter extends z43 {
    public static final AdapterFactory FACTORY = new AdapterFactory(3);
    /**
     * Built from a pattern alone, so it uses the default locale and month names must match it.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public void b(n51 out, Object value) throws IOException {
            Date value2 = (Date) value;
            synchronized (this) {
                out.D(value2 == null ? null : format.format(value2));
            }
    }

    @Override
    public Object a(h51 in) {
        Date date;
        synchronized (this) {
            // When N reports 9 the token is consumed with J and null is returned; otherwise the
            // string from K is parsed, and a ParseException is rethrown as DateParseException with
            // the original as cause.
            if (in.N() == 9) {
                in.J();
                date = null;
            } else {
                try {
                    date = new Date(this.format.parse(in.K()).getTime());
                } catch (ParseException e) {
                    throw new DateParseException(e.getMessage(), e);
                }
            }
        }
        return date;
    }
}
