/*
 * Gives Gson the ArrayList<YouTubeData> type so cached video JSON parses into a list of
 * YouTubeData.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.YouTubeData;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class YouTubeDataListTypeToken extends TypeToken<ArrayList<YouTubeData>> {
    public YouTubeDataListTypeToken() {}
}
