// Stand-in for SectionedRecyclerViewAdapter's SectionAdapter: not served by Maven Central; a
// small working replacement written from this project's callers. Turns positions inside one
// section into adapter positions and sends the matching RecyclerView change notifications.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public class SectionAdapter {
    private final SectionedRecyclerViewAdapter adapter;
    private final Section section;

    SectionAdapter(SectionedRecyclerViewAdapter adapter, Section section) {
        this.adapter = adapter;
        this.section = section;
    }

    /** Adapter position of this section's first row (its header, if it has one). */
    public int getSectionPosition() {
        return adapter.getSectionPosition(section);
    }

    /** Adapter position of the header. */
    public int getHeaderPosition() {
        if (!section.hasHeader()) {
            throw new IllegalStateException("section has no header");
        }
        return getSectionPosition();
    }

    /** Adapter position of the item at position (index inside the section). */
    public int getPositionInAdapter(int position) {
        return getSectionPosition() + (section.hasHeader() ? 1 : 0) + position;
    }

    public void notifyHeaderChanged() {
        adapter.notifyItemChanged(getHeaderPosition());
    }

    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(getPositionInAdapter(position));
    }

    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(getPositionInAdapter(positionStart), itemCount);
    }

    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        adapter.notifyItemRangeRemoved(getPositionInAdapter(positionStart), itemCount);
    }

    /** Call after all of the section's items became shown (e.g. expanded). */
    public void notifyAllItemsInserted() {
        notifyItemRangeInserted(0, section.getContentItemsTotal());
    }
}
