/*
 * Switches fragments inside one container as a RadioGroup selection changes. The checked button's
 * child index picks the fragment at the same index in the list. The first fragment is added during
 * construction. Each later switch hides the current fragment and then either shows the new one or
 * adds it, so a fragment keeps its state once it has been added.
 */
package com.solnelor.yiheshangjia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

    private List<Fragment> fragments;
    private FragmentManager fm;
    private int fragmentContentId;
    private int currentTab = 0;

    public FragmentTabAdapter(FragmentActivity activity, List<Fragment> fragments, RadioGroup rgs, FragmentManager fm, int fragmentContentId) {
        this.fragments = fragments;
        this.fm = fm;
        this.fragmentContentId = fragmentContentId;
        fm.beginTransaction().add(fragmentContentId, fragments.get(0)).commitNow();
        rgs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // Children are matched by index, so the fragment list must follow button order.
            // Re-checking the current tab does nothing.
            if (group.getChildAt(i).getId() == checkedId && i != currentTab) {
                Fragment fragment = fragments.get(i);
                FragmentTransaction ft = fm.beginTransaction();
                ft.hide(fragments.get(currentTab));
                if (fragment.isAdded()) {
                    ft.show(fragment);
                } else {
                    ft.add(fragmentContentId, fragment);
                }
                ft.commitNow();
                currentTab = i;
            }
        }
    }
}
