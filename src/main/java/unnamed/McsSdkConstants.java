/*
 * Holds the library's compile-time build constants: debug flag, package name, build type, flavor,
 * and version code and name.
 */
package unnamed;

public final class McsSdkConstants {
  /**
   * Static final primitives and strings are inlined into calling classes at compile time, so a
   * changed value reaches callers only after they are recompiled.
   */
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.heytap.mcssdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2100;
  public static final String VERSION_NAME = "2.1.0";
}
