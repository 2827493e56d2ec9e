package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanLov;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.rest.OARESTException;
import oracle.cabo.ui.UINode;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Node;

public class LovUtils implements OAWebBeanConstants {
  public static final String RCS_ID = "$Header: LovUtils.java 120.9.12020000.12 2020/04/10 07:39:43 jdoe ship $";
  /**
   * Initializing this constant records the class version under this package as soon as the class
   * is loaded.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  private static LovUtils mUtil = null;
  // separates a key from its value in a flattened hashtable
  private static final String DELIMITER1 = "%@^";
  // separates the entries of a flattened hashtable
  private static final String DELIMITER2 = "*@$";

  // -------------------------------------------------------------------------
  private LovUtils() {
  }

  /**
   * Creates the shared instance on first use; the class keeps no per-instance fields, so every
   * caller can use the same object.
   */
  public static LovUtils getLovUtils() {
    if (mUtil == null) {
      mUtil = new LovUtils();
    }
    return mUtil;
  }

  // -------------------------------------------------------------------------
  /**
   * removes lov params from the given URL
   * @param context
   * @param currentUrl
   * @param sLovName
   * @return the URL without the lov params, or null if the request has no parameters
   */
  protected String removeLovParams(OAPageContextImpl context, String currentUrl, String sLovName) {

    // Every name collected here is removed from the URL, so a new LOV request parameter must be
    // listed here or it stays on the returned URL.
    Vector toRemove = new Vector();

    // If we add additional parameters, they must be added to toRemove as well
    toRemove.addElement("source");
    toRemove.addElement("event");
    toRemove.addElement(PARTIAL_TARGETS_ATTR.toString());
    toRemove.addElement("partial");
    toRemove.addElement(SEARCH_TEXT_ATTR.toString());
    toRemove.addElement("evtSrcRowIdx");
    toRemove.addElement("evtSrcRowId");

    String sLovCParam = "LOV_C:" + sLovName;
    String sLovPcParam = "LOV_PC:" + sLovName;

    // A request without parameters yields null rather than the unchanged URL.
    Enumeration params = context.getParameterNames();
    if (params == null) {
      return null;
    }

    while (params.hasMoreElements()) {

      String encodedParamName = (String)params.nextElement();

      if ((encodedParamName == null) || ("").equals(encodedParamName)) {
        continue;
      }

      String decodedParamName = OAUrl.decode(context, encodedParamName);

      // For nav tab in LOV region which causes params to be of the form
      // <old_param_name_AND_valeu>%28OT_LOV%3AHR_EMPLOYEES%3ANAVTAB%27untransformedId%2CcE...
      if ((decodedParamName.indexOf(sLovName) != -1) &&
          ((decodedParamName.indexOf("untransformedId") != -1) ||
           (decodedParamName.indexOf("rowNum") != -1))) {
        // Both the re-encoded and the decoded name are listed, so either spelling of the parameter
        // in the URL is removed.
        toRemove.addElement(OAUrl.encode(context, encodedParamName));
        toRemove.addElement(decodedParamName);

        // for other parts of the LOV region which have parameters of the form
        // LOV_C:OT_LOV:HR_EMPLOYEES:1 etc
      } else if (decodedParamName.startsWith(sLovCParam) ||
                 decodedParamName.startsWith(sLovPcParam)) {
        toRemove.addElement(OAUrl.encode(context, encodedParamName));
        toRemove.addElement(decodedParamName);
      }
    }

    return OAUrl.removeParamFromUrlString(currentUrl,
                                          (String[])OACommonUtils.toArray(new String [0], toRemove));
  }

