/*
 * Shows one fragment in an activity by hiding every other fragment its support FragmentManager
 * holds, all in one transaction.
 */
package com.selvezo.shishi.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selvezo.c_utils.content.SelvezoLogUtils;

public class FragmentUitls {

    public static void switchFragment(FragmentActivity activity, Fragment fragment, String name) {
        SelvezoLogUtils.i("switchFragment：" + name);
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment f : manager.getFragments()) {
            if (f != fragment) transaction.hide(f);
        }
        // Nothing here adds the fragment; only visibility changes.
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }
}
