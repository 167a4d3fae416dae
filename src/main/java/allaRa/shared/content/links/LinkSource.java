/*
 * Declares a link-source type with no fields or methods.
 */
package allaRa.shared.content.links;

public class LinkSource {
}
