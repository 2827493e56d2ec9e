/*
 * Carries the result passed back with a recommended work item to agentRespondToRecommendation: a
 * response code plus a failure reason.
 */
package oracle.apps.ieu.common.wbuwqInterface;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 *
 * <P>
 * The UWQWorkResult class is used by the UWQ to report back results.
 */

public class UWQWorkResult implements Serializable
{
  public static final String RCS_ID = "$Header: UWQWorkResult.java 120.0 2005/06/02 16:01:13 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.common.wbuwqInterface");

    static final long serialVersionUID = 2677368214811750200L;

    /**
     * Values for m_iResponceCode, numbered from 1, so a result whose code is never set holds 0 and
     * matches none of them.
     */
    public static final int UWQ_ACCEPT               = 1;
    public static final int UWQ_REJECT               = 2;
    public static final int UWQ_FAILED               = 3;
    public static final int UWQ_SAVED_FOR_REPROCESS  = 4;
    public static final int UWQ_COMPLETED            = 5;
 	public static final int UWQ_MEDIA_STOPPED        = 6;
    
    /**
     * Values for m_iFailureReason start at 100, apart from the response codes.
     */
    public static final int FAIL_SERVER_OUTOFRECORD  = 100;
    public static final int FAIL_ITEM_NOT_FOUND      = 101;
    public static final int FAIL_COMMUNICATE         = 102;
    public static final int FAIL_OTHER               = 103;

    public int m_iResponceCode;
    /**
     * Defaults to FAIL_OTHER, so an unset reason is still a valid code.
     */
    public int m_iFailureReason = FAIL_OTHER;
}
