/*
 * Builds form element web beans from metadata, reads their posted request values, and produces the
 * client-side script that launches a list of values (LOV). setMetaDataProperties and initialize
 * copy read-only, disabled, placeholder, default value and an onChange bound value onto the bean.
 * On submit, processFormDataAfterController finds the request parameter (getParameterName, then
 * getParameterValue) and passes the posted text to setValue. setLovRegionInternal stores the LOV
 * region and its relation dictionaries as bean attributes, and getLovURL, getLovURLBV and
 * getLovURLOld later read them to build the launch call. While doing so they register helper
 * JavaScript functions on the page context and mark fields in the page's lovOnChangeBeans table.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Date;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.OAFwkUtils;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAEntityException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OAViewObjectException;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanCheckBox;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.form.OAChoiceBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.FormElementBean;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.bind.ConcatBoundValue;
import oracle.cabo.ui.data.bind.FixedBoundValue;
import oracle.jbo.Row;

/**
 * Subclasses supply createWebBean. Several methods here cast the bean to OAWebBeanFormElement, so
 * they expect form element beans.
 */
abstract class OAWebBeanFormElementHelper extends OAWebBeanDataAttributeHelper
{
  /**
   * Version header string. It is registered with VersionInfo under this package when the class
   * initializes.
   */
  public static final String RCS_ID =
    "$Header: OAWebBeanFormElementHelper.java 120.19.12020000.9 2019/01/31 17:50:34 builder ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Subclasses create the concrete bean. setMetaDataProperties and initialize then configure it.
   */
  abstract protected OAWebBean
  createWebBean(OAPageContext pageContext, OAWebBeanMetaData metadata,
                String name);

  /**
    * Set the properties from Meta Data
    */
  protected void setMetaDataProperties(OAPageContext pageContext, 
                                       OAWebBean webBean,
                                       OAWebBeanMetaData metadata,
                                       String name)
  {
    // The inherited data attribute properties are applied first, so the form-specific settings
    // below can build on them.
    super.setMetaDataProperties(pageContext, webBean, metadata, name);
    
    // Precondition: the bean must be a form element, or this cast throws ClassCastException.
    OAWebBeanFormElement formElement = (OAWebBeanFormElement)webBean;

    // Setting UINodeName as NAME_ATTR on the OA bean.
    formElement.setName(formElement.getUINodeName());
    
    // JRAD metadata supplies read-only, disabled, placeholder and default value directly. Other
    // metadata only contributes its updateable flag.
    if(metadata.isJRADInstance())
    {
            
      // READ ONLY ATTRIBUTE (JRAD attribute)
      Object readOnlyAttr = metadata.getAttribute(pageContext, READ_ONLY_ATTR);

      // The metadata value may be a literal or an expression. handleExpression resolves it against
      // the page and bean to a Boolean before it is stored.
      formElement.setAttributeValue(READ_ONLY_ATTR, 
        OAExpressionUtils.handleExpression(pageContext, webBean, readOnlyAttr, 
                                           READ_ONLY_ATTR, Boolean.class));

      // Disabled is resolved the same way as read-only, also as a Boolean.
      Object disabledAttr    = metadata.getAttribute(pageContext, DISABLED_ATTR);

      // DISABLED ATTRIBUTE (JRAD attribute)
      formElement.setAttributeValue(DISABLED_ATTR, 
         OAExpressionUtils.handleExpression(pageContext, webBean, disabledAttr, 
                                            DISABLED_ATTR, Boolean.class));
      
      
       // Set the 'placeholder' attribute jrad
      Object placeholderAtr = metadata.getAttribute(pageContext, PLACEHOLDER_ATTR); 
      // Only a present placeholder is copied, so an existing placeholder on the bean is not
      // cleared when the metadata has none.
      if(placeholderAtr != null)
       {
         formElement.setAttributeValue(PLACEHOLDER_ATTR, placeholderAtr);
       }

      //get default value from jrad if there is no view usage or view attribute
      if(metadata.getViewUsageName(pageContext) == null &&
         metadata.getViewAttributeName(pageContext) == null)
      { 
        // The default value is used only for beans bound to neither a view usage nor a view
        // attribute, because bound beans take their value from the view row.
        String defaultValue = metadata.getDefaultValue(pageContext);     
        Object value = formElement.getValue(pageContext);

        // A value already on the bean wins, so the default only fills an empty bean.
        if(defaultValue != null && value == null) // set only if not already set
        {
          //If it's a DATE type: transform the canonical date to the end user's format.
          if ("DATE".equals(getDataType(pageContext, formElement)))
          {
            // Default dates are stored in canonical form. They are parsed to a Date and then
            // formatted in the user's date format, so the field shows the date as the user expects
            // to type it.
            Date date = OANLSServices.canonicalToDate(defaultValue);
            defaultValue = pageContext.getOANLSServices().dateToString(date);
          }
          
          formElement.setValue(pageContext, defaultValue); 
        }
      }
      
    }
    else 
    {
        // Without JRAD metadata, the bean is forced read-only only when the item is not
        // updateable. An updateable item keeps whatever READ_ONLY_ATTR it already had.
        if(!metadata.isUpdateable(pageContext))
        {
            formElement.setAttributeValue(READ_ONLY_ATTR, 
                                   BooleanUtils.getBoolean(true)); 
        }
      
    }    
  }
  
  /**
   * Sets the onChange handler.
   */
  public void initialize(OAWebBean webBean, String name)
  {
    // Runs the inherited initialization first, then installs the onChange handler.
    super.initialize(webBean, name);
    OAWebBeanFormElement formElement = (OAWebBeanFormElement)(webBean);
                                      
    // ONCHANGE ATTRIBUTE 
    OADataBoundValueOnChange onChangeValue = new OADataBoundValueOnChange(formElement);
    // The onChange attribute holds a bound value built around the form element, so the handler
    // text is produced when the bean renders rather than fixed now.
    formElement.setAttributeValue(ON_CHANGE_ATTR, onChangeValue);
  }

    
  /**
   * Returns the posted string for the bean, or null. The lookup scope depends on where the bean
   * sits: plain request parameters, per-row parameters of the enclosing table, or per-row
   * parameters keyed by an HGrid ID. When the value itself is missing, the hidden "_hdfp"
   * companion field is consulted.
   */
  protected String getParameterValue(OAPageContext pageContext, OAWebBean webBean) 
  {
    // Now get the request value
    OAWebBeanFormElement formElement = (OAWebBeanFormElement)webBean;

    String value = null;
    String hdfpValue = null;
    
    //Get the parameter name
    String name  = getParameterName(pageContext, webBean); 

    // With no parameter name, nothing is looked up and the method returns null.
    if (name != null)
    {
      UINode table = null;
      OAWebBean tableActions = null;
      OAWebBean qbeFields = null;
      boolean inTableAction = false;
      boolean inQBE = false;

      // WebBeans that sit in the table's tableActions or QBE_FIELDS children
      // are stored in the request directly (not per row).
      table = OAWebBeanUtils.findParentByType(formElement, null, OAWebBeanBaseTable.class);
      // Inside a table, beans under the tableActions or QBE_FIELDS named children are not per row.
      // They are searched recursively by parameter name to decide which lookup applies.
      if (table != null) 
      {
        tableActions = 
          (OAWebBean)table.getNamedChild(pageContext.getRenderingContext(),
                                         "tableActions");
        if (tableActions != null) 
          inTableAction = (tableActions.findChildRecursive(name) != null);
        else 
          inTableAction = false;

        qbeFields = (OAWebBean)table.getNamedChild(pageContext.getRenderingContext(),
                                                   "QBE_FIELDS");
        if (qbeFields != null)
          inQBE = (qbeFields.findChildRecursive(name) != null);
        else
          inQBE = false;
      }
      
      // Request-level lookup is used when there is no enclosing table, or when the bean is in the
      // table's actions or query-by-example area. Otherwise the value is per row of the table.
      if ((table == null) || inTableAction || inQBE)
      {
        UINode hGrid = null;
        hGrid = OAWebBeanUtils.findParentByType(formElement, null, OAWebBeanHGrid.class);
        // Without an HGrid the parameter is read straight from the request, as for beans in
        // ordinary forms.
        if (hGrid == null) 
        { 
          // We could be in forms if we are in OAFormBeans
          value = pageContext.getParameter(name);
          if (value == null)
          {
            // The hidden companion parameter is "_hdfp" plus the name. For example, a bean named
            // "Amt" is checked under "_hdfpAmt".
            StringBuffer hdfpName = new StringBuffer("_hdfp".length() + name.length());
            hdfpName.append("_hdfp");
            hdfpName.append(name);
            hdfpValue = pageContext.getParameter(hdfpName.toString());
          }
        }
        else
        {
          // Use the HGrid ID as the table name
          String  tableName = hGrid.getID();
          // Inside an HGrid the HGrid ID acts as the table name for the per-row lookup.
          value = pageContext.getTableParameter(name, tableName);
          if (value == null)
          {
            StringBuffer hdfpName = new StringBuffer("_hdfp".length() + name.length());
            hdfpName.append("_hdfp");
            hdfpName.append(name);
            hdfpValue = pageContext.getTableParameter(hdfpName.toString(), tableName);
          }
        }
      }
      else
      {
        //use the full component name in order to work w/ nested tables
        String tableName = ((OAWebBeanBaseTable)table).getName(pageContext);
        // The table's full component name is used so that per-row parameters of nested tables
        // resolve to the right table.
        value = pageContext.getTableParameter(name, tableName);
        if (value == null)
        {
          StringBuffer hdfpName = new StringBuffer("_hdfp".length() + name.length());
          hdfpName.append("_hdfp");
          hdfpName.append(name);
          hdfpValue = pageContext.getTableParameter(hdfpName.toString(), tableName);
        }
      }
    }

    // shows a dis value only if it's available in the hdfp and not available as a value
    if (value == null && "_oa_dis".equals(hdfpValue))
    {
      // The "_oa_dis" marker is returned only when no real value was posted and the hidden field
      // carries that marker. setValue then skips it, so the bean's value is left untouched.
      value = "_oa_dis";
    }

    return value;
  }


