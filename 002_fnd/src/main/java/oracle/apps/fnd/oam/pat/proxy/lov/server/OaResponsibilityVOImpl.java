package oracle.apps.fnd.oam.pat.proxy.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
* This is the View Object for Responsibility
*/
public class OaResponsibilityVOImpl extends OAViewObjectImpl
{
   public static final String RCS_ID = "$Header: OaResponsibilityVOImpl.java 120.0 2006/03/16 23:27 dev02 noship $";
   /**
    * Runs during class initialization, so this class's version is recorded with VersionInfo once,
    * when the class loads.
    */
   public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.proxy.lov.server");
   /**
   * This is the default constructor (do not remove).
   */
   public OaResponsibilityVOImpl()
   {
   }
}