  // -------------------------------------------------------------------------
  protected void handleLovEventInPFD(OAPageContext context, OAWebBean bean) {

    if ("lovValidate".equals(context.getParameter("event"))) {
      handleLovValidate(context, bean);
    }  
    String sSource = context.getParameter("source");    
    // The session key is the source followed by ":_lovTableRow"; a non-empty value there means the
    // LOV sits in a table row.
    String sSessionData = (String)context.getSessionValue(sSource + ':' +
                                                           "_lovTableRow");
    String sSession_id = null;
    if ((sSessionData != null) && !("".equals(sSessionData))) {
      // The prefix is the source text before its first colon; for source "Tbl:EmpLov:2" it is
      // "Tbl".
      sSession_id = sSource.substring(0, sSource.indexOf(':'));
    }
    // now we consume the results returned by the lov dialog that were staged
    // away in the session, putting them on the request as parameters
    Hashtable h = context.getLovResultsFromSession(sSource);
    if (h != null) {
      Enumeration e = h.keys();
      while (e.hasMoreElements()) {
        String key = (String)e.nextElement();
        // Outside a table the results go on the request under their own keys.
        if (sSession_id == null) {
          context.putParameter(key, h.get(key));
        } else {
          StringBuffer sb = new StringBuffer();
               // Inside a table each key becomes "prefix:key:rowData"; for prefix "Tbl", key
               // "EmpName" and row data "2" this is "Tbl:EmpName:2".
               sb.append(sSession_id).append(':').append(key).append(':').append(sSessionData);
          context.putParameter(sb.toString(), h.get(key));
        }
      }
    }
  }

  // -------------------------------------------------------------------------
  private boolean handleLovValidate(OAPageContext context, OAWebBean bean) {
    String sEvent = context.getParameter("event");
    String sSource = context.getParameter("source");
    // Lookup the correct instance of the bean to call validate()
    if ((sEvent != null) && ("lovValidate".equals(sEvent)) &&
        (sSource != null)) {

      // check for SCS/KFF First so you don't have to go through all the other stuff.
      boolean isKFF = false;
      if (sSource.startsWith("kff_container") || sSource.startsWith("kffShALias")) {
        isKFF = true;
      }

      // in case of scs/kff, get the transient object in session and use that bean for validation.
      if (isKFF) {
      // For SCS and KFF sources the bean passed in is replaced by the transient session bean, so
      // the search below runs on that bean.
      String imagFileBeanName = "lovPageBeanMarlinBean";
      // the session key carries the lov level when one is given
      String sLovLevelValue = context.getParameter("lovLevel");
      if (sLovLevelValue != null) {
      imagFileBeanName = imagFileBeanName + sLovLevelValue;
      }
      bean = (OAWebBean)context.getTransientSessionValue(imagFileBeanName);
      
      if(bean == null)
        return false;
      
      ((OADBTransactionImpl)context.getRootApplicationModule().getOADBTransaction()).
          putTransientValue("pageBeanMarlinBean", bean);        
      }

      String sSrcId = getLovUtils().getUntransformedIdFromSource(context);
      OAWebBean sourceBean = bean.findChildRecursive(sSrcId);

      if ( (sourceBean == null) || (! (sourceBean instanceof OAMessageLovInputBean))) {
        // search for lov in a subtab if no lov is found
        // get all sub tabs from root webbean
        UINode[] aUITabs = OAWebBeanUtils.findAllBeansOfStyle(context.getRootWebBean(),
                           "SUB_TAB_LAYOUT");
        if ((aUITabs != null) && (aUITabs.length != 0)) {          
          // search each sub tabs for the lov.
          for (int i = 0; i < aUITabs.length; i++) {
                       // Only the currently selected child of each sub tab is searched, so an LOV
                       // on a hidden tab is not found.
                       OASubTabLayoutBean subTab = (OASubTabLayoutBean)aUITabs[i];
            //find selected webbean.
            OAWebBean tabBean = null;
                       if (subTab != null) {
              int selectedIndex = subTab.getSelectedIndex(context);
              tabBean = (OAWebBean)subTab.getIndexedChild(selectedIndex);
            }
            
            if (tabBean != null) {
              sourceBean = tabBean.findChildRecursive(sSrcId);
            }
            
            // if we find it break from the loop.  else keep looking.
                       if ((sourceBean != null) && (sourceBean instanceof OAMessageLovInputBean)) {
              break;
            }
          }        
        }

        // no lov found anywhere, nothing to validate
        if ( (sourceBean == null) || (! (sourceBean instanceof OAMessageLovInputBean))) {
          return false;
        }
      }

      OAMessageLovInputHelper helper =
        (OAMessageLovInputHelper)OAMessageLovInputBean.getHelper();

      helper.handleValidateEvent(context, (OAMessageLovInputBean)sourceBean);

      return true;
    }
    return false;
  }

