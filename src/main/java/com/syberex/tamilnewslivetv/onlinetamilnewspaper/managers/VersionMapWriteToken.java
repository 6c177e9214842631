package com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Captures HashMap<String, String> for the version map kept under key_config_version_local.
 */
class VersionMapWriteToken extends TypeToken<HashMap<String, String>> {
    public VersionMapWriteToken() {}
}
