package app.core;

import java.util.ArrayList;

public class SectionItem {

	public final String name;
	public final boolean expandable;
	public final boolean visible;
	public ArrayList headers;
    public ArrayList footers;
	public int depth = 0;
	public int index = 0;
	/** 1 once the section is ready. */
	public int state = 0;
	/** Ready only when every incoming route is active; otherwise one active route is enough. */
	public boolean requiresAll = true;
	/** How many outgoing routes have been activated, and whether more than one may be. */
	public int activeCount = 0;
	public boolean allowMultiple = true;

	/**
	 * Defaults to not expandable and visible.
	 */
	public SectionItem(String eName) {
		this(eName, false, true);
	}

	public SectionItem(String eName, boolean eExpandable, boolean eVisible) {
		name = eName;
		expandable = eExpandable;
		visible = eVisible;
	}

    /**
     * Both lists are created lazily and stay null until the first add, so readers must allow for
     * null.
     */
    public final void addHeader(RoutePair view) {
        if (headers == null) {
            headers = new ArrayList<>();
        }
        headers.add(view);
    }

    public final void addFooter(RoutePair view) {
        if (footers == null) {
            footers = new ArrayList<>();
        }
        footers.add(view);
    }

    /**
     * Does nothing here. Subclasses may override it.
     */
    public void onUpdate() {

    }

	@Override
	public final String toString() {
		return "["+name+" "+depth+"]";
	}

}
