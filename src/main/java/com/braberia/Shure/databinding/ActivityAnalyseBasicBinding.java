/*
 * Binds the activity_analyse_basic layout, whose RelativeLayout root must hold 27 required child
 * views. These are three AAChartView charts, five SlidingTabLayout and three CommonTabLayout
 * strips, five ViewPager, five TextView, three LinearLayout, a RecyclerView, a SwipeRefreshLayout
 * and a plain status view. The inflate overloads build the tree and hand its root to bind. bind
 * looks each child up by id and passes all of them to the constructor in one fixed order. The
 * first absent id aborts with a NullPointerException naming it, so a finished binding never holds
 * a null view. Afterwards the object is read-only, and callers use its public final fields
 * directly.
 */
package com.braberia.Shure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.braberia.Shure.R;
import com.braberia.Shure.custom.AAChartCoreLib.AAChartCreator.AAChartView;

/**
 * All fields are final and assigned once, so to bind a freshly inflated tree a new instance is
 * needed; an old instance keeps pointing at the old views.
 */
public final class ActivityAnalyseBasicBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout because bind casts the root to that type; a layout with another root
     * type fails there with ClassCastException.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * One of three AAChartView fields, with lineChartView and pieChartView; each is bound to its
     * own id, and nothing here ties them together.
     */
    @NonNull
    public final AAChartView barChartView;

    @NonNull
    public final LinearLayout btnClose;

    @NonNull
    public final LinearLayout layoutDateSelect;

    @NonNull
    public final LinearLayout layoutPie;

    @NonNull
    public final AAChartView lineChartView;

    @NonNull
    public final AAChartView pieChartView;

    /**
     * Found by id like every other child; bind does not check where it sits relative to
     * refreshLayout or any other view.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * slideTabLayout and the four tabLayoutLevel fields share the SlidingTabLayout type but are
     * distinct views under distinct ids.
     */
    @NonNull
    public final SlidingTabLayout slideTabLayout;

    @NonNull
    public final View statusBar;

    /**
     * tabLayoutDate, tabLayoutTodayProfit and tabLayoutType are the three CommonTabLayout fields,
     * each looked up separately.
     */
    @NonNull
    public final CommonTabLayout tabLayoutDate;

    @NonNull
    public final SlidingTabLayout tabLayoutLevelLetter;

    @NonNull
    public final SlidingTabLayout tabLayoutLevelNum;

    @NonNull
    public final SlidingTabLayout tabLayoutLevelPick;

    @NonNull
    public final SlidingTabLayout tabLayoutLevelWhack;

    @NonNull
    public final CommonTabLayout tabLayoutTodayProfit;

    @NonNull
    public final CommonTabLayout tabLayoutType;

    /**
     * Five TextView fields follow; since they share a type, a wrong id in bind would still compile
     * and silently bind the wrong text view.
     */
    @NonNull
    public final TextView tvDateSelectCount;

    @NonNull
    public final TextView tvEndDate;

    @NonNull
    public final TextView tvOverStepPercent;

    @NonNull
    public final TextView tvStartDate;

    @NonNull
    public final TextView tvTotalProfit;

    /**
     * Five ViewPager fields, each found on its own; this class sets no link between a pager and
     * any tab layout.
     */
    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ViewPager viewPagerLevelLetter;

    @NonNull
    public final ViewPager viewPagerLevelNum;

    @NonNull
    public final ViewPager viewPagerLevelPick;

    @NonNull
    public final ViewPager viewPagerLevelWhack;

    /**
     * Takes the root plus 27 children in field order. Many parameters share a type, for example
     * five ViewPager and five SlidingTabLayout, so two swapped same-typed arguments would still
     * compile; bind must pass them in exactly this order.
     */
    public ActivityAnalyseBasicBinding(@NonNull RelativeLayout rootView,
            @NonNull AAChartView barChartView, @NonNull LinearLayout btnClose,
            @NonNull LinearLayout layoutDateSelect, @NonNull LinearLayout layoutPie,
            @NonNull AAChartView lineChartView, @NonNull AAChartView pieChartView,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull SlidingTabLayout slideTabLayout, @NonNull View statusBar,
            @NonNull CommonTabLayout tabLayoutDate,
            @NonNull SlidingTabLayout tabLayoutLevelLetter,
            @NonNull SlidingTabLayout tabLayoutLevelNum,
            @NonNull SlidingTabLayout tabLayoutLevelPick,
            @NonNull SlidingTabLayout tabLayoutLevelWhack,
            @NonNull CommonTabLayout tabLayoutTodayProfit,
            @NonNull CommonTabLayout tabLayoutType, @NonNull TextView tvDateSelectCount,
            @NonNull TextView tvEndDate, @NonNull TextView tvOverStepPercent,
            @NonNull TextView tvStartDate, @NonNull TextView tvTotalProfit,
            @NonNull ViewPager viewPager, @NonNull ViewPager viewPagerLevelLetter,
            @NonNull ViewPager viewPagerLevelNum, @NonNull ViewPager viewPagerLevelPick,
            @NonNull ViewPager viewPagerLevelWhack) {
        // Plain assignments with no null checks or view setup; any configuration of these views
        // happens in the callers.
        this.rootView = rootView;
        this.barChartView = barChartView;
        this.btnClose = btnClose;
        this.layoutDateSelect = layoutDateSelect;
        this.layoutPie = layoutPie;
        this.lineChartView = lineChartView;
        this.pieChartView = pieChartView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.slideTabLayout = slideTabLayout;
        this.statusBar = statusBar;
        this.tabLayoutDate = tabLayoutDate;
        this.tabLayoutLevelLetter = tabLayoutLevelLetter;
        this.tabLayoutLevelNum = tabLayoutLevelNum;
        this.tabLayoutLevelPick = tabLayoutLevelPick;
        this.tabLayoutLevelWhack = tabLayoutLevelWhack;
        this.tabLayoutTodayProfit = tabLayoutTodayProfit;
        this.tabLayoutType = tabLayoutType;
        this.tvDateSelectCount = tvDateSelectCount;
        this.tvEndDate = tvEndDate;
        this.tvOverStepPercent = tvOverStepPercent;
        this.tvStartDate = tvStartDate;
        this.tvTotalProfit = tvTotalProfit;
        this.viewPager = viewPager;
        this.viewPagerLevelLetter = viewPagerLevelLetter;
        this.viewPagerLevelNum = viewPagerLevelNum;
        this.viewPagerLevelPick = viewPagerLevelPick;
        this.viewPagerLevelWhack = viewPagerLevelWhack;
    }

    /**
     * Returns the RelativeLayout root, narrowing the ViewBinding return type so callers need no
     * cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No-parent overload: the root's XML layout parameters are dropped, which is fine for
     * setContentView or a later addView.
     */
    @NonNull
    public static ActivityAnalyseBasicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAnalyseBasicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, since a true value makes inflate return parent rather
        // than the new root that bind needs. A given parent still supplies the layout parameters.
        View root = inflater.inflate(R.layout.activity_analyse_basic, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAnalyseBasicBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        missingId: {
            // Lookups run in alphabetical order of the id names. If both tabLayoutLevelNum and
            // tvEndDate are absent, the break happens at tabLayoutLevelNum first, so only that id
            // is reported.
            id = R.id.barChartView;
            // findChildViewById is generic, so the type is taken from this assignment. A view with
            // the right id but a different class throws ClassCastException here, not the
            // missing-view message.
            AAChartView barChartView = ViewBindings.findChildViewById(rootView, id);
            if (barChartView == null) {
                break missingId;
            }

            id = R.id.btnClose;
            LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.layoutDateSelect;
            LinearLayout layoutDateSelect = ViewBindings.findChildViewById(rootView, id);
            if (layoutDateSelect == null) {
                break missingId;
            }

            id = R.id.layoutPie;
            LinearLayout layoutPie = ViewBindings.findChildViewById(rootView, id);
            if (layoutPie == null) {
                break missingId;
            }

            id = R.id.lineChartView;
            AAChartView lineChartView = ViewBindings.findChildViewById(rootView, id);
            if (lineChartView == null) {
                break missingId;
            }

            id = R.id.pieChartView;
            AAChartView pieChartView = ViewBindings.findChildViewById(rootView, id);
            if (pieChartView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.slideTabLayout;
            SlidingTabLayout slideTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (slideTabLayout == null) {
                break missingId;
            }

            // Declared as plain View, so any view class carrying this id is accepted.
            id = R.id.statusBar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tabLayoutDate;
            CommonTabLayout tabLayoutDate = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutDate == null) {
                break missingId;
            }

            id = R.id.tabLayoutLevelLetter;
            SlidingTabLayout tabLayoutLevelLetter = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutLevelLetter == null) {
                break missingId;
            }

            id = R.id.tabLayoutLevelNum;
            SlidingTabLayout tabLayoutLevelNum = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutLevelNum == null) {
                break missingId;
            }

            id = R.id.tabLayoutLevelPick;
            SlidingTabLayout tabLayoutLevelPick = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutLevelPick == null) {
                break missingId;
            }

            id = R.id.tabLayoutLevelWhack;
            SlidingTabLayout tabLayoutLevelWhack = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutLevelWhack == null) {
                break missingId;
            }

            id = R.id.tabLayoutTodayProfit;
            CommonTabLayout tabLayoutTodayProfit = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutTodayProfit == null) {
                break missingId;
            }

            id = R.id.tabLayoutType;
            CommonTabLayout tabLayoutType = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutType == null) {
                break missingId;
            }

            id = R.id.tvDateSelectCount;
            TextView tvDateSelectCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDateSelectCount == null) {
                break missingId;
            }

            id = R.id.tvEndDate;
            TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
            if (tvEndDate == null) {
                break missingId;
            }

            id = R.id.tvOverStepPercent;
            TextView tvOverStepPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvOverStepPercent == null) {
                break missingId;
            }

            id = R.id.tvStartDate;
            TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
            if (tvStartDate == null) {
                break missingId;
            }

            id = R.id.tvTotalProfit;
            TextView tvTotalProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalProfit == null) {
                break missingId;
            }

            // From here the five pager lookups run; a missing one still reports its own id,
            // because id is reassigned before each lookup.
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.viewPagerLevelLetter;
            ViewPager viewPagerLevelLetter = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerLevelLetter == null) {
                break missingId;
            }

            id = R.id.viewPagerLevelNum;
            ViewPager viewPagerLevelNum = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerLevelNum == null) {
                break missingId;
            }

            id = R.id.viewPagerLevelPick;
            ViewPager viewPagerLevelPick = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerLevelPick == null) {
                break missingId;
            }

            id = R.id.viewPagerLevelWhack;
            ViewPager viewPagerLevelWhack = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerLevelWhack == null) {
                break missingId;
            }

            // Runs only after all 27 lookups succeeded. The argument order mirrors the constructor
            // signature, and the root cast requires a RelativeLayout.
            return new ActivityAnalyseBasicBinding((RelativeLayout) rootView, barChartView, btnClose,
                    layoutDateSelect, layoutPie, lineChartView, pieChartView, recyclerView,
                    refreshLayout, slideTabLayout, statusBar, tabLayoutDate,
                    tabLayoutLevelLetter, tabLayoutLevelNum, tabLayoutLevelPick,
                    tabLayoutLevelWhack, tabLayoutTodayProfit, tabLayoutType, tvDateSelectCount,
                    tvEndDate, tvOverStepPercent, tvStartDate, tvTotalProfit, viewPager,
                    viewPagerLevelLetter, viewPagerLevelNum, viewPagerLevelPick,
                    viewPagerLevelWhack);
        }
        // The labeled break lands here with id still holding the failed lookup; getResourceName
        // expands it to the full package, type and name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException at binding time, not later when a missing
        // view would be used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
