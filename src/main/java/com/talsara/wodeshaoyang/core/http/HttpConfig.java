/*
 * Holds static network defaults and, per instance, the pieces a request needs. These are a disk
 * cache, a delivery that posts results to the main Looper, a task queue, and an HttpNetwork over a
 * stack picked by RequestMode. The no-argument constructor picks SOAP. serverUrl lets the
 * app.server system property redirect any address to another host.
 */
package com.talsara.wodeshaoyang.core.http;

import android.os.Handler;
import android.os.Looper;

import app.http.ExecutorDelivery;
import app.http.HttpStack;
import network.HttpUrlStack;
import app.http.ResponseDelivery;
import app.http.SoapHttpStack;
import app.http.TaskQueue;
import app.util2.FileUtils2;

import java.io.File;

public class HttpConfig {

	public static String CACHE_DIR = "com.talsara.wodeshaoyang/file/Cache/";
	public static boolean CACHE_ENABLED = true;
	public static int TIMEOUT_SECONDS = 2 * 60;
	/**
	 * The server: Java system property app.server (a base URL such as http://127.0.0.1:1234/), else
	 * the code's own address.
	 */
	public static String BASE_URL = System.getProperty("app.server", "https://server.example/");

	/**
	 * The request address: with app.server set, the same page (apiserver_all.php?wsdl,
	 * apiserver_uni.php?wsdl ...) on that server; else the address as the code gives it.
	 */
	public static String serverUrl(String url) {
		String server = System.getProperty("app.server");
		// An unset or empty property, or a null url, leaves the address as given.
		if (server == null || server.isEmpty() || url == null) {
			return url;
		}
		return (server.endsWith("/") ? server : server + "/") + url.substring(url.lastIndexOf('/') + 1);
	}
	public static int MAX_RETRIES = 5;
	public static int CONNECT_TIMEOUT_MS = 5 * 1000;
	public static boolean LOG_ENABLED = false;
	public static String SESSION_TOKEN = null;
	/**
	 * These static sizes are read each time an HttpConfig is constructed, so changing them affects
	 * only instances built afterwards.
	 */
	public static int MAX_DISK_CACHE_SIZE_BYTES = 5 * 1024 * 1024;
	
	public static int THREAD_POOL_SIZE = 2;
	public enum RequestMode {
		HTTP, SOAP, SOAP_UNI
	}

	public int retryCount = 5; // 重试次数
	public boolean useCache = false; // 是否使用缓存
	public long retryDelayMillis = 500; // 重试间隔
	public RequestMode requestMode = RequestMode.HTTP;

	public HttpConfig() {
		this(RequestMode.SOAP);
	}

	public HttpConfig(RequestMode m) {
		// init cache
		File cacheDir = FileUtils2.getExternalStorageDir(CACHE_DIR);
		diskCache = new DiskCache(cacheDir, MAX_DISK_CACHE_SIZE_BYTES);
		responseDelivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
		threadPool = new TaskQueue(THREAD_POOL_SIZE);
		httpStack = new HttpNetwork(createHttpStack(m));

	}
	public HttpStack createHttpStack(RequestMode m) {
		RequestMode mode = m;
		// A null mode makes this switch throw NullPointerException; each enum value has its own
		// case.
		switch (mode) {
		case HTTP:
			return new HttpUrlStack();
		case SOAP:
			return new SoapHttpStack();
		case SOAP_UNI:
			return new SoapHttpStack(false);
		default:
			return null;
		}
	}

	public Cache diskCache;
	public HttpNetwork httpStack;
	public ResponseDelivery responseDelivery;
	public TaskQueue threadPool;
}
