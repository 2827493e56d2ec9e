/*
 * Backs the JVM properties page: each render fills the JVM-properties, classpath and
 * BC4J-properties view objects unfiltered, and on request reports the version string of a named
 * class by reading its static RCS_ID field through reflection. Form submits refilter one view
 * object according to which Go button was pressed, or, for the version button, forward back to the
 * same page so processRequest performs the lookup.
 */
package oracle.apps.fnd.framework.poolmonitor.webui;

import java.io.Serializable;
import java.lang.reflect.Field;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

public class OAAppModJVMPropCO extends OAAppModCommonCO
{
  public static final String RCS_ID=
    "$Header: OAAppModJVMPropCO.java 120.1 2005/06/05 20:20:47 builder1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
   super.processRequest(pageContext, webBean);

   // Two nulls, so the render-time view objects are filled without a name or value filter.
   Serializable[] param = {null, null};
   String verString = null;
   OAMessageTextInputBean verInput = null;

   if ( pageContext.getParameter("GoVer") != null)
   {
     String className = pageContext.getParameter("className");


     try 
     {
       // Loads without initializing, but reading a static field below initializes the class. A
       // missing className parameter ends in the generic catch with "Unexpected exception".
       Class classRcs_ID = Class.forName(className, false,
                                         OAAppModJVMPropCO.class.getClassLoader());
       // Finds only a field declared in that class itself, not one inherited from a superclass.
       Field objField    = classRcs_ID.getDeclaredField("RCS_ID");
       Object verResult  = objField.get(null);
       verString         = verResult.toString();
     } 
     catch ( ClassNotFoundException e )
     {
       verString = "Unable to find class";
     }
     catch ( NoSuchFieldException nsfe )
     {
       verString = " Class does not have an RCS_ID field";
     }
     catch ( SecurityException se )
     {
       verString = "Security exception, unable to access field";
     }
     catch ( IllegalAccessException iae )
     {
       verString = "Unable to access field";
     }
     catch ( Exception e )
     {
       verString = "Unexpected exception";
     }


     verInput = (OAMessageTextInputBean) webBean.findIndexedChildRecursive("classVer");
     // The version text is shown only if the page has a "classVer" input.
     if (verInput != null)
       verInput.setText(verString);

   }

   OAApplicationModule appModule = pageContext.getApplicationModule(webBean);

   appModule.invokeMethod("initJVMPropertiesVO", param);
   appModule.invokeMethod("initClasspathVO"); 
   appModule.invokeMethod("initBC4JPropertiesVO", param);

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

    OAApplicationModule appModule  = pageContext.getApplicationModule(webBean);

    // Checks the buttons in the order GoJVM, GoCP, GoBC4J, GoVer; only the first one present is
    // acted on.
    if ( pageContext.getParameter("GoJVM") != null)
    {
      String JVMname1  = pageContext.getParameter("nameJVM");
      String JVMvalue1 = pageContext.getParameter("valueJVM");
      Serializable[] param = {JVMname1, JVMvalue1};

      appModule.invokeMethod("initJVMPropertiesVO", param);
    }
    else if ( pageContext.getParameter("GoCP") != null)
    {
      String CPname1  = pageContext.getParameter("nameCP");
      Serializable[] param = {CPname1};
      pageContext.getApplicationModule(webBean).invokeMethod("initClasspathVO", param);
    }
    else if ( pageContext.getParameter("GoBC4J") != null)
    {
      String BC4Jname1  = pageContext.getParameter("nameBC4J");
      String BC4Jvalue1 = pageContext.getParameter("valueBC4J");
      Serializable[] param = {BC4Jname1, BC4Jvalue1};
      appModule.invokeMethod("initBC4JPropertiesVO", param);
    }
    else if ( pageContext.getParameter("GoVer") != null)
    {
      // Keeps the application module and adds no breadcrumb; the version lookup runs in
      // processRequest when the page renders again.
      pageContext.forwardImmediatelyToCurrentPage(null,
                                                  true,
                                                  "N");
    }
  }
}
