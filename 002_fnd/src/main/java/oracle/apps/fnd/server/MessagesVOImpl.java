/*
 * View object class with no query logic of its own: its header string is recorded with VersionInfo
 * for this package when the class initializes, and all four public methods have empty bodies.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MessagesVOImpl extends OAViewObjectImpl
{     
    public static final String
    RCS_ID="$Header: MessagesVOImpl.java 120.0 2005/05/07 11:10:33 appldev ship $";
    
    public static final boolean
    RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.server");

    public void sampleMessagesVOImplMethod1()
    {
    }
    
 

    public void sampleMessagesVOImplMethod2()
    {
    }
    
    public void sampleMessagesVOImplExportable()
    {
    }
    
    public void sampleMessagesVOImplExportable2(String p1,String p2)
    {
    }                    
}
