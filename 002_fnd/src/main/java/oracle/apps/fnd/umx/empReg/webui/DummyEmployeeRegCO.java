/*
 * Drives an employee registration page in two request phases. On render, processRequest passes the
 * UMXRegParams request parameter to the root application module's startRegProcess method, then
 * looks up the registration bean through RegistrationAdmin on that module's database transaction.
 * On a form post, processFormRequest fetches the same bean again. If Submit was pressed it commits
 * the root transaction and forwards to the bean's success URL; if Cancel was pressed it forwards
 * to the bean's cancel URL. Both phases wrap their work in procedure-level diagnostics.
 */
package oracle.apps.fnd.umx.empReg.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.umx.registration.RegistrationAdmin;
import oracle.apps.fnd.umx.registration.RegistrationBean;

/**
 *  Controller for the UMXEmpReg page.
 *  This is the controller used for the Employee Registration based on the
 *  start up parameters passed.
 */
public class DummyEmployeeRegCO extends OAControllerImpl
{
  /**
   * Prefix for diagnostic module names; each method appends its own name, e.g.
   * "fnd.umx.DummyEmployeeRegCO.processRequest".
   */
  private final String gClassName = "fnd.umx.DummyEmployeeRegCO";
  public static final String  RCS_ID = "$Header: DummyEmployeeRegCO.java 120.0 2005/05/07 12:14:16 relbuild noship $";
  /**
   * Evaluated once when the class loads, which registers RCS_ID with VersionInfo; the boolean only
   * holds the call's result.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
  *   Starts the registration process when the page is rendered.
  */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    final String THIS_METHOD = "processRequest";
    String className = gClassName + "." + THIS_METHOD;

    // The guard keeps the string concatenation and toString calls off the normal path when
    // procedure logging is off.
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(className+".begin",
                          "Entering Method " + className,
                          OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(className,
                          "pageContext=" + ((pageContext == null)?"null":
                          pageContext.toString()),
                          OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(className,
                          "webBean="     + ((webBean == null)?"null" :
                          webBean.toString()),
                          OAFwkConstants.PROCEDURE);
    }

    // Lets the base controller do its default render handling before this page adds its own steps.
    super.processRequest(pageContext, webBean);

    // Uses the root module rather than the one bound to webBean, so this method and
    // processFormRequest reach the same module and transaction.
    OAApplicationModule am = pageContext.getRootApplicationModule();

    // Start registration process
    String registrationParams = pageContext.getParameter("UMXRegParams");

    // invokeMethod calls startRegProcess by name on the module; the one-element array holds null
    // when UMXRegParams is absent from the request.
    am.invokeMethod("startRegProcess", new Serializable[]{registrationParams});

    try {
      RegistrationAdmin.
                 getRegistrationBean(am.getOADBTransaction());
    } catch (Exception e) {
      OAException.wrapperException(e);
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(className + ".end",
                          "Exiting Method " + className,
                          OAFwkConstants.PROCEDURE);
    }
  }


  /**
  *   Handles the Submit and Cancel actions by forwarding to the
  *   registration's success or cancel URL.
  */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    final String THIS_METHOD = "processFormRequest";
    String className = gClassName + "." + THIS_METHOD;

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(className+".begin",
                          "Entering Method " + className,
                          OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(className,
                          "pageContext=" + ((pageContext == null)?"null":
                          pageContext.toString()),
                          OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(className,
                          "webBean="     + ((webBean == null)?"null" :
                          webBean.toString()),
                          OAFwkConstants.PROCEDURE);
    }

    super.processFormRequest(pageContext, webBean);

    // Both the Submit and Cancel branches below read this bean.
    RegistrationBean  regBean  = null;

    try {
      // Same lookup as in processRequest: the bean comes from the root module's database
      // transaction.
      regBean  = RegistrationAdmin.
                 getRegistrationBean(pageContext.getRootApplicationModule().
                                     getOADBTransaction());
    } catch (Exception e) {
      OAException.wrapperException(e);
    }

    // Submit and Cancel are tested with separate ifs, so a request carrying both parameters calls
    // setForwardURL twice, with the cancel URL last.
    if (pageContext.getParameter("Submit")!=null)
    {

      // Commit the transaction to log the record

      pageContext.getRootApplicationModule().getTransaction().commit();

      // The commit above comes first because the false argument does not retain the module, so its
      // pending work must already be saved. The current menu context is kept across the forward.
      pageContext.setForwardURL(regBean.getSuccessURL(),
                  null,
                  OAWebBeanConstants.KEEP_MENU_CONTEXT,
                  null,
                  null,
                  false, // do not retain AM
                  "N",
                  (byte) 0);
    }
    if (pageContext.getParameter("Cancel")!=null)
    {
      // Same forward as Submit but to the cancel URL, and with no commit, so this branch does not
      // save pending changes.
      pageContext.setForwardURL(regBean.getCancelURL(),
                  null,
                  OAWebBeanConstants.KEEP_MENU_CONTEXT,
                  null,
                  null,
                  false, // do not retain AM
                  "N",
                  (byte) 0);
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(className + ".end",
                          "Exiting Method " + className,
                          OAFwkConstants.PROCEDURE);
    }
  }
}
