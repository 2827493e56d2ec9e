/*
 * Declares the one callback through which a caller passes engine data, as a string, to the
 * implementing object.
 */
package oracle.apps.cz.javaRenderer;

import oracle.apps.fnd.common.VersionInfo;

public interface CallerProxy
{
  public static final String RCS_ID = "$Header: CallerProxy.java 120.0 2005/05/25 05:07:55 devacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: CallerProxy.java 120.0 2005/05/25 05:07:55 devacct noship $", "oracle.apps.cz.javaRenderer");

  public abstract void notifyEngineData(String paramString);
}
