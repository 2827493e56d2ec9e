package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALovActionButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.ui.action.LovOpenWindowAction;

/**
 * This is the metadata helper class for LOVActionButton.
 */
public class OALovActionButtonHelper extends OAWebBeanDataHelper
{
  public static final String RCS_ID =
    "$Header: OALovActionButtonHelper.java 120.4.12020000.3 2019/01/08 16:17:58 builder1 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Builds the LOV action button. With metadata, all properties come from it; without metadata,
   * only the UI node name is set.
   */
  protected OAWebBean createWebBean(
    OAPageContext       pageContext, 
    OAWebBeanMetaData   webBeanMetaData, 
    String              webBeanName)
  {
    OALovActionButtonBean pbeanLov = new OALovActionButtonBean();

    if (webBeanMetaData != null)
    {
      setMetaDataProperties(pageContext, pbeanLov, webBeanMetaData, webBeanName);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, pbeanLov, webBeanName);
    }

    // Warn-about-changes is copied only for JRAD metadata. Otherwise the bean keeps its own
    // default.
    if ( (webBeanMetaData != null) && (webBeanMetaData.isJRADMetaData(pageContext)))
    {
      pbeanLov.setAttributeValue(WARN_ABOUT_CHANGES, 
                                 webBeanMetaData.getAttribute(
                                         pageContext, WARN_ABOUT_CHANGES));
    }

