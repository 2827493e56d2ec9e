package oracle.apps.fnd.cp.cpadmin;

import oracle.apps.fnd.cp.cpadmin.ui.CommandLineUI;
import oracle.apps.fnd.cp.util.CPDatabaseContext;

/**
 * A command of the concurrent processing administration tool.
 */
public interface CPCommand
{
    /** Short name shown in the menu. */
    String getName();

    /** One-line description shown in the menu. */
    String getDescription();

    /** Text explaining what the command does. */
    String getHelpText();

    /**
     * Runs the command.
     *
     * @return true when it completed
     */
    boolean execute(String[] args, CPDatabaseContext context, CommandLineUI ui);
}
