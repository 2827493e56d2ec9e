/*
 * Builds SQL text for requests whose status_code is 'R' or 'T'. It joins programs, users,
 * requests, applications and responsibilities, with the responsibility name in the session
 * language. The count query (mode 0) and the result query (mode 1) share the same FROM/WHERE text.
 * Only the result query receives the sort clause from getSortCondition. getQueryItem adds NLS
 * columns to the parent's select list, while the pre-1159 variant keeps the parent's list alone.
 */
package oracle.apps.fnd.oam.bobj.requests.views;

 /**
  *   Query strings used to display the currently running requests
  */
public class RunningRequestList extends RequestListWrapper

{
  
  public static final String RCS_ID="$Header: RunningRequestList.java 120.0 2005/05/07 10:22:00 builduser noship $";  

  public String getQueryCountString()
  {
          return _getRunningRequestQuery(0);
  }

  public String getQueryResultString()
  {
          return _getRunningRequestQuery(1);
  }

  /**
   * Returns only the FROM/WHERE text, with no select list or sort clause.
   */
  public String getRealQueryString()
  {
          return _getBasicQueryString(0);
  }

  private String _getRunningRequestQuery(int mode)
  {
          String selectClause = null;
          // Mode 0 counts distinct request IDs; any other value selects the full getQueryItem
          // list.
          if(mode==0)
            selectClause = " Select count(distinct(R.Request_ID)) ";
            else
                selectClause = "Select " +getQueryItem();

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
              " Fnd_Application A "+ 
              " Where "+ 
              " A.application_id = CP.Application_ID "+ 
              " And CP.Application_ID = R.Program_Application_ID "+ 
              " And CP.Concurrent_Program_ID = R.Concurrent_Program_ID "+ 
              " And status_code IN ('R', 'T')"+
              " And U.User_ID = R.Requested_By "+ 
              " And RES.application_id = R.responsibility_application_id "+ 
              " AND RES.language(+)=USERENV('LANG') " + 
              " And RES.responsibility_id = R.responsibility_id ";
              // A count query gets no ORDER BY, so the sort clause is appended only outside mode
              // 0.
              if(mode != 0)
                baseString+=getSortCondition();
              return baseString;
  }

  public  String getDefaultSortCondition() {
          // Sorts descending on the sort column chosen by _default_conditions[2].
          return " order by "+_sortConditions[_default_conditions[2]]+" desc";
  }

  public String getQueryItem()
  {
          return super.getQueryItem()  +
                  ","+
                  " R.NLS_LANGUAGE," +
                  " R.NLS_TERRITORY," +
                  " R.NLS_NUMERIC_CHARACTERS";
  }

  public String getQueryResultStringLessThan1159()
  {
          return "Select "+super.getQueryItem() +
                  _getBasicQueryString(1);
  }
}
