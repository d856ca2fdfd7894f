/*
 * Plain serializable holder for an entry's id, title and content strings.
 */
package com.talsara.wodeshaoyang.data.forum;

import java.io.Serializable;

public class ForumTopBBsEntity implements Serializable {

    public String id;
    public String title;
    public String content;

}
