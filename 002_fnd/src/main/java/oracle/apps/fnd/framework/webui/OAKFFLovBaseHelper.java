package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;

import java.sql.Timestamp;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.FlexException;
import oracle.apps.fnd.flexj.Flexfield;
import oracle.apps.fnd.flexj.KeyFlexfield;
import oracle.apps.fnd.flexj.Segment;
import oracle.apps.fnd.flexj.ValueSet;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;
import oracle.jbo.Row;

public abstract class OAKFFLovBaseHelper extends OAWebBeanFlexHelper
{
  //---------------------------------------------------------------------------
  // CLASS FIELDS AND CONSTANTS
  //---------------------------------------------------------------------------
  public static final String RCS_ID=
    "$Header: OAKFFLovBaseHelper.java 120.0.12020000.4 2019/04/30 07:02:57 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public static String KFF_CONTAINER_NAME = "kff_container";
  public static String KFF_LOV_WINDOW_SEARCH = "kff_lov_window_search";
  public static String PSEUDO_KFF_CCID = "kff_pseudo_CCID";
  public static String PSEUDO_KFF_COMBINATION = "kff_pseudo_combination";
  public static String IS_PSEUDO_CCID = "isPseudoCCID";
  public static final String KFF_LOV_TRUSTED_PARAMETERS = "_kff_lov_trusted_parameters";
  public static final String KFF_SH_ALIAS_NAME="kffShAlias";

  //---------------------------------------------------------------------------
  // PUBLIC METHODS
  //---------------------------------------------------------------------------

  public void processFormRequest(
    OAPageContext pageContext, 
    OAWebBean     webBean)
  {  
    // This table choice is repeated in processFormRequestAfterController and
    // setLovCriteriaDictionariesAndAddHiddenFields, and all three must pick the same table.
    boolean newKffLovUi = Boolean.TRUE.equals(webBean.getAttributeValue("NEW_KFF_LOV_UI"));

    OATableBean table = newKffLovUi ?
                        (OATableBean) webBean.findIndexedChildRecursive("kffLovTable") :
                        (OATableBean) webBean.findIndexedChildRecursive("lovTable");
    String tableName = table.getName();

    String source = pageContext.getParameter("source");

    KeyFlexfield flex = (KeyFlexfield) webBean.getAttributeValue(FLEXFIELD_REFERENCE);

    OAWebBean kffContainer = webBean.findIndexedChildRecursive(KFF_CONTAINER_NAME);

    String event = pageContext.getParameter("event");

    String clear = pageContext.getParameter("clear"); 
    if ((clear != null) || 
        ((event != null) && event.equals("clear")))
    {
      // Remove any dialog messages
      pageContext.removeDialogMessages();

      // Pressing clear on the LOV resets the short alias field.
      OAWebBean child = webBean.findChildRecursive("kffShAlias");
      if (child != null)
      {
        Segment seg = (Segment)
            child.getAttributeValue(FLEXFIELD_SEGMENT_REFERENCE);
        if (seg != null)
        {
          // A FlexException while clearing is ignored, and the region is still re-rendered.
          try
          {
            // First set the segment display to null, as there may still
            // be the display value left over from the last LOV cycle
            // in the segment. Then set its value to null.
            seg.setDisplay(null);
            seg.setValue(null);
          }
          catch(FlexException _exc)
          {
          }
        }
      }
      // Re-render the LOV region.
      OAPartialPageRenderUtils.addPartialTargets(pageContext, "OAKFFLOVRG");
    }
    else if ((pageContext.isLovEvent()) ||
             ("lovPrepare".equals(event)) ||
             ((event != null) && (event.startsWith("FLEX_PARENT_SELECTED"))))
    {
      // The LOV result is applied to its segment before the posted values of all segments are
      // read.
      processLovEnv(pageContext, webBean, flex);
      updateFlexData(pageContext, kffContainer, flex, false);

      if (pageContext.isPassivationTestMode())
        saveChangedCriteria(pageContext, kffContainer, flex);
    }
    else 
    {
       // Criteria are collected again only for requests whose source is not the LOV table.
       if ((source == null) || !source.equals(tableName))
       {
        String regionCode = pageContext.getParameter("regionCode");
        String regionAppIdStr = pageContext.getParameter("regionAppId");

        int regionAppId = -1;

        if (regionAppIdStr != null) 
          regionAppId = Integer.parseInt(regionAppIdStr);

        String lovBaseItemName = pageContext.getParameter("lovBaseItemName");
        String akRegionCode = pageContext.getParameter("akRegionCode");

        String regionName;

        OAApplicationModule appModule = getApplicationModule(pageContext, webBean);
        String usage = webBean.getViewUsageName();

        regionName = (String) webBean.getAttributeValue(REGION_CODE);
        // REGION_APPLICATION_ID must be set on the bean, because a null value fails on unboxing.
        // The value read from the request above is replaced here.
        regionAppId = ((Integer) webBean.getAttributeValue(REGION_APPLICATION_ID)).intValue();

        table.getIndexedChildCount();  
        setLovCriteriaDictionariesAndAddHiddenFields(pageContext, webBean, null);

        // Form submit preparation is done later, in processFormRequestAfterController.
        table.setAttributeValue(PREPARED_FOR_FORMSUBMIT, Boolean.FALSE);
        // Update key flexfields with data posted by the user.
        updateFlexData(pageContext, kffContainer, flex, false);

        if (pageContext.isPassivationTestMode())
        {
          saveChangedCriteria(pageContext, kffContainer, flex);
        }
      }
    }

    // The base class runs after the segments have been updated.
    super.processFormRequest(pageContext, webBean);
  }

