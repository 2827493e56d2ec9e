/*
 * Runs a database diagnostic for one user name and responsibility, calling
 * IEU_DIAG_AUDIT_TRACK_PVT.getUnDis and rendering the returned rows as an HTML table of 11
 * columns. Both constructors run init, which loads the test name, component name and description
 * from the message catalog. runTest continues past runTestPrelims only when it returns true; it
 * then binds the user name and responsibility, reads status, message text and a row array, and
 * either stores the table in report or records error and fix keys. Two date attributes in each row
 * are written as plain dates; all string attributes are HTML-escaped.
 */
package oracle.apps.ieu.diagnostics;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.Types;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.base.resources.AOLMessageManager;
import oracle.apps.jtf.base.session.FWSession;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.apps.jtf.security.base.Password;
import oracle.apps.jtf.servicemanager.SessionService;
import oracle.apps.jtf.util.FndConstant;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.ARRAY;
import oracle.sql.STRUCT;

/**
 * This class collects data to help diagnose work items reported by
 * IEU_DIAG_AUDIT_TRACK_PVT.getUnDis.
 */

public class WorkItemUnDis extends WorkItemUnDisDiagBase
{

  public static final String RCS_ID="$Header: WorkItemUnDis.java 120.2 2008/06/20 06:03:25 devuser ship $";


// members
  private String userServerGroup = null;
  private String []unhandledMediaTypes = null;
  /**
   * Starts each run as false and becomes true only when the status equals the FND success code.
   */
  private boolean testResult;
  /**
   * Grows on each runTest call on this instance, since nothing resets it.
   */
  public String printOut="";
// constructors
/**
 * Default Constructor
 */
  public WorkItemUnDis() throws Exception
  {
    // The default constructor sets no servlet objects before init runs.
    init();
  }

/**
 * Constructor that accepts servlet request and response
 * @param req - servlet request from calling servlet
 * @param resp - servlet response from calling servlet
 */
  public WorkItemUnDis( HttpServletRequest  req, HttpServletResponse resp) throws Exception
  {
    // The servlet fields are filled before init so that they are already set while it runs.
    request  = req;
    response = resp;
    init();
  }
/**
 * Private service to init the class from wherever this
 * class is instantiated
 */
  private void init() throws Exception
  {
    try
    {
      cnm                                                                      = "WorkItemUnDis - ";
      mode                                                                     = QATestInterface.ADVANCED_MODE;

      //Register the class version information
      version.setClass(this);
      version.addClassName(this.getClass().getName());

      // testName and componentName both read the same message key.
      testName = AOLMessageManager.getMessageSt( APP_NAME, "IEU_DIAG_REPORT_UNDIS");

      componentName = AOLMessageManager.getMessageSt( APP_NAME, "IEU_DIAG_REPORT_UNDIS");
      testDesc = AOLMessageManager.getMessageSt( APP_NAME, "IEU_DIAG_NEW_UNDIS_DESC");
    }
    catch(Exception e)
    {
      // The unexpected-error key goes into both tables; generateErrorAndFixStrings is outside the
      // try, so an exception it throws propagates out of the constructor.
      trace("Exception caught in init");
      e.printStackTrace();
      errorHt.put( "IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_ERROR");
      fixHt.put( "IEU_DIAG_UNEXP_ERROR",   "IEU_DIAG_UNEXP_FIXMSG");
      generateErrorAndFixStrings();
    }
  }

/**
 * Main Service to run this Test.
 * @return true if the report was built successfully
 * @see oracle.apps.jtf.regress.qatool.QATestInterface#runTest
 */
public boolean runTest()
 {
   // Cleared up front so that every path except the success branch returns false.
   testResult = false;
    try
     {
        trace("runTest() called");
        /** Run the preliminary checks */
        if (!runTestPrelims())
         return false;

        String plsqlCall = "{call IEU_DIAG_AUDIT_TRACK_PVT.getUnDis(:1,:2 , :3, :4, :5,:6)}" ;

        trace("plsql call stmt = '" + plsqlCall + "'" ) ;
        OracleCallableStatement stmt =(OracleCallableStatement) conn.prepareCall(plsqlCall);
        // Out parameters 1 and 3 are capped at 1 and 2000 characters by the Oracle-specific scale
        // and length arguments; parameter 2 is numeric.
        stmt.registerOutParameter(1,Types.VARCHAR,0,1);
        stmt.registerOutParameter(2,Types.NUMERIC);
        stmt.registerOutParameter(3,Types.VARCHAR,0,2000);
        stmt.setString(4,userNameValue);
        stmt.setString(5,respValue);
        // Out parameter 6 is a collection whose type name must be given so the driver can map its
        // elements to STRUCTs.
        stmt.registerOutParameter(6,Types.ARRAY,"IEU_DIAG_DISTRIBUTING_NST");
        stmt.execute();
        String  status  = stmt.getString(1);
        // This numeric result is read and discarded.
        stmt.getInt(2);
        String  msgdata = stmt.getString(3);
        printOut = printOut +"Call IEU_DIAG_AUDIT_TRACK_PVT.getDistributing() return status is  " + status + ", error message is " + msgdata;
        ARRAY array = stmt.getARRAY(6);
        // One STRUCT per row; with zero rows the loop below is skipped and only the headers are
        // emitted.
        Object[] records=(Object[])array.getArray();
        if ( status.equals( FndConstant.getGRetStsSuccess()) )    /** Result is OK */
        {
         testResult=true;
         StringBuffer sbuf = new StringBuffer();
         Hashtable hash = new Hashtable();
         hash.put( "IEU_DIAG_USER", userNameValue);
         hash.put( "IEU_DIAG_RESP", respValue);
         // First header row: 1 + 3 + 1 + 1 + 1 + 2 + 2 = 11 columns, which matches the 11 headers
         // of the second row and the 11 cells per data row.
         sbuf.append("<table  border=0 summary='"+ prompts[48] +"' >");
         sbuf .append("  <tr>");
         sbuf.append("\t  <th id='n27' class='tableSmallHeaderCell' align=center nowrap></th>");
         sbuf.append("\t  <th id='n21' class='tableSmallHeaderCell' align=center colspan=3 align=center nowrap>"+ prompts[49]+ "</th>");
         sbuf.append("\t  <th id='n24' class='tableSmallHeaderCell' align=center nowrap></th>");
         sbuf.append("\t  <th id='n25' class='tableSmallHeaderCell' align=center nowrap></th>");
         sbuf.append("\t  <th id='n26' class='tableSmallHeaderCell' align=center nowrap></th>");
         sbuf.append("\t  <th id='n22' class='tableSmallHeaderCell' align=center colspan=2 align=center nowrap>"+  prompts[50]+ "</th>");
         sbuf.append("\t  <th id='n23' class='tableSmallHeaderCell' align=center colspan=2 align=center nowrap>"+  prompts[51]+ "</th>");
         sbuf .append("  </tr>");
         sbuf .append("  <tr>");
         sbuf .append("   <th id='n28' class='tableSmallHeaderCell' align=center nowrap> "+prompts[39] +"</th>");
         sbuf .append("   <th id='n14' class='tableSmallHeaderCell' align=center nowrap> "+prompts[54] +"</th>");
         sbuf .append("   <th id='n15' class='tableSmallHeaderCell' align=center nowrap> "+prompts[55] +"</th>");
         sbuf.append("\t  <th id='n4' class='tableSmallHeaderCell' align=center nowrap> "+prompts[56]  +"</th>");
         sbuf.append("\t  <th id='n7' class='tableSmallHeaderCell' align=center nowrap> "+prompts[34]  +"</th>");
         sbuf.append("\t  <th id='n5' class='tableSmallHeaderCell' align=center nowrap> "+prompts[35]  +"</th>");
         sbuf.append("\t  <th id='n6' class='tableSmallHeaderCell' align=center nowrap> "+prompts[36]  +"</th>");
         sbuf.append("\t  <th id='n8' class='tableSmallHeaderCell' align=center nowrap> "+prompts[58]  +"</th>");
         sbuf.append("\t  <th id='n1' class='tableSmallHeaderCell' align=center nowrap> "+prompts[55]  +"</th>");
         sbuf.append("\t  <th id='n2' class='tableSmallHeaderCell' align=center nowrap> "+prompts[58]  +"</th>");
         sbuf.append("\t  <th id='n3' class='tableSmallHeaderCell' align=center nowrap> "+prompts[55]  +"</th>");
         sbuf .append("  </tr>");
         Object attrs[];
         for ( int i=0;i<records.length;i++)
          {
           // attrs[10] is written first, in the column under header n28, and attrs[0] to attrs[9]
           // follow it in order.
           attrs=((STRUCT)records[i]).getAttributes();
           sbuf .append("<tr>");
           String wiid=(((String)attrs[10])!=null)?((String)attrs[10]):""; sbuf .append("<td headers='n28' class='tableDataCell'> "+escapeHtml(wiid)+"</td>");
           String usrname = (((String)attrs[0])!=null)?((String)attrs[0]):""; sbuf .append("<td headers='n14' class='tableDataCell'> "+escapeHtml(usrname)+"</td>");
           String rsrcname = (((String)attrs[1])!=null)?((String)attrs[1]):""; sbuf .append("<td headers='n15' class='tableDataCell'> "+escapeHtml(rsrcname)+"</td>");
           String mtype = (((String)attrs[2])!=null)?((String)attrs[2]):""; sbuf .append("<td headers='n4' class='tableDataCell'> "+escapeHtml(mtype)+"</td>");
           String pstatus = (((String)attrs[3])!=null)?((String)attrs[3]):""; sbuf .append("<td headers='n7' class='tableDataCell'> "+escapeHtml(pstatus)+"</td>");
           // Date attributes are not escaped but written with their toString form; a null date
           // gives a cell that holds only a space.
           Date pdt = (Date)attrs[4];
           if (pdt !=null)
            sbuf .append("<td headers='n5' class='tableDataCell' nowrap> "+pdt+"</td>");
           else
            sbuf .append("<td headers='n5' class='tableDataCell' nowrap> </td>");
           Date pedt = (Date)attrs[5];
           if (pedt !=null)
            sbuf .append("<td headers='n6' class='tableDataCell' nowrap> "+pedt+"</td>");
           else
            sbuf .append("<td headers='n6' class='tableDataCell' nowrap> </td>");
           // String attributes use "" for null before escaping; for example attrs[6] = "A&B" is
           // written as " A&amp;B".
           String pdf = (((String)attrs[6])!=null)?((String)attrs[6]):""; sbuf .append("<td headers='n8' class='tableDataCell' nowrap> "+escapeHtml(pdf)+"</td>");
           String cdt = (((String)attrs[7])!=null)?((String)attrs[7]):""; sbuf .append("<td headers='n1' class='tableDataCell' nowrap> "+escapeHtml(cdt)+"</td>");
           String cdf = (((String)attrs[8])!=null)?((String)attrs[8]):""; sbuf .append("<td headers='n2' class='tableDataCell' nowrap> "+escapeHtml(cdf)+"</td>");
           String dr = (((String)attrs[9])!=null)?((String)attrs[9]):""; sbuf .append("<td headers='n3' class='tableDataCell' nowrap> "+escapeHtml(dr)+"</td>");
           sbuf .append("</tr>");
           }
          sbuf .append("</table>");
          // Set only on success; a failing run does not overwrite report.
          report = sbuf.toString();
         }
         else
         {// Call not successfull
           StringBuffer sbuf = new StringBuffer();
           // On a non-success status the collected status text goes under error key "1", and the
           // message text from parameter 3 is passed to parseMsgData.
           errorHt.put("1", printOut);
           fixHt.put( "IEU_DIAG_WORK_EXCEPTION", "IEU_DIAG_WORK_EXCEPTION");
           parseMsgData( msgdata);
           testResult=false;
         } // End Call Not Successfull

   // Skipped both by an exception and by the early return after failed prelims.
   stmt.close();
   doPostTestCleanup();
   }
   catch (Exception e)
   {
    trace ("Exception in runTest()");
    e.printStackTrace();
    // The error entry combines everything printOut held with the exception's message.
    errorHt.put( "1", printOut+e.getMessage());
    fixHt.put( "IEU_DIAG_WORK_NO_FROM_FIXMSG", "IEU_DIAG_WORK_NO_FROM_FIXMSG");
    fixHt.put( "IEU_DIAG_WORK_NO_TO_FIXMSG",   "IEU_DIAG_WORK_NO_TO_FIXMSG");
    fixHt.put( "IEU_DIAG_WORK_EXCEPTION", "IEU_DIAG_WORK_EXCEPTION");
    try
    {
    // A second exception here is traced and swallowed, so runTest always returns a boolean.
    generateErrorAndFixStrings();
    }
    catch (Exception e1)
     {
       trace ("Another Exception in runTest");
      e1.printStackTrace();
     }
   }
   return testResult;
  }

/**
 * @param req - servlet request from calling servlet
 * @param resp - servlet response from calling servlet
 */
  public boolean runTest( HttpServletRequest  req, HttpServletResponse resp)
  {
    // Both servlet arguments are ignored, so this returns exactly what runTest() returns.
    trace("runTest(request, response) called");
    return runTest();
  }

