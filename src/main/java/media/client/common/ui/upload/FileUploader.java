/*
 * Upload helper constructed from an activity and four untyped collaborators.
 */
package media.client.common.ui.upload;

import android.app.Activity;

public class FileUploader {
	public FileUploader(Activity activity, Object settings, Object account, Object client, Object uploads) {
	}
}
