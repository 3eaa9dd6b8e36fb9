/*
 * Shows a paged list of key records in a pull-to-refresh RecyclerView, using one of two row
 * layouts chosen by the tab index passed in the arguments. onCreateViewLazy inflates and binds the
 * layout, reads the tab index, sets up the list and starts the first request. loadData then feeds
 * the adapter, replacing the list on page 1 and appending on later pages. Pull-to-refresh restarts
 * from page 1, and reaching the last row while idle loads the next page when the previous response
 * suggested more.
 */
package com.braberia.Shure.fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.braberia.Shure.R;
import com.braberia.Shure.base.LazyFragment;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.custom.recycler.SpacesItemDecoration;
import com.braberia.Shure.listener.ResponseListener;
import com.braberia.Shure.utils.ClipboardUtil;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CDKeyFragment extends LazyFragment {

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.refreshLayout)
	SwipeRefreshLayout refreshLayout;
	@BindView(R.id.loadMoreView)
	LinearLayout loadMoreView;
	@BindView(R.id.tvEmpty)
	TextView tvEmpty;

	/**
	 * page is the last requested page number; it is raised before each request and lowered again
	 * on failure. tabIndex picks the row layout, the binding branch and the request's tabIndex
	 * value.
	 */
	private int page,tabIndex;
	private BaseRecyclerAdapter<JSONObject> adapter;
	/**
	 * Updated on every scroll so the idle check can tell whether the last row is on screen.
	 */
	private int lastVisiblePosition = 0;
	/**
	 * Set from the size of each successful response; keeps its previous value when the response
	 * map is empty.
	 */
	private boolean hasMore;

	/**
	 * The tab index is stored under the key platId, which onCreateViewLazy reads back.
	 */
	public static CDKeyFragment newInstance(boolean lazyLoad, int tabIndex) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
		bundle.putInt("platId", tabIndex);
		Logger.d("HomeFragment:" + lazyLoad);
		CDKeyFragment fragment = new CDKeyFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	private void initRecyclerView() {
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Zeroing the page makes loadData request page 1, which replaces the list instead
				// of appending to it.
				page = 0;
				loadData();
			}
		});
		final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new SpacesItemDecoration(2));
		adapter = new BaseRecyclerAdapter<JSONObject>(getContext(),null) {
			@Override
			public int getLayoutId(int position) {
				// Tab 0 uses the list layout with a copy button; every other index uses the active
				// layout with user details.
				if(tabIndex==0){
					return R.layout.item_recycler_cdkey_list;
				}else{
					return R.layout.item_recycler_cdkey_active_list;
				}
			}

			@Override
			public void bindItem(RecyclerViewHolder holder, int position, JSONObject object) {
				if(tabIndex==0){
					holder.setText2(R.id.tvCDKeyCode,object.getString("code"));
					holder.setText2(R.id.tvCreateTime,"生成时间："+object.getString("createTime"));
					// A new listener is set on each bind, so a recycled row copies the code of the
					// item it currently shows.
					holder.getView(R.id.btnCopy).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ClipboardUtil.copyToClipboard(CDKeyFragment.this.getContext(), object.getString("code"));
							ToastUtils.showShort(CDKeyFragment.this.getContext(), "复制成功");
						}
					});
				}else{
					ImageLoader.getInstance().displayImage(object.getString("haedimg"),holder.getImageView(R.id.ivCover));
					holder.setText2(R.id.tvID,"ID："+object.getString("meId"));
					holder.setText2(R.id.tvNickname,object.getString("nickname"));
					holder.setText2(R.id.tvCDKeyCode,object.getString("code"));
					holder.setText2(R.id.tvCreateTime,"激活时间："+object.getString("createTime"));
				}
			}
		};
		recyclerView.setAdapter(adapter);

		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Example: with 100 rows, a last visible position of 99 gives 99 + 1 == 100, so
				// the end is reached and the next page loads if hasMore is set.
				if (newState == RecyclerView.SCROLL_STATE_IDLE
						&& lastVisiblePosition + 1 == adapter.getItemCount()) {
					if(hasMore){
						loadMoreView.setVisibility(View.VISIBLE);
						loadData();
					}else{
						loadMoreView.setVisibility(View.GONE);
					}
				} else {
					loadMoreView.setVisibility(View.GONE);
					Logger.d("else:");
				}
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
				Logger.d("onScrolled:" + lastVisiblePosition);
			}
		});
	}

	private void initView(){
		initRecyclerView();
	}

	private void loadData() {
		// The increment happens before the request, so the first call after page = 0 asks for page
		// 1.
		page++;
		Map<String, String> map = new HashMap<>();
		map.put("page", "" + page);
		map.put("size", "" + 100);
		map.put("tabIndex", ""+tabIndex);
		networkManager.request(new ResponseListener() {
			@Override
			public void onFailure(String message) {
				// Undoing the increment makes the next scroll or refresh retry the same page.
				page--;
				refreshLayout.setRefreshing(false);
				loadMoreView.setVisibility(View.GONE);
				ToastUtils.showLong(CDKeyFragment.this.getContext(), message);
			}

			@Override
			public void onSuccess(Map<?, ?> map) {
				super.onSuccess(map);
				refreshLayout.setRefreshing(false);
				loadMoreView.setVisibility(View.GONE);
				List<JSONObject> list = new ArrayList<>();
				if (!MatchUtils.isEmpty(map)) {
					JSONArray array = (JSONArray) map.get("list");
					if (array.size() > 0) {
						for (int i = 0; i < array.size(); i++) {
							list.add(array.getJSONObject(i));
						}
					}
					// Example: a response of 19 items sets hasMore to false and stops further
					// loads, while 20 or more allows another page.
					if(array.size()<20){
						hasMore = false;
					}else{
						hasMore = true;
					}
				}
				// Page 1 means a fresh or refreshed load, so the adapter's data is replaced; later
				// pages are appended to adapter.items and the list is redrawn.
				if (page == 1) {
					adapter.setData(list);
				} else {
					adapter.items.addAll(list);
					adapter.notifyDataSetChanged();
				}
				// The empty label shows only when no rows remain after the merge.
				if(adapter.getItemCount()==0){
					tvEmpty.setVisibility(View.VISIBLE);
				}else{
					tvEmpty.setVisibility(View.GONE);
				}
			}
		}, getContext(), map,"cdkey/index");
	}

	@Override
	public void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(layoutInflater.inflate(R.layout.fragment_cdkey, container, false));
		Logger.d("=======onCreateViewLazy");
		// The tab index must be read before initView, because the adapter's layout choice and the
		// first request depend on it.
		tabIndex = getArguments().getInt("platId");
		page = 0;
		// Binding comes after the layout is set, because initView and loadData use the bound
		// views.
		ButterKnife.bind(this, rootView);
		initView();

		loadData();
	}

	@Override
	public void onLazyLoad() {
		super.onLazyLoad();
		Logger.d("HomeProductFragment==onResumeLazy");
	}
}
