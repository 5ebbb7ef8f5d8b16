/*
 * Adapts a RemoteServiceSource to the RemoteService contract for the VPN control service. The
 * source is built once, when this object is created, with a mapper for AFVpnService binders and
 * with connect and disconnect hooks that forward to the consumers stored by configure. The
 * remaining methods delegate to that source.
 */
package unified.vpn.sdk;

import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.bolts.Task;

class RemoteServiceImpl implements RemoteService {

    @Nullable
    private Consumer<IVpnControlService> onConnectAction;
    @Nullable
    private Consumer<IVpnControlService> onDisconnectAction;

    /**
     * The source calls this on connect. It reads the field at call time, so consumers set by
     * configure after construction still take effect; with none set, the event is ignored.
     */
    private void onConnectedToService(@NonNull IVpnControlService service) throws Exception {
        if (onConnectAction != null) {
            onConnectAction.accept(service);
        }
    }

    /**
     * Same forwarding for disconnection; an exception from the consumer propagates to the source.
     */
    private void onServiceDisconnected(@NonNull IVpnControlService service) throws Exception {
        if (onDisconnectAction != null) {
            onDisconnectAction.accept(service);
        }
    }

    @NonNull
    private final RemoteServiceSource<IVpnControlService> remoteServiceSource = RemoteServiceSource.newBuilder(new RemoteServiceSource.RemoteServiceMapper<IVpnControlService>() {
        @Override
        public IVpnControlService map(@NonNull IBinder binder) {
            // Turns the binder of the bound service into the interface proxy.
            return IVpnControlService.Stub.asInterface(binder);
        }

        @NonNull
        @Override
        public Class<? extends Service> getService() {
            return AFVpnService.class;
        }
    }).actionOnConnect(this::onConnectedToService)
            .actionOnDisconnect(this::onServiceDisconnected).build();

    @Override
    public void configure(@NonNull Consumer<IVpnControlService> actionOnConnect,
                          @NonNull Consumer<IVpnControlService> actionOnDisconnect) {
        // Replaces any earlier pair; a connect event that has already fired is not replayed to the
        // new consumers.
        this.onConnectAction = actionOnConnect;
        this.onDisconnectAction = actionOnDisconnect;
    }

    @NonNull
    @Override
    public Task<IVpnControlService> bind(@NonNull Context context, @NonNull Bundle startExtras) {
        return remoteServiceSource.bind(context, startExtras);
    }

    @NonNull
    @Override
    public <K> K getIfServiceAvailable(@NonNull K defaultValue, @NonNull Function<IVpnControlService, K> action) {
        return remoteServiceSource.getIfServiceAvailable(defaultValue, action);
    }

    @Override
    public void doIfServiceAvailable(@NonNull Consumer<IVpnControlService> action) {
        remoteServiceSource.doIfServiceAvailable(action);
    }
}