  // -------------------------------------------------------------------------
  protected boolean isExecuteProcessFormRequest(OAPageContext context) {
    // Every event other than lovValidate lets form processing run.
    if (!"lovValidate".equals(context.getParameter("event"))) {
      return true;
    }
    // on lov validation, only proceed once a unique value was selected
    if ("Y".equals(context.getParameter("fnd_lovUniqueValueSelected"))) {
      return true;
    }
    // A lovValidate with the flag "N" or with no flag stops form processing.
    return false;
  }
  // -------------------------------------------------------------------------
  /**
   * return whether this is a page requested in LOV partial value state (the user provided a
   * partial search key and a unique listing was not made).  This can be used to
   * determine if a search string should be applied
   * @param context
   * @return
   */
  protected boolean isPartialValue(OAPageContext context) {
    String sEvent = context.getParameter("event");
    // A lovValidate with no fnd_lovUniqueValueSelected flag is not a partial value, although form
    // processing is still skipped for it.
    if (("lovPrepare".equals(sEvent)) ||
        (("lovValidate".equals(sEvent)) &&
         ("N".equals(context.getParameter("fnd_lovUniqueValueSelected"))))) {
      return true;
    }
    return false;
  }

  // -------------------------------------------------------------------------
  /**
   * parses the row number from the source parameter
   */
  protected int getRowNumberFromSource(OAPageContext context) {
    // The source is parsed only for LOV events or lovPrepare; any other event returns -1.
    if (! (( (context.isLovEvent()) ||
            ("lovPrepare".equals(context.getParameter("event")))
           ))) {
      return -1;
    }
    String sSource = context.getParameter("source");
    // The source must hold exactly two colons, as "table:id:row"; "Tbl:EmpLov:3" gives 3. Fewer or
    // more colons, or a row that is not an integer, give -1.
    int iFirstColon = sSource.indexOf(':');
    int iSecondColon = sSource.indexOf(':', iFirstColon+1);
    int iThirdColon = sSource.indexOf(':', iSecondColon+1);
    if ((iFirstColon == -1) || (iSecondColon == -1) || (iThirdColon != -1)) {
      // bad source
      return -1;
    }

    String sRow = sSource.substring(iSecondColon+1);
    int iRow;
    try {
      iRow = Integer.parseInt(sRow);
    }
    catch (Exception e) {
      return -1;
    }
    return iRow;
  }

  // -------------------------------------------------------------------------
  /**
   * parses the table name from the source parameter
   */
  protected String getTableNameFromSource(OAPageContext context) {
      String result = null;
    if (! (( (context.isLovEvent()) ||
            ("lovPrepare".equals(context.getParameter("event")))
           ))) {
      return result;
    }
    String sSource = context.getParameter("source");
    int iFirstColon = sSource.indexOf(':');
    int iSecondColon = sSource.indexOf(':', iFirstColon+1);
    int iThirdColon = sSource.indexOf(':', iSecondColon+1);
    if ((iFirstColon == -1) || (iSecondColon == -1) || (iThirdColon != -1)) {
      // bad source
      return result;
    }
    // For "Tbl:EmpLov:3" this is "Tbl"; a malformed source gives null.
    return sSource.substring(0, iFirstColon);
  }

  // -------------------------------------------------------------------------
  /**
   * parses the untransformed ID from the source parameter
   */
  protected String getUntransformedIdFromSource(OAPageContext context) {
      String result = null;
    if (! (( (context.isLovEvent()) ||
            ("lovPrepare".equals(context.getParameter("event")))
           ))) {
      return result;
    }

    String sSource = context.getParameter("source");
    int iFirstColon = sSource.indexOf(':');
    int iSecondColon = sSource.indexOf(':', iFirstColon+1);
    int iThirdColon = sSource.indexOf(':', iSecondColon+1);
    // Unlike the table name and row parsers, a source without exactly two colons is used whole as
    // the id, so "EmpLov" gives "EmpLov" and "Tbl:EmpLov:3" gives "EmpLov".
    if ((iFirstColon == -1) || (iSecondColon == -1) || (iThirdColon != -1)) {
      // bad source
      result = sSource;
    } else {
      result = sSource.substring(iFirstColon+1, iSecondColon);
    }
    return result;
  }

