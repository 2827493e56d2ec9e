package oracle.apps.ieu.util.dbAccess;

import oracle.apps.fnd.common.VersionInfo;

/**
  * constants for use with DBAccess and related classes
*/
public interface DBConsts {
    public static final String RCS_ID =
       "$Header: DBConsts.java 120.0 2005/06/02 16:02:33 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion( RCS_ID,
                                            "oracle.apps.ieu.util.dbAccess");

     // initial connect wait time
     public static final long DB_INITIAL_CONNECT_WAIT_TIME = 10800000; //three hours
     
     // time to wait before reconnecting to database if server is down
     public static final long DB_RECONNECT_WAIT_TIME = 60000;

     // maximum and default number of db connections
     public static final int MAX_NUM_DB_CONNECTIONS = 20;
     /**
      * Used by JDBCAccess when no count is given. MAX_NUM_DB_CONNECTIONS/4 also gives 5 as the
      * selector's initial list capacity.
      */
     public static final int DEFAULT_NUM_DB_CONNECTIONS = 5;
 
     // defined priorities
     public static final int MAX_PRIORITY = 1;
     /**
      * Priorities run from 1 to 10. DBConnectionSelector lowers any request above 10 to 10.
      */
     public static final int MIN_PRIORITY = 10;
 
     // define trace keys
     public static final int DB_ERROR = 65;
     public static final int DB_WARN = 67;
     public static final int DB_INFO = 71;
     public static final int DB_TRACE = 79; 
     
     // ids to pass to DBAccess.getConnection() for when calls are not
     // within a context of user-specific events
     public static final int DEFAULT_LOGIN_ID = -1;
     /**
      * -1 marks calls made outside any user context.
      */
     public static final int DEFAULT_USER_ID = -1;

     public static final int MAX_HIGH_PRIORITY_PERCENTAGE = 50;

     public static final int MAX_NO_AUTO_COMMIT_PERCENT = 50;

}
