/*
 * Subclassing TypeToken records the full generic map type in the superclass signature, where Gson
 * can read it at runtime.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Captures HashMap<String, Integer> so Gson parses values as Integer rather than Double.
 */
class PositionMapToken extends TypeToken<HashMap<String, Integer>> {
    public PositionMapToken() {}
}
