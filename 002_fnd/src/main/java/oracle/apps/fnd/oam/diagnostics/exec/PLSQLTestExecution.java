/*
 * Runs a PL/SQL diagnostic test through its package's RUNTEST procedure and turns the outcome into
 * a result code saved on the execution record. execute drives the run: runTest packs the context's
 * inputs and user details into Oracle object types and calls the package, then isWarning, isFatal,
 * getError and getFixInfo ask the same package how to classify the outcome. Each of these package
 * calls first passes the test executable name through SYS.DBMS_ASSERT.QUALIFIED_SQL_NAME before
 * putting it into the PL/SQL block. All of them use the context connection, which execute releases
 * when it ends.
 */
package oracle.apps.fnd.oam.diagnostics.exec;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

public class PLSQLTestExecution extends AbstractTestExecution
{
    public static final String RCS_ID="$Header: PLSQLTestExecution.java 120.8 2011/02/08 13:33:10 qdev noship $";

    /*
    ** METHOD NAME  : execute()
    ** PARAMETERS    : none
    ** RETURN TYPE   : void
    ** EXCEPTION     : none
    ** DESCRIPTION   :  runs the plsql test and records the execution result
   */
    @Override
    public void execute() {

    // start_time stays 0 if updateStatus throws, so the exception handlers below then receive 0 as
    // the start time.
    long start_time = 0, end_time = 0;

        int  result = -9;

        String error = null;
        String fixInfo = null;
        // The status moves from 1 while the test runs to 2 once the result is stored.
        try{

            // mark the test as running
            updateStatus(1);

      // Execute the test record the starting time
      start_time = System.currentTimeMillis();

      // Execute the test
      boolean success = runTest();

      // Calculate the time taken to execute the test.
      end_time = System.currentTimeMillis();

      // Elapsed wall-clock milliseconds, stored as text; a start of 1000 and an end of 1450 give
      // "450".
      long timeTaken = end_time - start_time;

        // Codes written to the record: 0 for success, 3 for success with a warning, -1 for a fatal
        // failure and -2 for any other failure. isWarning and isFatal are package calls made after
        // RUNTEST, so they read the package's state from that run.
        if(success){
             if(isWarning())
              result = 3;
             else
               result = 0;
        }else{
             if(isFatal())
              result = -1;
             else
              result = -2;

              // Error and fix text are fetched only on failure; after a success both stay null and
              // are stored as null.
              error = getError();
              fixInfo = getFixInfo();
        }

         execInfo.setResult(Integer.toString(result));
             execInfo.setError(error);
         execInfo.setFixInfo(fixInfo);
         execInfo.setTimeConsumed(Long.toString(timeTaken));
         // mark the test as completed
         execInfo.setStatus(Integer.toString(2));
         // The execution info is saved and the execution finalized before any report is generated,
         // so the result is written first.
         updateExecInfo();
         finalizeTestExecution();
         if(needDownloadableRpt && result!=4){
            generateReport();
         }
        }catch(ExecutionException execExcp)
        {
         // Each handler gets the start time so it can work out elapsed time for the failed run.
         handleExecutionException(execExcp,start_time);
        }
        catch(ReportException rseExcp){

         handleReportException(rseExcp,start_time);
        }catch(Exception excp){
         handleException(excp,start_time);
        }catch(Throwable th){
         handleThrowable(th,start_time);
        }
        finally{

          // The release sits in finally so the connection is handed back on every path, including
          // a Throwable.
          if(this.conn!=null)
          {
            TransactionScope.releaseConnection(this.conn);
          }
        }

    }


     /*
    ** METHOD NAME  : runTest()
    ** PARAMETERS    : none
    ** RETURN TYPE   : boolean
    ** EXCEPTION     : ReportException, ExecutionException
    ** DESCRIPTION   :  runs the plsql test and returns whether it succeeded
    */


