package oracle.apps.fnd.framework.webui.rest;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.URLTools;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAPassivationUtils;
import oracle.apps.fnd.framework.navigate.webui.OANavigateUtil;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OANullDBTransactionImpl;
import oracle.apps.fnd.framework.webui.AgentUtils;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OASlideMenuUtil;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Menu;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.apps.fnd.functionSecurity.User;
import oracle.jbo.common.Diagnostic;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Handles the REST requests of the main menu: the responsibility list,
 * the function search, the favorites list and expanding / collapsing
 * menu nodes.
 */

public class OAMainMenuRESTHandler  extends OABaseRESTHandler
{
  public static final String RCS_ID="$Header: OAMainMenuRESTHandler.java 120.22.12020000.19 2020/05/28 16:56:16 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.rest");

  private static int PARAM_COUNT = 5;
  private StringBuffer menuAndFunc = new StringBuffer();
  /**
   * This is the initial capacity of each function query string buffer.
   */
  private static final int _URL_MAX_LEN = 1000;

  public OAMainMenuRESTHandler()
  {
    super();
  }

   /**
    * Processes a main menu REST request.
    *
    * @param   oaRestContext - gives access to the whole Rest request.
    *
    * @throws  OARESTException when the request is invalid or cannot be processed.
    */
  public void processRequest(OARESTContext oaRestContext)
  {
    Object result = null;
    OAPageContext pageContext = oaRestContext.getPageContext();
    try{
      List paramList = oaRestContext.getParameterList();

      if(paramList == null ){
        if (Diagnostic.isOn())
           Diagnostic.println("No Param tags found");

        throw new OARESTException("Unable to find Param Tags in the input..");
      }

      if(paramList.size()< 2 && paramList.size() > PARAM_COUNT){
        if (Diagnostic.isOn())
           Diagnostic.println("Invalid number of Params. Expected :" + 2 +" or " + PARAM_COUNT + "; Found : " + paramList.size());

        throw new OARESTException("Invalid number of Param Tags in the request..");
      }

      String type = (String)((OARESTParameter)paramList.get(0)).getParamValue();
      String urlType = (String)((OARESTParameter)paramList.get(1)).getParamValue();

      /* mainMenuState is the array list which specifies what nodes are expanded on
       * the main menu page. It gets updated after the user clicks on the expand toggle.
       * This object will be put in the session after all processing is done.
       */
      ArrayList mainMenuState =  (ArrayList)oaRestContext.getSessionAttribute("mainMenuState");

      /* if this is the first time user is navigating to main menu page,
      * assign an empty ArrayList instance to mainMenuState. */
      if(mainMenuState == null)
        mainMenuState = new ArrayList();

      /*
       * This logic is called to generate responsibilities and depending on urlType, it will
       * decide what to do next.*/

      if ("RESPLIST".equalsIgnoreCase(type))
      {
        Resp[] resps = null;
        WebAppsContext wac = oaRestContext.getWebAppsContext();
        FunctionSecurity fSecurity = new FunctionSecurity(wac);
        User userobj = null;
        Resp corpResp[] = null;
        boolean isProxySession = false;

        // Responsibilities are cached in the session per user id. The cache is rebuilt when it is
        // missing, when the language differs from the one it was built for, or when the proxy
        // state changed on this request.
        resps = (Resp[])oaRestContext.getSessionAttribute("CustResp_AR" + wac.getUserId());
        Integer isProxy = wac.isProxySession();

        // This tracks proxy state in the "isProxySession" session attribute. When a proxy session
        // starts and the attribute is unset, the cache is reloaded once and the attribute is set
        // to "Y". When the proxy session ends while the attribute is "Y", the cache is reloaded
        // once and the attribute is set to the string "null". Line 120 treats that string the same
        // as unset.
        if (isProxy != null)
        {
            if(oaRestContext.getSessionAttribute("isProxySession") == null ||
               "null".equalsIgnoreCase(String.valueOf(oaRestContext.getSessionAttribute("isProxySession"))))
            {
                isProxySession = true;
                oaRestContext.setSessionAttribute("isProxySession","Y");
            }
        }
        else if ("Y".equalsIgnoreCase(String.valueOf(oaRestContext.getSessionAttribute("isProxySession"))))
        {
            //When proxy session is terminated and Cust_resp is available in current session
            isProxySession = true;
            oaRestContext.setSessionAttribute("isProxySession", "null");
        }

        String sessionLang = (String) oaRestContext.getSessionAttribute ("CustResp_LANG");
        String nlsLang = wac.getCurrLangCode();
        OAApplicationModule am = getApplicationModule("oracle.apps.fnd.framework.navigate.server.OANavigatePortletAM",null,oaRestContext);
        // This must be read before the AM is used below. For an AM that already had state, the
        // REST_CHECKOUT flag is removed, so the release below only happens for an AM that
        // this call checked out.
        boolean isAMAlreadyCheckedOut = OAPassivationUtils.applicationModuleStateExists(am);
        if (isAMAlreadyCheckedOut)
        {
            am.getSession().getEnvironment().remove("REST_CHECKOUT");
        }

        //reload the custom resps when they are missing, the language changed or the proxy session changed
        if (resps == null || !nlsLang.equals(sessionLang) || isProxySession )
        {
            //get all corporate responsibilities to hide them from the customize navigate menu
            corpResp = OANavigateUtil.getSSWAResponsibilities(fSecurity);

            //get the custom responsibilies for the menu
            resps = OANavigateUtil.getUserCustResps(am, fSecurity, null, corpResp);
            oaRestContext.setSessionAttribute("CustResp_AR" + wac.getUserId(), resps);
            oaRestContext.setSessionAttribute("CustResp_LANG", nlsLang);

        }

       //No Responsibilities found
        if (resps.length == 0)
        {
            if (Diagnostic.isOn())
                Diagnostic.println("User does not have any aviaable responsibilities");

            // AM is newly instantiated. New DBTransaction would have been set
            OADBTransaction dbTransaction = (OADBTransaction)am.getOADBTransaction();

            // A newly created AM has a null transaction. It must be connected before the message
            // text can be read from the database.
            if (dbTransaction instanceof OANullDBTransactionImpl)
            {
              if (Diagnostic.isOn())
                Diagnostic.println("AM is newly instantiated. NullDBTransaction instance found...");
              // Connect dbTransaction
              ((OANullDBTransactionImpl)dbTransaction).connect(oaRestContext.getWebAppsContext());

              if (Diagnostic.isOn())
                Diagnostic.println("AM " + am.getFullName() + " is now connected...");
            }
            result = sendMessageInResposnse(oaRestContext, OAExceptionUtils.getMessageFromDB((OADBTransactionImpl)am.getOADBTransaction(), "FND", "FND_APPSNAV_NO_AVAIL_RESPS", null));
            //remove the mainMenuState
            mainMenuState.clear();
            oaRestContext.setSessionAttribute("respsToRedirect", null);
        }

        // The AM is released only when REST_CHECKOUT is still set, that is, only when this
        // request checked it out.
        if (Boolean.TRUE.equals(am.getSession().getEnvironment().get("REST_CHECKOUT"))) {
            releaseApplicationModule(am, oaRestContext);
        }

       /* Function search: returns the matching functions and responsibilities. */
        if ("FUNCLIST".equalsIgnoreCase(urlType))
        {
          userobj = fSecurity.getUser();

          if (userobj == null)
          {
            throw new OARESTException("User is null");
          }

          userobj.getUserName();
          // FUNCLIST needs a third parameter. If it is missing, get(2) throws, and the generic
          // catch wraps that exception.
          String matches = (String)((OARESTParameter)paramList.get(2)).getParamValue();

          if (matches != null && matches.endsWith("%"))
          {
            // One trailing "%" is dropped. The pattern already ends in ".*", so "gen%" and "gen"
            // match the same responsibilities. The stripped text is also what gets passed to the
            // function search.
            matches = matches.substring(0, matches.length() - 1);
          }

          Vector[] funcList = OANavigateUtil.getSearchedFunctions(matches, resps, wac);
          Object respListXML = null;

          if ((resps != null) && (resps.length > 0))
          {
            if (matches != null && !matches.trim().isEmpty())
            {
              String strIds[] = matches.trim().toLowerCase().split("%");
              StringBuilder sb = new StringBuilder();
              //Regular expression generation
              for (int i = 0 ; i < strIds.length; i++)
              {
                if (sb.length() > 0)
                {
                  sb.append(".*");
                }
                  /*"\\Q" and "\\E" to quote the custom resp names for correct regex matching with is possible with special characters like ( and ) and :*/
                  sb.append("\\Q");
                  // The next four replacements close the quoted section before each "(", ")", "{"
                  // or "[" and reopen it. For example, "hr (us" becomes "hr \E\Q(us", which still
                  // matches the text "hr (us" literally.
                  strIds[i] = strIds[i].replaceAll("\\(", "\\\\E\\\\Q\\(");
                  strIds[i] = strIds[i].replaceAll("\\)", "\\\\E\\\\Q\\)");
                  strIds[i] = strIds[i].replaceAll("\\{", "\\\\E\\\\Q\\{");
                  strIds[i] = strIds[i].replaceAll("\\[", "\\\\E\\\\Q\\[");
                  sb.append(strIds[i]);
                  sb.append("\\E");
              }

              // The user's text is split on "%" and each piece is wrapped in \Q...\E, so regex
              // metacharacters in it match literally. The pieces are joined with ".*" and the
              // pattern is anchored at the start. For example, "gen%led" gives
              // ^\Qgen\E.*\Qled\E.*$, which matches any lowercased name that starts with "gen" and
              // contains "led" after it. A leading "%" gives an empty first piece, so "%led"
              // matches any name that contains "led".
              Pattern p = Pattern.compile("^"+sb.toString()+".*$");
              // The array is sized for the case where every responsibility matches. Slots after
              // the last match stay null, and getRespListAsXML stops at the first null, so only
              // the matches are rendered.
              Resp[] searchedResps = new Resp[resps.length];
              int count = 0;
              boolean responsibilitiesExists = false;

              for (int i = 0; i < resps.length; i++)
              {
                if (p.matcher(resps[i].getRespName().toLowerCase()).matches())
                {
                  searchedResps[count ++] = resps[i];
                  responsibilitiesExists = true;
                }
              }

              // this means some resps have been found
              if (responsibilitiesExists)
              {
                //construct the resp xml object.
                respListXML = getRespListAsXML(oaRestContext, fSecurity, searchedResps, "SLIDEOUT", pageContext);
              }
            }
          }
          String noRecordText = OAExceptionUtils.getMessageFromDB(wac, "FND", "FND_DEF_ALTERNATE_TEXT", null);

          if (respListXML != null)
          {
            /*Since both functions and resps are being returned, set gzip = true.
            *Extract the funtions as XML obj.
            */
            oaRestContext.setGZipRESTOutput(true);
            // This is built even when it is not used. It is only added when the first vector (the
            // prompts) is non-empty.
            Element functionListXML = (Element) getFuncListasXML(funcList, noRecordText);
            Document doc = new XMLDocument();

            //create search node to house both function and responsibilities.
            Element searchNode = doc.createElement("search");
            // The responsibility element belongs to another document, so it has to be imported
            // before it can be appended.
            searchNode.appendChild((Element) doc.importNode((Element) respListXML, true));
            //if function is also there, include it in the search Node
            if ((funcList != null) && (funcList.length > 0) && (funcList[0].size() > 0))
            {
              searchNode.appendChild((Element) doc.importNode(functionListXML, true));
            }
           result = searchNode;
          }
          else
          {
            oaRestContext.setGZipRESTOutput(true);
            result = getFuncListasXML(funcList, noRecordText);
          }
          oaRestContext.addLookupType("FND_SLIDEMENU_LKP");

          }
          // Otherwise build the list of responsibilities.

          else
          {
            if (resps.length != 0)
            {
              result = getRespListAsXML(oaRestContext, fSecurity, resps, urlType, pageContext);

              if (!"HOMEPAGE".equalsIgnoreCase(urlType))
              {
                oaRestContext.addLookupType("FND_SLIDEMENU_LKP");
              }
            }
          }
        }
        else if ("FAVLIST".equalsIgnoreCase(type))
        {
          WebAppsContext wac = oaRestContext.getWebAppsContext();
          FunctionSecurity fSecurity = new FunctionSecurity(wac);
          result = getFavListAsXML(oaRestContext, fSecurity);

          oaRestContext.addLookupType("FND_SLIDEMENU_LKP");
        }
        else if ("EXPAND".equalsIgnoreCase(type) || "CONTACT".equalsIgnoreCase(type))
        {
         //Expand / Collapse the menu here
            String parts[] =   urlType.split(":");
            //We have to validate 5 parameters.
            if (parts.length < 5)
            {
                if (Diagnostic.isOn())
                       Diagnostic.println("Invalid number of Params. Expected : " + PARAM_COUNT +"; Found : " + parts.length);

                throw new OARESTException("Invalid number of Param Tags in the request..");
            }

            // The returned string is the plain "respId:applId:menuId:secGroupId" key.
            // mainMenuState and respsToRedirect store keys in this same form.
            String paramsMACKey = compareParamsMACKey( parts[0] , parts[1] , parts[2], parts[3], parts[4], oaRestContext, pageContext);
            if ("EXPAND".equalsIgnoreCase(type) )
            {
                //add this node in session so that we will remember what menu is exapanded
                if (!mainMenuState.contains(paramsMACKey))
                {
                  mainMenuState.add(paramsMACKey);
                }
                ArrayList nodesToRedirect = (ArrayList)oaRestContext.getSessionAttribute("respsToRedirect");

                //The node has a direct URL, so return it instead of the expanded state.
                if (nodesToRedirect != null && nodesToRedirect.size() > 0 && nodesToRedirect.contains(paramsMACKey))
                {
                  WebAppsContext wac = oaRestContext.getWebAppsContext();
                  FunctionSecurity fSecurity = new FunctionSecurity(wac);
                  // Ids that do not parse as numbers throw NumberFormatException, which ends in
                  // the generic catch below.
                  result = getMenuAndFuncListAsXML(oaRestContext, fSecurity, Long.parseLong(parts[0]), Long.parseLong(parts[1]), parts[2],Long.parseLong(parts[3]), "HOMEPAGE", null,mainMenuState, false, pageContext);
                }
                else
                {
                  result = "Expanded";
                }
              }
            else
            {
              //collapse the node here..
              if (mainMenuState.contains(paramsMACKey))
              {
                mainMenuState.remove(paramsMACKey);
              }

              result = "Contacted";

              //Remove all menus under this responsibility, so when it is expanded, it is a blank slate.
              if (paramsMACKey.indexOf(":-1:") > -1)
              {
                String parentNode = paramsMACKey.substring(0, paramsMACKey.indexOf(":-1:"));
                ListIterator menuIterator = mainMenuState.listIterator();

                while (menuIterator.hasNext())
                {
                  String eachParentNode = (String)menuIterator.next();

                  if (eachParentNode.startsWith(parentNode))
                    menuIterator.remove();
                  }
                }
              }
            }
        else{
             WebAppsContext wac = oaRestContext.getWebAppsContext();
             FunctionSecurity fSecurity = new FunctionSecurity(wac);
            // This branch needs six parameters, which are used by position. Parameters 0 to 3 are
            // the responsibility id, responsibility application id, menu id and security group id,
            // in the same order as the MAC key. Parameter 4 is the mode and parameter 5 is the MAC
            // key. The return value of compareParamsMACKey is not needed; only its exception on a
            // mismatch matters.
            if (paramList.size()<6)
            {
              if (Diagnostic.isOn())
                Diagnostic.println("Invalid number of Params. Expected :"+ PARAM_COUNT+"; Found : " + paramList.size());
              throw new OARESTException("Invalid number of Param Tags in the request..");
            }
            String respID  = (String)((OARESTParameter)paramList.get(2)).getParamValue();
            String applID  = (String)((OARESTParameter)paramList.get(3)).getParamValue();
            String menultr = (String)((OARESTParameter)paramList.get(4)).getParamValue();
            String macKey = (String)((OARESTParameter)paramList.get(5)).getParamValue();
            compareParamsMACKey (type, urlType, respID, applID, macKey, oaRestContext, pageContext);
            // Long.parseLong throws on non-numeric ids. That exception is wrapped by the generic
            // catch into an OARESTException.
            result = getMenuAndFuncListAsXML(oaRestContext,fSecurity,Long.parseLong(type),Long.parseLong(urlType),respID,Long.parseLong(applID), menultr,null,mainMenuState, false, pageContext);
        }   //Main Menu logic call ends
        // This is written back after every branch, because getMenuAndFuncListAsXML adds keys to
        // the same list while building the response.
        oaRestContext.setSessionAttribute("mainMenuState", mainMenuState);
        oaRestContext.addLookupType("FWK_RICHUI_MAIN_MENU");
        oaRestContext.setRestOutput(result);
        }
        catch(OARESTException oae)
       {
         // An OARESTException is rethrown unchanged so that its message or message key is kept.
         // Any other exception is wrapped with its message.
         throw oae;
       }
       catch(Exception e)
       {
        if (Diagnostic.isOn())
          Diagnostic.println("Error while invoking Main Menu." + e.getMessage());

        throw new OARESTException("Error while invoking Main Menu. " + e.getMessage());
       }
}

  /**
   * This method will take input as FunctionSecurity and a list of responsibilities.
   * Foreach of the responsbilities, it constructs a responsibilitie's element.
   * Stops at the first null entry of the list.
   *
   * @param   oaRestContext Rest Context,
   *          fSecurity, passed around to determine what user's menu it
   *          is that we are looking for
   *          resps : responsibilities so that corresponding menu is build
   *          mode url parameter getting passed in - mostly "HOMEPAGE"
   *         pageContext  passed around to create the MAC keys.
   * @return  Responsibility XML.
   */
  private Object getRespListAsXML(OARESTContext oaRestContext, FunctionSecurity fSecurity, Resp[] resps, String mode, OAPageContext pageContext)
  {
    if (pageContext == null)
      pageContext = getPageContextForMAC(oaRestContext);
    WebAppsContext wac = null;
    Document doc = null;
    Element respsXML;

    doc = new XMLDocument();
    respsXML = doc.createElement("RESPS");

    int respsLength = resps.length;

    for (int i = 0; i<respsLength; i++)
    {
      // An early return also skips the MNGNAVURL element, so a filtered search list carries no
      // manage link.
      if (resps[i] == null) return respsXML; //remaining entries are unused

      Element respXML = getResponsibilityElement(resps[i], doc, oaRestContext, fSecurity, resps, mode, pageContext);
      respsXML.appendChild(respXML);
    }
    wac = oaRestContext.getWebAppsContext();

    String customRespURL = "OA.jsp?page=/oracle/apps/fnd/framework/navigate/webui/CustomizeNavigatePG" ;

    // The manage navigator link is only added when a WebAppsContext is available.
    if (wac != null)
    {
      customRespURL = getFWkAgent(wac, customRespURL);
      customRespURL = URLTools.generateSecureURL(customRespURL, wac);

      Element elem2 = doc.createElement("MNGNAVURL");
      elem2.appendChild(doc.createTextNode(customRespURL));
      respsXML.appendChild(elem2);
    }
    return respsXML;
  }

  /**
   * Builds the element of a single responsibility, including its MAC key and,
   * when it is expanded, its menu tree.
   *
   * @param   resp
   *          doc : Document Object of the request
   *          oaRestContext
   *          fSecurity
   *          resps
   *          mode : can be "slideout", "homepage" or "external".
   *          pageContext  passed around to create the MAC keys.
   * @return  Element for a Responsibility
   */
    private Element getResponsibilityElement(Resp resp, Document doc, OARESTContext oaRestContext, FunctionSecurity fSecurity, Resp[] resps, String mode, OAPageContext pageContext)
    {
    Element respXML;
    Element respNamexml;
    Element respIdxml;
    Element applIdxml;
    Element secgrpIdxml;
    String paramsMACKey;
    ArrayList mainMenuState =  (ArrayList)oaRestContext.getSessionAttribute("mainMenuState");
    String respName = resp.getRespName();
    long respID = resp.getRespID();
    long respApplID = resp.getRespApplID();
    SecurityGroup securityGroup = resp.getSecurityGroup();
    long securityGroupID = 0;

    if (securityGroup != null)
    {
      String sgName = securityGroup.getSecurityGroupName();
      // The display name becomes "respName, sgName" whenever a security group is attached.
      // SECGRPID is then that group's id; otherwise it is 0.
      respName += ", " + sgName;
      securityGroupID = securityGroup.getSecurityGroupID();
    }
    //***XML FORMAT constructed here****
      respXML = doc.createElement("RESP");
      respNamexml = doc.createElement("RESPNAME");
      respNamexml.appendChild(doc.createTextNode(respName));
      respXML.appendChild(respNamexml);

      //Create RESPID tag.
      respIdxml = doc.createElement("RESPID");
      respIdxml.appendChild(doc.createTextNode(String.valueOf(respID)));
      respXML.appendChild(respIdxml);

      //Create APPLID tag.
      applIdxml = doc.createElement("APPLID");
      applIdxml.appendChild(doc.createTextNode(String.valueOf(respApplID)));
      respXML.appendChild(applIdxml);

      //Create SECGRPID tag.
      secgrpIdxml = doc.createElement("SECGRPID");
      secgrpIdxml.appendChild(doc.createTextNode(String.valueOf(securityGroupID)));
      respXML.appendChild(secgrpIdxml);

      //"-1" stands for the root menu of the responsibility.
      paramsMACKey = generateParamsMACKey(String.valueOf(respID), String.valueOf(respApplID), "-1", String.valueOf(securityGroupID), oaRestContext, pageContext, doc, respXML);

      //If the user has expanded this responsibility, include its menu tree.

      if (mainMenuState != null && mainMenuState.contains(paramsMACKey))
     {
        // SLIDEOUT mode never embeds menu trees, even for expanded responsibilities.
        if (!"SLIDEOUT".equals(mode))
          respXML.appendChild(getMenuAndFuncListAsXML(oaRestContext, fSecurity, respID, respApplID, "-1", securityGroupID, mode, doc, mainMenuState, true, pageContext));
     }

     return respXML;
  }

  /**
   * Builds the menu tree of a menu of a responsibility. In "HOMEPAGE" mode a
   * responsibility with a homepage URL returns that URL instead.
   *
   * @param   oaRestContext
   *          fSecurity
   *          long respID : passed around for menu tree generation
   *          long respApplID : passed around for menu tree generation
   *          String menuIdText : id of the menu, empty for the root menu
   *          long secGroupID : passed around for menu tree generation
   *          mode : can be "slideout", "homepage" or "external".
   *          doc : Document Object of the request, created when null
   *          mainMenuState :  keys of the expanded nodes
   *          skipHomepageUrl : true to build the menu tree even when a homepage URL exists
   *          pageContext  passed around to create the MAC keys.
   * @return  URL element or ROOTMENU element
   * @throws  OARESTException when the responsibility is not found.
   */
  private Element getMenuAndFuncListAsXML(OARESTContext oaRestContext, FunctionSecurity fSecurity, long respID, long respApplID, String menuIdText, long secGroupID, String mode, Document doc, ArrayList mainMenuState, boolean skipHomepageUrl, OAPageContext pageContext)
   {
    Resp resp = fSecurity.getResp(respID, respApplID);
    Node node = null;

    long menuID = -1;

    // A null or empty text means the root menu, -1. The keys below use menuIdText exactly as
    // given, so only the text "-1" matches the root keys made by generateParamsMACKey.
    if (menuIdText != null && !"".equalsIgnoreCase(menuIdText))
      menuID = Long.parseLong(menuIdText);

    if (resp != null)
    {
        long currRespID = resp.getRespID();
        long currRespApplID = resp.getRespApplID();

        if (doc == null)
            doc = new XMLDocument();

        // getResponsibilityElement passes skipHomepageUrl = true. This means a responsibility
        // embedded in the list always shows its tree rather than a URL.
        if ("HOMEPAGE".equalsIgnoreCase(mode) && !skipHomepageUrl)
        {
            String url = null;

            url = OANavigateUtil.getSelectedRespFuncUrl(fSecurity, resp.getRespID(), resp.getRespApplID(), secGroupID, pageContext);
            Menu m = fSecurity.getMenu(resp.getMenuID());
            Element urlXML = null;

            //If the menu is of HOMEPAGE type then show first Executable function's Url as its HOMEPAGE.
            if (url == null && m != null && "HOMEPAGE".equals(m.getType()))
            {
                //Get the first executable functions URL
                url = OANavigateUtil.getFirstExecutableFunction(fSecurity, resp.getRespID(), resp.getRespApplID(), secGroupID, pageContext);
            }
            //If a homepage URL exists, remember the node as one to redirect and return the URL
            if (url != null)
            {
                // The key is marked both as expanded and as a redirect node. A later EXPAND of the
                // same key then returns the URL through processRequest.
                String key = respID + ":" + respApplID + ":" + menuIdText + ":" + secGroupID;

                if (!mainMenuState.contains(key))
                    mainMenuState.add(key);

                ArrayList nodesToRedirect = (ArrayList)oaRestContext.getSessionAttribute("respsToRedirect");

                //Initialize & add the object's key to the list
                if (nodesToRedirect == null)
                    nodesToRedirect = new ArrayList();

                if (!nodesToRedirect.contains(key))
                {
                    nodesToRedirect.add(key);
                    oaRestContext.setSessionAttribute("respsToRedirect",nodesToRedirect);
                }

                urlXML = doc.createElement("URL");
                urlXML.appendChild(doc.createTextNode(url));
                return urlXML;
            }
        }

      node = OANavigateUtil.getMenuTreeforSelectedNode(fSecurity, resp.getRespID(),
                                                       resp.getRespApplID(),
                                                       secGroupID, menuID, 1);

      Element rootMenuXML = doc.createElement("ROOTMENU");
      populateMenusAndFunctions(oaRestContext,fSecurity,node, true, currRespID, currRespApplID, secGroupID, resp, rootMenuXML, mode, doc, pageContext);

      // In HOMEPAGE mode, building a tree also records it as expanded, so it stays open on the
      // next list request.
      if ("HOMEPAGE".equalsIgnoreCase(mode))
      {
        String key = respID + ":" + respApplID + ":" + menuIdText + ":" + secGroupID;

        if (!mainMenuState.contains(key))
            mainMenuState.add(key);
      }

      return rootMenuXML;
    }
    else
    {
        if (Diagnostic.isOn())
            Diagnostic.println("Responsibility is null");

          // An unknown responsibility/application pair is rejected rather than rendered empty.
          throw new OARESTException("Responsibility is null");
    }
  }

