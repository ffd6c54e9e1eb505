/*
 * Final BaseFragment3 subclass whose protected constructor passes null to its superclass.
 */
package app.core;

public final class EmptyBaseFragment extends BaseFragment3 {

    protected EmptyBaseFragment() {
        super(null);
    }
}
