/*
 * Static database helpers for the work-queue client: they run SQL and stored procedures to record
 * session-history activities, media cycles and break transitions, and to fetch plugin class names,
 * translated media-type and server-type names, a lookup label, server connection settings, node
 * counts and the database clock. Media types are read once into the static s_mediaMap, keyed by
 * UUID, and the activity calls use it to turn a node's media UUID into the database media type ID.
 * Session-history changes are wrapped in SessionHistoryDetails and put on a SessionHistoryQueue.
 * That queue's own thread then calls createInteraction, updateInteraction, endInteraction or the
 * cycle helpers, so callers never wait on the database. Most methods pass a DALException to
 * s_errorHandler when one is set, and log other failures before returning a default value; dispose
 * flushes the queue and clears the cached state.
 */
package oracle.apps.ieu.client;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.state.ClientInteraction;
import oracle.apps.ieu.client.state.MediaNode;
import oracle.apps.ieu.client.state.MediaType;
import oracle.apps.ieu.servlet.dbAccess.DALCallableStatementImpl;
import oracle.apps.ieu.servlet.dbAccess.DALConnection;
import oracle.apps.ieu.servlet.dbAccess.DALDriverManager;
import oracle.apps.ieu.servlet.dbAccess.DALException;
import oracle.apps.ieu.servlet.dbAccess.DALStatementImpl;
import oracle.apps.ieu.servlet.dbAccess.DALStruct;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.util.CommonUtils;
import oracle.apps.ieu.util.ThreadPool;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.UUID;
import oracle.apps.ieu.util.UWQLocale;
import oracle.apps.ieu.util.runnable.WaitingDequeue;

/**
 *   This class is the main datamodel which abstracts the application database
 *   tables.
 *
 */
public class ClientDBUtils implements ClientDBStrings {
    /**
     * Version header string, recorded through VersionInfo.recordClassVersion by the field below.
     */
    public static final String RCS_ID = "$Header: ClientDBUtils.java 120.0 2005/06/02 15:43:35 appldev noship $";

    /**
     * Evaluated during static initialization, so the version is recorded as soon as the class is
     * loaded.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.client");

    /**
     * Prefix added to log messages written by this class.
     */
    private final static String CLASS = "ClientDBUtils: ";
    /**
     * Monitor taken only by checkInstance around the controller lookup.
     */
    private static Object s_lock = new Object();
    /**
     * Guards the null check, creation, flush and clearing of s_shQueue in dispose and
     * checkSessionHistoryQueue.
     */
    private static Object sh_lock = new Object();
    /**
     * Language code cached by getLanguage; it holds the "US" fallback while no locale property has
     * been found.
     */
    private static String s_lang = null;

    //Mapping with UUID objects
    private static Hashtable s_mediaMap = new Hashtable();

    // Update Interactions specified by the SessionHistoryDetails.type
    public static final int CREATE_ACTIVITY = 0;
    /**
     * These type codes are passed to enqueueSHUpdate or enqueueSHCycleUpdate and switched on in
     * SessionHistoryQueue.dequeue; any value outside 0 to 5 only logs a warning there.
     */
    public static final int UPDATE_ACTIVITY = 1;
    public static final int CANCEL_ACTIVITY = 2;
    public static final int END_ACTIVITY    = 3;
    /**
     * CREATE_CYCLE stores the new cycle activity ID on the MediaNode and END_CYCLE ends the ID
     * stored there, so on a given node a cycle has to be created before it can be ended.
     */
    public static final int CREATE_CYCLE    = 4;
    public static final int END_CYCLE       = 5;

    /**
     * Values sent as P_BEGIN_TIME_FLAG. createInteraction binds the node's previous activity as
     * P_LAST_ACTIVITY_ID only when the flag is LAST_ACTIVITY_END and the node is in a cycle.
     */
    public static final int NATIVE = 0;
    public static final int LAST_ACTIVITY_END = 1;
    public static final int CYCLE_BEGIN = 2;

    public static final long ACTIVITY_TYPE_ID = 1;
    /**
     * ACTIVITY_TYPE_CODE is the activity type dequeue sends for media activities;
     * MEDIA_CYCLE_ACTIVITY is the type createMediaCycle sends.
     */
    public static final String ACTIVITY_TYPE_CODE = "MEDIA";
    public static final String MEDIA_CYCLE_ACTIVITY = "MEDIA_CYCLE";

    /**
     * Built when the class loads, which starts its worker thread; dispose sets it to null and
     * checkSessionHistoryQueue builds a new one on the next enqueue.
     */
    private static SessionHistoryQueue s_shQueue = new SessionHistoryQueue();
    /**
     * Cache for getAnyLabel. A failed load stores "" rather than null, so later calls return that
     * without querying again.
     */
    private static String m_anyLabel = null;

    //Languages Initialization
    private static boolean s_langInited = false;
    /**
     * Set by initDBLayer only after DALDriverManager.register succeeds, and cleared by dispose so
     * that a later initDBLayer registers again.
     */
    private static boolean s_dbInited = false;

    //UWQClientExHandler instance to handle DALExceptions
    static UWQClientExHandler s_errorHandler = null;

    /**
     * Cleans up everything
     */
    public static void dispose() {
        // The queue is flushed and then dropped under sh_lock, so this cannot interleave with
        // checkSessionHistoryQueue creating a new one.
        synchronized (sh_lock) {
            if (s_shQueue != null)
                s_shQueue.flush();
            s_shQueue = null;
        }
        // Resets the cached handler, language, database flag and label so the next use reads them
        // again; s_mediaMap is left as is, so media types are not reloaded.
        s_errorHandler = null;
        s_lang = null;
        s_langInited = false;
        s_dbInited = false;
        m_anyLabel = null;
    }

    /**
     * Lazily rebuilds the queue, and with it a worker thread, after dispose has cleared it.
     */
    private static void checkSessionHistoryQueue() {
        synchronized (sh_lock) {
            if (s_shQueue == null)
                s_shQueue = new SessionHistoryQueue();
        }
    }

    //To initialize static controller
    private static void checkInstance() {
        // Calls getInstance only for its side effect of making sure the controller exists; the
        // returned value is discarded.
        synchronized (s_lock) {
            UWQClientController.getInstance();
        }
    }

    /**
     * Fills s_mediaMap with one MediaType per media type row that has a translation in the current
     * language. Callers invoke it only while the map is empty. An exception is logged, and any
     * entries put before it stay in the map.
     */
    private static void loadMediaTypes() {
        Logger.writeLog("getTranslatedMediaType: ", "Entering...");
        checkInstance();
        try {
            Connection con = DALDriverManager.getConnection();
            // May be the "US" fallback when no locale property is available.
            String lang = getLanguage();

            PreparedStatement stmt =
                con.prepareStatement("  Select B.MEDIA_TYPE_ID, B.MEDIA_TYPE_UUID,   B.IMAGE_FILE_NAME, B.SH_CATEGORY_TYPE,   TL.MEDIA_TYPE_NAME   From IEU_UWQ_MEDIA_TYPES_B B, IEU_UWQ_MEDIA_TYPES_TL TL   Where TL.LANGUAGE = :1 And   B.MEDIA_TYPE_ID = TL.MEDIA_TYPE_ID");
            ((DALStatementImpl)stmt).setStatementInfo("oracle.apps.ieu.client.ClientDBStrings", "IEU_CLI_SRV_MEDIA_DATA", false);
            stmt.setString(1, lang);
            ResultSet rs = stmt.executeQuery();

            // Columns are read by position from the select list; a repeated UUID replaces the
            // earlier entry, because Hashtable.put overwrites.
            while ( rs.next() ) {
                long mediaTypeID = rs.getLong(1);
                UUID mediaId = new UUID( rs.getString(2) );
                String lookupMeaning = rs.getString(3);
                String catType = rs.getString(4);
                String title = rs.getString(5);
                String iconName = null;
                // The image file name column goes into the last constructor argument, and the icon
                // name argument is always null here.
                MediaType mtype = new MediaType(mediaId, mediaTypeID,
                                                title, catType, iconName, lookupMeaning);
                s_mediaMap.put(mediaId, mtype);
            }
            rs.close();
            stmt.close();
        }
        catch (Exception e) {
            Logger.write(Trace.LEVEL_ERROR, "Could not load media ids from DB");
            Logger.printStackTrace(e);
        }
    }

