/*
 * Builds a diagnostic "About" report for the page the user came from. It reads what earlier
 * requests stored in the session under "_about_page_" keys, adds live data from the database, MDS
 * metadata, the customization manager, profile values and reflective version probes, and pushes
 * the results into the page's beans. processRequest runs top to bottom and branches on one flag.
 * When the layout holds a "pageFMT" child, every section becomes HTML text in an
 * OAFormattedTextBean. Otherwise styled text beans are filled and generated tables and HGrids are
 * attached to named regions. processFormRequest handles the query buttons by forwarding back to
 * this page or to the bug-template page, and it toggles flexfield detail disclosure.
 */
package oracle.apps.fnd.framework.about.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.mds.Constants;
import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MDSContextImpl;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.OAFwkUtils;
import oracle.adf.mds.custom.CustomizationDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.adf.mds.custom.CustomizationView;
import oracle.adf.mds.repos.DatabaseContext;
import oracle.adf.mds.version.VersionUtils;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.about.server.AdBugsVOImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAAboutUtils;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAJSPHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.P13NWebUIHelper;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Menu;
import oracle.apps.fnd.functionSecurity.NavigationContext;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.i18n.common.util.Deviation;
import oracle.apps.fnd.profiles.Profiles;
import oracle.apps.fnd.util.OracleTimezone;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.FormattedTextBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.beans.table.HGridBean;
import oracle.cabo.ui.beans.table.SortableHeaderBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DataTextNode;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.cabo.ui.data.tree.ClientStateHGridDataProxy;
import oracle.cabo.ui.data.tree.HGridDataProxy;
import oracle.cabo.ui.data.tree.SimpleTreeData;
import oracle.cabo.ui.laf.base.xhtml.jsLibs.LibraryScriptlet;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;
import oracle.jbo.server.DBTransaction;
import oracle.apps.fnd.framework.OAFwkConstants;

/**
 * Controller that implements presentation logic for page that display
 * diagnostics information about OA Framework pages.
 */
public class OAAboutPGCO extends OAControllerImpl implements OAAboutConstants
{

  /**
   * Version header for this class. Other classes' RCS_ID fields are read by name elsewhere in this
   * controller, and trimToVersion pulls the revision token out of strings in this same format.
   */
  public static final String RCS_ID="$Header: OAAboutPGCO.java 120.41.12020000.7 2018/12/03 09:51:58 devuser ship $";
  /**
   * Evaluated once during class initialization, so registering the header with VersionInfo happens
   * as a side effect of loading the class.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.about.webui");

  /**
   * Row-banding table format shared by createTable, _createDetailTable and _createHGrid, so every
   * table and HGrid on the page has the same alternating rows.
   */
  private static final DictionaryData _ROW_BAND_FORMAT = 
      new DictionaryData("tableBanding", "rowBanding");

  /**
   * Maps an internal profile code to its user-visible name. _queryDB upper-cases the bind, so a
   * lower-case name typed into the profileNames or Profile parameters still matches.
   */
  private static final String _QUERY_PROFILE_NAME =
    "select USER_PROFILE_OPTION_NAME from FND_PROFILE_OPTIONS_VL where PROFILE_OPTION_NAME=:1";

  /**
   * Organization name in the session language. The bind is String.valueOf(orgId); upper-casing
   * digits leaves them unchanged, so 204 binds as "204".
   */
  private static final String _QUERY_ORG_NAME =
    "select OTL.NAME from HR_ALL_ORGANIZATION_UNITS_TL OTL where OTL.ORGANIZATION_ID=:1 and OTL.LANGUAGE(+) = USERENV('LANG')";

  /**
   * Database banner lookup. The two-argument _queryDB overload keeps only the first row the view
   * returns.
   */
  private static final String _QUERY_DB =
    "select BANNER from v$version";

  /**
   * Reads the current edition name from the session context. It is shown in the tech-stack table
   * next to the database banner.
   */
  private static final String _QUERY_EDITION_NAME =
    "select sys_context('userenv', 'current_edition_name') from dual";

  private static final String _IS_PATCH_APPLIED = "IsPatchApplied";

  /**
   * Key for column-header text. ArrayDataSet(titles, _TEXT) wraps each title in a data object
   * under this key, and DataBoundValue(_TEXT) reads it back in the header stamp.
   */
  private static final String _TEXT = "text";

  /**
   * Candidate attributes in priority order for _getElementHint, where the first non-null value
   * wins. An element that has both TITLE_ATTR and SHORT_DESC_ATTR therefore yields its title, and
   * one with a prompt yields the prompt before anything else.
   */
  static final AttributeKey[] _HINT_ATTRS =
  {
    OAWebBeanConstants.PROMPT_ATTR,
    OAWebBeanConstants.TEXT_ATTR,
    OAWebBeanConstants.TITLE_ATTR,
    OAWebBeanConstants.WINDOW_TITLE,
    OAWebBeanConstants.SHORT_DESC_ATTR,
    AttributeKey.getAttributeKey("regionName")
  };

  /**
   * Request parameter that names the document whose default views are to be cleared. _addDocTable
   * compares it with each document path, and its "Reset Default View" button puts it on the reload
   * URL.
   */
  private static final String _VIEW_RESET_DEFAULT = "ViewResetDefault";

  //~ Methods
  /////////////////////////////////////////////////////////////////////////////
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The page may be shown either in diagnostic mode or when the FND_CUSTOM_OA_DEFINTION profile
    // is exactly "Y". The profile code is matched as spelled here.
    final boolean isDiagnosticModeOn = pageContext.isDiagnosticMode() ||
                                      "Y".equals(pageContext.getProfile("FND_CUSTOM_OA_DEFINTION"));
    if (!isDiagnosticModeOn)
    {
      // The About page is only shown in diagnostic mode
      final OAException exception = new OAException("FND", "ABOUT_PAGE_ERROR_MSG");
      // The error dialog has no button URLs. It does not reuse this page's layout or menu, so it
      // renders with its own chrome.
      final OADialogPage dialogPage = new OADialogPage(OAException.ERROR, exception, null, null, null);
      dialogPage.setReusePageLayout(false);
      dialogPage.setReuseMenu(false);
      pageContext.redirectToDialogPage(dialogPage);
    }
    // Reset the data collection flag
    pageContext.removeSessionValueDirect("_about_page_dataCollected");
    super.processRequest(pageContext, webBean);

