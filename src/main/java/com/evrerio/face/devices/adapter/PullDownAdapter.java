/*
 * Supplies a fixed list of strings to a dropdown, with a filter that never narrows it. getView
 * fills a stock one-line dropdown row, and getFilter hands back the full data for any typed text,
 * so a position in the dropdown always matches an index into data.
 */
package com.evrerio.face.devices.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉选择列表(用于 AutoCompleteTextView): 始终列出全部选项, 不按输入过滤,
 * 所以点击的位置就是列表中的下标
 */
public class PullDownAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    private final List<String> data;

    public PullDownAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, which stays valid because the list is never filtered or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. The cast below holds because the root of the stock
        // simple_dropdown_item_1line layout is a TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        ((TextView) convertView).setText(getItem(position));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // The constraint is ignored, so typing "ab" still yields every entry, and count
                // equals data.size().
                results.values = data;
                results.count = data.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only a refresh is needed, since results.values is the same list the adapter
                // already reads.
                notifyDataSetChanged();
            }
        };
    }
}
