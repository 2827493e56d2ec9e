/*
 * Runs a search over interface records for a log-settings screen, adding a filter only for each
 * criterion the caller fills in. Blank, null or "*" inputs count as not filled in, and the log
 * severity is always filtered, with "0" when none is given. The view object's own query is swapped
 * for the fixed query text for one execution and restored afterwards, so later executions see no
 * trace of this search.
 */
package oracle.apps.fnd.soa.log.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class InterfaceLogTableVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: InterfaceLogTableVOImpl.java 120.0 2010/04/09 14:59:29 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

 /**
  * Interfaces are outer-joined to product info, so an interface with no product row still appears
  * and its display product name falls back to the product code. The service-enabled lookup join
  * keeps only class types with an enabled entry of that type. The severity lookup has no join to
  * the interface, so each interface row repeats once per enabled severity code, and the
  * LOG_SEVERITY filter then picks one.
  */
 String queryString =
     "SELECT FndIrepDocumentsInterfacesEO.CLASS_ID,'I' LEVEL_TYPE, \n"
   + "       FndIrepDocumentsInterfacesEO.CLASS_NAME, \n"
   + "       FndIrepDocumentsInterfacesEO.IREP_NAME, \n"
   + "       FndIrepDocumentsInterfacesEO.CLASS_TYPE, \n"
   + "       FndIrepDocumentsInterfacesEO.LIFECYCLE_MODE,   \t   \n"
   + "       FndIrepDocumentsInterfacesEO.SHORT_DESCRIPTION, \n"
   + "       FndIrepDocumentsInterfacesEO.PRODUCT_CODE, \n"
   + "       FndIrepDocumentsInterfacesEO.DISPLAY_NAME, \n"
   + "       FndLookupsEO.MEANING, \n"
   + "       FndLookupsEO.LOOKUP_TYPE, \n"
   + "       FndLookupsEO.LOOKUP_CODE, \n"
   + "       FndIrepDocumentsInterfacesEO.ASSOC_CLASS_ID,    \n"
   + "\t   DECODE(FndIrepDocumentsInterfacesEO.OPEN_INTERFACE_FLAG, 'Y', \n"
   + "\t   \t      'Open Interface', \n"
   + "\t\t\t  FndLookupsEO.Meaning) AS DISPLAY_INTERFACE_TYPE, \n"
   + "       FndIrepDocumentsInterfacesEO.SRC_TABLE, \n"
   + "       NVL(AdPmProductInfoEO.PRODUCT_NAME, FndIrepDocumentsInterfacesEO.PRODUCT_CODE) AS DISPLAY_PRODUCT_NAME, \n"
   + "       FndLookupsLogSev.LOOKUP_CODE LOG_SEVERITY \n"
   + "        FROM FND_IREP_ALL_INTERFACES FndIrepDocumentsInterfacesEO, AD_PM_PRODUCT_INFO AdPmProductInfoEO, FND_LOOKUPS FndLookupsEO,\n"
      + "       FND_LOOKUPS FndLookupsServiceEO,FND_LOOKUPS FndLookupsLogSev\n"
   + "       WHERE FndIrepDocumentsInterfacesEO.PRODUCT_CODE = AdPmProductInfoEO.PRODUCT_ABBREVIATION(+) \n"
   + "       AND FndLookupsEO.LOOKUP_TYPE = 'FND_REP_OBJECT_TYPE' AND FndLookupsEO.ENABLED_FLAG = 'Y'\n"
   + "       AND FndLookupsEO.LOOKUP_CODE = FndIrepDocumentsInterfacesEO.CLASS_TYPE \n"
   + "       AND FndLookupsServiceEO.LOOKUP_TYPE = 'FND_REP_SERVICE_ENABLED' AND FndLookupsServiceEO.ENABLED_FLAG = 'Y'\n"
      + "       AND FndLookupsServiceEO.LOOKUP_CODE = FndIrepDocumentsInterfacesEO.CLASS_TYPE \n"
   + "       AND FndLookupsLogSev.LOOKUP_TYPE = 'FND_LOG_SEVERITY_LEVEL' AND FndLookupsLogSev.ENABLED_FLAG = 'Y'";

  // where clause fragments; the bind index is appended after ":"
  private static String INTERFACE_NAME = " DISPLAY_NAME = :";
  /**
   * The subquery's opening parenthesis is left unclosed here; executeQuery appends the bind index
   * and then ")".
   */
  private static String PRODUCT_FAMILY = " PRODUCT_CODE in (SELECT PRODUCT_ABBREVIATION FROM AD_PM_PROD_FAMILY_MAP  WHERE PRODUCT_FAMILY_ABBREVIATION = :";
  private static String PRODUCT = " PRODUCT_CODE = :";
  /**
   * Uses LIKE, so any wildcards must already be in the value the caller passes.
   */
  private static String INTERNAL_NAME = " IREP_NAME like :";
  private static String BUSINESS_ENTITY = "";
  private static String LOG_SEVERITY = " LOG_SEVERITY = :";


  public void executeQuery(String interfaceName, String productFamily,
                           String product, String internalName,
                           String businessEntity, String reserved, String logSeverity) {
    // set the bind values
    
    String intfName = setNullIfEmpty(interfaceName);
    String prodFam = setNullIfEmpty(productFamily);
    String prod = setNullIfEmpty(product);
    String intName = setNullIfEmpty(internalName);
    setNullIfEmpty(businessEntity); 
    setNullIfEmpty(reserved);
    // The current query text is saved so it can be put back once this search has run.
    String queryBackUpString = this.getQuery();

    int whereParamCount = 0;
    Vector paramVector = new Vector(6);
    StringBuffer whereClause = new StringBuffer();
    // Clears any where clause left from an earlier call before a new one is built.
    this.setWhereClause(null);
    // Interface Name
    if (intfName != null) {
      // Each criterion is prefixed with AND unless it is the first, and binds are numbered in the
      // order they are added. For example, interface name "Foo" with no other criteria gives "
      // DISPLAY_NAME = :1 AND LOG_SEVERITY = :2" with params ["Foo", "0"].
      if (whereParamCount != 0)
        whereClause.append(" AND");
      whereClause.append(INTERFACE_NAME);
          whereParamCount ++;    
          whereClause.append(whereParamCount);
      paramVector.addElement(intfName);
    }
    // Product Family 
    if (prodFam != null) {
      if (whereParamCount != 0)
        whereClause.append(" AND");
      whereClause.append(PRODUCT_FAMILY);
          whereParamCount ++;    
          whereClause.append(whereParamCount).append(")");
      paramVector.addElement(prodFam);
    }

    // Product
    if (prod != null) {
      if (whereParamCount != 0)
        whereClause.append(" AND");
      whereClause.append(PRODUCT);
          whereParamCount ++;    
          whereClause.append(whereParamCount);
      paramVector.addElement(prod);
    }

    // Service Internal Name
    if (intName != null) {
      if (whereParamCount != 0)
        whereClause.append(" AND");
      whereClause.append(INTERNAL_NAME);
           whereParamCount ++;    
           whereClause.append(whereParamCount);
      paramVector.addElement(intName);
    }

    // Log Severity
    if (setNullIfEmpty(logSeverity) != null) {
          if (whereParamCount != 0)
            whereClause.append(" AND");
      whereClause.append(LOG_SEVERITY);
          whereParamCount ++;    
         
          whereClause.append(whereParamCount);
       
      // The original argument is bound, not a trimmed copy, so surrounding spaces stay in the bind
      // value.
      paramVector.addElement(logSeverity);
    } else {
      // With no severity given, "0" is bound, so the severity clause is present on every path.
      String defaultSeverity = "0";
          if (whereParamCount != 0)
            whereClause.append(" AND");
      whereClause.append(LOG_SEVERITY);
          whereParamCount ++;    
         
          whereClause.append(whereParamCount);
       
      paramVector.addElement(defaultSeverity);             
    } 
   /* If no criteria besides the log severity is specified, 
    * we dont search for all the services 
    */
    if(whereParamCount == 1){
     // Because the severity clause is always added, a count of one means none of the other four
     // criteria was given.
     throw new OAException("FND", "IREP_SOA_LOG_MIN_SEARCH_CRIT");
    }
    this.setFullSqlMode(1);
    this.setQuery(queryString);
    this.setWhereClause(whereClause.toString());
    // At this point the count is at least two, so every collected value is bound in numbered
    // order.
    if (whereParamCount > 1) {
      Object[] whereParams = new Object[whereParamCount];
      paramVector.copyInto(whereParams);
      this.setWhereClauseParams(whereParams);
    }
    this.executeQuery();
    // Restores the saved query and clears the clause and binds so later executions of this view
    // object run unfiltered.
    this.setQuery(queryBackUpString);
    this.setWhereClause(null);
    this.setWhereClauseParams(null);

  }

  /**
   * Returns null for null, blank or "*" values, otherwise the value itself.
   */
  public String setNullIfEmpty(String value) {
      // Returns the value untrimmed, so " abc " comes back as " abc ", while "  * " is trimmed to
      // "*" and gives null.
      if (value == null) return null;
      else if (value.trim().equals("") || value.trim().equals("*")) return null;
      else return value;
  }

    
    /**
     * Counts raw non-null arguments without setNullIfEmpty, so "" or "*" each add one here even
     * though executeQuery treats them as not given.
     */
    public int getNoOfSearchCriterias(String interfaceName,
                                    String productFamily,
                                    String product,
                                    String internalName,
                                    String businessEntity,
                                    String reserved) {
        int count = 0;
        if (interfaceName != null)
            count++;
        if (productFamily != null)
            count++;
        if (product != null)
            count++;
        if (internalName != null)
            count++;
        if (businessEntity != null)
            count++;
        if (reserved != null)
            count++;
        return count;
    }


}
