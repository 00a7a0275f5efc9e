/*
 * Shows the selected day's almanac in two panes: section titles as an index on the left and the
 * matching contents on the right. buildSections turns the day's database model into ordered title
 * and text pairs. The same order feeds both adapters, so position i in the index and position i in
 * the content always name the same section. Tapping the index goes through selectSection, and
 * content scrolling is handed to AlmanacScrollListener. The day is read from DateNavigator only in
 * onCreate, so a later date change shows only when the screen is opened again.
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
import com.fennovel.kmwnl.core.db.mdoel.DBTabooModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiAlmanacModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiAllCalendarModel;
import com.fennovel.kmwnl.module.almanac.adapter.AlmanacModernIndexAdapter;
import com.rockstarsgames.gtasa.R;

import app.almanac.AlmanacCloseListener;
import app.almanac.AlmanacScrollListener;
import app.almanac.DateNavigator;
import app.bean.CalendarDay;
import app.wnl.core.data.db.CalendarDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 黄历现代文：左侧目录，右侧各项内容，滚动时目录跟随
 */
public class AlmanacModernDetailActivity extends BaseActivity {

    public RecyclerView indexList;
    public RecyclerView contentList;
    public LinearLayoutManager layoutManager;
    public AlmanacModernIndexAdapter indexAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_almanac_modern_detail);

        indexList = findViewById(R.id.recycler_modern_index);
        contentList = findViewById(R.id.recycler_modern_content);
        findViewById(R.id.img_modern_close).setOnClickListener(new AlmanacCloseListener(this));

        // The date is read once here. The title joins the date text with the lunar date, and a day
        // with no lunar data would throw at this point.
        CalendarDay day = DateNavigator.getInstance().getCalendar();
        ApiAllCalendarModel model = CalendarDatabase.getInstance().queryByDate(day.calendar);
        ((TextView) findViewById(R.id.tv_modern_title)).setText(day.getDateText() + " " + model.getLunar().getLunarDate());

        // Titles are taken from each section's first element, so the index mirrors the content
        // list exactly, count and order included.
        List<String[]> sections = buildSections(model);
        List<String> titles = new ArrayList<String>();
        for (String[] section : sections) {
            titles.add(section[0]);
        }

        indexList.setLayoutManager(new LinearLayoutManager(this));
        indexAdapter = new AlmanacModernIndexAdapter(this);
        indexList.setAdapter(indexAdapter);
        indexAdapter.setData(titles);

        // This manager is kept in a field because selectSection scrolls through it.
        layoutManager = new LinearLayoutManager(this);
        contentList.setLayoutManager(layoutManager);
        ContentAdapter contentAdapter = new ContentAdapter();
        contentList.setAdapter(contentAdapter);
        contentAdapter.setData(sections);
        contentList.addOnScrollListener(new AlmanacScrollListener(this));
    }

    /** 目录点击：内容滚到该项 */
    public void selectSection(int position) {
        // The whole index list is rebound so the old highlight clears and the new one shows.
        indexAdapter.selectedPosition = position;
        indexAdapter.notifyDataSetChanged();
        // An offset of 0 puts the chosen section at the top of the content list instead of just
        // scrolling it into view.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * Returns twelve fixed {title, content} pairs in display order. Both taboo and almanac are
     * dereferenced without checks. Because Java string concatenation renders a null part as
     * "null", the combined entries are never null even when a part is missing, for example
     * "冲null".
     */
    public static List<String[]> buildSections(ApiAllCalendarModel model) {
        DBTabooModel taboo = model.getTaboo();
        ApiAlmanacModel almanac = model.getAlmanac();
        List<String[]> sections = new ArrayList<String[]>();
        sections.add(new String[]{"宜", taboo.getAppropriate()});
        sections.add(new String[]{"忌", taboo.getTaboo()});
        sections.add(new String[]{"冲煞", "冲" + almanac.getChong() + " 煞" + almanac.getSha()});
        sections.add(new String[]{"彭祖百忌", almanac.getPengZu()});
        sections.add(new String[]{"值神", almanac.getTianShen()});
        sections.add(new String[]{"建除十二神", almanac.getZhiXing()});
        sections.add(new String[]{"二十八星宿", almanac.getXiu()});
        sections.add(new String[]{"五行", almanac.getNaYin()});
        sections.add(new String[]{"胎神", almanac.getTaiShen()});
        sections.add(new String[]{"吉神宜趋", TextUtils.join(" ", almanac.getJiShen())});
        sections.add(new String[]{"凶神宜忌", TextUtils.join(" ", almanac.getXiongSha())});
        sections.add(new String[]{"诸神方位", "财神 " + almanac.getCaiShen() + " 喜神 " + almanac.getXiShen() + " 福神 "
                + almanac.getFuShen() + " 阳贵 " + almanac.getYangGui() + " 阴贵 " + almanac.getYinGui()});
        return sections;
    }

    /**
     * Only creates content rows; the section arrays are handed over through BaseAdapter.setData.
     */
    public static class ContentAdapter extends BaseAdapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_almanac_modern_content, parent, false);
            return new ContentViewHolder(itemView);
        }
    }

    public static class ContentViewHolder extends BaseViewHolder {

        public TextView titleText;
        public TextView contentText;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_modern_section_title);
            contentText = itemView.findViewById(R.id.tv_modern_section_content);
        }

        @Override
        public void bindData(Object data, int position) {
            // Each item is one array from buildSections, with the title at index 0 and the content
            // at index 1. Content that setTextOrDefault treats as missing falls back to "无".
            String[] section = (String[]) data;
            titleText.setText(section[0]);
            setTextOrDefault(contentText, section[1], "无");
        }
    }
}