       /**
        * Retrieve Non-Controller or Signature Plugins from the database
        * @param pluginType Unique ID identifying the type(s) of plugins desired.
        * @return data The plugin class names.
        */
       public static String [] getNonControllerPlugins(long pluginType)
       {
           // IDs come from the controller's property table; a missing property leaves its ID at 0,
           // and a non-numeric one throws NumberFormatException, which the Throwable branch logs,
           // so null is returned.
           checkInstance();
           String [] data = null;
           try {
               Hashtable props = UWQClientController.getInstance().getProperties();
               String agID = (String)props.get("IEU_UWQ_ICW_USERID");
               String badges = (String)props.get("IEU_UWQ_RESPID");
               String appIDStr = (String)props.get("IEU_UWQ_RESP_APPL_ID");

               long agentID = 0L;
               long badge = 0L;
               long appID = 0L;

               if (agID != null)
                   agentID = Long.parseLong(agID);
               if (badges != null)
                   badge = Long.parseLong(badges);
               if (appIDStr != null)
                   appID = Long.parseLong(appIDStr);

               Logger.write(Trace.LEVEL_TRACE, CLASS + "Retrieving Non-Controller Plugins PARAMS:\n UserID [" +
                            agentID + "] appRespID [" + appID + "] RespID [" + badge + "]");

               // Any exception other than DALException that getPlugins throws also ends in the
               // Throwable branch below.
               data = getPlugins(pluginType, agentID, badge, appID);
           }
           catch (DALException e) {
               // Handled DAL errors leave data null, so callers get null for both "no plugins" and
               // a failure.
               if (s_errorHandler != null)
                   s_errorHandler.handleDALException(e);
           } catch (Throwable ex) {
               Logger.write(Trace.LEVEL_ERROR, CLASS + "Exception retrieving Non-Controller Plugins");
           }
           return data;
       }

       /**
        * Retreive plugins stored in the IEU_CTRL_STRING_NST array type
        * based on the specified attributes.
        * @param pluginType Unique ID identifying the type(s) of plugins desired.
        * @param userID User ID used to filter the custom plugin list for personalization.
        * @param respID Reponsibility ID used to filter the custom plugin list for personalization.
        * @param respAppID Reponsibility App ID used to filter the custom plugin list for personalization.
        * @return data The plugin class names.
        */
       private static String [] getPlugins(long pluginType, long userID, long respID, long respAppID) throws Exception
       {
           // Calls the plugin procedure with the plugin type and the three personalization IDs,
           // and converts the returned collection of structs into class names taken from each
           // struct's first attribute. It returns null when the collection is empty or missing, or
           // when a DALException is handled here.
           String [] data = null;
           try {

               DALConnection con = (DALConnection)DALDriverManager.getConnection();
               DALCallableStatementImpl stmt = (DALCallableStatementImpl)
                   con.prepareCall( "BEGIN IEU_PLGN_FUNC_PVT.GET_NON_CONTROLLER_PLUGINS( :1,:2,:3,:4,:5 ); END;" );

               stmt.setStatementInfo("oracle.apps.ieu.client.ClientDBStrings", "IEU_CLI_GET_NON_CONTROLLER_PLUGINS", false);

               stmt.setLong(1, pluginType);
               stmt.setLong(2, userID);
               stmt.setLong(3, respID);
               stmt.setLong(4, respAppID);

               // The fifth parameter is an out collection of the named database type, read back
               // below through getARRAY.
               stmt.registerOutParameter(5, java.sql.Types.ARRAY, "SYSTEM.IEU_CTRL_STRING_NST");

               stmt.execute();

               // Each element of the returned array is cast to DALStruct in the loop below.
               Object eArray[] = (Object[])stmt.getARRAY(5).getArray();
               if ((eArray == null) || (eArray.length <= 0))
               {
                   Logger.write(Trace.LEVEL_TRACE, CLASS + "getPlugins: No Non-Controller Plugins retrieved!");
                   return null;
               }

               // The result keeps one slot per returned element, so an element without attributes
               // leaves a null at its index; for example, three elements whose second has no
               // attributes give {first, null, third}.
               data = new String[eArray.length];
               for (int idx=0; idx < eArray.length; idx++)
               {
                   DALStruct ceRec = (DALStruct)eArray[idx];

                   Object attribs[] = ceRec.getAttributes();
                   if ((attribs == null) || (attribs.length < 1))
                   {
                       Logger.write(Trace.LEVEL_INFO, CLASS +
                                    "getNonControllerPlugins: missing class name: Ignoring item: " + idx);
                       continue;
                   }

                   // Only the first attribute is read; any further attributes are ignored.
                   String className = (String)attribs[0]; // CLASS_NAME is the only/first attribute

                   data[idx] = className;

               }

               stmt.close();

           }
           catch (DALException e) {
               // DAL errors are handled here, so getNonControllerPlugins' own DALException branch
               // sees only errors raised before this method is called.
               if (s_errorHandler != null)
                   s_errorHandler.handleDALException(e);
           }

           return data;
       }

       /**
        * Update the server side DB entry for cycle activity
        */
       private static long createMediaCycle( MediaNode node )
       {
           // Starts a MEDIA_CYCLE activity through the public createInteraction, so the NATIVE
           // time flag is used and no reason code is sent; the returned ID is 0 when the call
           // fails.
           long mediaCycleActivityID =  createInteraction( node, MEDIA_CYCLE_ACTIVITY, null );
           return mediaCycleActivityID;
       }

       /**
        * Update the server side DB entry for cycle activity
        */
       private static void endMediaCycle( MediaNode node )
       {
           // Completes the node's cycle activity, passing the node's previous activity ID as the
           // last activity; a previous ID of 0 or less is bound as NULL by endInteraction.
           endInteraction( node.getCycleActivityID(), "COMPLETE",
                           node.getMediaType(), null, node.getPreviousActivityID() );
       }

       /*****************************************************************************/
       /******************************  IEU_SH_PVT API ******************************/
       /*****************************************************************************/

