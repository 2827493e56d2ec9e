/*
 * Controller for the profile search results table, which shows one value column per level: site,
 * application, responsibility and user. Before rendering, it prepares the table so it can edit
 * each column's header dictionary, and it takes the level names from the application module's
 * lookups, keyed SITE, APPLICATION, RESPONSIBILITY and USER. Each level's request parameter
 * decides whether its column is hidden or gets a header built from the lookup meaning and the
 * decoded name. The site column is the odd one. It stays visible when its parameter is absent, and
 * the category case can hide it.
 */
package oracle.apps.fnd.profiles.webui;

import java.util.Hashtable;

import oracle.apps.fnd.common.LookupObject;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.profiles.server.common.ProfileOptionAdminAM;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

public class ProfileSearchCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ProfileSearchCO.java 120.0 2005/05/07 10:46:14 appldev noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.webui");

  /**
   * Layout and page setup logic for a region.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OATableBean table = (OATableBean) webBean;
    // This is called before getColumnHeaderData, because the header edits below work on that data.
    table.prepareForRendering(pageContext);
    DataObjectList headerData = (DataObjectList) table.getColumnHeaderData();
    // Header entries are indexed by the column's child position, so findChildIndex maps each
    // column name to its header dictionary.
    DictionaryData siteHdr = (DictionaryData)
      headerData.getItem(pageContext.findChildIndex(table, "SiteValue"));
    DictionaryData appHdr = (DictionaryData)
      headerData.getItem(pageContext.findChildIndex(table, "AppValue"));
    DictionaryData respHdr = (DictionaryData)
      headerData.getItem(pageContext.findChildIndex(table, "RespValue"));
    DictionaryData userHdr = (DictionaryData)
      headerData.getItem(pageContext.findChildIndex(table, "UserValue"));


    ProfileOptionAdminAM admAM = 
      (ProfileOptionAdminAM)pageContext.getApplicationModule(webBean);
    Hashtable lookups = admAM.getLevelLookups();
    // If we're not looking for a site, we should not display this column.
    OAWebBean siteColumn;
    OAWebBean appColumn;
    OAWebBean respColumn;
    OAWebBean userColumn;
    LookupObject lookup;

    // If pSiteValue is absent, the site column keeps its default header. The value "off" hides the
    // column, and any other value sets the header to the SITE lookup meaning.
    if (pageContext.getParameter("pSiteValue") != null)
    {
      if (pageContext.getParameter("pSiteValue").equals("off"))
      {
        siteColumn = webBean.findIndexedChildRecursive("SiteValue");
        siteColumn.setRendered(false);
      }
      else
      {
        lookup = (LookupObject) lookups.get("SITE");
        siteHdr.put("headerText", lookup.getMeaning());
      }
    }

    // Unlike site, an absent or empty pAppName hides the column. A value of X gives the header
    // "<APPLICATION meaning>: X", after URL decoding.
    if (pageContext.getParameter("pAppName") != null)
    {
      if (pageContext.getParameter("pAppName").equals(""))
      {
        appColumn = webBean.findIndexedChildRecursive("AppValue");
        appColumn.setRendered(false);
      }
      else
      {
        lookup = (LookupObject) lookups.get("APPLICATION");
        appHdr.put("headerText", lookup.getMeaning() + ": " +
          OAUrl.decode(pageContext, pageContext.getParameter("pAppName")));
      }
    }
    else
    {
      appColumn = webBean.findIndexedChildRecursive("AppValue");
      appColumn.setRendered(false);
    }

    // The responsibility column follows the same rules as the application column, using the
    // RESPONSIBILITY lookup.
    if (pageContext.getParameter("pRespName") != null)
    {
      if (pageContext.getParameter("pRespName").equals(""))
      {
        respColumn = webBean.findIndexedChildRecursive("RespValue");
        respColumn.setRendered(false);
      }
      else
      {
        lookup = (LookupObject) lookups.get("RESPONSIBILITY");
        respHdr.put("headerText", lookup.getMeaning() + ": " +
          OAUrl.decode(pageContext, pageContext.getParameter("pRespName")));
      }
    }
    else
    {
      respColumn = webBean.findIndexedChildRecursive("RespValue");
      respColumn.setRendered(false);
    }

    // A user name takes priority over a category. The category branch runs only when
    // pProfileUserName is absent, not when it is empty.
    if (pageContext.getParameter("pProfileUserName") != null)
    {
      if (pageContext.getParameter("pProfileUserName").equals(""))
      {
        userColumn = webBean.findIndexedChildRecursive("UserValue");
        userColumn.setRendered(false);
      }
      else
      {
        lookup = (LookupObject) lookups.get("USER");
        userHdr.put("headerText", lookup.getMeaning() + ": " +
          OAUrl.decode(pageContext, pageContext.getParameter("pProfileUserName")));
      }
    }
    else if (pageContext.getParameter("pCategoryName") != null)
    {
      // Coming from a category: label the user column with the current user
      // and hide the site column.
      userHdr.put("headerText", pageContext.getUserName());
      // This runs after the site check above, so it hides the site column even when pSiteValue
      // asked for a header.
      siteColumn = webBean.findIndexedChildRecursive("SiteValue");
      siteColumn.setRendered(false);
    }
    else
    {
      // With neither a user name nor a category, there is no user level to show.
      userColumn = webBean.findIndexedChildRecursive("UserValue");
      userColumn.setRendered(false);
    }
  }
  
  /**
   * Form processing logic for the region.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Submits need no handling beyond the superclass, since all column setup is done in
    // processRequest.
    super.processFormRequest(pageContext, webBean);
  }
}
