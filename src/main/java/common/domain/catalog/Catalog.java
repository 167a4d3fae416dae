/*
 * Holds a catalog's id and name as mutable public fields set by the constructor.
 */
package common.domain.catalog;

/**
 * The catalog a media item comes from.
 */
public class Catalog {

    public String id;
    public String name;

    public Catalog(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
