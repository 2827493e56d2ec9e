/*
 * Lets an operator send one control request at a time to a chosen manager or service, repeating
 * until they enter 0. Each pass fetches all managers with `ConcurrentManager.getAllManagers` and
 * shows each one's running status. The operator picks one and confirms. A menu of request names is
 * then built from that manager's type, and after a second confirmation the `CONCSUB` program is
 * run with the request, the application short name and the queue name. Its output and error text
 * are echoed to the UI. Declining either confirmation goes back to the list instead of exiting.
 */
package oracle.apps.fnd.cp.cpadmin.commands.queuectrl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.cpadmin.CPCommand;
import oracle.apps.fnd.cp.cpadmin.InputHelper;
import oracle.apps.fnd.cp.cpadmin.ui.CommandLineUI;
import oracle.apps.fnd.cp.manager.ConcurrentManager;
import oracle.apps.fnd.cp.util.CPDatabaseContext;

/**
 * Class used to send control requests to a particular queue or service.
 **/

public class IndividualQueueCtrl implements CPCommand  {

    public static final String RCS_ID="$Header: IndividualQueueCtrl.java 120.0.12020000.3 2015/06/23 20:27:56 builder noship $";
    /**
     * Evaluated once when the class loads, so the header string is recorded before any command
     * runs.
     */
    public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.cpadmin.commands.queuectrl");

    public String getName() { return "Send a control request to a manager or service"; }

    public String getDescription() { return "Send a control request to a manager or service"; }

    public String getHelpText() { 
        return("This utility is provided to enable a System Administrator \n"
            +  "to send a control request to an individual manager or service.\n"
              );
    }

    /**
     * Assumes `args` holds at least two entries, with `args[0]` the user name and `args[1]` the
     * password; both are passed to every `CONCSUB` run in this session.
     */
    public boolean execute (String[] args, CPDatabaseContext cpBean, CommandLineUI ui){

      String jobName = null;
      String userName = args[0];
      String password = args[1];

      // Starts at -1 but is always overwritten from the selected manager before it is tested.
      long managerType = -1;

      String userInput;

      // Verify if the user wants to continue.
      userInput = InputHelper.getYesNoInput(ui ,getHelpText() + "\nContinue (Y or N) ");

      // Any reply other than Y or y ends the command with false before any manager is listed.
      if(! "Y".equalsIgnoreCase(userInput) ) {

           ui.displayResult("Exiting \n");

            return false;

      }

      while(true) {

        int choice = 0;
        int j = 0;
        // Created fresh on every pass, so options built for one manager never carry over to the
        // next.
        List requests = new ArrayList();

        //Start request for control of the requested queue.
        ui.displayResult ("\n");

        // Re-fetched on every pass, so the status shown after a request reflects the state at that
        // moment.
        List managers = ConcurrentManager.getAllManagers(cpBean, true); 

        ui.displayResult ("%-3s %-60s %-15s", "No.", "User Queue Name", "Status");

        for (ConcurrentManager manager : (List<ConcurrentManager>)managers) {

              String procString;

              // Numbering starts at 1 and follows list order, so a displayed number n maps back to
              // `managers.get(n - 1)`.
              j++;

              procString = manager.isRunning(cpBean) ? "Running" : "Not Running";

              ui.displayResult ("%-3d %-60s %-15s", j, manager.getUserName(cpBean), procString);

        }

        choice = InputHelper.getNumericInput
        (
          ui, 0, managers.size(), "\nEnter number of queue for control request (0 to exit): "
        );
        // Zero is the only way this loop returns true.
        if (choice == 0) {

          ui.displayResult("Exiting \n");

          return true;

        }

        // The internal queue name goes to `CONCSUB`, while `userJobName` below is used only in
        // prompts and the echoed command.
        jobName = ((ConcurrentManager)managers.get(choice - 1)).getQueueName(cpBean);

        String userJobName = ((ConcurrentManager)managers.get(choice - 1)).getUserName(cpBean);

        userInput = InputHelper.getYesNoInput(
          ui, "\nSend control request to queue " + userJobName + "\nContinue (Y or N) "
        );

        if(! "Y".equalsIgnoreCase(userInput) ) {

          // Declining returns to the refreshed manager list rather than leaving the command.
          continue;

        }

        String applicationShortName = ((ConcurrentManager)managers.get(choice - 1)).getAppName(cpBean);

        managerType = ((ConcurrentManager)managers.get(choice - 1)).getManagerType(cpBean); 

        // Type 0 is offered four requests, and every other type is offered six, in the order they
        // are added.
        if(managerType==0) {

           requests.add("DEACTIVATE");

           requests.add("VERIFY");

           requests.add("ABORT");

           requests.add("SHUTDOWN");

        }

        else {

          requests.add("ACTIVATE");

          requests.add("DEACTIVATE");

          requests.add("VERIFY");

          requests.add("RESTART");

          requests.add("ABORT");

          requests.add("SHUTDOWN");

        }

        //If the service/manager is a service new request options appear 

        if(managerType > 999) {

           // Only types above 999 get SUSPEND and RESUME, appended after the six. For example,
           // type 1000 shows eight options and type 0 never reaches here.
           requests.add("SUSPEND");

           requests.add("RESUME");

        }

        // Choose the control request to send

        int counter = InputHelper.pickFromList(ui, requests, "Enter between 1 and " + requests.size() + " for control request: ");

        // `pickFromList` returns a 1-based position. With the eight-entry list, entering 8 yields
        // RESUME.
        String controlRequest = (String)requests.get(counter - 1);

        userInput = InputHelper.getYesNoInput(ui, "\nSend request " + controlRequest + " to queue " + userJobName + "\nContinue (Y or N) ");

        if(! "Y".equalsIgnoreCase(userInput)) {

          continue;

        }

        ///////execute the appropriate program with the appropriate parameters///////////

        try {

                ui.displayResult("\nExecuting command : \n");

                // The echoed line prints asterisks in place of the password, while the real
                // arguments below carry it.
                ui.displayResult("CONCSUB " + userName +
                             "/***** " + "SYSADMIN 'System Administrator' SYSADMIN CONCURRENT FND " +
                              controlRequest + " " + applicationShortName + " " +
                              jobName + "\n");

                Process pr = null;

                // With the array form of `exec`, each element is a separate argument and no shell
                // is involved, so "System Administrator" arrives as one argument without the
                // quotes shown in the echo.
                String[] params = new String[]{"CONCSUB",userName +"/"+password,"SYSADMIN",
                                                 "System Administrator",
                                                 "SYSADMIN","CONCURRENT","FND",
                                                controlRequest,applicationShortName, jobName};

                Runtime r=Runtime.getRuntime();

                pr=r.exec(params);

                BufferedReader outStream1 = new BufferedReader(new InputStreamReader(pr.getInputStream()));

                BufferedReader outStream2 = new BufferedReader(new InputStreamReader(pr.getErrorStream()));

                String sm_m;

                // Standard output is read to its end first, and only then is the error stream
                // read.
                while ((sm_m=outStream1.readLine())!=null) {
                     ui.displayResult(sm_m+"\n");
               }

               while ((sm_m=outStream2.readLine())!=null) {
                    ui.displayResult(sm_m+"\n");
              }

        }

        catch(IOException ie) {

                // An `IOException` from starting the process or reading its output ends the whole
                // command with false, not just this pass.
                ui.displayResult(ie.toString()+"\n");
                ui.displayResult("Command execution Failed. Please check the log file. \n");

            return false;

        }

        // On success the loop starts over with a freshly fetched manager list.
        ui.displayResult("Command execution completed.\n");

       } 

   }

}
