/*
 * Data holder for a radio station: country, description, stream address and a user agent string.
 * Like Podcast it extends Selectable and implements Playable, but it has no cache, download or
 * resume fields.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios;

import androidx.annotation.Keep;

@Keep
public class Radio extends Selectable implements Playable
{
	private String country;
	private String description;
	private String streamURL;
	private String userAgent;
	
	public String getCountry()
	{
		return country;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public String getStreamURL()
	{
		return streamURL;
	}
	
	public String getUserAgent()
	{
		return userAgent;
	}
	
	public void setCountry(String value)
	{
		country = value;
	}
	
	public void setDescription(String value)
	{
		description = value;
	}
	
	public void setStreamURL(String value)
	{
		streamURL = value;
	}
	
	public void setUserAgent(String value)
	{
		userAgent = value;
	}
}
