/*
 * Holds a single public int id with no accessors or other behavior.
 */
package com.talsara.wodeshaoyang.data.forum;

public class ForumIds {

    public int id;

}
