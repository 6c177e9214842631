/*
 * Runs the settings stage of the splash flow, which needs an authenticated user first. It then
 * reads flags from Firebase Remote Config into an AppConfig Settings object and compares stored
 * version numbers to decide on image and display-config updates. Image refresh runs detached.
 * Display-config loading is awaited, and its failure makes the whole stage return false.
 */
package app.splash

import android.preference.PreferenceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.RemoteConfigComponent
import app.core.AppConfig
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.Settings
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.google.firebase.FirebaseApp

class LoadSettings(
    private val viewModel: SplashInitializer,
    private val activity: SplashScreenActivity
) {
    suspend operator fun invoke(): Boolean {
        val isAuthenticated = viewModel.signIn()
        if (isAuthenticated) {
            val configProvider = FirebaseApp.getInstance()
                .get(RemoteConfigComponent::class.java) as RemoteConfigComponent
            val remoteConfig: FirebaseRemoteConfig = configProvider.getDefault()
            // The outcome of fetchRemoteConfig is not examined. The reads below use whatever
            // values remoteConfig currently holds.
            viewModel.fetchRemoteConfig(activity, remoteConfig)

            val appSettings: Settings = Settings().apply {
                isShowRateUs = remoteConfig.getBoolean("showRateUs")
                radioAppPkg = remoteConfig.getString("radioAppPackage")
                isRestrictAds = remoteConfig.getBoolean("restrictAds")
                isShowNativeAds = remoteConfig.getBoolean("showNativeAds")
            }
            AppConfig.getInstance().config = appSettings
            val newImageConfigVersion = remoteConfig.getLong("imageVersion")
            val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
            val currentImageConfigVersion = prefs.getLong("key_image_config_version", 0)
            // With a stored version of 3, a remote value of 4 updates the images, while 3 or lower
            // leaves them alone.
            val shouldUpdateImages = newImageConfigVersion > currentImageConfigVersion
            if (shouldUpdateImages) {
                val editor = prefs.edit()
                editor.putLong("key_image_config_version", newImageConfigVersion)
                editor.apply()
                // The GlobalScope launch is not awaited and is not cancelled with this coroutine,
                // so the refresh can outlive the splash stage.
                GlobalScope.launch {
                    refreshImages(activity)
                }
            }
            val newDisplayConfigVersion = remoteConfig.getLong("displayConfigVersion")
            // A false result from display-config loading ends the stage with false.
            if (!viewModel.loadDisplayConfig(activity, newDisplayConfigVersion)) return false
        } else {
            return false
        }
        return true
    }
}
