/*
 * Shows a weather video's title and cover, and plays the video in the same row's VideoView when
 * the cover is tapped. Each bind makes the cover visible again and points the tap at the new
 * video.
 */
package com.dorromex.weather.module.weather.adapter.viewholder;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.app.base.util.AppUtils;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.dorromex.weather.module.weather.bean.WeatherBean;
import com.rockstarsgames.gtasa.R;

/**
 * The weather video: its title and cover; a tap on the cover plays it in place.
 */
public class VideoViewHolder extends BaseWeatherViewHolder {

    public TextView titleText;
    public ImageView coverImage;
    public VideoView videoView;

    public VideoViewHolder(@NonNull View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.tv_video_title);
        coverImage = itemView.findViewById(R.id.img_video_cover);
        videoView = itemView.findViewById(R.id.video_view);
    }

    @Override
    public void bind(Object data, int type) {
        WeatherBean.Video video = ((BaseWeatherModel) data).getWeatherBean().getVideo();
        setTextOrDefault(titleText, video.getTitle(), "");
        AppUtils.loadImage(coverImage, video.getImageUrl());
        // A recycled holder may have hidden the cover while playing an earlier video, so bind
        // shows it again.
        coverImage.setVisibility(View.VISIBLE);
        // The lambda captures this bind's video, so a tap plays the video the row currently shows.
        // Hiding the cover first uncovers the VideoView before playback starts.
        coverImage.setOnClickListener(v -> {
            coverImage.setVisibility(View.GONE);
            videoView.setVideoURI(Uri.parse(video.getVideoUrl()));
            videoView.start();
        });
    }
}
