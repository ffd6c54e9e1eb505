/*
 * Barrier widget for the constraint solver. resolve gives each of its four anchors a solver
 * variable, then ties the anchor picked by barrierType to the same-side anchor of each included
 * child, using inequality rows plus an equality whose strength depends on the children. Afterwards
 * it collapses its opposite anchor onto the chosen one and links it to the parent. Included
 * children are all widgets when useAllChildren is true, otherwise only child barriers. Types 0 and
 * 1 work on the horizontal axis, 2 and 3 on the vertical.
 */
package app.core;

public final class ConstraintBarrier extends WidgetHelper {
   public int barrierType = 0;
   public boolean useAllChildren = true;
   public int margin = 0;

   @Override
   public final boolean isBarrier() {
      return true;
   }

   @Override
   public final void resolve(SolverCache linearSystem) {
      // Fills the inherited anchors array as left 0, right 1, top 2, bottom 3. This lets
      // barrierType index both this barrier's anchors and each child's anchors by the same side.
      ConstraintAnchor[] anchors = this.anchors;
      ConstraintAnchor left = this.left;
      anchors[0] = left;
      ConstraintAnchor top = this.top;
      anchors[2] = top;
      ConstraintAnchor right = this.right;
      anchors[1] = right;
      ConstraintAnchor bottom = this.bottom;
      anchors[3] = bottom;
      for (int i = 0; i < anchors.length; i++) {
         ConstraintAnchor anchor = anchors[i];
         anchor.variable = linearSystem.createVariable(anchor);
      }
      int barrierType = this.barrierType;
      // A type outside 0 to 3 leaves only the variables created and adds no rows.
      if (barrierType >= 0 && barrierType < 4) {
         ConstraintAnchor target = anchors[barrierType];

         // Looks for a child stretched between both anchors on the barrier's axis.
         boolean hasMatchConstraintChild = false;
         for (int n = 0; n < this.widgetCount; n++) {
            WidgetLayout child = this.widgets[n];
            if (this.useAllChildren || child.isBarrier()) {
               int type = this.barrierType;
               // A child counts when its behavior on the barrier's axis is 3 and both ends on that
               // axis are attached. One such child is enough to end the search.
               if ((type == 0 || type == 1) && child.dimensionBehaviors[0] == 3 && child.left.target != null && child.right.target != null
                     || (type == 2 || type == 3) && child.dimensionBehaviors[1] == 3 && child.top.target != null && child.bottom.target != null) {
                  hasMatchConstraintChild = true;
                  break;
               }
            }
         }

         boolean horizontalConnected = left.isConnected() || right.isConnected();
         boolean verticalConnected = top.isConnected() || bottom.isConnected();

         boolean applyEquality;
         if (!hasMatchConstraintChild) {
            int type = this.barrierType;
            // The equality strength is 5 only when no such child exists and the barrier itself is
            // attached on its own axis; otherwise it is 4.
            applyEquality = type == 0 && horizontalConnected || type == 2 && verticalConnected
                  || type == 1 && horizontalConnected || type == 3 && verticalConnected;
         } else {
            applyEquality = false;
         }
         int strength = applyEquality ? 5 : 4;

         for (int index = 0; index < this.widgetCount; index++) {
            WidgetLayout child = this.widgets[index];
            if (this.useAllChildren || child.isBarrier()) {
               ListenerSet2 resolutionAnchor = linearSystem.createVariable(child.anchors[this.barrierType]);
               int type = this.barrierType;
               ConstraintAnchor constraintAnchor = child.anchors[type];
               constraintAnchor.variable = resolutionAnchor;
               ConstraintAnchor anchorTarget = constraintAnchor.target;
               int k;
               // k is the child's margin only when the child's anchor points back at this barrier.
               // Margins toward other widgets count as 0.
               if (anchorTarget != null && anchorTarget.owner == this) {
                  k = constraintAnchor.margin;
               } else {
                  k = 0;
               }
               // Right and bottom barriers (types 1 and 3) get a greater-than row with margin + k,
               // and left and top barriers get a lower-than row with margin − k. Example: type 1
               // with margin 8, and a child whose right anchor targets this barrier with margin 4,
               // gives k 4 and rowMargin 12.
               if (type != 0 && type != 2) {
                  ListenerSet2 targetVariable = target.variable;
                  int rowMargin = this.margin + k;
                  SolverRow row = linearSystem.createRow();
                  ListenerSet2 slack = linearSystem.createSlackVariable();
                  slack.strength = 0;
                  row.greaterThan(targetVariable, resolutionAnchor, slack, rowMargin);
                  linearSystem.addRow(row);
               } else {
                  ListenerSet2 targetVariable = target.variable;
                  int rowMargin = this.margin - k;
                  SolverRow row = linearSystem.createRow();
                  ListenerSet2 slack = linearSystem.createSlackVariable();
                  slack.strength = 0;
                  row.lowerThan(targetVariable, resolutionAnchor, slack, rowMargin);
                  linearSystem.addRow(row);
               }
               // The equality always uses margin + k at the strength chosen above, so in the type
               // 1 example both the row and the equality use 12.
               linearSystem.addEquality(target.variable, resolutionAnchor, this.margin + k, strength);
            }
         }

         int type = this.barrierType;
         ListenerSet2 variable;
         ConstraintAnchor parentAnchor;
         if (type == 0) {
            // For type 0, right is held equal to left at strength 8, left leans to the parent's
            // right at strength 4, and it is then linked to the parent's left at strength 0. Types
            // 1 to 3 mirror this on their own side and axis.
            linearSystem.addEquality(right.variable, left.variable, 0, 8);
            linearSystem.addEquality(left.variable, this.parent.right.variable, 0, 4);
            variable = left.variable;
            parentAnchor = this.parent.left;
         } else if (type == 1) {
            linearSystem.addEquality(left.variable, right.variable, 0, 8);
            linearSystem.addEquality(left.variable, this.parent.left.variable, 0, 4);
            variable = left.variable;
            parentAnchor = this.parent.right;
         } else if (type == 2) {
            linearSystem.addEquality(bottom.variable, top.variable, 0, 8);
            linearSystem.addEquality(top.variable, this.parent.bottom.variable, 0, 4);
            variable = top.variable;
            parentAnchor = this.parent.top;
         } else {
            if (type != 3) {
               return;
            }
            linearSystem.addEquality(top.variable, bottom.variable, 0, 8);
            linearSystem.addEquality(top.variable, this.parent.top.variable, 0, 4);
            variable = top.variable;
            parentAnchor = this.parent.bottom;
         }
         linearSystem.addEquality(variable, parentAnchor.variable, 0, 0);
      }
   }

   @Override
   public final String toString() {
      // Produces, for example, [Barrier] b1 {a, c} for debug name b1 with children a and c. Commas
      // go only between children.
      String newBuilderWith = CommonHelpers.appendTwoStrings(new StringBuilder("[Barrier] "), debugName, " {");
      for (int n = 0; n < widgetCount; ++n) {
         WidgetLayout constraintWidgetChild = widgets[n];
         if (n > 0) {
            newBuilderWith = CommonHelpers.concatStrings(newBuilderWith, ", ");
         }
         newBuilderWith = CommonHelpers.newBuilderWith(newBuilderWith).append(constraintWidgetChild.debugName).toString();
      }
      return CommonHelpers.concatStrings(newBuilderWith, "}");
   }
}
