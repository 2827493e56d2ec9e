/*
 * Carries everything a Java concurrent program needs while it runs a request, on top of the
 * applications context it extends. The four-argument constructor ties the log and output file
 * names to the request id and keeps the details and arguments. The no-argument constructor leaves
 * them null. The completion object exists from construction, so a program can set its outcome at
 * any time, and the runner reads it after runProgram returns. The MDS context is only held for
 * whoever sets it.
 */
package oracle.apps.fnd.cp.request;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.adf.mds.MDSContext;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.util.ParameterList;

/**
 * The context a Java concurrent program runs in: the applications context
 * plus the request's details, arguments, log and output files and the
 * completion the program reports.
 */
public class CpContext extends AppsContext
{
    private ReqDetails mReqDetails;
    private ParameterList mParameterList;
    private LogFile mLogFile;
    private OutFile mOutFile;
    /**
     * Created here rather than in a constructor, so both constructors give a non-null completion
     * that starts as NORMAL.
     */
    private ReqCompletion mReqCompletion = new ReqCompletion();
    private MDSContext mMDSContext;

    public CpContext()
    {
    }

    /**
     * @param details the request being run
     * @param parameters the request's arguments
     * @param logDir directory of the log file (l&lt;request id&gt;.req)
     * @param outDir directory of the output file (o&lt;request id&gt;.out)
     */
    public CpContext(ReqDetails details, ParameterList parameters, String logDir, String outDir)
    {
        mReqDetails = details;
        mParameterList = parameters;
        // For request 1234 the names become l1234.req and o1234.out in the given directories; the
        // files are not opened or created here.
        mLogFile = new LogFile(new File(logDir, "l" + details.getRequestId() + ".req").getPath());
        mOutFile = new OutFile(new File(outDir, "o" + details.getRequestId() + ".out").getPath());
    }

    /** The Java locale of the request's language and territory (en_US when unknown). */
    public java.util.Locale getLocale()
    {
        return oracle.apps.fnd.i18n.util.SessionInfo.getUserLocale(this);
    }

    public ReqDetails getReqDetails()
    {
        return mReqDetails;
    }

    public ParameterList getParameterList()
    {
        return mParameterList;
    }

    public LogFile getLogFile()
    {
        return mLogFile;
    }

    public OutFile getOutFile()
    {
        return mOutFile;
    }

    public ReqCompletion getReqCompletion()
    {
        return mReqCompletion;
    }

    public MDSContext getMDSContext()
    {
        return mMDSContext;
    }

    public void setMDSContext(MDSContext mdsContext)
    {
        mMDSContext = mdsContext;
    }

    /** Commits the work on the connection; there is none to commit without one. */
    public void commit(Connection dbConnection) throws SQLException
    {
        if (dbConnection != null)
            dbConnection.commit();
    }

    /** Rolls back the work on the connection; there is none to undo without one. */
    public void rollback(Connection dbConnection) throws SQLException
    {
        if (dbConnection != null)
            dbConnection.rollback();
    }
}
