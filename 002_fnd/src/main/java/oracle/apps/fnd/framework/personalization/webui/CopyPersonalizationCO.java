/*
 * Controls a page that copies personalizations for one level and removes selected rows from
 * per-level lists. processRequest, given a Level parameter, asks the root application module to
 * initialize the copy view objects, renders the region for that level, and saves the level
 * parameters as transaction transient values. processFormRequest reads those values back, so it
 * relies on the request phase having stored them. On apply it calls copyCustomizations and
 * confirms when the result is non-null. Each delete button removes the rows marked SelectRow = "Y"
 * from the matching view object in the page's application module.
 */
package oracle.apps.fnd.framework.personalization.webui;

import java.io.Serializable;
import java.util.ArrayList;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.Row;

/*
 * Controller for General Customizations Copy Page
 *
 */

public class CopyPersonalizationCO extends PageLayoutCO
{
  public final static String  RCS_ID="$Header: CopyPersonalizationCO.java 120.2 2011/05/06 06:02:37 sette noship $";
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.personalization.webui");

  /**
   * Names of view object instances in the page's application module; each is paired with one
   * delete button parameter in processFormRequest.
   */
  private final static String RESPONSIBILITY_VO   = "ResponsibilityVO1";
  private final static String FUNCTION_VO         = "FunctionVO1";
  private final static String ORGANIZATION_VO     = "OrganizationVO1";
  private final static String INDUSTRY_VO         = "IndustryVO1";
  private final static String LOCALIZATION_VO     = "LocalizationVO1";

