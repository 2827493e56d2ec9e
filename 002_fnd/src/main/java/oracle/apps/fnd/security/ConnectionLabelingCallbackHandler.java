/*
 * Implements the pool's connection labeling callback, where labels are session attributes: NLS
 * settings, security group, application, responsibility and user ids. cost compares requested
 * labels with a connection's current labels over the mCosts table and adds up a weight for each
 * mismatch. It also sets mAppInit and mAltSession, which needAppInit and needAltSession return
 * afterwards, so those reflect the most recent cost call on this instance. configure writes every
 * table entry onto a connection, getRequestedProperties builds requested labels from an
 * EnvironmentStore, and synchConnLabelsWtDBSess overwrites connection labels with store values.
 * Debug output goes to standard error only when system property DSDEBUG is "true".
 */
package oracle.apps.fnd.security;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.ucp.ConnectionLabelingCallback;
import oracle.ucp.jdbc.LabelableConnection;

public class ConnectionLabelingCallbackHandler implements ConnectionLabelingCallback
{
    public static final String RCS_ID ="$Header: ConnectionLabelingCallbackHandler.java 120.0.12020000.3 2022/04/17 03:49:46 jsmith ship $";
    public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, ConnectionLabelingCallbackHandler.class);

    /**
     * One row of the cost table: a label name, the weight added when that label mismatches,
     * whether a constructor-level reset forces it to count, and whether an absent requested value
     * skips it.
     */
    private static class Cost
    {
        private String name;
        private int cost;
        private boolean plsqlReset, ignoreNull;

        public Cost(String pname, int pcost, boolean pplsqlReset,
                    boolean pignoreNull)
        {
            name = pname;
            cost = pcost;
            plsqlReset = pplsqlReset;
            ignoreNull = pignoreNull;
        }

        public String getName()
        {
            return name;
        }

        public int getCost()
        {
            return cost;
        }

        public boolean plsqlReset()
        {
            return plsqlReset;
        }

        public boolean ignoreNull()
        {
            return ignoreNull;
        }
    }

    /**
     * Integer.getInteger lets a system property override each default weight; all four NLS rows
     * read the same property, so setting it gives them one shared weight instead of 16/16/32/32.
     * With defaults, a request differing only in RESP_ID and USER_ID costs 2 + 1 = 3.
     */
    private static final Cost mCosts[] =
        {
            new Cost(Const.NLS_LANGUAGE,
                     Integer.getInteger(Const.FND_POOL_COST_NLS,
                                        16),
                     false, false),
            new Cost(Const.NLS_DATE_LANGUAGE,
                     Integer.getInteger(Const.FND_POOL_COST_NLS,
                                        16),
                     false, false),
            new Cost(Const.NLS_TERRITORY,
                     Integer.getInteger(Const.FND_POOL_COST_NLS,
                                        32),
                     false, false),
            new Cost(Const.NLS_DATE_FORMAT,
                     Integer.getInteger(Const.FND_POOL_COST_NLS,
                                        32),
                     false, false),
            new Cost(Const.SECURITY_GROUP_ID,
                     Integer.getInteger(Const.FND_POOL_COST_SECGRP_ID,
                                        16),
                     false, false),
            new Cost(Const.APPLICATION_ID,
                     Integer.getInteger(Const.FND_POOL_COST_APP_ID,
                                        8),
                     false, true),
            new Cost(Const.RESP_APPL_ID,
                     Integer.getInteger(Const.FND_POOL_COST_RESPAPPL_ID,
                                        3),
                     true, false),
            new Cost(Const.RESP_ID,
                     Integer.getInteger(Const.FND_POOL_COST_RESP_ID,
                                        2),
                     true, false),
            new Cost(Const.USER_ID,
                     Integer.getInteger(Const.FND_POOL_COST_USER_ID,
                                        1),
                     true, false)
        };

    /**
     * Returns the static array itself, not a copy, so any change made through it is seen by every
     * handler.
     */
    public Cost[] getCost()
    {
        return mCosts;
    }
    /**
     * When true, the rows flagged plsqlReset (RESP_APPL_ID, RESP_ID, USER_ID) count as mismatched
     * on every non-exact cost call and also set mAltSession.
     */
    private boolean plsqlReset = false;
    /**
     * Per-instance results of the last cost call, overwritten on each call.
     */
    private boolean mAppInit = false;
    private boolean mAltSession = false;


    public ConnectionLabelingCallbackHandler(boolean pPlsqlReset) {
        plsqlReset = pPlsqlReset;
    }

    /**
     * Computes the cost of turning a connection with the current labels
     * into one with the requested labels.
     **/
    @Override
    public int cost(Properties requestedLabels, Properties conn_labels)
    {
        log("Entered ConnectionLabelingCallback#cost");

        int cost = 0;
        printLabels("ConnectionLabelingCallbackHandler.COST METHOD", requestedLabels, conn_labels);
        // Cleared first so no flag from an earlier call survives a path that does not set it.
        mAppInit = false;
        mAltSession = false;

        if (requestedLabels != null)
        {
            if (requestedLabels.size()  > 0)
            {

                // Properties.equals compares whole key/value sets, so a key outside the table that
                // differs also skips this zero-cost shortcut.
                if(requestedLabels.equals(conn_labels))
                {
                    log("ConnectionLabelingCallbackHandler.cost(Properties, Properties)## Exact match found, NO SERVER side initialization required!! ##");
                    mAppInit = false;
                    mAltSession = false;
                    return 0;
                }
                else
                {
                    boolean shouldReset = plsqlReset;
                    log("ConnectionLabelingCallbackHandler.cost() method: Current and New values for ALL variables in Cost Matrix ::: ");

                    for (int i = 0; i < mCosts.length; i++)
                    {
                            String name = mCosts[i].getName();
                            // Only APPLICATION_ID ignores nulls: when it is not requested it is
                            // skipped, so the connection's current application id never adds cost.
                            boolean costIgnoreNull = mCosts[i].ignoreNull;

                        String newVal = requestedLabels.getProperty(name);

                        if (!costIgnoreNull || newVal != null)
                        {
                            String curVal = null;

                            if (conn_labels != null)
                                curVal = conn_labels.getProperty(name);

                            // Blank or whitespace-only values are treated as absent on both sides.
                            if (newVal != null && newVal.trim().length() == 0) newVal = null;
                            if (curVal != null && curVal.trim().length() == 0) curVal = null;

                            log(" Name: "+name+" curVal: "+curVal+" newVal: "+newVal);
                            boolean c_shouldReset = mCosts[i].plsqlReset;

                            // A row counts when it is force-reset, when a value is being set where
                            // none exists, when an existing value other than "-1" would be
                            // cleared, or when both differ; e.g. curVal "-1" with newVal null adds
                            // nothing, but curVal "101" with newVal null adds the row's weight.
                            if (c_shouldReset && shouldReset ||
                                curVal == null && newVal != null ||
                                !((curVal == null) || "-1".equals(curVal))
                                && newVal == null ||
                                !(newVal == null || newVal.equals(curVal)))
                            {
                                // Names starting with NLS_ need an alternate session; other names
                                // need application initialization, and a user id mismatch needs
                                // both.
                                if(name.startsWith("NLS_"))
                                {
                                    log("ConnectionLabelingCallbackHandler.cost: mismatch in NLS_LANGUAGE or NLS_TERRITORY, setting mAltSession");
                                    mAltSession = true;
                                }
                                else
                                {
                                    log("ConnectionLabelingCallbackHandler.cost: mismatch in USER/RESP/APPL/SECGRP, setting mAppInit");
                                    mAppInit = true;
                                    if (name.equals(Const.USER_ID))
                                        mAltSession = true;
                                }

                                if (c_shouldReset && shouldReset)
                                    mAltSession = true;

                                // E.g. with defaults and no reset, a request changing only USER_ID
                                // returns 1 with both flags true.
                                cost += mCosts[i].getCost();

                            }
                        }
                    }
                }
            }
            else
            {
                // An empty requested set is handled like a null one: zero cost and both flags
                // false.
                log("ConnectionLabelingCallbackHandler.cost() method: requested labels are NULL. NON-labelled conn request, NO server side initialization required!!");
                cost = 0;
                mAppInit = false;
                mAltSession = false;
            }
        }
        else
        {
            log("ConnectionLabelingCallbackHandler.cost() method: requested labels are NULL. NON-labelled conn request, NO server side initialization required!!");
            cost = 0;
            mAppInit = false;
            mAltSession = false;
        }
        log("ConnectionLabelingCallbackHandler.cost() method: cost(Properties, Properties) --Initialization cost = "+cost);
        log("mAppInit is set to "+mAppInit);
        log("mAltSession is set to "+mAltSession);
        return cost;
    }

    public boolean needAppInit()
    {
        return mAppInit;
    }

    public boolean needAltSession()
    {
        return mAltSession;
    }

    @Override
    public boolean configure(Properties requestedLabels, Object cnx)
    {
        // Applies the requested labels to the connection.
        //Here cnx  object should be of type oracle.ucp.jdbc.LabelableConnection.

        log("configure(Properties, Object ) being called---");
        printLabels("requestedLabels inside ConnectionLabelingCallbackHandler.configure:",requestedLabels);

        // Null requested labels return true without touching the connection.
        if (requestedLabels != null)
           {


                try {
                    LabelableConnection conn = (LabelableConnection)cnx;
                    Properties conn_labels = null;
                    // Read only for the debug print below.
                    conn_labels = conn.getConnectionLabels();
                    printLabels("Conn labels inside ConnectionLabelingCallbackHandler.configure:",conn_labels);
                    // Every table name is applied, including ones missing from the request, whose
                    // value is then null.
                    for (int i = 0; i < mCosts.length; i++)
                        {

                            String name = mCosts[i].getName();
                            String newVal = requestedLabels.getProperty(name);
                            if (name != null && !name.isEmpty())
                                conn.applyConnectionLabel(name,newVal);
                        }
                }catch (Exception e)
                {
                    // Any exception, including a cnx that is not a LabelableConnection, reports
                    // failure to the pool.
                    return false;
                }
            }
        return true;
    }


    /**
     * Reads each table name from the EnvironmentStore held in attrs under Const.ENVIRONMENT_STORE
     * and keeps only non-blank values, so the result has no key for absent or blank entries.
     */
    protected Properties getRequestedProperties(Hashtable attrs)
    {
        Properties ret = new Properties();
        EnvironmentStore store = (EnvironmentStore) attrs.get(Const.ENVIRONMENT_STORE);

       {
          log ("ConnectionLabelingCallbackHandler.getRequestedProperties(), requested attributes : ");
            for (int i = 0; i < mCosts.length; i++)
                {
                    String name = mCosts[i].getName();
                    boolean cIgnoreNull = mCosts[i].ignoreNull;

                    String val = store.getEnv(name);
                    if ((!cIgnoreNull || val != null))
                    {
                        if (name != null)
                        {
                            if (val == null || val.trim().length() ==0) val = null;
                            if (val != null) ret.setProperty(name, val);


                        }
                    }

                }


        }

        return ret;
    }

