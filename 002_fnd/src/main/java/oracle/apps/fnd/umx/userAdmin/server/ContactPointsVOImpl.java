/*
 * Declares a view object that adds nothing to OAViewObjectImpl beyond recording its version string
 * when the class loads.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ContactPointsVOImpl  extends OAViewObjectImpl 
{

  public static final String RCS_ID = "$Header: ContactPointsVOImpl.java 120.0 2005/05/07 12:19:46 devuser3 noship $"; 
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


}
