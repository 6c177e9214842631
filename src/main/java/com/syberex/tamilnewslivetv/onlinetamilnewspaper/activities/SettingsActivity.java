package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.ui.BaseActivity;

import app.news.ui.SettingsFragment;
import app.news.ui.SettingsCallback;

import v4.ActionBarController;

/**
 * Hosts SettingsFragment below the toolbar, with up navigation enabled.
 */
public final class SettingsActivity extends BaseActivity implements SettingsCallback {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_settings);
        this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
        // The toolbar is installed first, so the title, up and home calls below apply to it.
        ActionBarController actionBar = this.s();
        actionBar.i0(this.getString(R.string.action_settings));
        actionBar = this.s();
        actionBar.c0(true);
        actionBar = this.s();
        actionBar.d0();
        FragmentManager fragmentRegistry = this.getSupportFragmentManager();
        int containerId = R.id.settings_fragment;
        FragmentTransaction transaction = new FragmentTransaction(fragmentRegistry);
        // The fragment is added on every onCreate; savedInstanceState is not checked.
        transaction.doAddOp(containerId, new SettingsFragment(),null, 2);
        transaction.commitInternal(false);
    }
}
