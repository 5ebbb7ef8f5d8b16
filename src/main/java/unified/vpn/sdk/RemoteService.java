/*
 * Contract for reaching the VPN control service through a binding: bind yields a task for the
 * service, configure sets connect and disconnect consumers, and the other two methods run actions
 * only while the service is available.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.anchorfree.bolts.Task;

interface RemoteService {

    void configure( @NonNull Consumer<IVpnControlService> actionOnConnect,
                    @NonNull Consumer<IVpnControlService> actionOnDisconnect);

    @NonNull
    Task<IVpnControlService> bind(@NonNull Context context, @NonNull Bundle startExtras);

    <K> K getIfServiceAvailable(@NonNull K defaultValue, @NonNull Function<IVpnControlService, K> action);

    void doIfServiceAvailable(@NonNull Consumer<IVpnControlService> action);
}
