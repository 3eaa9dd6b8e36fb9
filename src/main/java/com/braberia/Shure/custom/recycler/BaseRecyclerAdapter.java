/*
 * Generic RecyclerView adapter that keeps its own item list and leaves layout choice and binding
 * to subclasses through getLayoutId and bindItem. onCreateViewHolder inflates the layout and, when
 * listeners are set, attaches click and long-click handlers that report the holder's current
 * layout position. onBindViewHolder passes the item at the bound position to bindItem. Listeners
 * are attached only when a holder is created, so they must be set before the list first lays out.
 */
package com.braberia.Shure.custom.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends  RecyclerView.Adapter<RecyclerViewHolder> {
    public LayoutInflater inflater;
    public final Context context;
    /**
     * The constructor and setData copy element references into this list, so later changes to the
     * caller's list are not seen here.
     */
    public List<T> items = new ArrayList<>();
    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;

    public BaseRecyclerAdapter(Context context, @Nullable List<T> list) {
        if (list != null) items.addAll(list);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void clear() {
        if (items != null) {
            items.clear();
            // 刷新适配器
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        bindItem(holder, position, items.get(position));
    }

    public abstract void bindItem(RecyclerViewHolder holder, int position, T item);

    public abstract int getLayoutId(int viewType);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the view the parent's layout params without
        // adding it to the parent yet.
        final RecyclerViewHolder viewHolder = new RecyclerViewHolder(context, inflater.inflate(getLayoutId(viewType), parent, false));
        if (null != itemClickListener) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects moves made since binding;
                    // it can be RecyclerView.NO_POSITION (-1) if the item was just removed.
                    itemClickListener.onItemClick(viewHolder.itemView, viewHolder.getLayoutPosition());
                }
            });
        }
        if (null != itemLongClickListener) {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(viewHolder.itemView, viewHolder.getLayoutPosition());
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public interface OnItemClickListener {

        /**
         * 点击事件
         *
         * @param view     点击的视图
         * @param position 点击的位置
         */
        void onItemClick(View view, int position);
    }
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 设置数据
     *
     * @param data 数据集
     */
    public void setData(@Nullable List<T> data) {
        // A null argument leaves the adapter empty before the full refresh.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public interface OnItemLongClickListener {
        /**
         * 长按事件
         *
         * @param view     长按的视图
         * @param position 长按的位置
         */
        void onItemLongClick(View view, int position);
    }
}
