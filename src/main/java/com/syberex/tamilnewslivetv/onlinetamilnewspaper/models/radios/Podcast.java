/*
 * Data holder for one podcast episode: stream address, description, string-typed cache and
 * download flags, a download size, a head code and a resume position in seconds. It extends
 * Selectable and implements Playable, and @Keep stops code shrinking from removing or renaming it.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios;

import androidx.annotation.Keep;

@Keep
public class Podcast extends Selectable implements Playable
{
	private String description;
	/**
	 * Flag held as text rather than boolean, so any check compares strings; downloadNotSupport
	 * works the same way.
	 */
	private String disableCache;
	private String downloadNotSupport;
	private String downloadSize;
	private String podcastHeadCode;
	/**
	 * Primitive int, so an unset position reads as 0.
	 */
	private int resumePositionInSec;
	private String streamURL;
	
	public String getDescription()
	{
		return description;
	}
	
	public String getDisableCache()
	{
		return disableCache;
	}
	
	public String getDownloadNotSupport()
	{
		return downloadNotSupport;
	}
	
	public String getDownloadSize()
	{
		return downloadSize;
	}
	
	public String getPodcastHeadCode()
	{
		return podcastHeadCode;
	}
	
	public int getResumePositionInSec()
	{
		return resumePositionInSec;
	}
	
	public String getStreamURL()
	{
		return streamURL;
	}
	
	public void setDescription(String value)
	{
		description = value;
	}
	
	public void setDisableCache(String value)
	{
		disableCache = value;
	}
	
	public void setDownloadNotSupport(String value)
	{
		downloadNotSupport = value;
	}
	
	public void setDownloadSize(String value)
	{
		downloadSize = value;
	}
	
	public void setPodcastHeadCode(String value)
	{
		podcastHeadCode = value;
	}
	
	public void setResumePositionInSec(int value)
	{
		resumePositionInSec = value;
	}
	
	public void setStreamURL(String value)
	{
		streamURL = value;
	}
}
