/*
 * Builds and processes the web beans of a key flexfield. processFlex runs once per bean tree: it
 * finds any enclosing table, reuses a saved KeyFlexfield or creates one bound to the current row's
 * CCID attribute, and then renders either one bean per segment or a single combination LOV with a
 * hidden CCID field. On submit, processFormData sends the request to the per-segment path
 * (processFormDataOld) or the combination path (processFormDataNew); both push submitted values
 * into the flex engine, read back a CCID, write it into the CCID child bean and keep rejected
 * input under keys from getErrorValueKey. Session values keyed on the combination field name carry
 * the flex definition, rules, where clauses and flex maps to the LOV region.
 * processFormRequestAfterController then removes queued parameters and turns insert-only mode back
 * off.
 */
package oracle.apps.fnd.framework.webui;

import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.FlexException;
import oracle.apps.fnd.flexj.Flexfield;
import oracle.apps.fnd.flexj.KeyFlexfield;
import oracle.apps.fnd.flexj.Qualifier;
import oracle.apps.fnd.flexj.Segment;
import oracle.apps.fnd.flexj.VRule;
import oracle.apps.fnd.flexj.ValueSet;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARowValException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAKeyFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFlex;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovTextInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.data.MessageData;
import oracle.cabo.ui.data.bind.IfBoundValue;
import oracle.cabo.ui.data.bind.NodeAttributeBoundValue;
import oracle.cabo.ui.data.bind.OrBoundValue;
import oracle.jbo.ComponentObject;
import oracle.jbo.Row;
import oracle.jbo.common.Diagnostic;
import oracle.apps.fnd.framework.OAFwkConstants;

public class OAKeyFlexHelper extends OAWebBeanFlexHelper
{
    public static final String RCS_ID =
            "$Header: OAKeyFlexHelper.java 120.43.12020000.36 2020/06/10 05:32:17 devuser ship $";
    /**
     * Evaluated during static initialization, so the header string is registered with VersionInfo
     * under this package as soon as the class loads.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /**
     * Region path of the combination LOV; createCCIDLOVBean sets it on the LOV bean in both the
     * new and the legacy LOV UI.
     */
    static final String lovRegion =
            "/oracle/apps/fnd/framework/webui/OAKFFLOVRG";

    /**
     * Holds a Vector of FlexVRule objects on the flex bean: addVRule appends to it,
     * removeAllVRules clears it, createFlex turns each entry into an engine VRule, and
     * createCCIDLOVBean copies them into the session as an array.
     */
    static AttributeKey FLEX_VRULES = AttributeKey.getAttributeKey("flexVRules");
    /**
     * Read as a Boolean: true selects the combination LOV rendering, false the per-segment
     * rendering, and null falls back to the compatibility mode, as in isCCIDLOVDisplay.
     */
    static AttributeKey CCID_LOV_ATTR = AttributeKey.getAttributeKey("FLEXFIELD_CCID_LOV");
    /**
     * Set to the string "true" on the combination LOV bean that processFlex creates, in both the
     * new and the legacy UI.
     */
    static AttributeKey KFF_COMBINATION_LOV = AttributeKey.getAttributeKey("KFF_COMBINATION_LOV");
        
    /**
     * Suffix of the page parameter that updateFlexData sets to 1 for each enabled and displayed
     * segment and to 0 for every other segment.
     */
    final static String KFF_ENABLE_KEY = "_ENABLE";
    
    /**
     * Suffix ending every key built by getErrorValueKey, under which rejected input is kept so it
     * can be shown again.
     */
    final static String KFF_ERROR_KEY = "___ERR";
    
  /**
   * When the system property FWK_LEGACY_KFF_LOV is "Y", the legacy key flexfield
   * combination LOV is used.
  */
   static final boolean isLegacyKFFLov = "Y".equals(System.getProperty("FWK_LEGACY_KFF_LOV"));

  /**
   * Creates the key flex bean and applies the metadata properties, if any.
   * @param pageContext OA Page Context
   * @param mdBean the bean metadata, may be null
   */
  @Override
  protected OAWebBean createWebBean(OAPageContext pageContext, OAWebBeanMetaData mdBean, String uinodeName)
  {
     // With metadata, setMetaDataProperties configures the bean using the given node name; without
     // it only a UI node name is created and set on the bean.
     OAKeyFlexBean key_bean = new OAKeyFlexBean();
     if (mdBean != null)
       setMetaDataProperties(pageContext, key_bean, mdBean, uinodeName);
     else
       OAWebBeanHelper.createAndSetUINodeName(pageContext, key_bean, uinodeName);       
     
     return key_bean;             
  }


