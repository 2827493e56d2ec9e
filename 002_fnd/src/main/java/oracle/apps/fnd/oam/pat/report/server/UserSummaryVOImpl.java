/*
 * Runs the per-user summary query and keeps a chosen sort across re-runs, in the same way as the
 * session summary. InitQueryUser builds the SQL with PatQueryBuilder.queryUserBlogic from the time
 * range and filters, saves the unsorted text in execQuery and appends the buffered sort.
 * setOrderByClause and executeQuery keep the sort and apply it again.
 */
package oracle.apps.fnd.oam.pat.report.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.oam.pat.util.PatQueryBuilder;

// ---------------------------------------------------------------------

// ------------------------   Class Definition   -----------------------

// ---------------------------------------------------------------------

/**
 * View Object.
 * ***NOTE***
 * DO NOT modify the attributes or the Getter/Setter methods.
 *
 */

public class UserSummaryVOImpl extends OAViewObjectImpl 
{
  // Internal Object Version Info. DO NOT REMOVE OR MODIFY!
  public static final String RCS_ID="$Header: UserSummaryVOImpl.java 120.2 2005/07/25 15:05:21 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.server");


private String orderByClaus = "";
/**
 * Holds the last non-empty sort; it is set only when setOrderByClause receives a non-empty clause,
 * so clearing the sort leaves this value in place.
 */
private String orderByClausBuffer = "";
private String execQuery = "";

public void setOrderByClaus(String orderByClaus) {
  this.orderByClaus = orderByClaus;
}

public String getOrderByClaus() {
  return orderByClaus;
}

public void setOrderByClausBuffer(String orderByClausBuffer) {
  this.orderByClausBuffer = orderByClausBuffer;
}

public String getOrderByClausBuffer() {
  return orderByClausBuffer;
}

public void setExecQuery(String execQuery) {
  this.execQuery = execQuery;
}

public String getExecQuery() {
  return execQuery;
}

public void InitQueryUser(String starTime, String endTime,
                           String aDept, String aGroup, String aPage, String aResp)
{
  String queryStrUser = "";
  try
  {
    queryStrUser =
        PatQueryBuilder.queryUserBlogic(starTime, endTime, aDept, aGroup,
                                        aPage, aResp);
    setQuery(queryStrUser);
    this.setExecQuery(queryStrUser);
    // A buffered sort is appended with a leading space: a buffer of USER_NAME gives the built SQL
    // plus " order by USER_NAME", and with no buffer the base SQL runs as built.
    if (null != getOrderByClausBuffer() && !"".equals(getOrderByClausBuffer())) {
      setQuery(queryStrUser + " order by " + getOrderByClausBuffer());
      executeQuery();
    } else {
    executeQuery();
    }
  } catch (Exception ex)
  {
    throw OAException.wrapperException(ex);
  }
}

 public void setOrderByClause(String orderByClause) {
  this.setOrderByClaus(orderByClause);

  if (null != getOrderByClaus() && !"".equals(getOrderByClaus())) {
    // An empty or null clause still reaches super.setOrderByClause but leaves the buffer
    // untouched.
    setOrderByClausBuffer(getOrderByClaus());
  }
  super.setOrderByClause(getOrderByClaus());
}

public void executeQuery() {
  try {
    // Only an empty or null framework query triggers the rebuild from execQuery; otherwise the
    // query already set runs as is.
    if ("".equals(getQuery()) || null == getQuery()) {
      String queryStrUser = getExecQuery();
      String sort = (null != getOrderByClaus() && !"".equals(getOrderByClaus())) ? getOrderByClaus() : getOrderByClausBuffer();
      setQuery((null == sort || "".equals(sort)) ? queryStrUser : queryStrUser + " order by " + sort);
    }
    super.executeQuery();
  } catch (Exception ex) {
    throw OAException.wrapperException(ex);
  }
}


}
