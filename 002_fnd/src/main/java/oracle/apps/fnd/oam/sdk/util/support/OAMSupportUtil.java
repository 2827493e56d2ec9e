/*
 * Manages a session's support cart and the per-session temporary directory. While a page renders,
 * savePage collects each data method's result into one holder kept in the session together with
 * the page name and request. When the page's add-to-cart event arrives, addToSupportCart2 takes
 * that holder and fills in the target, titles, template contents, a distinct support page name and
 * the kept HTML file. It then adds the holder to the cart and shows the confirmation page, after
 * storing the way back for redirectToReferrer. The cart, saved page, directory name and registered
 * templates all live as session objects under the keys below.
 */
package oracle.apps.fnd.oam.sdk.util.support;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Support cart helpers: the session's cart (a PageDataProvider), the per-session temporary
 * directory, the page data saved while a page renders, and the events that add pages and files
 * to the cart.
 */
public class OAMSupportUtil
{
  private static final String clNm = "oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil";

  /**
   * Session key of the redirect page the support confirmation page returns to.
   */
  public static final String SUPPORT_CART_PAGE = clNm + ".SupportCartPage";

  public static final String SUPPORT_CART_PAGE_NAME = "oam/support/oamSupportCart";
  public static final String SUPPORT_CONFIRM_PAGE_NAME = "oam/support/supportConfirmPage";
  public static final String FILE_READER_PAGE_NAME = "oam/support/fileReader";

  public static final String OAM_SQL_FILE_DEPUTY = clNm + ".sqlfiledeputy";

  private static final String PDP_KEY = clNm + ".PageDataProvider";
  private static final String TMP_DIR_KEY = clNm + "tmp_dir_key";
  private static final String SAVED_PAGE_KEY = clNm + ".SavedPage";
  /**
   * The page name is appended to this prefix, giving one registered holder per generated result
   * page; newPageHolder looks it up.
   */
  private static final String SUPPORT_PAGE_KEY = clNm + ".SupportPage:";

  // row keys of the support cart table
  private static final String SUPPORT_PAGE_NAME = "page";
  private static final String SUPPORT_APPS_NAME = "apps";
  private static final String SUPPORT_PAGE_DESC_NAME = "desc";
  private static final String SUPPORT_VIEW_PAGE_NAME = "view";
  private static final String ROW_KEY = "rowKey";
  private static final String DOWNLOAD_FILE_LINK = "downloadFileLink";

  private static final String DEFAULT_ENCODING = "UTF-8";

  /**
   * One generator serves the directory names of all sessions; getSessionTmpDirName synchronizes on
   * it while drawing a value.
   */
  private static final SecureRandom sRandom = new SecureRandom();

  public OAMSupportUtil()
  {
  }

  /**
   * The page data saved by savePage during the latest render of a page.
   */
  static class SavedPage implements Serializable
  {
    String pageName;
    /**
     * Identity hash of the servlet request that rendered the page; a different value marks a new
     * render.
     */
    int requestId;
    /**
     * Receives one data object per master node from that render.
     */
    PageDataProviderHolder holder;
  }

  //
  // cart entries
  //

  public static void addInfoFileToSupportFile(BajaContext aContext, Page page, CartFile xmlFile)
  {
    addInfoFileToSupportFile(aContext, page, xmlFile, false);
  }

  /**
   * Adds a file described by the cart file to the session's cart and returns its cart key. With
   * replace set, an entry of the same page name and target is dropped first.
   */
  public static String addInfoFileToSupportFile(BajaContext bajaContext, Page page, CartFile cartFile, boolean replace)
  {
    String pageName = cartFile.getPageName();
    String appsName = cartFile.getAppsName();
    // Without an apps name on the cart file, the page's target is used, else the current apps
    // name.
    if (appsName == null)
      appsName = getTarget(bajaContext, page);

    PageDataProviderAdapter holder = new PageDataProviderAdapter(pageName, appsName);
    holder.setPageDesc(cartFile.getPageDecs());
    holder.setPageType(cartFile.getPageType());
    holder.setOutputFilePath(cartFile.getDataFilePath());
    holder.setOutputFileType(cartFile.getOutputFileType());
    // an XML file is rendered through its style sheet
    holder.setSupportPageTemplateName(cartFile.getXSLFilePath());
    holder.setEncoding(cartFile.getEncoding());
    holder.setPageCategory(cartFile.getPageCategory());

    PageDataProvider pdp = getDataProvider(bajaContext);
    // Without both names no older entry can be matched, so nothing is removed and the file is
    // simply added.
    if (replace && pageName != null && appsName != null)
      pdp.removePage(pageName, appsName);
    pdp.addPageDataProvider(pageName, holder);

    Logger.println("support cart: added file " + cartFile.getDataFilePath() + " as " + holder.getKey(), 0);
    return holder.getKey();
  }

