/*
 * Runs a subscription's PL/SQL rule function for a business event and turns the status it returns
 * into a normal return or a BusinessEventException. onBusinessEvent calls init, which stores the
 * context's connection and log in fields and checks the arguments. It then builds an anonymous
 * block and hands it to executeRuleFunction, which binds the subscription GUID and the event, runs
 * the block and copies the returned event into the caller's event. init must run first, because
 * the other methods read mConn and mLog.
 */
package oracle.apps.fnd.wf.bes;

import java.io.NotSerializableException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.WFEvent;
import oracle.apps.fnd.wf.bes.server.Subscription;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.jdbc.OracleCallableStatement;

/*
  This class constructs and executes the PL/SQL call
  status := RULE_FUNCTION (subscriber GUID, WF_EVENT_T)
*/

public class PLSQLSubscription implements SubscriptionInterface
{
    public static final String RCS_ID="$Header: PLSQLSubscription.java 120.2 2008/01/03 05:47:07 jdoe ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes" );

    private static final String CLASS_PREFIX = PLSQLSubscription.class.getName()+".";

        /**
         * Set by init on every onBusinessEvent call and read by executeRuleFunction for the event
         * conversion and the prepared call; it is null until init has run.
         */
        private Connection mConn = null;
        private Log mLog = null;

        /**
         * Maps the rule function's status. A null status or ERROR throws a BusinessEventException
         * built with true, and WARNING throws one built with false. Any other value, for example
         * SUCCESS, logs END and returns. Failures from init, block building and the call are
         * recorded on the event with setError, but these two status exceptions are not.
         */
        @Override
        public void onBusinessEvent(
                                Subscription subscription,
                                BusinessEvent theBusEvent,
                                WorkflowContext ctx)
                                throws BusinessEventException
        {
                // Initialize
                try {
                    // Nothing can be logged before this call, because mLog is only assigned inside
                    // init.
                    init(ctx, subscription, theBusEvent);
                } catch (BusinessEventException beex) {
                    theBusEvent.setError(beex);
                    throw beex;
                }

                mLog.write(CLASS_PREFIX+"onBusinessEvent(subEO, event, context)",
                   "BEGIN",Log.PROCEDURE);

                String callRuleFuncStr=null;

                // Get stmt to call Rule Func
                try {
                    // A null or blank rule function, for example three spaces that trim to an
                    // empty string, gives a call to WF_RULE.DEFAULT_RULE instead.
                    callRuleFuncStr = getPLSQLFunctionCallStr(subscription.getRuleFunction());
                } catch (BusinessEventException beex) {
                    theBusEvent.setError(beex);
                    throw beex;
                }

                mLog.write(CLASS_PREFIX+"onBusinessEvent(subEO, event, context)",
                   "Rule Function ->"+callRuleFuncStr,Log.STATEMENT);

                // Execute rule function
                String reStatus = "ERROR";
                try {
                        // The rule function may change the event; executeRuleFunction copies those
                        // changes into theBusEvent before it returns the status.
                        reStatus = executeRuleFunction(subscription.getGUID(), theBusEvent, callRuleFuncStr);
                } catch (SQLException sqlex) {
                        theBusEvent.setError(sqlex);
                        throw new BusinessEventException(
                                "Error occured during call PLSQL Subscription Rule Function",sqlex);
                } catch (BusinessEventException be)  {
                        theBusEvent.setError(be);
                        throw be;
                }


                if (reStatus == null || reStatus.equals("ERROR")) {
                        throw new BusinessEventException("Error During PLSQL Rule Execution",
                                                        true);
                }
                else if ( reStatus.equals("WARNING") ) {
                        throw new BusinessEventException("Warning During PLSQL Rule Execution",
                                                        false);
                }

                mLog.write(CLASS_PREFIX+"onBusinessEvent(subEO, event, context)",
                   "END",Log.PROCEDURE);
                return;

        } // onBusinessEvent()




        /**
         * Checks run in a fixed order: connection, log, subscription, event. The first failure
         * throws with its own message, and mConn and mLog keep what was assigned even when a later
         * check fails.
         */
        private void init(WorkflowContext ctx, Subscription subscription, BusinessEvent theBusEvent)
                throws BusinessEventException
        {
                // Get connection
                mConn = ctx.getJDBCConnection();
                if (mConn == null) {
                        throw new BusinessEventException("No Connection");
                }

                // Log
                mLog = ctx.getLog();
                if (mLog == null) {
                        throw new BusinessEventException("Logger must be valid");
                }

                // Sub
                if (subscription == null) {
                        throw new BusinessEventException("Invalid Subscription");
                }

                // BusEvent
                if (theBusEvent == null) {
                        throw new BusinessEventException("Invalid BusinessEvent Object");
                }
        } // init()


        /**
         * Wraps the function in an anonymous block: bind 1 takes the return value, bind 2 the
         * subscription GUID and bind 3 the event. For my_pkg.rule the text is roughly BEGIN :1 :=
         * my_pkg.rule ( :2, :3 ); END; with extra spaces. The name is placed into the SQL text as
         * given, not bound.
         */
        private String getPLSQLFunctionCallStr(String ruleFunction)
                throws BusinessEventException
        {
                if (ruleFunction != null && !ruleFunction.trim().equals("")) {
                        return (new StringBuffer(300))
                         .append(" BEGIN ")
                         .append("   :1 := ").append(ruleFunction).append("  ( :2, ")
                         .append("    :3  ); ")
                         .append(" END; ")
                         .toString();
                }
                else {
                        return (new StringBuffer(300))
                         .append(" BEGIN ")
                         .append("   :1 := ").append(" WF_RULE.DEFAULT_RULE ").append("  ( :2, ")
                         .append("    :3  ); ")
                         .append(" END; ")
                         .toString();
                }
        } // getPLSQLFunctionCallStr()


        /**
         * Converts the event to a WFEvent, runs the block and rebuilds a BusinessEvent from the
         * struct returned in parameter 3. It then copies that event into theBusEvent and returns
         * the string read from parameter 1.
         */
        private String executeRuleFunction(String subGuid,
                                BusinessEvent theBusEvent, String callRuleFuncStr)
                throws SQLException,BusinessEventException
        {
                // *** Reset Payload so it can be converted to WFEvent ***
                Object evPayLoad = null;
                // The object payload is held in evPayLoad and reattached further down, so it does
                // not travel through the PL/SQL call. A NotSerializableException while clearing it
                // is ignored.
                if (theBusEvent.isObjectPayload())
                {
                    evPayLoad =  theBusEvent.getObject();
                    try {
                        theBusEvent.setObject(null);
                    } catch (NotSerializableException ne) {
                        // do nothing
                    }
                }

                WFEvent wfEvent = theBusEvent.toWFEvent(mConn);

                String retStatus = "ERROR";
                OracleCallableStatement stmt = null;
                WFEvent retWFEvent = null;

                try
                {
                    // The Oracle statement type is needed for setORAData, getORAData and the
                    // STRUCT out binding.
                    stmt = (OracleCallableStatement) mConn.prepareCall(callRuleFuncStr);

                    // Parameter 1 returns the status as a VARCHAR. Parameter 3 is both bound with
                    // the event and registered as a WF_EVENT_T out value, so the function receives
                    // and returns the event in the same slot.
                    stmt.registerOutParameter(1,Types.VARCHAR, 0, 1024);
                    stmt.registerOutParameter(3,Types.STRUCT, "WF_EVENT_T");

                    stmt.setString(2,subGuid);
                    stmt.setORAData(3,wfEvent);

                    stmt.execute(); // Execute PLSQL Rule Function

                    retStatus = stmt.getString(1);
                    retWFEvent = (WFEvent) stmt.getORAData(3,new WFEvent());

                    if (stmt.wasNull()) {
                        retStatus = null;
                    }

                } finally {
                    if (stmt != null) {
                        try {
                                stmt.close();
                        } catch (SQLException se) {
                        // Nothing to do
                        }
                    }
                }
                // end try-finally block

                // Do we have a WF Event Returned?
                if (retWFEvent == null) {
                        // Without a returned event the status is discarded and the call fails.
                        throw new BusinessEventException("The returning WFEvent is NULL");
                }
                else {
                    // The event may get updated by the rule function.

                    BusinessEvent busretEvent = null;
                    try {
                        busretEvent = new BusinessEvent(retWFEvent);
                    }
                    catch (BusinessEventException e)
                    {
                        // Throw away the CLOB if ORA-22922 happens and continue
                        Exception le = e.getLinkedException();
                        // Only a linked SQLException with error code 22922 is recovered. The
                        // returned event data is dropped, the event is rebuilt, and the data of
                        // the original theBusEvent is put back. Any other failure is rethrown.
                        if ( le != null && le instanceof SQLException )
                        {
                            SQLException ase = (SQLException) le;
                            if ( ase.getErrorCode() == 22922 )
                            {
                                mLog.write(CLASS_PREFIX+"executeRuleFunction(subGUID, event, callRuleFuncStr)"
                                    , "ORA-22922 Happened, Discard CLOB returned from PL/SQL"
                                    , Log.EXCEPTION);
                                retWFEvent.setEventData(null);
                                busretEvent =  new BusinessEvent(retWFEvent);
                                if ( busretEvent != null )
                                    busretEvent.setData(theBusEvent.getData());
                            }
                            else
                                throw e;
                        } else {
                            throw e;
                        }
                    }

                    // Did we get a Bus Event?
                    if (busretEvent == null) {
                        throw new BusinessEventException("Converted BusinessEvent is Null");
                    }

                    // Put back Object
                    if ( evPayLoad != null ) {
                        try {
                            // Reattaching here means the event passed to copyEvent carries the
                            // original object payload again; a NotSerializableException is
                            // ignored.
                            busretEvent.setObject(evPayLoad);
                        } catch (NotSerializableException ne) {
                                // do nothing
                        }
                    }

                    // Ok Copy to Passed In Event
                    try {
                        // Any exception from the copy is ignored, so the status is still returned
                        // even if theBusEvent did not take the changes.
                        theBusEvent.copyEvent(busretEvent);
                    } catch (Exception copyex ) {
                        // ignored
                    }
                }

                return retStatus;
        } // executeRuleFunction()
}
