/*
 * Wraps a ParseException as a LocalizedException, keeping it as the cause.
 */
package app.core;

import java.text.ParseException;

public final class DateParseException extends LocalizedException {
   public DateParseException(String message, ParseException cause) {
      super(message, cause);
   }
}
