/*
 * Lists the poems of one type, grouped by author into collapsible sections, and opens a chosen
 * poem in PoemActivity. onCreate reads the "type" extra in initViews, then loadPoems queries
 * PoemHelper with a callback that switches to the UI thread. With no poems it shows the empty
 * view; otherwise it groups poems by author, sorts the groups by the id of each group's first poem
 * and rebuilds the sectioned adapter. Tapping a header toggles its section; tapping a row rebuilds
 * a TPoem from that row's JSON and starts PoemActivity with it and the incoming level.
 */
package com.braberia.Shure.activity.practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson2.JSONObject;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.custom.ExpandableContactsSection;
import com.braberia.Shure.databinding.ActivityPoemListBinding;
import com.braberia.Shure.db.PoemHelper;
import com.braberia.Shure.db.TPoem;
import com.braberia.Shure.listener.ResponseListener;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.ToastUtils;
import com.socks.library.KLog;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoemListActivity extends BaseActivity {
    public ActivityPoemListBinding binding;
    public SectionedRecyclerViewAdapter adapter;
    /**
     * Read from the "type" extra, shown as the page title and used as the database query key.
     */
    public String poemType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPoemListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
        loadPoems();

        // 设置关闭按钮点击事件
        binding.btnClose.setOnClickListener(this::onBackClicked);
    }

    public final void initViews() {
        // 设置顶部间距
        binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        // 获取传递的诗歌类型
        poemType = getIntent().getStringExtra("type");
        binding.tvTitle.setText(poemType);

        // 初始化 RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SectionedRecyclerViewAdapter();
        binding.recyclerView.setAdapter(adapter);
    }

    public final void loadPoems() {
        // 从数据库加载诗歌数据
        PoemHelper poemHelper = new PoemHelper(getContext());

        // Results arrive through the Consumer, and all view work is posted with runOnUiThread.
        poemHelper.getPoemsByType(poemType, new Consumer<List<TPoem>>() {
            @Override
            public void accept(List<TPoem> tPoems) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // binding is nulled in onDestroy, so a callback that arrives after the
                        // page is gone does nothing.
                        if (binding == null) {
                            return;
                        }
                        if (tPoems.isEmpty()) {
                            showEmptyView();
                            return;
                        }
                        KLog.a(tPoems.get(0));

                        // 按作者分组
                        List<PoemGroup> groups = groupByAuthor(tPoems);
                        sortGroups(groups);
                        showGroups(groups);
                    }
                });
            }
        });

    }

    /**
     * Uses a HashMap, so group order is unspecified until sortGroups runs; within a group, poems
     * keep their input order.
     */
    public final List<PoemGroup> groupByAuthor(List<TPoem> poems) {
        Map<String, List<TPoem>> authorMap = new HashMap<>();
        for (TPoem poem : poems) {
            authorMap.computeIfAbsent(poem.getAuthor(), k -> new ArrayList<>()).add(poem);
        }

        List<PoemGroup> groups = new ArrayList<>();
        for (Map.Entry<String, List<TPoem>> entry : authorMap.entrySet()) {
            // The group's id, author and dynasty all come from the first poem in that author's
            // list; poems whose author strings are equal share one group.
            TPoem latestPoem = entry.getValue().get(0);

            groups.add(new PoemGroup(latestPoem.getId(), latestPoem.getAuthor(), latestPoem.getDynasty(), entry.getValue()));
        }

        return groups;
    }

    public final void sortGroups(List<PoemGroup> groups) {
        Collections.sort(groups, new Comparator<PoemGroup>() {
            @Override
            public int compare(PoemGroup g1, PoemGroup g2) {
                // Groups are sorted in ascending order of that first-poem id.
                return Long.compare(g1.getId(), g2.getId());
            }
        });
    }

    public final void showGroups(List<PoemGroup> groups) {
        // Clears old sections first, so loading again does not duplicate groups.
        adapter.removeAllSections();

        for (PoemGroup group : groups) {
            ExpandableContactsSection section = createSection(group);
            adapter.addSection(section);
        }

        adapter.notifyDataSetChanged();
        showList();
    }

    public final void showList() {
        binding.tvEmpty.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    public final void showEmptyView() {
        binding.tvEmpty.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    public final ExpandableContactsSection createSection(PoemGroup group) {
        // The header reads as dynasty, a space, then author.
        String sectionTitle = group.getDynasty() + " " + group.getAuthor();
        // The listener captures this list, and a row's position within its section indexes into
        // it.
        List<JSONObject> poemJsons = toJsonList(group.getPoems());

        return new ExpandableContactsSection(sectionTitle, poemJsons, new ExpandableContactsSection.ClickListener() {
            @Override
            public void onItemClick(@NonNull ExpandableContactsSection section, int itemAdapterPosition, int position) {
                JSONObject poemJson = poemJsons.get(position);
                openPoemFromJson(poemJson);
            }

            @Override
            public void onHeaderClick(@NonNull ExpandableContactsSection section) {
                toggleSection(section);
            }
        });
    }

    /**
     * Copies six fields, which are exactly the keys openPoemFromJson reads back.
     */
    public final List<JSONObject> toJsonList(List<TPoem> poems) {
        List<JSONObject> list = new ArrayList<>();
        for (TPoem poem : poems) {
            JSONObject json = new JSONObject();
            json.put("title", poem.getTitle());
            json.put("content", poem.getContent());
            json.put("author", poem.getAuthor());
            json.put("dynasty", poem.getDynasty());
            json.put("status", poem.getStatus());
            json.put("type", poem.getType());
            list.add(json);
        }
        return list;
    }

    public final void openPoemFromJson(JSONObject json) {
        KLog.f(json.toJSONString());

        // The TPoem is rebuilt from the same six keys written by toJsonList.
        TPoem poem = new TPoem(json.getString("title"), json.getString("content"),
                json.getString("author"), json.getString("dynasty"),
                json.getInteger("status"), json.getString("type"));

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                openPoemPage(poem);
            }
        });
    }

    private void openPoemPage(TPoem poem) {
        // PoemActivity reads the "poem" and "level" extras; level is forwarded from this
        // activity's own intent, defaulting to 0.
        Intent intent = new Intent(this, PoemActivity.class)
                .putExtra("poem", poem)
                .putExtra("mode", "poem")
                .putExtra("level", getIntent().getIntExtra("level", 0));

        startActivity(intent);
    }

    /**
     * The expanded state and item count are read before flipping, so the notifications match:
     * collapsing reports those items removed, and expanding reports all items inserted.
     */
    public final void toggleSection(ExpandableContactsSection section) {
        SectionAdapter sectionAdapter = adapter.getAdapterForSection(section);
        boolean isExpanded = section.isExpanded();
        int sectionItemsTotal = section.getContentItemsTotal();

        section.setExpanded(!isExpanded);
        // The header is notified in both cases so it redraws for the new state.
        sectionAdapter.notifyHeaderChanged();

        if (isExpanded) {
            sectionAdapter.notifyItemRangeRemoved(0, sectionItemsTotal);
        } else {
            sectionAdapter.notifyAllItemsInserted();
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing binding is the signal the async load callback checks before touching views.
        binding = null;
    }

    /**
     * Holds one author's group; poems is the same list that groupByAuthor built.
     */
    public static class PoemGroup {
        public final long id;
        public final String author;
        public final String dynasty;
        public final List<TPoem> poems;

        public PoemGroup(long id, String author, String dynasty, List<TPoem> poems) {
            this.id = id;
            this.author = author;
            this.dynasty = dynasty;
            this.poems = poems;
        }

        public String getAuthor() {
            return author;
        }

        public String getDynasty() {
            return dynasty;
        }

        public long getId() {
            return id;
        }

        public List<TPoem> getPoems() {
            return poems;
        }
    }

    /**
     * Shows the raw response as a long toast, and a short success toast when the response map is
     * not empty; activity must be set before either callback, since it is passed to ToastUtils.
     */
    static class SaveRecordListener extends ResponseListener {
        public PoemListActivity activity;

        @Override
        public void onResponse(String response) {
            ToastUtils.showLong(activity, response);
        }

        @Override
        public void onSuccess(Map<?, ?> response) {
            if (!MatchUtils.isEmptyMap(response)) {
                KLog.a("=======saveRecord完成==========");
                ToastUtils.showShort(activity, "保存成功");
            }
        }
    }
}
