/*
 * View object class that adds no behavior to OAViewObjectImpl; FormFuncLovAMImpl.getFormFunctionVO
 * casts the view object it finds under "FormFunctionVO" to this type.
 */
package oracle.apps.fnd.umx.regservices.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;


public class FormFunctionVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID = "$Header: FormFunctionVOImpl.java 120.0 2005/05/07 12:18:02 appldev noship $";
    /**
     * Set during class initialization, so recordClassVersion runs once, when the class first
     * loads.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor (do not remove)
     */
    public FormFunctionVOImpl()
    {
    }
 
}
