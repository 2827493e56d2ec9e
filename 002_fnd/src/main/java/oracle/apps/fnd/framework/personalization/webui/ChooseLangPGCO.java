/*
 * Lets the user choose, at site level, which installed languages are offered for personalization
 * translation, using a shuttle with an available list and a displayed list. processRequest
 * rebuilds two in-memory view objects, LangAvailableVO and LangDisplayedVO, from TranslatePGCO's
 * installed and selected languages, and points Cancel back to either the manage-levels page or the
 * translate page. On Apply, processFormRequest reads the shuttle's trailing list and accepts one
 * to four codes. It writes them into four numbered site-level profiles, commits, and forwards to
 * the translate page with the same Level parameters.
 */
package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.Vector;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.profiles.Profiles;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

public class ChooseLangPGCO extends PageLayoutCO
{
  public final static String  RCS_ID="$Header: ChooseLangPGCO.java 120.1 2005/06/02 09:59:27 atgops1 noship $";
  public final static boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private static final String TRANSALTE_PAGE_URL = "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/TranslatePG";
  private static final String MANAGE_LEVEL_PAGE_URL =  "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/ManageLevelsPG";
  /**
   * Prefix of the four profile names; the slot number 1 to 4 is appended, giving names such as
   * FND_PERZ_TRANS_LANG_1.
   */
  private static String PROFILE_NAME = "FND_PERZ_TRANS_LANG_";

  public ChooseLangPGCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    String sBaseLang = pageContext.getParameter("baseLang");

    // Map from language code to display text; keys become PropertyValue and values PropertyDisplay
    // in the rows built below.
    HashMap availableLangs = TranslatePGCO.getInstalledLang(pageContext, webBean,
                                      new StringBuffer(), sBaseLang, false);
    Vector selectedLangs = TranslatePGCO.getSelectedLang(pageContext);

    // Builds a colon-terminated list, e.g. selected "US" and "D" give "US:D:", which the loop
    // prefixes with ":" so each code is bracketed by colons.
    StringBuffer sbLang = new StringBuffer("");
    for (int i=0; i<selectedLangs.size(); i++)
    {
      sbLang.append( ((String)selectedLangs.get(i)) + ":");
    }

    OAViewObject lovVO =  (OAViewObject)pageContext.getApplicationModule(webBean)
                                                   .findViewObject("LangAvailableVO");
    // Removes rows left from an earlier request so the lists are not duplicated, and a max fetch
    // size of 0 stops the view object from fetching database rows, so it holds only the rows
    // inserted here.
    lovVO.reset();
    while (lovVO.hasNext())
    { lovVO.next().remove();}
    lovVO.setMaxFetchSize(0);

    OAViewObject selectedLangVO =  (OAViewObject)pageContext.getApplicationModule(webBean)
                                                   .findViewObject("LangDisplayedVO");
    selectedLangVO.reset();
    while (selectedLangVO.hasNext())
    { selectedLangVO.next().remove();}
    selectedLangVO.setMaxFetchSize(0);

    // Each list has its own insert position, so rows keep the map's iteration order within their
    // list.
    int iAvailableLangIndex=0;
    int iSelectedLangIndex=0;
    Iterator keySetItr = availableLangs.keySet().iterator();
    while (keySetItr.hasNext())
    {
      String key = (String)keySetItr.next();
      // Match whole language codes only, so that e.g. "D" is not found inside "DK:"
      if ((":" + sbLang.toString()).indexOf(":" + key + ":") == -1)
      {
        // Codes not in the selected list go to the available side; e.g. key "D" against ":US:D:"
        // finds ":D:" and goes to the displayed side instead.
        OARow row = (OARow)lovVO.createRow();
        row.setAttribute("PropertyValue", key);
        row.setAttribute("PropertyDisplay", availableLangs.get(key));
        ((OAViewObjectImpl)lovVO).getDefaultRowSet().insertRowAt(iAvailableLangIndex++, row);
      }
      else
      {
        OARow row = (OARow)selectedLangVO.createRow();
        row.setAttribute("PropertyValue", key);
        row.setAttribute("PropertyDisplay", availableLangs.get(key));
        ((OAViewObjectImpl)selectedLangVO).getDefaultRowSet().insertRowAt(iSelectedLangIndex++, row);
      }
    }
    // Marks both view objects as executed so the framework treats them as already queried and
    // keeps the inserted rows.
    lovVO.setPreparedForExecution(true);
    selectedLangVO.setPreparedForExecution(true);