       static public long createAltBreakTransition( long lastActivityID, String lastUnavailCode,
                                                    String lastNonWebUnavailCode, String breakCode )
       {
           // Calls UWQ_BREAK_TRANSITION binding all twenty-five named parameters, with every
           // media, work-item and category argument NULL or empty and the NATIVE time flag. It
           // returns the new activity ID from X_ACTIVITY_ID, or 0 when any exception is caught.
           Logger.writeInfo("ClientDBUtils.createBreakTransition() ", "entering alternate method with: activityId: "
                            + lastActivityID  + ", activityTypeCode: " + lastUnavailCode + ", prvReasonCode: "
                            + lastNonWebUnavailCode + ", newReasonCode: " + breakCode);

           long activity_id = 0;
           // Loads the media map when it is empty, as the other session-history calls do.
           if( s_mediaMap.size() == 0 )
               loadMediaTypes();

           try
           {
               CallableStatement stmt = DALDriverManager.getConnection().prepareCall( "BEGIN IEU_SH_PVT.UWQ_BREAK_TRANSITION( P_API_VERSION => :1,  P_INIT_MSG_LIST => :2,  P_COMMIT =>  :3,  P_SESSION_ID => :4,  P_ACTIVITY_ID => :5,  P_ACTIVITY_TYPE_CODE => :6,  P_MEDIA_TYPE_ID => :7,  P_MEDIA_ID => :8,  P_USER_ID => :9,  P_LOGIN_ID => :10,  P_COMPLETION_CODE => :11,  P_REASON_CODE => :12,  P_REQUEST_METHOD => :13,  P_REQUESTED_MEDIA_TYPE_ID => :14,  P_WORK_ITEM_TYPE_CODE => :15,  P_WORK_ITEM_PK_ID => :16,  P_PARENT_CYCLE_ID => :17,  P_CATEGORY_TYPE => :18,  P_CATEGORY_VALUE => :19,  P_BEGIN_TIME_FLAG => :20,  P_LAST_ACTIVITY_ID => :21,  X_ACTIVITY_ID => :22,  X_MSG_COUNT => :23,  X_MSG_DATA => :24,  X_RETURN_STATUS => :25); END;" );
               DALStatementImpl d_stmt = (DALStatementImpl) stmt;
               d_stmt.setStatementInfo("oracle.apps.ieu.client.ClientDBStrings", "ALT_BREAK_TRANSITION", false);

               Hashtable props = UWQClientController.getInstance().getProperties();
               String sessionIDStr = (String)props.get("IEU_UWQ_SESSIONID");
               String agentIDStr = (String)props.get("IEU_UWQ_ICW_USERID");

               // Session and user IDs are read from the controller's properties and converted by
               // CommonUtils.getLong.
               long sessionID = CommonUtils.getLong(sessionIDStr);
               long userID = CommonUtils.getLong(agentIDStr);

               // P_API_VERSION => :1
               stmt.setDouble(1, 1.0);
               // P_INIT_MSG_LIST => :2
               stmt.setString(2, "T");
               // P_COMMIT => :3
               stmt.setString(3, "T");
               // P_SESSION_ID => :4
               stmt.setLong(4, sessionID);
               // P_ACTIVITY_ID => :5
               stmt.setLong(5, lastActivityID);

               // P_ACTIVITY_TYPE_CODE => :6
               stmt.setString(6, lastUnavailCode);

               // P_MEDIA_TYPE_ID => :7
               long mediaType = 0;
               UUID mediaUUID = null;
               MediaType media = null;

               // A break transition carries no media, so the media type and media ID are bound as
               // SQL NULL.
               stmt.setNull(7, java.sql.Types.NUMERIC);
               // P_MEDIA_ID => :8
               stmt.setNull(8, java.sql.Types.NUMERIC);
               // P_USER_ID => :9
               stmt.setLong(9, userID);
               // P_LOGIN_ID => :10
               stmt.setLong(10, 1);

               // P_COMPLETION_CODE => :11
               stmt.setString(11, "");
               // P_REASON_CODE => :12
               stmt.setString(12, breakCode);
               // P_REQUEST_METHOD => :13
               stmt.setString(13, "");
               // P_REQUESTED_MEDIA_TYPE_ID => :14
               stmt.setNull(14, java.sql.Types.NUMERIC);

               // P_WORK_ITEM_TYPE_CODE => :15
               stmt.setString(15, "");
               // P_WORK_ITEM_PK_ID => :16
               stmt.setNull(16, java.sql.Types.NUMERIC);
               // P_PARENT_CYCLE_ID => :17
               stmt.setNull(17, java.sql.Types.NUMERIC);
               // P_CATEGORY_TYPE => :18
               stmt.setString(18, "");
               // P_CATEGORY_VALUE => :19
               stmt.setString(19, "");
               // P_BEGIN_TIME_FLAG => :20
               int timeFlag = ClientDBUtils.NATIVE;
               // Time flag 0 (NATIVE) is sent, so P_LAST_ACTIVITY_ID is bound as NULL just below.
               stmt.setInt(20, timeFlag);
               // P_LAST_ACTIVITY_ID => :21
               stmt.setNull(21, java.sql.Types.NUMERIC);

               // X_ACTIVITY_ID => :22
               stmt.registerOutParameter(22, java.sql.Types.NUMERIC);
               // X_MSG_COUNT => :23
               stmt.registerOutParameter(23, java.sql.Types.NUMERIC);
               // X_MSG_DATA => :24
               ((DALCallableStatementImpl)stmt).registerOutParameter(24, java.sql.Types.VARCHAR, 0 , 4000);
               // X_RETURN_STATUS => :25
               ((DALCallableStatementImpl)stmt).registerOutParameter(25, java.sql.Types.VARCHAR, 0 , 20);

               stmt.execute();

               // The new activity ID is read from the first out parameter after execution;
               // activity_id stays 0 if execute or any earlier step throws.
               activity_id = stmt.getLong(22);


               stmt.close();
           }
           catch (DALException e) {
               if (s_errorHandler != null)
                   s_errorHandler.handleDALException(e);
           }
           catch (Exception e) {
               Logger.printStackTrace(e);
           }
           // A return of 0 means no activity ID was obtained.
           return activity_id;
       }

       public static long createBreakTransition(long activityId, String activityTypeCode, String prvReasonCode, String reasonCode)
       {
          // Same procedure as createAltBreakTransition, but binding only twelve named parameters
          // (session, activity, activity type, user, reason and the four outputs); any parameter
          // not named is left to the procedure.
          Logger.writeInfo("ClientDBUtils.createBreakTransition() ", "entering with: activityId: "
		                         + activityId  + ", activityTypeCode: " + activityTypeCode + ", prvReasonCode: "
			                       + prvReasonCode + ", newReasonCode: " + reasonCode);

          long activity_id = 0;
          if( s_mediaMap.size() == 0 )
             loadMediaTypes();

          try
          {
             // Named notation lets this block omit the media and category parameters that the
             // other variant passes as NULL.
             CallableStatement stmt = DALDriverManager.getConnection().prepareCall( "BEGIN IEU_SH_PVT.UWQ_BREAK_TRANSITION( P_API_VERSION => :1,  P_INIT_MSG_LIST => :2,  P_COMMIT =>  :3,  P_SESSION_ID => :4,  P_ACTIVITY_ID => :5,  P_ACTIVITY_TYPE_CODE => :6,  P_USER_ID => :7,  P_REASON_CODE => :8,  X_ACTIVITY_ID => :9,  X_MSG_COUNT => :10,  X_MSG_DATA => :11,  X_RETURN_STATUS => :12 ); END;" );
             DALStatementImpl d_stmt = (DALStatementImpl) stmt;
             d_stmt.setStatementInfo("oracle.apps.ieu.client.ClientDBStrings", "BREAK_TRANSITION", false);

             Hashtable props = UWQClientController.getInstance().getProperties();
             String sessionIDStr = (String)props.get("IEU_UWQ_SESSIONID");
             String userIDStr = (String)props.get("IEU_UWQ_ICW_USERID");

             //Code to retrieve the session Id and resource Id.
             long sessionID = CommonUtils.getLong(sessionIDStr);
             long userID = CommonUtils.getLong(userIDStr);

             // P_API_VERSION => :1
             stmt.setDouble(1, 1.0);
             // P_INIT_MSG_LIST => :2
             stmt.setString(2, "T");
             // P_COMMIT => :3
             stmt.setString(3, "T");
             // P_SESSION_ID => :4
             stmt.setLong(4, sessionID);
             // P_ACTIVITY_ID => :5
             stmt.setLong(5, activityId);

             // P_ACTIVITY_TYPE_CODE => :6
             stmt.setString(6, activityTypeCode);

             // P_USER_ID => :7
             stmt.setLong(7, userID);
             // P_REASON_CODE => :8
             stmt.setString(8, reasonCode);

             // X_ACTIVITY_ID => :9
             stmt.registerOutParameter(9, java.sql.Types.NUMERIC);
             // X_MSG_COUNT => :10
             stmt.registerOutParameter(10, java.sql.Types.NUMERIC);
             // X_MSG_DATA => :11
             ((DALCallableStatementImpl)stmt).registerOutParameter(11, java.sql.Types.VARCHAR, 0 , 4000);
             // X_RETURN_STATUS => :12
             ((DALCallableStatementImpl)stmt).registerOutParameter(12, java.sql.Types.VARCHAR, 0 , 20);

             stmt.execute();

             // X_ACTIVITY_ID is at position 9 in this shorter block, not 22 as in the other
             // variant.
             activity_id = stmt.getLong(9);


             stmt.close();
          }
          catch (DALException e) {
             if (s_errorHandler != null)
               s_errorHandler.handleDALException(e);
          }
          catch (Exception e) {
             Logger.printStackTrace(e);
          }
          return activity_id;
       }

       /**
        * Update the server side DB
        */
       public static long createInteraction( MediaNode node, String activityType, String reasonCode )
       {
           // Uses time flag 0 (NATIVE), so no last activity ID is ever sent from this overload.
           return createInteraction( node, activityType, reasonCode, 0 );
       }

