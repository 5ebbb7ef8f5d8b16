/*
 * Single-argument mapping that returns a value and may throw.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

interface Function<T, R> {

    R apply(@NonNull T t) throws Exception;
}