    OAButtonBean cancelBtn = (OAButtonBean)webBean.findChildRecursive("CancelButton");
    if (cancelBtn != null)
    {
      // With nothing selected, Cancel leads to the manage-levels page; otherwise it leads back to
      // the translate page with the current level parameters.
      if (selectedLangs.isEmpty() || selectedLangs.size() == 0)
      {
        cancelBtn.setDestination( MANAGE_LEVEL_PAGE_URL +
                                   "&retainAM=Y&addBreadCrumb=S" );
      }
      else
      {
        StringBuffer urlBuf = new StringBuffer(TRANSALTE_PAGE_URL);
        ManageLevelsPGCO.appendLevelUrl(urlBuf,
                                        pageContext.getParameter("LevelRef"),
                                        pageContext.getParameter("Level"),
                                        pageContext.getParameter("LevelVal"),
                                        OAUrl.encode(pageContext, pageContext.getParameter("LevelDesc")), null);
        urlBuf.append( "&retainAM=Y&addBreadCrumb=S");
        cancelBtn.setDestination(urlBuf.toString());
      }
    }
  }


  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    if ( pageContext.getParameter("ApplyButton")  != null)
    {
      OADefaultShuttleBean shuttleBean =
        (OADefaultShuttleBean)webBean.findChildRecursive("LanguageShuttle");
      String[] selectedVals = shuttleBean.getTrailingListOptionValues(pageContext, shuttleBean);

      // An empty or missing trailing list is rejected, and so is a list longer than four, because
      // only four profile slots exist.
      if(selectedVals == null || selectedVals.length <= 0)
      {
        throw new OAException(pageContext.getMessage("FND","PERZ_SELECT_LANG",null));
      }
      else if(selectedVals.length == 0)
      {
        throw new OAException(pageContext.getMessage("FND","PERZ_MIN_LANG",null));
      }
      else if(selectedVals.length > 4)
      {
        throw new OAException(pageContext.getMessage("FND","PERZ_MAX_LANG",null));
      }


      //now set profile
      WebAppsContext wctx = (WebAppsContext)((OADBTransactionImpl)pageContext.
                             getRootApplicationModule().getOADBTransaction()).getAppsContext();

      Profiles profiles = new Profiles(wctx);
      // iVal walks the chosen codes while i walks slots 1 to 4; e.g. two codes fill slots 1 and 2
      // and set slots 3 and 4 to null, which clears any earlier choice.
      int iVal=0;
      for (int i=0; i<4;i++)
      {
        if(iVal < selectedVals.length)
        {
          profiles.setSiteLevelProfile(PROFILE_NAME+(i+1), selectedVals[iVal++]);
        }
        else
        {
          profiles.setSiteLevelProfile(PROFILE_NAME+(i+1), null);
        }
      }
      // Commits on the apps context's JDBC connection so that the profile values are stored.
      try
      { wctx.getJDBCConnection().commit();}
      catch (SQLException sqle){}


      // Forwards to the translate page for the same level, keeping the current menu context.
      StringBuffer urlBuf = new StringBuffer(TRANSALTE_PAGE_URL);
      ManageLevelsPGCO.appendLevelUrl(urlBuf, pageContext.getParameter("LevelRef"),
                                    pageContext.getParameter("Level"),
                                    pageContext.getParameter("LevelVal"),
                                    OAUrl.encode(pageContext, pageContext.getParameter("LevelDesc")), null);
      pageContext.setForwardURL(urlBuf.toString(),
                                null,
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null,
                                null,
                                true,
                                "S",
                                (byte) 0);

    }// end of if(pageContext.getParameter("ApplyButton")  != null)
  }
}
