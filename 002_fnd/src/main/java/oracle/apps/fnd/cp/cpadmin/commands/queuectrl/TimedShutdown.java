/*
 * Submits one timed shutdown request covering all concurrent processing rather than a single
 * manager. The method shows its help text, asks for a number of minutes and confirms. It then runs
 * `CONCSUB` with `TIMEDSHUTDOWN` and the minutes as its last argument. The program's output and
 * error text are echoed, and its exit status decides success. Entering 0 returns true, while
 * declining, a nonzero exit, an I/O failure or an interrupt return false.
 */
package oracle.apps.fnd.cp.cpadmin.commands.queuectrl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.cpadmin.CPCommand;
import oracle.apps.fnd.cp.cpadmin.InputHelper;
import oracle.apps.fnd.cp.cpadmin.ui.CommandLineUI;
import oracle.apps.fnd.cp.util.CPDatabaseContext;

/**
  * Class used to submit a timed shutdown of the ICM and all processes running
  * within the concurrent processing facility.
  **/

public class TimedShutdown implements CPCommand  {

    public static final String RCS_ID =
      "$Header: TimedShutdown.java 120.0.12020000.1 2018/07/05 21:04:15 builder noship $";
    public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.fnd.cp.cpadmin.commands.queuectrl");
    
    @Override
    public String getName() { 
      return "Timed Shutdown"; 
    }

    @Override
    public String getDescription() { 
      return "Submit a timed shutdown request"; 
    }

    @Override
    public String getHelpText() { 
      return("This command will submit a timed shutdown request for a specified number of minutes.\n"
          + "A timed shutdown request first acts as a normal shutdown request. All processes are\n"
          + "requested to shut themselves down, and the ICM will wait for processes to exit.\n"
          + "If all processes exit before the time limit expires, the ICM will exit normally.\n"
          + "If the time limit expires and there are still processes running, the ICM will\n"
          + "then abort the processes.\n"
          + "This allows as many processes as possible to exit gracefully, while ensuring that\n"
          + "shutdown will complete within a specified time limit.\n"
          + "Note that this request does not apply to individual processes, it will shut down\n"
          + "the entire concurrent processing facility.\n\n"
          );
    }

    /**
     * Requires `args[0]` as the user name and `args[1]` as the password; these are combined as
     * user/password for the external program.
     */
    @Override
    public boolean execute (String[] args, CPDatabaseContext cpBean,
                            CommandLineUI ui)
    {
      int minutes = -1;
      String userInput = null;
      
      String userName = args[0];
      String password = args[1];
      
      ui.displayResult(getHelpText());
    
      // The reply is an int, and 0 is treated as a request to leave.
      minutes = InputHelper.getNumericInput(ui, 0, 0, 
        "\nNumber of minutes (0 to exit): ");
      
      if (minutes == 0)
      {
        ui.displayResult("Exiting \n");
        // Leaving with 0 reports success, unlike declining the confirmation below, which returns
        // false.
        return true;
      }
      
      // The minutes value fills the `%d` placeholder, so 15 produces "Submit timed shutdown for 15
      // minutes? (Y or N) ".
      userInput = InputHelper.getYesNoInput(ui, 
          "Submit timed shutdown for %d minutes? (Y or N) ", minutes);
      
      if (!"Y".equalsIgnoreCase(userInput))
      {
        ui.displayResult("Exiting \n");
        return false;
      }
      
      // Now actually go and do it

      try
      {
        int errorCode = 0;
      
        ui.displayResult("\nSubmitting shutdown request...\n");
        // The minutes are turned into text as the final argument, so 30 becomes "30". The array
        // form of `exec` keeps "System Administrator" as one argument.
        String[] params = new String[]
          {
          "CONCSUB",userName +"/"+password,"SYSADMIN","System Administrator",
          "SYSADMIN","CONCURRENT","FND","TIMEDSHUTDOWN",String.valueOf(minutes)
          };

        Runtime r           = Runtime.getRuntime();
        Process pr          = r.exec(params);
        BufferedReader outStream1 = new BufferedReader(new InputStreamReader(pr.getInputStream()));
        BufferedReader outStream2 = new BufferedReader(new InputStreamReader(pr.getErrorStream()));
        String sm_m;

       // Output is drained before error text, and both are read before waiting for the exit
       // status.
       while ((sm_m=outStream1.readLine())!=null) { 
          ui.displayResult(sm_m+"\n");
        }    

        while ((sm_m=outStream2.readLine())!=null) { 
          ui.displayResult(sm_m+"\n");
        }

        // Blocks until the program exits, and any nonzero status is reported as a failed
        // submission.
        errorCode = pr.waitFor();

        if(errorCode !=0){
           ui.displayResult("Failed to submit shutdown request.\n");
           return false;
        } 

        ui.displayResult("Shutdown request submitted.\n"); }

      catch(IOException ie) {
        ui.displayResult(ie.toString()+"\n");
        ui.displayResult("Command execution Failed. Please check the log file. \n");
        return false;
      }
      
      catch(InterruptedException ie) {
        // Raised only by `waitFor`, so the program has already been started when this branch runs.
        ui.displayResult(ie.toString()+"\n");
        ui.displayResult("Interrupted. Please check the log file. \n");
        return false;
      }

      return true;

    }

}
