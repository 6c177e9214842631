package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;

import fragments.FragmentOps;
import fragments.FragmentRegistry;

import app.ui.BaseActivity;

import app.news.ui.SettingsFragment;
import settings.SettingsListener;

import v4.ActionBarController;

/**
 * Hosts SettingsFragment below the toolbar, with up navigation enabled.
 */
public final class SettingsActivity extends BaseActivity implements SettingsListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_settings);
        this.setToolbar((Toolbar)this.findViewById(R.id.toolbar));
        // The toolbar is installed first, so the title, up and home calls below apply to it.
        ActionBarController actionBar = this.getActionBarController();
        actionBar.setTitleText(this.getString(R.string.action_settings));
        actionBar = this.getActionBarController();
        actionBar.setHomeAsUpEnabled(true);
        actionBar = this.getActionBarController();
        actionBar.showHomeButton();
        FragmentRegistry fragmentRegistry = this.getFragmentRegistry();
        int containerId = R.id.settings_fragment;
        FragmentOps transaction = new FragmentOps(fragmentRegistry);
        // The fragment is added on every onCreate; savedInstanceState is not checked.
        transaction.addOp(containerId, new SettingsFragment(),null, 2);
        transaction.commit(false);
    }
}
