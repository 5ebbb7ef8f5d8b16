package unified.vpn.sdk.corevpn;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "unified.vpn.sdk.corevpn";
  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 50002100;
  public static final String VERSION_NAME = "5.0.2";
}
