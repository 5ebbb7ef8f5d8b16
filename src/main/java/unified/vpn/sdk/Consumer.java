/*
 * Single-argument callback that may throw any exception.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

interface Consumer<T> {

    void accept(@NonNull T t) throws Exception;
}
