/*
 * Builds SQL for running requests ('R' or 'T') together with session statistics. Each request is
 * joined to its gv$session row and to five gv$sesstat rows for the same session, one per named
 * statistic. The result query returns logical reads, physical reads, CPU, PGA and UGA after the
 * parent's columns. The count query uses the same joins, so a request without a matching session
 * is left out of both. No sort clause is appended in either mode.
 */
package oracle.apps.fnd.oam.bobj.requests.views;

 /**
  *   Query strings used to display the currently running requests
  *   together with their session statistics (reads, CPU, memory)
  */
  public class TopRunningRequestList extends RequestListWrapper
  {
  public static final String RCS_ID="$Header: TopRunningRequestList.java 120.0.12020000.2 2016/07/18 14:11:41 devuser3 ship $";
     public TopRunningRequestList() {
       // Sets the inherited flag on every instance.
       IS_VERSION_LESS_THAN_1159 = true;
     }

  public String getQueryCountString()
  {
          return _getRunningRequestQuery(0);
  }

  public String getQueryResultString()
  {
          return _getRunningRequestQuery(1);
  }

  public String getRealQueryString()
  {
          return _getBasicQueryString(0);
  }

  private String _getRunningRequestQuery(int mode)
  {
          String selectClause = null;
          if(mode==0)
            selectClause = " Select count(distinct(R.Request_ID)) ";
          else
              selectClause = "Select " +getQueryItem()
              +", st1.value LRs, st2.value PRs, "
              +"st3.value CPU, st4.value/1024 PGA, st5.value/1024 UGA ";

          return  selectClause+
                  _getBasicQueryString(mode);
  }

  private String _getBasicQueryString(int mode)
  {
     String baseString =
              " From Fnd_Concurrent_Programs_vl CP, "+
              " Fnd_User U, "+
              "Fnd_Concurrent_Requests R, "+
              "Fnd_Responsibility_Tl RES, "+
              " Fnd_Application A, "+
              " gv$session s, gv$sesstat st1, gv$sesstat st2, gv$sesstat st3, gv$sesstat st4, gv$sesstat st5 "+
              " Where "+
              " A.application_id = CP.Application_ID "+
              " And CP.Application_ID = R.Program_Application_ID "+
              " And CP.Concurrent_Program_ID = R.Concurrent_Program_ID "+
              " And status_code IN ('R', 'T')"+
              " And U.User_ID = R.Requested_By "+
              " And RES.application_id = R.responsibility_application_id "+
              " AND RES.language(+)=USERENV('LANG') " +
              " And RES.responsibility_id = R.responsibility_id ";
              // Links each request to its database session through the session audit ID.
              baseString+=" and R.Oracle_session_id = s.audsid ";
              // Each statistic alias must match both the session's instance and its sid. Its
              // statistic# comes from a v$statname lookup by name, so each alias yields one value
              // per session.
              baseString+="and st1.inst_id = s.inst_id ";
              baseString+="and st1.sid = s.sid ";
              baseString+="and st1.statistic# = (select statistic# from v$statname where name = 'session logical reads') ";
              baseString+="and st2.inst_id = s.inst_id ";
              baseString+="and st2.sid = s.sid ";
              baseString+="and st2.statistic# = (select statistic# from v$statname where name = 'physical reads') ";
              baseString+="and st3.inst_id = s.inst_id ";
              baseString+="and st3.sid = s.sid ";
              baseString+="and st3.statistic# = (select statistic# from v$statname where name = 'CPU used by this session') ";
              baseString+="and st4.inst_id = s.inst_id ";
              baseString+="and st4.sid = s.sid ";
              baseString+="and st4.statistic# = (select statistic# from v$statname where name = 'session pga memory') ";
              baseString+="and st5.inst_id = s.inst_id ";
              baseString+="and st5.sid = s.sid ";
              baseString+="and st5.statistic# = (select statistic# from v$statname where name = 'session uga memory') ";
              // The mode argument does not change this text.
              return baseString;
  }

  public String getDefaultSortCondition()
  {
          // Sorts descending on the condition at index 23.
          return " order by "+_sortConditions[23]+" desc";
  }

  public String getQueryResultStringLessThan1159()
  {
          // Returns the same text as the current result query, session statistics included.
          return getQueryResultString();
  }

  }
