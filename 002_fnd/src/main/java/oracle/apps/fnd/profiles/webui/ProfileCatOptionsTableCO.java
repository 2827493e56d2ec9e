package oracle.apps.fnd.profiles.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

/**
 * Table controller for the options in one profile category. The category is named by the CatName
 * request parameter.
 */
public class ProfileCatOptionsTableCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ProfileCatOptionsTableCO.java 120.0 2005/05/07 10:46:06 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.webui");

  /**
   * Procedure to set up the table before it is rendered.
   * @param pageContext The current OA page's context
   * @param webBean The web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // This one-element array is the argument list for setContextRow.
    Serializable CatName[] = {pageContext.getParameter("CatName")};

    // The context row is set before the table is configured, so the table opens on that category.
    pageContext.getApplicationModule(webBean).invokeMethod("setContextRow", CatName);


      // Stretch the table to full width and allow inserts
    ((OATableBean)webBean).setWidth("100%");
    ((OATableBean)webBean).setInsertable(true);



      // Get a reference to the existing message lov input bean and set the ReadOnly bound value.
    OAMessageLovInputBean myLov = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("Fndprofileoptionname");
    // Each row's ReadOnly attribute decides whether its option name can be edited.
    OADataBoundValueViewObject dbvo=new OADataBoundValueViewObject(myLov,"ReadOnly");
    myLov.setAttributeValue(READ_ONLY_ATTR,dbvo);


  }

  public void processFormData(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormData(pageContext, webBean);


  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext The current OA page's context
   * @param webBean The web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // On addRows, every row still lacking a category gets CatName. Rows that already have one are
    // left untouched.
    if ("addRows".equals(pageContext.getParameter("event")))
    {
        // Walk the rows and set the category on every row that has none yet
      OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("CategoryOptionsVO");
      // The walk moves the VO's current row and stops when next() returns null.
      for (OARow row = (OARow)vo.first(); row != null; row = (OARow)vo.next())
      {
        if (row.getAttribute("CategoryName") == null)
        {
          row.setAttribute("CategoryName",pageContext.getParameter("CatName"));
        }

      }
    }


    if (pageContext.getParameter("FndNew") != null)
    {
        // Insert a new row
      OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("CategoryOptionsVO");
      // The new row gets no CategoryName here. It stays null until an addRows event or the user
      // fills it.
      vo.insertRow((OARow) vo.createRow());

    }


    // Submit commits every pending change in the application module, including inserted rows.
    if (pageContext.getParameter("Submit") != null)
    {
      pageContext.getApplicationModule(webBean).getTransaction().commit();
        // Clear the param so it doesn't get carried forward.

      pageContext.removeParameter("Submit");

    }
  }




}
