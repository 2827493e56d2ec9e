/*
 * Contract for building a Proxy from a class name; DefaultProxyFactory implements it through
 * reflection.
 */
package oracle.apps.fnd.tcf;

import oracle.apps.fnd.common.VersionInfo;

public interface ProxyFactory
{
    public static final String RCS_ID = "$Header: ProxyFactory.java 120.0 2005/05/07 11:11:43 builder ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");
    public Proxy newProxy(String aProxyClassName);
}