  /**
   * Resolves the bean's NAME_ATTR to a string. While a current CVU row is set, the name gets a
   * per-row suffix.
   */
  protected String getParameterName(OAPageContext pageContext, 
                                    OAWebBean webBean) 
  {
    Object nameObject =
      ((OAWebBeanFormElement)webBean).getAttributeValue(null, NAME_ATTR);
    // A bound name is evaluated with a null rendering context, so it must not depend on one.
    if (nameObject instanceof BoundValue)
      nameObject = ((BoundValue)nameObject).getValue(null);
    String name  = (String)nameObject;
    
    // A "currentCVURowIndex" parameter object marks that a CVU row is being processed. It switches
    // on the suffixed naming below.
    Integer cvuCurrRowIndex = 
      (Integer)pageContext.getParameterObject("currentCVURowIndex");
    if (cvuCurrRowIndex != null)
    {
      String webBeanName = name;
      String webBeanIndex = pageContext.getParameter(webBeanName + "_cvu_index");
      // When the counter parameter is absent, this bean is taken as the first occurrence, index 0.
      if (webBeanIndex == null)
        webBeanIndex = "0";
    
      // Clears the "_pk" and "_index" transient values for the base name before the suffixed name
      // is built.
      pageContext.putTransactionTransientValue(name + "_pk", null);
      pageContext.putTransactionTransientValue(name + "_index", null);
    
      Row cvuCurrRow = (Row)pageContext.getParameterObject("currentCVURow");
      // The name becomes name_index__keyHash. For example, "Amt" with index "0" and a row key hash
      // of 123 gives "Amt_0__123". The buffer size is only an initial capacity.
      StringBuffer buffer = new StringBuffer(name.length() + 16);
      buffer.append(name).append("_").append(webBeanIndex).append("__").append(
          cvuCurrRow.getKey().hashCode());
      name = buffer.toString();
    
      // Stores index+1 under name_cvu_index, "1" in the example. Each call advances the counter,
      // so the number of calls per bean matters.
      int newIndex = Integer.parseInt(webBeanIndex) + 1;
      String newIndexStr = Integer.toString(newIndex);
      pageContext.putParameter(webBeanName + "_cvu_index", newIndexStr);
    }
    
    return name;
  }
  
  /**
   * Applies the posted form value to the bean after the controller ran.
   **/
  protected void processFormDataAfterController(OAPageContext pageContext, 
                                                OAWebBean webBean)
  {
    // The posted value is applied only after the inherited processing and the controller have run,
    // so it reflects the request over anything the controller set before.
    super.processFormDataAfterController(pageContext, webBean);
    processFormAttribute(pageContext, webBean);
  }
  
  /**
   * Applies one posted value to the bean. It returns early for rich personalization beans,
   * flexfield segments, read-only or disabled elements, and checkboxes whose data did not come
   * from this form post.
   */
  private void processFormAttribute(OAPageContext pageContext, OAWebBean webBean)
  {
    // Rich personalization components are not processed here.
    if (Boolean.TRUE.equals(webBean.getAttributeValue(RICH_PERZ_ATTR)))
      return;
    
    // Flexfield segments carry a segment reference or column name. Their values are applied by
    // separate flexfield handling, not here.
    if (webBean.getAttributeValue(FLEXFIELD_SEGMENT_REFERENCE) != null ||
        webBean.getAttributeValue(FLEXFIELD_COLUMN_NAME) != null)
    {
      // This element is part of a flexfield entity - don't process it.
      // We will process flexfield data separately
      return;
    }
    
    // Read-only or disabled elements keep their current value. The attributes are read from the
    // raw attribute map and compared to Boolean.TRUE.
    if ((webBean instanceof FormElementBean) &&
        (((FormElementBean)webBean).getAttributeMap().getAttribute(null,     
                                                      READ_ONLY_ATTR) == Boolean.TRUE ||
        ((FormElementBean)webBean).getAttributeMap().getAttribute(null,     
                                                      DISABLED_ATTR) == Boolean.TRUE))
    {
      return;
    }

    if (webBean instanceof OAWebBeanCheckBox)
    {
      // Form data posted from a dialog back to its caller, or explicitly
      // posted to the caller, is not applied to the checkbox here.
      String lastDialogURL = OAPageBean.getLastUrl(pageContext);
      // Returns when the request comes back from a dialog page to a non-dialog page, or when
      // _DIALOG_POST_TO_CALLER is present.
      if ((OADialogManager.isDialogPage(lastDialogURL) &&
           !OADialogManager.isDialogPage(pageContext.getCurrentUrl())) ||
          ((OAPageContextImpl)pageContext).getRequest().getParameter("_DIALOG_POST_TO_CALLER") != null)
      {
        return;
      }
          
      // A checkbox inside a table is applied only if its per-row hidden parameter was posted.
      UINode table = OAWebBeanUtils.findParentByType(webBean, 
                                                     null, 
                                                     OAWebBeanBaseTable.class);
      if (table != null)
      {
        //use the full component name in order to work w/ nested tables
        String tableName = ((OAWebBeanBaseTable)table).getName(pageContext);
        String paramName = getParameterName(pageContext, webBean);
        // For table components, the hidden parameter is named per row.
        StringBuffer paramNameBuf = new StringBuffer();
        // The per-row key is tableName:_hdfpName:rowIndex. For example, table "T", checkbox "chk"
        // and row 3 give "T:_hdfpchk:3".
        paramNameBuf.append(tableName).append(':')
        .append("_hdfp").append(paramName).append
        (':').append(pageContext.getTableRowIndex(tableName));
        
        String paramValue = pageContext.getParameter(paramNameBuf.toString());
        if (paramValue == null)
        {
          // Without that hidden field for this row, the checkbox is left unchanged.
          return;
        }
      }
    }

    
    String value = getParameterValue(pageContext, webBean);
    // This check avoids setting a value to a PK of a row in a table.
    Object objName = webBean.getAttributeValue(NAME_ATTR);
    if (objName instanceof BoundValue)
      objName = ((BoundValue)objName).getValue(null);
    String bindName = (String)objName;

    // Beans whose name starts with "_pk" hold a row's primary key. Their posted value is discarded
    // so the key is never overwritten.
    if ((bindName != null) && bindName.startsWith("_pk"))
    {
      value = null;
    }

    // For passwords, the masked value posted back is looked up in the cache
    // instead of being used as the new value.
    if ((webBean instanceof OAMessageTextInputBean) && 
        (((OAMessageTextInputBean)webBean).isSecret()) &&
        (null != webBean.getUINodeName()))
    {
      HashMap passwordCache = new HashMap();

      String uiNodeName = webBean.getUINodeName();
      String tblName    = null;
      UINode tableBean = null; 
      boolean inTableAction = false;
      
      int len = uiNodeName.length();
      tableBean = OAWebBeanUtils.findParentByType(webBean, null, 
                                                    OAWebBeanBaseTable.class);
      if (tableBean != null)
      {
        tblName  = ((OAWebBeanBaseTable)tableBean).getName(pageContext);
      
        OAWebBean tableActions = 
          (OAWebBean)tableBean.getNamedChild(pageContext.getRenderingContext(),
                                         "tableActions");
        // A password field in the table actions is not per row. It is looked up by its own name in
        // the actions subtree.
        if (tableActions != null) inTableAction = (tableActions.findChildRecursive(bindName) != null);
      }
    
      // If the node is part of a table row, the password cache key name
      // must be different for each row
      StringBuffer sb;
      // Inside table rows the key is tableName:uiNodeName:rowIndex, so each row gets its own
      // entry. For example, table "T", field "pwd" and row 2 give "T:pwd:2". Outside a table the
      // node name alone is the key.
      if ((tableBean != null) && !inTableAction && (tblName != null))
      {
        // key = tableName:uiNodeName:tableRowNumber 
        int tableRowIndex = pageContext.getTableRowIndex(tblName);
        // Capacity covers both names, the two colons and the digits of the row index. The extra 1
        // is spare.
        sb = new StringBuffer(len + tblName.length() + 1 + 1 + 
                                         1 + String.valueOf(tableRowIndex).length());
        sb.append(tblName);
        sb.append(':').append(uiNodeName).append(':');
        sb.append(tableRowIndex);
      }
      else
      {
        sb = new StringBuffer(len);
        sb.append(uiNodeName);
      }
    
      // the masked placeholder is not a real value
      if ("******".equals(value))
      {
        value = (String)passwordCache.get(sb.toString());
      }
      else
      {
        passwordCache.put(sb.toString(), value);
      }
    }

    // A null value means nothing usable was posted, and the bean keeps its current value.
    if(null != value)
    {
      // Posted text counts as user-entered and intermediate, and is converted to the view
      // attribute type in setValue.
      setValue(pageContext, webBean, value, true, true);
    }
  }

