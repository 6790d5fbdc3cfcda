/*
 * Tool adapter that keeps the parent's binding and only swaps the row layout for a grid cell.
 */
package com.fenvaza.mill.ui.adapters;

import android.content.Context;

import com.fenvaza.R;
import com.fenvaza.mill.bean.ToolsResponse;

import java.util.List;

/**
 * 工具宫格的格子
 */
public class ToolsSecondAdapter extends ToolsAdapter {

    public ToolsSecondAdapter(Context context, List<ToolsResponse> list) {
        super(context, list);
    }

    @Override
    protected int getItemLayoutId() {
        // The grid cell layout must provide the same tv_name and iv_icon ids that
        // ToolsAdapter.getView binds.
        return R.layout.item_tools_grid;
    }
}
