package app.core;

/**
 * A category (or, with a "+" prefix, a category group) as listed for rearranging: its name and place number.
 */
public class Category3 {

    public final String name;
    /** Its place number in the rearranged list. */
    public int num;

    public Category3(String name) {
        this.name = name;
    }
}
