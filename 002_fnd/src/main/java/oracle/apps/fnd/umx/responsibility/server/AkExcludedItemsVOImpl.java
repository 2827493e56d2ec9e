/*
 * Filters the excluded-items view by up to three optional criteria and runs the query. Each
 * non-null argument appends one AND-joined condition with the next numbered bind placeholder and
 * queues its value, so placeholders and the parameter array stay in step.
 */
package oracle.apps.fnd.umx.responsibility.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

/**
 * View Object Implementation for Excluded Items
 */
public class AkExcludedItemsVOImpl extends OAViewObjectImpl {

  public static final String RCS_ID = "$Header: AkExcludedItemsVOImpl.java 120.0.12020000.1 2014/12/24 11:39:57 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
	(RCS_ID, "%packagename%");

  /**
   * default constructor
   */
  public AkExcludedItemsVOImpl() {
 }

  /*
   * Retrieves Excluded Items
   */
  public void initExcludedItemsQuery(final String respId, final String attributeCode, final String respApplId){
    final StringBuffer strBuffer = new StringBuffer(100);
    final Vector queryParams = new Vector(3);
    int lastBindIndex = 0;
    int lastIndex = 0;
    Number varNumVal;

    // Clears binds left from an earlier call, so a call with no filters does not reuse stale
    // values.
    setWhereClauseParams(null);

    if (attributeCode != null) {
        if (lastIndex>0) strBuffer.append(" AND ");
        strBuffer.append(" UPPER(AkExcludedItemsEO.ATTRIBUTE_CODE) like UPPER(:");
        lastBindIndex++;
        strBuffer.append(lastBindIndex);
        strBuffer.append(")");
        // The trailing % makes this a case-insensitive prefix match; e.g. code "ab" with respId
        // "5" yields UPPER(...) like UPPER(:1) AND ... RESPONSIBILITY_ID = :2 with params ["ab%",
        // "5"].
        queryParams.addElement(attributeCode + "%");
        lastIndex++;
      }
    if (respId != null) {
          if (lastIndex>0) strBuffer.append(" AND "); 
          varNumVal = null;
          try {
            	varNumVal = new Number(respId);
          } catch (Exception e) {
        	  
        	}
    	strBuffer.append(" AkExcludedItemsEO.RESPONSIBILITY_ID = :");
    	lastBindIndex++;
        strBuffer.append(lastBindIndex);
        queryParams.addElement(respId);
        lastIndex++;
     }
    if (respApplId != null) {
        if (lastIndex>0) strBuffer.append(" AND ");
        varNumVal = null;
        try {
          varNumVal = new Number(respApplId);
        } catch (Exception e) {
        	}
      strBuffer.append(" AkExcludedItemsEO.RESP_APPLICATION_ID = :");
      lastBindIndex++;
      strBuffer.append(lastBindIndex);
      queryParams.addElement(respApplId);
      lastIndex++;
   }    
    setWhereClause(strBuffer.toString());
    // With every argument null, the where clause is set to an empty string and no params are
    // bound.
    if (lastBindIndex >0) {
      Object[] oParams = new Object[lastBindIndex];
      queryParams.copyInto(oParams);
      setWhereClauseParams(oParams);
     }
    executeQuery();
   }
}
