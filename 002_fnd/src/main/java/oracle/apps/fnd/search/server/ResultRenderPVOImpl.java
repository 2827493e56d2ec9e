/*
 * A view object class that adds no behaviour to OAViewObjectImpl; loading the class records its
 * version header through VersionInfo.recordClassVersion.
 */
package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ResultRenderPVOImpl extends OAViewObjectImpl
{

    public static final String RCS_ID = "$Header: ResultRenderPVOImpl.java 120.3 2011/03/02 10:08:26 jdoe ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ResultRenderPVOImpl.java 120.3 2011/03/02 10:08:26 jdoe ship $", "%packagename%");

    public ResultRenderPVOImpl()
    {
    }
}
