/*
 * Data holder for a podcast series header: content version, long description, type and the same
 * string-typed cache and download flags that Podcast carries. It extends Selectable but, unlike
 * Podcast, does not implement Playable.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios;

import androidx.annotation.Keep;

@Keep
public class PodcastHead extends Selectable
{
	/**
	 * Primitive int, so a header without a version reads as 0.
	 */
	private int contentVersion;
	private String descriptionLong;
	private String disableCache;
	private String downloadNotSupport;
	private String type;
	
	public int getContentVersion()
	{
		return contentVersion;
	}
	
	public String getDescriptionLong()
	{
		return descriptionLong;
	}
	
	public String getDisableCache()
	{
		return disableCache;
	}
	
	public String getDownloadNotSupport()
	{
		return downloadNotSupport;
	}
	
	public String getType()
	{
		return type;
	}
	
	public void setContentVersion(int value)
	{
		contentVersion = value;
	}
	
	public void setDescriptionLong(String value)
	{
		descriptionLong = value;
	}
	
	public void setDisableCache(String value)
	{
		disableCache = value;
	}
	
	public void setDownloadNotSupport(String value)
	{
		downloadNotSupport = value;
	}
	
	public void setType(String value)
	{
		type = value;
	}
}
