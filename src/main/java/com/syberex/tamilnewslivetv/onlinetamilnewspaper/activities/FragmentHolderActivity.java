/*
 * Hosts one fragment picked by the NotificationSection that launch() puts into the intent.
 * onCreate reads the section back, sets the matching toolbar title and adds either the
 * notifications list or the saved-articles list to fragment_container. The options menu has a
 * clear-all item that must be confirmed in a dialog before the DialogActionListener bound to this
 * activity with code 0 runs.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.ui.BaseActivity;
import app.ui.DialogActionListener;
import app.ui.NoOpDialogListener;
import app.ui.NotificationSection;

import app.news.ui.NotificationFragment;
import app.news.ui.SavedArticlesFragment;

public class FragmentHolderActivity extends BaseActivity {

   public Fragment fragment;

    /**
     * The section is stored under the key "EXTRA", which onCreate reads back, so the two keys must
     * stay the same.
     */
    public static void launch(Context context, NotificationSection section) {
        Intent intent = new Intent(context, FragmentHolderActivity.class);
        intent.putExtra("EXTRA", section);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_holder);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled();

        // The extra must be present, because ordinal() is called on it right away.
        NotificationSection section = (NotificationSection) getIntent().getSerializableExtra("EXTRA");
        // Ordinal 0 selects notifications and ordinal 1 selects saved articles. Any other ordinal
        // returns early, so no title is set, fragment stays null and the container stays empty.
        int index = section.ordinal();
        if (index != 0) {
            if (index != 1) {
                return;
            }
            getSupportActionBar().setTitle(R.string.title_saved_news);
            fragment = new SavedArticlesFragment();
        } else {
            getSupportActionBar().setTitle(R.string.title_notifications);
            fragment = new NotificationFragment();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = new FragmentTransaction(fragmentManager);
        // The fragment is added to fragment_container with no tag.
        transaction.doAddOp(R.id.fragment_container, fragment, null,1);
        // Commit immediately; not allowed once the transaction is on the back stack
        if (transaction.mAddToBackStack) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
        }
        // The transaction goes onto its manager's action queue, so the fragment appears when that
        // queue runs, not during this call.
        transaction.mManager.enqueueAction(transaction, false);

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_fragment_holder, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_clear_all) {
            // Clearing only happens through the positive button. The negative button gets its own
            // listener instead of null.
            AlertDialog alert = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
                    .setMessage(getString(R.string.clear_all_confirmation))
                    .setPositiveButton(R.string.yes, new DialogActionListener(this, 0))
                    .setNegativeButton(R.string.no, new NoOpDialogListener())
                    .create();
            alert.show();
            return true;
        }
        // Every item other than clear-all, including the up arrow, goes to the base class.
        return super.onOptionsItemSelected(item);
    }
}
