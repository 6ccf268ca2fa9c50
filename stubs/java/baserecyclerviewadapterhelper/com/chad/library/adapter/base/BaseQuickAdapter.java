// Stand-in for BaseRecyclerViewAdapterHelper 2 (not served here): inflates one layout per row and
// binds it through convert; shows an empty view as the only row while there is no data; reports
// item and child clicks.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int SLIDEIN_LEFT = 1;
    private static final int EMPTY = Integer.MIN_VALUE;

    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();
    protected Context mContext;
    private final int layoutResId;
    private List<T> data;
    private View emptyView;
    private RecyclerView recyclerView;
    private OnItemClickListener itemClick;
    private OnItemLongClickListener itemLongClick;
    OnItemChildClickListener childClick;
    OnItemChildLongClickListener childLongClick;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    // A position outside the data throws IndexOutOfBoundsException here, unlike
    // BaseRecyclerViewAdapterHelper 2, whose getItem returns null for it.
    public T getItem(int position) {
        return data.get(position);
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    /** After bindToRecyclerView. */
    public void setEmptyView(int layoutResId) {
        setEmptyView(layoutResId, recyclerView);
    }

    public void setEmptyView(int layoutResId, ViewGroup parent) {
        emptyView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        notifyDataSetChanged();
    }

    /** Rows appear without animation. */
    public void openLoadAnimation(int animationType) {
    }

    // Ignored in this stub, unlike the library, where it decides whether rows animate only the
    // first time they appear.
    public void isFirstOnly(boolean firstOnly) {
    }

    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        BaseViewHolder h = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
        return h == null ? null : h.getView(viewId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClick = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClick = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClick = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        childLongClick = listener;
    }

    private boolean showsEmpty() {
        return emptyView != null && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return showsEmpty() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmpty() ? EMPTY : typeOf(position);
    }

    int typeOf(int position) {
        return 0;
    }

    int layoutOf(int viewType) {
        return layoutResId;
    }

    void bind(K holder, T item) {
        convert(holder, item);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == EMPTY) {
            FrameLayout box = new FrameLayout(mContext);
            box.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
            return (K) new BaseViewHolder(box);
        }
        View view = LayoutInflater.from(mContext).inflate(layoutOf(viewType), parent, false);
        K h = newHolder(view);
        h.adapter = this;
        view.setOnClickListener(v -> {
            int p = h.getAdapterPosition();
            if (itemClick != null && p >= 0) itemClick.onItemClick(this, v, p);
        });
        view.setOnLongClickListener(v -> {
            int p = h.getAdapterPosition();
            return itemLongClick != null && p >= 0 && itemLongClick.onItemLongClick(this, v, p);
        });
        return h;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() != EMPTY) {
            bind(holder, getItem(position));
            return;
        }
        ViewGroup box = (ViewGroup) holder.itemView;
        box.removeAllViews();
        if (emptyView.getParent() != null) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        box.addView(emptyView);
    }

    /** A holder of the class given as K, through its (View) constructor. */
    private K newHolder(View view) {
        Class<?> type = BaseViewHolder.class;
        for (Class<?> c = getClass(); type == BaseViewHolder.class && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type s = c.getGenericSuperclass();
            if (s instanceof ParameterizedType) for (Type a : ((ParameterizedType) s).getActualTypeArguments())
                if (a instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) a)) type = (Class<?>) a;
        }
        try {
            Constructor<?> ctor = type.getDeclaredConstructor(View.class);
            ctor.setAccessible(true);
            return (K) ctor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
