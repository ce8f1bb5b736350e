/*
 * Data holder for a movie category with the same shape as CategoryEntry: a uid, a categoryId, a
 * name and a nullable parentId.
 */
package model;

/**
 * A movie category. Also the row of its table.
 */
public class DefaultEntry {
    public int uid;
    public String categoryId;
    public String name;
    public Integer parentId;

    public DefaultEntry() {
    }

    public DefaultEntry(String name, String categoryId, int parentId) {
        this.name = name;
        this.categoryId = categoryId;
        this.parentId = parentId;
    }
}
