package oracle.apps.fnd.oam.diagnostics.declarative;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;

import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionContext;
import oracle.apps.fnd.oam.diagnostics.report.Note;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Row;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.oam.diagnostics.report.Table;
import oracle.apps.fnd.oam.diagnostics.to.ColumnInfo;
import oracle.apps.fnd.oam.diagnostics.util.ComparisonUtil;
import oracle.apps.fnd.oam.diagnostics.util.DeclarativeTestType;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
* A representation of a single test for declarative framework. In the setup file, a declarative test is represented by a subtest entity and 
* DeclarativeTest*.xml file.
* A declarative test
* <br>1) must have a name represented by attribute "Name" 
* <br>2) has specification of the type of the declarative test (represented by tag "Type").
* <br>3) Tells if the declarative tests succeeded (represented by tag "LogicalExpression")
* <br>4) has actual expected values (represented by tag "Value" or TagRange)
* <br>5) if declarative expectation check fails , the error message must be set
* <br>6) if declarative expectation check fails , the suggestion for fix can be set
*
* There are 6 different declarative test types supported
* <br> Column,Count,Record, File, Directory, Java System Param
*
*/
public class Column extends DeclarativeTest
{
    /**
     * Used by cvs for revision control
     */
    public static final String RCS_ID = "$Header: Column.java 120.1 2008/04/03 11:58:57 devuser noship $";

    /**
     * Used to store the declarative expectations for each column
     */
    private ArrayList columnList;

    /**
     * Instantiates Column object
     * @param name name of the subtest
     * @param columnList An ArrayList of ColumnInfo Objects
     * @throws DiagnosticsException
     */
    public Column(String name, ArrayList columnList) throws DiagnosticsException
    {
      // Delegates the name check to DeclarativeTest, so a null or empty subtest name is rejected
      // before the column list is looked at.
      super(name);
      // A null list is rejected here so runDeclarativeTest can size its tables from columnList
      // without checking. An empty list is accepted and gives a result table with only the
      // Matching column.
      if(columnList == null)
      {
          throw new DiagnosticsException("NULL_COL_LIST","ColumnInfo can not be null");
      }
      this.columnList = columnList;
      // The type must be set before the test runs, because constructInitialSection reads it to
      // decide whether the SQL query is printed.
      this.type = DeclarativeTestType.COLUMN;

    }

