/*
 * Carries an id plus one of several payload shapes for battery publishing: text alone, an amount
 * with text, text with a note, or a whole BatteryPublishEntity. Each constructor sets only its own
 * fields and leaves the rest at null or 0.0, so a reader must know which constructor built the
 * record.
 */
package app.event;

import com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity;

public class BatteryPublishRecord
{

    public int id;

    public String text;

    public double amount;

    public String note;

    public BatteryPublishEntity entity;

    public BatteryPublishRecord(int id, String text)
    {
        this.id = id;
        this.text = text;
    }

    public BatteryPublishRecord(int id, double amount, String text)
    {
        this.id = id;
        this.amount = amount;
        this.text = text;
    }

    public BatteryPublishRecord(int id, String text, String note)
    {
        this.id = id;
        this.text = text;
        this.note = note;
    }

    public BatteryPublishRecord(int id, BatteryPublishEntity entity)
    {
        this.id = id;
        this.entity = entity;
    }

}
