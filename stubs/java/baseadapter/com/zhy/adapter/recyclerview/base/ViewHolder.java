// Stand-in for hongyang's baseAdapter for RecyclerView (com.zhy, not served here): the row holder handed to convert().
package com.zhy.adapter.recyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
