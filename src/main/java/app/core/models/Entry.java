/*
 * Pairs an id with a name; both are final once built.
 */
package app.core.models;

public class Entry {
    public final String id;
    public final String name;

    public Entry(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
