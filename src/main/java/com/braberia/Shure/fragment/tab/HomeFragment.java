package com.braberia.Shure.fragment.tab;

import android.os.Bundle;

import com.braberia.Shure.base.LazyFragment;
import com.braberia.Shure.databinding.FragmentHomeBinding;

/**
 * The Home tab: the entries to the practice, challenge and VIP screens.
 */
public class HomeFragment extends LazyFragment {

    private FragmentHomeBinding binding;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onViewDestroyedLazy() {
        binding = null;
        super.onViewDestroyedLazy();
    }
}