  /*
   *   Returns the OAWebBean with corresponding reference for a webbean supporting LOV.
   */
  protected OAWebBean findResultToWebBean(OAPageContext context,
                                          OAWebBean bean,
                                          String referenceName) {
    // Only LOV beans resolve result references, and the search always starts at the root bean, not
    // at the given bean.
    if (bean instanceof OAWebBeanLov) {
      return context.getRootWebBean().findChildRecursive(referenceName);
    }
    return null;
  }

  // -------------------------------------------------------------------------
  /**
   * Returns the fully qualified reference name of the bean: its document name
   * followed by its UI node name. The KFF LOV region is used as document when
   * no page layout bean is registered with the context.
   * @param context
   * @return
   */
  protected String getFullRefName(OAPageContext context, OAWebBean bean) {
    String fullRefName = null;
    OAWebBeanMetaData metaData =
      (OAWebBeanMetaData)bean.getAttributeValue(META_DATA_CACHE_ATTR);
    if (metaData != null) {
      String sDocName = (String)metaData.getAttribute(context
                                                      , JRADWebBeanMetaData.FULL_DOCNAME_ATTR);
      String sUiNodeName = metaData.getUINodeName(context);
      // With document "/x/PageRN" and node "EmpLov" the name is "/x/PageRN.EmpLov".
      fullRefName = sDocName + '.' + sUiNodeName;
    } else {
      String sDocName = null;
      String sUiNodeName = null;

      OAWebBean pageLayoutBean = context.getPageLayoutBean();
      // Whether the KFF LOV document is used depends on the page layout bean found after the
      // embedded-mode lookup below, which uses the embedded top-level region in embedded mode.
      if ("Y".equals(context.getEmbeddedMode())) {
        pageLayoutBean = OAEmbeddedModeHelper.findTopLevelRegionBean(context);
      }
      boolean bUsingMainDoc = (pageLayoutBean == null);

      // without a page layout bean the item belongs to the KFF LOV region
      if (!bUsingMainDoc) {
        metaData =
          (OAWebBeanMetaData)pageLayoutBean.getAttributeValue(META_DATA_CACHE_ATTR);
        sDocName = (String)metaData.getAttribute(context
                                                 ,
                                                 JRADWebBeanMetaData.FULL_DOCNAME_ATTR);
      } else {
        sDocName = "/oracle/apps/fnd/framework/webui/OAKFFLOVRG";
      }
      sUiNodeName = bean.getUINodeName();

      fullRefName = sDocName + '.' + sUiNodeName;
    }
    return fullRefName;
  }

  // -------------------------------------------------------------------------
  /**
   * because LOVs are child components of nested lovs, for a pagemetadata bean
   * to correctly save off query information, it needs to be able to discriminate
   * WHERE the lov is
   */
  protected String getBaseToLovKey(OAPageContext context, OAWebBeanLov lovBean) {

    String sFullyQualifiedName = getFullRefName(context, lovBean);
    String adjustedTableName = lovBean.getLovRegionCode();

    // base key stored in convmap.
    String sBaseToLovKey = sFullyQualifiedName + '_' + adjustedTableName;

    return sBaseToLovKey;
  }

  // -------------------------------------------------------------------------
  protected String getFlattenedHashtable(Hashtable h) {
    if (h == null) {
      return null;
    }
    StringBuffer result = new StringBuffer();
    Enumeration keys = h.keys();
    while(keys.hasMoreElements()){
      String key = (String) keys.nextElement();
      String value = (String) h.get(key);
      result.append(key).append(DELIMITER1);
      result.append(value).append(DELIMITER2);

    }

    return result.toString();
  }

  // -------------------------------------------------------------------------
  protected Hashtable getHashtableFromString(String str) {
    if (str == null) {
      return null;
    }

    Hashtable result = new Hashtable();
    String[] vals = OACommonUtils.split(str, DELIMITER2);
    for (int i = 0; i < vals.length; i++) {
      String[] entry = OACommonUtils.split(vals[i], DELIMITER1);
      result.put(entry[0], entry[1]);
    }
    return result;
  }

