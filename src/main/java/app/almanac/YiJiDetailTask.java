package app.almanac;

import com.fennovel.kmwnl.module.almanac.AlmanacYiJiDetailActivity;
import com.fennovel.kmwnl.module.almanac.bean.YiJiBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class YiJiDetailTask extends TypeToken<List<YiJiBean>> {

    public final AlmanacYiJiDetailActivity activity;

    public YiJiDetailTask(AlmanacYiJiDetailActivity activity) {
        this.activity = activity;
    }
}
