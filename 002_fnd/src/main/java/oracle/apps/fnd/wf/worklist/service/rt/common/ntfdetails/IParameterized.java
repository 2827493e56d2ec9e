/*
 * Declares processParameters, through which an implementation receives its arguments wrapped in a
 * single Parameters holder; INotificationDetails extends it.
 */
package oracle.apps.fnd.wf.worklist.service.rt.common.ntfdetails;

import oracle.apps.fnd.common.VersionInfo;

public interface IParameterized
{
    public static final String RCS_ID = "$Header: IParameterized.java 120.0.12020000.1 2013/03/25 11:06:46 asmith noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public static final String NTF_DETAILS_XML = "XML";
    public static final String NTF_DETAILS_TEST = "TEST";

    public void processParameters(Parameters params);
}
