/*
 * View object implementation for a pre-name adjunct list, adding nothing beyond version
 * registration.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class PersonPreNameAdjunctListVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID="$Header: PersonPreNameAdjunctListVOImpl.java 120.0 2005/05/07 12:21:25 builduser noship $";
    /**
     * Registers the header string once, when the class loads.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    
    public PersonPreNameAdjunctListVOImpl() {
      super();
    }
   
}
