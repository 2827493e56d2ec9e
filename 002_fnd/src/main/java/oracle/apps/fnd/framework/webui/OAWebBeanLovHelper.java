package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanLov;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.bali.share.collection.ArrayMap;

/**
 * 
 * Controller class for LovInput.
 *
 * <p>For an overview of how this ViewHelper classes fit into
 * the framework please see {@link oracle.apps.fnd.framework.webui.OAWebBeanViewHelper OAWebBeanViewHelper}
 * 
 * 
 * @see oracle.apps.fnd.framework.webui.OAWebBeanViewHelper
 * @see oracle.apps.fnd.framework.webui.beans.OAWebBeanLov
 */
 
public abstract class OAWebBeanLovHelper extends OAWebBeanFormElementHelper
{
  // RCS ID of this file
  public static final String RCS_ID = 
                     "$Header: OAWebBeanLovHelper.java 120.11.12020000.2 2019/06/10 01:23:16 builder ship $";
                     
  // records the RCS ID of this file
  public static final boolean RCS_ID_RECORDED = 
                     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Refer {@link OAWebBeanViewHelper#createWebBean OAWebBeanViewHelper.createWebBean}.
   */
  protected abstract OAWebBean createWebBean(OAPageContext pageContext, 
                          OAWebBeanMetaData metadataNode, 
                          String  absParentName);

  /**
   * Perform any necessary manipulation of the base metadata node 
   * prior to generating the associated OAWebBean.
   */
   @Override 
   protected void setMetaDataProperties(OAPageContext pageContext, 
                          OAWebBean webBean,
                          OAWebBeanMetaData metadataNode, 
                          String  absParentName)
   {
     super.setMetaDataProperties(pageContext, webBean, metadataNode, absParentName);
   }

  /**
   * Initializes the OAWebBeanLov.
   *
   * @param cacheBean An OAWebBeanLov that acts as a cache, storing the fixed properties
   * for a specific type of OAWebBeanLov.
   * @see oracle.apps.fnd.framework.webui.OAWebBeanFactory
   */
  public void initialize(OAWebBean cacheBean, String relativeParentName)
  {
    super.initialize(cacheBean, relativeParentName);
  }

   /**
   * Method to add LOV relationships programatically using the regionItemName instead of using the
   * uiNodeName of the region item.
   * <P>
   * Since the uiNodeName property of a region item need not be known a-priori to a programmatic caller
   * of this method, this method supports the looking up of the uiNodeName for a region item first and
   * then the construction of the LOV relationship
   * 
   * @param context the OAPageContext received from the OA Servlet
   * @param mwb the Lov instance on which the relationship needs to be added
   * @param regionItemName the regionItemName of the target region item of the relationship to be added
   * @param uiNodeName the uiNodeName of the current LOV
   * @param lovDirection - the direction of the relationship
   * @param lovRequiredFlag - whether or not the relationship is required
   * @param lovEmptyValueAllowed - whether or not an empty value is allowed
   */
  public void addLovRelations(OAPageContext context, 
                              OAWebBean mwb, 
                              String regionItemName, 
                              String uiNodeName,
                              String lovDirection, 
                              boolean lovRequiredFlag, 
                              boolean lovEmptyValueAllowed)
  {
    // cast webbean to Lov to get lov relations
    OAWebBeanLov lov = (OAWebBeanLov) mwb;

    // get current relations for lov
    Dictionary[] lovRelations = (Dictionary[])getLovRelations( context, lov);
    
    // Check mandatory parameters
    if ( (lovRelations == null) ||
        (regionItemName == null) ||
        (uiNodeName == null) ||
        (lovDirection == null) )
    {
      // Raise exception
      throw new OAException("FND", "INVALID_LOV_RELATIONS_TO_ADD");
    }

    // promptName stays null when no bean named regionItemName exists under the root web bean. The
    // check below then rejects the call.
    String promptName = null;
    // Get the UI Node name for the target region item
    // Find the webbean corresponding to this target regionItemName
    OAWebBean regionBean = (OAWebBean)context.getRootWebBean().findChildRecursive( regionItemName );
    if (regionBean != null)
    {
      // Use promptAttribute to get the corresponding label for the region item
      promptName = (String)regionBean.getAttributeValue(PROMPT_ATTR);
      // With no prompt attribute, the target item's uiNodeName serves as the label.
      if (promptName == null)
      {
        promptName = regionBean.getUINodeName();
      }
    }
    
    if (promptName == null)
    {
      // Raise exception
      throw new OAException("FND", "INVALID_LOV_RELATIONS_TO_ADD");
    }

    // number of relations
    int numRelations = lovRelations.length;

    // new relation array
    Dictionary[] newRelations = new Dictionary[numRelations+1];

    // Loop over current relations looking for a match to this target regionItemName  
    // uiNodeName (LOV's own uiNodeName) and the lovDirection of the relationship
    for (int i = 0; i < numRelations ; i++)
    {
      // A relation is identified by the triple of lovItemName, lovBaseItemName and lovDirection. A
      // second add with the same triple updates flags and label instead of appending a duplicate.
      if ((uiNodeName.equals(lovRelations[i].get("lovItemName")))&&
          (regionItemName.equals(lovRelations[i].get("lovBaseItemName")))&&
          (lovDirection.equals(lovRelations[i].get("lovDirection"))))
      {
        // If Matching relationship found then set the values for reqd and empty allowed
        lovRelations[i].put("lovRequiredFlag", (lovRequiredFlag ? "Y":"N"));
        lovRelations[i].put("lovEmptyValueAllowed", (lovEmptyValueAllowed ? "Y":"N"));
        lovRelations[i].put("attributeLabelLong", promptName);
        // On a match the existing dictionary is changed in place and newRelations is discarded, so
        // setLovRelations is not called on this path.
        return;
      } 
      else
      {
        // Add original relation to new list
        newRelations[i] = lovRelations[i];
      }
    }
    
    // Use ArrayMap by default
    Dictionary relation = new ArrayMap(5);

    // Populate for the new relation                                  
    relation.put("lovItemName",       uiNodeName);            // lovItemName
    // A new relation is always appended after all existing ones, so the array grows by exactly one
    // entry. Flags are stored as "Y" or "N".
    relation.put("lovBaseItemName",  regionItemName);          // lovBaseItemName
    relation.put("lovDirection",      lovDirection);           // lovDirection
    relation.put("lovRequiredFlag",   (lovRequiredFlag ? "Y":"N"));    // lovRequiredFlag
    relation.put("lovEmptyValueAllowed",   (lovEmptyValueAllowed ? "Y":"N"));  // lovEmptyValueAllowed
    relation.put("attributeLabelLong",  promptName);
    
    // Add at last index
    newRelations[numRelations] = relation;

    // Store the new relations for this LOV
    setLovRelations(context, lov, newRelations);
  }

   /**
   * Method to add LOV relationships programatically using the regionItemName instead of using the
   * uiNodeName of the region item.
   * <P>
   * Since the uiNodeName property of a region item need not be known a-priori to a programmatic caller
   * of this method, this method supports the looking up of the uiNodeName for a region item first and
   * then the construction of the LOV relationship
   * <P>
   * @param context the OAPageContext received from the OA Servlet
   * @param mwb the Lov instance on which the relationship needs to be added
   * @param regionItemName the regionItemName of the target region item of the relationship to be added
   * @param uiNodeName the uiNodeName of the current LOV
   * @param lovDirection - the direction of the relationship
   * @param lovRequiredFlag - Y or other string indicating whether or not the relationship is required
   */
 public void addLovRelations(OAPageContext context, 
                             OAWebBean mwb, 
                             String regionItemName, 
                             String uiNodeName,
                             String lovDirection, 
                             String lovRequiredFlag)
  {
    // cast webbean to Lov to get lov relations
    OAWebBeanLov lov = (OAWebBeanLov) mwb;
    // get current relations for lov
    Dictionary[] lovRelations = (Dictionary[])getLovRelations( context, lov);
    
    // Check mandatory parameters
    if ( (lovRelations == null) ||
        (regionItemName == null) ||
        (uiNodeName == null) ||
        (lovDirection == null) ||
        (lovRequiredFlag == null) )
    {
      // Raise exception
      throw new OAException("FND", "INVALID_LOV_RELATIONS_TO_ADD");
    }
    
    // Unlike the boolean overload, a missing target item does not fail here. The null promptName
    // reaches the seven-argument overload, which throws INVALID_LOV_RELATIONS_TO_ADD for a null
    // attributeLabelLong.
    String promptName = null;
    // Get the UI Node name for the target region item
    // Find the webbean corresponding to this target regionItemName
    OAWebBean regionBean = (OAWebBean)context.getRootWebBean().findChildRecursive( regionItemName );
    if (regionBean != null)
    {
      // Use promptAttribute to get the corresponding label for the region item
       promptName = (String)regionBean.getAttributeValue(PROMPT_ATTR);
      if (promptName == null)
      {
        promptName = regionBean.getUINodeName();             
      }
    }
    
    // This delegates with promptName as attributeLabelLong, so lovEmptyValueAllowed is never set
    // on this path.
    addLovRelations(context, mwb, regionItemName, uiNodeName, lovDirection, lovRequiredFlag, promptName);
}

  /**
   * Adds a criteria or result relationship to the LOV-BC. 
   * This method is used to programmatically add a relationship. 
   * An existing relationship with the same item, base item and direction is updated instead.
   *
   * @param mwb The webBean corresponding to the mainAp item
   * @param baseItemName The name of the item this one is relating to
   * @param itemName The name of the current item
   * @param lovDirection Whether the relation is CRITERIA, RESULT or PASSIVE_CRITERIA
   * @param lovRequired Whether this relationship is required
   * @param attributeLabelLong The long label used for an item
   **/
  public void addLovRelations(OAPageContext context, 
                              OAWebBean mwb, 
                              String baseItemName, 
                              String itemName,
                              String lovDirection, 
                              String lovRequired, 
                              String attributeLabelLong)
  { 

    // cast webbean to Lov to get lov relations
    OAWebBeanLov lov = (OAWebBeanLov) mwb;

    // get current relations for lov
    Dictionary[] lovRelations = (Dictionary[])getLovRelations( context, lov);
    
    // Check mandatory parameters
    if ( (lovRelations == null) ||
        (baseItemName == null) ||
        (itemName == null) ||
        (lovDirection == null) ||
        (lovRequired == null) ||
        (attributeLabelLong == null) )
    {
      // Raise exception
      throw new OAException("FND", "INVALID_LOV_RELATIONS_TO_ADD");
    }
    

    // number of relations
    int numRelations = lovRelations.length;

    // new relation array
    Dictionary[] newRelations = new Dictionary[numRelations+1];

    // Loop over current relations looking for a match to this target criteria item
    // UINodeName (LOV's own UINodeName) and the lovDirection of the relationship
    for (int i = 0; i < numRelations ; i++)
    {
      // The match uses the same triple as the boolean overload. Only lovRequiredFlag and
      // attributeLabelLong are replaced on a match.
      if ((itemName.equals(lovRelations[i].get("lovItemName")))&&
          (baseItemName.equals(lovRelations[i].get("lovBaseItemName")))&&
          (lovDirection.equals(lovRelations[i].get("lovDirection"))))
      {
        // If a Matching relationship found then replace values
        lovRelations[i].put("lovRequiredFlag", (lovRequired));
        lovRelations[i].put("attributeLabelLong", (attributeLabelLong));
        // Like the boolean overload, a matched relation is updated in place and nothing is stored
        // again.
        return;
      } 
      else
      {
        // Add original relation to new list
        newRelations[i] = lovRelations[i];
      }
    }
    
    // Use ArrayMap by default
    Dictionary relation = new ArrayMap(5);

    // Populate newly added relation                                  
    relation.put("lovItemName",       itemName);               // lovItemName
    // The required flag is stored exactly as passed in, so any string other than "Y" is kept as it
    // is.
    relation.put("lovBaseItemName",   baseItemName);           // lovBaseItemName
    relation.put("lovDirection",      lovDirection);           // lovDirection
    relation.put("lovRequiredFlag",   (lovRequired));          // lovRequiredFlag
    relation.put("attributeLabelLong",  attributeLabelLong);

    // Add at last index
    newRelations[numRelations] = relation;

    // Store the new relations for this LOV
    setLovRelations(context, lov, newRelations);
  }

  /**
   * Removes an existing relation. Matches based on all 3 input parameters
   * @param mwb The webBean corresponding to the mainAp item
   * @param baseItemName The name of the item on the main AP page the new one is relating to
   * @param itemName The name of the current item
   * @param lovDirection Whether the relation is CRITERIA or RESULT 
  **/
  public void removeLovRelations(OAPageContext context, 
                                 OAWebBean mwb, 
                                 String baseItemName, 
                                 String itemName, 
                                 String lovDirection)
  { 
    // cast webbean to Lov to get lov relations
    OAWebBeanLov lov = (OAWebBeanLov) mwb;

    // get current relations for lov
    Dictionary[] lovRelations = (Dictionary[])getLovRelations( context, lov);
    // With no stored relations for this LOV, removal silently does nothing.
    if ( lovRelations == null ) return;

    // Flag for a matched relation
    boolean bRelationFound = false;

    Vector v = new Vector();
    int count = lovRelations.length;
    for ( int  i = 0 ; i < count; i++ )
    {
      Dictionary relation = lovRelations[i];
      // Null entries are dropped from the stored array along with the matched relation.
      if ( relation != null ) 
      {
        // Check if the current relation is the one that has to be removed
        if ( (relation.get("lovBaseItemName").equals(baseItemName))&&
             (relation.get("lovItemName").equals(itemName))&&
             (relation.get("lovDirection").equals(lovDirection) )
           )
        {
          // Found relation
          bRelationFound = true;        
        }
        else
        {
          // Keep the current relation
          v.addElement(lovRelations[i]);
        }
      }
    }

    // Raise exception if no relation found
    if (!bRelationFound)
    {
      throw new OAException("FND", "NO_RELATION_FOUND");
    }

    v.trimToSize();
    // The remaining relations keep their original order. Every relation that matches the triple is
    // removed, not just the first.
    Dictionary[] relations = (Dictionary[])OACommonUtils.toArray(new Dictionary[0], v);
    // Store the remaining relations for this LOV
    setLovRelations(context, lov, relations);
  }

  /**
   * Stores the new set of relations in the transaction of the root AM
   * @param lov The lov webbean instance
   * @param lovRelations Array of Dictionary of lov relations to set
   */
  public void setLovRelations(OAPageContext context, 
                              OAWebBeanLov lov, 
                              Dictionary[] lovRelations)
  { 

    // Unique key of the relations of this LOV
    String key = getLovRelationsKey(context, lov);

    // Put the relations into the transaction under that key
    ((OADBTransactionImpl)context.getRootApplicationModule().getOADBTransaction()).putLovRelations(key, lovRelations);   
  }

  /**
   * Retrieves the text as a String Object. 
   * @param webBean The webBean corresponding to this formValue.
   * @param pageContext The request context for this page.
   */
  public String getText(OAPageContext pageContext, OAWebBean webBean)
  {
    return super.getText(pageContext, webBean);
  }

  /**
   * Sets the text in this formValue. 
   * @param webBean The webBean corresponding to this formValue.
   * @param pageContext The request context for this page. 
   */
   public void setText(OAPageContext pageContext, OAWebBean webBean, String text)
   {
     super.setText(pageContext, webBean, text);
   }  

  /**
   * Returns the function to be used in the personalization framework.
   * Returns the function name for the top level region
   *
   * @param pageContext The request context for this page. 
   */
  private String getPersonalizationFunctionName(OAPageContext pageContext)
  {  
    // This returns null when the page has no page layout bean. In that case the TEXT LOV URL
    // carries no OAFunc.
    OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
    if ( pageLayoutBean != null )
    {
      OAWebBeanMetaData md = (OAWebBeanMetaData)pageLayoutBean.getAttributeValue(META_DATA_CACHE_ATTR);
      JRAD2AKMapper mapper = JRAD2AKMapper.getInstance();
      return mapper.getFunctionName(pageContext, md.getJRADMElement(pageContext)); 
    }
    return null;
  }

  /**
   * Retrieves the url that will be rendered for the LOV button (& TEXT LOV)
   *
   * @param webBean The webBean corresponding to this formValue.
   * @param pageContext The request context for this page. 
   */
  public String getLovURL(OAPageContext pageContext, OAWebBean webBean)
  {
    // Properties required for form post
    OAWebBeanLov lov  = (OAWebBeanLov) webBean;    
    // Relations are matched against this uiNodeName as their base item, and it is also sent as
    // lovBaseItemName.
    String baseItemName = lov.getUINodeName();      // current item
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();	
		
    // Region code to be used for the sub query 

    int lovAppId = lov.getLovRegionApplicationId().intValue();

    // Criteria and passive criteria relations for the url
    StringBuffer criteriaRelations = new StringBuffer();
    StringBuffer passiveCriteriaRelations = new StringBuffer();

    // Create the url
    StringBuffer sb = new StringBuffer();

    // Every URL starts from the application JSP under /OA_HTML/. Region codes and item names are
    // appended without URL encoding.
    sb.append( "/OA_HTML/" );
    sb.append( pageContext.getApplicationJSP() );

    // Regular LOVs identify the LOV region with akRegionCode and akRegionApplicationId. LOV_TEXT
    // and messageLovChoice beans pass it as "region" instead, and they are the only styles that
    // can carry the personalization function.
    if ( (!"LOV_TEXT".equals(webBean.getStyle())) &&
         (!"messageLovChoice".equals(webBean.getStyle())))
    {
      sb.append( "?akRegionCode=" )
        .append( lov.getLovRegionCode() )
        .append( "&akRegionApplicationId=" )
        .append( lovAppId )
        .append( "&regionCode=" )
        .append( lov.getAttributeValue(REGION_CODE) )
        .append( "&regionAppId=" )
        .append( ((Integer)lov.getAttributeValue(REGION_APPLICATION_ID)).intValue() )
        .append( "&lovBaseItemName=" )
        .append( baseItemName )
        .append( "&fndOAJSPinEmbeddedMode=y" )
        .append( "&transactionid=" )
        .append( pageContext.getTransactionId() );
    }
    else
    {
      // for TEXT LOV 
      sb.append( "?region=" )
        .append( lov.getLovRegionCode() )
        .append( "&regionCode=" )
        .append( lov.getAttributeValue(REGION_CODE) )
        .append( "&regionAppId=" )
        .append( ((Integer)lov.getAttributeValue(REGION_APPLICATION_ID)).intValue())
        .append( "&lovBaseItemName=" )
        .append( baseItemName )
        .append( "&fndOAJSPinEmbeddedMode=y" )
        .append( "&transactionid=" )
        .append( pageContext.getTransactionId() );
						
      // Pass in the function to be used for personalization
      String personalizationFunction = getPersonalizationFunctionName(pageContext);
      if (personalizationFunction != null)
      {
        sb.append( "&OAFunc=" )
          .append( personalizationFunction);
      }
    }

    // label
    String label = webBean.getLabel();
    // The short description stands in when the label is null or blank.
    if ((label == null) || "".equals(label.trim()))
      label = webBean.getShortDesc();
    if ( (label != null) && !("".equals(label.trim())) )
    {
      // The search value message is built with an empty PROMPT token, so only its fixed text
      // remains. That text is cut out of the label, and so is any literal "null" left by string
      // concatenation.
      String searchValLabel = pageContext.getMessage("FND", "FND_SEARCH_VALUE_LABEL", new MessageToken[] {new MessageToken("PROMPT", "")}).trim();
      if (label.indexOf(searchValLabel) != -1)
        label = OACommonUtils.replace(label, searchValLabel, "");
      if (label.indexOf("null") != -1)
           label = OACommonUtils.replace(label, "null", "");
      sb.append( "&label=" ).append( OAUrl.encode(pageContext, label) );
    }
    else
    {
      // With no usable label, the advanced search prompt text is sent if it is non-empty. If
      // neither exists, no label parameter is added.
      OAMessageStyledTextBean advSearchprompt = 
        (OAMessageStyledTextBean)lov.getAttributeValue(ADVANCED_SEARCH_PROMPT_BEAN);
      if (advSearchprompt != null)
      {
        String advSearchpromptValue = advSearchprompt.getText(pageContext);
        if (advSearchpromptValue != null && ! "".equals(advSearchpromptValue))
          sb.append( "&label=" ).append( OAUrl.encode(pageContext, advSearchpromptValue) );
      }
    }

    // form name
    String formName = pageContext.getFormName(lov);
    // The form name identifies the form the LOV belongs to, as reported by the page context.
    sb.append( "&formName=" ).append( formName );

    OAApplicationModuleImpl amImpl = am;
    
    // For lovLevel 2 use the topmost AM
    String lovLevel = (String) webBean.getAttributeValue("lovLevel");
    // For lovLevel "2" the walk climbs parent AMs until one has no parent. The AM name below is
    // taken from the root of whichever AM this loop ends on.
    if ("2".equals(lovLevel))
    {
      while(amImpl.getParent() != null)
      {
        amImpl = (OAApplicationModuleImpl) amImpl.getParent();
      }
    }   
    // amUsageMode=1 and addBreadCrumb=S are always sent, whatever the style or lovLevel.
    String rootFullAMName = amImpl.getRootApplicationModule().getDefFullName();
    sb.append( "&addBreadCrumb=S" ).append("&baseAppMod=").append(rootFullAMName).append("&amUsageMode=1");

    // If the lov is nested in a table or hgrid, then the table name and the row number
    // are appended to the generated url.
    OAWebBeanBaseTable wbt = 
      (OAWebBeanBaseTable)OAWebBeanUtils.findParentByType(webBean, null, OAWebBeanBaseTable.class);

    // Profile deciding whether the LOV is opened in a popup
    boolean openLovInPopup = (!"FALSE".equals(pageContext.getProfile("FND_ENABLE_OPEN_LOV_IN_POPUP")));

    // A LOV inside a table row, or any LOV in a table when popups are disabled, marks the table as
    // proxied. It then sends the literal "lovRowNumToken" as RowNum rather than a real row number.
    if (wbt != null && (isWebBeanInTableRow(wbt, webBean) || !openLovInPopup))
    {
      String tableName = (String)wbt.getAttributeValue(NAME_ATTR);
      wbt.setProxied(true);
      sb.append( "&lovTableName=" )
        .append( tableName )
        .append( "&RowNum=" )
        .append( "lovRowNumToken" );
    }
    else
    {
      // An enclosing HGrid is looked at only when no base table was found. Its ID is used as the
      // table name instead of NAME_ATTR.
      OAWebBeanHGrid hgrid = 
        (OAWebBeanHGrid)OAWebBeanUtils.findParentByType (webBean, null, OAWebBeanHGrid.class);
      if (hgrid != null && (isWebBeanInTableRow(hgrid, webBean) || !openLovInPopup))
      {
        String tableName = hgrid.getID();
        hgrid.setProxied(true);
        sb.append( "&lovTableName=" )
          .append( tableName )
          .append( "&RowNum=" )
          .append( "lovRowNumToken" );
      }
    }

    // Parse the Criteria / Result relations into 2 separate Strings
    boolean criteriaRequired = false;
    boolean resultRequired   = false;

    // Retrieve current relations dictionary
    Dictionary[] lovRelations = getLovRelations( pageContext, (OAWebBeanLov) webBean);

    // Loop over each relation and put these into the appropriate string
    int count = lovRelations.length;    
    for ( int  i = 0 ; i < count; i++ )
    {
      Dictionary relation = lovRelations[ i ];
      String lovDir      = (String)relation.get("lovDirection");
      String lovItemName = (String)relation.get("lovItemName");             
      String lovBaseItemName = (String)relation.get("lovBaseItemName");      
      // Only relations whose base item is this LOV's own uiNodeName count towards the required
      // criteria and result checks and produce lovMainCriteria. A value is appended once for every
      // matching CRITERIA relation, so the parameter can repeat.
      if ( lovBaseItemName != null && lovBaseItemName.equals( baseItemName ) )
      {
        // lovDir is compared without a null check, so every relation must carry a lovDirection.
        if ( lovDir.equals( "CRITERIA" ) ) 
        {
          sb.append( "&lovMainCriteria=" ).append(lovItemName); 
          if (lovItemName != null) criteriaRequired = true;
        } 
        else if ( lovDir.equals( "RESULT" ) && (lovItemName != null) ) 
        {
          resultRequired = true;
        } 
      }

      // Now construct the different parameters
      if ( (relation != null) && 
           ( (lovDir.equals( "CRITERIA" )) || (lovDir.equals( "PASSIVE_CRITERIA" ) ))
         )
      {
        if ( lovDir.equals( "CRITERIA" ) ) 
        {
          // Each pair is written as base.item followed by "..". Two criteria A->B and C->D give
          // "A.B..C.D..", and the trailing separator is trimmed below.
          criteriaRelations.append( lovBaseItemName ).append(".").append(lovItemName).append( ".." );
        } 
        else 
        {
          passiveCriteriaRelations.append(lovBaseItemName).append(".").append(lovItemName).append( ".." );
        }
      }
    }

    // Raise error if default criteria / results not found
    // Check on if in DeveloperMode but disable this for messageLovChoices.  
    if(pageContext.isDeveloperMode() && (criteriaRequired == false || resultRequired == false) &&
      (!"messageLovChoice".equals(webBean.getStyle())))
    {
      // The missing default criteria or result is reported only in developer mode, and only as a
      // dialog message, so URL generation still completes.
      OAException ex = new OAException(pageContext.getMessage("FND", "FND_DEFAULT_CRITERIA_RESULT", null));
      OAPageContextImpl pageContextImpl = (OAPageContextImpl)pageContext;
      pageContextImpl.putDialogMessage(ex);
    }

    // Strip out the trailing ".." from the string
    int criteriaLength = criteriaRelations.length();
    // This removes the final "..". "A.B..C.D.." has length 10 and is cut to 8, giving "A.B..C.D".
    // An empty buffer stays empty, so the parameter is sent with no value.
    if (criteriaLength > 0) criteriaRelations.setLength(criteriaLength-2);
    int passiveLength = passiveCriteriaRelations.length();
    if (passiveLength>0) passiveCriteriaRelations.setLength(passiveLength-2);

    sb.append( "&Criteria=" )
      .append( criteriaRelations.toString() );

    // Append the passive criteria relations to the URL
    sb.append( "&PassiveCriteria=" )
      .append( passiveCriteriaRelations.toString());

    // Is this part of a multi select record set?
    if ( lov instanceof OAMessageLovInputBean )
    {
      OAMessageLovInputBean layout = (OAMessageLovInputBean)lov;

      // Should we retain AM
      if (!layout.isUnvalidated())
        sb.append( "&retainAM=Y" );

      //  Do we enable the mutli select checkbox?
      if ( layout.isMultiSelectLov() ) 
        sb.append( "&Selector=Y" );
      else
        sb.append( "&Selector=N" );

      // Append the lovMultiSelectDelimiter 
      sb.append( "&lovMultiSelectDelimiter=" ).append( OAUrl.encode(pageContext, (String)layout.getAttributeValue("lovMultiSelectDelimiter") ));
    }
    else
    {
      sb.append( "&Selector=N" );
    }

    // append the base to lov key
    sb.append( "&baseToLovKey=" ).append(LovUtils.getLovUtils().getBaseToLovKey(pageContext, lov));

    // add flexLov=t to the request if this is a flex lov
    Boolean flexLOV = (Boolean) webBean.getAttributeValue("flexLov");
    // flexLov=t is added only when the attribute is present and true. A null attribute counts as
    // false.
    if (flexLOV!=null && flexLOV.booleanValue())
    {
        sb = sb.append("&").append("flexLov").append("=t");
    }
    // lovLevel is passed on as it is whenever it is set, not only for "2".
    if (lovLevel != null)
    {
      sb = sb.append("&").append("lovLevel=").append(lovLevel);
    }
    // append base comp mode to the url
    String baseCompMode = ((OAPageContextImpl)pageContext).getCompatibilityMode();
    // The compatibility mode goes through OAUrl.encode like the label and the delimiter. The other
    // values are appended as they are.
    sb.append("&baseCompMode=").append(OAUrl.encode(pageContext,baseCompMode));
    // Return the url
    return sb.toString();
  }

  /** 
   * Method to return the unique LOV Relations key associated with this lov
   */
  private String getLovRelationsKey( OAPageContext pageContext, OAWebBean webBean)
  {
     // The key is "lovRelations" followed directly by region code, region application id,
     // uiNodeName and LOV region code, with no separators. Region "REG", id 601, item "Item1" and
     // LOV region "LOVREG" give "lovRelationsREG601Item1LOVREG".
     String regionCode = (String)webBean.getAttributeValue(REGION_CODE);
      String itemName = webBean.getUINodeName();
     String lovRegionCode = (String)webBean.getAttributeValue(LOV_REGION_CODE); 
      // The LOV region application id is read but is not part of the key, so two LOVs that differ
      // only in it share relations.
      @SuppressWarnings("unused")
    int lovAppId = ((Integer)webBean.getAttributeValue(LOV_REGION_APPLICATION_ID)).intValue();

     int appId = ((Integer)webBean.getAttributeValue(REGION_APPLICATION_ID)).intValue();

     // Key built from the region code, application id, uiNodeName
     // and LOV region code

     StringBuffer lovRelationsKey = new StringBuffer(120);
     lovRelationsKey.append("lovRelations");
     lovRelationsKey.append(regionCode);
     // Now add application ID to the key
     lovRelationsKey.append(String.valueOf(appId));

     lovRelationsKey.append(itemName);
     lovRelationsKey.append(lovRegionCode);
    return lovRelationsKey.toString();
  }

  /**
   * This method finds out if a webBean is part of a table row, i.e. not inside
   * the table actions or the data export child of the table.
   */
  public static boolean isWebBeanInTableRow(OAWebBeanTable webTable, 
                                            OAWebBean webBean)
  {
    boolean isTableAction = false;
    boolean isTableDataExport = false;
    // A null table means the bean is not in any table row.
    if (webTable == null)
      return false;
    OAWebBean tableActionBean = 
        (OAWebBean)webTable.getNamedChild("tableActions");
    // Beans are located by getID() under the "tableActions" and "dataExportBean" named children.
    // Any bean found in neither counts as being in a row, even one not inside this table at all.
    if ((tableActionBean != null) && (tableActionBean.findChildRecursive(webBean.getID()) != null) )
        isTableAction = true;
     OAWebBean tableDataExportBean = 
         (OAWebBean)webTable.getNamedChild("dataExportBean");
    if ((tableDataExportBean != null) && (tableDataExportBean.findChildRecursive(webBean.getID()) != null) )
        isTableDataExport = true;
    if (!isTableAction && !isTableDataExport) return true;
    else return false;
  }
}
