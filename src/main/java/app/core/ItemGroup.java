package app.core;

/** A group of items; ArrayBackedGroup keeps its items in an array. */
public interface ItemGroup {
}
