package app.core;

/**
 * A category (or, with a "+" prefix, a category group) as listed for rearranging; only its name.
 */
public final class Category3 {

    public final String name;

    public Category3(String name) {
        this.name = name;
    }
}
