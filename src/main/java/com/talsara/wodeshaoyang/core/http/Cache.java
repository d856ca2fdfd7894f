package com.talsara.wodeshaoyang.core.http;

import java.util.Collections;
import java.util.Map;

/**
 * 定义了缓存的接口。
 */
public interface Cache {
	/**
	 * 根据缓存键获取缓存。
	 */
	CacheEntry get(String key);

	/**
	 * 保存缓存。
	 */
	void put(String key, CacheEntry entry);


	/**
	 * 清空缓存
	 */
	void clear();

	/**
	 * 封装了缓存
	 */
	static class CacheEntry {
		/**
		 * 接口返回的数据
		 */
		public byte[] data;

		/**
		 * 放回数据的MIME类型
		 */
		public String mimeType;

		/**
		 * 缓存生存时间 TTL 设置time that cache expires.
		 */
		public long ttlMillis;

		/**
		 * 缓存软性过期时间
		 */
		public long softTtlMillis;

		/**
		 * 响应头
		 */
		public Map headers = Collections.emptyMap();

		/**
		 * 缓存是否有效
		 */
		public boolean isValid() {
			// Expiry fields are not checked here: every entry counts as valid.
			return true;
		}
	}
}
