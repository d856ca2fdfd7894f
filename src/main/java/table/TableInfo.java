package table;

import java.util.HashMap;
import java.util.Map;

/**
 * An entity's table: its name, and whether it is known to exist in the database (checked once).
 */
public class TableInfo {

    private static final Map<Class<?>, TableInfo> TABLES = new HashMap<>();

    private final String tableName;
    private boolean checked;

    private TableInfo(String tableName) {
        this.tableName = tableName;
    }

    public static synchronized TableInfo get(Class<?> cls) {
        TableInfo info = TABLES.get(cls);
        if (info == null) {
            info = new TableInfo(TableNameUtil.getTableName(cls));
            TABLES.put(cls, info);
        }
        return info;
    }

    public String getTableName() {
        return tableName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
