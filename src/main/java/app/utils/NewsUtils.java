/*
 * Turns stored feed text into display values: a story item parsed from JSON with Gson, and a
 * publish time rendered as relative text, which formatSourceAndDate joins with the source name.
 * Empty or malformed input yields null or an empty string instead of an exception.
 */
package app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.story.StoryItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class NewsUtils {
    private NewsUtils() {
    }

    /**
     * Reads one story item stored as JSON, e.g. {"type":"image","content":"https://...",
     * "extra":"640x480"}. Null when the text is empty or not such JSON.
     */
    public static StoryItem parseStory(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // A new Gson is made per call. Syntax errors and type mismatches both arrive as
            // JsonParseException subclasses and return null.
            return new Gson().fromJson(json, StoryItem.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * How long ago a UTC time "yyyy-MM-dd'T'HH:mm:ss'Z'" was, e.g. "2 hours ago"; empty when the
     * time is missing or unreadable.
     */
    public static String formatDate(Context context, String publishedAt) {
        if (TextUtils.isEmpty(publishedAt)) {
            return "";
        }
        // Locale.US keeps digit parsing independent of the device locale. Because 'Z' is only a
        // literal, the zone has to be set to UTC by hand.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date;
        try {
            date = format.parse(publishedAt);
        } catch (ParseException e) {
            return "";
        }
        // A minute is the smallest unit reported, so a time 7,500 seconds before now reads as 2
        // hours ago.
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** The source and how long ago, e.g. "Daily News • 2 hours ago"; either part may be absent. */
    public static CharSequence formatSourceAndDate(Context context, String source, String publishedAt) {
        String date = formatDate(context, publishedAt);
        if (TextUtils.isEmpty(source)) {
            // With no source, the date stands alone, and it is empty when both parts are missing.
            return date;
        }
        if (TextUtils.isEmpty(date)) {
            return source;
        }
        // When both parts are present they are joined with a spaced bullet, so "Daily News" and "2
        // hours ago" give "Daily News • 2 hours ago".
        return source + " \u2022 " + date;
    }
}
