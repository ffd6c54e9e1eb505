package app.core;

/** The section a graph of routes starts from. */
public class SourceSectionItem extends SectionItem {
  public SourceSectionItem(String name) {
    super(name);
  }
}
