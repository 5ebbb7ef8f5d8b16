package unified.vpn.sdk;

interface IVpnControlService {
    String getState();
}