  /**
   * find all the attributes needed for input suggest lov and then generate an
   * xml that needs transformation to some suggetion string.
   * @param context
   * @param  sSource - source of the messagelov input
   * @param  sSearchString - seach string.
   * @return
   */
  public Node getLovSuggestions(OAPageContext context, String sSource,
                                String sSearchString) {
    OAMessageLovInputBean sourceBean = null;
    sourceBean = getLovInputBean(context, sSource);
    if (sourceBean == null) {
      return null;
    }
    // The search text is put on the request before the helper runs, and it is also passed to the
    // helper directly.
    context.putParameter(SEARCH_TEXT_ATTR.toString(), sSearchString);
    OAMessageLovInputHelper lovHelper =
      (OAMessageLovInputHelper)OAMessageLovInputBean.getHelper();
    return lovHelper.getLovRowsAsXML(context, (OAMessageLovInputBean)sourceBean,
                                     sSearchString);
  }

  /**
   * this function will create lov region attributes and then
   * return an xml object holding the client side
   * LinitAndLookUp() call.
   * @param context
   * @param  sSource - source of messagelov input
   * @return Node
   */
  public Node getLOVRegionData(OAPageContext context, String sSource) {
    OAMessageLovInputBean sourceBean = null;
    sourceBean = getLovInputBean(context, sSource);
    if (sourceBean == null) {
      return null;
    }
    OAMessageLovInputHelper helper =
      (OAMessageLovInputHelper)OAMessageLovInputBean.getHelper();
    String sInitLov =
      helper.getLovRegionAttributes(context, (OAMessageLovInputBean)sourceBean);
    // The result is an "Attributes" element whose text is the script call
    // "LinitAndLookUp(<attributes>);".
    String sFn = "LinitAndLookUp(" + sInitLov + ");";
    XMLDocument xmlDoc = new XMLDocument();
    Node outerNode = xmlDoc.createElement("Attributes");
    Node childNode = xmlDoc.createTextNode(sFn);
    outerNode.appendChild(childNode);
    return outerNode;
  }

  /**
   * find the lov messageLov bean out of context
   */
  private OAMessageLovInputBean getLovInputBean(OAPageContext context, String sSource) {
    OAWebBean rootBean = context.getRootWebBean();
    if (rootBean == null) {
      // Callers get an exception rather than null when the context has no root bean.
      throw new OARESTException("Invalid access.");
    }


    // The source and a lovPrepare event are put on the context first, because the source parsers
    // below return nothing unless an LOV event is present. Both parameters stay set after this
    // call.
    context.putParameter("source", sSource);
    context.putParameter("event", "lovPrepare");

    String sSourceId = getUntransformedIdFromSource(context);

    String sTableName = getTableNameFromSource(context);

    int iRowNum = getRowNumberFromSource(context);

    if (sTableName != null) {
      // The row index is set even when it is -1, which happens for a source without a row part.
      context.setTableRowIndex(sTableName, iRowNum);
    }
    OAWebBean sourceBean = null;
    sourceBean = rootBean.findChildRecursive(sSourceId);
    if ((sourceBean == null) || (!(sourceBean instanceof OAMessageLovInputBean))) {
      // search for lov in a subtab if no lov is found
      // get all sub tabs from root webbean
      UINode[] aUITabs =
        OAWebBeanUtils.findAllBeansOfStyle(context.getRootWebBean(),
                                           "SUB_TAB_LAYOUT");
      if ((aUITabs != null) && (aUITabs.length != 0)) {

        // search each sub tabs for the lov.
        for (int i = 0; i < aUITabs.length; i++) {
         OASubTabLayoutBean subTab = (OASubTabLayoutBean)aUITabs[i];
          //find selected webbean.
          OAWebBean tabBean = null;
         if (subTab != null) {
            int selectedIndex = subTab.getSelectedIndex(context);
            tabBean = (OAWebBean)subTab.getIndexedChild(selectedIndex);
          }

          if (tabBean != null) {
            sourceBean = tabBean.findChildRecursive(sSourceId);
          }

          // if we find it break from the loop.  else keep looking.
         if ((sourceBean != null) &&(sourceBean instanceof OAMessageLovInputBean)) {
            break;
          }
        }
      }
    }

    if (sourceBean instanceof OAMessageLovInputBean) {
      return (OAMessageLovInputBean)sourceBean;
    } else {
      return null;
    }
  }

