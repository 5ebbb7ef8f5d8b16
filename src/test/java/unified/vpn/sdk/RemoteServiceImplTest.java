/*
 * Robolectric tests that answer bind calls with AFVpnService's binder and deliver
 * onServiceConnected synchronously, so the connection is made inside bind. One test checks that
 * extras reach the intent, that actions configured after bind replace earlier ones, and that
 * guarded calls return defaults or skip after a disconnect or an exception. The other checks that
 * RemoteVpn reports the state from before the disconnect.
 */
package unified.vpn.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteServiceImplTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AFVpnService vpnService = new AFVpnService();
    private final List<Object> events = new ArrayList<>();

    @Before
    public void offerService() {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AFVpnService.class), vpnService.onBind(null));
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
    }

    /**
     * Simulates the service dropping by firing the disconnect callback of the first recorded
     * connection.
     */
    private void disconnect() {
        shadowOf(app).getBoundServiceConnections().get(0).onServiceDisconnected(null);
    }

    @Test
    public void remoteServiceRunsLatestActionsWhileBound() {
        RemoteServiceImpl remote = new RemoteServiceImpl();
        remote.configure(events::add, s -> events.add("old"));
        var task = remote.bind(app, new Intent().putExtra("k", "v").getExtras());
        remote.configure(events::add, s -> events.add(s.getState()));
        assertEquals("v", shadowOf(app).getNextStartedService().getStringExtra("k"));
        assertEquals("IDLE", remote.getIfServiceAvailable("none", IVpnControlService::getState));
        assertEquals("none", remote.getIfServiceAvailable("none", s -> { throw new Exception(); }));
        remote.doIfServiceAvailable(s -> events.add("do"));
        remote.doIfServiceAvailable(s -> { throw new Exception(); });
        disconnect();
        remote.doIfServiceAvailable(events::add);
        assertEquals("none", remote.getIfServiceAvailable("none", IVpnControlService::getState));
        // Expected trace: the connect action adds the bound interface, then "do", then the newer
        // disconnect action adds "IDLE". The throwing action and the call after disconnect add
        // nothing, and "old" never appears.
        assertEquals(List.of(task.getResult(), "do", "IDLE"), events);
    }

    @Test
    public void remoteVpnTellsListenerTheStateBeforeDisconnect() {
        vpnService.state = VpnState.CONNECTED;
        // Records both listener arguments; && still runs the second add because add returns true.
        RemoteVpn remoteVpn = new RemoteVpn(app, (vpn, oldState) -> events.add(vpn) && events.add(oldState));
        disconnect();
        assertEquals(List.of(remoteVpn, VpnState.CONNECTED), events);
    }
}