       /**
        * Begins a session-history activity through UWQ_BEGIN_ACTIVITY and returns the new activity
        * ID, or 0 when any exception is caught. A non-null node supplies the media type, the
        * parent cycle and the category values; with a null node, all of them are bound as NULL or
        * empty.
        */
       private static long createInteraction( MediaNode node, String activityType, String reasonCode, int timeFlag )
       {
           long activity_id = 0;
           if( s_mediaMap.size() == 0 )
               loadMediaTypes();

           try
           {
               CallableStatement stmt = DALDriverManager.getConnection().prepareCall( "BEGIN IEU_SH_PVT.UWQ_BEGIN_ACTIVITY( P_API_VERSION => :1,  P_INIT_MSG_LIST => :2,  P_COMMIT =>  :3,  P_SESSION_ID => :4,  P_ACTIVITY_TYPE_CODE => :5,  P_MEDIA_TYPE_ID => :6,  P_MEDIA_ID => :7,  P_USER_ID => :8,  P_LOGIN_ID => :9,  P_REASON_CODE => :10,  P_REQUEST_METHOD => :11,  P_REQUESTED_MEDIA_TYPE_ID => :12,  P_WORK_ITEM_TYPE_CODE => :13,  P_WORK_ITEM_PK_ID => :14,  P_PARENT_CYCLE_ID => :15,  P_CATEGORY_TYPE => :16,  P_CATEGORY_VALUE => :17,  P_BEGIN_TIME_FLAG => :18,  P_LAST_ACTIVITY_ID => :19,  X_ACTIVITY_ID => :20,  X_MSG_COUNT => :21,  X_MSG_DATA => :22,  X_RETURN_STATUS => :23 ); END;" );
               DALStatementImpl d_stmt = (DALStatementImpl) stmt;
               d_stmt.setStatementInfo("oracle.apps.ieu.client.ClientDBStrings", "CREATE_INTERACTION", false);

               Hashtable props = UWQClientController.getInstance().getProperties();
               String sessionIDStr = (String)props.get("IEU_UWQ_SESSIONID");
               String agentIDStr = (String)props.get("IEU_UWQ_ICW_USERID");

               long sessionID = CommonUtils.getLong(sessionIDStr);
               long userID = CommonUtils.getLong(agentIDStr);

               // P_API_VERSION => :1
               stmt.setDouble(1, 1.0);
               // P_INIT_MSG_LIST => :2
               stmt.setString(2, "T");
               // P_COMMIT => :3
               stmt.setString(3, "T");
               // P_SESSION_ID => :4
               stmt.setLong(4, sessionID);
               // P_ACTIVITY_TYPE_CODE => :5
               stmt.setString(5, activityType);

               // P_MEDIA_TYPE_ID => :6
               long mediaType = 0;
               UUID mediaUUID = null;
               MediaType media = null;
               if (node != null)
               {
                   // The node's media UUID has to be a key in s_mediaMap; otherwise media is null,
                   // getDBID throws, the generic catch logs it, and 0 is returned.
                   mediaUUID = node.getMediaType();
                   media = (MediaType)s_mediaMap.get(mediaUUID);
                   mediaType = media.getDBID();
                   stmt.setLong(6, mediaType);
               }
               else
                   stmt.setNull(6, java.sql.Types.NUMERIC);
               // P_MEDIA_ID => :7
               stmt.setNull(7, java.sql.Types.NUMERIC);
               // P_USER_ID => :8
               stmt.setLong(8, userID);
               // P_LOGIN_ID => :9
               stmt.setLong(9, 1);

               // P_REASON_CODE => :10
               stmt.setString(10, reasonCode);
               // P_REQUEST_METHOD => :11
               stmt.setString(11, "");

               // mediaUUID is set only in the node branch above, so the requested media type
               // equals the media type whenever a node is given.
               if (mediaUUID != null)
                   stmt.setLong(12, mediaType);
               else
                   stmt.setNull(12, java.sql.Types.NUMERIC);

               // Work item type and primary key are never supplied by this method.
               stmt.setString(13, "");
               stmt.setNull(14, java.sql.Types.NUMERIC);

               // A cycle activity ID of -1 marks a node outside any cycle. For example, a node
               // with cycle 500 and previous activity 720 sends :15 = 500 and, with the
               // LAST_ACTIVITY_END flag, :19 = 720; with the CYCLE_BEGIN flag, :19 is NULL.
               if (node != null && node.getCycleActivityID() != -1)
               {
                   stmt.setLong(15, node.getCycleActivityID());
                   // media was set in the node branch above, which this condition also requires.
                   stmt.setString(16, media.getCategoryTypeCode());
                   stmt.setString(17, node.getClassification());

                   if (timeFlag == ClientDBUtils.LAST_ACTIVITY_END )
                       stmt.setLong(19, node.getPreviousActivityID());
                   else
                       stmt.setNull(19, java.sql.Types.NUMERIC);
               }
               else
               {
                   stmt.setNull(15, java.sql.Types.NUMERIC);
                   stmt.setString(16, "");
                   stmt.setString(17, "");
                   stmt.setNull(19, java.sql.Types.NUMERIC);
               }
               // The time flag is bound in both branches, whether or not the node belongs to a
               // cycle.
               stmt.setInt(18, timeFlag);

               // X_ACTIVITY_ID => :20
               stmt.registerOutParameter(20, java.sql.Types.NUMERIC);
               // X_MSG_COUNT => :21
               stmt.registerOutParameter(21, java.sql.Types.NUMERIC);
               // X_MSG_DATA => :22
               ((DALCallableStatementImpl)stmt).registerOutParameter(22, java.sql.Types.VARCHAR, 0 , 4000);
               // X_RETURN_STATUS => :23
               ((DALCallableStatementImpl)stmt).registerOutParameter(23, java.sql.Types.VARCHAR, 0 , 20);

               stmt.execute();

               // On failure at any step, the method returns the initial 0.
               activity_id = stmt.getLong(20);


               stmt.close();
           }
           catch (DALException e) {
               if (s_errorHandler != null)
                   s_errorHandler.handleDALException(e);
           }
           catch (Exception e) {
               Logger.printStackTrace(e);
           }
           return activity_id;
       }

       /**
        * Update the server side DB entry for an activity
        */
       public static void updateInteraction( long activityID, String intermediateState, UUID mediaId, String mediaItemId )
       {
           // Sets an activity's intermediate state (dequeue passes "ACTIVE"). This method does not
           // call loadMediaTypes, so mediaId has to be a key already in s_mediaMap; otherwise
           // getDBID throws and the generic catch logs it.
           try
           {
               CallableStatement stmt = DALDriverManager.getConnection().prepareCall( "BEGIN IEU_SH_PVT.UWQ_UPDATE_ACTIVITY( P_API_VERSION => :1,  P_INIT_MSG_LIST => :2,  P_COMMIT => :3,  P_ACTIVITY_ID => :4,  P_INTERMEDIATE_STATE_CODE => :5,  P_MEDIA_TYPE_ID => :6,  P_MEDIA_ID => :7,  P_REASON_CODE => :8,  X_MSG_COUNT => :9,  X_MSG_DATA => :10,  X_RETURN_STATUS => :11 ); END;" );
               DALStatementImpl d_stmt = (DALStatementImpl) stmt;
               d_stmt.setStatementInfo("oracle.apps.ieu.client.ClientDBStrings", "UPDATE_INTERACTION", false);

               // P_API_VERSION => :1
               stmt.setDouble(1, 1.0);
               // P_INIT_MSG_LIST => :2
               stmt.setString(2, "T");
               // P_COMMIT => :3
               stmt.setString(3, "T");
               // P_ACTIVITY_ID => :4
               stmt.setLong(4, activityID);
               // P_INTERMEDIATE_STATE_CODE => :5
               stmt.setString(5, intermediateState);

               // P_MEDIA_TYPE_ID => :6
               MediaType mtype = (MediaType)s_mediaMap.get(mediaId);
               // The media type is always bound from the map, so a null mediaId cannot take the
               // NULL path that endInteraction has.
               stmt.setLong(6, mtype.getDBID());
               // P_MEDIA_ID => :7
               if (mediaItemId != null)
                   stmt.setLong(7, CommonUtils.getLong(mediaItemId));
               else
                   stmt.setNull(7, java.sql.Types.NUMERIC);
               // P_REASON_CODE => :8
               stmt.setString(8, "");

               // X_MSG_COUNT => :9
               stmt.registerOutParameter(9, java.sql.Types.NUMERIC);
               // X_MSG_DATA => :10
               ((DALCallableStatementImpl)stmt).registerOutParameter(10, java.sql.Types.VARCHAR, 0 , 4000);
               // X_RETURN_STATUS => :11
               ((DALCallableStatementImpl)stmt).registerOutParameter(11, java.sql.Types.VARCHAR, 0 , 5);

               // No output is read back; any exception is logged or passed to the handler, and the
               // method returns normally.
               stmt.execute();

               stmt.close();
           }
           catch (DALException e) {
               if (s_errorHandler != null)
                   s_errorHandler.handleDALException(e);
           }
           catch (Exception e) {
               Logger.printStackTrace(e);
           }
       }

