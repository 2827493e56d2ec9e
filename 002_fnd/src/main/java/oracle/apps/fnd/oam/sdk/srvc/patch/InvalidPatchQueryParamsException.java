package oracle.apps.fnd.oam.sdk.srvc.patch;

import oracle.apps.fnd.common.VersionInfo;

//
// InvalidPatchQueryParamsException
// An exception to be thrown when a bad Patch Query parameter is detected
//
public class InvalidPatchQueryParamsException extends Exception {

  public static final String RCS_ID =
      "$Header: InvalidPatchQueryParamsException.java 120.0 2005/05/07 10:31:40 builder noship $";

  /**
   * Not a compile-time constant, so the recordClassVersion call runs when this class is
   * initialized, which records its version.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.fnd.oam.sdk.srvc.patch");

  // Constructor 1:
  public InvalidPatchQueryParamsException() {
    super();
  }

  // Constructor 2:
  public InvalidPatchQueryParamsException(String pMsg) {
    super(pMsg);
  }

} // InvalidPatchQueryParamsException
