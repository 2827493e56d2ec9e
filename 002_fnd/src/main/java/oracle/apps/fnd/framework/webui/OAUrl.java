package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.HashMap;

import java.util.BitSet;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpUtils;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OAGanttBean;
import oracle.apps.fnd.sso.SSOManager;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.table.HGridBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.ViewObject;

/**
 * Holds one parsed template: mUrl is the text and mTokens the token bodies found in it, so a
 * single instance can be rendered many times with different data objects or rendering contexts.
 */
public class OAUrl implements OAWebBeanConstants
{
  public static final String RCS_ID = 
    "$Header: OAUrl.java 120.31.12020000.9 2020/03/09 08:00:50 relmgr ship $";

  /**
   * Registers the header string with VersionInfo when the class loads; the boolean result is kept
   * only so that the call runs during static initialization.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  private static final String BEG_DEL =         "{";
  private static final String END_DEL =         "}";
  /**
   * The lengths let the constructor skip the opening brace when slicing a token body and resume
   * scanning just past the closing brace.
   */
  private static final int BEG_LEN = BEG_DEL.length();
  private static final int END_LEN = END_DEL.length();
  private static final String LOV_SUBST = "#";
  private static final String SUBST =     "@";
  private static final String ENCRYPT =   "!";
  /**
   * A body that starts with "!!" is copied through without being evaluated. Encrypted values are
   * also prefixed with it before getURLString wraps them in braces again. Because "!!" also starts
   * with "!", every check that tests for encrypt-done has to come before the plain encrypt check.
   */
  private static final String ENCRYPT_DONE ="!!";
  private static final String NOOP =   "$";
  private static final String BEG_LOV_SUBST = BEG_DEL + LOV_SUBST;
  private static final String BEG_SUBST =     BEG_DEL + SUBST; // "{@"
  private static final String BEG_ENCRYPT =   BEG_DEL + ENCRYPT;
  private static final String BEG_NOOP    =   BEG_DEL + NOOP;


  private static boolean FIRST_TIME = true;

  // Framework specific URL parameters
  private static final String[] FWK_PARAMS = { "dbc", "sessionid", "_si",
                                               "transactionid", "_ti",
                                               "menu", "bcrumb", "retainAM",
                                               "addBreadCrumb", "longTip", "funcApplId",
                                               "responsibilityId", "securityGroupId",
                                               "oas", "oapc", "oaMenuLevel",
                                               "OAPB", "OALAF", "OARF", "tabId"
                                              };

  // Token bodies (without the delimiters) that the constructor does not collect
  private static String ABBR_FORM_NAME_TOKEN = "{@@FORM_NAME}".substring(1, "{@@FORM_NAME}".length() - 1);
  private static String ABBR_RETURN_TO_PORTAL_URL = "{@@RETURN_TO_PORTAL}".substring(1, "{@@RETURN_TO_PORTAL}".length() - 1);
  private static String ABBR_RETURN_TO_MENU_URL = "{@@RETURN_TO_MENU}".substring(1, "{@@RETURN_TO_MENU}".length() - 1);

  /**
   * These are the token bodies in order of appearance, duplicates included. For a form: URL they
   * are instead the colon-separated pieces. Index i here must pair with index i of the value
   * vector that createURL builds.
   */
  private Vector mTokens = new Vector();
  /**
   * The template text. It gains "addBreadCrumb" in the constructor and, in embedded mode,
   * createURL replaces it with a copy that has the embedder parameters removed.
   */
  private String mUrl;
  /**
   * Makes encodeValue use encodeJS instead of encode. It is set when "javascript:" occurs anywhere
   * in the URL (case-sensitive), and createURL also sets it when it builds an LOV return value.
   */
  private boolean isJavaScriptURL;
  /**
   * Set when "form:" occurs anywhere in the URL. The constructor then splits on ':' instead of
   * scanning for brace tokens.
   */
  private boolean isFormURL;

  public OAUrl(String url)
  {
    this(url, null);
  }

  /**
   * A null url leaves mTokens empty and mUrl null, so every later createURL call returns null.
   */
  public OAUrl(String url, String breadcrumb)
  {
    mUrl = url;
    boolean isValidUrl = url != null;

    // The check is case-sensitive: a URL written "JavaScript:" keeps this flag false and is
    // encoded with plain percent escapes.
    if (isValidUrl && url.indexOf("javascript:") != -1)
    {
      this.isJavaScriptURL = true;
    }
    else
    {
      this.isJavaScriptURL = false;
    }

    if (isValidUrl && url.indexOf("form:") != -1)
    {
      this.isFormURL = true;
    }
    else
    {
      this.isFormURL = false;
    }

    try
    {
      if (url != null)
      {
        if (this.isFormURL)
        {
          // Splits on ':' only. For example, "form:A:B:C:M:R" gives the six tokens form, A, B, C,
          // M and R. StringTokenizer drops empty pieces, so "a::b" yields two tokens and shifts
          // the later indices.
          StringTokenizer st = new StringTokenizer(url, ":");
          while (st.hasMoreElements())
          {
            mTokens.addElement(st.nextElement());
          }
        }
        else
        {
          // If a breadcrumb is specified, then add that to the URL so that this
          // transaction can be marked as one to be added to the breadcrumb.
          if ((breadcrumb != null) && (url.indexOf("OA.jsp") != -1) &&
              (!isJavaScriptURL))
          {
            // The separator depends on whether a query already exists. For example,
            // "OA.jsp?page=p" with breadcrumb "Y" becomes "OA.jsp?page=p&addBreadCrumb=Y", and
            // "OA.jsp" becomes "OA.jsp?addBreadCrumb=Y". Scanning below still reads the original
            // url, which holds no appended token.
            int sep = (url.indexOf('?') == -1) ? '?' : '&';
            mUrl += ((char)sep) + "addBreadCrumb=" + breadcrumb;
          }

          // Collect the bodies of all substitution tokens.
          int start = findStart(url.indexOf(BEG_ENCRYPT), url.indexOf(BEG_SUBST),
                                url.indexOf(BEG_LOV_SUBST), url.indexOf(BEG_NOOP));
          // findStart returns the smallest index of the four opening pairs, or -1 if none occurs.
          // beg skips the '{' and end is the next '}'. For example, in "a{@x}b{!y}" the first pass
          // gives start 1, beg 2, end 4, token "@x", tuple 5. The next pass starts at 6 and yields
          // "!y".
          int beg = start + BEG_LEN;
          int end = url.indexOf(END_DEL, beg);
          int tuple = end + END_LEN;
          // The loop stops when no opener remains or an opener has no closing brace. A '{'
          // followed by any other character is never an opener, so plain braces in the URL are
          // left alone.
          while ((start != -1) && (end != -1))
          {
            // Ignore the form name and return URL tokens.
            // Don't add ignored tokens to mTokens - it messes up everything.
            String token = url.substring(beg, end);
            // "{@@FORM_NAME}" also begins with "{@", so it is found here like a normal token and
            // must be filtered out by its body text.
            if (
              !ABBR_FORM_NAME_TOKEN.equals(token) && 
              !ABBR_RETURN_TO_PORTAL_URL.equals(token) &&
              !ABBR_RETURN_TO_MENU_URL.equals(token)
            )
            {
              mTokens.addElement(token);
            }                
            // The search resumes after the previous closing brace, so a marker inside a token body
            // is never taken as a new token.
            start =     findStart(url.indexOf(BEG_ENCRYPT, tuple),
                                  url.indexOf(BEG_SUBST, tuple),
                                  url.indexOf(BEG_LOV_SUBST, tuple),
                                  url.indexOf(BEG_NOOP, tuple));
            beg = start + BEG_LEN;
            end = url.indexOf(END_DEL, beg);
            tuple = end + END_LEN;
          }
        } //~ else
      } // ~if
      // The vector is never grown after construction, so its spare capacity is released.
      mTokens.trimToSize();       // save memory.
    }
    catch (Exception e)
    {
      // Because the constructor declares no checked exceptions, the OAException produced by
      // wrapperException is unchecked. Callers see failures here only as runtime exceptions.
      throw OAException.wrapperException(e);
    }
  } // ~OAUrl

  /**
   * Returns the template as it currently stands, including any appended breadcrumb parameter and
   * any embedded-mode stripping done by an earlier createURL call.
   */
  public String getRawURL()
  {
    return mUrl;
  }

  /**
   * All createURL overloads funnel into the four-argument version that takes a DataObject and a
   * RenderingContext. Public ones pass no data object or bean, so brace tokens are left in place,
   * and requiresURLProcessing defaults to true.
   */
  public String createURL(OAPageContext pageContext)
  {
    return createURL((DataObject)null, pageContext, (OAWebBeanData)null, true);
  }

  public String createURL(OAPageContext pageContext, boolean requiresURLProcessing)
  {
    return createURL((DataObject)null, pageContext, (OAWebBeanData)null, requiresURLProcessing);
  }

  public String createURL(RenderingContext rContext, boolean requiresURLProcessing)
  {
    return createURL((DataObject)null, rContext, (OAWebBeanData)null, requiresURLProcessing);
  }

  public String createURL(RenderingContext rContext)
  {
    return createURL((DataObject)null, rContext, (OAWebBeanData)null, true);
  }

  // Used when no data object is passed in.
  String createURL(OAPageContext pageContext, OAWebBeanData webBeanData)
  {
    return createURL((DataObject)null, pageContext, webBeanData);
  }

  String createURL(OAPageContext pageContext, OAWebBeanData webBeanData, boolean requiresURLProcessing)
  {
    return createURL((DataObject)null, pageContext, webBeanData, requiresURLProcessing);
  }

  String createURL(RenderingContext rContext, OAWebBeanData webBeanData)
  {
    return createURL((DataObject)null, rContext, webBeanData);
  }

  String createURL(RenderingContext rContext, OAWebBeanData webBeanData, boolean requiresURLProcessing)
  {
    return createURL((DataObject)null, rContext, webBeanData, requiresURLProcessing);
  }
  

  String createURL(DataObject dataObject, OAPageContext pageContext)
  {
    return createURL(dataObject, pageContext, (OAWebBeanData)null);
  }

  String createURL(DataObject dataObject, RenderingContext rContext)
  {
    return createURL(dataObject, rContext, (OAWebBeanData)null);
  }

  String createURL(DataObject dataObject, OAPageContext pageContext,
                   OAWebBeanData webBeanData)
  {
    // Only the rendering context is passed on. The main method recovers the page context from it
    // through OAAbstractBoundValue, so the two must belong together.
    return createURL(dataObject, pageContext.getRenderingContext(), webBeanData, true);
  }

  String createURL(DataObject dataObject, OAPageContext pageContext,
                   OAWebBeanData webBeanData, boolean requiresURLProcessing)
  {
    return createURL(dataObject, pageContext.getRenderingContext(), webBeanData, requiresURLProcessing);
  }

  String createURL(DataObject dataObject, RenderingContext rContext,
                   OAWebBeanData webBeanData)
  {
    return createURL(dataObject, rContext, webBeanData, true);
  }

