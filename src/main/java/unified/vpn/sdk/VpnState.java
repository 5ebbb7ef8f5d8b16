/*
 * VPN states; the service sends the name, and clients parse it with valueOf.
 */
package unified.vpn.sdk;

public enum VpnState {
    IDLE,
    CONNECTED
}
