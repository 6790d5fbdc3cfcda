/*
 * List adapter for tool entries that shows each item's name and loads its icon through
 * ImageLoader. The row layout comes from getItemLayoutId, so a subclass can change the row look
 * and keep the same binding.
 */
package com.fenvaza.mill.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvaza.R;
import com.fenvaza.mill.bean.ToolsResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 工具列表的行
 */
public class ToolsAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference rather than copied; after changing this list, the caller must call
     * notifyDataSetChanged for the view to update.
     */
    private final List<ToolsResponse> list;

    public ToolsAdapter(Context context, List<ToolsResponse> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Override point used by ToolsSecondAdapter. Any layout it returns must contain tv_name and
     * iv_icon, or getView fails on the cast or with a null view.
     */
    protected int getItemLayoutId() {
        return R.layout.item_tools_list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered. Passing attachToRoot false lets the
        // parent's LayoutParams apply while the list attaches the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(list.get(position).getName());
        // Loading is asynchronous. On a recycled row, ImageLoader ties the view to the new URL, so
        // an image still loading for the old item does not overwrite it.
        ImageLoader.getInstance().displayImage(list.get(position).getIcon(), (ImageView) convertView.findViewById(R.id.iv_icon));
        return convertView;
    }
}
