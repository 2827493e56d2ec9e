/*
 * Declares a view object class that adds nothing to OAViewObjectImpl except a no-argument
 * constructor and a version record, so all of its behaviour comes from the framework base class.
 */
package oracle.apps.fnd.umx.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File:        PhoneCountryCodeVOImpl.java
// ---
// ---    Description: Used for phone country code
// --------------------------------------------------------------------
public class PhoneCountryCodeVOImpl extends OAViewObjectImpl
{
  /**
   * This is the default constructor.
   */
  public PhoneCountryCodeVOImpl()
  {
  }

  public static final String  RCS_ID = "$Header: PhoneCountryCodeVOImpl.java 120.0 2005/05/07 12:11:58 relbuild noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
