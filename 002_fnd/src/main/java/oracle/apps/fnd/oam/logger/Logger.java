/*
 * Adds no behavior of its own; it exposes the inherited SDK logger in this package and records its
 * version identifier when loaded.
 */
package oracle.apps.fnd.oam.logger;

import oracle.apps.fnd.common.VersionInfo;

public class Logger extends oracle.apps.fnd.oam.sdk.util.logger.Logger
{
    public static final String RCS_ID="$Header: Logger.java 120.1 2005/10/12 10:21:08 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
                                   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.logger");

}
