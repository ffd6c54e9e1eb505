/*
 * Declares one no-argument method and two methods mapping ds2 to ti2.
 */
package o;

import java.util.Map;

public interface td2 {
   void a();

   ti2 b(ds2 input, Map params);

   ti2 c(ds2 input);
}