  /**
   * Override OAWebBeanFlexHelper method.
   */
  public void processFormData(OAPageContext pageContext, 
                              OAWebBean webBean)
  {
    // Decides how submitted data reaches the flex: flex map values are refreshed first in every
    // case, then form data is applied by one of two paths unless the bean is hidden or read-only.
    String compatibilityMode = ((OAPageContextImpl)pageContext).getCompatibilityMode();
    // Explicit CCID-LOV setting of this bean; null means it was never set and the compatibility
    // mode decides.
    Boolean isCCIDLOV = (Boolean)webBean.getAttributeValue(pageContext.getRenderingContext(), OAKeyFlexHelper.CCID_LOV_ATTR);
    String rootPath  = getConcatenatedRootPathName(webBean);
    OAWebBean tableWebBean = (OAWebBean)webBean.getAttributeValue(FLEX_TABLE_PARENT);
    String readOnlyFlag;
    
    // Inside a table the read-only flag is a per-row table parameter qualified by the table bean's
    // name, so it is read with getTableParameter; outside a table it is a plain request parameter.
    if (tableWebBean != null)
    {
       readOnlyFlag = pageContext.getTableParameter(rootPath + "Flex_Read_Only_Flag", 
                                                (String)tableWebBean.getAttributeValue(NAME_ATTR));
    }
    else
    {
       readOnlyFlag = pageContext.getParameter(rootPath + "Flex_Read_Only_Flag");
    }
    
    String source = pageContext.getParameter("source");
    // Hidden child whose REFERENCE_FIELD_EVENT value names the event raised when a reference field
    // of this flex changes; it is looked up by a name built from this bean's node name.
    OAWebBean refFieldEventBean = (OAWebBean)webBean.findChildRecursive("RefFieldEventBean"+webBean.getUINodeName());
    String event = pageContext.getParameter("event");

    // True only when the submitted source is in this bean's flex map and the request is a
    // FlexReferenceUpdate, this flex's reference-field event, or an LOV event from a bean outside
    // this flex (its source does not start with rootPath). Example: with rootPath "R", an LOV
    // event from source "ITEM1" qualifies only if "ITEM1" is a mapped source.
    boolean bFlexMapSourceUpdate =
         (((event != null) && "FlexReferenceUpdate".equals(event)) ||
          ((event != null) && (refFieldEventBean != null) && event.equals(refFieldEventBean.getAttributeValue(REFERENCE_FIELD_EVENT))) ||
          (pageContext.isLovEvent() && (source != null) && !source.startsWith(rootPath))) &&
         isSourceInFlexMap((OAWebBeanFlex)webBean, source);

                
    // A KFF LOV update or a mapped source change repopulates the mapped values (called with false
    // here, whereas processFlex passes true); any other request only refreshes map entries that
    // reference VO attributes.
    if ("KFFLovUpdateEvent".equals(event) || bFlexMapSourceUpdate) 
    {
      populateFlexMapValues(pageContext, webBean, false);  
    }
    else
    {
      updateFlexMapForVOAttrReference((OAWebBeanFlex)webBean, pageContext); 
    }

    // Form data is applied only when RENDERED_ATTR is not FALSE, the submitted Flex_Read_Only_Flag
    // is not "true" in any letter case, and READ_ONLY_ATTR is not TRUE.
    if ( !Boolean.FALSE.equals(webBean.getAttributeValue( pageContext.getRenderingContext(), RENDERED_ATTR)) &&
         !"true".equalsIgnoreCase(readOnlyFlag) && !Boolean.TRUE.equals(webBean.getAttributeValue(pageContext.getRenderingContext(), READ_ONLY_ATTR)))
    {
      // Same choice as isCCIDLOVDisplay: 11.5.9 mode with no CCID-LOV setting, or an explicit
      // false, takes the per-segment path; anything else, for example 12.2 mode with no setting,
      // takes the combination path.
      if ( ("11.5.9" .equals(compatibilityMode) && isCCIDLOV == null) ||
           (isCCIDLOV != null && isCCIDLOV.booleanValue() == false))
      {
        processFormDataOld( pageContext, webBean );
      }
      else
      {
        processFormDataNew( pageContext, webBean );
      }
    }
    
  }
  
  
  /**
   * Combination path: reads the submitted CCID and concatenated combination text, resolves them
   * through the KeyFlexfield and writes the resulting CCID into the CCID child bean. Errors become
   * dialog messages and the entered text is kept for redisplay. It returns early, leaving the row
   * untouched, for events that belong to another flex, a table's column or settings menu, or an
   * LOV being prepared.
   */
  public void processFormDataNew(OAPageContext pageContext, 
                                 OAWebBean webBean)
  {
      // Repeats the guard from processFormData, so a direct call on a hidden or read-only bean
      // does nothing.
      if ( Boolean.FALSE.equals(webBean.getAttributeValue( pageContext.getRenderingContext(), RENDERED_ATTR)) ||
           isReadOnly(webBean))
      {
        return; 
      }

      super.processFormData(pageContext, webBean);
      OAKeyFlexBean bean = (OAKeyFlexBean)webBean;
      OAViewObject vo = getViewObject(pageContext,webBean);
          
      if (vo == null)
      {
        return;
      }

      String rootPath  = getConcatenatedRootPathName(webBean);
      String event = pageContext.getParameter("event");
      String source = pageContext.getParameter("source");
      // The row to update is found through the concatenated root path; without a VO, a row or a
      // flex object there is nothing to update.
      Row row = getCurrentRowForUpdate(pageContext,vo,rootPath);

      if (row == null)
      {
        return; 
      }

      //
      // No Flexfield so all we do is return.
      //
      KeyFlexfield keyFlexField = 
        (KeyFlexfield)webBean.getAttributeValue(FLEXFIELD_REFERENCE);

      if (keyFlexField == null)
      {
        return;
      }
        
      //
      // Apply the dynamic insertion setting.
      //
      boolean translate = bean.isDynamicInsertionWanted(pageContext);
      // Dynamic insertion follows the bean setting; the CCID lookup below switches it off
      // temporarily and its finally block restores this value.
      keyFlexField.setDynamicInsertion(translate);

      OAPageContextImpl imp = ((OAPageContextImpl)pageContext);
      OAWebBean swicherWebBeanParent = (OAWebBean)webBean.getAttributeValue(PARENT);
      OAWebBean parentwebBean = null;

      if (swicherWebBeanParent != null)
      {
        if ("SWITCHER".equals(swicherWebBeanParent.getStyle()))
        {
          parentwebBean = (OAWebBean)swicherWebBeanParent.getAttributeValue(PARENT);
        }
      }
    
      String ccidValue = null;
      String combinationValue;
      String combinationDisplay = null;
      String flexTableParentName = null;
      boolean isFlexInTable = false;
      // Request parameter names of the hidden CCID field and the combination text field; they
      // equal lovCCIDPath and lovPath built in createCCIDLOVBean from the same root path.
      String key = rootPath + "_CCID";
      String combinationKey = rootPath + "_COMBINATION";
      String newsource = combinationKey;

      // Starts at the sentinel -10, so when the lookup below throws, the comparison with the
      // submitted CCID sees -10 and the submitted CCID is loaded into the flex.
      int xchangedCCID = -10;
      boolean wclEnabled = false;
      // The LOV event belongs to this flex only when its source is this flex's combination field;
      // the table case below rebuilds the expected source.
      boolean isLovEvent = pageContext.isLovEvent() && source != null && source.equals(newsource);

      OAWebBean tbwebBean = (OAWebBean)webBean.getAttributeValue(FLEX_TABLE_PARENT);
      if (tbwebBean != null)
      {
        isFlexInTable = true;
        flexTableParentName = (String)tbwebBean.getAttributeValue(NAME_ATTR);
        int rindex =  ((OAPageContextImpl)pageContext).getTableRowIndex(flexTableParentName);
        // Table cells post their source as tableName:field:rowIndex; for example table T1,
        // combination key R_COMBINATION and row 2 give T1:R_COMBINATION:2.
        newsource = flexTableParentName + ':' + combinationKey + ':' + rindex;
        isLovEvent = pageContext.isLovEvent() && source != null && source.equals(newsource);
        
        ccidValue = pageContext.getTableParameter(key, flexTableParentName); 
        // For this flex's own LOV event the typed text arrives in searchText rather than in the
        // combination field.
        if (isLovEvent)
          combinationValue = pageContext.getParameter("searchText");
        else
          combinationValue = pageContext.getTableParameter(combinationKey, flexTableParentName); 

      }
      else
      {

        ccidValue = pageContext.getParameter(key); 
        if (isLovEvent)
          combinationValue = pageContext.getParameter("searchText");
        else
          combinationValue = pageContext.getParameter(combinationKey); 
      }
      // Validation messages are suppressed when the page disables validation (except for this
      // flex's own LOV event) or the bean is marked server-unvalidated; values are still applied.
      boolean skipVL = imp.isValidationDisabled() && !isLovEvent;

      Boolean skipValidations = (Boolean)webBean.getAttributeValue(SERVER_UNVALIDATED_ATTR);
      if(skipValidations!=null && skipValidations.booleanValue())
        skipVL = true;

      boolean needErrorScroll = false;

      // A KFF LOV update raised by another flex's combination field is ignored here.
      if ("KFFLovUpdateEvent".equals(event) && !newsource.equals(source))
        return;

      // Outside a flex search bean, a flex that uses the new KFF LOV returns on lovPrepare without
      // resolving anything.
      if (bean.getAttributeValue("KEY_FLEX_SEARCH_DYNAMIC_BEAN") == null) // flex search bean
      {
        if (Boolean.TRUE.equals(bean.getAttributeValue("NEW_KFF_LOV")) && "lovPrepare".equals(event))
        {
          return;
        }
      }

      // Any event from another combination field (its source contains _COMBINATION but differs
      // from newsource) is skipped.
      if ((source != null) && source.contains("_COMBINATION"))
      {
        if (!source.equals(newsource))
          return;
      }

      // Skip rich table column show/hide and settings menu events.
      try
      {
        // In a table, column show/hide events and events from the settings menu (its own ID, or a
        // default built from the table ID) do not touch the flex; an exception raised by this
        // check is only logged.
        if (tbwebBean != null)
        {
          OAMenuBean settingsMenu = (OAMenuBean)tbwebBean.getAttributeValue(SETTINGS_MENU_CHILD);
          String settingsMenuId = settingsMenu == null
                ? "settings_" + OATableUtils.transformIDForMenu(tbwebBean.getID())
                : settingsMenu.getID();
          if ("hideShowCol".equals(event) || settingsMenuId.equals(source))
          {
            return;
          }
        }
      }
      catch (Exception e)
      {
        if (Diagnostic.isOn())
        {
          Diagnostic.println("OAKeyFlexHelper.processFormDataNew: Exception checking for rich table event: "
                             + e.getMessage());
        }
      }

      // MAC verification of the CCID parameter.
      boolean docgnd = false;
      // With MAC checking on, a CCID parameter missing from the previous page's MAC list is either
      // accepted from the REST_MAC_ITEMS transient map, which blanks the value and sets docgnd so
      // the CCID bean becomes a PPR target, or passed to checkMACFormParameterSecurity, whose
      // return value replaces it.
      if (imp.isMACEnabled())
      {
        MACList macList = imp.getPreviousPageMACList();

        HashMap restParamsMap = (HashMap)pageContext.getTransactionTransientValue("REST_MAC_ITEMS");

        // At least one of the MAC list and the REST map must exist; otherwise the request fails
        // with an OAException.
        if ((macList == null) &&
            (restParamsMap == null))
        {
          throw new OAException("No PageMACList!");
        }

        if (isFlexInTable)
        {
          // Table cells are tracked under tableName:key:rowIndex, while the REST map may hold
          // either that name or the plain key.
          String newKey = flexTableParentName + ":" + key + ":" + imp.getTableRowIndex(flexTableParentName);

          if ((macList == null) || !macList.containsTableElement(newKey))
          {
            if ((restParamsMap != null) && (restParamsMap.containsKey(newKey) || restParamsMap.containsKey(key)))
            {
              docgnd = true;
              pageContext.addTrustedParameter(newKey);
              ccidValue = "";
            }
            else
            {
              ccidValue = imp.checkMACFormParameterSecurity(newKey, ccidValue);
            }
          }
        }
        else
        {
          if ((macList == null) || !macList.containsElement(key))
          {
            if ((restParamsMap != null) && (restParamsMap.containsKey(key)))
            {
              docgnd = true;
              pageContext.addTrustedParameter(key);
              ccidValue = "";
            }
            else
            {
              ccidValue = imp.checkMACFormParameterSecurity(key, ccidValue);
            }
          }
        }
      }

      // With auto-commit disabled, a request carrying the parameter of any registered
      // record-insert event is an insert-only event, which getCCIDWithWhereClause uses to put the
      // flex into insert-only mode.
      boolean isAutoCommitDisabled = bean.isAutoCommitDisabled();
      boolean isInsertOnlyEvent = false;
      if (isAutoCommitDisabled)
      {
        ArrayList ar = ((OAKeyFlexBean)webBean).getRecordInsertEvents();
        if (ar != null)
        {
          Iterator it = ar.iterator();
          while (it.hasNext()) 
          {
            String eventVal = (String)it.next();
            if ((eventVal != null) && (eventVal != "") && pageContext.getParameter(eventVal) != null)
            {
              isInsertOnlyEvent = true;
              break;
            }
          }
        }

      }
      try
      {
        // Neither field submitted means the flex was not on the posted form, so the row is left
        // unchanged.
        if (ccidValue == null && combinationValue == null)
        {
          return;
        }

        // With a submitted CCID, the flex's current CCID is looked up with dynamic insertion off,
        // and the submitted CCID is loaded only if it differs; its concatenated display then
        // serves as the baseline for detecting an edited combination. Example: flex at 995 and
        // submitted 1001 calls setCCID(1001); flex already at 1001 skips the call.
        if ( (ccidValue != null) && !ccidValue.equals(""))
        {
          try 
          {
            keyFlexField.setDynamicInsertion(false);
            String wcl = ((OAKeyFlexBean)bean).getWhereClause();

            if (wcl != null) 
            {
              wclEnabled = true;
              xchangedCCID = getCCIDWithWhereClause(webBean,keyFlexField,isInsertOnlyEvent,isAutoCommitDisabled);                          
            }
            else
            {
              xchangedCCID = keyFlexField.getCCID();
            }
          } 
          catch (FlexException e) 
          {
            if (Diagnostic.isOn())
            {
              Diagnostic.println(e.toString());
            }
          }
          finally  // restore dynamic insertion
          {
            keyFlexField.setDynamicInsertion(translate);
          }

          if ( (Integer.parseInt(ccidValue) != xchangedCCID) )
          {
            keyFlexField.setCCID(Integer.parseInt(ccidValue));
          }

          combinationDisplay = keyFlexField.getConcatenatedDisplay();
        }          

        // A blank combination blanks the CCID as well, so the unchanged branch below writes an
        // empty CCID when the CCID bean already holds a value, and the -99 fallback then marks it
        // as errored.
        if ( combinationValue == null || "".equals(combinationValue))
        {
          ccidValue = "";
        }

        // Changed means non-empty text that differs from the display of the submitted CCID.
        // Example: CCID 1001 displays 01-100; submitted text 01-200 counts as changed, 01-100 does
        // not.
        boolean combinationChanged = (combinationValue != null && !"".equals(combinationValue)) 
          && !combinationValue.equals(combinationDisplay);

        // In an insert-only event under a where clause, a submitted CCID that differs from the one
        // the where-clause lookup returned also forces the combination to be revalidated.
        boolean combinationWCLChanged = (wclEnabled && isInsertOnlyEvent && 
                                         (ccidValue != null && !"".equals(ccidValue)) &&
                                         (xchangedCCID != Integer.parseInt(ccidValue)));

        if (combinationChanged || combinationWCLChanged)
        {
          // Parsing the text fills the segments; errors on the flex's own stack end processing at
          // once, keeping the entered text under the combination's error key.
          keyFlexField.setConcatenatedSegmentsDisplay(combinationValue);
          ErrorStack errStack = keyFlexField.getErrorStack();
          int errCount= errStack.getMessageCount();

          if (errCount > 0)
          {
            if (!skipVL)
            {
              String msg = errStack.getAllMessages();
              processErrorMessage(pageContext, (OAWebBean)webBean.getNamedChild("COMBINATION"),
                                  msg,
                                  null, 
                                  combinationValue, 
                                  vo, 
                                  row,
                                  isFlexInTable);
              needErrorScroll = true;
            }

            putErroredValues(pageContext, combinationKey, row, isFlexInTable, combinationValue);
         
            return;
          }

          // Every segment is checked before returning, so each failing segment posts its own
          // message prefixed with the flex label and segment name.
          int segmentErrors = 0;
          int seg_nums = keyFlexField.getSegmentCount();
       
          for (int index=0; index< seg_nums; index++)
          {
            Segment segVal = keyFlexField.getSegment(index);
            ErrorStack segmentError = segVal.getErrorStack();

            int segErrCount= segmentError.getMessageCount();

            if (segErrCount > 0)
            {
              if (!skipVL)
              {
                String seg_msg = segmentError.getAllMessages();
                String label = (String)webBean.getAttributeValue(LABEL);
                String seg_errMsg= "Flexfield " + label + " segment " + segVal.getName()+ ":" +seg_msg;
                processErrorMessage(pageContext, (OAWebBean)webBean.getNamedChild("COMBINATION"),
                                    seg_errMsg,
                                    null, 
                                    combinationValue,
                                    vo, 
                                    row,
                                    isFlexInTable);
              }

              segmentErrors = segmentErrors + 1;
            }

          }

          if (segmentErrors >0)
          {
            putErroredValues(pageContext, combinationKey, row, isFlexInTable, combinationValue);
            needErrorScroll = true;
            return;
          }
          
          // Resolves the validated segments to a CCID, through the where-clause lookup when the
          // bean has one; a FlexException leaves ccid at -10.
          int ccid = -10;
          try
          {
            String wcl = ((OAKeyFlexBean)webBean).getWhereClause();

            if (wcl != null) 
            {
              wclEnabled = true;
              ccid = getCCIDWithWhereClause(webBean,keyFlexField,isInsertOnlyEvent,isAutoCommitDisabled);              
            }
            else
            {
              ccid = keyFlexField.getCCID();
            }
          }
          catch (FlexException e)
          {
            if (Diagnostic.isOn())
            {
              Diagnostic.println(e.toString());
            }
          }

          // Any of the three codes keeps the entered text for redisplay, even when validation
          // messages are suppressed.
          if ( (ccid == -10) ||
	            (ccid == -20) ||
	            (ccid == -50) )
	        {
            putErroredValues(pageContext,combinationKey, row, isFlexInTable, combinationValue);
	        }

          // With validation active, these codes post the flex error stack when it has messages and
          // set needErrorScroll, which clears the flex values in the finally block.
          if ( ((ccid == -10) ||
                (ccid == -50) ||
                (ccid == -20)) &&
               (skipVL != true) )
          {
            errStack = keyFlexField.getErrorStack();
            errCount= errStack.getMessageCount();
            if (errCount > 0)
            {
              String msg = errStack.getAllMessages();
              processErrorMessage(pageContext, (OAWebBean)webBean.getNamedChild("COMBINATION"),
                                  msg,
                                  null, 
                                  combinationValue, 
                                  vo, 
                                  row,
                                  isFlexInTable);
            }
            needErrorScroll = true;
          }           
          else if ((skipVL != true) || ccid != -20)
          {
            // Reached when validation is suppressed or the code is not one of the three; with
            // suppression only -20 is kept out of the CCID bean, so for example -10 or -50 is
            // written as the CCID value.
            OAWebBeanDataAttribute ccidBean = 
              (OAWebBeanDataAttribute)webBean.getNamedChild("CCID");
            if (ccidBean != null)
            {
              ccidBean.setValue(pageContext, 
                                IntegerUtils.getInteger(ccid));
              // docgnd (CCID accepted from the REST map) or a flex search bean makes the CCID bean
              // a partial page render target so its new value is redrawn.
              if (docgnd || Boolean.TRUE.equals(webBean.getAttributeValue("FLEX_SEARCH_DYNAMIC_BEAN")))
              {
                setupPPRTargetInternal(pageContext, ccidBean);
              }
            }          
          }
        }
        else
        {
          // Combination unchanged: keep the submitted CCID.
          OAWebBeanDataAttribute ccidBean = 
            (OAWebBeanDataAttribute)webBean.getNamedChild("CCID");
          // Combination unchanged: the submitted CCID is written back only if the bean already
          // holds a value or a CCID was submitted, so an empty flex stays empty.
          if (ccidBean == null)
          {
            return;
          }
          if (ccidBean.getValue(pageContext) != null || (ccidValue != null && !"".equals(ccidValue)))
          {
            ccidBean.setValue(pageContext, ccidValue);
            if (docgnd || Boolean.TRUE.equals(webBean.getAttributeValue("FLEX_SEARCH_DYNAMIC_BEAN")))
            {
              setupPPRTargetInternal(pageContext, ccidBean);
            }

            // -99 marks a CCID that cannot be parsed, for example the empty string left by a blank
            // combination; it and the three sentinel codes keep the combination text as errored.
            int ccid=-99;
            try
            {
              ccid = new  Integer(ccidValue).intValue();
            }
            catch (Exception e)
            {
              // if ccidValue is null or not number keep ccid=-99
            }

            if ( (ccid == -10) ||
	          (ccid == -20) ||
	          (ccid == -50) ||
                  (ccid == -99))
            {
              putErroredValues(pageContext,combinationKey, row, isFlexInTable, combinationValue);
              needErrorScroll = true;
            }
          }
        }

      }
      catch (FlexException fe) 
      {
        // Engine failures outside the guarded lookups surface as an OAException carrying every
        // message on the flex error stack.
        throw new OAException(fe.getErrorStack().getAllMessages());
      }
      finally
      {
        // After a reported error the flex values are cleared; a FlexException raised while
        // clearing is ignored.
        if ( (skipVL != true) &&
             (needErrorScroll == true) )
        {
          try 
          {
            keyFlexField.clearValues();
          }
          catch (FlexException e) 
          {
          }
        }

        // Runs only for this flex's own LOV event that produced no error; besides hiding the
        // window it puts fnd_lovUniqueValueSelected=Y into the page context parameters.
        if(isLovEvent && !needErrorScroll)
        {
          OAMessageLovInputBean lovbean = (OAMessageLovInputBean)webBean.getNamedChild("COMBINATION");
          if (lovbean != null)
          {
            // A unique value was selected, so the LOV window is not shown.
            lovbean.setShowWindow(false);
            pageContext.putParameter("fnd_lovUniqueValueSelected", "Y");
          }
        }

      }

      return;
    }


