// Stand-in for SectionedRecyclerViewAdapter's SectionParameters: not served by Maven Central; a
// small working replacement written from this project's callers. Says how a Section makes its
// rows: a layout resource id, or a view the Section builds itself (getItemView/getHeaderView).
package io.github.luizgrp.sectionedrecyclerviewadapter;

public final class SectionParameters {
    public final int itemResourceId;
    public final int headerResourceId;
    public final boolean itemViewWillBeProvided;
    public final boolean headerViewWillBeProvided;

    private SectionParameters(Builder b) {
        // This accepts both an item layout id and itemViewWillBeProvided, and the provided view
        // then wins in onCreateViewHolder. The library's SectionParameters rejects that pair with
        // IllegalArgumentException.
        if (b.itemResourceId == 0 && !b.itemViewWillBeProvided) {
            throw new IllegalArgumentException("an item layout resource id or a provided item view is required");
        }
        itemResourceId = b.itemResourceId;
        headerResourceId = b.headerResourceId;
        itemViewWillBeProvided = b.itemViewWillBeProvided;
        headerViewWillBeProvided = b.headerViewWillBeProvided;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private int itemResourceId;
        private int headerResourceId;
        private boolean itemViewWillBeProvided;
        private boolean headerViewWillBeProvided;

        public Builder itemResourceId(int id) {
            itemResourceId = id;
            return this;
        }

        public Builder headerResourceId(int id) {
            headerResourceId = id;
            return this;
        }

        /** Items are made by Section.getItemView(ViewGroup) instead of a layout. */
        public Builder itemViewWillBeProvided() {
            itemViewWillBeProvided = true;
            return this;
        }

        /** The header is made by Section.getHeaderView(ViewGroup) instead of a layout. */
        public Builder headerViewWillBeProvided() {
            headerViewWillBeProvided = true;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
