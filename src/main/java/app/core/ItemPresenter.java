package app.core;

/**
 * A presenter that a SourceProvider hands out for the items of a list adapter (ItemListAdapter2).
 * Its users only pass it around; they call none of its members.
 */
public abstract class ItemPresenter {
}