  /**
   * Per-segment path: updateFlexData pushes each segment field into the KeyFlexfield, then the
   * combined CCID is read and written to keyFlexCCIDBean. LOV and lovPrepare requests suppress
   * validation, and in 11.5.9 mode an LOV event only copies the LOV result into its segment,
   * refreshes segment LOV data in the session and returns.
   */
  public void processFormDataOld( OAPageContext pageContext, OAWebBean webBean )
    {
      if ( Boolean.FALSE.equals(webBean.getAttributeValue( pageContext.getRenderingContext(), RENDERED_ATTR)) ||
           isReadOnly(webBean)) 
      {
        return; 
      }
        
        super.processFormData(pageContext, webBean);
        boolean calledFlexValuesEvent = false;
        OAKeyFlexBean bean = (OAKeyFlexBean)webBean;
        // Prefix passed to updateFlexData, which maps each segment's table column to a VO
        // attribute name for error messages.
        String baseName = bean.getFlexPrefix();
        OAViewObject vo = getViewObject(pageContext,webBean);
        
        if (vo == null)
        {
          return;
        }

        String rootPath  = getConcatenatedRootPathName(webBean);
        Row row = getCurrentRowForUpdate(pageContext,vo,rootPath);

        if (row == null)
        {
          return; 
        }

        KeyFlexfield keyFlexField = 
          (KeyFlexfield)webBean.getAttributeValue(FLEXFIELD_REFERENCE);

        boolean skip = false;
        boolean processError = false;

        //
        // No Flexfield so all we do is return.
        //
        if ( keyFlexField == null )
        {
          return;
        }
        boolean skipVL = ((OAPageContextImpl)pageContext).isValidationDisabled();
        Boolean skipValidations = (Boolean)webBean.getAttributeValue(SERVER_UNVALIDATED_ATTR);
        if(skipValidations!=null && skipValidations.booleanValue())
           skipVL = true;
        String compatibilityMode = ((OAPageContextImpl)pageContext).getCompatibilityMode();
        String event = pageContext.getParameter("event");

        // LOV and lovPrepare requests never report validation errors, and _FLEX_LOV marks the
        // request as a flex LOV request for later processing.
        if (pageContext.isLovEvent() || "lovPrepare".equals(event))
        {
          skipVL = true;
          // Mark the request as a flex LOV request.
          pageContext.putParameter("_FLEX_LOV", "true");
        }
        
        boolean isFlexInTable = ((OAWebBean)webBean.getAttributeValue(FLEX_TABLE_PARENT)) != null;
        boolean populateFlex = true;

        if (keyFlexField != null && 
            (pageContext.isLovEvent()|| "lovPrepare".equals(event)))
        {
          // Only the row the LOV event came from populates the flex.
          String rowKey = null;
          // A table source has the form tableName:segmentKey:rowKey. Example: T1:R3:2 gives src R3
          // and rowKey 2; if T1's current row index is not 2, this row's flex is not repopulated.
          // A source without a colon is used as is.
          String source = pageContext.getParameter("source");
          String src = source;

          int indx =  src.indexOf(":");
          if (indx != -1)
            {
              int rindex =  pageContext.getTableRowIndex(src.substring(0,indx));
              src = src.substring(indx+1,src.length());
              indx =  src.indexOf(":");
              if (indx != -1)
                {
                  rowKey = src.substring(indx+1,src.length());
                  pageContext.putParameter("_FLEX_LOV_INDEX", ""+rowKey);  
                  src = src.substring(0,indx);
                }

              if (!(""+rindex).equals(rowKey))
                populateFlex = false;
            }

          OAWebBean childbean = (OAWebBean)webBean.findChildRecursive(src);

          // The do-while(false) block lets each check break out early; populateFlex false or a
          // source that is not a segment bean skips to the full update below.
          do
            {
              if (!populateFlex)
                 break;

              if (childbean == null || (childbean.getAttributeValue(FLEXFIELD_SEGMENT_REFERENCE) == null))
                break;

              Segment segVal = (Segment)childbean.getAttributeValue(FLEXFIELD_SEGMENT_REFERENCE);
              // Stores the name of the changed segment's value set in the session as
              // FLEX_UPDATED_SEGMENT.
              pageContext.putSessionValue("FLEX_UPDATED_SEGMENT", segVal.getValueSet().getName());

              // A segment with an LOV makes the whole flex bean a partial page render target.
              if (segVal.getValueSet().hasLOV())
                setupPPRTargetInternal(pageContext,webBean);   
              // In 11.5.9 mode the LOV result comes from the session: an id-based value set stores
              // the id found under srcHiddenFlexId, any other stores the display value under src,
              // and a missing value is set as an empty string. LOV info is then refreshed for
              // enabled LOV segments and the method returns before any CCID processing.
              if ("11.5.9".equals(compatibilityMode))
              {
                Hashtable lovData = pageContext.getLovResultsFromSession(source);
                
                if (lovData != null)
                {
                  try 
                  {
                    if (segVal.getValueSet().hasId())
                      {
                        String segBeanId = src+"HiddenFlexId";
                        
                        String id = (String)lovData.get(segBeanId);
                        if (id != null)
                          segVal.setStorage(id);
                        else
                          segVal.setStorage("");
                      }
                    else
                      {
                        String display = (String)lovData.get(src);
                        if (display != null)
                          segVal.setDisplay(display);
                        else
                          segVal.setDisplay("");
                      }
                  }catch (FlexException fe) 
                    {
                      throw new OAException(fe.getErrorStack().getAllMessages());
                    }
                  }
                int numSegs = keyFlexField.getSegmentCount();
                for (int segIndex = 0; segIndex < numSegs; segIndex++) 
                {
                  Segment segment = keyFlexField.getSegment(segIndex);
                  // Check if segment is shown. If not, continue.
                  if (!segment.isEnabled())
                  {
                    continue;
                  }
                  
                  if (segment.getValueSet().hasLOV() )
                  {
                    String key = rootPath + segIndex;
                    putSegmentLovInfoIntoSession(pageContext, key, segment);
                  }
                }

                return;
              }
            }
          while (false);
        }

        // Registers this helper as a listener on every segment before their values are updated.
        Segment[] segs= new Segment[keyFlexField.getSegmentCount()];

        for (int i=0; i<segs.length; i++)
          {
            segs[i]= (Segment)keyFlexField.getSegment(i);
            segs[i].addSegmentListener(this);
          }
        
        // Returns true when any segment rejected its value; the entered values are then kept for
        // redisplay and no CCID is computed.
        processError = updateFlexData(pageContext,webBean,keyFlexField,skipVL,baseName, vo, row, populateFlex);

        if (processError)
          {
            putIncompleteCCIDValues(pageContext,webBean,keyFlexField, row);
            return;
          }
        
        // Put the flex object in the transaction.
        if (skipVL && !isFlexInTable)
          {
            // Outside tables with validation suppressed, the flex object is kept as a transient
            // session value so processFlex can reuse it, after checking its AppsContext, instead
            // of rebuilding it from the row.
            if (keyFlexField != null)
              ((OAPageContextImpl)pageContext).putTransientSessionValue(rootPath + "FLEX_OBJECT", keyFlexField);
            putFlexObjectNamesInTx(pageContext, rootPath + "FLEX_OBJECT");
          }
        
        skip = false;
        calledFlexValuesEvent = false;
        
        // The event name is taken from _FORMEVENT and, when that is empty or missing, from event.
        String formEvent = pageContext.getParameter("_FORMEVENT");

        if(formEvent == null || formEvent.equals(""))
          formEvent = pageContext.getParameter("event");

        // A FLEX_PARENT_SELECTED event for this root path saves the flex, sets FlexFormEvent so
        // the next processFlex keeps the saved flex without calling updateFlex, and redirects to
        // the current URL.
        if((formEvent!=null && formEvent.equals("FLEX_PARENT_SELECTED" + rootPath)) || calledFlexValuesEvent)
          {
            if( keyFlexField!=null)
              ((OAPageContextImpl)pageContext).putTransientSessionValue(rootPath + "FLEX_OBJECT",keyFlexField);
            pageContext.putParameter("FlexFormEvent", "FLEX_PARENT_SELECTED" + rootPath);
            String currentURL = pageContext.getCurrentUrlForRedirect();
            if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
              {
                pageContext.writeDiagnostics(this, formEvent+"redirectURL:", OAFwkConstants.STATEMENT);
                pageContext.writeDiagnostics(this, currentURL, OAFwkConstants.STATEMENT);
              }
            pageContext.setRedirectURL(currentURL, true);
          }
        
        // In tables the listener's current row is reset after the segments are processed; an
        // addRows event also sets _FLEX_LOV.
        if (isFlexInTable)
        {
          ((OAFlexListenerImpl)keyFlexField.getFlexListener()).resetCurrentRow();
          if ("addRows".equals(pageContext.getParameter("event")))
            pageContext.putParameter("_FLEX_LOV", "true");
        }
        // lovPrepare stops here, after segment values are applied but before the CCID is computed.
        if ("lovPrepare".equals(event))
          skip = true;

        // Return if this is lov event
        if (skip)
          return;

        // Dynamic insertion is applied just before the CCID is read, so getCCID follows the bean
        // setting.
        keyFlexField.setDynamicInsertion(bean.isDynamicInsertionWanted(pageContext));

        // Else proceed to process CCID or COMBINATION of flex
        try 
        {
          String ccidAttribute = bean.getCCIDAttributeName();
          // Outcome by code: -10 keeps the entered values and reports an error unless validation
          // is suppressed; -20 returns quietly when suppressed and otherwise keeps values and
          // reports; -40 clears keyFlexCCIDBean; any other value is written as the CCID.
          int ccid = keyFlexField.getCCID();

          if (ccid == -10)
          {
            putIncompleteCCIDValues(pageContext,webBean,keyFlexField, row);
            if (skipVL) 
            {
              return;
            }
            else
            {
              ErrorStack errStack = keyFlexField.getErrorStack();
              
              // Only the next message on the flex stack is shown, whereas the combination path
              // shows all of them.
              String errString = errStack.nextMessage();
              processErrorMessage(pageContext,webBean,
                                  errString,
                                  null, 
                                  ccid, 
                                  vo,
                                  row,
                                  isFlexInTable);
              return;
            }
          }
          else if (skipVL && (ccid == -20))
          {
            return;
          }
          else
          {
            if (ccid == -20)
            {
              putIncompleteCCIDValues(pageContext,webBean,keyFlexField, row);
              ErrorStack errStack = keyFlexField.getErrorStack();
              
              String errString = errStack.nextMessage();
              processErrorMessage(pageContext,webBean,
                                  errString,
                                  null, 
                                  ccid, 
                                  vo,
                                  row,
                                  isFlexInTable);
              return;
            }
            else
            {
              OAWebBeanDataAttribute ccidBean = 
                (OAWebBeanDataAttribute)webBean.getNamedChild("keyFlexCCIDBean");
              if ( ccidBean != null )
              {
                if (ccid != -40)
                {
                  ccidBean.setValue(pageContext, IntegerUtils.getInteger(ccid));
                }
                else
                {
                  ccidBean.setValue(pageContext, null);
                }
              }
            }
          }
        }
        catch (FlexException fe) 
        {
          // With validation suppressed an engine exception is swallowed and the row keeps its
          // CCID.
          if (skipVL == false)
          {
            throw new OAException(fe.getErrorStack().getAllMessages());
          }
       }
        return;
    }


