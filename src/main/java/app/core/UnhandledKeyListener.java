/*
 * Gathers many unrelated callbacks in one class: each instance holds a kind tag and one target
 * object, and each method casts target to the type it needs, such as a grid layout manager, a
 * platform ContentInfo, a font map, an executor, a menu view or presenter, a CoordinatorLayout, a
 * player activity or an edit fragment. Constructors fix the pair; only handleKeyEvent, onResult
 * and toString branch on kind, so every other method works only on an instance built with a
 * matching target, otherwise the cast throws ClassCastException. Grid callbacks read and write
 * LinearLayoutManager2's focus position, flag bits and pending SnapScroller, and the font helpers
 * pick the closest weight and italic match and load it through a temporary file.
 */
package app.core;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.ContentInfo;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputContentInfo;
import android.widget.OverScroller;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jalvorio.modernz.ExoMoviesPlayerActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class UnhandledKeyListener implements MenuListener, TaskStateListener, MenuModeCallback, SeekProgressListener, CommitContentListener, DragContent, ApplyInsetsListener, ViewFinder, ResultListener, ViewClickListener, GridProvider, KeyEventHandler {
    /**
     * Role tag set by the constructors (21, 7, 15, 8, 9, 10, 12, 13, or any value passed to the
     * (int, Object) constructor); handleKeyEvent treats 27 as the live groups screen and
     * everything else as the movie groups screen, and onResult treats 22 apart from all other
     * kinds.
     */
    public final int kind;
    /**
     * Object every method casts to its own expected type; it never changes after construction.
     */
    public final Object target;

    /**
     * Kind 21: the Handler is wrapped in HandlerExecutor2 and stored as target, and
     * deliverResponse submits response tasks to target as an Executor.
     */
    public UnhandledKeyListener(Handler h) {
        this.kind = 21;
        this.target = new HandlerExecutor2(h);
    }

    /**
     * Lays out one child from grid callbacks: i is the position used as the saved-state key, i2
     * the child's size on the main axis, i3 its row, and i4 its leading edge or a sentinel.
     */
    public final void onLayoutChild(Object obj, int i, int i2, int i3, int i4) {
        View view = (View) obj;
        // Either int extreme means no edge was given, so the edge falls back to the window
        // padding: the start pad when not reversed, or parentSize - endPad when reversed
        // (parentSize 1000, endPad 40 gives 960).
        if (i4 == Integer.MIN_VALUE || i4 == Integer.MAX_VALUE) {
            if (!((LinearLayoutManager2) this.target).gridDirection.reversed) {
                i4 = ((AxisAlignment) ((LinearLayoutManager2) this.target).windowAlignment.mainAxis).startPad;
            } else {
                i4 = ((AxisAlignment) ((LinearLayoutManager2) this.target).windowAlignment.mainAxis).parentSize - ((AxisAlignment) ((LinearLayoutManager2) this.target).windowAlignment.mainAxis).endPad;
            }
        }
        int start;
        int end;
        // A reversed grid grows toward smaller coordinates, so i4 becomes the end; for example i4
        // = 960 and i2 = 200 give the span 760 to 960 instead of 960 to 1160.
        if (!((LinearLayoutManager2) this.target).gridDirection.reversed) {
            start = i4;
            end = i4 + i2;
        } else {
            start = i4 - i2;
            end = i4;
        }
        // Cross-axis start is the row start plus the second axis start pad minus the current
        // secondary scroll; row start 300, pad 20 and scroll 50 place the child at 270.
        int rowStart = ((LinearLayoutManager2) this.target).getRowStart(i3) + ((AxisAlignment) ((LinearLayoutManager2) this.target).windowAlignment.secondAxis).startPad;
        int i6 = ((LinearLayoutManager2) this.target).secondaryScrollOffset;
        ChildStateStore childStates = ((LinearLayoutManager2) this.target).childStates;
        // Saved view state is looked up by the decimal string of the position; a null cache or a
        // missing entry leaves the view as bound.
        if (childStates.cache != null) {
            String num = Integer.toString(i);
            SparseArray sparseArray = (SparseArray) childStates.cache.get(num);
            if (sparseArray != null) {
                view.restoreHierarchyState(sparseArray);
            }
        }
        ((LinearLayoutManager2) this.target).layoutChild(view, i3, start, end, rowStart - i6);
        // Scroll limits are recomputed only in a real layout pass, not during pre-layout.
        if (!((LinearLayoutManager2) this.target).state.preLayout) {
            ((LinearLayoutManager2) this.target).updateScrollLimits();
        }
        // When the low two flag bits are not 01, a pending move scroller first consumes queued
        // moves if it snaps to start, then is stopped and pointed at the focus position once no
        // moves remain or the layout can still move in the remaining direction.
        if ((((LinearLayoutManager2) this.target).flags & 3) != 1) {
            SnapScroller snapScroller = ((LinearLayoutManager2) this.target).pendingMoveScroller;
            if (snapScroller != null) {
                if (snapScroller.snapToStart) {
                    int i7 = snapScroller.pendingScroll2;
                    if (i7 != 0) {
                        snapScroller.pendingScroll2 = snapScroller.layoutManager.consumeSelectionMoves(i7, true);
                    }
                }
                int i8 = snapScroller.pendingScroll2;
                if (i8 == 0 || ((i8 > 0 && snapScroller.layoutManager.canMoveForward()) || (snapScroller.pendingScroll2 < 0 && snapScroller.layoutManager.canMoveBackward()))) {
                    snapScroller.targetPosition = snapScroller.layoutManager.focusPosition;
                    snapScroller.stop();
                }
            }
        }
        ((LinearLayoutManager2) this.target).getClass();
    }

    /**
     * Focus search hook: i is an android.view.View focus direction (33 up, 130 down, 17 left, 66
     * right); target must be a FocusFinderHolder.
     */
    @Override
    public final View findViewAt(View view, int i) {
        FocusFinderHolder holder = (FocusFinderHolder) this.target;
        Object anchor = holder.anchorView;
        // From any view other than the anchor, moving up always lands on the anchor.
        if (view != (View) anchor && i == 33) {
            return (View) anchor;
        }
        // Layout direction 1 is right-to-left, so the end side is left (17) there and right (66)
        // otherwise; while the anchor has focus, moving down or toward that end side enters the
        // content group, and every other case returns null.
        int i2 = ViewCompatHelper.getLayoutDirection(view) == 1 ? 17 : 66;
        if (((View) holder.anchorView).hasFocus() && (i == 130 || i == i2)) {
            return (ViewGroup) holder.contentGroup;
        }
        return null;
    }

    /**
     * Kind 10 getters: target is the platform ContentInfo stored by the ContentInfo constructor,
     * and the clip, source and flags are passed straight through.
     */
    @Override
    public final ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    @Override
    public final ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public final int getSourceType() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    /**
     * Delivers IME content to the View held in this instance's target; toAsyncReceiver must hold
     * an InputContentSource as built by the kind 12 constructor.
     */
    public final boolean performReceiveContent(UnhandledKeyListener toAsyncReceiver, int receiverFlags, Bundle extras) {
        // When flag bit 1 is set on API 25 and up, read permission is requested first; if that
        // throws, the failure is logged and false is returned before any content is built.
        if (Build.VERSION.SDK_INT >= 25 && (receiverFlags & 1) != 0) {
            try {
                ((InputContentSource) toAsyncReceiver.target).requestPermission();
            } catch (Exception e) {
                Log.w("ReceiveContent", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
        }
        // On the same condition the InputContentInfo is put into a fresh Bundle, a copy when
        // extras were given, so the caller's Bundle is left unchanged.
        if (Build.VERSION.SDK_INT >= 25 && (receiverFlags & 1) != 0) {
            InputContentInfo inputContentInfo = (InputContentInfo) ((InputContentSource) toAsyncReceiver.target).getInputContentInfo();
            if (extras == null) {
                extras = new Bundle();
            } else {
                extras = new Bundle(extras);
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        // The ClipData holds the description and the content URI; the kind 9 constructor wraps it
        // in a builder with source 2, which then takes the link URI and extras before getAdapter
        // supplies the content.
        UnhandledKeyListener unhandledKeyListener = new UnhandledKeyListener(new ClipData(((InputContentSource) toAsyncReceiver.target).getDescription(), new ClipData.Item(((InputContentSource) toAsyncReceiver.target).getContentUri())));
        ((MediaCallbacks) unhandledKeyListener.target).onUriSelected(((InputContentSource) toAsyncReceiver.target).getLinkUri());
        ((MediaCallbacks) unhandledKeyListener.target).onSaveState(extras);
        // Returns true only when ViewCompat.performReceiveContent yields null for the built
        // content.
        return ViewCompat.performReceiveContent((View) this.target, ((MediaCallbacks) unhandledKeyListener.target).getAdapter()) == null;
    }

    /**
     * Item count shifted by positionDelta; 50 items with a delta of 3 give 53.
     */
    public final int getStartOffset() {
        return ((LinearLayoutManager2) this.target).state.getItemCount() + ((LinearLayoutManager2) this.target).positionDelta;
    }

    /**
     * Positions from the grid are shifted by positionDelta before lookup; when flag bit 262144 is
     * set the child's decorated end is returned instead of its decorated start.
     */
    public final int getChildStart(int i) {
        LinearLayoutManager2 linearLayoutManager2 = (LinearLayoutManager2) this.target;
        View child = linearLayoutManager2.findViewByPosition(i - linearLayoutManager2.positionDelta);
        return (linearLayoutManager2.flags & 262144) != 0 ? linearLayoutManager2.orientationHelper.getDecoratedEnd(child) : linearLayoutManager2.orientationHelper.getDecoratedStart(child);
    }

    /**
     * Creates or reuses the view for grid position i (shifted by positionDelta), adds and wires it
     * into the layout, stores it in objArr[0] and returns its measured size plus margins along the
     * orientation.
     */
    public final int fillViewAt(int i, boolean z, Object[] objArr, boolean z2) {
        View view = ((LinearLayoutManager2) this.target).recycler.getViewForPosition(i - ((LinearLayoutManager2) this.target).positionDelta);
        ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        ItemHolder holder = ((LinearLayoutManager2) this.target).recyclerView.getViewHolder(view);
        ((LinearLayoutManager2) this.target).getClass();
        // The holder is prepared, then any hook registered in the event listener for its item view
        // type is prepared too.
        if (holder instanceof PreparableHolder) {
            ((PreparableHolder) holder).prepare();
        }
        EventListener eventListener = ((LinearLayoutManager2) this.target).eventListener;
        if (eventListener != null) {
            PreparableHolder pendingHolder = (PreparableHolder) eventListener.hooksByType.get(holder.itemViewType);
            if (pendingHolder != null) {
                pendingHolder.prepare();
            }
        }
        layoutParams.getClass();
        // All attach, focus and selection work is skipped for a view whose layout params report
        // updated; the view is still stored in objArr[0] and measured.
        if (!layoutParams.isUpdated()) {
            if (z2) {
                // z chooses the index: -1 appends the child at the end and 0 inserts it at the
                // front; z2 is passed through as the third argument.
                if (z) {
                    ((LinearLayoutManager2) this.target).addChildView(-1, view, true);
                } else {
                    ((LinearLayoutManager2) this.target).addChildView(0, view, true);
                }
            } else if (z) {
                ((LinearLayoutManager2) this.target).addChildView(-1, view, false);
            } else {
                ((LinearLayoutManager2) this.target).addChildView(0, view, false);
            }
            int i2 = ((LinearLayoutManager2) this.target).childVisibility;
            // A childVisibility of -1 means no override, so the view keeps its own visibility.
            if (i2 != -1) {
                view.setVisibility(i2);
            }
            SnapScroller snapScroller = ((LinearLayoutManager2) this.target).pendingMoveScroller;
            if (snapScroller != null) {
                // Unsnapped pending moves are applied here: the walk steps numRows positions at a
                // time in the direction of pendingScroll2's sign, and each visible view (also
                // focusable when the manager has focus) becomes the focus position and moves
                // pendingScroll2 one step toward zero.
                if (!snapScroller.snapToStart && snapScroller.pendingScroll2 != 0) {
                    LinearLayoutManager2 linearLayoutManager2 = snapScroller.layoutManager;
                    View focusableView = null;
                    if (snapScroller.pendingScroll2 <= 0) {
                        int position = linearLayoutManager2.focusPosition;
                        // Ends when moves reach zero or the next position has no laid-out view; a
                        // skipped view leaves the count unchanged and the walk goes on.
                        while (true) {
                            position -= linearLayoutManager2.numRows;
                            if (snapScroller.pendingScroll2 == 0) {
                                break;
                            }
                            View candidate = snapScroller.recyclerView.layout.findViewByPosition(position);
                            if (candidate == null) {
                                break;
                            }
                            if (candidate.getVisibility() == View.VISIBLE && (!linearLayoutManager2.hasFocus() || candidate.hasFocusable())) {
                                linearLayoutManager2.focusPosition = position;
                                linearLayoutManager2.subFocusPosition = 0;
                                int moves = snapScroller.pendingScroll2;
                                if (moves > 0) {
                                    moves--;
                                } else {
                                    moves++;
                                }
                                snapScroller.pendingScroll2 = moves;
                                focusableView = candidate;
                            }
                        }
                    } else {
                        // Example: focus 10, numRows 3 and pendingScroll2 2 with both views
                        // visible: 13 takes focus (1 left), then 16 (0 left), and the check at 19
                        // stops the loop.
                        int position = linearLayoutManager2.focusPosition;
                        while (true) {
                            position += linearLayoutManager2.numRows;
                            if (snapScroller.pendingScroll2 == 0) {
                                break;
                            }
                            View candidate = snapScroller.recyclerView.layout.findViewByPosition(position);
                            if (candidate == null) {
                                break;
                            }
                            if (candidate.getVisibility() == View.VISIBLE && (!linearLayoutManager2.hasFocus() || candidate.hasFocusable())) {
                                linearLayoutManager2.focusPosition = position;
                                linearLayoutManager2.subFocusPosition = 0;
                                int moves = snapScroller.pendingScroll2;
                                if (moves > 0) {
                                    moves--;
                                } else {
                                    moves++;
                                }
                                snapScroller.pendingScroll2 = moves;
                                focusableView = candidate;
                            }
                        }
                    }
                    // Flag bit 32 is set only for the duration of requestFocus and cleared right
                    // after.
                    if (focusableView != null && linearLayoutManager2.hasFocus()) {
                        linearLayoutManager2.flags |= 32;
                        focusableView.requestFocus();
                        linearLayoutManager2.flags &= -33;
                    }
                }
            }
            View focused = view.findFocus();
            ((LinearLayoutManager2) this.target).getClass();
            if (focused != null) {
                ((ItemLayoutParams) view.getLayoutParams()).getClass();
            }
            // With the low two bits not 01, selection is dispatched only for the focused position
            // at sub-position 0 when no move scroller is pending.
            int flags = ((LinearLayoutManager2) this.target).flags;
            if ((flags & 3) != 1) {
                if (i == ((LinearLayoutManager2) this.target).focusPosition && ((LinearLayoutManager2) this.target).subFocusPosition == 0 && ((LinearLayoutManager2) this.target).pendingMoveScroller == null) {
                    ((LinearLayoutManager2) this.target).dispatchChildSelected();
                }
            } else if ((flags & 4) == 0) {
                if ((flags & 16) != 0 || i != ((LinearLayoutManager2) this.target).focusPosition || ((LinearLayoutManager2) this.target).subFocusPosition != 0) {
                    if ((flags & 16) != 0 && i >= ((LinearLayoutManager2) this.target).focusPosition && view.hasFocusable()) {
                        ((LinearLayoutManager2) this.target).focusPosition = i;
                        ((LinearLayoutManager2) this.target).subFocusPosition = 0;
                        ((LinearLayoutManager2) this.target).flags &= -17;
                        ((LinearLayoutManager2) this.target).dispatchChildSelected();
                    }
                } else {
                    ((LinearLayoutManager2) this.target).dispatchChildSelected();
                }
            }
            ((LinearLayoutManager2) this.target).updateChildAlignments(view);
        }
        objArr[0] = view;
        // Orientation 0 measures width with margins; any other value measures height with margins.
        if (((LinearLayoutManager2) this.target).orientation == 0) {
            return LinearLayoutManager2.getMeasuredWidthWithMargin(view);
        }
        return LinearLayoutManager2.getMeasuredHeightWithMargin(view);
    }

    /**
     * Fills the shared static tempRect with the child's bounds, so its contents are overwritten by
     * each call and must not be kept by the caller.
     */
    public final int getDecoratedChildSize(int i) {
        View child = ((LinearLayoutManager2) this.target).findViewByPosition(i - ((LinearLayoutManager2) this.target).positionDelta);
        Rect rect = LinearLayoutManager2.tempRect;
        ((LinearLayoutManager2) this.target).getItemBounds(child, rect);
        return ((LinearLayoutManager2) this.target).orientation == 0 ? rect.width() : rect.height();
    }

    /**
     * Despite its name, this removes and recycles the child at grid position i: when the low two
     * flag bits are 01 it goes by the child's index, otherwise by the view itself.
     */
    public final void alignItem(int i) {
        LinearLayoutManager2 linearLayoutManager2 = (LinearLayoutManager2) this.target;
        View child = linearLayoutManager2.findViewByPosition(i - linearLayoutManager2.positionDelta);
        if ((((LinearLayoutManager2) this.target).flags & 3) == 1) {
            LinearLayoutManager2 linearLayoutManager22 = (LinearLayoutManager2) this.target;
            linearLayoutManager22.removeAndRecycleAt(linearLayoutManager22.recycler, linearLayoutManager22.childHelper.indexOfChild(child), child);
        } else {
            ((LinearLayoutManager2) this.target).removeAndRecycle(child, ((LinearLayoutManager2) this.target).recycler);
        }
    }

    /**
     * Bit 1 of i asks for weight 700, otherwise 400, and bit 2 asks for italic; each candidate
     * scores twice its weight distance plus 1 for an italic mismatch, and the lowest score wins,
     * the earlier one on a tie; an empty array gives null.
     */
    public static Object chooseBestFontMatch(Object[] objArr, int i, TimeFormatter timeFormatterSelectWeightAwareFontVariation) {
        int i2 = (i & 1) == 0 ? 400 : 700;
        boolean z = (i & 2) != 0;
        Object obj = null;
        int i3 = Integer.MAX_VALUE;
        for (Object obj2 : objArr) {
            // Mode 0 reads FontVariation fields and any other mode reads FontEntry fields; with i
            // = 1 (target 700, upright), weight 600 upright scores 200 and weight 700 italic
            // scores 1, so the italic entry is chosen.
            int iAbs = (Math.abs((timeFormatterSelectWeightAwareFontVariation.mode != 0 ? ((FontEntry) obj2).weight : ((FontVariation) obj2).weight) - i2) * 2) + ((timeFormatterSelectWeightAwareFontVariation.mode != 0 ? ((FontEntry) obj2).italic : ((FontVariation) obj2).italic) != z ? 1 : 0);
            if (obj == null || i3 > iAbs) {
                obj = obj2;
                i3 = iAbs;
            }
        }
        return obj;
    }

    /**
     * Returns null when no entry matches; otherwise the typeface is built from the chosen
     * resource, cached under a uid made from the resources, id and style, and keyed by its native
     * handle in the target map (kind 8).
     */
    public Typeface createFromFontInfo(Context context, ArrayBackedGroup arrayBackedGroup, Resources resources, int i) {
        FontEntry fontEntry = (FontEntry) chooseBestFontMatch(arrayBackedGroup.groups, i, new TimeFormatter(1));
        if (fontEntry == null) {
            return null;
        }
        Typeface typeface = TypefaceCompatCache.impl.createFromResources(context, resources, fontEntry.resourceId, fontEntry.fileName, i);
        if (typeface != null) {
            TypefaceCompatCache.resourceCache.put(TypefaceCompatCache.createResourceUid(resources, fontEntry.resourceId, i), typeface);
        }
        long nativeInstance;
        if (typeface != null) {
            try {
                // The native handle is read through reflection on Typeface's private
                // native_instance field; if that fails it is logged and treated as 0, and a 0
                // handle is never put into the map.
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                nativeInstance = ((Number) declaredField.get(typeface)).longValue();
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
                nativeInstance = 0L;
            }
        } else {
            nativeInstance = 0L;
        }
        if (nativeInstance != 0) {
            ((ConcurrentHashMap) this.target).put(nativeInstance, arrayBackedGroup);
        }
        return typeface;
    }

    /**
     * An empty array gives null; otherwise the best match's URI is opened through the
     * ContentResolver and loaded, an IOException gives null, and the stream is closed quietly on
     * every path.
     */
    public Typeface createFromFontFamily(Context context, FontVariation[] fontVariationArr, int i) {
        ContentResolver contentResolver;
        Typeface typefaceCreateFromInputStream = null;
        if (fontVariationArr.length < 1) {
            return null;
        }
        FontVariation fontVariationFindBestFont = findBestFont(i, fontVariationArr);
        InputStream inputStream = null;
        try {
            contentResolver = context.getContentResolver();
            inputStream = contentResolver.openInputStream(fontVariationFindBestFont.uri);
            typefaceCreateFromInputStream = createFromInputStream(context, inputStream);
        } catch (IOException unused) {
        } catch (Throwable th) {
            Assertions.closeQuietly(inputStream);
            throw th;
        }
        Assertions.closeQuietly(inputStream);
        return typefaceCreateFromInputStream;
    }

    public FontVariation findBestFont(int i, FontVariation[] fontVariationArr) {
        return (FontVariation) chooseBestFontMatch(fontVariationArr, i, new TimeFormatter(0));
    }

    /**
     * Typeface.createFromFile needs a path, so the stream is copied into a temporary file first;
     * that file is deleted on every path, and a missing temp file, a failed copy or a
     * RuntimeException gives null.
     */
    public Typeface createFromInputStream(Context context, InputStream inputStream) {
        Typeface typefaceCreateFromFile;
        File tempFile = Assertions.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            try {
                if (!Assertions.copyStreamToFile(tempFile, inputStream)) {
                    tempFile.delete();
                    return null;
                }
                typefaceCreateFromFile = Typeface.createFromFile(tempFile.getPath());
                tempFile.delete();
                return typefaceCreateFromFile;
            } catch (RuntimeException unused) {
                tempFile.delete();
                return null;
            }
        } catch (Throwable th) {
            tempFile.delete();
            throw th;
        }
    }

    /**
     * Same temp-file route as createFromInputStream, but the bytes come from the raw resource with
     * id i.
     */
    public Typeface createFromResources(Context context, Resources resources, int i, String str, int i2) {
        Typeface typefaceCreateFromFile;
        File tempFile = Assertions.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            try {
                if (!Assertions.copyResourceToFile(tempFile, resources, i)) {
                    tempFile.delete();
                    return null;
                }
                typefaceCreateFromFile = Typeface.createFromFile(tempFile.getPath());
                tempFile.delete();
                return typefaceCreateFromFile;
            } catch (RuntimeException unused) {
                tempFile.delete();
                return null;
            }
        } catch (Throwable th) {
            tempFile.delete();
            throw th;
        }
    }

    public final void onDismissed() {
    }

    /**
     * The delivered flag is set under the request's lock before the response task is posted, so
     * code reading it under that lock sees it set before the task runs; the task is a ShortEpgTask
     * of kind 3 on the target executor.
     */
    public final void deliverResponse(Request request, ResponseData responseData, DelayedTask2 delayedTask2) {
        synchronized (request.lock) {
            request.responseDelivered = true;
        }
        request.addMarker("post-response");
        ((Executor) this.target).execute(new ShortEpgTask(request, responseData, delayedTask2, 3));
    }

    /**
     * Forwards to the ActionMenuView's own menu callback, and does nothing when none is set.
     */
    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        MenuModeCallback menuModeCallback = ((ActionMenuView) this.target).mMenuBuilderCallback;
        if (menuModeCallback != null) {
            menuModeCallback.onMenuModeChange(menuBuilder);
        }
    }

    /**
     * The presenter's own menu returns false; any other menu must be a NestedMenu with a non-null
     * parent, since both getClass calls throw on null, and the answer then comes from the
     * presenter's callback, or false without one.
     */
    @Override
    public final boolean canRemove(MenuBuilder menuBuilder) {
        if (menuBuilder == ((PopupMenuPresenter) this.target).menu) {
            return false;
        }
        ((PopupMenuPresenter) this.target).getClass();
        ((NestedMenu) menuBuilder).parentMenu.getClass();
        TaskStateListener taskStateListener = ((PopupMenuPresenter) this.target).callback;
        if (taskStateListener != null) {
            return taskStateListener.canRemove(menuBuilder);
        }
        return false;
    }

    /**
     * A nested menu closes its whole root menu with false before the presenter's callback, if any,
     * is told of the change.
     */
    @Override
    public final void onStateChanged(MenuBuilder menuBuilder, boolean z) {
        if (menuBuilder instanceof NestedMenu) {
            menuBuilder.getRootMenu().close(false);
        }
        TaskStateListener taskStateListener = ((PopupMenuPresenter) this.target).callback;
        if (taskStateListener != null) {
            taskStateListener.onStateChanged(menuBuilder, z);
        }
    }

    public final void onMenuChanged() {
    }

    @Override
    public final void onViewClick(View view) {
    }

    /**
     * Target must be a CoordinatorLayout; the insets are returned unchanged in every case.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View coordinatorLayout, WindowInsetsCompat windowInsetsCompat) {
        CoordinatorLayout coordinatorLayout2 = (CoordinatorLayout) this.target;
        WindowInsetsCompat windowInsetsCompat2 = (WindowInsetsCompat) coordinatorLayout2.mLastInsets;
        boolean hasTopInset = true;
        // Equal insets, checked null-safely against the last ones, skip all work, so only a real
        // change stores them, updates drawing and requests a new layout.
        if (!Objects.equals(windowInsetsCompat2, windowInsetsCompat)) {
            coordinatorLayout2.mLastInsets = windowInsetsCompat;
            if (windowInsetsCompat.getTop() <= 0) {
                hasTopInset = false;
            }
            // mDrawStatusBarBackground follows whether d() is positive. The layout asks to draw
            // only when it is set or it has a background.
            coordinatorLayout2.mDrawStatusBarBackground = hasTopInset;
            coordinatorLayout2.setWillNotDraw(!coordinatorLayout2.mDrawStatusBarBackground && coordinatorLayout2.getBackground() == null);
            InsetsHolder insetsHolder = windowInsetsCompat.impl;
            if (!insetsHolder.isRound()) {
                int childCount = coordinatorLayout2.getChildCount();
                int i = 0;
                while (true) {
                    if (i >= childCount) {
                        break;
                    }
                    View childAt = coordinatorLayout2.getChildAt(i);
                    if (ViewInsetsHelper.getFitsSystemWindows(childAt) && ((BehaviorLayoutParams) childAt.getLayoutParams()).behavior != null && insetsHolder.isRound()) {
                        break;
                    }
                    i++;
                }
            }
            coordinatorLayout2.requestLayout();
        }
        return windowInsetsCompat;
    }

    /**
     * Paints a background from the palette's main swatch: kind 22 colors the channel name card,
     * and every other kind colors the BitmapImageTarget's secondary view; a null palette or swatch
     * leaves the color as it was, and exceptions are printed and swallowed.
     */
    @Override
    public final void onResult(Palette palette) {
        switch (this.kind) {
            case 22:
                if (palette != null) {
                    try {
                        ColorSwatch color = palette.getMainSwatch();
                        if (color != null) {
                            ((ChannelNameHolder) ((ChannelBinding) this.target).holder).cardView.setBackgroundColor(color.rgb);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 24:
                if (palette != null) {
                    try {
                        ColorSwatch color2 = palette.getMainSwatch();
                        if (color2 != null) {
                            ((BitmapImageTarget) this.target).secondaryView.setBackgroundColor(color2.rgb);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                break;
            default:
                if (palette != null) {
                    try {
                        ColorSwatch color3 = palette.getMainSwatch();
                        if (color3 != null) {
                            ((BitmapImageTarget) this.target).secondaryView.setBackgroundColor(color3.rgb);
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Acts only while crossFade is set; zoomIndex + 1 is treated as a percentage of the duration
     * in whole seconds.
     */
    @Override
    public final void onProgressChanged(FocusAnimationHelper palateGenerator) {
        if (palateGenerator.crossFade) {
            ExoMoviesPlayerActivity exoMoviesPlayerActivity = (ExoMoviesPlayerActivity) this.target;
            long duration = exoMoviesPlayerActivity.player.getDuration();
            StringBuilder sb = new StringBuilder("onProgressChanged: ");
            CodeModeTable.logBuilderInt(sb, palateGenerator.zoomIndex, "ExoMoviesPlayerActivity");
            TimeFormatter timeFormatter = exoMoviesPlayerActivity.timeFormatter;
            int i = palateGenerator.zoomIndex + 1;
            timeFormatter.getClass();
            // Example: a duration of 125,400 ms is 125 s, and zoomIndex 49 gives 50% of that,
            // 62.5, which truncates to 62 s, so the seek is to 62,000 ms.
            exoMoviesPlayerActivity.player.seekWithCommand(5, ((int) ((i / 100.0d) * ((int) (duration / 1000)))) * 1000);
            long duration2 = exoMoviesPlayerActivity.player.getDuration();
            long currentPosition = exoMoviesPlayerActivity.player.getCurrentPosition();
            exoMoviesPlayerActivity.totalTimeLabel.setText("" + TimeFormatter.formatTime(duration2));
            // The current-time label is capped at the duration, so a position past the end shows
            // the total time.
            if (currentPosition > duration2) {
                TextView textView = exoMoviesPlayerActivity.currentTimeLabel;
                exoMoviesPlayerActivity.timeFormatter.getClass();
                textView.setText("" + TimeFormatter.formatTime(duration2));
                return;
            }
            TextView textView2 = exoMoviesPlayerActivity.currentTimeLabel;
            exoMoviesPlayerActivity.timeFormatter.getClass();
            textView2.setText("" + TimeFormatter.formatTime(currentPosition));
        }
    }

    /**
     * Returns false on every path, so the item is never reported as handled here; when a listener
     * is set, its target is only cast to Toolbar.
     */
    @Override
    public final boolean onMenuItemSelected2(MenuBuilder menuBuilder, MenuItem menuItem) {
        if (((ActionMenuView) this.target).mOnMenuItemClickListener != null) {
            ((Toolbar) ((UnhandledKeyListener) ((ActionMenuView) this.target).mOnMenuItemClickListener).target).getClass();
        }
        return false;
    }

    /**
     * Drops only the delayed callbacks posted with this menu as their token, which cancels a
     * pending PlaylistTask from onMenuChanged for that menu.
     */
    @Override
    public final void onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        MenuController2 menuController2 = (MenuController2) this.target;
        menuController2.handler.removeCallbacksAndMessages(menuBuilder);
    }

    /**
     * Clears every pending callback on the handler, finds the menu by identity among the showing
     * menus and returns if it is absent; otherwise a PlaylistTask of kind 0 with the next showing
     * menu, or null when this one is last, runs 200 ms later, tokened by this menu.
     */
    @Override
    public final void onMenuChanged(MenuBuilder menuBuilder, MenuItemData menuItemData) {
        TrackInfo trackInfo;
        MenuController2 menuController2 = (MenuController2) this.target;
        menuController2.handler.removeCallbacksAndMessages(null);
        int size = menuController2.showingMenus.size();
        int size2 = 0;
        while (true) {
            if (size2 >= size) {
                size2 = -1;
                break;
            } else if (menuBuilder == ((TrackInfo) menuController2.showingMenus.get(size2)).stream) {
                break;
            } else {
                size2++;
            }
        }
        if (size2 == -1) {
            return;
        }
        int i = size2 + 1;
        if (i < menuController2.showingMenus.size()) {
            trackInfo = (TrackInfo) menuController2.showingMenus.get(i);
        } else {
            trackInfo = null;
        }
        PlaylistTask playlistTask2 = new PlaylistTask(this, trackInfo, menuItemData, menuBuilder, 0);
        menuController2.handler.postAtTime(playlistTask2, menuBuilder, SystemClock.uptimeMillis() + 200);
    }

    public UnhandledKeyListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 27 serves the live groups screen and every other kind the movie groups screen; while
     * AppConfig.flagSwitch is true the handled keys show a please-wait toast and are consumed.
     */
    @Override
    public final boolean handleKeyEvent(KeyEvent keyEvent) {
        switch (this.kind) {
            case 27:
                // Left while idle moves focus to the settings list unless the list is being
                // rearranged or the activity is gone; it returns false so the event is not
                // consumed.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!AppConfig.flagSwitch) {
                        if (((LiveEditGroupsFragment) this.target).rearrangeList.reArrangeMode || ((SettingActivity) ((LiveEditGroupsFragment) this.target).getActivity()) == null) {
                            return false;
                        }
                        ((SettingActivity) ((LiveEditGroupsFragment) this.target).getActivity()).focusSettingsList();
                        return false;
                    }
                } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!AppConfig.flagSwitch) {
                        if (((LiveEditGroupsFragment) this.target).rearrangeList.reArrangeMode) {
                            ((LiveEditGroupsFragment) this.target).resetRearrangeMode();
                            return false;
                        }
                        if (((SettingActivity) ((LiveEditGroupsFragment) this.target).getActivity()) == null) {
                            return false;
                        }
                        ((SettingActivity) ((LiveEditGroupsFragment) this.target).getActivity()).focusSettingsList();
                        return false;
                    }
                } else {
                    // Up is handled only on the first row; idle, it moves focus to the reset
                    // button unless rearranging, and is consumed either way.
                    if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_UP || keyEvent.getAction() != KeyEvent.ACTION_DOWN || ((LiveEditGroupsFragment) this.target).rearrangeList.getSelectedPosition() != 0) {
                        return false;
                    }
                    if (!AppConfig.flagSwitch) {
                        if (!((LiveEditGroupsFragment) this.target).rearrangeList.reArrangeMode) {
                            ((LiveEditGroupsFragment) this.target).resetButton.requestFocus();
                        }
                        return true;
                    }
                }
                // The live groups screen uses the same please_wait text for all three keys.
                Toast.makeText(((LiveEditGroupsFragment) this.target).getActivity(), ((LiveEditGroupsFragment) this.target).getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                return true;
            default:
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!AppConfig.flagSwitch) {
                        if (((MovieGroupsEditFragment) this.target).groupList.reArrangeMode || ((SettingActivity) ((MovieGroupsEditFragment) this.target).getActivity()) == null) {
                            return false;
                        }
                        ((SettingActivity) ((MovieGroupsEditFragment) this.target).getActivity()).focusSettingsList();
                        return false;
                    }
                    // Left and Back on the movie groups screen use the update_indexes_please_wait
                    // text, while Up uses please_wait.
                    Toast.makeText(((MovieGroupsEditFragment) this.target).getActivity(), ((MovieGroupsEditFragment) this.target).getResources().getString(R.string.update_indexes_please_wait), Toast.LENGTH_SHORT).show();
                    return true;
                } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!AppConfig.flagSwitch) {
                        if (((MovieGroupsEditFragment) this.target).groupList.reArrangeMode) {
                            ((MovieGroupsEditFragment) this.target).exitRearrangeMode();
                            return false;
                        }
                        if (((SettingActivity) ((MovieGroupsEditFragment) this.target).getActivity()) == null) {
                            return false;
                        }
                        ((SettingActivity) ((MovieGroupsEditFragment) this.target).getActivity()).focusSettingsList();
                        return false;
                    }
                    Toast.makeText(((MovieGroupsEditFragment) this.target).getActivity(), ((MovieGroupsEditFragment) this.target).getResources().getString(R.string.update_indexes_please_wait), Toast.LENGTH_SHORT).show();
                    return true;
                } else {
                    if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_UP || keyEvent.getAction() != KeyEvent.ACTION_DOWN || ((MovieGroupsEditFragment) this.target).groupList.getSelectedPosition() != 0) {
                        return false;
                    }
                    if (!AppConfig.flagSwitch) {
                        if (!((MovieGroupsEditFragment) this.target).groupList.reArrangeMode) {
                            ((MovieGroupsEditFragment) this.target).resetButton.requestFocus();
                        }
                        return true;
                    }
                    Toast.makeText(((MovieGroupsEditFragment) this.target).getActivity(), ((MovieGroupsEditFragment) this.target).getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                    return true;
                }
        }
    }

    public UnhandledKeyListener(AbstractCollectionBase abstractCollectionBase) {
        this.kind = 7;
        this.target = abstractCollectionBase;
    }

    public UnhandledKeyListener(CallbackTarget callbackTarget) {
        this.kind = 15;
        this.target = callbackTarget;
    }

    /**
     * Kind 8: target is a new ConcurrentHashMap that createFromFontInfo fills with native handle
     * to font family entries.
     */
    public UnhandledKeyListener(CodeModeTable codeModeTable) {
        this.kind = 8;
        this.target = new ConcurrentHashMap();
    }

    /**
     * Kind 9: API 31 and up wrap the platform builder, older versions use the legacy builder; both
     * get source 2.
     */
    public UnhandledKeyListener(ClipData clipData) {
        this.kind = 9;
        this.target = Build.VERSION.SDK_INT >= 31 ? new ContentInfoBuilderWrapper(clipData, 2) : new LegacyContentBuilder(clipData, 2);
    }

    public UnhandledKeyListener(ContentInfo contentInfo) {
        this.kind = 10;
        // getClass throws on null, so a null ContentInfo fails here rather than in a later getter.
        contentInfo.getClass();
        this.target = contentInfo;
    }

    public UnhandledKeyListener(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 12;
        // Kind 12: API 25 and up use the platform input content wrapper, older versions use
        // AppHelper; performReceiveContent reads these.
        this.target = Build.VERSION.SDK_INT >= 25 ? new PlatformInputContent(uri, clipDescription, uri2) : new AppHelper(uri, clipDescription, uri2);
    }

    public UnhandledKeyListener(Context context, OvershootInterpolator overshootInterpolator) {
        this.kind = 13;
        // Kind 13: the OverScroller uses the given interpolator, or its default when null.
        this.target = overshootInterpolator != null ? new OverScroller(context, overshootInterpolator) : new OverScroller(context);
    }

    @Override
    public final String toString() {
        // Only kind 10 prints its wrapped ContentInfo as "ContentInfoCompat{…}"; other kinds use
        // Object's default form.
        switch (this.kind) {
            case 10:
                return "ContentInfoCompat{" + this.target + "}";
            default:
                return super.toString();
        }
    }
}
