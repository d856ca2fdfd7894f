/*
 * Wraps a HashMap of request fields, with the operation name stored under operate by the named
 * constructors. getParams returns the live map, so a later add, which replaces any earlier value
 * under the same key, still changes it.
 */
package com.talsara.wodeshaoyang.data.helper;

import java.util.HashMap;
import java.util.Map;

public class Param {
	
	private Map<String, Object> map = new HashMap<>();

	public Param(){
	}

	public Param(String valueStr){
		add("operate", valueStr);
	}
	// when cache is false the operation is excluded from offline caching
	public Param(String valueStr, boolean cache){
		add("operate", valueStr);
		if (!cache) {
			MethodCacheFilter.getInCacheFilter().addFilter(valueStr);
		}
	}
	public void add(String key, String value) {

		map.put(key, value);
	}
	
	public void add(String key, Object value) {
		
		map.put(key, value);
	}

	public Map<String, Object> getParams() {
		
		return map;
	}
	
	public void setOffLineCacheStrategy(boolean support){
		
		if(!support){
			
			// Needs an operate entry: after the no-arg constructor, get returns null and toString
			// throws NullPointerException.
			String methodName = map.get("operate").toString();
			MethodCacheFilter.getInCacheFilter().addFilter(methodName);
		}
	}

}
