/*
 * Decides whether the signed-in user holds the repository admin role by running a PL/SQL block
 * that calls wf_directory.isPerformer with the user name and role. The Y/N answer is cached in the
 * session under the user name, so later calls in the same session reuse it instead of querying
 * again.
 */
package oracle.apps.fnd.rep.util;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAPageContext;

public class IrepAdminUtil 
{
  public static final String RCS_ID =
    "$Header: IrepAdminUtil.java 120.2 2008/02/04 14:44:09 cwhite ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.util");

 /**
  * Role name bound as :2 of the isPerformer call.
  */
 public static String IREP_ADMIN_ROLE="UMX|FND_IREP_ADMIN";

 public IrepAdminUtil()
 {

 }

 public static boolean isIrepAdmin(OAPageContext pageContext)
 {
   OADBTransaction transaction = 
     pageContext.getRootApplicationModule().getOADBTransaction();
   String role = IREP_ADMIN_ROLE;
   String userName = transaction.getUserName();
   String allowedToRespond = "N";

   String canPerformStr;
   // The block turns the boolean from isPerformer into 'Y' or 'N' in out parameter :3 so it can be
   // read back as a VARCHAR, and re-raises any database error to the caller.
   canPerformStr = "declare \n"+
                   "  canPerform boolean := FALSE;  \n"+
                   "  allowedToRespond varchar2(1):='N';  \n"+
                   "begin  \n"+
                   "  canPerform := wf_directory.isPerformer ( :1, :2 );  \n"+
                   "  if ( canPerform ) then  \n"+
                   "    allowedToRespond := 'Y';  \n"+
                   "  else   \n"+
                   "    allowedToRespond := 'N';  \n"+
                   "  end if;  \n"+
                   "  :3 :=  allowedToRespond;  \n"+
                   "exception   \n"+
                   "  when others then  \n"+
                   "    raise;   \n"+
                   "end;  \n"; 
   CallableStatement canPerformStatement = transaction.createCallableStatement(canPerformStr, OADBTransaction.DEFAULT); 

   // the result is cached in the session per user
   String sessionAttr = (String)pageContext.getSessionValue(userName);
   // Only a missing session value triggers the database call.
   if(sessionAttr == null)
   {
     try
     {
       canPerformStatement.setString(1, userName);
       canPerformStatement.setString(2, role);
       canPerformStatement.registerOutParameter(3, Types.VARCHAR);
       canPerformStatement.execute();
       allowedToRespond = canPerformStatement.getString(3);
       // Stores the answer so later calls in this session skip the database.
       pageContext.putSessionValue(userName,allowedToRespond);
     }
     catch(SQLException e)
     {
       // SQL errors surface as an OAException carrying only the message text.
       throw new OAException(e.getMessage());
     }
     finally
     {
       try
       {
         canPerformStatement.close();
       }
       catch(Exception ex)
       {
          
          throw OAException.wrapperException(ex);
       }
     }
   }
   else
   {
     allowedToRespond=sessionAttr;
   }
   // Anything other than exactly "Y", including null, means the user is not an admin.
   if("Y".equals(allowedToRespond))
   {
     return true;
   }
   else
   {
     return false;
   }
 }
}
