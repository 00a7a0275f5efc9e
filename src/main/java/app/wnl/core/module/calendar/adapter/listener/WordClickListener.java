/*
 * Makes one word of the lunar card's text clickable with the same effect as tapping the card, by
 * delegating to a new LunarClickListener.
 */
package app.wnl.core.module.calendar.adapter.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarLunarViewHolder;

/**
 * One festival or solar term word on the lunar card; a tap acts like a tap on the card.
 */
public class WordClickListener extends ClickableSpan {

    public final CalendarLunarViewHolder holder;

    public WordClickListener(CalendarLunarViewHolder holder, String word) {
        this.holder = holder;
    }

    @Override
    public void onClick(View widget) {
        new LunarClickListener(holder).onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the span takes neither the link colour nor an underline, and the
        // word looks like the text around it.
        ds.setUnderlineText(false);
    }
}
