/*
 * Serializable holder of three values, a path string, an int id and a title, which are read and
 * written only through plain getters and setters and take no part in JSON parsing.
 */
package com.talsara.wodeshaoyang.data.pelranex;

import java.io.Serializable;

public class GardenMusicOption implements Serializable {
	private String musicpath;

	private int resid;

	private String title;

	public String getMusicpath() {
		return musicpath;
	}

	public int getResid() {
		return resid;
	}

	public String getTitle() {
		return title;
	}

	public void setMusicpath(String musicpath) {
		this.musicpath = musicpath;
	}

	public void setResid(int resid) {
		this.resid = resid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	
}