/**
     * Adds the functions and sub menus of a menu node to the given element.
     * In "HOMEPAGE" mode the sub menus are populated recursively.
     *
     * @param oaRestContext the Rest Context.
     * @param fSecurity the FunctionSecurity object.
     * @param node the menu node.
     * @param isRoot false to load the tree of the node's sub menu first.
     * @param respID passed round to populate the lower level tree.
     * @param respApplID passed round to populate the lower level tree.
     * @param secGroupID passed round to populate the lower level tree.
     * @param resp the responsibility used for the function URLs.
     * @param xml the element to add to.
     * @param mode needed to say if it is "external" or "slideout" or "homepage"
     * @param doc the Document Object.
     * @param pageContext passed around to create the MAC keys.
     */
  private void populateMenusAndFunctions(OARESTContext oaRestContext, FunctionSecurity fSecurity, Node node, boolean isRoot, long respID, long respApplID, long secGroupID, Resp resp, Element xml, String mode, Document doc, OAPageContext pageContext)
  {
      Function function = null;
      long subMenuID = 0;
      List menuList = null;
      Element elem1 = null;

      if(node == null)
        return;

      // subMenuID keeps the id of the node whose children are listed. JSP and INTEROPJSP functions
      // send it as OAFMID.
      if (!node.isFunction()) {
        if (node.isMenu()) 
        {
          subMenuID = node.getSubMenuID();
        }
      }
      //For non-root menus, load the tree of the sub menu.
      if (!isRoot && !node.isFunction()){
        // For a non-root menu, the node is replaced with its own loaded sub menu tree before its
        // children are read.
        if (node.isMenu()) 
        {
          subMenuID = node.getSubMenuID();
          node = OANavigateUtil.getMenuTreeforSelectedNode(fSecurity,respID, respApplID, secGroupID, subMenuID,1);
        }
      }
      int cnt = node.getChildCount();
      menuList = new ArrayList(cnt);
      if (pageContext == null)
        pageContext = getPageContextForMAC(oaRestContext);

      Boolean isTouchDevice = AgentUtils.isTouchDevice(pageContext);
      for (int i=0; i<cnt; i++) 
      {
        Node n = (Node)node.getChildAt(i);
        String prompt = n.getPrompt();
        // Children with a null or empty prompt are skipped entirely, whether they are functions or
        // menus.
        if (!"".equals(prompt) && prompt != null) 
        {
          if (n.isFunction()) 
          {
            function = fSecurity.getFunction(n.getFunctionID());
            function.getUserFunctionName();
            String funcType = function.getType();
            String funcDesc = function.getDescription();
            // Forms are left out only in HOMEPAGE mode on a touch device. Every other mode or
            // device keeps them.
            if(!("FORM".equals(funcType)) || (!isTouchDevice) || (!"HOMEPAGE".equalsIgnoreCase(mode)))
            {
              String url = "";
              StringBuffer buf = new StringBuffer(_URL_MAX_LEN);

              // Function types not in this list produce no elements.
              if ("WWW".equals(funcType) ||
                  "WWK".equals(funcType) ||
                  "JSP".equals(funcType) ||
                  "SERVLET".equals(funcType) ||
                  "FORM".equals(funcType) ||
                  "INTEROPJSP".equals(funcType) ||
                  "ADFX".equals(funcType)) 
                {
                  if (("JSP".equals(funcType) || "INTEROPJSP".equals(funcType))) 
                    {
                      // augment the query string with OAFMID=xx and OAPB=_OAFMID.
                      if ((buf != null) && (!"".equals(buf))) 
                      {
                        buf.append("&");
                      }
                      buf.append("OAFMID=" + subMenuID + "&OAPB=" + "_OAFMID");
                      url = fSecurity.getRunFunctionURL(function, resp, fSecurity.getSecurityGroup(secGroupID), buf.toString());
                    } 
                  else 
                  {
                    url = fSecurity.getRunFunctionURL(function, resp, fSecurity.getSecurityGroup(secGroupID), "");
                 
                    if ("FORM".equals(funcType)) 
                    {
                          // The run URL of a form is placed inside a javascript launchForm call.
                          url = "javascript:launchForm('"+url+"')";
                    }
                  }

                  //Create FUNCTIONNAME tag.
                  elem1 = doc.createElement("FUNCTIONNAME");
                  elem1.appendChild(doc.createTextNode(prompt));
                  xml.appendChild(elem1);

                  //Create FUNCTIONURL tag.
                  elem1 = doc.createElement("FUNCTIONURL");
                  elem1.appendChild(doc.createTextNode(url));
                  xml.appendChild(elem1);

                  //Create FUNCTIONTYPE tag.
                  elem1 = doc.createElement("FUNCTIONTYPE");
                  elem1.appendChild(doc.createTextNode(funcType));
                  xml.appendChild(elem1);

                  //Create FUNCTIONDESC tag.
                  elem1 = doc.createElement("FUNCTIONDESC");
                  elem1.appendChild(doc.createTextNode(funcDesc));
                  xml.appendChild(elem1);

                  //Create FUNCTIONID tag.
                  elem1 = doc.createElement("FUNCTIONID");
                  elem1.appendChild(doc.createTextNode(n.getFunctionID()+""));
                  xml.appendChild(elem1);

               } //close the if block only for URL fetching.
            }
          } //close the if block for isFunction
          else
            menuList.add(n);
          }
        }//for (int i=0; i<cnt; i++)

      if (pageContext == null)
        pageContext = getPageContextForMAC(oaRestContext);

      for (int i=0; i<menuList.size(); i++) 
      {
        Node n = (Node)menuList.get(i);

        //Create MENU tag.
        Element menuNameXML = doc.createElement("MENU");
        menuNameXML.appendChild(doc.createTextNode(n.getPrompt()));
        xml.appendChild(menuNameXML);

        String menuIdText = String.valueOf(n.getSubMenuID());
        Element menuIdtag = doc.createElement("MENUID");
        menuIdtag.appendChild(doc.createTextNode(menuIdText));
        menuNameXML.appendChild(menuIdtag);

        ArrayList mainMenuState = (ArrayList)oaRestContext.getSessionAttribute("mainMenuState");
        Element elemXML;
        // The ids in the key come from the responsibility fetched here, which keeps the key in the
        // same form as the one compareParamsMACKey rebuilds.
        Resp currRespObj = fSecurity.getResp(respID, respApplID);
        long lRespID = currRespObj.getRespID();
        long lRespApplID = currRespObj.getRespApplID();
       
        String key = lRespID + ":" + lRespApplID + ":" + menuIdText + ":" + secGroupID;

      /*
      * 1. key here : respId:applId:menuId:secGroupId
      * 2. mainMenuState is an arrayList - which has a list of keys.
      */


        if ("HOMEPAGE".equalsIgnoreCase(mode))
        {
           //Create EXPAND tag.
           String expandStr = "False";

           if (mainMenuState != null)
           {
             if (mainMenuState.contains(key))
             {
               expandStr = "True";
             }
           }

           elemXML = doc.createElement("EXPAND");
           elemXML.appendChild(doc.createTextNode(expandStr));
           menuNameXML.appendChild(elemXML);
        }

        
        // The MENUMACKEY signs this node's key. The client sends it back when the node is expanded
        // or collapsed.
        generateParamsMACKey(String.valueOf(lRespID), String.valueOf(lRespApplID), menuIdText, String.valueOf(secGroupID), oaRestContext, pageContext, doc, menuNameXML);

        if ("HOMEPAGE".equalsIgnoreCase(mode))
        {
            // The recursion runs only in HOMEPAGE mode. The other modes list one level at a time.
            populateMenusAndFunctions(oaRestContext,fSecurity,n, false, (respID), (respApplID), secGroupID, resp, menuNameXML, mode, doc, pageContext);
         }
       }
    }

    /**
     * Loads the user's favorites together with the manage and add favorites URLs.
     *
     * @param   oaRestContext
     *          fSecurity
     * @return  Object - The Favorites XML element.
     * @throws  OARESTException when no page context can be created.
     */
    private Object getFavListAsXML(OARESTContext oaRestContext, FunctionSecurity fSecurity)
    {
        Document doc = new XMLDocument();
        WebAppsContext wac = oaRestContext.getWebAppsContext();
        OAPageContext pageContext = null;
        String amName = "oracle.apps.fnd.framework.favorites.server.ICXFavoritesAM";
        //create AM
        OAApplicationModule am = getApplicationModule(amName, null, oaRestContext);
        //create a pageContext out of this AM
        pageContext = oaRestContext.createPageContext(am, null, null);

        //testing if Page Context exists

        if (pageContext == null)
        {
            if (Diagnostic.isOn())
                Diagnostic.println("Page context is null");

            throw new OARESTException("Unable to process the request, pageContext is null");
        }

        Element slideMenuElement = (Element) OASlideMenuUtil.populateFavorites(pageContext, fSecurity, doc);
        String manageURL = null;
        //get URL of the customize favorites page
        manageURL = "OA.jsp?page=/oracle/apps/fnd/framework/favorites/webui/CustomizeFavoritesPG" ;
        manageURL = getFWkAgent(wac, manageURL);
        OAUrl url  = new OAUrl(manageURL);
        // Links are made absolute through the page context created from the favorites AM.
        manageURL = url.createURL(pageContext.getRenderingContext());
        Element elem2 = doc.createElement("MNGFAVURL");
        elem2.appendChild(doc.createTextNode(manageURL));
        slideMenuElement.appendChild(elem2);

        //get URL of the add to favorites page
        manageURL = getFWkAgent(wac, "OA.jsp?page=/oracle/apps/fnd/framework/favorites/webui/AddtoFavoritesPG");
        url  = new OAUrl(manageURL);
        manageURL = url.createURL(pageContext.getRenderingContext());
        elem2 = doc.createElement("ADDFAVURL");
        elem2.appendChild(doc.createTextNode(manageURL));
        slideMenuElement.appendChild(elem2);

        // The AM is released only when this request checked it out.
        if (Boolean.TRUE.equals(am.getSession().getEnvironment().get("REST_CHECKOUT")))
            releaseApplicationModule(am, oaRestContext);

        return slideMenuElement;
    }

     /**
    * This method returns Frame work agent
    *
    * @param   context - WebApps Context
    * @param   pagePath - page Path
    **/

    private String getFWkAgent(WebAppsContext context, String pagePath)
    {
        String urlPrefix = null;

        if (context != null )
        {
            String agent = context.getProfileStore().getProfile("APPS_FRAMEWORK_AGENT");

        if(agent.endsWith("/") && pagePath.startsWith("/"))
        {
            agent = agent.substring(0, agent.lastIndexOf("/"));
        }
        else
        {
            if(!agent.endsWith("/") && !pagePath.startsWith("/"))
                agent = agent + "/OA_HTML/" + pagePath;
            else if(agent.endsWith("/") && !pagePath.startsWith("/"))
                agent = agent + "OA_HTML/" + pagePath;
        }

        urlPrefix = agent;
        }
        else
        {
            // Every URL builder in this class depends on this profile lookup, so a missing context
            // ends the request.
            throw new OARESTException("Web Application Context is null");
        }

        return urlPrefix;
    }

    /**
   * This function will provide the function list in pure XML format.
   *
   * @param   functionVector : prompts, URLs and types of the functions
   *          String noRecordsText : This message is sent in case no records are found.
   * @return  List of functions as XML Object
   */
    private Object getFuncListasXML(Vector[] functionVector, String noRecordsText)
    {
         Document doc = new XMLDocument();

          //***XML FORMAT constructed here****
        Element elem = doc.createElement("FUNCTIONS");

        Element elem1 = null;
        Text fnprtxt,  fnurltxt, fntypetxt;

        // A null vector array and an empty prompt vector both produce a single NORECORDS element.
        if (functionVector == null)
        {
            elem1 = doc.createElement("NORECORDS");
            elem1.appendChild(doc.createTextNode(noRecordsText));
            elem.appendChild(elem1);
        }
        else
        {
          // The three vectors are parallel: prompts, URLs and types at the same index. The first
          // vector sets the count, so the other two must be at least as long.
          if(functionVector[0].size() > 0)
          {
            for (int i = 0; i<functionVector[0].size(); i++)
            {
              elem1 = doc.createElement("FUNCTION");
              Element elem2 = doc.createElement("FUNCPROMPT");
              Element elem3 = doc.createElement("FUNCURL");
              Element elem4 = doc.createElement("FUNCTYPE");
              fnprtxt = doc.createTextNode(String.valueOf(functionVector[0].get(i)));
              fnurltxt = doc.createTextNode(String.valueOf(functionVector[1].get(i)));
              fntypetxt = doc.createTextNode(String.valueOf(functionVector[2].get(i)));

              elem2.appendChild(fnprtxt);
              elem3.appendChild(fnurltxt);
              elem4.appendChild(fntypetxt);
              elem1.appendChild(elem2);
              elem1.appendChild(elem3);
              elem1.appendChild(elem4);
              elem.appendChild(elem1);
            }
          }
          else
          {
            elem1 = doc.createElement("NORECORDS");
            elem1.appendChild(doc.createTextNode(noRecordsText));
            elem.appendChild(elem1);
          }
        }
       return elem;
   }

    /**
    * Creates the page context used to generate and check the MAC keys.
    *
    * @param   oaRestContext
    * @return  the page context
    */
    private OAPageContext getPageContextForMAC(OARESTContext oaRestContext)
    {
        String amName;
        amName = "oracle.apps.fnd.framework.navigate.server.OANavigatePortletAM";
         OAApplicationModule am = getApplicationModule(amName, null, oaRestContext);
         // An AM that already had state is not released below.
         if (OAPassivationUtils.applicationModuleStateExists(am))
            am.getSession().getEnvironment().remove("REST_CHECKOUT");

        //Flag the request so that creating the page context bypasses the page counter increment.
        oaRestContext.getRequest().setAttribute("menuRestBypassPgCntrIncr", "Y");
        OAPageContext pageContext = null;
        pageContext = oaRestContext.createPageContext(am, null, null);

        if (Boolean.TRUE.equals(am.getSession().getEnvironment().get("REST_CHECKOUT")))
            releaseApplicationModule(am, oaRestContext);

        oaRestContext.getRequest().setAttribute("menuRestBypassPgCntrIncr", "N");
        return pageContext;
    }

    /**
   * Joins the first four parameters as p1:p2:p3:p4 and checks the MAC key p5 against them.
   *
   * @return the joined parameters
   * @throws OARESTException when the keys do not match.
   */
    private String compareParamsMACKey( String p1  ,   String p2 ,   String p3,    String p4,   String p5, OARESTContext oaRestContext,OAPageContext pageContext )
    {

        // The capacity is the four values plus three ":" separators.
        StringBuffer buf = new StringBuffer(p1.length() + p2.length() + p3.length() + p4.length() + 3);
        buf.append(p1).append(":").append(p2).append(":").append(p3).append(":").append(p4);

        if (pageContext == null)
            pageContext = getPageContextForMAC(oaRestContext);

        // This page id, "mainMenuREST", must be the same one generateParamsMACKey uses. Otherwise
        // no key sent back by the client would match.
        String checkMACKey =  (String) oaRestContext.getMACValue(buf.toString(), "mainMenuREST", pageContext);

        if (!(checkMACKey.equals(p5)))
        {
            if (Diagnostic.isOn())
                Diagnostic.println("MAC-Key does not match the paramList, Found : " + p5);

            // A mismatch is reported as insufficient privileges.
            throw new OARESTException("FND", "FND_INSUFF_PRIVILEGES");
        }
        return buf.toString();
    }

   /**
    * Joins the four parameters as respId:respApplId:menuId:secGroupId, adds the
    * MAC key of them to the element (MACKEY for a RESP element, MENUMACKEY otherwise)
    * and returns the joined parameters.
    **/

  private String generateParamsMACKey(String strRespId, String strRespApplId, String strRefresh, String strnodesToRedirect, OARESTContext oaRestContext, OAPageContext pageContext, Document doc, Element elem)
    {
        String pageId = "mainMenuREST";
        // strRefresh fills the third position and strnodesToRedirect the fourth. Callers pass the
        // menu id and the security group id there.
        StringBuffer buf = new StringBuffer(strRespId.length() + strRespApplId.length() + strRefresh.length() + strnodesToRedirect.length() + 3);
        buf.append(strRespId).append(":").append(strRespApplId).append(":").append(strRefresh).append(":").append(strnodesToRedirect);

        if (pageContext == null)
            pageContext = getPageContextForMAC(oaRestContext);

        String paramsMACKey = (String) oaRestContext.getMACValue(buf.toString(), pageId, pageContext);
        Element paramsMACKeyElem;
        
        // Responsibility elements get MACKEY, and all other elements get MENUMACKEY.
        if ("RESP".equals(elem.getNodeName()))
          paramsMACKeyElem = doc.createElement("MACKEY");
        else
          paramsMACKeyElem = doc.createElement("MENUMACKEY");
          
        paramsMACKeyElem.appendChild(doc.createTextNode(paramsMACKey));
        elem.appendChild(paramsMACKeyElem);
        // The plain key is returned, not the MAC, because the session state stores plain keys.
        return buf.toString();
    }

/**
     * Builds an EXCEPTION element with the given message and the customize navigator URL.
     *
     * @param   oaRestContext
     *          text the message
     * @return  the EXCEPTION element
     */
    private Object sendMessageInResposnse(OARESTContext oaRestContext, String text)
    {
        Document doc = new XMLDocument();
        Element elm = doc.createElement("EXCEPTION");

        Element elm2 = null;
        Text text2 = doc.createTextNode(text);

        elm.appendChild(text2);
        //get the URL of the customize navigator page
        String customRespURL = "OA.jsp?page=/oracle/apps/fnd/framework/navigate/webui/CustomizeNavigatePG";
        WebAppsContext wac = oaRestContext.getWebAppsContext();

        // The customize navigator link lets the user change responsibilities even when none are
        // shown.
        if (wac != null)
        {
            customRespURL = getFWkAgent(wac, customRespURL);
            customRespURL = URLTools.generateSecureURL(customRespURL, wac);
            elm2 = doc.createElement("MNGNAVURL");
            elm2.appendChild(doc.createTextNode(customRespURL));
            elm.appendChild(elm2);
        }
        return elm;
    }
}
