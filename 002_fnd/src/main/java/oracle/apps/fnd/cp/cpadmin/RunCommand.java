/*
 * Maps a command word to a CPCommand class name, creates that command reflectively, opens a
 * database context from the settings URL with the given user and password, and runs the command.
 * The exit code is 0 only when execute returns true. A wrong argument count or an unknown word
 * prints the usage and exits with 1.
 */
package oracle.apps.fnd.cp.cpadmin;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.cp.cpadmin.ui.CommandLineUI;
import oracle.apps.fnd.cp.util.CPDatabaseContext;

/**
 * Runs one command of the concurrent processing administration tool on the
 * console, against the database of the settings file (-DJTFDBCFILE or
 * -DDBCFILE), as the given applications database user.
 *
 * <pre>
 *   RunCommand cpclean|queuectrl|timedshutdown|rebuildview USER PASSWORD
 * </pre>
 */
public class RunCommand
{
    static final String[][] COMMANDS = {
        { "cpclean", "oracle.apps.fnd.cp.cpadmin.commands.cpclean.CPClean" },
        { "queuectrl", "oracle.apps.fnd.cp.cpadmin.commands.queuectrl.IndividualQueueCtrl" },
        { "timedshutdown", "oracle.apps.fnd.cp.cpadmin.commands.queuectrl.TimedShutdown" },
        { "rebuildview", "oracle.apps.fnd.cp.cpadmin.commands.rebuildview.RebuildManagerView" } };

    public static void main(String[] args) throws Exception
    {
        String className = null;
        // The loop runs only when exactly three arguments were given, so any other count leaves
        // className null. The command word is matched without regard to case.
        for (int i = 0; args.length == 3 && i < COMMANDS.length; i++)
            if (COMMANDS[i][0].equalsIgnoreCase(args[0]))
                className = COMMANDS[i][1];
        if (className == null)
        {
            System.err.println("usage: RunCommand cpclean|queuectrl|timedshutdown|rebuildview"
                               + " USER PASSWORD");
            System.exit(1);
        }
        System.exit(run(className, args, new CommandLineUI()) ? 0 : 1);
    }

    /**
     * Runs the command of the given class on the console.
     *
     * @return true when it completed
     */
    static boolean run(String className, String[] args, CommandLineUI ui) throws Exception
    {
        CPCommand command = (CPCommand) Class.forName(className).newInstance();
        CPDatabaseContext db =
            new CPDatabaseContext(new AppsContext().getJdbcUrl(), args[1], args[2]);
        ui.displayResult("%s: %s", command.getName(), command.getDescription());
        boolean done;
        try
        {
            // Only the user and password are passed on, not the command word. An
            // IllegalStateException from the command is shown and counts as not completed. Other
            // exceptions propagate after the finally block closes the context.
            done = command.execute(new String[] { args[1], args[2] }, db, ui);
        }
        catch (IllegalStateException e)
        {
            ui.displayResult("%s", e.getMessage());
            done = false;
        }
        finally
        {
            db.close();
        }
        ui.displayResult("%s %s", args[0], done ? "completed" : "did not complete");
        return done;
    }
}
