/*
 * Declares the operations a repository page uses to produce and locate a SOAP service's WSDL, and
 * to deploy, undeploy or REST-deploy a service implementation. Each operation takes the current
 * page context and reports failure as an IREPException. The WSDL methods take a class ID, and the
 * deploy methods take an implementation ID plus a service URL.
 */
package oracle.apps.fnd.isg.client;

import oracle.apps.fnd.framework.webui.OAPageContext;

public interface IClientAccess
{
    public static final String RCS_ID="$Header: IClientAccess.java 120.0.12020000.2 2014/12/11 14:43:09 jdoe noship $";


    public void generateWSDL(OAPageContext pageContext,int classID)
    throws IREPException;

    public String getSOAPWSDLURL(OAPageContext context,
                         int classID)
                        throws IREPException;

    public void deployService(OAPageContext pageContext,int implID,String restURL)
               throws IREPException;

    public void unDeployService(OAPageContext context,
                          int implementationID,
                          String AdminServiceURL)
                          throws IREPException;


    public void deployRESTService(OAPageContext context,
                               int implementationID,
                               String adminServiceURL,
                               String ImplementationName)
                               throws IREPException;

}
