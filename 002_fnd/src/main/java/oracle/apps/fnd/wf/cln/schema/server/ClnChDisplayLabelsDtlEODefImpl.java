/*
 * Entity definition class for ClnChDisplayLabelsDtlEO that only records its version; all
 * definition behaviour comes from OAEntityDefImpl unchanged.
 */
package oracle.apps.fnd.wf.cln.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;

public class ClnChDisplayLabelsDtlEODefImpl extends OAEntityDefImpl
{
  public static final String RCS_ID="$Header: ClnChDisplayLabelsDtlEODefImpl.java 120.0 2005/10/06 21:21:13 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.schema.server");
}