  /**
   * Override OAWebBeanFlexHelper method.
   */
   public void processFlex( OAPageContext pageContext, OAWebBean webBean )
   {
     //flexHandler was already invoked for this component/bean tree: skip
     if (isFlexProcessed(webBean)) return;

     // Form name of the bean, later passed to renderSegment and renderSegmentList.
     String functionName = pageContext.getFormName(webBean);

     OAKeyFlexBean keyFlex = (OAKeyFlexBean)webBean;

     // Mark the bean as processed.
     setFlexProcessed(true, keyFlex);

     // Find the outermost switcher around the flex bean.
     OAWebBean parentWebBean = webBean;
     // Walks up nested SWITCHER parents so the table search starts from the outermost switcher; a
     // switcher without a parent raises an internal error.
     OAWebBean swicherWebBeanParent = (OAWebBean)webBean.getAttributeValue(PARENT);

     if ((swicherWebBeanParent != null) && 
         (swicherWebBeanParent.getStyle().equals("SWITCHER")))
     {
       while(swicherWebBeanParent.getStyle().equals("SWITCHER"))
       {
         if (swicherWebBeanParent.getAttributeValue(PARENT) == null)
         {
           // This really should not be happening
           throw new OAException("Internal Error: In OAKeyFlexHelper.processFlex: "+ 
                                 "Switcher has to has a parent.");
         }
         parentWebBean = swicherWebBeanParent;
         swicherWebBeanParent = (OAWebBean)swicherWebBeanParent.getAttributeValue(PARENT);
       }
     }
     
      // Looks for an enclosing advanced table, table and HGRID; each match overwrites
      // FLEX_TABLE_PARENT in that order, so HGRID wins over table and table over advanced table.
      // Only the advanced table supplies the view usage name.
      OAAdvancedTableBean swewebBean = (OAAdvancedTableBean)OAWebBeanUtils.findParentByType(parentWebBean,"ADVANCED_TABLE_BEAN",OAAdvancedTableBean.class);
      OATableBean widebBean  = (OATableBean)OAWebBeanUtils.findParentByType(parentWebBean,"TABLE",OATableBean.class);
      OAWebBean hgridwebBean = (OAWebBean)OAWebBeanUtils.findParentByType(parentWebBean,"HGRID",OATableBean.class);

      if (swewebBean != null)
      {
        ((OAWebBeanFlex)webBean).setViewUsageName(swewebBean.getViewUsageName());
        webBean.setAttributeValue(FLEX_TABLE_PARENT, swewebBean);
      }

      if (widebBean != null)
      {
        webBean.setAttributeValue(FLEX_TABLE_PARENT, widebBean);
      }
      if (hgridwebBean != null)
      {
        webBean.setAttributeValue(FLEX_TABLE_PARENT, hgridwebBean);
      }

      String rootPath  = getConcatenatedRootPathName(keyFlex);
      OAViewObject vo = getViewObject(pageContext,keyFlex);

      // Initial flex map population, passing true; a flex with maps is also queued for
      // post-processing.
      populateFlexMapValues(pageContext, webBean, true);

      if (keyFlex.getFlexMaps() != null)
        ((OAPageContextImpl)pageContext).addToPostProcessFlexList(keyFlex);

      Flexfield flexObject = null;
      // A flex saved by processFormDataOld is removed from the session and reused only if its
      // AppsContext, fetched by reflection, is the same object as the current transaction's; an
      // exception during the check leaves it accepted.
      Flexfield savedFlexObject = (Flexfield)((OAPageContextImpl)pageContext).getTransientSessionValue(rootPath+"FLEX_OBJECT");

      if (savedFlexObject != null)
      {
        ((OAPageContextImpl)pageContext).removeTransientSessionValue(rootPath+"FLEX_OBJECT");
        boolean ok = true;
        AppsContext context = ((OADBTransactionImpl)pageContext.getRootApplicationModule().
                               getOADBTransaction()).getAppsContext();
        try
        {
           Object [] myArgs   = null;
           Class [] argfields = null;
           Method meth = null;
           Class cls = savedFlexObject.getClass();
           meth = cls.getMethod("getAppsContext", argfields);
           AppsContext contextObj = (AppsContext)meth.invoke(savedFlexObject, (Object[]) myArgs );
           if (contextObj != context)
             {
               ok = false;
               if (Diagnostic.isOn())
               {
                 Diagnostic.println("AppsContext get changed during page refresh");
               }
             }
        }
        catch (Exception mint)
        {
        }

        if (ok)
          flexObject = savedFlexObject;

      } 

     Row currentRow = getCurrentRowForRead(pageContext,webBean,rootPath);

     // Create the flex object unless a saved one can be reused.
     if (flexObject == null)
     {
       // A new flex is built from bean metadata and the row's CCID; a reused one is refreshed by
       // updateFlex unless a FLEX_PARENT_SELECTED refresh is pending, in which case its saved
       // state is kept.
       flexObject = createFlex(pageContext, webBean, currentRow);
     }
     else
     {
       String refresh = pageContext.getParameter("FlexFormEvent");
       if (!(refresh != null && refresh.startsWith("FLEX_PARENT_SELECTED")))
         {
           flexObject = updateFlex((KeyFlexfield)flexObject, pageContext, webBean, currentRow);
         }
     }

     webBean.setAttributeValue(FLEXFIELD_REFERENCE, flexObject);

     // With a qualifier only the segments it qualifies are rendered; if getSegmentsQualifiedBy
     // returns null the method returns before creating any child bean or read-only flag bean.
     boolean qfQualify = false;
     Segment[] segs = null;
     String qualifierName = keyFlex.getQualifier();
      
     if (qualifierName == null)
       qfQualify = true;
     else
     {
       segs = ((KeyFlexfield)flexObject).getSegmentsQualifiedBy(qualifierName);
       if (segs != null)
         qfQualify = true;
     }
     
     if (!qfQualify)
     {
       return;
     }

     // An empty or missing segment list means ALL; otherwise getContextSegmentList resolves it for
     // the structure (null ends rendering) and hideSegments lists segments rendered afterwards
     // without the alpha separator.
     String columns = (String)keyFlex.getAttributeValue(FLEXFIELD_SEGMENT_LIST);
     if (columns == null || "".equals(columns.trim()))
     {
       columns="ALL";
     }
     
     Hashtable hashCol=null;
     String hideSegments=null;

     String structureCode = keyFlex.getStructureCode();

     if (columns.equalsIgnoreCase("ALL"))
     {
       columns = "ALL";
     }
     else
     {
       String segmentList = columns;
       columns     = getContextSegmentList(structureCode, segmentList);

       if (columns == null)
       {
         return;
       }
       hideSegments= getHiddenContextSegmentList(structureCode, segmentList);
     }
     boolean readOnly = isReadOnly(keyFlex);

     boolean nullValues = includeBlankRows(keyFlex);
     boolean _insertAlphaSep = true;

     String compatibilityMode = ((OAPageContextImpl)pageContext).getCompatibilityMode();
     Boolean isCCIDLOV = (Boolean)webBean.getAttributeValue(pageContext.getRenderingContext(), OAKeyFlexHelper.CCID_LOV_ATTR);
     // Per-segment rendering, chosen by the same rule as processFormData.
     if (("11.5.9" .equals(compatibilityMode) && isCCIDLOV == null) ||
         (isCCIDLOV != null && isCCIDLOV.booleanValue() == false))
     {
       hashCol = new Hashtable();
       if ((columns != null) || hideSegments != null)
       {
         // For ALL, each qualified segment is rendered in flex order under key rootPath plus
         // index; otherwise segments are stored by name with their index under name_FLEXINDEX, and
         // renderSegmentList emits them in list order. Example: segment Company at index 0 adds
         // Company and Company_FLEXINDEX=0.
         boolean isAllSegmentsQualify = "ALL".equalsIgnoreCase(columns);

         int totalSegments = ((KeyFlexfield)flexObject).getSegmentCount();

         for (int totalSegmentsIndex = 0; totalSegmentsIndex < totalSegments; totalSegmentsIndex++)
         {
           Segment segment = (Segment)((KeyFlexfield)flexObject).getSegment(totalSegmentsIndex);
           
           if (qualifierName != null)
           {
             if (!isSegmentQualified(segment, segs))
               continue;
           }

           String key = rootPath + totalSegmentsIndex;
           if (isAllSegmentsQualify)
           {
             renderSegment(pageContext, webBean, flexObject, segment, key, functionName, readOnly, 
                           nullValues, rootPath, structureCode, _insertAlphaSep); 
           }
           else
           {
             hashCol.put(segment.getName(),segment);
             hashCol.put(segment.getName() + "_FLEXINDEX", IntegerUtils.getInteger(totalSegmentsIndex));
           }
         }

         //now create the segments we want.
         if (!isAllSegmentsQualify)
         {
           renderSegmentList(pageContext, webBean, flexObject, hashCol, functionName, columns, readOnly,
                             nullValues, rootPath, structureCode, _insertAlphaSep);
           renderSegmentList(pageContext, webBean, flexObject, hashCol, functionName, hideSegments, readOnly,
                             nullValues, rootPath, structureCode, false);
         }
       }

       // Apply vertical spacing to the flex bean.
       OAWebBeanFlex flexBean = (OAWebBeanFlex)webBean;
       if (flexBean.isVerticalSpacingAdded())
         addVerticalSpacingToFlexBean(pageContext, flexBean);


       // Read-only text of the CCID attribute named keyFlexCCIDBean; processFormDataOld writes the
       // computed CCID into it.
       OAWebBean ccidBean = createCCIDWebBean(pageContext, keyFlex);

       keyFlex.setNamedChild("keyFlexCCIDBean", ccidBean);
     }
     else
     {
       OAWebBean [] createdComponents = null;
       // Combination LOV path: index 0 is the LOV text bean, named COMBINATION, and index 1 the
       // hidden CCID field, named CCID; processFormDataNew finds them by these names.
       createdComponents = createCCIDLOVBean(pageContext,keyFlex,rootPath,columns,flexObject);
       
       if (createdComponents != null)
       {
         for(int c = 0; c < createdComponents.length; c++)
         {
           webBean.addIndexedChild(createdComponents[c]);
         }
         if (createdComponents[0] != null)
            webBean.setNamedChild("COMBINATION", createdComponents[0]);
         if (createdComponents[1] != null)
            webBean.setNamedChild("CCID", createdComponents[1]);
           
          // The profile disables popup LOVs only when set to exactly "FALSE"; any other value,
          // including none, allows them.
          Boolean enableOpenLovInPopup = "FALSE".equals(pageContext.getProfile("FND_ENABLE_OPEN_LOV_IN_POPUP")) ? false : true;
          boolean isLegacyKFFMetadata = Boolean.TRUE.equals(webBean.getAttributeValue("LEGACY_KFF_LOV_UI"));    
            
          // The legacy LOV UI is used in 12.2 mode, when FWK_LEGACY_KFF_LOV is set,
          // for legacy metadata, or when LOVs may not open in a popup.
          boolean isLegacyKFFUI = "12.2".equals(compatibilityMode) || isLegacyKFFLov || isLegacyKFFMetadata || !enableOpenLovInPopup;  
           
          // The new UI maps the LOV region's CodeCombination item to the text bean as both
          // criterion and result and its CCID item to the hidden field; the legacy UI received the
          // same relations in createCCIDLOVBean.
          if (!isLegacyKFFUI)
          {
            OAMessageLovInputBean comobo = (OAMessageLovInputBean)createdComponents[0];
            // Need some association for catching the returned vals.

            String ccname = comobo.getUINodeName();
            String cname = createdComponents[1].getUINodeName();
    
            comobo.addLovRelations(pageContext, ccname, "CodeCombination", "CRITERIA", "N");
            comobo.addLovRelations(pageContext, ccname, "CodeCombination", "RESULT", "N");
            comobo.addLovRelations(pageContext, cname, "CCID", "RESULT", "N");
            
            ((OAMessageLovInputBean)createdComponents[0]).setAttributeValue(KFF_COMBINATION_LOV, "true");
          }
          else
          {
           ((OAMessageLovTextInputBean)createdComponents[0]).setAttributeValue(KFF_COMBINATION_LOV, "true");
           ((OAMessageLovTextInputBean)createdComponents[0]).prepareForRendering(pageContext);
          }

         // Use the key flexfield icon for the LOV image, hidden when read-only.
         OAImageBean lovImage = null;
         // The LOV icon is the end child itself or its first OAImageBean child; it shows the key
         // flexfield image and is not rendered while the flex is read-only.
         OAWebBean wb = (OAWebBean)createdComponents[0].getNamedChild(pageContext.getRenderingContext(), "end");
 
         if (wb != null)
         {
           if (wb instanceof OAImageBean)
             lovImage = (OAImageBean) wb;
           else
           {
             for (int i = 0; i < wb.getIndexedChildCount(); i++)
             {
               OAWebBean child = (OAWebBean)wb.getIndexedChild(i);
               if (child instanceof OAImageBean)
               {
                 lovImage = (OAImageBean) child;
                 break;
               }
             }
           }
         }
         if (lovImage != null)
         {
           lovImage.setSource("/OA_MEDIA/keyflexfield_enabled.gif");
           lovImage.setAttributeValue(RENDERED_ATTR, new FlexBooleanFalseBoundValue(
                                      new RootBooleanBoundValue(READ_ONLY_ATTR, (OAWebBean) webBean, false)));
         }
       }  
     }
     
     // Hidden bean that posts the Flex_Read_Only_Flag checked by processFormData; it shares the
     // flex object and view usage of the flex bean.
     String dResolver  = rootPath+"Flex_Read_Only_Flag";
     OAWebBean bb = createDynHiddenReadOnlyFlag(pageContext, webBean, dResolver);
     webBean.addIndexedChild(bb);
     bb.setAttributeValue(FLEXFIELD_REFERENCE, flexObject);
     bb.setAttributeValue(FLEXFIELD_SEGMENT_REFERENCE, flexObject);
     bb.setViewUsageName(webBean.getViewUsageName());

     // Move the export columns to the read-only flag bean
     if ((webBean.getAttributeValue(null, FLEX_TABLE_PARENT) != null) 
         && webBean.getIndexedChildCount()>0)
     {
       // Inside a table, export columns set on the first child are moved to the read-only flag
       // bean and cleared on the child.
       OAWebBean topWebBean = (OAWebBean)webBean.getIndexedChild(0);
       bb.setAttributeValue(FLEX_EXPORT_COLUMNS, topWebBean.getAttributeValue(null, FLEX_EXPORT_COLUMNS));
       topWebBean.setAttributeValue(FLEX_EXPORT_COLUMNS, null);
     }

     // Label and style classes are cleared on the container; in the combination path
     // createCCIDLOVBean has already copied them to the LOV bean.
     if (webBean.getLabelCSSClassName() != null)
       ((OATableLayoutBean)webBean).setLabelCSSClassName(null);

     if (webBean.getStyleClass() != null)
       ((OATableLayoutBean)webBean).setStyleClass(null);

     return;
 
   }