  // intermediateValue defaults to false
  void setValue(OAPageContext pageContext, OAWebBean webBean, Object value, boolean userEnteredValue)
  {
    // Shorthand for non-intermediate values, such as values set in code rather than read from the
    // request.
    setValue(pageContext, webBean, value, userEnteredValue, false);
  }

  /**
   * Converts a value to the view attribute type and hands it to the inherited setter. Exceptions
   * are either swallowed or routed to the page error handler.
   */
  protected void setValue(OAPageContext pageContext,
                        OAWebBean webBean,
                        Object value,
                        boolean userEnteredValue,
                        boolean intermediateValue)
  {
    try
    {
      // The "_oa_dis" marker is never written. A non-null DO_NOT_CONVERT attribute passes the
      // value through as is; otherwise it is converted to the view attribute's type first.
      if (!"_oa_dis".equals(value))
        super.setValue(pageContext, webBean, 
          (webBean.getAttributeValue("DO_NOT_CONVERT") != null) ? value : 
                                                                convertParameterToViewAttribute(pageContext,
                                                                                                (OAWebBeanFormElement)webBean,
                                                                                                value, intermediateValue),
                                   true);
    }
    catch (OAException oae)
    {
      // View object and entity errors are ignored while server validation
      // is skipped, or for the PDA date refresh event.
      boolean isServerUnvalidated = 
          ((OAPageContextImpl)pageContext).isServerUnvalidated() || 
            ((MobileUtils.getMobileUtils().isAgentPDA(pageContext)) && 
             ("date".equals(pageContext.getParameter("event"))));
          
      // View object and entity errors are ignored only when server validation is skipped for this
      // request, or for the PDA "date" event. Every other OAException goes to
      // processSetAttributeErrors with the failing value.
      if (isServerUnvalidated && 
          ((oae instanceof OAViewObjectException) || (oae instanceof OAEntityException)))
      {
        return; // do nothing
      }
      else
      {
        ((OAPageContextImpl)pageContext).getPageErrorHandler().
          processSetAttributeErrors(oae, webBean, value);
      }
    }
  }

  /**
   * Records which LOV region a field uses and its relation dictionaries. getLovURL, getLovURLBV
   * and getLovURLOld read the "lovRelations" attribute later, so this must run first.
   */
  protected void setLovRegionInternal(OAPageContext pageContext,
                                    OAWebBean webBean, 
                                    String lovRegionCode,
                                    int lovRegionApplicationId,
                                    Dictionary[] lovRelations)
  {

    // The region code may be rewritten to a full JRAD path before being stored.
    String mappedLovRegionCode = 
      getMappedLovRegionCode(pageContext, webBean, lovRegionCode, lovRegionApplicationId);

    // Set the LOV Region info in webBean
    webBean.setAttributeValue(LOV_REGION_CODE,mappedLovRegionCode);
    webBean.setAttributeValue(LOV_REGION_APPLICATION_ID,
                              IntegerUtils.getInteger(lovRegionApplicationId));

    // Set the LOV Relations
    String regionCode = (String)webBean.getAttributeValue(REGION_CODE);
    // Precondition: REGION_APPLICATION_ID must hold a non-null Integer, because it is unboxed
    // here.
    int regionApplicationId =
       ((Integer)webBean.getAttributeValue(REGION_APPLICATION_ID)).intValue();

    String widgetItemName = webBean.getUINodeName();
    // With no relations given, the LOV manager derives them from the region, item and LOV region.
    if (lovRelations == null)
    {
      lovRelations = ((OAPageContextImpl)pageContext).getLovManager()
                       .getLovRelations(pageContext, webBean, 
                                        regionCode, regionApplicationId,
                                        widgetItemName,
                                        mappedLovRegionCode,
                                        lovRegionApplicationId, 
                                        getApplicationModule(pageContext, webBean));
    }
    else
    {
      // Given relations are cached under "lovRelations" + regionCode + regionAppId + item name +
      // LOV region code. For example, "R", 0, "W", "L" give "lovRelationsR0WL". The transient
      // entry also appends the LOV application ID (5 gives "lovRelationsR0WL5"), while the
      // transaction entry uses the shorter key.
      String lovKey = "lovRelations" + regionCode + 
                      String.valueOf(regionApplicationId) +
                      widgetItemName +mappedLovRegionCode;
      // Store the lov relations for this lov in the pageContext
      ((OAPageContextImpl)pageContext).putTransactionTransientValue(lovKey + String.valueOf(lovRegionApplicationId), 
                                                                    lovRelations);
                                                                           
      ((OADBTransactionImpl)pageContext.getRootApplicationModule().
            getOADBTransaction()).putLovRelations(lovKey, lovRelations);    

    }
    // Stored on the bean in both cases, for the LOV URL builders.
    webBean.setAttributeValue("lovRelations", lovRelations);
  }

  /**
   * Returns the region path to store as LOV_REGION_CODE: null for a null or empty code, the code
   * unchanged where no mapping applies, otherwise the mapped JRAD path.
   */
  private String getMappedLovRegionCode(OAPageContext pageContext,
                                        OAWebBean webBean,
                                        String lovRegionCode,
                                        int lovRegionApplicationId)
  {
    if ((lovRegionCode == null) || ("".equals(lovRegionCode)))
    {
      return null;
    }
    else if(!webBean.getStyle().equals("LOV_TEXT"))
    {
      // Only LOV_TEXT beans are mapped; other styles keep the code as given.
      return lovRegionCode;
    }
    
    JRAD2AKMapper jmapper = JRAD2AKMapper.getInstance();
    // A code that is already a JRAD reference needs no mapping.
    if (jmapper.isJRADReference(lovRegionCode))
    {
      return lovRegionCode;
    }
   
    String appShortName = OAWebBeanFactoryImpl.getAppShortName(pageContext.getRootApplicationModule(),
                                                               lovRegionApplicationId);
    // The application short name and the region code are turned into a full JRAD region path.
    String regionDefAccessPath = jmapper.getFullRegionCodeRegionMap(appShortName, lovRegionCode);

    MDSContext mdsContext  = pageContext.getMDSContext();
    MElement    lovRegionElem = null;
    MElement    refLovRegionElem = null;


    // Find the lov region JRAD element for lovRegionCode
    try
    {
      lovRegionElem = MElement.findElement(mdsContext, regionDefAccessPath);
    }
    catch (Exception e)
    {
      // If the element cannot be loaded, the original code is kept rather than failing the page.
      return lovRegionCode;
    }
    
    // When the found region inherits from another element, that element's reference becomes the
    // path. Otherwise the mapped path from above is returned.
    refLovRegionElem = OAFwkUtils.getInheritingFromElement(mdsContext, lovRegionElem);
    if (refLovRegionElem != null)
    {
      regionDefAccessPath = OAFwkUtils.getStringReference(mdsContext, refLovRegionElem);
    }
          
    return regionDefAccessPath;
  }

  void setFlexLov(boolean flexLov, OAWebBean webBean)
  {
    // Stored as a Boolean that the LOV URL builders read to pass a flex LOV flag.
    webBean.setAttributeValue("flexLov", flexLov ? Boolean.TRUE : Boolean.FALSE);
  }

  /**
   * Builds the LOV launch script, for example "var p={...};var
   * c={...};lov('LR','0','AR','0','Emp',...,c,p);return false". It also registers LOC helper
   * functions that chain criteria changes and result clearing. When KFF_COMBINATION_LOV is set, it
   * returns a kff(...) call instead.
   */
  public String getLovURL(OAPageContext pageContext, OAWebBean webBean)
  {
    if (false)
    {
      return getLovURLOld(pageContext, webBean);
    }
    
    // Find the enclosing form bean
    OAWebBean parentBean = (OAWebBean) webBean.getAttributeValue(PARENT);
    OAWebBean formBean = null;
    boolean connected   = false;
    
    // The first test happens after one step up, so the search starts at the grandparent and stops
    // at the first OAFormBean. Later code reads formBean, so the bean must have one above it.
    while ((connected == false) && (parentBean != null))
    {
      parentBean = (OAWebBean) parentBean.getAttributeValue(PARENT);
      if (parentBean instanceof OAFormBean) 
      {
        connected = true;
        formBean = parentBean;
      }
    }

    // 1. DETERMINE THE WEB BEAN NAME
    String name1 = webBean.getUINodeName();
    String tableName = null;
    String hgridName = null;
    
    String locName = "LOC" + name1;

    // Get the table or HGrid name
    OAWebBeanBaseTable myTable = 
      (OAWebBeanBaseTable)OAWebBeanUtils.findParentByType(webBean, null, OAWebBeanBaseTable.class);
    OAWebBeanHGrid     hGrid   = 
      (OAWebBeanHGrid)OAWebBeanUtils.findParentByType(webBean, null, OAWebBeanHGrid.class);
    // A table takes precedence over an HGrid. The container is marked proxied because the
    // generated script reaches row cells through TableProxy or HGridProxy.
    if (myTable != null) 
    {
      myTable.setProxied(true);
      tableName = (String)myTable.getAttributeValue(NAME_ATTR);
    }
    else if (hGrid != null)
    {
      hGrid.setProxied(true);
      hgridName = hGrid.getID();
    }

    String akRegionCode = (String) webBean.getAttributeValue(REGION_CODE);
    // Precondition: region and LOV region application IDs must be non-null Integers set earlier,
    // for example by setLovRegionInternal.
    int akRegionApplicationId = ((Integer) webBean.getAttributeValue(REGION_APPLICATION_ID)).intValue();
    
    String lovRegionCode = (String) webBean.getAttributeValue(LOV_REGION_CODE);
    int lovRegionApplicationId = ((Integer) webBean.getAttributeValue(LOV_REGION_APPLICATION_ID)).intValue();

    getApplicationModule(pageContext, webBean);

    String header = webBean.getLabel();

    Dictionary dic; 

    // Get the hashtable of onChange beans to be used in setOnChange()
    Hashtable lovOnChangeBeans = null;
    // The page-wide table that marks fields as LOV "CRITERIA" or "RESULT". When no bean in the
    // tree carries it, marking is skipped and only a diagnostic is written.
    lovOnChangeBeans = retrieveLovOnChangeBeans(pageContext.getRootWebBean());
    if ((null == lovOnChangeBeans) && (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)))
      pageContext.writeDiagnostics(this, "LOVONCHANGEBEANS destroyed", OAFwkConstants.STATEMENT);

