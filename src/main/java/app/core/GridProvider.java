package app.core;

/**
 * The side of a leanback grid that creates, measures, places and removes its items by position
 * (UnhandledKeyListener on a LinearLayoutManager2: fillViewAt, getDecoratedChildSize,
 * onLayoutChild, alignItem...). The grid reaches them through the implementing class.
 */
public interface GridProvider {
}
