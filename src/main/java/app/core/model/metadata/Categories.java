/*
 * Holds five independent category strings as public fields; nothing here checks which are set, so
 * any may be null.
 */
package app.core.model.metadata;

/**
 * The five category keys a metadata record is filed under.
 */
public class Categories {

    public String category1;
    public String category2;
    public String category3;
    public String category4;
    public String category5;

    /**
     * Takes the keys in slot order; swapped arguments file the record under other slots.
     */
    public Categories(String category1, String category2, String category3, String category4,
            String category5) {
        this.category1 = category1;
        this.category2 = category2;
        this.category3 = category3;
        this.category4 = category4;
        this.category5 = category5;
    }
}
