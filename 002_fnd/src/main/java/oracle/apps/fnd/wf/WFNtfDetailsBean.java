/*
 * Has an empty constructor and no instance fields; its only effect is recording its header
 * identifier through VersionInfo, kept in a boolean, at class initialization.
 */
package oracle.apps.fnd.wf;

import oracle.apps.fnd.common.VersionInfo;

public class WFNtfDetailsBean {
    public WFNtfDetailsBean()
    {
        
        
               
   }
    public static final String RCS_ID = "$Header: WFNtfDetailsBean.java 120.2 2005/10/05 15:39:14 devuser2 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

}
