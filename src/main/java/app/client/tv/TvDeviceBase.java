package app.client.tv;

/** Marks the TV navigators. */
public interface TvDeviceBase {
}