   /**
    * Builds a KeyFlexfield for the bean's application, flexfield, structure and current
    * AppsContext, then applies data set, validation rules, validation date and a listener tied to
    * the row, hides segments that are not listed or not qualified, and loads the row's CCID when
    * present.
    */
   private KeyFlexfield createFlex(OAPageContext pageContext, OAWebBean webBean, Row row)
   {
     
     String flexfieldName = 
       (String)webBean.getAttributeValue(FLEXFIELD_NAME);

     String appName =
       (String)webBean.getAttributeValue(FLEXFIELD_APPLICATION_SHORT_NAME);

     String structure = ((OAKeyFlexBean)webBean).getStructureCode();
     Integer dataSet = ((OAKeyFlexBean)webBean).getDataSet();
     // Create KeyFlexfield object by calling the constructor of flex engine 
     KeyFlexfield flex = null;
     AppsContext context = ((OADBTransactionImpl)pageContext.getRootApplicationModule().
                            getOADBTransaction()).getAppsContext();

     try 
     {
       flex = new KeyFlexfield(appName, 
                               flexfieldName, 
                               structure, 
                               context);

       if (dataSet != null)
         flex.setDataSet(dataSet);

       Vector vrules = (Vector)webBean.getAttributeValue(FLEX_VRULES);
       if (vrules != null)
         {
           for (int k=0; k < vrules.size(); k++)
             {
               FlexVRule rule = (FlexVRule)vrules.elementAt(k);
               // Each stored FlexVRule becomes an engine VRule whose qualifier is on this
               // flexfield and whose error Message is rebuilt from its application and message
               // name.
               flex.addVRule(new VRule(new Qualifier(appName, flexfieldName, 
                                                     rule._flexfieldQualifierName,rule._segmentQualifierName), rule._includeRule, 
                                       rule._values, new  Message(rule._errorMessage_appName,rule._errorMessage_name)));
             }
         }

     }  // End try for creating keyflex object
     catch (FlexException fe) 
     {
       throw new OAException(fe.getErrorStack().getAllMessages());
     }          

     flex.setValidationDate(((OAKeyFlexBean)webBean).getValidationDate());
     
     String source = null; 
     String lovType = null; 
     
     // The listener is bound to the current row and bean, with no source or LOV type.
     flex.setFlexListener(new OAFlexListenerImpl(row, webBean, 
                                                 source, lovType, 
                                                 null 
                                                ));

     //Adjust the segments displayed from the web bean.
     String columns = (String)webBean.getAttributeValue(FLEXFIELD_SEGMENT_LIST);
     // For a specific segment list, every segment not named in it is hidden; the first list entry
     // is skipped and READ_ONLY_SUFFIX is stripped from names. Example: the resolved list S|A|B
     // keeps only segments A and B displayed.
     if (columns != null && 
         (!"".equals(columns.trim())) && 
         (!"ALL".equals(columns.trim())))
       {
         columns = getContextSegmentList(structure, columns);
         if(columns==null)
           columns="";
         int cnumSegs = flex.getSegmentCount();
         boolean allSegs = "ALL".equalsIgnoreCase(columns);
         Segment segment;

         Hashtable cHashCol = new Hashtable();
         if (!allSegs)
         {
           for (int index = 0; index < cnumSegs; index++)
           {
             segment = flex.getSegment(index);
             cHashCol.put(segment.getName(), segment);
           }

           // The first entry of the list is skipped.
           String[] colms = OACommonUtils.split(columns,"|");

           for (int col=1; col < colms.length; col++)
           {
             String name = colms[col];
             if(name.endsWith(READ_ONLY_SUFFIX))
                 name = name.substring(0,name.length()-READ_ONLY_SUFFIX.length());
             cHashCol.remove(name);
           }

           // Hide the segments not in the list
           for (int index = 0; index < cnumSegs; index++)
           {
             segment = flex.getSegment(index);
             Object segmentValue = cHashCol.get(segment.getName());
             if (segmentValue != null)
             {
                segment.setDisplayed(false);
             }
           }
         } // End of if alsegs
       } //End of not all segs & not null
     
     String qfQualifier = ((OAKeyFlexBean)webBean).getQualifier();
     Segment[] qfSegs = flex.getSegmentsQualifiedBy(qfQualifier);
     int numSegs = flex.getSegmentCount();
     Segment segment;
     for (int index = 0; index < numSegs; index++)
     {
       segment = flex.getSegment(index);
       // With a real qualifier, segments it does not qualify are hidden in addition to those
       // hidden by the segment list.
       if (qfQualifier != null && qfQualifier != "_FWK_NO_QUALIFIER_")
       {
          if (!isSegmentQualified(segment, qfSegs)) 
          {
            segment.setDisplayed(false);
          }
       }
     }
     
     // When a row is present the CCID attribute name is required; a null CCID value leaves the
     // flex empty, and a FlexException from setCCID is rethrown as an OAException.
     if (row != null) 
     {
       String ccidAttribute = ((OAKeyFlexBean)webBean).getCCIDAttributeName();
       
       if ( ccidAttribute == null )
       {
         throw new OAException("FND", "FND_FLEX_NO_CCID_ATTR");
       }

       oracle.jbo.domain.Number ccidNumber = (oracle.jbo.domain.Number)row.getAttribute(ccidAttribute);
       int ccid = -10;

       if (ccidNumber != null )
       {
         ccid = ccidNumber.intValue();
         
         try
         {
           boolean ok = flex.setCCID(ccid);

           if ( !ok )
           {
             int totalSegs = flex.getSegmentCount();
           
             for (int loop = 0; loop < totalSegs; loop++ )
             {
               Segment ccidSegment = flex.getSegment(loop);
             }
           }
         }
         catch (FlexException fe) 
         {
           throw new OAException(fe.getErrorStack().getAllMessages());
         }

       }
     }

     return flex;
   } 
   
