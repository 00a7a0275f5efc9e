package com.fennovel.kmwnl.module.almanac.weight;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 宜忌查询的起止日期选择，选定后写回传入的 Calendar
 */
public class YiJiDatePicker implements DatePickerDialog.OnDateSetListener {

    public interface Listener {
        void onDatePicked(Calendar date);
    }

    public Listener listener;
    public Calendar target;

    public YiJiDatePicker(Listener listener) {
        this.listener = listener;
    }

    public void show(Activity activity, Calendar date) {
        target = date;
        new DatePickerDialog(activity, this, date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        target.set(year, month, dayOfMonth);
        listener.onDatePicked(target);
    }
}
