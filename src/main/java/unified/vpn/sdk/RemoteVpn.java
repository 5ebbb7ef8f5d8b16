/*
 * Binds to the VPN control service on construction and records the state it reports on each
 * connect. On disconnect it passes itself and that last recorded state to the listener.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class RemoteVpn {

    @NonNull
    private VpnState lastKnownState = VpnState.IDLE;

    public RemoteVpn(@NonNull Context context, @NonNull RemoteVpnListener listener) {
        RemoteService remoteService = new RemoteServiceImpl();
        remoteService.configure(service -> lastKnownState = VpnState.valueOf(service.getState()),
                service -> listener.onServiceDisconnected(this, lastKnownState));
        remoteService.bind(context, new Bundle());
    }
}
