/*
 * Drives a page that exports personalization translations as XLIFF files for installed languages
 * the user picks. processRequest splits the region parameter into page and region labels, fills
 * the read-only fields, rebuilds the ExtractLangAvailable view object from the installed
 * languages, and checks that the FND_XLIFF_EXPORT_ROOT_PATH profile names an existing, writable
 * directory, disabling Apply when it does not. processFormRequest, when Apply is pressed, joins
 * the shuttle's chosen language codes and builds an argument array for XLIFFExtractor. It then
 * runs the extractor on a JDBC connection from a WebAppsContext, releases that context before
 * reporting any failure, and on success queues a confirmation and forwards to the manage levels
 * page.
 */
package oracle.apps.fnd.framework.personalization.webui;

import java.io.File;
import java.sql.Connection;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.P13NWebUIHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.jrad.tools.trans.extractor.XLIFFExtractor;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

/**
 * Used for extracting translations for a selected set of languages.
 *
 */

public class ExtractTransPGCO extends PageLayoutCO
{
  public static final String RCS_ID="$Header: ExtractTransPGCO.java 120.4 2011/03/02 08:52:50 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Target of both Cancel and the forward after a successful extract; Cancel appends retainAM and
   * breadcrumb parameters to it.
   */
  private static final String MANAGE_LEVEL_PAGE_URL=
    "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/ManageLevelsPG";
  /**
   * Used only to decide whether a separator must be inserted before the "jrad" segment of the
   * metadata directory.
   */
  private static final String mPathDelimiter = System.getProperty("file.separator");


  public ExtractTransPGCO()
  {
  }

