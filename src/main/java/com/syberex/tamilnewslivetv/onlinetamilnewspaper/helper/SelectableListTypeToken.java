/*
 * Captures the generic type ArrayList<Selectable> so Gson can parse JSON into a list of that
 * element type.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Selectable;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SelectableListTypeToken extends TypeToken<ArrayList<Selectable>> {
    public SelectableListTypeToken() {}
}
