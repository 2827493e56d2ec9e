/*
 * Handles form submissions for a flexible content bean, and the only event it acts on records
 * whether the region is disclosed. processFormRequest first checks the bean's local name, then
 * calls processEvent. processEvent reads the portalEvent parameter and, for
 * flexibleContentDisclosedEvent, stores the posted disclosed value through MDSUtils against the
 * bean's base document reference. Only when a value was stored does the controller forward back to
 * the current page, keeping the personalization admin parameter, before delegating to the
 * superclass.
 */
package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.configpage.FlexibleContentConstants;
import oracle.apps.fnd.framework.mds.MDSUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.OAFwkConstants;

public class OAFlexibleContentCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: OAFlexibleContentCO.java 120.2 2010/10/27 09:32:31 sette ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * 
   * @param pageContext OAPageContext passed by the framework
   * @param webBean OAWebBean passed by the framework representing the bean at which controller is hooked up
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
  }


  /**
   * Process the form submission for this flexible content bean.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(this, "OAFlexibleContentCO.processFormRequest webBean.getID="+webBean.getID(), OAFwkConstants.PROCEDURE);

    // The name check ignores case, and attaching this controller to any other bean fails the
    // request with an OAException before any event is read.
    if (!webBean.getLocalName().equalsIgnoreCase("flexibleContent"))
      throw new OAException("OAFlexibleContentCO.processFormRequest Controller  attached to object which is not OAFlexibleContent");

    boolean bpUpdated = processEvent(pageContext, webBean);

    // No redirect happens when the event is absent or unrecognised, when the document reference is
    // missing, or when the disclosed value is empty.
    if ((bpUpdated) ) // if event successfully processed, then do redirect
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(this, "OAFlexibleContentCO.processFormRequest processEvent successful", OAFwkConstants.STATEMENT);

      HashMap keepPageParams = new HashMap(2);
      // This single entry is the page parameter passed along when forwarding to the current page.
      keepPageParams.put("PersonalizationParam", "PersonalizationParamAdmin");

      pageContext.setForwardURLToCurrentPage(keepPageParams, true, "N", OAWebBeanConstants.IGNORE_MESSAGES);
    }

    super.processFormRequest(pageContext, webBean);
  }

  /** 
   *  Handles the flexibleContentDisclosedEvent by storing the posted
   *  flexibleContent.[beanID].disclosed value for this bean.
   *  
   * @param pageContext
   * @param webBean
   * @return true if the disclosed value was stored
   */
  private boolean processEvent(OAPageContext pageContext, OAWebBean webBean)
  {
    boolean bpUpdated = false;

    String eventName = pageContext.getParameter("portalEvent");
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics(this, "OAFlexibleContentCO.processEvent eventName="+eventName, OAFwkConstants.STATEMENT);

    // A missing or whitespace-only portalEvent means there is nothing to process, so false is
    // returned without reading any bean attributes.
    if ((eventName == null) || (eventName.trim().equals("")))
      return bpUpdated;

    pageContext.getRenderingContext();
        
    // flexibleContent bean
    String flexibleContentBeanID = webBean.getID();
    
    Object docRef = webBean.getAttributeValue(FlexibleContentConstants.BASE_DOC_REF_ATTR);
    // Without a base document reference there is no document to store the disclosed value in, so
    // the event is dropped and false is returned.
    if (docRef == null)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(this, "OAFlexibleContentCO.processEvent doc ref is null, so returning", OAFwkConstants.STATEMENT);

      return bpUpdated;
    }
    String docRefName = (String) docRef;
           
     if (eventName.equals("flexibleContentDisclosedEvent"))
     {
       // The parameter name embeds the bean ID, so each flexible content bean reads only its own
       // posted value; for bean ID region1 it reads flexibleContent.region1.disclosed.
       String disclosedVal = pageContext.getParameter("flexibleContent."+flexibleContentBeanID+".disclosed");

       if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
         pageContext.writeDiagnostics(this, "OAFlexibleContentCO.processEvent disclosedVal="+disclosedVal, OAFwkConstants.STATEMENT);

       if ((disclosedVal != null) && (!disclosedVal.trim().equals("")))
       {
         // The value is saved as the disclosed attribute of this bean ID within the referenced
         // document, and the true result is what triggers the forward in processFormRequest.
         MDSUtils.storeAttributeValue(pageContext, docRefName, flexibleContentBeanID, "disclosed", disclosedVal);
         bpUpdated = true;
       }
       
    }

    return bpUpdated;
  }

}