  protected void processFormRequestAfterController(
    OAPageContext pageContext, 
    OAWebBean     webBean)
  {
    // The base class runs first, and the query below follows it.
    super.processFormRequestAfterController(pageContext, webBean);
  
    boolean newKffLovUi = Boolean.TRUE.equals(webBean.getAttributeValue("NEW_KFF_LOV_UI"));

    OATableBean table = newKffLovUi ?
                        (OATableBean) webBean.findIndexedChildRecursive("kffLovTable") :
                        (OATableBean) webBean.findIndexedChildRecursive("lovTable");

    // Kff Lovs are not mainform convertible, so the query of the LOV view
    // object and the form submit preparation are done explicitly here.
    String tableName = table.getName();

    String source = pageContext.getParameter("source");  

    String clear = pageContext.getParameter("clear"); 
    String event = pageContext.getParameter("event");

    // When set, this flag bypasses both early returns below, so the view object is queried again
    // even on an LOV or clear request.
    boolean isLovClear = false;

    // The query on the vo is skipped if the clear button is clicked in the LOV UI

    if(pageContext.getParameter("FLEX_ALIAS_LOV_REFRESH") != null)
    {
      // A short alias selection was made, refresh the other segment fields
      pageContext.putParameter("FLEX_ALIAS_LOV_REFRESH", null);
      isLovClear = true;
    }

    // LOV and clear requests skip the query unless a short alias refresh is pending.
    if (((pageContext.isLovEvent()) ||
         ("lovPrepare".equals(event)) ||
         (clear != null) || "clear".equals(event)) &&
        !isLovClear)
    {
      return;
    }

    if ((source != null) && source.equals(tableName) && !isLovClear)
    { 
      return;
    }
  
    String lVoName = table.getViewUsageName();
    
    OAApplicationModule appModule = getApplicationModule(pageContext, webBean);
               
    int indexCount = table.getIndexedChildCount();
      
    String usage = webBean.getViewUsageName(); 
               
    OAViewObject vo = (OAViewObject) appModule.findViewObject(usage);
    
          
    if (vo == null)
    {
      throw new OAException(
        "FND", 
        "FND_LOV_NULL_VIEW_OBJECT",
        new MessageToken[] 
        {
          new MessageToken("VIEWUSAGE", usage)
        });
    }
               
    // Remember the number of where clause params before the query, so that
    // the params added afterwards can be reset and are not reused by the
    // next invocation of the lov.
    int numberOfWhereParams = 0;

    Object[] initialWhereClauseParams = vo.getWhereClauseParams();

    if (initialWhereClauseParams != null)
    {
      numberOfWhereParams = initialWhereClauseParams.length;
    }

    vo.executeQuery();

    int rowCount = vo.getRowCount(); 

    String create = pageContext.getParameter("create");
        
    // The pseudo CCID parameters are keyed by the current thread id.
    long threadId = Thread.currentThread().getId();
        
    // A row is created only when a create was requested, the query returned no rows and a pseudo
    // CCID was posted for this thread.
    if (((create != null) || "create".equals(event)) &&
        (rowCount <= 0) &&
        (pageContext.getParameter(IS_PSEUDO_CCID + threadId) != null))
    {
      // Create a new row in a VO on the basis of the pseudo CCID and PseudoKffCombination
      // which were posted to the server by this page.
      String isPseudoCcidString = pageContext.getParameter(PSEUDO_KFF_CCID + threadId);
      // The PSEUDO_KFF_CCID value goes to the CCID attribute and the PSEUDO_KFF_COMBINATION value
      // goes to CodeCombination, whatever the local names suggest.
      String pseudoKffCcidString = pageContext.getParameter(PSEUDO_KFF_COMBINATION + threadId);
      // The three thread-keyed parameters are cleared before the row is built, so each pseudo
      // combination is turned into a row only once.
      pageContext.putParameter(IS_PSEUDO_CCID + threadId, null);
      pageContext.putParameter(PSEUDO_KFF_CCID + threadId, null);
      pageContext.putParameter(PSEUDO_KFF_COMBINATION + threadId, null);

      Row newRow = vo.createRow();
      vo.insertRow(newRow);
      vo.setCurrentRow(newRow);
      newRow.setAttribute("CCID", isPseudoCcidString);
      newRow.setAttribute("CodeCombination", pseudoKffCcidString);
    }

    logLovQuery(pageContext, vo);

    // Reset the where clause params that were added during the query.
    int afterWhereCount = getWhereClauseParamNum(vo);

    // Only the slots added by this query are cleared. For example, with 2 parameters before the
    // query and 5 after, slots 2, 3 and 4 are set to null and slots 0 and 1 keep their values.
    for (int i=numberOfWhereParams; i<afterWhereCount; i++)
    {
      vo.setWhereClauseParam(i, null);
    }
    
    // This runs last, so the table is prepared against the queried rows and any inserted pseudo
    // row.
    table.prepareForFormSubmit(pageContext);
    
  }