       /**
        * Update the server side DB entry for ended interaction(s). This can be activity or cycle
        */
       public static void endInteraction( long activityID, String endState, UUID mediaId, String mediaItemId )
       {
           // Passes a last activity ID of 0, which the private overload binds as NULL.
           endInteraction( activityID, endState, mediaId, mediaItemId, 0 );
       }
       /**
        * Ends an activity or cycle through UWQ_END_ACTIVITY with the given completion code
        * ("COMPLETE" or "CANCEL" from dequeue). A null mediaId, an empty or null mediaItemId, and
        * a lastActivityID of 0 or less are each bound as NULL.
        */
       private static void endInteraction( long activityID, String endState, UUID mediaId, String mediaItemId, long lastActivityID )
       {
           if( s_mediaMap.size() == 0 )
               loadMediaTypes();

           try
           {
               CallableStatement stmt = DALDriverManager.getConnection().prepareCall( "BEGIN IEU_SH_PVT.UWQ_END_ACTIVITY( P_API_VERSION => :1,  P_INIT_MSG_LIST => :2,  P_COMMIT => :3,  P_ACTIVITY_ID => :4,  P_MEDIA_TYPE_ID => :5,  P_MEDIA_ID => :6,  P_COMPLETION_CODE => :7,  P_LAST_ACTIVITY_ID => :8,  X_MSG_COUNT => :9,  X_MSG_DATA => :10,  X_RETURN_STATUS => :11 ); END;" );
               DALStatementImpl d_stmt = (DALStatementImpl) stmt;
               d_stmt.setStatementInfo("oracle.apps.ieu.client.ClientDBStrings", "END_INTERACTION", false);

               // P_API_VERSION => :1
               stmt.setDouble(1, 1.0);
               // P_INIT_MSG_LIST => :2
               stmt.setString(2, "T");
               // P_COMMIT => :3
               stmt.setString(3, "T");
               // P_ACTIVITY_ID => :4
               stmt.setLong(4, activityID);

               // P_MEDIA_TYPE_ID => :5
               long mediaType = 0;
               // A non-null mediaId has to be present in the map, since the looked-up MediaType is
               // dereferenced directly.
               if (mediaId != null) {
                   MediaType mtype = (MediaType)s_mediaMap.get(mediaId);
                   mediaType = mtype.getDBID();
                   stmt.setLong(5, mediaType);
               }
               else
                   stmt.setNull(5, java.sql.Types.NUMERIC);

               // P_MEDIA_ID => :6
               if( mediaItemId != null && !mediaItemId.equals("") )
                   stmt.setLong(6, CommonUtils.getLong(mediaItemId));
               else
                   stmt.setNull(6, java.sql.Types.NUMERIC);

               // P_COMPLETION_CODE => :7
               stmt.setString(7, endState);

               // P_LAST_ACTIVITY_ID => :8
               if( lastActivityID > 0 )
                   stmt.setLong(8, lastActivityID);
               else
                   stmt.setNull(8, java.sql.Types.NUMERIC);

               // X_MSG_COUNT => :9
               stmt.registerOutParameter(9, java.sql.Types.NUMERIC);
               // X_MSG_DATA => :10
               ((DALCallableStatementImpl)stmt).registerOutParameter(10, java.sql.Types.VARCHAR, 0 , 4000);
               // X_RETURN_STATUS => :11
               ((DALCallableStatementImpl)stmt).registerOutParameter(11, java.sql.Types.VARCHAR, 0 , 5);

               // Nothing is returned; failures are only logged or handed to s_errorHandler.
               stmt.execute();

               stmt.close();
           }
           catch (DALException e) {
               if (s_errorHandler != null)
                   s_errorHandler.handleDALException(e);
           }
           catch (Exception e) {
               Logger.printStackTrace(e);
           }
       }

       /**
        * Retrieves the translated media type titles, keyed by media id
        */
       public static Hashtable getUUIDTLValues() {
           // Builds a new table mapping each cached MediaType's own media ID to its translated
           // title, loading the media types first when the cache is empty. If an exception occurs,
           // it is logged and the entries copied so far are returned.
           if (s_mediaMap.size() == 0)
               loadMediaTypes();
           // A fresh Hashtable is returned, so changes the caller makes to it do not touch
           // s_mediaMap.
           Hashtable retVal = new Hashtable(s_mediaMap.size());
           try {
               Enumeration e = s_mediaMap.elements();
               while (e.hasMoreElements()) {
                   UUID id = null;
                   MediaType mtype = (MediaType)e.nextElement();
                   if (mtype == null)
                       continue;
                   id = mtype.getMediaId();
                   retVal.put(id, mtype.getTitle());
               }
           } catch(Exception ex) {
               Logger.writeError("", CLASS + "Exception loading translations for media types: " + ex);
               ex.printStackTrace();
           }
           return retVal;
       }

       /*
        * Returns the current database time/date, formatted.
        * If the query fails, will return current Client (this PC) time in the same format
        */
       public static Date getDatabaseTime (SimpleDateFormat formatter) {
           // Reads SYSDATE as text in the form 'dd-mm-yyyy hh24:mi:ss' and parses it with the
           // caller's formatter, whose pattern must match that text (for example "dd-MM-yyyy
           // HH:mm:ss"). A parse error or any other non-DAL exception falls back to the client
           // clock; a handled DALException leaves the result null.
           final String logPrefix = "ClientDBUtils.getDatabaseTime() ";
           Date dateTime = null;
           try
           {

               Statement stmt = DALDriverManager.getConnection().createStatement();
               DALStatementImpl d_stmt = (DALStatementImpl) stmt;
               d_stmt.setStatementInfo("oracle.apps.ieu.client.ClientDBStrings", "DB_TIME_FMT", false);

               ResultSet rset = stmt.executeQuery("  SELECT TO_CHAR(SYSDATE, 'dd-mm-yyyy hh24:mi:ss') FROM DUAL");
               // An empty result also falls back to the client's current time.
               if(rset != null && rset.next())
                   dateTime = formatter.parse(rset.getString(1));
               else{
                   Logger.writeError(logPrefix, "Database date is null, using pc time instead...");
                   dateTime = Calendar.getInstance().getTime();
               }

               stmt.close();
           }
           catch (DALException e) {
               if (s_errorHandler != null)
                   s_errorHandler.handleDALException(e);
           }catch (Exception e){
               Logger.writeError(logPrefix, "Exception loading current date from DB: " + e + "\n Using Client Time instead...");
               dateTime = Calendar.getInstance().getTime();
           }
           return dateTime;
       }

       /**
        * Loads the lookup meaning and caches the label to be used for 'any' option
        * in the query region type drop down.
        */
       public static String getAnyLabel() {
           // Returns the cached label when one exists; otherwise it reads a single lookup meaning
           // and caches it.
           Logger.writeLog("getAnyLabel():", "ENTERING...");

           if( m_anyLabel != null ) {
               Logger.writeLog("getAnyLabel(): ", "Returning label (Cached): " + m_anyLabel);
               return m_anyLabel;
           }

           try
           {
               Logger.writeLog("getAnylabel(): ", "Calling Database....");

               Connection con = DALDriverManager.getConnection();
               // The lookup type, application ID and lookup code are fixed values bound below.
               PreparedStatement stmt = con.prepareStatement("  SELECT l.MEANING   FROM FND_LOOKUP_VALUES_VL l   WHERE l.LOOKUP_TYPE = :1   AND l.VIEW_APPLICATION_ID = :2   AND l.LOOKUP_CODE = :3");
               DALStatementImpl d_stmt = (DALStatementImpl) stmt;
               d_stmt.setStatementInfo("oracle.apps.ieu.client.ClientDBStrings", "GET_LOOKUP_MEANING", false);
               stmt.setString(1, "IEU_NODE_LABELS" );
               stmt.setInt(2, 696 );
               stmt.setString(3, "IEU_ANY_LBL" );
               ResultSet rs = stmt.executeQuery();

               // The result of next is not checked, so any failure from reading the row is handled
               // by the catch blocks below.
               rs.next();
               m_anyLabel = rs.getString(1);

               rs.close();
               stmt.close();
           }
           catch(DALException e) {
               // A handled DALException leaves m_anyLabel null, so the next call queries again;
               // other exceptions cache "" and stop further queries.
               if(s_errorHandler != null)
                   s_errorHandler.handleDALException(e);
           }
           catch (Exception e)
           {
               Logger.writeError("MediaNode:getAnyLabel()", "Error while retrieving any label from DB!");
               Logger.printStackTrace(e);
               m_anyLabel = "";
           }

           Logger.writeLog("getAnyLabel(): ", "Returning label (from DB): " + m_anyLabel);
           return m_anyLabel;
       }

