/*
 * Carries one forum image entry as public JSON-filled fields: two image paths, a title, a count
 * and four float values; toString prints every field for logging.
 */
package com.talsara.wodeshaoyang.data.forum;

import java.io.Serializable;

public class ForumBBsImagsEntity implements Serializable{

    public String pic;
    public String thbpic;
    public String title;
    public int count;
    public float tw;
    public float th;
    public float w;
    public float h;

    @Override
    public String toString() {
        return "ForumBBsImagsEntity{" +
                "pic='" + pic + '\'' +
                ", thbpic='" + thbpic + '\'' +
                ", title='" + title + '\'' +
                ", count=" + count +
                ", tw=" + tw +
                ", th=" + th +
                ", w=" + w +
                ", h=" + h +
                '}';
    }
}
