/*
 * Pairs a source and a target SectionItem with at most one of a label or extras, each checked
 * non-null by its constructor, and renders them as a bracketed string.
 */
package app.core;

public final class RoutePair {
   /**
    * Starts at 0; nothing in this class changes it.
    */
   public int count = 0;
   public final RouteExtras extras;
   public final SectionItem source;
   public final SectionItem target;
   public final AppUtils label;

   @Override
   public final String toString() {
      String labelText;
      // The label's pattern is used first, then extras.value, then auto. Example: source A and
      // target B with neither give [A -> B <auto>].
      if (this.label != null) {
         labelText = this.label.dateFormatPattern;
      } else if (this.extras != null) {
         labelText = this.extras.value;
      } else {
         labelText = "auto";
      }

      return "[" + this.source.name + " -> " + this.target.name + " <" + labelText + ">]";
   }

   /**
    * Sets neither label nor extras, so toString prints auto.
    */
   public RoutePair(SourceSectionItem source, SectionItem target) {
      this.source = source;
      this.target = target;
      this.label = null;
      this.extras = null;
   }

   public RoutePair(SectionItem source, SectionItem target, AppUtils label) {
      if (label == null) {
         throw new IllegalArgumentException();
      } else {
         this.source = source;
         this.target = target;
         this.label = label;
         this.extras = null;
      }
   }

   public RoutePair(SectionItem source, SectionItem target, RouteExtras extras) {
      if (extras == null) {
         throw new IllegalArgumentException();
      } else {
         this.source = source;
         this.target = target;
         this.label = null;
         this.extras = extras;
      }
   }
}
