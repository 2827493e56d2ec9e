/*
 * A view object class whose only behaviour beyond OAViewObjectImpl is a no-argument constructor
 * and the class-load registration of its header string with VersionInfo.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class EntitiesAndMiscellaneousVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: EntitiesAndMiscellaneousVOImpl.java 120.0 2005/05/07 08:38:15 bjones noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");


  /**
   * Default constructor.
   */
  public EntitiesAndMiscellaneousVOImpl() 
  {
    
  }

 
}
