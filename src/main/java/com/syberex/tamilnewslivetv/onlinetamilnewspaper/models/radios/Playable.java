/*
 * Marker interface with no members, implemented by the Radio and Podcast models.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios;

import androidx.annotation.Keep;

@Keep
public interface Playable {
}
