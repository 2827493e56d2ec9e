package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.HashMap;

import java.lang.ref.WeakReference;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Vector;

import oracle.adf.mds.Constants;
import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.LocalMutableMElement;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.MutableMElementWrapper;
import oracle.adf.mds.OAFwkUtils;
import oracle.apps.fnd.common.DBResourceStore;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.laf.base.BaseLafUtils;
import oracle.apps.fnd.framework.OAFwkConstants;

// ---------------------------------------------------------------------
// ---    A class that encapsulates an instance of ADF Bean
// ---    Defintion DOM. Implements the WebBeanMetaData
// ---    interface for a bean definition from the ADF metamodel.
// ---------------------------------------------------------------------
class JRADWebBeanMetaData
  extends OAWebBeanMetaData
  implements Cloneable, OAWebBeanConstants
{
  public static final String  RCS_ID="$Header: JRADWebBeanMetaData.java 120.16.12020000.10 2018/05/15 10:07:05 builder ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  // Separator that stands for a space in a UI node name
  private static final String underScore3 = "___";    
  // Separator after which the rest of a UI node name is dropped
  private static final String underScore4 = "____";   

  // Path segment that precedes the application short name
  private static final String ORACLE_APPS ="/oracle/apps/";
  private static String skyrosCorporateBranding = "oracle_white_logo.png";

  /**
   * One shared context with the user customization flag cleared, set in the static block below.
   * isDisplayedInBaseMetadata swaps it in to read values without user-level customizations.
   */
  private static CustContextImpl emptyCustomizationContext = 
    new CustContextImpl();
  
  // Map of JRAD components that we should add indexed children even if the 
  // value is not "yes".  For these items it is the same as a value of
  // "yes"
  private static HashMap _alwaysAddIndexedChildren;
  
  /**
   * Entries are looked up by element local name and compared with == against Boolean.TRUE, so any
   * value added here must be Boolean.TRUE itself.
   */
  static
  {
    emptyCustomizationContext.setUserCustFlag(false);
    _alwaysAddIndexedChildren = new HashMap();
    _alwaysAddIndexedChildren.put("advancedTable", Boolean.TRUE);
    _alwaysAddIndexedChildren.put("column", Boolean.TRUE);
    _alwaysAddIndexedChildren.put("columnGroup", Boolean.TRUE);
    _alwaysAddIndexedChildren.put("singleSelection", Boolean.TRUE);
    _alwaysAddIndexedChildren.put("multipleSelection", Boolean.TRUE);
    _alwaysAddIndexedChildren.put("messageLayout", Boolean.TRUE);    
  }

  // Private data storage area  
  private WeakReference   mMElementWeakRef = null;
  /**
   * This keeps a wrapper element reachable while the weak reference is the only other link to it.
   * getJRADMElement returns it after the weak reference is cleared, instead of looking the element
   * up again.
   */
  private MutableMElementWrapper mMutableElement = null;
  /**
   * The key used by MElement.findElement to reload the element after the weak reference is
   * cleared.
   */
  private String          mJRADRegionRef = null;
  private String          mOriginalLocalRef = null;
  private String          mOriginalDocumentRef = null;
  /**
   * "singleSelection" or "multipleSelection" makes a reloaded element come back wrapped as
   * messageRadioButton or messageCheckBox.
   */
  private String          mRegionItemStyle = null;

  private MElement        mExtendedMElem;
  private OAWebBeanMetaData[] mWebBeanChildrenMetaData;
  /**
   * This is null when there is no nested region; getRegionMData then returns this object.
   */
  private JRADWebBeanMetaData mRegionMData;
  /**
   * When non-null, this overrides the style derived from the element in getStyle.
   */
  private String          mRegionStyle;
  private AttributeKey    mGrouping;
  private String          mProductBrandingImage;
  private String          mCorporateBrandingImage;
  private String          mRegionCode = null;
  /**
   * Holds the cached UI node name after transformId. setUINodeName replaces it directly.
   */
  private String          mAKId;
  private String          mLovRegionCode = null;
  /**
   * -1 means no LOV application id has been found yet.
   */
  private int             mLovRegionAppId = -1;
  private String          mAttributeCode;
  private String          mCSSClassName = null;
  /**
   * When true, setAttribute always writes, even over declared values.
   */
  private boolean mIsProgrammaticInstance = false;
  private String          mNestedRegionCode = null;

  // A map of style's to whether we should use a prompt label or not
  private static final HashMap _labelIsPrompt = new HashMap(26);
  /**
   * Styles mapped to TRUE take their label from PROMPT_ATTR in getLabel. Styles not listed fall
   * through to the PAGE_TITLE, PAGE_LAYOUT, NESTED_REGION and TEXT_ATTR branches there.
   */
  static
  {
    _labelIsPrompt.put("ADVANCED_SEARCH_BEAN", Boolean.TRUE);
    _labelIsPrompt.put("ATTACHMENT_IMAGE", Boolean.TRUE);
    _labelIsPrompt.put("ATTACHMENT_LINK", Boolean.TRUE);
    _labelIsPrompt.put("BUTTON", Boolean.TRUE);
    _labelIsPrompt.put("BUTTON_SUBMIT", Boolean.TRUE);
    _labelIsPrompt.put("DEFAULT_HIDE_SHOW", Boolean.TRUE); 
    _labelIsPrompt.put("FORM", Boolean.TRUE);
    _labelIsPrompt.put("HIDDEN", Boolean.TRUE);
    _labelIsPrompt.put("IMAGE", Boolean.TRUE);
    _labelIsPrompt.put("LOV_TEXT", Boolean.TRUE);    
    _labelIsPrompt.put("MESSAGE_CHECKBOX", Boolean.TRUE);
    _labelIsPrompt.put("MESSAGE_POPLIST", Boolean.TRUE);
    _labelIsPrompt.put("MESSAGE_DOWNLOAD", Boolean.TRUE);
    _labelIsPrompt.put("messageLovChoice", Boolean.TRUE);    
    _labelIsPrompt.put("MESSAGE_DATE_FIELD", Boolean.TRUE);
    _labelIsPrompt.put("MESSAGE_FILE_UPLOAD_BEAN", Boolean.TRUE);    
    _labelIsPrompt.put("MESSAGE_RADIO_BUTTON", Boolean.TRUE);  
    _labelIsPrompt.put("MESSAGE_RADIO_GROUP", Boolean.TRUE);
    _labelIsPrompt.put("MESSAGE_RATING_BAR_BEAN", Boolean.TRUE);    
    _labelIsPrompt.put("MESSAGE_TEXT", Boolean.TRUE);
    _labelIsPrompt.put("MESSAGE_TEXT_INPUT", Boolean.TRUE);
    _labelIsPrompt.put("LABEL", Boolean.TRUE);    
    _labelIsPrompt.put("RAW_TEXT", Boolean.TRUE);
    _labelIsPrompt.put("ROW_LAYOUT", Boolean.TRUE);
    _labelIsPrompt.put("STACK_LAYOUT", Boolean.TRUE);
    _labelIsPrompt.put("SWITCHER", Boolean.TRUE);
    _labelIsPrompt.put("MESSAGE_LAYOUT_BEAN", Boolean.TRUE);
    _labelIsPrompt.put("MESSAGE_INLINE_ATTACHMENT", Boolean.TRUE);
    _labelIsPrompt.put("DESCRIPTIVE_FLEX", Boolean.TRUE);
    _labelIsPrompt.put("KEY_FLEX", Boolean.TRUE);
  }
    

  //-----------------------------------------------------------------------
  //----------  Package helpers 
  //-----------------------------------------------------------------------

  MElementList getChildrenMetaData(OAPageContext oapagecontext, 
                                          AttributeKey attrKey) 
  {
    if (attrKey != null && !"".equals(attrKey))
    {
      return getJRADMElement(oapagecontext).getChildren(oapagecontext.getMDSContext(), attrKey);
    }
    else
    {
      return null;    
    }
  }

   /** Get the children of this region that carry the given grouping key.
   *
   *  @param OAPageContext The OA Framework page context object 
   *  @param groupingName the grouping value assigned to a MB component
   *                        within some JRADD Document.
   * @return JRADWebBeanMetaData[] an array of webBeanMetaData children
   *         associated with a grouping value, or null if there are none
   */
   JRADWebBeanMetaData[] getChildrenOfGroupingName(
      OAPageContext oapagecontext, 
      AttributeKey groupingName)
   {
     if (groupingName == null || "".equals(groupingName))
     {
       return null;
     }
     else
     {
      // get array of webBeansMetaData[] that decends from this one
      OAWebBeanMetaData[] webBeansMetaData = 
        getWebBeanChildrenMetaData(oapagecontext);

      if (webBeansMetaData == null)
      {
        return null;
      }
      int metaDataLength = webBeansMetaData.length; 

      Vector foundMetaDataLGVector = new Vector();
      for (int i=0; i<metaDataLength; i++)
      {
        // Every child here must be a JRADWebBeanMetaData; any other subtype makes this cast throw
        // ClassCastException.
        JRADWebBeanMetaData meta = (JRADWebBeanMetaData)webBeansMetaData[i];
 
        if (meta != null)
        {
          AttributeKey groupingTagAKValue = meta.getGrouping();

          // Grouping keys are compared with equals on AttributeKey. A child whose grouping is null
          // never matches.
          if (groupingName.equals(groupingTagAKValue))
          {
            foundMetaDataLGVector.addElement(meta);
          }
        }
      }
      // Callers get null, never an empty array, when no child carries the grouping.
      if ((foundMetaDataLGVector == null) || foundMetaDataLGVector.isEmpty())
      {
        return null;
      }
      foundMetaDataLGVector.trimToSize();

      return (JRADWebBeanMetaData [])
      (JRADWebBeanMetaData [])
        OACommonUtils.toArray(new JRADWebBeanMetaData[0], 
                              foundMetaDataLGVector);
     }
  }

    /**
     * Builds a map from criteria item to results item for the children
     * that carry the given grouping key.
     *
     * @param pageContext The page context
     * @param groupingName The grouping key
     * @return ArrayMap of criteria item name to results item name,
     *         or null if there are none
     */
     ArrayMap getQueryTableMapFromMetaData(OAPageContext pageContext, 
                                            AttributeKey groupingName)
     {
       JRADWebBeanMetaData[] foundGroupingMetaData = 
          getChildrenOfGroupingName(pageContext,groupingName );


       // null is returned when no child carries this grouping.
       if (foundGroupingMetaData == null || foundGroupingMetaData.length < 1)
       { 
         return null;
       }

       int length = foundGroupingMetaData.length;
       int defaultSize = length;
       ArrayMap arrayMap = new ArrayMap(defaultSize);

       for (int i=0; i<length; i++)
       {
         JRADWebBeanMetaData addChildMBrick = foundGroupingMetaData[i];

         if (addChildMBrick != null)
         {
           MDSContext context = pageContext.getMDSContext();
           // CRITERIA_ITEM and RESULTS_ITEM hold element references, not strings. Every grouped
           // child needs both set, because getLocalRef is called on them without a null check.
           MElement elementItem = 
           (MElement)addChildMBrick.getAttribute(pageContext, CRITERIA_ITEM);
           String criteriaLocalRef = elementItem.getLocalRef(context);
           String criteriaValue = criteriaLocalRef;
       
           MElement resultsLocalItem = 
           (MElement)addChildMBrick.getAttribute(pageContext, RESULTS_ITEM);
           String resultsLocalRef = 
           resultsLocalItem.getLocalRef(context);
           // A local reference that contains '.' is resolved through a temporary metadata object
           // to its UI node name, which has already been passed through transformId. A plain local
           // reference is used as the key or value as it is.
           String resultsValue = resultsLocalRef;
           
            // RESULTS ITEM
            if (resultsValue.indexOf(".") != -1)
            { 
              // Create a temp metaData object for the attribute
              JRADWebBeanMetaData metaDataResults =  
                 new JRADWebBeanMetaData(context,
                   (MElement)addChildMBrick.getAttribute(pageContext, RESULTS_ITEM));
              resultsValue =  metaDataResults.getUINodeName(pageContext);
            }

            // CRITERIA ITEM
            if (criteriaValue.indexOf(".") != -1)
            { 
              // Create a temp metaData object for the attribute
              JRADWebBeanMetaData metaDataCriteria=  
                 new JRADWebBeanMetaData(context,
                   (MElement)addChildMBrick.getAttribute(pageContext, CRITERIA_ITEM));
              criteriaValue =  metaDataCriteria.getUINodeName(pageContext);
            }

            // A pair is left out when either side resolved to null, so the map can hold fewer
            // entries than there are grouped children.
            if ((criteriaValue != null) && (resultsValue != null ))
            {
              arrayMap.put(criteriaValue, resultsValue);
            }
         }
       }

         // An empty map is reported as null, the same as having no grouped children.
         if ((arrayMap == null) || arrayMap.isEmpty())
         {
           return null;
         }
         return arrayMap;
     }


  //-----------------------------------------------------------------------
  //----------  Constructors
  //-----------------------------------------------------------------------
  public JRADWebBeanMetaData( MDSContext ctx, 
                              MElement bhi )
  {
    // Only a weak reference to bhi is kept, so the element can be reclaimed and found again
    // through mJRADRegionRef. A MutableMElementWrapper is also held strongly, because a fresh
    // lookup would return the element without the wrapper.
    super();
    mMElementWeakRef = new WeakReference(bhi);
    if (bhi instanceof MutableMElementWrapper)
    {
      mMutableElement = (MutableMElementWrapper)bhi;
    }

    mOriginalLocalRef = bhi.getLocalRef(ctx);
    mOriginalDocumentRef = bhi.getDocumentReference(ctx);
    
    // A document reference containing "/regionMap/" marks a region map configuration. A missing
    // local reference is taken from the last path segment; for example,
    // "/oracle/apps/fnd/x/regionMap/EmpRN" gives "EmpRN". The document reference is then replaced
    // by that of the element bhi inherits from, or by bhi's own when it inherits from nothing.
    if (mOriginalDocumentRef != null && 
        mOriginalDocumentRef.indexOf("/regionMap/") != -1)
    {
      // This is  Region Map/ CUI configuration reference
      OAPageContext pageContext = (OAPageContext) ctx.getProperty("oaPageContext");

      if (mOriginalLocalRef == null)
        mOriginalLocalRef = mOriginalDocumentRef.substring(mOriginalDocumentRef.lastIndexOf("/")+1);
      mOriginalDocumentRef = getExtendedMElementDocName(ctx, bhi);
    }
    // The lookup key is the document reference alone, or the document reference + "." + the local
    // reference. For example, "/oracle/apps/fnd/x/webui/MainRN" and "item1" give
    // "/oracle/apps/fnd/x/webui/MainRN.item1". getJRADMElement depends on this exact form.
    if (mOriginalLocalRef == null)
    {
      mJRADRegionRef = mOriginalDocumentRef;
    }
    else
    {
      mJRADRegionRef = mOriginalDocumentRef + "." + mOriginalLocalRef; 
    }
    mProductBrandingImage = null;
    mCorporateBrandingImage = null;
    mRegionStyle = null;
    mGrouping = null;
    mAKId = null;
    mAttributeCode = null;
  }

  /**
   *  Creates an empty instance.
   */
  public JRADWebBeanMetaData()
  {
  }

  /**
   * Return the WebBeanMetaData associated with the child with node Name specified.
   *
   * @param uiNodeNamePrefix the uiNodeName of the child 
   * @return null if the child is not found
   */
  public OAWebBeanMetaData findChildWebBeanMetaData(OAPageContext pageContext,
                                                    String uiNodeNamePrefix)
  {
    // A null prefix, no children, or no match all give null.
    if (uiNodeNamePrefix == null)
    {
      return null;
    }

    OAWebBeanMetaData beanMetaData = null;
    OAWebBeanMetaData [] childList = getWebBeanChildrenMetaData(pageContext);    
    int nChildrenCount = (childList == null) ? 0 : childList.length;
    int nIndex = -1;    

    if (nChildrenCount > 0)
    {
      // A child matches when its UI node name equals the prefix, starts with prefix + "____", or
      // equals the prefix with spaces replaced by "___", ignoring case. For "Emp Name", the names
      // "Emp Name", "Emp Name____2" and "emp___name" all match. Only the last test ignores case.
      // The first match in array order wins.
      int len = uiNodeNamePrefix.length();
 
      // The child UINodeName has to start with <prefix>____ or be exactly the 
      // same as <prefix> or be equal to <prefix> with all spaces replaced by ___ ignoring case.
      StringBuffer sb = new StringBuffer(len + underScore4.length());

      sb.append(uiNodeNamePrefix).append(underScore4);

      String searchText = sb.toString();

      String UINodeNameIgnoreCase = OACommonUtils.replace(uiNodeNamePrefix, " ", underScore3);

      for (int i = 0; i < nChildrenCount; i++)
      {
        // Null children and children without a UI node name are skipped, not treated as a failed
        // search.
        if (childList[i] == null || childList[i].getUINodeName(pageContext) == null)
        {
          continue;
        }

        String UINodeName = childList[i].getUINodeName(pageContext);

        boolean found = false;

        found = UINodeName.equals(uiNodeNamePrefix);

        if (!found)
          found = UINodeName.startsWith(searchText);

        if (!found)
          found = UINodeName.equalsIgnoreCase(UINodeNameIgnoreCase);

        if (found)
        {
          nIndex = i;
          break;
        }
      }
    }

    if (nIndex >= 0)
    {
      beanMetaData = childList[nIndex];
    }
    
    return beanMetaData;
  }

  /**
   *  Retrieve the child WebbeanMetaData for a given WebBeanMetaData Instance
   * @param pageContext - the OA PageContext for a given Page 
   * @return OAWebBeanMetaData[] - the  OAWebBeanMetaData[] from a given 
   *         page 
   */
  public OAWebBeanMetaData[] getWebBeanChildrenMetaData(
    OAPageContext pageContext)
  {
    // When an extended element is set, the children come from the base region's cached metadata,
    // not from this object's own array.
    if ( mExtendedMElem != null ) 
    {
      
      return getBaseChildrenMetaData(pageContext);
    }
    else
      return mWebBeanChildrenMetaData;
  }


  /**
   * Assign the webBeanMetaData children for this webBeanMetaData.
   *
   * @param beanMetaData the OA defintions of the children
   */
  public void setWebBeanChildrenMetaData(OAPageContext pageContext,
                                         OAWebBeanMetaData[] beanMetaData)
  {
    // The children are copied into a new JRADWebBeanMetaData array, so the cast in
    // getChildrenOfGroupingName holds. A null array throws NullPointerException, and a child of
    // another type throws ClassCastException.
    int nLength = beanMetaData.length;
    mWebBeanChildrenMetaData = new JRADWebBeanMetaData[nLength];
    for (int i = 0; i < nLength; i++)
      mWebBeanChildrenMetaData[i] = (JRADWebBeanMetaData)beanMetaData[i];
  }

  protected void setWebBeanChildrenMetaData(OAWebBeanMetaData[] beanMetaData)
  {
    // This overload stores the caller's array as it is, with no copy and no type check.
    mWebBeanChildrenMetaData = beanMetaData;
  }

  /** 
   * Are ADD indexed children enabled.
   * 
   * @param pageContext The current working page context
   * @return true if an index is required, otherwise false
   */
  public boolean isAddIndexedChildrenEnabled(
    OAPageContext  pageContext)
  {
    // A local name listed in _alwaysAddIndexedChildren always enables indexed children. Any other
    // element reads ADD_INDEXED_CHILDREN_ENABLED, where unset means false. listOfValues is forced
    // to true whatever that attribute says.
    MDSContext context = pageContext.getMDSContext();
    String localName = getJRADMElement(context).getLocalName(context);

    boolean isAddIndex = false;
    if (_alwaysAddIndexedChildren.get(localName) == Boolean.TRUE)
    {      
      isAddIndex = true;
    }
    else
    { 
      Boolean indexBoolean = ((Boolean)getJRADMElement(context).getAttributeValue(
        context, ADD_INDEXED_CHILDREN_ENABLED));
      isAddIndex = (indexBoolean == null) ? false : indexBoolean.booleanValue();

      if ("listOfValues".equals(localName))
      {
        isAddIndex = true;
      }
    }
    return isAddIndex;
  }

  /**
  * Checks if the page requires an AM and transaction state.
  * @param pageContext the active pageContext
  **/ 
  public boolean isAMStateRequired(OAPageContext pageContext)
  {
    Boolean isAMStateBoolean = 
      (Boolean)getJRADMElement(pageContext).getAttributeValue(
        pageContext.getMDSContext(), AM_STATE_REQUIRED);
    // An unset flag means no application module state is required.
    return (isAMStateBoolean == null) ? false : isAMStateBoolean.booleanValue();
    
  }


  /**
   * Get the ancestor node when a region is being used in another 
   * region as a nested sub region
   *
   * @return String The ancester that is rendering the nested sub region
   */
  public String getAncestorNode(OAPageContext pageContext)
  {
    return (String)getJRADMElement(pageContext).getAttributeValue(
      pageContext.getMDSContext(), ANCESTOR_NODE_ATTR);
  }

  /**
   * Get the Full Fully qualified extends name of the component
   *
   * @param pageContext - OAPageContext
   * @return String - extends
   */
  public String getFullExtends( OAPageContext pageContext )
  {
    // Returns the base element's full string reference, or null when the mapper finds no base
    // element.
    MDSContext mds = pageContext.getMDSContext( );
    MElement baseElement = 
      JRAD2AKMapper.getInstance().getBaseMElement( mds, getJRADMElement( mds ) );

    return ( baseElement != null ) ? 
             OAFwkUtils.getStringReference( mds, baseElement ) : 
             null;
  }


  /**
   * Set the ancestor node when a region is being used in another 
   * region as a nested sub region
   * @param ancestorNode The ancester that is rendering the nested sub region
   */
  public void setAncestorNode(OAPageContext pageContext, String ancestorNode)
  {
    setAttribute(pageContext, ANCESTOR_NODE_ATTR, ancestorNode);
  }

  /**
   * Get the AM Def Name
   */
  public String getApplicationModuleType(OAPageContext pageContext)
  {
    return ((String) getJRADMElement(pageContext).getAttributeValue(
      pageContext.getMDSContext(), APPLICATION_MODULE_DEFINITION_NAME));
  }

  /**
   * Set the AM Def Name
   */
  public void setApplicationModuleType(
    OAPageContext pageContext,
    String amName)
  {
    setAttribute(pageContext, APPLICATION_MODULE_DEFINITION_NAME, amName);
  }

  /**
   * Return the AMName
   */
  public String getApplicationModuleName(OAPageContext pageContext)
  {
    return ((String) getJRADMElement(pageContext).getAttributeValue(
      pageContext.getMDSContext(), APPLICATION_MODULE_USAGE_NAME));
  }

  /**
   * Set the AMName
   */
  public void setApplicationModuleName(
    OAPageContext pageContext,
    String amName)
  {
    setAttribute(pageContext, APPLICATION_MODULE_USAGE_NAME, amName);
  }

  /**
   * Get the column header button disabled property.
   *
   * @return valued of Header Disabled.
   */
  public boolean isHeaderDisabled(OAPageContext pageContext)
  {
    Boolean isHeaderDisabledBoolean = 
      (Boolean)getJRADMElement(pageContext).getAttributeValue(
           pageContext.getMDSContext(), HEADER_DISABLED);
    return (isHeaderDisabledBoolean == null) ? 
            false : isHeaderDisabledBoolean.booleanValue();
  }

  /**
   * Set the column header button disabled property.
   */  
  public void setHeaderDisabled(OAPageContext pageContext, 
                                boolean headerDisabled)
  {
    setAttribute(pageContext, HEADER_DISABLED, 
                 BooleanUtils.getBoolean(headerDisabled));
  }


  /**
   * Get the attribute code name used for making an EO-base query
   */
  public String getAttributeCode(OAPageContext pageContext)
  {
    return ((String) getJRADMElement(pageContext).getAttributeValue(
      pageContext.getMDSContext(), ATTRIBUTE_CODE_ATTR));
  }

  /**
   * Set the atribute code name used for making an EO-base query
   */
  public void setAttributeCode(OAPageContext pageContext, String attrCode)
  {
    setAttribute(pageContext, ATTRIBUTE_CODE_ATTR, attrCode);
  }

  /**
   * Retrieve the attribute application Id used for making an EO-based query
   */
  public int getAttributeApplicationId(OAPageContext pageContext)
  {
    // The value is stored as an Integer or as a string. Unset gives -1, and text that is not a
    // number throws NumberFormatException.
    Object value = getJRADMElement(pageContext).getAttributeValue(
      pageContext.getMDSContext(), ATTRIBUTE_CODE_APPID_ATTR);
    if ( value == null ) return -1;
    if ( value instanceof Integer ) return ((Integer)value).intValue();
    return Integer.parseInt((String)value);
  }

  /**
  * Set the attribute application used for making an EO-based query
  */
  public void setAttributeApplicationId(
    OAPageContext pageContext,
    int value)
  {
    setAttribute(pageContext, ATTRIBUTE_CODE_APPID_ATTR, 
                 IntegerUtils.getInteger(value));
  }

  /** 
  * Get the attribute value length
  */
  public int getAttributeValueLength(OAPageContext pageContext)
  {
    Object result = 
      getJRADMElement(pageContext).getAttributeValue(
        pageContext.getMDSContext(), VALUE_LENGTH);
    // Only an Integer value is used; an unset value or any other type gives 0.
    if ( result instanceof Integer ) return ((Integer)result).intValue();
    return 0;
  }

  /**
   * Set the attribute value length
   */
  public void setAttributeValueLength(
    OAPageContext pageContext,
    int value)
  {
    setAttribute(pageContext, VALUE_LENGTH, IntegerUtils.getInteger(value) );
  }

  /**
   * Return the CSS class name for the component.
   *
   * @return The CSS class name
   */
  public String getCSSClassName(
    OAPageContext pageContext)
  {
    // The value is read once and cached in mCSSClassName, which getCSSLabelClassName shares. Both
    // getters read the same CSS_CLASS_NAME attribute.
    if( mCSSClassName == null )
      mCSSClassName = (String)getJRADMElement(pageContext).getAttributeValue(
        pageContext.getMDSContext(), CSS_CLASS_NAME);
    return mCSSClassName;
  }
  /**
   * Set the CSS class name for the component.
   *
   * @param className The CSS class name
   */
  public void setCSSClassName(OAPageContext pageContext, String className)
  {
    setAttribute(pageContext, CSS_CLASS_NAME, className);
  }


  /**
    * Return the CSS class name of a label for the component. 
    *
    * @return The CSS class name
    */
  public String getCSSLabelClassName(
    OAPageContext pageContext)
  {
    if (mCSSClassName == null)
      mCSSClassName = (String)getJRADMElement(pageContext).getAttributeValue(
        pageContext.getMDSContext(), CSS_CLASS_NAME);
    return mCSSClassName;
  }

  /**
    * Set the CSS class name of a label for the component.
    *
    * @param className The CSS class name
    */
  public void setCSSLabelClassName(OAPageContext pageContext, String className)
  {
    setAttribute(pageContext, CSS_CLASS_NAME, className);
  }


/**
   * Get the datatype for this component.
   *
   * @return The datatype
   */
  public String getDataType(
    OAPageContext pageContext)
  {
    return ((String) getJRADMElement(pageContext).getAttributeValue(
      pageContext.getMDSContext(), DATA_TYPE));
  }

  /**
   * Set the datatype for this component.
   *
   * @param dataType The datatype
   */
  public void setDataType(
    OAPageContext pageContext,
    String dataType)
  {
    setAttribute(pageContext, DATA_TYPE, dataType);
  }  


  /**
   * Get the category/index criteria
   *
   * @return Dictionary[] The array of custom data
   */
  public Dictionary[] getCustomizationCriteria(OAPageContext pageContext)
  {
    // The admin query criteria vector is passed to the mapper, which builds the dictionaries.
    Vector label = 
      (Vector)getJRADMElement(pageContext).getAttributeValue(
        pageContext.getMDSContext(), Constants.ADMIN_QUERY_CRITERIA_ATTR);
    return JRAD2AKMapper.getInstance().getCustomCriteria(
        pageContext, this, label, null, true);
  }

  /**
   * Not stored; does nothing.
   *
   * @param pageContext The pageContext
   * @param hs The array of custom data
   */
  public void setCustomizationCriteria(
    OAPageContext pageContext,
    Dictionary[] hs)
  {
  }

  /**
   * Returns the default value of this component. When the
   * FND_OA_ENABLE_DEFAULTS profile is "N" the value is read
   * from the element without customizations.
   * 
   * @return String - The default value
   */
  public String getDefaultValue(
    OAPageContext pageContext)
  {
    String  retVal = null;
    String type = getStyle(pageContext);
    
    // A value of "N" for FND_OA_ENABLE_DEFAULTS, in any case, turns off framework defaults. Only
    // then is the default read from the base element.
    boolean defaultsDisabled = "N".equalsIgnoreCase(
      pageContext.getProfile("FND_OA_ENABLE_DEFAULTS"));

    MElement mElement = getJRADMElement(pageContext);            
    
    MDSContext mds = pageContext.getMDSContext();

    // If Framework defaults are disabled then get any attribute level default ...
    if ( defaultsDisabled ) 
    {
      // Make sure the attribute has not been customized at run time
      CustomizationContext saved = mds.getCustomizationContext();
      // With the customization context cleared, findElement returns the base element. The saved
      // context is put back at the end of this branch.
      mds.setCustomizationContext(null);

      // Locate the base element without customizations
      String nestedRegionCode = getJRADNestedRegionCode(pageContext);

      try
      {
        mElement = MElement.findElement( mds, nestedRegionCode );
      }
      catch ( MetadataDefException e )
      {
        // A missing element is ignored silently; other errors are only logged at level 4. In both
        // cases mElement keeps the element read before the context was cleared.
        if ( !e.isMetaDataNotFound() )
        {
          if ( pageContext.isLoggingEnabled( OAFwkConstants.EXCEPTION ) )
          {
            pageContext.writeDiagnostics( this, e.getMessage(), OAFwkConstants.EXCEPTION );
          }
        }
      }

      // Get the default value for the attribute ...
      if ( mElement != null )
      {
        // Text input, LOV text, date and spin box styles keep their default in
        // TRANSLATABLE_DEFAULT_VALUE; every other style uses DEFAULT_VALUE. Both branches use the
        // same split.
        retVal =  "MESSAGE_TEXT_INPUT".equals(type) ||
                  "LOV_TEXT".equals(type) ||
                  "MESSAGE_LOV_TEXT".equals(type) ||
                  "MESSAGE_DATE_FIELD".equals(type) ||
                  "MESSAGE_SPIN_BOX_BEAN".equals(type) ?
                  (String) mElement.getAttributeValue(
                    mds, TRANSLATABLE_DEFAULT_VALUE) :
                  (String) mElement.getAttributeValue(
                    mds, DEFAULT_VALUE) ;
      }
      mds.setCustomizationContext(saved);
    }
    else {
      if ( mElement != null )
      {
        retVal =  "MESSAGE_TEXT_INPUT".equals(type) ||
                  "LOV_TEXT".equals(type) ||
                  "MESSAGE_LOV_TEXT".equals(type) ||
                  "MESSAGE_DATE_FIELD".equals(type) ||
                  "MESSAGE_SPIN_BOX_BEAN".equals(type) ?
                  (String) mElement.getAttributeValue(
                    mds, TRANSLATABLE_DEFAULT_VALUE) :
                  (String) mElement.getAttributeValue(
                    mds, DEFAULT_VALUE) ;
      }
    }
    return retVal;
  }

  /**
   * Set the default value
   */
  public void setDefaultValue(
    OAPageContext pageContext,
    String value)
  {
    setAttribute(pageContext, DEFAULT_VALUE, value);
  }

  /** 
   * Get the description text
   *
   * @return String - The description text
   */
  public String getDescription(OAPageContext pageContext)
  {
    return ((String) getJRADMElement(pageContext).getAttributeValue(
      pageContext.getMDSContext(), DESCRIPTION));
  }

  /**
   * Set the description text
   */
  public void setDescription(OAPageContext pageContext, String str)
  {
    setAttribute(pageContext, DESCRIPTION, str);
  }

  /**
   * Return the display columns value. For instance, the size of an
   * input text field.
   *
   * @return The value for the display columns
   */
  public int getDisplayLength(
    OAPageContext pageContext)
  {
    // A SPACER keeps its length in the width attribute as a string
    if ("SPACER".equals(getStyle(pageContext)))
    {
      // A SPACER keeps its width as a string. Unset gives 0, and text that is not a number throws
      // NumberFormatException.
      String spacerWidth =
        (String)getJRADMElement(pageContext).getAttributeValue(
          pageContext.getMDSContext(),
          WIDTH_ATTR);

      if (spacerWidth == null)
      {
        return 0;
      }
      else
      {
        return Integer.parseInt(spacerWidth);
      }
    }
    else
    {                  
      Integer displayLength = 
        ((Integer) getJRADMElement(pageContext).getAttributeValue(
          pageContext.getMDSContext(), DISPLAY_LENGTH));
  
      if (displayLength == null)
      {
        return 0;
      }
      else
      {
        return displayLength.intValue();
      }
    }
  }

  /**
   * Set the display columns value. For instance, the size of an
   * input text field.
   *
   * @param length The display columns value
   */
  public void setDisplayLength(
    OAPageContext pageContext,
    int  length)
  {
    setAttribute(pageContext, DISPLAY_LENGTH, IntegerUtils.getInteger(length));
  }

  /**
   * Return the display rows value. For instance, the height of an
   * LOV region.
   *
   * @return The value for the display rows
   */
  public int getDisplayHeight(
    OAPageContext pageContext)
  {
    // A SPACER keeps its height in the height attribute as a string
    if ("SPACER".equalsIgnoreCase(getJRADStyle(pageContext)))
    {
      // SPACER and HEADER are matched against the element's local name, ignoring case, not against
      // the mapped style.
      String heightAttr =
        (String)getJRADMElement(pageContext).getAttributeValue(
          pageContext.getMDSContext(),
          HEIGHT_ATTR);
      if (heightAttr == null)
      {
        return 0;
      }
      else
      {
        return Integer.parseInt(heightAttr);
      }
    }
    else if ("HEADER".equalsIgnoreCase(getJRADStyle(pageContext)))
    {
      // A HEADER always has height 0. NESTED_REGION, tested next against the mapped style, defers
      // to the nested region's metadata, or to this object when none is set.
      return 0;
    }
    else if ("NESTED_REGION".equals(getStyle(pageContext)))
      return getRegionMData().getDisplayHeight(pageContext);
    else
    {
      Integer displayHeight = 
        ((Integer) getJRADMElement(pageContext).getAttributeValue(
          pageContext.getMDSContext(),
          DISPLAY_HEIGHT));
      if (displayHeight == null)
      {
        return 0;
      }
      else
      {
        return displayHeight.intValue();
      }
    }
  }

  /**
   * Set the display rows value. For instance, the height of an
   * LOV region.
   */
  public void setDisplayHeight(
    OAPageContext pageContext,
    int  height)
  {
    setAttribute(pageContext, DISPLAY_HEIGHT, IntegerUtils.getInteger(height));
  }

  /** 
  *  Always returns 0.
  */
  public int getDisplaySequence(OAPageContext pageContext)
  {
    return 0;
  }

  /**
    * Not stored; does nothing.
  */
  public void setDisplaySequence(OAPageContext pageContext,
                                 int  sequence)
  {
  }

  /**
  * Get the form component display flag
  * value. 
  *
  * @return Whether or not displayed property is set to "true".
  */

  public boolean isDisplayed(OAPageContext pageContext)
  {
    Object  displayedObject = (Object)
                              getJRADMElement(pageContext).getAttributeValue(
                                                                   pageContext.getMDSContext(),
                                                                   DISPLAYED);

    // A string value is a dynamic expression and counts as displayed, and an unset value also
    // counts as displayed.
    if (displayedObject instanceof String)
    {
      // A string value (a dynamic expression) counts as displayed
      return true;
    }
          
    Boolean  booleanVal = (Boolean)displayedObject;

    return (booleanVal == null) ? true : booleanVal.booleanValue();
  }


  /**
   * Gets the  displayed attribute value directly from JRAD, 
   * without the effect of any customizations
   * at run time.
   *            
   * @return boolean - false if the base metadata has displayed set to
   *                   false, otherwise true
   */
  public boolean isDisplayedInBaseMetadata( OAPageContext pageContext )
  {
    MDSContext mds = pageContext.getMDSContext( );

    CustomizationContext saved = mds.getCustomizationContext();
    // The empty customization context is swapped in so that user customizations do not affect the
    // value. The saved context is restored below, before returning.
    mds.setCustomizationContext( emptyCustomizationContext );

    Object displayedObj = getJRADMElement( pageContext ).getAttributeValue(mds, DISPLAYED );

    // Here a dynamic expression is treated as unset, so it also gives true.
    if (displayedObj instanceof String)
    {
      // A string value (a dynamic expression) is ignored here
      displayedObj = null;
    }

    Boolean displayed = ( Boolean ) displayedObj; 

    mds.setCustomizationContext( saved );

    return ( displayed != null ) ? displayed.booleanValue( ) : true;
  }

  /**
   * Set the component display flag
   */
  public void setDisplayed(
    OAPageContext pageContext,
    boolean  displayedVal)
  {
    setAttribute(pageContext,
                 DISPLAYED,
                 BooleanUtils.getBoolean(displayedVal));
  }

  /**
   * Get the encrypt enabled property.
   *
   * @return Whether or not encrypt is enabled.
   */
  public boolean isEncrypt(
    OAPageContext pageContext)
  {
    // formValue elements keep the flag under ENCRYPTED and all other elements under ENCRYPT.
    // setEncrypt writes with the same split.
    MDSContext mds = pageContext.getMDSContext();
    
    Boolean isEncryptBoolean = null;

    // We need to deifferentiate between formValue and everything else
    if ("formValue".equals(getJRADMElement(pageContext).getLocalName(mds)))
    {
      isEncryptBoolean = 
        (Boolean)getJRADMElement(pageContext).getAttributeValue(
          mds,
          ENCRYPTED);
    }
    else
    {
      isEncryptBoolean = 
        (Boolean)getJRADMElement(pageContext).getAttributeValue(
          mds,
          ENCRYPT);
    }  

    return (isEncryptBoolean == null) ? false : isEncryptBoolean.booleanValue();
  }

  /**
   * Set the encrypt flag.
   *
   * @param required The value of the encrypt value for the URL parameter; true if encryption is 
   * required, false if not required.
   */
  public void setEncrypt(OAPageContext pageContext, boolean required)
  {
    MDSContext mds = pageContext.getMDSContext();
    if ("formValue".equals(getJRADMElement(pageContext).getLocalName(mds)))
    {
      setAttribute(pageContext,
                   ENCRYPTED,
                   BooleanUtils.getBoolean(required));
    }
    else
    {
      setAttribute(pageContext,
                   ENCRYPT,
                   BooleanUtils.getBoolean(required));
    }
  }  

  /**
  * Get the ECO entity ID
  *
  * @return unique entity ID that can be used to query session
  * variables 
  */
  public String getEntityId(
    OAPageContext pageContext)
  {
    return (String)getJRADMElement(pageContext).getAttributeValue(
      pageContext.getMDSContext(), ENTITY_ID);    
  }

  /**
  * Set the ECO entity ID
  */
  public void setEntityId(
    OAPageContext pageContext,
    String entityId)
  {
    setAttribute(pageContext, ENTITY_ID, entityId);
  }

  /**
   * Retrieve the FlexField tag
   *
   * @return String The fulled qualified flexfield name
   */
  public String getFlexfieldName(
    OAPageContext pageContext)
  {
    return (String)getJRADMElement(pageContext).getAttributeValue(
      pageContext.getMDSContext(), FLEXFIELD_NAME);
  }

  /**
   * Set FlexField tag
   */
  public void setFlexfieldName(
    OAPageContext pageContext,
    String name)
  {
    setAttribute(pageContext, FLEXFIELD_NAME, name);
  }

  /**
   * Retrieve the application short name associated with this Flexfield
   */
  public String getFlexfieldApplShortName(OAPageContext pageContext)
  {
    return (String)getJRADMElement(pageContext).getAttributeValue(
      pageContext.getMDSContext(), FLEXFIELD_APPLICATION_SHORT_NAME);
  }

  /**
  * Set the application short name associated with this Flexfield
  */
  public void setFlexfieldApplShortName(
    OAPageContext pageContext,
    String value)
  {
    setAttribute(pageContext, FLEXFIELD_APPLICATION_SHORT_NAME, value);
  }  

  /**
  * Get the flexfield segments list 
  */
  public String getFlexfieldSegmentList(OAPageContext pageContext)
  {
    return (String)getJRADMElement(pageContext).getAttributeValue(
      pageContext.getMDSContext(), FLEXFIELD_SEGMENT_LIST);
  }

  /**
  * Set the Flexfield segment list
  */
  public void setFlexfieldSegmentList(
    OAPageContext pageContext,
    String value)
  {
    setAttribute(pageContext, FLEXFIELD_SEGMENT_LIST, value);
  }  

  /*
   * Returns the form present attribute
   */
  public boolean isForm(OAPageContext pageContext)
  {
    Boolean presentBoolean= 
      (Boolean)getJRADMElement(pageContext).getAttributeValue(
        pageContext.getMDSContext(), FORM_PRESENT);
    // An unset form flag means false.
    return (presentBoolean == null) ? 
      false : presentBoolean.booleanValue();
  }

  /**
   * Set the form present attribute
   */
  public void setForm(
    OAPageContext pageContext,
    boolean present)
  {
    setAttribute(pageContext,
                     FORM_PRESENT,
                     BooleanUtils.getBoolean(present));
  }

  /**
  *  Returns the grouping key of this component.
  */
  public AttributeKey getGrouping()
  {
    return mGrouping;
  }

  /**
  *  Sets the grouping key of this component.
  *
  *  @param grouping  The grouping key
  */
  public void setGrouping(AttributeKey grouping)
  {
    mGrouping = grouping;
  }
  
 /** 
  * Retrieve the help target metadata tag
  * @param OAPageContext the active page context
  * @return String  to object Id for the help system
  */
  public String getHelpTarget(
    OAPageContext pageContext)
  {   
    return ((String) getJRADMElement(pageContext).getAttributeValue(
      pageContext.getMDSContext(), HELP_TARGET));
  }

 /** 
  * Set the help target metadata tag
  * @param OAPageContext the active page context
  * @param String the help target
  */
  public void setHelpTarget(
    OAPageContext pageContext,
    String value)
  {
    setAttribute(pageContext, HELP_TARGET, value); 
  }

  /**
  *  Retrieve the horizontal alignment of the component
  *
  * @param OAPageContext the active page context
  */
  public String getHorizontalAlignment(
    OAPageContext pageContext)
  {
    return ((String) getJRADMElement(pageContext).getAttributeValue(
      pageContext.getMDSContext(), H_ALIGN_ATTR));
  }

  /**
  *  Set the horizontal alignment of the component
  *
  * @param OAPageContext the active page context
  * @param String the horizontal alignment
  */
  public void setHorizontalAlignment(
    OAPageContext pageContext,
    String value)
  {
    setAttribute(pageContext, H_ALIGN_ATTR, value);
  }

  /**
  * Retrieve the vertical alignment of the component
  *
  * @param OAPageContext the active page context
  */
  public String getVerticalAlignment(OAPageContext pageContext)
  {
    return ((String) getJRADMElement(pageContext).getAttributeValue(
      pageContext.getMDSContext(), V_ALIGN_ATTR));
  }

  /**
  * Set the vertical alignment of the component
  *
  * @param OAPageContext the active page context
  * @param String the vertical alignment
  */
  public void setVerticalAlignment(
    OAPageContext pageContext,
    String value)
  {
    setAttribute(pageContext, V_ALIGN_ATTR, value);
  }

  /**
   * Return URL of the image for display in a variety of locations.
   * For example, if there is a region that has an icon to the left of 
   * the region label.  
   *
   * @return The url of the image to display
   */
  public String getImageFileName(OAPageContext pageContext)
  {
    String imageFileName = "";

    String type = getStyle(pageContext);

    if ("PAGE_LAYOUT".equals(type))
    {
      // For PAGE_LAYOUT, a URL set through setImageFileName wins. Otherwise the image source of
      // the first product branding child is used, or "" when there is none.
      if (mProductBrandingImage != null)
      {
        imageFileName = mProductBrandingImage;
      }
      else
      {
        MElementList elementList = 
          getJRADMElement(pageContext).getChildren(pageContext.getMDSContext(), JRAD_PRODUCTBRANDING_GROUPING);
  
        if ((elementList == null) || (elementList.length() == 0))
        {
          imageFileName = "";
        }
        else
        {
         imageFileName = 
           (String)elementList.element(0).getAttributeValue(
             pageContext.getMDSContext(), IMAGE_SOURCE);
        }
      }
    }
    else if ("HEADER".equals(type) ||
             "CONTENT_CONTAINER".equals(type) ||
             "DEFAULT_SINGLE_COLUMN".equals(type) ||
             "DEFAULT_DOUBLE_COLUMN".equals(type) ||
             "DEFAULT_FORM_STACK".equals(type) ||
             "DEFAULT_STACK_LAYOUT".equals(type) ||
             "HIDE_SHOW_HEADER".equals(type) ||
             "ATTACHMENT_TABLE".equals(type))
    {
      imageFileName = (String) getJRADMElement(pageContext).getAttributeValue(
                                                     pageContext.getMDSContext(),
                                                     ICON);
    }
    else if ("NESTED_REGION".equals(type) )
    {
      imageFileName = getRegionMData().getImageFileName(pageContext);
    }
    else if ("TREE_DEFINITION_BEAN".equals(type) )
    {
      imageFileName = (String)getJRADMElement(pageContext).getAttributeValue(
                                               pageContext.getMDSContext(),
                                               TREE_ICON);
    }
    else 
    {
      imageFileName = (String)getJRADMElement(pageContext).getAttributeValue(
                                                            pageContext.getMDSContext(),
                                                            IMAGE_SOURCE);
    }

    // Names without a path are prefixed with the media directory
    if ((imageFileName != null) && 
        (imageFileName.indexOf('/') == -1) &&
        (!("".equals(imageFileName))))
    {
      // A bare file name gets the media directory as a prefix, so "logo.gif" becomes
      // getAppsMediaDirectory() + "logo.gif". Names containing '/', "" and null are returned
      // unchanged.
      return pageContext.getAppsMediaDirectory() + imageFileName;
    }
    else
    {
      return imageFileName;
    }
  }

  /**
   * Set the URL for the product branding image
   */
  public void setImageFileName(OAPageContext pageContext, String url)
  {
    mProductBrandingImage = url;
  }

  /**
   * Return the lablel for the component
   *
   * @return The label name
   */
  public String getLabel(OAPageContext pageContext)
  {
    String type = getStyle(pageContext);

    // Use the presence of the type in a Map to indicate that we should
    // use the prompt attribute
    if ( type != null && Boolean.TRUE.equals( _labelIsPrompt.get( type ) ) )
      return (String)getJRADMElement(pageContext).getAttributeValue(pageContext.getMDSContext(), PROMPT_ATTR);
    else if (type != null && type.equals("PAGE_TITLE"))
    {
      return (String)getJRADMElement(pageContext).getAttributeValue(
        pageContext.getMDSContext(), WINDOW_TITLE);
    }
    else if (type != null && type.equals("PAGE_LAYOUT"))
    {
      String title = (String)getJRADMElement(pageContext).getAttributeValue(
                                                     pageContext.getMDSContext(),
                                                     WINDOW_TITLE);
      // A PAGE_LAYOUT without a window title falls back to its region name.
      if (title == null)
      {
        title = (String)getJRADMElement(pageContext).getAttributeValue(
                                           pageContext.getMDSContext(),
                                           REGION_NAME);
      }

      return title;
    }
    else
    {
      if ("NESTED_REGION".equals(type) )
        return getRegionMData().getLabel(pageContext);
      else
        return (String)getJRADMElement(pageContext).getAttributeValue(pageContext.getMDSContext(), TEXT_ATTR);
    }
  }

  /**
   * Set the lablel for the component
   *
   * @param label The label name
   */
  public void setLabel(OAPageContext pageContext, String label)
  {
    // Styles in this list write the prompt attribute; PAGE_TITLE and all other styles are handled
    // by the branches after it.
    String type = getStyle(pageContext);
    
    // Styles whose label is kept in the prompt attribute
    if ((type != null) && 
        (type.equals("ATTACHMENT_IMAGE") ||
         type.equals("BUTTON") ||
         type.equals("BUTTON_SUBMIT") ||
         type.equals("DEFAULT_HIDE_SHOW") ||    
         type.equals("FORM") ||
         type.equals("HIDDEN") ||
         type.equals("IMAGE") ||
         type.equals("LOV_TEXT") ||    
         type.equals("MESSAGE_CHECKBOX") ||
         type.equals("MESSAGE_POPLIST") ||
         type.equals("MESSAGE_DATE_FIELD") ||       
         type.equals("messageLovChoice") || 
         type.equals("MESSAGE_FILE_UPLOAD_BEAN") ||
         type.equals("MESSAGE_RADIO_BUTTON") ||        
         type.equals("MESSAGE_RADIO_GROUP") ||
         type.equals("MESSAGE_TEXT") ||
         type.equals("MESSAGE_TEXT_INPUT") ||    
         type.equals("LABEL") ||
         type.equals("RAW_TEXT") ||     
         type.equals("ROW_LAYOUT") ||
         type.equals("STACK_LAYOUT") ||
         type.equals("SWITCHER") ))
    {
      setAttribute(pageContext, PROMPT_ATTR, label);
    }
    else if (type != null && type.equals("PAGE_TITLE"))
    {
      setAttribute(pageContext, PAGE_TITLE, label);
    }
    else
    {
      setAttribute(pageContext, TEXT_ATTR, label);
    }
  }

  /**
   * Returns the reference of the LIST_OF_VALUES child for LOV styles.
   */
  public String getLovRegionCode(OAPageContext pageContext)
  {
    // Only a non-null code is cached. While no LIST_OF_VALUES child is found, the children are
    // scanned again on every call.
    if (mLovRegionCode != null)
    {
      return mLovRegionCode;
    }
    else
    {
      String type = getStyle(pageContext);
  
      // Only LOV_TEXT and messageLovChoice are searched. The children come from the nested
      // region's metadata, or from this object's, and the first LIST_OF_VALUES child's full string
      // reference becomes the code.
      if ("LOV_TEXT".equals(type) || "messageLovChoice".equals(type))
      {
        OAWebBeanMetaData[] webBeans = 
                getRegionMData().getWebBeanChildrenMetaData(pageContext);
        int length = (webBeans == null) ? 0 : webBeans.length;
        for (int i = 0; i < length; i++)
        {
          OAWebBeanMetaData webBean = webBeans[i];
          if (webBean != null)
          {
            String childType = webBean.getStyle(pageContext);
  
            if ("LIST_OF_VALUES".equals(childType))
            {
              MDSContext ctx = pageContext.getMDSContext();
              mLovRegionCode = OAFwkUtils.getStringReference(ctx, webBean.getJRADMElement(pageContext)); 
  
              break;
            }
          }
        }
      }
  
      return mLovRegionCode;
    }
  }

  /**
   * For Component that are LOV based.
   */
  public void setLovRegionCode(OAPageContext pageContext, String value)
  {
    setAttribute(pageContext, LOV_REGION_CODE, value);
  }

  /**
   * Returns the region application Id for LOV styles that
   * have a LIST_OF_VALUES child.
   */
  public int getLovRegionApplicationId(OAPageContext pageContext)
  {
    // -1 marks "not found yet". A region whose id is really -1 would be searched again on every
    // call.
    if (mLovRegionAppId != -1)
    {
      return mLovRegionAppId;
    }
    else
    {
      String type = getStyle(pageContext);
  
      if (type != null && (type.equals("LOV_TEXT") || type.equals("messageLovChoice")))
      {
        OAWebBeanMetaData[] webBeans =  
          getRegionMData().getWebBeanChildrenMetaData(pageContext);
        int length = (webBeans == null) ? 0 : webBeans.length;
  
        for (int i = 0; i < length; i++)
        {
          OAWebBeanMetaData webBean = webBeans[i];
  
          if (webBean != null)
          {
            String childType = webBean.getStyle(pageContext);
  
            if ("LIST_OF_VALUES".equals(childType))
            {
              // The id comes from the nested region's document reference through
              // getRegionApplicationId, not from the LIST_OF_VALUES child itself.
              mLovRegionAppId = 
                getRegionMData().getRegionApplicationId(pageContext);
              break;
            }
          }
        }
      }
      return mLovRegionAppId;
    }
  }

  /**
   * Set the LOV region application Id.
   */
  public void setLovRegionApplicationId(
    OAPageContext pageContext,
    int value)
  {
    setAttribute(pageContext, LOV_REGION_APPLICATION_ID, 
                              IntegerUtils.getInteger(value));
  }

  /**
   * Always returns 0.
   */
  public int getMenuId(OAPageContext pageContext)
  {
    return 0;
  }

  /**
   * Not stored; does nothing.
   */
  public void setMenuId(OAPageContext pageCtx, int menuId)
  {
  }

  /**
   * Return the name of the menu for PAGE_MENU, APPL_MENU and
   * GLOBAL_MENU styles.
   * @param OAPageContext the pageContext associated
   *    with this BeanMetaData object
   * @return The name of the Menu, or null for other styles
   */
  public String getMenuName(OAPageContext pageContext)
  {
    String type = getStyle(pageContext);
    if("PAGE_MENU".equals(type))
    {
      return (String)getJRADMElement(pageContext).getAttributeValue(
        pageContext.getMDSContext(), PAGE_MENU);
    }
    else if ("APPL_MENU".equals(type))
    {
      return (String)getJRADMElement(pageContext).getAttributeValue(
        pageContext.getMDSContext(), APPL_MENU);
    }
    else if ("GLOBAL_MENU".equals(type))
    {
      return (String)getJRADMElement(pageContext).getAttributeValue(
        pageContext.getMDSContext(), GLOBAL_MENU);
    }
    else
      return null;    
  }

  /**
   * Set the name of the Menu.
   */
  public void setMenuName(OAPageContext pageContext, String value)
  {
    String type = getStyle(pageContext);
  
    if(type.equals(PAGE_MENU))
      setAttribute(pageContext, PAGE_MENU, value);
    else if(type.equals(APPL_MENU))
      setAttribute(pageContext, APPL_MENU, value);
    else if(type.equals(GLOBAL_MENU))
      setAttribute(pageContext, GLOBAL_MENU, value);
  }

  /**
   * Retrieves the fully qualified region referenced. For example,
   * something like /oracle/apps/mypath/regionEntity.myNestedRegion
   *
   * @return The region name
   */
  public String getNestedRegionCode(OAPageContext pageContext)
  {
    return getJRADNestedRegionCode(pageContext);
  }

  /**
   * Not stored; does nothing.
   */
  public void setNestedRegionCode(OAPageContext pageContext, String value)
  {
  }

  /**
   * Always returns 0.
   */
  public int getNestedRegionApplicationId(OAPageContext pageContext)
  {
    return 0;
  }

  /**
   * Not stored; does nothing.
   */
  public void setNestedRegionApplicationId(
    OAPageContext pageContext, int value)
  {
  }

  /**
   * Returns the page size for a table
   *
   * @return The number of rows to display, 10 if unset or negative
   */
  public int getNumberOfRowsDisplayed(OAPageContext pageContext)
  {
    Integer displayedRows =
      (Integer)getJRADMElement(pageContext).getAttributeValue(
        pageContext.getMDSContext(), BLOCK_SIZE_ATTR); 
    // An unset or negative page size gives 10; 0 is kept as it is.
    if ( displayedRows == null || displayedRows.intValue() < 0 )
      displayedRows = new Integer(10);
    return displayedRows.intValue();
  }

  /**
  * Set the number of rows to be displayed in the table.
  *
  * @param sizeVal  The new number of rows that should be displayed.
  */
  public void setNumberOfRowsDisplayed(
    OAPageContext pageContext,
    int  sizeVal)
  {
    setAttribute(pageContext.getMDSContext(), BLOCK_SIZE_ATTR,
                 IntegerUtils.getInteger(sizeVal));
  }


  public String getPoplistViewobject(OAPageContext pageContext)
  {
    return (String)getJRADMElement(pageContext).getAttributeValue(
      pageContext.getMDSContext(), PICKLIST_VIEWOBJECT);
  }

  public void setPoplistViewobject(OAPageContext pageContext,
                                    String value)
  {
    setAttribute(pageContext.getMDSContext(), PICKLIST_VIEWOBJECT, value);
  }


  public String getPoplistDisplayAttribute(OAPageContext pageContext)
  {
    return (String)getJRADMElement(pageContext).getAttributeValue(
      pageContext.getMDSContext(), PICKLIST_DISPLAY_ATTRIBUTE);
  }

  public void setPoplistDisplayAttribute(OAPageContext pageContext, 
                                         String value)
  {
    setAttribute(pageContext.getMDSContext(), PICKLIST_DISPLAY_ATTRIBUTE, 
                 value);
  }


  public String getPoplistValueAttribute(OAPageContext pageContext)
  {
    return (String)getJRADMElement(pageContext).getAttributeValue(
      pageContext.getMDSContext(), PICKLIST_VALUE_ATTRIBUTE);
  }

  public void setPoplistValueAttribute(OAPageContext pageContext,
                                       String value)
  {
    setAttribute(pageContext.getMDSContext(), PICKLIST_VALUE_ATTRIBUTE, value);
  }


  public String getPoplistViewUsageName(OAPageContext pageContext)
  {
    return (String)getJRADMElement(pageContext).getAttributeValue(
      pageContext.getMDSContext(), PICKLIST_VIEW_USAGE_NAME);
  }

  public void setPoplistViewUsageName(OAPageContext pageContext, 
                                      String value)
  {
    setAttribute(pageContext.getMDSContext(), PICKLIST_VIEW_USAGE_NAME, value);
  }

  /**
   * Get the queryable property.
   * @return whether this item is queryable
   * @param OAPageContext pageContext an active pageContext 
   */
  public boolean isQueryable(OAPageContext pageContext)
  {
    Boolean queryableBoolean = 
      (Boolean)getJRADMElement(pageContext).getAttributeValue(
        pageContext.getMDSContext(), QUERYABLE);
    return (queryableBoolean == null) ? false : queryableBoolean.booleanValue();
  }

  /**
   * Set the queryable flag
   * @param PageContext - an active page context for Query
   * @param boolean required - true turn on for query metadata
   *                         - false turn off for query metadata 
   */
  public void setQueryable(OAPageContext pageContext, boolean required)
  {
    setAttribute(pageContext.getMDSContext(), QUERYABLE, BooleanUtils.getBoolean(required));
  }

  /**
   * The name of the region represented by this bean
   *
   * @return The region name
   */
  public String getRegionCode(OAPageContext pageContext)
  {
    // The first non-null result is cached in mRegionCode and returned on every later call, even if
    // the metadata changes. Sources are tried in this order: the string reference of a
    // LIST_OF_VALUES element, REGION_CODE, JRAD_REGION_CODE, JRAD_DOC_NAME, the end of the local
    // reference, and the end of the document reference.
    if (mRegionCode != null)
      return mRegionCode;

    MDSContext mds = pageContext.getMDSContext();

    if (getStyle(pageContext).equals("LIST_OF_VALUES"))
    {
      mRegionCode = OAFwkUtils.getStringReference(mds, getJRADMElement(pageContext));
      if (mRegionCode != null)
        return mRegionCode;
    }  

    mRegionCode = (String)getJRADMElement(pageContext).getAttributeValue(
      mds, REGION_CODE);
    if (mRegionCode != null)
      return mRegionCode;
    mRegionCode = (String)getJRADMElement(pageContext).getAttributeValue(
      mds, JRAD_REGION_CODE);    
    if (mRegionCode != null)
      return mRegionCode;    
    mRegionCode = (String)getJRADMElement(pageContext).getAttributeValue(
      mds, JRAD_DOC_NAME);        
    if (mRegionCode != null)
      return mRegionCode;    
    // Only the text after the last '.' of the local reference is used, so "MainRN.item1" gives
    // "item1". A local reference without a '.' leaves mRegionCode null, and the next source is
    // tried.
    String mRegionCode2 = getJRADMElement(pageContext).getLocalRef(mds);
    if (mRegionCode2 != null)
    {
      int index = mRegionCode2.lastIndexOf(".");
      if (index != -1)
        mRegionCode = mRegionCode2.substring(index+1);
    }
    if (mRegionCode != null)
      return mRegionCode; 
    // This is the last fallback: the segment after the last '/' of the document reference, so
    // "/oracle/apps/fnd/x/MainRN" gives "MainRN". If this is null as well, null is returned and
    // the chain runs again on the next call.
    mRegionCode = getJRADMElement(pageContext).getDocumentReference(mds);
    if (mRegionCode != null)
      mRegionCode = mRegionCode.substring(mRegionCode.lastIndexOf("/")+1);
    return mRegionCode;
  }

  /**
   * Set the region name
   *
   * @param regionCode The region name
   */
  public void setRegionCode(OAPageContext pageContext, String regionCode)
  {
    setAttribute(pageContext.getMDSContext(), REGION_CODE, regionCode);
  }  

  /**
   * Retrieve the region's application ID
   */
  public int getRegionApplicationId(OAPageContext pageContext)
  {
    // The region is the nested region's full reference, or else this element's document reference.
    // It must contain "/oracle/apps/"; otherwise FND-INVALID APPLICATION is raised with the
    // reference as the APPL token.
    String regionRef = getJRADNestedRegionCode(pageContext);
    
    if(regionRef == null)
    {
      regionRef = getJRADMElement(pageContext).
                  getDocumentReference(pageContext.getMDSContext());
    }

    // The application short name is the path segment after /oracle/apps/
    int startIndex = regionRef.indexOf("/oracle/apps/");

    if (startIndex == -1)
    {
      throw new OAException("FND", "FND-INVALID APPLICATION", 
        new MessageToken[] {new MessageToken("APPL", regionRef)});
    }

    // "/oracle/apps/" is 13 characters long, so startIndex now points at the short name. For
    // "/oracle/apps/fnd/framework/webui/MainRN", applName becomes "fnd". There must be a '/' after
    // the short name: without one lastIndex is -1 and substring throws
    // StringIndexOutOfBoundsException.
    startIndex += "/oracle/apps/".length(); 
    int lastIndex = regionRef.indexOf("/", startIndex+1);

    String applName = regionRef.substring(startIndex, lastIndex); 

        
    // The short name is turned into an application id through the root application module.
    return OAWebBeanFactoryImpl.getAppId(
      pageContext.getRootApplicationModule(), 
      applName);
  }

  /**
  * Not stored; does nothing.
  */
  public void setRegionApplicationId(OAPageContext pageContext, int value)
  {
  }

  
  public String getRegionStyle()
  {
    return mRegionStyle;
  }
  
  public void setRegionStyle( String regionStyle )
  {
    mRegionStyle = regionStyle;
  }

  /**
   * Return the "required" property value.
   *
   * @return The value of the "required" property
   */
  public String getRequired(OAPageContext pageContext)
  {
    return (String)getJRADMElement(pageContext).getAttributeValue(
      pageContext.getMDSContext(), REQUIRED);
  }

  /**
   * Set the required flag.
   *
   * @param required The value of the required attribute
   */
  public void setRequired(OAPageContext pageContext, String required)
  {
    setAttribute(pageContext, REQUIRED, required);
  }

  /**
   * Return whether this component is sortable, that is whether its
   * sortable state is "yes", "ascending" or "descending".
   *
   * @return true is sortable, false is not
   */
  public boolean isSortable(OAPageContext pageContext)
  {
      String sortable = 
        (String)getJRADMElement(pageContext).getAttributeValue(
          pageContext.getMDSContext(), SORTABLE_STATE);
      // Any sortable state other than these three words, including unset, means not sortable.
      if("yes".equals(sortable) ||
         "ascending".equals(sortable) ||
         "descending".equals(sortable) )
      {
        return true;
      }
      else
      {
        return false;
      }
  }
  public void setSortable(OAPageContext pageContext, boolean sortable)
  {
  }    

  /**
   *  Return the sortable state of the component.
   *
   * @return String SortableState value as a character string.
   */
  public String getSortableState(OAPageContext pageContext)
  {
      return (String)getJRADMElement(pageContext).getAttributeValue(pageContext.getMDSContext(), SORTABLE_STATE);
  }

  /**
   *  Set the sortable state of the component.
   */
  public void setSortableState(OAPageContext pageContext, String sortableState)
  {
    setAttribute(pageContext.getMDSContext(), SORTABLE_STATE, sortableState);
  }

  /**
   * Return the sort sequence number associated with a table or
   * view object ( i.e. which one should sort first second or third ).
   *
   * @return The sortSequence value
   */
  public int getSortSequence(OAPageContext pageContext)
  {
    String jradSortSeq = (String)getJRADMElement(pageContext).getAttributeValue(pageContext.getMDSContext(), SORT_SEQUENCE);
    return JRAD2AKMapper.getInstance().mapJRADSort(jradSortSeq);
  }

  public void setSortSequence(OAPageContext pageContext, int sequence)
  {
    // Only 1, 2 and 3 are written, as "first", "second" and "third". Any other value leaves the
    // attribute unchanged. getSortSequence maps these words back through the mapper.
    if (sequence == 1)
      setAttribute(pageContext.getMDSContext(), SORT_SEQUENCE, "first");
    else if (sequence == 2)
      setAttribute(pageContext.getMDSContext(), SORT_SEQUENCE, "second");
    else if (sequence == 3)
      setAttribute(pageContext.getMDSContext(), SORT_SEQUENCE, "third");      
  }
  
  /**
   * Retrieves the sort by attribute name this column is 
   * attached to in the view object presented in the table
   * view. 
   * 
   * @return String - sort by attribute name this column is
   *                    attached to
   */
  public String getSortByAttributeName(OAPageContext pageContext)
  {
    return ((String) getJRADMElement(pageContext).getAttributeValue(pageContext.getMDSContext(), 
                                        SORTBY_ATTRIBUTE_NAME));
  }

  public void setSortByAttributeName(OAPageContext pageContext, String name)
  {
    setAttribute(pageContext, 
                 SORTBY_ATTRIBUTE_NAME, name);
  }
    
  /**
  * Check whether this component is standalone
  * or should be combined with succeeding fields
  * when rendering.
  *
  * @return whether this component is standalone
  */
  public boolean isStandalone(OAPageContext pageContext)
  {
    Boolean isStandAloneBoolean = 
      (Boolean)getJRADMElement(pageContext).getAttributeValue(
        pageContext.getMDSContext(), STANDALONE);
    // An unset standalone flag means standalone.
    return (isStandAloneBoolean == null) ? true : isStandAloneBoolean.booleanValue();
  }
  
  /**
    * Set the standalone flag.
    *
    * @param standalone The value  false if we should combine this field 
    * with the next field when rendering.
   */
  public void setStandalone(OAPageContext pageContext, boolean standalone)
  {
    setAttribute(pageContext.getMDSContext(), STANDALONE, BooleanUtils.getBoolean(standalone));
  }

  /**
   * Return the style type for this component. "Check box",
   * "radio button", "date field", "label" and so on.
   *
   * @return The value for the style type
   */
  public String getStyle(OAPageContext pageContext)
  {
    // An explicit region style is returned as is, except "tree" and
    // "childNode" which are mapped
    if ( mRegionStyle != null )
    {
      // An explicit region style wins. Only "tree" and "childNode" go through the mapper.
      if ( mRegionStyle.equals("tree") || mRegionStyle.equals("childNode") )
        return JRAD2AKMapper.getInstance().getMappedStyle( mRegionStyle );
      else
        return mRegionStyle;
    }

    MDSContext mds = pageContext.getMDSContext();
    String jradElement = getJRADMElement( pageContext ).getLocalName( mds );

    // messageTextInput maps to a date field for DATE and DATETIME data;
    // messageLovInput maps to LOV_TEXT.
    if ("messageTextInput".equalsIgnoreCase(jradElement))
    {
       // messageTextInput is reported as MESSAGE_DATE_FIELD for DATE or DATETIME data, in any
       // case, and as MESSAGE_TEXT_INPUT otherwise.
       String dataType = (String)getJRADMElement(pageContext).
              getAttributeValue(mds, DATA_TYPE);

       if( "DATE".equalsIgnoreCase(dataType) || 
           "DATETIME".equalsIgnoreCase(dataType) )
       {
         return "MESSAGE_DATE_FIELD";
       }
       else
       {
         return "MESSAGE_TEXT_INPUT";
       }
    }
    else if ("messageLovInput".equalsIgnoreCase(jradElement))
    {
       return "LOV_TEXT";
    }
    
    // All other local names go through the mapper, and every tree variant is reported as
    // TREE_LEVEL_BEAN.
    String style = 
           JRAD2AKMapper.getInstance().getMappedStyle( jradElement );

    // Tree styles are all reported as TREE_LEVEL_BEAN
    if ( "TREE_CHILD_BEAN".equals( style ) ||
         "DEFAULT_TREE_BEAN".equals( style ) ||
         "HGRID_HIERARCHY".equals( style ) ) 
         style = "TREE_LEVEL_BEAN";
    return style;
  }

    
  /**
   * Set the render style type for this component. "Check box",
   * "radio button", "date field", "label" and so on.
   *
   * @param style Specifies the rendering style of the named item.
   */
  public void setStyle(OAPageContext pageContext, String style)
  {
    setAttribute(pageContext.getMDSContext(), STYLE, style);
  }

  /**
   * Always returns null.
   */
  public String getStyleSheetName(OAPageContext pageContext)
  {
    return null;
  }

  /**
   * Not stored; does nothing.
   */
  public void setStyleSheetName(OAPageContext pageContext, String name)
  {
  }

  /**
   * Return the tip message name of the component. For staticStyledText
   * and table the message name attribute is used.
   *
   * @return TipMessageName
   */
  public String getTipMessageName(OAPageContext pageContext)
  {
    // staticStyledText and table keep this in MESSAGE_NAME; every other element uses
    // TIP_MESSAGE_NAME. The setter and the short name accessors use the same split.
    String type = getJRADMElement(pageContext).getLocalName(pageContext.getMDSContext());

    if ((type != null) && 
        ((type.equals("staticStyledText")) || (type.equals("table")) ))        
    {
      return (String)getJRADMElement(pageContext).getAttributeValue(
                                               pageContext.getMDSContext(),
                                               MESSAGE_NAME);
    }
    else
    {                                           
      return (String)getJRADMElement(pageContext).getAttributeValue(
                                                            pageContext.getMDSContext(),
                                                            TIP_MESSAGE_NAME);
                                                                            
    }
  }

  /**
   * Set the basic tip message name
   * @param name  name of a MB component.
   */
  public void setTipMessageName(OAPageContext pageContext, String name)
  {
    String type = getJRADMElement(pageContext).getLocalName(pageContext.getMDSContext());

    if ((type != null) && 
        ((type.equals("staticStyledText")) || (type.equals("table")) ))        
    {
      setAttribute(pageContext, MESSAGE_NAME, name);
    }
    else
    {                                           
      setAttribute(pageContext, TIP_MESSAGE_NAME, name);
    }

  }

  /**
   * Returns the text of the tip message from the resource store, or
   * null if the application short name or message name is missing.
   *
   * @param pageContext  The page context
   * @return String the tip message text
   */
  public String getTipMessageText(OAPageContext pageContext)
  {
    String tipMessageApplShortName = 
      getTipMessageApplShortName(pageContext);
    String tipMessageName = getTipMessageName(pageContext);

    // The text is looked up only when both the short name and the message name are non-empty. The
    // root module's transaction must be an OADBTransactionImpl for the cast to succeed.
    if (tipMessageApplShortName != null && !"".equals(tipMessageApplShortName)
        && tipMessageName != null && !"".equals(tipMessageName) )
    {
      DBResourceStore resStore = 
        new DBResourceStore(
              ((OADBTransactionImpl)pageContext.getRootApplicationModule().
                      getOADBTransaction()).getAppsContext());
      return resStore.getResourceText(
                tipMessageApplShortName, 
                tipMessageName);
    }
    else
      return null;
  }

  /**
   * Not stored; does nothing.
   *
   * @param pageContext The page context
   * @param tipMessageText The tip text
   */
  public void setTipMessageText(OAPageContext pageContext, 
                                String tipMessageText)
  {
  }

  /**
    * Return application identifier of  the tip message within 
    * context of the component.
    * @return the upper case application short name of the message
    */
  public String getTipMessageApplShortName(OAPageContext pageContext)
  {
    String type = getJRADMElement(pageContext).getLocalName(pageContext.getMDSContext());

    String applName = null;
    if ((type != null) && 
        ((type.equals("staticStyledText")) || (type.equals("table")) ))        
    {
      applName = (String)getJRADMElement(pageContext).getAttributeValue(
                                               pageContext.getMDSContext(),
                                               MESSAGE_APPLICATION_SHORT_NAME); 
    }
    else 
    {                                               
      applName = (String)getJRADMElement(pageContext).getAttributeValue(
                                                      pageContext.getMDSContext(),
                                                      TIP_MESSAGE_APPLICATION_SHORT_NAME);
    }                                                          
                                             
    // The short name is uppercased on read, so callers get "FND" for a stored "fnd".
    return (applName != null) ? applName.toUpperCase() : null;
  }

  /**
   * Set the application identifier for the message
   * of a component
   *
   * @param applShortName application short name of the message
   */
  public void setTipMessageApplShortName(
    OAPageContext pageContext, String applShortName)
  {
    String type = getJRADMElement(pageContext).getLocalName(pageContext.getMDSContext());

    if ((type != null) && 
        ((type.equals("staticStyledText")) || (type.equals("table")) ))        
    {
      setAttribute(pageContext, MESSAGE_APPLICATION_SHORT_NAME, applShortName);
    }
    else
    {                                               
      setAttribute(pageContext, TIP_MESSAGE_APPLICATION_SHORT_NAME, 
                   applShortName);
    }                                                          
  }


  /**
   * Return the tool tip type if set  e.g.. shortTip, longMessage,
   * or dateFormat
   *
   * @return String  in "SHORT" , "MESSAGE", "DATE_FORMAT" or "".
   */
  public String getTipType(OAPageContext pageContext)
  {
    String tipType = (String)getJRADMElement(pageContext).getAttributeValue(
                                                         pageContext.getMDSContext(),
                                                         TIP_TYPE);
    // Only dateFormat, longMessage and shortTip are recognised, ignoring case. Anything else,
    // including unset, gives "".
    if (tipType != null && !"".equals(tipType) )
    {
      // Convert
      if (tipType.equalsIgnoreCase("dateFormat"))
        return "DATE_FORMAT";
      else if (tipType.equalsIgnoreCase("longMessage"))
        return "MESSAGE";
      else if (tipType.equalsIgnoreCase("shortTip"))
        return "SHORT";
      else
        return "";
    }
    else
      return "";
                                                                              
  }

  /** 
  * Set the tool tip type. e.g..shortTip, longMessage, or dateFormat
  *
  */
  public void setTipType(OAPageContext pageContext, String tipType)
  {
    setAttribute(pageContext.getMDSContext(), TIP_TYPE, tipType);
  }

  /**
  *  Returns "SUM" when totalling is enabled, otherwise "N".
  */
  public String getTotalFunction(OAPageContext pageContext)
  {
    Boolean b =  (Boolean)getJRADMElement(pageContext).getAttributeValue(
                                                pageContext.getMDSContext(),
                                                TOTAL_ATTR);
    // Only a stored TRUE gives "SUM"; unset and FALSE both give "N".
    return (b != null && b.booleanValue()) ? "SUM" : "N";
  }    

  /**
   * Not stored; does nothing.
   */
  public void setTotalFunction(OAPageContext pageContext, String function)
  {
  } 

  public String getTranslatedName(OAPageContext pageContext)
  {
    return null;
  }

  public void setTranslatedName(OAPageContext pageContext, String name)
  {
  }


  /**
   * Return the UI node name of the component.
   * Changes a name with 3 underscores to a space if needed. 
   *
   * @return The UINodeName associated with this WebMetaData bean.
   */
  public String getUINodeName(OAPageContext pageContext)
  {
    // The UI node name is cached in mAKId once it is non-null. It is looked up by the local
    // reference first, then by the element's full string reference, and then passed through
    // transformId, so "Emp___Name" is returned as "Emp Name". A null result is not cached.
    if (mAKId != null)
    {
      return mAKId;
    }
    else
    {
      mAKId = JRAD2AKMapper.getInstance().getIDFromRefname(
                             pageContext,
                             getJRADMElement(pageContext).getLocalRef(
                               pageContext.getMDSContext()));

      if (mAKId == null)
      {
        mAKId = JRAD2AKMapper.getInstance().getIDFromRefname(
                               pageContext, 
                               OAFwkUtils.getStringReference(
                                 pageContext.getMDSContext(), 
                                 getJRADMElement(pageContext)));
      }                                                          
      mAKId = transformId(mAKId);
      return mAKId;
    }
  }

  /**
   * Set the UINodeName.
   * @param id  The UI node name; it is also stored as the item name
   *  when the element has no local reference.
   */
  public void setUINodeName(OAPageContext pageContext, String id)
  {
    // The new name replaces the cached one for this instance only. It is written as ITEM_NAME_ATTR
    // only when the element has no local reference, and even then only if the attribute is not
    // already declared, unless the instance is programmatic.
    mAKId = id;
    if (getJRADMElement(pageContext).getLocalRef(pageContext.getMDSContext()) == null)
    {
      setAttribute(pageContext.getMDSContext(), 
                   ITEM_NAME_ATTR, 
                   id);
    }                   
  }

  /**
   * Whether this field is updateable.
   * @return true if this component is updateable, false if it is read only
   */
  public boolean isUpdateable(OAPageContext pageContext)
  {
    // UPDATEABLE stores a read-only flag, so its value is negated. A string expression or an unset
    // value means updateable. setUpdateable stores the negation in the same way.
    Object readOnlyObject = getJRADMElement(pageContext).getAttributeValue(
                                                                   pageContext.getMDSContext(),
                                                                   UPDATEABLE);
    if (readOnlyObject instanceof String)
    {
      return true;
    }

    Boolean  readOnlyBoolean = (Boolean)readOnlyObject;
    return (readOnlyBoolean == null) ? true : !readOnlyBoolean.booleanValue();
  }

  /**
   * Set whether this component is updateable
   *
   * @param updateable  this component should be updateable in layouts
   */
  public void setUpdateable(OAPageContext pageContext, boolean updateable)
  {
    setAttribute(pageContext.getMDSContext(), UPDATEABLE, BooleanUtils.getBoolean(!updateable));
  }
  
  /**
   * Whether this item is user customizable.
   *
   * @return boolean  true if it is user customizable, else false
   */
  public boolean isUserCustomizable(
    OAPageContext pageContext)
  {
    Object isUserCustomizableObject = 
      getJRADMElement(pageContext).getAttributeValue(
        pageContext.getMDSContext(),
        USER_CUSTOMIZABLE);
        
    if (isUserCustomizableObject != null)
    {
      // A non-null value must be a Boolean; any other type throws ClassCastException.
      return ((Boolean) isUserCustomizableObject).booleanValue();
    }
    else
    {
      return false;
    }
  }

  /**
   * Set the user customizable flag.
   */
  public void setUserCustomizable(
    OAPageContext pageContext, 
    boolean hasUserCustomizable)
  {
    setAttribute(pageContext.getMDSContext(),
                 USER_CUSTOMIZABLE,
                  BooleanUtils.getBoolean(hasUserCustomizable));
  }

  /**
   * Return isAdminCustomizable.
   *
   * @return isAdminCustomizable
   */
  public boolean isAdminCustomizable(
    OAPageContext pageContext)
  {
    // Local mutable elements are never admin customizable
    if (getJRADMElement(pageContext) instanceof LocalMutableMElement)
      return false;

    Boolean isCustomizableBoolean = 
      (Boolean)getJRADMElement(pageContext).getAttributeValue(pageContext.getMDSContext(), ADMIN_CUSTOMIZABLE);
    // An unset flag means not admin customizable.
    return (isCustomizableBoolean == null) ? false : isCustomizableBoolean.booleanValue();
  }
    
  /**
   * set AdminCustomizable.
   *
   * @param boolean  customizable
   */  
  public void setAdminCustomizable(
    OAPageContext pageContext, 
    boolean customizable)
  {
    setAttribute(pageContext.getMDSContext(), 
                 ADMIN_CUSTOMIZABLE, 
                 BooleanUtils.getBoolean(customizable));      
  }

  
  /**
   * Check to see if we have a searchRegion defined 
   * on this page.
   * 
   * @return boolean - true we have one otherwise false
   * @param PageContext - a pageContext 
   */
  public boolean hasSearchPanel( OAPageContext pageContext )
  {
    Boolean  searchPanelBoolean = 
      (Boolean)getJRADMElement(pageContext).getAttributeValue(pageContext.getMDSContext(), SEARCH_PANEL);
    return ( searchPanelBoolean == null) ? 
             false:
             searchPanelBoolean.booleanValue(); 
  } 

  /**
   * Not stored; does nothing.
   */
  public void setSearchPanel(OAPageContext pageContext,
                             boolean searchPanel)
  {
  }

  /**
   * Returns whether advanced SearchRegions should be displayed in the search panel
   */
  public boolean hasAdvancedSearchPanel(OAPageContext pageContext)
  {
    Boolean advSearch = 
        (Boolean)getJRADMElement(pageContext).getAttributeValue(
           pageContext.getMDSContext(),
           ADVANCED_SEARCH_PANEL);
    
    return (advSearch == null) ? false : advSearch.booleanValue();
  }

  public void setAdvancedSearchPanel(
    OAPageContext pageContext, boolean advancedSearchPanel)
  {
  }

  /**
   * Returns whether Search Customization panel should be displayed as a search.
   */
  public boolean hasCustomizePanel(OAPageContext pageContext)
  {
    Boolean customizePanel = 
        (Boolean)getJRADMElement(pageContext).getAttributeValue(
           pageContext.getMDSContext(),
           CUSTOMIZE_PANEL);
    
    return (customizePanel == null) ? false : customizePanel.booleanValue();    
  }

  public void setCustomizePanel(OAPageContext pageContext, boolean customizePanel)
  {
  }
  
  /**
    *  Returns the default search panel to be displayed.  Valid values for JRAD 
    *  are "simple", "advanced", or "customized".  These map to 
    *  AK values "search", "advancedSearch", or "customize".
    *  Other values are returned unchanged.
    */
  public String getDefaultSearchPanel(OAPageContext pageContext)
  {
    String attr = (String)getJRADMElement(pageContext).getAttributeValue(
              pageContext.getMDSContext(),
              DEFAULT_SEARCH_PANEL_ATTR);

    // Values other than simple, advanced and customized are returned unchanged, and so is null.
    if (attr != null && attr.equals("simple"))
      return "search";
    else if (attr != null && attr.equals("advanced"))
      return "advancedSearch";
    else if (attr != null && attr.equals("customized"))
      return "customize";
    else
      return attr;   
  }

  public void setDefaultSearchPanel(OAPageContext pageContext, String defaultSearchPanel)
  {
  }
      
  /**
   * Returns whether the search is resultsBased or not
   * @param OAPageContext the currently active pageContext object
   * @return boolean indicating of this search region has been 
   *         marked ResultsBased () or not)
   */
  public boolean isResultsBasedSearch(
    OAPageContext pageContext)
  {
    String mode = 
      (String)getJRADMElement(pageContext).getAttributeValue(
         pageContext.getMDSContext(),MODE_ATTR);

    // MODE_ATTR also holds autoCustomizationCriteria, so a region is at most one of the two modes.
    if (mode != null && mode.equalsIgnoreCase("resultsBasedSearch"))
       return true;
    else
      return false;
  } 
  
  /**
    * Sets whether the searchRegion is resultsBasedSearch
    * @param OAPageContext pageContext the currently active pageContext object
    * @param boolean - resultsBasedSearch true turns on for a resultsBasedSearch
    * otherwise false for turning off 
    */
  public void setResultsBasedSearch(
    OAPageContext pageContext,
    boolean resultsBased)
  {
    // Writing "none" here also clears an autoCustomizationCriteria mode, and
    // setAutoCustomizationCriteria(false) likewise clears this one.
    if (resultsBased)
      setAttribute(pageContext,
                   MODE_ATTR, "resultsBasedSearch");
    else
      setAttribute(pageContext, MODE_ATTR, "none");
  }

  /**
    * Return the URL for this configured bean.
    *
    * @param OAPageContext pageContext the currently active pageContext object
    * @return The URL
    */ 
  public String getUrl(OAPageContext pageContext)
  {
    return (String)getJRADMElement(pageContext).getAttributeValue(
      pageContext.getMDSContext(), URL);
  }

  /** 
  * Set the URL for this configured bean
  * @param OAPageContext the currently active pageContext object
  * @param String the URL
  *
  */
  public void setUrl(OAPageContext pageContext, String url)
  {
    setAttribute(pageContext.getMDSContext(), URL, url);
  }

  /**
    * Return the name of the view usage for this item. For TREE_CHILD_BEAN
    * the view link is returned.
    *
    * @return The object name of the viewusage
    */
  public String getViewUsageName(OAPageContext pageContext)
  {
    String type = getStyle(pageContext);

    if (type != null && type.equals("TREE_CHILD_BEAN") )
    {
      return (String)getJRADMElement(pageContext).getAttributeValue(pageContext.getMDSContext(), VIEW_LINK_ATTR);
    }
    else
    {
      String viewUsageName =  (String)getJRADMElement(pageContext).getAttributeValue(pageContext.getMDSContext(), VIEW_USAGE_NAME);
      // An empty view usage name is reported as null. The view link value in the branch above is
      // returned without this check.
      return (("".equals(viewUsageName)) ? null: viewUsageName);
    }
  }

  /**
    * Set the name of the view usage for this item.
    *
    * @param parent The object name of the viewusage
    */
  public void setViewUsageName(OAPageContext pageContext, String parent)
  {
    setAttribute(pageContext.getMDSContext(), VIEW_USAGE_NAME, parent);
  }

  /**
   * Return the view attribute name that is attached to this webBean.
   *
   * @return The unbound attribute name
   */
  public String getViewAttributeName(OAPageContext pageContext)
  {
    String viewAttributeName =  
      (String)getJRADMElement(pageContext).getAttributeValue(
        pageContext.getMDSContext(), VIEW_ATTRIBUTE_NAME);
    return (("".equals(viewAttributeName)) ? null: viewAttributeName);
  }

  /**
    * Set the view attribute name
    * @param viewAttributeName the view attribute name
    */
  public void setViewAttributeName(OAPageContext pageContext, String viewAttributeName)
  {
    setAttribute(pageContext.getMDSContext(), VIEW_ATTRIBUTE_NAME, viewAttributeName);
  }

  /**
    * Always returns null.
    */
  public String getWebBeanType(OAPageContext pageContext)
  {
      return null;
  }

  /** 
   * Not stored; does nothing.
   */
  public void setWebBeanType(OAPageContext pageContext, String webBeanType)
  {
  }


  /**
    * Return the controller class for this region.
    *
    * @return The controller class, or null if empty
    */
  public String getWebBeanObjectType(OAPageContext pageContext)
  {
    String controllerType =  (String)getJRADMElement(pageContext).getAttributeValue(
                                      pageContext.getMDSContext(),
                                      CONTROLLER_CLASS);
    // An empty controller class is reported as null.
    return (("".equals(controllerType)) ? null: controllerType);
  }

  /** 
   * Set the controller class for this region 
   */
  public void setWebBeanObjectType(OAPageContext pageContext,
                                    String controllerType)
  {
    setAttribute(pageContext.getMDSContext(), CONTROLLER_CLASS, controllerType);
  }

  /** 
   * Clone the webBeanMetaData instance for this bean
   *
   * @return a cloned copy of the bean
   */
  public Object clone()
  {
    return super.clone();
  }

  /**
   * Returns the children view usage name
   */
  public String getChildrenViewUsageName(OAPageContext pageContext)
  {
    return (String) getJRADMElement(pageContext).getAttributeValue(
                                    pageContext.getMDSContext(), 
                                    CHILD_VIEW_USAGE_NAME);
  }

  public void setChildrenViewUsageName(OAPageContext pageContext, 
                                       String childViewUsageName)
  {
    setAttribute(pageContext.getMDSContext(), CHILD_VIEW_USAGE_NAME,
                 childViewUsageName);
  }

  /**
   * Gets the function name of this component.
   *
   * @return String - the function name
   */
  public String getFunctionName(OAPageContext pageContext)
  {
    return (String) getJRADMElement(pageContext).getAttributeValue(pageContext.getMDSContext(), FUNCTION);
  }

  void setFunctionName(OAPageContext pageContext,  String function)
  {
    setAttribute(pageContext.getMDSContext(), FUNCTION, function);  
  } 

  /**
   * Gets the invoked function name of this component.
   *
   * @return String - the invoked function name
   */
  public String getInvokeFunctionName(OAPageContext pageContext)
  {
    return (String) getJRADMElement(pageContext).getAttributeValue(pageContext.getMDSContext(), 
                                                               INVOKE_FUNCTION_NAME_ATTR);
  }

  /**
  * Sets the invoked function name.
  * @param String - the invoked function name
  */
  void setInvokeFunctionName( OAPageContext pageContext,  
                              String invokeFunctionName )
  {
    setAttribute(pageContext.getMDSContext(), INVOKE_FUNCTION_NAME_ATTR,
                                              invokeFunctionName);
  }

  /**
  * Returns the webBean name, which is its label 
  */
  public String getName(OAPageContext pageContext)
  {
    return getLabel(pageContext);
  }

  /** 
  * Not stored; does nothing.
  */
  void setName(OAPageContext pageContext,  String vendorName)
  {
  }

  /**
  * Returns the corporate branding image 
  */
  public String getCorporateBrandingImage(
    OAPageContext pageContext)
  {
    if (mCorporateBrandingImage != null)
    {
      return mCorporateBrandingImage;
    }

    String imageFileName = null; 
      
    MElementList elementList = 
      getJRADMElement(pageContext).getChildren(
        pageContext.getMDSContext(), 
        JRAD_CORPORATEBRANDING_GROUPING);
        
    if ((elementList == null) || (elementList.length() == 0))
    {
      imageFileName = null;
    }
    else
    {
       imageFileName = 
         (String)elementList.element(0).getAttributeValue(
           pageContext.getMDSContext(), 
           IMAGE_SOURCE);                           
    }

    // Let the profile override the default corporate branding value
    if (imageFileName == null || imageFileName.indexOf("FNDSSCORP.gif") != -1)
    {
      // A missing image, or one naming FNDSSCORP.gif, gives way to the
      // FND_CORPORATE_BRANDING_IMAGE profile. Without the profile, a look and feel extending
      // skyros gets skyrosCorporateBranding and any other gets "FNDSSCORP.gif". The result is not
      // stored, so it is worked out again on each call.
      String logo = pageContext.getProfile("FND_CORPORATE_BRANDING_IMAGE");
          
      boolean extendsFromSkyros = BaseLafUtils.isExtendFromLAF(pageContext.
                                                               getRenderingContext().
                                                               getLookAndFeel(), "skyros");
                                                               
      imageFileName = (logo != null) ? logo: 
                                         ((extendsFromSkyros) ? 
                                         skyrosCorporateBranding : "FNDSSCORP.gif");
    }  
        
    return imageFileName;  
  }

  /**
  * Sets the corporate branding image 
  */
  public void setCorporateBrandingImage(
      OAPageContext pageContext, 
      String url)
  {
     mCorporateBrandingImage = url;
  }

  /**
  * Always returns 0.
  */
  public int getCustomizationApplicationId(OAPageContext pageContext)
  {
    return 0;
  }

  /**
  * Not stored; does nothing.
  */
  void setCustomizationApplicationId(OAPageContext pageContext, 
                                                    int applID)
  {
  }

  /**
  * Always returns null.
  */
  public String   getCustomizationCode(OAPageContext pageContext)
  {
    return null;
  }    

  /**
  * Not stored; does nothing.
  */
  void setCustomizationApplicationId(OAPageContext pageContext, 
                                                String id)
  {
  }
  
  /**
  * Is the bean in a autoCustomizationCriteria mode.
  * @return boolean true is autoCriteria boolean else false
  */
  public boolean isAutoCustomizationCriteria(OAPageContext pageContext)
  {
    String mode = 
      (String)getJRADMElement(pageContext).getAttributeValue(
         pageContext.getMDSContext(), MODE_ATTR);

    if (mode != null && mode.equalsIgnoreCase("autoCustomizationCriteria"))
       return true;
    else
      return false;
  }

  /**
  * Set the autoCustomizationCriteria flag
  * @param boolean   of this search region has been 
  *                  marked autoCustomizationCriteria  or not
  */
  void setAutoCustomizationCriteria(
    OAPageContext pageContext, boolean autoCustomizationCriteria)
  {
    if (autoCustomizationCriteria)
      setAttribute(pageContext, MODE_ATTR, "autoCustomizationCriteria");
    else
      setAttribute(pageContext, MODE_ATTR, "none");
  }


  
  void setAddIndexedChildrenEnabled(
    OAPageContext pageContext,
    boolean isEnabled)
  {
    setAttribute(pageContext,
      ADD_INDEXED_CHILDREN_ENABLED,
      BooleanUtils.getBoolean(isEnabled));
  }


  /**
  * Sets the if a AMState is required for this page
  * @param PageContext pageContext
  * @param boolean 
  **/
  void setAMStateRequired(OAPageContext pageContext, boolean isRequired)
  {
    setAttribute(
      pageContext.getMDSContext(),
      AM_STATE_REQUIRED,
      BooleanUtils.getBoolean(isRequired));
  }


  /**
  * Always returns null.
  */
  public String getPrefRegionCode(OAPageContext pageContext)
  {
    return null;
  }    

  /**
  * Not stored; does nothing.
  */
  void setPrefRegionCode(OAPageContext pageContext, 
                                        String prefRegionCode)
  {
  }

  /**
  * Always returns 0.
  */
  public int  getPrefRegionApplicationId(OAPageContext pageContext)
  {
    return 0;
  }

  /**
  * Not stored; does nothing.
  */
  void setPrefRegionApplicationId(OAPageContext pageContext, 
                                                  int applicationId)
  {
  }  



  /**
  * Returns the release AM flag of a region.
  *
  * @param OAPageContext The pageContext 
  * @return boolean the release AM flag, false if unset
  */
  public boolean isReleaseAM(OAPageContext  pageContext)
  {
    Boolean releaseAMBoolean = 
       (Boolean)getJRADMElement(pageContext).getAttributeValue(pageContext.getMDSContext(), 
                                        RELEASE_AM);
    return (releaseAMBoolean == null) ? false : releaseAMBoolean.booleanValue();
  }

 /**
  * Sets the release AM flag of a region 
  * @param OAPageContext the active pageContext object
  */
  void setReleaseAM(OAPageContext pageContext, boolean boolVal)
  {
    setAttribute(pageContext, RELEASE_AM,  BooleanUtils.getBoolean(boolVal));
  }

  MElement getJRADMElement(OAPageContext pageContext)
  {
    // Lookup order: the weakly held element if it has not been reclaimed, then the strongly held
    // wrapper, then a fresh MElement.findElement on mJRADRegionRef. Once a wrapper has been kept,
    // findElement is never reached again.
    if(null != mMElementWeakRef.get())
    {
      return (MElement)mMElementWeakRef.get();
    }
    else
    {
      if( mMutableElement != null )
      {
        return mMutableElement;
      }

      MDSContext mds = pageContext.getMDSContext();
      try
      {
        MElement retVal = MElement.findElement( mds, 
                                                mJRADRegionRef );
        // A freshly found element for a singleSelection or multipleSelection item is rewrapped
        // with the local name messageRadioButton or messageCheckBox. It is also held in
        // mMutableElement so that later calls return the same wrapper.
        if ("singleSelection".equals(mRegionItemStyle))
        {
          retVal = new MutableMElementWrapper( 
                      retVal.getNamespace( mds ), 
                      "messageRadioButton", 
                      retVal.getDocumentReference(mds), 
                      retVal );
          mMutableElement = (MutableMElementWrapper)retVal;
        }
        else if ("multipleSelection".equals(mRegionItemStyle))
        {
          retVal = new MutableMElementWrapper( 
                      retVal.getNamespace( mds ), 
                      "messageCheckBox", 
                      retVal.getDocumentReference(mds), 
                      retVal );
          mMutableElement = (MutableMElementWrapper)retVal;
        }
   
        // The weak reference is renewed and the mapper's metadata cache is pointed at this object
        // for the reloaded element. Lookups by element, such as getCachedMetaData, then find this
        // metadata again.
        mMElementWeakRef = new WeakReference(retVal);
        
        JRAD2AKMapper.getInstance().updateMetaDataCache(mds, retVal, this);
  
        return retVal;
      }
      catch (MetadataDefException e)
      {
        if ( pageContext.isLoggingEnabled( OAFwkConstants.EXCEPTION ) )
          pageContext.writeDiagnostics(this, e.getMessage(), OAFwkConstants.EXCEPTION);

        // A failed lookup becomes FND_NO_REGION_DATA with mRegionCode as the REGIONCODE token.
        // That field is filled only by getRegionCode, so the token is null if getRegionCode has
        // not run yet.
        throw new OAException("FND", "FND_NO_REGION_DATA", 
          new MessageToken[] 
          {
            new MessageToken("REGIONCODE", mRegionCode)
          },e);  
      }
    }
  }    

  MElement getJRADMElement(MDSContext ctx)
  {
    // This follows the same rules as the OAPageContext variant, but nothing is logged before the
    // OAException is thrown.
    if(null != mMElementWeakRef.get())
    {
      return (MElement)mMElementWeakRef.get();
    }
    else
    {
      if( mMutableElement != null )
      {
        return mMutableElement;
      }    
      try
      {
   
        // mJRADRegionRef is the document reference, followed by '.' and
        // the local reference when there is one
        MElement mCurrentElement = MElement.findElement( ctx, mJRADRegionRef );
        MElement retVal = mCurrentElement;

        if ("singleSelection".equals(mRegionItemStyle)) 
        {
          retVal = new MutableMElementWrapper( 
                      retVal.getNamespace( ctx ), 
                      "messageRadioButton", 
                      retVal.getDocumentReference(ctx),
                      retVal );
          mMutableElement = (MutableMElementWrapper)retVal;
        }
        else if ("multipleSelection".equals(mRegionItemStyle)) 
        {
          retVal = new MutableMElementWrapper( 
                      retVal.getNamespace( ctx ), 
                      "messageCheckBox", 
                      retVal.getDocumentReference(ctx), 
                      retVal );
          mMutableElement = (MutableMElementWrapper)retVal;
        }

        mMElementWeakRef = new WeakReference(retVal);
        
        JRAD2AKMapper.getInstance().updateMetaDataCache( ctx, retVal, this );
  
        return retVal;
      }
      catch (MetadataDefException e)
      {
        throw new OAException("FND", "FND_NO_REGION_DATA", 
          new MessageToken[] 
          {
            new MessageToken("REGIONCODE", mRegionCode)
          },e);  
      }
    }
  }
  
  void setJRADMElement(MElement mE)
  {
    // A wrapper is also held strongly, as in the constructor; any other element is only held
    // weakly.
    mMElementWeakRef = new WeakReference(mE);
    if (mE instanceof MutableMElementWrapper)
    {
      mMutableElement = (MutableMElementWrapper)mE;
    }
  }
  

  public String getID(OAPageContext pageContext)
  {
    return getJRADMElement(pageContext).getLocalRef(
                                                pageContext.getMDSContext());
  }

  void setID(OAPageContext pageContext, String id)
  {
    setAttribute(pageContext.getMDSContext(), Constants.REF_ID_ATTR, id);
  }

  /** 
   * Returns the value of the named attribute.
   * 
   * @return Object - The value for the attribute in question.
   * @param pageContext The pageContext
   * @param attributeName the string representation of the property 
   *                      to be queried for metadata.
   */
  public Object getAttribute(OAPageContext pageContext, String attributeName)
  {
    // Unlike the AttributeKey overload, this one gives the "full" keys and localName no special
    // handling; it returns the raw attribute value.
    AttributeKey attrKey = AttributeKey.getAttributeKey(attributeName);
    return getJRADMElement(pageContext).getAttributeValue(pageContext.getMDSContext(), attrKey);
  }

  /**
   * Generic method for setting the agnostic value for a 
   * component.
   *
   * @param pageContext The pageContext
   * @param attributeName the string representation for the for the attribute to be set
   * @param attribute The value to be set
  */
 
  void setAttribute(OAPageContext pageContext, 
                                   String attributeName, 
                                   Object attribute) 
  {
     // The name is turned into an AttributeKey and passed to the MDSContext overload. An attribute
     // the element already declares is therefore kept, unless this is a programmatic instance.
     AttributeKey attrKey = AttributeKey.getAttributeKey(attributeName);
     setAttribute(pageContext.getMDSContext(), attrKey, attribute);  
  }    

  static final AttributeKey FULL_DOCNAME_ATTR =
    AttributeKey.getAttributeKey("fulldocName");
    
  static final AttributeKey FULL_EXTERNALLISTOFVALUES_ATTR =
    AttributeKey.getAttributeKey("fullexternalListOfValues");

  static final AttributeKey FULL_CRITERIAITEM_ATTR =
    AttributeKey.getAttributeKey("fullcriteriaItem");

  static final AttributeKey FULL_RESULTSITEM_ATTR =
    AttributeKey.getAttributeKey("fullresultsItem");
  
  static final AttributeKey CRITERIAITEM_ATTR =
    AttributeKey.getAttributeKey("criteriaItem");

  static final AttributeKey RESULTSITEM_ATTR =
    AttributeKey.getAttributeKey("resultsItem");    
  
  static final AttributeKey LOCAL_NAME_ATTR = 
    AttributeKey.getAttributeKey("localName");
  
  public static final AttributeKey EXTERNALLISTOFVALUES_ATTR = 
    AttributeKey.getAttributeKey("externalListOfValues");    

  /** 
   * Returns the value of the given attribute. The "full" keys return
   * the document reference, or the string reference of the referenced element.
   * 
   * @return Object - The value for the attribute in question.
   * @param pageContext The pageContext
   * @param attrKey the attribute key to be queried for metadata.
   */  
  public Object getAttribute(OAPageContext pageContext, AttributeKey attrKey)
  {
    AttributeKey provider = null;
    
    // The "full" keys and localName are compared by reference, so callers must pass these exact
    // static instances.
    if( FULL_DOCNAME_ATTR == attrKey )
    {
      return getJRADMElement(pageContext).getDocumentReference(pageContext.getMDSContext());  
    }
    else if( attrKey == LOCAL_NAME_ATTR )
    {
      return getJRADMElement(pageContext).getLocalName(pageContext.getMDSContext());
    }
    else if( FULL_EXTERNALLISTOFVALUES_ATTR == attrKey )
    {
      provider = EXTERNALLISTOFVALUES_ATTR;
    }
    else if( FULL_CRITERIAITEM_ATTR == attrKey )
    {
      provider = CRITERIAITEM_ATTR;
    }
    else if( FULL_RESULTSITEM_ATTR == attrKey )
    {
      provider = RESULTSITEM_ATTR;
    }
    
    // For the "full" keys, the attribute holds an element. Its full string reference is returned,
    // or null when the attribute is unset.
    if( provider != null )
    {
      MElement me = 
        (MElement)getJRADMElement(pageContext).getAttributeValue(pageContext.getMDSContext(), provider );
      if( me == null )
        return null;
      
      return OAFwkUtils.getStringReference( pageContext.getMDSContext(), me );
    }
    
    return getJRADMElement(pageContext).getAttributeValue(pageContext.getMDSContext(), attrKey);
  }

  /**
   * Set the given attribute's value to the given value
   *
   * @param pageContext The pageContext
   * @param attrKey The attrKey
   * @param value The value
  */  
  void setAttribute(OAPageContext pageContext, AttributeKey attrKey,
                    Object value)
  {
    // This overload writes straight to the element. It skips the programmatic check and the
    // already-declared check of setAttribute(MDSContext, AttributeKey, Object), so it can
    // overwrite a declared value.
    getJRADMElement(pageContext).setAttributeValue(pageContext.getMDSContext(), attrKey, value);
  }  

  /*
   * Returns the local name of the element, or "" if it has none
   */ 
 private String getJRADStyle(OAPageContext pageContext)
  {
      // A missing local name is reported as "", so equals checks against it never throw.
      String type = getJRADMElement(pageContext).getLocalName(pageContext.getMDSContext());
      if (type != null)
        return type;
      else
        return "";
  }

  /**
   * Retrieves the fully qualifed region code for the referenced sub region.
   *
   * @return The region name fully qualifed path
   */
  public String getJRADNestedRegionCode(OAPageContext pageContext)
  {
    // The full string reference is cached after the first non-null read. getNestedRegionCode and
    // getRegionApplicationId both use it.
    if (mNestedRegionCode != null)
      return mNestedRegionCode;

    mNestedRegionCode = 
      OAFwkUtils.getStringReference( pageContext.getMDSContext(), 
                                     getJRADMElement(pageContext) );   
    return mNestedRegionCode;
  }

  /**
  * Store the RegionMetaData if this REgion is a sub nested region
  * @param WebBeanMetaData the pointer to the a OAWebBeanMetaData if this
  * is is a layout nested region
  */
  void setRegionMData(JRADWebBeanMetaData regionMData)
  {
    mRegionMData = regionMData;
  }

  /**
  * Return the nested region MetaData, or this if there is none
  */ 
  public OAWebBeanMetaData getRegionMData()
  {
    // Callers for NESTED_REGION styles get this object back when no nested region has been set.
    if (mRegionMData == null)
      return this;
    else
      return mRegionMData;
  }

  /**
   * This looks up up the super region's webBeans array instance
   *
   * @return The webBeansMetaData[] for the super rule instance
   */
  OAWebBeanMetaData[] getBaseChildrenMetaData(
    OAPageContext pageContext)
  {
    // If the extended element has no cached metadata, this falls back to this object's own
    // children.
    OAWebBeanMetaData regionMData = 
      getExtendedRegionMData(pageContext.getMDSContext());
    if ( regionMData != null ) 
    {
       return regionMData.getWebBeanChildrenMetaData(pageContext);
    }
    else    
      return mWebBeanChildrenMetaData;
  }

  /**
  *  This looks up the cached metadata of the extended element
  */
  OAWebBeanMetaData getExtendedRegionMData(MDSContext  mds )
  { 
    // The lookup is keyed on mExtendedMElem, which is set through setExtendedMElement. If nothing
    // is cached for that element, the result is null.
    return JRAD2AKMapper.getInstance().getCachedMetaData(mds, mExtendedMElem);
  }

  /**
  *  Store the mElement instance for information on the extendedRef
  */
  void setExtendedMElement(MElement mE)
  {
    mExtendedMElem = mE;
  }    

  /**
    * Return a new programmatic instance of the JRADWebBeanMetaData that
    * wraps the same underlying MElement in a MutableMElementWrapper.
    * @param context page context
    * @return a new castable clone of 'this'
    */
  public JRADWebBeanMetaData getNewInstance( OAPageContext context )
  {
    // The clone gets its own wrapper around the same element, so changes made through it go to the
    // wrapper.
    MElement me = getJRADMElement( context );
    MDSContext mds = context.getMDSContext( );
    
    MutableMElementWrapper mew = 
      new MutableMElementWrapper( me.getNamespace( mds ), 
                                  me.getLocalName( mds ), 
                                  me.getDocumentReference( mds ), 
                                  me );

    JRADWebBeanMetaData newJMD = (JRADWebBeanMetaData)super.clone();

    // Marking the clone programmatic makes setAttribute on it always write, even over declared
    // values.
    newJMD.setProgrammaticInstance( true );

    newJMD.mMElementWeakRef = new WeakReference(mew);
    // The wrapper is also held strongly, so getJRADMElement keeps returning it after the weak
    // reference is cleared.
    newJMD.mMutableElement = (MutableMElementWrapper)mew;

    return newJMD;
  }
 
  /**
   * Always returns null.
   */
  private String getDBResourceText(OAPageContext pageContext,
                                   String propertiesFile, 
                                   String labelCode)
  {
    return null;
  }

  /**
   * Return whether wrapping is enabled
   *
   * @return wrap enabled if true
   */

  public boolean isWrapEnabled(
    OAPageContext pageContext)
  {
    // CELL_NO_WRAP_FORMAT is negated. When it is unset, wrapping is on, except for
    // DESCRIPTIVE_FLEX.
    Boolean valueOfCellNoWrapFormat = 
       (Boolean)getJRADMElement(pageContext).getAttributeValue(
          pageContext.getMDSContext(), CELL_NO_WRAP_FORMAT_ATTR);
    if (valueOfCellNoWrapFormat != null)
    {
      return !valueOfCellNoWrapFormat.booleanValue();
    }
    else
    {
      // Need to set this to false for descriptive flexs
      if ("DESCRIPTIVE_FLEX".equals(getStyle(pageContext)))
      {
        return false;
      }
      else
      {
        return true;
      } 
    }
  }

  
  // Generic Attribute Methods

  /**
    * Returns the render style of this component 
    * @param OAPageContext
    * @return String 
    */
  public String getRenderStyle(OAPageContext pageContext)
  {
    return (String) getAttribute(pageContext, RENDER_STYLE_ATTR);
  }
  
  /**
    * Sets the render Style of this
    * Component.
    * @param OAPageContext the active pageContext object
    * @param String 
    */
  void setRenderStyle(OAPageContext pageContext,
                      String renderStyle)
  {
    setAttribute(pageContext, RENDER_STYLE_ATTR, renderStyle);
  }

  public String getAggregateFunction(OAPageContext pageContext)
  {
     return (String) getAttribute(pageContext, AGGREGATE_FUNCTION_ATTR);
  }
  
  /**
    * Sets the aggregation function for this
    * Component..e.g., SUM, COUNT, N
    * @param String
    */
  void setAggregateFunction(OAPageContext pageContext, String aggregateFunc)
  {
    setAttribute(pageContext, AGGREGATE_FUNCTION_ATTR, aggregateFunc);
  }

  /**
    * Returns the  grap type for this
    * Component.
    * @param OAPageContext the active pageContext object
    * @return String 
    */
  public String getGraphType(OAPageContext pageContext)
  {
     return (String) getAttribute(pageContext, GRAPH_TYPE_ATTR);
  }
  
  /**
    * Sets the graph type for this
    * Component.
    * @param OAPageContext the active pageContext object
    * @param String   graphType
    */
  void setGraphType(OAPageContext pageContext, String graphType)
  {
    setAttribute(pageContext, GRAPH_TYPE_ATTR, graphType);
  }

  /**
    * Returns the  grap title for this webBean
    * Component.
    * @param OAPageContext pageContext  - active pageContext
    * @return String   - the graphTitle of this webBean
    */
  public String getGraphTitle(OAPageContext pageContext)
  {
     return (String) getAttribute(pageContext, TITLE_ATTR);
  }
  
  /**
    * Sets the  graph title for this
    * Component.
    * @param OAPageContext pageContext - active pageContext
    * @param String  graphTitle the title for this for this webBean object
    */
  void setGraphTitle(OAPageContext pageContext, String graphTitle)
  {
    setAttribute(pageContext, TITLE_ATTR, graphTitle);
  }
  
  /**
    * Returns the  y axis label for this graph
    * Component.
    * @param OAPageContext pageContext - active pageContext
    * @return String  - the  y axis label for this graph
    */
  public String getYAxisLabel(OAPageContext pageContext)
  {
     return (String) getAttribute(pageContext, Y_AXIS_LABEL_ATTR);
  }
  
  /**
    * Sets the  y axis label for this graph
    * Component.
    * @param OAPageContext pageContext - active pageContext
    * @param String  yAxisLabel - y axis label for this graph
    */
  void setYAxisLabel(OAPageContext pageContext, String yAxisLabel)
  {
    setAttribute(pageContext, Y_AXIS_LABEL_ATTR, yAxisLabel);
  }
  
  /**
    * Returns the size to render as  for this graph
    * @param OAPageContext pageContext - active pageContext
    * @return String   graph size 
    */
  public String getGraphSize(OAPageContext pageContext)
  {
     return (String) getAttribute(pageContext, SIZE_ATTR);
  }
  
  /**
    * Set the size to render as  for this graph
    * @param OAPageContext pageContext - active pageContext
    * @param String  graphSize - size of this graph
    */
  void setGraphSize(OAPageContext pageContext, String graphSize)
  {
    setAttribute(pageContext, SIZE_ATTR, graphSize);
  }
    
 /**
    * Returns the graphDataStyle to render as  for this graph
    * @param OAPageContext pageContext - active pageContext
    * @return String  graphDataStyle of this
    */
  public String getGraphDataStyle(OAPageContext pageContext)
  {
     return (String) getAttribute(pageContext, GRAPH_AS_ATTR);
  }
  
  /**
    * Sets the graphDataStyle to render as  for this graph
    * @param OAPageContext pageContext - active pageContext
    * @param String  barChart
    */
  void setGraphDataStyle(OAPageContext pageContext, String barChart)
  {
    setAttribute(pageContext, GRAPH_AS_ATTR, barChart);
  }  
  
  /**
  * Always true for this class.
  */
  boolean isJRADInstance()
  {
    return true;
  }   

  void setProgrammaticInstance( boolean mIsProgrammaticInstance )
  {
    this.mIsProgrammaticInstance = mIsProgrammaticInstance;
  }

  /** 
  * Transform the given UINodeName and return the transformed node name. 
  * Everything from a "____" separator on is dropped, each remaining "___"
  * separator is replaced by a space and the result is trimmed. E.g.
  * A___B becomes "A B" 
  * A4____ becomes A4
  * A5____AA becomes A5
  *
  * @param UINodeName   The UINodeName to be transformed
  * @return String transformed UINodeName 
  **/
  public static String transformId(String UINodeName)
  {
    // Worked examples: "Emp___Name" has "___" at 3 and no "____", so one pass of replace gives
    // "Emp Name". "A4____" has "___" at 2, is cut at the "____" to "A4", and then holds no "___",
    // so "A4" is returned. "A5____AA" is cut the same way to "A5". A null name gives null.
    if (UINodeName == null)
    {
      return null;
    }

    int    nIndex;

    nIndex = UINodeName.indexOf(underScore3);

    // A name with no "___" is returned exactly as given, not even trimmed. Any name holding "____"
    // also holds "___", so it never leaves here.
    if (nIndex == -1) return UINodeName;

    String tempNodeName = UINodeName;

    // drop everything from ____ on
    if (tempNodeName.indexOf(underScore4) != -1)
    {
      // Everything from the first "____" on is dropped before any "___" becomes a space. nIndex is
      // then looked up again in the shortened name, and is -1 when no "___" is left.
      tempNodeName = new String(tempNodeName.substring(0, tempNodeName.indexOf(underScore4)));
      nIndex = -1;
      nIndex = tempNodeName.indexOf(underScore3);
    }

    // Each pass turns the leftmost "___" into a single space, so the name shrinks by 2 characters
    // per pass. "A___B___C" takes two passes: "A B___C", then "A B C".
    while (nIndex != -1 && nIndex <=  tempNodeName.length())
    {
        tempNodeName = replace(nIndex, nIndex+3, tempNodeName, ' ');

      nIndex = tempNodeName.indexOf(underScore3);
    }
    return tempNodeName;
  }

  /**
   * Replace the characters from start to ending with a single character,
   * blank the last two positions and trim the result
   * @param start   start position
   * @param ending  end position
   * @param base    the base string
   * @param repC    the replacement character
   * @return String - The base string with the new replacement
   */
  private static String replace(int     start,
                                int    ending,
                                String   base,
                                char    repC)

  {
    // This helper only works when ending - start is 3, which is what transformId passes. It
    // removes exactly two characters and blanks the last two slots. Example for base "A___B",
    // start 1, ending 4: the array is A,_,_,_,B. The tail "B" is copied to index 2, index 1
    // becomes ' ', and indexes 3 and 4 are blanked. That gives "A B  ", which trims to "A B".
    int charLength = base.length();

    char arrayBase[] = 
      new char[charLength];

    int endPortion;
    if (ending > charLength) endPortion = charLength;
    else endPortion = ending;

    base.getChars(0, charLength, arrayBase, 0);

    // Shift the tail to start + 1
    System.arraycopy(arrayBase, endPortion, arrayBase, start+1 , charLength - endPortion);

    // After the tail has moved two places left, the last two array slots still hold copies of old
    // characters. They are set to spaces so that trim removes them.
    arrayBase[start] = repC;

    // Clear the two characters left over at the end and trim them
    arrayBase[charLength-1] = ' ';
    arrayBase[charLength-2] = ' ';    

    // trim also strips spaces made at either end. "___X" becomes " X  " and then "X", so a leading
    // or trailing "___" disappears instead of becoming a space.
    String returnString = (new String(arrayBase)).trim();      

    return returnString;
  }  

  void setRegionItemStyle(String style)
  {
    mRegionItemStyle = style;
  }
  
  String getMRegionItemStyle()
  {
    return mRegionItemStyle;
  }

  /**
   * Get the document reference of the element the given element
   * inherits from, or of the element itself.
   *
   * @param ctx MDS context
   * @param mExtendedRegionElement the element
   * @return String the docRef value for this MElement instance in MDS
   */  
  private String getExtendedMElementDocName(
    MDSContext ctx, 
    MElement mExtendedRegionElement)
  { 
    // The document reference of the element this one inherits from, or of the element itself when
    // it inherits from nothing.
    MElement inheritingFromElement = 
      OAFwkUtils.getInheritingFromElement(
                                         ctx,  
                                         mExtendedRegionElement); 

    if (inheritingFromElement != null)
    {
      return inheritingFromElement.getDocumentReference(ctx);
    }
    else
    { 
      return mExtendedRegionElement.getDocumentReference(ctx);
    }    
  }
    
  /**************************************************************************
  * Returns the DATE_FORMAT to render for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @return String  DATE_FORMAT of this
  **************************************************************************/
  public String getDateFormat(OAPageContext pageContext) 
  {    
    return (String) getAttribute(pageContext, GANTT_DATE_FORMAT);
  }
  
  /*************************************************************************
  * Sets the DATE_FORMAT to render for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @param String  userString
  *************************************************************************/
  void setDateFormat(OAPageContext pageContext, String userString) 
  { 
    setAttribute(pageContext, GANTT_DATE_FORMAT, userString);
  } 
  
   
 /**************************************************************************
  * Returns the MAJOR_SCALE for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @return String  MAJOR SCALE of this
  **************************************************************************/
  public String getMajorScale(OAPageContext pageContext) 
  {    
    return (String) getAttribute(pageContext, GANTT_MAJOR_SCALE);
  }
  
  /*******************************************************************************
  * Sets the MAJOR_SCALE for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @param String  userString
  ********************************************************************************/
  void setMajorScale(OAPageContext pageContext, String userString) 
  { 
    setAttribute(pageContext, GANTT_MAJOR_SCALE, userString);
  }

  /**************************************************************************
  * Returns the MINOR_SCALE for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @return String  MINOR SCALE of this
  **************************************************************************/
  public String getMinorScale(OAPageContext pageContext) 
  {    
    return (String) getAttribute(pageContext, GANTT_MINOR_SCALE);
  }
  
  /*******************************************************************************
  * Sets the MINOR_SCALE for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @param String  userString
  ********************************************************************************/
  void setMinorScale(OAPageContext pageContext, String userString) 
  { 
    setAttribute(pageContext, GANTT_MINOR_SCALE, userString);
  }


  /**************************************************************************
  * Returns the START_TIME viewAttr for this Gantt
  * @param OAPageContext pageContext - active pageContext
  * @return String  START_TIME of this
  **************************************************************************/
  public String getStartTimeViewAttr(OAPageContext pageContext)
  {    
    return (String) getAttribute(pageContext, GANTT_START_TIME_VIEW_ATTR);
  }

  /**************************************************************************
  * Set the START_TIME viewAttr for this Gantt
  * @param OAPageContext pageContext - active pageContext
  * @param String  startTime
  *************************************************************************/
  void setStartTimeViewAttr(
          OAPageContext pageContext, String startTimeStr)
  { 
    setAttribute(pageContext, GANTT_START_TIME_VIEW_ATTR, startTimeStr);
  } 
  

  /**************************************************************************
  * Returns the END_TIME viewAttr for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @return String  END_TIME of this
  **************************************************************************/
  public String getEndTimeViewAttr(OAPageContext pageContext)
  {    
    return (String) getAttribute(pageContext, GANTT_END_TIME_VIEW_ATTR);
  }

  /**************************************************************************
  * Set the END_TIME viewAttr for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @param String  endTime
  *************************************************************************/
  void setEndTimeViewAttr(
          OAPageContext pageContext, String endTimeStr)
  { 
    setAttribute(pageContext, GANTT_END_TIME_VIEW_ATTR, endTimeStr);
  } 
  
  /**************************************************************************
  * Returns the AUTO SCALE for this Gantt
  * @param OAPageContext pageContext - active pageContext
  * @return boolean  AUTO_SCALE of this, true if unset
  **************************************************************************/
  public boolean isAutoScale(OAPageContext pageContext) 
  { 
    // An unset auto scale flag means true; the current date and tooltip flags below follow the
    // same rule.
    Boolean b = (Boolean)getJRADMElement(pageContext).getAttributeValue(
          pageContext.getMDSContext(), 
          GANTT_AUTO_SCALE);


    return (b == null) ? true : b.booleanValue();    
  }

  /**************************************************************************
  * Sets the AUTO SCALE for this Gantt
  * @param OAPageContext pageContext - active pageContext
  * @param boolean  
  **************************************************************************/
  void setAutoScale(OAPageContext pageContext, boolean autoScale) 
  { 
    setAttribute(pageContext.getMDSContext(), GANTT_AUTO_SCALE,
                 BooleanUtils.getBoolean(autoScale));                                                                                 
  } 

  /**************************************************************************
  * Returns the SHOW CURRENT DATE for this Gantt
  * @param OAPageContext pageContext - active pageContext
  * @return boolean  SHOW CURRENT DATE of this, true if unset
  **************************************************************************/
  public boolean isShowCurrentDate(OAPageContext pageContext) 
  {
     Boolean b = (Boolean)getJRADMElement(pageContext).getAttributeValue(
          pageContext.getMDSContext(), 
          GANTT_SHOW_CURRENT_DATE);

    return (b == null) ? true : b.booleanValue();
  }
  
  /**************************************************************************
  * Sets the SHOW CURRENT 
  * DATE for this Gantt
  * @param OAPageContext pageContext - active pageContext
  * @param boolean  
  **************************************************************************/
  void setShowCurrentDate(OAPageContext pageContext, boolean showCurrentDate) 
  { 
    setAttribute(pageContext.getMDSContext(), GANTT_SHOW_CURRENT_DATE,
                       BooleanUtils.getBoolean(showCurrentDate));                                                                                 
  } 

  /**************************************************************************
  * Returns the SHOW TOOLTIP for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @return boolean  SHOW TOOLTIP of this, true if unset
  **************************************************************************/
  public boolean isShowTooltip(OAPageContext pageContext) 
  {    
    Boolean b = (Boolean)getJRADMElement(pageContext).getAttributeValue(
          pageContext.getMDSContext(), 
          GANTT_SHOW_TOOLTIP);
    
    return (b == null) ? true : b.booleanValue();     
  }
  
  /**************************************************************************
  * Sets the SHOW TOOLTIP for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @param boolean  
  **************************************************************************/
  void setShowTooltip(OAPageContext pageContext, boolean userString) 
  { 
    setAttribute(pageContext.getMDSContext(), GANTT_SHOW_TOOLTIP,
                                            BooleanUtils.getBoolean(userString));                                                                                 
  } 


  /**************************************************************************
  * Returns the BAR_TYPE_VIEW_ATTR for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @return String  BAR_TYPE_VIEW_ATTR of this
  **************************************************************************/
  public String getBarTypeViewAttr(OAPageContext pageContext) 
  {    
    return (String) getAttribute(pageContext, GANTT_BAR_TYPE_VIEW_ATTR);
  }  
   
  /**************************************************************************
  * Sets the BAR_TYPE_VIEW_ATTR for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @param String  userString
  **************************************************************************/
  void setBarTypeViewAttr(OAPageContext pageContext, 
                                                          String userString) 
  { 
      setAttribute(pageContext, GANTT_BAR_TYPE_VIEW_ATTR, userString);
  } 


  /**************************************************************************
  * Returns the LEFT_TEXT_VIEW_ATTR for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @return String  LEFT_TEXT_VIEW_ATTR of this
  **************************************************************************/
  public String getLeftTextViewAttr(OAPageContext pageContext) 
  {    
    return (String) getAttribute(pageContext, GANTT_LEFT_TEXT_VIEW_ATTR);
  }
  
  /**************************************************************************
  * Sets the LEFT_TEXT_VIEW_ATTR for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @param String  userString
  **************************************************************************/
  void setLeftTextViewAttr(OAPageContext pageContext, String userString) 
  { 
    setAttribute(pageContext, GANTT_LEFT_TEXT_VIEW_ATTR, userString);
  } 
 
  /**************************************************************************
  * Returns the RIGHT_TEXT_VIEW_ATTR for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @return String  RIGHT_TEXT_VIEW of this
  **************************************************************************/
  public String getRightTextViewAttr(OAPageContext pageContext) 
  {    
    return (String) getAttribute(pageContext, GANTT_RIGHT_TEXT_VIEW_ATTR);
  }
  
  /**************************************************************************
  * Sets the RIGHT_TEXT_VIEW_ATTR for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @param String  userString
  **************************************************************************/
  void setRightTextViewAttr(OAPageContext pageContext, String userString) 
  { 
    setAttribute(pageContext, GANTT_RIGHT_TEXT_VIEW_ATTR, userString);
  }
 

  /**************************************************************************
  * Returns the BAR_START_DATE_VIEW_ATTR for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @return String  BAR_START_DATE_VIEW_ATTR of this
  **************************************************************************/
  public String getBarStartDateViewAttr(OAPageContext pageContext) 
  {    
    return (String) getAttribute(pageContext, GANTT_BAR_START_VIEW_ATTR);
  }
  
  /**************************************************************************
  * Sets the BAR_START_DATE_VIEW_ATTR for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @param String  userString
  **************************************************************************/
  void setBarStartDateViewAttr(OAPageContext pageContext, String userString) 
  { 
    setAttribute(pageContext, GANTT_BAR_START_VIEW_ATTR, userString);
  } 
  
 /**************************************************************************
  * Returns the BAR_FINISH_DATE_VIEW_ATTR for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @return String  BAR_FINISH_DATE_VIEW_ATTR of this
  **************************************************************************/
  public String getBarFinishDateViewAttr(OAPageContext pageContext)
  {    
    return (String) getAttribute(pageContext, GANTT_BAR_FINISH_VIEW_ATTR);
  }
  
  /**************************************************************************
  * Sets the BAR_FINISH_DATE_VIEW_ATTR for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @param String  userString
  **************************************************************************/
  void setBarFinishDateViewAttr(OAPageContext pageContext, String userString) 
  { 
    setAttribute(pageContext, GANTT_BAR_FINISH_VIEW_ATTR, userString);
  }
  
  /**************************************************************************
  * Returns the COMPLETE_THROUGH_VIEW_ATTR for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @return String  COMPLETE_THROUGH_VIEW_ATTR of this
  **************************************************************************/
  public String getCompletedThroughViewAttr(OAPageContext pageContext) 
  {    
    return (String) getAttribute(pageContext, GANTT_COMPLETE_THROUGH_VIEW_ATTR);
  }
  
  /**************************************************************************
  * Sets the COMPLETE_THROUGH_VIEW_ATTR for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @param String  userString
  **************************************************************************/
  void setCompletedThroughViewAttr(
                                              OAPageContext pageContext, 
                                              String userString) 
  { 
    setAttribute(pageContext, GANTT_COMPLETE_THROUGH_VIEW_ATTR, 
                                            userString);
  }

    
  /**************************************************************************
  * Returns the PERCENT_COMPLETE_VIEW_ATTR for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @return String  PERCENT_COMPLETE_VIEW_ATTR of this
  **************************************************************************/
  public String getPercentCompleteViewAttr(OAPageContext pageContext) 
  {    
    return (String) getAttribute(pageContext,
                                                GANTT_PERCENT_COMPLETE_VIEW_ATTR);
  }
  
  /**************************************************************************
  * Sets the PERCENT_COMPLETE_VIEW_ATTR for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @param String  userString
  **************************************************************************/
  void setPercentCompleteViewAttr(
                                         OAPageContext pageContext, 
                                         String userString) 
  { 
    setAttribute(pageContext, GANTT_PERCENT_COMPLETE_VIEW_ATTR, 
                                            userString);
  }


  /**************************************************************************
  * Returns the ACTUAL_START_VIEW_ATTR for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @return String  ACTUAL_START_VIEW_ATTR of this
  **************************************************************************/
  public String getActualStartViewAttr(OAPageContext pageContext) 
  {    
    return (String) getAttribute(pageContext,
                                                GANTT_ACTUAL_START_VIEW_ATTR);
  }
  
  /**************************************************************************
  * Sets the ACTUAL_START_VIEW_ATTR for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @param String  userString
  **************************************************************************/
  void setActualStartViewAttr(
                                         OAPageContext pageContext, 
                                         String userString) 
  { 
    setAttribute(pageContext, GANTT_ACTUAL_START_VIEW_ATTR, 
                                            userString);
  }
  

  /**************************************************************************
  * Returns the ACTUAL_FINISH_VIEW_ATTR for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @return String  ACTUAL_FINISH_VIEW_ATTR of this
  **************************************************************************/
  public String getActualFinishViewAttr(OAPageContext pageContext) 
  {    
    return (String) getAttribute(pageContext,
                                                GANTT_ACTUAL_FINISH_VIEW_ATTR);
  }
  
  /**************************************************************************
  * Sets the ACTUAL_FINISH_VIEW_ATTR for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @param String  userString
  **************************************************************************/
  void setActualFinishViewAttr(
                                         OAPageContext pageContext, 
                                         String userString) 
  { 
    setAttribute(pageContext, GANTT_ACTUAL_FINISH_VIEW_ATTR, 
                                            userString);
  }

  /**************************************************************************
  * Returns the BASELINE_START_VIEW_ATTR for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @return String  BASELINE_START_VIEW_ATTR of this
  **************************************************************************/
  public String getBaseStartViewAttr(OAPageContext pageContext) 
  {    
    return (String) getAttribute(pageContext,
                                                GANTT_BASELINE_START_VIEW_ATTR);
  }
  
  /**************************************************************************
  * Sets the BASELINE_START_VIEW_ATTR for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @param String  userString
  **************************************************************************/
  void setBaseStartViewAttr(
                                         OAPageContext pageContext, 
                                         String userString) 
  { 
    setAttribute(pageContext, GANTT_BASELINE_START_VIEW_ATTR, 
                                            userString);
  }
  
  /**************************************************************************
  * Returns the BASELINE_FINISH_VIEW_ATTR for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @return String  BASELINE_FINISH_VIEW_ATTR of this
  **************************************************************************/
  public String getBaseFinishViewAttr(OAPageContext pageContext) 
  {    
    return (String) getAttribute(pageContext,
                                                GANTT_BASELINE_FINISH_VIEW_ATTR);
  }
  
  /**************************************************************************
  * Sets the BASELINE_FINISH_VIEW_ATTR for this gantt
  * @param OAPageContext pageContext - active pageContext
  * @param String  userString
  **************************************************************************/
  void setBaseFinishViewAttr(
                                         OAPageContext pageContext, 
                                         String userString) 
  { 
    setAttribute(pageContext, GANTT_BASELINE_FINISH_VIEW_ATTR, 
                                            userString);
  }
  
  /**
  * @param OAPageContext pageContext - 
  * @return boolean. true if searchRegion is rendered otherwise false
  */
  public boolean isSearchRegionDisplayed(OAPageContext pageContext)
  { 
    Boolean b = (Boolean)getJRADMElement(pageContext).getAttributeValue(
          pageContext.getMDSContext(), SEARCH_REGION_RENDERED);
    // An unset flag means the search region is rendered.
    return (b == null) ? true : b.booleanValue();
  }

  /**
  * Sets whether the searchRegion is rendered
  * @param PageContext - an active page context for Query
  */
  void setSearchRegionDisplayed(OAPageContext pageContext, 
                                boolean searchDisplayed) 
  { 
    setAttribute(pageContext.getMDSContext(), SEARCH_REGION_RENDERED, 
                              BooleanUtils.getBoolean(searchDisplayed));
  }


  /**
  * Set the attribute's value. Programmatic instances always set it;
  * otherwise it is only set when the element does not already
  * declare the attribute.
  */
  final void setAttribute(
    MDSContext context,
    AttributeKey attrKey,
    Object attributeValue) 
  {
      // Writes go through this overload from every setter that passes an MDSContext, and also from
      // the String-key setAttribute.
      context.getMetadataManager();
      boolean needsToSet = true;

      // Programmatic instances, made by getNewInstance, always write to their own wrapper element,
      // even when the attribute is already declared.
      if (mIsProgrammaticInstance)
      {
        getJRADMElement(context).setAttributeValue(
                                                   context,
                                                   attrKey,
                                                   attributeValue);
        
        return;
      }

      // For all other instances the value is written only when the attribute list for this
      // element, as returned with false, does not already contain the key. A value declared in the
      // metadata is therefore left unchanged. Keys are compared by reference with ==, not equals.
      Enumeration e = getJRADMElement(context).getAttributeList(context, false);
      while (e !=null && e.hasMoreElements())
      {
        Object attrKey2 = e.nextElement();
        if (attrKey2 == attrKey)
        {
            needsToSet = false;
            break;
        }
      }

      if (needsToSet)
      {
        // The write holds the lock of this metadata object. That only orders writes made through
        // this method on this instance; the AttributeKey overload of setAttribute writes without
        // it.
        synchronized (this)
        {      
              getJRADMElement(context).setAttributeValue(
                context,
                attrKey,
                attributeValue);
        }
      }
  }
}