       /**
        * Gets the UWQ Server
        */
       public static ConnectionData getUWQServer( String locationID, ConnectionData distrParams )
       {
           // Asks the locate procedure for the server serving the given location and builds
           // ConnectionData from its outputs. Only the proxy host and port are kept from
           // distrParams, and distrParams itself is returned unchanged when the call fails.
           final String logPrefix = "ClientDBUtils.getUWQServer() ";
           ConnectionData data = null;
           Logger.writeInfo(logPrefix, "entering [" + locationID + "]");
           try{
               Connection con = DALDriverManager.getConnection();
               // The location ID text is converted with CommonUtils.getLong before binding.
               long location = CommonUtils.getLong( locationID );

               Logger.writeInfo(logPrefix, "entering [" + location + "]");

               CallableStatement cstmt = con.prepareCall("BEGIN IEU_PVT.UWQ_CLIENT_LOCATE_UWQ_SERVER( :1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12, :13, :14, :15, :16, :17); END;");
               DALStatementImpl d_stmt = (DALStatementImpl) cstmt;
               d_stmt.setStatementInfo("oracle.apps.ieu.client.ClientDBStrings", "LOCATE_UWQ_SVR", false);

               cstmt.setLong(1, location);

               // Protocol, server class name, a numeric value and a type code are fixed inputs
               // passed unchanged to the procedure.
               cstmt.setString(2, "HTTP");
               cstmt.setString(3, "UWQServerImpl" );
               cstmt.setLong(4, 11);
               cstmt.setString(5, "CUSTOM");
               cstmt.setString(6, "");
               ((DALCallableStatementImpl)cstmt).registerOutParameter(7, java.sql.Types.VARCHAR, 0, 1996);
               ((DALCallableStatementImpl)cstmt).registerOutParameter(8, java.sql.Types.VARCHAR, 0, 256);
               ((DALCallableStatementImpl)cstmt).registerOutParameter(9, java.sql.Types.VARCHAR, 0, 64);
               ((DALCallableStatementImpl)cstmt).registerOutParameter(10, java.sql.Types.VARCHAR, 0, 256);
               cstmt.registerOutParameter(11, java.sql.Types.INTEGER);
               ((DALCallableStatementImpl)cstmt).registerOutParameter(12, java.sql.Types.VARCHAR, 0, 10);
               cstmt.registerOutParameter(13, java.sql.Types.INTEGER);
               cstmt.registerOutParameter(14, java.sql.Types.INTEGER);
               cstmt.registerOutParameter(15, java.sql.Types.INTEGER);
               cstmt.registerOutParameter(16, java.sql.Types.INTEGER);
               cstmt.registerOutParameter(17, java.sql.Types.INTEGER);

               cstmt.execute();

               Logger.writeLog(logPrefix, "retrieved server");

               // These values start from distrParams or local defaults; once execute has
               // succeeded, every one except proxy, proxyPort and transportProtocol is overwritten
               // from the out parameters below.
               String ipAddress = distrParams.m_userAddress;
               String dnsName = distrParams.m_dnsName;
               String serverIP = distrParams.m_ipAddress;
               int port = distrParams.m_port;
             int connectionHandle = -1;
               String proxy = distrParams.m_proxy;
               int proxyPort = distrParams.m_proxyPort;

             String transportProtocol = "HTTP";
             int connTimeout = 180;
             int sessionTimeout = 60000;
             int heartbeatInterval = 2000;
             int loginRetries = 5;
             int polls = 9;

               // Out parameters 8, 9 and 10 fill the user address, the server IP and the DNS name,
               // and 11 to 17 supply the port, the protocol and the timing values in the order
               // they are read.
               ipAddress = cstmt.getString(8);
               serverIP = cstmt.getString(9);
               dnsName = cstmt.getString(10);
               String addresses[] = new String[]{ipAddress, serverIP, dnsName};
               port = cstmt.getInt(11);
               // the returned protocol is read but not used
               cstmt.getString(12);

             connTimeout = cstmt.getInt(13);
             sessionTimeout = cstmt.getInt(14);
             heartbeatInterval = cstmt.getInt(15);
             polls = cstmt.getInt(16);
             loginRetries = cstmt.getInt(17);

               // Polls (out 16) and login retries (out 17) are passed in that order, matching the
               // constructor arguments after the heartbeat interval; the transport protocol is
               // always "HTTP".
               data = new ConnectionData( ipAddress, dnsName, serverIP, port, proxy, proxyPort, transportProtocol, connTimeout, sessionTimeout, heartbeatInterval, polls, loginRetries );

               cstmt.close();
           }
           catch (DALException e) {
               if (s_errorHandler != null)
                   s_errorHandler.handleDALException(e);
           }catch (Exception ex)
           {
               Logger.printStackTrace(ex);
           }
           // Covers both a handled DALException and any other exception, since data stays null in
           // either case.
           if( data == null )
               data = distrParams;
           return data;
       }

    /**
     * Refreshes the node counts of the current node or of the selected nodes.
     */
    public static String nodeRefresh(String refreshLevel, UWQClient client, String nodeNo) {
        // Refreshes work-node counts and returns the node ID list the procedure gives back (up to
        // 4000 characters), or null on failure. Refresh level "N" refreshes one numeric node ID;
        // any other value passes nodeNo to the selected-nodes procedure as it stands. A null
        // refreshLevel or a non-numeric agent ID is caught and gives null.
        final String logPrefix = "ClientDBUtils.nodeRefresh() ";
        Logger.writeLog(logPrefix, "entering refresh mode[ " + refreshLevel + "]");
        String retValue = null;
        CallableStatement cstmt = null;
        try {
            long agentID = Long.parseLong(client.m_agentID);
            long userID = client.m_userID;
            long respID = client.m_respID;
            long respAppID = client.m_applicationID;

            Connection con = DALDriverManager.getConnection();
            Logger.writeLog(logPrefix, "resourceID [" + agentID + "]\n\t[" + " nodeID [" + nodeNo + "]");

            // equals is called on refreshLevel, so a null level throws before any statement is
            // prepared.
            if (refreshLevel.equals("N")) {
                cstmt = con.prepareCall("BEGIN IEU_PVT.REFRESH_CUR_NODE_CNTS_FOR_SVR( P_RESOURCE_ID => :1,  P_USER_ID => :2,  P_RESP_ID => :3,  P_RESP_APPL_ID => :4,  P_NODE_ID => :5,  X_NODE_ID_LIST => :6 ); END;");
                DALStatementImpl d_stmt = (DALStatementImpl) cstmt;
                d_stmt.setStatementInfo("oracle.apps.ieu.client.ClientDBStrings", "NEW_REFRESH_NODE_STRING", false);

                cstmt.setLong(1, agentID);
                cstmt.setLong(2, userID);
                cstmt.setLong(3, respID);
                cstmt.setLong(4, respAppID);
                // In single-node mode, nodeNo has to parse as a long.
                cstmt.setLong(5, Long.parseLong(nodeNo)); // source_node_id

                ((DALCallableStatementImpl)cstmt).registerOutParameter(6,
                        java.sql.Types.VARCHAR, 0, 4000);

                cstmt.execute();

                retValue = cstmt.getString(6);
                cstmt.close();

            } else {
                cstmt = con.prepareCall("BEGIN IEU_PVT.REFRESH_SEL_NODE_CNTS_FOR_SVR( P_RESOURCE_ID => :1,  P_USER_ID => :2,  P_RESP_ID => :3,  P_RESP_APPL_ID => :4,  P_NODE_ID_STRING => :5,  X_NODE_ID_LIST => :6 ); END;");
                DALStatementImpl d_stmt = (DALStatementImpl) cstmt;
                d_stmt.setStatementInfo("oracle.apps.ieu.client.ClientDBStrings", "NEW_REFRESH_MULTI_NODE_STRING", false);

                cstmt.setLong(1, agentID);
                cstmt.setLong(2, userID);
                cstmt.setLong(3, respID);
                cstmt.setLong(4, respAppID);
                // In multi-node mode, the node string is passed unparsed, and its format is
                // whatever the procedure accepts.
                cstmt.setString(5, nodeNo);

                ((DALCallableStatementImpl)cstmt).registerOutParameter(6,
                        java.sql.Types.VARCHAR, 0, 4000);

                cstmt.execute();

                retValue = cstmt.getString(6);
                cstmt.close();
            }

        } catch (DALException e) {
            if (s_errorHandler != null)
                s_errorHandler.handleDALException(e);
        } catch (Exception ex) {
            Logger.printStackTrace(ex);
        } finally {
            // The finally block closes the statement on every path, including failures that occur
            // before the explicit close; errors from closing are ignored.
            if (cstmt != null) {
                try{
                    cstmt.close();
                } catch (Exception ex) {}
            }
        }

        Logger.writeLog(logPrefix, "leaving [" + retValue + "]");
        return retValue;
    }

    /**
     * Rebuilds the agent's work nodes through the refresh procedure using the client's resource,
     * user, responsibility and application IDs; nothing is returned, and failures are only logged
     * or handed to s_errorHandler.
     */
    public static void fullRefresh(UWQClient client)
    {
        Logger.writeLog("ClientDBUtils.fullRefresh() ", "entering");
        try
        {
            // client.m_agentID has to be numeric; otherwise NumberFormatException is logged by the
            // generic catch and no call is made.
            long agentID = Long.parseLong(client.m_agentID);
            long userID = client.m_userID;
            long respID = client.m_respID;
            long respAppID = client.m_applicationID;

            Connection con = DALDriverManager.getConnection();

            CallableStatement cstmt = con.prepareCall( "BEGIN IEU_PVT.REFRESH_WORK_NODE_FOR_SVR( P_RESOURCE_ID => :1,  P_USER_ID => :2,  P_RESP_ID => :3,  P_RESP_APPL_ID => :4 ); END;" );
            DALStatementImpl d_stmt = (DALStatementImpl) cstmt;
            d_stmt.setStatementInfo("oracle.apps.ieu.client.ClientDBStrings", "REFRESH_STRING", false);

            cstmt.setLong(1, agentID);
            cstmt.setLong(2, userID);
            cstmt.setLong(3, respID);
            cstmt.setLong(4, respAppID);

            cstmt.execute();

            cstmt.close();

        }
        catch (DALException e) {
            if (s_errorHandler != null)
                s_errorHandler.handleDALException(e);
        }catch (Exception ex)
        {
            Logger.printStackTrace(ex);
        }
    }

