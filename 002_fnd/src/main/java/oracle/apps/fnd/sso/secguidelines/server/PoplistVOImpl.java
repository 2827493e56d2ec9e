/*
 * Adds nothing to OAViewObjectImpl except recording its version header when the class is
 * initialized, so querying and row handling come entirely from the superclass.
 */
package oracle.apps.fnd.sso.secguidelines.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 *
 * Simple poplist view object.
 *
 *
 */
public class PoplistVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID = "$Header: PoplistVOImpl.java 120.0.12020000.2 2017/04/19 11:30:25 devuser2 noship $";

  public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso.secguidelines.server");

  /**
   * Default constructor.
   */
  public PoplistVOImpl()
  {
  }
}
