/*
 * Builds a region that shows a personalization document's structure as two tree grids, a complete
 * view and a trimmed simple view, plus an optional table of search results. processRequest loads
 * the overview tree through PersonalizationHelper, sets its initial expansion and builds both
 * grids and the radio buttons that switch between them. BoundValues decide at render time which
 * parts show, using the mode kept in the session. processFormRequest forwards icon clicks to the
 * URI carried in the request, records grid expand and focus state, and switches the mode. UIState
 * keeps per-instance, per-mode parameter snapshots in the session and replays them as request
 * parameters; trimDocumentOverviewTree ranks nodes with NodeImportance to build the simple tree.
 */
package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.adf.mds.Constants;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.personalization.DocumentOverview;
import oracle.apps.fnd.framework.personalization.P13NEvent;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAPartialPageRenderUtils;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanFactory;
import oracle.apps.fnd.framework.webui.OAWebBeanUtils;
import oracle.apps.fnd.framework.webui.P13NWebUIHelper;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASeparatorBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.beans.SwitcherBean;
import oracle.cabo.ui.beans.form.RadioButtonBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.beans.table.HGridBean;
import oracle.cabo.ui.beans.table.SortableHeaderBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.cabo.ui.data.tree.DynamicHGridDataProxy;
import oracle.cabo.ui.data.tree.HGridDataProxy;

/**
 * Region controller for the personalization document overview
 * (HGrid, simple view and search).
 */
