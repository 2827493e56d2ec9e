/*
 * Records its version header with VersionInfo when the class loads; it declares nothing else.
 */
package oracle.apps.fnd.common;

public class TrackHandler {

  public  static final String RCS_ID =
    "$Header: TrackHandler.java 120.9 2010/09/10 20:48:00 asmith noship $";

  public  static final String RCS_ID_RECORDED =
     VersionInfo.recordVersion(RCS_ID, TrackHandler.class);
}
