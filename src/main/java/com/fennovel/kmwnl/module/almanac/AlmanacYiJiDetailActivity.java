/*
 * Shows every day a 宜忌 query found as a vertical list, with each day's date, lunar date, ganzhi, 冲
 * and its full 宜 and 忌 text. onCreate turns the "list" extra from JSON back into YiJiBean objects,
 * using the type that YiJiListType supplies. It adds the day count to the title, hands the list to
 * DetailAdapter and scrolls to the "position" extra so the tapped day opens at the top.
 * DetailViewHolder binds one bean to each row.
 */
package com.fennovel.kmwnl.module.almanac;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.baselib.base.BaseActivity;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.fennovel.kmwnl.module.almanac.bean.YiJiBean;
import com.google.gson.Gson;
import com.rockstarsgames.gtasa.R;

import app.almanac.YiJiListType;

import java.util.List;

/**
 * 宜忌查询详情：逐日列出查到的日子及当日宜忌
 */
public class AlmanacYiJiDetailActivity extends BaseActivity {

    public List<YiJiBean> beans;
    public RecyclerView detailList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_almanac_yiji_detail);

        findViewById(R.id.img_yiji_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The caller must put a JSON array of YiJiBean under "list", as the query screen's
        // openDetail does, because beans is used below without a null check.
        beans = new Gson().fromJson(getIntent().getStringExtra("list"), new YiJiListType(this).getType());
        TextView titleText = findViewById(R.id.tv_yiji_detail_title);
        // With the title "宜 嫁娶" and three beans, the header reads "宜 嫁娶（3天）".
        titleText.setText(getIntent().getStringExtra("title") + "（" + beans.size() + "天）");

        detailList = findViewById(R.id.recycler_yiji_detail);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        detailList.setLayoutManager(manager);
        DetailAdapter adapter = new DetailAdapter();
        detailList.setAdapter(adapter);
        adapter.setData(beans);
        // Offset 0 puts the chosen row flush with the top of the list. The position indexes the
        // same order the sender serialized, and it defaults to the first day.
        manager.scrollToPositionWithOffset(getIntent().getIntExtra("position", 0), 0);
    }

    /**
     * Only creates the row views; the beans reach bindData as Object through the setData call in
     * onCreate.
     */
    public static class DetailAdapter extends BaseAdapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yiji_detail, parent, false);
            return new DetailViewHolder(itemView);
        }
    }

    public static class DetailViewHolder extends BaseViewHolder {

        public TextView dateText;
        public TextView lunarText;
        public TextView yiText;
        public TextView jiText;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_yiji_detail_date);
            lunarText = itemView.findViewById(R.id.tv_yiji_detail_lunar);
            yiText = itemView.findViewById(R.id.tv_yiji_detail_yi);
            jiText = itemView.findViewById(R.id.tv_yiji_detail_ji);
        }

        @Override
        public void bindData(Object data, int position) {
            // The cast holds because this adapter is only ever given the YiJiBean list.
            YiJiBean bean = (YiJiBean) data;
            dateText.setText(bean.date + " " + bean.week);
            lunarText.setText(bean.lunarDate + " " + bean.ganZhi + " 冲" + bean.chong);
            // A null or empty 宜 or 忌 string shows as "无" after the label rather than a bare label.
            yiText.setText("宜 " + (TextUtils.isEmpty(bean.yi) ? "无" : bean.yi));
            jiText.setText("忌 " + (TextUtils.isEmpty(bean.ji) ? "无" : bean.ji));
        }
    }
}
