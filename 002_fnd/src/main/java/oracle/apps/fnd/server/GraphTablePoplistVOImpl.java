/*
 * PL/SQL-based view object that adds only a header constant, which static initialization records
 * under this package name through VersionInfo.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl;

public class GraphTablePoplistVOImpl extends OAPlsqlViewObjectImpl
{  

    public static final String
    RCS_ID="$Header: GraphTablePoplistVOImpl.java 120.0 2005/05/07 11:10:29 appldev noship $";
    
    public static final boolean
    RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.server");      
}
