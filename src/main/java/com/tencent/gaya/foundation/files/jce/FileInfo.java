/*
 * JCE-serialisable description of one file: its path, length, creation and modification times, and
 * an int lazyAction. Fields are tagged path 0, length 1, createTime 2, modifyTime 3 and lazyAction
 * 4 in both writeTo and readFrom, and DirectoryInfo and DiskInfo embed instances of it. New
 * instances start from the field initializers, with lazyAction taken from
 * LazyActionPolicy.DEFAULT.
 */
package com.tencent.gaya.foundation.files.jce;

import com.qq.taf.jce.JceStruct;
import com.tencent.gaya.foundation.internal.LazyActionPolicy;

import app.jce.b_2;
import app.jce.c_2;
import app.jce.d_2;
import app.jce.f_2;

public final class FileInfo extends JceStruct implements Cloneable {
	
	public FileInfo()
	{
	}
	
	/**
	 * All five values are stored as given; a null path is then skipped by writeTo.
	 */
	public FileInfo(String path,long length,long createTime,long modifyTime,int lazyAction)
	{
	    this.path = path;
	    this.length = length;
	    this.createTime = createTime;
	    this.modifyTime = modifyTime;
	    this.lazyAction = lazyAction;
	}
		
	@Override
	public void writeTo(d_2 _os)
	{
		// Only path can be skipped; length, both times and lazyAction are written every time,
		// lazyAction as an int under tag 4.
		if (path != null)
		{
			 _os.l(path, 0);
		}
		_os.i(length, 1);
		_os.i(createTime, 2);
		_os.i(modifyTime, 3);
		_os.h(lazyAction, 4);
	}
	@Override
	public void readFrom(c_2 _is)
	{
		// path is the only field whose current value is not passed to the reader along with its
		// tag.
		this.path = _is.z(0, false);
		this.length = _is.g(this.length, 1, false);
		this.createTime = _is.g(this.createTime, 2, false);
		this.modifyTime = _is.g(this.modifyTime, 3, false);
		this.lazyAction = _is.f(this.lazyAction, 4, false);
	}
		
	@Override
	public void display(StringBuilder _os, int _level)
	{
		b_2 _jd = new b_2 (_os, _level);
		_jd.i(path, "path");
		_jd.f(length, "length");
		_jd.f(createTime, "createTime");
		_jd.f(modifyTime, "modifyTime");
		_jd.e(lazyAction, "lazyAction");
	}
	
	@Override
	public void displaySimple(StringBuilder _os, int _level)
	{
		b_2 _jd = new b_2 (_os, _level);
		_jd.B(path, true);
		_jd.y(length, true);
		_jd.y(createTime, true);
		_jd.y(modifyTime, true);
		// The boolean is true on every call except the last one, for lazyAction.
		_jd.x(lazyAction, false);
	}
	
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof FileInfo))
			return false;
		FileInfo _r = (FileInfo)o;
		 // Compares every field in tag order through the getters; a null or non-FileInfo argument
		 // gives false.
		 return f_2.f(path, _r.getPath()) 
			&& f_2.e(length, _r.getLength()) 
			&& f_2.e(createTime, _r.getCreateTime()) 
			&& f_2.e(modifyTime, _r.getModifyTime()) 
			&& f_2.d(lazyAction, _r.getLazyAction()) 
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
		return "foundation.FileInfo";
	}
	
	public String fullClassName()
	{
		return "com.tencent.gaya.foundation.files.jce.FileInfo";
	}
	
	public long getCreateTime() {
		return createTime;
	}
	
	public long getLength() {
		return length;
	}
	
	public long getModifyTime() {
		return modifyTime;
	}
	
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	
	public void setLength(long length) {
		this.length = length;
	}
	
	public void setModifyTime(long modifyTime) {
		this.modifyTime = modifyTime;
	}
	
	public static int cache_lazyAction;
	public String path = "";
	public long length = 0;
	public long createTime = 0;
	public long modifyTime = 0;
	/**
	 * Evaluated for each new instance, including the static cache_info objects in DirectoryInfo
	 * and DiskInfo.
	 */
	public int lazyAction = LazyActionPolicy.DEFAULT.getDefaultAction();
	
	public String getPath()
	{
		return this.path;
	}
	
	public void setPath(String path)
	{
		this.path = path;
	}
	
    public int getLazyAction() {
        return this.lazyAction;
    }
    
	public void setLazyAction(int lazyAction) {
		this.lazyAction = lazyAction;
	}
}