    // Track if any results are being returned from this LOV
    boolean resultsFound = false;

    StringBuffer LOVResultBuf = new StringBuffer();
    StringBuffer LOVPairsBuf = new StringBuffer();
    StringBuffer LOVReversePairsBuf = new StringBuffer();

    // Values used to generate the KFF popup url:
    // 0 lov region code, 1 lov region app id, 2 region code, 3 region app id,
    // 4 item name, 5 root AM name, 6 label, 7 main criteria, 8 has main criteria,
    // 9 lov JS function, 10 flex lov, 11 transaction id, 12 row token,
    // 13 table or HGrid name, 14 form name
    Object[] cacheValues = new Object[15];
          
    // Arguments are appended in a fixed order that the client lov function expects: LOV region,
    // its app ID, region, its app ID, item name, root AM definition, encoded label, main criteria,
    // flags, transaction, row and container, form name, and finally c and p.
    StringBuffer strLOV = new StringBuffer("lov('");

    strLOV.append(lovRegionCode).append("','");
    strLOV.append(String.valueOf(lovRegionApplicationId)).append("','");
    strLOV.append(akRegionCode).append("','");
    strLOV.append(String.valueOf(akRegionApplicationId)).append("','");
    strLOV.append(name1).append("','");
    strLOV.append(pageContext.getRootApplicationModule().getDefFullName()).append("','");
    strLOV.append((header == null) ? "" : OAUrl.encode(pageContext, header)).append("',");
            
    // cacheValues mirrors the same arguments so the KFF branch can rebuild them as URL parameters.
    cacheValues[0] = lovRegionCode;
    cacheValues[1] = String.valueOf(lovRegionApplicationId);
    cacheValues[2] = akRegionCode;
    cacheValues[3] = String.valueOf(akRegionApplicationId);
    cacheValues[4] = name1;
    cacheValues[5] = pageContext.getRootApplicationModule().getDefFullName();
    cacheValues[6] = (header == null) ? "" : OAUrl.encode(pageContext, header);    

    boolean hasMainCriteria = false;
    
    Dictionary[] lovRelations = (Dictionary[])webBean.getAttributeValue("lovRelations");
    
    // Precondition: the "lovRelations" attribute must already be set, since its length is read
    // here.
    for (int idx=0; idx<lovRelations.length; idx++)
    {
      dic = lovRelations[idx];
      
      String direction = (String) dic.get("lovDirection");
      String baseName = (String) dic.get("lovBaseItemName");
      String itemName = (String) dic.get("lovItemName");
      
      if (dic != null && (direction.equals("CRITERIA") || direction.equals("PASSIVE_CRITERIA")))
      {
        // The main criteria is the first CRITERIA relation whose base item is this bean itself.
        // Only its LOV item name goes into the argument list.
        if (hasMainCriteria == false && baseName != null && baseName.equals(name1) && direction.equals("CRITERIA"))
        {
          strLOV.append("'").append(itemName).append("',");
          cacheValues[7] = itemName;
          hasMainCriteria = true;
        }
        else
        {
          // Other criteria items are looked up under the enclosing form bean.
          OAWebBean childBean = formBean.findIndexedChildRecursive(baseName);

          if (childBean != null &&
              ((childBean instanceof OAMessageStyledTextBean) ||
               (childBean instanceof OAStyledTextBean))) 
          {
            // Criteria must be form fields. Styled text has no submitted value, so it fails with
            // FND_LOV_NONFORM_CRITERIA naming the item.
            throw new OAException("FND", "FND_LOV_NONFORM_CRITERIA",
              new MessageToken[] {new MessageToken("ITEM", baseName)});
          }

          // Pairs are collected as 'lovItem':'baseItem', for active criteria into c and passive
          // criteria into p. A trailing comma is trimmed later.
          if (direction.equals("CRITERIA"))
            LOVPairsBuf.append("'").append(itemName).append("':'").
              append(baseName).append("',");
          else
            LOVReversePairsBuf.append("'").append(itemName).
              append("':'").append(baseName).append("',");

          boolean setOnChange = false;
          
          // Another item that feeds this LOV gets a change function, so editing it clears this LOV
          // field. A bean already marked in the table keeps its first mark.
          if (!baseName.equals(name1))
          {
            // Only register this object as being affected if it's a
            // Form Element
            if (childBean instanceof FormElementBean)
            {
              if ((lovOnChangeBeans != null) && 
                  (lovOnChangeBeans.get(baseName) == null))
              {
                lovOnChangeBeans.put(baseName, "CRITERIA");
              }
              setOnChange = true;
            }
            else if (childBean instanceof OAFormValueBean) 
              setOnChange = true; 
          }

          // An existing LOC function for the criteria bean is extended by dropping its final "}"
          // and appending. Several LOVs sharing one criteria field are therefore all cleared by
          // one function.
          if (setOnChange)
          {
            String changeMethodName = "LOC" + childBean.getUINodeName();
            String changeMethod = pageContext.getJavaScriptFunction(changeMethodName);

            StringBuffer changeBuffer = null;
            if (changeMethod == null)
            {
              changeBuffer = new StringBuffer("function ");
              changeBuffer.append(changeMethodName);
              if (tableName != null)
                changeBuffer.append("(rowNum){ var proxy = new TableProxy('" + tableName +"'); ");
              else if (hgridName != null)
                changeBuffer.append("(rowNum){ var proxy = new HGridProxy('" + hgridName +"'); ");
              else               
                changeBuffer.append("(){ ");
            }
            else
              changeBuffer = new StringBuffer(changeMethod.substring(0, changeMethod.length() - 1));

            // The appended script clears this LOV field and, only if lovClearValue returns true,
            // calls this field's own LOC function, passing rowNum inside a table or HGrid.
            changeBuffer.append("var res = ");
            changeBuffer.append("lovClearValue").append("(");

            if ((tableName != null) || (hgridName != null))
            {
              changeBuffer.append("proxy.getFormElement('").append(name1).append("', rowNum ));");
            }
            else
            {
              changeBuffer.append("document.forms[0].").append(name1).append(");");
            }

            changeBuffer.append("if (!res) return;");
            changeBuffer.append(locName).append("(");

            if ((tableName != null) || (hgridName != null))
              changeBuffer.append("rowNum");
            changeBuffer.append(");");
            changeBuffer.append("}");
            pageContext.putJavaScriptFunction(changeMethodName, changeBuffer.toString());
          }
        }
      } // End if input criteria/passive criteria
      else if (!baseName.equals(name1))
      {
        // Any non-criteria relation on another item is a result field the LOV fills.
        resultsFound = true;
        
        // set this LOV result field as a target on the lov map.
        if ((lovOnChangeBeans != null) && 
            (lovOnChangeBeans.get(baseName) == null))
        {
          lovOnChangeBeans.put(baseName, "RESULT");
        }
        // Clear the result field client side and call its change function
        String resultMethod = "LOC" + baseName;
        // The result's clear-and-chain code is collected into this field's LOC function further
        // down. For example, result "Dept" in a plain form adds "var res =
        // lovClearValue(document.forms[0].Dept);if (!res) return;LOCDept();".
        LOVResultBuf.append("var res = ");
        LOVResultBuf.append("lovClearValue").append("(");
        if ((tableName != null) || (hgridName != null))
          LOVResultBuf.append("proxy.getFormElement('").append(baseName).append("', rowNum ));");
        else
          LOVResultBuf.append("document.forms[0].").append(baseName).append(");");
        LOVResultBuf.append("if (!res) return;");
        LOVResultBuf.append(resultMethod).append("(");
        if ((tableName != null) || (hgridName != null))
           LOVResultBuf.append("rowNum");
        LOVResultBuf.append(");");

        // An empty LOC function is registered for the result when none exists, so the chained call
        // always has a target.
        String allResultMethod = pageContext.getJavaScriptFunction(resultMethod);
        if (allResultMethod == null)
        {
          if (tableName != null)
            pageContext.putJavaScriptFunction(resultMethod, 
              ("function " + resultMethod + "(rowNum){var proxy = new TableProxy('" + tableName + "'); }"));
          else if (hgridName != null)
            pageContext.putJavaScriptFunction(resultMethod, 
              ("function " + resultMethod + "(rowNum){var proxy = new HGridProxy('" + hgridName + "'); }"));
          else
            pageContext.putJavaScriptFunction(resultMethod, 
              ("function " + resultMethod + "(){}"));
        }
      }
    } // End for

    // When results exist this field is marked CRITERIA, overwriting any earlier mark for it.
    if(resultsFound && (lovOnChangeBeans != null)) 
      lovOnChangeBeans.put(name1,"CRITERIA");


