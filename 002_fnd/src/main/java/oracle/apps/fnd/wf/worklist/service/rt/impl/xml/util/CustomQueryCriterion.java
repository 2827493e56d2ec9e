/*
 * Wraps a caller-supplied SQL clause as a criteria element. setParameters fills its numbered
 * placeholders with quoted literals, and toMap returns the finished text under the CUSTOM_CLAUSE
 * key. Its add method returns null, so QueryCriteriaParser.parse returns null for it.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.xml.util;

import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;

public class CustomQueryCriterion implements ICriteriaElement {  
  public static final String RCS_ID = 
    "$Header: CustomQueryCriterion.java 120.0.12020000.3 2016/01/12 11:00:28 mbrown noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
  "%packagename%");
  private String _queryClause =  null;
  private Map _cachedParams = null;
   
  public CustomQueryCriterion() {
    super(); 
  }
  
  public CustomQueryCriterion(String customQueryClause) {
     super();
    _queryClause = customQueryClause;  
   }

  public String getCriteria() {
    return _queryClause;
  }

  public Object add(Object o) {
    return null;
  }

  public List getResult() {
    return Collections.EMPTY_LIST;
  }
  
  /**
   * Both the clause and the flag must be non-null. OPEN_NOTIFICATIONS_KEY fills :1 to :3 with
   * fixed literals; any other flag becomes the :1 literal, e.g. O'Neil gives 'O''Neil'. replace is
   * literal, so a $ or backslash in the flag is not read as a regex group reference, as it would
   * be with replaceAll.
   */
  public void setParameters(String flag){
    if( flag.equalsIgnoreCase("OPEN_NOTIFICATIONS_KEY")){
    _queryClause = _queryClause.replaceAll(":1", "'OPEN'");
    _queryClause = _queryClause.replaceAll(":2", "'ENABLED'");
    _queryClause = _queryClause.replaceAll(":3", "'#APPROVALS_GROUP'");
    }else{
    // quotes in the value are doubled so it stays one SQL literal
    _queryClause = _queryClause.replace(":1", "'"+flag.replace("'", "''") +"'");
    _queryClause =  _queryClause.replaceAll(":2", "'#APPROVALS_GROUP'");
    }
  }
  /**
   * Throws NullPointerException until setCachedParams has supplied a map.
   */
  public String replaceCachedValue(String key) {   
  return (String)_cachedParams.get(key);
  }
  
  public Map toMap() {
    Map qCriteria = new Hashtable();
    qCriteria.put(ICriteriaElement.CUSTOM_CLAUSE, _queryClause);
    return qCriteria;
  }
  public String toString() {
    return _queryClause;
  }
  
  public void setCachedParams(Map cachedParams){
    _cachedParams = cachedParams;
   }
   public Map getCachedParams(){
     return _cachedParams;
   }
}
