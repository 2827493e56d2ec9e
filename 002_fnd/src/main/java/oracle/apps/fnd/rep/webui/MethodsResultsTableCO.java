package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.MethodsTableAMImpl;
import oracle.apps.fnd.rep.server.MethodsTableUIVOImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.apps.fnd.rep.util.PermissionsUtil;
import oracle.jbo.domain.Number;

/**
 *
 * Controller Class for the MethodsResults Table region.
 */

public class MethodsResultsTableCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: MethodsResultsTableCO.java 120.3.12020000.3 2020/03/22 12:08:57 rdeveloper ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   *
   * Layout and page setup logic for a region.
   * @param context The page's context object
   * @param bean The bean representing the region's layout
   */

  public void processRequest(OAPageContext context, OAWebBean bean) 
  {
    // The superclass setup runs first, before this region changes any child beans.
    super.processRequest(context, bean);

    OAAdvancedTableBean methodsTable = (OAAdvancedTableBean)bean.findChildRecursive("MethodsTable");

    MethodsTableAMImpl methodsTableAM = (MethodsTableAMImpl)context.getApplicationModule(bean);

    MethodsTableUIVOImpl methodsTableUIVO = (MethodsTableUIVOImpl)methodsTableAM.findViewObject("MethodsTableUIVO");

    // Sizing the table to the full row count of MethodsTableUIVO shows every method at once, so
    // the table never pages.
    methodsTable.setNumberOfRowsDisplayed(methodsTableUIVO.getRowCount());

    OAApplicationModuleImpl rootAM = (OAApplicationModuleImpl)context.getRootApplicationModule();

    // The interface details come from the root application module, not from this region's module,
    // so every region on the page reads the same row.
    InterfaceDetailsUIVOImpl interfaceDetailsUIVO = (InterfaceDetailsUIVOImpl)rootAM.findViewObject("InterfaceDetailsUIVO");

    // An unqueried details view has no row to read, so the method shows a dialog message and
    // returns. The admin header, selection column and grant feature then keep their declared
    // state.
    if (interfaceDetailsUIVO.isExecuted() == false || interfaceDetailsUIVO.first() == null)
    {
      // Report the uninitialized interface and stop
      context.putDialogMessage(new OAException("This interface has not been initialized."));
      return;
    }
    // Only the first row is used, since the details view holds one interface.
    InterfaceDetailsUIVORowImpl interfaceDetailsRow = (InterfaceDetailsUIVORowImpl)interfaceDetailsUIVO.first();


    String classType = interfaceDetailsRow.getClassType();
    
      
   Number classId = interfaceDetailsRow.getClassId();
    String scopeType = interfaceDetailsRow.getScopeType();

    // Admin columns are only considered for a service-enabled class type that is inbound, checked
    // here against the root module.
    if ((IrepUtil.isServiceEnabled(context, classType)) && (IrepUtil.isInbound(rootAM, classId.intValue())))
    {
      if (PermissionsUtil.performsMethodGrant(context, rootAM))
      {
        /*
         * If performs grant for Method, scope is public
         * and it is not Service Bean,
         * then show the grant admin region
         */
        if ((!("PUBLIC".equalsIgnoreCase(scopeType))) || (classType.trim().equalsIgnoreCase("SERVICEBEAN")))
        {
          // Not display the administration columns
        }
        else 
        {
          // XMLGATEWAY gets a second inbound check against the methods table module. Every other
          // type goes straight to the admin columns.
          if (!(classType.trim().equalsIgnoreCase("XMLGATEWAY")))
          {
            addAdminMethodColumns(context, bean);
          }
          else if (IrepUtil.isInbound(methodsTableAM, classId.intValue())) 
          {   
              addAdminMethodColumns(context, bean);
          }
          else 
          {
          // outbound COs don't need an Admin column  
          }
        }
      }
    }
    
   // Forms Developer can not perform grants
   // This runs after the admin block, so for a FORMS_SERVICES subtype the hide wins even when
   // addAdminMethodColumns has just shown the same beans.
   if ("FORMS_SERVICES".equalsIgnoreCase(IrepUtil.getInterfaceSubType(methodsTableAM.getOADBTransaction(),interfaceDetailsRow.getClassId().intValue())) )
   {
    disableGrantFeature(context, bean);
   }
   

  }

  
  /**
   * Hides the selection column and the AdminRN header. Both must exist in the region, or
   * setRendered fails on null.
   */
  private void disableGrantFeature(OAPageContext context, OAWebBean bean)
		  {
		    OAHeaderBean adminHeader = (OAHeaderBean)bean.findChildRecursive("AdminRN");

		    OAWebBean multipleSelection = bean.findChildRecursive("multipleSelection");

		    multipleSelection.setRendered(false);
		    adminHeader.setRendered(false);

		  }
  
  
  /**
   * Shows selection and AdminRN, then drives both the methods table and the grants region from
   * PermissionSetName through MethodToGrantsVL1, so grant rows follow the method. Only the table
   * and grants region are null-checked.
   */
  private void addAdminMethodColumns(OAPageContext context, OAWebBean bean)
  {
    OAHeaderBean adminHeader = (OAHeaderBean)bean.findChildRecursive("AdminRN");

    OAWebBean multipleSelection = bean.findChildRecursive("multipleSelection");

    multipleSelection.setRendered(true);
    adminHeader.setRendered(true);

    OAWebBean methodsTable = bean.findChildRecursive("MethodsTable");
    OAWebBean grantsTableRegion = bean.findChildRecursive("grantsTableRN");

    if (methodsTable != null)
    {
      // Set the view attribute to the attribute in the view objects for
      // the current level's drill link.
      methodsTable.setAttributeValue(CHILD_VIEW_ATTRIBUTE_NAME, "PermissionSetName");
      // Set the view link from the previous level to the current
      // level's view
      methodsTable.setAttributeValue(VIEW_LINK_NAME, "MethodToGrantsVL1");
    }
    
    if (grantsTableRegion != null)
    {
      // Set the view attribute to the attribute in the view objects for
      // the current level's drill link.
      grantsTableRegion.setAttributeValue(CHILD_VIEW_ATTRIBUTE_NAME, "PermissionSetName");
      // Set the view link from the previous level to the current
      // level's view
      grantsTableRegion.setAttributeValue(VIEW_LINK_NAME, "MethodToGrantsVL1");
    }

  }
  
  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param context The page's context object
   * @param bean The bean representing the region's layout
   */
  public void processFormRequest(OAPageContext context, OAWebBean bean)
  {
    super.processFormRequest(context, bean);

    /**
     * Handle the drill-down event.
     */
    String eventName = context.getParameter("event");

    // Only the MethodDetails drill event is handled here; any other event gets just the superclass
    // handling.
    if ((eventName != null) && (eventName.equals("MethodDetails")))
    {
      String methodIdString = context.getParameter("MethodIdParam");
      String overloadIdString = context.getParameter("OverloadIdParam");

      /*
       * Convert methodId and overloadId into type Number
       */
      Number methodId = null;
      Number overloadId = null;
      {
         // If either parameter fails to convert, one OAException is thrown, so no forward happens
         // with a partial id pair.
         try
         {
          methodId = new Number(methodIdString);
          overloadId = new Number(overloadIdString);
         }
          catch (Exception e)
          {
           throw new OAException("Method id or Overlaod Id is not numeric.");
           }
      }

      /*
       * Forward to the Method Details page for this method id and overload id.
       */
      PageForwarderUtil.forwardToMethodDetailsPage(methodId, overloadId, context);
    }
  }
}