  /**
   * The "add to support cart" event of a page: the data saved while the page rendered goes into
   * the cart, then the confirmation page follows.
   */
  public static EventResult addToSupportCart(BajaContext bajaContext, Page page, PageEvent pageEvent)
  {
    return addToSupportCart2(bajaContext, page, pageEvent, null, null);
  }

  /**
   * Adds a prepared page data holder to the cart under the given page name and target.
   */
  public static void addToSupportCart(BajaContext bc, Page currentPage, String fileName, String targetName, PageDataProviderHolder dataProv)
  {
    // The apps name is chosen in this order: the given target, then the holder's own, then the
    // page's target or the current apps name.
    if (targetName != null)
      dataProv.setAppsName(targetName);
    else if (dataProv.getAppsName() == null)
      dataProv.setAppsName(getTarget(bc, currentPage));

    getDataProvider(bc).addPageDataProvider(fileName, dataProv);
  }

  /**
   * As addToSupportCart, with a title put before the page name and a second description put
   * before the page description.
   */
  public static EventResult addToSupportCart2(BajaContext aContext, Page aPage, PageEvent aEvent, String lPageTitle, String lPageTitle2)
  {
    try
    {
      String pageName = aPage.getName();
      String target = getTarget(aContext, aPage);

      PageDataProviderHolder holder = null;
      SavedPage saved = (SavedPage) OAMHandler.getSessionObject(aContext, SAVED_PAGE_KEY);
      // Only data saved for this same page is reused. The saved holder is cloned before the
      // setters below run, so they act on the clone rather than on the holder kept in the session.
      if (saved != null && pageName.equals(saved.pageName))
        holder = (PageDataProviderHolder) saved.holder.clone();
      else
        holder = newPageHolder(aContext, pageName, target);

      if (holder.getAppsName() == null)
        holder.setAppsName(target);
      if (lPageTitle != null)
        holder.setPageName2(lPageTitle);
      if (lPageTitle2 != null)
        holder.setPageDesc2(lPageTitle2);

      // A holder that already has template contents, such as one registered for a generated page,
      // keeps them; otherwise the template file is read now.
      if (holder.getSupportFileContents() == null)
        setSupportPageContents(aContext, aPage, holder);
      // This runs after the contents step because both read the template name, and the contents
      // step may set a default one.
      setSupportPageName(aContext, aPage, holder);

      // the HTML the servlet kept of the last render of this page
      String htmlFile = getRenderedPageFile(aContext);
      if (htmlFile != null)
        holder.setHTMLFileName(htmlFile);

      // Passing target here overrides the apps name set above whenever getTarget found one.
      addToSupportCart(aContext, aPage, pageName, target, holder);

      return getConfirmationPage(aContext, aPage);
    }
    catch (Exception e)
    {
      // Any failure, including a page with no name, ends on the error page with the exception's
      // message instead of propagating.
      Logger.println(e, 1);
      return OAMHandler.createErrorPage(aContext, e.getMessage());
    }
  }

  /**
   * Remembers the current page for the way back and shows the support confirmation page.
   */
  public static EventResult getConfirmationPage(BajaContext aBajaContext, Page page)
  {
    // The redirect page carries the current page's properties, so redirectToReferrer can bring the
    // user back to the same view.
    OAMHandler.setSessionObject(aBajaContext, SUPPORT_CART_PAGE,
                                PageUtil.generateRedirectPage(aBajaContext, page.getName(), page.getProperties()));

    Page confirmPage = new Page(SUPPORT_CONFIRM_PAGE_NAME);
    String target = getTarget(aBajaContext, page);
    if (target != null)
      confirmPage.setProperty("target", target);
    return new EventResult(confirmPage);
  }

