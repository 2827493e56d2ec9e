/*
 * Fills the web service summary region. The deployment status and WSDL link come from the
 * FND_SOA_GENERIC_SERVICE_WSDL profile, while the interaction pattern and authentication type are
 * fixed texts. It also puts isWebService=Y into the page parameters for other parts of the
 * request.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;

public class WebServiceRegionCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: WebServiceRegionCO.java 120.5 2011/06/23 04:29:16 devuser3 ship $";

    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.rep.webui");

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        // This profile value decides whether the service counts as deployed and, when it does,
        // gives the WSDL link its target.
        String wsdlURL = pageContext.getProfile("FND_SOA_GENERIC_SERVICE_WSDL");
		pageContext.putParameter("isWebService","Y");
		OAMessageStyledTextBean deployBean =(OAMessageStyledTextBean)webBean.findIndexedChildRecursive("DeployStatus");
        OALinkBean wsdlLinkBean = (OALinkBean)webBean.findIndexedChildRecursive("WsdlLink");
        // A null or empty value counts as not deployed, and the link is then hidden rather than
        // left without a destination. Any non-empty value, such as a full WSDL URL, gives the
        // status Deployed | Active and becomes the link target as is.
        if ((wsdlURL != null) && !"".equalsIgnoreCase(wsdlURL)){
		  deployBean.setText("Deployed | Active");
          wsdlLinkBean.setDestination(wsdlURL);
        }
        else{
          deployBean.setText("Not Deployed");
          wsdlLinkBean.setRendered(false);
        }
        ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("InteractionPattern")).setText("Synchronous");
        ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("AuthenticationType")).setText("Username Token");
    }

    private void setWSDLLinkURL(OAPageContext pageContext, OAWebBean webBean)
    {
        OALinkBean wsdlLinkBean = (OALinkBean)webBean.findIndexedChildRecursive("WsdlLink");
      
        if(wsdlLinkBean != null)
        {
            String wsdlLinkHref="";
            String fndApplAgent = pageContext.getProfile("APPS_FRAMEWORK_AGENT");
            wsdlLinkHref = fndApplAgent+"/webservices/AppsWSProvider/oracle/apps/fnd/XMLGateway?wsdl";
            wsdlLinkBean.setDestination(wsdlLinkHref);
        }
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
    }

}