    /////////////////////////////////////////
    // Add the actual LOV JavaScript Function
    /////////////////////////////////////////

    StringBuffer lovFuncBuf = new StringBuffer("function ").append(locName).append("(");
    if (tableName != null)
      lovFuncBuf.append("rowNum){ var proxy = new TableProxy('").append(tableName).append("'); ");
    else if (hgridName != null)
      lovFuncBuf.append("rowNum){ var proxy = new HGridProxy('").append(hgridName).append("'); ");
    else
      lovFuncBuf.append("){ ");      
      
    // If this field's LOC function already exists, for example extended while processing another
    // LOV, the result code is appended inside it. Otherwise a new function is opened with the
    // proxy setup.
    String curLOVFunc = pageContext.getJavaScriptFunction(locName);
    
    if (curLOVFunc == null)
    {
      lovFuncBuf = new StringBuffer(lovFuncBuf + LOVResultBuf.toString()+ "}");
    } 
    else
    {
      // Extend the existing function with the result handling
      lovFuncBuf = new StringBuffer(curLOVFunc.substring(0, curLOVFunc.length()-1) + LOVResultBuf.toString()+ "}");
    }

    pageContext.putJavaScriptFunction(locName, lovFuncBuf.toString());


    // Without a main criteria the bean's own name is passed with flag 0. With one, its item name
    // was already appended in the loop and flag 1 follows.
    if (!hasMainCriteria)
    {
      strLOV.append("'").append(name1).append("',0,");
      cacheValues[8] = Boolean.FALSE;
    }
    else
    {
      strLOV.append("1").append(",");
      cacheValues[8] = Boolean.TRUE;          
    }

    String javaScriptFunction = (String)webBean.getAttributeValue(LOV_JAVASCRIPT_FUNCTION);
    if (javaScriptFunction != null)
    {
      strLOV.append("'").append(javaScriptFunction).append("',");
      cacheValues[9]  = javaScriptFunction;
    }
    else
    {
      strLOV.append("null").append(",");
      cacheValues[9]  = null;
    }

    Boolean flexLov = (Boolean)webBean.getAttributeValue("flexLov");
    if (flexLov!= null && flexLov.booleanValue())
    {
      strLOV.append("1").append(",");
      cacheValues[10] = Boolean.TRUE;          
    }
    else
    {
      strLOV.append("0").append(",");
      cacheValues[10] = Boolean.FALSE;          
    }

    // The current transaction ID is passed so the LOV page can reach the same transaction.
    String transcationId = pageContext.getTransactionId();
    strLOV.append("'").append(transcationId).append("',");
    cacheValues[11] = transcationId;          
    

    // Inside a table or HGrid, the script variable row and the container name are passed. The
    // cache stores the literal "lovRowNumToken" in its place.
    if (tableName != null)
    {
      strLOV.append("row,").append("'").append(tableName).append("',");
      cacheValues[12] = "lovRowNumToken";
      cacheValues[13] = tableName;
    }
    else if (hgridName != null)
    {
      strLOV.append("row,").append("'").append(hgridName).append("',");
      cacheValues[12] = "lovRowNumToken";
      cacheValues[13] = hgridName;
    }
    else
    {
      strLOV.append("null,null,");
      cacheValues[12] = null;
      cacheValues[13] = null;
    }
    
    // Passing the base form name
    String baseFormNameLovMap = (String)formBean.getAttributeValue(NAME_ATTR);
    // The enclosing form's NAME_ATTR is passed, and the session value below is kept across
    // requests.
    strLOV.append("'").append(baseFormNameLovMap).append("',");
    cacheValues[14] = baseFormNameLovMap;

    //store the form name in a session value, so that it is retrievable in special cases, like form originated search
    pageContext.putSessionValue("_LOV_BASE_FORM_NAME", baseFormNameLovMap);
    ((OAPageContextImpl)pageContext).addSessionValueKeyToPersistList("_LOV_BASE_FORM_NAME");

    // Drops the trailing comma, so pairs "'a':'X','b':'Y'," become "var c={'a':'X','b':'Y'};".
    int len  = LOVPairsBuf.length();

    if (len > 0)
      LOVPairsBuf.setLength(len - 1);    // cut off the last comma

    LOVPairsBuf.insert(0, "var c={");

    LOVPairsBuf.append("};");

    // Both object literals are prepended, c first and then p before it, so the final script begins
    // "var p={...};var c={...};" and ends "c,p);".
    strLOV.insert(0, LOVPairsBuf.toString());
    strLOV.append("c,");    

    int lenRev= LOVReversePairsBuf.length();

    if (lenRev > 0)
      LOVReversePairsBuf.setLength(lenRev - 1);  // cut off the last comma
    LOVReversePairsBuf.insert(0, "var p={");
    LOVReversePairsBuf.append("};");

    strLOV.insert(0, LOVReversePairsBuf.toString());
    strLOV.append("p").append(");");

    // Inside a table, the call is wrapped in a page function named tableName + itemName that takes
    // row. The bean receives a call to it with lovRowNumToken as the argument.
    if (tableName != null)
    {
      // Create JavaScript function that has the actual call
      locName = tableName + name1;
      strLOV.insert(0, "function " + locName + "(row){");
      strLOV.append("}");
      pageContext.putJavaScriptFunction(locName, strLOV.toString());

      // set the return value to be a call to the JS function
      strLOV = new StringBuffer(locName);
      strLOV.append("(").append("lovRowNumToken").append(");");      
    }
    else if (hgridName != null)
    {
      // Register the function
      locName = null;
      if (hgridName != null) locName = hgridName + name1;
      strLOV.insert(0, "function " + locName + "(row){");
      strLOV.append("}");
      pageContext.putJavaScriptFunction(locName, strLOV.toString());

      // set the return value to be a call to the JS function
      strLOV = new StringBuffer(locName);
      strLOV.append("(").append("lovRowNumToken").append(");");      
    }

    // The trailing "return false" stops the link's default navigation.
    strLOV.append("return false");

    // check for kffLovURL - if yes, then generate kffLOV call. 
    if (webBean.getAttributeValue(AttributeKey.getAttributeKey("KFF_COMBINATION_LOV")) != null)
    {
      // KFF combination LOVs open OA.jsp directly. The same cached arguments are rebuilt as query
      // parameters, and lovRowNum carries the "lovRowNumToken" text.
      StringBuffer strKFFLOV = new StringBuffer("/OA_HTML/OA.jsp");
      
      strKFFLOV.append("?akRegionCode=").append(cacheValues[0]);
      strKFFLOV.append("&akRegionApplicationId=").append(cacheValues[1]);
      strKFFLOV.append("&amUsageMode=1&addBreadCrumb=S");
      strKFFLOV.append("&baseAppMod=").append(cacheValues[5]);
      strKFFLOV.append("&transactionid=").append(cacheValues[11]);
      
      if (cacheValues[12] != null)
      {
        strKFFLOV.append("&lovTableName=").append(cacheValues[13]);           
        strKFFLOV.append("&lovRowNum=").append(cacheValues[12]);
      }

      strKFFLOV.append("&regionCode=").append(cacheValues[2]);
      strKFFLOV.append("&regionAppId=").append(cacheValues[3]);
      strKFFLOV.append("&lovBaseItemName=").append(cacheValues[4]);
      strKFFLOV.append("&lovLabel=").append(cacheValues[6]);
      if (cacheValues[9]  != null)
      {
        strKFFLOV.append("&lovJS=").append(cacheValues[9]);            
      }
            
      if (Boolean.TRUE.equals(cacheValues[10]))
      {
        strKFFLOV.append("&flexLov=t");
      }
       
      String lovLink = strKFFLOV.toString();
      
      OAUrl lUrl = new OAUrl(lovLink);
      // The URL is created through OAUrl for this page context and then encoded, so it can sit
      // inside a quoted script argument.
      lovLink = OAUrl.encode(pageContext, lUrl.createURL(pageContext));
      
      strKFFLOV = new StringBuffer();
      // The kff call passes the URL, item name, main criteria, its flag, row token and container,
      // and form name. Table and HGrid functions were already registered above.
      strKFFLOV.append("kff('").append(lovLink);
      strKFFLOV.append("',");
      strKFFLOV.append("'").append(cacheValues[4]).append("',");
      strKFFLOV.append("'").append(cacheValues[7]).append("',");
      if (Boolean.TRUE.equals(cacheValues[8]))
        strKFFLOV.append("1,");
      else
        strKFFLOV.append("0,");
    
      if (cacheValues[12] != null)
      {
        strKFFLOV.append("'").append(cacheValues[12]).append("',");
        strKFFLOV.append("'").append(cacheValues[13]).append("',");
      }
      else
      {
        strKFFLOV.append("null,null,");
      }
      strKFFLOV.append("'").append(cacheValues[14]).append("');");
  
      return strKFFLOV.toString();
    }
  
