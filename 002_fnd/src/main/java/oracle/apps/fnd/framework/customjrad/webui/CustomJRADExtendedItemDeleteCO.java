package oracle.apps.fnd.framework.customjrad.webui;

import com.sun.java.util.collections.ArrayList;

import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.CustomizationDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;

/**
 * This controller backs the confirmation page that deletes one inserted item from the
 * customization document at the requested level.
 */
public class CustomJRADExtendedItemDeleteCO
extends OAControllerImpl
implements CustomizationConstants
{
  public static final String RCS_ID="$Header: CustomJRADExtendedItemDeleteCO.java 120.1 2005/06/01 13:39:43 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {    
    super.processRequest(pageContext, webBean);

    OAPageLayoutBean pageBean = (OAPageLayoutBean)webBean;
    pageContext.applySavedPageLayout(pageBean,false);

    if(pageContext.getPageLayoutBean().isBreadCrumbEnabled())
      pageContext.getPageLayoutBean().setBreadCrumbEnabled(false);

    OACustomizationCOHelper.disableCustomizationGlobalButton(pageContext);
    OATableLayoutBean table = (OATableLayoutBean)webBean.findIndexedChildRecursive("TableLayoutRN");
    if (table != null) 
    {
      table.setCellSpacing(5);
    }
    
    // When this page is launched, the level indicator, and the value here will
    // be passed in as parameters. So, in the case of site-level customizations
    // they will be 'site' and '0'.
    pageContext.getParameter("CustLevelIndicator");
    pageContext.getParameter("levelValue");    

    MDSContext mdsCtx = pageContext.getMDSContext();
    MElement mElement = null;  

    //Now get the passed mElement collaps the tree from the top 
    //in the case of a tree
    String jradRef = pageContext.getParameter("jradRef");
    String custRefIdAttr = pageContext.getParameter("CUSTREFIDATTR");

    try
    {
      //Find the MElement using the JRAD Reference
      mElement = MElement.findElement(mdsCtx,jradRef);
    }
    catch(MetadataDefException mde)
    {
      throw OAException.wrapperException(mde);
    }
    //Now determine if we need to move to relative element in the case of a drilldown
    if (custRefIdAttr != null && !"".equals(custRefIdAttr) && !"null".equals(custRefIdAttr))
    {
      try
      {
        mElement = mElement.findRelative(mdsCtx,custRefIdAttr );
      }
      catch(MetadataDefException mde)
      {
        throw OAException.wrapperException(mde);
      }
    }
    String customDocName = OACustomizationCOHelper.getMElementDocName(pageContext,mElement);
    
    String itemName=pageContext.getParameter("JRADItemName");

    // These tokens fill ITEMNAME and DOCNAME in the warning. The text is only set when a
    // WarningText bean exists.
    MessageToken[] tokens =
      { new MessageToken("ITEMNAME",itemName, false ),
        new MessageToken("DOCNAME",customDocName, false ) };

    OAStaticStyledTextBean st=
      (OAStaticStyledTextBean)webBean.findIndexedChildRecursive("WarningText");
    if (st!=null)
      st.setText(pageContext.getMessage("FND","FND_CUSTOMJRAD_EXT_DELETE_WARN", tokens));

    // Obtain custom url for this page      
    String goBackToUrl = (String)pageContext.getTransactionValue("AdvancedSettingsPageUrl");

  } // processRequest


  /**
   *
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Return to the previous page when clicked on the No button 

    String goBackToUrl = (String)pageContext.getTransactionValue("AdvancedSettingsPageUrl");

    // The Yes and No buttons are checked independently. No redirects back without changing the
    // document.
    if (pageContext.getParameter("DeleteNo") != null)
    {
      pageContext.setRedirectURL(goBackToUrl,true, "S");
    }
      
    if (pageContext.getParameter("DeleteYes") != null)
    {

      // When this page is launched, the level indicator, and the value here will
      // be passed in as parameters. So, in the case of site-level customizations
      // they will be 'site' and '0'.
      
      // Added to enable deletion from a user or role level
      String levelIndicator = pageContext.getParameter("CustLevelIndicator");
      String levelValue = pageContext.getParameter("levelValue");
    
      MDSContext mdsCtx = pageContext.getMDSContext();
      
      CustomizationManagerFactory custFactory = 
        CustomizationManagerFactory.sharedInstance();
      
      MElement mElement = null;
      //Now get the passed mElement collaps the tree from the top 
      //in the case of a tree
      String jradRef = pageContext.getParameter("jradRef");
      String custRefIdAttr = pageContext.getParameter("CUSTREFIDATTR");
      try
      {
        //Find the MElement using the JRAD Reference
        mElement = MElement.findElement(mdsCtx,jradRef);
      }
      catch(MetadataDefException mde)
      {
        throw OAException.wrapperException(mde);
      }
      //Now determine if we need to move to relative element in the case of a drilldown
      if (custRefIdAttr != null && !"".equals(custRefIdAttr) && !"null".equals(custRefIdAttr))
      {
        try
        {
          mElement = mElement.findRelative(mdsCtx,custRefIdAttr );
        }
        catch(MetadataDefException mde)
        {
          throw OAException.wrapperException(mde);
        }
      }
      
      // Check if the developerMode is turned on
      String developerMode = (String)pageContext.getTransactionValue("DEVELOPER_MODE");
      // Only the exact string "true" turns developer mode on. Null or any other value leaves it
      // off.
      boolean isDeveloperMode = 
        developerMode != null && developerMode.equals("true") ? true : false;

      String customDocName = OACustomizationCOHelper.getMElementDocName(pageContext,mElement);
      
      if (jradRef != null && customDocName != null && jradRef.indexOf(customDocName) == -1)
      {
        try
        {
          MElement.findElement(mdsCtx,customDocName);
        }
        catch(MetadataDefException mde)
        {
          throw OAException.wrapperException(mde);
        }      
      }
    
      // For user level or role level customizations, we will always read them along with site level customizations
      CustomizationLayer[] appCustLevels = new CustomizationLayer[2];
      appCustLevels[0] = new CustomizationLayer("site", "0");    
      appCustLevels[1] = new CustomizationLayer(levelIndicator, levelValue);    
      CustContextImpl appCustCtx = new CustContextImpl(appCustLevels);
      CustomizationManager custApplMgr = null;    
      CustomizationDoc doc=null;
      

      custApplMgr = custFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsCtx, appCustCtx), 
                                           "oracle.adf.mds.custom.CustomizationManagerImpl");

      // Find if this doc is already present in metadata, if not, create and add it.
      doc = custApplMgr.findDoc(OACustomizationCOHelper.getMDSContext(mdsCtx, appCustCtx), 
                           customDocName,
                           levelIndicator, levelValue);
      if (doc == null)
      {
        // This document is not present, so create and add it
        try
        {
          doc = custApplMgr.createDoc(customDocName, levelIndicator, levelValue);
        }
        catch (CustomizationDefException cde)
        {
          throw OAException.wrapperException(cde);          
        }
      }
      
      getApplicationModule(pageContext, webBean);
      String itemName = 
        pageContext.getParameter("JRADItemName");    
      
      ArrayList regionItemInfoList = 
        (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");
    
      // The item has to be in the transaction list, because its item name is the key passed to
      // deleteInserted.
      CustomRegionItemInfo itemInfo = 
        OACustomizationCOHelper.findCustomRegionItemInfoByItemName(regionItemInfoList, 
                                                                   itemName);
      
      // delete this inserted component here
      doc.deleteInserted(itemInfo.getItemName()); 
    
      // The document is complete in memory, now save it out
      try
      {
      // Save to persistent store
      
      // Set developer mode to be true here when it is turned on for this transaction.
      if (isDeveloperMode)
        doc.setDeveloperMode(true);   
      
      // Developer mode, when on, is set on the document before saveDoc so that this save uses it.
      custApplMgr.saveDoc(OACustomizationCOHelper.getMDSContext(mdsCtx, appCustCtx), doc);
      
      custApplMgr.release(mdsCtx);
      }
      catch (CustomizationDefException cde)
      {
        throw OAException.wrapperException(cde);          
      }    
      
      // Remove from this list - regionItemInfoList - itemName
      if (regionItemInfoList != null)
      {
        for (int i=0;i<regionItemInfoList.size();i++)
        {
          if (itemName.equals(((CustomRegionItemInfo)regionItemInfoList.get(i)).getItemName()))
            regionItemInfoList.remove(i);
        }
      }
      
      // The list is stored back so that later requests in this transaction no longer see the
      // deleted item. A null list stays null.
      pageContext.putTransactionTransientValue("regionItemInfoKey", regionItemInfoList);

      //Obtain custom url for this page      
      goBackToUrl=OACustomizationCOHelper.appendInqParams(pageContext,goBackToUrl);
      
      pageContext.setRedirectURL(goBackToUrl,true, "S");
    }
  }

}
