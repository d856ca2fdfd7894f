/*
 * Holds what a finished network request hands back: the result flag, failure text, success
 * payload, response tag, raw JSON and the request object, in public Serializable fields.
 */
package com.talsara.wodeshaoyang.data.helper;

import java.io.Serializable;

/** 网络请求结束后返回的数据信息 */
public class NetStatus implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = -8804920579944104675L;

	/** 数据请求结果标识 */
	public String flag;

	public String info;//数据请求失败后返回的失败信息
	
	/** 请求成功返回的数据信息 */
	public Object object;

	/** 返回的请求标识 */
	public int reponseTag;
	
	public String json;
	
	public Object reqObject;
	
	/**
	 * Prints all six fields, including the full json text.
	 */
	@Override
	public String toString() {
		return "NetStatus{" +
				"flag='" + flag + '\'' +
				", info='" + info + '\'' +
				", object=" + object +
				", reponseTag=" + reponseTag +
				", json='" + json + '\'' +
				", reqObject=" + reqObject +
				'}';
	}
}
