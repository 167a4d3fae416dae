package app.core.models;

/** A player app that can play a title's stream: its package and its name. */
public class Entry {
    public final String id;
    public final String name;

    public Entry(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
