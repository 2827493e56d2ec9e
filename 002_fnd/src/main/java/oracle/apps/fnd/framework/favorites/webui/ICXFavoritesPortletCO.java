/*
 * Builds the favorites list for a region and offers a helper that turns a function's bookmark link
 * into a URL. processRequest has the favorites view object load rows for a reference path and the
 * current user. It then walks those rows and emits one row per favorite, made of an indent spacer,
 * an icon and a link, inside a table that is wrapped in a stack layout. Rows that carry function
 * and responsibility ids are shown only when the user holds that exact responsibility and passes
 * the function security test. When the view object has no rows, a message bean is shown instead.
 * getBookMarkURL stands apart: it calls a database function that returns an HTML anchor, and
 * extracts the href value from it.
 */
package oracle.apps.fnd.framework.favorites.webui;

import java.io.Serializable;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.FunctionObj;
import oracle.apps.fnd.common.RespInfo;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.util.provider.OAFrameworkProviderUtil;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.cabo.ui.UIConstants;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.domain.Number;
import oracle.jdbc.OracleCallableStatement;

/**
  ***************************************************************************
  * OA Framework Demo Home Page Favorites Portlet Controller Object.
  ***************************************************************************
  */
public class ICXFavoritesPortletCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: ICXFavoritesPortletCO.java 120.19.12020000.6.1221000.2 2021/05/07 01:42:14 devuser ship $";
  /**
   * Evaluated during class initialization, so the header string is registered with VersionInfo
   * under this package as soon as the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.webui");

  // Used to locate the URL inside the generated bookmark link
  private static final String mHref        = "<A HREF=\"";
  /**
   * Added to the marker's index in getBookMarkURL so the search starts at the first URL character;
   * the marker is 9 characters long, so a marker found at index 0 puts the URL start at 9.
   */
  private static final int    mHrefLength  = mHref.length();

  /**
   * Favicon size in pixels, applied to every favorite's image bean together with mFavIconHeight.
   */
  private static final int mFavIconWidth   = 16;
  private static final int mFavIconHeight  = 16;


  /**
   *
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);
    // The FunctionSecurity built on this apps context supplies the user's responsibilities, the
    // function lookups and the grant checks used for each row.
    WebAppsContext wac = (WebAppsContext)((OADBTransactionImpl)am.getOADBTransaction()).getAppsContext();
    FunctionSecurity fs = new FunctionSecurity(wac);
    OAViewObject favoritesVO = (OAViewObject) am.findViewObject("ICXFavoritesVO");

    String referencePath = (String)pageContext.getReferencePath();
    // add launcher javascript setup if portlet
    if (pageContext.isPortal())
    {
        // Only in portal mode, the Forms launcher setup script is added as raw text, before any
        // favorites rows, so it precedes them in the region.
        OARawTextBean rawText =
            (OARawTextBean)createWebBean(pageContext, "RAW_TEXT");
        OARawTextBean.setText(rawText, fs.getRunFunctionFormsLauncherSetup());
        webBean.addIndexedChild(rawText);
    }
    if (referencePath == null || "".equals(referencePath))
    {
        // Without a reference path, favorites default to the user's home page key, so user 1234
        // reads favorites stored under "HOMEPAGE:1234".
        referencePath = "HOMEPAGE:"+pageContext.getUserId();
    }
    String sUserId = String.valueOf(pageContext.getUserId());
    Serializable [] params = { referencePath, sUserId };
    // initFavorites must run before iteration so the view object holds rows for this path and
    // user.
    favoritesVO.invokeMethod("initFavorites", params);
    RowSetIterator rsi = favoritesVO.createRowSetIterator("MyRowsetIter");
    // A non-null first row means there is at least one favorite; otherwise the else branch renders
    // a message.
    if (rsi.first() != null)
    {
      OAStackLayoutBean aStackLayoutBean = (OAStackLayoutBean)
        createWebBean(pageContext, "STACK_LAYOUT");
      OATableLayoutBean favoritesLayoutBean2 = (OATableLayoutBean)
        createWebBean(pageContext, "TABLE_LAYOUT");
      favoritesLayoutBean2.setCellPadding(2);

      // Set up permissions stuff
      Resp resps[] = fs.getUserResps(fs.getUser());
      // Reads rows with favoritesVO.next() until it returns null. The user's responsibilities,
      // fetched once just above, are reused for every row's check.
      while (true)
      {
        Row row = favoritesVO.next();

        if (row == null)
        {
          break;
        }

        // Zero ids mean no function is known, which routes a row without a URL past every link
        // branch. A favoriteType of -1 marks a type that is absent or not numeric.
        long functionId = 0;
        long respId = 0;
        long respApplId = 0;
        long secGroupId = 0;
        long favoriteType = -1;

        // Get the style of link for Accessibility
        String accessibilityStyle = pageContext.getProfile("ICX_ACCESSIBILITY_FEATURES");
        // Only rows that carry function, responsibility and application ids go through the
        // security check. Rows missing any of them keep functionId 0 and fall through to URL
        // handling.
        if (row.getAttribute("FunctionId") != null &&
          row.getAttribute("ResponsibilityId") != null &&
          row.getAttribute("ResponsibilityApplicationId") != null)
        {
          functionId = ((Number)row.getAttribute("FunctionId")).intValue();
          fs.getFunction(functionId);
          respId = ((Number)row.getAttribute("ResponsibilityId")).intValue();
          respApplId =
            ((Number)row.getAttribute("ResponsibilityApplicationId")).intValue();
          // A null security group leaves secGroupId at 0, matching how responsibilities without a
          // security group are compared below.
          if (row.getAttribute("SecurityGroupId") != null)
          secGroupId = ((Number)row.getAttribute("SecurityGroupId")).intValue();
          boolean userHasResp = false;
          if (resps != null)
          {
            // A match needs the responsibility id, application id and security group id to be
            // equal, with a missing group counted as 0. A row with responsibility 50, application
            // 0 and no group matches a held responsibility 50/0 that has no group.
            for (int i=0;i<resps.length;i++)
            if (resps[i].getRespID() == respId
            && resps[i].getRespApplID() == respApplId
            && (resps[i].getSecurityGroup() != null?
                resps[i].getSecurityGroup().getSecurityGroupID() : 0)
               == secGroupId)
            {
              userHasResp = true;
              break;
            }
          }
          boolean accessAllowed = false;
          // testFunction runs only for a responsibility the user actually holds.
          if (userHasResp)
          {
            // test security to show links as hyperlinks if allowed
            accessAllowed = fs.testFunction(fs.getFunction(functionId),
                                            fs.getUser(),
                                            fs.getResp(respId, respApplId),
                                            fs.getSecurityGroup(secGroupId));
          }

          // Rows failing either test are dropped before any bean is built. For allowed rows,
          // non-numeric FavoriteType text falls back to -1 and is later passed to getFunctionURL.
          if (userHasResp && accessAllowed)
          {
              if (row.getAttribute("FavoriteType") != null )
              {
                  try
                  {
                  //convert to integer favoritetype
                      favoriteType = Integer.parseInt((String)
                              row.getAttribute("FavoriteType"));
                  }
                   catch (NumberFormatException ex)
                  {
                      favoriteType = -1;
                  }
              }
          }
          else
          {
            // User not authorized or no correct responsibility selected
            continue;
          }
        }
            //for single cell record, use a compound bean
            OACellFormatBean indentCell =  (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");

            // Each favorite uses three cells: an indent spacer, a top-aligned icon, and a link
            // cell that is 100% wide.
            OACellFormatBean imageCell = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
            imageCell.setVAlign("top");

            OACellFormatBean favoritesLinkCell = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
            favoritesLinkCell.setWidth("100%");
            favoritesLinkCell.setVAlign("top");
            favoritesLinkCell.setStyleClass("HomePageTextHeight");

            OARowLayoutBean aRowLayoutBean = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
            aRowLayoutBean.setStyleClass("OraNoWrap");

            OAImageBean favicon = (OAImageBean)
            createWebBean(pageContext, "IMAGE");
            favicon.setWidth(mFavIconWidth);
            favicon.setHeight(mFavIconHeight);
            OASpacerBean spaceBetweenIconAndLink = (OASpacerBean)
            createWebBean(pageContext, "SPACER");
            // The same 4-pixel spacer bean is added to both the indent cell and the image cell
            // below.
            spaceBetweenIconAndLink.setWidth(4);

            OALinkBean linkBean = (OALinkBean)createWebBean(pageContext, "LINK_BEAN");
            String linkDest = null;
            String defaultImage = null;
            // addRow records whether a destination was set. Link text and the link bean are added
            // only when it is true, while the icon row is appended either way.
            boolean addRow = false;
            // A non-empty Url with FunctionType "XXX" is treated as an external web page, and its
            // link is marked with the untrusted destination attribute.
            if (null != (String)row.getAttribute("Url") && !"".equals((String)row.getAttribute("Url")) && "XXX".equals((String)row.getAttribute("FunctionType")))
            {
                linkBean.setAttributeValue(UNTRUSTED_DESTINATION_URL_ATTR, "UNTRUSTED_URL");
                String url = (String)row.getAttribute("Url");
                String windowTarget = (String)row.getAttribute("NewWindow");

                if (!url.startsWith("http") && !url.startsWith("file:"))
                {
                  String httpUrl = "http://".concat((String)row.getAttribute("Url"));
                  linkBean.setDestination(httpUrl);
                // The icon becomes clickable only when the ICX_ACCESSIBILITY_FEATURES profile is
                // exactly "N". Otherwise it gets a short description at the end of the row
                // instead.
                if ("N".equals(accessibilityStyle))
                  favicon.setDestination(httpUrl);
                addRow = true;
                }
                else
                {
                  linkBean.setDestination((String)row.getAttribute("Url"));
                if ("N".equals(accessibilityStyle))
                  favicon.setDestination((String)row.getAttribute("Url"));
            	 addRow = true;
                }

              // NewWindow "Y" sends both the link and the icon to a new "_blank" frame.
              if (null != windowTarget && "Y".equals(windowTarget))
              {
                linkBean.setAttributeValue(UIConstants.TARGET_FRAME_ATTR, "_blank");
                favicon.setAttributeValue(UIConstants.TARGET_FRAME_ATTR, "_blank");
              }
              defaultImage = "/OA_MEDIA/fwkhp_webpage.gif";
              OAImageBean.setSource(favicon,
                  new OAUrl(defaultImage).createURL(pageContext.getRenderingContext()));
            }
            else if (!"".equals((String)row.getAttribute("Url")) && null != (String)row.getAttribute("Url"))
            {
                String url = (String)row.getAttribute("Url");
                linkBean.setDestination(url);
                if ("N".equals(accessibilityStyle))
                  favicon.setDestination(url);
                addRow = true;
                defaultImage = "/OA_MEDIA/fwkhp_sswafunc.gif";
                OAImageBean.setSource(favicon,
                        new OAUrl(defaultImage).createURL(pageContext.getRenderingContext()));
            }
            else if (functionId != 0)
            {
                linkDest = OAFrameworkProviderUtil.getFunctionURL(functionId, fs, respId, respApplId, secGroupId,
                                                                      favoriteType, pageContext);
                linkBean.setDestination(linkDest);

                if ("N".equals(accessibilityStyle))
                  favicon.setDestination(linkDest);
            addRow = true;
                if (OAFrameworkProviderUtil.isFormFunction(fs, functionId))
            {
                defaultImage = "/OA_MEDIA/fwkhp_formsfunc.gif";
                OAImageBean.setSource(favicon,
                        new OAUrl(defaultImage).createURL(pageContext.getRenderingContext()));
                }
                else
                {
                defaultImage = "/OA_MEDIA/fwkhp_sswafunc.gif";
                OAImageBean.setSource(favicon,
                        new OAUrl(defaultImage).createURL(pageContext.getRenderingContext()));
                }
            }
            // When the profile is not "N", the Prompt becomes the icon's short description in
            // place of a destination.
            if (!"N".equals(accessibilityStyle))
              OAImageBean.setShortDesc(favicon, (String)row.getAttribute("Prompt"));

            if (addRow)
            {
                linkBean.setText((String)row.getAttribute("Prompt"));
            favoritesLinkCell.addIndexedChild(linkBean);
            }

            indentCell.addIndexedChild(spaceBetweenIconAndLink);
            imageCell.addIndexedChild(favicon);
            imageCell.addIndexedChild(spaceBetweenIconAndLink);
        // The row is assembled left to right as indent, icon, link, then appended to the table.
        aRowLayoutBean.addIndexedChild(indentCell);
        aRowLayoutBean.addIndexedChild(imageCell);
        aRowLayoutBean.addIndexedChild(favoritesLinkCell);
              favoritesLayoutBean2.addIndexedChild(aRowLayoutBean);

            // The loop also stops when the row set iterator created above reports no further row.
            if (rsi.hasNext() == false)
          {
            break;
          }
      }


      // The table is attached only after all rows are added, so the region receives one stack
      // layout containing every favorite row.
      aStackLayoutBean.addIndexedChild(favoritesLayoutBean2);
      webBean.addIndexedChild(aStackLayoutBean);
    }
    else
    {
      OAWebBean messageBean;
      // For an empty result, homePage=Y selects the homePageMessage child and anything else
      // selects NoFavorites. Either one is forced to render.
      if ("Y".equals(pageContext.getParameter("homePage")))
      {
        // Message shown when the portlet is on the home page
        messageBean = createWebBean(pageContext, webBean, "homePageMessage");
      }
      else
      {
        messageBean = createWebBean(pageContext, webBean, "NoFavorites");
      }
      messageBean.setRendered(true);
      webBean.addIndexedChild(messageBean);
    } // end empty recordset condition

    // Both branches reach this line, so the root application module is released only after all
    // view object reads are done.
    pageContext.releaseRootApplicationModule();
  } // end processRequest()


  /**
   * Constructs the bookmark URL for a function.
   * @param pc        the current OA page context
   * @param ri        responsibility information
   * @param fi        function information
   */
  public String getBookMarkURL(
    OAPageContext pc,
    RespInfo ri,
    FunctionObj fi
    )
  {
    // A null function maps to -1. Together with a null responsibility, this makes the method
    // return null without touching the database.
    int func_id = ((fi == null)? -1: fi.getFuncId());
    if ((func_id != -1) && (ri != null))
    {

      OADBTransaction tx = pc.getRootApplicationModule().getOADBTransaction();
      String mHtmlCall = null;
      // Bind 1 receives the function's return value, and binds 2 through 12 are inputs: prompt,
      // application, responsibility, security group, function id, type, call, target frame,
      // session and two empty strings.
      OracleCallableStatement stmt = (OracleCallableStatement)
      tx.createCallableStatement(
        "{ :1 = call icx_portlet.createBookMarkLink(:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12) }",
        OADBTransaction.DEFAULT);

      try
      {
        stmt.defineColumnType(1, Types.VARCHAR, 512);
        // The returned anchor text is registered as VARCHAR and may be up to 32000 characters.
        stmt.registerOutParameter(1, Types.VARCHAR, 0, 32000);
        stmt.setString(2, fi.getPrompt());
        stmt.setInt(3, ri.getAppId());
        stmt.setInt(4, ri.getRespId());
        stmt.setInt(5, ri.getSecgpId());
        stmt.setInt(6, func_id);
        stmt.setString(7, fi.getType());
        stmt.setString(8, fi.getCall());
        // FIX ME: Hardcoding target frame
        stmt.setString(9, "_top");
        // The session id must be numeric text, because Integer.parseInt runs here.
        stmt.setInt(10, Integer.parseInt(pc.getSessionId()));
        stmt.setString(11, "");
        stmt.setString(12, "");

        stmt.execute();
        mHtmlCall = stmt.getString(1);
      }
      catch (SQLException sqle)
      {
        // On a database error, an anchor with an empty href is substituted. Extraction then finds
        // the marker at 0, starts at 9, meets a quote at 9 and yields "".
        mHtmlCall = "<A HREF=\"\"";
      }
      finally
      {
      try
      {
        // The statement is closed in finally on both paths, and close errors are ignored.
        stmt.close();
      }
      catch (SQLException sqle)
      {
      }
      }

      // Find <A HREF=\" in the string
      int hrefIndex = mHtmlCall.indexOf(mHref) + mHrefLength;

      // The URL is the text between the marker and the next double quote, then trimmed. A returned
      // anchor with href value " abc " yields "abc".
      String url = mHtmlCall.substring(hrefIndex,
          mHtmlCall.indexOf('"',hrefIndex));

      if (url != null)
      {
          url = url.trim();
      }

      return url;
    }
    else
    {
        return null;
    }
  } // end getBookMarkURL()


}
