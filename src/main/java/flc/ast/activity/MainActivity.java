/*
 * Hosts both tabs in one container and swaps them with show and hide rather than replace, so each
 * fragment keeps its state. The labels' selected flags follow whichever fragment is visible.
 */
package flc.ast.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mlanwork.record.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityMainBinding;
import flc.ast.fragment.HomeFragment;
import flc.ast.fragment.StatisticsFragment;

/**
 * The start screen: the record calendar and statistics tabs, switched by show and hide so that the
 * statistics tab refreshes when it is shown, and a button to the watermark screen.
 */
public class MainActivity extends BaseAc<ActivityMainBinding> {
    private HomeFragment homeFragment;
    private StatisticsFragment statisticsFragment;

    @Override
    public int onCreate() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        homeFragment = new HomeFragment();
        statisticsFragment = new StatisticsFragment();
        // commitNow applies the adds synchronously, so isHidden in showTab already reflects this
        // state on the first click.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragmentContainer, homeFragment)
                .add(R.id.fragmentContainer, statisticsFragment)
                .hide(statisticsFragment)
                .commitNow();
        // Home starts selected to match the fragment left visible.
        mDataBinding.tvMainHome.setSelected(true);
        mDataBinding.tvMainHome.setOnClickListener(this);
        mDataBinding.tvMainStatistics.setOnClickListener(this);
        mDataBinding.tvMainShot.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.tvMainHome) {
            showTab(homeFragment, statisticsFragment);
        } else if (v.getId() == R.id.tvMainStatistics) {
            showTab(statisticsFragment, homeFragment);
        } else if (v.getId() == R.id.tvMainShot) {
            // The watermark screen opens as a normal activity; no result comes back here.
            startActivity(new Intent(mContext, ShotActivity.class));
        }
    }

    private void showTab(Fragment shown, Fragment hidden) {
        // Clicking the tab that is already shown skips the transaction, so nothing is hidden and
        // shown again.
        if (shown.isHidden()) {
            getSupportFragmentManager().beginTransaction().show(shown).hide(hidden).commitNow();
        }
        // The labels are updated on every click, by identity against the two fields.
        mDataBinding.tvMainHome.setSelected(shown == homeFragment);
        mDataBinding.tvMainStatistics.setSelected(shown == statisticsFragment);
    }
}
