/*
 * Subclassing TypeToken keeps the generic map type readable by Gson at runtime through the
 * superclass signature.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Captures HashMap<String, String> so stored version entries come back as strings.
 */
class VersionMapToken extends TypeToken<HashMap<String, String>> {
    public VersionMapToken() {}
}
