/*
 * ApiException subclass that passes its message along with the fixed arguments null, false and 1.
 */
package app.core;

public final class ApiRequest4 extends ApiException {
    public ApiRequest4(String message) {
        super(message, null, false, 1);
    }
}
