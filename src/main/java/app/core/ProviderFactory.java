/*
 * Creates one of three pool key providers, chosen by kind and given this factory: 0 gives a
 * PoolKey, 1 an ArrayPoolKey, and anything else a BitmapPoolKey.
 */
package app.core;

public final class ProviderFactory extends BaseExtraRecord {

    public final int kind;

    public ProviderFactory(int i) {
        super(5);
        this.kind = i;
    }

    @Override
    public Provider create() {
        switch (this.kind) {
            case 0:
                return new PoolKey(this);
            case 1:
                return new ArrayPoolKey(this);
            default:
                return new BitmapPoolKey(this);
        }
    }

}
