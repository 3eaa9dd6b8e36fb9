/*
 * ViewHolder that caches child views by id in a SparseArray, so findViewById runs only on the
 * first lookup of each id. The typed getters and setText2 all go through findView.
 */
package com.braberia.Shure.custom.recycler;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(final Context context, View itemView) {
        super(itemView);
    }
    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // A missing id stores null, and since null counts as not cached, the next call searches
        // again.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a wrong T surfaces as ClassCastException where the caller
        // assigns the result.
        return (T) view;
    }
    /**
     * Returns this so calls can be chained; an id that is not in the item view makes setText throw
     * NullPointerException.
     */
    public RecyclerViewHolder setText2(int resId, String text) {
        TextView textView = findView(resId);
        textView.setText(text);

        return this;
    }
    /**
     * 根据控件ID获取控件
     *
     * @param viewId 控件ID
     *
     * @return View
     */
    public View getView(int viewId) {
        return findView(viewId);
    }
    /**
     * 根据控件ID获取 ImageView
     *
     * @param viewId 控件ID
     *
     * @return ImageView
     */
    public ImageView getImageView(int viewId) {
        return (ImageView) getView(viewId);
    }

    /**
     * 获取TextView
     *
     * @param viewId 控件ID
     *
     * @return TextView
     */
    public TextView getTextView(int viewId) {
        return (TextView) getView(viewId);
    }


}
