/*
 * Builds and drives the web bean for a descriptive flexfield. When the page renders, processFlex
 * creates a DescriptiveFlexfield for the current view row, or reuses one kept from the last
 * request. It then adds to the flex bean a context poplist or hidden bean, a hidden read-only flag
 * bean and one bean per segment. On submit, processFormData and updateFlexData copy the posted
 * values into the segments, validate them and write the results to the view object attributes
 * through clearOrUpdateFlexVO, redirecting when the context changes. State moves between requests
 * through page parameters, session values such as FLEX_UPDATED_SEGMENT, and a transient session
 * flex stored under the root path name plus FLEX_OBJECT. The class also builds the image-and-popup
 * column and the shared script that show the flexfield in a separate popup region.
 */
package oracle.apps.fnd.framework.webui;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.DescriptiveFlexfield;
import oracle.apps.fnd.flexj.FlexException;
import oracle.apps.fnd.flexj.Flexfield;
import oracle.apps.fnd.flexj.Segment;
import oracle.apps.fnd.flexj.ValueSet;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAPlsqlViewRowImpl;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFlex;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessagePromptBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.data.BoundValue;
import oracle.jbo.ComponentObject;
import oracle.jbo.Row;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * Stateless apart from constants: every per-flexfield value lives on the OAWebBean passed in, in
 * the page context or in the session, so one helper instance can serve many flex beans.
 */
public class OADescriptiveFlexHelper extends OAWebBeanFlexHelper {

  /**
   * Version header string that VersionInfo records when the class is initialised, through
   * RCS_ID_RECORDED below.
   */
  public final static String RCS_ID =
    "$Header: OADescriptiveFlexHelper.java 120.53.12020000.32 2019/12/09 08:36:22 atgops1 ship $";

  /**
   * Evaluated during static initialisation, so recordClassVersion runs once each time the class is
   * loaded; only the returned boolean is kept.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Region path of the page shown inside the DFF popup. Code compares it with
   * pageContext.getRootRegionCode() to tell whether the current request runs inside that popup
   * page: there, the flex bean is not reset on submit, its parent is not recorded, and the popup
   * image is not rendered.
   */
  private static final String DFF_POPUP_REGION_CODE = "/oracle/apps/fnd/framework/webui/OADFFPopupRN";

  /**
   * Holds the bean's PARENT as captured by processRequest outside the popup region.
   * processFormData restores it after reset() for beans rendered as popups, because reset clears
   * FLEX_TABLE_PARENT and the segment children but not this value.
   */
  private static AttributeKey ORIGINAL_PARENT = AttributeKey.getAttributeKey("ORIGINAL_PARENT");

  public OADescriptiveFlexHelper() {
    super();
  }

  // Propagate the read-only display context to the flexfield bean.
  public void setReadOnly(boolean readOnly, boolean fOverride,
                          boolean readOnlyDisplayContext, OAWebBean webBean) {

    // The three-argument overload handles the read-only state itself. The extra flag is stored as
    // FLEXFIELD_READONLY_DISPLAY_CONTEXT and is read back by
    // isContextListDisplayedForReadOnlyFlex, which lets processFlex still build the context list
    // for a read-only flex.
    setReadOnly(readOnly, fOverride, webBean);

    webBean.setAttributeValue(FLEXFIELD_READONLY_DISPLAY_CONTEXT,
                              BooleanUtils.getBoolean(readOnlyDisplayContext));
  }

  public void setFlexContext(OAPageContext pageContext, String flexContext,
                             OAWebBean webBean) {

    // Stores a context display value on the bean. updateFlexContext applies it with setDisplay on
    // the context segment, but only when no context code is set, because the code takes
    // precedence.
    webBean.setAttributeValue(FLEXFIELD_CONTEXT, flexContext);
  }

  public void setFlexContextCode(OAPageContext pageContext,
                                 String flexContextCode, OAWebBean webBean) {

    // Stores a context code on the bean. updateFlexContext applies it as the context segment's
    // storage value and clears it again through this method when the segment rejects it.
    webBean.setAttributeValue(FLEXFIELD_CONTEXT_CODE, flexContextCode);
  }

  /**
   * Creates new instance of DescriptiveFlexbean.
   */
  @Override
  protected OAWebBean createWebBean(OAPageContext pageContext, OAWebBeanMetaData webBeanMetaData, String newId) {
    // Metadata, when present, supplies the bean's properties and name through
    // setMetaDataProperties; without metadata only the UI node name is set from newId.
    OAWebBean returnBean = new OADescriptiveFlexBean();
    if (webBeanMetaData != null) {
      setMetaDataProperties(pageContext, returnBean, webBeanMetaData, newId);
    } else {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, returnBean, newId);
    }

    // Only JRAD metadata is asked for the popup-enabled attribute, which is copied onto the new
    // bean under the same key.
    if (webBeanMetaData != null && webBeanMetaData.isJRADMetaData(pageContext)) {
      returnBean.setAttributeValue(FLEXFIELD_DFF_POPUP_ENANBLED_ATTR, webBeanMetaData.getAttribute(pageContext, FLEXFIELD_DFF_POPUP_ENANBLED_ATTR));
    }

