/*
 * Shows one web page in a WebView under a toolbar whose title comes from the launching intent. A
 * remote link wins when EXTRA_WEB_LINK is present; otherwise a bundled asset named by
 * EXTRA_CONTENT is loaded, and with neither the activity finishes without loading anything.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R

class WebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_web))
        // The !! relies on setSupportActionBar having just installed the toolbar as the action
        // bar.
        getSupportActionBar()!!.setTitle(intent.getStringExtra(EXTRA_DISPLAY_NAME))
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()!!.setDisplayShowTitleEnabled(true)
        // Either a remote link or a bundled asset page; with neither there is nothing to show.
        val url = if (intent.extras != null && intent.extras!!.containsKey(EXTRA_WEB_LINK)) {
            intent.getStringExtra(EXTRA_WEB_LINK)
        } else if (intent.extras != null && intent.extras!!.containsKey(EXTRA_CONTENT)) {
            String.format("file:///android_asset/%s", intent.getStringExtra(EXTRA_CONTENT))
        } else {
            // finish() does not end onCreate, so the null result is what keeps loadUrl from
            // running below.
            finish()
            null
        }
        if (url != null) {
            val webView = findViewById<WebView>(R.id.web_view)!!
            webView.loadUrl(url)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == android.R.id.home -> {
                // The toolbar's up arrow behaves like the back button, and returning true marks
                // the item as handled.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0

        private const val EXTRA_WEB_LINK = "extra_web_link"
        private const val EXTRA_DISPLAY_NAME = "extra_display_name"
        private const val EXTRA_CONTENT = "extra_content"
    }
}
