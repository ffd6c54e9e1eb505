/*
 * Extra record that carries an enabled flag, given at construction and reported through isEnabled.
 */
package app.core;

public final class EnabledExtraRecord extends BaseExtraRecord {
    public final boolean enabled;

    public EnabledExtraRecord(Base64Alphabets base64Alphabets, boolean enabled) {
        super(base64Alphabets);
        this.enabled = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
}
