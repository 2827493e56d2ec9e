/*
 * Runs a per-language usage summary built from a date range and filters, and keeps its sort order
 * across re-queries. InitQueryLang builds the SQL with PatQueryBuilder, saves the unsorted text in
 * execQuery, and runs it with the remembered sort appended. setOrderByClause records each sort as
 * the current value and, when non-empty, in a buffer. executeQuery rebuilds the SQL from execQuery
 * plus that sort whenever the live query is cleared, so InitQueryLang must run first or the
 * rebuild starts from an empty string.
 */
package oracle.apps.fnd.oam.pat.report.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.oam.pat.util.PatQueryBuilder;

// ---------------------------------------------------------------------
// ---    File:
// ---    LangSummaryVOImpl.java
// ---
// ---    Description:
// ---      PATLangSummary View Object
// ---------------------------------------------------------------------
public class LangSummaryVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID=
        "$Header: LangSummaryVOImpl.java 120.2 2005/07/25 15:16:28 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.server");


    /**
     * Constructor does nothing. 
     */
    public LangSummaryVOImpl()
    {

    }

    /**
     * Current sort as last passed to setOrderByClause; may be empty.
     */
    private String orderByClaus = "";
    /**
     * Last non-empty sort. An empty setOrderByClause call leaves it untouched, so it outlives a
     * sort reset.
     */
    private String orderByClausBuffer = "";
    /**
     * Unsorted SQL from the last InitQueryLang; executeQuery rebuilds from it when the live query
     * has been cleared.
     */
    private String execQuery = "";

    /**
     * Sets OrderByClaus
     *
     * @param value Value to assign to OrderByClaus.
     */
    public void setOrderByClaus (String value) {
        orderByClaus = value;
    }


    /**
     * Gets OrderByClaus 
     * @return orderByClaus
     */
    public String getOrderByClaus () {
        return orderByClaus;
    }


    /**
     * Sets OrderByClausBuffer
     *
     * @param value Value to assign to OrderByClausBuffer.
     */
    public void setOrderByClausBuffer (String value) {
        orderByClausBuffer = value;
    }


    /**
     * Gets OrderByClausBuffer 
     * @return orderByClausBuffer
     */
    public String getOrderByClausBuffer () {
        return orderByClausBuffer;
    }



    /**
     * Sets ExexQuery
     *
     * @param value Value to assign to ExecQuery.
     */
    public void setExecQuery (String value) {
        execQuery = value;
    }


    /**
     * Gets ExexQuery
     * @return execQuery
     */
    public String getExecQuery () {
        return execQuery;
    }

    /**
     * Initialize Private Query.
     */
    
     public void InitQueryLang (String startDate, String endDate, String langId, 
         String appname, String respname, String loginname )
            {
                
           try {
          
             String query = PatQueryBuilder.queryLangBlogic (startDate, endDate, langId,
                 appname, respname, loginname);
                 
                     setQuery(query);
                     // Saved before any order by is appended, so a later rebuild adds exactly one
                     // sort clause instead of stacking a second.
                     setExecQuery (query);                     
                    
                   // Example: after setOrderByClause("SESSIONS desc"), the SQL run here is the
                   // built query followed by " order by SESSIONS desc".
                   if (null != getOrderByClausBuffer() && !"".equals(getOrderByClausBuffer())) {      
                        String clause = " order by " + getOrderByClausBuffer();
                        setQuery(query+clause);
                        // Both branches reach the overridden executeQuery below, which finds the
                        // query non-empty and goes straight to super.
                        executeQuery();
                       } else {
                        executeQuery();
                       }
                     
                   } catch (Exception s) {
                      throw OAException.wrapperException(s);
                   }         
            return;
            }


  /**
   * Overrides the framework setter. The sort is stored, copied to the buffer only when non-empty,
   * and the current value, even if empty, is passed on to super.
   */
  public void setOrderByClause (String value) {
     
    setOrderByClaus(value);
   
       // Remember the last non-empty sort so a re-query keeps it.
       if (null != getOrderByClaus() && !"".equals(getOrderByClaus())) {
       setOrderByClausBuffer(getOrderByClaus());
       }    
   
    super.setOrderByClause (getOrderByClaus());
   
  }


  public void executeQuery () {
     
      try {
              String query =  new String("");         
              String clause = new String("");   
              
              // Rebuild the query from the saved one when it has been cleared.
              if ("".equals(getQuery()) || getQuery() == null) {   
                 query = getExecQuery ();  
                 String sort = getOrderByClaus();
                 // An empty current sort falls back to the buffer: after setOrderByClause("USERS")
                 // and then setOrderByClause(""), the rebuilt SQL still ends in " order by USERS".
                 if (null == sort || "".equals(sort)) {
                    sort = getOrderByClausBuffer();
                 }
                 if (null != sort && !"".equals(sort)) {
                    clause = " order by " + sort;
                 }
                 setQuery(query+clause);
              } 
              
      super.executeQuery();
     
       } catch (Exception t) {
      throw OAException.wrapperException(t);
       }

      return;
   }



}
