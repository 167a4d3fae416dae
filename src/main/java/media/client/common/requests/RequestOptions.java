/*
 * Mutable holder for one request code; LinkEnvironment copies it into subtitleRequestCode.
 */
package media.client.common.requests;

public class RequestOptions {
	public int requestCode;
}
