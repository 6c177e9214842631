/*
 * Hosts the settings screen. It installs the toolbar as the action bar with an up button and the
 * settings title, then adds a SettingsFragment into the settings_fragment container.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import android.os.Bundle;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.ui.BaseActivity;

import app.news.ui.SettingsFragment;
import app.news.ui.SettingsCallback;

public final class SettingsActivity extends BaseActivity implements SettingsCallback {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_settings);
        this.setSupportActionBar(this.findViewById(R.id.toolbar));
        this.getSupportActionBar().setTitle(this.getString(R.string.action_settings));
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        int containerId = R.id.settings_fragment;
        // The transaction is built directly on the fragment manager. commitInternal(false) commits
        // without allowing state loss, like a plain commit().
        FragmentTransaction transaction = new FragmentTransaction(fragmentManager);
        transaction.doAddOp(containerId, new SettingsFragment(),null, 2);
        transaction.commitInternal(false);
    }
}
