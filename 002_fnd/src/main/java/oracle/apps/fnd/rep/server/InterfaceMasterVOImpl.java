/*
 * Runs a hand-written SQL query that fetches one interface's master row, by class id or by
 * repository name, and then puts the view's own query back. Both initQuery overloads keep the same
 * order: clear the filter, binds and cached rows, save the current query, install queryString, add
 * a one-bind filter, execute, then restore the saved query and clear the filter and binds so they
 * do not carry into the next query.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class InterfaceMasterVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID="$Header: InterfaceMasterVOImpl.java 120.0.12020000.5 2014/05/15 08:45:43 builduser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    

    /**
     * Joins each interface to its product with an outer join, so an interface with no product row
     * is kept and NVL shows its product code instead. It also joins two enabled lookups on
     * CLASS_TYPE; the second adds no columns but drops class types absent from
     * FND_REP_SERVICE_ENABLED. DECODE shows 'OpenInterface' when OPEN_INTERFACE_FLAG is 'Y', else
     * the lookup meaning, and LEVEL_TYPE, GET, FF_GET, POST and FF_POST are constants.
     */
    String queryString = "SELECT FndIrepDocumentsInterfacesEO.CLASS_ID, 'I' LEVEL_TYPE, FndIrepDocumentsInterfacesEO.CLASS_NAME, FndIrepDocumentsInterfacesEO.IREP_NAME, FndIrepDocumentsInterfacesEO.CLASS_TYPE, FndIrepDocumentsInterfacesEO.LIFECYCLE_MODE, FndIrepDocumentsInterfacesEO.SHORT_DESCRIPTION, FndIrepDocumentsInterfacesEO.PRODUCT_CODE, FndIrepDocumentsInterfacesEO.DISPLAY_NAME, FndLookupsEO.MEANING, FndLookupsEO.LOOKUP_TYPE, FndLookupsEO.LOOKUP_CODE, FndIrepDocumentsInterfacesEO.ASSOC_CLASS_ID, DECODE(FndIrepDocumentsInterfacesEO.OPEN_INTERFACE_FLAG, 'Y', 'OpenInterface', FndLookupsEO.Meaning) AS DISPLAY_INTERFACE_TYPE, FndIrepDocumentsInterfacesEO.SRC_TABLE, NVL(AdPmProductInfoEO.PRODUCT_NAME, FndIrepDocumentsInterfacesEO.PRODUCT_CODE) AS DISPLAY_PRODUCT_NAME, 'Y' as GET, 'Y' as FF_GET  ," +
    "'N' as POST ,'Yes' as FF_POST " +
    " FROM FND_IREP_ALL_INTERFACES FndIrepDocumentsInterfacesEO, AD_PM_PRODUCT_INFO AdPmProductInfoEO, FND_LOOKUPS FndLookupsEO, FND_LOOKUPS FndLookupsServiceEO WHERE FndIrepDocumentsInterfacesEO.PRODUCT_CODE = AdPmProductInfoEO.PRODUCT_ABBREVIATION(+) AND FndLookupsEO.LOOKUP_TYPE = 'FND_REP_OBJECT_TYPE' AND FndLookupsEO.ENABLED_FLAG = 'Y' AND FndLookupsEO.LOOKUP_CODE = FndIrepDocumentsInterfacesEO.CLASS_TYPE AND FndLookupsServiceEO.LOOKUP_TYPE = 'FND_REP_SERVICE_ENABLED' AND FndLookupsServiceEO.ENABLED_FLAG = 'Y' AND FndLookupsServiceEO.LOOKUP_CODE = FndIrepDocumentsInterfacesEO.CLASS_TYPE ";
		
    /**This is the default constructor.
     */
    public InterfaceMasterVOImpl() {
    }

    public void initQuery(oracle.jbo.domain.Number classId)
       {
           //setting the where Clause
           setWhereClause(null);
           setWhereClauseParams(null);
           clearCache();
           String savedViewDefQuery = getQuery();
           //this is to tell the ViewObject that we are going to use our custom query
           setFullSqlMode(1);
           //setting the oracle sql
           setQuery(queryString);
           // Index 0 in the next call fills this :1 placeholder.
           setWhereClause("CLASS_ID = :1");
           setWhereClauseParam(0, classId);
           executeQuery();
           // The saved query is put back only after executeQuery, so the custom SQL serves this
           // one execution.
           setQuery(savedViewDefQuery);
           setWhereClause(null);
           setWhereClauseParams(null);
       }

       public void initQuery(String irepName)
           {
               //setting the where Clause
               setWhereClause(null);
               setWhereClauseParams(null);
               clearCache();
               String savedViewDefQuery = getQuery();
               //this is to tell the ViewObject that we are going to use our custom query
               setFullSqlMode(1);
               //setting the oracle sql
               setQuery(queryString);
               // Same flow as the class id overload, filtered on IREP_NAME.
               setWhereClause("IREP_NAME = :1");
               setWhereClauseParam(0, irepName);
               executeQuery();
               setQuery(savedViewDefQuery);
               setWhereClause(null);
               setWhereClauseParams(null);
           }

	
}
