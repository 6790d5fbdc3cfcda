/*
 * List adapter for credit managers that shows each entry's nick_name and company in one row. Rows
 * are inflated once and then reused through convertView.
 */
package com.fenvaza.mill.ui.adapters.loanManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvaza.R;
import com.fenvaza.mill.http.response.model.CreditManagerResponse;

import java.util.List;

/**
 * 信贷经理的行: 昵称和公司
 */
public class CreditManagerItemAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference, not copied; callers that change it must call notifyDataSetChanged.
     */
    private final List<CreditManagerResponse> list;

    public CreditManagerItemAdapter(Context context, List<CreditManagerResponse> list) {
        this.context = context;
        this.list = list;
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
        // The position serves as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the row itself; passing parent still
            // lets the row's layout params be read.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_credit_manager, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_nick_name)).setText(list.get(position).nick_name);
        ((TextView) convertView.findViewById(R.id.tv_company)).setText(list.get(position).company);
        return convertView;
    }
}
