/*
 * Data holder for a series category, filled through its public fields or through the
 * three-argument constructor.
 */
package model;

/**
 * A series category (series packages list). Also the row of its table.
 */
public class CategoryEntry {
    public int uid;
    public String categoryId;
    public String name;
    public Integer parentId;

    public CategoryEntry() {
    }

    public CategoryEntry(String name, String categoryId, int parentId) {
        this.name = name;
        this.categoryId = categoryId;
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the service's categoryId string, not the name or the uid row key.
     */
    public String getCategory() {
        return categoryId;
    }
}
