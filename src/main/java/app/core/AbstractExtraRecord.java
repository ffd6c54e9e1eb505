/*
 * Abstract subclass of BaseExtraRecord that only forwards its message to the superclass.
 */
package app.core;

public abstract class AbstractExtraRecord extends BaseExtraRecord {
    public AbstractExtraRecord(String msg) {
        super(msg);
    }
}
