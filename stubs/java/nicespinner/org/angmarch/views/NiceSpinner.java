// Stand-in for angmarch NiceSpinner (org.angmarch.views, not served here): a text view showing the chosen item of its
// list (the first one when a list is attached) with a down arrow; a tap drops the list down, and the item tapped there
// is shown and handed, with its position in the list, to the item-click listener.
package org.angmarch.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are copied into the spinner's own list, so later changes to the attached list are not
 * seen. Each tap builds a new modal ListPopupWindow over that copy. onDraw paints the arrow as a
 * triangle inside the right padding, which the constructor widened by three arrow sizes.
 */
public class NiceSpinner extends TextView {
    private final List<Object> items = new ArrayList<>();
    private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int arrowSize;
    private AdapterView.OnItemClickListener listener;
    private ListPopupWindow popup;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrowSize = (int) (8 * getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + arrowSize * 3, getPaddingBottom());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    public <T> void attachDataSource(List<T> list) {
        items.clear();
        items.addAll(list);
        setText(items.isEmpty() ? "" : String.valueOf(items.get(0)));
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    private void showDropDown() {
        if (items.isEmpty()) return;
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setText(String.valueOf(items.get(position)));
                popup.dismiss();
                if (listener != null) listener.onItemClick(parent, view, position, id);
            }
        });
        popup.show();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        arrowPaint.setColor(getCurrentTextColor());
        float right = getWidth() - arrowSize * 1.5f;
        float top = getHeight() / 2f - arrowSize / 4f;
        Path arrow = new Path();
        arrow.moveTo(right - arrowSize, top);
        arrow.lineTo(right, top);
        arrow.lineTo(right - arrowSize / 2f, top + arrowSize / 2f);
        arrow.close();
        canvas.drawPath(arrow, arrowPaint);
    }
}
