/*
 * Holds only constants, in two groups: string attribute keys named AO_ and integer AO dialing-mode
 * codes. Nothing here has behaviour, so any code that matches attributes or modes depends on these
 * exact values.
 */
package oracle.apps.ieu.common;

import oracle.apps.fnd.common.VersionInfo;

public class MediaProviderConstants
{
  public static final String RCS_ID = "$Header: MediaProviderConstants.java 120.0 2005/06/02 15:48:22 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
    "oracle.apps.ieu.common");

  //
  // AO Attribute constants
  //
  public static final String  AO_CUSTOMER_NAME = "IEU_AO_CUSTOMER_NAME";
  public static final String  AO_CUSTOMER_NUMBER = "IEU_AO_CUSTOMER_NUMBER";
  public static final String  AO_CUSTOMER_DATA = "IEU_AO_CUSTOMER_DATA";
  public static final String  AO_CALL_DATE = "IEU_AO_CALL_DATA";
  public static final String  AO_CAMPAIGN_NAME = "IEU_AO_CAMPAIGN_NAME";
  public static final String  AO_LIST_SERVER_NAME = "IEU_AO_LIST_SERVER_NAME";
  public static final String  AO_CALL_DURATION = "IEU_AO_CALL_DURATION";
  public static final String  AO_CALL_TYPE_CODE = "IEU_AO_CALL_TYPE_CODE";
  public static final String  AO_DESTINATION_LIST = "IEU_AO_DESTINATION_LIST";
  public static final String  AO_DIALING_OPTIONS = "IEU_AO_DIALING_OPTIONS";
  public static final String  AO_ID_WAIT_TIMEOUT = "IEU_AO_ID_WAIT_TIMEOUT";
  public static final String  AO_LOCAL_CALL_FLAG = "IEU_AO_LOCAL_CALL_FLAG";
  public static final String  AO_SCORE = "IEU_AO_SCORE";
  public static final String  AO_SOURCE_LIST = "IEU_AO_SOURCE_LIST";
  public static final String  AO_TIME_STAMP = "IEU_AO_TIME_STAMP";
  public static final String  AO_TIME_ZONE = "IEU_AO_TIME_ZONE";
  public static final String  AO_DIAL_ID = "IEU_AO_DIAL_ID";
  public static final String  AO_CALL_STATUS = "IEU_AO_CALL_STATUS";
  public static final String  AO_PROGRESS_DETECT = "IEU_AO_PROGRESS_DETECT";
  public static final String  AO_MSG_ID = "IEU_AO_MSG_ID";
  public static final String  AO_MSG_PLAYED_FLAG = "IEU_AO_MSG_PLAYED_FLAG";
  public static final String  AO_MSG_WAIT_TIME = "IEU_AO_MSG_WAIT_TIME";
  public static final String  AO_RING_COUNT = "IEU_AO_RING_COUNT";
  public static final String  AO_TRANSFER_STATUS = "IEU_AO_TRANSFER_STATUS";
  public static final String  AO_PREDICTIVE_SRV_NM = "IEU_AO_PREDICTIVE_SRV_NM";
  public static final String  AO_PHONE_TYPE = "IEU_AO_PHONE_TYPE";
  public static final String  AO_SOURCE_SVR_NAME = "IEU_AO_SOURCE_SVR_NAME";
  /**
   * The value uses the IEU_AMS_ prefix rather than IEU_AO_, so the key cannot be rebuilt from the
   * constant name; refer to the constant itself.
   */
  public static final String  AO_AMS_CAM_ID = "IEU_AMS_CAMPAIGN_ID";
  public static final String  AO_AGENT_STATUS = "IEU_AO_AGENT_STATUS";

  //
  // AO Dialing Mode constants
  //
  public static final int AO_DIAL_MODE_PREVIEW = 1;
  /**
   * Each plain mode has a _CP variant one higher: preview is 1 and 2, timed preview 3 and 4,
   * progressive 5 and 6.
   */
  public static final int AO_DIAL_MODE_PREVIEW_CP = 2;
  public static final int AO_DIAL_MODE_TIMED_PREVIEW = 3;
  public static final int AO_DIAL_MODE_TIMED_PREVIEW_CP = 4;
  public static final int AO_DIAL_MODE_PROGRESSIVE = 5;
  public static final int AO_DIAL_MODE_PROGRESSIVE_CP = 6;
  /**
   * Default and predictive sit at 44 and 45, outside the 1 to 6 range, so a range check on 1 to 6
   * would miss them.
   */
  public static final int AO_DIAL_MODE_DEFAULT = 44;
  public static final int AO_DIAL_MODE_PREDICTIVE = 45;
  /**
   * Zero means no dialing mode. Every code is distinct, so the values can serve as switch labels.
   */
  public static final int AO_DIAL_MODE_NONE = 0;
}
