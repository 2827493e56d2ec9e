package oracle.apps.fnd.framework.customjrad.server;

import java.io.Serializable;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.provider.customize.server.OAPortletCustomizationsVOImpl;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ApplicationModuleImpl;

/**
 * Application Module representing the Customization Administration Table Views
 */
public class CustomJRADTableViewsAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID =
    "$Header: CustomJRADTableViewsAMImpl.java 120.3 2006/08/26 23:43:56 rcsuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.customjrad.server");

  /**
   * Launch tester for a given def file
   */
  public static void main(String[] args)
  {
    // Runs the tester against the CustomJRADTableViewsAMLocal configuration in this package.
    launchTester("oracle.apps.fnd.framework.customjrad.server", "CustomJRADTableViewsAMLocal");
  }

    /**
  * Gets LevelVO - used for LOV to choose security level.
  */
  public OAViewObjectImpl getLevelVO()
  {
    return (OAViewObjectImpl)findViewObject("LevelVO");
  }

  /**
   * Gets SysEditLOVAMImpl
   */
  public ApplicationModuleImpl getSysEditLOVAM()
  {
    // Returns a nested application module, not a view object, so its view objects are looked up on
    // that module.
    return (ApplicationModuleImpl)findApplicationModule("SysEditLOVAM");
  }

  /**
  * Gets NumRowsDisplayedVO - for Number of rows to be displayed
  */
  public OAViewObjectImpl getNumRowsDisplayedVO()
  {
    return (OAViewObjectImpl)findViewObject("NumRowsDisplayedVO");
  }

  /**
   * Gets Columns VO.
   */
  public OAViewObjectImpl getColumnsVO()
  {
    return (OAViewObjectImpl)findViewObject("ColumnsVO");
  }

  /**
   * Gets AdvancedSettings VO.
   */
  public OAViewObjectImpl getAdvancedSettingsVO()
  {
    return (OAViewObjectImpl)findViewObject("AdvancedSettingsVO");
  }
  /**
  * Gets SortOrderVO - for Sort Order List.
  */
  public OAViewObjectImpl getSortOrderVO()
  {
    return (OAViewObjectImpl)findViewObject("SortOrderVO");
  }
  /**
   * Gets SortSettings VO.
   */
  public OAViewObjectImpl getSortSettingsVO()
  {
    return (OAViewObjectImpl)findViewObject("SortSettingsVO");
  }

  /**
  * Gets FlexSegmentListVO.
  */
  public OAViewObjectImpl getFlexSegmentListVO()
  {
    return (OAViewObjectImpl)findViewObject("FlexSegmentListVO");
  }

  /**
   * Gets CustomTableViewsVO.
   */
  public OAViewObjectImpl getCustomTableViewsVO()
  {
    return (OAViewObjectImpl)findViewObject("CustomTableViewsVO");
  }

  /**
   * Gets the JRADItemStyleVO VO.
   */
  public OAViewObjectImpl getJRADItemStyleVO()
  {
    return (OAViewObjectImpl)findViewObject("JRADItemStyleVO");
  }


  /**
   * Gets the JRADExtItemVO VO.
   */
  public OAViewObjectImpl getJRADExtItemVO()
  {
    return (OAViewObjectImpl)findViewObject("JRADExtItemVO");
  }


  /**
  * Gets PageNameVO - for Page Name
  */
  public OAViewObjectImpl getPageNameVO()
  {
    return (OAViewObjectImpl)findViewObject("PageNameVO");
  }

/**
   * Executes the OAPortletCustomizationsVO query with the reference path value passed
   * in.
   * @param referencePath - The key for the OAPortletCustomizationsVO.
   * @param userId - user id which will be saved in a new OAPortletCustomizationsVO row
   */
  public void initQuery(String referencePath, String userId)
  {
    ViewObject vo = getOAPortletCustomizationsVO();

    // Clears bind values left by an earlier call before the single reference path is bound.
    vo.setWhereClauseParams(null);
    // Replaces any earlier where clause. The :1 placeholder is bound by index 0 on the next line.
    vo.setWhereClause("reference_path = :1");
    vo.setWhereClauseParam(0,referencePath);
    vo.executeQuery();

    // Moves the iterator back before the first fetched row, so hasNext and next start from the
    // top.
    if(vo.isExecuted())
    {
      vo.reset();
    }

    // Only the first row for this reference path becomes current. Any further matches are ignored.
    if (vo.hasNext())
    {
      vo.setCurrentRow(vo.next());
    }
    else
    {
      // No row exists for this path, so a new one is built with the path and user and made
      // current. insertRow only adds it to the row set; nothing here commits it.
      try
      {
        Row tempRow = vo.createRow();
        tempRow.setAttribute("ReferencePath", referencePath);
        tempRow.setAttribute("UserId", new oracle.jbo.domain.Number(userId));
        vo.insertRow(tempRow);
        vo.setCurrentRow(tempRow) ;
      }
      catch(SQLException e )
      {}
    }
  }

  /**
  * Gets OAPortletCustomizationsVO.
  */
  public OAPortletCustomizationsVOImpl getOAPortletCustomizationsVO()
  {
    return (OAPortletCustomizationsVOImpl)findViewObject("OAPortletCustomizationsVO");
  }

  /**
   * Gets the VO containing the Custom Attach Categories.
  * @return OAViewObjectImpl
  */
  public OAViewObjectImpl getCustomAttachCategoriesVO()
  {
    return (OAViewObjectImpl)findViewObject("CustomAttachCategoriesVO");
  }
  /**
   * Getter for the FunctionVO
  */
  public FunctionVOImpl getFunctionVO()
  {
  return (FunctionVOImpl)findViewObject("FunctionVO");
  }

   /**
    * Getter for the Function Name
    */
  public String getFunctionNameUsingId(String pFunctionId)
  {
    // Routes through invokeMethod, which returns Object, hence the cast. The lookup replaces
    // FunctionVO's where clause and re-executes it, so any earlier query on that view object is
    // lost.
    return
    (String)
    ((OAViewObjectImpl)findViewObject("FunctionVO")).invokeMethod("getFunctionNameUsingId", new Serializable[]{pFunctionId});
  }
  /**
   * Getter for the RegionsInPageVO
  */
  public OAViewObjectImpl getRegionsInPageVO()
  {
    return (OAViewObjectImpl)findViewObject("RegionsInPageVO");
  }

    /**
  * Gets ViewDisplayVO - for View Display Options
  */
  public OAViewObjectImpl getViewDisplayVO()
  {
    return (OAViewObjectImpl)findViewObject("ViewDisplayVO");
  }
  public void setCookie(String cookie)
  {
    // Only the values Y, M and S are copied into MULTIORG_ENABLED. A null, empty or other flag
    // leaves the property as it was. The property is set before the superclass handles the cookie.
    String orgContext = ((WebAppsContext)(((OADBTransactionImpl)getOADBTransaction()).getAppsContext())).getSessionAttribute("$$FWK_MOAC_FLAG");
    if(orgContext != null && !"".equals(orgContext))
    {
      if("Y".equals(orgContext) || "M".equals(orgContext) || "S".equals(orgContext))
      {
        setProperty("MULTIORG_ENABLED", orgContext);
      }
    }
    // Call the super implementation
    super.setCookie(cookie);
  }
}