  public CopyPersonalizationCO()
  {
  }

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    String sLevel = pageContext.getParameter("Level");
    // Without a Level parameter nothing is initialized or saved, so in the form phase the level is
    // null and apply does nothing.
    if (sLevel != null) {
      initializeUI(pageContext, webBean, sLevel);
      // Save the parameters in the transaction so that they can be used during the form submit phase too.
      pageContext.putTransactionTransientValue("LevelRef",     pageContext.getParameter("LevelRef"));
      pageContext.putTransactionTransientValue("Level",        sLevel);
      pageContext.putTransactionTransientValue("LevelVal",     pageContext.getParameter("LevelVal"));
      pageContext.putTransactionTransientValue("LevelDesc",    pageContext.getParameter("LevelDesc"));
      pageContext.putTransactionTransientValue("LevelCustRef", pageContext.getParameter("LevelCustRef"));
    }
  }


  /**
   * Turns the level name from the request into the word used in region names and messages, e.g.
   * "verticalization" gives "Industry", hence region "copyIndustryRN"; any other name, "site"
   * included, gives null.
   */
  private String getActualLevelUsageName(String levelName)
  {
    if ("responsibility".equals(levelName))
    {
      return "Responsibility";
    }
    else if ("function".equals(levelName))
    {
      return "Function";
    }
    else if ("org".equals(levelName))
    {
      return "Organization";
    }
    else if ("localization".equals(levelName))
    {
      return "Localization";
    }
    else if ("verticalization".equals(levelName))
    {
      return "Industry";
    }
    else
    {
      return null;
    }
  }


  private void initializeUI(OAPageContext pageContext, OAWebBean webBean, String sLevel)
  {
    String level = getActualLevelUsageName(sLevel);
    if (level != null)
    {
      String layoutRegionName = "copy" + level + "RN";
      // The raw request level name, not the mapped word, is passed to initalizeCopyVO.
      Serializable[] params ={sLevel};
      pageContext.getRootApplicationModule()
                 .invokeMethod("initalizeCopyVO", params);

      OAWebBean layoutRegion = webBean.findChildRecursive(layoutRegionName);
      layoutRegion.setRendered(true);
    }
  }


  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Retrieve the parameters from the transaction saved during the request phase.
    String sLevel = (String) pageContext.getTransactionTransientValue("Level");
    String level = getActualLevelUsageName(sLevel);
    // Delete targets are looked up in this page-level module, while the copy and init calls go to
    // the root module.
    OAApplicationModuleImpl am =
      (OAApplicationModuleImpl) pageContext.getApplicationModule(webBean);
    if ((pageContext.getParameter("apply") != null) && (level != null))
    {
      String levelVal = (String) pageContext.getTransactionTransientValue("LevelVal");
      String targetLevel = (String) pageContext.getTransactionTransientValue("LevelCustRef");
      // Sends the raw level name, then the saved LevelCustRef, then the saved LevelVal, in that
      // order, as the arguments of copyCustomizations.
      String sourceLevelJboVO = sLevel;
      String sourceLevelViewInstanceName = targetLevel;
      String sourceLevelValue = levelVal;
      Serializable[] params ={sourceLevelJboVO, sourceLevelViewInstanceName, sourceLevelValue};
      // A non-null result from the copy is confirmed to the user.
      ArrayList invalidColumns =
        (ArrayList) pageContext.getRootApplicationModule()
                               .invokeMethod("copyCustomizations", params);
      if (invalidColumns != null)
      {
        // The LEVEL token receives the mapped word, e.g. "Organization" for "org".
        MessageToken[] tokens = { new MessageToken("LEVEL", level) };
        pageContext.putDialogMessage(new OAException("FND", "FND_PERZ_COPY_CONFIRMATION", tokens, OAException.CONFIRMATION, null));
      }
    }
    // Each delete parameter is checked on its own; if its view object is not found, the request
    // goes on without error.
    if (pageContext.getParameter("deleteResp") != null)
    {
      OAViewObject responsibilityVO = null;
      if ((responsibilityVO = (OAViewObject)
                am.findViewObject(RESPONSIBILITY_VO)) != null)
      {
        deleteFilteredRows(pageContext, responsibilityVO);
      }
    }
    if (pageContext.getParameter("deleteFunc") != null)
    {
      OAViewObject functionVO = null;
      if ((functionVO = (OAViewObject)
                am.findViewObject(FUNCTION_VO)) != null)
      {
        deleteFilteredRows(pageContext, functionVO);
      }
    }
    if (pageContext.getParameter("deleteOrg") != null)
    {
      OAViewObject organizationVO = null;
      if ((organizationVO = (OAViewObject)
                am.findViewObject(ORGANIZATION_VO)) != null)
      {
        deleteFilteredRows(pageContext, organizationVO);
      }
    }
    if (pageContext.getParameter("deleteLoc") != null)
    {
      OAViewObject localizationVO = null;
      if ((localizationVO = (OAViewObject)
                am.findViewObject(LOCALIZATION_VO)) != null)
      {
        deleteFilteredRows(pageContext, localizationVO);
      }
    }
    if (pageContext.getParameter("deleteInd") != null)
    {
      OAViewObject industryVO = null;
      if ((industryVO = (OAViewObject)
                am.findViewObject(INDUSTRY_VO)) != null)
      {
        deleteFilteredRows(pageContext, industryVO);
      }
    }
  }

  private void deleteFilteredRows(OAPageContext pageContext, OAViewObject vo)
  {
    // Returns only the rows whose SelectRow attribute equals "Y".
    Row[] rowsToBeDeleted = vo.getFilteredRows("SelectRow", "Y");
    // No selected rows after back navigation means the page state was lost.
    if (pageContext.isBackNavigationFired(false) &&
                   ((rowsToBeDeleted == null) || (rowsToBeDeleted.length == 0))
       )
    {
      throw new OAException("FND", "FND_STATE_LOSS_ERROR");
    }
    // Outside back navigation, an empty selection simply deletes nothing.
    if (rowsToBeDeleted != null)
    {
      for (int i = 0; i < rowsToBeDeleted.length; i++)
      {
        rowsToBeDeleted[i].remove();
      }
    }
  }
}
