package oracle.apps.fnd.security;

import oracle.apps.fnd.common.PoolEventCodes;
import oracle.apps.fnd.common.VersionInfo;

public class DbcoPoolEventCodes extends PoolEventCodes
  {
    /**
     * CVS ID String. Contains source, location and time of last
     * checkin for this class.
     */

    public static final String RCS_ID =
    "$Header: DbcoPoolEventCodes.java 120.0 2005/05/07 11:00:31 builder ship $" ;
    /**
     * Version details for this class get recorded here
     * automatically when the classloader loads the class.
     */

      public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

    /**
     * Codes continue after the base class's events, so they never clash. If the base count were 5,
     * these would be 5, 6 and 7, with NUMBER_OF_EVENTS 8.
     */
    private static int s_number = PoolEventCodes.NUMBER_OF_EVENTS;

    /**
     * Declaration order fixes the values. s_number must stay declared before these constants.
     */
    public static final int CONTEXT_MISMATCH = s_number++;
    public static final int CLOSED_CONNECTION = s_number++;
    public static final int CONNECTION_NOT_USABLE = s_number++;

    public static final int NUMBER_OF_EVENTS = s_number;

    /**
     * @return 1 less than the NUMBER_OF_EVENTS.
     */

    public int getMaximum()
    {
      // The highest valid event code.
      return NUMBER_OF_EVENTS - 1;
    }

  }
