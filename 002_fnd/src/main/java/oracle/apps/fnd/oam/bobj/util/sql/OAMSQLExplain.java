/*
 * Produces an HTML report of an Oracle execution plan for one SQL statement, together with
 * optimizer statistics for the tables and indexes the plan touches. The constructor stores a
 * connection and two writers and prints the CSS block to both. printstmt must run next to gather
 * the statement text into SQLStmt. printplan then passes that text to
 * FND_OAM_EXPLAIN_PLAN.GEN_EXP_PLAN under a time-based statement id and reads the plan_table rows
 * back. The plan tree goes to out0, and the table and index statistics go to out.
 */
package oracle.apps.fnd.oam.bobj.util.sql;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class OAMSQLExplain {

  /** Store the SDK revision info. */
  public static final String RCS_ID = "$Header: OAMSQLExplain.java 120.5 2010/05/19 18:21:44 devuser ship $";

  private static Driver m_jdbc_driver;

  private static boolean m_bDriverLoaded = false;

  static String Q0="alter session set sql_Trace=true";
  /**
   * Tags this run's plan_table rows; it is set once in the constructor and bound into every plan
   * and statistics query.
   */
  private String statement_id=null;
  static String testSql="select * from plan_table";
  static String QT1="select sql_Text from v$sqltext" +
                 " where hash_value = :1 and address = hextoraw(:2) order by piece" ;
  /**
   * Rebuilds cached SQL text by joining its pieces in piece order; it matches on hash value alone,
   * so the pieces of every cursor with that hash are appended.
   */
  static String QT2="select sql_Text from v$sqltext" +
                 " where hash_value = :1 order by piece" ;
  /**
   * Walks the plan tree from id 0 for one statement id. lpad indents each step by level: level 1
   * pads to 7 characters ("&nbsp;" plus the space), and level 2 pads to 13 ("&nbsp;&nbsp;" plus
   * the space), so each level adds one non-breaking space.
   */
  static String Q2="select  nvl(cost,0) ,  nvl(cardinality,0) \n" +
              "        ,lpad(' ',6*level+1,'&nbsp;') || operation \n" +
              "        || ' ' || options || ' ' || \n" +
              " decode(operation,'INDEX', object_name , \n" +
              " decode(object_name,NULL,object_name,object_name)) \n" +
              "from    plan_table \n" +
              "connect by prior id = parent_id \n" +
              "and     prior statement_id = statement_id \n" +
              "start   with id = 0 \n" +
              "  and   statement_id = :1 \n" +
              "order   by id " ;

  /**
   * Same tree walk as Q2, with dashes in place of cost and cardinality; printplan runs it when Q2
   * fails with Oracle error 904, the invalid-identifier error.
   */
  static String Q2_1="select  '-', '-' \n" +
                  "        ,lpad(' ',6*level+1,'&nbsp;') || operation \n" +
              "        || ' ' || options || ' ' || \n" +
              " decode(operation,'INDEX', object_name , \n" +
              " decode(object_name,NULL,object_name,object_name)) \n" +
              "from    plan_table \n" +
              "connect by prior id = parent_id \n" +
              "and     prior statement_id = statement_id \n" +
              "start   with id = 0 \n" +
              "  and   statement_id = :1 \n" +
              "order   by id " ;


        /**
         * Lists index columns, in column position order, for each table the plan reads through
         * TABLE ACCESS.
         */
        static String Q4="select ic.table_name || ' ' ||ic.INDEX_NAME || ' ' ||ic.COLUMN_NAME \n"+
                  "from   all_ind_columns ic, plan_table p \n"+
                  "where  p.statement_id = :1 \n"+
                  "and    ic.TABLE_NAME = p.object_name \n"+
                  "and    ic.table_owner = p.OBJECT_OWNER \n"+
                  "and    p.OPERATION = 'TABLE ACCESS' \n"+
                  "group by TABLE_NAME, INDEX_NAME, COLUMN_POSITION, COLUMN_NAME \n"+
                  "order by TABLE_NAME, INDEX_NAME, COLUMN_POSITION ";

        /**
         * Gathers statistics for tables the plan reads directly and for tables behind any INDEX
         * step. UNION removes a table reached both ways. Both binds take the same statement id.
         */
        static String Q5=
                  "select  t.owner||'.'||t.table_name , nvl(trunc(t.num_rows),0)  \n" +
                  "        ,decode(t.last_analyzed,NULL,'Not Analyzed',t.last_analyzed) \n" +
                  "        ,nvl(t.sample_size,0)  \n" +
                  "from    dba_tables t,plan_table p \n" +
                  "where   p.statement_id = :1 \n" +
                  "and     p.object_owner = t.owner \n" +
                  "and     p.object_name  = t.table_name \n" +
                  "and     p.operation    = 'TABLE ACCESS' \n" +
                  "UNION \n" +
                  "select t.owner||'.'||t.table_name , nvl(trunc(t.num_rows),0) \n" +
                  "      ,decode(t.last_analyzed,NULL,'Not Analyzed',t.last_analyzed) \n" +
                  "      ,nvl(t.sample_size,0) \n" +
                  "  from dba_tables t, dba_indexes i, plan_table p \n" +
                  " where p.statement_id = :2 \n" +
                  "   and p.object_owner = i.owner \n" +
                  "   and p.object_name  = i.index_name \n" +
                  "   and p.operation    = 'INDEX' \n" +
                  "   and t.table_name = i.table_name \n" +
                  "   and t.owner = i.table_owner \n" +
                  " order by 1";
        /**
         * Lists every index on the tables found the same two ways as in Q5, with its key and
         * analysis statistics, ordered by table and then index name.
         */
        static String Q6 =
                  " select  i.owner||'.'||i.table_name, i.index_name\n" +
                  "      , nvl(trunc(i.num_rows),0), nvl(trunc(i.distinct_keys),0) \n" +
                  "      , decode(i.last_analyzed,NULL,'Not Analyzed',i.last_analyzed)  \n" +
                  "      , nvl(i.sample_size,0)  \n" +
                  "   from dba_indexes i\n" +
                  "  where (i.table_owner, i.table_name) in\n" +
                  "        (select object_owner, object_name\n" +
                  "           from plan_table p\n" +
                  "          where p.statement_id = :1 \n" +
                  "            and p.operation    = 'TABLE ACCESS' \n" +
                  "         union\n"+
                  "         select i.table_owner, i.table_name\n" +
                  "           from dba_indexes i, plan_table p\n" +
                  "          where p.statement_id = :2\n" +
                  "            and p.object_owner = i.owner\n" +
                  "            and p.object_name  = i.index_name\n" +
                  "            and p.operation    = 'INDEX')\n" +
                  " order by 1, 2";


  static String[] parfields = {"sqlstatement", "sql_hash_value", "sql_address"};

  /**
   * Layout for the three plan columns. printplan indexes these arrays by colhdr position and sums
   * the widths to 50+100+600 = 750, so colhdr may have at most three entries.
   */
  static String[] colalign = {"right", "right", "left"};
  static int[] colwidth = {50, 100, 600};

  String[] colhdr = {"Cost", "Card", "Operation"};

  /**
   * Layout for the Q5 columns, with widths summing to 600. The loops run over colwidth1.length, so
   * colhdr1 needs at least four entries.
   */
  static String[] colalign1 = {"left", "right", "right", "right"};
  static int[] colwidth1 = {250, 150, 100, 100};
  String[] colhdr1 = {"Table", "Rows", "Analyzed", "Sample Size"};

  /**
   * Layout for the Q6 columns, with widths summing to 100+250+4*100 = 750. colhdr2 needs at least
   * six entries.
   */
  static String[] colalign2 = {"left", "left", "right", "right", "right", "right"};
  static int[] colwidth2 = {100, 250, 100, 100, 100, 100};
  String[] colhdr2 = {"Table", "Index", "Rows", "Distinct Keys", "Analyzed", "Sample Size"};

  String HEADER1;
  String HEADER2;

  /**
   * CSS that the constructor prints to both writers; printplan uses its dbb, dbt, odd, even and
   * tlt classes.
   */
  static String style =
                " <STYLE TYPE=\"text/css\">\n" +
                " <!--\n" +
                "TR.hh {background-color:#CCCC99;}\n" +
                "TR.h { background-color:#BBBB88}nTR.b { background-color:#FEFEE1}\n" +
                "TR.db {color:#FFFFFE;  \n" +
                      "background-color:#336699; \n" +
                      "font-family: Arial, Helvetica; \n" +
                      "font-size: 8pt;  \n" +
                      "font-weight: bold ;\n" +
                    "}\n" +
                "TR.dbb {\n" +
                        "background-color:#336699;\n" +
                      " }\n" +
                ".dbt {color:#FFFFFF; \n" +
                      "font-family: Arial, Helvetica;\n" +
                      "font-size: 8pt; \n" +
                      "font-weight: bold ; \n" +
                    "}\n" +
                "TR.odd {\n" +
                        "background-color:#FFFFFF;\n" +
                      "}\n" +

                "TR.even { \n" +
                        "background-color:#FEFEE1;\n" +
                      "}\n" +
                "H1 {color:#336699;\n" +
                    "font-family: Arial, Helvetica;\n" +
                    "font-size: 22pt;\n" +
                    "font-weight:bold;\n" +
                    "}\n" +

                "H3 {color:#336699; \n" +
                    "font-family: Arial, Helvetica; \n" +
                    "font-size: 16pt; \n" +
                    "font-weight:bold; \n" +
                    "}\n" +
                 ".tlt {color:#000000;\n" +
                           "font-family: Arial, Helvetica;\n" +
                           "font-size: 8pt;  \n" +
                         "}\n" +
                 ".tlt6 {color:#000000;\n" +
                           "font-family: Arial, Helvetica; \n" +
                           "font-size: 6pt;\n" +
                         "}\n" +
                ".gout { color:silver;} \n" +
                "A.link {color:black }\n" +
                "A.visited {color:grey} \n" +
                "A.active (color:red}\n" +
                "-->\n" +
                "</STYLE>\n";


 static String hrowfont = "<font color=\"#FFFFFF\"><b>";
 /**
  * Font tags placed before every plan cell value in the out0 table.
  */
 static String trowfont = "<font face=\"Courier\" size=-1 ><b>";

 /**
  * Inputs to printstmt. Literal text wins over the hash value, and printstmt never reads
  * sql_address.
  */
 String sqlstatement;
 String sql_hash_value;
 String sql_address;

 HttpServletRequest request;
 PrintWriter out0;
 PrintWriter out;
 HttpSession session;
 /**
  * Collects the statement text. Each printstmt call appends to it, and printplan sends it whole to
  * the explain-plan procedure.
  */
 StringBuffer SQLStmt=null;

        String sql_db = null;
        String sel_db = null;
        String db = null;

        /**
         * The statement and result set are fields shared by printstmt and printplan, so one
         * instance should run one method at a time.
         */
        Connection prodconn = null;
        PreparedStatement stmt = null;
        ResultSet rset = null;

  /**
   * Both writers must be non-null, since the style block is printed to them here. The statement id
   * is the creation time in milliseconds as text, for example "1273000000000".
   */
  public OAMSQLExplain(Connection c ,String[] colhdr, String[] colhdr1, String[] colhdr2 ,String header1,String header2,PrintWriter out0 , PrintWriter out,
                       String sqlstatement, String sql_hash_value, String sql_address) {
          statement_id= String.valueOf(new java.util.Date().getTime());
          SQLStmt=new StringBuffer(1024);
          prodconn= c;
          this.out0=out0;
          this.out=out;
          this.sqlstatement=sqlstatement;
	  this.sql_hash_value=sql_hash_value;
	  this.sql_address=sql_address;
          this.colhdr= colhdr;
          this.colhdr1= colhdr1;
          this.colhdr2= colhdr2;
          this.HEADER1 = header1;
          this.HEADER2 = header2;
          out0.println(style);
          out.println(style);

  }

  /**
   * Puts the statement text into SQLStmt and returns it; with neither text nor hash given, it
   * returns whatever the buffer already holds.
   */
  public String printstmt() throws Exception {
    try {
      stmt=null;
      if (this.sqlstatement != null) {
        SQLStmt.append(sqlstatement);
      } else if (this.sql_hash_value != null) {
        stmt=prodconn.prepareStatement(QT2);
        // The hash value must be a decimal number, because it is parsed with Long.parseLong before
        // binding.
        stmt.setLong(1,Long.parseLong(this.sql_hash_value));
        rset=stmt.executeQuery();
        // Pieces arrive in piece order, so appending them in turn rebuilds the full statement.
        while (rset != null && rset.next()) {     //Get the Statement
          SQLStmt.append(rset.getString(1));
        }
      }
    }
    catch (Exception e){
      throw e;
    }
    finally {
        // Closing is done here so the shared fields are released on both the success and the error
        // path; close errors are only printed.
        try {
            if (rset != null) rset.close();
        }catch(Exception e) {e.printStackTrace();}
        try {
            if (stmt != null) stmt.close();
        }catch(Exception e) {e.printStackTrace();}

        rset=null;
        stmt=null;
        // Because the return sits in finally, the method returns the buffer's current contents on
        // every path.
        return SQLStmt.toString();
    }
  }//eof printstmt

/**
 * Needs printstmt to have filled SQLStmt first. It generates the plan, then writes three HTML
 * tables: the plan to out0, and the table and index statistics to out.
 */
public void printplan() throws Exception {
          int cnt;
          int parity;
          StringBuffer sb=new StringBuffer(1024);

          try {
                    // Committing first and then rolling back at the end keeps the session's work
                    // for this plan apart from earlier work. The plan_table probe throws at once
                    // if that table cannot be read.
                    prodconn.commit();
                    stmt=prodconn.prepareStatement(testSql);
                    rset=stmt.executeQuery();
                    rset.close();
                    stmt.close();


                  Logger.println("I am here 0", 0);
                  // Set up the explain plan call....
                  String callstmt="begin FND_OAM_EXPLAIN_PLAN.GEN_EXP_PLAN(:1, :2); end;";

                  try {
                    // Runs the anonymous PL/SQL block that generates the plan under statement_id.
                    // A SQLException here is rethrown as a plain Exception carrying only its
                    // message, without the error code.
                    stmt = prodconn.prepareStatement(callstmt);
                    stmt.setString(1, statement_id);
                    stmt.setString(2, SQLStmt.toString());
                    rset=stmt.executeQuery();
                    rset.close();
                    stmt.close();
                    Logger.println("I am here 1", 0);
                  } catch (SQLException e) {
                    throw new Exception(e.getMessage());
                  }

         // Fetch the plan rows, falling back to Q2_1 on ORA-00904
         try {
                  stmt=prodconn.prepareStatement(Q2);
                  stmt.setString(1, statement_id);
                  rset=stmt.executeQuery();
         }
         catch (SQLException e2) {
          Logger.println(e2, 0);
          // Only error 904 leads to the Q2_1 retry; any other SQL error goes to the outer handler.
          if (e2.getErrorCode() == 904 ) {
            try {
             if (rset != null) rset.close();
             if (stmt != null) stmt.close();
             stmt=prodconn.prepareStatement(Q2_1);
             stmt.setString(1, statement_id);
             rset=stmt.executeQuery();
            } //eof try
            catch (SQLException e3) {
             // Logs the first error and throws the retry's error.
             Logger.println(e2, 0);
             throw e3;
            } //eof catch
          } //eof if
          else
            throw e2;
         } //eof catch
         Logger.println("I am here 2", 0);

         int tablewidth = 0;
         // Width of the plan table is the sum of colwidth over colhdr's length, which is 750 for
         // three headers.
         for (cnt=0; cnt < colhdr.length; cnt=cnt+1) {
           tablewidth += colwidth[cnt];
         }

         out0.println("<table BORDER=0 WIDTH=" + tablewidth + ">");                    //Table
          out0.println("<tr class=\"dbb\">") ;                                    //Heading
          for (cnt=0; cnt < colhdr.length; cnt=cnt+1)
                  out0.println("<td width=" + colwidth[cnt] + " align=" +
                                colalign[cnt] + "><font class=\"dbt\" >" + colhdr[cnt] + "</font></td>") ;
          out0.println("</tr>");
          // Each row prints one cell per header, taking result columns 1 to colhdr.length in
          // order.
          while (rset.next()) {
            out0.println("<tr>") ;
            for (cnt=0; cnt < colhdr.length; cnt=cnt+1) {
		      out0.println("<td width=" + colwidth[cnt] + " align=" +
				   colalign[cnt] + ">" + trowfont +
				   rset.getString(cnt+1) + "</td>") ;
            }
            out0.println("</tr>");
          }
          out0.println("</table><br><br>");


         tablewidth = 0;
         for (cnt=0; cnt < colwidth1.length; cnt=cnt+1)
            tablewidth += colwidth1[cnt];

         out.println("<table border=0 width=" + tablewidth + ">");                            //Table
         out.println("<tr class=\"dbb\">");                                                  //Heading
          for (cnt=0; cnt < colwidth1.length; cnt=cnt+1)
                  out.println("<td WIDTH=" + colwidth1[cnt] + " align=" + colalign1[cnt] +
                                "><font class=\"dbt\" >" + colhdr1[cnt] + "</font></td>");
         out.println("</tr>");

         // Closes the plan query before reusing the shared fields for Q5.
         rset.close();
         stmt.close();
         stmt=prodconn.prepareStatement(Q5);
         stmt.setString(1, statement_id);
         stmt.setString(2, statement_id);

         rset=stmt.executeQuery();
         out.println("<font face=\"Courier\" size=-1>");
         // parity goes 1, 0, 1, 0, so the first row is odd, the second even, and so on, giving
         // alternating backgrounds.
         parity =0;
            while (rset.next()) {
            parity=parity+1;
            if (parity == 2) parity = 0;
            if (parity == 0) out.println("<tr class=\"even\">");
            else out.println("<tr class=\"odd\" >");
                    for (cnt=0; cnt < colwidth1.length; cnt=cnt+1)
                       out.println("<td align=" + colalign1[cnt] + "><font class=\"tlt\" >" + rset.getString(cnt+1) + "</font></td>");
            out.println("</tr>");
            }
         out.println("</table><BR><BR>");

         rset.close();
         stmt.close();

         // Q6 takes the statement id in both binds, as Q5 does.
         stmt=prodconn.prepareStatement(Q6);
         stmt.setString(1, statement_id);
         stmt.setString(2, statement_id);

         rset=stmt.executeQuery();

         tablewidth = 0;
         for (cnt=0; cnt < colwidth2.length; cnt=cnt+1)
            tablewidth += colwidth2[cnt];

         out.println("<table border=0 width=" + tablewidth + ">");                            //Table
         out.println("<tr class=\"dbb\">");                                                  //Heading
          for (cnt=0; cnt < colwidth2.length; cnt=cnt+1)
                  out.println("<td WIDTH=" + colwidth2[cnt] + " align=" + colalign2[cnt] +
                                "><font class=\"dbt\" >" + colhdr2[cnt] + "</font></td>");
         out.println("</tr>");
         parity =0;

         while (rset.next()) {
                   parity=parity+1;
            if (parity == 2) parity = 0;
                   if (parity == 0) out.println("<tr class=\"even\">");
            else out.println("<tr class=\"odd\">");
                   for (cnt=0; cnt < colwidth2.length; cnt=cnt+1) {
                       out.println("<td align=" + colalign2[cnt] + "> <font class=\"tlt\" >" + rset.getString(cnt+1) + "</font></td>");
                   }
                   out.println("</tr>");
         }
                    out.println("</Table>");
                    // Rolls back the session's uncommitted work made since the commit at the
                    // start.
                    prodconn.rollback();
    } catch(Exception e) {
              // Writes the message and stack trace into the out report before rethrowing, so the
              // page shows the failure as well as the caller.
              String message=e.getMessage();
              if (message==null) message="execplan Exception";
              else
                  message= "execplan Exception: " + message;

              out.println("<H3>execplan: Exception</H3>");
              out.println(message);
              StringWriter stackTrace=new StringWriter();

              e.printStackTrace(new PrintWriter(stackTrace,true));
              out.println(stackTrace.toString());

              throw e;
    }
    finally {
        // Clears the shared fields so a later call does not see closed objects.
        try {
            if (rset != null)
               rset.close();
        } catch(Exception e) {e.printStackTrace();}

        try {
            if (stmt != null)
              stmt.close();
        } catch(Exception e) {e.printStackTrace();}

        rset=null;
        stmt=null;
        }
    }// eof Generate Explain plan
} //Eof Explain Statement
