/*
 * Background task whose work step only casts its parameters and returns an empty string; the mode
 * chosen at construction picks the expected parameter type.
 */
package app.core;

import android.os.AsyncTask;

public final class AsyncJob extends AsyncTask {

    public final int mode;

    public AsyncJob(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Mode 0 needs a String[] and any other mode an Integer[]; any other array type makes the
        // cast throw ClassCastException.
        switch (this.mode) {
            case 0: {
                final String[] strings = (String[]) params;
                return "";
            }
            default: {
                final Integer[] array = (Integer[]) params;
                return "";
            }
        }
    }
}
