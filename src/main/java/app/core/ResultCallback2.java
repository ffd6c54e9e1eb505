/*
 * Callback interface that receives one DataResponse through onResult.
 */
package app.core;

public interface ResultCallback2 {
    void onResult(DataResponse dataResponse);
}
