/*
 * Provides a fragment base. Its onCreate stores the context, the WemNetworkManager singleton and
 * an SVProgressHUD. Its onCreateView calls the onInitView hook and returns whatever view the
 * subclass handed to setRootView there. onDestroyView passes the activity to networkManager.init,
 * and onDestroy unregisters the fragment from EventUtils.
 */
package com.braberia.Shure.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.braberia.Shure.utils.EventUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends Fragment {

    public LayoutInflater layoutInflater;
    public Context context;
    public SVProgressHUD progressHud;
    public ViewGroup container;
    public WemNetworkManager networkManager;
    public String pendingMessage = "";

    public View rootView;

    /**
     * Called from onCreateView with the inflater and container already stored, so a subclass can
     * build its view there and pass it to setRootView.
     */
    public void onInitView(Bundle savedInstanceState) {

    }
    public void setRootView(View view) {
        this.rootView = view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        context = this.getContext();
        networkManager  = WemNetworkManager.getInstance();
        progressHud    = new SVProgressHUD(this.context);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        this.container = container;

        onInitView(savedInstanceState);

        // rootView is never cleared, so a later onCreateView returns the same view unless
        // onInitView replaces it. With no view set, the superclass result is used.
        return rootView == null ? super.onCreateView(inflater, container, savedInstanceState)
                : rootView;
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onDestroy(){

        EventUtils.unregister(this);
        super.onDestroy();
    }
    @Override
    public void onDestroyView(){
        // Skipped when the fragment is no longer attached to an activity.
        if(networkManager != null && this.getActivity() != null) {
            networkManager.init(this.getActivity());
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmptyEvent(Object object) {
        // 空的方法，防止eventbus报找不到onEmptyEvent的错
    }

}
