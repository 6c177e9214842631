package com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios;

import androidx.annotation.Keep;

@Keep
public class Podcast extends Selectable implements Playable
{
	private String description;
	/**
	 * disableCache, downloadNotSupport and downloadSize are kept as strings, so callers must do
	 * any boolean or numeric reading themselves.
	 */
	private String disableCache;
	private String downloadNotSupport;
	private String downloadSize;
	private String podcastHeadCode;
	/**
	 * Seconds, not milliseconds. An int field defaults to 0 when never set.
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
	
	public void setDescription(String paramString)
	{
		description = paramString;
	}
	
	public void setDisableCache(String paramString)
	{
		disableCache = paramString;
	}
	
	public void setDownloadNotSupport(String paramString)
	{
		downloadNotSupport = paramString;
	}
	
	public void setDownloadSize(String paramString)
	{
		downloadSize = paramString;
	}
	
	public void setPodcastHeadCode(String paramString)
	{
		podcastHeadCode = paramString;
	}
	
	public void setResumePositionInSec(int paramInt)
	{
		resumePositionInSec = paramInt;
	}
	
	public void setStreamURL(String paramString)
	{
		streamURL = paramString;
	}
}
