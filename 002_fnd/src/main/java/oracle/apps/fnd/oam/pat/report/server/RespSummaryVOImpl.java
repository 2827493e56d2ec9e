/*
 * Runs the responsibility summary query with the same sort-keeping scheme as the page summary
 * view. InitQueryResp builds the SQL through PatQueryBuilder.queryRespBlogic, keeps the unsorted
 * text in execQuery and appends the last non-empty sort before executing. setOrderByClause records
 * the current sort and keeps the last non-empty one. executeQuery rebuilds from execQuery and
 * those fields when it finds no query text.
 */
package oracle.apps.fnd.oam.pat.report.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.oam.pat.util.PatQueryBuilder;

/**
 * This class is the view object impl class for RespSummary view object.
 */

  public class RespSummaryVOImpl extends OAViewObjectImpl 
{


  public static final String RCS_ID="$Header: RespSummaryVOImpl.java 120.2 2005/07/25 15:32:49 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.server");
    
  private String orderByClaus = "";

  private String orderByClausBuffer = "";

  /**
   * Holds the unsorted query, so every rebuild appends exactly one order by.
   */
  private String execQuery = "";

  public void setOrderByClaus(String claus)
  {
    this.orderByClaus = claus;
  }

  public String getOrderByClaus()
  {
    return orderByClaus;
  }

  public void setOrderByClausBuffer(String claus)
  {
    this.orderByClausBuffer = claus;
  }

  public String getOrderByClausBuffer()
  {
    return orderByClausBuffer;
  }

  public void setExecQuery(String qry)
  {
    this.execQuery = qry;
  }

  public String getExecQuery()
  {
    return this.execQuery;
  }

  public RespSummaryVOImpl()
  {
  }

  public void InitQueryResp(String selDate,String criteria,String appname,String langname,String groupfilter,String userfilter){
    String qry ="";
    String qryStr = "";
                         
      try{              
        qry = PatQueryBuilder.queryRespBlogic(selDate,criteria,appname,langname,groupfilter,userfilter);
        this.setQuery(qry);
        this.setExecQuery(qry);
    
        // With buffer "X desc" and base query Q, the executed text is Q + " order by X desc".
        if(null != getOrderByClausBuffer() && !"".equals(getOrderByClausBuffer()))
        {
          qryStr = qry +" order by "+getOrderByClausBuffer();
                                  
          this.setQuery(qryStr);
          
        }
            
        this.executeQuery();
                        
      }catch(Exception e)
      {
        throw OAException.wrapperException(e);
      }
    
    }
 
public void setOrderByClause(String orderByClause)
  {
    // Keep the last non-empty sort so it can be reapplied when the query is rebuilt.
    setOrderByClaus(orderByClause);
    // A null or empty sort updates only orderByClaus and leaves the buffer for later rebuilds.
    if(null != getOrderByClaus() && !"".equals(getOrderByClaus()))
    {
      setOrderByClausBuffer(getOrderByClaus());
    }
    
    super.setOrderByClause(getOrderByClaus());

  }

  public void executeQuery()
  {
    
    try{
      // When the query has been cleared, rebuild it from the last executed
      // query and the current sort.
      if("".equals(getQuery()) || null == getQuery())
          {
            String qry = getExecQuery();
    
            // Uses the current sort first, else the buffer; if both are empty, the stored query
            // runs without an order by.
            String sort = (null != getOrderByClaus() && !"".equals(getOrderByClaus())) ? getOrderByClaus() : getOrderByClausBuffer();
            this.setQuery((null == sort || "".equals(sort)) ? qry : qry + " order by " + sort);
        }
      super.executeQuery();
    }catch(Exception e){
      // Any failure, including one from super.executeQuery, is rethrown through
      // OAException.wrapperException.
      throw OAException.wrapperException(e);
    }
       
  }
  
}
