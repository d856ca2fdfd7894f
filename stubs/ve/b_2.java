/*
 * Stand-in for GSYVideoPlayer's VideoOptionModel under its obfuscated name ve.b_2 (GSYVideoPlayer is not
 * served by the registry). Written from the app's calls (activity/hotel/shop/HotelVideoPayActivity): one
 * option for the player core: its category, name and value (e.g. 4, "framedrop", 50).
 */
package ve;

public class b_2 {

    public static final int VALUE_TYPE_INT = 0;
    public static final int VALUE_TYPE_STRING = 1;

    private final int category;
    private final String name;
    private final int valueInt;
    private final String valueString;
    private final int valueType;

    public b_2(int category, String name, int value) {
        this.category = category;
        this.name = name;
        this.valueInt = value;
        this.valueString = null;
        this.valueType = VALUE_TYPE_INT;
    }

    public b_2(int category, String name, String value) {
        this.category = category;
        this.name = name;
        this.valueInt = 0;
        this.valueString = value;
        this.valueType = VALUE_TYPE_STRING;
    }

    public int getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public int getValueInt() {
        return valueInt;
    }

    public String getValueString() {
        return valueString;
    }

    public int getValueType() {
        return valueType;
    }
}
