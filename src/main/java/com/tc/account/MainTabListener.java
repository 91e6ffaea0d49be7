package com.tc.account;

import android.view.View;

import com.tc.jf.fragment.ItemClickCallback;

class MainTabListener implements ItemClickCallback {

    final G_MainAty mainAty;

    MainTabListener(G_MainAty mainAty) {
        this.mainAty = mainAty;
    }

    @Override
    public void onItemClick(View v, int index) {
        if (G_MainAty.fragments[index] == null) {//if fragment is null, new it!
            G_MainAty.fragments[index] = mainAty.createFragment(index);
        }
        if (mainAty.currentIndex != index) {//if the item is new, then change the fragment
            //switch from the current fragment to the selected one
            mainAty.getSupportFragmentManager().beginTransaction().hide(G_MainAty.fragments[mainAty.currentIndex]).show(G_MainAty.fragments[index]).commit();
            mainAty.currentIndex = index;
        }
    }
}
