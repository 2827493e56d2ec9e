/*
 * Fills the two shuttle lists of the level chooser and saves the user's choice. processRequest
 * clears the transient view objects LevelsDisplayed and LevelsSelected. It then refills them from
 * the action item's selected levels: levels whose type appears in the transaction value
 * "LevelsHidden" go to LevelsDisplayed, and all others go to LevelsSelected. On Apply,
 * processFormRequest stores the shuttle's leading list into that same transaction value and
 * forwards to PersonalizePG with the AM retained, so the next render of this page reflects the
 * choice.
 */
package oracle.apps.fnd.framework.personalization.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

/**
 * This class is invoked by the "Choose Level Displayed" page.
 */
public class LevelDisplayedPGCO extends PageLayoutCO
{
  public static final String RCS_ID = 
    "$Header: LevelDisplayedPGCO.java 120.1 2005/06/02 10:28:13 opsuser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * This transaction key is shared by processRequest, which reads it, and processFormRequest,
   * which writes it.
   */
  private static final String LEVELS_HIDDEN = "LevelsHidden"; // hidden from view

  public LevelDisplayedPGCO()
  {
  }
  public void processRequest(OAPageContext pageContext, 
                             OAWebBean webBean)
  {
    super.processRequest(pageContext, 
                         webBean);
    
    String levelsHidden = (String)pageContext.getTransactionValue(LEVELS_HIDDEN);
    // With no saved value, no type matches, so every level lands in LevelsSelected.
    if (levelsHidden == null)
    {
      levelsHidden = "";
    }

    PersonalizationHelper helper = new PersonalizationHelper(pageContext);
    try
    {
      PersonalizationHelper.ActionItem actionItem = helper.getActionItem();
      PersonalizationHelper.Level[] levels = actionItem.getSelectedLevels();
      
      OAViewObject vo =
          (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("LevelsDisplayed");
      // Existing rows are removed so that repeated renders do not pile up duplicates.
      vo.reset();
      
      OARow row;
      while (vo.hasNext()) 
        vo.next().remove();
      
      // A max fetch size of 0 stops any database fetch, so only the rows inserted below appear.
      vo.setMaxFetchSize(0);

      OAViewObject lvo =
          (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("LevelsSelected");
      lvo.reset();
      
      while (lvo.hasNext()) 
        lvo.next().remove();
      
      lvo.setMaxFetchSize(0);

      int levelDis = 0;
      int level = 0;
      for (int i = 0; i < levels.length;i++)
      {
        String ty = levels[i].getType();

        // This is a plain substring test on the hidden string, so a type also matches when it
        // occurs inside a longer entry.
        if (levelsHidden.indexOf(ty) != -1) // in hidden list?
        {
          // Yes, add it to the "eligible" table
          row = (OARow)vo.createRow();
          row.setAttribute("PropertyValue", ty);
          // Each list has its own counter, so rows keep the order of the levels array.
          row.setAttribute("PropertyDisplay", levels[i].toString());
          ((OAViewObjectImpl)vo).getDefaultRowSet().insertRowAt(levelDis++, 
                                                                row);    
        }
        else
        {
          // Levels that are not hidden go to LevelsSelected, and the row is created from lvo.
          row = (OARow)lvo.createRow();
          row.setAttribute("PropertyValue", ty);
          row.setAttribute("PropertyDisplay", levels[i].toString());
          ((OAViewObjectImpl)lvo).getDefaultRowSet().insertRowAt(level++, 
                                                                 row);
        }
        // Both calls run on every loop pass; with an empty levels array they never run.
        vo.setPreparedForExecution(true);
        lvo.setPreparedForExecution(true);
      }
      OAButtonBean cancelButton =
          (OAButtonBean)webBean.findChildRecursive("CancelButton");
      if (cancelButton != null)
      {
        // Cancel goes back to the personalize page with retainAM=Y and addBreadCrumb=S added to
        // the shared URL.
        String url = getPersonalizePageURL(pageContext, actionItem) +
            "&retainAM=Y&addBreadCrumb=S";
        cancelButton.setDestination(url);
      }

    }
     finally
    {
      // The helper is released even when building the lists throws.
      helper.release();
    }

    
  }

  public void processFormRequest(OAPageContext pageContext, 
                                 OAWebBean webBean)
  {
    super.processFormRequest(pageContext, 
                             webBean);

    PersonalizationHelper helper = new PersonalizationHelper(pageContext);
    try
    {
      PersonalizationHelper.ActionItem actionItem = helper.getActionItem();
      if (pageContext.getParameter("ApplyButton") != null)
      {
        String levelsHidden = pageContext.getParameter("LevelShuttle:leading:items");
        // When the shuttle posts no leading items, the earlier saved value is kept.
        if (levelsHidden != null)
        {
          pageContext.putTransactionValue(LEVELS_HIDDEN, levelsHidden);
        }

        // The forward retains the AM and uses breadcrumb mode "S", matching the Cancel link's
        // parameters.
        pageContext.setForwardURL(
                                  getPersonalizePageURL(pageContext, actionItem),
                                  null, OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                  null, null, true, // Retain AM
                                  "S",
                                  (byte)0);
      }
    }
     finally
    {
      helper.release();
    }
  }

  /**
   * Builds the URL of the personalize page for the given action item.
   * @param actionItem
   * @return the personalize page URL
   */
  private String getPersonalizePageURL(OAPageContext pageContext, 
                                       PersonalizationHelper.ActionItem actionItem)
  {
    // This produces, for example, "OA.jsp?page=.../PersonalizePG&<action item
    // query>&fromChooseLevelPG=Y".
    StringBuffer urlBuffer = 
        new StringBuffer("OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/PersonalizePG");
    urlBuffer.append("&").append(actionItem.toQueryString());
    urlBuffer.append("&fromChooseLevelPG=Y");
    return urlBuffer.toString();
  }
}