    // Severe exception that a failing page left in the session. It is logged here at ERROR level
    // and, in formatted mode, printed later in the errorStackFMT section.
    final OAException oe =
      (OAException) pageContext.getSessionValueDirect("OASevereException");
    if ((oe != null) && pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
    {
      pageContext.writeDiagnostics(this, oe.getMessageStackTraces(), OAFwkConstants.ERROR);
    }

    // Message-dictionary labels resolved once per request and reused as column titles for the
    // tables and HGrids built further down.
    final String VERSION = pageContext.getMessage("FND", "FND_VERSION", null);
    final String ITEM = pageContext.getMessage("FND", "FND_ITEM", null);
    pageContext.getMessage("FND", "FND_STYLE", null);
    final String ATTRIBUTE = pageContext.getMessage("FND", "FND_ATTRIBUTE", null);
    final String AM = pageContext.getMessage("FND", "FND_AM", null);
    final String VIEW_OBJECT = pageContext.getMessage("FND", "FND_VIEW_OBJECT", null);
    final String VIEW_ATTR = pageContext.getMessage("FND", "FND_VIEW_ATTR", null);
    final String NAME = pageContext.getMessage("FND", "FND_NAME", null);
    pageContext.getMessage("FND", "FND_REGION", null);
    final String FLEXFIELD = pageContext.getMessage("FND", "FND_FLEXFIELD", null);
    final String APPLICATION = pageContext.getMessage("FND", "APPLICATION", null);
    final String SEGMENT = pageContext.getMessage("FND", "FND_SEGMENT", null);
    final String FUNCTION = pageContext.getMessage("FND", "FUNCTION", null);
    final String FND_PRODUCT_COMPONENT = pageContext.getMessage("FND", "FND_PRODUCT_COMPONENT", null);
    final String FND_CONTROLLER = pageContext.getMessage("FND", "FND_CONTROLLER", null);
    final String FND_EO = pageContext.getMessage("FND", "FND_EO", null);
    pageContext.getMessage("FND", "FND_PROFILE", null);
    final String SITE = pageContext.getMessage("FND", "SITE", null);
    final String RESPONSIBILITY = pageContext.getMessage("FND", "FND_RESPONSIBILITY", null);
    final String USER_NAME = pageContext.getMessage("FND", "USER", null);
    final String FND_BUSINESS_COMPONENT = pageContext.getMessage("FND", "FND_BUSINESS_COMPONENT", null);
    final String FND_SUBSTITUTE = pageContext.getMessage("FND", "FND_SUBSTITUTE", null);
    final String FND_LOAD_LAZY = pageContext.getMessage("FND", "FND_LOAD_LAZY", null);

    String value = null;
    StringBuffer buffer2 = null;
    StringBuffer buffer3 = null;
    OAFormattedTextBean formattedText = null;

    // In formatted mode all details are written into formatted text beans
    final boolean isFormattedMode =
      (webBean.findIndexedChildRecursive("pageFMT") != null);

    final OAApplicationModule am =
      pageContext.getRootApplicationModule();

    // Shared customization manager handed to _getPerzFMT. _addDocTable obtains its own manager
    // from the same factory and releases it when it finishes.
    final CustomizationManager manager =
      CustomizationManagerFactory.sharedInstance().getManager();

    final MDSContext mdsctx = pageContext.getMDSContext();

    // Cast to the implementation class because the Apps context, the NLS services and the user id
    // come from it further down.
    final OADBTransactionImpl txn = (OADBTransactionImpl) am.getOADBTransaction();
    final WebAppsContext context= (WebAppsContext)txn.getAppsContext();

    final HttpServletRequest request = _getRequest(pageContext);
    final FunctionSecurity functionSecurity =
      pageContext.getFunctionSecurity();

    //display Application region that will appear in About page.
    _aboutAppRegion(pageContext,webBean);

    // Fetch previous page url
    final String pageToAbout = (String) pageContext.getSessionValueDirect("_about_page_PREVIOUS_PAGE_URL");

    if (isFormattedMode)
    {
      final StyledTextBean docDate =
        (StyledTextBean) webBean.findIndexedChildRecursive("docDate");
      if (docDate != null)
      {
        // Date.toString formats the timestamp in the JVM default time zone, not the user's.
        docDate.setText("Generated on " + new Date().toString());
      }

      formattedText =
        (OAFormattedTextBean) webBean.findIndexedChildRecursive("paramFMT");
      if (formattedText != null)
      {
        // Format URL parameters
        final StringBuffer buffer =
          new StringBuffer("<br><span class=x3w>").append(formattedText.getText()).append(":</span><small>");

        // Keeps everything after the first '?'. With no '?', indexOf gives -1 and the whole URL is
        // kept. "OA.jsp?page=/x&OAMC=G" yields "page=/x&OAMC=G", which the tokenizer splits into
        // two entries.
        value = pageToAbout.substring(pageToAbout.indexOf('?') + 1);

        final StringTokenizer st = new StringTokenizer(value, "&");
        while (st.hasMoreTokens())
        {
          value = st.nextToken();
          // Each parameter is HTML-escaped because it comes from the request URL and is inserted
          // into markup.
          buffer.append("<br>- ").append(_escapeHtml(value));
        }
        buffer.append("</small>");
        formattedText.setText(buffer.toString());
      }

      formattedText =
        (OAFormattedTextBean) webBean.findIndexedChildRecursive("pageContextSessionFMT");
      if (formattedText != null)
      {
        final StringBuffer buffer =
          new StringBuffer("<br><span class=x3w>").append(formattedText.getText()).append(":</span><small>");

        // Lists every session value name together with its current value, one entry per name, in
        // the order getSessionValueNames returns them.
        final String[] keys = pageContext.getSessionValueNames();
        int count = keys.length;
        for (int i = 0; i < count; i++)
        {
          value = keys[i];
          buffer.append("<br>- ").append(value)
             .append(" (<b>").append(pageContext.getSessionValue(value)).append("</b>) ");
        }
        buffer.append("</small>");
        formattedText.setText(buffer.toString());
      }

      formattedText =
        (OAFormattedTextBean) webBean.findIndexedChildRecursive("pageFMT");

      // Opens the page-summary section. It stays open through the page, user, application,
      // responsibility, language, time-zone and deviation-file entries and is flushed into pageFMT
      // after the deviation-file entry.
      buffer2 = new StringBuffer("<span class=x3w>").append(formattedText.getText()).
        append(":</span><small>");
    }

    //
    // Page that is defined as starting point and is used to reach this page.
    //
    String pageFullPath = (String) pageContext.getSessionValueDirect("_about_page_pageFullPath");
    if (pageFullPath == null)
    {
      pageFullPath = OAAboutUtils.getDocPath(pageContext, pageToAbout);
    }

    // URL decode
    final String xmlDocName = OAUrl.decode(pageContext, pageFullPath);

    // For a page document this returns its pageLayout child rather than the page root. It returns
    // null when the document cannot be found, and the later steps check for that.
    final MElement startPage = _getMElement(mdsctx, xmlDocName);

    // The title is derived once and cached in the session. It comes from the first hint attribute
    // of the start element, or "previous Page" when there is none, and gets a leading space so it
    // can follow a label directly.
    String pageTitle =
      (String) pageContext.getSessionValueDirect("_about_page_pageTitle");
    if (pageTitle == null)
    {
      final String hint = (startPage == null) ? null : _getElementHint(mdsctx, startPage);
      if (hint == null || "".equals(hint))
      {
        pageTitle = new StringBuffer().append(" ").append("previous Page").toString();
      }
      else
      {
        pageTitle = new StringBuffer().append(" ").append(hint).toString();
      }
      // store pageTitle so that we do not have to regenerate it
      pageContext.putSessionValueDirect("_about_page_pageTitle", pageTitle);
    }

    // The return link points back at the previous URL, and its text becomes its own label followed
    // by the cached title, e.g. "Return to" + " Orders".
    OALinkBean gotoPageLink = (OALinkBean)((OAPageLayoutBean)webBean).getReturnNavigation();

    if (gotoPageLink != null && pageToAbout != null)
    {
      gotoPageLink.setDestination(pageToAbout);
      // 1<<5 is only an initial capacity of 32 characters. The buffer grows as needed.
      gotoPageLink.setText(new StringBuffer(1<<5).
        append(gotoPageLink.getText()).append(" ").append(pageTitle).toString());
    }

    if (isFormattedMode)
    {
      buffer2.append("<br>- ").append(" Page: ").append(" (<b>").append(pageTitle);
    }
    else
    {
      // Outside formatted mode the page's own title is extended with the target page title
      // instead.
      final OAPageLayoutBean pagelayout = (OAPageLayoutBean) webBean;

      StringBuffer buffer = new StringBuffer(1 << 6);
      buffer.append(pagelayout.getTitle()).
        append(" ").append(pageTitle);
      pagelayout.setTitle(buffer.toString());
    }

    final StringBuffer pageName = new StringBuffer().append(xmlDocName);
    // Reads the document's file-version attribute and keeps only the revision. "$Header: Foo.xml
    // 120.5 ship $" becomes "120.5", and the page name becomes "/x/Foo 120.5".
    final String docVersion = trimToVersion(getXmlVersion(pageContext, xmlDocName));
    if (docVersion != null && docVersion.length() > 0)
    {
      pageName.append(" ").append(docVersion);
    }
    if (isFormattedMode)
    {
      buffer2.append(" - ").append(pageName).append("</b>) ");
    }
    else
    {
      final StyledTextBean pageName1 =
        (StyledTextBean) webBean.findIndexedChildRecursive("pageName");
      if (pageName1 != null)
      {
        pageName1.setText(pageName.toString());
      }
    }

    final String user = pageContext.getUserName();
    if (isFormattedMode)
    {
      buffer2.append("<br>- ").append("User").
        append(" (<b>").append(user).append("</b>) ");
    }
    else
    {
      final StyledTextBean userName =
        (StyledTextBean) webBean.findIndexedChildRecursive("userName");
      // Outside formatted mode the userName, appName, respName, Language, org, time-zone and
      // deviationFile beans are dereferenced directly, so the layout must contain all of them.
      userName.setText(user);
    }

    final StringBuffer appInfo = new StringBuffer(1<<5);
    final int respAppID = pageContext.getResponsibilityApplicationId();

    // Label format is "id - short name - name", for example "20 - XX - Example App", built from
    // the responsibility's application.
    appInfo.append(respAppID).
      append(" - ").append(pageContext.getApplicationShortName()).
      append(" - ").append(pageContext.getApplicationName());

    if (isFormattedMode)
    {
      buffer2.append("<br>- ").append("Application").
        append(" (<b>").append(appInfo).append("</b>) ");
    }
    else
    {
      final StyledTextBean appName =
        (StyledTextBean) webBean.findIndexedChildRecursive("appName");
      appName.setText(appInfo.toString());
    }

    final int respID = pageContext.getResponsibilityId();
    final Resp resp = functionSecurity.getResp();
    // With no current Resp the key is appended as the text "null", giving labels such as "50 -
    // null - Name".
    final String resp_key = (resp == null ? null : resp.getRespKey());
    final String respName = pageContext.getResponsibilityName();
    final String respLabel = new StringBuffer(1<<5).append(respID).
      append(" - ").append(resp_key).
      append(" - ").
      append(respName).toString();

    if (isFormattedMode)
    {
      buffer2.append("<br>- ").append("Responsibility");
      buffer2.append(" (<b>").append(respLabel).append("</b>) ");
    }
    else
    {
      final StyledTextBean respNameBean =
        (StyledTextBean) webBean.findIndexedChildRecursive("respName");
      respNameBean.setText(respLabel);
    }

    // Locale.toString form, for example "en_US".
    final String language = txn.getOANLSServices().getUserLocale().toString();

    final StringBuffer orgInfo = new StringBuffer(1<<5);
    final int orgID = pageContext.getOrgId();
    orgInfo.append(orgID).append(" - ");
    // _queryDB returns an empty string when no row matches or the query fails, so the label then
    // reads just "204 - ".
    orgInfo.append(
      _queryDB(txn, _QUERY_ORG_NAME, String.valueOf(orgID)));
    final String orgLabel = orgInfo.toString();

    // TimeZone.toString gives the full zone description with its offset rules, not just the zone
    // id.
    final String timezoneJVM = TimeZone.getDefault().toString();

    final OracleTimezone oracleTimezone = new OracleTimezone(context);

    final String timezoneServer = oracleTimezone.getServerTimezoneCode();
    
    final String timezoneUser = oracleTimezone.getUserTimezoneCode();

    // Any failure while loading the deviation configuration is ignored. config stays null and the
    // deviation file shows as blank.
    Deviation config = null;
    try {
    	config = Deviation.getDeviation();
    } catch (Exception e) {}

    String deviationFile = null;
    if (config != null)
    {
      deviationFile = config.getConfigFileLocation();
    }  
    
    // Normalized to "" so both the HTML text and the bean show a blank instead of "null".
    deviationFile = (deviationFile == null) ? "" : deviationFile;

    if (isFormattedMode)
    {
      buffer2.append("<br>- ").append("Language");
      buffer2.append(" (<b>").append(language).append("</b>) ");

      buffer2.append("<br>- ").append("Server Timezone");
      buffer2.append(" (<b>").append(timezoneServer).append("</b>) ");
      
      buffer2.append("<br>- ").append("User Timezone");
      buffer2.append(" (<b>").append(timezoneUser).append("</b>) ");

      buffer2.append("<br>- ").append("JVM default Timezone");
      buffer2.append(" (<b>").append(timezoneJVM).append("</b>) ");
      
      buffer2.append("<br>- ").append("Deviation File");
      buffer2.append(" (<b>").append(deviationFile).append("</b>) ").append("</small>");

      // Flushes the page-summary section into pageFMT, completing the buffer opened earlier.
      formattedText.setText(buffer2.toString());
    }
    else
    {
      final StyledTextBean languageBean =
        (StyledTextBean) webBean.findIndexedChildRecursive("Language");
      languageBean.setText(language);

      final StyledTextBean org =
        (StyledTextBean) webBean.findIndexedChildRecursive("org");
      org.setText(orgLabel);

      final StyledTextBean timezoneServer1 =
        (StyledTextBean) webBean.findIndexedChildRecursive("timezoneServer");
      timezoneServer1.setText(timezoneServer);
      
      final StyledTextBean timezoneUser1 =
        (StyledTextBean) webBean.findIndexedChildRecursive("timezoneUser");
      timezoneUser1.setText(timezoneUser);

      final StyledTextBean timezoneJVMdefault =
        (StyledTextBean) webBean.findIndexedChildRecursive("timezoneJVMdefault");
      timezoneJVMdefault.setText(timezoneJVM);

      final StyledTextBean deviationFile1 =
        (StyledTextBean) webBean.findIndexedChildRecursive("deviationFile");
      deviationFile1.setText(deviationFile);
    }

    if (isFormattedMode)
    {
      formattedText =
        (OAFormattedTextBean) webBean.findIndexedChildRecursive("stepFMT");
      // Navigation section: the responsibility first, then the menu path, then the breadcrumb
      // trail.
      final StringBuffer buffer =
        new StringBuffer("<br><span class=x3w>").append(formattedText.getText()).
          append(":</span><small>");

      buffer.append("<br>- ").
        append("Responsibility").append(" (<b>").append(respName).
        append("</b>) ");

      // Walk up from the selected function to build the navigation path
      final NavigationContext menuContext = OAAboutUtils.getMenuContext(pageContext);
      if (menuContext != null)
      {
        final StringBuffer buffer1 = new StringBuffer();

        menuContext.getMainMenu();
        // Walks from the selected function up through getParent and inserts each entry at position
        // 0. For Main > Sub > Func it visits Func, Sub, Main, and the inserts leave them ordered
        // Main, Sub, Func.
        Node selectedNode = menuContext.getSelectedFunction();
        while (selectedNode != null)
        {
          final String prompt = selectedNode.getPrompt();
          if (prompt != null)
          {
            final StringBuffer buffer4 = new StringBuffer().append("<br>- ");
            // An id of -1 means the node has no submenu or no function. When a node has both, the
            // function's type is applied second and wins.
            long id = selectedNode.getSubMenuID();
            if (id != -1)
            {
              value = functionSecurity.getMenu(id).getType();
            }
            id = selectedNode.getFunctionID();
            if (id != -1)
            {
              value = functionSecurity.getFunction(id).getType();
            }
            if (value != null)
              buffer4.append(value);
            buffer4.append(" (<b>").
              append(prompt).append("</b>) ");
            buffer1.insert(0, buffer4);
          }
          selectedNode = (Node)selectedNode.getParent();
        }
        buffer.append(buffer1);
      }

      // Fetch breadcrumbs from the session
      String label = _getBreadCrumbLabel(pageContext, 0);
      int i = 0;
      buffer3 = new StringBuffer().append(request.getScheme()).
        append("://").append(request.getServerName()).append(":").
        append(request.getServerPort());
      // Breadcrumbs are session values named breadcrumb0_label, breadcrumb1_label, and so on. The
      // loop stops at the first missing label, and entries whose URL points at an About page are
      // left out.
      while (label != null)
      {
        final String url = _getBreadCrumbUrl(pageContext, i);

        if (url != null && url.indexOf("framework/about/webui/OAAbout") == -1)
        {
          buffer.append("<br>- ").append(" (<b>").
            append(label).append("</b>) ").
            append(buffer3).append(url);
        }

        i++;
        label = _getBreadCrumbLabel(pageContext, i);
      }
      buffer.append("</small>");
      formattedText.setText(buffer.toString());

      formattedText =
        (OAFormattedTextBean) webBean.findIndexedChildRecursive("perzFMT");
      // Opens the personalization section. It stays open until the per-document personalization
      // list is appended near the end of the document handling.
      buffer2 =
        new StringBuffer("<br><span class=x3w>").append(formattedText.getText()).
          append(":</span><small>");
      buffer2.append("<br>- ").
        append(formattedText.getText()).append(" are ");
      // Reported as DISABLED only when FND_DISABLE_OA_CUSTOMIZATIONS is exactly "Y". Any other
      // value, including unset, shows ENABLED.
      if ("Y".equals(pageContext.getProfile("FND_DISABLE_OA_CUSTOMIZATIONS")))
      {
        buffer2.append(" (<b>DISABLED</b>) ");
      }
      else
      {
        buffer2.append(" (<b>ENABLED</b>) ");
      }
    }
    else
    {
      // if Manage State is enabled then display the 'Manage Levels' button
      String manageLevelsLink = null;

      try
      {
        // Any failure while building the link is ignored. The link then stays null and the
        // ManageLevels button is hidden.
        manageLevelsLink = P13NWebUIHelper.getManageLevelsLink(pageContext, xmlDocName);
      }
      catch (Exception e)
      {
      }
      final OAButtonBean manageLevels =
        (OAButtonBean) webBean.findIndexedChildRecursive("ManageLevels");
      if (manageLevelsLink != null && manageLevels != null)
      {
        manageLevels.setDestination(manageLevelsLink);
      }
      else if (manageLevels != null)
      {
        manageLevels.setRendered(false);
      }
    }

    final StringBuffer perzList = new StringBuffer();
    final StringBuffer docNames = new StringBuffer();
    if (xmlDocName != null)
    {
      MDSContextImpl newContext = null;
      // check to see if the 'page' was navigated from substitution area.
      String origPageFunction =
        (String)
        pageContext.getSessionValueDirect("_about_page_origPagefunction");

      // When set, function-level personalizations must be looked up against the original function,
      // so a second MDS context is built with that function as its customization layer.
      if (origPageFunction != null)
      {

        final CustomizationLayer[] layer =
          {new CustomizationLayer("function",
            origPageFunction)};

        final CustContextImpl custctx = new CustContextImpl(layer);
        // The new context shares the metadata manager. copyRequiredProperties must run before it
        // is used, so it gets connection properties, developer mode, error log and language.
        newContext = new MDSContextImpl(mdsctx.getMetadataManager(), custctx);
        copyRequiredProperties(pageContext, mdsctx, newContext);
        final StringBuffer layerName = new StringBuffer(1<<5);
        layerName.append("function").
          append("/").append(origPageFunction);
        // Rewritten as "function/<name>" so it can be found by a substring test inside the
        // "type/value" layer names that the customization helpers build.
        origPageFunction = layerName.toString();
      }

      // Each document (the page, then the optional footer, then each shared region) goes through
      // the same pair of calls: _getPerzFMT text in formatted mode, or an _addDocTable table
      // otherwise.
      if (isFormattedMode)
      {
        perzList.append(_getPerzFMT(pageContext, webBean,
                                   mdsctx, newContext,
                                   manager, origPageFunction, pageTitle.toString(),
                                   xmlDocName));

        docNames.append(" ").append(xmlDocName);
      }
      else
      {
        _addDocTable(pageContext, webBean,
                     mdsctx, newContext,
                     origPageFunction, pageTitle.toString(),
                     xmlDocName, respLabel,
                     orgLabel);
      }

      // The footer document is reported only when the start element is a pageLayout whose
      // autoFooter attribute is TRUE.
      final MElement me = startPage;
      if (me != null && "pageLayout".equals(me.getLocalName(mdsctx)))
      {
        final Boolean autoFooter =
          (Boolean) me.getAttributeValue(mdsctx, OAWebBeanConstants.AUTO_FOOTER_ATTR);
        if (Boolean.TRUE.equals(autoFooter))
        {
          final String docPath = "/oracle/apps/fnd/framework/webui/OAFooter";
          if (isFormattedMode)
          {
            perzList.append(_getPerzFMT(pageContext, webBean,
                                       mdsctx, newContext,
                                       manager, origPageFunction, "OA Footer", docPath));

            docNames.append(" ").append(docPath);
          }
          else
          {
            _addDocTable(pageContext, webBean,
                         mdsctx, newContext,
                         origPageFunction, "OA Footer",
                         docPath, respLabel,
                         orgLabel);
          }
        }
      }

      // Each entry is a String[] of {display label, document path}, filled depth-first by
      // _findSharedRegions.
      final ArrayList regions = new ArrayList(5);
      if (me != null)
        _findSharedRegions(mdsctx, me, regions);
      String[] array = null;
      for (int i = 0; i < regions.size(); i++)
      {
        array = (String[])regions.get(i);
        String name = array[0];
        String path = array[1];
        // Strip any qualifier appended to the path after a dot
        int lastIndexOfDot = path.indexOf('.');
        if(lastIndexOfDot >= 0)
          path = path.substring(0,lastIndexOfDot);

        if (isFormattedMode)
        {
          perzList.append(_getPerzFMT(pageContext, webBean,
                                     mdsctx, newContext,
                                     manager, origPageFunction, name, path));

          docNames.append(" ").append(path);
        }
        else
        {
          _addDocTable(pageContext, webBean,
                       mdsctx, newContext,
                       origPageFunction, name,
                       path, respLabel,
                       orgLabel);
        }
      }
    }
    
    if (isFormattedMode)
    {
      // Seeds the XmlFileName field with the space-separated document list the first time only.
      // putParameter lets the file-version step below read it back as if the user had submitted
      // it.
      if (pageContext.getParameter("XmlFileName") == null)
      {
        ((OAMessageTextInputBean) webBean.findIndexedChildRecursive("XmlFileName")).setText(docNames.toString());
        pageContext.putParameter("XmlFileName", docNames.toString());
      }

      // NoPerz is hidden only when at least one document reported an effective personalization.
      if (perzList.length() > 0)
      {
        webBean.findIndexedChildRecursive("NoPerz").setRendered(false);
        buffer2.append("<br>The following personalizations are effective on this page:");
        buffer2.append(perzList).append("</small>");
      }

      formattedText.setText(buffer2.toString());
    }

    final OAWebBean respMenuRnBean =
      webBean.findIndexedChildRecursive("RespMenuRN");
    if (respMenuRnBean != null)
    {
      // Generate the "Responsibility Menu" Region.
      Node respMenuTree =
        functionSecurity.getRespTree(pageContext.getSecurityDataContext());

      if (respMenuTree != null)
        {
          Node mainMenu = null;
          Node currentMenu = null;

          // The main menu and the selected function are passed down so that matching nodes get "#"
          // as their destination and stand out in the grid.
          final NavigationContext nc = OAAboutUtils.getMenuContext(pageContext);
          if (nc != null)
          {
            mainMenu = nc.getMainMenu();
            currentMenu = nc.getSelectedFunction();
          }

          // Column titles line up with the _COL0 to _COL3 values that _createMenuHGridData stores:
          // menu name, function name, grant flag, HTML call.
          final HGridBean rmBean = _createHGrid(NAME,
            _createMenuHGridData(functionSecurity, respMenuTree,
                                 currentMenu, mainMenu),
            new String[]
            {
              "Menu",
              "Function",
              "Grant Flag",
              "HTML Call"
            },
            "RespMenuRNHGrid");
          // The node stamp column shows each node's text, which _createMenuHGridData sets to
          // "(Type)Prompt".
          final ColumnBean cb = new ColumnBean();
          final StyledTextBean cb1 = new StyledTextBean();
          cb1.setText("(Type) Prompt");
          cb.setColumnHeader(cb1);
          rmBean.setNodeStamp(cb);
          respMenuRnBean.addIndexedChild(rmBean);
        }
    }

    if (isFormattedMode)
    {
      formattedText =
        (OAFormattedTextBean) webBean.findIndexedChildRecursive("envFMT");
      // Environment section. buffer3 here is the base URL built in the navigation step, and both
      // exist only in formatted mode.
      buffer2 =
        new StringBuffer("<br><span class=x3w>").append(formattedText.getText()).
          append(":</span><small>");
      // Append the environment login link
      buffer2.append("<br>- ").append("Environment Access").
        append(" (<b>").append(buffer3).
        append(pageContext.getAppsHtmlDirectory()).
        append(pageContext.getProfile("APPS_LOCAL_LOGIN_URL")).
        append("</b>) ");
    }

    if (isFormattedMode)
    {
      buffer2.append("<br>- ").append("DBC full path").
        append(" (<b>").append(am.getDbcFullName()).append("</b>) ");
    }
    else
    {
      final StyledTextBean dbcName =
        (StyledTextBean) webBean.findIndexedChildRecursive("dbcName");
      dbcName.setText(am.getDbcFullName());
    }

    // Host and port come from the DBC properties of the request. The SID shown is the database
    // name obtained through OAAboutUtils.
    final Properties dbcProps = OAJSPHelper.getDbcInfo(request);
    final String dbName = OAAboutUtils.getDatabaseName(pageContext);

    final StringBuffer dbInfo =
      new StringBuffer().append("Host Name").append(" (<b>");
    dbInfo.append(dbcProps.getProperty("DB_HOST")).append("</b>) ");
    dbInfo.append(" JDBC Port").append(" (<b>");
    dbInfo.append(dbcProps.getProperty("DB_PORT")).append("</b>) ");
    dbInfo.append(" SID").append(" (<b>");
    dbInfo.append(dbName).append("</b>) ");
    if (isFormattedMode)
    {
      buffer2.append("<br>- ").append(dbInfo);
      buffer2.append("</small>");
      formattedText.setText(buffer2.toString());
    }
    else
    {
      // Outside formatted mode buffer2 is only a scratch buffer that wraps the database line in
      // small text.
      buffer2 = new StringBuffer("<small>").
        append(dbInfo).append("</small>");
      final OAFormattedTextBean formattedText1 =
        (OAFormattedTextBean)
        webBean.findIndexedChildRecursive("databaseName");
      formattedText1.setText(buffer2.toString());
    }

    // Display applied patches table
    final ViewObject adAppliedPatchesVO1 =
      am.findViewObject("AdAppliedPatchesVO1");

    final OATableBean AdAppliedPatches =
      (OATableBean) webBean.findChildRecursive("AdAppliedPatchesVO1");
    if (AdAppliedPatches != null)
    {
      AdAppliedPatches.disableRichInteractions();
    }

    if (adAppliedPatchesVO1 != null)
    {
      // The query runs before the rows are read, and the header text is then suffixed with the
      // database name.
      adAppliedPatchesVO1.executeQuery();
      final HeaderBean appliedPatches =
        (HeaderBean) webBean.findIndexedChildRecursive("AdAppliedPatchesRN");

      if (appliedPatches != null)
      {
        appliedPatches.setText(appliedPatches.getText() + dbName);
      }
    }

    if (isFormattedMode)
    {
      formattedText =
        (OAFormattedTextBean) webBean.findIndexedChildRecursive("patchFMT");
      buffer2 =
        new StringBuffer("<br><span class=x3w>").append(formattedText.getText()).append(":</span><small>");
      // A named iterator "iter" is reused when it already exists on the view object, otherwise it
      // is created. Only the first ten rows are listed: i starts at 1 and the loop breaks after
      // the row where i reaches 10.
      RowSetIterator rsi = adAppliedPatchesVO1.findRowSetIterator("iter");
      if (rsi == null)
        rsi = adAppliedPatchesVO1.createRowSetIterator("iter");
      // list at most ten patches
      int i = 1;
      while (rsi.hasNext())
      {
        final Row row = rsi.next();
        buffer2.append("<br>- ");
        Object attrValue = row.getAttribute("EndDate");
        if (attrValue != null)
        {
          final oracle.jbo.domain.Date date = (oracle.jbo.domain.Date)attrValue;
          // dateValue returns a java.sql.Date, which prints as yyyy-mm-dd.
          buffer2.append("On ").append(date.dateValue()).append(", ");
        }
        buffer2.append("Patch ").append(row.getAttribute("PatchName"));

        attrValue = row.getAttribute("Abstract1");
        if (attrValue != null)
        {
          buffer2.append(" (<b>").append(attrValue).append("</b>) ");
        }

        if (i == 10)
          break;
        i++;
      }
      buffer2.append("</small>");

      formattedText.setText(buffer2.toString());
    }

    // To indicate whether a Patch is applied.
    String patchNum = pageContext.getParameter("PatchNumber");
    // A blank or whitespace-only PatchNumber is ignored, so the result bean keeps whatever text it
    // had.
    if ((patchNum != null) && (!"".equals(patchNum.trim())))
    {
      // _isPatchApplied returns either " Not applied" or "abstract, applied on <date>", and that
      // text goes into the result bean.
      value = _isPatchApplied(am, patchNum);
      if (value != null)
        ((StyledTextBean)webBean.findIndexedChildRecursive("IsPatchAppliedResult")).
          setText(value);
    }

    // Each element is a HashMap holding the component label under _COL0 and the version under
    // _COL1, in a fixed display order.
    final Vector tool =
      _getTechStackVersion(pageContext, txn);
    if (isFormattedMode)
    {
      formattedText =
        (OAFormattedTextBean) webBean.findIndexedChildRecursive("techStackFMT");
      buffer2 =
        new StringBuffer("<br><span class=x3w>").
          append(formattedText.getText()).append(":</span><small>");
      formattedText.setText(buffer2.append(_vec2String(tool)).append("</small>").toString());
    }
    else
    {
      final OAWebBean techStackBean =
        webBean.findIndexedChildRecursive("TechStackRN");
      if (techStackBean != null)
      {
        techStackBean.addIndexedChild(createTable(_vec2tableData(tool),
                                                  new String[]
                                                  {
                                                  FND_PRODUCT_COMPONENT,
                                                  VERSION
                                                  },
                                                  "TechStackRNTable"));
      }
    }

    // Display JVM system properties
    final OAWebBean sysPropBean =
      webBean.findIndexedChildRecursive("SysPropertyRN");
    if (sysPropBean != null)
    {
      // The system-property table is sorted by property name before rows are built.
      sysPropBean.addIndexedChild(createTable(_createSystemPropertyTable(),
                                              new String[]
                                              {
                                              "System Property",
                                              "Value"
                                              },
                                              "SysPropertyRNTable"));
    }

    // One Profiles instance serves both the formatted profile list and the profile HGrid.
    final int userID = txn.getUserId();
    final Profiles profile = new Profiles(context);

    // Fetch Profile parameters and return the profile tree node
    if (isFormattedMode)
    {
      formattedText=(OAFormattedTextBean)
                    webBean.findIndexedChildRecursive("profileFMT");
      buffer2 =
        new StringBuffer("<br><span class=x3w>").
          append(formattedText.getText()).append(":</span><small>");

      // Display UI profile results
      value = pageContext.getParameter("profileNames");

      // With no profileNames parameter this fixed, space-separated list is reported.
      if (value == null || value.trim().length()==0)
      {
        value = "FND_FWK_COMPATIBILITY_MODE ICX_LANGUAGE ICX_TERRITORY ICX_DATE_FORMAT_MASK ICX_PREFERRED_CURRENCY CLIENT_TIMEZONE_ID SERVER_TIMEZONE_ID FND_DEVELOPER_MODE APPS_LOOK_AND_FEEL FND_OA_ENABLE_DEFAULTS AMPOOL_ENABLED";
      }

      final StringTokenizer st = new StringTokenizer(value, " ");
      while (st.hasMoreTokens())
      {
        value = st.nextToken(); // profile name
        // The user-visible profile name, or "" when the code is unknown, followed by the escaped
        // code.
        String temp =
          _queryDB(txn, _QUERY_PROFILE_NAME, value);

        buffer2.append("<br>- ").
          append(temp).append(" - ").append(_escapeHtml(value));
        // Levels are checked in the order user, organization, server+responsibility, server,
        // responsibility, application, site. A level is printed only when it is enabled for the
        // profile and has a non-null value, so a profile set only at site shows a single "(Site -
        // value)" tag.
        if (profile.isProfileUserLevelEnabled(value))
        {
          temp = profile.getUserLevelProfile(value, userID);
          if (temp != null)
            buffer2.append(" (<b>").
              append("User").
              append(" - ").
              append(temp).append("</b>) ");
        }

        if (profile.isProfileOrgLevelEnabled(value))
        {
          temp = profile.getOrgLevelProfile(value, orgID);
          if (temp != null)
            buffer2.append(" (<b>").
              append("Organization").
              append(" - ").append(temp).
              append("</b>) ");
        }
        final long serverID = profile.getServerID();
        if (profile.isProfileServerRespLevelEnabled(value))
        {
          temp =
            profile.getServerRespLevelProfile(value,
              respID,
              respAppID,
              serverID);
          if (temp != null)
            buffer2.append(" (<b>").append("Server+Responsibility").
              append(" - ").append(temp).append("</b>) ");
        }

        if (profile.isProfileServerLevelEnabled(value))
        {
          temp =
            profile.getServerLevelProfile(value, serverID);
          if (temp != null)
            buffer2.append(" (<b>").
              append("Server").
              append(" - ").
              append(temp).append("</b>) ");
        }

        if (profile.isProfileRespLevelEnabled(value))
        {
          temp =
            profile.getRespLevelProfile(value, respID,
                                        respAppID);
          if (temp != null)
            buffer2.append(" (<b>").
              append("Responsibility").
              append(" - ").append(temp).append("</b>) ");
        }

        if (profile.isProfileApplLevelEnabled(value))
        {
          temp =
            profile.getApplLevelProfile(value, respAppID);
          if (temp != null)
            buffer2.append(" (<b>").
              append("Application").
              append(" - ").
              append(temp).append("</b>) ");
        }

        if (profile.isProfileSiteLevelEnabled(value))
        {
          temp = profile.getSiteLevelProfile(value);
          if (temp != null)
            buffer2.append(" (<b>").
              append("Site").
              append(" - ").
              append(temp).append("</b>) ");
        }
      }
      buffer2.append("</small>");
      formattedText.setText(buffer2.toString());

      // Display logging profile result
      formattedText =
        (OAFormattedTextBean) webBean.findIndexedChildRecursive("logFMT");
      buffer2 =
        new StringBuffer("<br><span class=x3w>").
          append(formattedText.getText()).append(":</span><small>");
      buffer2.append("<br>- ").append("Logging is ");

      // Level and log file are shown only when AFLOG_ENABLED is exactly "Y".
      if ("Y".equals(pageContext.getProfile("AFLOG_ENABLED")))
      {
        buffer2.append(" (<b>ENABLED</b>) ").
          append("at level").append(" (<b>").
          append(pageContext.getProfile("AFLOG_LEVEL")).append("</b>) ").
          append("<br>- ").append("Log file is at").
          append(" (<b>").append(pageContext.getProfile("AFLOG_FILENAME")).
          append("</b>) ");
      }
      else
      {
        buffer2.append(" (<b>DISABLED</b>) ");
      }

      buffer2.append("</small>");
      formattedText.setText(buffer2.toString());
    }

    final OAWebBean profilerhgrn =
      webBean.findIndexedChildRecursive("ProfileRN");
    if (profilerhgrn != null)
      {
        // The "Code" column shows _COL0 and the remaining titles match _COL1 to _COL4 in
        // _createProfileHGridData: user, responsibility, application, site.
        final HGridBean rmBean = _createHGrid(NAME,
            _createProfileHGridRoot(pageContext, txn, context, am, profile,
              respAppID,
              respID, userID),
            new String[]
          {
          "Code",
          USER_NAME,
          RESPONSIBILITY,
          APPLICATION,
          SITE
        },
        "ProfilehGrRN");

      profilerhgrn.addIndexedChild(rmBean);
    }

    value = pageContext.getParameter("Profile");
    if (value != null && value.trim().length() > 0)
    {
      // Only undefined names get a message. A defined name instead appears as the first child of
      // the profile HGrid root.
      if (!profile.isProfileDefined(value))
      {
        ((StyledTextBean)webBean.findIndexedChildRecursive("ProfileValue")).
          setText("Profile is not defined.");
      }
    }

    // Display the names of the Controllers used
    final Hashtable hashtable = (Hashtable)pageContext.getSessionValueDirect("_about_page_contollerHashtable");

    if (isFormattedMode)
    {
      formattedText =
        (OAFormattedTextBean) webBean.findIndexedChildRecursive("fileFMT");
      buffer2 =
        new StringBuffer("<br><span class=x3w>").
          append(formattedText.getText()).append(":</span><small>");

      // A JavaFileName parameter takes precedence. Otherwise the field is seeded with the
      // hashtable keys, each preceded by a space, and stored as a parameter so later requests see
      // it.
      String filename = pageContext.getParameter("JavaFileName");
      OAMessageTextInputBean javaFileName = null;
      if (filename == null)
      {
        final StringBuffer sb = new StringBuffer();

        if ((hashtable != null) && (hashtable.size() > 0))
        {
          final Enumeration enum1 = hashtable.keys();
          while (enum1.hasMoreElements())
          {
            filename = (String) enum1.nextElement();
            sb.append(" ").append(filename);
          }
          filename = sb.toString();

          javaFileName =
            (OAMessageTextInputBean) webBean.findIndexedChildRecursive("JavaFileName");
          javaFileName.setText(pageContext, filename);

          pageContext.putParameter("JavaFileName", filename);
        }
      }


      if (filename != null)
      {
        javaFileName =
          (OAMessageTextInputBean) webBean.findIndexedChildRecursive("JavaFileName");
        javaFileName.setText(pageContext, filename);

        final StringTokenizer st = new StringTokenizer(filename, " ");
        while (st.hasMoreTokens())
        {
          value = st.nextToken();
          // Each class name's RCS_ID-based version from OAAboutUtils.getVersion is trimmed to its
          // revision token.
          buffer2.append("<br>- ").append(_escapeHtml(value)).
            append(" ").append(trimToVersion(OAAboutUtils.getVersion(value, null, "RCS_ID")));
        }
      }

      filename = pageContext.getParameter("XmlFileName");
      if (filename != null)
      {
        ((OAMessageTextInputBean) webBean.findIndexedChildRecursive("XmlFileName")).setText(filename);

        final StringTokenizer st = new StringTokenizer(filename, " ");
        while (st.hasMoreTokens())
        {
          value = st.nextToken();
          buffer2.append("<br>- ").append(_escapeHtml(value)).
            append(" ").append(trimToVersion(getXmlVersion(pageContext,
                                                              value)));
        }
      }

      filename = pageContext.getParameter("PLSQLPackageName");
      if (filename != null)
      {
        ((OAMessageTextInputBean) webBean.findIndexedChildRecursive("PLSQLPackageName")).setText(pageContext, filename);

        final StringTokenizer st = new StringTokenizer(filename, " ");
        while (st.hasMoreTokens())
        {
          value = st.nextToken(); // proc, package, etc
          buffer2.append("<br>- ").append(_escapeHtml(value)).
            append(" ").
            append(_queryDB(txn, "select TEXT from USER_SOURCE where LINE < 3 and NAME=:1",
                            value, false));
        }
      }

      buffer2.append("</small>");
      formattedText.setText(buffer2.toString());
    }

    final OAWebBean controller =
      webBean.findIndexedChildRecursive("Controller");
    // The table appears and NoController is hidden only when there is controller data and the
    // layout has a Controller region.
    if ((hashtable != null) && (hashtable.size() > 0) &&
        (controller != null))
    {
      final ListDataObjectList ids = new ListDataObjectList();
      final Enumeration enum1 = hashtable.elements();
      while (enum1.hasMoreElements())
      {
        value = (String) enum1.nextElement();
        final DictionaryData dic = new DictionaryData();
        dic.put(_COL0, value);
        value = trimToVersion(OAAboutUtils.getVersion(value, null, "RCS_ID"));
        dic.put(_COL1, value);
        ids.addItem(dic);
      }
      final TableBean table =
        createTable(ids,
                    new String[]
                    {
                    "Controller", VERSION
                    },
                    "SysPropertyRNTable");
      ((HeaderBean) controller).addIndexedChild(table);
      webBean.findIndexedChildRecursive("NoController").setRendered(false);
    }

    // Business-component substitutions, mapping each original name to its substitute. They are
    // used for the AM table and for the BC4J substitute table.
    final Hashtable bc4jHashtable = OAAboutUtils.getBC4JSubstitute();

    final Hashtable amHashtable =
      (Hashtable)pageContext.getSessionValueDirect("_about_page_applicationModuleHashtable");

    final OAWebBean amPage = webBean.findIndexedChildRecursive("AM");

    if (amHashtable != null && amHashtable.size() > 0 && amPage != null)
    {
      final ListDataObjectList ids = new ListDataObjectList();
      final Enumeration enum1 = amHashtable.keys();

      while (enum1.hasMoreElements())
      {
        final String amName = (String) enum1.nextElement();
        final DictionaryData dic = new DictionaryData();
        dic.put(_COL0, amName);

        // The substitute column stays empty when the application module has no substitution.
        value = (String)bc4jHashtable.get(amName);
        if (value != null)
          dic.put(_COL1, value);

        // The load-lazy column takes the value stored for this application module in the session
        // table.
        dic.put(_COL2, (String) amHashtable.get(amName));

        dic.put(_COL3, OAAboutUtils.getAllJavaVersion(amName));

        ids.addItem(dic);
      }
      final TableBean amTable =
        createTable(ids,
          new String[]
          {
            AM,
            FND_SUBSTITUTE,
            FND_LOAD_LAZY,
            VERSION
          },
          "AM");
      ((HeaderBean) amPage).addIndexedChild(amTable);
    }
    
    // Display the retained application modules
    final Vector retainAMs =  OAAboutUtils.getRetainAM(pageContext);
    final OAWebBean retainAMBean = webBean.findIndexedChildRecursive("RetainAM");

    if (retainAMs != null && retainAMBean != null)
    {
      final int size = retainAMs.size();
      if (size > 0)
      {
        final ListDataObjectList ids = new ListDataObjectList(size);
        for (int j = 0; j < size; j++)
        {
          final DictionaryData dic = new DictionaryData();
          dic.put(_COL0, (String)retainAMs.elementAt(j));
          ids.addItem(dic);
        }
        final TableBean amTable = createTable(ids, new String[]{AM}, "RetainAM");
        ((HeaderBean) retainAMBean).addIndexedChild(amTable);
        // hide "No RetainAM" text
        webBean.findIndexedChildRecursive("NoRetainAM").setRendered(false);
      }
    }

    // View object rows prepared by earlier requests. Each row carries a "Link" value used as the
    // destination of the first column.
    final ListDataObjectList voIds =
      (ListDataObjectList) pageContext.getSessionValueDirect("_about_page_voRows");

    final OAWebBean vo = webBean.findIndexedChildRecursive("ViewObjects");

    if (voIds != null && voIds.getLength() > 0 && vo != null)
    {
      final TableBean table =
        createTable(voIds,
                    new String[]
                    {
                    VIEW_OBJECT,
                    FND_SUBSTITUTE,
                    FND_EO
                    },
                    "ViewObjects");

      OALinkBean pageLink = new OALinkBean();
      pageLink.setTextBinding(_COL0);
      pageLink.setDestinationBinding("Link");
      // Replaces the plain LinkBean that createTable put in column 0 with one whose destination is
      // bound to "Link".
      table.replaceIndexedChild(0, pageLink);

      ((HeaderBean) vo).addIndexedChild(table);
      webBean.findIndexedChildRecursive("NoViewObjects").setRendered(false);
    }

    // Display the list of translatable strings on the page
    final OAWebBean translatable =
      webBean.findIndexedChildRecursive("TranslatableRN");
    if (translatable != null)
    {
      final ListDataObjectList tRows =
        (ListDataObjectList) pageContext.getSessionValueDirect("_about_page_translateRows");
      if (tRows != null && tRows.getLength() > 0)
      {
        // The third column header is the MDS context language, or "Message" when there is no
        // context.
        value = (mdsctx == null) ? "Message" : mdsctx.getLanguage();

        final TableBean table =
          createTable(tRows,
                      new String[]
                      {
                      ITEM,
                      ATTRIBUTE,
                      value},
                      "TranslatableRN");
        translatable.addIndexedChild(table);

        webBean.findIndexedChildRecursive("NoTranslatable").setRendered(false);
      }
    }

    // Display a table summarizing security settings for web beans
    final ListDataObjectList sRows =
      (ListDataObjectList)pageContext.getSessionValueDirect("_about_page_securityRows");
    final OAWebBean securityRN = webBean.findIndexedChildRecursive("SecurityRN");
    if (sRows != null && sRows.getLength() > 0 && securityRN != null)
    {
      final TableBean table =
        createTable(sRows,
                    new String[]
                    {
                    ITEM,
                    FUNCTION,
                    "Rendered"
                    },
                    "SecurityRN");
      ((HeaderBean) securityRN).addIndexedChild(table);
      webBean.findIndexedChildRecursive("NoSecurity").setRendered(false);
    }

    final OAWebBean bc4jRN =
      webBean.findIndexedChildRecursive("BC4JSubstituteRN");

    if (bc4jHashtable.size() > 0 && bc4jRN != null)
    {
      final ListDataObjectList ids = new ListDataObjectList();
      final Enumeration enum1 = bc4jHashtable.keys();
      while (enum1.hasMoreElements())
      {
        value = (String) enum1.nextElement();
        final DictionaryData dic = new DictionaryData();
        dic.put(_COL0, value);
        dic.put(_COL1, (String) bc4jHashtable.get(value));

        ids.addItem(dic);
      }
      final TableBean table =
        createTable(ids,
                    new String[]
                    {
                    FND_BUSINESS_COMPONENT,
                    FND_SUBSTITUTE
                    },
                    "BC4JSubstituteRN");
      ((HeaderBean) bc4jRN).addIndexedChild(table);
      webBean.findIndexedChildRecursive("NoBC4JSubstitute").setRendered(false);
    }

    // Create the hierarchy for PageDef root node
    final HeaderBean pageDefRN =
      (HeaderBean) webBean.findIndexedChildRecursive("PageDefRN");
    if (pageDefRN != null)
    {
      // Page-definition tree data that an earlier request built and stored in the session.
      final SimpleTreeData pageDefTreeData =
        (SimpleTreeData)pageContext.getSessionValueDirect("_about_page_pageDefTreeData");
      if (pageDefTreeData != null)
      {
        final HGridBean pageDefHGrid =
          _createHGrid(NAME, pageDefTreeData,
                       new String[]
                       {
                       FND_CONTROLLER,
                       AM,
                       VIEW_OBJECT,
                       VIEW_ATTR
                       },
                       "PageDefRNHgrid");
        // Link the view object column
        final OALinkBean pageLink = new OALinkBean();
        pageLink.setTextBinding(_COL2);
        pageLink.setDestinationBinding("Link");
        // Child index 2 is the VIEW_OBJECT column, because _createHGrid adds one child per title
        // in order.
        pageDefHGrid.replaceIndexedChild(2, pageLink);
        // Added at index 0 so the HGrid renders ahead of the region's existing children.
        pageDefRN.addIndexedChild(0, pageDefHGrid);
      }
      else
      {
        // no page definition data: hide the regions that depend on it
        pageDefRN.setRendered(false);
        // Without page-definition data the flexfield and translatable regions are hidden as well.
        webBean.findIndexedChildRecursive("FlexfieldRN").setRendered(false);
        webBean.findIndexedChildRecursive("TranslatableRN").setRendered(false);
      }
    }

    if (isFormattedMode)
    {
      formattedText =
        (OAFormattedTextBean)
        webBean.findIndexedChildRecursive("flexfieldFMT");
      buffer2 =
        new StringBuffer("<br><span class=x3w>").
          append(formattedText.getText()).append(":</span><small>");
    }

    // Vector of HashMaps with integer-keyed columns plus a "TableDetail" entry that holds each
    // row's detail text.
    final Vector flexfield =
      (Vector)pageContext.getSessionValueDirect("_about_page_flexFieldRows");
    if (flexfield != null && flexfield.size() > 0)
    {
      if(isFormattedMode)
      {
        buffer2.append(_vec2String(flexfield, "TableDetail"));
        formattedText.setText(buffer2.toString());
      }
      else
      {
        final OAWebBean flexfieldBean =
          webBean.findIndexedChildRecursive("FlexfieldRN");
        if (flexfieldBean != null)
        {
          // Must stay child 0 of FlexfieldRN because _handleDetailDisclosureEvent looks up the
          // table at that index.
          flexfieldBean.addIndexedChild(0,
            _createDetailTable(_vec2tableData(flexfield, "TableDetail"),
              new String[]
                {
                  ITEM,
                  APPLICATION,
                  FLEXFIELD,
                  SEGMENT
                },
              "FlexfieldTableDetailDisclosure"));
        }
      }

      webBean.findIndexedChildRecursive("NoFlexfield").setRendered(false);
    }

    if (isFormattedMode)
    {
      buffer2.append("</small>");
      formattedText.setText(buffer2.toString());
    }

    if (isFormattedMode)
    {
      formattedText =
        (OAFormattedTextBean) webBean.findIndexedChildRecursive("errorStackFMT");

      if (oe == null)
      {
        formattedText.setRendered(false);
      }
      else
      {
        // When "##" appears after the first character, the trace is shown from that marker onward
        // and the prefix is dropped.
        value = oe.getMessageStackTraces();
        final int index = value.indexOf("##");
        if (index > 0)
        {
          value = value.substring(index);
        }

        if (formattedText != null)
        {
          formattedText.setText(new StringBuffer(
            "<br><span class=x3w>").
                                          append(formattedText.
                                                 getText()).append(":</span><small>").
                                          append("<br>").append(value).
                                          append("</small>").
                                          toString());
        }
      }
    }
  }


  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The superclass runs first, then disclosure events, so a flexfield show or hide acts even
    // when no forward follows.
    super.processFormRequest(pageContext, webBean);

