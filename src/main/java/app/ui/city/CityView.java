package app.ui.city;

import com.dorromex.weather.module.city.bean.AreaInfo;

import app.base.mvp.BaseView;

import java.util.List;

/**
 * @description App 城市列表视图接口
 **/
public interface CityView extends BaseView {
   /**
    * 显示地区数据
    *
    * @param root 上级节点
    * @param area 地区数据
    */
   void showArea(AreaInfo root, List<AreaInfo> area);

   /**
    * 展示异常状态
    */
   void showError();
}
