/*
 * Plays the spoken weather report from the header. On click it reads the voice text from the bound
 * model's weather bean and hands it, with the item view's Context, to the holder's voice player.
 */
package app.weather.adapter.click;

import android.view.View;

import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.dorromex.weather.module.weather.adapter.viewholder.HeaderViewHolder;

/**
 * @Description: 语音点击
 */
public class HeaderVoiceClickListener implements View.OnClickListener {

    /**
     * The holder is read at click time for its voicePlayer and its itemView context.
     */
    public final HeaderViewHolder holder;
    public final BaseWeatherModel model;

    public HeaderVoiceClickListener(HeaderViewHolder holder, BaseWeatherModel model) {

        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // With no model, no weather bean or no player, the click does nothing. The voice string
        // itself is not checked before play.
        if (model != null && model.getWeatherBean() != null) {
            String voice = model.getWeatherBean().getVoice();
            if (holder.voicePlayer != null) {
                holder.voicePlayer.play(holder.itemView.getContext(), voice);
            }
        }
    }
}
