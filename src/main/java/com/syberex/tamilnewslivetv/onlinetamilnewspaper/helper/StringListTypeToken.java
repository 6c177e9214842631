/*
 * Gives Gson the List<String> type for parsing the stored favorite category names.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
    public StringListTypeToken() {}
}