  /**
   * The session's support cart; an empty one is created on first use.
   */
  public static PageDataProvider getDataProvider(BajaContext bajaContext)
  {
    PageDataProvider pdp = (PageDataProvider) OAMHandler.getSessionObject(bajaContext, PDP_KEY);
    if (pdp == null)
    {
      pdp = new PageDataProvider();
      // Stored at once, so later calls in the same session get this same cart.
      OAMHandler.setSessionObject(bajaContext, PDP_KEY, pdp);
    }
    return pdp;
  }

  /**
   * The character encoding of the response being built, UTF-8 when none is set.
   */
  public static String getEncoding(BajaContext context, Page page)
  {
    String encoding = null;
    if (context.getServletResponse() != null)
      encoding = context.getServletResponse().getCharacterEncoding();
    // Each source is tried only when the one before gave nothing usable, and UTF-8 is the last
    // resort.
    if (JavaUtil.isNullOrEmpty(encoding) && context.getServletRequest() != null)
      encoding = context.getServletRequest().getCharacterEncoding();
    if (JavaUtil.isNullOrEmpty(encoding))
      encoding = DEFAULT_ENCODING;
    return encoding;
  }

  /**
   * Rows of the support cart table for the given holders; row numbers start after ptrStart.
   */
  public static DataObject[] getMappedList(ArrayList arrayList, RenderingContext rc, int ptrStart)
  {
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    String target = OAMHandler.getCurrentAppsName(rc);
    int size = arrayList.size();
    DataObject[] rows = new DataObject[size];

    for (int i = 0; i < size; i++)
    {
      PageDataProviderHolder pdh = (PageDataProviderHolder) arrayList.get(i);
      ArrayMap map = new ArrayMap(8);
      map.put(SUPPORT_PAGE_NAME, pdh.getPageName());
      map.put(SUPPORT_APPS_NAME, pdh.getAppsName());
      map.put(SUPPORT_PAGE_DESC_NAME, pdh.getPageDesc());
      map.put(ROW_KEY, pdh.getKey());
      // Row numbers are 1-based and shifted by ptrStart; with ptrStart 10 the first row is
      // numbered "11".
      map.put("row_number", String.valueOf(i + 1 + ptrStart));

      Hashtable parameters = new Hashtable();
      // The current time in the uid makes each generated URL differ from earlier ones.
      parameters.put("uid", String.valueOf(new Date().getTime()));
      parameters.put("key", pdh.getKey());
      if (target != null)
        parameters.put("target", target);
      String url = PageUtil.generatePageURL(true, bc, FILE_READER_PAGE_NAME, parameters, "readFile", null);
      // The view link opens the file reader in a new window through launchInNewWindow, a script
      // function the rendering page has to define.
      map.put(SUPPORT_VIEW_PAGE_NAME, "javascript:launchInNewWindow('" + url + "')");
      // The download link is empty when the holder has no output file, so only file entries get
      // one.
      map.put(DOWNLOAD_FILE_LINK, (pdh.getOutputFilePath() != null) ? url : "");

      rows[i] = new DictionaryData(map);
    }
    return rows;
  }

  //
  // temporary directory
  //

  /**
   * The per-session temporary directory below the UIX root: "oam/tmp/" + name + "/".
   */
  public static String getRelativeTmpPath(BajaContext data, Page page)
  {
    // This returns the same name as getTmpUIXDir but neither creates the directory nor registers
    // the session's SQLDeputy; call getTmpDir first when the directory must exist.
    return "oam/tmp/" + getSessionTmpDirName(data) + "/";
  }

  /**
   * The per-session temporary directory; it is created when missing and emptied when the
   * session ends.
   */
  public static File getTmpDir(BajaContext context, Page page)
  {
    return getTmpUIXDir(context, page);
  }

