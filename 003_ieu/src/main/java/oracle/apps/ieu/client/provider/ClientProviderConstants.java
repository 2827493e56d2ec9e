package oracle.apps.ieu.client.provider;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This interface defines all the common shell constants and returns
 * codes defined for the UWQ client shell.
 *
 */
public interface ClientProviderConstants
{
    /** $Header: ClientProviderConstants.java 120.0 2005/06/02 15:43:28 appldev noship $ */
    public final static String RCS_ID =
    "$Header: ClientProviderConstants.java 120.0 2005/06/02 15:43:28 appldev noship $";

    /** static flag for registering class RCS & version ID while loading */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client.provider");

   // constant for work item canceled
   public static final int CANCEL_SUCCESS       =   1;
   /**
    * Failure codes are negative, so a caller can test for a result below zero; CANCEL_SUCCESS is
    * the only positive value here.
    */
   public static final int CANCEL_FAILED_NOT_FOUND  = -1;
   public static final int CANCEL_FAILED_INTERACTION_ACTIVE = -2;

}