   /**
    * Reuses the given flex when application, flexfield name and structure code all match,
    * otherwise builds a new one; then applies a changed data set, reloads the row's CCID and
    * attaches a fresh listener for the current row.
    */
   private KeyFlexfield updateFlex( KeyFlexfield flex, OAPageContext pageContext, OAWebBean webBean, Row row)
   {
     KeyFlexfield newFlex = null;
     
     String appName = (String)webBean.getAttributeValue(FLEXFIELD_APPLICATION_SHORT_NAME);

     String flexfieldName = (String)webBean.getAttributeValue(FLEXFIELD_NAME);

     String structure = ((OAKeyFlexBean)webBean).getStructureCode();
     try 
     {             
       if (appName.equals(flex.getAppShortName()) && 
           flexfieldName.equals(flex.getName()) &&
           structure.equals(flex.getStructureCode()))
       {
             newFlex = flex;
       }
       else
       {
           AppsContext context = ((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();
           newFlex = new KeyFlexfield(appName, flexfieldName, structure, context);
       }
       
       Integer dataSet = ((OAKeyFlexBean)webBean).getDataSet();
       if (dataSet != null)
       {
         if (dataSet.intValue() != newFlex.getDataSet())
           newFlex.setDataSet(dataSet);
       }
       
       if (row != null)
       {
         String ccidAttribute = ((OAKeyFlexBean)webBean).getCCIDAttributeName();
       
         if ( ccidAttribute == null )
         {
           throw new OAException("FND", "FND_FLEX_NO_CCID_ATTR");
         }
         oracle.jbo.domain.Number ccidNumber = (oracle.jbo.domain.Number)row.getAttribute(ccidAttribute);
         if (ccidNumber != null )
         {
           newFlex.setCCID(ccidNumber.intValue());
         }
       }

       String source = null;
       newFlex.setFlexListener(new OAFlexListenerImpl(row, webBean, source, null, null));
       
       return newFlex; 
     } 

     catch (FlexException fe) 
     {
       throw new OAException(fe.getErrorStack().getAllMessages());
     }            

   } //End of function updateFlex 


   
  /**
   * @param seg segment in question
   * @param segs the list of qualified segments
   */
  private boolean isSegmentQualified(Segment seg, Segment[] segs)
    {
      // Matches by name; for example a segment named Company is qualified when any entry of segs
      // has that name. Callers pass a non-null array.
      String segName = seg.getName();
     for (int segCount = 0; segCount< segs.length; segCount++)
       {
         if (segs[segCount].getName().equals(segName))
           return true;
       }
     return false;
    }
   
  /**
    * Creates a text bean bound to the CCID attribute of the flex bean.
    */
 private OAWebBean createCCIDWebBean(OAPageContext pageContext,
                                     OAKeyFlexBean flex)
   {
     // Inside a TABLE or ADVANCED_TABLE_BEAN parent the text bean's PARENT is the table, otherwise
     // the flex bean itself.
     OAWebBeanFactory factory = pageContext.getWebBeanFactory();
     OAMessageStyledTextBean text = (OAMessageStyledTextBean)
       factory.createWebBean(pageContext,  "MESSAGE_TEXT");
     text.setViewUsageName(flex.getViewUsageName());
     text.setViewAttributeName(flex.getCCIDAttributeName());
     OAWebBean parent = (OAWebBean)flex.getAttributeValue(PARENT);
     if ((parent != null) && ("TABLE".equals(parent.getStyle()) ||
                              "ADVANCED_TABLE_BEAN".equals(parent.getStyle())))
       text.setAttributeValue(PARENT, parent);
     else
       text.setAttributeValue(PARENT, flex);
     return text;
   }

  
 

 //
 // Adds a validation rule to the flex bean.
 //
 public void addVRule(String flexfieldQualifierName, String segmentQualifierName, Message errorMsg, boolean includeRule, String[] values, OAKeyFlexBean webBean)
   {
     // Rules accumulate in a Vector on the bean (initial capacity 3) and are applied when
     // createFlex builds the flex; duplicate rules are kept.
     Vector vrules = null;
     vrules = (Vector)webBean.getAttributeValue(FLEX_VRULES);

     if(vrules==null)
       vrules = new Vector(3);
     
     vrules.addElement(new FlexVRule(flexfieldQualifierName, segmentQualifierName, errorMsg, includeRule, values));
     webBean.setAttributeValue(FLEX_VRULES, vrules);
   }

  public void removeAllVRules(OAKeyFlexBean webBean)
    {
      // Only flex objects built afterwards lose the rules; updateFlex leaves the rules of an
      // existing flex as they are.
      webBean.setAttributeValue(FLEX_VRULES, null);
    }
  
  /**
   * Key shape: optional rootRegionCode_ prefix, then the path, an optional _hash of the row key,
   * then ___ERR. Example: path R_COMBINATION in a row whose key hashes to 42, without region code,
   * gives R_COMBINATION_42___ERR.
   */
  protected static String getErrorValueKey(OAPageContext pageContext, String segmentPath, Row row, boolean appendRowKey, boolean includeRegionCode)
      {
        StringBuilder sb = new StringBuilder();
        if (true == includeRegionCode)
        {
            sb.append(pageContext.getRootRegionCode()).append("_");
        }
        
        sb.append(segmentPath);
        
        if (appendRowKey && row != null)
        {
            sb.append("_").append(row.getKey().hashCode());
        }

        sb.append(KFF_ERROR_KEY);
        return sb.toString();
      }

  private void clearErreredValues(OAPageContext pageContext, String segmentPath, Row row, boolean appendRowKey)
  {
    // Removes a transaction value under the region-qualified form of the key.
    String paramValueName = getErrorValueKey(pageContext, segmentPath, row, appendRowKey, true);
    pageContext.removeTransactionValue(paramValueName); 
  }

  private void putErroredValues(OAPageContext pageContext, String segmentPath, Row row, boolean appendRowKey, String value)
      {
        // Stores the entered text as a request parameter under the key without region code; a null
        // value is not stored, but an empty string is.
        String paramValueName = getErrorValueKey(pageContext, segmentPath, row, appendRowKey, false);
        if (value != null)
              pageContext.putParameter(paramValueName, value);
      }

  /**
   * Validation rule kept in plain fields; only the error message's application and name are kept,
   * and createFlex rebuilds a Message from them. createCCIDLOVBean also puts these objects into
   * the session as an array.
   */
  public class FlexVRule 
  {
      public String  _flexfieldQualifierName;
      public String  _segmentQualifierName;
      public String  _errorMessage_appName;
      public String  _errorMessage_name;
      public boolean _includeRule;
      public String[]      _values;           

       FlexVRule(String flexfieldQualifierName, String segmentQualifierName, 
                 Message errorMsg, boolean includeRule, String[] values)
         {
           _flexfieldQualifierName = flexfieldQualifierName;
           _segmentQualifierName = segmentQualifierName;
           _errorMessage_appName = errorMsg.getAppName();
           _errorMessage_name = errorMsg.getName();
           _includeRule = includeRule;
           _values = values;
         }
  }

   /**
    * Builds the combination LOV text bean and the hidden CCID field, and puts what the LOV region
    * needs into session values keyed by basePath_COMBINATION plus a suffix: _FLEX_REF,
    * _FLEX_VRULE, _FLEX_WHERE_CLAUSE, _FLEX_WHERE_CLAUSE_ERR_MSG, _FLEX_MAPS, _DYN_INSER_REF and,
    * in tables, the parent VO name and AM.
    */
   private OAWebBean [] createCCIDLOVBean(OAPageContext pageContext,
                                         OAKeyFlexBean flex,
                                         String basePath,
                                         String columns,
                                         Flexfield flexObject)
   {
     String compatibilityMode = ((OAPageContextImpl)pageContext).getCompatibilityMode();
     Boolean enableOpenLovInPopup = "FALSE".equals(pageContext.getProfile("FND_ENABLE_OPEN_LOV_IN_POPUP")) ? false : true;
     boolean isLegacyKFFMetadata = Boolean.TRUE.equals(flex.getAttributeValue("LEGACY_KFF_LOV_UI"));    
     
     // The legacy LOV UI is used in 12.2 mode, when FWK_LEGACY_KFF_LOV is set,
     // for legacy metadata, or when LOVs may not open in a popup.
     boolean isLegacyKFFUI = "12.2".equals(compatibilityMode) || isLegacyKFFLov || isLegacyKFFMetadata || !enableOpenLovInPopup;  
    
     String lovPath     = basePath + "_COMBINATION";
     String lovCCIDPath = basePath + "_CCID";
     KeyFlexfield kfobj  = (KeyFlexfield)flexObject;

     OAApplicationModule am = pageContext.getRootApplicationModule();
     OAWebBeanFactory factory = pageContext.getWebBeanFactory();

     Date validationDate = flex.getValidationDate();
     // Validation date formatted with the user's date format plus HH:mm:ss for the session
     // parameter array.
     String strValidationDate = pageContext.getOANLSServices().dateToString(validationDate,
                                  pageContext.getOANLSServices().getUserJavaDateFormat() + " HH:mm:ss");
     
     String appName  = (String)flex.getAttributeValue(FLEXFIELD_APPLICATION_SHORT_NAME);
     String flexName = (String)flex.getAttributeValue(FLEXFIELD_NAME);

     String strucCode = (String)flex.getStructureCode();          
     String region = (String)flex.getAttributeValue(REGION_CODE);
     // REGION_APPLICATION_ID must be set on the flex bean, since it is unboxed here.
     int regionId = ((Integer)flex.getAttributeValue(REGION_APPLICATION_ID)).intValue();
         
     boolean readOnly = isReadOnly(flex);
     String itemLabel = (String)flex.getAttributeValue(PROMPT_ATTR);
         
     boolean dynamicInsert = flex.isDynamicInsertionWanted(pageContext);
     String Description = null;
             
     // The LOV label is the bean's prompt or, without one, the flexfield title; it also labels the
     // export columns.
     if (itemLabel != null)
       Description = itemLabel;
     else
       Description = kfobj.getTitle();
     Integer dataSetObj = flex.getDataSet();
     String dataSet = "";
     if (dataSetObj != null)
       {
         dataSet = dataSetObj.toString();
       }
 
     StringBuffer sbuf=new StringBuffer();
     String del=kfobj.getDelimiter();
     int cnt=kfobj.getSegmentCount();
     int first=1;
    
     String qfQualifier = flex.getQualifier();              
     String tip = null;
       
     // The tip lists the left prompts of displayed segments, only the qualified ones when a
     // qualifier is set, joined by the flex delimiter; prompts Company and Account with delimiter
     // "." give Company.Account.
     if ( flex.isSegmentDescRendered())
     {
       Segment qfSegs[] = kfobj.getSegmentsQualifiedBy(qfQualifier);
       for (int k=0; k<cnt; k++)
       {
         Segment seg=kfobj.getSegment(k);
                 
         if(seg.isDisplayed())
         {
           if ((qfQualifier != null && isSegmentQualified(seg, qfSegs)) || (qfQualifier == null))
           {
             if (first==1) 
             {
               first = 0;
             }
             else 
             {
               sbuf.append(del);
             }
             sbuf.append(seg.getLeftPrompt());
           }
         }
       }
               
       tip = sbuf.toString();                          
     }

     OAWebBeanData lovBean      = null;
     OAFormValueBean hiddenBean = null;

     // In a table, the VO name (its full name when only the bean's own AM can find it) and the
     // root AM are stored under lovPath_TABLE_PARENT_VO_NAME and lovPath_TABLE_PARENT_AM.
     if ((flex.getAttributeValue(PARENT) != null) && 
         (flex.getAttributeValue(FLEX_TABLE_PARENT) != null))
     {
       String voName = flex.getViewUsageName();
       // Use the full name when the VO belongs to another AM
       if ((OAViewObject)am.findViewObject(voName) == null)
       {
         OAApplicationModule bindAm = pageContext.getApplicationModule(flex);
         if(bindAm != null)
         {
           OAViewObject bindVo = (OAViewObject)bindAm.findViewObject(voName);
           if(bindVo != null)
             voName = bindVo.getFullName();
         }
       }
       ((OAPageContextImpl)pageContext).putSessionValue(lovPath + "_TABLE_PARENT_VO_NAME", voName);
       ((OAPageContextImpl)pageContext).putSessionValue(lovPath + "_TABLE_PARENT_AM", am);  
       
     }
     
     boolean isAutoCommitDisabled = flex.isAutoCommitDisabled();     
     // Positional array: application, flexfield, structure, dynamic insert flag, data set (empty
     // if none), segment list, qualifier or _FWK_NO_QUALIFIER_, validation date,
     // auto-commit-disabled flag; index positions are the contract for this session value.
     String[] kffParamMaps = new String[]
             { appName, flexName, strucCode, "" + dynamicInsert, dataSet, columns, 
               (qfQualifier != null) ? qfQualifier : "_FWK_NO_QUALIFIER_", 
               strValidationDate, Boolean.toString(isAutoCommitDisabled) };

     ((OAPageContextImpl)pageContext).putSessionValue(lovPath + "_FLEX_REF", kffParamMaps);


     Vector vrules = null;
     vrules = (Vector)flex.getAttributeValue(FLEX_VRULES);
     FlexVRule[] flexVRules = null;        

     // Rules are stored only when at least one exists, converted from the Vector to a FlexVRule
     // array.
     if(vrules != null && vrules.size() > 0)
       {
         // convert to array and put it into session
         flexVRules = new FlexVRule[vrules.size()];
         
         for (int k=0; k < vrules.size(); k++)
           flexVRules[k] = (FlexVRule)vrules.elementAt(k);
      
         ((OAPageContextImpl)pageContext).putSessionValue(lovPath + "_FLEX_VRULE", flexVRules);
       }
              
            // Store WCL and its error message
            String wcl = flex.getWhereClause();
            String wclCreate = flex.getWhereClauseforCreateCCID();

             if (wcl != null)
             {
                String[] flexWCL={wcl,wclCreate};
                ((OAPageContextImpl)pageContext).putSessionValue(lovPath + "_FLEX_WHERE_CLAUSE", flexWCL);
             }

             // The create-CCID error message is preferred, falling back to the general
             // where-clause message.
             Message errMsgCreate = flex.getWhereClauseErrorMsgforCreateCCID();
             if(errMsgCreate == null)
                errMsgCreate = flex.getWhereClauseErrorMsg();
             if (errMsgCreate != null)
             {
               ((OAPageContextImpl)pageContext).putSessionValue(lovPath + "_FLEX_WHERE_CLAUSE_ERR_MSG", errMsgCreate); 
             }


             OAFlexMaps flexMaps = flex.getFlexMaps();

             if (flexMaps != null)
                {
                  ((OAPageContextImpl)pageContext).putSessionValue(lovPath + "_FLEX_MAPS", flexMaps);                                              
                }          

              String dynamicInsertionReference = flex.getDynamicInsertionReference();
              if( dynamicInsertionReference != null)
              {
                ((OAPageContextImpl)pageContext).putSessionValue(lovPath + "_DYN_INSER_REF", dynamicInsertionReference);
              }

         // The new UI uses an LOV input with contains-style look-ahead and flags the flex
         // NEW_KFF_LOV, which processFormDataNew checks on lovPrepare; the legacy UI uses an LOV
         // text input.
         if (!isLegacyKFFUI)       
           {
            lovBean   = (OAMessageLovInputBean)factory.createWebBean(pageContext, "LOV_TEXT", null, lovPath);
            lovBean.setAttributeValue("keyFlexLov", Boolean.TRUE);
            
            flex.setAttributeValue("NEW_KFF_LOV",Boolean.TRUE);
            ((OAMessageLovInputBean)lovBean).setLookAheadSearchType("kffcontains");
            lovBean.setAttributeValue(FLEXFIELD_LOOKAHEAD_CASE_SENSITIVE, flex.getAttributeValue(FLEXFIELD_LOOKAHEAD_CASE_SENSITIVE));   
           }
         else
           {
             lovBean   = (OAMessageLovTextInputBean)factory.createWebBean(pageContext, "MESSAGE_LOV_TEXT", null, lovPath);  
           }
        
        
         // When enabled, the field fires an unvalidated partial KFFLovUpdateEvent with this LOV as
         // its source, which makes processFormData repopulate flex map values.
         if(flex.isCodeCombinationLOVEventEnabled())
         { 
           FirePartialAction mpa = new FirePartialAction("KFFLovUpdateEvent", true, new String[] { lovPath });
           mpa.setUnvalidated(true);
           lovBean.setAttributeValue(UIConstants.PRIMARY_CLIENT_ACTION_ATTR, mpa);
         } 
        
         lovBean.setAttributeValue(REGION_CODE, region);
         lovBean.setAttributeValue(REGION_APPLICATION_ID, IntegerUtils.getInteger(regionId));
         lovBean.setAttributeValue(LOV_REGION_APPLICATION_ID, IntegerUtils.getInteger(regionId));
         // Rendering follows the flex bean through a bound value evaluated at render time, and the
         // style class is dropped while the LOV is disabled or read-only.
         lovBean.setAttributeValue(RENDERED_ATTR, new RootBooleanBoundValue(RENDERED_ATTR, (OAWebBean) flex, true));
         // No style class when disabled or read-only,
         // otherwise the LOV outer div style.
         IfBoundValue isReadOnlyEndBean =
             new IfBoundValue(new OrBoundValue(new NodeAttributeBoundValue(lovBean, DISABLED_ATTR),
                                               new NodeAttributeBoundValue(lovBean, READ_ONLY_ATTR)),
                              null, "OraLOVOuterDiv");
                              
         lovBean.setAttributeValue(STYLE_CLASS_ATTR, isReadOnlyEndBean);
         
         // Java precedence binds && before ||, so the label is blank for a table flex inside a
         // switcher, or for any flex search dynamic bean on its own.
         if (((OAWebBean)flex.getAttributeValue(PARENT) != null) && (((OAWebBean)flex.getAttributeValue(PARENT)).getStyle().equals("SWITCHER")) 
             && (flex.getAttributeValue(FLEX_TABLE_PARENT) != null) || flex.getAttributeValue("KEY_FLEX_SEARCH_DYNAMIC_BEAN")!=null)
           lovBean.setLabel("");
         else
           lovBean.setLabel(Description);

         String sdesc = (String)flex.getAttributeValue(pageContext.getRenderingContext(), SHORT_DESC_RAW);

         if ((sdesc != null) && !"".equals(sdesc)) 
         {
           lovBean.setShortDesc(sdesc);
         }

         setExportColumns(pageContext, lovBean, Description, flex.getCCIDAttributeName(), kfobj); 

         lovBean.setAttributeValue(FLEXFIELD_REFERENCE, kfobj);
         lovBean.setAttributeValue(FLEXFIELD_SEGMENT_REFERENCE, kfobj);
         
         RootBooleanBoundValue readOnlyObj = new RootBooleanBoundValue(READ_ONLY_ATTR, (OAWebBean)flex, false);
         lovBean.setAttributeValue(READ_ONLY_ATTR, readOnlyObj);
             // The displayed text is bound through the flex's view usage and CCID attribute.
             OADataBoundValueKeyFlex boundValue = new 
                 OADataBoundValueKeyFlex(lovBean, flex.getViewUsageName(), flex.getCCIDAttributeName());
 
             lovBean.setAttributeValue(TEXT_ATTR, boundValue);
             lovBean.setAttributeValue(FLEXFIELD_CCID_COLUMN_NAME, flex.getAttributeValue(FLEXFIELD_CCID_COLUMN_NAME));

             lovBean.setAttributeValue(AttributeKey.getAttributeKey("lovLevel"), "1");
         
         if (tip != null)
         {
           ((OAWebBeanMessage)lovBean).setTip(tip);
         }
         
         String labelStyle = (String)flex.getLabelCSSClassName();
         if (labelStyle != null)
         {
           lovBean.setLabelCSSClassName(labelStyle);
         }
         
         String cssClassName = (String)flex.getStyleClass();
         if (cssClassName != null)
             {
               lovBean.setStyleClass(cssClassName);
             }
         
         lovBean.setRequired(flex.getRequired());
                  
         // Hidden field named basePath_CCID, bound to the CCID attribute and not encrypted;
         // processFormDataNew reads it as the submitted CCID.
         hiddenBean  = (OAFormValueBean)factory.createWebBean(pageContext, "HIDDEN", null, lovCCIDPath);
         hiddenBean.setViewUsageName(flex.getViewUsageName());
         hiddenBean.setViewAttributeName(flex.getCCIDAttributeName());
         hiddenBean.setAttributeValue(ENCRYPT, Boolean.FALSE);
         hiddenBean.setAttributeValue(FLEXFIELD_REFERENCE, kfobj);
         hiddenBean.setAttributeValue(FLEXFIELD_SEGMENT_REFERENCE, kfobj);
         hiddenBean.setLabel(flex.getLabel());
              
         Vector vresult = new Vector(); 

         if (!isLegacyKFFUI)         
         {
           ((OAMessageLovInputBean)lovBean).setLovRegion(lovRegion , 0);
         }
         else
         {
           // Legacy relations: CodeCombination feeds the text bean as criterion and result, and
           // CCID returns into the hidden field.
           addLovRelations(vresult, "CodeCombination", lovPath, "CRITERIA", "N");
           addLovRelations(vresult, "CodeCombination", lovPath, "RESULT", "N");
           addLovRelations(vresult, "CCID", lovCCIDPath, "RESULT", "N");

           Dictionary[] q = new Dictionary[vresult.size()];
           ((OAMessageLovTextInputBean)lovBean).setLovRegion(pageContext, lovRegion, 0, (Dictionary[])OACommonUtils.toArray(q,vresult));
         }

         // Message data of the LOV bean is bound through the hidden CCID bean.
         MessageData.bindNode(lovBean, new OABoundValueMessageData(hiddenBean));

         // A flex search bean, detected by the attribute or by _flexSearchBean in its node name,
         // marks both created beans so the CCID is redrawn by partial page render.
         boolean pprEnabledFlex = false;
         if (Boolean.TRUE.equals(flex.getAttributeValue(pageContext.getRenderingContext(), "FLEX_SEARCH_DYNAMIC_BEAN"))
               || (flex.getUINodeName() != null && flex.getUINodeName().contains("_flexSearchBean"))
            )
             pprEnabledFlex = true;
         if ( pprEnabledFlex )
         {
           lovBean.setAttributeValue("FLEX_SEARCH_DYNAMIC_BEAN", Boolean.TRUE);
           hiddenBean.setAttributeValue("FLEX_SEARCH_DYNAMIC_BEAN", Boolean.TRUE);          
         }       

         OAWebBean [] createdComponents = new OAWebBean[2];

         createdComponents[0] = lovBean;
         createdComponents[1] = hiddenBean;

         return createdComponents;
   }

   /**
    * Pushes each segment's submitted value into the flex: records the enabled flag, normalizes
    * dates, stores by LOV id, storage or display text, reports invalid values and keeps them for
    * redisplay, and refreshes LOV or poplist data. Returns true if any segment was invalid.
    */
   boolean updateFlexData(OAPageContext pageContext, OAWebBean webBean, Flexfield keyFlexField,
                          boolean skipVL, String baseName, OAViewObject vo, Row row, boolean populateFlex)
  {
     boolean processError=false;
     String rootPath  = getConcatenatedRootPathName(webBean);
     int totalSegs=keyFlexField.getSegmentCount();

     boolean isFlexInTable = false;
     OAWebBean tbwebBean = (OAWebBean)webBean.getAttributeValue(FLEX_TABLE_PARENT);

     if (tbwebBean != null)
     {
          isFlexInTable = true;
     }

     for (int index=0; index<totalSegs; index++)
     {
         Segment segment=(Segment)keyFlexField.getSegment(index);  

         String flexKey = rootPath + index;
         // Key-based LOV means an LOV whose list type is not 1 on a value set with ids; such
         // segments post a HiddenFlexId field.
         boolean hasKeyBasedLOV = 
              (segment.getValueSet().hasLOV() && (segment.getValueSet().getListType()!=1) && segment.getValueSet().hasId()) ;// has LOV
         String segValueDisp = null;
         String segHiddenValue = null;
         String segHiddenAttributeName = null;
         // Per-segment names: in a table, uiString is table:rootPath+index:rowIndex and the enable
         // flag includes the row key hash, e.g. T1:R0:3 and R0_57_ENABLE; outside a table they are
         // R0 and R0_ENABLE.
         String segEnabledAttributeName = rootPath + index; 
         String uiString = rootPath + index;

         if (isFlexInTable)
         {
           segEnabledAttributeName = segEnabledAttributeName + "_" + row.getKey().hashCode();
           OAWebBean tbParentBean = (OAWebBean)webBean.getAttributeValue(FLEX_TABLE_PARENT);
           String tbName = (String)tbParentBean.getAttributeValue(NAME_ATTR);
           int rindex =  ((OAPageContextImpl)pageContext).getTableRowIndex(tbName);
           uiString = tbName + ':' + flexKey + ':' + rindex;
           segHiddenAttributeName = tbName + ':' + flexKey + "HiddenFlexId" + ':' + rindex;
         }
         else
         {
           segHiddenAttributeName = flexKey + "HiddenFlexId";
         }

         segEnabledAttributeName = segEnabledAttributeName + KFF_ENABLE_KEY; 

        
     OAWebBean sWebBean = (OAWebBean)webBean.findChildRecursive(flexKey);        
     
     boolean segReadOnly = false;
     // A segment bean whose READ_ONLY_ATTR is a Boolean true counts as read-only; bound values
     // leave it editable.
     if (sWebBean != null)
     {
       Object itemROObj = sWebBean.getAttributeValue(READ_ONLY_ATTR);
       if (itemROObj instanceof Boolean)
       {
         segReadOnly = ((Boolean)itemROObj).booleanValue();
       }
     }



     // Called for every segment, enabled or not, before its submitted value is read.
     updatePageContextSegmentValue(pageContext, webBean, segment, 
                                   sWebBean, uiString, segHiddenAttributeName);
     
          if (segment.isEnabled() && segment.isDisplayed()) 
         {
           pageContext.putParameter(segEnabledAttributeName, "" + 1);

           if (isFlexInTable)
           {
             segValueDisp = pageContext.getTableParameter(rootPath + index, 
                                                   (String)tbwebBean.getAttributeValue(NAME_ATTR));
             // The hidden id is read only for key-based LOVs or read-only segments; a read-only
             // segment with no posted value falls back to it.
             if (hasKeyBasedLOV || segReadOnly)
               segHiddenValue = pageContext.getTableParameter(rootPath + index + "HiddenFlexId",
                                                      (String)tbwebBean.getAttributeValue(NAME_ATTR));
           }
           else
           {
             segValueDisp = pageContext.getParameter(rootPath + index);
             if (hasKeyBasedLOV || segReadOnly)
               segHiddenValue = pageContext.getParameter(rootPath + index + "HiddenFlexId");
           }


           // A read-only segment without a submitted value uses the hidden id value
           if(segValueDisp==null && segReadOnly)
             segValueDisp=segHiddenValue;

           if (segValueDisp != null)
           {
             String dataType = OAWebBeanDataAttributeHelper.getDataType(pageContext, sWebBean);
             
             // DATE values are reparsed and formatted back in the user's date format; DATETIME
             // values are also converted from the bean's time zone, else the user's, to the
             // server's and formatted with HH:mm:ss. Strings that fail to parse stay as typed.
             if ("DATE".equals(dataType))
             {
               java.sql.Date date = (java.sql.Date)
               pageContext.getOANLSServices().stringToDate(segValueDisp);
               if (date != null)
               {
                 segValueDisp = pageContext.getOANLSServices()
                                            .dateToString(
                                            (java.util.Date)date,
                                                pageContext.getOANLSServices()
                                                           .getUserJavaDateFormat());
               }
             }
             else if ("DATETIME".equals(dataType))
             {
               Timestamp timeStamp = 
               pageContext.getOANLSServices().stringToDateTime(
                segValueDisp);

               if (timeStamp != null)
               {
                 final String userTimeZoneCode = (String)webBean.getAttributeValue(pageContext.getRenderingContext(), TIMEZONE_CODE);
                 final String userTimeZone;
                 if (userTimeZoneCode == null)
                 {
                   userTimeZone = pageContext.getOANLSServices().getUserTimeZoneCode();
                 }
                 else
                 {
                   userTimeZone = userTimeZoneCode;
                 }

                 final String serverTimeZone = pageContext.getOANLSServices().getServerTimeZoneCode();

                 Date dbDate = pageContext.getOANLSServices().convertTimezone(timeStamp, userTimeZone, serverTimeZone);

                 segValueDisp = pageContext.getOANLSServices().dateToString(
                                      dbDate,
                                      pageContext.getOANLSServices()
                                                 .getUserJavaDateFormat() +
                                                      " HH:mm:ss");
               }
             } 

             String message = null;
             try
             {
               boolean isValid = false;
               ValueSet vset= segment.getValueSet();

                            // List type 1 LOVs take the posted value as storage, key-based LOVs
                            // with a non-empty hidden id store that id, and everything else is set
                            // as display text for the engine to validate.
                            if (vset.hasLOV() && vset.getListType() == 1) 
                              {
                                isValid = segment.setStorage(segValueDisp);
                              }
                            else if (hasKeyBasedLOV && (segHiddenValue != null && 
                                                        !"".equals(segHiddenValue)))

                              {
                                // There is a hidden flex id there so we use this as the storage value.
                                isValid = segment.setStorage(segHiddenValue);
                              }
                            else
                              {
                                // Normal update
                                isValid = segment.setDisplay(segValueDisp);
                              }

                            // A blank value is kept as an errored value.
                            if ("".equals(segValueDisp))
                            {
                              putErroredValues(pageContext,rootPath + index, row, isFlexInTable, segValueDisp);
                            }
                            
                            // An invalid value in a choice list whose parent value changed is
                            // skipped without an error, which also skips the LOV refresh below;
                            // other beans get FND_FLEX_INVALID_DEP_VALUE appended to the segment's
                            // next error message.
                            if (!isValid)
                            {
                              OAWebBean segBeanName = getChildByName(webBean, rootPath + index);
                              if (isSegmentParentValueChanged(segment) && segBeanName != null)
                              {
                                  if (segBeanName instanceof OAMessageChoiceBean)
                                  {
                                    continue;
                                  }
                                  message = pageContext.getMessage("FND", "FND_FLEX_INVALID_DEP_VALUE", null);
                              }
                              ErrorStack es = segment.getErrorStack();
                              String attName = getAttributeName(segment.getTableColumn().getName(), baseName);
                              String eMsg = es.peekNextMessage();
                        
                              
                                if (message != null) 
                                {
                                  eMsg = eMsg + " " + message;
                                } 
                                
                                processErrorMessage(pageContext, segBeanName, eMsg, attName, segValueDisp, vo, row, isFlexInTable);  
                                putErroredValues(pageContext,rootPath + index, row, isFlexInTable, segValueDisp);
                              
                              processError = true;
                            }
                     }
                 catch(FlexException fe)
                 {
                   throw new OAException(segment.getErrorStack().getAllMessages());
                 }
          } 
        }
        else
        {
          pageContext.putParameter(segEnabledAttributeName, "" + 0);
        } 
       
       // Only with populateFlex: enabled LOV segments not of list type 1 refresh their session LOV
       // info, every other LOV segment gets a poplist VO.
       if (populateFlex && segment.getValueSet().hasLOV())
         {
           if (segment.isEnabled() && (segment.getValueSet().getListType() != 1))
              putSegmentLovInfoIntoSession(pageContext, flexKey, segment);
           else
              setPoplistVO(getChildByName( webBean, flexKey), pageContext, segment);
         }
     }

     return processError;
   }

  /**
   * Posts a row level error for flex beans in tables, otherwise an
   * attribute level error, unless validation is disabled.
   */
  private void processErrorMessage(OAPageContext pageContext, OAWebBean webBean,
                                   String errString, String attName, Object attrValue, OAViewObject vo, Row row, boolean tableParam)
  {
    // With validation disabled no message is posted; in a table a row-level message keyed by the
    // row, otherwise an attribute-level error on the bean, both wrapping errString in
    // FND_GENERIC_MESSAGE.
    if (((OAPageContextImpl)pageContext).isValidationDisabled())
    {
      return;
    }
    if (tableParam)
    {
      OAException oaException = new OARowValException(111, 
                                                  ((ComponentObject) vo).getName(), 
                                                   row.getKey(), "FND",
                              "FND_GENERIC_MESSAGE", 
              new MessageToken[]{ new MessageToken("MESSAGE", errString) });
        pageContext.putDialogMessage(oaException);
    }
    else
    {
      OAAttrValException oaException = new OAAttrValException(111, 
                                                 ((ComponentObject) vo).getName(), 
                                                 row.getKey(),
                               attName,
                               attrValue,
                                  "FND",
                              "FND_GENERIC_MESSAGE", 
              new MessageToken[]{ new MessageToken("MESSAGE", errString) },
                              OAException.ERROR);
        pageContext.putAttrDialogMessage(webBean, oaException);    
    }
  }
  
  @Override
  protected void processFormRequestAfterController(OAPageContext pageContext, OAWebBean webBean)
  {
      // After the controller runs, every parameter queued in the AM's KFF clear list is removed
      // and the list emptied.
      super.processFormRequestAfterController(pageContext, webBean);
      OAApplicationModule am = pageContext.getRootApplicationModule();
      com.sun.java.util.collections.ArrayList clearList = OAViewWebBeanMap.getKFFParamClearList(am);
      if (clearList == null)
      {
          return;
      }            
            
      Object[] clearArray = clearList.toArray();
      if (clearArray != null && clearArray.length > 0)
      {
        for (int i = 0; i < clearArray.length; i++)
        {
          pageContext.removeParameter((String)clearArray[i]);
        }
      }
      
      OAViewWebBeanMap.clearKFFParamClearList(am); 
      
      // For an insert-only event with auto-commit disabled, the insert-only mode set by
      // getCCIDWithWhereClause is switched off on the flex.
      if (((OAKeyFlexBean)webBean).isAutoCommitDisabled())
      {
        boolean isInsertOnlyEvent = false;
        ArrayList ar = ((OAKeyFlexBean)webBean).getRecordInsertEvents();
        if (ar != null)
        {
          Iterator it = ar.iterator();
          while (it.hasNext()) 
          {
            String eventVal = (String)it.next();
            if ((eventVal != null) && (eventVal != "") && pageContext.getParameter(eventVal) != null)
            {
              isInsertOnlyEvent = true;
              break;
            }
          }
        }

        if (isInsertOnlyEvent)
        {
          KeyFlexfield keyFlexfield = (KeyFlexfield)webBean.getAttributeValue(FLEXFIELD_REFERENCE);
          if (keyFlexfield!=null)
            keyFlexfield.setInsertOnlyEnabled(false);
        }
      }
  }
  

  private void putIncompleteCCIDValues(OAPageContext pageContext, OAWebBean flex,
                                       Flexfield flexObject, Row row)
    {
      // Keeps every segment's submitted value, enabled or not, under its error key; segments with
      // no posted parameter give null, which putErroredValues ignores.
      String rootPath  = getConcatenatedRootPathName(flex);
      int numSegs = flexObject.getSegmentCount();

      boolean isFlexInTable = false;
      OAWebBean tbwebBean = (OAWebBean)flex.getAttributeValue(FLEX_TABLE_PARENT);

      if (tbwebBean != null)
        {
          isFlexInTable = true;
        }

      for (int index=0; index<numSegs; index++)
        {        
          Segment segVal = (Segment)flexObject.getSegment(index);

          //Get the value of the flex segment to be displayed
          //which is reffered to by this segment index.
          String  segmentFlexIndex = rootPath + index;
          String segValueDisp = null;

          if (isFlexInTable)
            {       
              String tbName = (String)tbwebBean.getAttributeValue(NAME_ATTR);
              ((OAPageContextImpl)pageContext).getTableRowIndex(tbName);
              segValueDisp = pageContext.getTableParameter(segmentFlexIndex, (String)tbwebBean.
                                                    getAttributeValue(NAME_ATTR));
            }
          else
            {
              segValueDisp = pageContext.getParameter(segmentFlexIndex);
            }

          // Keep the entered value for redisplay.
          putErroredValues(pageContext,segmentFlexIndex, row, isFlexInTable, segValueDisp);
        }
    }


  /**
   * Looks up the CCID under the bean's where clause; with auto-commit off it sets validate-only,
   * or insert-only for insert events. A result of -50 with a create where clause (set only when
   * dynamic insertion is on) retries under that clause, then the normal clause is restored.
   * Example: first lookup -50, retry returns 2001. An exception before any result returns -10.
   */
  private int getCCIDWithWhereClause(OAWebBean flex,KeyFlexfield keyFlex,boolean isInsertOnlyEvent, boolean isAutoCommitDisabled)
  {
    int xchangedCCID = -10;
    try 
      {
        String wcl = ((OAKeyFlexBean)flex).getWhereClause();
        Message errMsg = ((OAKeyFlexBean)flex).getWhereClauseErrorMsg();

        if (isAutoCommitDisabled)
        {             
          if (isInsertOnlyEvent)
          {
            keyFlex.setValidateOnlyEnabled(false);
            keyFlex.setInsertOnlyEnabled(true);
          }
          else
            keyFlex.setValidateOnlyEnabled(true);
        }

       String wclCreate = null;
       Message errMsgCreate = null;
       if(keyFlex.isDynamicInsertionEnabled())
       {         
         wclCreate = ((OAKeyFlexBean)flex).getWhereClauseforCreateCCID();  
         errMsgCreate = ((OAKeyFlexBean)flex).getWhereClauseErrorMsgforCreateCCID(); 
       }
      
        if (errMsg != null)
          keyFlex.setWhereClause(wcl, errMsg);
        else
          keyFlex.setWhereClause(wcl);               
        xchangedCCID = keyFlex.getCCIDObject().getCCID();
        
        if(xchangedCCID == -50 && wclCreate!=null)  // invalid combination
        {
          if(errMsgCreate != null)
            keyFlex.setWhereClause(wclCreate, errMsgCreate);
          else
            keyFlex.setWhereClause(wclCreate);  
          xchangedCCID = keyFlex.getCCIDObject().getCCID();
        }

        // reset wcl to normal
        if (errMsg != null)
          keyFlex.setWhereClause(wcl, errMsg);
        else
          keyFlex.setWhereClause(wcl);                                                    
      } 
      catch (FlexException e) 
      {
        if (Diagnostic.isOn())
          {
            Diagnostic.println(e.toString());
          }
      }
    catch (ParseException e) 
      {
        if (Diagnostic.isOn())
          {
            Diagnostic.println(e.toString());
          }
      }

    return xchangedCCID;

  }

  /** A helper function to ascertain which KFF Behaviour is in place
   *
   */  
  static boolean isCCIDLOVDisplay(OAPageContext pageContext, OAKeyFlexBean flex)
  {
    // Returns false, the per-segment display, in 11.5.9 mode unless the attribute is TRUE, or
    // whenever it is FALSE; otherwise true, for example in 12.2 mode with no setting.
    String compatibilityMode = ((OAPageContextImpl)pageContext).getCompatibilityMode();
    Boolean isCCIDLOV = (Boolean)flex.getAttributeValue(pageContext.getRenderingContext(), OAKeyFlexHelper.CCID_LOV_ATTR);
            
    if (("11.5.9" .equals(compatibilityMode) && !Boolean.TRUE.equals(isCCIDLOV)) ||
            Boolean.FALSE.equals(isCCIDLOV))
    {
        return false;
    } 

    return true;
  }
}
