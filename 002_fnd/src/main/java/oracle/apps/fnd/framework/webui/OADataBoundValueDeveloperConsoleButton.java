package oracle.apps.fnd.framework.webui;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

// This class is the dataBoundValue for the Submit button
// on the form that gets submitted when the "Tap Console" button
// on the developer console is clicked.  It does the work
// to find the values of the parameters on a page and attach
// them to the pagecontext.
public class OADataBoundValueDeveloperConsoleButton extends OAAbstractBoundValue 
{

  public OADataBoundValueDeveloperConsoleButton(
    OAButtonBean button)
 {    
   super(button);
 }

  /**
   * Always returns TRUE. When a page context is available it first stores a map of every request
   * parameter name to its value under the session key _devConsolePCValuesMap.
   */
  public Object getValue( RenderingContext rc )
  {
    // Without a rendering context nothing is collected, but the button value is still TRUE.
    if(rc == null)
      return Boolean.TRUE;
    
    //group all page context data and put in session so that all stored securely on the server
    OAPageContext oapci = OARenderingContext.getOAPageContext(rc);
    if(oapci != null)
    {
      //figure out which request params relate to secret fields.  these shouldn't be dumped to the client.
      OAWebBean pageLayoutBean = oapci.getRootWebBean();
      ArrayList secretFieldNames = new ArrayList();
      // Only message text input beans are searched for the secret flag, so values from other bean
      // styles are never masked.
      UINode[] textInputBeans = OAWebBeanUtils.findAllBeansOfStyle(pageLayoutBean, "MESSAGE_TEXT_INPUT");
      if(textInputBeans != null)
      {
        for(int i=0;i<textInputBeans.length;i++)
        {
          OAMessageTextInputBean textInputBean = (OAMessageTextInputBean)textInputBeans[i];
          if(textInputBean.isSecret())
            secretFieldNames.add(textInputBean.getName());
        }
      }
      
      //build up hashmap of these.
      HashMap parameterMap = new HashMap();
      for (Enumeration  e = oapci.getParameterNames();  e.hasMoreElements(); )
      {
         String sParameterName = (String)e.nextElement(); 

         // Skip null or empty parameter names
         if ((sParameterName != null) && !("".equals(sParameterName)) )
         {
           // Stays "CANNOT_FIND" only if reading the parameter throws. A parameter that reads as
           // null is stored as null.
           String sParamValue = "CANNOT_FIND";
           // This flag is set just for this one lookup. The finally block always removes it, even
           // when the lookup throws.
           oapci.putParameter("IGNORE_SEC_EXP","true");
           try
           {
             for(int i=0;i<secretFieldNames.size();i++)
             {
               String secretName = (String)secretFieldNames.get(i);
               // Matching is a case-insensitive substring test. With a secret field "pwd",
               // parameters "PWD" and "newPwdConfirm" are both masked as "******".
               if(sParameterName.toUpperCase().indexOf(secretName.toUpperCase()) > -1)
               {
                  sParamValue = "******";
                 break;
                }
             }
             
             if(!"******".equals(sParamValue))
             {
               sParamValue = oapci.getParameter(sParameterName);
             }
           }
           catch(Exception ex){}
           finally
           {
             oapci.removeParameter("IGNORE_SEC_EXP");
           }
           
           // Keys are the parameter names as received. Null and empty names never reach the map.
           parameterMap.put(sParameterName, sParamValue);
          }
      }
      //and snuggly put these away on the server
      oapci.putSessionValueDirect("_devConsolePCValuesMap", parameterMap);
    }

    return Boolean.TRUE;
  }
   // Register the version of this source
   public static final String RCS_ID =
    "$Header: OADataBoundValueDeveloperConsoleButton.java 120.0.12020000.2 2019/01/31 08:25:36 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui" );
}
