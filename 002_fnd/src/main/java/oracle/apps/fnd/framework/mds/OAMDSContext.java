/*
 * Joins the BajaContext and MDSContext contracts in one Serializable type that adds no methods. It
 * declares only the version header constants, which it records through VersionInfo.
 */
package oracle.apps.fnd.framework.mds;

import java.io.Serializable;

import oracle.adf.mds.MDSContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.servlet.BajaContext;

/**
 * Marker interface combining BajaContext, MDSContext and Serializable.
 */
public interface OAMDSContext extends BajaContext, Serializable, MDSContext
{
    public final static String  RCS_ID = "$Header: OAMDSContext.java 120.0 2005/05/07 07:18:17 buildacct noship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.mds");    
}
