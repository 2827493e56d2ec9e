/*
 * Shared constants for the patch classes: query and download parameter names, patch status and
 * type values, and a sentinel for an unknown integer. Patch implements this interface, compares
 * status against STATUS_OBSOLETED before downloading, and uses P_EMAIL to rebuild the email
 * parameter of a download URL.
 */
package oracle.apps.fnd.oam.sdk.srvc.patch;

import oracle.apps.fnd.common.VersionInfo;

//
// PatchConstants
// This interface encapsulates various constants that are used across patch
// classes in this package.
//
public interface PatchConstants {

  public static final String RCS_ID =
      "$Header: PatchConstants.java 120.3 2007/11/26 06:29:53 bjones ship $";

  /**
   * Registers RCS_ID with VersionInfo when the interface's fields are initialised.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.fnd.oam.sdk.srvc.patch");

  // Patch parameters:
  public static final String P_USERID = "userid";
  /**
   * prepareDownloadUrl writes this name followed by "=" and the email in place of the
   * unknown-email marker.
   */
  public static final String P_EMAIL = "email";
  public static final String P_BUG = "bug";
  public static final String P_PROD_FAMILY_ID = "product_family";
  public static final String P_PROD_ID = "product";
  /**
   * Holds the same text as P_RELEASE below, so both names produce the same "release" parameter.
   */
  public static final String P_RELEASE_ID = "release";
  public static final String P_PLATFORM_ID = "platform";
  public static final String P_LANGUAGE_ID = "language";
  public static final String P_PATCH_TYPE = "patch_type";
  public static final String P_LIMIT = "limit";
  public static final String P_BEGIN_TIME = "begin_time";
  public static final String P_END_TIME = "end_time";

  public static final String P_ARU = "aru";
  public static final String P_PATCH_PASSWORD = "patch_password";
  public static final String P_RELEASE = "release";
  public static final String P_APPLIES_TO = "applies_to";
  public static final String P_PATCH_NAME = "patch_name";

  // Patch Status:
  public static final String STATUS_PASSWORD_PROTECTED = "password protected";
  public static final String STATUS_AVAILABLE = "available";
    /**
     * Patch.download matches this value exactly and case-sensitively; a status that differs only
     * in case is not treated as obsoleted.
     */
    public static final String STATUS_OBSOLETED = "obsoleted";

  // Patch Type:
  public static final String PATCH_TYPE_PATCHSET = "patchset";
  public static final String PATCH_TYPE_ALL = "all";

  // Special values:
  public final static int INT_UNKNOWN = Integer.MIN_VALUE;

} // PatchConstants
