/*
 * Abstract Serializable base carrying code, image URL and name, so radios, podcast heads and
 * podcasts can be listed and picked alike.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * What radios, podcast heads and podcasts share: an id code, a display name and an image.
 */
@Keep
public abstract class Selectable implements Serializable
{
	/**
	 * PodcastManager keys episode lists by a head's code, and podcast cache files are named after
	 * a podcast's code.
	 */
	private String code;
	private String imageURL;
	private String name;
	
	public String getCode()
	{
		return code;
	}
	
	public String getImageURL()
	{
		return imageURL;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setCode(String value)
	{
		code = value;
	}
	
	public void setImageURL(String value)
	{
		imageURL = value;
	}
	
	public void setName(String value)
	{
		name = value;
	}
}
