/*
 * Checked exception for a failed API call; it carries either a wrapped cause or a NetworkResponse
 * reason, never both.
 */
package app.core;

public class ApiError extends Exception {

    public final NetworkResponse reason;

    public ApiError(){
        super();
        this.reason = null;
    }

    public ApiError(Exception ex) {
        super(ex);
        this.reason = null;
    }

    public ApiError(NetworkResponse reason){
        this.reason = reason;
    }
}
