/*
 * Data holder for a live-TV category whose public fields double as table columns, with getters and
 * setters over the lock and position the user changes.
 */
package model;

/**
 * A live-TV category; also the row of the live categories table, with its lock and its place in
 * the user's order.
 */
public class Category {
    public int uid;
    public String categoryId;
    public String name;
    /**
     * Boxed so a row can hold no parent, although the constructor always boxes the int it is
     * given.
     */
    public Integer parentId;
    public boolean locked;
    public int position;

    public Category() {
    }

    public Category(String name, String categoryId, int parentId, boolean locked, int position) {
        this.name = name;
        this.categoryId = categoryId;
        this.parentId = parentId;
        this.locked = locked;
        this.position = position;
    }

    /**
     * Returns the service's categoryId string, not the uid row key.
     */
    public String getId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
