/*
 * Mutable search progress: providers in total, providers done, links found, finished.
 */
package allaRa.shared.presentation.links;

public class LinkStatus {
	public boolean finished;
	public int providerCount, done, linkCount;
}
