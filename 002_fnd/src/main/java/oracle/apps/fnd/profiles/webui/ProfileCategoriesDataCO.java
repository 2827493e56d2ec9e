package oracle.apps.fnd.profiles.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormParameterBean;
import oracle.jbo.RemoveWithDetailsException;

/**
 * Controller class for the profile categories region.
 */
public class ProfileCategoriesDataCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ProfileCategoriesDataCO.java 120.0 2005/05/07 10:46:10 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.webui");


  /**
   * Adds a hidden catRowID field on every render, then queries all categories.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Create our hidden form item for the catRowID and add it to the webBean
    OAFormParameterBean catRowID = (OAFormParameterBean)createWebBean(pageContext,"FORM_PARAMETER_BEAN",null,"catRowID");
    // The page sets catRowID to the row chosen for deletion, and processFormRequest reads it back.
    webBean.addIndexedChild(catRowID);

      // Query the VO.
    ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("categoryVO")).executeQuery();
  }


  public void processFormRequest(OAPageContext pageContext, OAWebBean   webBean)
  {
    super.processFormRequest(pageContext, webBean);


    // An empty catRowID is treated the same as an absent one, so nothing is deleted.
    if ((pageContext.getParameter("catRowID") != null) &&  (pageContext.getParameter("catRowID").length() > 0) )
    {
        // Delete the category row identified by catRowID and commit.
      Serializable myList[] = new Serializable[] { pageContext.getParameter("catRowID")};
      // Delete and commit share one try block. A RemoveWithDetailsException skips the commit, and
      // finally clears catRowID either way.
      try
      {
          // delete the row
        ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("categoryVO")).invokeMethod("deleteRow", myList);

        // commit the data
        pageContext.getApplicationModule(webBean).getTransaction().commit();
      } catch (RemoveWithDetailsException e)
      {
        pageContext.putDialogMessage(new OAException("Test"));
      } finally
      {
          // Clear the param so it doesn't get carried forward.
        pageContext.removeParameter("catRowID");
      }
    }

    // Submit commits all pending category edits.
    if (pageContext.getParameter("Submit") != null)
    {
      pageContext.getApplicationModule(webBean).getTransaction().commit();
        // Clear the param so it doesn't get carried forward.
      pageContext.removeParameter("Submit");
    }

      // Perform the search
    if (pageContext.getParameter("GoButton") != null)
    {
      // Arguments go to initQuery in this order: name search, then description.
      Serializable myList[] = new Serializable[] { pageContext.getParameter("ProfileCategoryNameSearch"),
                                                   pageContext.getParameter("ProfileCategoryDescription")};
      ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("categoryVO")).invokeMethod("initQuery", myList);
      pageContext.removeParameter("Submit");
    }

  }

}
