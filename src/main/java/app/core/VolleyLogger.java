/*
 * Formats log messages under the "Volley" tag and prefixes each with the current thread id and the
 * Class.method of the first stack frame outside this class. debug and error always log. verbose
 * logs only when the tag is loggable at VERBOSE, which is checked once when the class loads.
 */
package app.core;

import android.util.Log;

import java.util.Locale;

public abstract class VolleyLogger
{
  /**
   * Read once at class load, so later changes to the tag's log level are not seen.
   */
  public static final boolean debugEnabled = Log.isLoggable("Volley", Log.VERBOSE);
  public static final String ownClassName = VolleyLogger.class.getName();

  public static String buildMessage(String paramString, Object... paramArrayOfObject)
  {
    // Locale.US keeps number formatting independent of the device locale.
    String str1 = String.format(Locale.US, paramString, paramArrayOfObject);
    StackTraceElement[] arrayOfStackTraceElement = new Throwable().fillInStackTrace().getStackTrace();
    // Starts at 2 to pass over buildMessage and the logging method that called it. The loop skips
    // any further frames of this class.
    int i = 2;
    String str2 = "<unknown>";
    // Skip this class's own frames to find the calling class and method
    while (true)
    {
      if (i >= arrayOfStackTraceElement.length)
        return String.format(Locale.US, "[%d] %s: %s", new Object[] { Long.valueOf(Thread.currentThread().getId()), str2, str1 });
      if (!arrayOfStackTraceElement[i].getClassName().equals(ownClassName))
      {
        String str3 = arrayOfStackTraceElement[i].getClassName();
        // Strips the package and any outer-class prefix: class com.example.Net$Worker with method
        // run gives "Worker.run".
        String str4 = str3.substring(1 + str3.lastIndexOf('.'));
        str2 = str4.substring(1 + str4.lastIndexOf('$')) + "." + arrayOfStackTraceElement[i].getMethodName();
        return String.format(Locale.US, "[%d] %s: %s", new Object[] { Long.valueOf(Thread.currentThread().getId()), str2, str1 });
      }
      i++;
    }
  }

  public static void debug(String paramString, Object... paramArrayOfObject)
  {
    Log.d("Volley", buildMessage(paramString, paramArrayOfObject));
  }

  public static void error(String paramString, Object... paramArrayOfObject)
  {
    Log.e("Volley", buildMessage(paramString, paramArrayOfObject));
  }

  public static void verbose(String paramString, Object... paramArrayOfObject)
  {
    if (debugEnabled)
      Log.v("Volley", buildMessage(paramString, paramArrayOfObject));
  }
}
