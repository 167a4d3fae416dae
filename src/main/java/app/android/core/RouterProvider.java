package app.android.core;

import allaRa.android.core.RouterOwner;

/** The router owner under the name the TV admin code entry uses. */
public interface RouterProvider extends RouterOwner {
}
