/*
 * Builds a popup listing favorites the user can add, shown as masonry tiles that each wrap a
 * springboard item, and records which tiles the user starred. processRequest has the application
 * module load seeded and popular favorites into two view objects. The seeded rows are filtered by
 * the user's SSWA responsibilities and function grants, and the surviving rows plus every popular
 * row become tiles in two masonry layouts. createSpringboardItem picks each tile's icon, either
 * the function's web icon when it exists in the media directory or one from a shuffled default set
 * tracked by instance counters. On submit, processFormRequest reads each tile's rating bar to flag
 * rows, calls addFavoritesToUsersList and commits.
 */
package oracle.apps.fnd.framework.navigate.webui;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.favorites.server.FavoriteEntriesVOImpl;
import oracle.apps.fnd.framework.favorites.server.FavoriteEntriesVORowImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.AgentUtils;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAccordionBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMasonryLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMasonryTileBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpringboardItemBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRatingBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.SecurityGroup;

import oracle.jbo.Row;

// Controller for the popup listing default favorites that the user can add,
// and for setting the rating of the favorite items selected in it.
public class PopulateDefaultFavoritesCO extends OAControllerImpl
{
  public static final String RCS_ID = 
    "$Header: PopulateDefaultFavoritesCO.java 120.0.12020000.10 2019/04/08 08:00:49 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  /**
   * Counts the items given a default icon across every createSpringboardItem call on this
   * controller instance; used modulo 14 to index numbers.
   */
  private int defaultCount = 0;
  /**
   * Filled once when the instance is created, so the default icon order can differ between
   * instances but stays fixed within one.
   */
  ArrayList<Integer> numbers = getRandomNumbers();
  /**
   * Always defaultCount % 14 after a default icon is chosen; for example, with defaultCount 15 it
   * is 1, and the icon is default_<numbers.get(1)>.png.
   */
  private int iconNum = 0;

  // Shuffled indices of the default icons; they repeat after 14 items.
  private ArrayList<Integer> getRandomNumbers()
  {
    ArrayList<Integer> list = new ArrayList<Integer>();
    for (int i = 0; i < 14; ++i)
    {
      list.add(i);
    }
    // The result is a random permutation of 0 to 13, such as [7, 2, 13, ...], with each index
    // appearing exactly once.
    Collections.shuffle(list);
    return list;
  }

  public PopulateDefaultFavoritesCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      super.processRequest(pageContext, webBean);
      pageContext.putParameter("IS_SIMPLE_HOMEPAGE", "YES");
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      // Both invokeMethod calls run before the view objects are looked up, because the two
      // populate methods walk the rows as these calls leave them.
      am.invokeMethod("initFavoriteEntriesVOBySeededFavorite", new Serializable[] {
          "true"});
      am.invokeMethod("getPopularFavorites");
      FavoriteEntriesVOImpl vo = (FavoriteEntriesVOImpl) am.findViewObject("FavoriteEntriesVO");
      FavoriteEntriesVOImpl popularVO = (FavoriteEntriesVOImpl) am.findViewObject("popularFavVO");

      // Only the seeded list is filtered and may lose rows; the popular list is turned into tiles
      // without grant checks.
      filterAndPopulateAdminFavorites(pageContext, vo);
      populateFrequentlyAddedFavs(pageContext,popularVO);      
      /* Listeners for the Select All and Select None buttons */
      OAButtonBean selectAll = (OAButtonBean)webBean.findChildRecursive("SelectAll");
      // 'AdminAddedFav' is the same region id that filterAndPopulateAdminFavorites hides when
      // favPopupSB ends up with no tiles.
      selectAll.setOnClick("selectAll(event,'AdminAddedFav','all')");      
      OAButtonBean selectNone = (OAButtonBean)webBean.findChildRecursive("SelectNone");
      selectNone.setOnClick("selectAll(event,'AdminAddedFav','none');");
      OAButtonBean selectAll1 = (OAButtonBean)webBean.findChildRecursive("SelectAll1");
      selectAll1.setOnClick("selectAll(event,'MostAddedFav','all')");
      
