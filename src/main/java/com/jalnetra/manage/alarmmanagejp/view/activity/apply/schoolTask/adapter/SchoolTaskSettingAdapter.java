/*
 * Builds a settings list in which section headers are followed by selectable entries of three
 * kinds: status, event type and level. Each SchoolSettingBean carries its row type, the object to
 * show and a selected flag. The row type picks the layout registered in the constructor, and
 * convert casts the object to match. Selection is drawn only from the flag at bind time, so
 * whoever changes a flag must have the row rebound before the change shows.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolEventTypeResponse;

import java.util.List;

public class SchoolTaskSettingAdapter extends BaseMultiItemQuickAdapter<SchoolTaskSettingAdapter.SchoolSettingBean, BaseViewHolder> {

    private Context context;

    public SchoolTaskSettingAdapter(Context context, List<SchoolSettingBean> data) {
        super(data);
        this.context = context;

        // Status and event rows share one layout; level rows use a layout with an extra level_view
        // swatch, and headers have their own.
        addItemType(SchoolSettingBean.TYPE_HEADER, R.layout.item_school_task_setting_header);
        addItemType(SchoolSettingBean.TYPE_STATUS, R.layout.item_school_task_setting);
        addItemType(SchoolSettingBean.TYPE_LEVEL, R.layout.item_school_task_setting_level);
        addItemType(SchoolSettingBean.TYPE_EVENT, R.layout.item_school_task_setting);

    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolSettingBean item) {

        switch (helper.getItemViewType()) {
            case SchoolSettingBean.TYPE_HEADER: {

                // Header beans must carry a String; any other object type fails the cast.
                helper.setText(R.id.tv_title, (String) item.getObj());
                break;
            }
            case SchoolSettingBean.TYPE_STATUS: {

                // Status, event and level beans must carry a SchoolEventTypeBean, whose name
                // becomes the title and whose check mark follows didSelect.
                SchoolEventTypeResponse.SchoolEventTypeBean typeBean = (SchoolEventTypeResponse.SchoolEventTypeBean) item.getObj();
                helper.setText(R.id.tv_title, typeBean.getEventTypeName());
                helper.getView(R.id.iv_select).setVisibility(
                        item.isDidSelect() ? View.VISIBLE : View.INVISIBLE);
                break;
            }
            case SchoolSettingBean.TYPE_EVENT: {

                SchoolEventTypeResponse.SchoolEventTypeBean typeBean = (SchoolEventTypeResponse.SchoolEventTypeBean) item.getObj();
                helper.setText(R.id.tv_title, typeBean.getEventTypeName());
                helper.getView(R.id.iv_select).setVisibility(
                        item.isDidSelect() ? View.VISIBLE : View.INVISIBLE);
                break;
            }

            case SchoolSettingBean.TYPE_LEVEL:
                //事件等级
                SchoolEventTypeResponse.SchoolEventTypeBean typeBean = (SchoolEventTypeResponse.SchoolEventTypeBean) item.getObj();
                helper.setText(R.id.tv_title, typeBean.getEventTypeName());
                helper.getView(R.id.iv_select).setVisibility(
                        item.isDidSelect() ? View.VISIBLE : View.INVISIBLE);

                // The type id picks the swatch fill: 1, 2 and 3 each have a color, and any other
                // id leaves the fill as it was, which on a reused view is the last color set.
                long id = typeBean.getEventTypeId();
                GradientDrawable mGDravable = (GradientDrawable) helper.getView(R.id.level_view).getBackground();

                if(id ==1){
                    mGDravable.setColor(context.getResources().getColor(R.color.color_74bd70));//低
                }else if(id == 2){
                    mGDravable.setColor(context.getResources().getColor(R.color.color_ff8d06));//中
                }else if(id == 3){
                    mGDravable.setColor(context.getResources().getColor(R.color.color_ff4242));//高
                }
                break;
            default:


        }


    }

    public static class SchoolSettingBean implements MultiItemEntity {

        public static final int TYPE_HEADER = 0;
        public static final int TYPE_STATUS = 1;
        public static final int TYPE_LEVEL = 2;
        public static final int TYPE_EVENT = 3;

        /**
         * Row type, one of the four constants above; it needs a layout registered with addItemType
         * to be shown.
         */
        private int type;
        private Object obj;
        /**
         * Starts false and changes only through setDidSelect.
         */
        private boolean didSelect;

        public SchoolSettingBean(int type, Object obj) {
            super();
            this.type = type;
            this.obj = obj;
        }

        @Override
        public int getItemType() {
            return type;
        }

        public Object getObj() {
            return obj;
        }

        public void setDidSelect(boolean didSelect) {
            this.didSelect = didSelect;
        }

        public boolean isDidSelect() {
            return didSelect;
        }
    }
}
