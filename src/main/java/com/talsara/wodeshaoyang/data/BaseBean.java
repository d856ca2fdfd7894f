/*
 * Common base that lets callers turn a raw server result into typed data.
 */
package com.talsara.wodeshaoyang.data;

public abstract class BaseBean {

    public abstract <T> T parser(T result);

}
