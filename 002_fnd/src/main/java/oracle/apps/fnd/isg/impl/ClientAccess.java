/*
 * Carries out repository deploy requests against a remote admin service. deployRESTService and
 * unDeployService each build a fresh AdminServiceProxyFactory, get a proxy for the caller's admin
 * URL and act on one implementation ID, writing a statement diagnostic on success.
 * Management-layer failures are rewrapped as IREPException, and any other failure becomes an
 * OAException holding just the message. Undeploy also deletes the implementation's auth-type data
 * through the root application module and commits that module's transaction on every exit path
 * from its try block.
 */
package oracle.apps.fnd.isg.impl;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.isg.client.IClientAccess;
import oracle.apps.fnd.isg.client.IREPException;
import oracle.apps.fnd.isg.mgmt.client.AdminServiceProxyFactory;
import oracle.apps.fnd.isg.mgmt.common.error.ISGManagementException;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.soa.ui.IProviderAccess;
import oracle.apps.fnd.soa.ui.ProviderAccess;
import oracle.apps.fnd.soa.ui.ProviderAccessFactory;

public class ClientAccess implements IClientAccess
{
    public static final String RCS_ID = "$Header: ClientAccess.java 120.0.12020000.2 2014/12/11 14:57:08 jdoe noship $";
    public static final String CLASS_NAME = "oracle.apps.fnd.rep.util.IrepUtil.";
    static ProviderAccessFactory mFactory;
    static IProviderAccess mAccess;
    static ProviderAccess access;
    static ClientAccess sfactory=null;
    public static String getcodeline(){
      return    null;
    }



    public void deployRESTService(OAPageContext pageContext,
                                int implementationID,
    String adminServiceURL,
                                String RESTServiceName)
                                throws IREPException
    {
        oracle.apps.fnd.isg.mgmt.client.AdminServiceProxy adminServiceProxy = null;
        try
        {
            AdminServiceProxyFactory adminServiceProxyFactory = new AdminServiceProxyFactory();
            adminServiceProxy =
                    adminServiceProxyFactory.getAdminServiceProxy(adminServiceURL);

            // Only the implementation ID and REST service name come from the caller; the two
            // middle arguments are fixed at null and an empty string.
            adminServiceProxy.generateNdeploy(implementationID, null, "", RESTServiceName);

            if ( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
               pageContext.writeDiagnostics(CLASS_NAME + "deployRESTService","Successfully Deployed Service for Class ID "+implementationID, OAFwkConstants.STATEMENT);

        }
    catch (ISGManagementException sme) {
            // This catch must stay ahead of the generic one, or management failures would be
            // flattened into an OAException and lose their cause.
            throw new IREPException(sme);

        } catch ( Exception e)
        {
            // Only the message survives; the original type and stack are dropped.
            throw new oracle.apps.fnd.framework.OAException(e.getMessage());
        }
    }
    public void unDeployService(OAPageContext pageContext,
                                int implementationID,
                                String adminServiceURL)
                              throws IREPException
    {
       oracle.apps.fnd.isg.mgmt.client.AdminServiceProxy adminServiceProxy = null;
       // Done before the try, so if the root module is not an IntegrationRepositoryUIAMImpl the
       // ClassCastException escapes and nothing is committed.
       IntegrationRepositoryUIAMImpl imple = (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();

        try
        {
              AdminServiceProxyFactory adminServiceProxyFactory = new AdminServiceProxyFactory();
              adminServiceProxy =
                    adminServiceProxyFactory.getAdminServiceProxy(adminServiceURL);
              boolean undeployed = adminServiceProxy.undeployService(implementationID);
              // The OAException thrown on a false result is caught by the generic handler below
              // and rethrown with the same message.
              if (!undeployed)
                  throw new OAException("Unable to undeploy service for Class ID "+implementationID);
              if ( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
              pageContext.writeDiagnostics(CLASS_NAME + "unDeployService","Undeployed Service for Class ID "+implementationID, OAFwkConstants.STATEMENT);
              try{
               // The method is invoked by name with two arguments: the ID as text (42 becomes
               // "42") and null.
               Serializable pString[] = new Serializable[2];
               pString[0] = Integer.toString(implementationID);
               pString[1] = null;
               imple.invokeMethod("deleteAuthType",pString);
              }
             catch(Exception e){
                 // Rolls back the deletion before reporting, because the finally block below
                 // commits on every path.
                 imple.getOADBTransaction().rollback();
                 throw new  OAException(e.getMessage());
            }
        }
     catch (ISGManagementException sme) {
            throw new IREPException(sme);

        } catch ( Exception e)
        {
            throw new OAException(e.getMessage());
        }
        finally{

            imple.getOADBTransaction().commit();
            }

    }
    public void generateWSDL(OAPageContext pageContext, int classId) throws IREPException
    {
    }

    public String getSOAPWSDLURL(OAPageContext pageContext, int classId)
    {
        return null;
    }
  public void deployService(OAPageContext pageContext, int implementationID, String adminServiceURL) throws IREPException
    {
    }

    public static String getStackTrace(Throwable aThrowable)
          {
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        aThrowable.printStackTrace(printWriter);
            String str = result.getBuffer().toString();
            // Same 500-character cap and trailing "..." as IREPException.getStackTrace.
            if (str.length() > 500)
                str = str.substring(0, 500);
            return (str+"...");
        }

    public static ClientAccess getInstance()
    {
        // The first call creates the shared instance; later calls return that same object.
        if (sfactory != null)
            return sfactory;
        sfactory = new ClientAccess();
        return sfactory;
    }

}
