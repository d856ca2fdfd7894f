package dbutil;

/**
 * The table of an entity class ({@link table.TableNameUtil}) under the name part of the callers use.
 */
public abstract class TableNameUtil extends table.TableNameUtil {
}
