/*
 * Controls the train of steps on the registration-service create pages and hides the third step
 * for two service types. processRequest reads regServiceType from the transaction, where other
 * code must have stored it before this render. processFormRequest adds nothing to the superclass.
 */
package oracle.apps.fnd.umx.regservices.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class RegServiceTrainCO extends OAControllerImpl {

    public static final String RCS_ID =
        "$Header: RegServiceTrainCO.java 120.0 2005/05/07 12:16:24 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Creates a new RegServiceTrainCO object.
     */
    public RegServiceTrainCO() {
    }

    /**
     * Called before the page is going to be rendered. Responsible for hiding
     * some steps in the train.
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        //hide the step 3 bubble in the create page train for self service
        //and additional access registration services
        String regServiceType =
            (String) pageContext.getTransactionValue("regServiceType");
        // Only these two exact, case-sensitive values hide the step. Because equals is called on
        // the literal, a null or any other type leaves every step rendered without an exception.
        if (("SELF_SERVICE".equals(regServiceType)) ||
            ("ADMIN_ADDITIONAL_ACCESS".equals(regServiceType))) {
            //hide step 3
            OAWebBean bubble3 = webBean.findChildRecursive("CreateRegStep3");
            // This only stops the CreateRegStep3 bean from rendering; the remaining steps are left
            // as the page defines them.
            bubble3.setRendered(false);
        }
    }

    /**
     * Procedure to handle any ProcessForm requests.
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        // Only delegates to the superclass; the train needs no form handling of its own here.
        super.processFormRequest(pageContext, webBean);
    }
}
