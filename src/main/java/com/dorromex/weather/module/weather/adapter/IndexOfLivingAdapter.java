/*
 * Shows the grid of life-index entries. Each entry is either a plain index or an operation item
 * carried in its operation data. Binding and clicking both branch on whether getOperationData() is
 * non-null. Operation items show only their title and image and hand clicks to OperationHandler.
 * Plain entries show a description, a subtitle and an image, and open an IndexDetailDialog when
 * clicked.
 */
package com.dorromex.weather.module.weather.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.icecream.adshell.http.AdBean;
import com.rockstarsgames.gtasa.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.module.weather.bean.WeatherBean;

import ad.operation.OperationHandler;
import com.app.base.util.AppUtils;
import common.app.weather.ui.dialog.IndexDetailDialog;

public class IndexOfLivingAdapter extends BaseAdapter {

    @NonNull
    public IndexOfLivingItemViewHolder inflateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_item_index_of_living, parent, false);
        return new IndexOfLivingItemViewHolder(view);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    /**
     * Child views are found once in the constructor and reused on every bind of a recycled holder.
     */
    public static class IndexOfLivingItemViewHolder extends BaseViewHolder{

        public ImageView iconView;
        public TextView titleView;
        public TextView subTitleView;

        public IndexOfLivingItemViewHolder(@NonNull View view) {
            super(view);

            iconView=view.findViewById(R.id.img_icon);
            titleView=view.findViewById(R.id.tv_title);
            subTitleView=view.findViewById(R.id.tv_sub_title);
        }

        @Override
        public void bindData(Object model, int position) {
            bindLifeIndex((WeatherBean.LifeIndex)model);
        }

        public void bindLifeIndex(WeatherBean.LifeIndex lifeIndex){
            if (lifeIndex!=null){
                String imageUrl;

                // Operation data takes precedence: when it is present, the entry's own
                // description, title and image are ignored.
                if (lifeIndex.getOperationData()!=null){
                    AdBean.OperationData operationData=lifeIndex.getOperationData();
                    String title=operationData.getTitle();
                    setTextOrDefault(titleView,title,"");
                    imageUrl = operationData.getImgUrl();
                    // Visibility is set on both branches, so a recycled holder that last showed an
                    // operation item gets its subtitle back.
                    subTitleView.setVisibility(View.GONE);
                    AppUtils.loadImage(iconView, imageUrl);
                }else {
                    String des = lifeIndex.getDes();
                    // The description goes in the main title view, and the entry's title goes in
                    // the subtitle view.
                    setTextOrDefault(titleView, des,"");
                    imageUrl = lifeIndex.getImageUrl();
                    String title=lifeIndex.getTitle();
                    subTitleView.setVisibility(View.VISIBLE);
                    // An empty or null title shows a dash, which keeps the subtitle line filled
                    // rather than blank.
                    if (!TextUtils.isEmpty(title)) {
                        setTextOrDefault(subTitleView, title, "");
                    } else {
                        setTextOrDefault(subTitleView, "-", "");
                    }
                    AppUtils.loadImage(iconView, imageUrl);
                }

            }
        }

        @Override
        public void onItemClick(Object model, int position) {
            final WeatherBean.LifeIndex lifeIndex = (WeatherBean.LifeIndex) model;
            if (lifeIndex != null) {
                if (lifeIndex.getOperationData()!=null){
                    OperationHandler.getInstance().handle(lifeIndex.getOperationData());
                }else {
                    final String des = lifeIndex.getDes();
                    final String imageUrl = lifeIndex.getImageUrl();
                    final String detail = lifeIndex.getDetail();
                    // The cast requires the item view to have been inflated with an Activity
                    // context; any other context throws ClassCastException here.
                    final Activity activity = (Activity) itemView.getContext();
                    IndexDetailDialog detailDialog = null;
                    if (activity != null) {
                        detailDialog = new IndexDetailDialog(activity);
                        // The dialog's fields are assigned directly before show(), with a fixed
                        // button label.
                        detailDialog.description = des;
                        detailDialog.detail = detail;
                        detailDialog.imageUrl = imageUrl;
                        detailDialog.buttonText = "我知道了";
                    }
                    detailDialog.show();
                }
            }
        }
    }
}
