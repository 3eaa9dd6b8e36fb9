// Stand-in for SectionedRecyclerViewAdapter: not served by Maven Central; a small working
// replacement written from this project's callers. A RecyclerView.Adapter that lays out its
// sections one after another (each: optional header, then items) and hands creating and binding
// of each row to the section it belongs to.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Section> sections = new ArrayList<>();
    /** Each section gets two view types: base (header) and base + 1 (item); never reused. */
    private final Map<Section, Integer> viewTypeBase = new IdentityHashMap<>();
    private int nextViewType;

    /**
     * Returns nothing here. The library's addSection returns a tag string for the section, either
     * generated or given by the caller through an overload.
     */
    public void addSection(Section section) {
        sections.add(section);
        // Each section gets two view types here, one for the header and one for items. The library
        // reserves more per section, for its footer and its loading, failed and empty rows.
        viewTypeBase.put(section, nextViewType);
        nextViewType += 2;
    }

    public void removeSection(Section section) {
        sections.remove(section);
        viewTypeBase.remove(section);
    }

    public void removeAllSections() {
        sections.clear();
        viewTypeBase.clear();
    }

    public int getSectionCount() {
        return sections.size();
    }

    public Section getSection(int index) {
        return sections.get(index);
    }

    public SectionAdapter getAdapterForSection(Section section) {
        if (!viewTypeBase.containsKey(section)) {
            throw new IllegalArgumentException("section is not in this adapter");
        }
        return new SectionAdapter(this, section);
    }

    /** Adapter position of a section's first row. */
    int getSectionPosition(Section section) {
        int pos = 0;
        for (Section s : sections) {
            if (s == section) {
                return pos;
            }
            pos += s.getSectionItemsTotal();
        }
        throw new IllegalArgumentException("section is not in this adapter");
    }

    /** The section showing the row at an adapter position. */
    public Section getSectionForPosition(int position) {
        int start = 0;
        for (Section s : sections) {
            int total = s.getSectionItemsTotal();
            if (position < start + total) {
                return s;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    /** Index inside its section of the item at an adapter position (-1 for a header). */
    public int getPositionInSection(int position) {
        Section s = getSectionForPosition(position);
        return position - getSectionPosition(s) - (s.hasHeader() ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section s : sections) {
            count += s.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Section s = getSectionForPosition(position);
        return viewTypeBase.get(s) + (getPositionInSection(position) < 0 ? 0 : 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = null;
        for (Map.Entry<Section, Integer> e : viewTypeBase.entrySet()) {
            if (e.getValue() == viewType - viewType % 2) {
                section = e.getKey();
            }
        }
        if (section == null) {
            throw new IllegalStateException("no section for view type " + viewType);
        }
        SectionParameters p = section.getParameters();
        if (viewType % 2 == 0) {
            View v = p.headerViewWillBeProvided ? section.getHeaderView(parent) : inflate(p.headerResourceId, parent);
            return section.getHeaderViewHolder(v);
        }
        View v = p.itemViewWillBeProvided ? section.getItemView(parent) : inflate(p.itemResourceId, parent);
        return section.getItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Section s = getSectionForPosition(position);
        int inSection = getPositionInSection(position);
        if (inSection < 0) {
            s.onBindHeaderViewHolder(holder);
        } else {
            s.onBindItemViewHolder(holder, inSection);
        }
    }

    private static View inflate(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
