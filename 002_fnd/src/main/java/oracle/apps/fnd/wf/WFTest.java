/*
 * Interactive console driver for the workflow engine and notification APIs. It reads credentials
 * and connects, lists item types, then creates a demo item, sets its attributes, and starts,
 * suspends and resumes it, printing the item status between steps. Finally it acts on the item's
 * notifications according to a choice the user types. Engine calls report failure by returning
 * false, after which showError prints the context's errors and the script carries on. Most steps
 * pause on readEntry, where typing q exits, and displayDataSource prints every returned table.
 */
package oracle.apps.fnd.wf;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.engine.WFEngineAPI;
import oracle.apps.fnd.wf.engine.WFNotificationAPI;

public class WFTest
  {
    static final public String RCS_ID = "$Header: WFTest.java 120.1 2005/10/25 17:29:24 jdoe ship $";
    static final public boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf" );

    public static void main(String[] args) throws SQLException {

       // Connects to the Oracle Database...
           String user;
           String password;
           String database;

              System.out.println("Please enter information to test connection to the database");

              user = readEntry("user: ");

              // Two input formats are accepted:
              // 1st format - user/password
              // 2nd format - user: <enter>
              //              password: password
              int p = user.indexOf('/');
              // With input "usr/pwd", p is 3, so password becomes "pwd" and user becomes "usr";
              // without a slash, the password is asked for separately.
              if (p != -1) {
                password = user.substring(p + 1);
                user = user.substring(0, p);
              } else {
                password = readEntry("password: ");
              }

              database = readEntry("database (host:port:sid): ");

              System.out.println("Connecting to the database...");
              System.out.flush();

              // Set up the database access object
              WFDB db = new WFDB(user, password,
                         "jdbc:oracle:" +
                         "thin" +
                         ":@", database);

              // Initialise a context object
              WFContext wf_context;
              wf_context = new WFContext(db, "UTF8");
              System.out.println("Instantiated WFDB and WFContext.");

              // Without a connection the program stops with status 1 before any engine call is
              // made.
              if (wf_context.getDB().getConnection() == null)
              {
                  System.out.println("Connection Problem");
                  System.exit(1);
              }

            System.out.println("Available Item Types");
            WFTwoDArray items = WFEngineAPI.getItemTypes(wf_context);
            displayDataSource(wf_context, items);
            System.out.println("  ... ");
              String tempInput = readEntry("press enter to continue or q <enter> to quit...");
              // readEntry trims its input, so "q" or " q " both quit with status 0, while an empty
              // line or any other text continues.
              if(tempInput.equals("q"))
              {
                 System.exit(0);
              }

          // Item type and owner are fixed, and only the item key comes from the user; every later
          // call on this item uses this same type and key pair.
          String item_type = "WFDEMO";
          String item_key = null;
          String process = null;
          String owner = null;
          BigDecimal actid = null;
          WFTwoDArray attrList;

          owner = "ASMITH";
          System.out.println("Launching a demo " + item_type +
             " with owner " + owner);
          item_key = readEntry("ItemKey for WFDEMO = ");
          // If creation fails, the error is shown but the script still goes on to set attributes
          // and start the process for the same key.
          if (WFEngineAPI.createProcess(wf_context, item_type, item_key, process)) {
            System.out.println("Created Item");
          }
          else
          {
             System.out.println("createProcess failed");
             WFEngineAPI.showError(wf_context);
          }


          // Each attribute setter's boolean is checked the same way: success prints the value set,
          // and failure prints the context's errors without stopping.
          if (WFEngineAPI.setItemAttrText(wf_context, item_type, item_key, "REQUISITION_NUMBER", "DEMO1234"))
          {
            System.out.println("Requistion Number: DEMO1234");
          }
          else
          {
             WFEngineAPI.showError(wf_context);
          }

          if (WFEngineAPI.setItemAttrText(wf_context, item_type, item_key, "REQUISITION_DESCRIPTION", "Bat Mobile for Weekend get away"))
          {
            System.out.println("Requistion Description: Bat Mobile for Weekend get away");
          }
          else
          {
             WFEngineAPI.showError(wf_context);
          }

          // This starting amount of 3000 can be replaced later by the amount the user types.
          if (WFEngineAPI.setItemAttrNumber(wf_context, item_type, item_key, "REQUISITION_AMOUNT", new BigDecimal("3000")))
          {
            System.out.println("Requistion Amount: 3000");
          }
          else
          {
             WFEngineAPI.showError(wf_context);
          }


          if (WFEngineAPI.setItemAttrText(wf_context, item_type, item_key, "REQUESTOR_USERNAME", owner))
          {
            System.out.println("Requestor: " + owner);
          }
          else
          {
             WFEngineAPI.showError(wf_context);
          }

          if (WFEngineAPI.setItemAttrText(wf_context, item_type, item_key, "FORWARD_TO_USERNAME", owner))
          {
            System.out.println("Forward to: " + owner);
          }
          else
          {
             WFEngineAPI.showError(wf_context);
          }

          if (WFEngineAPI.setItemAttrText(wf_context, item_type, item_key, "REQUISITION_PROCESS_OWNER", owner))
          {
            System.out.println("Requisition Process Owner: " + owner);
          }
          else
          {
             WFEngineAPI.showError(wf_context);
          }

          // The owner is recorded on the item itself as well as in the owner-related text
          // attributes set above.
          if (WFEngineAPI.setItemOwner(wf_context, item_type, item_key, owner))
          {
            System.out.println("Set Item Owner: " + owner);
          }
          else
          {
             System.out.println("Cannot set owner.");
             WFEngineAPI.showError(wf_context);
          }

          if (WFEngineAPI.startProcess(wf_context, item_type, item_key)) {
            System.out.println("Process Started successfully");
          }
          else
          {
             System.out.println("launch failed");
             WFEngineAPI.showError(wf_context);
          }

              // The status table is printed after each state change, so its output can be compared
              // across start, suspend and resume.
              WFTwoDArray dataRetrieved = WFEngineAPI.itemStatus(wf_context, item_type, item_key);
              System.out.print("Status and result for " + item_type + "/" + item_key + " = ");
              displayDataSource(wf_context, dataRetrieved);
            System.out.println("  ... ");
              tempInput = readEntry("press enter to continue or q <enter> to quit...");
              if(tempInput.equals("q"))
              {
                 System.exit(0);
              }

          System.out.println("Suspend Process " + item_type + "/" + item_key + " ...");
          if (WFEngineAPI.suspendProcess(wf_context, item_type, item_key, null)) {
            System.out.println("Seems to suspend successfully");
          }
          else
          {
             System.out.println("suspend failed");
             WFEngineAPI.showError(wf_context);
          }

              dataRetrieved = WFEngineAPI.itemStatus(wf_context, item_type, item_key);
              System.out.print("Status and result for " + item_type + "/" + item_key + " = ");
              displayDataSource(wf_context, dataRetrieved);
            System.out.println("  ... ");
              tempInput = readEntry("press enter to continue or q <enter> to quit...");
              if(tempInput.equals("q"))
              {
                 System.exit(0);
              }

          // The attribute listing taken here reflects the state before the user's edits below.
          attrList = WFEngineAPI.getItemAttributes(wf_context, item_type, item_key);

          System.out.println(" +++ Item Attribute List (before) +++");
          displayDataSource(wf_context, attrList);
            System.out.println("  ... ");
              tempInput = readEntry("press enter to continue or q <enter> to quit...");
              if(tempInput.equals("q"))
              {
                 System.exit(0);
              }

              System.out.println("Adding Item Attr DEMO_DATE...");
              // The return value of this add is not checked, and the script continues to the
              // DEMO_DATE step whatever it returned.
              WFEngineAPI.addItemAttr(wf_context, item_type, item_key, "DEMO_DATE");

              tempInput = readEntry("press enter to continue or q <enter> to quit...");
              if(tempInput.equals("q"))
              {
                 System.exit(0);
              }

              // Set Atrribute
              System.out.println("Setting " + item_type + " Note attribute ...");
              String notes = readEntry("NOTE = ");
          // The note text is passed exactly as typed, after trimming, and this call's result is
          // not checked.
          WFEngineAPI.setItemAttrText( wf_context,
                           item_type,
                           item_key,
                           "NOTE",
                           notes);
          readEntry("press enter to continue ...");

              System.out.println("Setting " + item_type + " REQUISITION_AMOUNT attribute ...");
              BigDecimal number = null;
              try {
                 // Empty or non-numeric input throws NumberFormatException and falls back to 0;
                 // "12.50" is stored as 12.50.
                 number = new BigDecimal( readEntry("REQUISITION_AMOUNT = ") );
              }
              catch (NumberFormatException e)
              {
                 System.out.println("Setting Amount to 0");
                 number = new BigDecimal( "0" );
              }
          WFEngineAPI.setItemAttrNumber( wf_context,
                           item_type,
                           item_key,
                           "REQUISITION_AMOUNT",
                           number);
              tempInput = readEntry("press enter to continue or q <enter> to quit...");
              if(tempInput.equals("q"))
              {
                 System.exit(0);
              }

              System.out.println("Setting " + item_type + " REQ_DOCUMENT attribute ...");
          // The document value is read inline as the last argument, so the prompt appears when
          // this call's arguments are evaluated.
          WFEngineAPI.setItemAttrDocument( wf_context,
                           item_type,
                           item_key,
                           "REQ_DOCUMENT",
                           readEntry("REQ_DOCUMENT = "));
              tempInput = readEntry("press enter to continue or q <enter> to quit...");
              if(tempInput.equals("q"))
              {
                 System.exit(0);
              }

              System.out.println("Setting " + item_type + " DEMO_DATE attribute ...");
          // The date is passed as the typed string, with no parsing in this file.
          WFEngineAPI.setItemAttrDate( wf_context,
                           item_type,
                           item_key,
                           "DEMO_DATE",
                           readEntry("DEMO_DATE = "));
              tempInput = readEntry("press enter to continue or q <enter> to quit...");
              if(tempInput.equals("q"))
              {
                 System.exit(0);
              }

              // show results.
          attrList = WFEngineAPI.getItemAttributes(wf_context, item_type, item_key);

          System.out.println(" +++ Item Attribute List (after) +++");
          displayDataSource(wf_context, attrList);
            System.out.println("  ... ");
              tempInput = readEntry("press enter to continue or q <enter> to quit...");
              if(tempInput.equals("q"))
              {
                 System.exit(0);
              }

          System.out.println("Resume Process " + item_type + "/" + item_key + " ...");
          if (WFEngineAPI.resumeProcess(wf_context, item_type, item_key, null)) {
            System.out.println("Seems to resume successfully");
          }
          else
          {
             System.out.println("resume failed");
             WFEngineAPI.showError(wf_context);
          }

              dataRetrieved = WFEngineAPI.itemStatus(wf_context, item_type, item_key);
              System.out.print("Status and result for " + item_type + "/" + item_key + " = ");
              displayDataSource(wf_context, dataRetrieved);
            System.out.println("  ... ");
              tempInput = readEntry("press enter to continue or q <enter> to quit...");
              if(tempInput.equals("q"))
              {
                 System.exit(0);
              }

          // pick one notification and approve.

          System.out.println("Finding out a list of notification for this item.");
              // The notification table is printed first so the user can see which rows the fixed
              // positions below will pick.
              WFTwoDArray notifArray = WFNotificationAPI.getNotifications(wf_context, item_type, item_key);
              System.out.println("Display the Nids, Assigned Users ...");
              displayDataSource(wf_context, notifArray);

              // Following the (column, row) order used in displayDataSource, this reads the first
              // column of the first row, which must hold the notification id as a String.
              BigDecimal nid = new BigDecimal((String)notifArray.getData(0, 0));
              System.out.println("Opening notification " + nid);
              String notifSubject = WFNotificationAPI.getSubject(wf_context, nid);
              System.out.println(notifSubject);
              System.out.println(" -------------------------------------------------------------------------");
              String notifBodyText = WFNotificationAPI.getBody(wf_context, nid, "text/plain");
              System.out.println(notifBodyText);
              System.out.println(" ------ END --------------------------------------------------------------");
              // get approver name
              String approver = WFNotificationAPI.getAttrText(wf_context, nid, "FORWARD_TO_USERNAME");
              System.out.println("Approver is " + approver);
              System.out.println("Closing notification " + nid);
              // The first notification is closed with the fixed owner name as the closing user.
              if (!WFNotificationAPI.close(wf_context, nid, "ASMITH")) {
                 WFEngineAPI.showError(wf_context);
              }

              // aprove other notification.
              nid = new BigDecimal((String)notifArray.getData(0, 1));
              System.out.println("Opening notification " + nid);
              notifSubject = WFNotificationAPI.getSubject(wf_context, nid);
              System.out.println(notifSubject);
              System.out.println(" -------------------------------------------------------------------------");
              notifBodyText = WFNotificationAPI.getBody(wf_context, nid, "text/plain");
              System.out.println(notifBodyText);
              System.out.println(" ------ END --------------------------------------------------------------");

              // Only "n" and "c" approve; any other input, including an empty line, falls through
              // to the abort branch.
              String userChoice = readEntry("Choose <a>bort, approve <n>otification or <c>ompleteActivity with approval...");
              if(userChoice.equals("n"))
              {

                // RESULT is set before respond, and if setting it fails the program exits with
                // status 1 instead of responding.
                if (!WFNotificationAPI.setAttrText(wf_context, nid, "RESULT", "APPROVED")) {
            WFEngineAPI.showError(wf_context);
            System.exit(1);
          }

          // Responds to the second notification with a comment, using the approver read from the
          // first notification as the responder.
          if (!WFNotificationAPI.respond(wf_context, nid, "You can get away", approver)) {
            WFEngineAPI.showError(wf_context);
          } else {
            System.out.println("Approved successful by notification api.");
          }
        }
        else if(userChoice.equals("c"))
        {
           //approve by completing the activity
           //we can call one of Engine API to do this.
           if(!WFEngineAPI.completeActivity(wf_context, item_type, item_key,
              "NTF_APPROVE_REQUISITION", "APPROVED"))
           {
            // Reached when completing the named approval activity with APPROVED returns false.
            WFEngineAPI.showError(wf_context);
           }
           else
           {
              System.out.println("Approved successful by completeActivity.");
           }
        }
        else // abort
        {
           // The process argument is still null here, just as it was when the item was created.
           System.out.println("Abort Process ..." + item_type + "/" + item_key);
           // simulate process abortion.
           if (!WFEngineAPI.abortProcess(wf_context, item_type, item_key, process, null))
           {
              System.out.println("Seemed to have problem aborting...");
              WFEngineAPI.showError(wf_context);
           }
        }

              tempInput = readEntry("press enter to continue or q <enter> to quit...");
              if(tempInput.equals("q"))
              {
                 System.exit(0);
              }

        // The follow-up on a third notification runs only after an approval and is skipped after
        // an abort.
        if(userChoice.equals("n") || userChoice.equals("c"))
        {
              // check ntf list.
              System.out.println("Finding out the updated list of notification for this item.");
              notifArray = WFNotificationAPI.getNotifications(wf_context, item_type, item_key);
              System.out.println("Display the Nids, Assigned Users ...");
              displayDataSource(wf_context, notifArray);

              // test retry on other notification
              nid = new BigDecimal((String)notifArray.getData(0, 2));
              System.out.println("Opening notification " + nid);
          notifSubject = WFNotificationAPI.getSubject(wf_context, nid);
              System.out.println(notifSubject);
              System.out.println(" -------------------------------------------------------------------------");
              notifBodyText = WFNotificationAPI.getBody(wf_context, nid, "text/plain");
              System.out.println(notifBodyText);
              System.out.println(" ------ END --------------------------------------------------------------");
              System.out.println("Closing notification " + nid);
              // close not.
              if (!WFNotificationAPI.close(wf_context, nid, (String)notifArray.getData(1, 2))) {
            WFEngineAPI.showError(wf_context);
          }
          else
          {
             System.out.println("Close successful");
          }

              tempInput = readEntry("press enter to continue or q <enter> to quit...");
              if(tempInput.equals("q"))
              {
                 System.exit(0);
              }

              System.out.println("Retry by forcing verify authority to succeed...");
          // Passes the activity label, the command SKIP and the flag Y to handleError, and reports
          // the outcome.
          if (!WFEngineAPI.handleError(
            wf_context, item_type, item_key,
            "REQUISITION_APPROVAL:VERIFYAUTHORITY-1",
            "SKIP",
            "Y")) {
          WFEngineAPI.showError(wf_context);
          }
          else
          {
             System.out.println("Retry successful");
          }

              tempInput = readEntry("press enter to continue or q <enter> to quit...");
              if(tempInput.equals("q"))
              {
                 System.exit(0);
              }
        }

              // final check

              dataRetrieved = WFEngineAPI.itemStatus(wf_context, item_type, item_key);
              // A last status printout shows where the chosen path left the item.
              System.out.print("Status and result for " + item_type + "/" + item_key + " = ");
              displayDataSource(wf_context, dataRetrieved);
            System.out.println("  ... ");
              tempInput = readEntry("press enter to continue or q <enter> to quit...");
              if(tempInput.equals("q"))
              {
                 System.exit(0);
              }
    } // end main

    /**
     * Prints the prompt and flushes it so it appears before the blocking read. It then collects
     * bytes until a newline or end of input, casting each byte to a char. trim removes surrounding
     * whitespace, including a carriage return, so "usr/pwd\r\n" yields "usr/pwd". End of input
     * with nothing typed gives "", and an IOException also gives "".
     */
    static String readEntry(String prompt)
       {
          try {
             StringBuffer buffer = new StringBuffer();
             System.out.print(prompt);
             System.out.flush();
             int c = System.in.read();
             while( c != '\n' && c != -1 )
             {
                  buffer.append( (char)c );
                  c = System.in.read();
             }
             return buffer.toString().trim();
          } catch (IOException e) {
             return "";
          }
    } // end readEntry

    /**
     * Parses the trimmed entry, and for empty or non-numeric input prints the exception message
     * and returns null, so callers must be ready for null.
     */
    static BigDecimal readNumber(String prompt)
    {
       try {
         return new BigDecimal( readEntry(prompt) );
       }
       catch (NumberFormatException e) {
         System.out.println(e.getMessage());
         return null;
       }
   } // end readNumber

    // Process the data source
    static void displayDataSource(WFContext wf_context,
                   WFTwoDArray dataSource)
    {
       // A null table prints nothing at all, not even a blank line.
       if (dataSource==null) return;
       int iMaxRecord = dataSource.getRowCount();
       int iMaxField = dataSource.getColumnCount();

       //Iterate the rows/columns of the data source
       for(int iRowNum=0; iRowNum < iMaxRecord; iRowNum++)
       {
          for(int iColNum=0; iColNum < iMaxField; iColNum++)
          {
             // A tab goes before every column except the first and is printed even when the cell
             // is null, so a row of "A", null, "C" prints "A\t\tC" and columns stay aligned.
             if(iColNum > 0)
                System.out.print("\t");
             // getData takes the column index first and the row index second.
             Object oRxtData = dataSource.getData(iColNum, iRowNum);

             // in some cases, the returned data is null.. Hence,
             // this check is needed
             if(oRxtData != null)
             { System.out.print(oRxtData);

             }
          } // end for fields
          // Each row ends with a newline, so a table with zero rows prints nothing.
          System.out.print("\n");
       } // end for records
    }  // end displayDataSource

} // end WFTest class