  /**
   * Does the work for every overload, in this order: form launch, embedded-mode rewrite, portal,
   * menu or IM placeholders, LOV row tokens, token values, framework parameters, short names,
   * validation, portlet ticket, page counter, MAC processing, absolute portlet URLs and the
   * warn-about-changes wrapper. Returns null for a null or empty result.
   */
  String createURL(DataObject dataObject, RenderingContext rContext,
                   OAWebBeanData webBeanData, boolean requiresURLProcessing)
  {   
    // With no template there is nothing to render, and the page context is not even looked up.
    if (mUrl == null)
    {
      return null;
    }

    // Resolve the OAPageContext behind the rendering context.
    OAPageContext pageContext = OAAbstractBoundValue.getOAPageContext(rContext);

    // A form: URL launches a form; its tokens are name, target, tag, mode
    // and an optional nested URL.
    if (mUrl.indexOf("form:") != -1)
    {
      // Index 0 holds "form", then the name, target, tag and mode follow, with an optional sixth
      // nested URL. The literal text "null" stands for a missing value. Fewer than five tokens
      // makes elementAt throw.
      String formName = (String)mTokens.elementAt(1);
      if ("null".equals(formName))
      {
        formName = null;
      }
      String formTarget = (String)mTokens.elementAt(2);
      if ("null".equals(formTarget))
      {
        formTarget = null;
      }            
      String formTag = (String)mTokens.elementAt(3);
      if ("null".equals(formTag))
      {
        formTag = null;
      }            
      String formMode = (String)mTokens.elementAt(4);
      String regionCode =  null;
      if (mTokens.size() == 6)
        regionCode = (String)mTokens.elementAt(5);
      // A null regionCode gives an OAUrl whose createURL returns null. Otherwise the nested URL is
      // rendered with the same data object and bean, so its tokens are resolved too.
      OAUrl newUrl = new OAUrl(regionCode);
      String nestedUrl = newUrl.createURL(dataObject, rContext, webBeanData);
      String formUrl = ((OAPageContextImpl)pageContext).getFormLaunchUrl (formName,
                                                                          formTarget,
                                                                          formTag,formMode,
                                                                          nestedUrl);

      // Form URLs return here, so none of the embedding, validation, page counter or MAC steps
      // below apply to them.
      return "javascript:launchForm('" + formUrl + "');";
    }

    // When only a bean is given, its named data object is fetched so that token substitution below
    // has values to read.
    if ((webBeanData != null) && (dataObject == null))
    {
      String dataObjectName = webBeanData.getDataObjectName();
      if (dataObjectName != null)
      {
        dataObject = pageContext.getNamedDataObject(dataObjectName);
      }
    }

    //
    // If we are in embedded mode then set appropriate pre-fix
    //
    String embeddedMode = pageContext.getEmbeddedMode();
    String applicationJSP = pageContext.getApplicationJSP();
    String strEmbedderParameters = pageContext.getEmbedderParameters();
    String strURL = this.mUrl;
    // Embedded rewriting is skipped for blank templates. When it runs, strURL starts from the
    // stripped template.
    if ("Y".equals(embeddedMode) && (mUrl.trim().length() > 0))
    {
      // Strip out the embedder parameters
      Hashtable param_Table = null;
      if (strEmbedderParameters != null)
      {
        // Returns null for a null or parameterless string, in which case nothing is stripped.
        param_Table = getNameValueMapFromURL(strEmbedderParameters);
      }

      if (param_Table != null)
      {
        Vector strVarr = new Vector(5);
        for (Enumeration elems=param_Table.keys();
             elems.hasMoreElements();)
        {
          String str = (String)elems.nextElement();
          // A key counts as present if its text appears anywhere in mUrl. removeParamFromUrlString
          // then removes only parameters whose name matches exactly, so a key that appears merely
          // inside a value changes nothing.
          if (mUrl.indexOf(str) >= 0)
          {
            strVarr.addElement(str);
          }
        }
        String[] StrArr = new String[strVarr.size()];

        strVarr.copyInto(StrArr);
        // mUrl itself is replaced, so the embedder parameters stay removed for every later call on
        // this instance. The brace tokens are untouched, so mTokens still lines up.
        mUrl = removeParamFromUrlString(mUrl, StrArr);
      }
      strURL = mUrl;

      // There are three cases: URLs marked fndOAJSPinEmbeddedMode are sent to OA.jsp, OA.jsp URLs
      // are sent to the application JSP, and other plain URLs only gain the embedder parameters.
      boolean isFNDOAJSPinURL = strURL.indexOf("fndOAJSPinEmbeddedMode") >= 0 ? true
                                                                            : false;
      boolean isOAJSPinURL = strURL.indexOf("OA.jsp") >= 0 ? true
                                                           : false;
      if (isFNDOAJSPinURL)
      {
        // The url has fndOAJSPinEmbeddedMode: replace the application jsp
        // with OA.jsp.
        int ix = strURL.indexOf(applicationJSP);
        String subPart = null;
        String finalPart = null;
        if (ix >= 0)
        {
          if (ix > 0)
            subPart = strURL.substring(0, ix);
          finalPart = strURL.substring(ix + applicationJSP.length());
          if (subPart != null)
          {
            strURL = subPart + "OA.jsp" + finalPart;
          }
          else
          {
            strURL = "OA.jsp" + finalPart;
          }

          if (strEmbedderParameters != null)
          {
            if (strURL.indexOf("?") == -1)
              strURL += "?" + strEmbedderParameters;
            else
              strURL += "&" + strEmbedderParameters;
          }
        }
      }
      else if (isOAJSPinURL)
      {
        // This is the reverse swap. For example, "OA.jsp?page=p" becomes "App.jsp?page=p&" plus
        // the embedder parameters, and a bare "OA.jsp" takes "?" before them instead.
        int ix = strURL.indexOf("OA.jsp");
        String subPart = null;
        String finalPart = null;
        if (ix >= 0)
        {
          if (ix > 0)
            subPart = strURL.substring(0, ix);
          finalPart = strURL.substring(ix + "OA.jsp".length());
          if (subPart != null)
          {
            strURL = subPart + applicationJSP + finalPart;
          }
          else
          {
            strURL = applicationJSP + finalPart;
          }

          if ((strEmbedderParameters != null))
          {
            if (strURL.indexOf("?") == -1)
              strURL += "?" + strEmbedderParameters;
            else
              strURL += "&" + strEmbedderParameters;
          }

        }
      }
      // end if url refers to framework servlet

      else
      {
        // Javascript URL's should not be embedded.
        // Try to exclude javascript urls from this processing
        boolean isSimpleURL = false;
        // URLs with a '#' and script URLs in either of the two spellings checked are never given
        // embedder parameters.
        if (
             (strEmbedderParameters != null) &&
             !strURL.startsWith("javascript:") &&
             !strURL.startsWith("JavaScript:") &&
             (strURL.indexOf("#") < 0)
           )
        {
          int qmark = -1;
          String mybase = strURL;
          if ((qmark = strURL.indexOf("?")) >= 0)
          {
            mybase = strURL.substring(0, qmark);
          }
          isSimpleURL = true;
          for (int i = 0, len = mybase.length(); i < len; i++)
          {
            char ch = mybase.charAt(i);
            if (!Character.isLetterOrDigit(ch) &&
                !(ch == ':' || ch == '/' || ch == '+' || ch == '$' ||
                  ch == '-' || ch == '_' || ch == '@' || ch == '.' ||
                  ch == '&'))
            {
              isSimpleURL = false;
              break;
            }
          }
        }

        if (isSimpleURL)
        {
          strURL += (((strURL.indexOf("?") >= 0) ? "&" : "?") +
                     strEmbedderParameters);
        }
      }

    } // ~if in embedded mode


    //
    // If url corresponds to token RETURN_TO_PORTAL, then replace it with
    // the actual URL corresponding to the Apps Portal.
    //
    boolean isIphoneMenu = MobileUtils.getMobileUtils().isAgentPDA(pageContext);

    // At most one of the four branches runs. The return placeholders are replaced with literal
    // URLs, which is why the constructor never collected them as tokens. PDA agents get the mobile
    // navigation page; everyone else gets the home page URL from SSOManager.
    if (strURL.indexOf("{@@RETURN_TO_PORTAL}") != -1)
    {
      String returnPortalUrl = null;
      if (isIphoneMenu)
      {
        String jspName = "/OA_HTML/" + pageContext.getApplicationJSP();
        returnPortalUrl = jspName + "?page=/oracle/apps/fnd/framework/navigate/webui/" + "AppsNavigateMobilePG";

      }
      else
      {
        // The casts require the root application module's transaction to be an OADBTransactionImpl
        // whose apps context is a WebAppsContext; any other implementation throws
        // ClassCastException here.
        returnPortalUrl = SSOManager.getHomePageURL((WebAppsContext)((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext());
      }

      strURL = OACommonUtils.replace(strURL, "{@@RETURN_TO_PORTAL}",
                                   returnPortalUrl);
    }
    else if (strURL.indexOf("{@@RETURN_TO_MENU}") != -1)
    {
      String returnMenuUrl = null;

      if (isIphoneMenu)
      {
        String jspName = "/OA_HTML/" + pageContext.getApplicationJSP();
        returnMenuUrl = jspName + "?page=/oracle/apps/fnd/framework/navigate/webui/" + "AppsNavigateMobilePG";
      }
      else
      {
        returnMenuUrl = SSOManager.getHomePageURL((WebAppsContext)((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext());
      }

      strURL = OACommonUtils.replace(strURL, "{@@RETURN_TO_MENU}",
                                   returnMenuUrl);

    }
    else if (strURL.equalsIgnoreCase("IM"))
    {
      String sSourceIM = ((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getProfile("FND_FWK_IM");
      if (sSourceIM == null)
      {
        sSourceIM = "YAHOO";
      }
      ViewObject fndFwkImUrlVO;
      fndFwkImUrlVO = pageContext.getRootApplicationModule().findViewObject("FndFwkImUrlVO");
      // The view object is created once under the name FndFwkImUrlVO on the root application
      // module and reused on later calls.
      if (fndFwkImUrlVO == null)
      {
        fndFwkImUrlVO = pageContext.getRootApplicationModule().createViewObjectFromQueryStmt("FndFwkImUrlVO", "select Meaning from FND_LOOKUPS where LOOKUP_TYPE = 'FND_FWK_IM_URL' and LOOKUP_CODE=:1");
      }

      // Clearing the old bind values first matters because the shared view object may still hold
      // parameters from an earlier execution.
      fndFwkImUrlVO.setWhereClauseParams(null);
      fndFwkImUrlVO.setWhereClauseParam(0, sSourceIM);
      fndFwkImUrlVO.executeQuery();
      String sImUrL = (String)fndFwkImUrlVO.first().getAttribute(0);
      // Returns at once, so validation, framework parameters and the page counter are not applied
      // to IM links.
      return "javascript:oaOpenIMWin('"+sSourceIM+"','"+sImUrL+"')";
    }

    // For LOVs inside a table, HGrid or Gantt, substitute the current row
    // index for lovRowNumToken; LOV popups also get the encoded search text.
    if (
         (webBeanData != null) &&
         (
           (webBeanData instanceof OAMessageLovInputBean) ||
           (webBeanData instanceof OAMessageLovChoiceBean) ||
           (
             (webBeanData instanceof OAPopupBean) &&
             (webBeanData.getID().startsWith("lovPopUp_"))
           )
         ) &&
         (dataObject != null)
       )
    {

      // LOVs in a table read the visual row index from the data object with a null rendering
      // context. Inside an HGrid or Gantt it is read with rContext. The Gantt search only runs
      // when no HGrid parent exists.
      UINode tableBean       = null;
      boolean rowNumbersSubstituted = false;
      if ((tableBean = OAWebBeanUtils.findParentByType(webBeanData, "TABLE", TableBean.class)) != null)
      {
        strURL = OACommonUtils.replace(strURL, "lovRowNumToken", (String)dataObject.selectValue(null, "###VISUALROWINDEX@@@"));
        rowNumbersSubstituted = true;
      }
      else
      {
        UINode tableHBean      = null;
        UINode tableGantt      = null;
        if ((tableHBean = OAWebBeanUtils.findParentByType(webBeanData, "HGRID", HGridBean.class)) != null)
        {
          tableGantt = null;
        }else
        {
          tableGantt = OAWebBeanUtils.findParentByType(webBeanData, "GANTT", OAGanttBean.class);
        }

        if((tableHBean != null) || (tableGantt != null))
        {
          strURL = OACommonUtils.replace(strURL, "lovRowNumToken", (String)dataObject.selectValue(rContext, "###VISUALROWINDEX@@@"));
          rowNumbersSubstituted = true;
        }
      }
      // Only LOV popups whose row number was substituted also get their search text token filled,
      // from the request's searchText parameter after URL encoding.
      if (rowNumbersSubstituted && (webBeanData instanceof OAPopupBean) &&
           (webBeanData.getID().startsWith("lovPopUp_")))
      {
        strURL = OACommonUtils.replace(strURL, "lovSearchTextToken",
          encode(pageContext, pageContext.getParameter("searchText")));
      }
    }



    if (webBeanData != null)
    {

      // The form name placeholder is filled for any bean, since the form name depends on the bean
      // rather than on a token value.
      strURL = OACommonUtils.replace(strURL, "{@@FORM_NAME}",
                                  pageContext.getFormName(webBeanData));

      // If we are generating the image for a LOV button, then insert the current row number
      // appropriately.
      if (webBeanData instanceof OAImageBean)
      {
        // An LOV image button gets the same row number substitution, but the table, HGrid or Gantt
        // is searched from its parent LOV text input rather than from the image itself.
        Object parentValue = webBeanData.getAttributeValue(PARENT);
        OAWebBean parentBean = (parentValue instanceof OAWebBean) ? (OAWebBean)parentValue : null;
        if (parentBean instanceof OAMessageLovTextInputBean)
        {
          // For a multi-row LOV, then substitute the current table row.
          UINode tableBean       = null;                          
          if ((tableBean = OAWebBeanUtils.findParentByType(parentBean, "TABLE", TableBean.class)) != null)
          {
            strURL = OACommonUtils.replace(strURL, "lovRowNumToken", (String)dataObject.selectValue(null, "###VISUALROWINDEX@@@"));
          }
          else
          {
            UINode tableHBean      = null;
            UINode tableGantt      = null;
            if ((tableHBean = OAWebBeanUtils.findParentByType(parentBean, "HGRID", HGridBean.class)) != null)
            {
              tableGantt = null;
            }else
            {
              tableGantt = OAWebBeanUtils.findParentByType(parentBean, "GANTT", OAGanttBean.class);
            }
            if((tableHBean != null) || (tableGantt != null))
            {
              strURL = OACommonUtils.replace(strURL, "lovRowNumToken", (String)dataObject.selectValue(rContext, "###VISUALROWINDEX@@@"));
            }
          }
        }
      }
    } // ~if webBeanData != null

    // Compute the substituted value of every token.
    Vector dataValues = new Vector();
    // With no data object the value list stays empty. getURLString then leaves every brace token
    // literally in the URL.
    if (dataObject != null)
    {
      int tokenCount = mTokens.size();

      if (tokenCount > 0)  // Eliminate common case
      {
        for (int i = 0; i < tokenCount; i++)
        {
          String token = null;
          StringBuffer buff = new StringBuffer(20);

          // The marker character decides the encoding. One leading character is stripped to get
          // the attribute name, so "@empNo" is looked up as "empNo". "!!" bodies are not looked up
          // at all.
          String tokenString = (String)mTokens.elementAt(i);
          boolean isLovSubst = tokenString.startsWith(LOV_SUBST);
          boolean isSubst = tokenString.startsWith(SUBST);
          boolean isEncryptSubst = tokenString.startsWith(ENCRYPT);
          boolean isEncryptDoneSubst = tokenString.startsWith(ENCRYPT_DONE);
          boolean isNOOP = tokenString.startsWith(NOOP);
          String temp = ((isSubst) || (isLovSubst) || (isEncryptSubst) ||
                         (isNOOP)) ? tokenString.substring(1) :
                        tokenString;

          Object value = (isEncryptDoneSubst) ? tokenString : dataObject.selectValue(rContext, temp);

          if (value != null)
          {
            // Date values are converted to java.sql.Date and formatted by the NLS services; any
            // other non-null value is converted with toString.
            if (value instanceof Date)
            {
              java.sql.Date sqlDate = new java.sql.Date( ((Date)value).getTime() );
              value = pageContext.getOANLSServices().dateToString(sqlDate);
            }
            token = value.toString();
          }

          boolean nullValue = (token == null);

          // Each branch puts the marker character back in front of the value, because getURLString
          // strips the first character of every non-encrypted value. For example, "A B" under '@'
          // becomes "@A%20B", which is written as "A%20B".
          if (isEncryptDoneSubst)
          {
            token = tokenString;
          }
          else if (isEncryptSubst && !nullValue)
          {
            // Don't add null parameter.
            buff.append(ENCRYPT_DONE);
            // The result is "!!" plus the encrypted text. getURLString wraps it as "{!!...}". A
            // null value skips this branch, and the placeholder is then dropped from the URL.
            buff.append(pageContext.encrypt(token));
            token = buff.toString();
          }
          else if (isSubst && !nullValue)
          {
            buff.append(SUBST);
            // Values are encoded with encodeJS when the template is a script URL and with encode
            // otherwise, so the same value can come out in two different forms.
            buff.append(encodeValue(pageContext, token));
            token = buff.toString();
          }
          else if (isLovSubst)
          {
            buff.append(LOV_SUBST);
            // LOV substitutions always yield at least "#", so a null value becomes an empty string
            // in the final URL instead of being dropped.
            buff.append((nullValue) ? "" : encodeValue(pageContext, token));
            token = buff.toString();
          }
          else if (isLovReturnURL(strURL))
          {
            // LOV return URL: escape the value for JavaScript.
            buff.append(LOV_SUBST);
            // Setting the flag changes this instance for good: any later '@' value, in this call
            // or in later ones, is encoded with encodeJS.
            isJavaScriptURL = true;

            buff.append((nullValue) ? "" : escapeSingleQuoteWithBackslash(token));
            token = buff.toString();
          }
          else if (isNOOP && !nullValue)
          {
            // '$' values are inserted as they are, with no encoding.
            buff.append(NOOP);
            buff.append(token);
            token = buff.toString();
          }
          // Exactly one entry is added per token, even when it is null. This keeps dataValues the
          // same length as mTokens, which getURLString requires.
          dataValues.addElement(token);
        } // ~for
      } // ~if tokenCount > 0
    } // ~if dataObject != null

    String returnUrl = getURLString(dataValues,pageContext, strURL);

    // Use the short framework parameter names in OA.jsp URLs.
    if  (returnUrl != null && 
    (returnUrl.startsWith("OA.jsp") ||
     returnUrl.startsWith("/OA_HTML/OA.jsp"))
     && (!"Y".equals(pageContext.getEmbeddedMode())))
    {
      if (!OAEmbeddedModeHelper.isJTT_OAURI(returnUrl))
      {
        // Only URLs relative to OA.jsp, outside embedded mode and not JTT URIs, are shortened. For
        // example, "OA.jsp?page=p&transactionid=5" becomes "OA.jsp?page=p&_ti=5".
        returnUrl = replaceOldParamsWithNew(returnUrl);
      }
    }


    // An empty result is turned into null so that validation and the later steps treat it as
    // absent.
    if ("".equals(returnUrl))
      returnUrl = null;

    // Throws FND_ILLEGAL_URL for a framework URL with a space or a broken percent escape, before
    // the portlet and page counter parameters are added.
    validateURL(pageContext, returnUrl);


    // A non-null render mode means the page is rendered inside a portlet.
    String mode = ((OAPageContextImpl)pageContext).getPortletRenderMode();

    if ((mode != null) &&
        (pageContext != null) && 
        ((((OAPageContextImpl)pageContext).getRequest().getSession() != null)))
    {
      WebAppsContext ctx = (WebAppsContext)((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();

      int currSessionId = ctx.getSessionIdAsInt();
      String ticket = ctx.getSessionAttribute(Const.PORTAL_TICKET_SESSION_ATTRIBUTE, currSessionId);

      String referencePath =  (String)pageContext.getReferencePath();

      if (ticket != null)
      {
        if ((returnUrl != null) &&
            (returnUrl.startsWith("OA.jsp") ||
             returnUrl.startsWith("/OA_HTML/OA.jsp") ||
             returnUrl.indexOf("OA.jsp") != -1))
        {
          // The ticket is appended with '&' whatever the URL already holds. For example,
          // "OA.jsp?page=p" becomes "OA.jsp?page=p&" + PORTAL_REDIRECT + "=" + ticket, followed by
          // the reference path when one exists.
          returnUrl += ('&' + Const.PORTAL_REDIRECT + '=' + ticket);
          // Append the reference path for the portlet.
          if (referencePath != null)
          {
            returnUrl += "&_referencepath="+referencePath;
          }
        }
      }
    }


    if (returnUrl != null)
    {
      if (pageContext != null)
      {
        // The page counter is added only to URLs that target a framework JSP, which is the same
        // test used for the session parameters.
        if (isAppendFwkParametersAllowed(pageContext, returnUrl))
        {
          // Add the page counter parameter to the request to enable the back button usage
          returnUrl = addPageCounter(returnUrl, (OAPageContextImpl)pageContext);
        }

        // MAC processing runs only when MAC or MAC Lite is enabled, the URL targets a framework
        // JSP, the caller did not pass requiresURLProcessing false, and the bean is not marked
        // with UNTRUSTED_URL.
        boolean  isMACLiteEnabled = ((((OAPageContextImpl)pageContext).isMACEnabled()) || (((OAPageContextImpl)pageContext).isMACLiteEnabled()));
        boolean requiresURLProcessingLogic = true;

        // A component marked with an untrusted destination URL bypasses the URL processing.
        if (webBeanData !=  null && "UNTRUSTED_URL".equals(webBeanData.getAttributeValue(UNTRUSTED_DESTINATION_URL_ATTR)))
        {
          requiresURLProcessingLogic = false;
        }

        if (isMACLiteEnabled && isAppendFwkParametersAllowed(pageContext, returnUrl) && requiresURLProcessing && requiresURLProcessingLogic)
        {
          returnUrl = URLMgr.processOutgoingURL(returnUrl, ((OAPageContextImpl)pageContext).getMACKey(), (OAPageContextImpl)pageContext);
        }
      }

      // In portlet show or edit mode, framework paths are made absolute, because a relative link
      // would otherwise resolve against the portal page.
      if ((mode != null) &&
          ((((OAPageContextImpl)pageContext).isPortletRenderModeShow()) ||
           (((OAPageContextImpl)pageContext).isPortletRenderModeEdit())))
      {
        // Make the URL absolute using the framework agent or the request's host.
        StringBuffer uri = new StringBuffer(128);

        String agent = pageContext.getProfile("APPS_FRAMEWORK_AGENT");
        // The profile value is trimmed and loses one trailing slash, so appending a path that
        // starts with "/" does not produce a double slash.
        String hostname = (agent == null) ? "" : agent.trim();
        if (! "".equals(hostname))
        {
          // Drop a trailing '/'
          if (hostname.endsWith("/"))
          {
            hostname = hostname.substring(0, hostname.length()-1);
          }

          uri.append(hostname);
        }
        else
        {
          HttpServletRequest request = ((OAPageContextImpl)pageContext).getRequest();
          uri.append(request.getScheme())
             .append("://").append(request.getServerName())
             .append(':').append(request.getServerPort());
        }
        // URLs starting with the application JSP get "/OA_HTML/" inserted. Paths already under
        // /OA_MEDIA/ or /OA_HTML/ are only prefixed with the host. Anything else is returned
        // unchanged.
        if (returnUrl.startsWith(pageContext.getApplicationJSP()))
        {
          uri.append("/OA_HTML/").append(returnUrl);
          returnUrl = uri.toString();
        }
        else if (returnUrl.startsWith("/OA_MEDIA/") ||
                 returnUrl.startsWith("/OA_HTML/"))
        {
          uri.append(returnUrl);
          returnUrl = uri.toString();
        }
      }
    }

    // Wrapping is applied only when the bean's ignore-warn attribute is Boolean.TRUE and the URL
    // does not already start with "javascript".
    if (returnUrl != null && webBeanData != null && 
        Boolean.TRUE.equals(webBeanData.getAttributeValue(OAWebBeanConstants.IGNORE_WARN_ABOUT_CHANGES_ATTR)) && 
        !(returnUrl.startsWith("javascript")))
    {

      returnUrl = getIgnoreWarnAboutChangesUrl(pageContext, returnUrl); 

    }

    return returnUrl;
  }

  /**
   * Replace old framework URL parameters names with new names.
   */
  static String replaceOldParamsWithNew(String sourceUrl)
  {
    // The pairs come from the static arrays: four names, each in an '&' and a '?' form, so 2 * 4 =
    // 8 pairs. For example, "?sessionid=1&akRegionCode=R" becomes "?_si=1&_rc=R".
    return OACommonUtils.replace(sourceUrl, SearchAndReplaceOld, SearchAndReplaceNew, 2*OldToNewParamMap.size());
  }
  
  /**
   * Replace new framework URL parameter names with old names.
   */  
  static String replaceNewParamsWithOld(String sourceUrl)
  {
    // compareUrls uses this reverse mapping so that short and old parameter names become the same
    // dictionary keys.
    return OACommonUtils.replace(sourceUrl, SearchAndReplaceNew, SearchAndReplaceOld, 2*OldToNewParamMap.size());
  }
  
  /**
   * A URL is considered the LOV's return URL if it contains
   * top.opener.putResult.
   **/
  private final boolean isLovReturnURL(String strUrl)
  {
    if ( strUrl.indexOf("top.opener.putResult") >= 0 )
    {
      return true;
    }
    else
    {
      return false;
    }
  } // ~isLovReturnURL

  /**
   * This method parses the URL string and creates a new url with all the
   * marker tokens substituted with actual values from the tokenValues vector
   */
  private final String getURLString(Vector tokenValues,
                                    OAPageContext pageContext,
                                    String url)
  {
    // Rebuilds the URL by replacing each token occurrence in turn with its computed value, then
    // appends the framework parameters.
    if (url == null)
    {
      return null;
    }
    
    // Framework parameters which need to be appended to the url.
    Hashtable additionalParameters = getAdditionalParameters(pageContext, url);
    // The summed key and value lengths are used as a capacity hint and to tell whether anything
    // has to be appended at all.
    int extraLength = 0;
    if (additionalParameters != null)
    {
      Enumeration en1 = additionalParameters.keys();
      while (en1 != null && en1.hasMoreElements())
      {
        String curr1 = (String)en1.nextElement();
        String value1 = (String)additionalParameters.get(curr1);
        extraLength += curr1.length() + value1.length();
      }
    }
    int dataValuesSize = tokenValues.size();
    // For example, a URL with no tokens that needs no extra parameters is returned as the same
    // string.
    if ((dataValuesSize + extraLength) == 0) // Eliminate common case
    {
      return url;
    }

    StringBuffer returnUrl = new StringBuffer(url.length()+extraLength);
    int startIndex = 0;
    if (dataValuesSize != 0)
    {
      String token = "";

      int endIndex = 0;
      for (int i = 0; i < dataValuesSize; i++)
      {
        // Each token is rebuilt as "{body}" and searched for from the end of the previous match,
        // so duplicates are matched in order of appearance. Every token must still occur after
        // startIndex, or substring fails on index -1.
        String tokenString = (String)mTokens.elementAt(i);
        String tokenValue = (String)tokenValues.elementAt(i);
        token = BEG_DEL + tokenString + END_DEL;
        endIndex = url.indexOf(token, startIndex);

        boolean isEncryptSubst = tokenString.startsWith(ENCRYPT);

        // append url from startIndex to endIndex
        returnUrl.append(url.substring(startIndex, endIndex));

        // encrypted values are output as {encrypted form}
        if (isEncryptSubst)
        {
          if (tokenValue != null)
          {
            returnUrl.append(BEG_DEL);
            returnUrl.append(tokenValue);
            returnUrl.append(END_DEL);
          }
        }
        else
        {
          // Drop the leading marker character of the value.
          tokenValue = (tokenValue == null) ? "" : tokenValue.substring(1);
          returnUrl.append(tokenValue);
        }
        startIndex = endIndex + token.length();
       
      } //~ for
    }

    // get end part;
    returnUrl.append(url.substring(startIndex));

    // The tail after the last token is already appended, so the framework parameters always land
    // at the very end.
    return appendParameters(pageContext, returnUrl, additionalParameters).toString();

  } // ~getURLString

  /**
   * Keys are the exact strings that appendParameters writes before each value. The result is null
   * when the URL does not target a framework JSP or when nothing is missing.
   */
  private final Hashtable getAdditionalParameters(OAPageContext pageContext,
                                                  String url)
  {
    Hashtable additionalParameters = null;
    if (isAppendFwkParametersAllowed(pageContext, url))
    {
      String sessionID = pageContext.getParameter("sessionid");
      String transactionID = pageContext.getTransactionId();


      // Skip parameters the url already carries, under the old or the short name.
      if ((url.indexOf("sessionid=") == -1) && (url.indexOf("_si=") == -1) && (sessionID != null))
      {
        if (additionalParameters == null)
          additionalParameters = new Hashtable(5);
        additionalParameters.put("&sessionid=", sessionID);
      }

      if ((url.indexOf("transactionid=") == -1) && (url.indexOf("_ti=") == -1) &&(transactionID != null))
      {
        if (additionalParameters == null)
          additionalParameters = new Hashtable(5);
        additionalParameters.put("&transactionid=", transactionID);
      }

      // The tab id is added only when the registry has one for this page context and the URL has
      // no tabId yet.
      String transpTabId = OAJSPApplicationRegistry.getTabId(pageContext);

      if (transpTabId != null && url.indexOf("tabId=") == -1)
      {
        if (additionalParameters == null)
          additionalParameters = new Hashtable(5);
        additionalParameters.put("&tabId=", transpTabId);
      }
     
      if ((((OAPageContextImpl)pageContext).isPortletRenderModeShow()))
      {

        EnvironmentStore envStore = ((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext().getSessionManager().getEnvStore();
        String respAppl = envStore.getEnv("RESP_APPL_ID");
        String resp = envStore.getEnv("RESP_ID");
        String secGrp = envStore.getEnv("SECURITY_GROUP_ID");

        if ((url.indexOf("funcApplId=") == -1) && (respAppl != null) )
        {
          if (additionalParameters == null)
            additionalParameters = new Hashtable(5);

          String encResp = pageContext.encrypt(respAppl);
          // The key already contains "{!!", so appendParameters writes
          // "&funcApplId={!!<encrypted>}", the same form getURLString produces for encrypted
          // tokens.
          additionalParameters.put("&funcApplId=" + BEG_DEL + ENCRYPT_DONE, encResp);

        }

        if ((url.indexOf("responsibilityId=") == -1) && (resp != null) )
        {
          if (additionalParameters == null)
            additionalParameters = new Hashtable(5);
          String encResp = pageContext.encrypt(resp);
          additionalParameters.put("&responsibilityId=" + BEG_DEL + ENCRYPT_DONE, encResp);

        }
        if ((url.indexOf("securityGroupId=") == -1) && (secGrp != null) )
        {
          if (additionalParameters == null)
            additionalParameters = new Hashtable(5);
          String encSecGrp = pageContext.encrypt(secGrp);
          additionalParameters.put("&securityGroupId=" + BEG_DEL + ENCRYPT_DONE, encSecGrp);

        }
      }
    }

    return additionalParameters;
  } // ~getAdditionalParameters

  /**
   * Each key is read explicitly in a fixed order (session, transaction, tab, then the portlet
   * values), so the Hashtable's iteration order never affects the output. For example,
   * "OA.jsp?page=p" with session S and transaction 7 becomes
   * "OA.jsp?page=p&sessionid=S&transactionid=7".
   */
  private final StringBuffer appendParameters(OAPageContext pageContext,
                                              StringBuffer url,
                                              Hashtable allParameters)
  {
    if (url == null)
      return null;

    if (allParameters == null || allParameters.size() == 0)
      return url;

    String sessionID = null;
    if ((sessionID = (String)allParameters.get("&sessionid=")) !=null)
    {
      url.append("&sessionid=").append(sessionID);
    }
    
    String sessionIDNotEncrpted = null;
    if ((sessionIDNotEncrpted = (String)allParameters.get("&_si=")) !=null)
    {
      url.append("&sessionid=").append(sessionIDNotEncrpted);
    }
    
    String transID = null;
    if ((transID = (String)allParameters.get("&transactionid="))!=null)
    {
      url.append("&transactionid=").append(transID);
    }
    String transIDNotEncrpted = null;
    if ((transIDNotEncrpted = (String)allParameters.get("&_ti="))!=null)
    {
      url.append("&transactionid=").append(transIDNotEncrpted);
    }
    String transTabId = null;
    if ((transTabId = (String)allParameters.get("&tabId="))!=null)
    {
      url.append("&tabId=").append(transTabId);
    }

    // The portlet values are written only in portlet show mode, matching the condition under which
    // getAdditionalParameters collected them.
    if ((((OAPageContextImpl)pageContext).isPortletRenderModeShow()))
    {
      String respAppl = null;
      if ((respAppl = (String)allParameters.get("&funcApplId=" + BEG_DEL + ENCRYPT_DONE)) !=null)
        url.append("&funcApplId=" + BEG_DEL + ENCRYPT_DONE).append(respAppl).append(END_DEL);

      String resp = null;
      if ((resp = (String)allParameters.get("&responsibilityId=" + BEG_DEL + ENCRYPT_DONE)) !=null)
        url.append("&responsibilityId=" + BEG_DEL + ENCRYPT_DONE).append(resp).append(END_DEL);

      String secGrp = null;
      if ((secGrp = (String)allParameters.get("&securityGroupId=" + BEG_DEL + ENCRYPT_DONE)) !=null)
        url.append("&securityGroupId=" + BEG_DEL + ENCRYPT_DONE).append(secGrp).append(END_DEL);

    }

    return url;
  }

  /**
   * Indicates whether framework parameters such as sessionID, transactionID etc. can be
   * added to the URL, i.e. whether it targets the application jsp, OARegion.jsp,
   * OAFrame.jsp or OA.jsp.
   */
  static boolean isAppendFwkParametersAllowed(OAPageContext pageContext, String url)
  {
    boolean isAppendFWKParamsAllowed = false;

    if (url != null && url.length() != 0)
    {
      if (url.startsWith("http"))
      {
        // Absolute http or https URLs qualify if they contain OA_HTML and one of the four JSP
        // names anywhere in the text.
        isAppendFWKParamsAllowed =
            ((url.indexOf(pageContext.getApplicationJSP()) != -1 && url.indexOf("OA_HTML") != -1) ||
             (url.indexOf("OARegion.jsp") != -1 && url.indexOf("OA_HTML") != -1) ||
             (url.indexOf("OAFrame.jsp") != -1 && url.indexOf("OA_HTML") != -1) ||
             (url.indexOf("OA.jsp") != -1   && url.indexOf("OA_HTML") != -1)) &&
            url.indexOf("javascript:") == -1;
      }
      else
      {
        // Relative URLs must start with the JSP name, with "/" plus the name, or with "OA_HTML" or
        // "/OA_HTML/" and contain the name. charAt(0) is safe because the length was checked
        // above.
        isAppendFWKParamsAllowed =
            ((url.startsWith(pageContext.getApplicationJSP()))      ||
             (url.charAt(0) == '/' && url.startsWith(pageContext.getApplicationJSP(), 1))  ||
             (url.startsWith("OA_HTML") && url.indexOf(pageContext.getApplicationJSP()) != -1) ||
             (url.startsWith("/OA_HTML/") && url.indexOf(pageContext.getApplicationJSP()) != -1) ||
             (url.startsWith("OARegion.jsp")) ||
             (url.charAt(0) == '/' && url.startsWith("OARegion.jsp", 1)) ||
             (url.startsWith("OA_HTML") && url.indexOf("OARegion.jsp") != -1) ||
             (url.startsWith("/OA_HTML/") && url.indexOf("OARegion.jsp") !=-1) ||
             (url.startsWith("OAFrame.jsp")) ||
             (url.charAt(0) == '/' && url.startsWith("OAFrame.jsp", 1)) ||
             (url.startsWith("OA_HTML") && url.indexOf("OAFrame.jsp") != -1) ||
             (url.startsWith("/OA_HTML/") && url.indexOf("OAFrame.jsp") !=-1) ||
             (url.startsWith("OA.jsp")) ||
             (url.charAt(0) == '/' && url.startsWith("OA.jsp", 1)) || 
             (url.startsWith("OA_HTML") && url.indexOf("OA.jsp") != -1) ||
             (url.startsWith("/OA_HTML/") && url.indexOf("OA.jsp") !=-1)) &&
            url.indexOf("javascript:") == -1;
      }
    }

    return isAppendFWKParamsAllowed;
  } // isAppendFwkParametersAllowed


  /**
   * For example, (5, -1, 3, -1) reduces to findStart(5, 3), which is 3. When all four are -1 the
   * result is -1.
   */
  private final static int findStart(int i1, int i2, int i3, int i4)
  {
    return findStart(findStart(i1, i2), findStart(i3, i4));
  }

  /**
   * -1 means not found, so it must never win the minimum.
   */
  private final static int findStart(int i1, int i2)
  {
    if (i1 == -1)
      return i2;
    if (i2 == -1)
      return i1;
    return Math.min(i1, i2);
  }

  /**
   * Compares including framework parameters.
   */
  public static int compareUrls (String requestUrl, String url)
  {
    return compareUrls(requestUrl, url, false);
  }

  /**
   * Compares the base and the parameters of two URLs.
   * @param requestUrl
   * @param url
   * @param ignoreFwkParams
   * @return the number of matching parameter values, or 0 if the URLs don't match
   */
  public static int compareUrls(String requestUrl, String url, 
                                boolean ignoreFwkParams)
  {
   
    //Ensure that we are always dealing with old parameter names
    requestUrl = replaceNewParamsWithOld(requestUrl);
    // Normalizing both URLs to old names makes "_si" and "sessionid", and the other mapped pairs,
    // compare as the same key.
    url        = replaceNewParamsWithOld(url);

    int qm = requestUrl.indexOf('?');
    // A URL without '?' never matches. For example, comparing "OA.jsp" with anything returns 0.
    String reqBaseUrl = (qm >= 0) ? requestUrl.substring(0, qm) : null;
    if (reqBaseUrl == null)
    {
      return 0;
    }

    String reqQueryString =  (qm >= 0 && requestUrl.length() > qm) ? requestUrl.substring(qm+1) : null;
    // parseQueryString decodes the values and maps each name to a String array, which
    // compareUrlParams depends on.
    Dictionary reqParams = (reqQueryString == null || reqQueryString.length() <= 0) ? null : HttpUtils.parseQueryString(reqQueryString);

    qm = url.indexOf('?');
    String urlBaseUrl = (qm >= 0) ? url.substring(0, qm) : null;
    if (urlBaseUrl == null)
    {
      return 0;
    }

    String urlQueryString =  (qm >= 0 && url.length() > qm) ? url.substring(qm+1) : null;
    Dictionary urlParams = (urlQueryString == null || urlQueryString.length() <= 0) ? null : HttpUtils.parseQueryString(urlQueryString);


    // Drop the framework parameters from both sides before comparing.
    if (ignoreFwkParams)
    {
      // The framework parameters are removed from both sides so that session and navigation values
      // cannot cause or block a match.
      for (int i = 0; i < FWK_PARAMS.length; i++)
      {
        if (reqParams != null)
          reqParams.remove(FWK_PARAMS[i]);
        if (urlParams != null)
          urlParams.remove(FWK_PARAMS[i]);
      }
    }

    int matches = compareUrlParams(reqParams, urlParams);

    // The request base only has to appear inside the other base. For example, "OA.jsp?page=p"
    // against "/OA_HTML/OA.jsp?page=p&x=1" returns 1, while swapping the two arguments returns 0.
    if ((urlBaseUrl.indexOf(reqBaseUrl) != -1) && (matches > 0))
    {
      return matches;
    }
    else
    {
      return 0;
    }
  }

  /**
   * Returns how many request values are found among the url values, or 0 if any request value is
   * missing. For example, request {a:[1], b:[2]} against url {a:[1], b:[2,3], c:[4]} gives 2.
   * Changing b to [5] gives 0.
   */
  protected static int compareUrlParams(Dictionary reqParams, 
                                        Dictionary urlParams)
  {
    boolean rs = true;

    int matched = 0;

    // Either side null, or a url with fewer parameter names than the request, means no match.
    if ( (reqParams == null) || (urlParams == null) || (urlParams.size() < reqParams.size()) )
    {
      return matched;
    }

    for (Enumeration reqKeys = reqParams.keys(); ((reqKeys.hasMoreElements()) && (rs)); )
    {
      String name = (String)reqKeys.nextElement();

      String[] vls1 = (reqParams.get(name) != null) ? (String[])reqParams.get(name): null;
      String[] vls2 = (urlParams.get(name) != null) ? (String[])urlParams.get(name) : null;

      // A request name missing from url, or present with fewer values, ends the loop and makes the
      // result 0.
      if ( (vls1 == null) || (vls2 == null) || (vls2.length < vls1.length)  )
      {
        rs = false;
        continue;
      }

      for (int i = 0; ((i < vls1.length) && (rs)); i++)
      {
        String val1 = vls1[i];

        // check that val1 is among the values of vls2
        boolean paramFound = true;
        // paramFound stays true until a match is seen, so each request value is counted at most
        // once even if url repeats it.
        for (int j = 0; ((j < vls2.length) && (paramFound)); j++)
        {
          String val2 = vls2[j];

          if (val1.equals(val2))
          {
            matched ++;
            paramFound = false;
          }
        }// ~for j


        // This means that the parameter is not present in urlParams.
        if (paramFound)
        {
          rs = false;
        }
      }// ~for i

    } // ~for reqKeys

    if (rs)
      return matched;
    else
      return 0;
  } // ~compareUrlParams

  /**
   * The choice depends on isJavaScriptURL at call time, which the LOV return branch of createURL
   * may already have switched on.
   */
  private final String encodeValue(OAPageContext pageContext, String token)
  {
     if (isJavaScriptURL)
     {
       return encodeJS(pageContext, token);
     }
     else
     {
       return encode(pageContext, token);
     }
  }

  // Characters that do not need JavaScript encoding.
  private static BitSet dontNeedEncodingJS = new BitSet(256);    // Just assume plain ASCII
  /**
   * Letters, digits and * @ - _ + . / pass unchanged; every other character is escaped. BitSet.get
   * returns false beyond the set bits, so characters above 255 are always escaped.
   */
  static
  {
    for (int i = 'a'; i <= 'z'; i++)
      dontNeedEncodingJS.set(i);
    for (int i = 'A'; i <= 'Z'; i++)
      dontNeedEncodingJS.set(i);
    for (int i = '0'; i <= '9'; i++)
      dontNeedEncodingJS.set(i);

    dontNeedEncodingJS.set('*');
    dontNeedEncodingJS.set('@');
    dontNeedEncodingJS.set('-');
    dontNeedEncodingJS.set('_');
    dontNeedEncodingJS.set('+');
    dontNeedEncodingJS.set('.');
    dontNeedEncodingJS.set('/');
  }

  /* Encode the string to pass through Javascript
  */
  public static String encodeJS(OAPageContext pageContext, String inStr)
  {
    boolean isExplorer = false;
    if (pageContext != null)
      isExplorer = (pageContext.getHttpAgent().getAgentApplication() ==
                    2);   // Internet Explorer

    if (isExplorer)
      return encodeJSExplorer(pageContext, inStr);
    else
      return encodeJSNetscape(pageContext, inStr);
  }

  /* Encode the string to pass through Javascript in Explorer, using %uXXXX escapes
  */
  private static final String encodeJSExplorer(OAPageContext pageContext, String inStr)
  {
    // Works on UTF-16 characters rather than bytes. A quote becomes \' and every other unlisted
    // character becomes %u plus four lowercase hex digits. For example, "é" gives "%u00e9" and a
    // space gives "%u0020".
    StringBuffer sb = new StringBuffer(1 * inStr.length());

    char[] apple = inStr.toCharArray();

    for (int i = 0; i < apple.length; i++)
    {
      char c = (char)apple[i];

      if (dontNeedEncodingJS.get(c))
        sb.append((char)c);
      else
      {
        if ((char)c == '\'')
          sb.append("\\'");
        else
        {
          sb.append("%u");

          String hexStr = Integer.toHexString(c);
          // Zero-pads to four digits, because toHexString omits leading zeros: "e9" gets two
          // zeros.
          for (int j = 0 ; j < 4 - hexStr.length(); j++)
             sb.append('0');

          sb.append(hexStr);
        }
      }
    }

    return sb.toString();
  }

  /* Encode the string to pass through Javascript, using %XX escapes of the client encoding
   */
  private static final String encodeJSNetscape(OAPageContext pageContext, String inStr)
  {
    // Encodes the bytes of the client character set. For example, with UTF-8, "é" is the bytes C3
    // A9 and becomes "%C3%A9", and a quote becomes \'.
    StringBuffer sb = new StringBuffer(1 * inStr.length());
    byte b[] = null;

    try
    {
      b = inStr.getBytes(getEncoding(pageContext));
    }
    catch (Exception e)
    {
      throw OAException.wrapperException(e);
    }
    for (int i = 0; i < b.length; i++)
    {
      int c = OACommonUtils.unsignedByteToInt(b[i]);
      if (dontNeedEncodingJS.get(c))
      {
        sb.append((char)c);
      }
      else
      {
        if ((char)c == '\'')
          sb.append("\\'");
        else
        {
          sb.append('%');
          // The hex digits come from b[i] masked with 0xF, so negative bytes still work. For the
          // byte -61, (-61 >> 4) & 0xF is 12, giving C, and -61 & 0xF is 3.
          char ch = Character.forDigit((((int)b[i] >> 4) & 0xF), 16);
          // hex digits are written upper case
          if (Character.isLetter(ch))
              ch -= 32;
          sb.append(ch);
          ch = Character.forDigit((int)b[i] & 0xF, 16);
          if (Character.isLetter(ch))
               ch -= 32;
          sb.append(ch);
        }
      }
    } // ~for

    return sb.toString();
  }

  /* Encode the string to pass through MAILTO.
   */
  public static final String encodeMailto(OAPageContext pageContext, String inStr)
  {
    // Mail links always use byte escapes in the client encoding, whatever the agent.
    return encodeJSNetscape(pageContext, inStr);
  }

  /* Decode the string received through Javascript.
  */
  public static String decodeJS(OAPageContext pageContext, String outStr)
  {
    boolean isExplorer = false;
    if (pageContext != null)
      isExplorer = (pageContext.getHttpAgent().getAgentApplication() ==
                    2);   // Internet Explorer

    StringBuffer sb = new StringBuffer(1 * outStr.length());

    for (int i = 0; i < outStr.length(); i++)
    {
      char c = outStr.charAt(i);
      switch (c)
      {
      case '%':
        if (i == outStr.length()-1)        // if there is a trailing %
        {
          sb.append(c);             // then just append it
          break;
        }
        if (outStr.charAt(i+1) == 'u')     // %uABCD
        {
          try
          {
            // Any failure, including fewer than four characters after "%u", is wrapped as an
            // OAException.
            sb.append(String.valueOf((char)Integer.parseInt(outStr.substring(i + 2, i + 6), 16)));
            i += 5;
          }
          catch(Exception e)
          {
            throw OAException.wrapperException(e);
          }
          break;
        }
        try                                // %AB
        {
          sb.append((char) Integer.parseInt(outStr.substring(i + 1, i + 3), 16));
          i += 2;
        }
        catch(NumberFormatException nfe)
        {
          throw OAException.wrapperException(nfe);
        }
        break;
      case '\\':
        // A backslash not followed by a quote, or at the end, is kept as it is.
        if ((i == outStr.length()-1) || (outStr.charAt(i+1) != '\''))
        {
          sb.append(c);
          break;
        }
        sb.append('\'');
        i++;
        break;
      default:                      // normal character, do not escape
        sb.append(c);
        break;
      }
    }

    try
    {
      String res = sb.toString();
      if (isExplorer)
      {
        return res;
      }
      // Each character below 256 becomes one byte, which rebuilds the byte sequence that
      // encodeJSNetscape escaped.
      byte b[] = res.getBytes("8859_1");
      return new String(b, getEncoding(pageContext));
    }
    catch (Exception e)
    {
      throw OAException.wrapperException(e);
    }
  }

  // URL-encodes the string in the client encoding.
  public static String encode(OAPageContext pageContext, String inStr)
  {
    // Returns null for null. Unlike encodeJS, a space becomes "%20" rather than '+'. For example,
    // under UTF-8, "a b/é" gives "a%20b%2F%C3%A9".
    if (inStr == null)
      return null;

    StringBuffer sb = new StringBuffer(1 * inStr.length());
    byte b[] = null;

    try
    {
      b = inStr.getBytes(getEncoding(pageContext));
    }
    catch (Exception e)
    {
      throw OAException.wrapperException(e);
    }
    for (int i = 0; i < b.length; i++)
    {
      int c = OACommonUtils.unsignedByteToInt(b[i]);

      if(dontNeedEncodingHTTP.get(c))
      {
        sb.append((char)c);
      }
      else
      {
        sb.append('%');
        char ch = Character.forDigit((((int)b[i] >> 4) & 0xF), 16);
        // hex digits are written upper case
        if (Character.isLetter(ch))
            ch -= 32;
        sb.append(ch);
        ch = Character.forDigit((int)b[i] & 0xF, 16);
        if (Character.isLetter(ch))
             ch -= 32;
        sb.append(ch);
      }
    } // ~for

    return sb.toString();
  }

  /* URL-encodes the string in the given encoding.
    */
      public static String encode(OAPageContext pageContext, String inStr, String encodingType)
      {
      // Same escaping as encode, but the bytes come from the given encoding name. An unknown name
      // is reported as a wrapped OAException.
      if (inStr == null)
         return null;

      StringBuffer sb = new StringBuffer(1 * inStr.length());
      byte b[] = null;

      try
      {
         b = inStr.getBytes(encodingType);

      }
      catch (Exception e)
      {
           throw OAException.wrapperException(e);
      }
     for (int i = 0; i < b.length; i++)
     {
        int c = OACommonUtils.unsignedByteToInt(b[i]);

      if(dontNeedEncodingHTTP.get(c))
      {
        sb.append((char)c);
      }
      else
      {
        sb.append('%');
        char ch = Character.forDigit((((int)b[i] >> 4) & 0xF), 16);
        // hex digits are written upper case
        if (Character.isLetter(ch))
             ch -= 32;
         sb.append(ch);
         ch = Character.forDigit((int)b[i] & 0xF, 16);
        if (Character.isLetter(ch))
          ch -= 32;
         sb.append(ch);
       }
    } // ~for

    return sb.toString();
  }

  /*
   * Decodes %XX, %uXXXX and '+'; the resulting bytes are read in the given encoding.
   */
    public static String decode(OAPageContext pageContext, String inStr, String encodingType)
    {
     // Reverses encode. %XX gives one byte-valued character and '+' a space; the collected
     // characters are then read as ISO-8859-1 bytes in encodingType. For example, "%C3%A9+x"
     // decoded as UTF-8 gives "é x".
     StringBuffer sb = new StringBuffer(1 * inStr.length());

     for (int i = 0; i < inStr.length(); i++)
     {
       char c = inStr.charAt(i);
       switch (c)
       {
         case '%':
           try
           {
             if (inStr.charAt(i+1) == 'u')       // %uABCD
             {
               try
               {
                 // A %u character is first turned into bytes of the client encoding and kept one
                 // byte per character. For example, U+00E9 under UTF-8 becomes C3 A9, so it
                 // survives the final decode only when encodingType matches the client encoding.
                 byte[] bytes = String.valueOf((char)Integer.parseInt(inStr.substring(i + 2, i + 6), 16))
                                  .getBytes(getEncoding(pageContext));
                 sb.append(new String(bytes, "8859_1"));
                 i += 5;
               }
               catch(Exception e)
               {
                 throw OAException.wrapperException(e);
               }
             }
             else                                // %AB
             {
               sb.append((char)Integer.parseInt(inStr.substring(i + 1, i + 3), 16));
               i += 2;
             }
           }
           catch(NumberFormatException nfe)
           {
             throw OAException.wrapperException(nfe);
           }
           break;
         case '+':
           sb.append(' ');
           break;
         default:                      // normal character, do not escape
           sb.append(c);
           break;
       }
     }

    try
    {
      byte b[] = sb.toString().getBytes("8859_1");
      return new String(b, encodingType);
    }
    catch (Exception e)
    {
        throw OAException.wrapperException(e);
    }
  }


  /**
   * Uses the client encoding that getEncoding reports.
   */
  public static String decode(OAPageContext pageContext, String inStr)
  {
    return decode(pageContext, inStr, getEncoding(pageContext));
  }

  /**
   * Starts from the JVM file.encoding property. When a root application module with a transaction
   * is available, the client IANA encoding of that transaction is used instead.
   */
  final static String getEncoding(OAPageContext pageContext)
  {
    String encoding = System.getProperty("file.encoding");

    if (pageContext != null)
    {
      OAApplicationModule am = pageContext.getRootApplicationModule();
      if (am != null)
      {
        OADBTransaction transaction = am.getOADBTransaction();
        if (transaction != null)
        {
          encoding = transaction.getClientIANAEncoding();
        }
      }
    }

    return encoding;
  }

  // Escapes backslashes and single quotes for use inside a JavaScript string.
  private String escapeSingleQuoteWithBackslash(String inStr)
  {
    StringBuffer sb = new StringBuffer();

    for (int i = 0; i < inStr.length(); i++)
    {
      char ch = inStr.charAt(i);
      if (ch == '\\')
        sb.append("\\\\");     // need to escape \ so that it is turned into 1 \ in javascript
      else
        if (ch == '\'')
          sb.append("\\'");
        else
          sb.append(ch);
    }

    return sb.toString();
  }

  // Throws FND_ILLEGAL_URL for framework URLs with spaces or malformed % escapes.
  private void validateURL(OAPageContext pageContext, String returnUrl)
  {
    if (returnUrl == null)
      return;

    String chk = pageContext.getParameter("FND_PARAMVAL_SCAN_FAILED_PARAM");
    if ("Y".equals(chk))
      return;

    // Only URLs to the framework JSPs are checked.
    if ((!returnUrl.startsWith(pageContext.getApplicationJSP())) &&
        (!returnUrl.startsWith("/OA_HTML/" + pageContext.getApplicationJSP())) &&
        (!returnUrl.startsWith("OARegion.jsp")) &&
        (!returnUrl.startsWith("/OA_HTML/OARegion.jsp")))
    {
      return;
    }

    // Scans character by character, jumping over each valid escape as a whole. For example,
    // "App.jsp?a=%41" passes, while "%4G" or "%u12" throws.
    int i = 0;
    while (i < returnUrl.length())
    {
      if (returnUrl.charAt(i) == ' ')
      {
        throw new OAException("FND", "FND_ILLEGAL_URL",
                              new MessageToken[]{new MessageToken("URL",
                                                 OAUrl.encode(pageContext,
                                                            returnUrl))});
      }

      if (returnUrl.charAt(i) == '%')
      {
        if (returnUrl.charAt(i + 1) == 'u')
        {
          // A %u escape needs six characters from i; a plain escape, checked below, needs three.
          if (((returnUrl.length() - i) < 6) ||
              (!isHexDigit(returnUrl.charAt(i + 2))) ||
              (!isHexDigit(returnUrl.charAt(i + 3))) ||
              (!isHexDigit(returnUrl.charAt(i + 4))) ||
              (!isHexDigit(returnUrl.charAt(i + 5))))
          {
            throw new OAException("FND", "FND_ILLEGAL_URL",
                                  new MessageToken[]{new MessageToken("URL",
                                                     OAUrl.encode(pageContext,
                                                                returnUrl))});
          }
          else
          {
            i += 6;
          }
        }
        else
        {
          if (((returnUrl.length() - i) < 3) ||
              (!isHexDigit(returnUrl.charAt(i + 1))) ||
              (!isHexDigit(returnUrl.charAt(i + 2))))
          {
            throw new OAException("FND", "FND_ILLEGAL_URL",
                                  new MessageToken[]{new MessageToken("URL",
                                                     OAUrl.encode(pageContext,
                                                                returnUrl))});
          }
          else
          {
            i += 3;
          }
        }
      }
      else
      {
        i += 1;
      }
    }
  } // ~validateURL

  /**
   * Accepts 0-9, a-f and A-F.
   */
  private final static boolean isHexDigit(char ch)
  {
    if ((ch >= '0') && (ch <= '9'))
      return true;
    else
      if ((ch >= 'a') && (ch <= 'f'))
        return true;
      else
        if ((ch >= 'A') && (ch <= 'F'))
          return true;
        else
          return false;
  }

  /**
   * this function removes all of the parameters such as menu,
   * longTip,breadcrumb etc.
   * @param pageContext
   * @param url
   * @return String
   */
  static String purgeRedirectUrl(OAPageContext pageContext, String url)
  {
    if (url == null)
      return null;

    // Delete contents of attributes we don't wish to send
    pageContext.removeParameter("menu");
    pageContext.removeParameter("bcrumb");
    pageContext.removeParameter("oaMenuLevel");
    pageContext.removeParameter("longTip");

    
    String param = IS_PRINTABLE_MODE.toString();
    // In printable mode only the printable flag is removed. Otherwise the printable button
    // parameter is dropped and ignoreSubmitButtonValue is set to "Y".
    if("Y".equals(pageContext.getParameter(param)))
    {
      pageContext.removeParameter(param);
    }
    else
    {
      pageContext.removeParameter("IcxPrintablePageButton");
      pageContext.putParameter("ignoreSubmitButtonValue", "Y");
    }

    // Clear the flexfield transient attributes
    pageContext.removeParameter("FLEX_ERROR");
    String eventToBeProcessed = pageContext.getParameter("FlexFormEvent");
    String objectList = (String)((OAPageContextImpl)pageContext).getTransactionValue("_FLEX_OBJECT_LIST");

    // Flex state is cleared when the object list exists and either no flex event is pending or the
    // event does not start with FLEX_PARENT_SELECTED.
    if ((objectList != null) &&
        ((eventToBeProcessed != null) && (!eventToBeProcessed.startsWith("FLEX_PARENT_SELECTED")) ||
         ((eventToBeProcessed == null))))
    {
      // StringTokenizer treats '-' and '@' as separate delimiter characters, so any run of them
      // separates names. For example, "A-@-B" yields A and B.
      StringTokenizer st = new StringTokenizer(objectList, "-@-");
      while (st.hasMoreTokens())
      {
        String transAttrName = st.nextToken();
        ((OAPageContextImpl)pageContext).removeTransientSessionValue(transAttrName);
      }
      ((OAPageContextImpl)pageContext).removeTransactionValue("_FLEX_OBJECT_LIST");
    }
    
    // Remove the Framework parameters from the URL
    url  = removeFwkInternalUrlParams(url);
    return url;
  }
  
    
  /**
   *
   * Removes the internal framework parameters from the URL. 
   * 
   * @param url
   * @return Copy of the incoming URL with internal framework parameters removed.
   */
  static String removeFwkInternalUrlParams(String url)
  {
    // FWK_PARAMS includes both old and short names, so, for example, "p.jsp?menu=x&page=y&_ti=3"
    // becomes "p.jsp?page=y".
    return (removeParamFromUrlString(url, FWK_PARAMS));
  } 

  /**
   *
   * This method removes the parameter and its value from the UrlString which is passed as argument
   *
   */
    public static String removeParamFromUrlString(String url, String[] params)
  {
    if ((url == null) || (params == null) || (params.length == 0))
      return url;

    String frag = url;
    StringBuffer newUrl = new StringBuffer(1 * frag.length());

    int qm = frag.indexOf('?');
    if (qm != -1)
    {
      newUrl.append(frag.substring(0, qm));
      frag = frag.substring(qm+1);
    }

    StringTokenizer st = new StringTokenizer(frag, "&");

    int i = 0;
    int appended = 0;
    while (st.hasMoreElements())
    {
      boolean found = false;
      String tok = (String)st.nextElement();
      int eq = tok.indexOf('=');
      // Only name=value pairs can be removed. Bare tokens without '=' are always kept.
      if (eq != -1)
      {
        //branch when we have a paramName=value
        String name = tok.substring(0, eq);
        for (i = 0; i < params.length; i++)
        {
          if ((params[i]).equals(name))
          {
            found = true;
            break;
          }
        }
      }
      else
      {
        //branch when we have just the token or paramValue
        found = false;
      }
      // found is true when we are dealing with a parameter which should be removed.
      if (!found)
      {
        // The '?' is written only before the first kept pair, so removing every parameter also
        // drops the '?'. Empty segments such as "&&" disappear because StringTokenizer skips them.
        if ((appended == 0) && (qm != -1))
          newUrl.append('?');
        if (appended > 0)
          newUrl.append('&');
        newUrl.append(tok);
        appended++;
      }
    }
    return newUrl.toString();
  } // ~removeParamFromUrlString

  /**
   *
   * This method addds the parameter and its value to the UrlString
   *
   * Does not support adding a parameter to a bogus url like 'XXX&bob=mary'
   *
   */
  protected static String addParamToUrlString(String url, Dictionary params)
  {
    if ((url == null) || (params == null))
      return url;

    StringBuffer newUrl = new StringBuffer(1 * url.length());

    int fragmentIndex = url.indexOf('?');

    if (fragmentIndex != -1)
    {
      newUrl.append(url.substring(0, fragmentIndex));
      url = url.substring(fragmentIndex);
    }
    fragmentIndex = url.indexOf('&');

    if (fragmentIndex != -1)
    {
      newUrl.append(url.substring(0, fragmentIndex));
      url = url.substring(fragmentIndex);
    }

    for (Enumeration e = params.keys(); e.hasMoreElements(); )
    {
      String key = (String)e.nextElement();
      newUrl.append("&" + key + "=" + params.get(key));
    }

    newUrl.append(url);

    return newUrl.toString();

  } // ~addParamToUrlString

  /**
   * Gets the value from the URL for a specified parameter name.
   *
   * @param bUrl The URL string which consists multiple key=value pairs.
   * @param paramName The parametername which its value needs to be retrieved.
   *
   * @return The value of a specified key in a specified url.
   */
  static String getParameterFromURL(String bUrl, String paramName)
  {
    if ((bUrl == null) || (paramName == null))
      return null;
    String query = null;

    // Get the query or params string after question mark
    int qMark = bUrl.indexOf('?');

    query = (qMark >= 0 && bUrl.length() >= qMark + 1) ? bUrl.substring(qMark + 1) : null;

    Dictionary params = (query == null || query.length() <= 0) ? null : HttpUtils.parseQueryString(query);

    if (params == null)
    {
      return null;
    }
    String[] values = (String[])params.get(paramName);
    return ((values == null || values.length == 0) ? null : values[0]);
  }

  // Returns the token names without their marker characters.
  public Vector getTokenList()
  {
    Vector tList = new Vector();
    for (int i = 0; i < mTokens.size(); i++)
    {
      String tokenString = (String)mTokens.elementAt(i);
      boolean isLovSubst = tokenString.startsWith(LOV_SUBST);
      boolean isSubst = tokenString.startsWith(SUBST) || isLovSubst;
      boolean isEncryptSubst = tokenString.startsWith(ENCRYPT);
      boolean isNOOP = tokenString.startsWith(NOOP);
      String token = ((isSubst) || (isEncryptSubst) ||
                      (isNOOP)) ? tokenString.substring(1) :  tokenString;

      tList.addElement(token);
    } // ~for
    return tList;
  } // ~getTokenList

  // Characters that do not need URL encoding.
  private static BitSet dontNeedEncodingHTTP = new BitSet(256);
  /**
   * Only ASCII letters, digits and - _ . * pass unescaped. encode, the three-argument encode and
   * encodeFlashVars all share this set.
   */
  static
  {
    for (int i = 97; i <= 122; i++)
    {
      dontNeedEncodingHTTP.set(i);
    }
    for (int i = 65; i <= 90; i++)
    {
      dontNeedEncodingHTTP.set(i);
    }
    for (int i = 48; i <= 57; i++)
    {
      dontNeedEncodingHTTP.set(i);
    }
    dontNeedEncodingHTTP.set('-');
    dontNeedEncodingHTTP.set('_');
    dontNeedEncodingHTTP.set('.');
    dontNeedEncodingHTTP.set('*');
  }

  /**
   * Returns a hashTable containing the name-value pairs found in the url.
   */
  static Hashtable getNameValueMapFromURL(String url)
  {
    if (url == null)
      return null;
    String query = null;

    // Get the query or params string from the question mark
    int qMark = url.indexOf('?');

    query = (qMark == -1) ? url : url.substring(qMark);

    StringTokenizer st = new StringTokenizer(query, "&");

    Hashtable paramsTable = new Hashtable();
    // Place the name=value pairs in the hashtable.
    int delimitindex = -1;
    while (st.hasMoreElements())
    {
      String nextParam = (String)st.nextElement();
      if ((delimitindex = nextParam.indexOf('=')) != -1)
      {
        String param = nextParam.substring(0, delimitindex);
        String value = nextParam.substring(delimitindex + 1);
        paramsTable.put(param, value);
      }
    }

    return (paramsTable.isEmpty()) ? null : paramsTable;
  } // ~getNameValueMapFromURL

  /**
   * This method returns an Enumeration of parameter names found in
   * the URL.
   */
  static Enumeration getParameterNames(String url)
  {
    int qMark = url.indexOf('?');
    String bUrl = (qMark >= 0 ? url.substring(0, qMark) : null);
    if (bUrl == null)
      return null;

    String query = null;

    // get the query or params string after question mark
    query = (qMark >= 0 && url.length() > qMark) ? url.substring(qMark + 1) : null;

    Dictionary params = (query == null || query.length() <= 0) ? null : HttpUtils.parseQueryString(query);

    return ( (params == null || params.isEmpty()) ? null : params.keys());
  }


  /**
   * Add the page counter used to enable the back button usage
   *
   * @return String - URL with the page counter added
   */
  String  addPageCounter(String url, OAPageContextImpl pageContext)
  {
    if (url == null || pageContext == null)
      return url;

    //Replace the last pagecounter value with the current value in the URL, if any
    //If no pagecounter is available, add the latest pagecounter value to the URL and return
    return addPageCounter(url,  pageContext.getNextPageCtr());
  }

/**
  * Sets the oapc page counter parameter of the URL to the given value,
  * adding the parameter if the URL has none.
  */
  private static String addPageCounter(String url,int pageCounterValue)
  {
    if (url == null)
      return url;

    String returnVal  = null;

    String pageCtrParam = "oapc=";

    int index = url.indexOf("?");

    int paramValIndex  =  url.indexOf(pageCtrParam);

    while ( (index != -1) && (paramValIndex != -1) && (paramValIndex > index))
    {
      int startIndex = paramValIndex + pageCtrParam.length();

      int endIndex = url.indexOf("&",startIndex);

      
      // Despite its name, nextChar is the character before the match. It rejects matches such as
      // "myoapc=", and the loop then moves on to the next occurrence.
      char nextChar = url.charAt(paramValIndex -1);
      if (nextChar == '?' || nextChar == '&')
      {
        // endIndex is -1 when oapc is the last parameter. Both bounds are handed to
        // OACommonUtils.replaceSingleString.
        returnVal =  OACommonUtils.replaceSingleString(url,pageCounterValue , startIndex,endIndex);
        break;
      }
      paramValIndex = url.indexOf(pageCtrParam,startIndex);
    }
  if (returnVal == null)
  {
    //Append the param to the URL
    String strPageCounterVal = String.valueOf(pageCounterValue);
    StringBuffer urlBuffer =  new StringBuffer(url.length()+1+ pageCtrParam.length() +strPageCounterVal.length());

    urlBuffer.append(url);
    if (index == -1)
    {
      urlBuffer.append("?");
    } else
    {
      // A URL that ends in '?' gets no extra '&'.
      if (index < url.length()-1)
        urlBuffer.append("&");
    }

    urlBuffer.append(pageCtrParam);
    urlBuffer.append(strPageCounterVal);

    returnVal =  urlBuffer.toString();          
  }

    return returnVal;
  }

  /**
   * Removes the oapc parameter and its value from the URL.
   * @param url
   * @return String
   */
  static String removePageCtr(String url)
  {
    if (url == null)
      return url;

    String pageCtrParam = "oapc=";

    int index = url.indexOf("?");

    int paramValIndex  =  url.indexOf(pageCtrParam);

    while ( (index != -1) && (paramValIndex != -1) && (paramValIndex > index))
    {
      int startIndex = paramValIndex ;

      int endIndex = url.indexOf("&",startIndex+1);

      char nextChar = url.charAt(startIndex -1);
      if (nextChar == '&' || nextChar == '?')
      {
        startIndex = startIndex -1;
        url =  OACommonUtils.replaceSingleString(url,"" , startIndex,endIndex);
        break;
      }
      paramValIndex = url.indexOf(pageCtrParam,paramValIndex+1);
    }
    return  url;
  }

  /*
   * Processes the outgoing URL when MAC or MAC Lite is enabled.
   *
   * @param pageContext
   * @param uri
   * @return String
   */
  public String processOutgoingURL(OAPageContext pageContext, String uri)
  {
    if ((pageContext == null) || (uri == null))
    {
      return uri;
    }
    else
    {
      if (! ((OAPageContextImpl)pageContext).isMACEnabled() && ! ((OAPageContextImpl)pageContext).isMACLiteEnabled())
         return uri;

      uri = URLMgr.processOutgoingURL(uri,((OAPageContextImpl)pageContext).getMACKey());
    }

    return uri;
  }


  // Wraps the url in a call to the JavaScript ignoreWarnAboutChanges().
  static protected String getIgnoreWarnAboutChangesUrl(OAPageContext oapc, String url)
  {
    String retUrl = "";
    boolean isNS = (oapc.getHttpAgent().getAgentApplication() == 1) ? true : false;
    boolean isIE = (oapc.getHttpAgent().getAgentApplication() == 2) ? true : false;

    if (isNS)
    {
      retUrl="javascript:ignoreWarnAboutChanges(%22"+url+"%22)";
    }
    else if (isIE && url.startsWith("javascript:"))
    {
      // Encode the script apart from the "javascript:" prefix, then encode the whole.
      String javascriptRemoved = url.substring(11);
      String jsEncoded = encode(oapc, javascriptRemoved);
      String javascriptAdded = "javascript:" + jsEncoded;
      String myEncoded = encode(oapc, javascriptAdded);
      retUrl = "javascript:ignoreWarnAboutChanges(%22"+myEncoded+"%22)";
    }
    else
    {
      retUrl="javascript:ignoreWarnAboutChanges(%22"+encode(oapc,url)+"%22)";
    }
    return retUrl;
  } // ~getIgnoreWarnAboutChangesUrl

  /**
   * Returns the characters that do not need URL encoding.
   * @return
   */
  static BitSet getDontNeedEncodingCharacters()
  {
    return dontNeedEncodingHTTP;
  } // ~getDontNeedEncodingCharacters

  /*
   * Encodes the path segments of a quoted http:// URL found in a piece of javascript.
   */
  static String encodeURIInJavascript(OAPageContext pageContext, String sUrl)
  {
     if (sUrl == null || "".equals(sUrl))
     {
       return sUrl;
     }

     int iQuote = 0;

     int iSubEq = 0;

     String sQuoteType = "\"";
     StringBuffer sUrlFinal =  new StringBuffer();

     int iSchemeEnd  =  sUrl.indexOf("://");
     if (iSchemeEnd < 0)
     {
       return sUrl;
     }

     // Find the quote opening the URL
     String sSubScheme = sUrl.substring(0, iSchemeEnd);
     // A double quote before the scheme is preferred. A single quote is tried only when no double
     // quote precedes the "://".
     int iCurPtrEnd = sSubScheme.lastIndexOf("\"");

     if (iCurPtrEnd < 0)
     {
       iCurPtrEnd = sSubScheme.lastIndexOf("'");
       if (iCurPtrEnd < 0)
       {
         return sUrl;
       }
       else
       {
         sQuoteType = "'";
       }
     }

     // Find the quote closing the URL
     iQuote = sUrl.indexOf(sQuoteType, iSchemeEnd + 1);
     if (iQuote < 0)
     {
       return sUrl;
     }

     String sScheme = sUrl.substring(iCurPtrEnd + 1, iSchemeEnd);
     if (!"http".trim().equalsIgnoreCase(sScheme))
     {
       return sUrl;
     }
     iCurPtrEnd = sUrl.indexOf('/', iSchemeEnd + 3);
     // A URL with no '/' after the host, before the closing quote, has no path to encode.
     if (iCurPtrEnd < 0 || iCurPtrEnd > iQuote)
     {
       //No Valid URL
       return sUrl;
     }

     //Check whether its a query param
     iSubEq = sUrl.indexOf('?', iCurPtrEnd + 1);
     // Path encoding stops at the '?' or, when there is none, at the closing quote.
     if (iSubEq < 0 || iSubEq >= iQuote)
     {
       iSubEq = iQuote;
     }

     sUrlFinal.append(sUrl.substring(0, iCurPtrEnd));
     iQuote = sUrl.indexOf('/', iCurPtrEnd + 1);

     while (iQuote < iSubEq && iQuote >= 0)
     {
       sUrlFinal.append("/" + encode(pageContext, sUrl.substring(iCurPtrEnd + 1, iQuote)));
       iCurPtrEnd = iQuote;
       iQuote = sUrl.indexOf('/', iCurPtrEnd + 1);
     }
     //Take the whole sub string
     sUrlFinal.append("/" + encode(pageContext, sUrl.substring(iCurPtrEnd + 1, iSubEq)));

     // Take rest of the url as it is
     sUrlFinal.append(sUrl.substring(iSubEq, sUrl.length()));

     return sUrlFinal.toString();
  } // ~encodeURIInJavascript

  /**
   * URL-encodes a flash vars string as UTF-8.
   */
  public static String encodeFlashVars(String inStr) 
  {
    if (inStr == null)
      return null;

    StringBuffer sb = new StringBuffer(1 * inStr.length());
    byte b[] = null;

    try 
    {
      b = inStr.getBytes("utf-8");
    } 
    catch (Exception e) 
    {
      throw OAException.wrapperException(e);
    }

    for (int i = 0; i < b.length; i++) 
    {
      int c = OACommonUtils.unsignedByteToInt(b[i]);
      if (dontNeedEncodingHTTP.get(c)) 
      {
        sb.append((char)c);
      } 
      else 
      {
        sb.append('%');
        char ch = Character.forDigit((((int) b[i] >> 4) & 0xF), 16);
        // hex digits are written upper case
        if (Character.isLetter(ch))
          ch -= 32;
          sb.append(ch);
          ch = Character.forDigit((int) b[i] & 0xF, 16);
        if (Character.isLetter(ch))
          ch -= 32;
          sb.append(ch);
      }
    } // end loop
    return sb.toString();
  } // ~encodeFlashVars

  //Map of old framework parameter names to their short names.
  static HashMap OldToNewParamMap;
  
  //Pairs of search and replace strings used with OACommonUtils.replace(..)
  private static String[] SearchAndReplaceOld;
  /**
   * The two arrays are parallel: index i of one is replaced by index i of the other. Each name
   * appears once after '&' and once after '?', so "page=sessionid" is not rewritten because no
   * separator comes before "sessionid".
   */
  private static String[] SearchAndReplaceNew;
  
  private static final int caseDiff = 32;

  //Create the OldToNew structures
  static
  {
    // The pair count passed to replace is twice the map size. Adding a name therefore needs one
    // map entry and two new slots in each array, with the array length raised to match.
    OldToNewParamMap = new HashMap(4); 
    SearchAndReplaceOld = new String[8]; 
    SearchAndReplaceNew = new String[8]; 
   
    OldToNewParamMap.put("transactionid", "_ti");     
    SearchAndReplaceOld[0] = "&transactionid";
    SearchAndReplaceNew[0] = "&_ti";
    
    SearchAndReplaceOld[1] = "?transactionid";
    SearchAndReplaceNew[1] = "?_ti";
    
    OldToNewParamMap.put("akRegionCode", "_rc");
    SearchAndReplaceOld[2] = "&akRegionCode";
    SearchAndReplaceNew[2] = "&_rc";
    
    SearchAndReplaceOld[3] = "?akRegionCode";
    SearchAndReplaceNew[3] = "?_rc";

    OldToNewParamMap.put("akRegionApplicationId", "_ri");
    SearchAndReplaceOld[4] = "&akRegionApplicationId";
    SearchAndReplaceNew[4] = "&_ri";
    
    SearchAndReplaceOld[5] = "?akRegionApplicationId";
    SearchAndReplaceNew[5] = "?_ri";

    OldToNewParamMap.put("sessionid", "_si"); 
    SearchAndReplaceOld[6] = "&sessionid";
    SearchAndReplaceNew[6] = "&_si";
    
    SearchAndReplaceOld[7] = "?sessionid";
    SearchAndReplaceNew[7] = "?_si";
  }


}
