/*
 * Feeds a list one image row per entry of the id array, with the row's position as its id and the
 * drawable id as its item. Each row is an ImageView that fills the width and is 100 dp tall. A
 * view the list hands back is reused, so only its picture changes.
 */
package com.dranenor.realweaponsounds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Adapter for the gun list: one row per drawable id, each row showing that gun's picture.
 */
public class MenuAdapter extends BaseAdapter {
    Context context;
    int[] imageIds;

    public MenuAdapter(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        return imageIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every row this adapter makes is an ImageView.
        ImageView row = (ImageView) convertView;
        if (row == null) {
            row = new ImageView(context);
            // Converts 100 dp to pixels; for example, a density of 2.0 gives a 200 px row.
            int height = (int) (100 * context.getResources().getDisplayMetrics().density);
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        }
        row.setImageResource(imageIds[position]);
        return row;
    }
}
