/*
 * Serializable holder for three strings: forceUpdateMessage, newAppPackage and updateMessage, each
 * with a plain getter and setter and no logic. Keep preserves the members under shrinking. A field
 * that is never set stays null, so callers must check it before use.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.models;

import androidx.annotation.Keep;

import java.io.Serializable;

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

    public void setForceUpdateMessage(String forceUpdateMessage) {
        this.forceUpdateMessage = forceUpdateMessage;
    }

    public void setNewAppPackage(String newAppPackage) {
        this.newAppPackage = newAppPackage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }
}
