/*
 * Holds two mutable raw-typed lists, created empty with each instance.
 */
package app.core;

import java.util.ArrayList;

public final class PersonLists {
    public final ArrayList firstList = new ArrayList<>();
    public final ArrayList secondList = new ArrayList<>();
}
