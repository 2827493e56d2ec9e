package oracle.apps.fnd.odf2;

import java.util.Vector;

import oracle.xml.parser.v2.XMLElement;

/*
 * This is the FndInitContext class.  This class creates the context in the target database, or re-creates it
 * when it differs from the xdf file.  The executed messages are written to the parameters log files.
 */
public class FndInitContext extends FndXdfParse implements FndXdfIntf
{
    public static final String RCS_ID="$Header: FndInitContext.java 120.1 2007/12/27 05:59:19 xdfdev4 ship $";
    
    /*
     * This is the doCmpContext method of FndInitContext class.  It creates the context in the target database,
     * or re-creates it when it has changed.  The executed messages are written to the parameters log files.
     */
    public int doCmpContext(String[] argStr, FndParameters fndParameter) throws Exception
    {
        // Declare all objects
        FndObjectInfo contextCompare = null;
        FndDataExecute xdfDataExecute = null;
        int parseReturn = -1;

        // Call the parsing method
        parseReturn = readXml(argStr, fndParameter);
        
        // Check for the return type
        if( parseReturn == 2)
        {
          flushMessages(fndParameter);
          return 0;
        } 
        else if( parseReturn == 1)
        {
          flushMessages(fndParameter);
          return 1;
        }

        // Initialize the comparison object
        contextCompare = new FndContextInfo();

        // Initialize the execution object
        xdfDataExecute = new FndDataExecute();
        
        fndParameter.addLogMessages(""); 
				// A file with no context definition counts as success.
				if (mContextXml.size() == 0)
				{
					fndParameter.addLogMessages("Context definition not found in the xdf file "); 
					flushMessages(fndParameter);
					return 0;
				}

				// Get the name of the context object
				String tmp = ((FndContextInfo)contextCompare).getObjectName((XMLElement)mContextXml.elementAt(0), fndParameter);
				((FndContextInfo)contextCompare).setCtxName(tmp);
        
        // Check whether the object exists in the target database
        int tmpInt = ((FndContextInfo)contextCompare).getObjectExist(fndParameter);
        
        fndParameter.addLogMessages(""); 
        fndParameter.addLogMessages("Context Name is " + tmp);

        // Set only when the comparison of an existing context reports a change. A negative result
        // from getObjectExist means the context is missing and is created directly.
        boolean doCreate = false;
        
        // If object does not exist, get Create Statement
        if (tmpInt < 0)
        {
          // Get the Create Statement
          String ddlSt = ((FndContextInfo)contextCompare).getDDLSt(fndParameter, (XMLElement)mContextXml.elementAt(0));
          
          // Check whether get was successful
          if( ddlSt == null )
          {
            // Flush message
            flushMessages(fndParameter);
              
            // Return exit code to calling method
            return fndParameter.getExitCode();
          }
          
          // Check whether Database changes are to be made
          if (!fndParameter.getChangeDb())
          {
            fndParameter.addLogMessages("Program Execution in debug Mode. ");
            fndParameter.addLogMessages("Context does not exist in the target database ");
            fndParameter.addLogMessages("Create Statement is \n\n" + ddlSt);
          }
          else
          {
            fndParameter.addLogMessages("Context does not exist in the target database ");
            fndParameter.addLogMessages("Executing create Statement ");
            fndParameter.addLogMessages("Create Statement is \n\n" + ddlSt);
            flushMessages(fndParameter);
            
            // Execute the create statement
            if (!xdfDataExecute.executeDDLSt(fndParameter,ddlSt))
            {
              // Flush Messages
              flushMessages(fndParameter);

              // Return exit code to calling method
              fndParameter.addLogMessages("");
              // A failed create returns before the trailing log line is added.
              return fndParameter.getExitCode();
            }
          }
        }
        else
        {
          // Object exists in the target database
          fndParameter.addLogMessages("Context exists in the target database");
          fndParameter.addLogMessages("Checking for differences ");
          flushMessages(fndParameter);
          
          // Initialize new comparison object
          FndContextInfo dbContextObject = new FndContextInfo();
          // Given the same name so that getObjectFromDb reads the context being compared.
          dbContextObject.setCtxName(tmp);
          
          // Get the object info from the database
          dbContextObject.getObjectFromDb(fndParameter);

					// Get the object info from Xml
					((FndContextInfo)contextCompare).getObjInfoFromXml((XMLElement)mContextXml.elementAt(0), fndParameter);

          // Flush log messages to the log file
          flushMessages(fndParameter);
              
          // Compare object between xml and the target database
          Vector vObjArr = ((FndContextInfo)dbContextObject).compareObj((FndContextInfo)contextCompare, fndParameter);
          
          // Re-create the context object when the comparison reports a change
          if(vObjArr.size() == 3) doCreate=true;
          
          // Flush log messages
          flushMessages(fndParameter);
            // Return exit code to the calling method
          if (fndParameter.getExitCode() == 1)
          {
            // An exit code of 1 after the comparison stops the run before any of its messages are
            // executed.
            return 1;
          }
        
          // Execute the messages got from the compare class
          ((FndContextInfo)contextCompare).execMessages(vObjArr, fndParameter);
              
          // Flush log messages
          flushMessages(fndParameter);
            
          // Return exit Code to the calling method
          if (fndParameter.getExitCode() == 1)
          {
            return 1;
          }

          // The re-create runs after execMessages, using a create statement built again from the
          // xml.
          if ( doCreate )
          {
            String ddlSt = ((FndContextInfo)contextCompare).getDDLSt(fndParameter, (XMLElement)mContextXml.elementAt(0));
                        
            // In debug mode the statement is only logged, never executed.
            if (!fndParameter.getChangeDb())
            {
              fndParameter.addLogMessages("Program Execution in debug Mode. ");
              fndParameter.addLogMessages("Create Statement is \n\n" + ddlSt);
            }
            else
            {
              fndParameter.addLogMessages("Executing create Statement  \n");
              fndParameter.addLogMessages("Create Statement is \n\n" + ddlSt);
              // Flush Messages
              flushMessages(fndParameter);
              
              // Execute the create statement
              if (!xdfDataExecute.executeDDLSt(fndParameter,ddlSt))
              {
                // Flush log messages
                flushMessages(fndParameter);
              
                // Return exit code to the calling method
                return fndParameter.getExitCode();
              }
            }
          }
        }
        
        fndParameter.addLogMessages("");
        
        // Flush log messages
        flushMessages(fndParameter);
        
        // return exit code to the calling method
        return fndParameter.getExitCode();
    }
}
