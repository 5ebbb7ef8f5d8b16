/*
 * Binds to an Android service and holds the interface mapped from its binder while connected. bind
 * puts the extras on the intent and returns a Task that receives the mapped interface on connect.
 * Actions set through the chained setters run on connect and disconnect. The guarded accessors
 * return a default or do nothing while unbound, and they swallow exceptions thrown by the action.
 */
package unified.vpn.sdk;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.bolts.Task;

class RemoteServiceSource<T> {

    interface RemoteServiceMapper<T> {

        T map(@NonNull IBinder binder);

        @NonNull
        Class<? extends Service> getService();
    }

    private final RemoteServiceMapper<T> mapper;
    private Consumer<T> actionOnConnect;
    private Consumer<T> actionOnDisconnect;
    /**
     * Set and cleared in binding callbacks but read from any caller thread; volatile makes each
     * change visible.
     */
    @Nullable
    private volatile T service;

    private RemoteServiceSource(RemoteServiceMapper<T> mapper) {
        this.mapper = mapper;
    }

    static <T> RemoteServiceSource<T> newBuilder(@NonNull RemoteServiceMapper<T> mapper) {
        return new RemoteServiceSource<>(mapper);
    }

    RemoteServiceSource<T> actionOnConnect(@NonNull Consumer<T> action) {
        actionOnConnect = action;
        return this;
    }

    RemoteServiceSource<T> actionOnDisconnect(@NonNull Consumer<T> action) {
        actionOnDisconnect = action;
        return this;
    }

    RemoteServiceSource<T> build() {
        return this;
    }

    @NonNull
    Task<T> bind(@NonNull Context context, @NonNull Bundle startExtras) {
        Task<T> task = new Task<>();
        context.bindService(new Intent(context, mapper.getService()).putExtras(startExtras), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // Stored before the Task and the connect action, since that action goes through
                // doIfServiceAvailable and would be skipped on null.
                service = mapper.map(binder);
                task.trySetResult(service);
                doIfServiceAvailable(actionOnConnect);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Runs before clearing; in the other order the guard would see null and skip the
                // disconnect action.
                doIfServiceAvailable(actionOnDisconnect);
                service = null;
            }
        }, Context.BIND_AUTO_CREATE);
        return task;
    }

    <K> K getIfServiceAvailable(@NonNull K defaultValue, @NonNull Function<T, K> action) {
        // Read once, so a disconnect between the null check and the call cannot pass null to the
        // action.
        T current = service;
        if (current == null) {
            return defaultValue;
        }
        try {
            return action.apply(current);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    void doIfServiceAvailable(@NonNull Consumer<T> action) {
        // Goes through the guarded getter with the action as a dummy default and result, so it is
        // skipped while unbound and its exceptions are swallowed.
        getIfServiceAvailable(action, current -> {
            action.accept(current);
            return action;
        });
    }
}
