/*
 * Per-thread value factory whose initialValue depends on the mode given to the constructor. Mode 0
 * gives each thread a StringBuilder starting with "Picasso-", mode 1 an empty StringBuilder, and
 * any other mode a SimpleDateFormat for the pattern shown below. Each thread gets its own copy, so
 * callers can use the builder or formatter without locking.
 */
package app.core;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;


public final class ThreadLocalFactory extends ThreadLocal {
    public final int mode;
    public ThreadLocalFactory(int i) {
        super();
        this.mode = i;
    }

    @Override
    public final Object initialValue() {
        switch(mode){
            case 0:
                StringBuilder sb;
                switch (this.mode) {
                    case 0:
                        sb = new StringBuilder("Picasso-");
                        break;
                    default:
                        sb = new StringBuilder();
                }
                return sb;

            case 1:
                StringBuilder sb2;
                switch (this.mode) {
                    case 0:
                        sb2 = new StringBuilder("Picasso-");
                        break;
                    default:
                        sb2 = new StringBuilder();
                }
                return sb2;

            default:
                DateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                // With lenient parsing off, out-of-range fields such as day 32 are rejected
                // instead of rolling over. UTC and Locale.US keep the output the same on every
                // device.
                sdf.setLenient(false);
                sdf.setTimeZone(Util.UTC);
                return sdf;
        }
    }
}
