/*
 * A base view holder helper that keeps a reference to its owner.
 */
package app.core;

public final class ViewHolderHelper extends BaseViewHolderHelper {

    public final HelperOwner owner;

    public ViewHolderHelper(HelperOwner owner) {
        this.owner = owner;
    }
}