  public static String getTmpDirName(BajaContext data, Page page)
  {
    return getSessionTmpDirName(data);
  }

  /**
   * The per-session directory oam/tmp/name under the UIX root, where generated pages can be
   * served from. The session's SQLDeputy deletes it when the session ends.
   */
  public static File getTmpUIXDir(BajaContext data, Page page)
  {
    String name = getSessionTmpDirName(data);
    String sep = File.separator;
    // The root path is joined without a separator, so it has to end with one for the directory to
    // land beneath it.
    String parent = BajaUtil.getOA_HTMLpath(data, page) + "oam" + sep + "tmp";
    File dir = new File(parent, name);
    if (!dir.exists())
    {
      dir.mkdirs();
      Logger.println("Created temporary directory " + dir, 0);
    }

    HttpSession session = OAMHandler.getSession(data, true);
    // Registered once per session; later calls find the attribute and keep the first SQLDeputy,
    // which was given this directory's name and its parent path.
    if (session != null && session.getAttribute(OAM_SQL_FILE_DEPUTY) == null)
    {
      SQLDeputy deputy = new SQLDeputy(name);
      deputy.setTmpPath(parent);
      session.setAttribute(OAM_SQL_FILE_DEPUTY, deputy);
    }
    return dir;
  }

  private static String getSessionTmpDirName(BajaContext context)
  {
    String name = (String) OAMHandler.getSessionObject(context, TMP_DIR_KEY);
    // The first call in a session makes the name and stores it, so every later call in that
    // session gets the same directory.
    if (name == null)
    {
      synchronized (sRandom)
      {
        // The name is the hex of the current millis followed by the hex of a random long with its
        // sign bit cleared; millis 255 and random 16 would give "oamff10".
        name = "oam" + Long.toHexString(System.currentTimeMillis())
               + Long.toHexString(sRandom.nextLong() & Long.MAX_VALUE);
      }
      OAMHandler.setSessionObject(context, TMP_DIR_KEY, name);
    }
    return name;
  }

  //
  // page data
  //

  /**
   * Makes the given support cart the session's cart and shows it.
   */
  public static EventResult init_pdp_from_file(BajaContext ctx, Page sourcePage, PageEvent pe, PageDataProvider pdp)
  {
    // This replaces whatever cart the session had, so getDataProvider returns this one from now
    // on.
    OAMHandler.setSessionObject(ctx, PDP_KEY, pdp);
    PredefinedCartHandler.setCartListFromSession(ctx, pdp);

    Page cartPage = new Page(SUPPORT_CART_PAGE_NAME);
    String target = getTarget(ctx, sourcePage);
    if (target != null)
      cartPage.setProperty("target", target);
    return new EventResult(RedirectUtils.getRedirectPage(ctx, cartPage));
  }

  /**
   * Sends a page of the support category back where the user came from: the referring page of
   * this server, else the page kept for the support confirmation, else the support cart.
   */
  public static EventResult redirectToReferrer(BajaContext bajaContext, Page page, PageEvent event)
  {
    HttpServletRequest request = bajaContext.getServletRequest();
    String referrer = (request != null) ? request.getHeader("Referer") : null;
    if (referrer != null && request != null)
    {
      String server = request.getScheme() + "://" + request.getServerName();
      // Only a referrer on this request's scheme and server name is followed: the name must be
      // followed by the end of the text, "/", or ":" with this port and "/". On port 8000, the
      // server followed by ":8000/x" is accepted, while a longer host name that merely begins with
      // the server name is not.
      if (referrer.equals(server) || referrer.startsWith(server + "/") || referrer.startsWith(server + ":" + request.getServerPort() + "/"))
        return new EventResult(RedirectUtils.getRedirectPage(referrer));
    }

    // Otherwise the page stored by getConfirmationPage is used, and without one, the cart page for
    // the current target.
    Page back = (Page) OAMHandler.getSessionObject(bajaContext, SUPPORT_CART_PAGE);
    if (back == null)
    {
      Page cartPage = new Page(SUPPORT_CART_PAGE_NAME);
      String target = getTarget(bajaContext, page);
      if (target != null)
        cartPage.setProperty("target", target);
      back = RedirectUtils.getRedirectPage(bajaContext, cartPage);
    }
    return new EventResult(back);
  }

