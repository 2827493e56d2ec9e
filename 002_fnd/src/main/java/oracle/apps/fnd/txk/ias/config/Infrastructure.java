/*
 * Builds one command line from a configured command and the given arguments, runs it through
 * TXKProcess and reports success as a zero exit code. Two copies of the line are built in step:
 * the one that runs, and one for the log with secret values masked.
 */
package oracle.apps.fnd.txk.ias.config;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.apps.fnd.txk.util.ProcessException;
import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.apps.fnd.txk.util.TXKProcess;

/**
 * Registers (first argument "e") or de-registers ("de") the instance with
 * the infrastructure server by running the infrastructure's registration
 * command, named by the property oracle.apps.fnd.txk.ias.infraCommand, with
 * the remaining arguments (option/value pairs).
 */
public class Infrastructure
{
    public static final String RCS_ID = "$Header: Infrastructure.java noship $";
    public static final String COMMAND_PROPERTY = "oracle.apps.fnd.txk.ias.infraCommand";

    private final Logger logger = TXKEnv.getThreadLogger();

    public Infrastructure()
    {
    }

    /**
     * @return true when the command ran and exited with 0
     */
    public boolean register(String[] infraArgs)
    {
        String command = TXKEnv.getThreadEnv().getOptionalProperty(COMMAND_PROPERTY);
        // A missing or blank property fails at once without running anything.
        if (command == null || command.trim().length() == 0)
        {
            logger.severe("No infrastructure registration command: set " + COMMAND_PROPERTY);
            return false;
        }
        StringBuffer cmd = new StringBuffer(command.trim());
        StringBuffer shown = new StringBuffer(command.trim());
        for (int i = 0; i < infraArgs.length; i++)
        {
            // A null argument becomes empty text instead of "null".
            String arg = infraArgs[i] == null ? "" : infraArgs[i];
            cmd.append(' ').append(arg);
            // Values after password options are not written to the log.
            boolean secret = i > 0 && infraArgs[i - 1] != null
                             && infraArgs[i - 1].toLowerCase().indexOf("pass") >= 0;
            shown.append(' ').append(secret ? "*****" : arg);
        }
        logger.info("Running " + shown);
        try
        {
            TXKProcess process = new TXKProcess(cmd.toString());
            int rc = process.run();
            logger.info("Infrastructure registration returned " + rc);
            if (rc != 0)
                logger.severe(process.getStderr());
            // Stderr is logged only on a non-zero code; a ProcessException also counts as failure.
            return rc == 0;
        }
        catch (ProcessException e)
        {
            logger.log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
            return false;
        }
    }
}