public class DocOverviewRNCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: DocOverviewRNCO.java 120.22.12020000.3 2019/05/01 04:44:29 devuser ship $";
    /**
     * Evaluated once when the class loads, which registers RCS_ID with VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  // Constants
  static final String HGRID_ID                                  = "hgridID";
  /**
   * Keys of parameter objects the caller supplies to this region. The *_RENDERED,
   * HGRID_LAF_ENABLED, HGRID_SEARCH_RENDERED and HGRID_IS_FROM_PREVIEW keys hold Boolean objects
   * read through getBooleanParameterObject, so a missing key counts as false.
   */
  static final String HGRID_EVENT_ID                            = "hgridEventID";
  static final String HGRID_EVENT_RETURN_PAGE                   = "hgridEventReturnPage";
  static final String HGRID_EVENT_RETURN_PAGE1                  = "hgridEventReturnPage1";
  static final String HGRID_FULL_REF                            = "hgridFullRef";
  static final String HGRID_SHOWN_RENDERED                      = "hgridShownRendered";
  static final String HGRID_USER_PERSONALIZABLE_RENDERED        = "hgridUserPersonalizableRendered";
  static final String HGRID_PERSONALIZE_RENDERED                = "hgridPersonalizeRendered";
  static final String HGRID_REORDER_RENDERED                    = "hgridReorderRendered";
  static final String HGRID_CREATE_RENDERED                     = "hgridCreateRendered";
  static final String HGRID_UPDATE_RENDERED                     = "hgridUpdateRendered";
  static final String HGRID_DELETE_RENDERED                     = "hgridDeleteRendered";
  static final String HGRID_END_USER_VIEWS_RENDERED             = "hgridEndUserViewRendered";
  static final String HGRID_ADD_CONTENT_RENDERED                = "hgridAddContentRendered";
  static final String HGRID_REMOVE_CONTENT_RENDERED             = "hgridRemoveContentRendered";
  static final String HGRID_SEARCH_RENDERED                     = "hgridSearchRendered";
  static final String HGRID_DESCRIPTION                         = "hgridDescription";
  static final String HGRID_FOCUSED_LOCAL_REF                   = "hgridFocusedLocalRef";
  static final String HGRID_LAF_ENABLED                         = "hgridLafEnabled";
  static final String HGRID_IS_FROM_PREVIEW                     = "hgridIsFromPreview";
  static final String HGRID_PREFERRED_VIEW                      = "hgridPreferredView";

  /**
   * Depth handed to setInitialExpansionState: parent nodes at levels 0, 1 and 2 start expanded and
   * deeper parents start collapsed.
   */
  private static final int INIT_EXPANSION_LEVEL = 3;

  // Mode names for HGrid and Simple view
  private static final String SIMPLE_VIEW = "simpleView";
  /**
   * These two names double as the events fired by the view radio buttons. Only SIMPLE_VIEW is ever
   * stored as the session mode; complete view is represented by the mode being absent, so
   * getCurrentMode returns null.
   */
  private static final String COMPLETE_VIEW = "completeView";

  // key for saving/reading searching result state in transaction
  private static final String SEARCH_RESULT_STATE_KEY = "_p13n.DocOverviewRN.searchRNtxn";

  /**
   * Reads the caller's parameter objects, restores or clears the saved UIState, then builds the
   * search result area, both grids and the view switch. The helper is released in finally, so it
   * is freed even when building a bean throws.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Get argument from pageContext
    String hgridID              = (String) pageContext.getParameterObject(HGRID_ID);
    String fullRef              = (String) pageContext.getParameterObject(HGRID_FULL_REF);
    String personalizationEventArg    = (String) pageContext.getParameterObject(HGRID_EVENT_ID);
    String personalizationEventReturnPage
                                = (String) pageContext.getParameterObject(HGRID_EVENT_RETURN_PAGE);
    String personalizationEventReturnPage1
                                = (String) pageContext.getParameterObject(HGRID_EVENT_RETURN_PAGE1);
    // A missing Boolean here hides the search region, and that in turn means no search style list
    // is requested below.
    boolean isSearchRendered = getBooleanParameterObject(pageContext, HGRID_SEARCH_RENDERED);
    String description          = (String) pageContext.getParameterObject(HGRID_DESCRIPTION);
    String focusedLocalRef      = (String) pageContext.getParameterObject(HGRID_FOCUSED_LOCAL_REF);
    String initView             = (String) pageContext.getParameterObject(HGRID_PREFERRED_VIEW);
    boolean fromPreview = getBooleanParameterObject(pageContext, HGRID_IS_FROM_PREVIEW);

    OAWebBean searchRN = webBean.findIndexedChildRecursive("searchRN");

    // searchRN may be absent from the region; the null check lets the rest of the method treat a
    // missing search region like a hidden one.
    if (!isSearchRendered && searchRN!=null)
      searchRN.setRendered(false);

    // check if a focus item is available through request parameter, if it is, use
    // searched focus, instead of preset focus.
    boolean focusRequested = pageContext.getParameter("initFocus")!=null;

    // uiState stays null unless saved state is restored, a search matches, or a preset focus is
    // applied. Its null-ness at the end decides whether the state is saved under
    // personalizationEventArg or removed from the session.
    UIState uiState = null;
    // process acknowledgement
    String acknowledgementID = P13NEvent.getAcknowledgementID(pageContext);
    // An acknowledgement id marks a return from a personalization page. The state saved for that
    // id under the current mode is replayed into the page context as request parameters.
    // focusRequested becomes true so the caller's preset focus cannot override the restored
    // initFocus. Search submissions skip this restore because they carry their own parameters.
    if (acknowledgementID != null && pageContext.getParameter("searchGo")==null)
    {
      uiState = UIState.load(pageContext, acknowledgementID, false);
      if (uiState != null)
      {
        focusRequested = true;
        uiState.copyToPageCnotext(pageContext);
      }
    }
    else if (pageContext.getParameter("searchGo") == null)
    {
      // remove UIState if not processing acknowledgement
      UIState.remove(pageContext, personalizationEventArg, SIMPLE_VIEW);
      // On a fresh entry, state for this instance is cleared in both modes. A null mode builds the
      // key with the literal text "null", which matches what save uses when no mode is set.
      UIState.remove(pageContext, personalizationEventArg, null);

      // set preferred view
      if ("SPS".equals(initView))
      {
        // "SPS" preselects the simple view and "CLS" the complete view. Any other value, including
        // null, leaves the session mode unchanged.
        UIState.setCurrentMode(pageContext, SIMPLE_VIEW);
      }
      else if ("CLS".equals(initView))
      {
        UIState.setCurrentMode(pageContext, null);
      }
    }

    if (acknowledgementID != null)
    {
      // The entry saved under the acknowledgement id for the current mode is removed once the
      // check above has run. This happens whether or not it was replayed, so a later request does
      // not pick it up again.
      UIState.remove(pageContext, acknowledgementID);
    }


    // Instantiate helper class
    PersonalizationHelper personlizationHelper = new PersonalizationHelper(pageContext);

    try
    {
      // Get the DocumentOverview
      HashMap extraArgument = new HashMap();
      // The key is added with a null value only when search is shown. Its value is later read back
      // as String[][] rows of display name and value for the search style choice. When search is
      // hidden, the key is never added and nothing reads it.
      Object extraArgumentKey = "OALocalNames";

      // request the local name list for the search style choice (only if search is shown)
      if (searchRN != null && searchRN.isRendered())
        extraArgument.put(extraArgumentKey, null);
      // The HGridDocumentOverview argument carries the event id and both return pages that every
      // node uses to build its action URIs. The returned tree is then marked expanded down to
      // INIT_EXPANSION_LEVEL before anything reads it.
      DocumentOverview documentOverview = setInitialExpansionState(
        personlizationHelper.getDocumentOverview(
          new HGridDocumentOverview(personalizationEventArg,
                                    personalizationEventReturnPage,
                                    personalizationEventReturnPage1),
          fullRef, extraArgument, fromPreview),
        0, INIT_EXPANSION_LEVEL);

      // A null overview skips all bean construction; only the helper release in finally still
      // runs.
      if (documentOverview != null)
      {
        String style = pageContext.getParameter("searchStyle");
        String text  = pageContext.getParameter("searchText");
        // The checkbox counts as checked only when its request value is exactly "on"; any other
        // value or absence means a normal search.
        boolean isDifferentialSearch = "on".equals(pageContext.getParameter("searchPersonalized"));

        // dialog support:
        // init search condition list, then restore search condition
        if (searchRN != null && searchRN.isRendered())
        {
          // The style list is rebuilt on every request, and the submitted style, text and checkbox
          // are written back into the fields. A redisplayed page therefore keeps the user's
          // criteria.
          OAMessageChoiceBean msgChoice = (OAMessageChoiceBean) webBean.findIndexedChildRecursive("searchStyle");
          initSearchStyleList(pageContext, pageContext.getApplicationModule(webBean), msgChoice,
            (String[][])extraArgument.get(extraArgumentKey));

          OAMessageTextInputBean textInput = (OAMessageTextInputBean) webBean.findIndexedChildRecursive("searchText");
          OAMessageCheckBoxBean   checkBox = (OAMessageCheckBoxBean) webBean.findIndexedChildRecursive("searchPersonalized");
          if (style != null)
            msgChoice.setSelectedValue(style);
          if (text != null)
            textInput.setText(text);

          if (checkBox != null)
           checkBox.setChecked(isDifferentialSearch);
        }

        // search execution
        if (pageContext.getParameter("searchGo") != null)
        {
          // getLocalReferences returns the matching local references or null. Null yields an empty
          // result table and leaves uiState untouched. A non-null array, even an empty one,
          // records the four search parameters in uiState so they replay after a return from a
          // personalization page.
          String[] localReferences = personlizationHelper.getLocalReferences(
            PersonalizationHelper.getDocumentReference(fullRef),
            style, text, isDifferentialSearch);

          DataObjectList searchResult = null;
          if (localReferences == null)
            searchResult = new ListDataObjectList(0);
          else
            searchResult = documentOverview.toDataObjectList(localReferences);

          // save search condition for dialog support
          if (localReferences != null)
          {
            if (uiState == null)
              uiState = new UIState();

            uiState.updateFromPageContext(pageContext,
              new String[]{"searchGo", "searchStyle", "searchText", "searchPersonalized"});
          }

          // The table id is derived from the grid id; for example, a grid id "perzGrid" gives
          // "perzGridTable".
          TableBean resultTable = createTable(pageContext, hgridID + "Table", searchResult);

          OAStackLayoutBean resultArea = (OAStackLayoutBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "STACK_LAYOUT", null,"resultArea");

          // Visibility is decided at render time from a transaction value. The area hides only
          // when that value is "N", which BackToPerz and a focus jump from the results set.
          // processFormRequest sets "Y" on every search submission. A null rendering context hides
          // the area.
          resultArea.setAttributeValue(RENDERED_ATTR, new BoundValue() {
                      public Object getValue(RenderingContext __rc) 
                      {
                          if (__rc == null) return Boolean.FALSE;
    
                          OAPageContext __pc = OARenderingContext.getOAPageContext(__rc);
    												Object searchResultState = __pc.getTransactionValue(SEARCH_RESULT_STATE_KEY);

                          return ("N".equals(searchResultState)) ? Boolean.FALSE : Boolean.TRUE;
                      }
               }
         );

          // The back link fires the BackToPerz event, which processFormRequest handles by hiding
          // the results and dropping searchGo from the saved state.
          OALinkBean backLink = (OALinkBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "LINK_BEAN", null,"backToHGridLink");
					backLink.setText(pageContext.getMessage("FND","PERZ_SITE_RETURN_STRUCTURE",null));
          Hashtable backLinkParam = new Hashtable();
          // initFocus is sent as the literal text "null". decodeFocus maps that to no focus, and
          // processFormRequest ignores it because no src parameter comes with it, so going back
          // does not jump to any node.
          backLinkParam.put("initFocus","null");
          backLink.setFireActionForSubmit("BackToPerz",backLinkParam,null,true);


          // Each child is added to the stack and given a PARENT attribute that points to it, in
          // the order separator, table, back link; the whole area is then appended as the last
          // child of searchRN.
          OASeparatorBean separator = (OASeparatorBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "SEPARATOR", null,"resultSeparator");
          resultArea.addIndexedChild(separator);
          separator.setAttributeValue(OAWebBeanConstants.PARENT,resultArea);
          resultArea.addIndexedChild(resultTable);
          resultTable.setAttributeValue(OAWebBeanConstants.PARENT,resultArea);
          resultArea.addIndexedChild(backLink);
          backLink.setAttributeValue(OAWebBeanConstants.PARENT,resultArea);

          resultArea.setAttributeValue(OAWebBeanConstants.PARENT,searchRN);
          searchRN.addIndexedChild(resultArea);
        }
        else if (focusedLocalRef != null && !focusRequested)
        {
          // The caller's preset focus applies only when neither the request nor restored state
          // supplied one. The local reference must resolve to exactly one node. Its encoded path
          // becomes initFocus, which getHGridProxy uses, and is stored in uiState. The node is
          // marked expanded so it is visible. Zero or several matches leave the tree unchanged.
          DataObjectList focusItem = documentOverview.toDataObjectList(new String[] {focusedLocalRef});
          if (focusItem.getLength() == 1)
          {
            DataObject item = focusItem.getItem(0);
            String focusEncoded = (String)item.selectValue(
              pageContext.getRenderingContext(), FOCUS_ENCODED);
            if (focusEncoded != null)
            {
              // putParameter lets the proxy BoundValue, evaluated later at render time, see this
              // focus as if it had been submitted with the request.
              pageContext.putParameter("initFocus", focusEncoded);
              if (uiState == null)
                uiState = UIState.load(pageContext, personalizationEventArg, true);

              uiState.put("initFocus", focusEncoded);

              // set it to be visible
              ((DocumentOverview)item).setExpandable("expanded");
            }
          }
          else if (focusItem.getLength() == 0)
          {

          }
        }

        // These lookups require the region to define overviewRN, hgridRN, viewSelectionRN and
        // selectionTip; the code below dereferences each without a null check.
        OAHeaderBean oh = (OAHeaderBean)webBean.findIndexedChildRecursive("overviewRN");
        OAStackLayoutBean stackDocumentRN = (OAStackLayoutBean) webBean.findIndexedChildRecursive("hgridRN");
        OAFlowLayoutBean tableLayoutRN = (OAFlowLayoutBean) webBean.findIndexedChildRecursive("viewSelectionRN");

        OATipBean selectionTip = (OATipBean) webBean.findIndexedChildRecursive("selectionTip");
        // The tip shows only in simple view. Because the mode is read at render time, a partial
        // refresh after switching views updates the tip without rebuilding the beans.
        selectionTip.setAttributeValue(RENDERED_ATTR, new BoundValue() {
          public Object getValue(RenderingContext context) {
            if (context == null)
              return Boolean.FALSE;

            return isSimpleView(OARenderingContext.getOAPageContext(context)) ?
              Boolean.TRUE: Boolean.FALSE;
          }
        });

        RadioButtonBean ra = null;
        // Add radio button group
        boolean selectSimple = isSimpleView(pageContext);
        // The two radio buttons share the group name viewSelection. The constructor's selected
        // flag reflects the mode at build time, while the selected binding recomputes it at each
        // render. A null rendering context defaults to complete view being selected.
        ra = new RadioButtonBean("viewSelection", pageContext.getMessage("FND", "FND_PERZ_COMPLETE_VIEW", null), !selectSimple);
        ra.setSelectedBinding(new BoundValue() {
          public Object getValue(RenderingContext context) {
            if (context == null)
              return Boolean.TRUE;

            return isSimpleView(OARenderingContext.getOAPageContext(context)) ?
              Boolean.FALSE: Boolean.TRUE;
          }
        });
        // A click fires a partial action named after the view and refreshes only hgridRN.
        // processFormRequest switches the session mode on that event name.
        ra.setPrimaryClientAction(new FirePartialAction(COMPLETE_VIEW, true, new String[] {"hgridRN"}));
        RadioButtonBean rb = new RadioButtonBean("viewSelection", pageContext.getMessage("FND", "FND_PERZ_SIMPLE_VIEW", null), selectSimple);
        rb.setSelectedBinding(new BoundValue() {
          public Object getValue(RenderingContext context) {
            if (context == null)
              return Boolean.FALSE;

            return isSimpleView(OARenderingContext.getOAPageContext(context)) ?
              Boolean.TRUE: Boolean.FALSE;
          }
        });
        rb.setPrimaryClientAction(new FirePartialAction(SIMPLE_VIEW, true, new String[] {"hgridRN"}));

        // Added to the flow layout in display order: simple view button, a 15 by 1 spacer, then
        // complete view button.
        tableLayoutRN.addIndexedChild(rb);
        tableLayoutRN.addIndexedChild(new SpacerBean(15, 1));
        tableLayoutRN.addIndexedChild(ra);

        // Registers hgridRN as a partial page target so the radio buttons' partial actions can
        // redraw both grids and the tip.
        OAPartialPageRenderUtils.addPartialTargets(pageContext, "hgridRN");

        // The complete grid is rendered whenever the mode is not simple. It defaults to shown when
        // no rendering context is available, which mirrors the simple grid below.
        HGridBean hGridBean = createHGrid(pageContext, hgridID, documentOverview, false);
        hGridBean.setAttributeValue(RENDERED_ATTR, new BoundValue() {
          public Object getValue(RenderingContext context) {
            if (context == null)
              return Boolean.TRUE;

            return isSimpleView(OARenderingContext.getOAPageContext(context)) ?
              Boolean.FALSE: Boolean.TRUE;
          }
        });

        stackDocumentRN.addIndexedChild(hGridBean);

        // map each node to its encoded focus path, used by the simple view
        DataObjectList all = documentOverview.toDataObjectList(null);
        // Maps each node tag in the complete tree to its encoded path there. Simple view nodes
        // come from a second load and may be moved by trimming, so they report the complete-view
        // path through this map. "Show in complete view" therefore focuses the right node. Keys
        // rely on both loads giving a node the same tag.
        HashMap focusMap = new HashMap(all.getLength());
        for (int i = 0, t = all.getLength(); i < t; i ++)
        {
          HGridDocumentOverview o = (HGridDocumentOverview)all.getItem(i);
          focusMap.put(o.getProxyNodeID(), o.getEncodedProxyNodePath());
        }

        // A second, independent load builds a tree of SimplifyableDocumentOverview nodes without
        // extra arguments. Expansion is applied after trimming so that levels count in the trimmed
        // shape.
        SimplifyableDocumentOverview simpleDoc = (SimplifyableDocumentOverview)
          personlizationHelper.getDocumentOverview(
            new SimplifyableDocumentOverview(personalizationEventArg,
              personalizationEventReturnPage, personalizationEventReturnPage1, focusMap),
            fullRef, new HashMap(), fromPreview);
        simpleDoc = simplifyDocumentOverview(simpleDoc);
        simpleDoc = (SimplifyableDocumentOverview) setInitialExpansionState(simpleDoc, 0, INIT_EXPANSION_LEVEL);

        // The "_Simple" suffix keeps the two grid ids distinct. processFormRequest compares the
        // submitting source with the id of the grid for the current mode.
        HGridBean simpleHGridBean = createHGrid(pageContext, hgridID + "_Simple", simpleDoc, true);
        simpleHGridBean.setAttributeValue(RENDERED_ATTR, new BoundValue() {
          public Object getValue(RenderingContext context) {
            if (context == null)
              return Boolean.FALSE;

            return isSimpleView(OARenderingContext.getOAPageContext(context)) ?
              Boolean.TRUE: Boolean.FALSE;
          }
        });
        stackDocumentRN.addIndexedChild(simpleHGridBean);

        // Both grids and the instance id are stored as attributes on the region bean.
        // processFormRequest reads them back to identify the submitting grid and to find the
        // UIState session key.
        webBean.setAttributeValue(HGRID_INSTANCE, hGridBean);
        webBean.setAttributeValue(HGRID_INSTANCE_SIMPLE, simpleHGridBean);

        webBean.setAttributeValue(HGRID_INSTANCE_ID_KEY, personalizationEventArg);

        // State gathered during this request is persisted under the event id for the current mode;
        // with nothing gathered, any leftover state for that key is cleared.
        if (uiState != null)
        {
          uiState.save(pageContext, personalizationEventArg);
        }
        else
        {
          UIState.remove(pageContext, personalizationEventArg);
        }

        // don't show header when user search
        oh.setAttributeValue(RENDERED_ATTR, new BoundValue() {
          public Object getValue(RenderingContext __rc) {
            if (__rc == null) return Boolean.TRUE;

            OAPageContext __pc = OARenderingContext.getOAPageContext(__rc);
            return ( __pc.getParameter("searchGo") == null) ? Boolean.TRUE : Boolean.FALSE;
          }

        });
      }
    }
    finally
    {
      personlizationHelper.release();
    }
  }


  // determine current view mode. Simple View or Complete View
  private static boolean isSimpleView(OAPageContext oapc)
  {
    // Only an exact SIMPLE_VIEW value counts; a missing mode or any other string means complete
    // view.
    String mode = UIState.getCurrentMode(oapc);

    if (mode != null && SIMPLE_VIEW.equals(mode))
      return true;
    else
      return false;
  }

  /**
   * Reads the destination that a clicked icon embedded in the submit through
   * createForwardURIFireAction. A value without "?" is URL-decoded first, and a value with "?" is
   * returned as sent. A missing or empty value gives null, meaning no forward.
   */
  private static String getFormSubmittedURI(OAPageContext pageContext)
  {
    String uri = pageContext.getParameter("DocOverviewRN_forwardURI");

    if (uri != null && (uri.length() > 0))
    {
      if (uri.indexOf("?") < 0)
      {
        uri = OAUrl.decode(pageContext, uri);
      }

      return uri;
    }

    return null;
  }


  /**
   * Handles submits in a fixed order: an icon forward returns at once, then grid events update
   * UIState, a search submit forwards and returns, then a focus jump is handled, and finally view
   * switch events change the mode.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    String uri = getFormSubmittedURI(pageContext);

    if (uri != null && uri.trim().length() > 0)
    {
      // The root application module is released before forwarding to the icon's destination, and
      // the forward keeps the menu context.
      pageContext.releaseRootApplicationModule();

      // Forward
      pageContext.setForwardURL(uri, null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, true,
                                "S",
                                (byte)0);
      return;
    }

    // Reload/update UIState
    if (pageContext.getParameter("event") != null) {
      // Picks the grid for the current mode. Grid parameters are saved only when the event's
      // source parameter equals that grid's id, so events from other beans do not overwrite the
      // stored grid state.
      HGridBean hgb = (HGridBean) webBean.getAttributeValue(isSimpleView(pageContext) ? HGRID_INSTANCE_SIMPLE : HGRID_INSTANCE);
			String hgID = null;
			if (hgb != null) hgID = hgb.getID();
			if (hgID != null && hgID.equals(pageContext.getParameter("source"))) {
				String id = (String) webBean.getAttributeValue(HGRID_INSTANCE_ID_KEY);
				if (id != null) {
					UIState uiState = UIState.load(pageContext, id, true);
					// update HGrid specific states
					uiState.updateFromPageContext(pageContext, HGRID_STATUS_PARAM_NAMES);
          // After the user has expanded or focused nodes, the one-time initFocus is dropped so the
          // next restore follows the recorded grid state instead.
          uiState.remove("initFocus");
          // update uiState
          uiState.save(pageContext, id);
				}
			}

      // BackToPerz hides the result area and removes searchGo from the saved state, so a later
      // restore does not rerun the search.
      if ("BackToPerz".equals(pageContext.getParameter("event")))
      {
        // clear search result view
        pageContext.putTransactionValue(SEARCH_RESULT_STATE_KEY, "N");

				String id = (String) webBean.getAttributeValue(HGRID_INSTANCE_ID_KEY);
        if (id != null)
        {
          UIState uistate = UIState.load(pageContext, id, false);
          if (uistate != null)
          {
            uistate.remove("searchGo");
            uistate.save(pageContext, id);
          }
        }
      }
    }

    // a search submission is forwarded to the current page
    if (pageContext.getParameter("searchGo") != null)
    {
      // Marks the results visible and forwards to the same page. processRequest then sees searchGo
      // and builds the result table; returning skips the focus and mode handling below.
      pageContext.putTransactionValue(SEARCH_RESULT_STATE_KEY, "Y");
      pageContext.setForwardURLToCurrentPage(null, true, "S", (byte)0);
      return;
    }
    else
    {
      // no search submitted: check for a focus request from the search
      // result table or from the simple view
      String initFocus = pageContext.getParameter("initFocus");

      if (initFocus != null && initFocus.trim().length() > 0)
      {
        // src tells which icon asked for focus: "search" comes from the result table and
        // SIMPLE_VIEW from the simple grid.
        String src = pageContext.getParameter(INIT_FOCUS_EVENT_SRC);

        if ("search".equals(src))
        {
          // switch to complete view
          UIState.setCurrentMode(pageContext, null);

          String id = (String) webBean.getAttributeValue(HGRID_INSTANCE_ID_KEY);
          if (id != null)
          {
            UIState uistate = UIState.load(pageContext, id, true);
            uistate.remove("searchGo");
            uistate.remove("event");
            uistate.put("initFocus", initFocus);
            uistate.save(pageContext, id);

            pageContext.putTransactionValue(SEARCH_RESULT_STATE_KEY, "N");
          }
        }
        else if (SIMPLE_VIEW.equals(src))
        {
          // switch to complete view
          UIState.setCurrentMode(pageContext, null);

          String id = (String) webBean.getAttributeValue(HGRID_INSTANCE_ID_KEY);
          if (id != null)
          {
            // The mode was just cleared, so this removes the complete view's saved state before
            // storing only initFocus. The old expansion state then cannot compete with the
            // requested focus.
            UIState.remove(pageContext, id);

            UIState uistate = UIState.load(pageContext, id, true);
            uistate.put("initFocus", initFocus);
            uistate.save(pageContext, id);
          }
        }
      }
    }

    String event = pageContext.getParameter("event");
    // A view radio button event sets or clears the session mode, then replays the state saved for
    // that mode. The grid that becomes visible reopens as the user last left it.
    if (SIMPLE_VIEW.equals(event) ||
        COMPLETE_VIEW.equals(event))
    {
      if (SIMPLE_VIEW.equals(event))
      {
        UIState.setCurrentMode(pageContext, SIMPLE_VIEW);
      }
      else
      {
        UIState.setCurrentMode(pageContext, null);
      }

      String id = (String) webBean.getAttributeValue(HGRID_INSTANCE_ID_KEY);
      if (id != null)
      {
        UIState uistate = UIState.load(pageContext, id, false);
        if (uistate != null)
          uistate.copyToPageCnotext(pageContext);
      }
    }

  }
  // initialize query style list
  private void initSearchStyleList(OAPageContext context,
                                   OAApplicationModule rootAM,
                                   OAMessageChoiceBean msgChoice,
                                   String[][] searchTypes)
  {
    // Rebuilds the choice list by hand in SearchStyleListVO. Caching is off so each request shows
    // the current list, and every existing row is removed first. A max fetch size of 0 stops rows
    // being fetched from a query. Rows are inserted in array order, and the view object is marked
    // prepared before the choice is bound to it. A null searchTypes leaves the list empty.
    msgChoice.setPickListCacheEnabled(false);
    OAViewObject searchStyleList = (OAViewObject) rootAM.findViewObject("SearchStyleListVO");
    searchStyleList.reset();

    while(searchStyleList.hasNext())
    {
      searchStyleList.next().remove();
    }

    searchStyleList.setMaxFetchSize(0);

    int i = 0;
    OARow row = null;

    // add one row per search style
    if (searchTypes != null)
    {
      // Each row of searchTypes is {display name, value}; for example {"Name", "N"} becomes a row
      // with Name "Name" and Value "N", placed at position i.
      for (i = 0; i < searchTypes.length; i++)
      {
        row = (OARow)searchStyleList.createRow();
        row.setAttribute("Name", searchTypes[i][0]);
        row.setAttribute("Value", searchTypes[i][1]);

        // Add the row
        ((OAViewObjectImpl) searchStyleList).getDefaultRowSet().insertRowAt(i, row);
      }
    }

    searchStyleList.setPreparedForExecution(true);

    msgChoice.setPickListViewUsageName("SearchStyleListVO");
    msgChoice.setListDisplayAttribute("Name");
    msgChoice.setListValueAttribute("Value");

  }


  /**
   * Attribute keys under which processRequest stores the instance id and both grids on the region
   * bean. HGRID_STATUS_PARAM_NAMES below lists the five request parameters that getHGridProxy
   * reads to rebuild grid state.
   */
  private static final AttributeKey HGRID_INSTANCE_ID_KEY = AttributeKey.getAttributeKey("DocOverviewRNCO.HGridInstanceID");
  private static final AttributeKey HGRID_INSTANCE = AttributeKey.getAttributeKey("DocOverviewRNCO.HGrid");
  private static final AttributeKey HGRID_INSTANCE_SIMPLE = AttributeKey.getAttributeKey("DocOverviewRNCO.HGridSimple");

  // HGrid state parameters kept in the UIState
  private static final String[] HGRID_STATUS_PARAM_NAMES =
    new String[] {
      "event",
      "source",
      "state",
      "root",
      "node"
    };

  /**
   * A map of request parameter names to values, kept in the session under id + "_" + mode +
   * POSTFIX. With id "ev1" the key is "ev1_simpleView_DocOverviewRNCO" in simple view, or
   * "ev1_null_DocOverviewRNCO" in complete view, so each mode keeps its own snapshot.
   */
  private static class UIState
  {
    private static final String POSTFIX = "_DocOverviewRNCO";

    // user current HGrid view state:
    // simple view or complete view
    private static final String CURRENT_MODE_KEY = "mode" + POSTFIX;

    /**
     * Never null: both constructors guarantee a map, so put, remove and copyToPageCnotext need no
     * checks.
     */
    private HashMap data;

    /**
     * Uses the mode currently stored in the session. createULFifAbsent chooses between a new empty
     * state and null when nothing is stored.
     */
    static UIState load(OAPageContext pc, String id, boolean createULFifAbsent)
    {
      String mode = getCurrentMode(pc);

      return load(pc, id, mode, createULFifAbsent);
    }

    static void remove(OAPageContext pc, String id)
    {
      String mode = getCurrentMode(pc);

      remove(pc, id, mode);
    }

    /**
     * Clearing the value rather than storing COMPLETE_VIEW is what makes getCurrentMode return
     * null in complete view.
     */
    static void setCurrentMode(OAPageContext pc, String mode)
    {
      if (mode == null)
        pc.removeSessionValue(CURRENT_MODE_KEY);
      else
        P13NWebUIHelper.putSessionValue(pc, CURRENT_MODE_KEY, mode);
    }

    static String getCurrentMode(OAPageContext pc)
    {
      return (String) pc.getSessionValue(CURRENT_MODE_KEY);
    }

    // UIState instance access api
    static UIState load(OAPageContext pc, String id, String mode, boolean createULFifAbsent)
    {
      // The map stored in the session is wrapped directly, and a stored value must be a HashMap or
      // the cast fails.
      HashMap uiStateData = (HashMap) pc.getSessionValue(id + "_" + mode + POSTFIX);

      if (uiStateData == null)
      {
        if (createULFifAbsent)
          return new UIState();
        else
          return null;
      }
      else
      {
        return new UIState(uiStateData);
      }
    }

    // UIState instance access api
    static void remove(OAPageContext pc, String id, String mode)
    {
      pc.removeSessionValue(id + "_" + mode + POSTFIX);
    }

    void remove(String pcParamName)
    {
      data.remove(pcParamName);
    }

    void put(String pcParamName, String pcParamValue)
    {
      data.put(pcParamName, pcParamValue);
    }

    void save(OAPageContext pc, String id, String mode)
    {
      P13NWebUIHelper.putSessionValue(pc, (id + "_" +mode + POSTFIX), this.data);
    }

    void save(OAPageContext pc, String id)
    {
      String mode = getCurrentMode(pc);

      P13NWebUIHelper.putSessionValue(pc, (id + "_" +mode + POSTFIX), this.data);
    }

    /**
     * Every stored pair becomes a request parameter, including keys that updateFromPageContext
     * recorded with a null value because the parameter was absent.
     */
    void copyToPageCnotext(OAPageContext pc)
    {
      Iterator itr = data.keySet().iterator();
      while (itr.hasNext())
      {
        String k = (String) itr.next();

        pc.putParameter(k, data.get(k));
      }
    }

    /**
     * Records the current request value for each key, storing null for absent parameters. A later
     * replay therefore reproduces their absence too.
     */
    void updateFromPageContext(OAPageContext oapc, String[] keys)
    {
      for (int i = 0; i < keys.length; i ++)
        data.put(keys[i], oapc.getParameter(keys[i]));
    }

    /**
     * Rejects null so that data is always a usable map.
     */
    UIState(HashMap data)
    {
      if (data == null)
        throw new IllegalArgumentException("Invalid argument: null.");

      this.data = data;
    }

    UIState()
    {
      data = new HashMap();
    }
  }

  /*=======================================================================+
   |  CLASS HGridDocumentOverview
   *======================================================================*/
  private static class HGridDocumentOverview extends DocumentOverview
  {
    /**
     * Event id passed to every P13NEvent URI and used as the acknowledgement id in the add and
     * remove content return URI.
     */
    protected String id;

    protected String returnPage;
    protected String returnPage1;

    HGridDocumentOverview(String id, String returnPage, String returnPage1)
    {
      this.id = id;
      this.returnPage = returnPage;
      this.returnPage1 = returnPage1;
    }

    /**
     * Copies carry the same event id and return pages, so every node built from this prototype
     * produces URIs for the same personalization event.
     */
    public DocumentOverview newInstance()
    {
      return new HGridDocumentOverview(id, returnPage, returnPage1);
    }

    /**
     * Fills the node's values lazily on the first selectValue call and then defers every lookup to
     * the superclass. isInitialized makes the fill run once per node. A vetoed node gets no action
     * icons or destinations, but still gets hint, parent hint, focus and id. Each enabled action
     * stores an icon path under *_SRC and a destination URI under *_DST.
     */
    public Object selectValue(RenderingContext context, Object name)
    {
      OAPageContext pageContext = OARenderingContext.getOAPageContext(context);
      // Localized "yes" text shown in the shown and user personalizable columns; both columns stay
      // empty for nodes where the flag is false.
      String yes = pageContext.getMessage("FND", "FND_DEFAULT_CUST_YES", null);

      if (!isInitialized)
      {
        if (_isShown)
          put(SHOWN, yes);

        if (_isUserPersonalizable)
          put(USER_PERSONALIZABLE, yes);

        if (!_personalizationVetoed)
        {
          // refKey joins the super and local references for the personalize, reorder, create,
          // delete, update and end user view URIs. The look-and-feel URI instead takes the local
          // reference and local name directly.
          String refKey = PersonalizationHelper.encodeActionItemReference(_superReference,
            _localReference);

          if (_isAdminPersonalizable)
          {
            put(PERSONALIZE_SRC, UPDATE_ENABLED_ICON);

            put(PERSONALIZE_DST, P13NEvent.toURI(pageContext, id,
                                                 "personalize",
                                                 refKey, _groupingName, returnPage, returnPage1));
          }

          if (_isReorderable)
          {
            // The switcher value selects the enabled image. SimplifyableDocumentOverview can
            // answer REORDER_DISABLED for the same key, before this stored value is consulted.
            put(REORDER_SWITCHER, REORDER_ENABLED);

            put(REORDER_SRC, REORDER_ENABLED_ICON);

            put(REORDER_DST, P13NEvent.toURI(pageContext, id,
                                             "reorder",
                                             refKey, _groupingName, returnPage, returnPage1));
          }

          if (_isCreatable)
          {
            put(CREATE_SWITCHER, CREATE_ENABLED);

            put(CREATE_ITEM_SRC, CREATE_ENABLED_ICON);

            put(CREATE_ITEM_DST, P13NEvent.toURI(pageContext, id,
                                                 "create",
                                                 refKey, _groupingName, returnPage, returnPage1));
          }

          if (_isAddLafIcon)
          {
            put(LAF_ENABLED_SRC, LAF_ENABLED_ICON);

            put(LAF_ENABLED_DST, P13NEvent.toExternalToolURI(pageContext, id,
                                                             "laf",
                                                             _localReference, _groupingName, _localName, returnPage));
          }

          if (_isDeletable)
          {
            put(DELETE_ITEM_SRC, DELETE_ENABLED_ICON);

            put(DELETE_ITEM_DST, P13NEvent.toURI(pageContext, id,
                                                 "delete",
                                                 refKey, _groupingName, returnPage, returnPage1));
          }

          if (_isUpdatable)
          {
            put(UPDATE_ITEM_SRC, UPDATE_ENABLED_ICON);

            put(UPDATE_ITEM_DST, P13NEvent.toURI(pageContext, id,
                                                 "update",
                                                 refKey, _groupingName, returnPage, returnPage1));
          }

          if (_isUserViewsSupported)
          {
            put(END_USER_VIEWS_SRC, EYE_GLASSES_ENABLED_ICON);

            put(END_USER_VIEWS_DST, P13NEvent.toURI(pageContext, id,
                                                 "endUserVeiws",
                                                 refKey, _groupingName, returnPage, returnPage1));
          }

          // Add and remove content actions get a return URI on the application JSP: the page is
          // returnPage, and the acknowledgement id parameter holds the encoded event id. Coming
          // back then triggers the acknowledgement restore in processRequest.
          if (_contentEventHelper != null)
          {
            // internal page reference for return pages
            String intenalRefPageReturnURI = pageContext.getApplicationJSP() +
              "?page=" + returnPage + "&" + P13NEvent.getAcknowledgementIDKey() + "=" + OAUrl.encode(pageContext, id);

            if (_addContentEvent != null)
            {
              put(ADD_CONTENT_SRC, ADD_CONTENT_ENABLED_ICON);

              put(ADD_CONTENT_DST, _contentEventHelper.getURI(pageContext, intenalRefPageReturnURI, _addContentEvent));
            }

            if (_removeContentEvent != null)
            {
              put(REMOVE_CONTENT_SRC, REMOVE_CONTENT_ENABLED_ICON);

              put(REMOVE_CONTENT_DST, _contentEventHelper.getURI(pageContext, intenalRefPageReturnURI, _removeContentEvent));
            }
          }
        }

        put(HINT, _hint);

        // parentHint is the style of the nearest ancestor that has a local name
        DocumentOverview parent = _parent;
        // Walks up past ancestors without a local name. The first ancestor that has one supplies
        // PARENT_HINT; with no such ancestor the value is never set.
        while(parent != null && parent.getLocalName() == null)
          parent = parent.getParent();

        if (parent != null)
          put(PARENT_HINT, parent.getStyle());

        put(FOCUS_SRC, FOCUS_ENABLED_ICON);

        // The node's path is stored in encoded form; a path {"a", "b"} becomes "/a/b", and a null
        // or empty path becomes "null".
        put(FOCUS_ENCODED, encodeFocus(_nodePath));

        // The row id is the node's tag, the same value getProxyNodeID returns and the key used in
        // focusMap.
        put("id", getTag());

        isInitialized = true;
      }

      return super.selectValue(context, name);
    }


    /**
     * The tag is the key shared between the complete and simple trees when building and reading
     * focusMap.
     */
    protected String getProxyNodeID()
    {
      return super.getTag();
    }

    String getEncodedProxyNodePath()
    {
      return encodeFocus(_nodePath);
    }

    private boolean isInitialized = false;
  }

  /**
   * Node type for the simple view. Once trimming edits a node's children, myChildren overlays the
   * superclass list, so getChildren, getChild and the "nodes" value all report the edited list.
   * Flags can force the reorder and create switchers to their disabled images.
   */
  private static class SimplifyableDocumentOverview extends HGridDocumentOverview
  {
    SimplifyableDocumentOverview(String id, String returnPage, String returnPage1, HashMap focusMap)
    {
      super(id, returnPage, returnPage1);
      this.focusMap = focusMap;
    }

    public DocumentOverview newInstance()
    {
      return new SimplifyableDocumentOverview(id, returnPage, returnPage1, focusMap);
    }

    public Object selectValue(RenderingContext context, Object name)
    {
      // The grid reads children through the "nodes" value, so returning the overlay makes it
      // render the trimmed tree.
      if (name.equals("nodes") && myChildren != null)
      {
        return myChildren;
      }
      else if (name.equals(FOCUS_ENCODED))
      {
        // Answers with the node's path in the complete tree, so the show-in-complete-view icon
        // focuses the matching node there. A tag not in the map gives null.
        return focusMap.get(getProxyNodeID());
      }
      else if (name.equals(REORDER_SWITCHER) && isReorderDisabled)
      {
        return REORDER_DISABLED;
      }
      else if (name.equals(CREATE_SWITCHER) && isCreateDisabled)
      {
        return CREATE_DISABLED;
      }

      return super.selectValue(context, name);
    }

    /**
     * Replaces the child at index with newSet and keeps the rest in order. For example, [A, B, C]
     * with index 1 and {X, Y} becomes [A, X, Y, C]. The first call copies from the superclass
     * children, and later calls build on the overlay. The result becomes the overlay and is
     * returned so the caller can keep iterating over it.
     */
    DataObjectList replaceChild(int index, SimplifyableDocumentOverview[] newSet)
    {
      DataObjectList oldSet = null;
      if (myChildren == null)
      {
        oldSet = super.getChildren();
      }
      else
        oldSet = myChildren;

      ListDataObjectList result = new ListDataObjectList(oldSet.getLength() + newSet.length);

      for (int i = 0; i < index; i ++)
        result.addItem(oldSet.getItem(i));

      for (int i = 0; i < newSet.length; i ++)
        result.addItem(newSet[i]);

      for (int i = index + 1, t = oldSet.getLength(); i < t; i ++)
        result.addItem(oldSet.getItem(i));

      myChildren = result;

      return result;
    }

    void resetChildren(ListDataObjectList vipCandidates)
    {
      // A null list becomes an empty overlay, so the node then reports no children rather than
      // falling back to the superclass list.
      if (vipCandidates == null)
        vipCandidates = new ListDataObjectList(0);

      myChildren = vipCandidates;
    }

    public DataObjectList getChildren()
    {
      if (myChildren != null)
        return myChildren;
      else
        return super.getChildren();
    }

    /**
     * Returns the current children as an array for the parent to splice in. Every child must be a
     * SimplifyableDocumentOverview, which holds when the whole tree comes from this prototype.
     */
    SimplifyableDocumentOverview[] getChildrenOfMyType()
    {
      DataObjectList children = getChildren();
      SimplifyableDocumentOverview[] result = new SimplifyableDocumentOverview[children.getLength()];

      for (int i = 0; i < result.length; i ++)
        result[i] = (SimplifyableDocumentOverview) children.getItem(i);

      return result;
    }

    public DataObject getChild(int index)
    {
      if (myChildren != null)
        return myChildren.getItem(index);
      else
        return super.getChild(index);
    }

    void setReorderEnabled(boolean b)
    {
      isReorderDisabled = !b;
    }

    void setCreateEnabled(boolean b)
    {
      isCreateDisabled = !b;
    }

    void setImportance(NodeImportance importance)
    {
    	this.importance = importance;
    }

    NodeImportance getImportance()
    {
    	return this.importance;
    }

    private ListDataObjectList myChildren = null;
    private HashMap focusMap = null;
    private boolean isReorderDisabled = false;
    private boolean isCreateDisabled = false;
    private NodeImportance importance = null;
  }

  /**
   * Recurses depth-first and marks only nodes that have children; leaves are never given a state.
   * With expandLevel 3, parents at levels 0 to 2 are "expanded" and parents at level 3 and below
   * are "collapsed". The same node is returned so calls can be chained.
   */
  private static DocumentOverview setInitialExpansionState(DocumentOverview documentOverview,
                                                           int currentLevel, int expandLevel)
  {
    int numberOfChildren = 0;
    String state = null;

    DataObjectList children = documentOverview.getChildren();
    if (children != null)
      numberOfChildren = children.getLength();

    if (numberOfChildren > 0)
    {
      if (currentLevel < expandLevel)
        state = "expanded";
      else
        state = "collapsed";

      documentOverview.setExpandable(state);

      for (int i = 0; i < numberOfChildren; i++)
      {
        DocumentOverview childDoc = (DocumentOverview) children.getItem(i);

        setInitialExpansionState(childDoc, currentLevel + 1, expandLevel);
      }
    }

    return documentOverview;
  }

  /**
   * Children with these local names are cut before a node is ranked; only key presence matters.
   */
  private static final HashMap HIDDEN_LOCAL_NAMES = new HashMap(10);
  static {
    HIDDEN_LOCAL_NAMES.put("formValue", "");
  }


  /**
   * A value of "Y" makes checkNode rank a node essential. A key present with "" ranks a node as a
   * candidate, but only after the deletable and category checks fail.
   */
  private static final HashMap VIP_LOCAL_NAMES = new HashMap(30);
  static {
    VIP_LOCAL_NAMES.put("accordion", "Y");
    VIP_LOCAL_NAMES.put("accordionLayout", "Y");
    VIP_LOCAL_NAMES.put("advancedTable", "Y");
    VIP_LOCAL_NAMES.put("hGrid", "Y");
    VIP_LOCAL_NAMES.put("table", "Y");
    VIP_LOCAL_NAMES.put("gantt", "Y");
    VIP_LOCAL_NAMES.put("defaultDoubleColumn", "");
    VIP_LOCAL_NAMES.put("defaultSingleColumn", "");
    VIP_LOCAL_NAMES.put("defaultStack", "");
    VIP_LOCAL_NAMES.put("tableLayout", "");
    VIP_LOCAL_NAMES.put("stackLayout", "");
    VIP_LOCAL_NAMES.put("flowLayout", "");
    VIP_LOCAL_NAMES.put("header", "Y");
    VIP_LOCAL_NAMES.put("contentFooter", "");
    VIP_LOCAL_NAMES.put("flexibleContent", "Y");
    VIP_LOCAL_NAMES.put("flexibleLayout", "Y");
    VIP_LOCAL_NAMES.put("pageButtonBar", "Y");
    VIP_LOCAL_NAMES.put("hideShowHeader", "Y");
    VIP_LOCAL_NAMES.put("hideShow", "Y");

  }

  /**
   * Item-level local names. A node with one of these names always ranks essential and is returned
   * as itself without its subtree being trimmed; only key presence matters.
   */
  private static final HashMap ITEM_LIST = new HashMap(40);
  static {
    ITEM_LIST.put("attachmentLink", "");
    ITEM_LIST.put("attachmentTable", "");
    ITEM_LIST.put("attachmentImage", "");
    ITEM_LIST.put("button", "");
    ITEM_LIST.put("exportButton", "");
    ITEM_LIST.put("flex", "");
    ITEM_LIST.put("formParameter", "");
    ITEM_LIST.put("formValue", "");
    ITEM_LIST.put("formattedText", "");
    ITEM_LIST.put("image", "");
    ITEM_LIST.put("link", "");
    ITEM_LIST.put("messageCheckBox", "");
    ITEM_LIST.put("messageChoice", "");
    ITEM_LIST.put("messageDownload", "");
    ITEM_LIST.put("messageFileUpload", "");
    ITEM_LIST.put("messageInlineAttachment", "");
    ITEM_LIST.put("messageLovChoice", "");
    ITEM_LIST.put("messageLovInput", "");
    ITEM_LIST.put("messageRadioButton", "");
    ITEM_LIST.put("messageRadioGroup", "");
    ITEM_LIST.put("messageRichTextEditor", "");
    ITEM_LIST.put("messageStyledText", "");
    ITEM_LIST.put("messageTextInput", "");
    ITEM_LIST.put("rawText", "");
    ITEM_LIST.put("resetButton", "");
    ITEM_LIST.put("richTextEditor", "");
    ITEM_LIST.put("separator", "");
    ITEM_LIST.put("servletInclude", "");
    ITEM_LIST.put("spacer", "");
    ITEM_LIST.put("staticStyledText", "");
    ITEM_LIST.put("submitButton", "");
    ITEM_LIST.put("tip", "");
    ITEM_LIST.put("urlInclude", "");
  }

  // keys of the overview row values
  private static final String SHOWN = "shown";
  /**
   * Keys under which HGridDocumentOverview.selectValue stores per-node values and to which the
   * column beans bind. The *_SWITCHER keys hold the name of the SwitcherBean child to show.
   */
  private static final String USER_PERSONALIZABLE = "userPersonalizable";
  private static final String PERSONALIZE_SRC = "personalizeSource";
  private static final String PERSONALIZE_DST = "personalizeDest";
  private static final String REORDER_SRC = "reorderSource";
  private static final String REORDER_DST = "reorderDest";
  private static final String REORDER_SWITCHER = "reorderSwitcher";
  private static final String REORDER_ENABLED = "reorderEnabled";
  private static final String REORDER_DISABLED = "reorderDisabled";
  private static final String CREATE_ITEM_SRC = "createItemSource";
  private static final String CREATE_ITEM_DST = "createItemDest";
  private static final String CREATE_SWITCHER = "createSwitcher";
  private static final String CREATE_ENABLED = "createEnabled";
  private static final String CREATE_DISABLED = "createDisabled";
  private static final String UPDATE_ITEM_SRC = "updateItemSource";
  private static final String UPDATE_ITEM_DST = "updateItemDest";
  private static final String END_USER_VIEWS_SRC = "endUserViewsSource";
  private static final String END_USER_VIEWS_DST = "endUserViewsDest";
  private static final String DELETE_ITEM_SRC = "deleteItemSource";
  private static final String DELETE_ITEM_DST = "deleteItemDest";
  private static final String ADD_CONTENT_SRC = "addContentSource";
  private static final String ADD_CONTENT_DST = "addContentDest";
  private static final String REMOVE_CONTENT_SRC = "removeContentSrouce";
  private static final String REMOVE_CONTENT_DST = "removeContentDest";
  private static final String FOCUS_SRC = "focusImageSrc";
  private static final String FOCUS_ENCODED = "focusEncoded";
  private static final String PARENT_HINT = "parentHint";
  private static final String HINT = "hint";
  /**
   * Request parameter carrying where a focus jump came from; processFormRequest compares it with
   * "search" and SIMPLE_VIEW.
   */
  private static final String INIT_FOCUS_EVENT_SRC = "src";

  // icons
  private static final String UPDATE_ENABLED_ICON = "/OA_MEDIA/updateicon_enabled.gif";
  /**
   * Image paths stored under the *_SRC keys; the disabled reorder and create images are used
   * directly by the switchers.
   */
  private static final String REORDER_ENABLED_ICON = "/OA_MEDIA/reorder_enabled.gif";
  private static final String CREATE_ENABLED_ICON = "/OA_MEDIA/create_enabled.gif";
  private static final String DELETE_ENABLED_ICON = "/OA_MEDIA/deleteicon_enabled.gif";
  private static final String UPDATE_DISABLED_ICON = "/OA_MEDIA/updateicon_disabled.gif";
  private static final String REORDER_DISABLED_ICON = "/OA_MEDIA/reorder_disabled.gif";
  private static final String CREATE_DISABLED_ICON = "/OA_MEDIA/create_disabled.gif";
  private static final String DELETE_DISABLED_ICON = "/OA_MEDIA/deleteicon_disabled.gif";
  private static final String EYE_GLASSES_ENABLED_ICON = "/OA_MEDIA/eyeglasses_24x24_transparent.gif";
  private static final String EYE_GLASSES_DISABLED_ICON = "/OA_MEDIA/eyeglasses_disabled.gif";
  private static final String ADD_CONTENT_ENABLED_ICON = "/OA_MEDIA/toolbar_add_enabled.gif";
  private static final String REMOVE_CONTENT_ENABLED_ICON = "/OA_MEDIA/toolbar_remove_enabled.gif";
  private static final String FOCUS_ENABLED_ICON = "/OA_MEDIA/hierarchy_enabled.gif";
  private static final String LAF_ENABLED_SRC = "lafEnabledSource";
  private static final String LAF_ENABLED_DST = "lafEnabledDest";
  private static final String LAF_ENABLED_ICON = "/OA_MEDIA/updateicon_enabled.gif";


  private static SimplifyableDocumentOverview simplifyDocumentOverview(SimplifyableDocumentOverview documentOverview)
  {
    // The root's own trim result is ignored, so the root always stays the tree's root, even when
    // trimming would drop it or replace it by its children.
    trimDocumentOverviewTree(documentOverview);

    return documentOverview;
  }

  /**
   * Trims the tree for the simple view. Returns the node itself, null when the
   * node can be dropped, or the node's children when they replace the node.
   */
  private static Object trimDocumentOverviewTree(SimplifyableDocumentOverview node)
  {
    // drop children with hidden local names
    DataObjectList children = node.getChildren();
    if (children != null)
    {
      int nodeNumber = children.getLength();
      if (nodeNumber > 0)
      {
        // First pass only marks children with hidden local names. The child list is replaced by
        // the survivors only when at least one was marked, so untouched nodes keep their
        // superclass list.
        boolean[] toBeRemoved = new boolean[nodeNumber];
        boolean hasRemove = false;
        for (int j =0; j < nodeNumber; j++)
        {
          SimplifyableDocumentOverview child = (SimplifyableDocumentOverview)children.getItem(j);
          if (HIDDEN_LOCAL_NAMES.containsKey(child.getLocalName()))
          {
            toBeRemoved[j] = true;
            hasRemove = true;
          }
          else
            toBeRemoved[j] = false;
        }

        if (hasRemove)
        {
          ListDataObjectList vipCandidates = new ListDataObjectList(nodeNumber);
          for  (int j =0; j < nodeNumber; j++)
          {
            if (!toBeRemoved[j])
              vipCandidates.addItem(children.getItem(j));
          }
          node.resetChildren(vipCandidates);
        }
      }
    }

    // Ranking happens after hidden children are removed and is stored on the node; the parent
    // reads it when deciding whether this node makes it essential.
    NodeImportance importance = NodeImportance.checkNode(node);
    node.setImportance(importance);

	  // Children are reread because resetChildren may have replaced the list above.
	  children = node.getChildren();
	  if (children == null || children.getLength() == 0)
	  {
      // Whether or not it has children, a node whose local name is in ITEM_LIST is returned as
      // itself and its subtree is not visited.
      if (ITEM_LIST.containsKey(node.getLocalName()))
        return node;
	  }
	  else
	  {
      if (ITEM_LIST.containsKey(node.getLocalName()))
        return node;
	  }

    // A leaf is dropped when it has no importance, returned as null, and kept otherwise.
    if (children == null || children.getLength() == 0)
    {
      if (importance.isOptional())
        return null;
      else
        return node;
    }
    else
    {
      int c = children.getLength();

      // trim the children; a child may be dropped, kept, or replaced
      // by its own children
      boolean hasEssentialNodes = false;
      boolean hasStandAloneNodes = false;
      // Each child is trimmed recursively with one of three outcomes. A dropped child is left in
      // the list but marks this node as needing to stay. A child replaced by its own children is
      // spliced in place and turns off reorder and create on this node. A kept child with
      // parentEssential importance makes this node essential.
      for (int i = 0; i < c; i ++)
      {
        SimplifyableDocumentOverview childNode = (SimplifyableDocumentOverview)children.getItem(i);
        Object m = null;

        if ((m = trimDocumentOverviewTree(childNode)) == null)
        {
          hasStandAloneNodes = true;
        }
        else if (m instanceof SimplifyableDocumentOverview[])
        {
          // m replaces the child with the child's own children
          SimplifyableDocumentOverview[] nodes = (SimplifyableDocumentOverview[])m;
          // Spliced children were already trimmed inside the recursive call, so the index skips
          // past them; the child count is refreshed from the new list.
          children = node.replaceChild(i, nodes);
          
          // skip over the inserted children
          i = (i + nodes.length) - 1;
          // For example, with [A, B, C], B returns {X, Y} at i = 1. The list becomes [A, X, Y, C],
          // i becomes 2, and the loop's increment moves on to C at 3. With an empty array, i drops
          // by one so the child that shifted into slot i is visited next.
          c = children.getLength();

          node.setReorderEnabled(false);
          node.setCreateEnabled(false);
        }
        else
        {
        	NodeImportance ni = ((SimplifyableDocumentOverview)m).getImportance();
        	if (ni != null && ni.isParentEssential())
        		hasEssentialNodes = true;
        }
      }

      // A kept child with parentEssential importance, such as a deletable node, forces its parent
      // to stay in the tree.
      if (hasEssentialNodes && !(importance.isEssential()))
      	importance.makeEssential();

      // checkNode never returns null, so any dropped child keeps this node. Otherwise the node
      // stays only when essential and is replaced by its children elsewhere. For example, a plain
      // stackLayout with two kept, non-deletable children returns both children, and its parent
      // splices them in.
      if (hasStandAloneNodes && importance != null)
        return node;
      else if (!hasStandAloneNodes && importance.isEssential())
        return node;
      else
      {
      	return node.getChildrenOfMyType();
      }
    }
  }


  /**
   * Holds one of "essential", "parentEssential", "candidate" or null, where null means optional.
   * isEssential is true for both essential kinds, and makeEssential upgrades a node after
   * trimming.
   */
  private static final class NodeImportance
  {
    boolean isEssential()
    {
      return "parentEssential".equals(importance)
          || "essential".equals(importance);
    }

    boolean isCandidate()
    {
      return "candidate".equals(importance);
    }

    boolean isParentEssential()
    {
      return "parentEssential".equals(importance);
    }

    boolean isOptional()
    {
      return importance == null;
    }

    void makeEssential()
    {
      importance = "essential";
    }

    private String importance = null;

    NodeImportance(String importance)
    {
      this.importance = importance;
    }

    /**
     * The first matching rule wins. For example, "header" ranks essential. "stackLayout" ranks
     * parentEssential if the node is deletable or its grouping name is set and is not the Contents
     * attribute name; otherwise it is a candidate. A name in neither table and failing both checks
     * gets null.
     */
    static NodeImportance checkNode(SimplifyableDocumentOverview node)
    {
      // step 1: check if node is in VIP_LOCAL_NAMES
      if ("Y".equals(VIP_LOCAL_NAMES.get(node.getLocalName())))
        return new NodeImportance("essential");

      // step 1: check if node is in ITEM_LIST
      else if (ITEM_LIST.containsKey(node.getLocalName()))
        return new NodeImportance("essential");

      // step 2: Deletable means being essential for parent's children
      else if (node.isDeletable())
        return new NodeImportance("parentEssential");

      // step 2: "non-Contents" categories column means being essential for parent's children
      else if (node.getGroupingName() != null && !Constants.CONTENTS.getAttributeName().equals(node.getGroupingName()))
        return new NodeImportance("parentEssential");

      // step 3: check if the node is a Candidate.
      else if (VIP_LOCAL_NAMES.containsKey(node.getLocalName()))
        return new NodeImportance("candidate");

      else
        return new NodeImportance(null);
    }
  }


  /**
   * Reads a Boolean parameter object, treating null as false.
   */
  private static boolean getBooleanParameterObject(OAPageContext pageContext, String key)
  {
    // The value must be a Boolean or absent; absence reads as false, and any other object type
    // fails the cast.
    Boolean b = (Boolean) pageContext.getParameterObject(key);

    if (b == null)
      return false;
    else
      return b.booleanValue();
  }

  /**
   * Convert string array based representation to string based one.
   */
  private static String encodeFocus(String[] focus)
  {
    // Joins the path with a leading "/" before each element, so {"a", "b"} becomes "/a/b".
    // Elements must not contain "/" for decodeFocus to give back the same array.
    if (focus == null || focus.length == 0)
      return "null";

    StringBuffer buf = new StringBuffer(128);
    for (int i = 0, t = focus.length; i < t; i ++)
      buf.append("/").append(focus[i]);

    return buf.toString();
  }

  /**
   * Convert string based representation to string array based one.
   */
  private static String[] decodeFocus(String focus)
  {
    // Reverses encodeFocus, trimming each token, so "/a/b" gives {"a", "b"}. "null", null, or a
    // string made only of slashes gives null, which getHGridProxy treats as no initial focus.
    if (focus == null || "null".equals(focus))
      return null;

    ArrayList container = new ArrayList(10);
    StringTokenizer tokens = new StringTokenizer(focus, "/");
    while (tokens.hasMoreTokens())
      container.add(tokens.nextToken().trim());

    int t = container.size();

    if (t == 0)
      return null;

    String[] result = new String[t];
    for (int i = 0; i < t; i ++)
      result[i] = (String) container.get(i);

    return result;
  }

  /**
   * Create and initialize SimpleTableBean table view.
   */
  private static TableBean createTable(OAPageContext pageContext, String id, DataObjectList dolist)
  {
    // The search result table takes the hint and parent hint columns, then whichever action
    // columns the caller enabled, and finally a focus icon that jumps to the node in the complete
    // view.
    SimpleTableBean table = new SimpleTableBean(id, dolist);

    ColumnInfo columnInfo = initColumns(table, pageContext, true, false);

    table.setColumnHeaderStamp(columnInfo.columnHeaderStamp);
    table.setColumnFormats(columnInfo.columnFormats);

    table.setTableFormat(new DictionaryData("tableBanding", "rowBanding"));
    table.setColumnHeaderData(columnInfo.columnHeaderData);

    table.setAlternateText(pageContext.getMessage("FND", "PERZ_SITE_ALTERNATE_TEXT", null));
    table.setShortDesc(pageContext.getMessage("FND", "FND_PERZ_MAIN_PG_INFO", null));
    table.setSummary(pageContext.getMessage("FND", "FND_PERZ_MAIN_PG_INFO", null));

    return table;
  }

  /**
   * Create and initialize SimpleHGrid view.
   */
  private static HGridBean createHGrid(OAPageContext pageContext, String id, DataObject tree, boolean isSimpleHGrid)
  {
    // The grid redraws itself on partial requests and submits its form on grid events. Its proxy
    // is bound rather than fixed, so each render rebuilds expand and focus state from the current
    // request.
    SimpleHGridBean hgrid = new SimpleHGridBean();

    hgrid.setID(id);
    hgrid.setPartialRenderMode("self");
    hgrid.setFormSubmitted(true);
    hgrid.setProxied(true);

    hgrid.setTreeData(tree);

    hgrid.setAttributeValue(PROXY_ATTR, new BoundValue() {
      public Object getValue(RenderingContext context) {
        return getHGridProxy(OARenderingContext.getOAPageContext(context));
      }
    });

    // node column
    ColumnBean cellColumn = new ColumnBean();
    // The node column holds the tree labels. Its header text comes from the DictionaryData bound
    // through the "text" key, which is the same key every other header uses.
    SortableHeaderBean cellColumnHeader = new SortableHeaderBean();
    cellColumnHeader.setTextBinding("text");
    cellColumn.setColumnHeader(cellColumnHeader);
    cellColumn.setColumnHeaderData(new DictionaryData("text",
      pageContext.getMessage("FND", "FND_PERZ_MAIN_PG_NAME", null)));
    hgrid.setNodeStamp(cellColumn);

    // non node columns
    ColumnInfo columnInfo = initColumns(hgrid, pageContext, false, isSimpleHGrid);

    hgrid.setColumnHeaderStamp(columnInfo.columnHeaderStamp);

    hgrid.setColumnFormats(columnInfo.columnFormats);

    hgrid.setTableFormat(new DictionaryData("tableBanding", "rowBanding"));
    hgrid.setColumnHeaderData(columnInfo.columnHeaderData);

    hgrid.setSummary(pageContext.getMessage("FND", "FND_PERZ_MAIN_PG_INFO", null));

    return hgrid;
  }

  private static class ColumnInfo
  {
    SortableHeaderBean columnHeaderStamp;
    ArrayDataSet columnHeaderData;
    ListDataObjectList columnFormats;
  }

  /**
   * Adds one stamp bean per visible column to the container, plus a header entry and a format
   * entry for each. Every branch adds exactly one of each, so the i-th child, header and format
   * always describe the same column. Column order: hint, parent hint, shown, user personalizable,
   * personalize, reorder, add content, remove content, create, update, delete, end user views,
   * look and feel, then a focus icon for the table or a show-in-complete-view icon for the simple
   * grid.
   */
  private static ColumnInfo initColumns(BaseMutableUINode rootChildContainer, OAPageContext pageContext, boolean showHint, boolean isSimpleHGrid)
  {
    boolean isShownRendered = getBooleanParameterObject(pageContext, HGRID_SHOWN_RENDERED);
    boolean isUserPersonalizableRendered = getBooleanParameterObject(pageContext, HGRID_USER_PERSONALIZABLE_RENDERED);
    boolean isPersonalizeRendered = getBooleanParameterObject(pageContext, HGRID_PERSONALIZE_RENDERED);
    boolean isReorderRendered = getBooleanParameterObject(pageContext, HGRID_REORDER_RENDERED);
    boolean isCreateRendered = getBooleanParameterObject(pageContext, HGRID_CREATE_RENDERED);
    boolean isUpdateRendered = getBooleanParameterObject(pageContext, HGRID_UPDATE_RENDERED);
    boolean isDeleteRendered = getBooleanParameterObject(pageContext, HGRID_DELETE_RENDERED);
    boolean isEndUserViewRendered = getBooleanParameterObject(pageContext, HGRID_END_USER_VIEWS_RENDERED);
    boolean isAddContentRendered = getBooleanParameterObject(pageContext, HGRID_ADD_CONTENT_RENDERED);
    boolean isRemoveContentRendered = getBooleanParameterObject(pageContext, HGRID_REMOVE_CONTENT_RENDERED);
    boolean isLafIconRendered = getBooleanParameterObject(pageContext, HGRID_LAF_ENABLED);

    OAWebBeanFactory wbf = pageContext.getWebBeanFactory();

    ArrayList columnHeaderContainer = new ArrayList();
    ListDataObjectList columnFormats = new ListDataObjectList();

    OAStaticStyledTextBean tb = null;
    DictionaryData header = null;

    // The hint columns and the trailing focus icon appear only in the result table, since showHint
    // is true only there.
    if (showHint)
    {
      // hint column
      tb = (OAStaticStyledTextBean)wbf.createWebBean(pageContext, "LABEL");
      tb.setTextBinding(HINT);
      rootChildContainer.addIndexedChild(tb);
      header = new DictionaryData();
      header.put("text", pageContext.getMessage("FND", "FND_PERZ_SITE_TEXT_NAME", null));
      columnHeaderContainer.add(header);
      columnFormats.addItem(new DictionaryData("columnDataFormat", "textFormat"));

      // parent hint column
      tb = (OAStaticStyledTextBean)wbf.createWebBean(pageContext, "LABEL");
      tb.setTextBinding(PARENT_HINT);
      rootChildContainer.addIndexedChild(tb);
      header = new DictionaryData();
      header.put("text", pageContext.getMessage("FND", "FND_PERZ_SITE_TEXT_PARENT", null));
      columnHeaderContainer.add(header);
      columnFormats.addItem(new DictionaryData("columnDataFormat", "textFormat"));
    }

    // shown column
    if (isShownRendered)
    {
      tb = (OAStaticStyledTextBean)wbf.createWebBean(pageContext, "LABEL");
      tb.setTextBinding(SHOWN);
      rootChildContainer.addIndexedChild(tb);
      header = new DictionaryData();
      header.put("text", pageContext.getMessage("FND", "FND_PERZ_SITE_TEXT_SHOWN", null));
      columnHeaderContainer.add(header);
      columnFormats.addItem(new DictionaryData("columnDataFormat", "textFormat"));
    }

    // userPersonalizable column
    if (isUserPersonalizableRendered)
    {
      tb = (OAStaticStyledTextBean)wbf.createWebBean(pageContext, "LABEL");
      tb.setTextBinding(USER_PERSONALIZABLE);
      rootChildContainer.addIndexedChild(tb);
      header = new DictionaryData();
      header.put("text", pageContext.getMessage("FND", "FND_PERZ_SITE_USER_PERZ", null));
      columnHeaderContainer.add(header);
      columnFormats.addItem(new DictionaryData("columnDataFormat", "textFormat"));
    }

    // personalize icon column
    if (isPersonalizeRendered)
    {
      OAImageBean image = (OAImageBean)wbf.createWebBean(pageContext, "IMAGE");
      image.setSourceBinding(PERSONALIZE_SRC);
      // A click submits the URI the row stored under PERSONALIZE_DST; processFormRequest then
      // forwards to it.
      image.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR,
        createForwardURIFireAction(image, PERSONALIZE_DST));
      image.setShortDesc(pageContext.getMessage("FND", "FND_PERZ_SITE", null));
      rootChildContainer.addIndexedChild(image);
      header = new DictionaryData();
      header.put("text", pageContext.getMessage("FND", "FND_PERZ_SITE", null));
      columnHeaderContainer.add(header);
      columnFormats.addItem(new DictionaryData("columnDataFormat", "iconButtonFormat"));
    }

    if (isReorderRendered)
    {
      String shortDesc =  pageContext.getMessage("FND", "FND_PERZ_REORDER", null);
      String shortDesc1 =  pageContext.getMessage("FND", "FND_PERZ_REORDER_DISABLED", null);

      OAImageBean reorderImage = (OAImageBean)wbf.createWebBean(pageContext, "IMAGE");
      reorderImage.setSourceBinding(REORDER_SRC);
      reorderImage.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR,
        createForwardURIFireAction(reorderImage, REORDER_DST));
      reorderImage.setShortDesc(shortDesc);

      OAImageBean reorderImage1 = (OAImageBean)wbf.createWebBean(pageContext, "IMAGE");
      reorderImage1.setSource(REORDER_DISABLED_ICON);
      reorderImage1.setShortDesc(shortDesc1);

      // The switcher shows the enabled image, wired to the row's reorder URI, or the fixed
      // disabled image, according to the name the row returns for REORDER_SWITCHER.
      SwitcherBean sb = new SwitcherBean();
      sb.setNamedChild(REORDER_ENABLED, reorderImage);
      reorderImage.setAttributeValue(PARENT, sb);
      sb.setNamedChild(REORDER_DISABLED, reorderImage1);
      reorderImage1.setAttributeValue(PARENT, sb);
      sb.setChildNameBinding(REORDER_SWITCHER);
      rootChildContainer.addIndexedChild(sb);
      header = new DictionaryData();
      header.put("text", shortDesc);
      columnHeaderContainer.add(header);
      columnFormats.addItem(new DictionaryData("columnDataFormat", "iconButtonFormat"));
    }

    // add content icon column
    if (isAddContentRendered)
    {
      OAImageBean image = (OAImageBean)wbf.createWebBean(pageContext, "IMAGE");
      image.setSourceBinding(ADD_CONTENT_SRC);
      image.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR,
        createForwardURIFireAction(image, ADD_CONTENT_DST));
      image.setShortDesc(pageContext.getMessage("FND", "FND_PERZ_ADD_CONTENT", null));
      rootChildContainer.addIndexedChild(image);
      header = new DictionaryData();
      header.put("text", pageContext.getMessage("FND", "FND_PERZ_ADD_CONTENT", null));
      columnHeaderContainer.add(header);
    	columnFormats.addItem(new DictionaryData("columnDataFormat", "iconButtonFormat"));
    }

    // remove content icon column
    if (isRemoveContentRendered)
    {
      OAImageBean image = (OAImageBean)wbf.createWebBean(pageContext, "IMAGE");
      image.setSourceBinding(REMOVE_CONTENT_SRC);
      image.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR,
        createForwardURIFireAction(image, REMOVE_CONTENT_DST));
      image.setShortDesc(pageContext.getMessage("FND", "FND_PERZ_REMOVE_CONTENT", null));
      rootChildContainer.addIndexedChild(image);
      header = new DictionaryData();
      header.put("text", pageContext.getMessage("FND", "FND_PERZ_REMOVE_CONTENT", null));
      columnHeaderContainer.add(header);
      columnFormats.addItem(new DictionaryData("columnDataFormat", "iconButtonFormat"));
    }

    if (isCreateRendered)
    {
      String shortDesc =  pageContext.getMessage("FND", "FND_PERZ_CREATE_ITEM", null);
      String shortDesc1 =  pageContext.getMessage("FND", "FND_PERZ_CREATE_ITEM_DISABLED", null);

      OAImageBean createImage = (OAImageBean)wbf.createWebBean(pageContext, "IMAGE");
      createImage.setSourceBinding(CREATE_ITEM_SRC);
      createImage.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR,
        createForwardURIFireAction(createImage, CREATE_ITEM_DST));
      createImage.setShortDesc(shortDesc);

      OAImageBean createImage1 = (OAImageBean)wbf.createWebBean(pageContext, "IMAGE");
      createImage1.setSource(CREATE_DISABLED_ICON);
      createImage1.setShortDesc(shortDesc1);

      // Same enabled or disabled arrangement as the reorder column, driven by the name the row
      // returns for CREATE_SWITCHER.
      SwitcherBean sb = new SwitcherBean();
      sb.setNamedChild(CREATE_ENABLED, createImage);
      createImage.setAttributeValue(PARENT, sb);
      sb.setNamedChild(CREATE_DISABLED, createImage1);
      createImage1.setAttributeValue(PARENT, sb);
      sb.setChildNameBinding(CREATE_SWITCHER);
      rootChildContainer.addIndexedChild(sb);
      header = new DictionaryData();
      header.put("text", shortDesc);
      columnHeaderContainer.add(header);
      columnFormats.addItem(new DictionaryData("columnDataFormat", "iconButtonFormat"));
    }

    // update icon column
    if (isUpdateRendered)
    {
      OAImageBean image = (OAImageBean)wbf.createWebBean(pageContext, "IMAGE");
      image.setSourceBinding(UPDATE_ITEM_SRC);
      image.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR,
        createForwardURIFireAction(image, UPDATE_ITEM_DST));
      image.setShortDesc(pageContext.getMessage("FND", "FND_PERZ_UPDATE_ITEM", null));
      rootChildContainer.addIndexedChild(image);
      header = new DictionaryData();
      header.put("text", pageContext.getMessage("FND", "FND_PERZ_UPDATE_ITEM", null));
      columnHeaderContainer.add(header);
      columnFormats.addItem(new DictionaryData("columnDataFormat", "iconButtonFormat"));
    }

    // delete icon column
    if (isDeleteRendered)
    {
      OAImageBean image = (OAImageBean)wbf.createWebBean(pageContext, "IMAGE");
      image.setSourceBinding(DELETE_ITEM_SRC);
      image.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR,
        createForwardURIFireAction(image, DELETE_ITEM_DST));
      image.setShortDesc(pageContext.getMessage("FND", "FND_PERZ_DELETE_ITEM", null));
      rootChildContainer.addIndexedChild(image);
      header = new DictionaryData();
      header.put("text", pageContext.getMessage("FND", "FND_PERZ_DELETE_ITEM", null));
      columnHeaderContainer.add(header);
      columnFormats.addItem(new DictionaryData("columnDataFormat", "iconButtonFormat"));
    }

    // end user views icon column
    if (isEndUserViewRendered)
    {
      OAImageBean image = (OAImageBean)wbf.createWebBean(pageContext, "IMAGE");
      image.setSourceBinding(END_USER_VIEWS_SRC);
      image.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR,
        createForwardURIFireAction(image, END_USER_VIEWS_DST));
      image.setShortDesc(pageContext.getMessage("FND", "PERZ_SEEDED_USER_VIEW", null));
      rootChildContainer.addIndexedChild(image);
      header = new DictionaryData();

      header.put("text", pageContext.getMessage("FND", "PERZ_SEEDED_USER_VIEW", null));
      columnHeaderContainer.add(header);
      columnFormats.addItem(new DictionaryData("columnDataFormat", "iconButtonFormat"));
    }

    if (isLafIconRendered)
    {
      OAImageBean image = (OAImageBean)wbf.createWebBean(pageContext, "IMAGE");
      image.setSourceBinding(LAF_ENABLED_SRC);
      image.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR,
        createForwardURIFireAction(image, LAF_ENABLED_DST));
      image.setShortDesc(pageContext.getMessage("FND", "PERZ_CUSTOMIZE_LOOK", null));
      rootChildContainer.addIndexedChild(image);
      header = new DictionaryData();

      header.put("text", pageContext.getMessage("FND", "PERZ_CUSTOMIZE_LOOK", null));
      columnHeaderContainer.add(header);
      columnFormats.addItem(new DictionaryData("columnDataFormat", "iconButtonFormat"));
    }

    // table view icon column
    if (showHint)
    {
      OAImageBean image = (OAImageBean)wbf.createWebBean(pageContext, "IMAGE");
      image.setSourceBinding(FOCUS_SRC);
      // Submits the row's encoded path as initFocus with src "search"; processFormRequest then
      // switches to complete view and focuses that node.
      image.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR,
        createInitFocusFireAction(image, FOCUS_ENCODED, "search"));
      image.setShortDesc(pageContext.getMessage("FND", "PERZ_VIEW_HIERARCHY", null));
      rootChildContainer.addIndexedChild(image);
      header = new DictionaryData();
      header.put("text", pageContext.getMessage("FND", "PERZ_VIEW_HIERARCHY", null));
      columnHeaderContainer.add(header);
      columnFormats.addItem(new DictionaryData("columnDataFormat", "iconButtonFormat"));
    }

    // Only the simple grid gets this column; the complete grid has no focus icon.
    if (!showHint && isSimpleHGrid)
    {
      OAImageBean image = (OAImageBean)wbf.createWebBean(pageContext, "IMAGE");
      image.setSourceBinding(FOCUS_SRC);
      // Submits the complete-view path that focusMap supplied for this row, with src SIMPLE_VIEW,
      // so processFormRequest clears the complete view's saved state and focuses the node.
      image.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR,
        createInitFocusFireAction(image, FOCUS_ENCODED, SIMPLE_VIEW));
      String shortDesc =  pageContext.getMessage("FND", "FND_PERZ_SHOW_IN_CV", null);
      image.setShortDesc(shortDesc);
      rootChildContainer.addIndexedChild(image);
      header = new DictionaryData();
      header.put("text", shortDesc);

      columnHeaderContainer.add(header);
      columnFormats.addItem(new DictionaryData("columnDataFormat", "iconButtonFormat"));
    }

    ColumnInfo result = new ColumnInfo();

    result.columnHeaderStamp = new SortableHeaderBean();
    result.columnHeaderStamp.setTextBinding("text");

    // The collected headers become the header data set, whose order matches the stamp children
    // added above.
    DictionaryData[] headerTransfer = new DictionaryData[columnHeaderContainer.size()];
    result.columnHeaderData = new ArrayDataSet((DictionaryData[])columnHeaderContainer.toArray(headerTransfer));

    result.columnFormats = columnFormats;


    return result;
  }

  // builds the HGrid proxy from the HGrid event parameters of the request
  private static HGridDataProxy getHGridProxy(OAPageContext pageContext)
  {
    // A grid event takes precedence over initFocus. expand uses state, root and the node
    // parameter; focus uses state and root; expandAll and collapseAll pass true or false. With no
    // grid event, a decoded initFocus path opens the tree at that node, and otherwise a default
    // proxy is used.
    String event = pageContext.getParameter("event");
    String source = pageContext.getParameter("source");
    String state = pageContext.getParameter("state");
    String root = pageContext.getParameter("root");
    String focus = pageContext.getParameter("node");
    String initFocusEncoded = pageContext.getParameter("initFocus");
    String[] initFocus = decodeFocus(initFocusEncoded);
    DynamicHGridDataProxy proxy = null;

    if ("expand".equals(event))
    {
      proxy = new DynamicHGridDataProxy(state, root, focus);
    }
    else if ("focus".equals(event))
    {
      proxy = new DynamicHGridDataProxy(state, root);
    }
    else if ("expandAll".equals(event))
    {
      proxy = new DynamicHGridDataProxy(state, root, true);
    }
    else if ("collapseAll".equals(event))
    {
      proxy = new DynamicHGridDataProxy(state, root, false);
    }
    else if (initFocus != null)
    {
      proxy = new DynamicHGridDataProxy(initFocus);
    }
    else
    {
      proxy = new DynamicHGridDataProxy();
    }

    return proxy;
  }

  private static FireAction createForwardURIFireAction(OAWebBean webBean, String pcKey)
  {
    // The submit embeds the row's value under pcKey as the DocOverviewRN_forwardURI parameter,
    // which getFormSubmittedURI reads back. The same name is also passed as the action's second
    // argument. serverValidate "0" goes with every such submit.
    final String TARGET_URI = "DocOverviewRN_forwardURI";

    Hashtable requestParams = new Hashtable();

    requestParams.put("serverValidate", "0");


    Hashtable embeddedParams = new Hashtable();
    embeddedParams.put(TARGET_URI, new DataBoundValue(pcKey));

    return OAWebBeanUtils.getFireActionForSubmit(webBean,
      TARGET_URI, requestParams, embeddedParams, true);
  }

  private static FireAction createInitFocusFireAction(OAWebBean webBean, String focusKey, String fromMode)
  {
    // Works like createForwardURIFireAction, but carries the row's value under focusKey as
    // initFocus. When fromMode is given, it also adds the src parameter that tells
    // processFormRequest which view the request came from.
    final String TARGET_URI = "initFocus";

    Hashtable requestParams = new Hashtable();

    requestParams.put("serverValidate", "0");

    if (fromMode != null)
      requestParams.put(INIT_FOCUS_EVENT_SRC, fromMode);


    Hashtable embeddedParams = new Hashtable();
    embeddedParams.put(TARGET_URI, new DataBoundValue(focusKey));

    return OAWebBeanUtils.getFireActionForSubmit(webBean,
      TARGET_URI, requestParams, embeddedParams, true);
  }
}
