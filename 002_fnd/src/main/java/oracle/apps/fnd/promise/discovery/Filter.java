package oracle.apps.fnd.promise.discovery;

import oracle.apps.fnd.common.VersionInfo;

/**
 *
 * A simple interface to be distributed between a Discoverer and the
 * Data store that will be able to store anything that the looks usefull
 * in it.
 **/
public interface Filter
{

    /**
     * Filter declares no methods. A Discoverer must know the concrete filter type to read it, or
     * it can ignore the filter entirely.
     */
    public static final String RCS_ID = "$Header: Filter.java 120.0 2005/05/07 10:48:45 buildacct noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
            RCS_ID, "oracle.apps.fnd.promise.cache");

}
