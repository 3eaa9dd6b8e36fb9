/*
 * Shows a grid of mole holes in a RecyclerView from a list of MoleModel. Each cell is drawn as an
 * empty hole or as the active or hit mole image, and a tap passes the cell's position to the
 * listener. setMoleList copies a new list and rebinds every cell.
 */
package com.braberia.Shure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braberia.Shure.R;
import com.bumptech.glide.Glide;
import com.braberia.Shure.model.MoleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The holes of a whack-a-mole grid: an empty hole, a mole up (R.raw.mole_active) or a mole hit
 * (R.raw.mole_hit). A tap reports the hole's position.
 */
public class MoleAdapter extends RecyclerView.Adapter<MoleAdapter.HoleHolder> {

    public interface OnMoleClickListener {
        void onMoleClick(int position);
    }

    private final Context context;
    private final OnMoleClickListener listener;
    private List<MoleModel> moleList;

    public MoleAdapter(Context context, List<MoleModel> moleList, OnMoleClickListener listener) {
        this.context = context;
        // The list is copied, so later changes to the caller's list show only after setMoleList.
        this.moleList = new ArrayList<>(moleList);
        this.listener = listener;
    }

    public void setMoleList(List<MoleModel> moleList) {
        this.moleList = new ArrayList<>(moleList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HoleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mole_hole, parent, false);
        // Square cells: the grid has as many columns as rows.
        int columns = Math.max(1, (int) Math.round(Math.sqrt(moleList.size())));
        // The height is fixed when the holder is created, from the parent's width at that moment.
        // For example, 9 or 10 items round to 3 columns, so a 900 px parent gives 300 px cells. An
        // empty list still gives 1 column, and an unmeasured parent of width 0 gives a height of
        // 0.
        view.getLayoutParams().height = parent.getMeasuredWidth() / columns;
        HoleHolder holder = new HoleHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            // Taps on a holder whose item was removed or is not yet laid out are ignored.
            if (position != RecyclerView.NO_POSITION) {
                listener.onMoleClick(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HoleHolder holder, int position) {
        MoleModel mole = moleList.get(position);
        if (mole.isVisible()) {
            Glide.with(context).load(mole.isHit() ? R.raw.mole_hit : R.raw.mole_active).into(holder.ivMole);
        } else {
            // The pending load is cancelled first so that an earlier mole image cannot land on a
            // recycled cell after the hole is set.
            Glide.with(context).clear(holder.ivMole);
            holder.ivMole.setImageResource(R.drawable.mole_hole);
        }
    }

    @Override
    public int getItemCount() {
        return moleList.size();
    }

    static class HoleHolder extends RecyclerView.ViewHolder {
        final ImageView ivMole;

        HoleHolder(View itemView) {
            super(itemView);
            ivMole = itemView.findViewById(R.id.ivMole);
        }
    }
}
