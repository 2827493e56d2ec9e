/*
 * Holds the enabled forward_from/forward_to pairs read from fnd_web_resource_forwards and answers
 * whether a requested forward is allowed. The constructor sets log flags from the current thread's
 * web context and fills the set once from the given connection. contains then applies, in order,
 * an identical-ends check, fixed source and destination lists, an exact lookup, and wildcard
 * matching over every stored pair.
 */
package oracle.apps.fnd.security;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Enforces use of a whitelist, as a standard way of checking whether security forwards in OA framework are safe.
 */

public class ForwardsWhiteList
           extends HashSet<SourceDestinationPair> {
  public static final String RCS_ID=
  "$Header: ForwardsWhiteList.java 120.0.12020000.7 2020/06/08 10:46:36 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

    private final String logModule = "oracle.apps.fnd.security.ForwardsWhiteList";
    boolean lProc;
    boolean lStmt;
    boolean lUnexpected;
    AppsLog appsLog;

    /**
     * Forwards whose source is one of these pages always pass, whatever the destination.
     */
    private HashSet<String> fixedSources = new HashSet<String>()
    {{add("/OA_HTML/RF.jsp"); add("/OA_HTML/OA.jsp");}};

    /**
     * Forwards to one of these pages always pass, whatever the source.
     */
    private HashSet<String> fixedDestinations = new HashSet<String>()
    {{add("/OA_HTML/jsp/fnd/fnderror.jsp"); add("/OA_HTML/RF.jsp"); add("/OA_HTML/OA.jsp");}};

    /**
     * Needs ThreadContext.getCurrent() to carry a web apps context with a log. The connection is
     * used once and not closed here, so the caller keeps ownership of it.
     */
    public ForwardsWhiteList(Connection conn){
        super();
        appsLog = ThreadContext.getCurrent().getWebAppsContext().getAppsLog();
        // log levels: 2 = procedure, 1 = statement, 6 = unexpected
        lProc = appsLog.isEnabled(logModule, AppsLog.PROCEDURE);
        lStmt = appsLog.isEnabled(logModule, AppsLog.STATEMENT);
        lUnexpected = appsLog.isEnabled(logModule, AppsLog.UNEXPECTED);
        if(lProc) appsLog.procedure(logModule, "ForwardsWhiteList: Start");
        buildSourceDestinaitonPairs(conn);
        if(lProc) appsLog.procedure(logModule, "ForwardsWhiteList: End");
    }

    /**
     * Empties the set before querying. A SQL failure is only logged, so the set keeps whatever
     * rows were read before it, possibly none, and contains then depends on the fixed lists,
     * identical ends and the rows it has.
     */
    private void buildSourceDestinaitonPairs(Connection conn){
        if(lProc) appsLog.procedure(logModule, "buildSourceDestinaitonPairs: Begin");
        final String FORWARDS_METADATA_QUERY = "select " +
                          "forward_from, " +
                          "forward_to " +
                          "from fnd_web_resource_forwards where is_enabled = 'Y'";

        if(lStmt) appsLog.statement(logModule, "Forwards list metadata query", FORWARDS_METADATA_QUERY);

        this.clear();

        ResultSet rs = null;
        PreparedStatement ps = null;

        try{
            ps = conn.prepareStatement(FORWARDS_METADATA_QUERY);
            rs = ps.executeQuery();

            if(lStmt) appsLog.statement(logModule, "Forwards list resultSet size: ", rs.getFetchSize());

            while(rs.next()){

                String source = rs.getString("FORWARD_FROM");
                String destination = rs.getString("FORWARD_TO");
                // Values are stored as read, including any * wildcards that contains later turns
                // into patterns.
                this.add(new SourceDestinationPair(source, destination));
            }
        } catch(SQLException ex){
            if(lUnexpected) appsLog.unexpected(logModule, "Failed to fetch forwards data from DB", ex);
            
        } finally{
            // The result set and the statement are closed separately, so a failure closing one
            // still lets the other close.
            if(rs != null){
                try{
                    rs.close();
                }catch(SQLException ex){
                    if(lUnexpected) appsLog.unexpected(logModule, "Failed to close resultSet", ex);
                }
            }
            if(ps != null){
                try{
                    ps.close();
                }catch(SQLException ex){
                    if(lUnexpected) appsLog.unexpected(logModule, "Failed to close preparedStatement", ex);
                }
            }
            if(lProc) appsLog.procedure(logModule, "buildSourceDestinaitonPairs: End");
        }
        
        if (lProc) appsLog.procedure(logModule, "buildSourceDestinaitonPairs: End");
    }

    /**
     * Convenience for callers in this package; it builds the pair and applies the full rule set
     * below.
     */
    boolean contains(String source, String destination) {
        return contains(new SourceDestinationPair(source, destination));
    }

    /**
     * Anything other than a SourceDestinationPair is rejected before any rule runs.
     */
    public boolean contains(Object o) {
        if(lProc) appsLog.procedure(logModule, "contains: Start");
        if (!(o instanceof SourceDestinationPair)) return false;

        SourceDestinationPair p = (SourceDestinationPair)o;

        // Source and destination that are equal after trimming pass, for example ' /a.jsp' and
        // '/a.jsp'. The fixed-list checks that follow compare the untrimmed values.
        if(lStmt) appsLog.statement(logModule, "check pair:", p.getSource() + " --> " + p.getDestination());

        // Pass if source and destination both are same
        if (p.getSource().trim().equals(p.getDestination().trim())) {
            if (lStmt) appsLog.statement(logModule, "source and destination are same: true");
            return true;
        }

        Iterator it = this.iterator();

        // Pass if source or destination is one of the fixed values
        if (fixedSources.contains(p.getSource()) || fixedDestinations.contains(p.getDestination()))
        {
            if (lStmt) appsLog.statement(logModule, "contains in fixed source or destination: true");
            return true;
        }

        // Pass for exact match
        if (super.contains(o)) {
            if (lStmt) appsLog.statement(logModule, "contains: true");
            return true;
        }

        //Check for pattern based matching
        if(lStmt) appsLog.statement(logModule, "Start pattern matching");
        while( it.hasNext() )
        {
            SourceDestinationPair sp = (SourceDestinationPair)it.next();
            //Check source pattern
            String srcPattern = sp.getSource().replace("*", ".*");

            if(Pattern.matches(srcPattern, p.getSource())){
                if (lStmt) appsLog.statement(logModule, "Found match for source");
                String destPattern = sp.getDestination().replace("*", ".*");
                if(Pattern.matches(destPattern, p.getDestination())){
                    if (lStmt) appsLog.statement(logModule, "Found match for destination");
                    //Both source and destination matches, return
                    if (lStmt) appsLog.statement(logModule, "contains: true");
                    return true;
                }
            }
        }

        if (lStmt) appsLog.statement(logModule, "End pattern matching");

        // No matches found, return false
        if (lStmt) appsLog.statement(logModule, "contains: false", "No match found for forward pair");
        if(lProc) appsLog.procedure(logModule, "contains: End");
        // Reached only when none of the rules matched.
        return false;
    }
}
