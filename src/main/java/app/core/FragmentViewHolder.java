/*
 * Lets view lookups run against a fragment's root view, and fails with IllegalStateException when
 * the fragment has none.
 */
package app.core;

import android.view.View;

public final class FragmentViewHolder extends MathUtils {
        public final BaseFragment fragment;

        public FragmentViewHolder(BaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final View findViewById(int id) {
            View view = fragment.rootView;
            // hasView tests the same condition, so callers can check it before calling this.
            if (view == null) {
                throw new IllegalStateException("Fragment " + fragment + " does not have a view");
            }
            return view.findViewById(id);
        }

        @Override
        public final boolean hasView() {
            return fragment.rootView != null;
        }
    }
