/*
 * Plain bean for the three string fields of a push payload. @Keep lets JSON mapping match them by
 * name.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.notification;

import androidx.annotation.Keep;

/**
 * The "data-v2" push payload. type is "app_install" (content is a package name) or "article" /
 * "news" (content is a NewsCard as JSON); urlToImage is the picture for the notification.
 */
@Keep
public class Notification {
    /**
     * NotificationHelper.show reads this only for the article and news types. Invalid JSON there
     * leaves the app name as the title.
     */
    private String content;
    private String type;
    private String urlToImage;

    public String getContent() {
        return this.content;
    }

    public String getType() {
        return this.type;
    }

    public String getUrlToImage() {
        return this.urlToImage;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrlToImage(String urlToImage) {
        this.urlToImage = urlToImage;
    }
}
