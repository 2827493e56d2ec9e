package oracle.apps.fnd.odf2;

import java.util.Arrays;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.xml.parser.v2.XMLElement;

/*
 * This is the FndInitComment class.  This comment class generates the comment statement for a table and
 * executes the same.  The executed messages are written to the parameters log files.
 */
public class FndInitComment extends FndXdfParse implements FndXdfIntf
{

    public static final String RCS_ID="$Header: FndInitComment.java 120.2.12020000.5 2015/09/14 11:20:13 xdfdev5 ship $";
    
    
    /*
     * This is the doCmpComment method. It generates the comment statement for a table and executes the same.  The executed 
     * messages are written to the parameters log files.
     */
    public int doCmpComment(String[] argStr, FndParameters fndParameter) throws Exception
    {
        // Declare all objects
        FndObjectInfo commentCompare;
        FndDataExecute xdfDataExecute;
        String tableName = null;
        int parseReturn = -1;
        Vector tableColumns = null;

        // call the parsing method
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

        // Initialize Comment Object
        commentCompare = new FndCommentInfo();

        // Initialize XdfDataExecute object
        xdfDataExecute = new FndDataExecute();
        
        // Chek for the no. of comment objects in XML
        if (mCommentXml.size() == 0)
        {
          // A file with no comment definition counts as success.
          fndParameter.addLogMessages("No Comment definition found in the xml file ");
          flushMessages(fndParameter);
          return 0;
        }
        
        // A materialized view anywhere in the file marks every comment as belonging to a
        // materialized view.
        if (mMViewXml.size() != 0)
        {
          // the comments belong to a materialized view
          ((FndCommentInfo)commentCompare).setIsMView(true);
        }
        
        // setting the table /mview info
        if (mPublicFlag != null)
        {
          ((FndCommentInfo)commentCompare).setMPublicTable(mPublicFlag);
        }
        
        // Loop through all the comment objects present in the given xml object
        for ( int i = 0; i < mCommentXml.size(); i++ )
        {
          fndParameter.addLogMessages("") ;
          
          // The table name and its database columns are read once, from the first comment element,
          // and are reused for all later elements.
          if (tableName == null)
          {
            // Get the name of the Table
            tableName = FndObjectInfo.getTagNameValue((XMLElement)mCommentXml.elementAt(i), fndParameter, "NAME");
            
            // Get the columns from DB
            tableColumns = fndParameter.getTableColumnsFromDB(tableName);
          }

          // get the comment statements from the comment object
          String ddlStAll = ((FndCommentInfo)commentCompare).getDDLSt(fndParameter, (XMLElement)mCommentXml.elementAt(i));
          // A null statement list ends the run with the current exit code, and later comment
          // elements are not processed.
          if(ddlStAll == null) 
          {
            flushMessages(fndParameter);
            return fndParameter.getExitCode();
          }
          // Statements are split per line on either LF or CRLF.
          Vector<String> cmntStArr = new Vector<>(Arrays.asList(ddlStAll.split("\\r?\\n")));
          
          String cmntSt = "";
          
          // match the below comment statement
          // (.*)COMMENT\s+ON\s+COLUMN\s+\"OE\"\.\"BACKLOG\"\.\"(.*?)\"(.*)
          // and keep column comments only for columns present in the database
          Pattern p = Pattern.compile("(.*)COMMENT\\s+ON\\s+COLUMN\\s+\"" +
                                fndParameter.getSchemaUserName() + 
                                "\"\\.\"" + tableName + "\"\\.\"(.*?)\"(.*)");
          // Column comments are kept only for columns that exist in the database. For example,
          // COMMENT ON COLUMN "S"."T"."C1" is dropped when C1 is not among the table columns. All
          // other lines are kept.
          for (String line : cmntStArr) 
          {
            Matcher m = p.matcher(line);
            if (m.find()){
              // Group 2 is the text up to the next double quote, which is the column name. It must
              // match a database column exactly, including case.
              String col4edit = m.group(2);
              if(tableColumns.contains(col4edit))
                cmntSt += line + System.getProperty("line.separator");
            }
            else 
            {
              cmntSt += line + System.getProperty("line.separator");
            }
              
          }          

          // Check whether the database changes are set to true
          if ( !fndParameter.getChangeDb() )
          {
            // Log the statements
            fndParameter.addLogMessages("Program Execution in debug Mode. ");
            fndParameter.addLogMessages("Comment statements is :");
            fndParameter.addLogMessages(cmntSt);
          }
          else
          {
            // Log and flush messages
            fndParameter.addLogMessages("Executing comment Statement ");
            fndParameter.addLogMessages("Comment Statement is \n\n" + cmntSt);
            flushMessages(fndParameter);
            
            // Execute the comment statement
            if ( !((FndCommentInfo)commentCompare).executeCommentSt(cmntSt, fndParameter) )
            {
              flushMessages(fndParameter);
              
              // Return exit Code
              fndParameter.addLogMessages("");
              // A failed execution stops the loop, so the remaining comment elements are not
              // applied.
              return fndParameter.getExitCode();
            }
          }
        }
        // Return success
        return 0;
    }
}