    /**
     *  This method runs the declarative tests specified by the column attributes and values for each column.
     *  For each row returned if the values provided for each column is satisfied the declarative test succeeds.
     *  If SQL Exception occurs, the error message gets to the final report.
     *  Each subtest produces a sub section of the section it was passed in containing the details of that subtest and it is added to the
     *  passed section.
     * @param context represents the ExecutionContext Object
     * @param section represents the section to which the subsection of this test gets attached
     * @see oracle.apps.fnd.oam.diagnostics.exec.ExecutionContext
     * @see oracle.apps.fnd.oam.diagnostics.report.Section
     *
     * @return the status of the subtest
     * @throws ReportException
     */
  public  boolean runDeclarativeTest(ExecutionContext context, Section section) throws  ReportException
  {
    boolean status = false;
    Connection connection = context.getConnection();
    Statement stmt = null;
    ResultSet rs = null;
    String colName = null;
    int colType = 0;
    int count = 0;
    String logicalExpression = null;
    String expValue = null;
    String actValue = null;
    double actualVal = 0.0;
    double expectedVal = 0.0;

       //Construct the report section for this subtest
    ReportContext  reportContext = context.getReport().getReportContext();
    // The subsection is built before the query runs, so the name, description and query appear in
    // the report even when the query fails.
    Section section1 = constructInitialSection(reportContext);

    String[] headers = new String[]{"Column", "logicalExpression","Range/Comparison values"};
    // There is one header per ColumnInfo plus a trailing "Matching" header. For example, three
    // rules give four headers, and the last is filled in after the loop.
    String[] headers1 = new  String[columnList.size()+1];

    Table table = new Table(reportContext, "VALIDATION RULES:", headers);

    for(int j=0;j<columnList.size();j++)
    {
        Row row = new Row(reportContext);
        ColumnInfo columnInfo = (ColumnInfo)columnList.get(j);
        headers1[j] = columnInfo.getName();
        row.addColumn(columnInfo.getName());
        // A column without a comparison check is shown as a BETWEEN rule with its lower and upper
        // limits.
        String expression = columnInfo.isComparisonCheck()?columnInfo.getLogicalExpression():"BETWEEN";
        row.addColumn(ComparisonUtil.getDescription(expression));
        if(columnInfo.isComparisonCheck())
        {            
            row.addColumn(columnInfo.getComparisonValue());
        }
        else
        {
            double upperLimit = columnInfo.getUpperLimit();
            double lowerLimit = columnInfo.getLowerLimit();
            row.addColumn(lowerLimit +" and "+upperLimit );

        }
        table.addRow(row);
    }
    section1.addTable(table);
    headers1[columnList.size()] = new  String("Matching");

    Table table1 = new Table(reportContext, "APPLYING VALIDATION RULES TO RESULT SET:", headers1);
    try
    {
      stmt = connection.createStatement();
      rs = stmt.executeQuery(sqlQuery);
      ResultSetMetaData rsmd = rs.getMetaData();
      boolean allRowsMatch = true;
        while(rs.next())
        {
            ColumnInfo columninfo = null;
            status = true;
            Row row = new Row(reportContext);

           for(int j=0;j<columnList.size();j++)
            {
                columninfo = (ColumnInfo)columnList.get(j);
                colName = columninfo.getName();
                // The type is looked up by position j+1 while the value is read by name, so the
                // query must select the columns in the same order as columnList.
                colType = rsmd.getColumnType(j+1);
                // Only VARCHAR and NUMERIC columns are evaluated; a column of any other type adds
                // no cell to the row.
                if(colType == Types.VARCHAR)
                {
                    if( columninfo.isComparisonCheck())
                    {
                        expValue = columninfo.getComparisonValue();
                        logicalExpression = columninfo.getLogicalExpression();
                        //Get the actual value from the dbase
                        actValue = rs.getString(colName);
                        status &= ComparisonUtil.compare(expValue, actValue, logicalExpression);
                        row.addColumn(actValue);

                    }
                }
                else
                {
                    if(colType == Types.NUMERIC)
                    {
                        boolean compareCheck = columninfo.isComparisonCheck();
                        boolean rangeCheck = columninfo.isRangeCheck();
                        //Get the actual value from the dbase
                        actualVal = rs.getDouble(colName);
                        if(compareCheck && !rangeCheck)
                        {
                            // The comparison value is kept as text and parsed here, so a
                            // non-numeric value throws NumberFormatException, which none of the
                            // catches below handles.
                            expectedVal = Double.parseDouble(columninfo.getComparisonValue());
                            status &= ComparisonUtil.compare(expectedVal,actualVal,columninfo.getLogicalExpression());
                        }
                        else
                        {
                            if(!compareCheck && rangeCheck)
                            {
                                double lowerLimit = columninfo.getLowerLimit();
                                //Get the expected value from the XML file
                                double upperLimit = columninfo.getUpperLimit();
                                // The range check is inclusive at both ends. With limits 1 and 5,
                                // the values 1, 3 and 5 pass and 5.5 fails.
                                status &= ((lowerLimit<=actualVal)&&(actualVal<=upperLimit));

                            }
                        }
                        row.addColumn(String.valueOf(actualVal));
                     }

                }

            }
            String matching = status ? "Yes" :"No";
            row.addColumn(matching);
            table1.addRow(row);
            allRowsMatch &= status;
            count++;

        }
        status = count > 0 && allRowsMatch;
        // The result table is added only after the whole result set was read; after an
        // SQLException the section keeps just the rules table.
        section1.addTable(table1);

  }
  catch (SQLException sqlExc)
  {
      if (Logger.getPolicy().getCurrentLogLevel() == 0)
      {
          // Print the stack trace
          Logger.print_stack_trace(sqlExc);
      }
      else
      {
          // Print the error message stack
          Logger.println(sqlExc.getMessage(), 3);
      }
      //Set the error message
      this.errorMessage  = sqlExc.getMessage();
      // A failed query always fails the subtest, and errorMessage carries the driver message into
      // the failure message written by endSection.
      status = false;
  }
  catch(ReportException r)
  {
      // ReportException is rethrown so that report-building problems reach the caller instead of
      // becoming a failed status.
      throw r;
  }
  catch(DiagnosticsException e)
  {
    status = false;
    //Set the error message
      this.errorMessage  = e.getMessage();
    if (Logger.getPolicy().getCurrentLogLevel() == 0)
    {
        // Print the stack trace
        Logger.print_stack_trace(e);
    }
    else
    {
        // Print the error message stack
        Logger.println(e.getMessage(), 3);
    }

  }//end of catch
  finally
  {
      // Each close has its own try, so a failure while closing the result set still lets the
      // statement be closed.
      try
      {
          if (rs != null)
          {
              rs.close();
          }
      }
      catch (Exception e)
      {
          Logger.println(e.getMessage(), 3);
      }

      try
      {
          if (stmt != null)
          {
              stmt.close();
          }
      }
      catch (Exception e)
      {
          Logger.println(e.getMessage(), 3);
      }
  }

   // This runs after the finally block, so the subsection is attached to the caller's section on
   // success and on every handled failure.
   endSection(reportContext,section1,status);
   section.addSection(section1);
   return status;
  }

}
