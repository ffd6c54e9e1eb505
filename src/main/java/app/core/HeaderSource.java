/*
 * Supplies request headers; a shared default header set is built once from a fresh HeaderBuilder.
 */
package app.core;

import java.util.Map;

public interface HeaderSource {
	DefaultHeaders defaults = createDefaults();
	
	 static DefaultHeaders createDefaults() {
		HeaderBuilder tmp = new HeaderBuilder();
		return new DefaultHeaders(tmp.headers);
	}

	Map getHeaders();
}
