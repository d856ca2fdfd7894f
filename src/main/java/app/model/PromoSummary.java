/*
 * Plain holder for a promotion: two ints, type and amount, and four strings, title, subtitle,
 * remark and code, set once by the constructor and read through getters.
 */
package app.model;

public class PromoSummary
{
    public int type;
    public int amount;
    public String title;
    public String subtitle;
    public String remark;
    public String code;

    /**
     * The four string parameters share one type, so passing them in the wrong order still compiles
     * and silently puts values into the wrong fields.
     */
    public PromoSummary(int type, int amount, String title, String subtitle, String remark, String code)
    {
        this.type = type;
        this.amount = amount;
        this.title = title;
        this.subtitle = subtitle;
        this.remark = remark;
        this.code = code;
    }

    public int getAmount() {
        return amount;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }
}
