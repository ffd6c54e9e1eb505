/*
 * A BaseConfig whose twelve constructor arguments are all null or false, giving an empty default.
 */
package app.core;

public final class DefaultSwipeConfig extends BaseConfig {

    protected DefaultSwipeConfig() {
        super(null, null, null, null
                , null, null, null, null
                , null, false, null, null);
    }

}