  private boolean runTest() throws ReportException,ExecutionException {

    Object STRUCT = null;
    Object[] dataArray = null;
    Object str = null;
        Object[][] inputs = null;
    Object[] jtf_diag_inputstbl = null;

    String value = null;
    Object[] jtf_diag_user_info = null;

        // With no input set, inputs stays null and an empty input collection is passed to RUNTEST.
        Hashtable input_ht = context.getInputSet();

        if(input_ht!=null){
                Enumeration e = input_ht.keys();
                inputs = new Object[input_ht.size()][];
                int i = 0;
                while (e.hasMoreElements()) {
                        String nxt = (String) e.nextElement();
                        // Dates and numbers are turned into canonical strings by HelperUtils, so
                        // the package receives every value as text.
                        Object val = input_ht.get(nxt);
                         //if input is a string
                         if(val instanceof String){
                          value = (String)val;
                         }else if(val instanceof Date){

                           value = HelperUtils.convertDateToCanonicalString((Date)val);
                         }else if(val instanceof Number){
                            // if input is a Number
                              value = HelperUtils.convertNumberToCanonicalString((Number)val);
                         }
                        // Each row is {index, name, value}; indexes follow the Hashtable's
                        // enumeration order, not the order the inputs were added.
                        dataArray = new Object[] {i,nxt,value};

                        inputs[i] = dataArray;
                         i++;
                }
        }

        jtf_diag_inputstbl = new Object[(inputs == null) ? 0 : inputs.length];

        value = null;

       context.getReport();
       UserInfo userInfo = context.getUserInfo();



       // STRUCT attributes are positional, so this order must match JTF_DIAG_USER_INFO: user name,
       // user id, responsibility, responsibility id.
       jtf_diag_user_info = new Object[] {
           userInfo.getName(),
           userInfo.getUserId(),
           userInfo.getResponsibility(),
           userInfo.getResponsibilityId()

       };





     OracleCallableStatement stmt = null;
     try {
         // One JTF_DIAG_INPUTS object is built from each row assembled above.
         StructDescriptor structDescriptor = StructDescriptor.createDescriptor("JTF_DIAG_INPUTS",this.context.getConnection());
         for(int i=0;i<jtf_diag_inputstbl.length;++i){
           STRUCT = new  STRUCT(structDescriptor,this.context.getConnection(),inputs[i]);
           jtf_diag_inputstbl[i] = STRUCT;
         }
         structDescriptor = null;
         structDescriptor = StructDescriptor.createDescriptor("JTF_DIAG_USER_INFO",this.context.getConnection());
         STRUCT = new  STRUCT(structDescriptor,this.context.getConnection(),jtf_diag_user_info);

             //Array describes the fields of STRUCT[ ]
           ArrayDescriptor arrDesc = ArrayDescriptor.createDescriptor("JTF_DIAG_INPUTTBL",this.context.getConnection());

           // The input objects are wrapped in the JTF_DIAG_INPUTTBL collection so they can be one
           // attribute of the execution object.
           ARRAY jtf_diag_inputs = new ARRAY(arrDesc,this.context.getConnection(),jtf_diag_inputstbl);
         // build the attributes of the execution object
           Object exec_obj[] = new Object[] {

               new BigDecimal(context.getExecutionId()),
               context.getSessionId(),
               jtf_diag_inputs,
               context.getRequestName(),

               STRUCT
           };

           structDescriptor = null;
           // Attributes are matched by position: execution id as a BigDecimal, session id, the
           // input collection, request name, then the user-info object.
           structDescriptor = StructDescriptor.createDescriptor("JTF_DIAG_EXECUTION_OBJ",this.context.getConnection());
           str = new STRUCT(structDescriptor,this.context.getConnection(),exec_obj);
           OracleConnection oraConnection = (OracleConnection)context.getConnection();
           // RUNTEST takes the execution object as :1 and returns its success flag in :2 as a
           // VARCHAR of up to 10000 characters.
           stmt = (OracleCallableStatement)oraConnection.prepareCall("begin " + qualifiedPackageName(oraConnection) + ".RUNTEST(:1,:2); end;");
            stmt.setObject(1,str);
            stmt.registerOutParameter(2,Types.VARCHAR,0,10000);
            stmt.executeQuery();
         // return the value from the output parameter of the procedure call stmt.

             String success =  stmt.getString(2);
           // A null flag counts as failure; only a case-insensitive "true" is success, so "TRUE"
           // passes and "Y" does not.
           if(success==null)
             success = "";
           return success.equalsIgnoreCase("true");

    }
        catch(SQLException sqlExcp)
        {
          Logger.println(sqlExcp.getMessage(),3);
          String errMesg = sqlExcp.getMessage();
          // A message containing ORA-20100 becomes a ReportException; ORA-20200 or any other
          // database error becomes an ExecutionException. Both keep the full message.
          if(errMesg.indexOf("ORA-20100")!=-1)
            throw new ReportException("NO_KEY",errMesg);
          else if(errMesg.indexOf("ORA-20200")!=-1)
              throw new ExecutionException("NO_KEY",errMesg);
          else
              throw new ExecutionException("NO_KEY",sqlExcp.getMessage());
        }
        catch (Exception excp) {
        // Any non-SQL exception is logged and reported as a failed run, so execute goes on to ask
        // isFatal and getError.
        Logger.println(excp.getMessage(),3);
      return false;
    } finally {
        try {
            if(stmt!=null)
              stmt.close();
        } catch (Exception excp) {
            Logger.println(excp.getMessage(),3);
        }
    }

  }