    return strLOV.toString();
  }

  // Creates script that will generate URL
  public BoundValue getLovURLBV(OAPageContext pageContext, OAWebBean webBean, OAWebBean bean)
  {
    if (false)
    {
      return new FixedBoundValue(getLovURLOld(pageContext, webBean));
    }
    
    // Find the enclosing form bean
    OAWebBean parentBean = (OAWebBean) webBean.getAttributeValue(PARENT);
    OAWebBean formBean = null;
    boolean connected   = false;
    
    while ((connected == false) && (parentBean != null))
    {
      parentBean = (OAWebBean) parentBean.getAttributeValue(PARENT);
      if (parentBean instanceof OAFormBean) 
      {
        connected = true;
        formBean = parentBean;
      }
    }

    // 1. DETERMINE THE WEB BEAN NAME
    String name1 = webBean.getUINodeName();
    String tableName = null;
    String hgridName = null;
    
    String name = "LOC" + name1;

    // Get the table or HGrid name
    OAWebBeanBaseTable myTable = 
      (OAWebBeanBaseTable)OAWebBeanUtils.findParentByType(webBean, null, 
                                                          OAWebBeanBaseTable.class);
    OAWebBeanHGrid     hGrid   = 
      (OAWebBeanHGrid)OAWebBeanUtils.findParentByType(webBean, null,
                                                      OAWebBeanHGrid.class);
    if (myTable != null) 
    {
      myTable.setProxied(true);
      tableName = (String)myTable.getAttributeValue(NAME_ATTR);
    }
    else if (hGrid != null)
    {
      hGrid.setProxied(true);
      hgridName = hGrid.getID();
    }

    String akRegionCode = (String) webBean.getAttributeValue(REGION_CODE);
    int akRegionApplicationId = ((Integer) webBean.getAttributeValue(REGION_APPLICATION_ID)).intValue();
    
    String lovRegionCode = (String) webBean.getAttributeValue(LOV_REGION_CODE);
    int lovRegionApplicationId = ((Integer) webBean.getAttributeValue(LOV_REGION_APPLICATION_ID)).intValue();

    getApplicationModule(pageContext, webBean);

    String header = webBean.getLabel();

    Dictionary dic; 

    // Only checked for the diagnostic. This variant registers no change or result functions and
    // marks nothing.
    if ((null == retrieveLovOnChangeBeans(pageContext.getRootWebBean())) && (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)))
      pageContext.writeDiagnostics(this, "LOVONCHANGEBEANS destroyed", OAFwkConstants.STATEMENT);

    // These buffers are never filled here, so the script always starts "var p={};var c={};".
    StringBuffer LOVPairsBuf = new StringBuffer();
    StringBuffer LOVReversePairsBuf = new StringBuffer();

    // Same slot layout as in getLovURL
    Object[] cacheValues = new Object[15];
          
    StringBuffer strLOV = new StringBuffer("lov('");

    strLOV.append(lovRegionCode).append("','");
    strLOV.append(String.valueOf(lovRegionApplicationId)).append("','");
    strLOV.append(akRegionCode).append("','");
    strLOV.append(String.valueOf(akRegionApplicationId)).append("','");
    strLOV.append(name1).append("','");
    strLOV.append(pageContext.getRootApplicationModule().getDefFullName()).append("','");
    strLOV.append((header == null) ? "" : OAUrl.encode(pageContext, header)).append("',");

    cacheValues[0] = lovRegionCode;
    cacheValues[1] = String.valueOf(lovRegionApplicationId);
    cacheValues[2] = akRegionCode;
    cacheValues[3] = String.valueOf(akRegionApplicationId);
    cacheValues[4] = name1;
    cacheValues[5] = pageContext.getRootApplicationModule().getDefFullName();
    cacheValues[6] = (header == null) ? "" : OAUrl.encode(pageContext, header);    

    boolean hasMainCriteria = false;
    
    Dictionary[] lovRelations = (Dictionary[])webBean.getAttributeValue("lovRelations");
    
    // Only the main criteria is looked up here
    for (int idx=0; idx<lovRelations.length; idx++)
    {
      dic = lovRelations[idx];
      
      String direction = (String) dic.get("lovDirection");
      String baseName = (String) dic.get("lovBaseItemName");
      String itemName = (String) dic.get("lovItemName");
      
      // Stops at the first CRITERIA relation on this bean itself; other relations are not
      // examined.
      if (dic != null && (direction.equals("CRITERIA") || direction.equals("PASSIVE_CRITERIA")) &&
          hasMainCriteria == false && baseName != null && baseName.equals(name1) && direction.equals("CRITERIA"))
      {
        strLOV.append("'").append(itemName).append("',");
        cacheValues[7] = itemName;
        hasMainCriteria = true;
        break;
      }
    } // End for

    if (!hasMainCriteria)
    {
      strLOV.append("'").append(name1).append("',0,");
      cacheValues[8] = Boolean.FALSE;
    }
    else
    {
      strLOV.append("1").append(",");
      cacheValues[8] = Boolean.TRUE;          
    }

    String javaScriptFunction = (String)webBean.getAttributeValue(LOV_JAVASCRIPT_FUNCTION);
    if (javaScriptFunction != null)
    {
      strLOV.append("'").append(javaScriptFunction).append("',");
      cacheValues[9]  = javaScriptFunction;
    }
    else
    {
      strLOV.append("null").append(",");
      cacheValues[9]  = null;
    }

    Boolean flexLov = (Boolean)webBean.getAttributeValue("flexLov");
    if (flexLov!= null && flexLov.booleanValue())
    {
      strLOV.append("1").append(",");
      cacheValues[10] = Boolean.TRUE;          
    }
    else
    {
      strLOV.append("0").append(",");
      cacheValues[10] = Boolean.FALSE;          
    }

    String transcationId = pageContext.getTransactionId();
    strLOV.append("'").append(transcationId).append("',");
    cacheValues[11] = transcationId;          
    
    if (tableName != null)
    {
      strLOV.append("row,").append("'").append(tableName).append("',");
      cacheValues[12] = "lovRowNumToken";
      cacheValues[13] = tableName;
    }
    else if (hgridName != null)
    {
      strLOV.append("row,").append("'").append(hgridName).append("',");
      cacheValues[12] = "lovRowNumToken";
      cacheValues[13] = hgridName;
    }
    else
    {
      strLOV.append("null,null,");
      cacheValues[12] = null;
      cacheValues[13] = null;
    }
    
    // Passing the base form name
    String baseFormNameLovMap = (String)formBean.getAttributeValue(NAME_ATTR);
    strLOV.append("'").append(baseFormNameLovMap).append("',");
    cacheValues[14] = baseFormNameLovMap;

    //store the form name in a session value, so that it is retrievable in special cases, like form originated search
    pageContext.putSessionValue("_LOV_BASE_FORM_NAME", baseFormNameLovMap);
    ((OAPageContextImpl)pageContext).addSessionValueKeyToPersistList("_LOV_BASE_FORM_NAME");
    
    int len  = LOVPairsBuf.length();

    if (len > 0)
      LOVPairsBuf.setLength(len-1);    // cut off the last comma

    LOVPairsBuf.insert(0, "var c={");
    LOVPairsBuf.append("};");
    strLOV.insert(0, LOVPairsBuf.toString());
    strLOV.append("c,");    

    int lenRev  = LOVReversePairsBuf.length();

    if (lenRev > 0)
      LOVReversePairsBuf.setLength(lenRev-1);
    LOVReversePairsBuf.insert(0, "var p={");
    LOVReversePairsBuf.append("};");

    strLOV.insert(0, LOVReversePairsBuf.toString());
    strLOV.append("p").append(");");

    if (tableName != null)
    {
      // Create JavaScript function that has the actual call
      name = tableName + name1;
      strLOV.insert(0, "function " + name + "(row){");
      strLOV.append("}");
      pageContext.putJavaScriptFunction(name, strLOV.toString());

      // set the return value to be a call to the JS function
      strLOV = new StringBuffer(name);
      strLOV.append("(").append("lovRowNumToken").append(");");      
    }
    else if (hgridName != null)
    {
      // Register the function
      name = null;
      if (hgridName != null) name = hgridName + name1;
      strLOV.insert(0, "function " + name + "(row){");
      strLOV.append("}");
      pageContext.putJavaScriptFunction(name, strLOV.toString());

      // set the return value to be a call to the JS function
      strLOV = new StringBuffer(name);
      strLOV.append("(").append("lovRowNumToken").append(");");      
    }

    strLOV.append("return false");

    // check for kffLovURL - if yes, then generate kffLOV call. 
    if (webBean.getAttributeValue(AttributeKey.getAttributeKey("KFF_COMBINATION_LOV")) != null)
    {
      StringBuffer strKFFLOV = new StringBuffer("/OA_HTML/OA.jsp");
      
      strKFFLOV.append("?akRegionCode=").append(cacheValues[0]);
      strKFFLOV.append("&akRegionApplicationId=").append(cacheValues[1]);
      strKFFLOV.append("&amUsageMode=1&addBreadCrumb=S");
      strKFFLOV.append("&baseAppMod=").append(cacheValues[5]);
      strKFFLOV.append("&transactionid=").append(cacheValues[11]);
      
      if (cacheValues[12] != null)
      {
        strKFFLOV.append("&lovTableName=").append(cacheValues[13]);           
        strKFFLOV.append("&lovRowNum=").append(cacheValues[12]);
      }

      strKFFLOV.append("&regionCode=").append(cacheValues[2]);
      strKFFLOV.append("&regionAppId=").append(cacheValues[3]);
      strKFFLOV.append("&lovBaseItemName=").append(cacheValues[4]);
      strKFFLOV.append("&lovLabel=").append(cacheValues[6]);
      if (cacheValues[9]  != null)
      {
        strKFFLOV.append("&lovJS=").append(cacheValues[9]);            
      }
            
      if (Boolean.TRUE.equals(cacheValues[10]))
      {
        strKFFLOV.append("&flexLov=t");
      }
       
      // The URL itself is produced at render time by the bound value
      String lovLink = strKFFLOV.toString();
      
      // The tail opens with "'," to close the URL argument that bvStart opens with "kff('".
      strKFFLOV = new StringBuffer();
      strKFFLOV.append("',");
      strKFFLOV.append("'").append(cacheValues[4]).append("',");
      strKFFLOV.append("'").append(cacheValues[7]).append("',");
      if (Boolean.TRUE.equals(cacheValues[8]))
        strKFFLOV.append("1,");
      else
        strKFFLOV.append("0,");
      
      if (cacheValues[12] != null)
      {
        strKFFLOV.append("'").append(cacheValues[12]).append("',");
        strKFFLOV.append("'").append(cacheValues[13]).append("',");
      }
      else
      {
        strKFFLOV.append("null,null,");
      }
      strKFFLOV.append("'").append(cacheValues[14]).append("');");

      FixedBoundValue bvStart = new FixedBoundValue("kff('");
      // The KFF URL is produced by a bound value for the given bean when it renders, between the
      // two fixed script pieces.
      OADataBoundValueFireActionURL bv = new OADataBoundValueFireActionURL((OAWebBeanData)bean, lovLink);
      FixedBoundValue bvEnd = new FixedBoundValue(strKFFLOV.toString());

      return new ConcatBoundValue(new BoundValue[]{bvStart, bv, bvEnd});
    }
    
    return new FixedBoundValue(strLOV.toString());
  }

  /**
   * Builds an openWindow call to frameRedirect.jsp with LOV region, form, label and criteria as
   * query parameters. Criteria values are spliced in as JavaScript expressions, so the URL is a
   * script string expression rather than a literal.
   */
  protected String getLovURLOld(OAPageContext pageContext, OAWebBean webBean)
  {
    // Find the enclosing form bean
    OAWebBean parentBean = (OAWebBean) webBean.getAttributeValue(PARENT);
    OAWebBean formBean = null;
    boolean connected   = false;
    
    while ((connected == false) && (parentBean != null))
    {
      parentBean = (OAWebBean) parentBean.getAttributeValue(PARENT);
      if (parentBean instanceof OAFormBean) 
      {
        connected = true;
        formBean = parentBean;
      }
    }

    // The form bean is kept as a transaction transient value under "lovFormBean".
    if (formBean != null)
    {
      ((OAPageContextImpl)pageContext).putTransactionTransientValue("lovFormBean", formBean);
    }

    // 1. DETERMINE THE WEB BEAN NAME
    String name1 = webBean.getUINodeName();
    String tableName = null;
    
    String name;
    
    OAWebBeanBaseTable myTable = 
      (OAWebBeanBaseTable)OAWebBeanUtils.findParentByType(webBean, null, 
                                                          OAWebBeanBaseTable.class);
    if (myTable != null) 
    {
      tableName = (String)myTable.getAttributeValue(NAME_ATTR);
      name = "LOC" + name1;
    }
    else
    {
      name = "LOC" + name1;
    }

    // 2. DETERMINE THE FORM NAME
    String formName = "DefaultFormName";

    // 3. Construct the LOV URL
    String akRegionCode = (String) webBean.getAttributeValue(REGION_CODE);
    int akRegionApplicationId = ((Integer) webBean.getAttributeValue(REGION_APPLICATION_ID)).intValue();
    
    String lovRegionCode = (String) webBean.getAttributeValue(LOV_REGION_CODE);
    int lovRegionApplicationId = ((Integer) webBean.getAttributeValue(LOV_REGION_APPLICATION_ID)).intValue();

    getApplicationModule(pageContext, webBean);
        
    String header = webBean.getLabel();

    Dictionary dic; 

    // Get the hashtable of onChange beans to be used in setOnChange()
    Hashtable lovOnChangeBeans = retrieveLovOnChangeBeans(pageContext.getRootWebBean());
    if ((null == lovOnChangeBeans) && (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)))
      pageContext.writeDiagnostics(this, "LOVONCHANGEBEANS destroyed", OAFwkConstants.STATEMENT);

    // Track if any results are being returned from this LOV
    boolean resultsFound = false;

    StringBuffer LOVResultBuf = new StringBuffer();
    // Script that sets up the table proxy and criteria element variables
    StringBuffer proxyBuf = new StringBuffer("");

    // The form name is the placeholder "DefaultFormName". It is replaced with "{@@FORM_NAME}"
    // after the URL is created.
    StringBuffer strLOV = new StringBuffer("/OA_HTML/").append("cabo/jsps/frameRedirect.jsp?redirect=")
      .append("/OA_HTML/").append(pageContext.getApplicationJSP()).append("&akRegionCode=")
      .append(lovRegionCode).append("&akRegionApplicationId=").append(String.valueOf(lovRegionApplicationId))
      .append("&formName=").append(formName);
    strLOV.append("&oldCode=t");
    strLOV.append("&regionCode=").append(akRegionCode).append("&regionAppId=").append(String.valueOf(akRegionApplicationId))
      .append('&').append("lovBaseItemName").append('=').append(name1);
    strLOV.append("&baseAppMod=").append(pageContext.getRootApplicationModule().getDefFullName());
    strLOV.append("&lovLabel=");
    strLOV.append(header == null? "" : OAUrl.encode(pageContext, header));
    strLOV.append("&amUsageMode=").append("1");
    Boolean flexLov = (Boolean)webBean.getAttributeValue("flexLov");
    if (flexLov!= null && flexLov.booleanValue())
         strLOV.append('&').append("flexLov").append("=t");

    String javaScriptFunction = (String)webBean.getAttributeValue(LOV_JAVASCRIPT_FUNCTION);
    if (javaScriptFunction != null)
       strLOV.append("&lovJS=").append(javaScriptFunction);

    if (tableName != null)
    {
      myTable.setProxied(true);
      // In tables the row number is spliced into the string at run time. proxyBuf declares rowNum
      // from the lovRowNumToken text and a proxy for the table.
      strLOV.append("&lovRowNum=' + rowNum + '&").append("lovTableName").append('=').append(tableName);
      proxyBuf.append("var proxy = new TableProxy('").append(tableName).append("'); var rowNum = ")
              .append("lovRowNumToken").append(';');
    }

    // One counter numbers both criteria kinds. Two relations give, for example, "&CRITERIA0=..."
    // then "&PASSIVE_CRITERIA1=...".
    int currentCriteriaIndex = 0;
    // true until the first criteria has been written to the url
    boolean firstCriteria = true;
    boolean hasMainCriteria = false;

    Dictionary[] lovRelations = (Dictionary[])webBean.getAttributeValue("lovRelations");

    for (int idx=0; idx<lovRelations.length; idx++)
    {
      dic = lovRelations[idx];
      
      String direction = (String) dic.get("lovDirection");
      String baseName = (String) dic.get("lovBaseItemName");
      String itemName = (String) dic.get("lovItemName");
      
      if (dic != null && (direction.equals("CRITERIA") || direction.equals("PASSIVE_CRITERIA")))
      {
        // Each criteria after the first starts with "+'" to reopen a string literal, because the
        // previous one ended inside a JavaScript expression.
        if (!firstCriteria)
          strLOV.append("+'");
        else
          firstCriteria = false;

        if (tableName != null)
        {
          // Each criteria item in a table gets a script variable LOV<baseName> bound to that row's
          // form element.
          proxyBuf.append(" var LOV").append(baseName).append(" = proxy.getFormElement('").append(baseName)
                  .append("', rowNum );");
          if (hasMainCriteria == false && baseName != null && baseName.equals(name1) && direction.equals("CRITERIA"))
          {
            strLOV.append("&lovMainCriteria=").append(itemName).append("::' + escape(LOV").append(baseName)
                  .append(".value)");
            hasMainCriteria = true;
          }
          else
          {
            OAWebBean childBean = formBean.findIndexedChildRecursive(baseName);
            boolean isChoice = false;
            if (childBean != null)
            {
              if ((childBean instanceof OAMessageStyledTextBean) ||
                  (childBean instanceof OAStyledTextBean)) 
              {
                throw new OAException("FND", "FND_LOV_NONFORM_CRITERIA_TABLE",
                  new MessageToken[] {new MessageToken("ITEM", baseName)});
              }
              if (childBean instanceof OAMessageChoiceBean || childBean instanceof OAChoiceBean)
              {
                // For choice beans the selected option's value is sent, through selectedIndex,
                // instead of the element's value.
                strLOV.append('&').append(direction).append(String.valueOf(currentCriteriaIndex)).append("=' + escape('")
                      .append(itemName).append("::' + escape(LOV").append(baseName).append("[LOV").append(baseName)
                      .append(".selectedIndex].value))");
                currentCriteriaIndex++;
                isChoice = true;
              }
            }
            if (!isChoice)
            {
              strLOV.append('&').append(direction).append(String.valueOf(currentCriteriaIndex)).append("=' + escape('")
                    .append(itemName).append("::') + escape(LOV").append(baseName).append(".value)");
              currentCriteriaIndex++;
            }

            boolean setOnChange = false;
            if (!baseName.equals(name1))
            {
              if (childBean instanceof FormElementBean)
              {
                if ((lovOnChangeBeans != null) && 
                    (lovOnChangeBeans.get(baseName) == null))
                {
                  lovOnChangeBeans.put(baseName, "CRITERIA");
                }
                setOnChange = true;
              }
              else if (childBean instanceof OAFormValueBean) 
                setOnChange = true;
            }

            if (setOnChange)
            {
              String changeMethodName = "LOC" + childBean.getUINodeName();
              String changeMethod = pageContext.getJavaScriptFunction(changeMethodName);

              StringBuffer changeBuffer = null;
              if (changeMethod == null)
              {
                changeBuffer = new StringBuffer("function ");
                changeBuffer.append(changeMethodName);
                changeBuffer.append("(rowNum){ var proxy = new TableProxy('").append(tableName).append("'); ");
              }
              else
                changeBuffer = new StringBuffer(changeMethod.substring(0, changeMethod.length() - 1));

              changeBuffer.append("var res = ");
              changeBuffer.append("lovClearValue").append("(proxy.getFormElement('").append(name1)
                          .append("', rowNum ));");
              changeBuffer.append("if (!res) return;");
              // In tables the change function clears this LOV field in the same row and calls its
              // LOC function with rowNum.
              changeBuffer.append(name).append("(rowNum);");
              changeBuffer.append("}");
              pageContext.putJavaScriptFunction(changeMethodName, changeBuffer.toString());
            }
          }
        }
        else if (hasMainCriteria == false && baseName != null && baseName.equals(name1) && direction.equals("CRITERIA"))
        {
          // Outside tables, criteria values are read as document.<form>.<item>.value, with the
          // placeholder form name.
          strLOV.append("&lovMainCriteria=' + '").append(itemName).append("::'+ escape(document.").append(formName)
                .append(".").append(baseName).append(".value)");
          hasMainCriteria = true;
        }
        else
        {
          boolean isChoice = false;
          OAWebBean childBean = formBean.findIndexedChildRecursive(baseName);
          if (childBean != null)
          {
            if ((childBean instanceof OAMessageStyledTextBean) ||
                (childBean instanceof OAStyledTextBean)) 
            {
              throw new OAException("FND", "FND_LOV_NONFORM_CRITERIA",
                new MessageToken[] {new MessageToken("ITEM", baseName)});
            }
            if (childBean instanceof OAMessageChoiceBean || childBean instanceof OAChoiceBean)
            {
              strLOV.append('&').append(direction).append(String.valueOf(currentCriteriaIndex)).append("=' + escape('")
                    .append(itemName).append("::' + escape(document.").append(formName).append(".").append(baseName)
                    .append("[document.").append(formName).append(".").append(baseName)
                    .append(".selectedIndex].value))");
              currentCriteriaIndex++;
              isChoice = true;
            }
          }

          if (!isChoice)
          {
            strLOV.append('&').append(direction).append(String.valueOf(currentCriteriaIndex)).append("=' + escape('")
                  .append(itemName).append("::') + escape(document.").append(formName).append(".")
                  .append(baseName).append(".value)");
            currentCriteriaIndex++;
          }

          boolean setOnChange = false;
      
          if (!baseName.equals(name1))
          {
            // Only register this object as being affected if it's a
            // Form Element
            if (childBean instanceof FormElementBean)
            {
              if ((lovOnChangeBeans != null) && 
                  (lovOnChangeBeans.get(baseName) == null))
              {
                lovOnChangeBeans.put(baseName, "CRITERIA");
              }
              setOnChange = true;
            }
            else if (childBean instanceof OAFormValueBean) 
              setOnChange = true;
          }

          if (setOnChange)
          {
            String changeMethodName = "LOC" + childBean.getUINodeName();
            String changeMethod = pageContext.getJavaScriptFunction(changeMethodName);

            StringBuffer changeBuffer = null;
            if (changeMethod == null)
            {
              changeBuffer = new StringBuffer("function ");
              changeBuffer.append(changeMethodName);
              changeBuffer.append("(){ ");
            }
            else
              changeBuffer = new StringBuffer(changeMethod.substring(0, changeMethod.length() - 1));

            changeBuffer.append("var res = ");
            changeBuffer.append("lovClearValue").append("(document.").append(formName).append(".")
                        .append(name1).append(");");
            changeBuffer.append("if (!res) return;");
            changeBuffer.append(name).append("();");
            changeBuffer.append("}");
            pageContext.putJavaScriptFunction(changeMethodName, changeBuffer.toString());
          }
        }
      } // End if input criteria/passive criteria
      else if (!baseName.equals(name1))
      {
        resultsFound = true;

        // set this LOV result field as a target on the lov map.
        if ((lovOnChangeBeans != null) && 
            (lovOnChangeBeans.get(baseName) == null))
        {
          lovOnChangeBeans.put(baseName, "RESULT");
        }         

        // Clear the result field client side and call its change function
        String resultMethod = "LOC" + baseName;
        if (tableName != null)
        {
          LOVResultBuf.append("var res = ");
          LOVResultBuf.append("lovClearValue").append("(proxy.getFormElement('").append(baseName).append("', rowNum ));");
          LOVResultBuf.append("if (!res) return;");
          LOVResultBuf.append("LOC").append(baseName).append("(rowNum);");
          if (pageContext.getJavaScriptFunction(resultMethod) == null)
          {
            pageContext.putJavaScriptFunction(resultMethod, 
              ("function " + resultMethod + "(rowNum){var proxy = new TableProxy('" + tableName + "'); }"));
          }
        }
        else
        {
          LOVResultBuf.append("var res = ");
          LOVResultBuf.append("lovClearValue").append("(document.").append(formName).append(".").append(baseName)
                      .append(");");
          LOVResultBuf.append("if (!res) return;");
          LOVResultBuf.append("LOC").append(baseName).append("();");
          if (pageContext.getJavaScriptFunction(resultMethod) == null)
          {
            pageContext.putJavaScriptFunction(resultMethod, ("function " + resultMethod + "(){}"));
          }
        }
      }

    } // End for

    // Marks this field as CRITERIA whenever it has result fields, overwriting an earlier mark.
    if(resultsFound && (lovOnChangeBeans != null)) 
      lovOnChangeBeans.put(name1,"CRITERIA");

    // Create Actual LOV Launch Function
    String curLOVFunc = pageContext.getJavaScriptFunction(name);
    if (curLOVFunc == null)
    {
      StringBuffer lovFuncBuf = new StringBuffer("function ").append(name).append("(");
      if (tableName != null)
        lovFuncBuf.append("rowNum){ var proxy = new TableProxy('").append(tableName).append("'); ");
      else
        lovFuncBuf.append("){ ");
      LOVResultBuf.insert(0, lovFuncBuf.toString());
    }
    else
    {
      LOVResultBuf = new StringBuffer(curLOVFunc.substring(0, curLOVFunc.length() - 1) + LOVResultBuf);
    }
    LOVResultBuf.append("}");
    pageContext.putJavaScriptFunction(name, LOVResultBuf.toString());

    // Registers a shared lovResult helper. For a select-one it selects the option whose value
    // matches; otherwise it sets the unescaped value.
    pageContext.putJavaScriptFunction("lovResultFunc",
      "function lovResult(item, res){if (item.type == 'select-one'){for (var i = 0; i < item.options.length; i++) {if (item.options[i].value == res){ item.options[i].selected = true; break;}}}else item.value = unescape(res); }");

    // With no main criteria, lovMainCriteria is still sent as this item's name with an empty
    // value, so every link carries one.
    if (hasMainCriteria == false)
    {
      if (!firstCriteria)
        strLOV.append("+'");
      strLOV.append("&lovMainCriteria=" + name1 + "::'+ ''");
      firstCriteria = false;
    }

    // Reopens the string after the last expression so the closing quote before 'lovWin' balances
    // it.
    if (!firstCriteria)
      strLOV.append("+'");

    // Replaces the placeholder only after OAUrl has built the URL, so "{@@FORM_NAME}" itself is
    // not processed by createURL.
    String lovLink = OACommonUtils.replace(new OAUrl(strLOV.toString(), "S").createURL(pageContext),
                                           "DefaultFormName", "{@@FORM_NAME}");

    // The result runs the proxy setup first (empty outside tables), then opens a 750 by 550
    // resizable window named lovWin and returns false.
    return new StringBuffer(proxyBuf.toString()).append("openWindow(self, '").append(lovLink)
      .append("' , 'lovWin', {width:750, height:550, resizable:'yes'}, true); return false").toString();
  }

  public void setAttributeValue(OAWebBean webBean,
                                AttributeMap  attributeMap,
                                AttributeKey  attributeKey,
                                Object        object)
  {
    super.setAttributeValue(webBean, attributeMap, attributeKey, object);

    // Keeps NAME_ATTR in step with the UI node name, so the submitted parameter name always
    // follows renames of the node.
    if (UI_NODE_NAME.equals(attributeKey))
      webBean.setAttributeValue(NAME_ATTR, object);
  }

/**
 * Find the hashtable of lovOnChangeBeans defined for a page,
 * searching the bean and its indexed children depth first.
 */
  Hashtable retrieveLovOnChangeBeans(OAWebBean parentBean)
  {
      // Returns the first LOV_ONCHANGE_BEANS table found, searching this bean and then its indexed
      // children depth first. It returns null when none is found.
      if (parentBean == null)
        return null;
      
      Hashtable tree = (Hashtable)parentBean.getAttributeValue(LOV_ONCHANGE_BEANS);

      int i = 0;
      UINode childBean;
      // The search stops as soon as a table is found, so later siblings are not visited.
      while (tree == null && i < parentBean.getIndexedChildCount())
      {
        childBean = parentBean.getIndexedChild(i);

        if (childBean instanceof OAWebBean)
          tree = retrieveLovOnChangeBeans((OAWebBean)childBean);

        i++;
      }
    return tree;
  }

}
