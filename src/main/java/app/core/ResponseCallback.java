/*
 * Declares a one-method callback type that receives a string response.
 */
package app.core;

public interface ResponseCallback {
    void onResponse(String response);
}
