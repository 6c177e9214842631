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

    public void setRadioAppPkg(String str) {
        this.radioAppPkg = str;
    }

    public void setRestrictAds(boolean z) {
        this.restrictAds = z;
    }

    public void setShowNativeAds(boolean z) {
        this.showNativeAds = z;
    }

    public void setShowRateUs(boolean z) {
        this.showRateUs = z;
    }
}
