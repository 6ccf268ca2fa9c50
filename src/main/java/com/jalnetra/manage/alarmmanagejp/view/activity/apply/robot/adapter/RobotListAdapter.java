/*
 * Renders a mixed list in which each row is either a device row (name, play and image buttons) or
 * a direction row (five direction buttons), chosen by the row bean's isDevice flag. Clicks are
 * forwarded to the listener registered with setOnRobotListListener, and with no listener they do
 * nothing. Which direction button looks selected comes from the device id and direction code
 * stored by setDeviceIdAndDirection and read at bind time, so rows must be rebound after that call
 * for the change to show.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.robot.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.robot.RobotListResponse;

import java.util.List;

public class RobotListAdapter extends BaseQuickAdapter<RobotListAdapter.RobotListAdapterBean, RobotListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Direction code of the highlighted button: 0 top, 1 left, 2 right, 3 front, 4 behind, the
     * same codes the buttons send to onDirection.
     */
    private int direction;
    /**
     * Device whose direction row shows the highlight; when null, every direction row shows no
     * selection.
     */
    private String deviceId;
    private OnRobotListAdapterSelectListener onRobotListListener;

    public RobotListAdapter(Context context, @Nullable List<RobotListAdapterBean> data) {
        super(R.layout.item_recy_robot_list, data);
        this.mContext = context;
    }

    @Override
    protected void convert(final ViewHolder helper, final RobotListAdapterBean item) {

        // Both layouts live in one item view, so the half that does not apply is hidden with GONE
        // rather than using separate view types.
        if (item.isDevice) {
            helper.devideLL.setVisibility(View.VISIBLE);
            helper.directionLL.setVisibility(View.GONE);

            helper.nameTv.setText(item.getRobotListBean().getDeviceName());
            // Status 1 draws the name black; any other value, e.g. 0, draws it in grey1.
            if (item.getRobotListBean().getStatus() == 1) {
                helper.nameTv.setTextColor(mContext.getResources().getColor(R.color.black));
            } else {
                helper.nameTv.setTextColor(mContext.getResources().getColor(R.color.grey1));
            }

            // Listeners are set again on every bind because holders are recycled; capturing this
            // item ties the click to the row's current data.
            helper.playTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRobotListListener != null) {
                        // getAdapterPosition is read at click time, so the position stays right
                        // after rows above are added or removed; it can be NO_POSITION (-1) while
                        // a layout is pending.
                        onRobotListListener.onPlayBtnClick(item, helper.getAdapterPosition());
                    }
                }
            });

            helper.imageTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onRobotListListener != null) {
                        onRobotListListener.onImageBtnClick(item);
                    }
                }
            });

        } else {
            helper.devideLL.setVisibility(View.GONE);
            helper.directionLL.setVisibility(View.VISIBLE);

            // The row's bean and its device id must be non-null here, while the stored id may be
            // null and then matches nothing. Example: after setDeviceIdAndDirection("A", 2), the
            // row for device A shows only rightBtn selected and every other direction row shows
            // none.
            if (item.getRobotListBean().getDeviceId().equals(deviceId)) {
                helper.topBtn.setSelected(direction == 0);
                helper.leftBtn.setSelected(direction == 1);
                helper.rightBtn.setSelected(direction == 2);
                helper.frontBtn.setSelected(direction == 3);
                helper.behindBtn.setSelected(direction == 4);
            } else {
                // All five are cleared because a recycled holder may still carry the selection
                // from a row it showed before.
                helper.topBtn.setSelected(false);
                helper.leftBtn.setSelected(false);
                helper.rightBtn.setSelected(false);
                helper.frontBtn.setSelected(false);
                helper.behindBtn.setSelected(false);
            }

            // Each button reports its fixed direction code with the row's item. The adapter does
            // not change its own highlight here; the caller does that through
            // setDeviceIdAndDirection.
            helper.topBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRobotListListener != null) {
                        onRobotListListener.onDirection(item, 0);
                    }
                }
            });

            helper.leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRobotListListener != null) {
                        onRobotListListener.onDirection(item, 1);
                    }
                }
            });

            helper.rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRobotListListener != null) {
                        onRobotListListener.onDirection(item, 2);
                    }
                }
            });

            helper.frontBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onRobotListListener != null) {
                        onRobotListListener.onDirection(item, 3);
                    }
                }
            });

            helper.behindBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onRobotListListener != null) {
                        onRobotListListener.onDirection(item, 4);
                    }
                }
            });
        }
    }

    static class ViewHolder extends BaseViewHolder {

        LinearLayout devideLL;
        ImageView iconImgView;
        TextView nameTv;
        TextView playTV;
        TextView imageTV;

        LinearLayout directionLL;
        TextView topBtn;
        TextView leftBtn;
        TextView rightBtn;
        TextView frontBtn;
        TextView behindBtn;


        /**
         * Looks up the child views of both layouts once per inflated row, so convert can switch
         * halves without searching again.
         */
        public ViewHolder(View view) {
            super(view);

            devideLL = view.findViewById(R.id.ll_device);

            iconImgView = view.findViewById(R.id.iv_icon);
            nameTv = view.findViewById(R.id.tv_name);
            playTV = view.findViewById(R.id.tv_play);
            imageTV = view.findViewById(R.id.tv_image);

            directionLL = view.findViewById(R.id.ll_direction);

            topBtn = view.findViewById(R.id.btn_top);
            leftBtn = view.findViewById(R.id.btn_left);
            rightBtn = view.findViewById(R.id.btn_right);

            frontBtn = view.findViewById(R.id.btn_front);
            behindBtn = view.findViewById(R.id.btn_behind);
        }
    }

    public void setOnRobotListListener(OnRobotListAdapterSelectListener onRobotListListener) {
        this.onRobotListListener = onRobotListListener;
    }

    /**
     * Only stores the values, so rows already bound keep their old look until rebound, e.g. by
     * notifyDataSetChanged.
     */
    public void setDeviceIdAndDirection(String deviceId, int direction) {
        this.deviceId = deviceId;
        this.direction = direction;
    }

    public interface OnRobotListAdapterSelectListener {
        void onDirection(RobotListAdapterBean bean, int direction);

        void onPlayBtnClick(RobotListAdapterBean bean, int position);

        void onImageBtnClick(RobotListAdapterBean bean);
    }

    /**
     * Row model wrapping one device bean; isDevice decides which half of the row layout convert
     * shows for it.
     */
    public static class RobotListAdapterBean {

        private boolean isDevice;
        private boolean isExpand;
        private RobotListResponse.RobotListBean robotListBean;

        public boolean isDevice() {
            return isDevice;
        }

        public void setDevice(boolean device) {
            isDevice = device;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public RobotListResponse.RobotListBean getRobotListBean() {
            return robotListBean;
        }

        public void setRobotListBean(RobotListResponse.RobotListBean robotListBean) {
            this.robotListBean = robotListBean;
        }
    }
}
