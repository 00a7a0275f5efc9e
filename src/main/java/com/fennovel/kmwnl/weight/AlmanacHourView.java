/*
 * A horizontal LinearLayout that holds an hour position value.
 */
package com.fennovel.kmwnl.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class AlmanacHourView extends LinearLayout {

    /**
     * Nothing in this class assigns the field, so it stays 0 unless outside code writes to this
     * public field.
     */
    public int currentHourPosition;

    public AlmanacHourView(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public AlmanacHourView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public int getCurrentHourPosition() {
        return currentHourPosition;
    }
}
