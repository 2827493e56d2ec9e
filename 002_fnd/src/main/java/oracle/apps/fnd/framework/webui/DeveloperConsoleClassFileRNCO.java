/*
 * Reports the file version of a named class. processRequest sets an example tip on the item40
 * field. On the findClass event, processFormRequest loads the class by name and reads its public
 * static RCS_ID. Each outcome, success included, is reported by throwing an OAException, which the
 * framework shows as a page message.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.jbo.common.JBOClass;

/**
 * Controller class for DeveloperConsoleClassFileRN
 */

public class DeveloperConsoleClassFileRNCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: DeveloperConsoleClassFileRNCO.java 120.0.12020000.1 2018/07/23 07:58:09 builder noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  public void processRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
  {
    super.processRequest(oapagecontext, oawebbean);
    OAMessageTextInputBean itemBean = (OAMessageTextInputBean)oawebbean.findChildRecursive("item40");
    if(itemBean != null) {
       itemBean.setTip("Example : oracle.apps.fnd.framework.webui.beans.table.OATableBean");
    }
  }
  public void processFormRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
  {
    super.processFormRequest(oapagecontext, oawebbean);
    if("findClass".equals(oapagecontext.getParameter("event"))) {
      String className =
        oapagecontext.getParameter("item40");
      String RCSIDValue="";
      // Any name that does not contain "oracle.apps" is rejected. For example, "java.lang.String"
      // gets "Class Name Empty".
      if(className == null || className.indexOf("oracle.apps") < 0)
        throw new OAException("Class Name Empty");
      try {
        Class classObj =
        JBOClass.forName(className);
        if(classObj != null) {
          try {
            // get(null) reads the field statically, so the field must be static and accessible
            // from this class.
            RCSIDValue =
              (String)classObj.getDeclaredField("RCS_ID").get(null);
            // The version is returned as an INFORMATION exception. The catches below do not match
            // OAException, so it propagates unchanged.
            throw new OAException("File Version of the class is  " + RCSIDValue,
                                  OAException.INFORMATION) ;
          } catch (NoSuchFieldException nfe) {
            throw new OAException("Cannot access RCS_ID -- No such field is declared in the java class."); 
          }catch (IllegalAccessException iae) {
            throw new OAException("Cannot access RCS_ID"); 
          }
        }
      }catch (ClassNotFoundException cnfe) {
        throw new OAException("Class Not Found"); 
      }
    }
  }
}
