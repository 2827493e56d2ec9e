package oracle.apps.fnd.umx.userAdmin.util;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Validation step for a page. performValidation runs the check, and the was... methods let callers
 * query separately whether it succeeded, was denied, or OVERRIDE was clicked.
 */
public interface Validatable
{
    /**
     * performValidation runs the validation for the given page context and web bean.
     * @param pageContext
     * @param bean
     * @return boolean
     */
    public boolean performValidation(OAPageContext pageContext, OAWebBean bean);
    
    /**
     * wasValidationSuccess is a marker function that returns whether the validation succeeded.
     * 
     * @return boolean
     * @see wasOverridePressed
     */
    public boolean wasValidationSuccess();
    /**
     * wasOverridePressed is a marker function that returns 
     * whether OVERRIDE has been clicked.
     * @return boolean
     * @see wasValidationSuccess
     */
    public boolean wasOverridePressed();
    
    /**
     * wasValidationDenied is a marker function that returns whether the validation was denied.
     * @return boolean
     */
    public boolean wasValidationDenied();
   
    public static final String RCS_ID="$Header: Validatable.java 120.0 2006/04/27 12:19 utildev noship $";
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
