package unified.vpn.sdk;

import androidx.annotation.NonNull;

public interface RemoteVpnListener {

    /**
     * No-op listener that returns false for every disconnect, for use where no listener is given.
     */
    RemoteVpnListener EMPTY = new RemoteVpnListener() {
        @Override
        public boolean onServiceDisconnected(@NonNull RemoteVpn remoteVpn, @NonNull VpnState oldState) {
            return false;
        }

    };

    /**
     * Called when the Vpn service has disconnected.
     * @param remoteVpn - the remote vpn whose service disconnected
     * @param oldState - an old vpn state, i.e. state before service has been disconnected
     */
    boolean onServiceDisconnected(@NonNull RemoteVpn remoteVpn, @NonNull VpnState oldState);

}
