/*
 * Lists the poems of the type named by the intent's "type" extra as collapsible sections, one
 * section per author. onCreate binds the views, then buildSections queries the enabled poems of
 * that type, groups them by author, orders the groups and fills a sectioned RecyclerView adapter.
 * When nothing results, an empty-state text is shown instead. Tapping a header expands or
 * collapses that section, and tapping a poem opens PoemActivity with its title and the mode
 * "poem". The close button finishes the activity.
 */
package com.braberia.Shure.activity;

import app.logging.core.Logger;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.query.Select;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.activity.mode.PoemActivity;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.custom.PoemSection;
import com.braberia.Shure.model.TPoem;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

public class PoemListActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnClose)
    LinearLayout btnClose;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    /**
     * Created anew on each buildSections call. Header clicks look up the per-section adapters
     * through it.
     */
    private SectionedRecyclerViewAdapter adapter;

    private String poemType;

    private void initView() {
        // Sizes the placeholder view to the device's status bar height so the content starts below
        // it.
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(PoemListActivity.this.getContext());
    }

    private void buildSections() {
        // Reads only rows with status 1 and a matching type. String.valueOf turns a missing type
        // extra into the string "null".
        List<TPoem> list = new Select().from(TPoem.class).where("status = 1 AND type = ?", String.valueOf(poemType))
                .execute();
        List<JSONObject> mapList = new ArrayList<>();
        // Grouping uses streams, which need API 24. On older devices mapList stays empty, so no
        // sections are added and the empty text is shown.
        if (Build.VERSION.SDK_INT >= 24) {
            // Group the poems by author, one section per author
            Map<String, List<TPoem>> resultMap = list.stream().collect(Collectors.groupingBy(TPoem::getAuthor,
                    Collectors.toList()));
            resultMap.forEach(new BiConsumer<String, List<TPoem>>() {
                @Override
                public void accept(String name, List<TPoem> scorePojos) {
                    JSONObject mapData = new JSONObject();
                    mapData.put("author", name);
                    // Dynasty and id are taken from the first poem of each group, in query order,
                    // and stand for the whole author.
                    mapData.put("dynasty", scorePojos.get(0).getDynasty());
                    mapData.put("id", scorePojos.get(0).getId());
                    mapData.put("list", scorePojos);
                    mapList.add(mapData);
                }
            });
            // groupingBy gives no ordering, so the groups are sorted ascending by that first
            // poem's id. For example, an author whose first poem has id 3 comes before one whose
            // first poem has id 7.
            mapList.sort(new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject o1, JSONObject o2) {
                    long first = o1.getLong("id");
                    long last = o2.getLong("id");
                    if (first > last) {
                        return 1;
                    } else if (first < last) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }

        adapter = new SectionedRecyclerViewAdapter();
        adapter.removeAllSections();
        for (int i = 0; i < mapList.size(); i++) {
            List<JSONObject> dataList = new ArrayList<>();
            String keyAuthor = mapList.get(i).getString("author");
            String valueDynasty = mapList.get(i).getString("dynasty");
            // The stored list of TPoem is read back through fastjson as a JSONArray, and each
            // entry as a JSONObject, so poem fields are later read by key.
            JSONArray jsonArray = mapList.get(i).getJSONArray("list");
            for (int j = 0; j < jsonArray.size(); j++) {
                JSONObject json = jsonArray.getJSONObject(j);
                dataList.add(json);
            }
            // The header text joins dynasty and author with a space, so dynasty "Song" and author
            // "X" give "Song X".
            adapter.addSection(new PoemSection(valueDynasty + " " + keyAuthor, dataList, new PoemSection.SectionListener() {
                @Override
                public void onHeaderRootViewClicked(@NonNull PoemSection section) {
                    SectionAdapter sectionAdapter = adapter.getAdapterForSection(section);
                    boolean hasToBeExpanded = !section.isExpanded();
                    // The item count is read before the expanded flag changes. On collapse,
                    // exactly that many rows from the section's start are reported as removed.
                    int sectionItemsTotal = section.getContentItemsTotal();
                    section.setExpanded(hasToBeExpanded);
                    sectionAdapter.notifyHeaderChanged();
                    if (hasToBeExpanded) {
                        sectionAdapter.notifyAllItemsInserted();
                    } else {
                        sectionAdapter.notifyItemRangeRemoved(0, sectionItemsTotal);
                    }
                }

                @Override
                public void onItemRootViewClicked(@NonNull PoemSection section, int itemAdapterPosition, int position) {
                    Logger.d(dataList.get(position).getString("title"));
                    PoemListActivity.this.startActivity(new Intent(PoemListActivity.this.getContext(),
                            PoemActivity.class).putExtra("title",dataList.get(position).getString("title")).putExtra(
                                    "mode","poem"));
                }
            }));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The item count includes headers, so the empty text shows only when no section was added
        // at all.
        if(adapter.getItemCount() == 0){
            tvEmpty.setVisibility(View.VISIBLE);
        }else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_list);
        ButterKnife.bind(this);
        // The type must be read before buildSections, whose query uses it. A missing extra leaves
        // the title empty.
        poemType = getIntent().getStringExtra("type");
        tvTitle.setText(poemType);
        buildSections();
        loadData();
        initView();
    }

    private void loadData() {

    }

    @OnClick({R.id.btnClose})
    public void onViewClicked(View view) {
        // Only the close button is handled, and other ids fall through with no effect.
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
        }
    }
}
