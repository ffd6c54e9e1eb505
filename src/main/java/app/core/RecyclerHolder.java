package app.core;

/**
 * The adapter of one row's cards, knowing the row holder it fills: a card click (ClickHandler3
 * action 2) is reported to that row's click listener.
 */
public final class RecyclerHolder {
    public RowHolder presenter;
}