    /**
     * Enumerates work nodes for the client's IDs in the client's language; when the client has no
     * locale, the language is bound as null, and the source language is always "".
     */
    public static void enumerate(UWQClient client)
    {
        Logger.writeLog("ClientDBUtils.enumerate() ", "entering");
        try
        {
            CallableStatement cstmt = DALDriverManager.getConnection().prepareCall( "BEGIN IEU_PVT.ENUMERATE_WORK_NODES_FOR_SVR( P_RESOURCE_ID => :1,  P_USER_ID => :2,  P_RESP_ID => :3,  P_RESP_APPL_ID => :4,  P_LANGUAGE => :5,  P_SOURCE_LANG => :6 ); END;" );
            DALStatementImpl d_stmt = (DALStatementImpl) cstmt;
            d_stmt.setStatementInfo("oracle.apps.ieu.client.ClientDBStrings", "ENUMERATE_STRING", false);

            long agentID = Long.parseLong(client.m_agentID);
            long userID = client.m_userID;
            long respID = client.m_respID;
            long respAppID = client.m_applicationID;

            // getLocale may return null, which the binding below allows for.
            UWQLocale clientLocale = client.getLocale();

            cstmt.setLong(1, agentID);
            cstmt.setLong(2, userID);
            cstmt.setLong(3, respID);
            cstmt.setLong(4, respAppID);
            cstmt.setString(5, (clientLocale != null? clientLocale.getLanguage():null));
            cstmt.setString(6, "");

            cstmt.execute();

            cstmt.close();

        }
        catch (DALException e) {
            if (s_errorHandler != null)
                s_errorHandler.handleDALException(e);
        }catch (Exception ex)
        {
            Logger.printStackTrace(ex);
        }
    }

    /**
    * After an interaction event such as Answer this update is enqueued.
    */
    public static void enqueueSHUpdate( ClientInteraction interaction, int type ) {
        // Records an interaction event without waiting for the database: the entry is handled
        // later on the queue's thread, so the interaction's activity ID is only set once a queued
        // CREATE_ACTIVITY has run.
        checkSessionHistoryQueue();
        SessionHistoryDetails details = new SessionHistoryDetails(interaction, type);
        s_shQueue.enqueue(details);
    }

    /**
     * Entries made from a node carry no interaction, so dequeue uses activity ID 0, no media item
     * ID, and requested-ack mode true for them.
     */
    public static void enqueueSHCycleUpdate( MediaNode node, int type ) {
        checkSessionHistoryQueue();
        SessionHistoryDetails details = new SessionHistoryDetails(node, type);
        s_shQueue.enqueue(details);
    }

    /**
     * Worker queue for session-history updates: each queued SessionHistoryDetails is handed to
     * dequeue, which runs the matching database call on the queue's thread.
     */
    static class SessionHistoryQueue extends WaitingDequeue {
        SessionHistoryQueue() {
            // The constructor starts the thread itself, so every new queue (at class load and
            // after each dispose) gets its own worker.
            Thread t = new Thread(this);
            t.start();
        }

        @Override
        public void dequeue(Object o) {
            // Objects that are not SessionHistoryDetails, and null entries, are ignored without
            // logging.
            if( o != null && o instanceof SessionHistoryDetails)
            {
                // Names the thread running dequeue, which makes its log and stack output
                // identifiable.
                Thread.currentThread().setName("SessionHistoryQueue");

                Logger.write(Trace.LEVEL_INFO, "Dequeuing SH Update");
                SessionHistoryDetails details = (SessionHistoryDetails)o;
                try {
                    ClientInteraction interaction = details.m_interaction;
                    int type = details.m_type;
                    MediaNode mediaNode = details.m_mediaNode;

                    long activityID = 0;
                    String mediaItemID = null;
                    boolean requestedAckMode = true; // default

                    // Such an entry cannot be resolved to a node, so it is rejected; the catch at
                    // the end logs it.
                    if( mediaNode == null && interaction == null )
                        throw new Exception("Interaction and Node both can't be null");

                    // For interaction entries, the node, activity ID and media item ID come from
                    // the interaction at dequeue time, so they reflect any ID set by an earlier
                    // CREATE_ACTIVITY.
                    if( mediaNode == null ) {
                        mediaNode = (MediaNode)interaction.getWorkNode();
                        activityID = interaction.getActivityID();
                        mediaItemID = interaction.getMediaItemID();
                    }

                    // Requested-ack mode defaults to true and is overridden only by an
                    // interaction.
                    if( interaction != null )
                        requestedAckMode = interaction.isRequestedItem();

                    UUID mediaType = mediaNode.getMediaType();

                    switch( type ) {
                        case ClientDBUtils.CREATE_ACTIVITY: {
                            Logger.write(Trace.LEVEL_INFO, "Creating media activity: " + mediaNode );
                            // determine time flag
                            int timeFlag = ClientDBUtils.LAST_ACTIVITY_END;

                            // if this isn't requested ack mode then the begin
                            // time will be the cycle begin + duration
                            if( !requestedAckMode )
                                timeFlag = ClientDBUtils.NATIVE;

                            // not part of a cycle so shouldn't be relative
                            // to a previous activity
                            if( mediaNode.getPreviousActivityID() <= 0 )
                                timeFlag = ClientDBUtils.CYCLE_BEGIN;

                            // Example: a requested item on a node whose previous activity is 720
                            // uses LAST_ACTIVITY_END; a non-requested item with the same node uses
                            // NATIVE; and any item whose node has a previous ID of 0 or less uses
                            // CYCLE_BEGIN, because that check runs last.
                            activityID = createInteraction( mediaNode,
                                                            ClientDBUtils.ACTIVITY_TYPE_CODE,
                                                            null,
                                                            timeFlag );
                            Logger.write(Trace.LEVEL_INFO, "Creating activity: " + activityID );
                            // Storing the ID on the interaction lets later UPDATE, CANCEL and END
                            // entries for the same interaction read it; a failed create stores 0.
                            interaction.setActivityID( activityID );
                            // if ack mode then save this activityID as previous
                            if( requestedAckMode ) {
                                mediaNode.setPreviousActivityID( activityID );
                            }
                            break;
                        }
                        case ClientDBUtils.UPDATE_ACTIVITY:
                            Logger.write(Trace.LEVEL_INFO, "Starting activity: " + activityID );
                            // Marks the activity as started, using the media type and media item
                            // ID taken from the interaction.
                            updateInteraction(activityID, "ACTIVE", mediaType, mediaItemID);
                            break;
                        case ClientDBUtils.CANCEL_ACTIVITY:
                            Logger.write(Trace.LEVEL_INFO, "Cancelling activity: " + activityID );
                            // Cancel and complete differ only in the completion code; both send no
                            // last activity ID.
                            endInteraction(activityID, "CANCEL", mediaType, mediaItemID);
                            break;
                        case ClientDBUtils.END_ACTIVITY:
                            Logger.write(Trace.LEVEL_INFO, "Ending activity: " + activityID );
                            endInteraction(activityID, "COMPLETE", mediaType, mediaItemID);
                            break;
                        case ClientDBUtils.CREATE_CYCLE: {
                            Logger.write(Trace.LEVEL_INFO, "Creating media cycle: " + mediaNode );
                            // The cycle ID stored here is what createInteraction later sends as
                            // the parent cycle and what endMediaCycle ends.
                            long cycleID = createMediaCycle( mediaNode );
                            mediaNode.setCycleActivityID( cycleID );
                            break;
                        }
                        case ClientDBUtils.END_CYCLE: {
                            Logger.write(Trace.LEVEL_INFO, "Ending media cycle: " + mediaNode );
                            endMediaCycle( mediaNode );
                            break;
                        }
                        default:
                            Logger.write(Trace.LEVEL_WARN, CLASS + "Invalid Call used to update Session History" + type );
                    }
                } catch (Exception ex) {
                    // Exceptions stay inside this method, so one failed entry does not stop later
                    // entries from being processed.
                    Logger.printStackTrace(ex);
                }
                return;
            }
        }
    }

