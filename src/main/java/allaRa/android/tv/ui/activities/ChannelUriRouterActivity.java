package allaRa.android.tv.ui.activities;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import allaRa.android.core.AndroidApp;
import allaRa.android.tv.TvRouter;
import allaRa.android.tv.deeplinks.ChannelUris;

/**
 * Simple router which processes channel Uri routing and redirect to the requested activity
 */

public class ChannelUriRouterActivity extends AppCompatActivity {

    private final String tag = getClass().getSimpleName();
    public TvRouter router;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApp app = AndroidApp.instance;

        // Create the navigator
        this.router = (TvRouter) app.routerFactory.create(this);

        // Get the incoming data from the intent
        Uri data = getIntent().getData();

        // Every exit path calls finish(), so this activity only forwards and never stays on
        // screen.
        if(data == null) {
            finish();
            // No uri, nothing to do
            return;
        }

        // A URI without path segments is treated like no URI and is closed without routing.
        if(data.getPathSegments().isEmpty()) {
            finish();
            return;
        }

        ChannelUris.Action action = ChannelUris.parse(data);
        if (action == null) {
            finish();
            return;
        }

        // The action's type string selects the route, and each case casts to the matching
        // ChannelUris action subtype.
        switch (action.getType()) {
            // Watch Next Action
            case ChannelUris.WATCH_NEXT:
                router.openWatchNext();
                break;

            // Media Action
            case ChannelUris.MEDIA:
                router.openMedia((ChannelUris.MediaAction) action);
                break;

            case ChannelUris.MEDIA_COLLECTION:
                router.openMediaCollection((ChannelUris.MediaCollectionAction) action);
                break;

            default:
                // An unknown type is closed without routing.
                break;
        }

        finish();
    }
}
