/*
 * Runs a single concurrent program request from the command line. run copies missing settings from
 * the environment, turns the extra arguments into a parameter list, instantiates the program by
 * class name and builds its CpContext. It runs the program only when a database connection can be
 * obtained. It always closes the files and releases the connection, then reports the completion as
 * printed text and as the exit status.
 */
package oracle.apps.fnd.cp.request;

import java.io.File;
import java.io.PrintStream;

import oracle.apps.fnd.common.AppsException;
import oracle.apps.fnd.util.ParameterList;

/**
 * Runs one request of a Java concurrent program the way the concurrent
 * manager does: creates the program class, builds its CpContext from the
 * settings file (-DJTFDBCFILE or -DDBCFILE), opens the request's
 * connection, calls runProgram and prints the completion the program set.
 *
 * <pre>
 *   RunRequest PROGRAM_CLASS [NAME=VALUE ...]
 * </pre>
 *
 * The names of ENV that -D does not set are taken from the process
 * environment. -DREQUEST_ID, -DUSER_ID and -DUSER_NAME give the request and
 * its user; the log (l&lt;id&gt;.req) and output (o&lt;id&gt;.out) files go to
 * APPLCSF/APPLLOG and APPLCSF/APPLOUT, else to java.io.tmpdir.
 */
public class RunRequest
{
    static final String[] ENV = {
        "FND_TOP", "OA_HTML", "APPLRGF", "APPLTMP", "APPLCSF", "APPLLOG", "APPLOUT" };

    static final String[] STATUS = { "NORMAL", "WARNING", "ERROR" };

    public static void main(String[] args) throws Exception
    {
        if (args.length == 0)
        {
            System.err.println("usage: RunRequest PROGRAM_CLASS [NAME=VALUE ...]");
            System.exit(1);
        }
        System.exit(run(args, System.out));
    }

    /**
     * Runs the request.
     *
     * @return the completion status
     */
    static int run(String[] args, PrintStream out) throws Exception
    {
        // A -D value wins; the environment fills in only names that are still unset.
        for (int i = 0; i < ENV.length; i++)
            if (System.getProperty(ENV[i]) == null && System.getenv(ENV[i]) != null)
                System.setProperty(ENV[i], System.getenv(ENV[i]));
        ParameterList params = new ParameterList();
        for (int i = 1; i < args.length; i++)
        {
            // Splits at the first '=': A=B=C gives name A and value B=C, and a bare FLAG gives
            // name FLAG with a null value.
            int eq = args[i].indexOf('=');
            params.addParameter(eq < 0 ? args[i] : args[i].substring(0, eq),
                                eq < 0 ? null : args[i].substring(eq + 1));
        }
        JavaConcurrentProgram program =
            (JavaConcurrentProgram) Class.forName(args[0]).newInstance();
        // Integer.getInteger falls back to 0 for the request id and -1 for the user id when the
        // property is missing or not a number.
        ReqDetails details = new ReqDetails(Integer.getInteger("REQUEST_ID", 0).intValue(),
                                            Integer.getInteger("USER_ID", -1).intValue(),
                                            System.getProperty("USER_NAME"));
        CpContext ctx = new CpContext(details, params, dir("APPLLOG"), dir("APPLOUT"));
        ReqCompletion rc = ctx.getReqCompletion();
        try
        {
            // The request's connection is opened before the program runs; without it the
            // request ends with the reason, which the context put on its error stack, and the
            // reason goes to the request's log.
            boolean connected;
            try
            {
                connected = ctx.getJDBCConnection() != null;
            }
            catch (AppsException e)
            {
                connected = false;
            }
            if (!connected)
            {
                rc.setCompletion(ReqCompletion.ERROR, ctx.getErrorStack().getAllMessages());
                ctx.getLogFile().writeln(rc.getCompletionText(), LogFile.ERROR);
            }
            else
                program.runProgram(ctx);
        }
        finally
        {
            // Runs even when the program throws, so the files are closed and the connection
            // released before the exception leaves run; the summary below is then skipped.
            ctx.getLogFile().close();
            ctx.getOutFile().close();
            ctx.releaseJDBCConnection();
        }
        // The files are created only when something was written, so a printed path may not exist.
        out.println("Log: " + ctx.getLogFile().getFileName());
        out.println("Output: " + ctx.getOutFile().getFileName());
        // setCompletion keeps the status within 0..2, so it always indexes STATUS.
        out.println("Completion: " + STATUS[rc.getCompletionStatus()] + " "
                    + rc.getCompletionText());
        return rc.getCompletionStatus();
    }

    /** APPLCSF/name (or name alone when APPLCSF is not set), else java.io.tmpdir. */
    private static String dir(String name)
    {
        // With APPLCSF=/csf and APPLLOG=log the result is /csf/log. With only APPLLOG it is the
        // relative path log, with only APPLCSF it is /csf, and with neither it is the temporary
        // directory.
        String sub = System.getProperty(name);
        String top = System.getProperty("APPLCSF");
        if (sub == null)
            return top != null ? top : System.getProperty("java.io.tmpdir");
        return top == null ? sub : new File(top, sub).getPath();
    }
}
