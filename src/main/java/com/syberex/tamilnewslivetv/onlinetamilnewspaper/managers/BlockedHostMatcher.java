package com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers;

import android.net.Uri;

import java.util.ArrayList;

public abstract class BlockedHostMatcher {

    public static final ArrayList<String> blockedHosts = new ArrayList<>();

    /**
     * A URL without a host is never blocked. The dot belongs to the compared suffix, so blocked
     * "ads.com" matches "x.ads.com" but not "badads.com". An exact match is case-sensitive.
     */
    public static boolean isBlockedHost(String url) {
        String host = Uri.parse(url).getHost();
        // Matches the host itself or any subdomain of it (subdomain suffix compared ignoring case)
        return host != null && blockedHosts.stream().anyMatch(blockedHost ->
                host.equals(blockedHost) || (host.length() > blockedHost.length() + 1
                        && host.regionMatches(true, host.length() - blockedHost.length() - 1, "." + blockedHost, 0, blockedHost.length() + 1))
        );
    }

}
