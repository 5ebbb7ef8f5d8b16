/*
 * Bound service that hands clients an IVpnControlService binder reporting the name of its current
 * VpnState.
 */
package unified.vpn.sdk;

import android.content.Intent;
import android.net.VpnService;
import android.os.IBinder;

public class AFVpnService extends VpnService {

    VpnState state = VpnState.IDLE;

    @Override
    public IBinder onBind(Intent intent) {
        return new IVpnControlService.Stub() {
            @Override
            public String getState() {
                // The state is read on each call, so later changes show.
                return state.name();
            }
        };
    }
}
