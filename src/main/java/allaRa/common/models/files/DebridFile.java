/*
 * Immutable value holding a debrid file's name, size and link, all set once in the constructor.
 */
package allaRa.common.models.files;

/** A file of a debrid download, with the service's (restricted) link to it. */
public class DebridFile {
    public final String name;
    public final long size;
    public final String link;

    public DebridFile(String name, long size, String link) {
        this.name = name;
        this.size = size;
        this.link = link;
    }
}
