package oracle.apps.fnd.wf.oam.bobj.agent;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.wf.oam.bobj.system.WfAgentActivityMetrics;
import oracle.apps.fnd.wf.oam.bobj.system.WfAgentActivityMetricsException;

/**
 *  Business Object to store agent-based activity metrics.
 *
 *  <p>
 *  This is retrieved from WF_AGENTS and wf_queue.getcntmsgst.
 *
 *  <p>
 *  This uses WF_AGENTS.QUEUE_NAME for determining the agent name. If
 *  this value is null, the agent name would be null.
 *
 *  <p>
 *  Supports the following attributes:
 *      <ol>
 *          <li> Ready Count
 *          <li> Waiting Count
 *          <li> Processed Count
 *          <li> Expired Count
 *          <li> Undeliverable Count
 *          <li> Errored Count
 *          <li> Agent
 *          <li> queueName
 *      </ol>
 *
 *  <p>Example Instantiation:
 *  <pre>
 *      WfAgentSummary al = new WfAgentSummary("APPLSYS.WF_ERROR");
 *      al.retrieveCounts(conn);
 *      al.debugPrint();
 *  </pre>
 *
 */

public class WfAgentSummary
                extends WfAgentActivityMetrics
{
    public static final String RCS_ID =
    "$Header: WfAgentSummary.java 120.4 2007/12/21 08:01:37 devuser1 ship $";

    /** Stored at creation time */
    private String mAgent;

    /**
     * The D_ constants index the sortable attributes, and D_MIN and D_MAX bound the valid range.
     * D_AGENT is the highest, so D_MAX also serves as the default sort attribute and as the
     * fallback for out-of-range values.
     */
    public static final int D_READY         = 0;
    public static final int D_WAITING       = 1;
    public static final int D_PROCESSED     = 2;
    public static final int D_EXPIRED       = 3;
    public static final int D_UNDELIVERABLE = 4;
    public static final int D_ERRORED       = 5;
    public static final int D_AGENT         = 6;
    public static final int D_MAX           = D_AGENT;
    public static final int D_MIN           = D_READY;

/**
 *
 *  Constructor.
 *
 */
public WfAgentSummary()
{
    mAgent = null;
}

/**
 *
 *  Constructor.
 *
 */
public WfAgentSummary(String queue)
{
    mAgent = queue;
}

/**
 * Builds a summary from counts already fetched, so retrieveCounts need not be called.
 */
public WfAgentSummary(
                String queue,
                int ready,
                int waiting,
                int processed,
                int expired,
                int undeliverable,
                int errored)
{
    mAgent = queue;
    this.ready = ready;
    this.waiting = waiting;
    this.processed = processed;
    this.expired = expired;
    this.undeliverable = undeliverable;
    this.errored = errored;
}


/**
 *  Retrieves the agent name.
 *
 *
 *  @return the agent name
 */
public String getAgent()
{
    return extractAgentName();
}

/**
 *
 *  Method to return the fully qualified queue name
 *  that has been set in the object. This will not work
 *  if the object instantiator used the default constructor.
 *
 *  @return queue String.
 */
public String getQueueName()
{
    return mAgent;
}

/**
 *
 *  Helper routine to extract the agent part of a fully
 *  qualified queue name. Returns the whole name if it has
 *  no owner part, and null if the value is null.
 *
 */
protected String extractAgentName()
{
    // The agent is everything after the first dot. "APPLSYS.WF_ERROR" gives "WF_ERROR" and "A.B.C"
    // gives "B.C". A name with no dot is returned unchanged.
    String fullQueueName = getQueueName();
    String agentName = null;

    if(fullQueueName == null)
        return agentName;

    int separator = fullQueueName.indexOf(".");

    if(separator < 0)
        agentName = fullQueueName;
    else
        agentName = fullQueueName.substring(separator+1,
                                            fullQueueName.length());

    return agentName;
}

/**
 *
 *  Method to set a queue name that conforms to
 *  the following format:
 *
 *      <OWNER>.<QUEUE_NAME>
 *
 */
public void setQueueName(String queueName)
{
    mAgent = queueName;
}

/**
 *  Adds all message state count attributes.
 *
 *
 *  @return sum of all message state count attributes
 */
public int getTotal()
{
    // The six counts are added as int, so a total above Integer.MAX_VALUE wraps around.
    return ready + waiting + processed + expired + undeliverable + errored;
}

/**
 *
 *  Loads the message state counts of the agent.
 *
 */
public void retrieveCounts(Connection conn)
            throws WfAgentActivityMetricsException
{
    CallableStatement cstmt = null;

    try
    {
        // Binds are positional. Bind 1 is the agent name. Binds 2 to 7 are read back as ready,
        // waiting, processed, expired, undeliverable and errored, in that order.
        String sqlStmt = "begin wf_queue.getcntmsgst(:1,:2,:3,:4,:5,:6,:7); " +
                            "end;";

        cstmt = conn.prepareCall(sqlStmt);

        // Passes the agent part of the queue name, not the owner-qualified name.
        cstmt.setString(1, getAgent());
        cstmt.registerOutParameter(2, Types.INTEGER);
        cstmt.registerOutParameter(3, Types.INTEGER);
        cstmt.registerOutParameter(4, Types.INTEGER);
        cstmt.registerOutParameter(5, Types.INTEGER);
        cstmt.registerOutParameter(6, Types.INTEGER);
        cstmt.registerOutParameter(7, Types.INTEGER);

        // The count fields are assigned only after execute returns, so a failed call leaves the
        // earlier counts in place.
        cstmt.execute();

        ready = cstmt.getInt(2);
        waiting = cstmt.getInt(3);
        processed = cstmt.getInt(4);
        expired = cstmt.getInt(5);
        undeliverable = cstmt.getInt(6);
        errored = cstmt.getInt(7);
    }
    catch(SQLException e)
    {
        // Only the message is carried over; the SQLException itself is not chained.
        throw new WfAgentActivityMetricsException(e.getMessage());
    }
    finally
    {
        // A close failure is also thrown. Because this runs in finally, it replaces any exception
        // raised in the try block.
        try
        {
            if (cstmt != null)
                cstmt.close();
        }
        catch(SQLException e)
        {
            throw new WfAgentActivityMetricsException(e.getMessage());
        }
    }
}

public void debugPrint()
{
    // Prints the full queue name, not the extracted agent name.
    Logger.println("Agent: " + mAgent, 1);

    super.debugPrint();
}

/**
 * Manual test entry point that uses a fixed connection.
 */
public static void main(String args[])
{
    String url="jdbc:oracle:thin:"
                 + "@dbhost.example:1531:oamv1153";

    try {
        Class.forName("oracle.jdbc.OracleDriver");
    }
    catch (ClassNotFoundException ex) {
        Logger.println(ex, 1);
    }

    try
    {
        Connection conn = DriverManager.getConnection(url, "apps", "<password>");

        WfAgentSummary al = new WfAgentSummary("APPLSYS.WF_ERROR");
        al.retrieveCounts(conn);
        al.debugPrint();
    }
    catch(Exception ex)
    {
        Logger.println(ex, 1);
    }
}
}
