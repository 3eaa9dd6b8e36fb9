/*
 * Turns three signals (view created, fragment resumed and the user-visible hint) into paired load
 * and hide callbacks for subclasses. Each lifecycle override sets its flag and calls
 * updateVisibility. When all three hold, updateVisibility fires onLazyLoad, preceded once by
 * onFirstLazyLoad; when they stop holding after a load, it fires onInvisible. onPause clears the
 * loaded state itself, so the next resume while visible loads again. onInitView forwards to
 * onCreateViewLazy, where subclasses pass their view to setContentView.
 */
package com.braberia.Shure.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LazyFragment
        extends BaseFragment {

    /**
     * True from an onLazyLoad until the matching onInvisible, so neither callback fires twice in a
     * row.
     */
    public boolean dataLoaded = false;
    public boolean resumed = false;
    /**
     * Cleared on the first load, so onFirstLazyLoad runs at most once per instance, even across
     * view recreation.
     */
    public boolean firstLoad = true;

    public boolean viewCreated = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        updateVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (dataLoaded) {
            dataLoaded = false;
            onInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onViewDestroyedLazy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    public final void updateVisibility() {
        // Example: if the view is created and resumed but the hint is false, nothing loads; a
        // later setUserVisibleHint(true) fires onFirstLazyLoad and then onLazyLoad.
        if (viewCreated && resumed && getUserVisibleHint()) {
            if (!dataLoaded) {
                dataLoaded = true;

                if (firstLoad) {
                    firstLoad = false;
                    onFirstLazyLoad();
                }

                onLazyLoad();
            }
        } else {
            if (dataLoaded) {
                dataLoaded = false;
                onInvisible();
            }
        }
    }

    public boolean isVisibleToUser() {
        return viewCreated && resumed && getUserVisibleHint();
    }

    public void onCreateViewLazy(Bundle savedInstanceState) {
        // 子类可重写，用 setContentView 设置视图
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        onCreateViewLazy(savedInstanceState);
    }

    public void setContentView(View view) {
        setRootView(view);
    }

    public void onFirstLazyLoad() {
        // 子类可重写
    }

    public void onLazyLoad() {
        // 子类可重写
    }

    public void onInvisible() {
        // 子类可重写
    }

    public void onReload() {
        // 子类可重写
    }

    /**
     * Same test as isVisibleToUser; onReload runs whether or not a load has happened.
     */
    public void reloadIfVisible() {
        if (viewCreated && resumed && getUserVisibleHint()) {
            onReload();
        }
    }

    public void onViewDestroyedLazy() {
        // 子类可重写，清理资源
    }

    public void reloadIfReady() {
        if (isVisibleToUser()) {
            onReload();
        }
    }
}