      OAButtonBean selectNone1 = (OAButtonBean)webBean.findChildRecursive("SelectNone1");
      selectNone1.setOnClick("selectAll(event,'MostAddedFav','none');");
      /* JS to close popup */
      OASubmitButtonBean cancelFav = (OASubmitButtonBean)webBean.findChildRecursive("CancelFav");
      cancelFav.setOnClick("javascript:window.top.closeit();");
      
      OAButtonBean addFav = (OAButtonBean)webBean.findChildRecursive("AddFav");
      String confText = 
          am.getOADBTransaction().getMessage("FND", "FND_FAV_CONF_TEXT", null);
      
      // The confirmation message is placed inside a double-quoted JavaScript string literal,
      // padded with one space on each side.
      addFav.setOnClick("isAnyItemSelected(event, \" "+confText+" \");");
  }

  /**
   * Walks every row of vo and removes any row whose responsibility is not an SSWA responsibility
   * with a matching security group, or whose function the user is not granted; favorites of type
   * 'XXX' skip these checks. Each kept row becomes one or more tiles in favPopupSB, and the region
   * is hidden if no tile is added. The caller ignores the returned layout.
   */
  private OAMasonryLayoutBean filterAndPopulateAdminFavorites(OAPageContext pageContext, FavoriteEntriesVOImpl vo)
  {
    OAMasonryLayoutBean favSB = (OAMasonryLayoutBean)pageContext.getRootWebBean().findIndexedChildRecursive("favPopupSB");
    WebAppsContext appsCtx =
        (WebAppsContext)((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction())
            .getAppsContext();
    // Fetched once for the whole loop; if it is null, foundInSSWA stays false, so every row not of
    // type 'XXX' is removed.
    Resp[] sswaResponsiblities = OANavigateUtil.getSSWAResponsibilities(new FunctionSecurity(appsCtx));
    WebAppsContext currCtx =
        (WebAppsContext)((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction())
            .getAppsContext();
    FunctionSecurity currSecurity = new FunctionSecurity(currCtx);

    // Moves before the first row so the loop visits every row.
    vo.reset();
    while (vo.hasNext())
    {
      FavoriteEntriesVORowImpl fVO = (FavoriteEntriesVORowImpl)vo.next();
      String type = fVO.getFavoriteType();
      // Each id is unboxed, so every row must carry a function, responsibility, application and
      // security group id.
      long functionId = (fVO.getFunctionId()).longValue();
      long respId = (fVO.getResponsibilityId()).longValue();
      long respApplId = (fVO.getResponsibilityApplicationId()).longValue();
      long secGrpId = (fVO.getSecurityGroupId()).longValue();
      boolean foundInSSWA = false;
      /*
       * Favorites of type 'XXX' skip the responsibility and grant checks
       */
      if (!"XXX".equalsIgnoreCase(type))
      {
      
        if (sswaResponsiblities != null)
        {
          for (int i = 0; i < sswaResponsiblities.length; i++)
          {
            if ((sswaResponsiblities[i].getRespID() == respId) &&
                (sswaResponsiblities[i].getRespApplID() == respApplId))
            {
              // A responsibility with no security group counts as group 0, so it matches only
              // favorites whose SecurityGroupId is 0.
              long a_SessionGroupId =
                  sswaResponsiblities[i].getSecurityGroup() != null ? sswaResponsiblities[i].getSecurityGroup()
                                                                                            .getSecurityGroupID() :
                  0;
              if (a_SessionGroupId == (long)secGrpId)
              {
                foundInSSWA = true;
                break;
              }
            }
          }
        }
        boolean grantFavorite = false;
        if (foundInSSWA)
        {
          // The grant test runs only after an SSWA match; with no match grantFavorite stays false.
          grantFavorite =
              currSecurity.testFunction(currSecurity.getFunction(functionId), currSecurity.getUser(),
                                        currSecurity.getResp(respId, respApplId),
                                        currSecurity.getSecurityGroup(secGrpId));
        }
        if (!foundInSSWA || !grantFavorite)
        {
          // The row is taken out of FavoriteEntriesVO instead of just skipped, so the tiles and
          // later reads of that view object no longer include it.
          vo.removeCurrentRow();
          continue;
        }
      }
      // -----Add the current favorite into Favorite Popup list-- In case grants are matching or there is
      // no grants for the favorite against a SSWA responsibility
      
      String favName = fVO.getFavoriteName();
      Function func = currSecurity.getFunction(functionId);
      String favFuncName = func.getFunctionName();
      String webIcon=func.getWebIcon();
      Resp resp = currSecurity.getResp(respId, respApplId);
      // A security group id of -1 falls back to group 0.
      SecurityGroup securityGroup =
        (secGrpId != -1L) ? currSecurity.getSecurityGroup(secGrpId) : currSecurity.getSecurityGroup(0L);
      // Only the direct children of this node are searched for a function with the same name as
      // the favorite.
      Node node=OANavigateUtil.getMenuTreeforSelectedNode(currSecurity, respId, respApplId, secGrpId, -1, 1);
      String favFuncURL = fVO.getUrl();
      int count = node.getChildCount();
      boolean isFuncFoundInTree = false;
      for(int i=0;i<count;++i)
      {
        Node funcNode  = (Node)node.getChildAt(i);
        String prompt = funcNode.getPrompt();
        // Only function nodes with a prompt are considered
        if ("".equals(prompt) || null == prompt || !funcNode.isFunction())
          continue;
        
        // Holds the node's menu id, not a function id; it is sent as OAFMID for JSP functions.
        long currFunctionId=funcNode.getMenuID();
        
        Function func1=currSecurity.getFunction(funcNode.getFunctionID());
        String funcType=func1.getType();
        // The loop does not stop at a match, so a function listed twice under the menu produces
        // two tiles, both with the same item ID.
        if(func1.getFunctionName().equalsIgnoreCase(favFuncName))
        {
          isFuncFoundInTree=true;
          StringBuffer addParams = new StringBuffer(1000);
          // Only these function types produce a tile; a matching function of another type still
          // sets isFuncFoundInTree, so it gets no tile here and also skips the fallback below.
          if ("WWW".equals(funcType) || "WWK".equals(funcType) || "JSP".equals(funcType) ||
              "SERVLET".equals(funcType) || "FORM".equals(funcType) || "INTEROPJSP".equals(funcType) ||
              "ADFX".equals(funcType))
          {
            // Get the URL for creating of springboard icon
            if (favFuncURL != null)
            {
              //Do Nothing
            }
            else
            {
              // A URL is built only when the row has none; JSP-type functions get the node's menu
              // id passed as OAFMID with OAPB=_OAFMID.
              if("JSP".equals(funcType) || "INTEROPJSP".equals(funcType))
              {
                // Construct url with selected node menuID
                if (addParams != null && !"".equals(addParams))
                  addParams.append("&");
                addParams.append("OAFMID=" + currFunctionId + "&OAPB=_OAFMID");
                favFuncURL = currSecurity.getRunFunctionURL(func1, resp, securityGroup, addParams.toString());
              }
              else
                {
                  // Construct url with favorite
                  favFuncURL =
                      currSecurity.getRunFunctionURL(func1, resp, securityGroup, "");
                    // FORM URLs are wrapped in launchForm, and createSpringboardItem hides tiles
                    // whose URL begins with that wrapper on touch devices.
                    if ("FORM".equals(funcType))
                      favFuncURL = "javascript:launchForm('" + favFuncURL + "')";

                }
            } // Processing done in case favorite has no url

            OASpringboardItemBean sbItem = createSpringboardItem(pageContext, favName, favFuncURL, fVO, webIcon);

            OAMasonryTileBean masonryTile = new OAMasonryTileBean();
            masonryTile.setStyleClass("OraUnselectedMasonryTile");

            // createSpringboardItem calls setID only on items it does not hide, so this check
            // keeps a hidden item from being added unless it already has an ID.
            if (sbItem.getID() != null)
            {
                
              masonryTile.setID("mt_" + sbItem.getID());
              masonryTile.addIndexedChild(sbItem);
              favSB.addIndexedChild(masonryTile);
            }
          }
        }
      }
      // Fallback when no matching menu node was found: the URL comes from the favorite's own
      // function and responsibility, and the FORM test here uses the favorite type rather than the
      // function type.
      if(isFuncFoundInTree==false)
      {
        if (favFuncURL != null)
        {
          //Do Nothing
        }
        else
        {
            favFuncURL =
                currSecurity.getRunFunctionURL(func, resp, securityGroup, null);
            if ("FORM".equals(type))
              favFuncURL = "javascript:launchForm('" + favFuncURL + "')";
          }
        OASpringboardItemBean sbItem = createSpringboardItem(pageContext, favName, favFuncURL, fVO, webIcon);
        OAMasonryTileBean masonryTile = new OAMasonryTileBean();
        masonryTile.setStyleClass("OraUnselectedMasonryTile");
        if (sbItem.getID() != null)
        {
          masonryTile.setID("mt_" + sbItem.getID());
          masonryTile.addIndexedChild(sbItem);
          favSB.addIndexedChild(masonryTile);
        }
      }
    }
      
    // When no seeded favorite produced a tile, the whole AdminAddedFav accordion is hidden instead
    // of showing an empty layout.
    if (favSB.getIndexedChildCount() == 0)
    {
      OAAccordionBean accBean = (OAAccordionBean)pageContext.getRootWebBean().findIndexedChildRecursive("AdminAddedFav");     
      accBean.setRendered(false);
    }
    return favSB;
  }
  
  /**
   * Turns every row of the popular favorites view object into a tile in popularFavSB, using the
   * row's stored URL as is and the function's web icon, with no grant filtering.
   */
  private void populateFrequentlyAddedFavs(OAPageContext pageContext, FavoriteEntriesVOImpl vo)
  {
    OAMasonryLayoutBean favSB = (OAMasonryLayoutBean)pageContext.getRootWebBean().findIndexedChildRecursive("popularFavSB");
    //--Get the session functionSecurity object
    WebAppsContext currCtx =
        (WebAppsContext)((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction())
            .getAppsContext();
    FunctionSecurity currSecurity = new FunctionSecurity(currCtx);
    // last() followed by next() moves past the final row, so the hasPrevious/previous loop walks
    // from the last row to the first; rows A, B, C appear as tiles C, B, A.
    vo.last();
    vo.next();
    
    while (vo.hasPrevious())
    {
        FavoriteEntriesVORowImpl fVO = (FavoriteEntriesVORowImpl)vo.previous();
        String favName = fVO.getFavoriteName();
        String favFuncURL = fVO.getUrl();
        
        String type = fVO.getFavoriteType() ;
        long funcId = fVO.getFunctionId().longValue();
        long respId = fVO.getResponsibilityId().longValue();
        long respAppId = fVO.getResponsibilityApplicationId().longValue();
        long apSecGroupId = fVO.getSecurityGroupId().longValue();
        Function func = currSecurity.getFunction(funcId);
        Resp favResp = currSecurity.getResp(respId, respAppId);
        SecurityGroup a_SecurityGroup =
          (apSecGroupId != -1L) ? currSecurity.getSecurityGroup(apSecGroupId) : currSecurity.getSecurityGroup(0L);
        // A null URL here is passed through unchanged, and createSpringboardItem then treats the
        // item as not launching a form.
        OASpringboardItemBean sbItem = createSpringboardItem(pageContext, favName, favFuncURL, fVO,func.getWebIcon());
        OAMasonryTileBean masonryTile = new OAMasonryTileBean();
        masonryTile.setStyleClass("OraUnselectedMasonryTile");
        
        String st = sbItem.getID();
        if ( st != null)
        {
          masonryTile.setID("mt_" + st);
          masonryTile.addIndexedChild(sbItem);
          favSB.addIndexedChild(masonryTile);
        }
      }
  }

  /**
   * Creates one selectable springboard item for a favorite, linked to its view object row. On a
   * touch device, an item whose URL launches a form is returned hidden and without ID, text or
   * row. Otherwise it picks an icon, derives an ID from the name and wires the client selection
   * handler.
   */
  private OASpringboardItemBean createSpringboardItem(OAPageContext pageContext, String favName, String favFuncURL,
                                                      FavoriteEntriesVORowImpl row, String webIcon)
  {
    OASpringboardItemBean cloneTile_sb =
        (OASpringboardItemBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "SPRINGBOARD_ITEM", null,
                                                                             "stack_cont");
                  
    // Touch devices cannot show form-launching items, so only the combination of touch device and
    // launchForm URL hides the item.
    Boolean touchDevice = AgentUtils.isTouchDevice(pageContext);
    Boolean launchForm = false;
    if (favFuncURL != null)
      launchForm = favFuncURL.startsWith("javascript:launchForm");
    
    if(touchDevice && launchForm)
    {
      cloneTile_sb.setRendered(false);
      return cloneTile_sb;    
    }
    
    final String  iconStyle = OANavigateUtil.getIconStyle(pageContext);
    if ("circular".equals(iconStyle))
    {
      cloneTile_sb.setAttributeValue(DISPLAY_CIRCULAR_ICON_ATTR, Boolean.valueOf(true));
    }
    // For circular icons, a non-SVG icon has its extension replaced: "abc.png" becomes "abc.svg";
    // a null icon or one not in the media directory becomes default_0.svg.
    if("circular".equals(iconStyle) && (webIcon==null || webIcon.indexOf(".svg")==-1))
    {
      if(webIcon!=null)
        webIcon=(webIcon.split("\\."))[0]+".svg";
      if(isIconValid(webIcon)==false)
          webIcon="default_0.svg";
      cloneTile_sb.setIcon("/OA_MEDIA/"+webIcon);
    }
    else if (webIcon == null || isIconValid(webIcon)==false)
    {
      // Default icons cycle through the 14 shuffled indices, so the fifteenth default item reuses
      // the first item's icon.
      iconNum = (defaultCount % 14);
      cloneTile_sb.setIcon("/OA_MEDIA/default_" + numbers.get(iconNum) + ".png");
      ++defaultCount;
    }
    else
      cloneTile_sb.setIcon("/OA_MEDIA/" + webIcon);
      
    // Non-word characters are stripped, so "My Tasks (HR)" gives "MyTasksHRitem"; names differing
    // only in punctuation or spaces share an ID.
    cloneTile_sb.setID((favName.replaceAll("\\W", "")) + "item");
    cloneTile_sb.setOnClick("selectItem(event,this);");
    cloneTile_sb.setText(favName);
    cloneTile_sb.showSelection(true);
    cloneTile_sb.setSelected(false);
    // The row link is what setSelectionInVO later uses to flag the row behind a selected item.
    cloneTile_sb.setVORowImpl(row);
      
    return cloneTile_sb;
  }
  
  /**
   * Handles three events in order of checking: addToUsersList validates names and adds favorites
   * with "true"; AddFavClicked flags starred tiles and adds favorites with "false"; otherwise an
   * OkButton parameter closes the popup. Both add paths commit the transaction.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      super.processFormRequest(pageContext, webBean);
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      boolean isSimpleModeEnabled = false;
      if ("addToUsersList".equals(pageContext.getParameter("event")))
      {
          String _popupID = pageContext.getParameter("_portletid");
          String nicName = "HOMEPAGE";
          nicName = nicName + ":" + pageContext.getUserId();
          // Check if user has assigned a name to the selected favorite
          String nameNotFound = "No";
          Serializable[] params = {""+true};

          // Loop over favorite entries and set appropriate flag for selected records
          OAViewObject favEntryVO =
              (OAViewObject)am.findViewObject("FavoriteEntriesVO");

          // The scan stops at the first row with a null FavoriteName, and the exception below is
          // raised before anything is added or committed.
          if (favEntryVO != null)
          {
              favEntryVO.reset();
              while (favEntryVO.hasNext())
              {
                  
                  favEntryVO.next();
                  Row currRow = favEntryVO.getCurrentRow();
                  if (currRow.getAttribute("FavoriteName") == null)
                  {
                      nameNotFound = "Yes";
                      break;
                  }
              }
          }

          if (nameNotFound.equalsIgnoreCase("Yes"))
          {
              throw new OAException("FND", "FND_FAV_NO_VAL");
          }
          am.invokeMethod("addFavoritesToUsersList", params);
          // commit to save the newly created myhomepage portlet for the user
          pageContext.getApplicationModule(webBean).getOADBTransaction().commit();
      }
      else if("AddFavClicked".equals(pageContext.getParameter("event")))
      {
          // isSimpleModeEnabled is never changed, so this path always passes "false".
          Serializable[] params = {""+isSimpleModeEnabled};
          
          OAMasonryLayoutBean adminSB = (OAMasonryLayoutBean)webBean.findChildRecursive("favPopupSB");
          OAMasonryLayoutBean popularSB = (OAMasonryLayoutBean)webBean.findChildRecursive("popularFavSB");
          // Both layouts are scanned before the || is evaluated, so every starred tile in either
          // layout has its row flagged.
          boolean isAdminFavSelected = setSelectionInVO(pageContext, adminSB);
          boolean isPopularFavSelected = setSelectionInVO(pageContext, popularSB);
          boolean checkFavSelection = isAdminFavSelected|| isPopularFavSelected;
          // With nothing starred, the method returns without adding favorites, committing or
          // setting AddFavClicked.
          if(!checkFavSelection)
            return;
          else
            am.invokeMethod("addFavoritesToUsersList", params);
          // commit to save the newly created myhomepage portlet for the user
          pageContext.getApplicationModule(webBean).getOADBTransaction().commit();
        
          // Set only after a successful commit.
          pageContext.putTransactionValue("AddFavClicked","true");
      }
      else if (pageContext.getParameter("OkButton") != null)
              {
                  pageContext.closePopup();
              }
  }

  /**
   * Walks each child of the masonry layout, unwrapping a tile to its first child when needed, and
   * sets RatingSelect to 1 on the row of each item whose starIcon rating bar holds "1". Unstarred
   * rows are left unchanged, not reset. Returns true if at least one item was starred.
   */
  private boolean setSelectionInVO(OAPageContext pageContext,
                                  OAMasonryLayoutBean masonry)
  {
      OARenderingContext ctx = pageContext.getRenderingContext();
      boolean isItemSelected = false;
      int cnt = masonry.getIndexedChildCount();
      for (int indx = 0; indx < cnt; indx++)
      {
          OAWebBean c = ((OAWebBean)masonry.getIndexedChild(ctx,
                                                            indx));
          
          // Layout children are normally masonry tiles wrapping the item, so the item is taken as
          // the tile's first child.
          if (!(c instanceof OASpringboardItemBean))
          {
              c = ((OAWebBean)c.getIndexedChild(ctx, 0));
          }
          // check to set rating star to filled or not
          OAMessageRatingBarBean rateBar =
              ((OAMessageRatingBarBean)c.getNamedChild("starIcon"));
          String isItemSelectedInUI = ((String)rateBar.getValue(pageContext));
          // "1" means the star is filled; any other value, or null, leaves the row as it is.
          if (isItemSelectedInUI != null && isItemSelectedInUI.equals("1"))
          {
              OASpringboardItemBean m = (OASpringboardItemBean)c;
              isItemSelected = true;
              FavoriteEntriesVORowImpl currowImpl =
                  (FavoriteEntriesVORowImpl)m.getVORowImpl();
              currowImpl.setRatingSelect(1);
          }
      }
      return isItemSelected;
  }
  /**
   * Checks whether a file with exactly this name exists in the media directory, which is built
   * from COMMON_TOP, or from JDEV_USER_HOME when RUN_FROM_JDEV is "true". A null icon never
   * matches, and the directory is listed again on every call.
   */
  boolean isIconValid(String icon)
  {
    String commonTop = null;
    commonTop = System.getProperty("COMMON_TOP");
    String FS = File.separator;
    File mediaDir = null;
    // Boolean.valueOf returns false when the property is unset or not "true", so the COMMON_TOP
    // path is the default.
    Boolean DEBUG = Boolean.valueOf(System.getProperty("RUN_FROM_JDEV"));
    String path = "";
    if (!DEBUG)
        {
        path = commonTop+FS+"java"+FS+"classes"+FS+"oracle"+FS+"apps"+FS+"media";
  		}
  		else
  		{
  		      String currentHome = System.getenv("JDEV_USER_HOME");
        path = currentHome+FS+"myhtml"+FS+"OA_MEDIA";
  		}
    mediaDir = new File(path);
    File[] mediaFiles = mediaDir.listFiles();
    for (int i = 0; i < mediaFiles.length; i++)
    {
      // The comparison is exact and case-sensitive, so "Icon.svg" does not match "icon.svg".
      if (mediaFiles[i].getName().equals(icon))
      {
        return true;
      }
    }
    return false;
}
}
