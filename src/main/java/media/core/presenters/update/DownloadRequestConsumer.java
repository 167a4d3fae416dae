/*
 * Downloads a file for the update screen: the request's URL is fetched over HTTP and streamed into
 * a file, named by the request, under the app's storage root. Progress goes out on the presenter's
 * progress subject as whole percents, sent only when the percent changes. The status subject gets
 * a started status first, then either the finished file or the error. The connection is
 * disconnected at the end in every case.
 */
package media.core.presenters.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import allaRa.android.core.network.Http;
import allaRa.common.models.tuples.Pair;
import allaRa.core.presentation.Events;
import io.reactivex.functions.Consumer;

/** Downloads a requested file (URL, file name) into the app's storage root. */
public class DownloadRequestConsumer implements Consumer<Events<Pair<String, String>>> {
    private final UpdatePresenter presenter;

    public DownloadRequestConsumer(UpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Events<Pair<String, String>> request) {
        UpdatePresenter.Outputs outputs = presenter.outputs;
        // Announces the start, with no file and no error, before any network work, so listeners
        // see isStarted first.
        outputs.status.onNext(new UpdatePresenter.Status(null, null));
        File file = new File(presenter.core.storage.rootPath, request.value.second);
        HttpURLConnection connection = null;
        try {
            connection = Http.open(request.value.first);
            // Any reply but 200 becomes an IOException carrying the code and message, so it ends
            // in the failure path below.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(connection.getResponseCode() + " " + connection.getResponseMessage());
            }
            // The length is -1 when the server sends none; then the check below never passes and
            // no progress is emitted.
            long length = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int percent = -1;
                // read returns -1 at the end of the stream, and the loop stops there.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Integer math: with a length of 1000 and 257 bytes done, 100*257/1000 is 25,
                    // so a percent is sent only when it reaches a new whole value.
                    if (length > 0 && 100 * done / length != percent) {
                        percent = (int) (100 * done / length);
                        outputs.progress.onNext(percent);
                    }
                }
            }
            outputs.status.onNext(new UpdatePresenter.Status(file, null));
        } catch (IOException e) {
            // Removes the partial file, so a failed download leaves no truncated file under that
            // name.
            file.delete();
            outputs.status.onNext(new UpdatePresenter.Status(null, e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
