/*
 * Builds the Home tab lazily with view binding and wires buttons that start the basic practice,
 * help, test, advanced practice and challenge screens. The VIP button first checks for a stored
 * token and sends users who have none to login. LazyFragment drives the calls: the binding exists
 * from onCreateViewLazy until onViewDestroyedLazy.
 */
package com.braberia.Shure.fragment.tab;

import android.content.Intent;
import android.os.Bundle;
import com.braberia.Shure.activity.SkillActivity;
import com.braberia.Shure.activity.home.PracticeBasicActivity;
import com.braberia.Shure.base.LazyFragment;
import com.braberia.Shure.databinding.FragmentHomeBinding;
import com.braberia.Shure.test.SchulteTestActivity;
import com.braberia.Shure.activity.LoginActivity;
import com.braberia.Shure.activity.home.PracticeAdvanceActivity;
import com.braberia.Shure.activity.home.VIPActivity;
import com.braberia.Shure.activity.home.BreakActivity;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;

/**
 * The Home tab: the entries to the practice, challenge and VIP screens.
 */
public class HomeFragment extends LazyFragment {

    /**
     * Null outside the interval between onCreateViewLazy and onViewDestroyedLazy.
     */
    private FragmentHomeBinding binding;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        // Inflated without a parent; setContentView hands the root view to LazyFragment.
        binding = FragmentHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnPracticeBasic.setOnClickListener(v -> startActivity(new Intent(getContext(), PracticeBasicActivity.class)));
        binding.btnHelp.setOnClickListener(v -> startActivity(new Intent(getContext(), SkillActivity.class)));
        binding.btnTest.setOnClickListener(v -> startActivity(new Intent(getContext(), SchulteTestActivity.class)));
        binding.btnVIP.setOnClickListener(v -> openLoginOrVip());
        binding.btnPracticeAdvance.setOnClickListener(v -> startActivity(new Intent(getContext(), PracticeAdvanceActivity.class)));
        binding.btnBreak.setOnClickListener(v -> startActivity(new Intent(getContext(), BreakActivity.class)));
    }

    private void openLoginOrVip() {
        // A token that MatchUtils.isBlank rejects counts as logged out. The return keeps
        // VIPActivity from opening on top of LoginActivity.
        if (MatchUtils.isBlank(SPUtils.getString2(getContext(), "token"))) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        startActivity(new Intent(getContext(), VIPActivity.class));
    }

    @Override
    public void onViewDestroyedLazy() {
        // Dropped before the parent's teardown, so the destroyed view tree is no longer reachable
        // from the fragment.
        binding = null;
        super.onViewDestroyedLazy();
    }
}
