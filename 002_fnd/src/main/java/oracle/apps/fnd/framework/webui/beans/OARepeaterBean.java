package oracle.apps.fnd.framework.webui.beans;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Holds only the version record of this class.
 */
public class OARepeaterBean
{
   /**
    * The header string, recorded when the class loads.
    */
   public static final String RCS_ID = "$Header: OARepeaterBean.java 120.0 2005/05/07 08:00:34 builder2 noship $";
   /**
    * Recorded when the class is initialized.
    */
   public static final boolean RCS_ID_RECORDED =
                 VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

}
