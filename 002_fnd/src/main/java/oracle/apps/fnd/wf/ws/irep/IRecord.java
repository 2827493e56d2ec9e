/*
 * Registers its header string with VersionInfo at class load, and holds two string constants whose
 * values equal their names and which name element types.
 */
package oracle.apps.fnd.wf.ws.irep;

import oracle.apps.fnd.common.VersionInfo;

public class IRecord
{
    public static final String RCS_ID="$Header: IRecord.java 120.3 2010/11/11 13:46:42 wsdev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.irep");

    //Element Types for IRecord

    public static final String WEBSERVICEDOC = "WEBSERVICEDOC";
    public static final String WEBSERVICERPC = "WEBSERVICERPC";
}
