package app.core;

/** The one state that stands for "no super state" (SavedStateBase.emptyState); it holds nothing. */
public final class EmptySavedState extends SavedStateBase {
}