    /*
   ** METHOD NAME  : getError()
   ** PARAMETERS    : none
   ** RETURN TYPE   : String
   ** EXCEPTION     : none
   ** DESCRIPTION   :  Returns the error occured (if any) while running the test.
   */

    @Override
    public String getError(){

     OracleCallableStatement stmt = null;
     String error = null;

      OracleConnection oraConnection = (OracleConnection)context.getConnection();
     try{
        // The package's GETERROR fills a VARCHAR of up to 10000 characters.
        stmt = (OracleCallableStatement)oraConnection.prepareCall("begin " + qualifiedPackageName(oraConnection) + ".GETERROR(:1); end;");
            stmt.registerOutParameter(1,Types.VARCHAR,0,10000);
        stmt.executeQuery();
            error =  stmt.getString(1);
        // An empty or null error becomes a fixed message, and a database failure below gives a
        // different fixed message, so the caller always gets text.
        if(JavaUtil.isNullOrEmpty(error)){
            error ="No Error occured";
        }
     }catch(SQLException sqlExcp){
         error = "Exception occured while getting error information";
       Logger.println(sqlExcp.getMessage(),3);
     }finally{
        try {

            if(stmt!=null)
              stmt.close();
        } catch (Exception excp) {
            Logger.println(excp.getMessage(),3);

        }
     }

     return error;

    }

    /*
  ** METHOD NAME  : getFixInfo()
  ** PARAMETERS    : none
  ** RETURN TYPE   : String
  ** EXCEPTION     : none
  ** DESCRIPTION   :  Returns the fix information (if any) while running the test.
  */

    @Override
    public String getFixInfo() {

         OracleCallableStatement stmt = null;
          String fixInfo = null;

           OracleConnection oraConnection = (OracleConnection)context.getConnection();
          try{
             // Works like getError but reads GETFIXINFO and uses its own fallback messages.
             stmt = (OracleCallableStatement)oraConnection.prepareCall("begin " + qualifiedPackageName(oraConnection) + ".GETFIXINFO(:1); end;");
                 stmt.registerOutParameter(1,Types.VARCHAR,0,10000);

             stmt.executeQuery();
                 fixInfo =  stmt.getString(1);

             if(JavaUtil.isNullOrEmpty(fixInfo)){
                 fixInfo ="No fix information available";
             }
         }catch(SQLException sqlExcp){

           fixInfo = "Exception occured while getting the fix information";
           Logger.println(sqlExcp.getMessage(),3);
         }finally{
             try {

                 if(stmt!=null)
                   stmt.close();
             } catch (Exception excp) {
                 Logger.println(excp.getMessage(),3);

             }
         }
         return fixInfo;


    }

