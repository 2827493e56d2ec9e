/*
 * Declares a view object class that adds only a default constructor to its base view object, and
 * registers its header string with VersionInfo when the class loads.
 */
package oracle.apps.fnd.endeca.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/* $Header: FndAttrProfilePickListVOImpl.java 120.0.12020000.1 2013/07/17 11:10:58 noship $ */

public class FndAttrProfilePickListVOImpl extends OAViewObjectImpl 
{


  public static final String RCS_ID = 
"$Header: FndAttrProfilePickListVOImpl.java 120.0.12020000.1 2013/07/17 11:10:58 devtwo noship $";
  /**
   * Evaluated during class initialization, so the recording happens on first use of the class.
   */
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * This is the default constructor.
   */
  public FndAttrProfilePickListVOImpl()
  {
  }
}
