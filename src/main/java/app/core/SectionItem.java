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