  /**
   * Scans once and maps each of <, >, &, " and ' to its entity, leaving all other characters as
   * they are; the result is at least as long as the input.
   */
  private static String escapeHtml(String s)
  {
    // Callers replace null with "", because a null argument would throw NullPointerException. For
    // example, x>y & "z" becomes x&gt;y &amp; &quot;z&quot;.
    StringBuffer out = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '<': out.append("&lt;"); break;
        case '>': out.append("&gt;"); break;
        case '&': out.append("&amp;"); break;
        case '"': out.append("&quot;"); break;
        case '\'': out.append("&#39;"); break;
        default: out.append(c);
      }
    }
    return out.toString();
  }
/**
 * Main method to allow this class to be ran standalone
 */
  public static void main(String[] args)
  {

    try
    {
      FWSession fwsession = SessionService.startSession("IEU", true);
      Password password = new Password("<password>");
      try
      {
          // A failed login is printed and the run goes on without stopping.
          fwsession.setFWAppsContext(oracle.apps.jtf.security.base.SecurityManager.authenticate("TESTUSER", password, "Authenticator.system"));
      }
      catch(Exception exception)
       {
        exception.printStackTrace();
        }
      WorkItemNotMember q = new WorkItemNotMember();

      q.trace("testName = " + q.getTestName());

      InputStreamReader inputstreamreader = new InputStreamReader(System.in);
      BufferedReader buffered_reader_obj = new BufferedReader(inputstreamreader);
      // The first line read from standard input is used as the user name and the second as the
      // responsibility.
      String preCon = buffered_reader_obj.readLine();
      String processName = buffered_reader_obj.readLine ();
      Hashtable iphash = new Hashtable();
      iphash.put( q.userNameParam,preCon);
      iphash.put( q.respParam,processName);

      // Inputs are set before runTest, since runTest checks them through its prelims.
      q.setInputValues( iphash);

      boolean status=false;

      status = q.runTest();
      // A false result traces the error text, and a true result traces the report.
      if(status != true)
      {
        q.trace("runTest failed - error = '" + q.getError() + "'");
      }
      else
      {
        q.trace("runTest ran OK - status = '" + q.getReport() + "'");
      }

    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
}
