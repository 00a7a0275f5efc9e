/*
 * A plain RecyclerView with nested scrolling switched on in both constructors, so its drag and
 * fling distances are offered to ParentRecyclerView through the nested-scrolling callbacks.
 */
package com.dorromex.baselib.widget.nestrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** The inner list (news) placed in the last item of a ParentRecyclerView; it scrolls once the parent has reached its end. */
public class ChildRecyclerView extends RecyclerView {

    public ChildRecyclerView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public ChildRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
