/*
 * Gson TypeToken subclass whose generic supertype carries List<YiJiBean>, so its type keeps the
 * element type that erasure would lose.
 */
package app.almanac;

import com.fennovel.kmwnl.module.almanac.AlmanacYiJiDetailActivity;
import com.fennovel.kmwnl.module.almanac.bean.YiJiBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class YiJiListType extends TypeToken<List<YiJiBean>> {

    public final AlmanacYiJiDetailActivity activity;

    public YiJiListType(AlmanacYiJiDetailActivity activity) {
        this.activity = activity;
    }
}
