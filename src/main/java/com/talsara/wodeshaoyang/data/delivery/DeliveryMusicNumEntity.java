/*
 * Plain holder pairing an int count with a timeName string; it has no parsing logic.
 */
package com.talsara.wodeshaoyang.data.delivery;

public class DeliveryMusicNumEntity {

    public int count;
    public String timeName;
}