  /**
   * Procedure to handle incoming request for the page.
   * @param pageContext The reference to the page context object
   * @param webBean The reference to the web bean
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // We're going to use the language section in the export translations picklist
    String[][] languages = P13NWebUIHelper.getAvailableLanguages(pageContext);

    String level      = pageContext.getParameter("Level");
    String reg        = pageContext.getParameter("RegDef");
    String levelValue = pageContext.getParameter("LevelVal");
    int colonPos = -1;
    String pageName = "";
    String regionName = reg;
    // Splits on the first ": ", so "Orders: OrderHeaderRN" gives prompt "Orders" and value
    // "OrderHeaderRN"; without that separator the prompt becomes "Region" and the whole string is
    // shown.
    colonPos = reg.indexOf(": ");
    if (colonPos != -1)
    {
      pageName   = reg.substring(0, colonPos);
      regionName = reg.substring(colonPos + 2);
    }
    else
    {
      pageName = "Region";
    }

    OAButtonBean cancel = (OAButtonBean) webBean.findChildRecursive("CancelButton");
    if (cancel != null)
    {
      cancel.setDestination(
        MANAGE_LEVEL_PAGE_URL + 
        "&retainAM=Y&addBreadCrumb=S");
    }

    OAMessageStyledTextBean pageText = (OAMessageStyledTextBean)
      webBean.findChildRecursive("Page");

    pageText.setPrompt(pageName);
    pageText.setValue(pageContext, regionName);

    OAMessageStyledTextBean perzLevel = (OAMessageStyledTextBean)
      webBean.findChildRecursive("PerzLevel");
    perzLevel.setValue(pageContext, level);

    OAMessageStyledTextBean perzLevelValue = (OAMessageStyledTextBean)
      webBean.findChildRecursive("PerzValue");
    perzLevelValue.setValue(pageContext, levelValue);
    // Compares case-insensitively, so "site" or "Site" also hides the level value field.
    if ("SITE".equals(levelValue.toUpperCase()))
    {
      perzLevelValue.setRendered(false);
    }

    OASubmitButtonBean apply = (OASubmitButtonBean)
      webBean.findChildRecursive("ApplyButton");
    OAMessageStyledTextBean exportRootPathTextField = (OAMessageStyledTextBean)
      webBean.findChildRecursive("ExportRootPath");

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject vo = (OAViewObject) am.findViewObject("ExtractLangAvailable");
    // Removes rows left from an earlier request so the language list is not duplicated when the
    // page is rendered again.
    vo.reset();
    while (vo.hasNext())
    {
      vo.next().remove();
    }
    // A maximum fetch size of zero keeps the view object from querying the database, so it holds
    // only the rows inserted below.
    vo.setMaxFetchSize(0);

    int rowsInserted = 0;
    // Add installed language only
    for (int i = 0; i < languages.length; i++)
    {
      // Each languages entry holds the code at index 0, the display name at 1 and a status at 2;
      // only entries whose status is "I" are listed.
      if ("I".equals(languages[i][2]))
      {
        // Rows go in at a rising index, so the shuttle keeps the order returned by
        // getAvailableLanguages.
        OARow row = (OARow) vo.createRow();
        row.setAttribute("LangValue", languages[i][0]);
        row.setAttribute("LangDisplay", languages[i][1]);
        ((OAViewObjectImpl)vo).getDefaultRowSet().insertRowAt(rowsInserted++, row);
      }
    }
    // Marks the view object as executed so the framework does not run a query that would discard
    // the inserted rows.
    vo.setPreparedForExecution(true);

    String xlfExportRootPath =
      pageContext.getProfile("FND_XLIFF_EXPORT_ROOT_PATH");
    // A missing or blank profile disables Apply, hides the path field and raises an error instead
    // of an informational message.
    if (xlfExportRootPath == null || "".equals(xlfExportRootPath.trim()))
    {
      apply.setDisabled(true);
      exportRootPathTextField.setRendered(false);
      throw new OAException(
        pageContext.getMessage("FND", "PERZ_SET_XLF_EXPORT_ROOT_PATH", null));
    }
    File file = new File(xlfExportRootPath);
    if (!file.exists() || !file.isDirectory() || !file.canWrite())
    {
      apply.setDisabled(true);
      exportRootPathTextField.setRendered(false);
      MessageToken[] tokens = 
      { 
        new MessageToken("PATH", xlfExportRootPath),
        new MessageToken("PROFILE", "FND_XLIFF_EXPORT_ROOT_PATH")
      };
      // The checks run in this order, so only the first failing condition is reported; every
      // message gets the PATH and PROFILE tokens.
      if (!file.exists())
      {
        throw new OAException(
          pageContext.getMessage("FND", "PERZ_INVALID_XLF_ROOT_PATH", tokens), 
          OAException.INFORMATION);
      }
      if (!file.isDirectory())
      {
        throw new OAException(
          pageContext.getMessage("FND", "PERZ_XLF_ROOT_PATH_DIRECTORY", tokens), 
          OAException.INFORMATION);
      }
      if (!file.canWrite())
      {
        throw new OAException(
          pageContext.getMessage("FND", "PERZ_XLF_ROOT_PATH_NOT_WRITE", tokens), 
          OAException.INFORMATION);
      }
    }
    else
    {
      // The path is displayed only after it passes all three checks.
      exportRootPathTextField.setValue(pageContext, xlfExportRootPath);
    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext The reference to the page context object
   * @param webBean The reference to the web bean
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Passed as the first, positional extractor argument ahead of the option flags.
    String reg = pageContext.getParameter("LevelRef");
    String xlfExportRootPath = pageContext.getProfile("FND_XLIFF_EXPORT_ROOT_PATH");
    String rootPath = pageContext.getPath();
    StringBuffer mmdDir = null;
    // With separator "/", root "/u01/app" and root "/u01/app/" both give "/u01/app/jrad".
    if ((rootPath != null) && (!rootPath.endsWith(mPathDelimiter)))
    {
      mmdDir = new StringBuffer(rootPath + mPathDelimiter + "jrad");
    }
    else
    {
      mmdDir = new StringBuffer(rootPath + "jrad");
    }
    StringBuffer languages;
    if (pageContext.getParameter("ApplyButton") != null)
    {
      OADefaultShuttleBean shuttle = (OADefaultShuttleBean)
        webBean.findChildRecursive("LanguageShuttle");

      String[] langs = 
        shuttle.getTrailingListOptionValues(pageContext, shuttle);

      languages = new StringBuffer();
      // An empty selection stops here with PERZ_SELECT_LANG, before any connection is taken.
      if (langs != null && langs.length > 0)
      {
        languages.append(langs[0]);
      }
      else
      {
        throw new OAException(
          pageContext.getMessage("FND", "PERZ_SELECT_LANG", null));
      }
      // Joins the codes with commas, so a selection of US, F and D becomes "US,F,D".
      for (int i = 1; i < langs.length; i++)
      {
        languages.append(',');
        languages.append(langs[i]);
      }

      // The profile path serves as both the -root and the -xliff_dir value, so the files are
      // written to the directory checked in processRequest.
      String[] extractTransParams = 
      {
        reg,
        "-root", xlfExportRootPath,
        "-mmd_dir", mmdDir.toString(),
        "-source", "db",
        "-includeSubpackages",
        "-xliff_dir", xlfExportRootPath,
        "-languages", languages.toString(),
        "-DBDRV", "DBDRV"
      };
      Connection conn = null;
      WebAppsContext appsContext = null;
      // Holds the failure so the context can be released before the error reaches the user.
      Exception extractError = null;
      try
      {
        appsContext = P13NWebUIHelper.getWebAppsContext(pageContext);
        conn = appsContext.getJDBCConnection();
        XLIFFExtractor xfExtractor = new XLIFFExtractor(extractTransParams, conn);
        xfExtractor.extractTranslations();
      }

      catch (Exception e)
      {
        // Extraction failures are reported after the context is released
        extractError = e;
      }
      // appsContext stays null if getWebAppsContext itself failed, in which case there is nothing
      // to release.
      if (appsContext != null)
      {
        P13NWebUIHelper.releaseWebAppsContext(pageContext, appsContext);
      }
      if (extractError != null)
      {
        // The user sees only the exception's toString text, with no message lookup.
        throw new OAException(extractError.toString());
      }

      // Queued before the forward so the confirmation shows on the manage levels page.
      pageContext.putDialogMessage(
        new OAException("FND", "PERZ_EXTRACT_TRANS_OK", null,
                        OAException.CONFIRMATION, null));

      // Keeps the menu context, retains the application module and adds an "S" breadcrumb,
      // matching the Cancel destination's retainAM and addBreadCrumb settings.
      pageContext.forwardImmediately(
        MANAGE_LEVEL_PAGE_URL, 
        null,
        OAWebBeanConstants.KEEP_MENU_CONTEXT, 
        null, 
        null, 
        true, 
        "S");
    }
  }
}
