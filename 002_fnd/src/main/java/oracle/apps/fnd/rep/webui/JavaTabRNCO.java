/*
 * Publishes the interface shown in this region to the session: it reads the first row of the root
 * application module's InterfaceDetailsUIVO and stores its class id under "InterfaceId". If that
 * view object has not been queried or has no rows, it posts a dialog message and stops before the
 * session is touched. The interface subtype from IrepUtil then decides whether the SOA layout is
 * applied. processFormRequest only delegates to the superclass.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;

//---------------------------------------------------------------------------
/**
 * Controller to set the InterfaceId session variable.
 *
 */
//---------------------------------------------------------------------------
public class JavaTabRNCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: JavaTabRNCO.java 120.4.12020000.2 2014/05/29 14:57:20 devuser1 ship $";
    /**
     * The static initializer registers the header string with VersionInfo once, when the class
     * loads.
     */
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  //---------------------------------------------------------------------------
  /**
   * Procedure used to intialize the session value of InterfaceId.
   *
   */
  //---------------------------------------------------------------------------
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModuleImpl rootAM=
        (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    InterfaceDetailsUIVOImpl detVO=
        (InterfaceDetailsUIVOImpl)rootAM.findViewObject("InterfaceDetailsUIVO");

    // An unqueried view object and a queried but empty one both end here, so the code below always
    // has a first row to cast.
    if (!detVO.isExecuted() || detVO.first() == null)
    {
        OAException oaException = new OAException("This interface has not been initialized."); 
        pageContext.putDialogMessage(oaException);
        return;
    }


    InterfaceDetailsUIVORowImpl detRow=(InterfaceDetailsUIVORowImpl) detVO.first();

    // The id is stored as a string in the session, where requests after this one can read which
    // interface is being viewed.
    pageContext.putSessionValue("InterfaceId", detRow.getClassId().toString());

    OADBTransaction tnx = rootAM.getOADBTransaction();
    String isService = null;
    // The subtype is looked up by the int value of the class id; a null result is treated like any
    // other type other than forms services.
    isService = IrepUtil.getInterfaceSubType(tnx, detRow.getClassId().intValue());

    // Forms services keep the default layout.
    if ( isService == null || !("FORMS_SERVICES".equalsIgnoreCase(isService)))
       IrepUtil.handleSOALayout(pageContext, webBean);

  }

  //---------------------------------------------------------------------------
  /**
   * Method implemented for the sake of completeness.
   *
   */
  //---------------------------------------------------------------------------
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // There is no form handling for this region beyond the framework default.
    super.processFormRequest(pageContext, webBean);

  }
}
