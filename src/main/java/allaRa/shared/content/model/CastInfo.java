/*
 * Holds a single mutable title field.
 */
package allaRa.shared.content.model;

public class CastInfo {
	public String title;
}
