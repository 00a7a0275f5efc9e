/*
 * RecyclerView adapter for a mixed news feed whose IYYNewsModel entries choose between a news row
 * layout and an ad row layout by item type. News rows show the title, source and time and open the
 * news url through the /base/h5 ARouter route. Ad rows clear their container and ask
 * TemplateAdFactory to fill it from the entry's sources.
 */
package com.icecream.adshell.newapi.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.icecream.adshell.newapi.adapter.model.IYYNewsModel;
import com.icecream.adshell.newapi.dorromex.YYNewsAdModel;
import com.icecream.adshell.newapi.dorromex.bean.YYNewsBean;
import com.rockstarsgames.gtasa.R;

import java.util.List;

import ad.source.AdRequest;
import ad.template.ContainerAdListener;
import ad.template.TemplateAdFactory;

/**
 * News rows open their page; ad rows load their configured sources and stay empty when no ad comes.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.Holder> {

    public List<IYYNewsModel> dataList;

    /**
     * Keeps the caller's list by reference, so later changes to it appear only after another
     * notify; notifyDataSetChanged redraws every row.
     */
    public void setDataList(List<IYYNewsModel> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The model supplies the type: TYPE_AD inflates the ad layout and any other value inflates
        // the news layout.
        return dataList.get(position).getItemType();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == IYYNewsModel.TYPE_AD ? R.layout.item_news_ad : R.layout.item_news;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        IYYNewsModel model = dataList.get(position);
        // The branch tests the class, not the item type, so an ad entry must be a YYNewsAdModel;
        // any other model is cast to YYNewsBean.News.
        if (model instanceof YYNewsAdModel) {
            AdRequest request = new AdRequest();
            request.container = holder.adContainer;
            // A recycled holder may still hold a previous ad view, so the container is cleared
            // first; every bind starts a fresh load.
            holder.adContainer.removeAllViews();
            // The cast requires the row's context to be an Activity.
            new TemplateAdFactory().load((Activity) holder.itemView.getContext(), request,
                    ((YYNewsAdModel) model).adList, new ContainerAdListener(holder.adContainer, null));
            return;
        }
        final YYNewsBean.News news = (YYNewsBean.News) model;
        holder.titleText.setText(news.title);
        // Source and publish time share one line, separated by two spaces.
        holder.sourceText.setText(news.source + "  " + news.publishTime);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row without a url does nothing; otherwise the url and title are passed
                // to the /base/h5 route.
                if (!TextUtils.isEmpty(news.url)) {
                    ARouter.getInstance().build("/base/h5").withString("url", news.url)
                            .withString("title", news.title).navigation();
                }
            }
        });
    }

    /**
     * One holder type serves both layouts. Views missing from the inflated layout stay null, so
     * news binding uses only the text views and ad binding only the container.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView sourceText;
        public ViewGroup adContainer;

        public Holder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_news_title);
            sourceText = itemView.findViewById(R.id.tv_news_source);
            adContainer = itemView.findViewById(R.id.frame_news_ad);
        }
    }
}
