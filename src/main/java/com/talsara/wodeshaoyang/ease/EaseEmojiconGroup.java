/*
 * Groups a list of emoji entries under an int category; the type is always NORMAL after
 * construction but can be changed through the public field.
 */
package com.talsara.wodeshaoyang.ease;

import java.util.List;

/**
 * emoji group data
 */
public class EaseEmojiconGroup {
	/**
	 * A raw List, so the element type is not checked at compile time.
	 */
	public List emojiconList;
	public int category;
	public EaseEmojicon.Type type;
	
	public EaseEmojiconGroup(int category, List emojiconList) {
		this.category = category;
		this.emojiconList = emojiconList;
		this.type = EaseEmojicon.Type.NORMAL;
	}

	public List getEmojiconList() {
		return emojiconList;
	}
	
	public int getCategory() {
		return category;
	}

	public EaseEmojicon.Type getType() {
		return type;
	}

}
