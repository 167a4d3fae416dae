/*
 * Runs NSD discovery for one service type and turns each found service into a DiscoveredDevice by
 * resolving it. Found services go from the discovery listener to resolveService, and resolved ones
 * are pushed into a subject that subscribers read. start and stop check a flag, so repeated calls
 * do nothing and stop acts only after a start. Losses and failures are not reported, so
 * subscribers only ever see additions.
 */
package allaRa.android.core.network.discovery;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Finds services of one DNS-SD type on the local network (NSD) and resolves each to its address;
 * {@link #discoveredServices} emits them on NSD's threads.
 */
public class ServiceDiscovery {
    private final NsdManager nsd;
    private final String serviceType;
    /**
     * toSerialized keeps emissions in order when NSD callbacks arrive on different threads; a
     * PublishSubject gives subscribers only the devices resolved after they subscribe.
     */
    private final Subject<DiscoveredDevice> devices = PublishSubject.<DiscoveredDevice>create().toSerialized();
    public final Observable<DiscoveredDevice> discoveredServices = devices;
    private boolean started;

    private final NsdManager.DiscoveryListener listener = new NsdManager.DiscoveryListener() {
        @Override
        public void onServiceFound(NsdServiceInfo service) {
            nsd.resolveService(service, new NsdManager.ResolveListener() {
                @Override
                public void onServiceResolved(NsdServiceInfo info) {
                    // The host is reported as its textual IP address.
                    devices.onNext(new DiscoveredDevice(info.getServiceName(), info.getHost().getHostAddress(), info.getPort()));
                }

                @Override
                public void onResolveFailed(NsdServiceInfo info, int errorCode) { }
            });
        }

        @Override
        public void onServiceLost(NsdServiceInfo service) { }

        @Override
        public void onDiscoveryStarted(String type) { }

        @Override
        public void onDiscoveryStopped(String type) { }

        @Override
        public void onStartDiscoveryFailed(String type, int errorCode) { }

        @Override
        public void onStopDiscoveryFailed(String type, int errorCode) { }
    };

    public ServiceDiscovery(Context context, String serviceType) {
        // The manager comes from the application context, not the one passed in.
        nsd = (NsdManager) context.getApplicationContext().getSystemService(Context.NSD_SERVICE);
        this.serviceType = serviceType;
    }

    public void start() {
        if (!started) {
            started = true;
            // The same listener object is used here, so stopServiceDiscovery can find it later.
            nsd.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, listener);
        }
    }

    public void stop() {
        if (started) {
            started = false;
            nsd.stopServiceDiscovery(listener);
        }
    }
}