    return returnBean;
  }

  /*
   * Re-processes the flex bean stored for the DFF popup so that the
   * flexfield values can be validated on submit.
   */
  private DescriptiveFlexfield generateFlexBeanForValidationOnSubmit(OAPageContext pageContext,
                                                                     OAWebBean oaWebBean) {

    // The flex bean kept for the popup is stored in the transaction under "dffPopupFLEX_OBJECT"
    // plus this bean's ID. When nothing is stored, there is nothing to rebuild and null is
    // returned, which makes processFormData stop.
    OADescriptiveFlexBean originalFlexBean =
      (OADescriptiveFlexBean)pageContext.getTransactionTransientValue("dffPopupFLEX_OBJECT" +
                                                                      oaWebBean.getID());
    if (originalFlexBean == null)
      return null;
    // Clearing FLEXFIELD_PROCESSED gets processFlex past its early return, so the segments are
    // built again from the current row.
    originalFlexBean.setAttributeValue(FLEXFIELD_PROCESSED, Boolean.FALSE);

    originalFlexBean.processFlex(pageContext);
    // The flexfield is read from oaWebBean's FLEXFIELD_REFERENCE, not from the stored bean, so the
    // caller gets null whenever processing left that attribute unset on oaWebBean.
    return (DescriptiveFlexfield)oaWebBean.getAttributeValue(FLEXFIELD_REFERENCE);
  }

  /**
   * Puts the bean back in its pre-processFlex shape: the generated children go (the popup
   * container stays), and the cached flexfield and table parent are cleared. FLEXFIELD_PROCESSED
   * is not touched here.
   */
  public static void reset(OAWebBean oaWebBean) {
    removeChildrenButPopupContainer(oaWebBean);
    oaWebBean.setAttributeValue(FLEXFIELD_REFERENCE, null);
    oaWebBean.setAttributeValue(FLEX_TABLE_PARENT, null);
  }

  /**
   * Removes indexed children from the end and stops when a single child with the popup container
   * ID is left. Example: children [container, seg0, seg1] lose seg1, then seg0, and the loop
   * returns with the container. Only index 0 is checked once one child remains, so with [seg0,
   * container] the container is removed first and seg0 after it, leaving none.
   */
  private static void removeChildrenButPopupContainer(OAWebBean oaWebBean) {
    int childrenSize = oaWebBean.getIndexedChildCount();
    while (childrenSize > 0) {
      if (childrenSize == 1) {
        UINode child = oaWebBean.getIndexedChild(0);
        if (getDffPopupContainerID(oaWebBean).equals(child.getID())) {
          return;
        }
      }
      oaWebBean.removeIndexedChild(childrenSize - 1);
      childrenSize = oaWebBean.getIndexedChildCount();
    }
  }

  @Override
  public void processFormData(OAPageContext pageContext,
                              OAWebBean oaWebBean) {

    // For a bean that renders as a popup, on any page but the popup page itself, the segment beans
    // from the last render are dropped and the parent recorded in processRequest is put back.
    // FLEXFIELD_REFERENCE is then null, which sends the code below down the
    // regenerate-for-validation path.
    if (((OADescriptiveFlexBean)oaWebBean).isRenderAsPopup() &&
        !DFF_POPUP_REGION_CODE.equals(pageContext.getRootRegionCode())) {
     reset(oaWebBean);
     oaWebBean.setAttributeValue(OAWebBeanConstants.PARENT, oaWebBean.getAttributeValue(ORIGINAL_PARENT));
    }
    /**
     * Cleanup the session objects
     */
    pageContext.removeSessionValue("FLEX_UPDATED_SEGMENT");
    // Segment-update markers from an earlier LOV round trip are cleared first; the LOV branch
    // below may set FLEX_UPDATED_SEGMENT again, and updateFlexData reads it together with the
    // "changed" list.
    pageContext.removeSessionValue("FLEX_UPDATED_SEGMENT" + "changed");

    // Check whether event was because of flex pop list value selection
    String formEvent = pageContext.getParameter("_FORMEVENT");
    // A submit may carry its event under _FORMEVENT or under event; the first non-empty one is
    // used as formEvent.
    if ((formEvent == null) || (formEvent.equals("")))
      formEvent = pageContext.getParameter("event");

    if (
        (formEvent != null && !formEvent.equals("")) &&
        (formEvent.startsWith("FLEX_CONTEXT_CHANGED") ||
      formEvent.startsWith("FLEX_PARENT_SELECTED"))) {
      // Context-change and parent-selection events are copied into FlexFormEvent, the name that
      // updateFlexData and processFlex read.
      pageContext.putParameter("FlexFormEvent", formEvent);
      // re-push the _FORMEVENT parameter
      pageContext.putParameter("_FORMEVENT", formEvent);
    }


    //store the concatenated parameter prefix
    String rootPathName = getConcatenatedRootPathName((OADescriptiveFlexBean)oaWebBean);

    // Flag to indicate flex map values updated in session
    boolean updatedFlexMapWithContext = false;
    // Set when refreshContextSegment reports that a reference field changed the context. It then
    // forces a clear of context-sensitive VO attributes and a page refresh further down.
    boolean contextSegmentRefreshed = false;
    // get the 'source' parameter so as to determine if the event is getting
    // fired from a LOV
    String source = pageContext.getParameter("source");

    // The reference-field event bean is named "RefFieldEventBean" plus this bean's UI node name;
    // its REFERENCE_FIELD_EVENT attribute holds the event name that marks a reference field
    // update.
    OAWebBean refFieldEventBean =
      oaWebBean.findChildRecursive("RefFieldEventBean" + oaWebBean.getUINodeName());
    // Make sure FlexMaps are updated

    String eventName = pageContext.getParameter("event");
    // True for the generic FlexReferenceUpdate event or for the event named by this flexfield's
    // own reference-field bean. Such updates skip flex.validate further down and only refresh the
    // context.
    boolean isRefFieldUpdate =
      ("FlexReferenceUpdate".equals(eventName) || eventName != null && refFieldEventBean != null &&
                                                  eventName.equals(refFieldEventBean.getAttributeValue(OAWebBeanConstants.REFERENCE_FIELD_EVENT)));
    // By operator precedence the test is: (not a reference update AND (not an LOV event, or no
    // source, or a source that starts with this flex's root path)) OR the source is not in the
    // flex map. When true, only the flex maps that point at VO attributes are refreshed.
    // Otherwise, a reference update or an LOV on another field that the flex map tracks, the map
    // values are populated again from the page.
    if (!isRefFieldUpdate &&
        (!pageContext.isLovEvent() || source == null || source.startsWith(rootPathName)) ||
        !isSourceInFlexMap((OAWebBeanFlex)oaWebBean, source)) {

      // update the flex map if applicable
      if (updateFlexMapForVOAttrReference((OAWebBeanFlex)oaWebBean, pageContext))
        updatedFlexMapWithContext = true;
    } else {
      populateFlexMapValues(pageContext, oaWebBean, false);
      updatedFlexMapWithContext = true;
    }

    // Turn flag true if context change occurred for this flexfield.
    boolean contextChanged = false;

    // Only this flexfield's own context poplist counts. Example: with rootPathName "myFlex", the
    // event "FLEX_CONTEXT_CHANGEDmyFlex" sets the flag, while "FLEX_CONTEXT_CHANGEDotherFlex"
    // leaves it false.
    if (formEvent != null &&
        formEvent.equals("FLEX_CONTEXT_CHANGED" + rootPathName))
      contextChanged = true;


    // Validation is skipped for a flexfield inside an advanced search
    UINode parentAdvancedSearchBean;

    parentAdvancedSearchBean = OAWebBeanUtils.findParentByType(oaWebBean,
                                                               "ADVANCED_SEARCH_BEAN",
                                                               OAAdvancedSearchBean.class);
    // The popup-display event only opens the popup, so no posted data is processed for it.
    if ("flexfieldDisplayDffPopup".equals(formEvent)) {
      return;
    }
    // Set when the flex is driven by a saved flex search. Redirects are then not done at once but
    // stored as requireDelayedRedirect and carried out in processFormRequestAfterController.
    boolean isCalledFromFlexSearch =
      Boolean.TRUE.equals(oaWebBean.getAttributeValue("UPDATE_SAVED_SEARCH_FLEX"));


    OAWebBean parent = (OAWebBean)oaWebBean.getAttributeValue(OAWebBeanConstants.PARENT);
    OAWebBean tableParent =
      (OAWebBean)oaWebBean.getAttributeValue(OAWebBeanConstants.FLEX_TABLE_PARENT);


    // Read-only state as posted by the hidden bean from createDynHiddenReadOnlyFlag. Inside a
    // table the value belongs to a row, so it is read with getTableParameter using the table's
    // name.
    String readOnlyBeforeUpdate = null;
    if (tableParent != null) {
      readOnlyBeforeUpdate =
          pageContext.getTableParameter(rootPathName + "Flex_Read_Only_Flag",
                                        (String)tableParent.getAttributeValue(OAWebBeanConstants.NAME_ATTR));

    } else {
      readOnlyBeforeUpdate = pageContext.getParameter(rootPathName + "Flex_Read_Only_Flag");

    }

    // A flex that is not rendered (unless it is hidden only because it renders as a popup), or one
    // posted as read-only (any value but "false", in any case), takes no input and returns here.
    // The one exception is a context change of this flexfield with the context list shown while
    // read-only: then a refresh is requested, at once or delayed for flex search, and processing
    // continues.
    if ((Boolean.FALSE.equals(oaWebBean.getAttributeValue(pageContext.getRenderingContext(),
                                                          OAWebBean.RENDERED_ATTR)) &&
         !Boolean.TRUE.equals(oaWebBean.getAttributeValue(DFF_HIDEN_WHEN_RENDER_AS_POPUP))) ||
        ((readOnlyBeforeUpdate != null) && !"false".equalsIgnoreCase(readOnlyBeforeUpdate))) {

      if (!contextChanged || !isContextListDisplayedForReadOnlyFlex(oaWebBean)) {
        return;
      }
      if (isCalledFromFlexSearch) {
        oaWebBean.setAttributeValue("requireDelayedRedirect", formEvent);
      } else {
        performFlexPageRefresh(pageContext, formEvent);
      }
    }

    super.processFormData(pageContext, oaWebBean);

    // Without a view object or a current row to update there is nowhere to write segment values,
    // so processing stops.
    OAViewObject voImpl = getViewObject(pageContext, oaWebBean);
    if (voImpl == null)
      return;

    Row target = getCurrentRowForUpdate(pageContext, voImpl, rootPathName);
    if (target == null)
      return;

    // Skip the required validation if validation is disabled on the page
    // or the flexfield is inside an advanced search
    boolean skipRequireValidation =
      ((OAPageContextImpl)pageContext).isValidationDisabled();
    if (parentAdvancedSearchBean != null) {
      skipRequireValidation = true;
    }

    // processFlex sets this flag to TRUE for a flex inside a query bean that did not set it
    // itself, so such flexes also skip required-value checks.
    Boolean serverUnvalidated =
      (Boolean)oaWebBean.getAttributeValue(OAWebBean.SERVER_UNVALIDATED_ATTR);
    if (serverUnvalidated != null && serverUnvalidated.booleanValue()) {
      skipRequireValidation = true;
    }

    /*
     * Skipping the required validation if addRows event is happening.
     */
    if ((formEvent != null) && ("addRows".equals(formEvent))) {
      skipRequireValidation = true;
    }

    /*
     * Skip validation while updating keyflex from an LOV.
     */
    if ("KFFLovUpdateEvent".equals(eventName)) {
      skipRequireValidation = true;
    }

    // Set by processFlex. It is null after reset(), for example for a popup flexfield, and then
    // the flex may be rebuilt below.
    DescriptiveFlexfield flex =
      (DescriptiveFlexfield)oaWebBean.getAttributeValue(FLEXFIELD_REFERENCE);
    String[][] returnValues = null;

    // Records that the flex was rebuilt in this call, so the finally block resets the bean and the
    // rebuilt segment beans do not stay in the tree.
    boolean generatedFlex = false;
    try {
      /**
       * The flex may not be set on the bean yet, e.g. for a popup
       * flexfield. In this case regenerate it for validation.
       */
      if (flex == null) {
        // Rebuilding happens only for a submit that will validate: not a request carrying DFFid,
        // not a popup event, not the popup-display event, not a read-only bean and not skip mode.
        // In every other case flex stays null and the method returns.
        if( ( pageContext.getParameter("DFFid") == null ) &&
            ( pageContext.getParameter("popupEvent") == null ) &&
            ( !"flexfieldDisplayDffPopup".equalsIgnoreCase(pageContext.getParameter("event")) ) &&
            ( ! Boolean.TRUE.equals(oaWebBean.getAttributeValue(READ_ONLY_ATTR)) ) &&
            ( ! skipRequireValidation) ){
          flex = generateFlexBeanForValidationOnSubmit(pageContext, oaWebBean);
          generatedFlex = true;
        }

        if(flex==null)
          return;
      }


      // A context change or parent selection only rebuilds the form, so required checks are
      // skipped and the session value _flexSkipExePFR is set to "Y".
      if (formEvent!=null && (
          ( formEvent.startsWith("FLEX_CONTEXT_CHANGED") || formEvent.startsWith("FLEX_PARENT_SELECTED") )
      ) ) {
        skipRequireValidation = true;
        pageContext.putSessionValue("_flexSkipExePFR", "Y");
      }

      // A switcher sits between the flex and its container, so its own parent is used; the later
      // test for a table parent depends on this step.
      if (parent != null && "SWITCHER".equals(parent.getStyle())) {
        parent = (OAWebBean)parent.getAttributeValue(OAWebBeanConstants.PARENT);
      }
      String compatabilityMode = ((OAPageContextImpl)pageContext).getCompatibilityMode();

      String currentEvent = pageContext.getParameter("event");
      // Validation is skipped during LOV events
      if (pageContext.isLovEvent() || ("lovPrepare".equals(currentEvent))) {
        skipRequireValidation = true;
        pageContext.putParameter("_FLEX_LOV", "true");

        setupPPRTargetInternal(pageContext, oaWebBean);
      }

      // FLEX_DISABLE_VALIDATION is put as the string "true" whenever any of the rules above turned
      // on skip mode.
      if (skipRequireValidation) {
        // pass the 'DISABLE-VALIDATION' flag explicitly as true
        pageContext.putParameter("FLEX_DISABLE_VALIDATION", "true");
      }

      // Stays true unless the LOV source names a table row other than the table's current row.
      // When false, clearOrUpdateFlexVO writes values but does not refresh poplist or LOV session
      // data.
      boolean isSourceFlexLOVValid = true;
      if (flex != null &&
          (pageContext.isLovEvent() || ("lovPrepare".equals(currentEvent)))) {
        String lovSource = pageContext.getParameter("source");
        // if this is not a table bean, the source is the segment name;
        // else it is table name + ":" + segment name + ":" + row index
        String updatedSourceName = lovSource;

        String rowNumber = null;
        String id = null;
        String rowIndex = null;
        // Example: source "tbl:myFlex3:2" gives id "tbl", segment name "myFlex3" and row "2". It
        // stays valid only when getTableRowIndex("tbl") is also 2. A source with one colon, such
        // as "tbl:myFlex3", leaves rowNumber null, so the comparison fails and it is marked
        // invalid. A source with no colon is taken as the segment name of a flex outside a table.
        int firstIndex = updatedSourceName.indexOf(":");
        if (firstIndex != -1) {
          id = updatedSourceName.substring(0, firstIndex);
          rowIndex = "" + pageContext.getTableRowIndex(id);
          updatedSourceName =
                  updatedSourceName.substring(firstIndex + 1, updatedSourceName.length());
          int secondIndex = updatedSourceName.indexOf(":");
          if (secondIndex != -1) {
            // row information is appended in the source parameter
            rowNumber =
              updatedSourceName.substring(secondIndex + 1, updatedSourceName.length());
            pageContext.putParameter("_FLEX_LOV_INDEX",
                                     "" + rowNumber);
            updatedSourceName =
                updatedSourceName.substring(0, secondIndex);
          }
          if (!(rowIndex + "").equals(rowNumber)) {
            isSourceFlexLOVValid = false;
          }
        }
        // The segment bean is looked up by name under this flex bean; a bean without
        // FLEXFIELD_SEGMENT_REFERENCE is not a segment, and the LOV branch is skipped for it.
        OAWebBean updatedSourceFlexSegment = oaWebBean.findChildRecursive(updatedSourceName);

        // For a segment LOV, the segment's value set name and this bean's node name go into the
        // session. updateFlexData compares them against each segment's parent value set, to find
        // dependent segments whose parent changed and to leave out the LOV segment itself.
        if (isSourceFlexLOVValid &&
            (updatedSourceFlexSegment != null) && (updatedSourceFlexSegment.getAttributeValue(
                    OAWebBean.FLEXFIELD_SEGMENT_REFERENCE) != null)) {
          // Its a flex segment's LOV
          Segment segment =
            (Segment)updatedSourceFlexSegment.getAttributeValue(OAWebBean.FLEXFIELD_SEGMENT_REFERENCE);
          // Stash the session values for flex segment for which
          // the LOV was given
          pageContext.putSessionValue("FLEX_UPDATED_SEGMENT",
                                      segment.getValueSet().getName());

          // remember the flex bean the updated segment resides on
          pageContext.putSessionValue("FLEX_UPDATED_SEGMENT" + "_parent",
                                      oaWebBean.getUINodeName());

          // Stash the overridden value flag
          if (updatedSourceFlexSegment.getAttributeValue(OAWebBeanConstants.FLEX_OVERRIDDEN) !=
              null) {
            // When set, updateFlexData does not push dependent segment values back into the page
            // for this request.
            pageContext.putParameter("FlexLovOverridden", "true");
          }
          // A segment that has child segments or is dependent needs a partial page refresh so the
          // related fields update with the LOV result.
          if (segment.getValueSet().hasLOV() &&
              (segment.hasChildSegment() || segment.isDependent()))
            setupPPRTargetInternal(pageContext, oaWebBean);

          // In 11.5.9 compatibility mode the LOV result in the session is written straight into
          // the segment: the value under the HiddenFlexId key as storage when the value set has
          // IDs, otherwise the display value; a missing entry becomes "". The VO is then updated
          // and the request ends here.
          if ("11.5.9".equals(compatabilityMode) &&
              isSourceFlexLOVValid) {
            Hashtable lovResults =
              pageContext.getLovResultsFromSession(lovSource);
            String segValue = null;
            if (lovResults != null) {
              try {
                if (segment.getValueSet().hasId()) {
                  segValue = (String)lovResults.get(updatedSourceName + "HiddenFlexId");
                  if (segValue != null) {
                    segment.setStorage(segValue);
                  } else {
                    segment.setStorage("");
                  }
                } else {
                  segValue = (String)lovResults.get(updatedSourceName);
                  if (segValue != null) {
                    segment.setDisplay(segValue);
                  } else {
                    segment.setDisplay("");
                  }
                }
              } catch (FlexException flexException) {
                throw new OAException(flexException.getErrorStack().getAllMessages());
              }
            }
            clearOrUpdateFlexVO(pageContext, oaWebBean, flex, null,
                                tableParent, "flexVoUpdate",
                                isSourceFlexLOVValid);
            return;
          }
        }
      }

      // If there is Table Bean, then we need to load up the values of the
      // current table row from the VO.
      try {
        if (tableParent != null) {
          // The flex listener supplies row values. resetCurrentRow followed by setCurrentRow
          // points it at the table's current row, so loadValues reloads the segments from the row
          // being submitted.
          OAFlexListenerImpl flexListener =
            (OAFlexListenerImpl)flex.getFlexListener();

          OARenderingContext obRC = pageContext.getRenderingContext();
          flexListener.resetCurrentRow();
          // set the current row to the current row in the table
          flexListener.setCurrentRow(obRC);
          flex.loadValues();
          // After loading, the context is refreshed from a context reference field only when the
          // flex keeps its context in sync or the event is not this flexfield's context change,
          // and only when the flex maps did not already update it; in that case the refresh
          // happens after updateFlexData.
          if(flex.getContextSyncFlag() || !("FLEX_CONTEXT_CHANGED" + rootPathName).equals(formEvent)) {
            if (isContextReferenceFieldExists((OAWebBeanFlex)oaWebBean) &&
                (!updatedFlexMapWithContext)) {
              flex.refreshContextSegment();
            }
          }
        }
      } catch (FlexException flexException) {
        throw new OAException(flexException.getErrorStack().getAllMessages());
      }


      // Import the values submitted on the page back into the segments
      boolean errorOccured = false;
      // updateFlexData returns true only when a segment rejected its posted value while required
      // checks were on; it has already posted an error for each such segment.
      errorOccured =
          updateFlexData(pageContext, flex, oaWebBean, target, skipRequireValidation,
                         tableParent, null);
      try {
        if (updatedFlexMapWithContext) {
          // When the flex maps changed, the context is refreshed after the posted values are in. A
          // true result means the context value changed, which later leads to a clear of
          // context-sensitive attributes and a page refresh.
          contextSegmentRefreshed = flex.refreshContextSegment();
        }

        // Print any other errors to error message box
        ErrorStack es =
            flex.getSegment(flex.indexOfContextSegment()).getErrorStack();
        while (es.getMessageCount() > 0)
          pageContext.putDialogMessage(new OAException(es.nextMessage()));
      } catch (FlexException flexException) {
        throw new OAException(flexException.getErrorStack().getAllMessages());
      }

      // _NO_REDIRECTION stops processing once: the parameter is removed and the method returns
      // before any VO update or redirect.
      if ("Y".equals(pageContext.getParameter("_NO_REDIRECTION"))) {
        pageContext.removeParameter("_NO_REDIRECTION");
        return;
      }

      // Segment errors were already reported by updateFlexData; returning leaves the VO attributes
      // unchanged.
      if (errorOccured) {
        return;
      }


      // Skip mode writes segment values to the VO without validating. This flexfield's context
      // change, or a refreshed context, uses flexVoClear, which also empties context-sensitive
      // attributes. The flex is then kept in the transient session, where processFlex reuses it on
      // the refreshed page.
      if (skipRequireValidation) {

        if ((formEvent !=null && formEvent.equals("FLEX_CONTEXT_CHANGED" + rootPathName)) || contextSegmentRefreshed) {
          clearOrUpdateFlexVO(pageContext, oaWebBean, flex, null, tableParent,
                              "flexVoClear", isSourceFlexLOVValid);
        } else {
          clearOrUpdateFlexVO(pageContext, oaWebBean, flex, null, tableParent,
                              "flexVoUpdate",
                              isSourceFlexLOVValid);
        }

        if (flex != null) {
          // this Object will be required for refreshing the page
          ((OAPageContextImpl)pageContext).putTransientSessionValue(rootPathName +
                                                                    "FLEX_OBJECT",
                                                                    flex);

        }
        // Any context or parent-selection event, even another flexfield's, or a refreshed context
        // triggers a page refresh, which is delayed under flex search; in all cases the method
        // returns here.
        if ((((formEvent != null) &&
              (formEvent.startsWith("FLEX_CONTEXT_CHANGED") ||
               formEvent.startsWith("FLEX_PARENT_SELECTED"))) ||
             contextSegmentRefreshed)) {
          if (isCalledFromFlexSearch) {
            oaWebBean.setAttributeValue("requireDelayedRedirect", formEvent);
          } else {
            performFlexPageRefresh(pageContext, formEvent);
          }
          return;
        } else {
          return;
        }
      }

      // Validate the current values in the flex object.
      if (!isRefFieldUpdate) {
        try {
          // On success validate returns rows of [column name, value]; updateFlexVOAttr matches
          // each row to a bean by FLEXFIELD_COLUMN_NAME. Null means validation failed, and the
          // messages are on the flex and segment error stacks.
          returnValues = flex.validate();
          if (returnValues != null) {
            clearOrUpdateFlexVO(pageContext, oaWebBean, flex, returnValues, tableParent,
                                "flexVoUpdate", isSourceFlexLOVValid);
            ((OAFlexListenerImpl)flex.getFlexListener()).resetCurrentRow();
            return;
          }

          // Only the first flex-level message is taken. It may be null when the errors sit only on
          // individual segments, which the per-segment loop below handles.
          String segmentLabel = flex.getErrorStack().nextMessage();
          OAException flexException = new OAException(segmentLabel);

          // In flex_validate_error mode clearOrUpdateFlexVO writes nothing. Outside a table it
          // reports an error as soon as the flex has a data child. Inside a table it reports one
          // only when a segment's input differs from the bean's VO value, so rows the user did not
          // change are not flagged.
          boolean validateErrorFound =
            clearOrUpdateFlexVO(pageContext, oaWebBean, flex, returnValues, tableParent,
                                "flex_validate_error",
                                isSourceFlexLOVValid);
          if (validateErrorFound) {
            // In a table, one dialog message is built as the row prefix from generateRowPrefix,
            // then the flex label, " - " and the error text. The row prefix stays "" when the
            // target is not a ViewRowImpl.
            if (parent instanceof OAWebBeanBaseTable) {
              String rowStr = "";

              if (target instanceof ViewRowImpl) {
                rowStr =
                    OAWebBeanUtils.generateRowPrefix(pageContext, ((ViewRowImpl)target).getRowSet(),
                                                     target.getKey(),
                                                     ((ViewRowImpl)target).getViewObject());
              }
              StringBuffer validateErrorMsg = new StringBuffer(rowStr);
              validateErrorMsg.append(oaWebBean.getLabel()).append(" - ");
              validateErrorMsg.append(flexException.getLocalizedMessage());
              pageContext.putDialogMessage(new OAException(validateErrorMsg.toString()));
              return;
            }
            // Outside a table, a flex-level message becomes one dialog message, prefixed by the
            // label and " - " when the bean has a label.
            if (segmentLabel != null && !"".equals(segmentLabel)) {
              String absoluteLabelName = "";
              if (oaWebBean.getLabel() != null) {
                absoluteLabelName = absoluteLabelName + oaWebBean.getLabel() + " - ";
              }
              pageContext.putDialogMessage(new OAException(absoluteLabelName +
                                                           flexException.getLocalizedMessage()));
              return;
            }
            // With no flex-level message, each segment that has errors gets an attribute error on
            // its bean, found by the name root path plus segment index. The error is keyed by the
            // VO attribute that the segment's column maps to under the flex prefix, and carries
            // the segment's next message and display value.
            for (int i = 0; i < flex.getSegmentCount(); i++) {
              Segment errorSegment = flex.getSegment(i);
              if (errorSegment.getErrorStack().getMessageCount() > 0) {
                OAWebBean errorFlexBean =
                  getChildByName(oaWebBean, rootPathName + i);
                String segmentPrefix = ((OADescriptiveFlexBean)oaWebBean).getFlexPrefix();
                String attrName =
                  getAttributeName(errorSegment.getTableColumn().getName(),
                                   segmentPrefix);
                String errorMsg =
                  errorSegment.getErrorStack().peekNextMessage();
                pageContext.putAttrDialogMessage(errorFlexBean,
                                                 new OAAttrValException(111,
                                                                        voImpl.getName(),
                                                                        target.getKey(),
                                                                        attrName,
                                                                        errorSegment.getValue().getDisplay(),
                                                                        "FND",
                                                                        "FND_GENERIC_MESSAGE",
                                                                        new MessageToken[] { new MessageToken("MESSAGE",
                                                                                                              errorMsg) },
                                                                        OAException.ERROR));
              }
            }
            return;
          }

          // If there's a validate error, store number of the error beans
          Integer dffSessionObject = (Integer)pageContext.getParameterObject("PREFIX_DFF_VALIDATE_ERR_NUM");
          Integer errorCount = 1;
          if(dffSessionObject != null) {
            errorCount = dffSessionObject + 1;
          }
          pageContext.putParameter("PREFIX_DFF_VALIDATE_ERR_NUM", errorCount);
          // Include the target into each error key
          pageContext.putParameter("FlexBeanLabelInValidation" + errorCount + target.hashCode(), oaWebBean.getLabel());
          pageContext.putParameter("prefix_dff_validate_err" + errorCount + target.hashCode(), flexException.getLocalizedMessage());
          return;
        } catch (FlexException flexException) {
          throw new OAException(flexException.getErrorStack().getAllMessages());
        }
      }

      // Only reference-field updates reach this point. When the context changed, the flex is kept
      // for reuse, context-sensitive attributes are cleared and the page is redirected.
      if (contextSegmentRefreshed) {
        if (flex != null) {
          ((OAPageContextImpl)pageContext).putTransientSessionValue(rootPathName +
                                                                    "FLEX_OBJECT",
                                                                    flex);
        }
        clearOrUpdateFlexVO(pageContext, oaWebBean, flex, null, tableParent,
                            "flexVoClear", isSourceFlexLOVValid);
        performFlexPageRefresh(pageContext, formEvent);
      }
    } finally {
      // Reset the flexfield bean if it was generated for validation
      if (generatedFlex) {
        // Runs on every exit, including returns and thrown OAExceptions, so a flex rebuilt just
        // for validation never stays on the bean.
        reset(oaWebBean);
      }
    }
  }

  @Override
  public void processFlex(OAPageContext pageContext,
                          OAWebBean oaWebBean) {

    // processFlex runs once per bean until FLEXFIELD_PROCESSED is cleared, which
    // generateFlexBeanForValidationOnSubmit does before calling it again.
    if (isFlexProcessed(oaWebBean)) return; // Skip if flex already processed


    boolean isTableBean = false;
    // The bean is marked processed before any other work, so the early return for a missing row
    // still leaves it marked.
    setFlexProcessed(true, oaWebBean);

    OAWebBeanFlex webBeanFlex = (OAWebBeanFlex)oaWebBean;

    // find out if the flex was put on Table bean
    OAWebBeanTable tableParent =
      (OAWebBeanTable)OAWebBeanUtils.findParentByType(oaWebBean, null,
                                                      OAWebBeanTable.class);

    // An advanced table passes its view usage to the flex, so the segments bind to the table's VO.
    // FLEX_TABLE_PARENT marks the flex as row-scoped for processFormData, updateFlexData and the
    // export-column handling below.
    if (tableParent != null) {
        if(tableParent instanceof OAAdvancedTableBean){
            ((OAWebBeanFlex)oaWebBean).setViewUsageName(tableParent.getViewUsageName());
        }
      isTableBean = true;
      oaWebBean.setAttributeValue(OAWebBeanConstants.FLEX_TABLE_PARENT,
                                  tableParent);
    }


    OAQueryBean queryBean =
        (OAQueryBean)OAWebBeanUtils.findParentByType(oaWebBean,
                                                     "QUERY_BEAN",
                                                     OAQueryBean.class);

    Boolean serverUnvalidated =
        (Boolean)oaWebBean.getAttributeValue(SERVER_UNVALIDATED_ATTR);

    /*
     * Inside an OAQueryBean the flex is server unvalidated unless set otherwise
     */
    if (queryBean != null && serverUnvalidated == null) {
      // Inside a query bean the flex is treated as server-unvalidated unless the bean already
      // holds an explicit value for the attribute.
      oaWebBean.setAttributeValue(SERVER_UNVALIDATED_ATTR, Boolean.TRUE);
    }


    boolean isReadOnly = isReadOnly(oaWebBean);
    // decide whether blank rows should be included
    boolean insertBlankRows = includeBlankRows(oaWebBean);

    String rootPathName = getConcatenatedRootPathName(oaWebBean);
    String segmentPrefix = ((OAWebBeanFlex)oaWebBean).getFlexPrefix();

    // Flex map values are populated before the flex is built. A bean with flex maps is added to
    // the page context's post-process flex list.
    populateFlexMapValues(pageContext, oaWebBean, true);

    if (webBeanFlex.getFlexMaps() != null) {
        ((OAPageContextImpl)pageContext).addToPostProcessFlexList(webBeanFlex);
    }

    Flexfield flex = null;

    // A flex kept by processFormData under rootPathName + "FLEX_OBJECT" is taken and removed at
    // once, so it serves a single render.
    flex =
            (Flexfield)((OAPageContextImpl)pageContext).getTransientSessionValue(rootPathName + "FLEX_OBJECT");
    if (flex != null) {
        ((OAPageContextImpl)pageContext).removeTransientSessionValue(rootPathName + "FLEX_OBJECT");
        boolean validFlex = true;
        // Verify that the AppsContext reference has not changed since
        // the flex was stored in the session
        AppsContext flexAppCtx = null;
        // The kept flex is dropped when its AppsContext is a different object from the current
        // transaction's. The getter is found by reflection; any failure, such as the method not
        // existing, leaves the flex in use.
        AppsContext appCtx =
            ((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();

        try {
            flexAppCtx =
                    (AppsContext)flex.getClass().getMethod("getAppsContext", null).invoke(flex, null);
            if (flexAppCtx != appCtx) {
                validFlex = false;
                if (Diagnostic.isOn()) Diagnostic.println("AppsContext get changed during page refresh");
            }
        } catch (Exception ex) {
            // ignore, the flex implementation may not provide getAppsContext()
        }

        flex = (validFlex) ? flex : null;
    }

    /* Only reuse the stored flexfield when the page was refreshed by a
     * context change, a parent selection or a reference field update.
     */
    if (flex != null) {
      // Even a valid kept flex is used only after a context change, a parent selection or a
      // FlexReferenceUpdate event. For any other event a new flex is built from the row, so values
      // typed earlier are not carried over.
      String eventName = pageContext.getParameter("_FORMEVENT");
      if ((eventName == null) || (eventName.equals("")))
        eventName = pageContext.getParameter("FlexFormEvent");
       if ((eventName == null) || !(eventName.startsWith("FLEX_CONTEXT_CHANGED") ||
                                    eventName.startsWith("FLEX_PARENT_SELECTED") ||
                                    "FlexReferenceUpdate".equals(eventName))){
            flex = null;
          }
    }

    // Load up the current Row from the VO from which we will load the flex
    Row currentRow = getCurrentRowForRead(pageContext, oaWebBean, rootPathName);

    // Outside a table a current row is required and its absence is raised as a developer
    // exception. Inside a table a null row is accepted and passed to createFlex.
    if (currentRow == null && tableParent == null) {
      ((OAPageContextImpl)pageContext).raiseDeveloperException("Current VO row is empty for flexfield");
      return;
    }

    if(flex==null){
        flex = createFlex(pageContext, oaWebBean, currentRow, segmentPrefix);
    }

    oaWebBean.setAttributeValue(FLEXFIELD_REFERENCE, flex);

    String formName = pageContext.getFormName(oaWebBean);

    // We need to know which one of the segments is the context
    int contextIndex = ((DescriptiveFlexfield)flex).indexOfContextSegment();
    Segment contextSeg = flex.getSegment(contextIndex);
    boolean isContextListRendered =
      ((OADescriptiveFlexBean)oaWebBean).isContextListRendered();
    boolean displayContextListForReadOnlyFlex =
      isContextListDisplayedForReadOnlyFlex(oaWebBean);

    // The context bean is built unless the flex is read-only without the read-only context display
    // flag.
    if (!isReadOnly ||
        (isReadOnly && displayContextListForReadOnlyFlex)) {

      String contextPrompt = contextSeg.getLeftPrompt();

      String contextName = rootPathName + contextIndex;

      OAWebBean contextDynPopList;
      // A displayed context becomes a poplist whose action fires "FLEX_CONTEXT_CHANGED" + root
      // path name, unvalidated, which processFormData recognises as this flexfield's context
      // change. A hidden context becomes a hidden bean flagged FLEXFIELD_HIDDEN_SEGMENT_BEAN, so
      // updateFlexVOAttr still writes its value.
      if (contextSeg.isDisplayed()) {
        getSubmitFormFunction(formName, "FLEX_CONTEXT_CHANGED", rootPathName);
        String eventParams = null;
        contextDynPopList =
          createDynPopList(pageContext, contextName, formName, eventParams,
                           contextSeg, true);

        FireAction fireAction =
          new FireAction("FLEX_CONTEXT_CHANGED" + rootPathName, true);
        fireAction.setUnvalidated(true);

        contextDynPopList.setAttributeValue(UIConstants.PRIMARY_CLIENT_ACTION_ATTR,
                                            fireAction);
      } else {
        contextDynPopList =
            createDynHiddenBean(pageContext, contextName, true);
        contextDynPopList.setAttributeValue(FLEXFIELD_HIDDEN_SEGMENT_BEAN,
                                            "Y");
      }

      // The flex bean's ID, or its UI node name when it has no ID, is stored on the context bean
      // as FlexID.
      String key = oaWebBean.getID();
      if (key == null)
        key = oaWebBean.getUINodeName();
      contextDynPopList.setAttributeValue(AttributeKey.getAttributeKey("FlexID"),
                                          key);

      // The context attribute name on the VO
      String contextAttrName =
        getAttributeName(contextSeg.getTableColumn().getName(),
                         segmentPrefix);
      String viewUsageName = oaWebBean.getViewUsageName();
      contextDynPopList.setViewUsageName(viewUsageName);
      contextDynPopList.setViewAttributeName(contextAttrName);
      // The context bean carries its segment, column name and the flex itself, and
      // FLEXFIELD_CONTEXT marks it as the context. clearOrUpdateFlexVO and segmentFieldChanged use
      // that mark to leave it out of clearing and change checks.
      contextDynPopList.setAttributeValue(FLEXFIELD_SEGMENT_REFERENCE,
                                          contextSeg);
      contextDynPopList.setAttributeValue(FLEXFIELD_COLUMN_NAME,
                                          contextSeg.getTableColumn().getName());
      contextDynPopList.setAttributeValue(FLEXFIELD_REFERENCE, flex);

      // mark this bean as the context segment bean
      contextDynPopList.setAttributeValue(FLEXFIELD_CONTEXT,
                                          Boolean.TRUE);
      setExportColumns(pageContext, oaWebBean, contextPrompt,
                       contextAttrName);

      // Inside a table, a data-bound READ_ONLY or RENDERED value on the flex bean means the
      // context bean gets no bound value of its own for that attribute. In all other cases it gets
      // a RootBooleanBoundValue that reads the attribute from the flex bean.
      boolean hasReadOnlyAttr= false;
      boolean hasRenderedAttr=false;

      AttributeMap amap = (( BaseMutableUINode ) oaWebBean).getAttributeMap();
      if (isTableBean && amap!=null){
        Object attrValue = amap.getAttribute(null, OAWebBeanConstants.READ_ONLY_ATTR);
        if (attrValue != null && attrValue instanceof OADataBoundValue) {
          hasReadOnlyAttr = true;
        }
        attrValue = amap.getAttribute(null, OAWebBeanConstants.RENDERED_ATTR);
        if (attrValue != null && attrValue instanceof OADataBoundValue) {
          hasRenderedAttr = true;
        }
      }

      if (!hasReadOnlyAttr)
      contextDynPopList.setAttributeValue(OAWebBeanConstants.READ_ONLY_ATTR,
                                          new RootBooleanBoundValue(OAWebBeanConstants.READ_ONLY_ATTR,
                                                                    oaWebBean,
                                                                    false));
      if (!hasRenderedAttr)
      contextDynPopList.setAttributeValue(OAWebBeanConstants.RENDERED_ATTR,
                                          new RootBooleanBoundValue(OAWebBeanConstants.RENDERED_ATTR,
                                                                    oaWebBean,
                                                                    true));

      // For data beans the message type and message text are bound through OADataBoundValueFlex
      // rather than set as fixed values.
      if (contextDynPopList instanceof OAWebBeanData) {
        OADataBoundValueFlex dataBoundValueMessageType =
          new OADataBoundValueFlex((OAWebBeanData)contextDynPopList,
                                   1);
        contextDynPopList.setAttributeValue(OAWebBeanConstants.MESSAGE_TYPE_ATTR,
                                            dataBoundValueMessageType);
                OADataBoundValueFlex dataBoundValueMessage =
                    new OADataBoundValueFlex((OAWebBeanData)contextDynPopList,
                                             2);
                contextDynPopList.setAttributeValue(OAWebBeanConstants.MESSAGE_ATTR,
                                                    dataBoundValueMessage);

      }

      // The context bean is the first child added here, before the read-only flag bean and the
      // segment beans.
      oaWebBean.addIndexedChild(contextDynPopList);

      // pass the label and style classes of the flex bean on to the context bean
      String labelCSS = oaWebBean.getLabelCSSClassName();
      if (labelCSS != null)
      contextDynPopList.setLabelCSSClassName(labelCSS);

      String parentStyleClass = oaWebBean.getStyleClass();
      if (parentStyleClass != null) {
            contextDynPopList.setStyleClass(parentStyleClass);
      }


      // A context bean that is not rendered is still a child of the flex bean, so
      // clearOrUpdateFlexVO still walks over it.
      if (!isContextListRendered) {
            contextDynPopList.setRendered(false);
      }
      // When the flex keeps its context in sync with a context reference field, the poplist is
      // disabled so the user cannot pick a value.
      if (((DescriptiveFlexfield)flex).getContextSyncFlag() && isContextReferenceFieldExists((OAWebBeanFlex)oaWebBean))
        contextDynPopList.setAttributeValue(DISABLED_ATTR, Boolean.valueOf(true));
    }


    // The read-only flag bean posts back as rootPathName + "Flex_Read_Only_Flag", which
    // processFormData reads to decide whether to process input at all.
    OAWebBean readOnlyBean =
        createDynHiddenReadOnlyFlag(pageContext, oaWebBean,
                                    rootPathName + "Flex_Read_Only_Flag");
    oaWebBean.addIndexedChild(readOnlyBean);
    readOnlyBean.setAttributeValue(FLEXFIELD_SEGMENT_REFERENCE, flex);

    // The user may restrict the list of segments shown through the segment list property.
    String segments = (String)oaWebBean.getAttributeValue(FLEXFIELD_SEGMENT_LIST);
    // A missing or blank segment list means every segment is shown.
    if (segments == null || "".equals(segments.trim()))
      segments = "ALL";

    // Global segments are looked up in the segment list under this fixed context name, which also
    // starts any hidden list built for them.
    final String globalString = "Global Data Element";
    final String contextPlusGlobal = globalString;
    String dffSegList;
    if( segments.equalsIgnoreCase("ALL") ) {
        dffSegList = "ALL";
    }
    else{

        // For a restricted list, the names listed for the global context are taken from the user's
        // segment list.
        dffSegList = getContextSegmentList(contextPlusGlobal, segments);
    }

    // Segments to render hidden. The loop below appends each unlisted segment that is required and
    // has a default. Example: starting from null, it gives "Global Data Element|SEG3", then
    // "Global Data Element|SEG3|SEG5".
    String hiddenSegList = getHiddenContextSegmentList(contextPlusGlobal, segments);
    Hashtable segmentMap = new Hashtable();
    // If dffSegList or hiddenSegList is not null render the segments.
    if (dffSegList != null || hiddenSegList != null) {
      boolean isDFFListAll =
        "ALL".equalsIgnoreCase(dffSegList);
      // Only indices below contextIndex are visited here; with the ALL list each global segment is
      // rendered at once in index order.
      for (int i = 0; i < contextIndex; i++) {
        Segment seg = flex.getSegment(i);
        String name = rootPathName + i;
        if (isDFFListAll)
          renderSegment(pageContext, oaWebBean, flex, seg, name, formName,
                        isReadOnly, insertBlankRows, rootPathName,
                        contextPlusGlobal, true);
        else {
          // segmentMap holds each segment under its name and its index under name + "_FLEXINDEX",
          // so renderSegmentList can find both from a name in the list.
          segmentMap.put(seg.getName(), seg);
          segmentMap.put(seg.getName() + "_FLEXINDEX",
                         IntegerUtils.getInteger(i));
          /*
           * hiddenFlag will be true if the segment is not listed and is required with a default value.
           */
          boolean hiddenFlag =
              ((dffSegList.indexOf(seg.getName())
                ) == -1) &&
                  seg.isRequired() && seg.hasDefaultValue();

          if (hiddenFlag) {
            if (hiddenSegList == null)
              hiddenSegList =
                  contextPlusGlobal + "|" + seg.getName();
            else
              hiddenSegList =
                  hiddenSegList + "|" + seg.getName();
          }
        }
      }
      // Two passes: listed segments are rendered visible (last argument true), then those in the
      // hidden list are rendered hidden (false).
      if(!isDFFListAll) {
        /*Render Segments */
        renderSegmentList(pageContext, oaWebBean, flex, segmentMap,
                          formName, dffSegList, isReadOnly, insertBlankRows,
                          rootPathName, contextPlusGlobal, true);
        /* Render the hidden list */
        renderSegmentList(pageContext, oaWebBean, flex, segmentMap,
                          formName, hiddenSegList, isReadOnly,
                          insertBlankRows, rootPathName,
                          contextPlusGlobal, false);
      }
    }

    // Render segments for current context.
    String curContext = contextSeg.getValue().getStorage();

    // Segments for the context are rendered only when the context segment holds a storage value;
    // with no context only the global segments exist on the page.
    if (curContext != null) {
      String dffSList;
      // When the global list was ALL, context segments are all rendered too; otherwise the list
      // for the current context is looked up in the user's segment list.
      if(dffSegList != "ALL"){
        dffSList = getContextSegmentList(curContext, segments);
      }else{
          dffSList=dffSegList;
      }

      String hSegList = getHiddenContextSegmentList(curContext, segments);
      // The map is reused for the context pass, so the global entries must be cleared first.
      segmentMap.clear();

      // If dffSList or hSegList is not null render the segments.

      if (dffSList != null || hSegList != null) {
        int segCount = flex.getSegmentCount();
        boolean isDFFListAll =
          "ALL".equalsIgnoreCase(dffSList);
        // Context segments start right after the context index and run to the last segment.
        for (int i = contextIndex + 1; i < segCount; i++) {
          Segment seg = flex.getSegment(i);
          String name = rootPathName + i;
          if (isDFFListAll)
            renderSegment(pageContext, oaWebBean, flex, seg, name, formName,
                          isReadOnly, insertBlankRows, rootPathName,
                          curContext, true);
          else {
            segmentMap.put(seg.getName(), seg);
            segmentMap.put(seg.getName() + "_FLEXINDEX",
                           IntegerUtils.getInteger(i));
            boolean hiddenFlag =
              ((dffSList.indexOf(seg.getName())
                ) == -1) &&
                seg.isRequired() && seg.hasDefaultValue();
            if (hiddenFlag) {
              if (hSegList == null)
                hSegList = curContext + "|" + seg.getName();
              else
                hSegList = hSegList + "|" + seg.getName();
            }
          }
        }
        if(!isDFFListAll) {
          renderSegmentList(pageContext, oaWebBean, flex, segmentMap,
                            formName, dffSList, isReadOnly,
                            insertBlankRows, rootPathName, curContext,
                            true);
          renderSegmentList(pageContext, oaWebBean, flex, segmentMap,
                            formName, hSegList, isReadOnly,
                            insertBlankRows, rootPathName, curContext,
                            false);
        }
      }
    } else {
        // The context value is not set, report it if the context is required.
        String eventName = pageContext.getParameter("FlexFormEvent");
        // With no context value, a required context is reported only after an LOV event or a
        // FlexReferenceUpdate, using the FLEX-VALUE DOES NOT EXIST message with the context's
        // prompt and value set name.
        if (contextSeg.isRequired() &&
            eventName != null && ( pageContext.isLovEvent() ||
            ("FlexReferenceUpdate".equals( eventName ) ) )){
			pageContext.putDialogMessage(new OAException("FND",
                                                 "FLEX-VALUE DOES NOT EXIST",
                                                 new MessageToken[] {
                                                 new MessageToken("VALUE",
                                                                  null),
                                                 new MessageToken("SEGMENT",
                                                                  contextSeg.getLeftPrompt()),
                                                 new MessageToken("VALUESET",
                                                                  contextSeg.getValueSet().getName()) }));
        }
    }

       // The read-only flag bean binds to the same view usage as the flex bean.
       readOnlyBean.setViewUsageName(oaWebBean.getViewUsageName());

       // In a table, the export columns move from the flex bean to the read-only flag bean and are
       // then cleared on the flex bean.
       if (oaWebBean.getAttributeValue((OARenderingContext)null,
                                            FLEX_TABLE_PARENT) !=
               null) {
                readOnlyBean.setAttributeValue(FLEX_EXPORT_COLUMNS,
                                               oaWebBean.getAttributeValue((OARenderingContext)null,
                                                                           FLEX_EXPORT_COLUMNS));
          oaWebBean.setAttributeValue(FLEX_EXPORT_COLUMNS, null);
           }

      /*Method to check if there is a need to add Vertical spacing*/
      if(webBeanFlex.isVerticalSpacingAdded()) {
        addVerticalSpacingToFlexBean(pageContext, webBeanFlex);
        }

      // The label and style classes were passed on to the context bean, clear them here
      if (oaWebBean.getLabelCSSClassName() != null) {
        OATableLayoutBean tlBean = (OATableLayoutBean)oaWebBean;
        tlBean.setLabelCSSClassName(null);
      }
      if (oaWebBean.getStyleClass() != null) {
        OATableLayoutBean tlBean = (OATableLayoutBean)oaWebBean;
             tlBean.setStyleClass(null);
      }



    // Developer-mode errors are raised one by one and kept in the transient session under
    // "_flex_dev_mode_error_" + ID; the entry is removed when there are none. A bean without an ID
    // neither stores nor removes an entry.
    Vector devModeErrorV = getDevModeErrors(pageContext, oaWebBean);
    if (devModeErrorV != null && devModeErrorV.size() > 0) {
      if (oaWebBean.getID() != null) {
        ((OAPageContextImpl)pageContext).putTransientSessionValue("_flex_dev_mode_error_" +
                                                                  oaWebBean.getID(),
                                                                  devModeErrorV);
      }
      for (int i = 0; i < devModeErrorV.size(); i++) {
        ((OAPageContextImpl)pageContext).raiseDeveloperException((String)devModeErrorV.elementAt(i));
      }
    } else {
      if (oaWebBean.getID() != null) {
        ((OAPageContextImpl)pageContext).removeTransientSessionValue("_flex_dev_mode_error_" +
                                                                     oaWebBean.getID());
      }
    }
  }

  /**
   * Builds the flexfield from the bean's application short name and flex name with the
   * transaction's AppsContext, attaches a listener bound to the row, loads or defaults its values,
   * and applies the bean's context attributes. A construction failure becomes an OAException with
   * all flex messages.
   */
  private DescriptiveFlexfield createFlex(OAPageContext pageContext,
                                          OAWebBean oaWebBean, Row currentRow,
                                          String segmentPrefix) {

    String appShortName = null;
    String flexName = null;

    flexName = (String)oaWebBean.getAttributeValue(FLEXFIELD_NAME);
    appShortName =
        (String)oaWebBean.getAttributeValue(FLEXFIELD_APPLICATION_SHORT_NAME);

    // Get the AppsContext reference
    AppsContext aContext = null;
    aContext =
        ((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();
    DescriptiveFlexfield flex;
    try {
      flex =
          new DescriptiveFlexfield(appShortName, flexName, aContext);
    } catch (FlexException e) {
      OAException dffOAExcep =
        new OAException(e.getErrorStack().getAllMessages());
      throw dffOAExcep;
    }

    // Instantiate DFF listener and pass context segment and current row reference.
    int ctxIdx = flex.indexOfContextSegment();
    Segment ctxSeg = flex.getSegment(ctxIdx);
    String ctxDispName = null;
    String ctxName = getConcatenatedRootPathName(oaWebBean) + ctxIdx;

    // The listener gets the context column name only when the context is displayed; for a hidden
    // context it gets null.
    if (ctxSeg.isDisplayed())
      ctxDispName = ctxSeg.getTableColumn().getName();

    String flexPrefix = ((OADescriptiveFlexBean)oaWebBean).getFlexPrefix();

    OAFlexListenerImpl flexListener =
      new OAFlexListenerImpl(currentRow, oaWebBean, flexPrefix, ctxDispName,
                             ctxName);

    flex.setFlexListener(flexListener);

    // loadOrDefaultValue returns false when it defaulted a new empty row, and any segment messages
    // from defaulting are shown. For a loaded row on a bean with flex maps, a context change
    // caused by refreshContextSegment is raised as an FWK_DFF_CONTEXT_MISMATCH developer warning
    // naming the root path.
    if (!loadOrDefaultValue(flex, currentRow, segmentPrefix)) {
      for (int c = 0, sc = flex.getSegmentCount(); c < sc; c++) {
        Segment sg = flex.getSegment(c);
        ErrorStack es = sg.getErrorStack();
        if (es.getMessageCount() > 0)
          pageContext.putDialogMessage(new OAException(es.nextMessage()));
      }
    } else {
        if (((OADescriptiveFlexBean)oaWebBean).getFlexMaps() != null) {
            boolean contextRefreshed;
            try {
                contextRefreshed = flex.refreshContextSegment();
            } catch (FlexException flexException) {
              throw new OAException(flexException.getErrorStack().getAllMessages());
            }
            if (contextRefreshed) {
                pageContext.raiseDeveloperException(new OAException("FND", "FWK_DFF_CONTEXT_MISMATCH",
                                                                    new MessageToken[] { new MessageToken("NAME",
                                                                                                          getConcatenatedRootPathName(oaWebBean)) },
                                                                    OAException.WARNING, null));
            }
        }
    }
    // update the context segment from the bean's context attributes
    updateFlexContext(pageContext, oaWebBean, flex);

    return flex;
  }

  /**
   * Update the context segment part of flex based on the value passed
   * from either a Context field of Flex definition or Context Code
   * field definition.
   * @param pageContext
   * @param oaWebBean
   * @param flex the descriptive flexfield to update
   */
  private void updateFlexContext(OAPageContext pageContext,
                                 OAWebBean oaWebBean, DescriptiveFlexfield flex) {
    String flexContextValue =
      (String)oaWebBean.getAttributeValue(FLEXFIELD_CONTEXT);
    String flexContextCodeValue =
      (String)oaWebBean.getAttributeValue(FLEXFIELD_CONTEXT_CODE);
    // The Context code takes precedence over the context.
    Segment contextSeg =
      flex.getSegment(flex.indexOfContextSegment());
    // Context code path: the storage is set only when it differs. If the segment rejects it, the
    // first error is shown unless _NO_REDIRECTION is "Y", then the storage and the bean's context
    // code are both cleared, so the same code is not tried again.
    if (flexContextCodeValue != null) {
      String currContextCode =
        (String)contextSeg.getValue().getStorage();
      if (currContextCode == null ||
          !currContextCode.equals(flexContextCodeValue)) {
        try {
          boolean success =
            contextSeg.setStorage(flexContextCodeValue);
          if (!success) {
              ErrorStack es = contextSeg.getErrorStack();
              if (!"Y".equals(pageContext.getParameter("_NO_REDIRECTION")))
              pageContext.putDialogMessage(new OAException(es.nextMessage()));
            contextSeg.setStorage(null);
            setFlexContextCode(pageContext, null, oaWebBean);
          }
        } catch (FlexException flexException) {
          throw new OAException(contextSeg.getErrorStack().getAllMessages());
        }
      }
    } else if (flexContextValue != null) {
      String currContextVal =
        (String)contextSeg.getValue().getDisplay();
      if (currContextVal == null ||
          !currContextVal.equals(flexContextValue)) {
        try {
          boolean success = contextSeg.setDisplay(flexContextValue);
          if (!success) {
              ErrorStack es = contextSeg.getErrorStack();
              if (!"Y".equals(pageContext.getParameter("_NO_REDIRECTION")))
                  pageContext.putDialogMessage(new OAException(es.nextMessage()));
              contextSeg.setDisplay(null);
              setFlexContext(pageContext, null, oaWebBean);
          }
        } catch (FlexException flexException) {
          throw new OAException(contextSeg.getErrorStack().getAllMessages());
        }
      }
    }

  }


  /**
   * Puts FlexFormEvent as a parameter and redirects to the current URL. processFlex on the next
   * request reads the event to decide whether to reuse the kept flex. The event and URL are logged
   * at statement level when that logging is on.
   */
  private void performFlexPageRefresh(OAPageContext pageContext,
                                      String eventVal) {
    // Put the FlexFormEvent and redirect to the current url
    pageContext.putParameter("FlexFormEvent", eventVal);
        String urlForRedirect = pageContext.getCurrentUrlForRedirect();
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
            pageContext.writeDiagnostics(this, eventVal + "redirectURL:",
                                         OAFwkConstants.STATEMENT);
            pageContext.writeDiagnostics(this, urlForRedirect,
                                         OAFwkConstants.STATEMENT);
        }
    pageContext.setRedirectURL(urlForRedirect, true, "S");

  }

  /**
   * This method gets the DFF flex object from the bean or the session, or
   * creates a new flex object.
   * @param pageContext
   * @param oaWebBean - of type DFF web bean
   * @param segmentPrefix
   * @param currentRow
   * @return Flex object
   */
  private DescriptiveFlexfield getCurrentFlexfield(OAPageContext pageContext,
                                                   OAWebBean oaWebBean,
                                                   String segmentPrefix,
                                                   Row currentRow) {
    // Lookup order: the bean's FLEXFIELD_REFERENCE, then the transient session (removed once
    // found), then a new flex built with an empty segment prefix.
    DescriptiveFlexfield flex = null;
    String rootPathName = getConcatenatedRootPathName((OADescriptiveFlexBean)oaWebBean);
    flex = (DescriptiveFlexfield)oaWebBean.getAttributeValue(FLEXFIELD_REFERENCE);

    if (flex != null) {
        return flex;
    }

    flex =
            (DescriptiveFlexfield)((OAPageContextImpl)pageContext).getTransientSessionValue(rootPathName +
                                                                                           "FLEX_OBJECT");
    if (flex != null)
        ((OAPageContextImpl)pageContext).removeTransientSessionValue(rootPathName +
                                                                     "FLEX_OBJECT");
    if (flex != null) {
          return flex;
    }
    //If we reach here, we need to create a new flex object.
    flex =
            createFlex(pageContext, oaWebBean, currentRow, "");

    return flex;
  }


    /**
     * A bean that never set the flag reads as false, so by default a read-only flex gets no
     * context list.
     */
    public boolean isContextListDisplayedForReadOnlyFlex(OAWebBean oaWebBean) {

        Boolean showContextList =
            (Boolean)oaWebBean.getAttributeValue(FLEXFIELD_READONLY_DISPLAY_CONTEXT);
        if (showContextList==null)
            return false;
        return showContextList.booleanValue();


    }

    /**
     * Copies posted values into the segments: first the context segment, then each enabled
     * non-context segment, read from flexHashTable, the table row or plain parameters. Returns
     * true when a segment rejected its value while required checks were on; each such case also
     * posts an attribute or dialog error.
     */
    boolean updateFlexData(OAPageContext pageContext,
                           DescriptiveFlexfield flex, OAWebBean oaWebBean,
                           Row target, boolean skipRequireValue,
                           OAWebBean tableParent,  Hashtable flexHashTable) {
        boolean errorOccured = false;

        //store the concatenated parameter prefix
        String rootPathName = getConcatenatedRootPathName((OADescriptiveFlexBean)oaWebBean);
        // Get the parameter prefix for Segments
        String segmentPrefix = ((OADescriptiveFlexBean)oaWebBean).getFlexPrefix();

        //Get the VO for the view object usage name
        ComponentObject voImpl = getViewObject(pageContext, oaWebBean);

        String formEvent = pageContext.getParameter("FlexFormEvent");
        boolean isFlexLOV = pageContext.getParameter("_FLEX_LOV") != null;

        // For LOVs and parent selections this helper listens on every segment so dependent values
        // can be checked as their parents change.
        if (isFlexLOV ||
            (formEvent !=null &&
      formEvent.startsWith("FLEX_PARENT_SELECTED"))) {
      // We need to add segment listener for validating dependent flexfields values.
      for (int i = 0; i < flex.getSegmentCount(); i++) {
        flex.getSegment(i).addSegmentListener(this);
      }
      }

        int contextIndex = flex.indexOfContextSegment();
        String dispValue = null;
        // Get the submitted context value
        if (tableParent != null) {
      String attrValue = pageContext.getParameter(rootPathName + contextIndex);
            if (attrValue == null) {
              String chunkRootName = rootPathName+contextIndex;

              String tableName = (String)tableParent.getAttributeValue(OAWebBeanConstants.NAME_ATTR);
              int currentRowIndex = ((OAPageContextImpl)pageContext).getTableRowIndex(tableName);
              chunkRootName = tableName+":"+chunkRootName+":"+currentRowIndex;
              attrValue = pageContext.getTableParameter(rootPathName + contextIndex, tableName);
            }
            dispValue = attrValue;

        } else
            dispValue = pageContext.getParameter(rootPathName + contextIndex);


        // With no posted context value, the bean's context attributes are applied through
        // updateFlexContext instead.
        if (dispValue != null) {
            // For addRows keep the submitted context value in the page context
            String pageEvent    = pageContext.getParameter("_FORMEVENT");
            if (pageEvent == null || pageEvent.equals(""))
                pageEvent = pageContext.getParameter("event");
            // On addRows the posted context is also kept as a parameter named after the bean's ID
            // or node name plus "_context".
            if ("addRows".equals(pageEvent)) {
            String key = oaWebBean.getID();
            if (key == null)
                key = oaWebBean.getUINodeName();
            pageContext.putParameter(key+"_context", dispValue);
            }

            Segment contextSeg = flex.getSegment(contextIndex);
            try {
              String segmentStorage = contextSeg.getValue().getStorage();
              if (segmentStorage == null)
                  segmentStorage = "";

              // Null storage is read as "", so a posted "" matches it. An equal value only clears
              // stale errors; a different value is set, and a rejection throws with the first
              // message, ending form processing.
              if (segmentStorage.equals(dispValue)) {
                      // Clear the error stack only when the new value and
                      // current value are equal.
                      ErrorStack es = contextSeg.getErrorStack();
                      es.clear();
                  } else if (!contextSeg.setStorage(dispValue)) {
                      ErrorStack es = flex.getSegment(contextIndex).getErrorStack();
                      throw new OAException(es.nextMessage());
                  }
             } catch (FlexException flexException) {
              throw new OAException(contextSeg.getErrorStack().getAllMessages());
             }
        } else
            updateFlexContext(pageContext, oaWebBean, flex);
        int segSize = flex.getSegmentCount();
        // On this flexfield's own context change with a rendered context list, the loop stops at
        // the context index and skips the context itself, so only global segments are read from
        // the page.
        if(((OADescriptiveFlexBean)oaWebBean).isContextListRendered() && formEvent != null && formEvent.startsWith("FLEX_CONTEXT_CHANGED") &&
            formEvent.equals("FLEX_CONTEXT_CHANGED"+
            rootPathName)) {
            segSize = contextIndex+1;
        }
        OANLSServices nlsServices = pageContext.getOANLSServices();
        // The calendar type and user date format are read once and used by every date conversion
        // in the loop.
        int calendarType = nlsServices.getCalendarType(nlsServices.getUserCalendar());
        String userJavaDateFormat = nlsServices.getUserJavaDateFormat();
        for (int i = 0; i < segSize; i++) {
            Segment seg = null;

            // the context segment was set above
            if (i  != flex.indexOfContextSegment()) {
                seg = flex.getSegment(i);

                String name = rootPathName + i;
                String idName = name + "HiddenFlexId";
                boolean useHiddenFlag = false;
                // Special-validated segments post under name + "_COMBINATION", and their ID under
                // root path + index + "_CCID" instead of the HiddenFlexId name.
                if (seg.getValueSet() != null &&
                    seg.getValueSet().isSpecialValidated()) {
                    useHiddenFlag = true;
                    // Combination value sets use the _COMBINATION name for
                    // the segment and the _CCID name for the combination ID
                    name = name+"_COMBINATION";
                    idName = rootPathName + i + "_" + "CCID";
                }

                // True for an ID-bearing value set shown as an LOV whose list type is not 1, or
                // for an ID-bearing special-validated set; such segments take the posted ID as
                // storage.
                boolean combinationWithId =((seg.getValueSet().hasLOV() &&
                                                     seg.getValueSet().getListType() != 1 &&
                                                     seg.getValueSet().hasId()) ||
                                                     (useHiddenFlag &&  (seg.getValueSet().hasId())));

                String updatedParentSegment =
                    (String)pageContext.getSessionValue("FLEX_UPDATED_SEGMENT");
                String updatedSourceOnParentChanged =
                    (String)pageContext.getSessionValue("FLEX_UPDATED_SEGMENT" +
                                                        "_parent");
                String flexfield_overidden1 =
                    pageContext.getParameter("FlexLovOverridden");
                // The branch below needs all of: no table, not the LOV segment itself, an LOV
                // event, a changed parent value, and either defaulting parents or a dependency on
                // the LOV segment's value set. It also needs no FlexLovOverridden. Such a segment
                // is not read from the page; its current values are written into the page instead.
                String tempString = seg.getValueSet().getParentValueSetName();

                // A parent of this segment was changed by an LOV: push the
                // segment's current values into the page context.
                if (
                    (tableParent==null) &&
        !(
        (oaWebBean.getUINodeName().equals(updatedSourceOnParentChanged)) &&
        (seg.getValueSet().getName().equals(updatedParentSegment))) &&
                        isFlexLOV && isSegmentParentValueChanged(seg) &&
                    ((seg.hasDefaultingParents()) ||
        (
                            seg.isDependent() &&
                     updatedParentSegment != null &&
                     updatedParentSegment.equals(tempString)
                         )) &&
                     flexfield_overidden1 == null

                    ) {

                    // The session "changed" list gets "|" + node name + value set name + "|"
                    // appended for each such segment, e.g. "|myFlexVS1||myFlexVS2|".
                    String chgbean = (String)pageContext.getSessionValue("FLEX_UPDATED_SEGMENT" +
                                                                         "changed");
                    if (chgbean == null)
                   chgbean = "";
                    chgbean =
                            chgbean + "|" + oaWebBean.getUINodeName() + (seg.getValueSet()).getName() + "|";
                    pageContext.putSessionValue("FLEX_UPDATED_SEGMENT" +
                                                "changed", chgbean);

					String value = (String)seg.getValue().getStorage();
                    if (value == null)
                        value = "";
                    pageContext.putParameter(idName, value);
                    value = (String)seg.getValue().getDisplay();

                    // DATE values are parsed and formatted again in the user's calendar. DATETIME
                    // values are shifted from the server time zone to the bean's zone, or the
                    // user's when unset, and formatted with " HH:mm:ss" appended.
                    String childDataType = OAWebBeanDataAttributeHelper.getDataType(pageContext, oaWebBean.findChildRecursive(rootPathName+i));
                    if("DATE".equals(childDataType)){
                        value = nlsServices.dateToString(nlsServices.stringToDate(value, userJavaDateFormat), userJavaDateFormat, calendarType);
                    }else if("DATETIME".equals(childDataType)){
                        Timestamp tempVal = nlsServices.stringToDateTime(value, 0);
                        String targetTimezGMTOffset = (String)oaWebBean.getAttributeValue(pageContext.getRenderingContext(), TIMEZONE_CODE);
                        if(targetTimezGMTOffset == null){
                            targetTimezGMTOffset = nlsServices.getUserTimeZoneCode();
                        }
                        // convert from server timezone to the user target timezone
                        value = nlsServices.dateToString(nlsServices.convertTimezone(tempVal, nlsServices.getServerTimeZoneCode(), targetTimezGMTOffset), userJavaDateFormat + " HH:mm:ss", calendarType);
                    }
					if (value == null)
						value = "";

                    pageContext.putParameter(name, value);
                } else if (seg.isEnabled()) {
                    String field = null;
                    String fieldId = null;
                    // Posted values come from flexHashTable when it holds this name; otherwise
                    // from the table's current row or from plain parameters, after
                    // updatePageContextSegmentValue has run for the segment bean.
                    if ((flexHashTable != null) &&
                        (flexHashTable.get(name) != null)) {
                        field = (String)flexHashTable.get(name);
                        fieldId = (String)flexHashTable.get(idName);
                    } else {
                    if (tableParent != null) {
                        String tableName = (String)tableParent.getAttributeValue(OAWebBeanConstants.NAME_ATTR);
                        int currentRowIndex = ((OAPageContextImpl)pageContext).getTableRowIndex(tableName);
                        // Example: table "tbl", name "myFlex4" and row 3 give "tbl:myFlex4:3", and
                        // the ID name becomes "tbl:myFlex4HiddenFlexId:3".
                        name = tableName+":"+name+":"+currentRowIndex;
                        idName = tableName+":"+idName+":"+currentRowIndex;
                        updatePageContextSegmentValue(pageContext, oaWebBean,
                                                      seg,
                                                      oaWebBean.findChildRecursive(name),
                                                      name, idName);
                        field = pageContext.getTableParameter(rootPathName + i, tableName);
                        fieldId = pageContext.getTableParameter(rootPathName + i+"HiddenFlexId", (String)tableParent.getAttributeValue(OAWebBeanConstants.NAME_ATTR));
                    } else {
                        updatePageContextSegmentValue(pageContext, oaWebBean,
                                                      seg,
                                                      oaWebBean.findChildRecursive(name),
                                                      name, idName);
                        field = pageContext.getParameter(name);
                        fieldId = pageContext.getParameter(idName);
                        MACList previousPageMACList;
                        // For combination segments with MAC checks on, a missing previous-page MAC
                        // list throws. An ID name not in that list is passed through
                        // checkMACFormParameterSecurity, and its returned value replaces the
                        // posted ID.
                        if (useHiddenFlag && ((OAPageContextImpl)pageContext).isMACEnabled()) {
                            previousPageMACList = ((OAPageContextImpl)pageContext).getPreviousPageMACList();
                            if(previousPageMACList==null)
                                throw new OAException("No PageMACList!");
                            //check if it is present in macList
                            if(!previousPageMACList.containsElement(idName)){
                                fieldId = ((OAPageContextImpl)pageContext).checkMACFormParameterSecurity(idName, fieldId);
                            }
                        }
                    }
                    }

                    boolean isSegmentValueValid = true;
                    // When only the ID was posted, it also serves as the field value.
                    if ((field == null) && (fieldId != null))
                        field = fieldId;
                    if (field != null) {
                        String errorString = null;
                        // Format 3 dates with a calendar type other than 0 are reformatted to the
                        // user's format. Format 5 datetimes are moved from the bean's or user's
                        // time zone to the server's and formatted with " HH:mm:ss". Everything
                        // else, including "", passes unchanged.
                        String value1 = null;
                        // Convert dates of a non-gregorian calendar into the user's date format
                       if (calendarType != 0 && 3 == seg.getValueSet().getFormat() && !"".equals(field)){
                          value1 = nlsServices.dateToString(nlsServices.stringToDate(field), userJavaDateFormat);
                            }else if( 5 == seg.getValueSet().getFormat() && !"".equals(field)){
                            // convert the date time from the user timezone to the server timezone
                            Date targetDateVal = nlsServices.stringToDateTime(field);
                            String targetTimezGMTOffset = (String)oaWebBean.getAttributeValue(pageContext.getRenderingContext(), TIMEZONE_CODE);
                            if(targetTimezGMTOffset == null){
                                targetTimezGMTOffset = nlsServices.getUserTimeZoneCode();
                                }
                            targetDateVal = nlsServices.convertTimezone(targetDateVal, targetTimezGMTOffset, nlsServices.getServerTimeZoneCode());
                            value1 = nlsServices.dateToString(targetDateVal, nlsServices.getUserJavaDateFormat()+" HH:mm:ss");
                            }else{
                                value1 = field;
                                }

					if (value1 == null)
						value1 = "";

					try {
                                ValueSet vs = seg.getValueSet();
                                // List type 1: the ID from a flagged hidden bean when present,
                                // else the value, set as storage. Combination with an ID: the
                                // posted ID as storage. Other LOVs: the display value. Non-LOV:
                                // the display, or for special-validated sets the ID or value as
                                // storage. Each set runs only when the value differs from the
                                // current one.
                                if (vs.hasLOV()) {
                    if (vs.getListType()==1) {
                        OAWebBean fieldIdBean =
                                            oaWebBean.findChildRecursive(name +
                                                                         "HiddenFlexId");

                                    if (fieldIdBean != null && fieldIdBean instanceof OAFormValueBean &&
                                        "Y".equals(fieldIdBean.getAttributeValue(FLEXFIELD_HIDDEN_SEGMENT_BEAN)) &&
                                        fieldId != null) {
                                        //compare with previous ID value
                                        if (!fieldId.equals(seg.getValue().getStorage()))
                                            isSegmentValueValid = seg.setStorage(fieldId);
                                    } else if (!value1.equals(seg.getValue().getStorage())) {
                                        isSegmentValueValid = seg.setStorage(value1);
                                    }
                                } else if (combinationWithId && fieldId != null && !"".equals(fieldId)) {
                                                    if (fieldId==null && seg.getValue().getStorage()!=null ||
                                                        !fieldId.equals(seg.getValue().getStorage()) ){
                                                isSegmentValueValid = seg.setStorage(fieldId);
                                                }
                                    } else if (!value1.equals(seg.getValue().getDisplay())) {
                                                    isSegmentValueValid = seg.setDisplay(value1);
                                            }
                         } else if (!value1.equals(seg.getValue().getDisplay()) && !(useHiddenFlag)) {
                                            isSegmentValueValid = seg.setDisplay(value1);
                                        }
                                       // For combination value sets set the storage value
                                       else if(useHiddenFlag) {
                              if(combinationWithId && fieldId != null && !"".equals(fieldId))
                              {
                                            isSegmentValueValid = seg.setStorage(fieldId);
                              }else if(!combinationWithId && !value1.equals(seg.getValue().getStorage())){
                                            isSegmentValueValid = seg.setStorage(value1);
                              }
                         }
                            // On rejection, name + "_ERROR" (only for independent segments) and
                            // name + "_ERROR_VALUE" go into the page parameters. With checks on,
                            // the segment's next message gets FND_FLEX_INVALID_DEP_VALUE appended
                            // when a parent value changed, and is shown on the bean, or as a
                            // dialog message in a table.
                            if (!isSegmentValueValid)
                            {

                              if(!seg.isDependent())
                              {
                                pageContext.putParameter(name+"_ERROR", "1");
                              }

                                pageContext.putParameter(name+"_ERROR_VALUE", value1);

                            if (!skipRequireValue) {
                                    OAWebBean attrForErrorBean =
                                        getChildByName(oaWebBean, rootPathName +
                                                       i);
                                    // A choice bean whose parent value changed gets no error and
                                    // errorOccured stays unchanged for it; the loop moves to the
                                    // next segment.
                                    if (isSegmentParentValueChanged(seg) && attrForErrorBean != null){
                                        if(attrForErrorBean instanceof OAMessageChoiceBean)
                                           continue;
                                        errorString = pageContext.getMessage("FND", "FND_FLEX_INVALID_DEP_VALUE", null);
                                    }

                                        ErrorStack es = flex.getSegment(i).getErrorStack();

                                        String absoluteAttrName =
                                                getAttributeName(seg.getTableColumn().getName(),
                                                                 segmentPrefix);

                                        String errorMsg = es.peekNextMessage();
                                          if (errorString != null)
                                              errorMsg = errorMsg+" "+errorString;
                                        OAAttrValException attrException =
                                            new OAAttrValException(111,
                                                                   voImpl.getName(),
                                                                   target.getKey(),
                                                                   absoluteAttrName,
                                                                   value1,
                                                                   "FND",
                                                                   "FND_GENERIC_MESSAGE",
                                                                   new MessageToken[] { new MessageToken("MESSAGE",
                                                                                                         errorMsg) },
                                                                   OAException.ERROR);
                                        if (tableParent != null) {
                                              pageContext.putDialogMessage(attrException);
                                    } else {
                                    pageContext.putAttrDialogMessage(attrForErrorBean,
                                                                     attrException);
                                    }
                                errorOccured = true;
                            }
                            }
                            } catch (FlexException flexException) {
                                throw new OAException(seg.getErrorStack().getAllMessages());
                            }
                        }
                    }
                }
            }
        return errorOccured;
    }

    /**
     * Walks the flex bean's segment beans with one of three actions. flexVoClear empties
     * context-sensitive non-context attributes and writes segment values; flex_validate_error only
     * detects errors; any other name, such as flexVoUpdate, writes values and refreshes poplist or
     * LOV data. Only flex_validate_error can make the result true.
     */
    private boolean clearOrUpdateFlexVO(OAPageContext pageContext,
                                     OAWebBean oaWebBean,
                                     Flexfield flex, String[][] validateResult,
                                     OAWebBean tableParent,
                                     String actionName, boolean isSourceFlexLOVValid) {
    boolean validateErrorFound = false;
    int cnt = flex.getSegmentCount();

        Boolean segmentsMerged =
            (Boolean)oaWebBean.getAttributeValue(OAWebBeanConstants.FLEX_SEGMENTS_MERGED);
        // When segments are merged, they are named children rather than indexed ones. The same
        // actions apply, and in a table the tableFilter child is also updated unless the action is
        // flex_validate_error.
        if (segmentsMerged != null && segmentsMerged) {

            for (Enumeration childrenKeys =
                        oaWebBean.getChildNames(); childrenKeys != null &&
                 childrenKeys.hasMoreElements(); ) {
                     OAWebBean rawChild =
                        (OAWebBean)oaWebBean.getNamedChild((String)childrenKeys.nextElement());
                    Boolean isContext = (Boolean)rawChild.getAttributeValue(FLEXFIELD_CONTEXT);
                     if (rawChild instanceof OAWebBeanDataAttribute) {
                        if (actionName.equals("flexVoClear") && (isContext == null || !isContext)) {
                    Boolean contextSensitive =
                        (Boolean)rawChild.getAttributeValue(FLEXFIELD_CONTEXT_SENSITIVE);
                            if (contextSensitive != null && (boolean)contextSensitive)
                                ((OAWebBeanDataAttribute)rawChild).setValue(pageContext,
                                                                            null);
                        }

                        if (actionName.equals("flex_validate_error")) {
                            if (tableParent == null)
                                validateErrorFound = true;
                            else {
                                validateErrorFound |=
                                        segmentFieldChanged(pageContext, rawChild);

                            }
                        } else {
                            updateFlexVOAttr(pageContext,
                                             (OAWebBeanDataAttribute)rawChild,
                                             cnt, validateResult);
              // Segments shown as poplists, or disabled ones, get their poplist VO set; other LOV
              // segments have their LOV data stored in the session under the bean's node name.
              if (isSourceFlexLOVValid &&
                  (rawChild instanceof OAMessageLovInputBean || rawChild instanceof OAMessageChoiceBean)) {
                            Segment segment =
                (Segment)rawChild.getAttributeValue(OAWebBean.FLEXFIELD_SEGMENT_REFERENCE);
                if (segment != null) {
                ValueSet valueSet = segment.getValueSet();
                    if (valueSet.hasLOV()) {
                        if (!segment.isEnabled() || valueSet.getListType() == 1)
                            setPoplistVO(rawChild, pageContext, segment);
                        else
                        putSegmentLovInfoIntoSession(pageContext, rawChild.getUINodeName(),
                                         segment);
                        }
                    }
              }
                        }
                    }
                    }
            // The table filter attribute is not updated on a validation error
            if (tableParent != null && !actionName.equals("flex_validate_error")) {
                OAWebBeanDataAttribute filterAttr =
                    (OAWebBeanDataAttribute)tableParent.getNamedChild(null,
                                                                       "tableFilter");
                if (filterAttr != null)
                    updateFlexVOAttr(pageContext, filterAttr,
                                     cnt, validateResult);
            }
            return validateErrorFound;
        }

    // Indexed-children path: here flexVoClear writes values but, unlike the merged path, does not
    // refresh poplist or LOV data.
    for (int c = 0; c < oaWebBean.getIndexedChildCount();
           c++) {
    OAWebBean oaChildBean = (OAWebBean)oaWebBean.getIndexedChild(c);
    if (oaChildBean instanceof OAWebBeanDataAttribute) {
      if (actionName.equals("flexVoClear")) {

            Boolean isContext = (Boolean)oaChildBean.getAttributeValue(FLEXFIELD_CONTEXT);
                    if(isContext == null || !isContext){ // do not do for segmentcontext
        Boolean contextSensitive =
        (Boolean)oaChildBean.getAttributeValue(FLEXFIELD_CONTEXT_SENSITIVE);
        if (contextSensitive != null && contextSensitive.booleanValue() == true) {
          //this attribute is based on Context Sensitive VOAttr, clear it
                ((OAWebBeanDataAttribute)oaChildBean).setValue(pageContext,
                                           null);
                        }
        }
            updateFlexVOAttr(pageContext, (OAWebBeanDataAttribute)oaChildBean,
                         cnt, validateResult);
      } else if (actionName.equals("flex_validate_error")) {
        if (tableParent == null)
          validateErrorFound = true;
        else {
          validateErrorFound |=
            segmentFieldChanged(pageContext, oaChildBean);

        }
      } else {
            updateFlexVOAttr(pageContext, (OAWebBeanDataAttribute)oaChildBean,
                         cnt, validateResult);
            if (isSourceFlexLOVValid &&
                (oaChildBean instanceof OAMessageLovInputBean || oaChildBean instanceof OAMessageChoiceBean)) {
                Segment segment =
                (Segment)oaChildBean.getAttributeValue(OAWebBean.FLEXFIELD_SEGMENT_REFERENCE);
                if (segment != null) {
                ValueSet valueSet = segment.getValueSet();
                    if (valueSet.hasLOV()) {
                        if (!segment.isEnabled()|| valueSet.getListType() == 1)
                            setPoplistVO(oaChildBean, pageContext, segment);
                        else
                        putSegmentLovInfoIntoSession(pageContext, oaChildBean.getUINodeName(), segment);
                    }
                }
            }

      }
    }
    }
    return validateErrorFound;
    }


    /**
     * True when the segment's input differs from the bean's VO value. Hidden form beans without
     * the segment flag and the context bean never count. A null VO value counts as changed only
     * for non-empty input, so null against "" is unchanged.
     */
    private boolean segmentFieldChanged(OAPageContext pageContext,
                                        OAWebBean oaChildBean) {
        if (oaChildBean instanceof OAFormValueBean &&
            !"Y".equals(oaChildBean.getAttributeValue(FLEXFIELD_HIDDEN_SEGMENT_BEAN))) {
            return false;
        }

        Boolean isContext = (Boolean)oaChildBean.getAttributeValue(FLEXFIELD_CONTEXT);
        if (isContext != null && isContext.booleanValue()) {
            return false;
        }
        Segment segment =
            (Segment)oaChildBean.getAttributeValue(OAWebBean.FLEXFIELD_SEGMENT_REFERENCE);
        OAWebBeanDataAttribute childDataAttr = (OAWebBeanDataAttribute)oaChildBean;
        Object DBValue = childDataAttr.getValue(pageContext);
        String value = segment.getInputValue();
        if (DBValue==null)
            return (value==null) ? false : !value.equals("");
        return !DBValue.equals(value);
  }

    // Copies the segment values into the VO attribute of the segment bean
    private void updateFlexVOAttr(OAPageContext pageContext,
                                  OAWebBeanDataAttribute oaChildBean,
                                  int segmentCount, String[][] validateResult) {
    // Hidden form beans not flagged as segment beans carry no segment value, so they are skipped.
    if (oaChildBean instanceof OAFormValueBean &&
        !"Y".equals(oaChildBean.getAttributeValue(FLEXFIELD_HIDDEN_SEGMENT_BEAN))) {
        return;
    }
            // With validation results, the row whose column matches the bean's column is written:
            // date columns (type 2) and number columns (type 6) convert from canonical form, and
            // format 5 sets go canonical to Date and back to canonical text; others are written as
            // is. The loop runs segmentCount times, one per result row.
            if (validateResult != null) {
                Segment segment = null;
                String segColumnName =
                    (String)oaChildBean.getAttributeValue(FLEXFIELD_COLUMN_NAME);
                for (int i = 0; i < segmentCount; i++) {
                if (segColumnName.equals(validateResult[i][0])) {
                    segment =
            (Segment)oaChildBean.getAttributeValue(OAWebBean.FLEXFIELD_SEGMENT_REFERENCE);
                    ValueSet vs = segment.getValueSet();
          Object value = null;
                    int flexsegType = segment.getTableColumn().getType();
                    if (flexsegType == 2)
            {
            value = OANLSServices.canonicalToDate(validateResult[i][1]);
            }
                    else if (flexsegType == 6)
            {

            value = OANLSServices.canonicalToNumber(validateResult[i][1]);

            }
                    else if (5 == vs.getFormat() && !"".equals(validateResult[i][1])){
                          Date da = OANLSServices.canonicalToDate(validateResult[i][1]);
                          if(da!=null)
                              value = OANLSServices.dateToCanonical(da);
            }
                    else
                            value = validateResult[i][1];
                    oaChildBean.setValue(pageContext, value);
                }
            }
            } else {
                // Without results, the segment's storage is written, or its hidden ID for list
                // type 2 ID value sets. Null or "" is written unchanged.
                Segment segment =
            (Segment)oaChildBean.getAttributeValue(OAWebBean.FLEXFIELD_SEGMENT_REFERENCE);
        if(segment == null)
            return;
                String oldValue = segment.getValue().getStorage();
                final ValueSet valueSet = segment.getValueSet();
                if (valueSet.hasLOV() && valueSet.getListType() == 2 && valueSet.hasId()) {
                    oldValue = segment.getValue().getId();   // Hidden ID column
                }

                Object value = oldValue;
                if (oldValue != null && !oldValue.equals("")) {
                    int colType = segment.getTableColumn().getType();
                    if (colType == 2)
                        value = OANLSServices.canonicalToDate(oldValue);
                    else if (colType == 6)
                        value = OANLSServices.canonicalToNumber(oldValue);
                    else {
                        int vsFormat = valueSet.getFormat();
                        // Format 3 and 5 values are parsed from the display text in the user's
                        // format, with " HH:mm:ss" added for format 5; a failed parse throws
                        // FND_FWK_INVALID_DATE with that text.
                        if(vsFormat == 3 || vsFormat == 5){
                            OANLSServices oaNLSServices = pageContext.getOANLSServices();
                            String disp = (String)segment.getValue().getDisplay();
                            java.sql.Date dt = null;
                            if(vsFormat == 3){
                                dt  = oaNLSServices.stringToDate(disp, oaNLSServices.getUserJavaDateFormat());
                            }else if(vsFormat == 5){
                                dt = oaNLSServices.stringToDate(disp, oaNLSServices.getUserJavaDateFormat()+" HH:mm:ss");
                            }
                            if(dt == null){
                                throw new OAException("FND", "FND_FWK_INVALID_DATE", new MessageToken[]{new MessageToken("DATE", disp)});
                            }
                            // The parsed date is stored as text in the fixed pattern yyyy/MM/dd
                            // HH:mm:ss, whatever the user's format.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                            value = simpleDateFormat.format(dt);
                        }
                    }
                }
                oaChildBean.setValue(pageContext, value);
            }
  }

   @Override
   public void processRequest(OAPageContext pageContext, OAWebBean oaWebBean) {

    super.processRequest(pageContext, oaWebBean);

        // The parent is recorded only outside the popup page; processFormData restores it after
        // resetting a popup flex.
        if (!DFF_POPUP_REGION_CODE.equals(pageContext.getRootRegionCode())) {
            oaWebBean.setAttributeValue(ORIGINAL_PARENT, oaWebBean.getAttributeValue(OAWebBeanConstants.PARENT));
        }
    }

  @Override
  public void processRequestAfterController(OAPageContext pc,
                                            OAWebBean oaWebBean) {

    super.processRequestAfterController(pc, oaWebBean);

    OADescriptiveFlexBean fb = (OADescriptiveFlexBean)oaWebBean;
    getConcatenatedRootPathName(fb);
    pc.getParameter("FlexFormEvent");
  }

  /**
   * initVal 0 compares and sets storage; any other value uses display. Nulls count as "". Returns
   * {set result, differed}: storage "A" with field "B" and initVal 0 calls setStorage("B") and
   * returns {its result, true}; field "A" returns {true, false}.
   */
  static boolean[] updateSegment(Segment segment, int initVal, String fieldVal) throws FlexException {
    boolean[] returnVal = new boolean [] { true, false };
    if (fieldVal == null)
      fieldVal = "";

      String targetVal =
      (initVal == 0) ? (String)segment.getValue().getStorage() : segment.getValue().getDisplay();

    if (targetVal == null)
        targetVal = "";

    if (!fieldVal.equals(targetVal)) {
        returnVal[1]= true;
        returnVal[0]= (initVal == 0) ? segment.setStorage(fieldVal) : segment.setDisplay(fieldVal);

    }
    return returnVal;
  }

  public static boolean isNewRow(ViewRowImpl vRowImpl, String attrName) {
    try {
      if (vRowImpl instanceof OAPlsqlViewRowImpl) {
        // PL/SQL rows count as new only when their PL/SQL state is 0.
        if (0 == ((OAPlsqlViewRowImpl)vRowImpl).getPlsqlState()) return true;
        return false;
      }

      EntityImpl eImpl = (EntityImpl)vRowImpl.getEntityForAttribute(attrName);

    byte status;

    // Entity rows use the post state of the entity behind the attribute, else the row's new-row
    // state; 0 or -1 counts as new. Any exception gives false.
    if (eImpl != null)
      status =  eImpl.getPostState();
    else
      status = vRowImpl.getNewRowState();


    if (0 == status || -1 == status)
      return true;

      return false;
    } catch (Exception e) {
      return false;
    }
  }


 /**
  * Defaults only a new row whose context attribute and every global attribute before the context
  * index are empty, and returns false for it. Example: a new row with an empty context but first
  * global attribute "X" is loaded, not defaulted. Every other case calls loadValues and returns
  * true.
  */
 public static boolean loadOrDefaultValue(Flexfield flex, Row ruw, String segmentPrefix) {
  boolean success = true;
  try {

    int ctxSegment = ((DescriptiveFlexfield)flex).indexOfContextSegment();

    String ctxAttrName = getAttributeName((flex.getSegment(ctxSegment).getTableColumn().getName()), segmentPrefix);

    if ( (ruw != null) &&
    (ruw instanceof ViewRowImpl) &&
        isNewRow((ViewRowImpl)ruw, ctxAttrName) ) {

      Object ctxVal = ruw.getAttribute(ctxAttrName);
      if ( (ctxVal == null) ||
        ("".equals(ctxVal.toString())) ) {

        int sc = flex.getSegmentCount();
        boolean hasValue = false;
        for (int c = 0; c < ctxSegment && !hasValue; c++) {

          Object cVal = ruw.getAttribute(getAttributeName(flex.getSegment(c).getTableColumn().getName(), segmentPrefix));
          hasValue = cVal != null &&
                     !"".equals(cVal.toString());
        }
        if (!hasValue) {
          flex.defaultValues();
          return false;
        }
      }
    }
    flex.loadValues();
  } catch (FlexException flexException) {
    throw new OAException(flexException.getErrorStack().getAllMessages());
  }
    return success;
  }

  public static Vector getDevModeErrors(OAPageContext pageContext, OAWebBean oaWebBean) {
  UINode oaBean = (UINode)oaWebBean.getAttributeValue(null, PARENT);
  String styleVal = null;
  Vector devModeErrorV = new Vector();
  int tableCount = 0;
  int queryBeanCount = 0;
  int messageComponentLayoutBeanCount = 0;
  int messageLayoutBeanCount = 0;
  boolean warningShow = false;
    // Walks the PARENT links up to the root, counting tables, query beans, message component
    // layouts and message layouts among the ancestors, and noting any component layout whose
    // columns value is set to something other than 1.
    while (oaBean != null) {
      if (oaBean instanceof OAWebBean) {
        styleVal = ((OAWebBean)oaBean).getStyle();

        if (styleVal.equals("TABLE")) {
        tableCount++;
        }
        else if (styleVal.equals("QUERY_BEAN")) {
        queryBeanCount++;
        }
        else if (styleVal.equals("MESSAGE_COMPONENT_LAYOUT_BEAN")) {
        messageComponentLayoutBeanCount++;
           Integer columns = (Integer)((OAWebBean)oaBean).getAttributeValue(AttributeKey.getAttributeKey("columns"));
      if (columns != null && columns.intValue() != 1)
        warningShow = true;
        }
        else if (styleVal.equals("MESSAGE_LAYOUT_BEAN")) {
        messageLayoutBeanCount++;
        }
      }
      oaBean = (UINode)oaBean.getAttributeValue((OARenderingContext)null, OAWebBeanConstants.PARENT);
    }
    // Two or more tables mean a table inside a table. A component layout counts as an error only
    // when no message layout is among the ancestors.
    if (tableCount >= 2 )
      devModeErrorV.addElement("Dev mode error: The flexfield in Table-in-Table is not fully supported yet");
    if (queryBeanCount >= 1 )
      devModeErrorV.addElement("Dev mode error: The flexfield in query region feature is not fully supported yet");
    if (messageLayoutBeanCount == 0) {
       if (messageComponentLayoutBeanCount >= 1) {
      devModeErrorV.addElement("Dev mode error: The flexfield can not be put into messageComponentLayout directly, please use messageLayout");
    }
    }
    if (warningShow)
      devModeErrorV.addElement("Dev mode error: The flexfield may cause layout problems in messageComponentLayout bean if the messageComponentLayout's column attribute is greater than 1");
  return devModeErrorV;
  }


    /**
     * True when any flex map on the bean refers to the context; null or empty maps give false.
     */
    private boolean isContextReferenceFieldExists(OAWebBeanFlex baseFlexWebBean) {

        OAFlexMaps flexMaps = baseFlexWebBean.getFlexMaps();
        OAFlexMap flexMap = null;
        if( flexMaps == null || flexMaps.isEmpty() ) {

            return false;
        }
        HashMap map = flexMaps.getFlexMaps();
        for (String key : (Set<String>)map.keySet())
        {
          flexMap = (OAFlexMap) map.get(key);
          if( flexMap != null) {
              if( flexMap.refersContext() ) {
                  return true;
              }
          }
        }
        return false;
    }

  public OAWebBean createDFFPopupColumn(OAPageContext pageContext, OAWebBean currentRowOAWebBean){

    // The popup ID "dffPopup" + bean ID must match the name that the shared script builds from
    // dffPopupDFFid.
    String dffPopupId = "dffPopup" + currentRowOAWebBean.getID();
    OAPopupBean dffPopupBean = (OAPopupBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "POPUP", null, dffPopupId);
    dffPopupBean.setID(dffPopupId);
    dffPopupBean.setRegion(DFF_POPUP_REGION_CODE);
    dffPopupBean.setType("ParameterizedPopup");
    dffPopupBean.setReadOnly(isReadOnly(currentRowOAWebBean));
    dffPopupBean.setAutoResizeEnable(true);
    dffPopupBean.setTitle(currentRowOAWebBean.getLabel());
      final StringBuilder sbDFFParams = new StringBuilder();
    OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(currentRowOAWebBean).findViewObject(currentRowOAWebBean.getViewUsageName());
    StringBuilder dffPKCols = new StringBuilder();
      if(vo!=null)  {
          // Key attributes become tokens joined by commas; key attributes A and B give
          // "{@A},{@B}". Without a VO the DFFpk value stays empty.
          ViewAttributeDefImpl[] keyAttrDefs = (ViewAttributeDefImpl[])(vo).getKeyAttributeDefs();
          if(keyAttrDefs!=null){
              for(int i=0;i<keyAttrDefs.length;i++)  {
                  ViewAttributeDefImpl keyAttrDef = keyAttrDefs[i];
                  if(i!=0)
                      dffPKCols.append(",");
                  dffPKCols.append("{@").append(keyAttrDef.getName()).append("}");
              }
          }
      }
      // The popup page gets the base application module, region, region application ID, AM usage
      // mode, key tokens and this bean's ID as DFFid; DFFid also stops processFormData from
      // rebuilding the flex.
      sbDFFParams.append("baseAppMod=").append(pageContext.getRootApplicationModule().getDefFullName());
      sbDFFParams.append("&baseRegionCode=").append(pageContext.getRootRegionCode());
      sbDFFParams.append("&baseRegionApplId=").append(currentRowOAWebBean.getAttributeValue(REGION_APPLICATION_ID));
      sbDFFParams.append("&amUsageMode=").append("6");
      sbDFFParams.append("&DFFpk=" + dffPKCols);
      sbDFFParams.append("&DFFid=" + currentRowOAWebBean.getID());
      dffPopupBean.setParameters(sbDFFParams.toString());

    //Add image
    OAImageBean dffPopupImageBean = (OAImageBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "IMAGE", null, null);
    // The image action fires flexfieldDisplayDffPopup as a partial, unvalidated event, carrying
    // dffPopupDFFid so the script knows which popup to open.
    dffPopupImageBean.setID("dffPopupIMAGE" + currentRowOAWebBean.getID());
    dffPopupImageBean.setSource("/OA_MEDIA/keyflexfield_enabled.gif");
    dffPopupImageBean.setWidth("20");
    dffPopupImageBean.setHeight("20");
    dffPopupImageBean.setLabel(currentRowOAWebBean.getLabel());
    dffPopupImageBean.setShortDesc(currentRowOAWebBean.getShortDesc());
    // A missing or empty short description falls back to the label, and then to two spaces when
    // there is no label either.
    if (null==currentRowOAWebBean.getShortDesc() || currentRowOAWebBean.getShortDesc().isEmpty()){
        if (null!=currentRowOAWebBean.getLabel() && !currentRowOAWebBean.getLabel().isEmpty())
            dffPopupImageBean.setShortDesc(currentRowOAWebBean.getLabel());
        else
            dffPopupImageBean.setShortDesc("  ");
    }

    String scriptArray[] = { "defaultDFFPopupScript" };
    final FirePartialAction fireAction = new FirePartialAction("flexfieldDisplayDffPopup", true, scriptArray);
    Hashtable hashtable = new Hashtable();
    hashtable.put("dffPopupDFFid", currentRowOAWebBean.getID());
    OAWebBeanUtils.addOAFireActionParameters(currentRowOAWebBean, fireAction, hashtable);
    fireAction.setParameters(OAWebBeanUtils.getParameters(hashtable, currentRowOAWebBean));
    fireAction.setUnvalidated(true);
    dffPopupImageBean.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, fireAction);
    dffPopupImageBean.setServerUnvalidated(true);
      // The image is not rendered inside the DFF popup region itself
      dffPopupImageBean.setAttributeValue(OAWebBeanConstants.RENDERED_ATTR, new BoundValue()
      {
          @Override
          public Object getValue(RenderingContext rc)            {
              // Without a rendering context the image is treated as rendered.
              return (rc!=null)? !DFF_POPUP_REGION_CODE.equals((((OAPageContext)rc.getProperty("oracle.apps.fnd.framework", "OAPAGECONTEXT"))).getRootRegionCode()): true;
          }
      }
      );
      // Flex search is detected by the FLEX_SEARCH_DYNAMIC_BEAN attribute or a node name
      // containing "_flexSearchBean". That layout adds a right-aligned prompt cell, defaulting to
      // "FlexField", and a spacer before the image.
      boolean isFlexSearch = Boolean.TRUE.equals(currentRowOAWebBean.getAttributeValue(pageContext.getRenderingContext(), "FLEX_SEARCH_DYNAMIC_BEAN")) || (currentRowOAWebBean.getUINodeName() != null && currentRowOAWebBean.getUINodeName().contains("_flexSearchBean"));
      OAWebBean descriptiveFlexPopupColumn = null;
      if (!isFlexSearch) {
          descriptiveFlexPopupColumn = pageContext.getWebBeanFactory().createWebBean(pageContext, "ROW_LAYOUT", null, getDffPopupContainerID(currentRowOAWebBean));
          descriptiveFlexPopupColumn.addIndexedChild(dffPopupImageBean);
          descriptiveFlexPopupColumn.addIndexedChild(dffPopupBean);
          descriptiveFlexPopupColumn.setLabel(currentRowOAWebBean.getLabel());
          descriptiveFlexPopupColumn.setAttributeValue(UIConstants.H_ALIGN_ATTR, "center");
       }
       else
       {
          OACellFormatBean cellFormatBean = null;
          descriptiveFlexPopupColumn = pageContext.getWebBeanFactory().createWebBean(pageContext, "ROW_LAYOUT", null, getDffPopupContainerID(currentRowOAWebBean));

          cellFormatBean = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                                                                                           "CELL_FORMAT", null, null);

          cellFormatBean.setHAlign("right");
          cellFormatBean.setWidth("25%");
          cellFormatBean.setWrappingDisabled(true);


          OAMessagePromptBean migPromptBean =
                (OAMessagePromptBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "MESSAGE_PROMPT_BEAN", null, null);

          if (null != currentRowOAWebBean.getAttributeValue(PROMPT_ATTR)) {
              OAMessagePromptBean.setPrompt(migPromptBean, (String)currentRowOAWebBean.getAttributeValue(PROMPT_ATTR));
          } else {
              OAMessagePromptBean.setPrompt(migPromptBean, "FlexField");
          }
          cellFormatBean.addIndexedChild(migPromptBean);

          descriptiveFlexPopupColumn.addIndexedChild(0, cellFormatBean);

          OASpacerBean spacerBean = (OASpacerBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "SPACER", null, null);

          spacerBean.setWidth(2);
          descriptiveFlexPopupColumn.addIndexedChild(spacerBean);
          descriptiveFlexPopupColumn.addIndexedChild(dffPopupImageBean);
          descriptiveFlexPopupColumn.addIndexedChild(dffPopupBean);
      }
    // The shared script bean is added to the root bean once, whichever popup column is built
    // first.
    addDFFScriptBeanToRootWebBean(pageContext, currentRowOAWebBean);
    return descriptiveFlexPopupColumn;
  }

  /**
   * removeChildrenButPopupContainer looks for this same ID to keep the popup column while
   * resetting the bean.
   */
  private static String getDffPopupContainerID(OAWebBean currentRowOAWebBean) {
    return "dffPopup__container__" + currentRowOAWebBean.getID();
  }

  // Escapes a value for use inside a single quoted JavaScript string literal
  private static String escapeForJsString(String value) {
    // Backslashes are escaped first so the escapes added after them are not doubled. Example: a'b
    // gives a\'b, and "<" becomes \x3C. A null value becomes the text "null".
    return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C");
  }

  private void addDFFScriptBeanToRootWebBean(OAPageContext pageContext, OAWebBean currentRowOAWebBean) {
    OAWebBean rootWebBean = pageContext.getRootWebBean();
    // The script bean is looked up by its fixed ID, so repeated calls add it only once.
    OAScriptBean scriptBean = (OAScriptBean)rootWebBean.findChildRecursive("defaultDFFPopupScript");
    if(scriptBean==null) {
      scriptBean = (OAScriptBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "SCRIPT_BEAN", null,
                                                                               "defaultDFFPopupScript");
      scriptBean.setID("defaultDFFPopupScript");
      // Shows the DFF popup after the popup display event
      OAAbstractBoundValue scriptTextBV = new OAAbstractBoundValue(null) {
          @Override
          public Object getValue(RenderingContext rc) {
              String scriptText = null;
              if (null == rc) {
                  return null;
              }
              OAPageContext ctx = OARenderingContext.getOAPageContext(rc);
              String ajaxDffBeanId = ctx.getParameter("dffPopupDFFid");
              // Script text exists only for the popup-display event with a dffPopupDFFid
              // parameter; it calls showPopup with the element named by source and the popup
              // "dffPopup" + ID. Any other request renders no text.
              if (null != ajaxDffBeanId && "flexfieldDisplayDffPopup".equals(ctx.getParameter("event"))) {
                  String popupName = "dffPopup" + ajaxDffBeanId;
                  scriptText = "showPopup(document.getElementById('" + escapeForJsString(ctx.getParameter("source")) + "'),'" + escapeForJsString(popupName) + "');";
              }
              return scriptText;
          }
      };
      scriptBean.setAttributeValue(TEXT_ATTR, scriptTextBV);
      rootWebBean.addIndexedChild(scriptBean);
    }
  }

  @Override
  public void processFormRequestAfterController(OAPageContext pageContext,
                                                OAWebBean oaWebBean) {
    super.processFormRequestAfterController(pageContext, oaWebBean);
    // Carries out the refresh that processFormData deferred for flex search, clearing the
    // attribute first so it runs once.
    if (null != oaWebBean.getAttributeValue("requireDelayedRedirect")) {
      String redirectEvent = (String)oaWebBean.getAttributeValue("requireDelayedRedirect");
      oaWebBean.setAttributeValue("requireDelayedRedirect", null);
      performFlexPageRefresh(pageContext, redirectEvent);
    }

  }
}
