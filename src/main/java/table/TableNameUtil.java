package table;

/**
 * The table of an entity class: its full name with the dots turned into underscores.
 */
public abstract class TableNameUtil {

    public static String getTableName(Class<?> cls) {
        return cls.getName().replace('.', '_');
    }
}
