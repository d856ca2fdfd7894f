/*
 * JCE-serialisable record of one directory: its own FileInfo, file and directory counts, a total
 * length, and lists of child FileInfo and nested DirectoryInfo entries, so instances form a tree.
 * writeTo and readFrom use the same tag for each field (info 0, fileCount 1, dirCount 2,
 * totalLength 3, subfiles 4, subDirs 5). readFrom hands the static cache_ objects to the reader
 * for the object and list fields. display, displaySimple and equals visit the fields in that same
 * order.
 */
package com.tencent.gaya.foundation.files.jce;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import app.jce.b_2;
import app.jce.c_2;
import app.jce.d_2;
import app.jce.f_2;

public final class DirectoryInfo extends JceStruct implements Cloneable {
	
	/**
	 * Static and shared by every instance; readFrom passes it with tag 0.
	 */
	public static FileInfo cache_info = new FileInfo();
	public FileInfo getInfo()
	{
		return this.info;
	}
	
	public void setInfo(FileInfo info)
	{
	    this.info = info;
	}
	
	/**
	 * Holds the single FileInfo added in the static block below; readFrom passes it with tag 4.
	 */
	public static ArrayList<FileInfo> cache_subfiles = new ArrayList<FileInfo>();
	static {
		cache_subfiles.add(new FileInfo());
	}
    public ArrayList<FileInfo> getSubfiles()
    {
		return this.subfiles;
	}
    
    public void setSubfiles(ArrayList<FileInfo> subfiles)
    {
		this.subfiles = subfiles;
	}
    
    public static ArrayList<DirectoryInfo> cache_subDirs = new ArrayList<DirectoryInfo>();
	static {
		// Building a DirectoryInfo inside this class's own static initializer works because the
		// constructor touches no static state.
		cache_subDirs.add(new DirectoryInfo());
	}
    public ArrayList<DirectoryInfo> getSubDirs()
    {
		return this.subDirs;
	}
    public void setSubDirs(ArrayList<DirectoryInfo> subDirs)
    {
		this.subDirs = subDirs;
	}
	
	public DirectoryInfo()
	{
	}
	
	/**
	 * Keeps the given lists by reference without copying; a null info or list makes writeTo leave
	 * out that tag.
	 */
	public DirectoryInfo(FileInfo info,long fileCount,long dirCount,long totalLength,ArrayList<FileInfo> subfiles,ArrayList<DirectoryInfo> subDirs)
	{
	    this.info = info;
	    this.fileCount = fileCount;
	    this.dirCount = dirCount;
	    this.totalLength = totalLength;
	    this.subfiles = subfiles;
	    this.subDirs = subDirs;
	}
		
	@Override
	public void writeTo(d_2 _os)
	{
		// Only the reference fields are guarded, so tags 0, 4 and 5 can be absent while the three
		// longs are written unconditionally.
		if (info != null)
		{
			 _os.j(info, 0);
		}
		_os.i(fileCount, 1);
		_os.i(dirCount, 2);
		_os.i(totalLength, 3);
		if (subfiles != null)
		{
			 _os.m(subfiles, 4);
		}
		if (subDirs != null)
		{
			 _os.m(subDirs, 5);
		}
	}
	@Override
	public void readFrom(c_2 _is)
	{
		this.info = (FileInfo)_is.h(DirectoryInfo.cache_info, 0, false);
		this.fileCount = _is.g(this.fileCount, 1, false);
		this.dirCount = _is.g(this.dirCount, 2, false);
		this.totalLength = _is.g(this.totalLength, 3, false);
		// The casts rely on the cache_ lists passed with tags 4 and 5; these tags must stay in
		// step with writeTo.
		this.subfiles = (ArrayList<FileInfo>)_is.i(DirectoryInfo.cache_subfiles, 4, false);
		this.subDirs = (ArrayList<DirectoryInfo>)_is.i(DirectoryInfo.cache_subDirs, 5, false);
	}
		
	@Override
	public void display(StringBuilder _os, int _level)
	{
		b_2 _jd = new b_2 (_os, _level);
		_jd.g(info, "info");
		_jd.f(fileCount, "fileCount");
		_jd.f(dirCount, "dirCount");
		_jd.f(totalLength, "totalLength");
		_jd.j(subfiles, "subfiles");
		_jd.j(subDirs, "subDirs");
	}
	
	@Override
	public void displaySimple(StringBuilder _os, int _level)
	{
		b_2 _jd = new b_2 (_os, _level);
		// The boolean is true on every call except the last one, for subDirs.
		_jd.z(info, true);
		_jd.y(fileCount, true);
		_jd.y(dirCount, true);
		_jd.y(totalLength, true);
		_jd.C(subfiles, true);
		_jd.C(subDirs, false);
	}
	
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof DirectoryInfo))
			return false;
		DirectoryInfo _r = (DirectoryInfo)o;
		 // Compares every field in tag order through the getters; a null or non-DirectoryInfo
		 // argument gives false.
		 return f_2.f(info, _r.getInfo()) 
			&& f_2.e(fileCount, _r.getFileCount()) 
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
		return "foundation.DirectoryInfo";
	}
	
	public String fullClassName()
	{
		return "com.tencent.gaya.foundation.files.jce.DirectoryInfo";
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
	
	public FileInfo info;
	public long fileCount;
	public long dirCount;
	public long totalLength;
	public ArrayList<FileInfo> subfiles;
	public ArrayList<DirectoryInfo> subDirs;
}
