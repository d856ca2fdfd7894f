package com.talsara.wodeshaoyang.core.http;

import app.http.NetworkResponse;

/**
 * response is null whenever the exception is built without one, so check it before reading.
 */
public class OHttpException extends Exception {

	/**
	 * The network response, in case the error actually has one.
	 */
	public final NetworkResponse response;

	/**
	 * No message is given, so getMessage() returns null.
	 */
	public OHttpException(NetworkResponse response) {
		this.response = response;
	}

	/**
	 * Creates a new exception with the given detail message.
	 */
	public OHttpException(String exceptionMessage) {
		super(exceptionMessage);
		this.response = null;
	}

	/**
	 * Creates a new exception with the given detail message and response.
	 */
	public OHttpException(String exceptionMessage, NetworkResponse response) {
		super(exceptionMessage);
		this.response = response;
	}

	/**
	 * Creates a new exception with the given detail message and cause.
	 */
	public OHttpException(String exceptionMessage, Throwable reason) {
		super(exceptionMessage, reason);
		this.response = null;
	}

	/**
	 * Creates a new exception with the given cause.
	 */
	public OHttpException(Throwable cause) {
		// super(cause) takes the cause's toString() as the message, or null for a null cause.
		super(cause);
		this.response = null;
	}
	
}
