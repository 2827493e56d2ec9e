/*
 * Lists links to MDS documents for a base region code: the page XML itself, the shared regions it
 * uses, its personalization documents, and the personalization documents of those shared regions.
 * processRequest takes the code from the "baseRegionCode" request parameter, puts it into the
 * item3939 input and builds the lists. If no shared-region or personalization document is found
 * and "baseRegionApplId" is present, it maps the code to a full region code through JRAD2AKMapper
 * and builds again. processFormRequest rebuilds from the typed code on the "MDSGoButton" event and
 * refreshes region5 by partial page rendering. Every link opens MDSDocumentDisplayPG in a new
 * window.
 */
package oracle.apps.fnd.framework.webui;

import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.personalization.Configuration;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;

public class DeveloperConsoleMDSRNCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: DeveloperConsoleMDSRNCO.java 120.0.12020000.5 2020/04/02 12:15:46 lmodugul noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  public void processRequest(OAPageContext pageContext, 
                             OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAPageContextImpl pgContext = (OAPageContextImpl)pageContext;
    String baseRegionCode = pgContext.getParameter("baseRegionCode");
    // The input is only filled when the parameter is present; otherwise it keeps whatever it had.
    if (baseRegionCode != null)
    {
      //Set base region code on UI
      OAMessageTextInputBean baseRegionInput = (OAMessageTextInputBean)webBean.findChildRecursive("item3939");
      baseRegionInput.setText(pgContext, baseRegionCode);
    }
    boolean documentsFound = false;
    // The result counts only shared-region and personalization documents; the page XML link is
    // always added and does not make it true.
    documentsFound = buildPageContents(pageContext, webBean, baseRegionCode);
    if(!documentsFound)
    {
      //Support full Region Code redirects
      String applId = pageContext.getParameter("baseRegionApplId");
      if(applId == null)
      {
          // Without an application id, the links from the first build are left as they are.
          return;
      } 
      
      // The application id is parsed as an int and turned into the application's short name, which
      // together with the base code gives the full region code md3333; the second build clears
      // each header, so it replaces the first build's links.
      String applName = OAWebBeanFactoryImpl.getAppShortName(pageContext.getRootApplicationModule(), Integer.parseInt(applId));
      String md3333 = JRAD2AKMapper.getInstance().getFullRegionCodeRegionMap(applName,baseRegionCode);
      documentsFound = buildPageContents(pageContext,webBean,md3333);
    }
  }
  
  
  /**
   * Creates the list of links corresponding to the page XML, shared region XMLs, and their perz docs.
   * Returns true if any shared region or personalization documents were found.
   */
  private boolean buildPageContents(OAPageContext pageContext,OAWebBean webBean,String baseRegionCode)
  {
    boolean documentsFound = false;
    CustomizationManagerFactory.sharedInstance();
    // The customization context is captured before the personalization helpers run and restored in
    // finally, so whatever the lookups leave in it does not carry over to the rest of the request,
    // even when one of them throws.
    CustomizationContext prevCusContext = pageContext.getMDSContext().getCustomizationContext();
    try
    {
      //Page XML
      OAHeaderBean pageXml = (OAHeaderBean)webBean.findChildRecursive("PageXML");
      // Each header is cleared before links are added, so repeated builds (redirect fallback, Go
      // button) never accumulate duplicates.
      pageXml.clearIndexedChildren();
      pageXml.addIndexedChild(getDestinationForMDSDocument(baseRegionCode,pageContext));
      
      //Shared Regions
      OAHeaderBean sharedRegionLinks = (OAHeaderBean)webBean.findChildRecursive("SharedRegionXML");
      sharedRegionLinks.clearIndexedChildren();
       
      // The "pg" parameter is put before the helper and its Configuration are built from the page
      // context; the shared-region loop below resets it per region, so afterwards it names the
      // last shared region handled.
      pageContext.putParameter("pg", baseRegionCode);
      PersonalizationHelper perzHelper = new PersonalizationHelper(pageContext,new Configuration(pageContext));
      String[][] sharedRegions = perzHelper.getSharedRegions(baseRegionCode);
      for (int i = 0; i < sharedRegions.length; i++)
      {
        // Column 1 of each shared-region row is used as the document path for both the link and
        // the later personalization lookup.
        String sharedRegionPage = sharedRegions[i][1];
        documentsFound = true;
        sharedRegionLinks.addIndexedChild(getDestinationForMDSDocument(sharedRegionPage,pageContext));
      }
      
      //Personalization Documents
      OAHeaderBean perzLinks = (OAHeaderBean)webBean.findChildRecursive("PersonalizationDocuments");
      perzLinks.clearIndexedChildren();
      PersonalizationHelper.Level[] regions = perzHelper.getPersonalizedLevels(baseRegionCode);
      for(int i=0;i<regions.length;i++)
      {
        // Each personalized level's type and value become the layer folders of the customization
        // document path.
        String perzPg = getCustomizationDocName(baseRegionCode, regions[i].getType(), regions[i].getValue());
        documentsFound = true;
        perzLinks.addIndexedChild(getDestinationForMDSDocument(perzPg,pageContext));
      }
      
      //Shared Region Customizations
      OAHeaderBean sharedRegionCusts = (OAHeaderBean)webBean.findChildRecursive("SharedRNPerzDocs");
      sharedRegionCusts.clearIndexedChildren();
      for (int i = 0; i < sharedRegions.length; i++)
      {
        String sharedRegionPage = sharedRegions[i][1];
        // A fresh helper is built per shared region after "pg" is switched to that region.
        pageContext.putParameter("pg", sharedRegionPage);
        PersonalizationHelper srPerzHelper = new PersonalizationHelper(pageContext,new Configuration(pageContext));
        PersonalizationHelper.Level[] perzRegs = srPerzHelper.getPersonalizedLevels(sharedRegionPage);
        for (int j = 0; j < perzRegs.length; j++)
        {
          String perzPg = getCustomizationDocName(sharedRegionPage, perzRegs[j].getType(), perzRegs[j].getValue());
          documentsFound = true;
          sharedRegionCusts.addIndexedChild(getDestinationForMDSDocument(perzPg,pageContext));
        }
      }
    }
    finally
    {
      pageContext.getMDSContext().setCustomizationContext(prevCusContext);
    }
    return documentsFound;
  }
  
  /**
   * Builds a customization document path by inserting "customizations/<layer>/<value>/" before the
   * last path segment; for example "/a/b/XPG" with layer "site" and value "0" gives
   * "/a/b/customizations/site/0/XPG", and "/XPG" gives "/customizations/site/0/XPG". It returns
   * null for an empty name, a name with no slash, or one ending in a slash.
   */
  private String getCustomizationDocName(String baseDocName, String layerUName, String layerVal)
  {
      String oaParentPath = null;
      String docName = null;
      if(baseDocName.equals("")) return null;
      StringBuffer customDocName = null;
      int semIndex = baseDocName.lastIndexOf("/");
      if (semIndex != -1 && semIndex != (baseDocName.length()-1))
      {
        oaParentPath = semIndex == 0 ? "" : baseDocName.substring(0, semIndex);
        docName = baseDocName.substring(semIndex+1);
        customDocName = new StringBuffer(oaParentPath);
        customDocName.append("/customizations/");
        customDocName.append(layerUName + "/");
        customDocName.append(layerVal + "/");
        customDocName.append(docName);
        return customDocName.toString();
      }
      else
      {
        return null;
      }
      
  }
  
  private OALinkBean getDestinationForMDSDocument(String docName,OAPageContext pageContext)
  {
      OALinkBean linkBean = new OALinkBean();
      // The document name is appended to the URL as given, and the click handler asks the top
      // window to refresh the base page after an interval.
      linkBean.setDestination("OA.jsp?page=/oracle/apps/fnd/framework/webui/MDSDocumentDisplayPG"+"&docName="+docName);
      linkBean.setText(docName);
      linkBean.setTargetFrame("_blank");
      linkBean.setOnClick("window.top.refreshBasePageAfterAnInterval();");
      return linkBean;
  }

  public void processFormRequest(OAPageContext pageContext, 
                                 OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    String event = pageContext.getParameter("event");
    if("MDSGoButton".equals(event))
    {
      // The code is read from the item3939 input as submitted; blank or missing input does
      // nothing, and this path has no full-region-code fallback.
      String baseRegionCode = pageContext.getParameter("item3939");
      if(baseRegionCode != null && !"".equals(baseRegionCode))
      {
         buildPageContents(pageContext,webBean,baseRegionCode);
         // Only region5 is re-rendered, which carries the rebuilt links.
         OAPartialPageRenderUtils.addPartialTargets(pageContext, new String[]{"region5"});
      }
    }
  }
}
