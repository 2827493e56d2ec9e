package oracle.apps.fnd.umx.roles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    File:UMXFGA_Role_PermsVOImpl.java
// ---
// ---    Description: This View Object class implementation is for displaying
// ---                 sliced form function assignemnts of every role selected
// ---                 and display in sliced region on the permissions page.
// ---------------------------------------------------------------------------

public class UMXFGA_Role_PermsVOImpl extends OAViewObjectImpl 
{
    public UMXFGA_Role_PermsVOImpl()
    {
    }
    
    public String getroleName() 
    {
      // Reads the named bind roleName back. It is null when nothing has been bound, and the cast
      // assumes only a String was stored.
      return (String)getNamedWhereClauseParam("roleName");
    }
    
    public void setroleName (String roleName) 
    {
      setNamedWhereClauseParam("roleName", roleName);
    }
    
    public void initRolePermsQuery(String roleName)
    {
        // The bind is reset to null first and then given roleName before the query runs. A null
        // roleName leaves the bind null for the executed query.
        setroleName(null);
        setroleName(roleName);
        executeQuery();
    }

  public static final String RCS_ID="$Header: UMXFGA_Role_PermsVOImpl.java 120.1 2009/04/23 10:34:11 asmith noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	
	
}
