/*
 * Stand-in for com.yarolegovich:discrete-scrollview, which no registry here serves: a RecyclerView
 * that lays its items out in one horizontal row, snaps the item nearest the centre to the centre
 * and tells its listeners about it. Written from CameraFilterScreen's calls.
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Centring comes from a horizontal LinearLayoutManager plus a LinearSnapHelper, with side padding
 * recomputed on each layout, whereas the library uses its own layout manager and can also be set
 * vertical; here the row is always horizontal, and item-changed listeners hear of a change only
 * when the scroll state returns to idle with an item exactly centred.
 */
public class DiscreteScrollView extends RecyclerView {

    public interface ScrollListener<T extends ViewHolder> {
        void onScroll(float scrollPosition, int currentIndex, int newIndex, @Nullable T currentHolder, @Nullable T newCurrent);
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> extends ScrollListener<T> {
        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);
    }

    private final LinearSnapHelper snapHelper = new LinearSnapHelper() {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            return !slideOnFling || super.onFling(velocityX, velocityY);
        }
    };
    private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<>();
    private final List<ScrollStateChangeListener> scrollStateChangeListeners = new ArrayList<>();
    private ScaleTransformer itemTransformer;
    private boolean slideOnFling, scrolling;
    private int pendingPosition = NO_POSITION, currentPosition = NO_POSITION;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
    }

    /** With false a fling only snaps to the item nearest the centre. */
    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        itemChangedListeners.add(listener);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollStateChangeListeners.add(listener);
    }

    /**
     * Only this stub's ScaleTransformer fits here, whereas the library accepts any implementation
     * of its item transformer interface.
     */
    public void setItemTransformer(ScaleTransformer transformer) {
        itemTransformer = transformer;
    }

    /** The item is centred once it has been laid out. */
    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + boxEnd - viewStart - viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        getLayoutManager().startSmoothScroll(scroller);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Padding of half the free width lets the first and the last item reach the centre too.
        int padding = getChildCount() == 0 ? 0 : (getWidth() - getChildAt(0).getWidth()) / 2;
        if (padding != getPaddingLeft()) {
            setPadding(padding, 0, padding, 0);
            super.onLayout(changed, l, t, r, b);
        }
        View view = pendingPosition == NO_POSITION ? null : getLayoutManager().findViewByPosition(pendingPosition);
        if (view != null) {
            pendingPosition = NO_POSITION;
            scrollBy(snapHelper.calculateDistanceToFinalSnap(getLayoutManager(), view)[0], 0);
        }
        transformItems();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        transformItems();
        ViewHolder current = centreHolder();
        if (current == null || dx == 0) return;
        int currentIndex = current.getAdapterPosition();
        int newIndex = Math.max(0, Math.min(getAdapter().getItemCount() - 1, currentIndex + (dx > 0 ? 1 : -1)));
        float scrollPosition = offsetFromCentre(current.itemView);
        for (ScrollStateChangeListener listener : scrollStateChangeListeners)
            listener.onScroll(scrollPosition, currentIndex, newIndex, current, findViewHolderForAdapterPosition(newIndex));
    }

    /** Runs before the snap helper's own listener: a scroll has ended only once an item is centred. */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        ViewHolder current = centreHolder();
        if (current == null) return;
        int position = current.getAdapterPosition();
        if (state != SCROLL_STATE_IDLE) {
            if (!scrolling)
                for (ScrollStateChangeListener listener : scrollStateChangeListeners)
                    listener.onScrollStart(current, position);
            scrolling = true;
        } else if (snapHelper.calculateDistanceToFinalSnap(getLayoutManager(), current.itemView)[0] == 0) {
            for (ScrollStateChangeListener listener : scrollStateChangeListeners)
                listener.onScrollEnd(current, position);
            if (position != currentPosition)
                for (OnItemChangedListener listener : itemChangedListeners)
                    listener.onCurrentItemChanged(current, position);
            currentPosition = position;
            scrolling = false;
        }
    }

    @Nullable
    private ViewHolder centreHolder() {
        View view = snapHelper.findSnapView(getLayoutManager());
        return view == null ? null : getChildViewHolder(view);
    }

    private void transformItems() {
        for (int i = 0; itemTransformer != null && i < getChildCount(); i++)
            itemTransformer.transformItem(getChildAt(i), offsetFromCentre(getChildAt(i)));
    }

    /** How far the item's centre lies right of the view's centre, in item widths. */
    private float offsetFromCentre(View item) {
        return (item.getLeft() + item.getRight() - getWidth()) / 2f / item.getWidth();
    }
}
