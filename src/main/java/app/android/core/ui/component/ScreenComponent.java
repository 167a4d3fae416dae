/*
 * A FragmentComponent that exposes the app state as environment and itself as lifecycle. It serves
 * the catalog as the repository and queues tasks to run when the screen is ready.
 */
package app.android.core.ui.component;

import allaRa.android.core.ui.component.FragmentComponent;
import allaRa.core.Tasks;
import app.core.Repository;
import media.android.common.AndroidAppState;

public class ScreenComponent extends FragmentComponent {
    public final AndroidAppState environment = core;
    public final ScreenComponent lifecycle = this;

    public Repository getRepository() {
        return core.catalog;
    }

    public void onReady(Tasks.Task task) {
        tasks.enqueue(task);
    }
}
