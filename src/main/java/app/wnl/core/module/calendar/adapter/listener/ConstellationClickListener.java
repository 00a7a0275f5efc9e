/*
 * Opens a constellation picker from a card's button, saves the chosen tag through
 * ConstellationManager and rebinds the card with the same holder and item.
 */
package app.wnl.core.module.calendar.adapter.listener;

import android.app.Activity;
import android.view.View;

import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarConstellationViewHolder;

import app.calendar.dialog.ConstellationPicker;
import app.wnl.core.module.calendar.adapter.item.CalendarTabItem;
import app.wnl.core.module.calendar.constellation.ConstellationManager;

/**
 * "切换" on the constellation card: pick another constellation, store it and rebind the card.
 */
public class ConstellationClickListener implements View.OnClickListener {

    public final CalendarConstellationViewHolder holder;
    public final CalendarTabItem item;

    public ConstellationClickListener(CalendarConstellationViewHolder holder, CalendarTabItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The holder's item view must have an Activity as its context, or this cast throws
        // ClassCastException.
        new ConstellationPicker().show((Activity) holder.itemView.getContext(), new ConstellationPicker.Callback() {
            @Override
            public void onSelected(String constellation) {
                // The tag is saved first and the card is rebound second; refresh receives the
                // holder and item captured at construction.
                ConstellationManager.getInstance().setCurrentTag(constellation);
                CalendarConstellationViewHolder.refresh(holder, item);
            }
        });
    }
}
