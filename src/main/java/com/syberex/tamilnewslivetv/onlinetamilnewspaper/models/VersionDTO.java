package com.syberex.tamilnewslivetv.onlinetamilnewspaper.models;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Each message and the package name stay null until set, so callers need to check for null before
 * showing them.
 */
@Keep
public class VersionDTO implements Serializable {

    private String forceUpdateMessage;

    private String newAppPackage;

    private String updateMessage;

    public String getForceUpdateMessage() {
        return this.forceUpdateMessage;
    }

    public String getNewAppPackage() {
        return this.newAppPackage;
    }

    public String getUpdateMessage() {
        return this.updateMessage;
    }

    public void setForceUpdateMessage(String str) {
        this.forceUpdateMessage = str;
    }

    public void setNewAppPackage(String str) {
        this.newAppPackage = str;
    }

    public void setUpdateMessage(String str) {
        this.updateMessage = str;
    }
}
