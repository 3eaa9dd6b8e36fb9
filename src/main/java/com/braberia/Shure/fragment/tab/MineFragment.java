package com.braberia.Shure.fragment.tab;

import android.os.Bundle;

import com.braberia.Shure.base.LazyFragment;
import com.braberia.Shure.databinding.FragmentMineBinding;

/**
 * The Mine tab: the member and the app's settings.
 */
public class MineFragment extends LazyFragment {

    private FragmentMineBinding binding;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        binding = FragmentMineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onViewDestroyedLazy() {
        binding = null;
        super.onViewDestroyedLazy();
    }
}
