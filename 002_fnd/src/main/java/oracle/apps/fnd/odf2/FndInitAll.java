package oracle.apps.fnd.odf2;

/*
 * This is the FndInitAll class.  It compares all objects in the xdf file -> tables, views, mviews, sequences,
 * synonym etc and generates the appropriate create/alter scripts.  The executed messages from each are written
 * to the parameters log files.
 */
public class FndInitAll extends FndXdfParse implements FndXdfIntf
{
    
    public static final String RCS_ID="$Header: FndInitAll.java 120.1 2007/12/27 05:58:34 xdfdev4 ship $";
    
    /*
     * This method compares all objects -> tables, views, mviews, sequeces, synonym etc and generates the 
     * appropriate create/alter scripts. The executed messages from each is written to the parameters log
     * files.
     */
    public int doCmpAll(String[] argStr, FndParameters fndParameter) throws Exception
    {
        // A parse result of 2 ends the run with exit code 0, and 1 ends it with exit code 1. Any
        // other value goes on to the object steps.
        int parseReturn = -1;

        // Call the xdf parsing method
        parseReturn = readXml(argStr, fndParameter);
        
        // Check for the return value
        if ( parseReturn == 2)
        {
          flushMessages(fndParameter);
          return 0;
        } 
        else if ( parseReturn == 1)
        {
          flushMessages(fndParameter);
          return 1;
        }

        // isMView makes the materialized view log step skip. isTableCreated, set by the table or
        // materialized view step, makes the index step skip. isError keeps any failure from an
        // earlier step.
        boolean isMView = false;
        boolean isTableCreated = false;
        boolean isPolicyCreated = false;
        boolean isError = false;

        // Report debug mode
        if (!fndParameter.getChangeDb())
        {
          fndParameter.addLogMessages("Program execution in debug Mode");
          fndParameter.addLogMessages("DDL is only being reported and not applied.\n\n");
        }
        
        // Do table objects creation
        if (mTableXml.size() > 0)
        {
          // Set so that the index step further down is skipped.
          isTableCreated = true;
          
          fndParameter.addLogMessages("Creating Table in the XDF file ");
          flushMessages(fndParameter);
          
          FndXdfCmp xdfObject1 = new FndXdfCmp();
          fndParameter.setMode("table");
          // Every step runs a fresh FndXdfCmp with the mode set on the shared parameters. Each
          // step overwrites the exit code, so the check after it must stay before the next step
          // runs.
          fndParameter.setExitCode(xdfObject1.doOdfCmp(argStr, fndParameter));
        }
        
        if (fndParameter.getExitCode() == 1)
        {
          isError = true;
        }

        // Flush messages to write to File
        flushMessages(fndParameter);
        
        // Do view objects creation
        if (mViewXml.size() > 0)
        {
          fndParameter.addLogMessages("Creating View in the XDF file ");
          flushMessages(fndParameter);
          
          FndXdfCmp xdfObject1 = new FndXdfCmp();
          fndParameter.setMode("view");
          fndParameter.setExitCode(xdfObject1.doOdfCmp(argStr, fndParameter));
        }

        // Flush messages to write to File
        flushMessages(fndParameter);

        if (fndParameter.getExitCode() == 1)
        {
          isError = true;
        }

        // Do MView objects creation
        if (mMViewXml.size() > 0)
        {
          // A materialized view marks both flags, so neither the materialized view log step nor
          // the index step runs afterwards.
          isMView = true;
          isTableCreated = true;

          fndParameter.addLogMessages("Creating Materialized view in the XDF file ");
          flushMessages(fndParameter);
          
          FndXdfCmp xdfObject1 = new FndXdfCmp();
          fndParameter.setMode("mview");
          fndParameter.setExitCode(xdfObject1.doOdfCmp(argStr, fndParameter));
        }

        // Flush messages to write to File
        flushMessages(fndParameter);
        if (fndParameter.getExitCode() == 1)
        {
          isError = true;
        }

        // Do MViewLog objects creation
        if (!isMView && mMViewLogXml.size() > 0)
        {
          fndParameter.addLogMessages("Creating Materialized view log in the XDF file ");
          flushMessages(fndParameter);
          
          FndXdfCmp xdfObject1 = new FndXdfCmp();
          fndParameter.setMode("mviewlog");
          fndParameter.setExitCode(xdfObject1.doOdfCmp(argStr, fndParameter));
        }

        // Flush messages to write to File
        flushMessages(fndParameter);
        if (fndParameter.getExitCode() == 1)
        {
          isError = true;
        }

        // Do Sequence objects creation
        if (mSequenceXml.size() > 0)
        {
          fndParameter.addLogMessages("Creating Sequences in the XDF file ");
          flushMessages(fndParameter);

          FndXdfCmp xdfObject1 = new FndXdfCmp();
          fndParameter.setMode("sequence");
          fndParameter.setExitCode(xdfObject1.doOdfCmp(argStr, fndParameter));
        }

        // Flush messages to write to File
        flushMessages(fndParameter);
        if (fndParameter.getExitCode() == 1)
        {
          isError = true;
        }

        // Do Type objects creation
        if (mTypeXml.size() > 0)
        {
          fndParameter.addLogMessages("Creating Type(s) in the XDF file ");
          flushMessages(fndParameter);

          FndXdfCmp xdfObject1 = new FndXdfCmp();
          fndParameter.setMode("type");
          fndParameter.setExitCode(xdfObject1.doOdfCmp(argStr, fndParameter));
        }

        // Flush messages to write to File
        flushMessages(fndParameter);
        if (fndParameter.getExitCode() == 1)
        {
          isError = true;
        }

        // Do Queue objects creation
        if (mQueuesXml.size() > 0)
        {
          fndParameter.addLogMessages("Creating Queue(s) in the XDF file ");
          flushMessages(fndParameter);

          FndXdfCmp xdfObject1 = new FndXdfCmp();
          fndParameter.setMode("queue");
          fndParameter.setExitCode(xdfObject1.doOdfCmp(argStr, fndParameter));
        }


        // Flush messages to write to File
        flushMessages(fndParameter);
        if (fndParameter.getExitCode() == 1)
        {
          isError = true;
        }

        // Do QTable objects creation
        if (mQTableXml.size() > 0)
        {
          fndParameter.addLogMessages("Creating Queue(s) in the XDF file ");
          flushMessages(fndParameter);

          FndXdfCmp xdfObject1 = new FndXdfCmp();
          fndParameter.setMode("qtable");
          fndParameter.setExitCode(xdfObject1.doOdfCmp(argStr, fndParameter));
        }


        // Flush messages to write to File
        flushMessages(fndParameter);
        if (fndParameter.getExitCode() == 1)
        {
          isError = true;
        }

        // Do Index objects creation
        if (!isTableCreated && mIndexXml.size() > 0)
        {
          fndParameter.addLogMessages("Creating Index(es) in the XDF file ");
          flushMessages(fndParameter);

          FndXdfCmp xdfObject1 = new FndXdfCmp();
          fndParameter.setMode("index");
          fndParameter.setExitCode(xdfObject1.doOdfCmp(argStr, fndParameter));
        }

        // Flush messages to write to File
        flushMessages(fndParameter);
        if (fndParameter.getExitCode() == 1)
        {
          isError = true;
        }

        // Do Synonym objects creation
        if (mSynonymXml.size() > 0)
        {
          fndParameter.addLogMessages("Creating Synonym in the XDF file ");
          flushMessages(fndParameter);

          FndXdfCmp xdfObject1 = new FndXdfCmp();
          fndParameter.setMode("synonym");
          fndParameter.setExitCode(xdfObject1.doOdfCmp(argStr, fndParameter));
        }

        // Flush messages to write to File
        flushMessages(fndParameter);
        if (fndParameter.getExitCode() == 1)
        {
          isError = true;
        }

        // Do Context objects creation
        if (mContextXml.size() > 0)
        {
          fndParameter.addLogMessages("Creating Context in the XDF file ");
          flushMessages(fndParameter);

          FndXdfCmp xdfObject1 = new FndXdfCmp();
          fndParameter.setMode("context");
          fndParameter.setExitCode(xdfObject1.doOdfCmp(argStr, fndParameter));
        }

        // Flush messages to write to File
        flushMessages(fndParameter);
        if (fndParameter.getExitCode() == 1)
        {
          isError = true;
        }

        // Do VPD Policy objects creation
        if (!isPolicyCreated && mPolicyXml.size() > 0)
        {
          fndParameter.addLogMessages("Creating Policy in the XDF file ");
          flushMessages(fndParameter);

          FndXdfCmp xdfObject1 = new FndXdfCmp();
          fndParameter.setMode("policy");
          fndParameter.setExitCode(xdfObject1.doOdfCmp(argStr, fndParameter));
        }

        // Flush messages to write to File
        flushMessages(fndParameter);
        if (fndParameter.getExitCode() == 1)
        {
          isError = true;
        }

        // Do Trigger objects creation
        if (mTriggerXml.size() > 0)
        {
          fndParameter.addLogMessages("Creating Trigger(s) in the XDF file ");
          flushMessages(fndParameter);

          FndXdfCmp xdfObject1 = new FndXdfCmp();
          fndParameter.setMode("trigger");
          // Requires at least four arguments. The schema user name and password come from the
          // third and fourth and must be set before doOdfCmp runs.
          fndParameter.setSchemaUserName(argStr[2]);
          fndParameter.setSchemaPassword(argStr[3]);
          fndParameter.setExitCode(xdfObject1.doOdfCmp(argStr, fndParameter));
        }

        // Flush messages to write to File
        flushMessages(fndParameter);
        if (fndParameter.getExitCode() == 1)
        {
          isError = true;
        }

        // find error while doing comparison
        if (isError == true)
        {
          return 1;
        }

        // Without a recorded failure, this is the exit code left by the last step that ran.
        return fndParameter.getExitCode();
    }
    
}