    _handleDetailDisclosureEvent(pageContext, webBean);

    // Obtain the patch number and evaluate
    if ((pageContext.getParameter("IsPatchAppliedQueryButton") != null) ||
        (pageContext.getParameter("GetProfile") != null))
    {
      // Forward to the About page again to evaluate the query
      pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/framework/about/webui/OAAboutPG&OAMC=G&addBreadCrumb=Y&retainAM=Y",
                                     "OA_GLOBAL_FUNCTION",
                                     OAWebBeanConstants.KEEP_NO_DISPLAY_MENU_CONTEXT_RETAIN_GLOBAL_BUTTONS,
                                     null,
                                     null,
                                     true, // retain AM
                                     "S");
    }
    else if ( (pageContext.getParameter("BugGenerate") != null) )
    {
      // Forward to the bug template page
      pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/framework/about/webui/OAAboutBugTmpPG",
                                     "OA_GLOBAL_FUNCTION",
                                     OAWebBeanConstants.KEEP_NO_DISPLAY_MENU_CONTEXT,
                                     null,
                                     null,
                                     true, // retain AM
                                     "Y");
    }
    else if ( (pageContext.getParameter("GoButton") != null) )
    {
      // Forward to same page
      pageContext.forwardImmediatelyToCurrentPage(null,
                                                  true, // retain AM
                                                  "Y");
    }
  }

  /**
   * Replaces the five HTML-special characters with entities and returns null for null. "a<b&c"
   * becomes "a&lt;b&amp;c".
   */
  private static String _escapeHtml(String text)
  {
    if (text == null)
    {
      return null;
    }

    final StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      final char c = text.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * In-place exchange sort that compares every pair, quadratic in length, ascending by
   * String.compareTo. The order is case-sensitive, so "Zeta" sorts before "alpha".
   */
  private static void _sort(String[] values)
  {
    if (values == null || values.length <= 1)
    {
      return;
    }

    for (int i = 0; i < values.length; i++)
    {
      for (int j = i + 1; j < values.length; j++)
      {
        if (values[i].compareTo(values[j]) > 0)
        {
          final String swap = values[i];
          values[i] = values[j];
          values[j] = swap;
        }
      }
    }

    return;
  }

  // create system property table
  private static ListDataObjectList _createSystemPropertyTable()
  {
    final Properties properties = System.getProperties();
    // The array is sized from the property count and filled from propertyNames, then sorted so the
    // table is alphabetical.
    int sysPropCount = properties.size();
    final String[] systemProperties = new String[sysPropCount];
    int i = 0;

    final Enumeration sysPropKeys = properties.propertyNames();
    while (sysPropKeys.hasMoreElements())
    {
      systemProperties[i++] = (String)sysPropKeys.nextElement();
    }

    _sort(systemProperties);

    final ListDataObjectList returnValue = new ListDataObjectList();

    // Each row holds the property name under _COL0 and its current value under _COL1.
    for (i = 0; i < sysPropCount; i++)
    {
      final String key = systemProperties[i];
      final DictionaryData tableRowValue = new DictionaryData();
      tableRowValue.put(_COL0, key);
      tableRowValue.put(_COL1, System.getProperty(key));
      returnValue.addItem(tableRowValue);
    }

    return returnValue;
  }

  private static ListDataObjectList _vec2tableData(Vector table)
  {
    return _vec2tableData(table, null);
  }

  /**
   * The column count comes from the first row: integer keys 0, 1, 2... are counted until one is
   * missing. A row holding keys 0 and 1 gives 2, so the table needs at least one row, and every
   * row is copied with that many columns.
   */
  private static ListDataObjectList _vec2tableData(Vector table, String termColKey)
  {
    if (table == null)
    {
      return null;
    }

    final ListDataObjectList list = new ListDataObjectList();
    HashMap row = (HashMap)table.elementAt(0);
    int colCount = 0;
    while (row.get(IntegerUtils.getInteger(colCount)) != null)
    {
      colCount++;
    }

    for (int i = 0; i < table.size(); i++)
    {
      row = (HashMap)table.elementAt(i);
      final DictionaryData dic1 = new DictionaryData();
      for (int j = 0; j < colCount; j++)
      {
        Integer colKey = IntegerUtils.getInteger(j);
        dic1.put(colKey, row.get(colKey));
      }
      if (termColKey != null)
      {
        // The detail column is copied under its own string key so the detail stamp bound to that
        // key can read it.
        dic1.put(termColKey, row.get(termColKey));
      }
      list.addItem(dic1);
    }

    return list;
  }

  private static StringBuffer _vec2String(Vector table)
  {
    return _vec2String(table, null);
  }

  /**
   * Produces "<br>- first (<b>second - third ...</b>) " per row and skips blank columns from the
   * third on. A row {"Java", "1.8"} gives "<br>- Java (<b>1.8</b>) ", and when termColKey is given
   * its non-blank value follows after "<br>".
   */
  private static StringBuffer _vec2String(Vector table, String termColKey)
  {
    if (table == null)
    {
      return null;
    }

    final StringBuffer sb = new StringBuffer();
    String tableValue = null;
    HashMap row = (HashMap)table.elementAt(0);

    // Column count is derived from the first row exactly as in _vec2tableData.
    int colCount = 0;
    while (row.get(IntegerUtils.getInteger(colCount)) != null)
    {
      colCount++;
    }

    for (int i = 0; i < table.size(); i++)
    {
      row = (HashMap)table.elementAt(i);
      sb.append("<br>- ").
        append(row.get(_COL0)).
        append(" (<b>").
        append(row.get(IntegerUtils.getInteger(1)));

      for (int j = 2; j < colCount; j++)
      {
        tableValue = (String)row.get(IntegerUtils.getInteger(j));
        // skip empty values
        if ((tableValue != null) && (tableValue.trim().length() > 0))
        {
          sb.append(" - ").append(tableValue);
        }
      }
      sb.append("</b>) ");

      // Append the detail column when requested
      if (termColKey != null)
      {
        tableValue = (String)row.get(termColKey);
        if (tableValue != null && tableValue.trim().length()>0)
          sb.append("<br>").append(tableValue);
      }
    }

    return sb;
  }

  /**
   * Builds component/version rows in display order. Reflective probes whose failures are ignored
   * either leave the version blank, as for the framework and Business Components rows, or drop the
   * row entirely, as for JRAD, XML, AOL/J, I18N and JDBC.
   */
  private static Vector _getTechStackVersion(OAPageContext pageContext,
                                                OADBTransactionImpl txn)
  {

    final String FND_DATABASE = pageContext.getMessage("FND", "FND_DATABASE", null);
    final String FND_EDITION_NAME = pageContext.getMessage("FND", "FND_EDITION_NAME", null);
    final String FND_OA_FWK = pageContext.getMessage("FND", "FND_OA_FWK", null);
    final String FND_JDBC_DRIVER = pageContext.getMessage("FND", "FND_JDBC_DRIVER", null);

    final Vector vec = new Vector();
    final HashMap table = new HashMap(2);
    StringBuffer val = new StringBuffer(132);
    try
    {
      final Class clz = Class.forName("oracle.apps.fnd.framework.webui.OAWebBeanConstants");
      // Assembles "12." + OA_PHASE + "." + OA_MAJOR_VERSION from static fields read by reflection.
      // Fields holding 2 and 10 give "12.2.10", plus "(built on ...)" when a build date is set.
      val.append("12.").append(clz.getDeclaredField("OA_PHASE").get(null)).
        append(".").append(clz.getDeclaredField("OA_MAJOR_VERSION").get(null));
      String t = (String)clz.getDeclaredField("OA_BUILD_DATE").get(null);
      if ((t != null) && (t.trim().length() > 0))
      {
        val.append(" (built on ").append(t).append(")");
      }
    }
    catch (Exception e){}
    table.put(_COL0, FND_OA_FWK);
    table.put(_COL1, val.toString());
    vec.addElement(table);

    // Check for JRAD framework
    try
    {
      final Class clz = Class.forName("oracle.jrad.version.Version");
      final HashMap table1 = new HashMap(2);

      val = new StringBuffer(132);
      try
      {
        // NAME is optional and a fixed label stands in when it is absent. VER_FULL and BUILD_NUM
        // are not: a missing one aborts the block and no JRAD row is added.
        val.append(clz.getDeclaredField("NAME").get(null));
      }
      catch (Exception e)
      {
        val.append("OA Extension (JRAD)");
      }
      table1.put(_COL0, val.toString());

      val = new StringBuffer();
      val.append(clz.getDeclaredField("VER_FULL").get(null));
      val.append(" - ").append("build ").append(clz.getDeclaredField("BUILD_NUM").get(null));
      table1.put(_COL1, val.toString());

      vec.addElement(table1);
    }
    catch (Exception e)
    {
    }

    // Business Components version
    final HashMap table2 = new HashMap(2);
    val = new StringBuffer(132);
    try
    {
      final Class clz =
        Class.forName("oracle.apps.fnd.framework.webui.OAWebBeanConstants");
      val.append(clz.getDeclaredField("OA_BC4J_VERSION").get(null));
    }
    catch (Exception e){}
    table2.put(_COL0, "Business Components");
    table2.put(_COL1, val.toString());
    vec.addElement(table2);

    // UIX version
    final HashMap table3 = new HashMap(2);
    table3.put(_COL0, "UIX (Cabo)");
    // The UIX version comes from the library name of the rendering context. When that is blank,
    // the OA_CABO_VERSION constant is read reflectively instead.
    String caboVersion =
      LibraryScriptlet.getLibraryNameWithVersion(pageContext.getRenderingContext(), "");

    if (caboVersion != null && !"".equals(caboVersion.trim()))
    {
      table3.put(_COL1, caboVersion);
    }
    else
    {
      try
      {
        final Class clz =
          Class.forName("oracle.apps.fnd.framework.webui.OAWebBeanConstants");
        table3.put(_COL1, clz.getDeclaredField("OA_CABO_VERSION").get(null));
      }
      catch (Exception e)
      {
      }
    }
    vec.addElement(table3);

    StringBuffer biVersion = new StringBuffer(132);
    // Three BI rules properties joined with single spaces: build version, build mode, release
    // description.
    biVersion.append(oracle.dss.util.VersionInfo.getProperty(
            "oracle.dss.rules", "ComponentBuildVersion")).append(" ").
      append(oracle.dss.util.VersionInfo.getProperty("oracle.dss.rules",
                                                     "ComponentBuildMode")).
      append(" ").
      append(oracle.dss.util.VersionInfo.getProperty("oracle.dss.rules",
                                                     "ReleaseDescription"));

    final HashMap table4 = new HashMap(2);
    table4.put(_COL0, "BiBeans Runtime");
    table4.put(_COL1, biVersion.toString());
    vec.addElement(table4);

    // MDS version
    final HashMap mTable = new HashMap(2);
    mTable.put(_COL0, "MDS");
    mTable.put(_COL1, VersionUtils.getCurrentVersion());
    vec.addElement(mTable);

    // XML version
    try
    {
      final Class clz = Class.forName("oracle.xml.parser.v2.XMLParser");
      final Method m = clz.getDeclaredMethod("getReleaseVersion", null);
      final HashMap table6 = new HashMap(2);
      table6.put(_COL0, "XML");
      // The method is static, so the class object passed as the receiver is ignored by
      // Method.invoke.
      table6.put(_COL1, m.invoke(clz, null));
      vec.addElement(table6);
    }
    catch (Exception e){}

    // AOL/J version
    try
    {
      final Class clz = Class.forName("oracle.apps.fnd.common.VersionInfo");
      final HashMap table6 = new HashMap(2);
      table6.put(_COL0, "AOL/J");
      table6.put(_COL1, clz.getDeclaredField("AOLJ_VERSION").get(null));
      vec.addElement(table6);
    }
    catch (Exception e){}

    // AOL/J I18N library version
    try
    {
      final Class clz = Class.forName("oracle.apps.fnd.i18n.common.util.Version");
      final Method m = clz.getMethod("getVersion", null);
      final HashMap table7 = new HashMap(2);
      table7.put(_COL0, "AOL/J I18N Library");
      table7.put(_COL1, m.invoke(null, null));
      vec.addElement(table7);
    }
    catch (Exception e){}

    // servlet version
    final HashMap table8 = new HashMap(2);
    table8.put(_COL0, "Servlet");

    // The servlet API version as "major.minor", found reflectively with defaults of 2.0.
    table8.put(_COL1, _getServletVersion(pageContext));
    vec.addElement(table8);

    // Java version
    final HashMap table9 = new HashMap(2);
    table9.put(_COL0, "Java");
    table9.put(_COL1, System.getProperty("java.version"));
    vec.addElement(table9);

    // JDBC version
    try
    {
      final HashMap table10 = new HashMap(2);
      table10.put(_COL0, FND_JDBC_DRIVER);
      // Driver version comes from the transaction's JDBC connection metadata. The connection is
      // left open because it belongs to the transaction.
      final Connection conn = txn.getJdbcConnection();
      final java.sql.DatabaseMetaData md = conn.getMetaData();
      table10.put(_COL1, md.getDriverVersion());
      vec.addElement(table10);
    }
    catch (Exception e){}

    // database version
    final HashMap table11 = new HashMap(2);
    table11.put(_COL0, FND_DATABASE);
    // First banner row from the database version view, or "" when the query fails.
    table11.put(_COL1, _queryDB(txn, _QUERY_DB));
    vec.addElement(table11);

    // Edition name
    final HashMap table111 = new HashMap(2);
    table111.put(_COL0, FND_EDITION_NAME);
    table111.put(_COL1, _queryDB(txn, _QUERY_EDITION_NAME));
    vec.addElement(table111);

    // operating system version
    final HashMap table12 = new HashMap(2);
    table12.put(_COL0, "Operating System");
    val = new StringBuffer(32);
    val.append(System.getProperty("os.name"));
    val.append(" ").append(System.getProperty("os.version"));
    table12.put(_COL1, val.toString());
    vec.addElement(table12);

    final HttpServletRequest req = _getRequest(pageContext);
    // Browser
    final HashMap table13 = new HashMap(2);
    table13.put(_COL0, "Browser");
    // Raw User-Agent header of the current request.
    table13.put(_COL1, req.getHeader("User-Agent"));
    vec.addElement(table13);

    return vec;
  }

  // create version table
  private static TableBean _createVersionTable(OAPageContext pageContext,
                                               String key,
                                               Hashtable hashtable)
  {
    // Returns null for a missing key or an empty table. Otherwise it builds one row per hashtable
    // value with all its Java versions, titled with the key.
    final String VERSION = pageContext.getMessage("FND", "FND_VERSION", null);
    if ((key == null) || (hashtable == null) || (hashtable.size() == 0))
    {
      return null;
    }

    final Enumeration enum1 = hashtable.elements();
    final ListDataObjectList it = new ListDataObjectList();
    while (enum1.hasMoreElements())
    {
      final String value = (String) enum1.nextElement();
      final DictionaryData dic = new DictionaryData();
      dic.put(_COL0, value);
      dic.put(_COL1, OAAboutUtils.getAllJavaVersion(value));
      it.addItem(dic);
    }

    return (createTable(it, new String[]
                        {
                       key,
                       VERSION
                    },
                    key));
  }

  /*
   * Utility method to fetch profile hgrid root node
   */
  private static SimpleTreeData _createProfileHGridRoot(OAPageContext pageContext,
                                                        OADBTransactionImpl txn,
                                                        WebAppsContext context,
                                                        OAApplicationModule am,
                                                        Profiles profile,
                                                        int appID,
                                                        int respID, int userID)
  {
    // Root of the profile HGrid, expanded by default. Each group below it is collapsed, and groups
    // appear in the order they are added.
    final SimpleTreeData root = new SimpleTreeData();
    root.setExpandable("expanded");
    root.setText("Profiles that affect OA Framework application behavior");

    final String value = pageContext.getParameter("Profile");

    // A user-requested profile is shown first, but only when it is defined. Undefined names are
    // reported separately in processRequest.
    if (value != null && value.trim().length() > 0 &&
        profile.isProfileDefined(value))
    {
      root.addChild(_createProfileHGridData(pageContext,
                                                txn,
                                                context,
                                                am,
                                                profile,
                                                appID,
                                                respID, userID, value));
    }

    // Each group is a label plus a fixed list of profile codes. The array order is the row order
    // within that group.
    String[] profileNames =
      {
        "FND_MIGRATED_TO_JRAD", "FND_FWK_COMPATIBILITY_MODE"
      };

    String groupName = "Release-Specific Behavior";
    root.addChild(_createProfileHGridGroup(pageContext,
                                               txn,
                                               context,
                                               am,
                                               profile,
                                               appID,
                                               respID, userID,
                                               groupName, profileNames));

    profileNames =
        new String[]
      {
        "APPLICATIONS_START_PAGE",
        "ICX_LANGUAGE",
        "ICX_TERRITORY",
        "ICX_DATE_FORMAT_MASK",
        "ICX_NUMERIC_CHARACTERS",
        "ICX_ACCESSIBILITY_FEATURES",
        "FND_NATIVE_CLIENT_ENCODING",
        "ICX_PREFERRED_CURRENCY",
        "JTF_PROFILE_DEFAULT_CURRENCY",
        "CLIENT_TIMEZONE_ID",
        "SERVER_TIMEZONE_ID",
        "FND_SHOW_GEN_PREF"
      };
    groupName = "Preferences";
    root.addChild(_createProfileHGridGroup(pageContext,
                                               txn,
                                               context,
                                               am,
                                               profile,
                                               appID,
                                               respID, userID,
                                               groupName, profileNames));

    profileNames =
        new String[]
      {
        "APPS_FRAMEWORK_AGENT",
        "APPS_SERVLET_AGENT"
      };
    groupName = "Web Server";
    root.addChild(_createProfileHGridGroup(pageContext,
                                               txn,
                                               context,
                                               am,
                                               profile,
                                               appID,
                                               respID, userID,
                                               groupName, profileNames));

    profileNames =
        new String[]
      {
        "ICX_LIMIT_TIME",
        "ICX_SESSION_TIMEOUT"
      };
    groupName = "Session";
    root.addChild(_createProfileHGridGroup(pageContext,
                                               txn,
                                               context,
                                               am,
                                               profile,
                                               appID,
                                               respID, userID,
                                               groupName, profileNames));

    profileNames =
        new String[]
      {
        "AFLOG_ENABLED",
        "AFLOG_FILENAME",
        "AFLOG_MODULE",
        "AFLOG_LEVEL",
        "FND_DIAGNOSTICS",
        "FND_DEVELOPER_MODE"
      };
    groupName = "Logging / Diagnostics";
    root.addChild(_createProfileHGridGroup(pageContext,
                                               txn,
                                               context,
                                               am,
                                               profile,
                                               appID,
                                               respID, userID,
                                               groupName, profileNames));

    profileNames =
        new String[]
      {
        "UPLOAD_FILE_SIZE_LIMIT",
        "ICX_MATCHCASE_VIEW",
        "VO_MAX_FETCH_SIZE"
      };
    groupName = "Performance";
    root.addChild(_createProfileHGridGroup(pageContext,
                                               txn,
                                               context,
                                               am,
                                               profile,
                                               appID,
                                               respID, userID,
                                               groupName, profileNames));

    profileNames =
        new String[]
      {
        "FND_OA_ENABLE_DEFAULTS",
        "FND_CUSTOM_OA_DEFINTION",
        "FND_DISABLE_OA_CUSTOMIZATIONS",
        "FND_CREATE_SEEDED_PERSONALIZATIONS",
        "FND_PERSONALIZATION_SEEDING_MODE",
        "FND_PERSONALIZATION_REGION_LINK_ENABLED",
        "FND_XLIFF_EXPORT_ROOT_PATH",
        "FND_XLIFF_IMPORT_ROOT_PATH",
        "FND_PERZ_DOC_ROOT_PATH"
      };
    groupName = "Personalization";
    root.addChild(_createProfileHGridGroup(pageContext,
                                               txn,
                                               context,
                                               am,
                                               profile,
                                               appID,
                                               respID, userID,
                                               groupName, profileNames));

    profileNames =
      new String[]
      {
        "PASSIVATION_LEVEL",
        "SESSION_TIMEOUT_RECOVERY_ENABLED"
      };
    groupName = "Passivation";
    root.addChild(_createProfileHGridGroup(pageContext,
                                           txn,
                                           context,
                                           am,
                                           profile,
                                           appID,
                                           respID, userID,
                                           groupName, profileNames));

    profileNames =
      new String[]
      {
        "AMPOOL_ENABLED",
        "AMPOOL_MONITOR_SLEEP_INTERVAL",
        "AMPOOL_RECYCLE_THRESHOLD",
        "AMPOOL_MAX_INACTIVE_AGE",
        "AMPOOL_MIN_AVAIL_SIZE",
        "AMPOOL_MAX_AVAIL_SIZE",
        "AMPOOL_CONNECTION_POOL_ENABLED"
      };
    groupName = "Application Module Pooling";
    root.addChild(_createProfileHGridGroup(pageContext,
                                           txn,
                                           context,
                                           am,
                                           profile,
                                           appID,
                                           respID, userID,
                                           groupName, profileNames));

    profileNames =
      new String[]
      {
        "FND_CORPORATE_BRANDING_IMAGE"
      };
    groupName = "Branding";
    root.addChild(_createProfileHGridGroup(pageContext,
                                           txn,
                                           context,
                                           am,
                                           profile,
                                           appID,
                                           respID, userID,
                                           groupName, profileNames));

    profileNames =
      new String[]
      {
        "FND_PPR_DISABLED"
      };
    groupName = "Partial Page Rendering (PPR)";
    root.addChild(_createProfileHGridGroup(pageContext,
                                           txn,
                                           context,
                                           am,
                                           profile,
                                           appID,
                                           respID, userID,
                                           groupName, profileNames));

    profileNames =
      new String[]
      {
        "APPLICATIONS_HOME_PAGE"
      };

    groupName = "Home Page";
    root.addChild(_createProfileHGridGroup(pageContext,
                                           txn,
                                           context,
                                           am,
                                           profile,
                                           appID,
                                           respID, userID,
                                           groupName, profileNames));

    profileNames =
      new String[]
      {
        "APPS_LOOK_AND_FEEL"
      };

    groupName = "Look-and-Feel";
    root.addChild(_createProfileHGridGroup(pageContext,
                                           txn,
                                           context,
                                           am,
                                           profile,
                                           appID,
                                           respID, userID,
                                           groupName, profileNames));

    profileNames =
      new String[]
      {
        "JTF_PF_MASTER_ENABLED",
        "JTF_PF_ENABLED",
        "JTF_PF_LEVEL",
        "JTF_PF_FLUSH_INTERVAL",
        "JTF_PF_BUFFER_SIZE"
      };

    groupName = "Page Access Tracking";
    root.addChild(_createProfileHGridGroup(pageContext,
                                           txn,
                                           context,
                                           am,
                                           profile,
                                           appID,
                                           respID, userID,
                                           groupName, profileNames));

    return root;
  }

  private static SimpleTreeData _createProfileHGridGroup(OAPageContext pageContext,
                                                         OADBTransactionImpl txn,
                                                         WebAppsContext context,
                                                         OAApplicationModule am,
                                                         Profiles profile,
                                                         int appID,
                                                         int respID, int userID,
                                                         String groupName,
                                                         String[] profileNames)
  {
    // One collapsed node per group, with one child per profile code in array order.
    final SimpleTreeData group = new SimpleTreeData();
    group.setExpandable("collapsed");
    group.setText(groupName);

    final int len = profileNames.length;
    for (int i = 0; i < len; i++)
    {
      group.addChild(_createProfileHGridData(pageContext,
                                             txn,
                                             context,
                                             am,
                                             profile,
                                             appID,
                                             respID, userID,
                                             profileNames[i]));
    }

    return group;
  }

  /*
   * Method to retrieve profile hgrid child data
   */
  private static SimpleTreeData _createProfileHGridData(OAPageContext pageContext,
                                                               OADBTransactionImpl txn,
                                                               WebAppsContext context,
                                                               OAApplicationModule am,
                                                               Profiles profile,
                                                               int appID,
                                                               int respID, int userID,
                                                               String profileName)
  {
    final SimpleTreeData data = new SimpleTreeData();
    // Node text is the user-visible profile name, or "" when the lookup finds nothing. The code
    // itself goes under _COL0 for the "Code" column.
    String profileDisplayText =
      _queryDB(txn, _QUERY_PROFILE_NAME, profileName);

    profileDisplayText = (profileDisplayText == null) ? "" : profileDisplayText;
    data.put(_COL0, profileName);
    data.setText(profileDisplayText);

    String value = "";
    // User, responsibility, application and site values land in _COL1 to _COL4. A level is filled
    // only when it is enabled for the profile and its value is not null.
    if (profile.isProfileUserLevelEnabled(profileName))
    {
      value = profile.getUserLevelProfile(profileName, userID);
      if (value != null)
        data.put(_COL1, value);
    }

    if (profile.isProfileRespLevelEnabled(profileName))
    {
      value = profile.getRespLevelProfile(profileName, respID, appID);
      if (value != null)
        data.put(_COL2, value);
    }

    if (profile.isProfileApplLevelEnabled(profileName))
    {
      value = profile.getApplLevelProfile(profileName, appID);
      if (value != null)
        data.put(_COL3, value);
    }

    if (profile.isProfileSiteLevelEnabled(profileName))
    {
      value = profile.getSiteLevelProfile(profileName);
      if (value != null)
        data.put(_COL4, value);
    }

    return data;
  }

  /**
   * Utility method to query the database.
   * @param txn
   * @param sql
   * @return result
   */
  private static String _queryDB(DBTransaction txn, String sql)
  {
    // No bind value, and only the first row is read.
    return _queryDB(txn, sql, null, true);
  }

  /**
   * Utility method to query the database.
   * @param txn
   * @param sql
   * @param bindValue
   * @return result
   */
  private static String _queryDB(DBTransaction txn, String sql,
                                 String bindValue)
  {
    // One bind value, upper-cased, and only the first row is read.
    return _queryDB(txn, sql, bindValue, true);
  }

  /**
   * Utility method to query the database. The bind value is upper-cased.
   * @param txn
   * @param sql
   * @param bindValue
   * @param firstRowOnly true to read only the first row, false to concatenate all rows
   * @return result
   */
  protected static String _queryDB(DBTransaction txn,
                                   String sql,
                                   String bindValue,
                                   boolean firstRowOnly)
  {
    // Returns null only for a null transaction or SQL. Otherwise the result is never null: it is
    // "" when no rows match or any exception occurs. Non-null column values are appended with no
    // separator, for every row when firstRowOnly is false.
    if ((txn == null) || (sql == null))
      return null;

    final StringBuffer sb = new StringBuffer();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try
    {
      // Prepared with a prefetch of one row, which is enough because usually only the first row is
      // read.
      stmt = txn.createPreparedStatement(sql, 1);
      if (bindValue != null)
      {
        // The bind is upper-cased, so profile codes, source unit names and organization ids are
        // compared in upper case.
        stmt.setString(1, bindValue.toUpperCase());
      }

      rs = stmt.executeQuery();
      while (rs.next())
      {
        final String value = rs.getString(1);
        if (value != null)
        {
          sb.append(value);
        }
        if (firstRowOnly)
          break;
      }
    }
    catch (Exception e)
    {
    }
    finally
    {
      // Statement and result set are closed in separate try blocks, so a failure closing one does
      // not skip closing the other.
      try
      {
        if (stmt != null)
        {
          stmt.close();
        }
      }
      catch (Exception e)
      {
      }

      try
      {
        if (rs != null)
        {
          rs.close();
        }
      }
      catch (Exception e)
      {
      }
    }
    
    return sb.toString();
  }

  /**
   * Test if a patch is applied or not
   * @param am
   * @param patchNumber
   * @return bug info
   */
  private static String _isPatchApplied(OAApplicationModule am, String patchNumber)
  {
    // Queries AdBugsVO1 for the patch number and looks only at the first row. With no row the
    // answer is " Not applied", otherwise "abstract, applied on <last update date>", or " applied
    // on ..." when the abstract is null.
    final AdBugsVOImpl bugVO = (AdBugsVOImpl)am.findViewObject("AdBugsVO1");
    bugVO.initQuery(patchNumber);
    final Row row = bugVO.first();
    if (row == null)
    {
      return " Not applied";
    }
    StringBuffer buffer = new StringBuffer();
    String abstractStr = (String) row.getAttribute("Abstract1");
    abstractStr = (abstractStr == null) ? "" : (abstractStr + ",");
    buffer.append(abstractStr).append(" applied on ");
    buffer.append(row.getAttribute("LastUpdateDate"));
    return buffer.toString();
  }

  /**
   * Utility method to retrieve the xml version
   * @param pageContext
   * @param xmlDocName
   * @return version
   */
  protected static String getXmlVersion(OAPageContext pageContext, String xmlDocName)
  {
    // Null or blank names return null. Dots become slashes, so "/x/y.Page" is looked up as
    // "/x/y/Page". A metadata lookup failure also returns null.
    if (xmlDocName == null || xmlDocName.trim().length() == 0) {
      return null;
    }
    final AttributeKey ak = AttributeKey.getAttributeKey("file-version");
    xmlDocName = xmlDocName.replace('.', '/');
    String version;
    try
    {
      MDSContext context = pageContext.getMDSContext();
      MElement page = MElement.findElement(context, xmlDocName);
      version = (String) page.getAttributeValue(context, ak);
    }
    catch (MetadataDefException e)
    {
      version = null;
    }

    return version;
  }

  /**
   * Utility method to trim version info found from RCS_ID
   */
  protected static String trimToVersion(String version)
  {
    // Returns the token after the file name that follows the colon. "$Header: Foo.java 120.3 ship
    // $" becomes "120.3", and with no second space everything after the first space is kept. A
    // null string, a blank string, a missing colon or any exception all give "".
    if ((version == null) || (version.trim().length() == 0))
    {
      return "";
    }
    try
    {
      int fromIndex = version.indexOf(":");
      if (fromIndex == -1)
      {
        return "";
      }

      version = version.substring(fromIndex + 1).trim();
      int i = version.indexOf(" ");
      fromIndex = version.indexOf(" ", i + 1);

      if (fromIndex == -1)
      {
        version = version.substring(i + 1);
      }
      else
      {
        version = version.substring(i + 1, fromIndex);
      }

      return version;
    }
    catch (Exception e)
    {}

    return "";
  }

  private void _aboutAppRegion(OAPageContext pageContext, OAWebBean webBean){
    final OADBTransactionImpl txn =
        (OADBTransactionImpl) pageContext.getRootApplicationModule().getOADBTransaction();
    // The FND_ABOUT_APP_REGION profile names a region document to embed into the AboutAppRegion
    // placeholder.
    final String aboutAppRegionPath = txn.getProfile("FND_ABOUT_APP_REGION");    
    OAWebBean aboutAppRegion = webBean.findIndexedChildRecursive("AboutAppRegion");
    
    if(aboutAppRegion!=null){
      // The placeholder is hidden first and shown only after a bean was created and attached. Any
      // creation failure leaves it hidden.
      aboutAppRegion.setRendered(false);
    }
    
    if (aboutAppRegion != null 
          && aboutAppRegionPath != null 
            && !aboutAppRegionPath.trim().equals("")) {
        try {
              OAWebBean aboutAppWebBean=createWebBean(pageContext,aboutAppRegionPath,null,true);
              aboutAppWebBean.getID();
              if(aboutAppWebBean!=null){
                aboutAppRegion.addIndexedChild(aboutAppWebBean);
                aboutAppRegion.setRendered(true);
              }
            }
          catch(Exception e){}
     } 
  }


  /**
   * Two nodes match when they are equal, or when their submenu and function ids agree and their
   * menu ids agree or either is -1. Two nulls match; one null never does. Nodes with submenu 5,
   * function -1 and menu ids -1 and 7 match.
   */
  private static boolean _isEqual(Node a, Node b)
  {
    if ((a != null) && (b != null))
      {
        return (a.equals(b)
            || ((a.getSubMenuID() == b.getSubMenuID()) &&
                (a.getFunctionID() == b.getFunctionID()) &&
                ((a.getMenuID() == -1) || (b.getMenuID() == -1) ||
                  (a.getMenuID() == b.getMenuID()))));
      }
    else if ((a == null) && (b == null))
    {
      return true;
    }

    return false;
  }

   /**
    * Recursively turns a function-security tree into HGrid data. Columns are menu name, function
    * name, grant flag and HTML call, and the text is "(Type)Prompt" with no space, e.g. "(T)Home".
    * Nodes with children become collapsed, expandable entries.
    */
   private static SimpleTreeData _createMenuHGridData(FunctionSecurity security, Node tree,
                                                      Node currentMenu, Node mainMenu)
  {
    if (tree == null)
    {
      return null;
    }

    final SimpleTreeData data = new SimpleTreeData();
    String value = null;
    Function function = null;
    Menu menu = null;

    // Determine menutype
    long id = tree.getSubMenuID();
    // When a node has both a submenu and a function, the function's type is read second and so
    // becomes the type shown.
    if (id != -1)
    {
      menu = security.getMenu(id);
      value = menu.getType();
      data.put(_COL0, menu.getMenuName());
    }
    
    id = tree.getFunctionID();
    if (id != -1)
    {
      function = security.getFunction(id);
      value = function.getType();
      data.put(_COL1, function.getFunctionName());
      data.put(_COL2, tree.getGrantFlag());

      final String htmlCall = function.getWebHTMLCall();
      if(htmlCall != null)
        data.put(_COL3,htmlCall);
    }

    final StringBuffer val = new StringBuffer(32);
    if(value != null)
      val.append("(").append(value).append(")");    
    value = tree.getPrompt();
    if(value != null)
      val.append(value);
    
    data.setText(val.toString());

    // Check for listing Current Menu
    if ((_isEqual(tree, currentMenu)) || _isEqual(tree, mainMenu))
    {
      // Nodes matching the selected function or the main menu get the destination "#", which makes
      // them render as links.
      data.setDestination("#");
    }

    for (int i = 0; i < tree.getChildCount(); i++)
    {
      final SimpleTreeData child = _createMenuHGridData(security, (Node)tree.getChildAt(i), currentMenu, mainMenu);
      if (child != null)
      {
        data.addChild(child);
      }
    }

    if ((data.getChildren() != null) && (data.getChildren().getLength() > 0))
    {
      data.setExpandable("collapsed");
    }

    return data;
  }

  // Reduce a customization document path to its "layer/value" part
  private static String _trimCustomizationInfo(String base)
  {
    // Reduces a customization document path to its "layer/value" part.
    // "/x/customizations/function/XX_FN/Page" becomes "function/XX_FN", and a value with no second
    // slash is returned whole. Null gives null.
    if (base == null)
      return null;

    final String SEARCH_TOKEN = "/customizations/";

    String returnValue =
      base.substring(base.indexOf(SEARCH_TOKEN) + SEARCH_TOKEN.length());

    int slashPos = returnValue.indexOf("/");
    int slashPos2 = returnValue.indexOf("/", slashPos + 1);
    if (slashPos2 != -1)
    {
      returnValue = returnValue.substring(0, slashPos2);
    }

    return returnValue;
  }

  /**
   * Recursive method to search through elements tree for shared regions and
   * add them to the list
   * @param context
   * @param element
   * @param regions
   */
  private static void _findSharedRegions(MDSContext context, MElement element, ArrayList regions)
  {
    // Depth-first walk that records external LOV regions and shared regions as {label, path}
    // pairs. The label uses the element's hint and may read "Shared Region: null" when no hint
    // exists.
    final String localName = element.getLocalName(context);

    final String name = _getElementHint(context, element);

    if ("messageLovInput".equals(localName) || "messageLovChoice".equals(localName))
    {
      final MElement elem = (MElement)element.getAttributeValue(context, OAWebBeanConstants.EXTERNAL_LIST_OF_VALUES);
      if (elem != null)
      {
        final String path = OAFwkUtils.getStringReference(context, elem);
        regions.add(new String[]{"External LOV Region: " + name, path});
      }
    }

    // if this is a shared region or a deep shared region, add it to the list.
    MElement check = OAFwkUtils.getInheritingFromElement(context, element);
    if (check != null)
    {
      String path = OAFwkUtils.getStringReference(context, check);
      regions.add(new String[] {"Shared Region: " + name, path});
      // After a shared region is recorded, the walk continues into the referenced definition's
      // children instead of the element's own.
      element = check;
    }

    // go through all the children all recurse.
    final Enumeration groupings = element.getGroupings(context);
    MElementList colChildren = null;

    if (groupings != null)
    {
      while (groupings.hasMoreElements())
      {
        final Object key = groupings.nextElement();
        colChildren = element.getChildren(context, (AttributeKey)key);
        if (colChildren != null)
        {
          for (int i = 0; i < colChildren.length(); i++)
          {
            _findSharedRegions(context, colChildren.element(i), regions);
          }
        }
      }
    }
  }

  /**
   * Method to query the MDS XML for the hint
   * @param context - MDS Context
   * @param element - MElement to find the hint from.
   * @return hint from the element or null if not present.
   */
  private static String _getElementHint(MDSContext context, MElement element) {

    // Returns the first non-null attribute in _HINT_ATTRS order, converted to a string, or null
    // when none is set.
    String result = null;

    AttributeKey current = null;
    Object value = null;
    for (int i = 0; i < _HINT_ATTRS.length; i++) {
      current = _HINT_ATTRS[i];
      value    = element.getAttributeValue(context, current);

      if (value != null) {
        result = value.toString();
        break;
      }
    }

    return result;
  }

  /**
   * Returns the MElement for the "page".  Handles case where the shared
   * area root is returned
   * @param context
   * @param xmlDocName
   * @return MElement
   */
  private static MElement _getMElement(MDSContext context, String xmlDocName)
  {
    // Null names and metadata lookup failures give null. For a "page" root the first pageLayout
    // child under the content grouping is returned, otherwise the root element itself.
    if (xmlDocName == null)
    {
      return null;
    }

    MElement result = null;

    MElement check = null;
    try
    {
      check =MElement.findElement(context, xmlDocName);
      result = check;

      // if this is a page definition then pull the pageLayout
      if ("page".equals(check.getLocalName(context)))
      {
        MElementList list = check.getChildren(context, Constants.CONTENT);
        if (list != null)
        {
          int length = list.length();

          for (int i = 0; i < length; i++)
          {
            final MElement child = list.element(i);

            if ("pageLayout".equals(child.getLocalName(context)))
            {
              result = child;
              break;
            }
          }
        }
      }
    }
    catch (MetadataDefException mde)
    {
      result = null;
    }

    return result;
  }

  /**
   * Adds one table per document under PerzRN, with one row per active customization layer.
   * Matching layers are checked against functionContext. Other layers count only when their
   * "type/value" appears among the document's customization files. When the ViewResetDefault
   * parameter names this path, default views are cleared and saved instead of listed.
   */
  private static void _addDocTable(OAPageContext context,
                                   OAWebBean webBean,
                                   MDSContext mdsContext,
                                   MDSContext functionContext,
                                   String function,
                                   String title,
                                   String path,
                                   String respLabel,
                                   String orgLabel)
  {
    final CustomizationManager manager1 =
      CustomizationManagerFactory.sharedInstance().getManager();
    final HeaderBean pageProperty =
      (HeaderBean)webBean.findIndexedChildRecursive("PerzRN");

    // Without a PerzRN region there is nowhere to add the table, so the method returns
    // immediately.
    if (pageProperty == null)
      return;

    final String LEVEL = context.getMessage("FND", "FND_LEVEL", null);
    final String VALUE = context.getMessage("FND", "FND_VALUE", null);

    final ListDataObjectList ids = new ListDataObjectList();
    String temp = "";

    final String viewDefault = context.getParameter(_VIEW_RESET_DEFAULT);
    // True only for the document that the Reset Default View button targeted on the previous
    // request.
    final boolean isViewReset = path.equals(viewDefault);

    CustomizationLayer[] activelayers;
    String value = null;

    Hashtable np = new Hashtable();
    // Set of "layer/value" strings trimmed from this document's customization files. Later layers
    // are checked against it.
    final String[] names = OAFwkUtils.getCustomizationDocs(mdsContext, path);
    if (names != null)
    {
      final int count = names.length;
      for (int i = 0; i < count; i++)
      {
        value = _trimCustomizationInfo(names[i]);
        np.put(value, value);
      }
    }

    activelayers = manager1.getCustomizationLayers(mdsContext, path);

    if (activelayers != null)
    {
      for (int i = 0; i < activelayers.length; i++)
      {
        final DictionaryData dic =
          new DictionaryData();

        final CustomizationLayer layer = activelayers[i];
        value = layer.getType();
        final String temp2 = layer.getValue();
        dic.put(_COL0, value);

        // Org and responsibility layers show the readable labels built in processRequest. Any
        // other layer shows its raw value.
        if ("org".equals(value))
        {
          dic.put(_COL1, orgLabel);
        }
        else if ("responsibility".equals(value))
        {
          dic.put(_COL1, respLabel);
        }
        else
        {
          dic.put(_COL1, temp2);
        }

        StringBuffer buf = new StringBuffer(32);
        buf.append(value).append("/").append(temp2);

        final String fullName = buf.toString();
        // Substring test against the "function/<name>" string prepared in processRequest. A
        // matching layer is read through the function-level context and is not checked against the
        // file set.
        if (function != null && fullName.indexOf(function) != -1 && functionContext != null)
        {
          try
          {
            final CustomizationDoc doc =
              manager1.findDoc(functionContext, path, value, temp2);
            if (doc != null && doc.isActive())
            {
              final String customized =
                _getCustomized(doc);
              dic.put(_COL2, customized);
              dic.put(_COL3, manager1.getLastUpdateDate(mdsContext, path, value, temp2));
              ids.addItem(dic);
            }
          }
          catch (Exception e)
          {
            // show the document with the error message instead of the customized elements
            dic.put(_COL2, e.getMessage());
            dic.put(_COL3, manager1.getLastUpdateDate(mdsContext, path, value, temp2));
            ids.addItem(dic);
          }
        }
        else
        {
          try
          {
            final CustomizationDoc doc =
              manager1.findDoc(mdsContext, path, value, temp2);
            if ((doc != null) && doc.isActive() && (np.get(fullName) != null))
            {
              final String customized =
                _getCustomized(doc);
              dic.put(_COL2, customized);
              dic.put(_COL3,
                      manager1.getLastUpdateDate(mdsContext, path, value, temp2));

              String[] nvPairs = doc.getCustomized();

              if (isViewReset)
              {
                // reset defaults!
                for (int k = 0; k < nvPairs.length; k++)
                {
                  // Clears the default view on every customized element, then saves the document.
                  // A save failure is rethrown wrapped in an OAException.
                  doc.removeDefault(nvPairs[k]);
                }
                try
                {
                  manager1.saveDoc(mdsContext, doc);
                }
                catch (CustomizationDefException cde)
                {
                  throw OAException.wrapperException(cde);
                }
              }
              else
              {
                buf = new StringBuffer();

                // collect the names of the current default views
                for (int k = 0; k < nvPairs.length; k++)
                {
                  CustomizationView[] c = doc.getViews(nvPairs[k]);
                  if (c != null)
                  {
                    for (int m = 0; m < c.length; m++)
                    {
                      if (c[m].isDefault())
                      {
                        // Default view names are appended with no separator. temp accumulates them
                        // across all layers.
                        buf.append(c[m].getName());
                      }
                    }
                  }
                }

                temp += buf.toString();
                dic.put(_COL4, buf);
              }

              ids.addItem(dic);
            }
          }
          catch (Exception e)
          {
            if (np.get(fullName) != null)
            {
              dic.put(_COL2, e.getMessage());
              dic.put(_COL3,
                      manager1.getLastUpdateDate(mdsContext, path, value, temp2));
              ids.addItem(dic);
            }
          }
        }
      }
    }

    if ((ids != null) && (ids.getLength() > 0))
    {
      final OAWebBean nonper =
        webBean.findIndexedChildRecursive("NoPerz");
      nonper.setRendered(false);
      final HeaderBean colTable = new HeaderBean(title);
      final StyledTextBean sb = new StyledTextBean("OraDataText");
      sb.setText(path);
      colTable.addIndexedChild(sb);
      // The reset button appears only when at least one default view name was found for this
      // document.
      if (temp != null && temp.length() > 0)
      {
        OAButtonBean button = (OAButtonBean)context.getWebBeanFactory().createWebBean(context, "BUTTON");
        // The button reloads the About page with ViewResetDefault=<path>, so the next
        // processRequest clears that document's defaults.
        button.setDestination("OA.jsp?page=/oracle/apps/fnd/framework/about/webui/OAAboutPG&OAMC=G&addBreadCrumb=Y&retainAM=Y&" +
                                _VIEW_RESET_DEFAULT + "=" + path);

        button.setID(_VIEW_RESET_DEFAULT);
        button.setText("Reset Default View");
        colTable.addIndexedChild(button);
      }
      // The table ID includes the title, so each document's table has a distinct ID.
      TableBean table =
        createTable(ids,
                    new String[]
                    {
                    LEVEL,
                    VALUE,
                    "Customized Elements",
                    "Last Updated",
                    "Default View"
                    },
                    "PerzRN:" + title);

      colTable.addIndexedChild(table);

      pageProperty.addIndexedChild(colTable);
    }

    // The manager is released for the MDS context once every layer of this document has been read.
    manager1.release(mdsContext);
  }

  private static StringBuffer _getPerzFMT(OAPageContext context,
                                           OAWebBean webBean,
                                           MDSContext mdsContext,
                                           MDSContext functionContext,
                                           CustomizationManager manager1,
                                           String activelayer, String title,
                                           String name)
  {
    // Text counterpart of _addDocTable. It applies the same layer selection and emits
    // "(<b>type/value</b>)" for each effective layer. An empty buffer means nothing applies, which
    // the caller uses to decide whether NoPerz stays visible.
    final StringBuffer buffer3 = new StringBuffer();
    Hashtable ht = null;
    String value = null;

    ht = new Hashtable();
    final String[] docnames = OAFwkUtils.getCustomizationDocs(mdsContext, name);
    if (docnames != null)
    {
      for (int i = 0; i < docnames.length; i++)
      {
        value = _trimCustomizationInfo(docnames[i]);
        ht.put(value, value);
      }
    }

    // get layer path information
    final CustomizationLayer[] cList = manager1.getCustomizationLayers(mdsContext, name);

    if (cList != null)
    {
      for (int i = 0; i < cList.length; i++)
      {
        final CustomizationLayer layer = cList[i];
        String type = layer.getType();
        StringBuffer buffer2 = (new StringBuffer(32)).append(type);
        buffer2.append("/").append(layer.getValue());
        value = buffer2.toString();

        if (activelayer != null && value.indexOf(activelayer) != -1 &&
            functionContext != null)
        {
          try
          {
            final CustomizationDoc doc =
              manager1.findDoc(functionContext, name, layer.getType(),
                                 layer.getValue());
            if ((doc != null))
            {
              if (doc.isActive())
                buffer3.append(" (<b>").
                  append(layer.getType()).
                  append("/").append(layer.getValue()).
                  append("</b>) ");
            }
          }
          catch (Exception e)
          {
            // In the function branch a failing lookup still lists the layer. In the other branch a
            // failure lists it only when its file is present.
            buffer3.append(" (<b>").
              append(layer.getType()).
              append("/").append(layer.getValue()).
              append("</b>) ");
          }
        }
        else
        {
          try
          {
            final CustomizationDoc doc =
              manager1.findDoc(mdsContext, name, layer.getType(),
                                 layer.getValue());
            if ((doc != null))
            {
              if (doc.isActive() && (ht.get(value) != null))
                buffer3.append(" (<b>").append(layer.getType()).
                  append("/").append(layer.getValue()).
                  append("</b>) ");
            }
          }
          catch (Exception e)
          {
            if ((ht.get(value) != null))
            {
              buffer3.append(" (<b>").
                append(layer.getType()).
                append("/").append(layer.getValue()).
                append("</b>) ");
            }
          }
        }
      }
    }

    if (buffer3.length() > 0)
    {
      // Inserting the name and then the prefix at 0 gives "<br>- /x/Page (<b>function/XX_FN</b>)
      // ".
      buffer3.insert(0, name).insert(0, "<br>- ");
    }
    return buffer3;
  }


  protected static void copyRequiredProperties(OAPageContext pageContext, MDSContext currentContext, MDSContextImpl newContext) {
    // Connection properties come from the current context when present, otherwise from the
    // request. Developer mode is always copied, and the error log and language only when set.
    Object       properties = currentContext.getProperty(DatabaseContext.CONNECTION_PROPERTIES);
    if (properties == null) {
      properties = OAJSPHelper.getConnectionProperties(_getRequest(pageContext));
    }

    newContext.setProperty(DatabaseContext.CONNECTION_PROPERTIES, properties);
    newContext.setDeveloperMode(currentContext.isDeveloperMode());

    if (currentContext.getErrorLog() != null) {
      newContext.setErrorLog(currentContext.getErrorLog());
    }

    if (currentContext.getLanguage() != null) {
      newContext.setLanguage(currentContext.getLanguage());
    }
  }

  // retrieve the servlet version through reflection
  private static String _getServletVersion(OAPageContext pageContext)
  {
    // Reads getMajorVersion and getMinorVersion by reflection and falls back to 2 and 0 on any
    // failure. A container reporting 3 and 1 gives "3.1".
    ServletContext sc = pageContext.getRenderingContext().getServletContext();
    Class context_clz = sc.getClass();
    int major = 2;
    int minor = 0;

    try
    {
      Method m = context_clz.getMethod("getMajorVersion", null);
      Object result = m.invoke(sc, null);

      if(result != null)
      {
        major = ((Integer)result).intValue();
      }
    }
    catch(Throwable ignored)
    {
      major = 2;
    }

    try
    {
      Method m = context_clz.getMethod("getMinorVersion", null);
      Object result = m.invoke(sc, null);

      if(result != null)
      {
        minor = ((Integer)result).intValue();
      }
    }
    catch(Throwable ignored)
    {
      minor = 0;
    }


    //return version
    StringBuffer buf = new StringBuffer(4);

    buf.append(major);
    buf.append('.');
    buf.append(minor);

    return buf.toString();
  }

  /**
   * Utility method to retrieve the concatenation of all things customized.
   * @param doc
   * @return concatenation of things customized
   */
  private static String _getCustomized(CustomizationDoc doc)
  {
    // Joins the customized element names with " - ", so ["a", "b"] gives "a - b".
    StringBuffer sb =
      new StringBuffer(64);
    boolean isNeedDash = false;
    String var;
    String[] names = doc.getCustomized();

    for (int i = 0; i < names.length; i++)
    {
      if (isNeedDash)
        sb.append(" - ");
      isNeedDash = true;
      var = names[i];
      sb.append(var);
    }

    return sb.toString();
  }

  // utility method
  private static HGridBean _createHGrid(String title, DataObject rootNodeData, String[] titles, String id)
  {
    // Builds an HGrid whose node column is headed by title. Each further title gets a LinkBean
    // bound to the integer keys 0 to n-1, which the tree nodes must supply.
    final HGridBean table = new HGridBean();
    table.setID(id);
    table.setSummary(id);
    // Expand and collapse post the form back, and the proxy BoundValue is evaluated at render
    // time, so it reads that request's event and state parameters.
    table.setFormSubmitted(true);
    table.setProxied(true);

    table.setAttributeValue(PROXY_ATTR, new BoundValue()
    {
      public Object getValue(RenderingContext rc)
      {
        OAPageContext pageContext = OARenderingContext.getOAPageContext(rc);
        return _getHGridProxy(pageContext);
      }
    });

    final ColumnBean col1 = new ColumnBean();
    final SortableHeaderBean col2 = new SortableHeaderBean();
    col2.setTextBinding(_TEXT);
    col1.setColumnHeader(col2);
    col1.setColumnHeaderData(new DictionaryData(_TEXT, title));

    table.setNodeStamp(col1);

    final ArrayDataSet aCols = new ArrayDataSet(titles, _TEXT);
    final DataTextNode col3 = new DataTextNode(new DataBoundValue(_TEXT));
    table.setColumnHeaderData(aCols);
    table.setColumnHeaderStamp(col3);
    table.setTableFormat(_ROW_BAND_FORMAT);

    table.setTreeData(rootNodeData);

    for (int i = 0, n = titles.length; i < n; i++)
    {
      final LinkBean bean = new LinkBean();
      bean.setTextBinding(IntegerUtils.getInteger(i));
      table.addIndexedChild(bean);
    }
    return table;
  }

  // decode focus keys such as "0" or "1_2" into an array of integers
  private static int[] _decodeFocus(String initFocusKey)
  {
    // Turns "1_2" into [1, 2]. A null key or the literal string "null" gives null, and a
    // non-numeric token throws NumberFormatException.
    if(initFocusKey == null || initFocusKey.equals("null")) {
      return null;
    }

    ArrayList sList = new ArrayList(10);
    StringTokenizer st = new StringTokenizer(initFocusKey, "_");

    while (st.hasMoreTokens())
    {
      String t = st.nextToken();
      sList.add(new Integer(t));
    }

    int capacity = sList.size();
    if (capacity == 0)
    {
      return null;
    }
    else
    {
      int[] result = new int[capacity];
      for (int i = 0; i < capacity; i++)
      {
        result[i] = ((Integer)sList.get(i)).intValue();
      }

      return result;
    }
  }

  private static HGridDataProxy _getHGridProxy(OAPageContext pageContext)
  {
    ClientStateHGridDataProxy result;
    // The event picks the proxy: expand with a node, focus with a root, expandAll or collapseAll
    // with a flag. An initFocus path is used only when none of these events applies, and otherwise
    // a default proxy is used.
    String event      = pageContext.getParameter("event");
    pageContext.getParameter("source");
    String state      = pageContext.getParameter("state");
    String rootKey    = pageContext.getParameter("root");
    String nodeKey    = pageContext.getParameter("node");
    String initFocusKey = pageContext.getParameter("initFocus");

    int[] focus = _decodeFocus(initFocusKey);

    if ("expand".equals(event))
    {
      result = new ClientStateHGridDataProxy(state, rootKey, nodeKey);
    }
    else if ("focus".equals(event))
    {
      result = new ClientStateHGridDataProxy(state, rootKey);
    }
    else if ("expandAll".equals(event))
    {
      result = new ClientStateHGridDataProxy(state, rootKey, true);
    }
    else if ("collapseAll".equals(event))
    {
      result = new ClientStateHGridDataProxy(state, rootKey, false);
    }
    else if (focus != null)
    {
      result = new ClientStateHGridDataProxy(focus);
    }
    else
    {
      result = new ClientStateHGridDataProxy();
    }

    return (HGridDataProxy) result;
  }

  /**
   * Utility method to create a table and load database up in it
   */
  protected static TableBean createTable(ListDataObjectList table,
                                          String titles[],
                                          String ID)
  {
    // Column headers come from titles, and one LinkBean per title is bound to the integer keys 0
    // to n-1. titles must not be null because the child loop reads its length. An empty table
    // shows "No data found".
    final TableBean tableBean = new TableBean();
    tableBean.setAlternateText("No data found");
    tableBean.setID(ID);
    tableBean.setSummary(ID);

    if (titles != null)
    {
      final ArrayDataSet aCols = new ArrayDataSet(titles, _TEXT);
      final DataTextNode n = new DataTextNode(new DataBoundValue(_TEXT));
      tableBean.setColumnHeaderData(aCols);
      tableBean.setColumnHeaderStamp(n);
      tableBean.setTableFormat(_ROW_BAND_FORMAT);
    }
    tableBean.setTableData(table);

    for (int i = 0, n = titles.length; i < n; i++)
    {
      final LinkBean bean = new LinkBean();
      bean.setTextBinding(IntegerUtils.getInteger(i));
      tableBean.addIndexedChild(bean);
    }
    return tableBean;
  }

  /**
   * Returns null for null data. Columns are plain styled text, and the detail row shows
   * "TableDetail" as formatted HTML. UI_NODE_NAME is set to ID, which is the source value
   * _handleDetailDisclosureEvent matches.
   */
  private static TableBean _createDetailTable(ListDataObjectList table,
                                             String titles[],
                                             String ID)
  {
    if (table == null)
      return null;

    final TableBean tableBean = new TableBean();
    tableBean.setID(ID);
    tableBean.setSummary(ID);
    tableBean.setAttributeValue(UI_NODE_NAME, ID);
    tableBean.setAllDetailsEnabled(true);
    tableBean.setFormSubmitted(true); //Post to Listen to Detail Disclosure
    if (titles != null)
    {
      final ArrayDataSet aCols = new ArrayDataSet(titles, _TEXT);
      final DataTextNode n = new DataTextNode(new DataBoundValue(_TEXT));
      tableBean.setColumnHeaderData(aCols);
      tableBean.setColumnHeaderStamp(n);
      tableBean.setTableFormat(_ROW_BAND_FORMAT);
    }
    tableBean.setTableData(table);

    int i;
    int n = titles.length;
    StyledTextBean bean;
    for (i = 0; i < n; i++)
    {
      bean = new StyledTextBean();
      bean.setTextBinding(IntegerUtils.getInteger(i));
      tableBean.addIndexedChild(bean);
    }

    FormattedTextBean ftb = new FormattedTextBean();
    ftb.setTextBinding("TableDetail");
    tableBean.setDetail(ftb);

    // set Detail Disclosure
    n = (table == null) ? 0 : table.getLength();
    final Boolean[] discloses = new Boolean[n];
    for (i = 0; i < n; i++)
      discloses[i] = Boolean.TRUE;

    tableBean.setDetailDisclosure(new ArrayDataSet(discloses, "disclosed"));
    return tableBean;
  }

  private static void _handleDetailDisclosureEvent(OAPageContext pageContext,
                                                  OAWebBean webBean)
  {
    // hide closes every row. show with an index opens only that row, so n=3 and value "1" give [F,
    // T, F]. Any other case, including "show all", opens every row. The table is taken as child 0
    // of FlexfieldRN.
    final String event = pageContext.getParameter("event");
    final String source = pageContext.getParameter("source");
    final String param = pageContext.getParameter("value");

    if ("FlexfieldTableDetailDisclosure".equals(source))
    {
      final TableBean flex =
        (TableBean) webBean.findIndexedChildRecursive("FlexfieldRN").
        getIndexedChild(0);
      final DataObjectList table = flex.getTableData();

      int n = (table == null) ? 0 : table.getLength();
      final Boolean[] discloses = new Boolean[n];
      if ("hide".equals(event))
      {
        for (int i = 0; i < n; i++)
          discloses[i] = Boolean.FALSE;
      }
      else if ("show".equals(event) && !"all".equals(param))
      {
        for (int i = 0; i < n; i++)
          discloses[i] = Boolean.FALSE;
        discloses[Integer.parseInt(param)] = Boolean.TRUE;
      }
      else
      {
        for (int i = 0; i < n; i++)
          discloses[i] = Boolean.TRUE;
      }
      flex.setDetailDisclosure(new ArrayDataSet(discloses, "disclosed"));
    }
  }

  private static final String _getBreadCrumbLabel(OAPageContext pageContext, int uid)
  {
    // Session key "breadcrumb<uid>_label", so uid 2 reads "breadcrumb2_label". It returns null
    // when no breadcrumb has that index.
    final String key =
      (new StringBuffer(16)).append("breadcrumb").append(uid).
      append("_label").toString();
    return (String)pageContext.getSessionValue(key);
  }

  private static final String _getBreadCrumbUrl(OAPageContext pageContext, int uid)
  {
    final String key =
      (new StringBuffer(16)).append("breadcrumb").
      append(uid).append("_url").toString();
    return (String)pageContext.getSessionValue(key);
  }

  private static final HttpServletRequest _getRequest(OAPageContext pageContext)
  {
    // The servlet request behind the current rendering context. It supplies the URL parts, the DBC
    // info, the connection properties and the User-Agent header.
    return
      (HttpServletRequest)pageContext.getRenderingContext().getServletRequest();
  }
}
