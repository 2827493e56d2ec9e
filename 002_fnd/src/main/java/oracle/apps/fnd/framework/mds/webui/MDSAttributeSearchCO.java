/*
 * Controller for the attribute search page. When the page is set up, it removes the view object's
 * fetch limit. When the form is submitted with item3 present and both the attribute name and value
 * filled in, it gathers the inputs. The component names and exclude tags come from multi-select
 * lists of values, and the include tag and path name come from single parameters. It passes all of
 * these to handleAttributeSearchQuery, which runs the query and filters the rows.
 */
package oracle.apps.fnd.framework.mds.webui;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.mds.server.MDSSearchAMImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;

public class MDSAttributeSearchCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: MDSAttributeSearchCO.java 120.0.12020000.1 2020/03/09 19:37:38 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.mds.webui");

  /**
   * Page setup: removes the fetch size limit of the attribute search view object.
   * @param pageContext
   * @param webBean
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    MDSSearchAMImpl am = (MDSSearchAMImpl)pageContext.getRootApplicationModule();
    // A value of -1 removes the cap, so all matching rows are fetched before the application
    // module filters them row by row.
    am.getMDSAttributeSearchVO1().setMaxFetchSize(-1);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // The search runs only when item3 is in the request, so other submissions of this form do
    // nothing here.
    if (pageContext.getParameter("item3") != null)
    {

      //Search Attribute
      String searchAtt = pageContext.getParameter("item1");

      //Search value
      String searchVal = pageContext.getParameter("item2");

      // If either field is empty, no query runs and the view object keeps whatever rows it already
      // had.
      if (searchAtt != null && !"".equals(searchAtt) && searchVal != null && !"".equals(searchVal))
      {
        //Get the component List.
        Vector compElements = new Vector();
        OAMessageLovInputBean compLOV =
          (OAMessageLovInputBean)webBean.findChildRecursive("item4");
        Hashtable compLOVresults = compLOV.getMultiSelectLovResults(pageContext);

        // With no results, compElements stays an empty vector, and the application module then
        // adds no COMP_ELEMENT condition.
        if (compLOVresults != null)
        {
          compElements = (Vector)compLOVresults.get("item4");
        }

        String selectIncludeTag = pageContext.getParameter("item41");
        String selectPathName = pageContext.getParameter("item56");

        OAMessageLovInputBean excludeTagsLOV =
          (OAMessageLovInputBean)webBean.findChildRecursive("item411");
        Hashtable excludeLovResults = excludeTagsLOV.getMultiSelectLovResults(pageContext);
        Vector exTags = null;

        if (excludeLovResults != null)
        {
          // exTags stays null when the list of values returns nothing, and the application module
          // treats null the same as an empty list.
          exTags = (Vector)excludeLovResults.get("item411");
        }


        Vector inTags = new Vector();

        // Only a non-empty include tag is added, so an empty include list leaves the exclude tags
        // as the sole tag filter.
        if (selectIncludeTag != null && !"".equals(selectIncludeTag))
        {
          inTags.add(selectIncludeTag);
        }

        Vector pathNames = new Vector();

        // The path name is added even when it is null or empty, and the application module skips
        // such entries, so no path filtering takes place.
        pathNames.add(selectPathName);

        MDSSearchAMImpl am = (MDSSearchAMImpl)pageContext.getRootApplicationModule();
        am.handleAttributeSearchQuery(searchAtt, searchVal, compElements, inTags,
                                      exTags, pathNames);
      }
    }
  }
}
