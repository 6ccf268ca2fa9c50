/*
 * Holds a route id, name, type and point list.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

public class AddRouteJsonBean {


    /**
     * id : 11
     * routeName : 测试路线
     * type : 1
     * pointList : [{"lat":23.03805714576019,"lng":113.72674512863159,"num":1},{"lat":23.044869081616354,"lng":113.74392867088318,"num":3},{"lat":23.035995546472866,"lng":113.73031735420227,"num":2}]
     */

    public Long id;
    public String routeName;
    public int type;
    /**
     * Reuses the point type nested in SearchRouteBean. The sample's num values run 1, 3, 2, so
     * list order and num can differ.
     */
    public List<SearchRouteBean.RouteListBean.PointListBean> pointList;



}
