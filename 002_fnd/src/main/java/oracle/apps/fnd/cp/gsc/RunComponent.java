/*
 * Command-line launcher for a single service component. It parses the arguments and starts the
 * component in a container named after the component's class. It then parks the main thread
 * forever, relying on a shutdown hook to stop the container when the process ends.
 */
package oracle.apps.fnd.cp.gsc;

import java.io.PrintStream;
import java.util.Properties;

/**
 * Runs one service component in a container of its own, the way the service
 * manager starts it: the component's definition and parameter values are read
 * from the database of the settings file (-DJTFDBCFILE or -DDBCFILE); the
 * NAME=VALUE pairs are the container's parameters, which stand behind them.
 * The component runs until the process is stopped.
 *
 * <pre>
 *   RunComponent COMPONENT_CLASS COMPONENT_ID [NAME=VALUE ...]
 * </pre>
 */
public class RunComponent
{
    public static void main(String[] args) throws Exception
    {
        if (args.length < 2)
        {
            System.err.println("usage: RunComponent COMPONENT_CLASS COMPONENT_ID [NAME=VALUE ...]");
            System.exit(1);
        }
        final SvcComponentContainer container = start(args, System.out);
        if (container == null)
            System.exit(1);
        // The hook runs stopAll when the JVM exits, so each component's processors are asked to
        // stop and are waited on.
        Runtime.getRuntime().addShutdownHook(new Thread()
        {
            public void run()
            {
                container.stopAll();
            }
        });
        Thread.currentThread().join();
    }

    /**
     * Starts the component in a new container.
     *
     * @return the container, or null when the component could not be started
     */
    static SvcComponentContainer start(String[] args, PrintStream out) throws Exception
    {
        Properties params = new Properties();
        for (int i = 2; i < args.length; i++)
        {
            // Arguments without '=' or starting with '=' are skipped; the value keeps any later
            // '=', so A=b=c sets A to b=c.
            int eq = args[i].indexOf('=');
            if (eq > 0)
                params.setProperty(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        // Load, instantiation or cast failures here are not caught and end main with the
        // exception; only errors from startComponent, including a non-numeric id, give the null
        // result.
        SvcComponent component = (SvcComponent) Class.forName(args[0]).newInstance();
        SvcComponentContainer container =
            new SvcComponentContainer(component.getClass().getName(), params);
        try
        {
            container.startComponent(component, Integer.parseInt(args[1]));
        }
        catch (RuntimeException e)
        {
            out.println("Component " + args[1] + " not started: " + e.getMessage());
            return null;
        }
        out.println("Component " + args[1] + " started: " + component.getEO().getComponentName());
        return container;
    }
}