  /**
   * Keeps the value a data method of the page returned, so an "add to support cart" event on
   * the page can put the rendered data into the cart.
   */
  public static void savePage(RenderingContext context, String masterNode, DataObject result)
  {
    if (result == null || masterNode == null)
      return;
    try
    {
      BajaContext bc = BajaRenderingContext.getBajaContext(context);
      Page page = BajaRenderingContext.getPage(context);
      // Outside a servlet render there is nothing to key the data by, so the result is dropped.
      if (bc == null || page == null)
        return;

      String pageName = page.getName();
      // The identity hash tells one request object from the next, so data from an older render of
      // the same page is not mixed in, while calls within one request share the holder.
      int requestId = System.identityHashCode(bc.getServletRequest());

      SavedPage saved = (SavedPage) OAMHandler.getSessionObject(bc, SAVED_PAGE_KEY);
      // a new render of a page starts a new holder
      if (saved == null || !pageName.equals(saved.pageName) || saved.requestId != requestId)
      {
        saved = new SavedPage();
        saved.pageName = pageName;
        saved.requestId = requestId;
        saved.holder = newPageHolder(bc, pageName, getTarget(bc, page));
      }

      saved.holder.addDataObject(masterNode, toHashtable(context, result));
      // Stored back on every call, so a newly made SavedPage replaces the previous one in the
      // session.
      OAMHandler.setSessionObject(bc, SAVED_PAGE_KEY, saved);
    }
    catch (Exception e)
    {
      // A failure here is only logged, so the page still renders.
      Logger.println(e, 0);
    }
  }

  /**
   * Reads the support template of the holder (a UIX page name relative to the UIX root) and
   * keeps its path and contents in the holder.
   */
  public static void setSupportPageContents(BajaContext bc, Page currentPage, PageDataProviderHolder dataProv)
  {
    String template = dataProv.getSupportPageTemplateName();
    if (template == null)
    {
      // Without a template name, the one listed for the page name is taken and kept on the holder.
      template = SupportPagesInfo.getTemplatePageName(dataProv.getPageName());
      dataProv.setSupportPageTemplateName(template);
    }
    try
    {
      // For example, template "oam/support/x" becomes the root path plus "oam\support\x.uix" on
      // Windows; a name that already ends in ".uix" gets no second suffix.
      String path = BajaUtil.getOA_HTMLpath(bc, currentPage)
                    + template.replace('/', File.separatorChar);
      if (!path.endsWith(".uix"))
        path = path + ".uix";
      File f = new File(path);
      // The path is recorded even when no file exists there.
      dataProv.setRealPathForSupportUIXFile(f.getAbsolutePath());
      if (f.isFile())
        dataProv.setSupportFileContents(readFile(f, DEFAULT_ENCODING));
      else
        Logger.println("Support template not found: " + path, 1);
    }
    catch (Exception e)
    {
      // Errors, including a null template name reaching replace, are logged and leave the holder
      // without contents.
      Logger.println(e, 1);
    }
  }

  /**
   * Registers the support template made for a generated result page, so the page's data goes
   * into the cart with that template.
   */
  public static void setSupportPageContents(BajaContext bjCtxt, Page pg, String appsName, String resultPageName, String supportPageName)
  {
    PageDataProviderAdapter holder = new PageDataProviderAdapter(resultPageName, appsName);
    if (supportPageName != null)
      holder.setSupportPageTemplateName(supportPageName);
    setSupportPageContents(bjCtxt, pg, holder);
    // newPageHolder finds the holder under this key and clones it each time that page is added.
    OAMHandler.setSessionObject(bjCtxt, SUPPORT_PAGE_KEY + resultPageName, holder);
  }

