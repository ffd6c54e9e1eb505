package app.core;

/**
 * 以 {@link ApiException} 作为原因的抽象异常基类。
 */
public abstract class AbstractWrapperException extends Exception {

    /**
     * @param cause 被包装的异常
     */
    public AbstractWrapperException(ApiException cause) {
        // The cause can only be an ApiException.
        super(cause);
    }

    public AbstractWrapperException(String message, Throwable cause) {
        super(message, cause);
    }
}