  /**
   * function for help you to determine wheter some messagelovinputbean
   * is in the process of validating after user clicks on Go button.
   * this can be done by set and unset attribute in the context
   * @param context
   * @param lov messageLovInput bena's uinode name
   */
  protected static void setCurrentLovInValidation(OAPageContext context,
                                                  String lovName) {

    // A null or empty name is ignored, leaving any earlier name in place.
    if ((lovName == null) || ("".equals(lovName))) {
      return;
    }
    context.putParameter("oacurrentLovInValidation", lovName);
  }

  /**
   *  get current lov in validation stuff.
   *  if not there return null.
   */

  public static String getCurrentLovInValidation(OAPageContext context) {
    String lovName = null;
    if (context != null) {
      lovName = context.getParameter("oacurrentLovInValidation");
    }
    return lovName;
  }

  public static void clearCurrentLovInValidation(OAPageContext context) {
    // Clears the name by putting null, so getCurrentLovInValidation returns whatever the context
    // gives for a null parameter.
    context.putParameter("oacurrentLovInValidation", null);
  }

  /**
   *  Method used to clear dataobjects as well as associated form values
   *  for _lst and _state types in a multi select lov scenario.
   */
  public static
  void clearDataObjectsForMultiSelectLOV(OAMessageLovInputBean lovBean,
                                         OAPageContext pageContext) {

    OAWebBean pageLayout = pageContext.getPageLayoutBean();
    // Without a page layout, table ancestors are skipped, because the form value beans are looked
    // up under the nearest ancestor that is not a table.
    if (pageLayout == null) {
      // Without a page layout, look up the form value beans under
      // the nearest ancestor which is not a table
      OAWebBean ancestor = (OAWebBean)lovBean.getAttributeValue(OAWebBeanConstants.PARENT);
      while (ancestor != null &&
             ancestor instanceof OAWebBeanTable) {
        ancestor =
            (OAWebBean)ancestor.getAttributeValue(OAWebBeanConstants.PARENT);
      }
      pageLayout = ancestor;
    }

    Dictionary[] mapping =
      (Dictionary[]) OAMessageLovInputBean.getHelper().getLovRelations(pageContext, lovBean);
    OADictionaryDataString nonVODO =
        (OADictionaryDataString) pageContext.getNamedDataObject("_NON_VIEW_OBJECT_DATA");

    Enumeration nonVODOKeys = null;
    if (nonVODO != null) {
      nonVODOKeys = nonVODO.keys();
    }

    for (int i=0; i < mapping.length; i++) {
      Dictionary map = mapping[i];

      String direction = (String)map.get("lovDirection");

      // Only result mappings own a list bean. Its name is the base item name plus "__lst", while
      // the state name below is built from the LOV's own UI node name.
      if ("RESULT".equals(direction)) {
        String fqlovBaseName = (String)map.get("lovBaseItemName");
        String listName = fqlovBaseName + MULTI_SELECT_LOV_LIST_SUFFIX;
        OAFormValueBean listFormBean =
          (OAFormValueBean)pageLayout.findChildRecursive(listName);
        if (listFormBean != null) {
          listFormBean.setValue(pageContext, null);
        }
        // the keys are enumerated afresh for each list name
        if (nonVODOKeys != null) {
          nonVODOKeys = nonVODO.keys();
          while (nonVODOKeys.hasMoreElements()) {
            Object key = nonVODOKeys.nextElement();
            if (key != null && key.equals(listName)) {
              nonVODO.put(listName, (String)null);
              break;
            }
          }
        }

      }
    }
    // The single state bean of this LOV is cleared after all list beans.
    String requestUINodeName = lovBean.getUINodeName();
    String stateName = requestUINodeName +
      MULTI_SELECT_LOV_STATE_SUFFIX;
    OAFormValueBean stateFormBean =
      (OAFormValueBean)pageLayout.findChildRecursive(stateName);
    if (stateFormBean != null) {
      stateFormBean.setValue(pageContext, null);
    }
    // When no non-view-object data exists, the form beans are cleared but nothing is stored back.
    if (nonVODOKeys == null) {
      return;
    }
    nonVODOKeys = nonVODO.keys();
    while (nonVODOKeys.hasMoreElements()) {
      Object key = nonVODOKeys.nextElement();
      if (key != null && key.equals(stateName)) {
        nonVODO.put(stateName, (String)null);
        break;
      }
    }
    // The data object is stored again only after the state entry has been searched.
    pageContext.putNamedDataObject("_NON_VIEW_OBJECT_DATA", nonVODO);
  }

