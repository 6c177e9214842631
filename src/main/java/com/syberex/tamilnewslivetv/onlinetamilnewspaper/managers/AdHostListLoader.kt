/*
 * Fills the shared host set that BlockedHostMatcher holds, working on the IO dispatcher. Nine
 * fixed hosts go in first, then one host per line from a plain-text download. Hosts read before a
 * download failure stay in the set, and the failure is only logged.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/**
 * Fills [BlockedHostMatcher.blockedHosts] with a few well-known ad hosts and the
 * ad server list downloaded from `pgl.yoyo.org`.
 */
object AdHostListLoader {

    /**
     * Rebuilds the host list unless it already holds more than ten entries.
     * A failed download is logged to Crashlytics.
     */
    suspend fun load() {
        withContext<Unit>(Dispatchers.IO) {
            val blockedHosts = BlockedHostMatcher.blockedHosts
            // The nine fixed hosts alone give size 9, so after a failed download the next call
            // clears the set and tries again. Once the download has added at least two new
            // entries, the size is above 10 and later calls return at once.
            if (blockedHosts.isNotEmpty() && blockedHosts.size > 10) return@withContext
            blockedHosts.clear()
            blockedHosts.add("googlesyndication.com")
            blockedHosts.add("doubleclick.net")
            blockedHosts.add("ads.facebook.com")
            blockedHosts.add("adnxs.com")
            blockedHosts.add("criteo.com")
            blockedHosts.add("advertising.com")
            blockedHosts.add("adtech.com")
            blockedHosts.add("adsrvr.org")
            blockedHosts.add("googleadservices.com")

            // Any exception from building the URL, connecting or reading goes to onFailure instead
            // of leaving load.
            runCatching {
                val url = URL(
                    "https://pgl.yoyo.org/adservers/serverlist.php?" +
                        "hostformat=nohtml&showintro=0&startdate%5Bday%5D=01&" +
                        "startdate%5Bmonth%5D=01&startdate%5Byear%5D=2018&mimetype=plaintext"
                )
                val connection = url.openConnection() as HttpURLConnection
                try {
                    connection.connect()
                    BufferedReader(InputStreamReader(connection.inputStream)).use { reader ->
                        while (true) {
                            // Each line is added unchanged, with no trimming or filtering; the
                            // loop ends when readLine returns null at the end of the stream.
                            val host = reader.readLine() ?: break
                            BlockedHostMatcher.blockedHosts.add(host)
                        }
                    }
                } finally {
                    // This runs even when reading throws, so the connection is released before
                    // runCatching records the failure.
                    connection.disconnect()
                }
            }.onFailure { error ->
                val crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
                    ?: throw NullPointerException(
                        "FirebaseCrashlytics component is not present."
                    )
                // The fixed text is logged when the exception carries no message.
                crashlytics.log(error.message ?: "downloadAdHostList")
            }
        }
    }
}
