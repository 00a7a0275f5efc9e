package app.almanac;

import com.fennovel.kmwnl.module.almanac.AlmanacYiJiDetailActivity;
import com.fennovel.kmwnl.module.almanac.bean.YiJiBean;

import e.k.a.e0.a;

import java.util.List;

public class YiJiDetailTask extends a<List<YiJiBean>> {

    public final AlmanacYiJiDetailActivity activity;

    public YiJiDetailTask(AlmanacYiJiDetailActivity activity) {
        this.activity = activity;
    }
}
