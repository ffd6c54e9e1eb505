package app.core;

/** A 4xx answer other than 401 and 403. */
public class qo extends RequestError {
    public qo(NetworkResponse response) {
        super(response);
    }
}
