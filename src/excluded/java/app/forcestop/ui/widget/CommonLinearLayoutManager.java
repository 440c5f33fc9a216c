/*
 * A vertical linear layout manager that catches any exception thrown while laying out children or
 * scrolling to a position. Instead of letting the exception propagate, it prints the stack trace
 * and sends a generic RuntimeException to the shared error reporter, so the RecyclerView carries
 * on.
 */
package app.forcestop.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import collections.Intrinsics;

import reporting.ErrorReporter;

import runtime.Unit;

public final class CommonLinearLayoutManager extends LinearLayoutManager {
    public CommonLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }
    public CommonLinearLayoutManager(Context context) {
        // Uses vertical orientation without reversed layout.
        super(context, LinearLayoutManager.VERTICAL, false);
    }
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(recycler, "recycler");
        Intrinsics.checkNotNullParameter(state, "state");
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            ErrorReporter errorReporter = ErrorReporter.getInstance();
            e.printStackTrace();
            // The reported exception carries no reference to the caught one, so the original cause
            // appears only in the printed stack trace.
            errorReporter.reportError(
                    new RuntimeException("layout children appear exception : " + Unit.INSTANCE));
        }
    }
    @Override
    public void scrollToPosition(int position) {
        try {
            // This is the same guard as in layout: a failing scroll is reported, not thrown, and
            // the call returns normally.
            super.scrollToPosition(position);
        } catch (Exception e) {
            ErrorReporter errorReporter = ErrorReporter.getInstance();
            e.printStackTrace();
            errorReporter.reportError(
                    new RuntimeException("scroll to position appear exception : " + Unit.INSTANCE));
        }
    }
}
