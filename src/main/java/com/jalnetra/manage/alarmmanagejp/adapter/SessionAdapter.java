/*
 * Lists shot reports in a RecyclerView using two row layouts: entries with a non-empty path get
 * the image layout, and the rest get the text-only layout. getItemViewType picks the type from the
 * path, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills in the title,
 * personnel name, feedback time, type description, organisation name and a colored state badge.
 * Tapping a row opens ShotDetailActivity with the entry's id. Image rows also load the path
 * through Glide. The list is held by reference and is replaced as a whole through
 * notifyDateChange.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.shot.ShotListBean;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.shot.ShotDetailActivity;

import java.util.List;

public class SessionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * View type ids returned by getItemViewType: Img (1) for entries with a path, and Nor (2) for
     * entries without one.
     */
    public static final int Img = 1;
    public static final int Nor = 2;
    /**
     * May be null, in which case getItemCount reports 0. It is kept by reference, so the caller's
     * list is the one shown.
     */
    private List<ShotListBean.ShotBean> mList;
    private Context mContext;
    private boolean isPolic;

    /**
     * Swaps in a new list, where null shows nothing, and redraws every row. There are no per-item
     * change notifications.
     */
    public void notifyDateChange(List<ShotListBean.ShotBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public SessionAdapter(Context context, List<ShotListBean.ShotBean> list) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mList = list;
    }


    /**
     * TextUtils.isEmpty treats null and "" alike. A path of "" gives Nor (2), and any non-empty
     * path such as "a.jpg" gives Img (1).
     */
    @Override
    public int getItemViewType(int position) {
        if (TextUtils.isEmpty(mList.get(position).getPath())) {
            return Nor;
        } else {
            return Img;
        }

    }

    /**
     * Img inflates recy_shot_item into a LeftHolder, and Nor inflates recy_shot_item2 into a
     * RightHolder. Any other type throws AssertionError, and getItemViewType returns only these
     * two values.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case Img:
                return new LeftHolder(mInflater.inflate(R.layout.recy_shot_item, parent, false));
            case Nor:
                return new RightHolder(mInflater.inflate(R.layout.recy_shot_item2, parent, false));
            default:
                throw new AssertionError("This should not be the case.");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The type is recomputed from the current list, so the cast below matches only while the
        // entry at this position keeps the same path emptiness it had when the holder was created.
        switch (getItemViewType(position)) {

            case Img: {
                LeftHolder mHolder1 = (LeftHolder) holder;
                mHolder1.mTitle.setText("" + mList.get(position).getTitle());
                // mName is set to the organisation name here and then overwritten with the
                // personnel name below, so the personnel name is what shows.
                mHolder1.mName.setText("" + mList.get(position).getOrgName());
                mHolder1.mTime.setText(TimeUtils.getLongTime11(mList.get(position).getFeedbackTime()));
                String typeStr = "";
                // Defaults before the switch are yellow2 text on the red shape with an empty
                // label. A state outside 0 to 2 keeps these defaults and shows an empty badge.
                int colorNum = mContext.getResources().getColor(R.color.yellow2);
                Drawable mDrawable = mContext.getResources().getDrawable(R.drawable.bg_red_shape);

                // States 0 and 1 share yellow2 on the red shape and differ only in their label.
                // State 2 uses green12 text on the green12 shape.
                switch (mList.get(position).getState()) {
                    case 0:
                        typeStr = "未处理";
                        colorNum = mContext.getResources().getColor(R.color.yellow2);
                        mDrawable = mContext.getResources().getDrawable(R.drawable.bg_red_shape);
                        break;
                    case 1:
                        typeStr = "处理中";
                        colorNum = mContext.getResources().getColor(R.color.yellow2);
                        mDrawable = mContext.getResources().getDrawable(R.drawable.bg_red_shape);
                        break;
                    case 2:
                        typeStr = "已处理";
                        colorNum = mContext.getResources().getColor(R.color.green12);
                        mDrawable = mContext.getResources().getDrawable(R.drawable.bg_green12_shape);
                        break;

                }
                mHolder1.type.setText("" + mList.get(position).getTypeDesc());
                mHolder1.mName.setText("" + mList.get(position).getPersonnelName());
                mHolder1.mState.setText("" + typeStr);
                mHolder1.mState.setTextColor(colorNum);
                mHolder1.mState.setBackground(mDrawable);
                mHolder1.mAddress.setText("" + mList.get(position).getOrgName());
                // The click reads mList.get(position) when the tap happens, so it opens the entry
                // at that index in whatever list is held at that moment.
                mHolder1.mCon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(mContext, ShotDetailActivity.class);
                        mIntent.putExtra("id", mList.get(position).getId());
                        mContext.startActivity(mIntent);
                    }
                });
                // Rounded corners of radius 3 and a 300 by 300 override. The placeholder icon
                // shows until the path loads.
                RequestOptions sharedOptions = RequestOptions.bitmapTransform(new RoundedCorners(3)).override(300, 300);
                RequestBuilder<Drawable> fullReq = Glide.with(mContext)
                        .load(mList.get(position).getPath())
                        .apply(sharedOptions)
                        .placeholder(R.mipmap.icon_error2);
                fullReq.into(mHolder1.mImg);
                break;
            }
            // Same texts and state badge as the image row, but with no Glide load. Here mName is
            // set only from the personnel name.
            case Nor: {
                RightHolder mHolder2 = (RightHolder) holder;
                mHolder2.mTitle.setText("" + mList.get(position).getTitle());
                mHolder2.mName.setText("" + mList.get(position).getPersonnelName());
                mHolder2.mTime.setText(TimeUtils.getLongTime11(mList.get(position).getFeedbackTime()));
                String typeStr = "";
                int colorNum = mContext.getResources().getColor(R.color.yellow2);
                Drawable mDrawable = mContext.getResources().getDrawable(R.drawable.bg_red_shape);
                switch (mList.get(position).getState()) {
                    case 0:
                        typeStr = "未处理";
                        colorNum = mContext.getResources().getColor(R.color.yellow2);
                        mDrawable = mContext.getResources().getDrawable(R.drawable.bg_red_shape);
                        break;
                    case 1:
                        typeStr = "处理中";
                        colorNum = mContext.getResources().getColor(R.color.yellow2);
                        mDrawable = mContext.getResources().getDrawable(R.drawable.bg_red_shape);
                        break;
                    case 2:
                        typeStr = "已处理";
                        colorNum = mContext.getResources().getColor(R.color.green12);
                        mDrawable = mContext.getResources().getDrawable(R.drawable.bg_green12_shape);
                        break;

                }
                mHolder2.type.setText("" + mList.get(position).getTypeDesc());
                mHolder2.mName.setText("" + mList.get(position).getPersonnelName());
                mHolder2.mState.setText("" + typeStr);
                mHolder2.mState.setTextColor(colorNum);
                mHolder2.mState.setBackground(mDrawable);
                mHolder2.mAddress.setText("" + mList.get(position).getOrgName());
                mHolder2.mCon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(mContext, ShotDetailActivity.class);
                        mIntent.putExtra("id", mList.get(position).getId());
                        mContext.startActivity(mIntent);
                    }
                });
                break;
            }

            default:
                throw new AssertionError("This should not be the case.");
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn before a list is supplied.
        return mList == null ? 0 : mList.size();
    }


    /**
     * Finds the image-row views once per inflated row. Its ids are the same as RightHolder's, plus
     * recy_shot_img.
     */
    private class LeftHolder extends RecyclerView.ViewHolder {
        public TextView type, mTitle, mName, mTime, mState, mAddress;
        private ImageView mImg;
        private ConstraintLayout mCon;

        public LeftHolder(@NonNull View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.recy_shot_type_tv);
            mState = itemView.findViewById(R.id.recy_shot_state_tv);
            mTime = itemView.findViewById(R.id.recy_shot_time_tv);
            mTitle = itemView.findViewById(R.id.recy_shot_title_tv);
            mAddress = itemView.findViewById(R.id.recy_shot_adreess_tv);
            mName = itemView.findViewById(R.id.recy_shot_name_tv);
            mImg = itemView.findViewById(R.id.recy_shot_img);
            mCon = itemView.findViewById(R.id.recy_shot_item_con);
        }
    }

    /**
     * Holds the views of a text-only row from recy_shot_item2. It uses the same ids as LeftHolder
     * but has no image view.
     */
    private class RightHolder extends RecyclerView.ViewHolder {
        public TextView type, mTitle, mName, mTime, mState, mAddress;
        private ConstraintLayout mCon;

        public RightHolder(@NonNull View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.recy_shot_type_tv);
            mState = itemView.findViewById(R.id.recy_shot_state_tv);
            mTime = itemView.findViewById(R.id.recy_shot_time_tv);
            mTitle = itemView.findViewById(R.id.recy_shot_title_tv);
            mAddress = itemView.findViewById(R.id.recy_shot_adreess_tv);
            mName = itemView.findViewById(R.id.recy_shot_name_tv);
            mCon = itemView.findViewById(R.id.recy_shot_item_con);
        }
    }

}
