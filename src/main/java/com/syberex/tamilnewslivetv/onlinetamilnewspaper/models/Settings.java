/*
 * Plain settings model: a radioAppPkg string and flags for restricting ads, showing native ads and
 * showing rate-us. Each has a getter and setter and no other logic. Flags that are never set read
 * false and radioAppPkg reads null, the Java field defaults.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.models;

import androidx.annotation.Keep;

@Keep
public class Settings {
    private String radioAppPkg;
    private boolean restrictAds;
    private boolean showNativeAds;
    private boolean showRateUs;

    public String getRadioAppPkg() {
        return this.radioAppPkg;
    }

    public boolean isRestrictAds() {
        return this.restrictAds;
    }

    public boolean isShowNativeAds() {
        return this.showNativeAds;
    }

    public boolean isShowRateUs() {
        return this.showRateUs;
    }

    public void setRadioAppPkg(String radioAppPkg) {
        this.radioAppPkg = radioAppPkg;
    }

    public void setRestrictAds(boolean restrictAds) {
        this.restrictAds = restrictAds;
    }

    public void setShowNativeAds(boolean showNativeAds) {
        this.showNativeAds = showNativeAds;
    }

    public void setShowRateUs(boolean showRateUs) {
        this.showRateUs = showRateUs;
    }
}