/**
 * For each table name, applies the store's raw value as the connection label, then compares it
 * with the label the connection had before and only logs a mismatch; all exceptions are swallowed.
 */
protected void synchConnLabelsWtDBSess(Hashtable attrs, Object cnx)
  {
          try
          {
          // Sync connection labels with the DB session values.
                log ("Entered synchConnLabelsWtDBSess()");
                String dbVal = null;

                EnvironmentStore store = (EnvironmentStore) attrs.get(Const.ENVIRONMENT_STORE);

                LabelableConnection conn = (LabelableConnection)cnx;
                String connVal = null;
                Properties conn_labels = conn.getConnectionLabels();
                String name = null;
                printLabels("ConnectionLabelingCallbackHandler.synchConnLabelsWtDBSess() : CONN labels BEFORE SYNCHING ", conn_labels);

                for (int i = 0; i < mCosts.length; i++)
                {
                    name = mCosts[i].getName();
                    dbVal = store.getEnv(name);
                    // conn_labels was fetched before the loop, so connVal is the label the
                    // connection had before this loop.
                    connVal = conn_labels.getProperty(name);
                    //CONN label set with DB session values
                    if (name != null && !name.isEmpty())
                        conn.applyConnectionLabel(name,dbVal);
                    if (connVal != null && connVal.trim().length() == 0) connVal = null;
                    if (dbVal != null && dbVal.trim().length() == 0) dbVal = null;

                    // Unlike cost, "-1" on either side against an absent value is not logged as a
                    // mismatch.
                    if(( connVal == null && dbVal != null && !("-1".equals(dbVal)))
                        ||
                        (( connVal != null && !("-1".equals(connVal)))&& dbVal == null)
                    ||
                    !(dbVal == null || dbVal.equals(connVal))
                    )
                    {
                        log ("ConnectionLabelingCallbackHandler.synchConnLabelsWtDBSess() : Conn label NOT matching with DB Session value for "+name+": connVal="+connVal+", and DBVal ="+dbVal);
                    }

                }
                // Re-read so the debug print shows the labels as applied.
                conn_labels = conn.getConnectionLabels();
                printLabels("ConnectionLabelingCallbackHandler.synchConnLabelsWtDBSess() : CONN labels AFTER SYNCHING ", conn_labels);

            } catch (Exception e)
            {
                // Sync failures are ignored.
            }

    }

    /**
     * Prints one label set key by key, only when DSDEBUG is "true".
     */
    private static void printLabels(String m, Properties lables)
    {
        String lDebug = System.getProperty("DSDEBUG", "false");
        if (!lDebug.equalsIgnoreCase("true")) return;
        log("---- Labels for --- " + m );
        if (lables==null)
        {
            log("----No lables found--- " + m );
            return;
        }
        Enumeration enu = lables.keys();

        while(enu.hasMoreElements())
        {
        String key = enu.nextElement().toString();
        log(key + " = " + lables.getProperty(key));
        }


        log("---- Done for --- " + m );

    }

    /**
     * Returns early if either set is null; otherwise prints requested keys beside current values,
     * then current keys beside requested values, so keys present on only one side still appear.
     */
    private static void printLabels(String m, Properties reqLables, Properties curLables)
    {
        String lDebug = System.getProperty("DSDEBUG", "false");
        if (!lDebug.equalsIgnoreCase("true")) return;
        log("---- Labels for --- " + m );

        if (reqLables==null)
        {
            log("reqLable Null "+ m );
            return;
        }
        if (curLables==null)
        {
            log("curLable Null "+ m );
            return;
        }


        log("---- Requested and current Labels loop'd through requested keys --- " + m );
        Enumeration enu = reqLables.keys();

        while(enu.hasMoreElements())
        {
        String key = enu.nextElement().toString();
        log(key + " = " + reqLables.getProperty(key) + "  " + curLables.getProperty(key, null));
        }
        log("---- Requested and current Labels loop'd through current conn keys --- " + m );
        enu = curLables.keys();
        while(enu.hasMoreElements())
        {
        String key = enu.nextElement().toString();
        log(key + " = " + reqLables.getProperty(key) + "  " + curLables.getProperty(key));
        }

        log("---- Done for --- " + m );

    }

    static PrintStream System_out;

   /**
    * All log output therefore goes to standard error.
    */
   static
   {
       System_out = System.err;
   }

   /**
    * Prints only non-empty messages, and reads DSDEBUG on every call, so changing the property at
    * runtime takes effect at once; callers still build the message strings either way.
    */
   private static void log(String stringPara)
   {
       String lDebug = System.getProperty("DSDEBUG", "false");
       if ( (stringPara != null && !stringPara.isEmpty()) && (lDebug.equalsIgnoreCase("true")))
           System_out.println(stringPara);

   }
}