  public static String getListNameForMultiSelectLOV(OAWebBean lovBean) {
    return lovBean.getUINodeName() + MULTI_SELECT_LOV_LIST_SUFFIX;
  }
  public static String getStateNameForMultiSelectLOV(OAWebBean lovBean) {
    return lovBean.getUINodeName() + MULTI_SELECT_LOV_STATE_SUFFIX;
  }

  public static String MULTI_SELECT_LOV_LIST_SUFFIX = "__lst";
  public static String MULTI_SELECT_LOV_STATE_SUFFIX = "__state";

  public static void main(String[] args) {
  }

  /**
   *  Expects a vector of column name strings
   */
  static void attachMultiSelectLovTip(OAPageContext pageContext,
                                      OAMessageLovInputBean lovBean,
                                      Vector columnNames,
                                      int maxSel, boolean processing,
                                      OAMessageStyledTextBean commandTextBean)
  {
    // Column names are URL-encoded and joined with "-"; ["Name","Id"] with maxSel 5 gives
    // "maxSel=5&colNames=Name-Id".
    String colNames = "";
    for (int i=0; i < columnNames.size(); i++)
    {
      String colName = OAUrl.encode(pageContext, (String)columnNames.get(i));
      colNames += colName;
      if (i !=columnNames.size()-1) {
        colNames += "-";
      }
    }

    String maxReached = "maxSel=" + maxSel +
                        "&colNames=" + colNames;

    if (processing) {
      // set long tip attached to the command link bean at end of row
      OAWebBeanMessageHelper.setLongTip(pageContext, commandTextBean,
                                        "/oracle/apps/fnd/framework/webui/LovMultiSelectTipRN");
      // In processing mode the end of the command text bean must be a link bean. It is processed
      // only after the popup parameters have been set.
      OALinkBean commandBean =
        (OALinkBean)commandTextBean.getEnd();
      OAPopupBean popupBean =
          (OAPopupBean)commandTextBean.findChildRecursive(commandTextBean.getID()+"_longTip_Popup");

      if (popupBean != null) {
        popupBean.setParameters(maxReached);
      }

      commandBean.processRequest(pageContext);
    }
    else {
      // set long tip on lovBean
      OAWebBeanMessageHelper.setLongTip(pageContext, lovBean,
        "/oracle/apps/fnd/framework/webui/LovMultiSelectTipRN");

      OAPopupBean popupBean =
          (OAPopupBean)lovBean.findChildRecursive(lovBean.getID()+"_longTip_Popup");

      if (popupBean != null) {
        popupBean.setParameters(maxReached);
      }
    }
  }

  public static void handleMultiSelectLovPPRTargets(OAPageContext pageContext) {
    // Only partial page requests get targets, and a lovValidate with a source is left alone.
    if (!pageContext.isPPRRequest()) return;

    String sSource = pageContext.getParameter("source");
    String sEvent  = pageContext.getParameter("event");

    if ( (sEvent!=null) && (sSource != null) &&
      ("lovValidate".equals(sEvent)) ) {
      return;
    }
    
    // The root bean lists the UI node names of all multi-select LOVs under "_allMultiSelectLov".
    Vector allMultiSelLovs=(Vector)pageContext.getRootWebBean().getAttributeValue("_allMultiSelectLov");
    if((allMultiSelLovs == null) || (allMultiSelLovs.size() == 0)){
        return;
    }
     
    for(int i=0;i<allMultiSelLovs.size();i++){
    
        String mutiSelectLov = (String) allMultiSelLovs.get(i);
        OAMessageLovInputBean multiSelLovBean = (OAMessageLovInputBean)pageContext.getRootWebBean().findChildRecursive(mutiSelectLov);
    
        if((multiSelLovBean != null) && (multiSelLovBean.isMultipleOptionsEnabled())){
            // Each enabled multi-select LOV refreshes its "<name>_refRawText" target; names that
            // are no longer found are skipped.
            String refRawText = mutiSelectLov + "_refRawText";
            OAPartialPageRenderUtils.addPartialTargets(pageContext, new String [] {refRawText});
        }
    
    }
  }
}