  /**
   * Gives the holder a support page name of its own within the cart.
   */
  public static void setSupportPageName(BajaContext bc, Page currentPage, PageDataProviderHolder dataProv)
  {
    String base = dataProv.getSupportPageTemplateName();
    // Template "oam/support/foo.uix" gives the base "oam_support_foo", followed by "_" and the
    // current millis in hex, such as "_3e8" at millis 1000; without a template, the page name plus
    // "_support" is the base.
    if (base == null)
      base = dataProv.getPageName() + "_support";
    if (base.endsWith(".uix"))
      base = base.substring(0, base.length() - 4);
    base = base.replace('/', '_').replace('\\', '_');
    dataProv.setSupportPageName(base + "_" + Long.toHexString(System.currentTimeMillis()));
  }

  /**
   * Collects the applications signature into the cart.
   */
  public static void testAddInfoFileToSupportFile(BajaContext bc, Page page) throws Exception
  {
    new AppsSignature().collectAppsSignature(bc, page);
  }

  /**
   * Drops the predefined entries from the cart.
   */
  public static void testClearInfoFileToSupportFile(BajaContext bc, Page page)
  {
    getDataProvider(bc).removePredefinedDataProvider();
  }

  //
  // helpers
  //

  private static String getTarget(BajaContext bc, Page page)
  {
    String target = null;
    // The page's decoded target property comes before the session's current apps name.
    if (page != null)
      target = PageUtil.getDecodedPageProperty(bc, page, "target");
    if (target == null)
      target = OAMHandler.getCurrentAppsName(bc);
    return target;
  }

  /**
   * A holder for a page: the one registered by setSupportPageContents for a generated page, else
   * a new one with the page's support template.
   */
  private static PageDataProviderHolder newPageHolder(BajaContext bc, String pageName, String target)
  {
    PageDataProviderHolder registered =
      (PageDataProviderHolder) OAMHandler.getSessionObject(bc, SUPPORT_PAGE_KEY + pageName);
    if (registered != null)
      return (PageDataProviderHolder) registered.clone();

    PageDataProviderAdapter holder = new PageDataProviderAdapter(pageName, target);
    // a generated page takes the template of its marker, which is also a key of the template table
    String marker = SupportPagesInfo.getTemplatePageNameForDynamicPage(pageName);
    // When the returned marker is just the page name plus "_support.uix", the page name itself
    // becomes the key; for page "p", the marker "p_support.uix" becomes "p".
    if (marker.equals(pageName + "_support.uix"))
      marker = pageName;
    holder.setSupportPageTemplateName(SupportPagesInfo.getTemplatePageName(marker));
    return holder;
  }

  private static Hashtable toHashtable(RenderingContext context, DataObject result)
  {
    Hashtable table = new Hashtable();
    if (result instanceof DictionaryData)
    {
      DictionaryData dd = (DictionaryData) result;
      Enumeration keys = dd.keys(context);
      while (keys != null && keys.hasMoreElements())
      {
        Object key = keys.nextElement();
        Object value = dd.selectValue(context, key);
        // Hashtable accepts no nulls, so entries with a null key or value are left out.
        if (key != null && value != null)
          table.put(key, value);
      }
    }
    else
    {
      // Any other data object is kept whole, with the DataObject class name as its key.
      table.put(DataObject.class.getName(), result);
    }
    return table;
  }

  /**
   * The file the servlet kept of the latest render of the requested page, or null.
   */
  private static String getRenderedPageFile(BajaContext bc)
  {
    HttpServletRequest request = bc.getServletRequest();
    HttpSession session = OAMHandler.getSession(bc, false);
    // The session is looked up without being created; with no request, no session or no translated
    // path there is no kept file.
    if (request == null || session == null || request.getPathTranslated() == null)
      return null;
    // The session attribute named by the translated path holds the file name.
    return (String) session.getAttribute(request.getPathTranslated());
  }

  private static String readFile(File f, String encoding) throws IOException
  {
    StringBuffer sb = new StringBuffer();
    BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(f), encoding));
    try
    {
      char[] buf = new char[4096];
      int n;
      // read returns -1 at the end of the stream, which ends the loop.
      while ((n = reader.read(buf)) > 0)
        sb.append(buf, 0, n);
    }
    finally
    {
      // Closing in finally releases the file even when reading fails.
      reader.close();
    }
    return sb.toString();
  }
}
