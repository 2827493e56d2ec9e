package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.cabo.ui.RenderingContext;

/** This bound value returns the value for onKeyPress attribute on create saved search 
 * view message text field. Pressing Enter runs the onClick script of the popup's apply button. 
 *  
 */
public class OABoundValueCreateSavedSearchViewNameFieldEnterKeyPress extends OAAbstractBoundValue{
        public static final String RCS_ID = "$Header: OABoundValueCreateSavedSearchViewNameFieldEnterKeyPress.java 120.0.12020000.1 2017/01/02 10:32:09 builduser noship $";
        public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
      
        public OABoundValueCreateSavedSearchViewNameFieldEnterKeyPress(OAMessageTextInputBean bean) {
          super(bean);
        }
      
        /**
         * Returns null when there is no page context, no createSearchPopupApply button, or no
         * onClick on that button. Otherwise it returns a script that runs the button's onClick
         * when the key code is 13 (Enter).
         */
        public Object getValue(RenderingContext context) {
          String keyPressJSscript = null;
          OAPageContext pageContext = OARenderingContext.getOAPageContext(context);
          if(pageContext != null)
          {
            //get the apply button in the popup
            //and its onClick script
            OAWebBean rootWebBean = pageContext.getRootWebBean();
            OASubmitButtonBean submitButton = (OASubmitButtonBean)rootWebBean.findChildRecursive("createSearchPopupApply");
            if(submitButton != null)
            {
              String defaultScript = (String)submitButton.getAttributeValue(context, ON_CLICK_ATTR);
              if(defaultScript!=null)
                keyPressJSscript = "if(_getKC(event) == 13){"+defaultScript+"};";
            }
          }
          
          return keyPressJSscript;
        }
      
      }
