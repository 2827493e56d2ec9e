/*
 * View object for document categories that customises three framework hooks for the application
 * short name. It rewrites search criteria on that name into a subquery on fnd_application and
 * supplies the list-of-values query for it. Before an update it looks up the matching application
 * id through ValidateCategoriesVO, so the application module must expose a view object under that
 * name.
 */
package oracle.apps.fnd.docseq.categories.server;

import java.util.Hashtable;

import oracle.apps.az.fwk.server.BEVOCriteriaElement;
import oracle.apps.az.fwk.server.BEViewObjectImpl;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;

public class CategoriesVOImpl extends BEViewObjectImpl {

  public static final String RCS_ID =
        "$Header: CategoriesVOImpl.java 120.0 2005/05/07 12:46:16 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.docseq.categories.server");


    public CategoriesVOImpl() {

    }

 protected String getCriteriaElementWhereClause(BEVOCriteriaElement criteriaElement) {
    if("APPSHORTNAME".equalsIgnoreCase(criteriaElement.getParameterName())){
      StringBuffer sb = new StringBuffer();
      // The attribute name is set ahead of the getWhereClause call below, and the resulting
      // condition is wrapped as application_id IN (SELECT application_id FROM fnd_application
      // WHERE <condition> ).
      criteriaElement.setAttributeName("APPLICATION_SHORT_NAME");
      sb.append("application_id IN (SELECT application_id FROM fnd_application WHERE ");
      sb.append(criteriaElement.getWhereClause());
      sb.append(" ) ");
      return sb.toString();
    }
      // Parameters other than APPSHORTNAME, in any letter case, pass through unchanged.
      return criteriaElement.getWhereClause();
  }
  

  public String getSqlForLov(String attrName) {
  // attrName must not be null, because equalsIgnoreCase is called on it.
  if(attrName.equalsIgnoreCase("AppShortName")){
      StringBuffer sql = new StringBuffer();
      sql.append("SELECT distinct application_short_name FROM fnd_application ");
      return sql.toString();
  }else
      return super.getSqlForLov(attrName);
  }




  /**
   * The caller's hashtable is changed in place before the inherited update sees it, and it stays
   * as passed when no row matches.
   */
  public Row getUpdateRow(RowSet rowSet, Hashtable hashtable,
                          Key key) {
 
    Object[] values = new Object[1];
    Object[] bValues = new Object[1];
    bValues[0] = hashtable.get("AppShortName");
    ViewObject vo = getApplicationModule().findViewObject("ValidateCategoriesVO");
    // The incoming AppShortName is the single bind value, so the query behind ValidateCategoriesVO
    // is expected to take exactly one parameter.
    vo.setWhereClauseParams(bValues);
    vo.executeQuery();
    
    if (vo.hasNext()){
    
         // Only the first returned row is read, and its attribute at index 0 becomes
         // ApplicationId.
         values[0] = vo.next().getAttribute(0);
         
         hashtable.put("ApplicationId", values[0]);
    } 
        
        return super.getUpdateRow(rowSet, hashtable, key);
   }  
  


}
