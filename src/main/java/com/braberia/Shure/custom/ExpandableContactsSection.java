/*
 * Builds one foldable block of a sectioned RecyclerView from a title and a list of poem JSON
 * objects, reporting taps to a ClickListener. The expanded flag is its only mutable state:
 * getContentItemsTotal reads it, so the library sees zero rows while folded. Header and item
 * layouts both carry a tvTitle view, which the bind methods look up on every bind.
 */
package com.braberia.Shure.custom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSONObject;
import com.braberia.Shure.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.List;

/**
 * One author's poems in the poem list: a header ("dynasty author") that folds the section, then
 * one row per poem title. A folded section shows only its header.
 */
public class ExpandableContactsSection extends Section {

    public interface ClickListener {
        void onItemClick(@NonNull ExpandableContactsSection section, int itemAdapterPosition, int position);

        void onHeaderClick(@NonNull ExpandableContactsSection section);
    }

    private final String title;
    private final List<JSONObject> poems;
    private final ClickListener listener;
    /**
     * Starts unfolded, so every poem row is shown at first.
     */
    private boolean expanded = true;

    public ExpandableContactsSection(String title, List<JSONObject> poems, ClickListener listener) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.section_series_item)
                .headerResourceId(R.layout.section_series_header)
                .build());
        this.title = title;
        this.poems = poems;
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Only flips the flag; the list changes only after the adapter is told to refresh.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getContentItemsTotal() {
        return expanded ? poems.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        // A bare holder is enough because the bind methods find tvTitle on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tvTitle)).setText(poems.get(position).getString("title"));
        // position is the row's index inside this section, fixed at bind time; getAdapterPosition
        // is read at click time and counts every row of the whole adapter.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(this, holder.getAdapterPosition(), position));
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        ((TextView) holder.itemView.findViewById(R.id.tvTitle)).setText(title);
        holder.itemView.setOnClickListener(v -> listener.onHeaderClick(this));
    }
}