    /**
     * Entry placed on the session-history queue: one of the two constructors sets either the
     * interaction or the node, together with the update type, which stays -1 until a constructor
     * sets it.
     */
    static class SessionHistoryDetails {
        SessionHistoryDetails( ClientInteraction interaction, int type ) {
            m_interaction = interaction;
            m_type = type;
        }

        SessionHistoryDetails( MediaNode mediaNode, int type ) {
            m_mediaNode= mediaNode;
            m_type = type;
        }

        ClientInteraction m_interaction = null;
        MediaNode m_mediaNode = null;
        int m_type = -1;
    }

    /**
     * Parses the resource ID and schedules a DistributionCleanup on the given thread pool; a
     * resource ID that does not parse is logged and nothing is scheduled.
     */
    public static void distributionCleanup( String resourceID, ThreadPool tpool ) {
        String logPrefix = "ClientDBUtils.distributionCleanup: ";
        long resourceIDLong = -1;
        try {
            resourceIDLong = Long.parseLong(resourceID);
        } catch (Exception e) {
            Logger.writeError(logPrefix, "Error getting resourceID: " + e);
            return;
        }

        Logger.writeLog(logPrefix, "Starting thread...");
        tpool.addRunnable( new DistributionCleanup( resourceIDLong ), false );
    }

    /**
     * Runnable that calls the cleanup procedure for one resource ID on a pool thread. Unlike the
     * other calls in this class, a DALException here is only logged and is not passed to
     * s_errorHandler.
     */
    static class DistributionCleanup implements Runnable {
        long m_resourceID = -1;

        DistributionCleanup( long resourceID ) {
            m_resourceID = resourceID;
        }

        @Override
        public void run() {
            String logPrefix = "ClientDBUtils.DistributionCleanup: ";
            Logger.writeLog(logPrefix, "Entering...");
            try
            {
                Connection con = DALDriverManager.getConnection();

                // call the cleanup procedure
                CallableStatement cstmt =
                    con.prepareCall( "BEGIN IEU_UWQ_GET_NEXT_WORK_PVT.CLEANUP_DISTRIBUTING_STATUS( P_RESOURCE_ID => :1,  X_MSG_DATA => :2,  X_RETURN_STATUS =>  :3); END;" );
                DALStatementImpl d_stmt = (DALStatementImpl) cstmt;
                d_stmt.setStatementInfo("oracle.apps.ieu.client.ClientDBStrings", "CLEANUP_DISTRIBUTING", false);

                cstmt.setLong(1, m_resourceID);
                ((DALCallableStatementImpl)cstmt).registerOutParameter(2, java.sql.Types.VARCHAR, 0, 4000);
                ((DALCallableStatementImpl)cstmt).registerOutParameter(3, java.sql.Types.VARCHAR, 0, 20);

                // The message and status out parameters are registered but not read back after
                // execution.
                cstmt.execute();
                cstmt.close();
            }
            catch (DALException e) {
                Logger.printStackTrace(e);
            }catch (Exception ex) {
                Logger.printStackTrace(ex);
            }
            Logger.writeLog(logPrefix, "Leaving...");
        }
    }

    /**
     * Retrieves the UUID's translated value.
     */
    public static String getTranslatedMediaType( UUID uuid ) {
        // Returns the cached translated title for a media UUID, loading the cache first when it is
        // empty. An unknown UUID gives a null entry, and a null UUID makes Hashtable.get throw; in
        // either case the exception is logged and "" is returned.
        String logPrefix = CLASS + "getTranslatedMediaType: ";

        String retVal = null;

        if( s_mediaMap.size() == 0 )
            loadMediaTypes();

        try
        {
            MediaType mtype = (MediaType)s_mediaMap.get(uuid);
            retVal = mtype.getTitle();
        }
        catch (Exception e)
        {
            Logger.writeError(logPrefix, "Error while retrieving translated Value for " + uuid);
            Logger.printStackTrace(e);
            retVal = "";
        }

        return retVal;
    }

    /**
     * Returns the cached MediaType, or null for a UUID that is not in the map; a null UUID throws,
     * because Hashtable does not accept null keys.
     */
    public static MediaType getMediaTypeData( UUID uuid ) {
        if( s_mediaMap.size() == 0 )
            loadMediaTypes();
        return (MediaType)s_mediaMap.get(uuid);
    }

    /**
     * Retrieves values for server types from IEO Tables
     */
    public static String getTranslatedServerType(String type)
    {
        // Reads the translated server type name for the current language. The stored UUID is
        // upper-cased but the argument is not, so only upper-case text can match (for example,
        // "ABC" matches but "abc" does not). A missing row or another non-DAL error returns "",
        // while a handled DALException returns null.
        final String logPrefix = "getTranslatedServerType: ";
        Logger.writeLog(logPrefix, "Entering...");
        String retVal = null;

        try
        {
            String lang = getLanguage();
            Logger.writeLog(logPrefix, "Calling Database....");

            Connection con = DALDriverManager.getConnection();

            PreparedStatement stmt = con.prepareStatement("  SELECT a.TYPE_NAME FROM   IEO_SVR_TYPES_TL a, IEO_SVR_TYPES_B b   WHERE upper(b.TYPE_UUID)= :1 and a.LANGUAGE= :2   AND a.TYPE_ID = b.TYPE_ID");
            DALStatementImpl d_stmt = (DALStatementImpl) stmt;
            d_stmt.setStatementInfo("oracle.apps.ieu.client.ClientDBStrings", "IEU_CLI_SVR_TYPE_NAME", false);
            stmt.setString(1, type);
            stmt.setString(2, lang);
            ResultSet rs = stmt.executeQuery();

            // The result of next is not checked, so an empty result is handled by the catch blocks
            // below.
            rs.next();
            retVal = rs.getString(1);

            rs.close();
            stmt.close();
        }
        catch(DALException e) {
            if(s_errorHandler != null)
                s_errorHandler.handleDALException(e);
        }
        catch (Exception e)
        {
            Logger.writeError(logPrefix, "Error while retrieving translated Value for " + type);
            Logger.printStackTrace(e);
            retVal = "";
        }

        Logger.writeLog(logPrefix, "Returning translated value (from DB): " + retVal);
        return retVal;
    }

    //Helper method: returns current language. Caches the Value
    private static String getLanguage()
    {
        // Returns the locale ID from the controller properties, caching it once found. While the
        // property is missing, every call returns "US" and queries the properties again, because
        // s_langInited stays false.
        final String logPrefix = CLASS + "getLanguage(): ";
        Object obj = null;
        if(!s_langInited)
        {
            try
            {
                // A NullPointerException here means the controller or its properties were not
                // available; it is logged and the "US" fallback is used.
                obj = UWQClientController.getInstance().getProperties().get("IEU_UWQ_LOCALEID");
            }
            catch(NullPointerException ne)
            {
                 Logger.writeError(logPrefix, "ERROR: UWQClientController instance not set !!!!!!");
                 obj = null;
            }
            catch(Exception e)
            {
                Logger.writeError(logPrefix, "Undefined error: printing stacktrace...");
                Logger.printStackTrace(e);
                obj = null;
            }

            if(obj != null)
            {
              s_lang = (String)obj;
              s_langInited = true;
            }
            else
            {
               Logger.writeError(logPrefix, "ERROR: CANNOT GET LOCALE LANGUAGE .... USING 'US' AS DEFAULT VALUE INSTEAD");
               s_lang = "US";
            }
        }
        return s_lang;
    }

    /**
     * This method is responsible for intializing the Database layer.
     */
    public static void initDBLayer(String connectionURL) throws IllegalStateException
    {

        // Registers the connection URL with DALDriverManager once. Calls made after a successful
        // init return immediately, and a failed init leaves the flag false so it can be retried.
        if(s_dbInited)
        {
            Logger.writeLog(CLASS, "DB LAYER ALREADY INITED !!! Returning ....");
            return;
        }

        Logger.writeLog(CLASS, "TRYING TO INIT DB LAYER WITH URL: " + connectionURL);
        try
        {
            // A null URL is rejected before register is attempted.
            if(connectionURL ==null)
            {
                Logger.writeError(CLASS, "Can't initialize DB, missing property: " + connectionURL);
                throw new IllegalStateException("DB init failed, missing property" + connectionURL);
            }
            DALDriverManager.register(connectionURL, true);
            s_dbInited = true;
        }
        catch (IllegalStateException ne)
        {
            // Rethrown as it is, so the IllegalStateException from the null check is not wrapped a
            // second time.
            throw ne;
        }
        catch (Exception e)
        {
            // Any other failure from register is wrapped in an IllegalStateException that carries
            // the original message.
            throw new IllegalStateException("DB init failed: " + e.getMessage());
        }
    }
}
