/*
 * Adds nothing to OAControllerImpl except recording its version header, so all page handling comes
 * from the parent controller.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;

/***
 * Very basic controller
 */
public class AboutVOPGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: AboutVOPGCO.java 120.0 2005/05/07 07:41:20 appldev noship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

}
