package oracle.apps.fnd.ihelp.provider;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ihelp.search.IHelpSearchInfo;
import oracle.apps.fnd.ihelp.util.HelpUtil;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

/**
* This class is responsible for accessing help documents based on help
* queries. It connects to the database to run the query and then presents
* the results.
*/
public class HelpQueryHandler
{
  public static final String RCS_ID = "$Header: HelpQueryHandler.java 120.4 2008/01/07 17:25:08 usertwo ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ihelp.provider" );

  /**
   * Anonymous PL/SQL block. :1 is the query text, :2 to :4 are the application, category and
   * language, and :5 is the result limit. :6 to :9 return the four index tables filled by
   * help_search. These positions must match the register and set calls in getQueryResults.
   */
  private static final String SEARCH_SQL =
    "DECLARE " +
    " scores     FND_HELP.results_tab; " +
    " apps       FND_HELP.results_tab; " +
    " titles     FND_HELP.results_tab; " +
    " file_names FND_HELP.results_tab;" +
    "BEGIN" +
    "  FND_HELP.help_search(:1,scores,apps,titles,file_names,:2, :3, :4, :5);" +
    "" +
    "  :6 := scores;" +
    "  :7 := apps;" +
    "  :8 := titles;" +
    "  :9 := file_names;" +
    "END;";

/**
* Retrieve the results of a help query using fnd_help.help_search
*
* @param     pContext             Context for this session
* @param     pQuery               String containing text to search for
* @param     pApplication         String containing application name to which the pQuery relates
* @param     pCategory            String containing the category to which the pQuery relates
* @param     pLanguage            String containing the language to which the pQuery relates
* @param     maxReturn            Maximum number or results to return
* @return    List                 List containing the resulting data of the query
*/
   List getQueryResults(AppsContext pContext,
                                     String pQuery,
                                     String pApplication,
                                     String pCategory,
                                     String pLanguage,
                                     int maxReturn)
   {
     OracleCallableStatement stmt = null;
     ArrayList retArray = new ArrayList();

     // Returns one result per score row. On SQLException the error is handed to HelpUtil and an
     // empty list is returned. The statement and connection are released on every path.
     try
     {
       // get jdbccon
       Connection jdbcCon = HelpUtil.getJDBCConnection(pContext);
       stmt = (OracleCallableStatement)jdbcCon.prepareCall(SEARCH_SQL);

       // register output params
       int maxRetStrLen = 1000;
       stmt.defineColumnType(1,OracleTypes.VARCHAR,maxRetStrLen);

       // Each out table holds at most 200 entries of up to 1000 characters.
       stmt.registerIndexTableOutParameter(6,200,OracleTypes.VARCHAR,1000);
       stmt.registerIndexTableOutParameter(7,200,OracleTypes.VARCHAR,1000);
       stmt.registerIndexTableOutParameter(8,200,OracleTypes.VARCHAR,1000);
       stmt.registerIndexTableOutParameter(9,200,OracleTypes.VARCHAR,1000);

       // register input params
       stmt.defineColumnType(2,OracleTypes.VARCHAR,50);
       stmt.defineColumnType(3,OracleTypes.VARCHAR,50);
       stmt.defineColumnType(4,OracleTypes.VARCHAR,50);
       stmt.defineColumnType(5,OracleTypes.NUMBER);

       //bind input params
       stmt.setString(1,pQuery);
       stmt.setString(2,pApplication);
       stmt.setString(3,pCategory);
       stmt.setString(4,pLanguage);
       stmt.setString(5,String.valueOf(maxReturn));

       // execute and feed the table
       stmt.execute();

       String[] scores = (String[])stmt.getPlsqlIndexTable(6);
       String[] applications = (String[])stmt.getPlsqlIndexTable(7);
       String[] titles = (String[])stmt.getPlsqlIndexTable(8);
       String[] file_names = (String[])stmt.getPlsqlIndexTable(9);

       // The four tables are read in parallel by the index of scores, so they must be at least as
       // long as scores. Each score must parse as an int; otherwise a NumberFormatException
       // escapes, though the finally block still releases resources.
       for (int i = 0; i < scores.length; i++)
       {
          retArray.add(new HelpQueryResults(Integer.parseInt(scores[i]),
                                            titles[i],
                                            applications[i],
                                            pLanguage,
                                            file_names[i]));
       }

     }
     catch(SQLException e)
     {
       HelpUtil.catchSQLException(pContext,e,"HelpQueryHandler.getQueryResults");
       // Collections.EMPTY_LIST is immutable, so callers must not add to the returned list.
       return Collections.EMPTY_LIST;
     }
     finally
     {
       JDBC.close(stmt);
       HelpUtil.releaseJDBCConnection(pContext);
     }

     return retArray;
   }


  /**
   * Read-only holder for one search hit. All values are fixed at construction.
   */
  private class HelpQueryResults implements IHelpSearchInfo
  {

    private int topicScore;
    private String topicTitle;
    private String topicApp;
    private String topicLang;
    private String topicTarget;

    // constructor
    HelpQueryResults (int pTopicScore,
                      String pTopicTitle,
                      String pTopicApp,
                      String pTopicLang,
                      String pTopicTarget)
    {
      topicScore = pTopicScore;
      topicTitle = pTopicTitle;
      topicApp = pTopicApp;
      topicLang = pTopicLang;
      topicTarget = pTopicTarget;
    }

    //IHelpSearchInfo methods
    public int getTopicScore() { return topicScore; }

    public String getTopicTitle() { return topicTitle; }

    public String getTopicApp() { return topicApp; }

    public String getTopicLang() { return topicLang; }

    public String getTopicTarget() { return topicTarget; }

  }

}