  /**
   * Returns 0 when the view object has no where clause parameters.
   */
  int getWhereClauseParamNum(OAViewObject vo)
  {
    int afterWhereCount = 0;

    Object[] afterWhereClauseParams = vo.getWhereClauseParams();

    if (afterWhereClauseParams != null)
    { 
      afterWhereCount = afterWhereClauseParams.length;
    }
    return afterWhereCount;
  }

  void logLovQuery(OAPageContext pageContext, OAViewObject vo)
  {
   OAApplicationModule rootAM = pageContext.getRootApplicationModule();
   // 1 is the statement log level
   if (rootAM.getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
   {
     // The query text is built and logged only when statement-level logging is enabled.
     String query = vo.getQuery();
     pageContext.writeDiagnostics(this,query,OAFwkConstants.STATEMENT);
   }
  }
  
  // checkRequired returns true if the parentName is indicated as required for
  // the view object attribute represented by the lovName.
  // 
  boolean checkRequired(
    Dictionary[] lovDict, 
    String  lovName, 
    String  parentName)
  {
    // The first entry that matches both the item name and the direction decides the result. Its
    // flag must be exactly "Y". Entries with no direction or no item name are skipped.
    for (int i=0; i<lovDict.length; i++)
    {
      Dictionary lovRef = (Dictionary) lovDict[i];
  
      String lovDirection = (String) lovRef.get("lovDirection");
      String lovBaseItemName = (String) lovRef.get("lovBaseItemName");
      String lovItemName = (String) lovRef.get("lovItemName");
      String lovRequiredFlag = (String) lovRef.get("lovRequiredFlag");
  
      if ((lovDirection == null) ||
          (lovItemName == null) ||
          !lovItemName.equals(lovName) ||
          !lovDirection.equals(parentName))
      { 
        continue;
      }

      if ((lovRequiredFlag == null) ||
          !lovRequiredFlag.equals("Y"))
      { 
        return false;
      }
      
      return true;
    }
    
    return false;
  }
  
  void addHiddenField(
    OAPageContextImpl   pageContext, 
    OAFormBean formBean,
    String    fieldName)
  {
    // The hidden field repeats the value of the request parameter with the same name.
    OAFormValueBean hidden = (OAFormValueBean) 
                             pageContext.getWebBeanFactory().createWebBean(
                               pageContext,
                               "HIDDEN",
                               null,
                               fieldName);
    String val = pageContext.getParameter(fieldName);
    hidden.setValue(pageContext, val);

    // the hidden field values are not encrypted
    hidden.setEncrypt(false);

    formBean.addIndexedChild(hidden);
  }
  
  //
  //
  // setLovCriteriaDictionariesAndAddHiddenFields enumerates through all the
  // parameters of the current request and collects each parameter that starts
  // with PASSIVE_CRITERIA.
  // Additionally, each parameter is verified to make sure that it's value is 
  // set.  If the parameter value is empty, and the lovName has 
  // lovRequiredFlag set to "Y" then the user has not traversed the 
  // parent->lov chain in order and a null criteria error is raised.
  //

  void setLovCriteriaDictionariesAndAddHiddenFields(
    OAPageContext  pageContext, 
    OAWebBean webBean,
    OAFormBean formBean)
  {
    // Keep track of error messages to throw
    ArrayList mes = new ArrayList();
    
    String pFixChar = "PASSIVE_CRITERIA";
    Dictionary[] src = null;

    Enumeration eParams = pageContext.getParameterNames();

    // Criteria values keyed by the item name
    Dictionary criteriaItems = new Hashtable(3);
    
    // The same as above but view attribute names
    Dictionary criteriaViewAttrNames = new Hashtable(3);
    
    java.util.Vector paramsVector = new java.util.Vector();

    String kffParamNames = (String)pageContext.getTransactionValue("_oaKffParamNamesString");
    Dictionary[] kffParamDictArr = null;
    
    boolean usePassivation = (pageContext.isPassivationTestMode()) ;

    // put the param names in the transaction only if we are in the same page. 
    // if we are in the lov page don't put it in the transaction.
    if (usePassivation)
    {
      // In passivation test mode, the page that is generated starts a fresh name map, and a form
      // post reads back the map stored in the transaction. A post with no stored map adds no
      // hidden fields.
      if (pageContext.isFormSubmission()) // request is from Lov
      {
        // called from the lov page
        if ( kffParamNames != null)
        {
          kffParamDictArr = OACommonUtils.convertStringToDictArr(kffParamNames);
        }
      }
      else
      {
        kffParamDictArr = new Dictionary[1];
        kffParamDictArr[0] = new ArrayMap();
      }
    }

    while (eParams.hasMoreElements())
    {
      String paramName = (String) eParams.nextElement();
      // Each parameter name is handled only once, even if the enumeration returns it again.
      if ( paramsVector.contains(paramName) )
      {
        continue;
      }
      paramsVector.addElement(paramName); 

      // In passivation test mode, during form post only the parameters that
      // were recorded when the page was generated are added as hidden fields.

      if ((formBean != null) && !"transactionid".equals(paramName))
      {
        if(!usePassivation) // no passivation support
        {  
          addHiddenField((OAPageContextImpl) pageContext, formBean, paramName);
        }
        else if ( ! pageContext.isFormSubmission()) // generate page
        {
          addHiddenField((OAPageContextImpl) pageContext, formBean, paramName);
          // The name is recorded with "Y" so that the later form post re-adds only these fields.
          kffParamDictArr[0].put(paramName, "Y");
        }
        else if ((kffParamDictArr != null) &&
                 ("Y".equals((String)((ArrayMap)kffParamDictArr[0]).get(paramName)))) // During form post
        {
          addHiddenField((OAPageContextImpl) pageContext, formBean, paramName);
        }
      }

      if (paramName.startsWith(pFixChar)) 
      {
        // The value has the form <ITEM_NAME>::<ENCODED_VALUE>
        String src1 = pageContext.getParameter(paramName);
        // The parameter value must contain "::", because substring(0, -1) throws when indexOf
        // finds nothing. For example, "DEPT::10" gives the item name DEPT and the encoded value
        // 10.
        int coon = src1.indexOf("::");
        String paramName1 = src1.substring(coon+2);
        String paramName2 = src1.substring(0,coon);

        if ((paramName1 != null) && !paramName1.equals(""))
        {
          String pnVal = OAUrl.decodeJS(pageContext, paramName1);
          criteriaItems.put(paramName2, pnVal);

          OATableBean itbc = null;

          boolean newKffLovUi = Boolean.TRUE.equals(webBean.getAttributeValue("NEW_KFF_LOV_UI"));
    
          itbc = newKffLovUi ?
                 (OATableBean) webBean.findIndexedChildRecursive("kffLovTable") :
                 (OATableBean) webBean.findIndexedChildRecursive("lovTable"); 

          OAWebBean itb = itbc.findIndexedChild(paramName2);

          if (itb != null)
          {
            String viewAttrName = itb.getViewAttributeName();
            if (viewAttrName != null)
            {
              // The criterion is also keyed by view attribute name, but only when the table has a
              // child with the item name and that child has a view attribute.
              criteriaViewAttrNames.put( viewAttrName, pnVal );
            }
          }
        }
        else
        {
          // The LOV relations are fetched once, on the first empty criterion, and reused for the
          // rest of the loop.
          if ( src == null )
          {
            src = getLovRelations(pageContext, webBean);
          }

          if (checkRequired(src, paramName2, "PASSIVE_CRITERIA"))
          {
            // If required flag is "Y" and the parent is uninitialized, add
            // an exception to the list to throw.
            mes.add(new OAException(
              "FND",
              "FND_LOV_NULL_CRITERIA",
              new MessageToken[]
              {
                new MessageToken("ITEM", paramName2)
              }));
          }
        }
      }
    }
    
    // The recorded names are stored only while the page is generated, never during a form post.
    if ((usePassivation) && (!pageContext.isFormSubmission()) && (kffParamDictArr != null))
    {
      pageContext.putTransactionValue("_oaKffParamNamesString", OACommonUtils.convertDictArrayToString(kffParamDictArr));
    }

    ((OAPageContextImpl) pageContext).setLovCriteriaItems(criteriaItems);
    ((OAPageContextImpl) pageContext).setLovCriteriaViewAttrNames(criteriaViewAttrNames);

    // Every missing required criterion is reported together in one bundled exception, raised after
    // the criteria dictionaries are stored on the page context.
    OAException.raiseBundledOAException(mes);
  }

  public void processFlex(OAPageContext pageContext, OAWebBean webBean)
  {
  }

  //---------------------------------------------------------------------------
  // PRIVATE/PROTECTED METHODS
  //---------------------------------------------------------------------------
  
  void processLovEnv(
    OAPageContext pageContext, 
    OAWebBean     webBean, 
    Flexfield flex)
  {
    String event = pageContext.getParameter("event");
    
    // Update the segment with the data posted by the user as part of the lov
    // selection cycle
    String source = pageContext.getParameter("source");
    
    // NOTE: Key flexfield field names need to be maintained in sync with their
    // corresponding event sources!
    
    OAWebBean segBean = (OAWebBean) webBean.findChildRecursive(source);
    
    String nodeType = webBean.getUINodeName();
    
    // Special case the short alias field because it's not a single keysegment!
    if ((KFF_SH_ALIAS_NAME.equals(source)) &&
       (segBean != null) &&
       (segBean.getAttributeValue(FLEXFIELD_SEGMENT_REFERENCE) != null))
    { 
      Segment segment = (Segment) 
                        segBean.getAttributeValue(FLEXFIELD_SEGMENT_REFERENCE);
      
      Hashtable lovHash = (Hashtable)
                          pageContext.getLovResultsFromSession(source);

      String hiddenFlexId = null;

      try
      {
        if (lovHash != null)
        { 
          // For the short alias, the LOV result sets the concatenated display of the whole
          // flexfield rather than a single segment.
          if (segment.getValueSet().hasId())
          { 
            hiddenFlexId = (String) lovHash.get(source+"HiddenFlexId");
            if (hiddenFlexId != null)
            { 
              flex.setConcatenatedSegmentsDisplay(hiddenFlexId);
            }
          }
          else
          {
            hiddenFlexId = (String) lovHash.get(source);
            if (hiddenFlexId != null)
            { 
              flex.setConcatenatedSegmentsDisplay(hiddenFlexId);
            }
          }
        }
        else
        {
          // With no LOV results, the short alias display is emptied.
          segment.setDisplay("");
        }
      }
      catch(FlexException my_exc)
      {
        String errorMessage = my_exc.getErrorStack().getAllMessages();
        throw new OAException(errorMessage);
      }  

      // The flag and the main criteria set here are read back in
      // processFormRequestAfterController, which then requeries the LOV with the combination
      // "CodeCombination::" plus the selected value.
      if (hiddenFlexId != null)
      {
        String normalizedValue = 
          "CodeCombination::" + hiddenFlexId;
    
        pageContext.putParameter("FLEX_ALIAS_LOV_REFRESH", "Y");
        pageContext.putParameter("lovMainCriteria", normalizedValue);
      }
      
    }

    // The condition here is wider than the short alias check above, so this block also runs for
    // the short alias source.
    if ((segBean != null) &&
        (segBean.getAttributeValue(FLEXFIELD_SEGMENT_REFERENCE) != null))
    {
      Segment segment = (Segment) 
                        segBean.getAttributeValue(FLEXFIELD_SEGMENT_REFERENCE);
      
      Hashtable lovHash = (Hashtable) 
                          pageContext.getLovResultsFromSession(source);

      String hiddenFlexId = null;
   
      if (segment == null)
      { 
        return;
      }

      if (!segment.isEnabled())
      {
        // If this segment is disabled, just return because there
        // will be no way to know what the value(s) is(are).
        return;
      } 

      try
      {
        // Value sets with an ID take the LOV result as the stored ID, keyed by source plus
        // "HiddenFlexId". Others take it as the displayed value, keyed by source.
        if (lovHash != null)
        { 
          if (segment.getValueSet().hasId())
          { 
            hiddenFlexId = (String) lovHash.get(source+"HiddenFlexId");
            if (hiddenFlexId != null)
            { 
              segment.setStorage(hiddenFlexId);
            }
          }
          else
          {
            hiddenFlexId = (String) lovHash.get(source);
            if (hiddenFlexId != null)
            { 
              segment.setDisplay(hiddenFlexId);
            }
          }
        }
        else
        {
          // With no LOV results in the session, the segment is emptied through whichever value it
          // is set by.
          if (segment.getValueSet().hasId())
          {
            segment.setStorage("");
          }
          else
          {
            segment.setDisplay("");
          }
        }
      }
      catch(FlexException my_exc)
      {
        String errorMessage = my_exc.getErrorStack().getAllMessages();
        throw new OAException(errorMessage);
      }
  
      if (segment.getValueSet().hasLOV())
      { 
        setupPPRTargetInternal(pageContext, webBean);
      }
  
      // Refresh the lov segments, as child segments depend on this one.
      if (segment.getValueSet().hasLOV() && segment.hasChildSegment())
      {
        // The container named KFF_CONTAINER_NAME must exist here. Each LOV child is enabled or
        // disabled to match its segment and is always re-rendered, but only enabled ones get their
        // LOV info put into the session.
        OAWebBean oawb = webBean.findIndexedChildRecursive(KFF_CONTAINER_NAME);


        for (int i=0; i<oawb.getIndexedChildCount(); i++)
        {
          OAWebBean oawbChild = (OAWebBean) oawb.getIndexedChild(i);

          if (oawbChild instanceof OAMessageLovInputBean) 
          {
            Segment curSegment = (Segment) 
                                 oawbChild.getAttributeValue(FLEXFIELD_SEGMENT_REFERENCE);

            if (curSegment != null) 
            { 
              if (curSegment.isEnabled()) 
              { 
                 ((OAMessageLovInputBean)oawbChild).setDisabled(false); 
		 putSegmentLovInfoIntoSession(pageContext, oawbChild.getUINodeName(),curSegment); 
              }
              else 
              { 
                 ((OAMessageLovInputBean)oawbChild).setDisabled(true); 
              }
            }

            OAPartialPageRenderUtils.addPartialTargets(pageContext,oawbChild.getID());
          }
        }
      }
    }
  
    return;
  }
  
  //
  // updateFlexData - updates the flexfield data taking the data posted by the user.
  //
  
  boolean updateFlexData(
    OAPageContext pageContext,
    OAWebBean webBean,
    Flexfield flexfield,
    boolean setDisplayDirty)
  {
    boolean errorFound = false;

    // Segment fields are named by the root path name plus the segment index. For example, root
    // "kff" and index 2 give the field "kff2" and its ID field "kff2HiddenFlexId".
    String id = getConcatenatedRootPathName(webBean);
    int segCount = flexfield.getSegmentCount();
    OANLSServices nls = pageContext.getOANLSServices();

    // determine the user calendar preference for the current user
    int calendarType = nls.getCalendarType(nls.getUserCalendar());
    String dateFormat = nls.getUserJavaDateFormat();

    for (int i=0; i<segCount; i++)
    {
      Segment curSegment = flexfield.getSegment(i);

      // list type 1 is a segment value list
      boolean isIdDescSegment = 
        (curSegment.getValueSet().hasLOV() &&
         (curSegment.getValueSet().getListType() != 1)&&
         (curSegment.getValueSet().hasId()));

      OAWebBean segWebBean = (OAWebBean)webBean.findChildRecursive(id+i);

      String childName =  id+i+"HiddenFlexId";

      // The page context value is refreshed before the enabled check, so disabled segments are
      // synchronised too.
      updatePageContextSegmentValue(pageContext, webBean, curSegment, 
                                    segWebBean, id+i, childName);

      if (!curSegment.isEnabled())
      {
        // No point in getting any parameters from the page context because
        // a disabled segment has just one value for its life.
        continue;
      } 

      String rawValue = null;
      String flexIdValue = null;
      
      rawValue = pageContext.getParameter(id+i);

      if (isIdDescSegment)
      { 
        flexIdValue = pageContext.getParameter(id+i+"HiddenFlexId");
      }

      // A null value means the field was not posted, and the segment is then left unchanged.
      if (rawValue != null)
      { 
        String depMsg = null;

        // adjust the segments date value (format 3) to fit the currently
        // configured date format
        if ((calendarType != 0) && 
            (3 == curSegment.getValueSet().getFormat()) &&
            !"".equals(rawValue))  
        {
          rawValue =  nls.dateToString(nls.stringToDate(rawValue),
                                       dateFormat);            
        }
        // adjust the segments dateTime value (format 5) to fit the currently
        // configured date format
        else if (5 == curSegment.getValueSet().getFormat() &&
            !"".equals(rawValue)) 
        {
          java.util.Date ts = nls.stringToDateTime(rawValue);

          String tz = (String)webBean.getAttributeValue(pageContext.getRenderingContext(), TIMEZONE_CODE);
          if (tz == null) 
          { 
            tz = nls.getUserTimeZoneCode();
          }

          ts = nls.convertTimezone(ts, tz, nls.getServerTimeZoneCode());

          rawValue =  nls.dateToString(ts,
                                       nls.getUserJavaDateFormat()+" HH:mm:ss"); 
        }    

        try
        {
          boolean setResult = false;
          ValueSet valueSet = curSegment.getValueSet();

          if ((valueSet.hasLOV()) &&
              (valueSet.getListType() == 1))
          {
            // Segments with "Segment Value List" types are set through
            // their storage value.
            setResult = curSegment.setStorage(rawValue);
          }
          else
          {
            // A posted, non-empty ID takes precedence. Otherwise the segment is set from its
            // displayed value.
            if (isIdDescSegment && flexIdValue != null &&
                !"".equals(flexIdValue))
            {
              setResult = curSegment.setStorage(flexIdValue);
            }
            else
            {
              // Now set the displayed value in the segment.
              setResult = curSegment.setDisplay(rawValue);
            }
          }

          if (!setResult)
          {
            String segStrName = id+i;

            // When setDisplayDirty is true, a rejected value blanks the segment without reporting
            // an error.
            if (setDisplayDirty)
            {
              curSegment.setDisplay("");
            }
            else
            {
              // Form the error message from the segment's error
              // stack.
              String toInsert = null;

              OAWebBean segOaw = getChildByName(webBean, segStrName);

              if (isSegmentParentValueChanged(curSegment) &&
                  (segOaw != null))
              {
                // Skipping here also leaves errorFound unchanged for this segment.
                if (segOaw instanceof OAMessageChoiceBean)
                {
                  // No dependency error is reported for choice segments
                  continue;
                }
                depMsg = pageContext.getMessage("FND", "FND_FLEX_INVALID_DEP_VALUE", null);
              }

              ErrorStack eStk = curSegment.getErrorStack();
              toInsert = getAttributeName(
                            curSegment.getTableColumn().getName(),null);

              // Only the next message on the segment's error stack is shown in the dialog.
              String errMsg =  eStk.peekNextMessage();

              if (depMsg != null)
              { 
                errMsg = errMsg + " " + depMsg;
              }
              
              OAException exc = new OAException(errMsg);

              pageContext.putAttrDialogMessage(segOaw, exc);
              errorFound = true;
            }
          }
        }
        catch(FlexException exc)
        {
          throw new OAException(curSegment.getErrorStack().getAllMessages());
        }
      }
    }

    // Returns true if at least one segment received an error dialog message.
    return errorFound;
  }

  /**
   * Supplies the value behind a "{$ViewAttr}" token. Only the CCID attribute is passed through the
   * MAC value, and only when MAC is enabled.
   */
  class OABoundValueMacParam implements BoundValue 
  {
    String mInputName;
    String mViewAttrName;
    
    public OABoundValueMacParam(String inputName, String viewAttrName)
    {
      mInputName = inputName;
      mViewAttrName = viewAttrName;
    }
    
    public String getToken()
    {
      return "{$"+mViewAttrName+"}";
    }
    
    public Object getValue(RenderingContext context)
    {
      String pVal = (String) context.getCurrentDataObject().selectValue(context, mViewAttrName); 
      
      if (!("CCID".equals(mViewAttrName))) 
      {
        // only the CCID value is MAC-ed
        return pVal; 
      }
      else 
      {
        if (((OAPageContextImpl) OARenderingContext.getOAPageContext(context)).isMACEnabled())
        {
          return ((BoundValue) new OABoundValueMAC(null, mInputName, pVal)).getValue(context);
        } 
      }
      return pVal;
    }
  }

  /**
   * Replaces each parameter's token in the URL with its value, escaped for single-quoted script
   * strings. Null parameters are skipped.
   */
  class OABoundValueKFFURL implements BoundValue 
  {
    String mURL;
    OABoundValueMacParam[] mParams;
    
    public OABoundValueKFFURL(String kffURL, OABoundValueMacParam[] kffParams)
    {
      mURL = kffURL;
      mParams = kffParams;
    }
    
    public Object getValue(RenderingContext context)
    {
      String pVal = mURL;
      for(int i=0;i<mParams.length;i++)
      {
        if(mParams[i] != null)
        {
          String val = escapeSingleQuoteWithBackslash((String)mParams[i].getValue(context));
          pVal = OACommonUtils.replace(pVal,  mParams[i].getToken(), val);
        }
      }
      
      return pVal;
      
    }
  }

  /**
   * Backslashes are doubled and single quotes get a backslash, and null becomes "". For example,
   * a'b\c becomes a\'b\\c.
   */
  String escapeSingleQuoteWithBackslash(String str )
  {
    if ( str == null )
      return "";
    StringBuffer strBuff = new StringBuffer();
    char temp;

    for(int i =0; i < str.length(); i++)
    {
      temp = str.charAt(i);

      if(temp == '\\')
      {  
        strBuff.append("\\\\");
      } 
      else if(temp == '\'') 
      { 
        strBuff.append("\\'"); 
      } 
      else 
      {
        strBuff.append(temp);
      }
    }

    return strBuff.toString();
  }
  
  /**
   * Builds the main criteria from the posted values of enabled, displayed segments, using only the
   * first character of the delimiter. For example, "01" and "200" with delimiter "." give
   * "CodeCombination::01.200".
   */
  void saveChangedCriteria(
    OAPageContext pageContext, 
    OAWebBean     webBean,
    Flexfield flexfield)
  {
    StringBuffer sb = new StringBuffer();
    String id = getConcatenatedRootPathName(webBean);
    sb.append("CodeCombination::");

    int segCount = flexfield.getSegmentCount();

    for (int i=0; i<segCount; i++)
    {
      Segment curSegment = flexfield.getSegment(i);
      if (!curSegment.isEnabled())
      {
        continue;
      } 
      
      if (!curSegment.isDisplayed()) 
      { 
        continue; 
      }
      
      String rawValue = null;
      rawValue = pageContext.getParameter(id+i);

      if (rawValue != null)
      {
        sb.append(rawValue).append(flexfield.getDelimiter().charAt(0));
      }
    }
  
    // Remove the trailing delimiter.
    sb.setLength(sb.length()-1);
  
    pageContext.putTransactionValue("lovMainCriteria_Changed", sb.toString());
  }
  
  //
  // isSegmentQualified - verifies that the segment passed in is in the qualifiers
  // list.
  //
  
  boolean isSegmentQualified(
    Segment aSegment, 
    Segment[] qualifiers)
  {
    // Segments are matched by name only. The qualifiers array must not be null.
    String segName = aSegment.getName();
  
    for (int i=0; i<qualifiers.length; i++)
    {
      String qualSegmentName = qualifiers[i].getName();
  
      if (qualSegmentName.equals(segName))
      { 
        return true;
      }
    }
  
    return false;
  }

}
