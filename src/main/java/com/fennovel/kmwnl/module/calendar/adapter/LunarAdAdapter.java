/*
 * Shows the operation entries under the lunar card as rows with an icon and a title, each built
 * from an AdBean.OperationData. Tapping a row passes that same object to OperationHandler. Every
 * element in the adapter's data must be an OperationData, because both bindData and onItemClick
 * cast to it.
 */
package com.fennovel.kmwnl.module.calendar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.icecream.adshell.http.AdBean;
import com.rockstarsgames.gtasa.R;

import ad.operation.OperationHandler;
import app.base.lib.utils.BaseUtils;

/**
 * Operation entries under the lunar card: icon and title, a tap runs the operation.
 */
public class LunarAdAdapter extends BaseAdapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LunarAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_lunar_ad_item, parent, false));
    }

    public static class LunarAdViewHolder extends BaseViewHolder {

        public ImageView iconImage;
        public TextView titleText;

        public LunarAdViewHolder(@NonNull View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.img_lunar_ad);
            titleText = itemView.findViewById(R.id.tv_lunar_ad);
        }

        @Override
        public void bindData(Object data, int position) {
            AdBean.OperationData operation = (AdBean.OperationData) data;
            // An empty default means a missing title shows as blank text, not as a leftover title
            // from a recycled row.
            setTextOrDefault(titleText, operation.getTitle(), "");
            // The icon loads from the operation's image URL through BaseUtils.loadImage.
            BaseUtils.loadImage(iconImage, operation.getImgUrl());
        }

        @Override
        public void onItemClick(Object data, int position) {
            // Hands over the same object that was bound, so the action always matches the entry on
            // screen.
            OperationHandler.getInstance().handle((AdBean.OperationData) data);
        }
    }
}