    return pbeanLov;
  }

  /**
   * Assumes JRAD metadata, because the prompt is read from the JRAD element. The caller invokes
   * this only when metadata is non-null.
   */
  protected void setMetaDataProperties(
    OAPageContext       pageContext, 
    OAWebBean           pbean, 
    OAWebBeanMetaData   webBeanMetaData, 
    String              webBeanName)
  {
    super.setMetaDataProperties(pageContext, pbean, webBeanMetaData, webBeanName);

    OALovActionButtonBean pbeanLov = (OALovActionButtonBean) pbean;

      // Get the current element.
    MElement         jradmCurrentElement = webBeanMetaData.getJRADMElement(pageContext);
    MDSContext            mdsContext      = pageContext.getMDSContext();

    String extLov = (String) webBeanMetaData.getAttribute(pageContext, 
                                       JRADWebBeanMetaData.FULL_EXTERNALLISTOFVALUES_ATTR);
    // A null external LOV leaves the bean's value untouched. The region is later read back for the
    // LOV URL and the popup.
    if(extLov != null)
      pbeanLov.setExternalListOfValues(extLov);

    // prompt
    String prompt = (String) jradmCurrentElement.getAttributeValue(
                                  mdsContext, PROMPT_ATTR);
    // Falls back to the shared "add row" message, the same default the LOV URL uses for its label.
    if (prompt == null)
        prompt = pageContext.getMessage("FND", "FND_LOV_ADD_ROW", null);
    pbeanLov.setText(prompt);
    pbeanLov.setInvokeFunctionName(
               webBeanMetaData.getInvokeFunctionName(pageContext));
  }
  
  /**
   * Initializes the bean during the initial call to the page controller.
   */
  public void initialize(OAWebBean webBean, String webBeanKey)
  {
    super.initialize(webBean, webBeanKey);
    
    OALovActionButtonBean pbean = (OALovActionButtonBean)webBean;
    // Add in destination:
    OADataBoundValueURL dest = new OADataBoundValueURL(pbean);
    // The destination is data bound, so it resolves against the bean at render time rather than
    // being fixed here.
    pbean.setAttributeValue(DESTINATION_ATTR, dest);
  }
  
  /**
   * Processes the request for this bean.
   */
  public void processRequest(
    OAPageContext   pageContext, 
    OAWebBean       webBean)
  {
    super.processRequest(pageContext, webBean);
  }

  /**
   * Processes the request for this bean after the page controller has run
   * and prepares the bean for rendering.
   */
  public void processRequestAfterController(
    OAPageContext   pageContext, 
    OAWebBean       webBean)
  {
    super.processRequestAfterController(pageContext, webBean);
    // Runs after the controller, so any prompt, external LOV or name the controller set ends up in
    // the URL and the client action.
    prepareForRendering(pageContext, webBean);
  }

  /**
   * Must run after the bean has a UINodeName. That name becomes the form element name, part of the
   * URL, and part of the transient map key.
   */
  public void prepareForRendering(OAPageContext   pageContext,
                                  OAWebBean       webBean)
  {
    OALovActionButtonBean pbeanLov = (OALovActionButtonBean) webBean;
    
    // Use the UINodeName as the name for the form element action
    pbeanLov.setName(pbeanLov.getUINodeName());
    setMultiSelectLovURL(pageContext, pbeanLov);
    pbeanLov.setAttributeValue(PREPARED_FOR_RENDERING, Boolean.TRUE);
    
    Dictionary[] maps = (Dictionary[]) ((OAPageContextImpl)pageContext).getLovManager().
      getLovMapsForMultiSelectLov(pageContext, pbeanLov);

    // When the LOV manager returns no maps, nothing is stored. Any maps already kept under this
    // key stay as they were.
    if (maps != null)
    {
      pageContext.putTransactionTransientValue(
        pbeanLov.getUINodeName()+OAWebBeanConstants.LOV_ACTION_MAP_KEY, 
        maps);
    }
  }
                                      
   /**
    * Builds the multi-select LOV URL for the LOV action bean and sets the
    * client action and popup that open it.
    */
  public void setMultiSelectLovURL(OAPageContext pageContext, OAWebBean webBean)
  {
    OALovActionButtonBean pbean = (OALovActionButtonBean) webBean;
    StringBuffer lovUrl = new StringBuffer("/OA_HTML/")
        .append("OA.jsp");
    
    lovUrl.append("?region=")
        .append(pbean.getExternalListOfValues())
        .append("&lovBaseItemName=")
        .append(pbean.getUINodeName())
        .append("&fndOAJSPinEmbeddedMode=y")
        .append("&transactionid=")
        .append(pageContext.getTransactionId());
    
    String title       = pbean.getText();
    if (title == null)
      title = pageContext.getMessage("FND", "FND_LOV_ADD_ROW", null);
    // Only the title is encoded here; the other values are appended exactly as they are.
    String encodedTitle = OAUrl.encode(pageContext, title);
    
    lovUrl    .append("&label=")      .append(encodedTitle);
    lovUrl.append("&formName=").append("DefaultFormName");

    lovUrl.append("&addBreadCrumb=S")
          .append("&baseAppMod=")   
          .append(pageContext.getRootApplicationModule().getDefFullName())
          .append("&amUsageMode=")
          .append("1")
          .append("&retainAM=Y");

    
    // These parameters are needed in the LOV to decide whether to create an
    // APRoot or Selector.
    lovUrl.append("&Selector=Y");
    lovUrl.append("&LovMultiSelectToTable").append("=Y");
    // "source=" is left open and must stay last, because the table name is appended directly after
    // it.
    lovUrl.append("&searchText=&event=lovFilter&source=");

    // retrieve the table bean to pass the table UINodeName as Attribute Source
    
    OAAdvancedTableBean table = (OAAdvancedTableBean) OAWebBeanUtils.findParentByType(pbean, 
        "ADVANCED_TABLE_BEAN", OAAdvancedTableBean.class);
    
    String nodeName = table.getUINodeName();

    lovUrl.append(nodeName);
    
    LovOpenWindowAction lova = new LovOpenWindowAction();
    
    // The client action gets the URL after OAUrl processing. The popup below receives the raw
    // string.
    lova.setDestination(new OAUrl(lovUrl.toString()).createURL(pageContext));
    lova.setSource(nodeName);
    lova.setTargets(new String[]{nodeName});

    pbean.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, lova);

    preparePopupBeanForLov(pageContext, pbean,
      pbean.getExternalListOfValues(), lovUrl.toString());
  }
      
   /**
    * Adds a LOV action map for a successive LOV launch to the maps stored
    * for this button. The new map links the base item name on the parent
    * to the item name on the next LOV.
    *
    * @param pageContext the current page context
    * @param lovActionButtonBean the LOV action button
    * @param baseItemName the base item name on the parent
    * @param itemName the item on the next LOV to populate on return
    * @throws OAException if baseItemName or itemName is null
    */
  public void addLovActionMaps(OAPageContext       pageContext,
                               OALovActionButtonBean lovActionButtonBean,
                               String              baseItemName,      
                               String              itemName)           
  {
    lovActionButtonBean.getExternalListOfValues();

    // The global Map of Maps for this whole transaction
    Dictionary[] baseDs  = (Dictionary[])
      pageContext.getTransactionTransientValue
        (lovActionButtonBean.getUINodeName()+OAWebBeanConstants.LOV_ACTION_MAP_KEY);

    if(baseDs == null)
      baseDs = (Dictionary[])
        ((OAPageContextImpl) pageContext).getLovManager().
            getLovMapsForMultiSelectLov(pageContext, lovActionButtonBean);
    
    if(baseDs == null)
      baseDs = new Dictionary[0];
    
    if( (baseItemName == null) || (itemName == null) )
    {
      throw new OAException("FND", "INVALID_LOV_RELATIONS_TO_ADD");
    }

    // This is the new array length, not an index. For example, 2 stored maps give a length of 3,
    // and the new map goes into slot 2.
    int currentIndex                = baseDs.length+1;
    Dictionary dent[]               = new Dictionary[currentIndex];
    
    for (int i = 0; i < currentIndex-1; i++)
    {
      dent[i] = baseDs[i];
    }

    // Create a new Dictionary for this action Map for the next Successive Lov
    Dictionary newDi = new ArrayMap(2);
    
    // This is the Field on the Next Lov, that has to be populated
    // on return
    newDi.put("lovItemName", itemName);
    
    // Base item name on the parent item
    newDi.put("lovBaseItemName", baseItemName);

    dent[currentIndex-1] = newDi;

    // Stores a new, longer array under the key, replacing the earlier one. The earlier array is
    // not modified.
    setLovActionMaps(pageContext, lovActionButtonBean, dent);
  }  
  
  /**
   * Stores the LOV action maps for the given button as a transaction
   * transient value.
   *
   * @param pageContext the current page context
   * @param lovActionButtonBean the LOV action button
   * @param dent the LOV action maps
   */
  public void setLovActionMaps (OAPageContext       pageContext, 
                                OALovActionButtonBean lovActionButtonBean, 
                                Dictionary        []dent)
  {

    ((OAPageContextImpl)pageContext).putTransactionTransientValue
      (lovActionButtonBean.getUINodeName() + OAWebBeanConstants.LOV_ACTION_MAP_KEY, dent);
  }
}
