// Stand-in for SectionedRecyclerViewAdapter's Section: not served by Maven Central; a small
// working replacement written from this project's callers. One block of rows in a
// SectionedRecyclerViewAdapter: an optional header followed by getContentItemsTotal() items;
// an invisible section shows no rows at all.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {
    private final SectionParameters parameters;
    private boolean visible = true;
    private boolean hasHeader;

    public Section(SectionParameters parameters) {
        this.parameters = parameters;
        this.hasHeader = parameters.headerResourceId != 0 || parameters.headerViewWillBeProvided;
    }

    public SectionParameters getParameters() {
        return parameters;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final boolean hasHeader() {
        return hasHeader;
    }

    public final void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    /** Number of item rows (the header not counted). */
    public abstract int getContentItemsTotal();

    /** Rows this section puts in the adapter: header (if any) + items, or 0 when invisible. */
    public final int getSectionItemsTotal() {
        // No footer, loading, failed or empty row is counted here, unlike the library's Section.
        return visible ? (hasHeader ? 1 : 0) + getContentItemsTotal() : 0;
    }

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /** position is the index of the item inside this section. */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        // Gives a plain holder by default; the library's Section throws
        // UnsupportedOperationException unless this is overridden.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    /** Builds an item view; used when the parameters say itemViewWillBeProvided(). */
    public View getItemView(ViewGroup parent) {
        throw new UnsupportedOperationException("override getItemView when itemViewWillBeProvided() is used");
    }

    /** Builds the header view; used when the parameters say headerViewWillBeProvided(). */
    public View getHeaderView(ViewGroup parent) {
        throw new UnsupportedOperationException("override getHeaderView when headerViewWillBeProvided() is used");
    }
}