    /*
  ** METHOD NAME  : isWarning()
  ** PARAMETERS    : none
  ** RETURN TYPE   : boolean
  ** EXCEPTION     : none
  ** DESCRIPTION   :  Returns TRUE if the test results in warning,FALSE otherwise
  */

    @Override
    public boolean isWarning(){

         OracleCallableStatement stmt = null;
        boolean warning = false;

         OracleConnection oraConnection = (OracleConnection)context.getConnection();
        try{
             stmt = (OracleCallableStatement)oraConnection.prepareCall("begin " + qualifiedPackageName(oraConnection) + ".ISWARNING(:1); end;");
            stmt.registerOutParameter(1,Types.VARCHAR,0,10000);

             stmt.executeQuery();
            String warn =  stmt.getString(1);
            // As with the RUNTEST flag, only a case-insensitive "true" is a warning.
            if(warn==null)
                warn = "";
             warning = warn.equalsIgnoreCase("true");

        }catch(SQLException sqlExcp){

          // On a database error this returns false, so a successful run is then recorded as 0.
          Logger.println(sqlExcp.getMessage(),3);
          //do nothing.. return false.

        }finally{
            try {

                if(stmt!=null)
                  stmt.close();
            } catch (Exception excp) {
                Logger.println(excp.getMessage(),3);


            }
        }

         return warning;


    }

    /*
  ** METHOD NAME  : isFatal()
  ** PARAMETERS    : none
  ** RETURN TYPE   : boolean
  ** EXCEPTION     : none
  ** DESCRIPTION   :  Returns TRUE if the test results in fatal error, FALSE otherwise.
  */

    @Override
    public boolean isFatal(){


         OracleCallableStatement stmt = null;
        boolean fatal = false;

         OracleConnection oraConnection = (OracleConnection)context.getConnection();
        try{
             stmt = (OracleCallableStatement)oraConnection.prepareCall("begin " + qualifiedPackageName(oraConnection) + ".ISFATAL(:1); end;");
                    stmt.registerOutParameter(1,Types.VARCHAR,0,10000);
             stmt.executeQuery();
            String fatalStr =  stmt.getString(1);
            if(fatalStr==null)
               fatalStr = "";
             fatal = fatalStr.equalsIgnoreCase("true");

        }catch(SQLException sqlExcp){

          // On a database error this returns false, so a failed run is then recorded as -2.
          Logger.println(sqlExcp.getMessage(),3);
          // return false.
        }finally{
            try {

                if(stmt!=null)
                  stmt.close();
            } catch (Exception excp) {
                Logger.println(excp.getMessage(),3);
            }
        }

        return fatal;



    }

    /**
     * QUALIFIED_SQL_NAME returns the name when it is a valid qualified SQL name and raises an
     * error otherwise. That SQLException reaches the caller, whose catch block then handles it.
     * This costs one extra round trip before each package call.
     */
    private String qualifiedPackageName(OracleConnection oraConnection) throws SQLException {
        OracleCallableStatement stmt = (OracleCallableStatement)oraConnection.prepareCall("begin :1 := SYS.DBMS_ASSERT.QUALIFIED_SQL_NAME(:2); end;");
        try {
            stmt.registerOutParameter(1,Types.VARCHAR);
            stmt.setString(2,context.getTestExecutableName());
            stmt.executeQuery();
            return stmt.getString(1);
        } finally {
            // The statement is closed even when executeQuery fails, since the caller never sees
            // it.
            stmt.close();
        }
    }





}
