/*
 * JCE-serialisable summary of a disk: file and directory counts, a total length, and maps from
 * String keys to FileInfo and DirectoryInfo entries. Tags are fileCount 0, dirCount 1, totalLength
 * 2, subfiles 3 and subDirs 4, the same in writeTo and readFrom. readFrom passes the static
 * cache_subfiles and cache_subDirs maps to the reader for the two map fields. With no info field,
 * numbering starts at 0 with fileCount.
 */
package com.tencent.gaya.foundation.files.jce;

import com.qq.taf.jce.JceStruct;

import java.util.HashMap;

import app.jce.b_2;
import app.jce.c_2;
import app.jce.d_2;
import app.jce.f_2;

public final class DiskInfo extends JceStruct implements Cloneable {
	
	public DiskInfo()
	{
	}
	
	/**
	 * Keeps the given maps by reference without copying; writeTo leaves out a null map.
	 */
	public DiskInfo(long fileCount,long dirCount,long totalLength,HashMap<String, FileInfo> subfiles,HashMap<String, DirectoryInfo> subDirs)
	{
	    this.fileCount = fileCount;
	    this.dirCount = dirCount;
	    this.totalLength = totalLength;
	    this.subfiles = subfiles;
	    this.subDirs = subDirs;
	}
		
	@Override
	public void writeTo(d_2 _os)
	{
		_os.i(fileCount, 0);
		_os.i(dirCount, 1);
		_os.i(totalLength, 2);
		// Only the maps are guarded; the three longs are written unconditionally.
		if (subfiles != null)
		{
			 _os.n(subfiles, 3);
		}
		if (subDirs != null)
		{
			 _os.n(subDirs, 4);
		}
	}
	@Override
	public void readFrom(c_2 _is)
	{
		this.fileCount = _is.g(this.fileCount, 0, false);
		this.dirCount = _is.g(this.dirCount, 1, false);
		this.totalLength = _is.g(this.totalLength, 2, false);
		// The casts depend on the cache_ maps passed with tags 3 and 4; these tags must stay
		// aligned with writeTo.
		this.subfiles = (HashMap<String, FileInfo>)_is.i(DiskInfo.cache_subfiles, 3, false);
		this.subDirs = (HashMap<String, DirectoryInfo>)_is.i(DiskInfo.cache_subDirs, 4, false);
	}
		
	@Override
	public void display(StringBuilder _os, int _level)
	{
		b_2 _jd = new b_2 (_os, _level);
		_jd.f(fileCount, "fileCount");
		_jd.f(dirCount, "dirCount");
		_jd.f(totalLength, "totalLength");
		_jd.k(subfiles, "subfiles");
		_jd.k(subDirs, "subDirs");
	}
	
	@Override
	public void displaySimple(StringBuilder _os, int _level)
	{
		b_2 _jd = new b_2 (_os, _level);
		// The boolean is true on every call except the last one, for subDirs.
		_jd.y(fileCount, true);
		_jd.y(dirCount, true);
		_jd.y(totalLength, true);
		_jd.D(subfiles, true);
		_jd.D(subDirs, false);
	}
	
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof DiskInfo))
			return false;
		DiskInfo _r = (DiskInfo)o;
		 // Compares every field in tag order through the getters; a null or non-DiskInfo argument
		 // gives false.
		 return f_2.e(fileCount, _r.getFileCount()) 
			&& f_2.e(dirCount, _r.getDirCount()) 
			&& f_2.e(totalLength, _r.getTotalLength()) 
			&& f_2.f(subfiles, _r.getSubfiles()) 
			&& f_2.f(subDirs, _r.getSubDirs()) 
			;}
		
	@Override
	public int hashCode() {
		try
		{
			throw new Exception("Need define key first!");	
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}
	
	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
		}
		return o;
	}
	
	@Override
	public String className()
	{
		return "foundation.DiskInfo";
	}
	
	public String fullClassName()
	{
		return "com.tencent.gaya.foundation.files.jce.DiskInfo";
	}
	
	public long getDirCount() {
		return dirCount;
	}
	
	public long getFileCount() {
		return fileCount;
	}
	
	public long getTotalLength() {
		return totalLength;
	}
	
	public void setDirCount(long dirCount) {
		this.dirCount = dirCount;
	}
	
	public void setFileCount(long fileCount) {
		this.fileCount = fileCount;
	}
	
	public void setTotalLength(long totalLength) {
		this.totalLength = totalLength;
	}
	
	public long fileCount;
	public long dirCount;
	public long totalLength;
	public HashMap<String, FileInfo> subfiles;
	public HashMap<String, DirectoryInfo> subDirs;
	
	public HashMap<String, DirectoryInfo> getSubDirs()
	{
		return this.subDirs;
	}
	
	public void setSubDirs(HashMap<String, DirectoryInfo> subDirs)
	{
		this.subDirs = subDirs;
	}
	
	public static FileInfo cache_info = new FileInfo();
	
    /**
     * Static and shared by every instance; it holds the single FileInfo entry added in the block
     * below and is passed to the reader with tag 3.
     */
    public static HashMap<String, FileInfo> cache_subfiles = new HashMap<String, FileInfo>();
	static {
		cache_subfiles.put("", new FileInfo());
	}
	
	public HashMap<String, FileInfo> getSubfiles()
	{
		return this.subfiles;
	}
	
	public void setSubfiles(HashMap<String, FileInfo> subfiles)
	{
		this.subfiles = subfiles;
	}
	
    /**
     * Holds a single DirectoryInfo entry, so loading DiskInfo also initialises DirectoryInfo and
     * its own cache_ statics.
     */
    public static HashMap<String, DirectoryInfo> cache_subDirs = new HashMap<String, DirectoryInfo>();
	static {
		cache_subDirs.put("", new DirectoryInfo());
	}
	
}
