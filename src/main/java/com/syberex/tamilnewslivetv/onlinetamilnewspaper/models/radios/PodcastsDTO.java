/*
 * Serializable container pairing two string-keyed maps: one to integer versions and one to lists
 * of Podcast episodes.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Keep
public class PodcastsDTO implements Serializable
{
	/**
	 * Both maps stay null until their setters run.
	 */
	private Map<String, Integer> podcastHeadVersionMap;
	private Map<String, List<Podcast>> mPodcastMap;
	
	public Map<String, Integer> getPodcastHeadVersionMap()
	{
		return podcastHeadVersionMap;
	}
	
	/**
	 * Returns the stored map itself, not a copy, so a caller's changes show in this object.
	 */
	public Map<String, List<Podcast>> getPodcastMap()
	{
		return mPodcastMap;
	}
	
	public void setPodcastHeadVersionMap(Map<String, Integer> value)
	{
		podcastHeadVersionMap = value;
	}
	
	public void setPodcastMap(Map<String, List<Podcast>> value)
	{
		mPodcastMap = value;
	}
}
