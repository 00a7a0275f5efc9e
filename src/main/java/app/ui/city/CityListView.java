package app.ui.city;

import com.dorromex.weather.module.city.bean.AreaInfo;

import app.base.mvp.BaseView;

import java.util.List;

/**
 * @description App 城市列表视图接口
 **/
public interface CityListView extends BaseView {
   /**
    * 显示地区分组信息
    *
    * @param hot 热门城市
    * @param areas 地区分组
    */
   void showAreaGroups(List<AreaInfo> hot, List<AreaInfo> areas);

   /**
    * 展示地区的城市列表
    *
    * @param keywords 搜索关键字
    * @param cities 城市列表
    */
   void showCityList(String keywords, List<AreaInfo> cities);

   /**
    * 展示空界面视图
    */
   void showEmpty();
}
