/*
 * Builds a base extra record whose constructor argument is always 9.
 */
package app.core;

public final class FixedNineTarget
        extends BaseExtraRecord
{

    public FixedNineTarget()
    {
        super(9);
    }
}
