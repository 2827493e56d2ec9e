/*
 * Reads catalog metadata from the fnd_irep_*, soa, workflow, ecx and data-dictionary tables over
 * JDBC and returns bean arrays describing product families, interfaces, methods, open interfaces,
 * business events, XML gateway maps and table columns. Each public method gets a connection from
 * DBConnectionManager, runs prepared statements, maps rows to beans and closes everything in a
 * finally block. Several queries are templates whose #NAME# placeholders are rewritten into
 * numbered bind markers (:1, :2, ...), one per comma-separated scope or class value. A parallel
 * list collects the values to bind in that same order. The rewritten text lives in instance
 * fields, together with stmtBinds and the URL maps, so each public method must finish its
 * substitutions before it prepares the statement.
 */
package oracle.apps.fnd.rep.ws.service;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.isg.common.ILogger;
import oracle.apps.fnd.isg.common.mgr.DBConnectionManager;
import oracle.apps.fnd.isg.common.mgr.LogManager;
import oracle.apps.fnd.rep.ws.beans.ColumnInfo;
import oracle.apps.fnd.rep.ws.beans.EventInfo;
import oracle.apps.fnd.rep.ws.beans.InterfaceInfo;
import oracle.apps.fnd.rep.ws.beans.MethodInfo;
import oracle.apps.fnd.rep.ws.beans.OpenInterfaceInfo;
import oracle.apps.fnd.rep.ws.beans.ProductFamilies;
import oracle.apps.fnd.rep.ws.beans.ProductFamily;
import oracle.apps.fnd.rep.ws.beans.ProductInfo;
import oracle.apps.fnd.rep.ws.beans.XMLGatewayInfo;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

/**
 * Each public method opens and closes its own connections. Any query template or bind list it
 * edits is rebuilt at the start of that method, so a later call does not see an earlier call's
 * placeholder substitutions. The exception is the two URL maps, which keep their entries between
 * calls.
 */
public class EbsMetadataProvider {

    public static final String RCS_ID =
        "$Header: EbsMetadataProvider.java 120.0.12020000.17 2020/09/07 14:17:35 devuser noship $";

    /**
     * Assigned by getProductFamilies on each call. addBindStrings then replaces its
     * #SCOPE_TYPE_1#, #CLASS_TYPE# and #SCOPE_TYPE_2# placeholders before getEbsProductFamilies
     * prepares it.
     */
    private String GET_ALL_PRODUCT_FAMILIES = null;
    /**
     * Also rebuilt by getProductFamilies. Besides the three placeholders it shares with
     * GET_ALL_PRODUCT_FAMILIES, it carries #PF_BIND#. addBindings turns that into the marker one
     * past the last scope/class value, so the family abbreviation can be rebound for each family.
     */
    private String GET_PRODUCTS = null;
    /**
     * Chosen by getInterfaces from several templates according to the class filter, then rewritten
     * in place by addIntBindStrings and replaceFirst.
     */
    private String GET_INTERFACES = null;
    /**
     * Reset at the start of getMethods and rewritten there by addMethodBindStrings and a final
     * #INAME_BIND# replacement.
     */
    private String GET_METHODS = null;
    /**
     * Binds are :1 function id, :2 interface name and :3 overload sequence. Any returned row means
     * a RESTSERVICEDOC class exists for that method, which isDeployed reports as "Y".
     */
    private final String IS_DEPLOYED =
        "select 1 from fnd_soa_service_operations where function_id=:1 and \n derived_class_id in (select class_id from fnd_irep_classes where irep_name=:2  and overload_seq=:3 and class_type='RESTSERVICEDOC')";
    /**
     * Takes no binds. It returns the service rows whose derived class is a deployed SOAPSERVICEDOC
     * or RESTSERVICEDOC class, and getWsdlWadlUrls files each URL by its suffix.
     */
    private final String GET_WSDL_URL =
        "select class_id, wsdl_url from fnd_soa_services where derived_class_id in \n" + "(select class_id from fnd_irep_classes where class_type in ('SOAPSERVICEDOC','RESTSERVICEDOC') and deployed_flag = 'Y')";
    /**
     * The single bind :1 is the interface name. The left join keeps functions that have no service
     * operation row; their HTTP_* columns come back null, which getOpenInterfaces reports as "N".
     */
    private final String GET_OITS = "select irep_method_name, irep_description, funcs.irep_direction, soaoperations.HTTP_GET, soaoperations.HTTP_POST, " +
                                    "soaoperations.HTTP_PUT, soaoperations.HTTP_DELETE from fnd_form_functions_vl funcs join fnd_irep_all_interfaces irep on funcs.irep_class_id = irep.class_id and " +
                                    "irep.class_type in ('CONCURRENTPROGRAM', 'INTERFACEVIEW') join fnd_irep_function_flavors flavors on funcs.function_id = flavors.function_id left join fnd_soa_service_operations soaoperations " +
                                    "on funcs.function_id = soaoperations.function_id where irep_name = :1 order by irep_method_name";
    /**
     * The single bind :1 is compared with upper(product_code), so it matches only an upper-case
     * product code. The nested union then limits events to products that pass the installed-status
     * or fixed-list filters.
     */
    private String GET_EVENTS =
        "select wtl.display_name, we.name, irep.description, we.status from wf_events we, wf_events_tl wtl, fnd_irep_classes irep where we.guid=wtl.guid and we.type='EVENT' and we.licensed_flag='Y' and wtl.language='US' and we.name=irep.irep_name and irep.class_type='BUSINESSEVENT' and irep.scope_type='PUBLIC' and upper(irep.product_code)=:1 and upper(irep.product_code) in (SELECT upper(product_abbreviation) FROM (select distinct prod.product_name, prod.product_abbreviation product_abbreviation, map.product_family_abbreviation from ad_pm_product_info prod, ad_pm_prod_family_map map where prod.product_abbreviation = map.product_abbreviation and prod.product_abbreviation in (select lower(product_code) from fnd_application fa, fnd_product_installations fpi where fa.application_id = fpi.application_id and fpi.status in ('I', 'S')) or prod.product_abbreviation in ('hz', 'oie', 'oit', 'oam', 'adx', 'wf', 'jta', 'jtt', 'edw', 'ews', 'nls', 'jtp', 'msx', 'pov', 'jtu', 'oir', 'oib', 'pjx', 'ipatch', 'csk', 'txk', 'owf', 'jty', 'jth', 'jto', 'aml', 'fwk', 'umx', 'pjf', 'aux', 'mse', 'cac', 'iey', 'ocm', 'bpa', 'igp', 'igr', 'itm', 'rci', 'm4r', 'jai', 'csz', 'xlh', 'ado', 'eis', 'wsp') or prod.application_short_name in (select fa.application_short_name from  fnd_application fa, fnd_product_installations fpi where fa.application_id = fpi.application_id and fpi.status  in ('I', 'S') and fa.application_short_name in ('BEN', 'DDR', 'PER', 'IRC', 'OTA', 'OKL', 'MTH', 'PAY', 'FPA', 'PN', 'OKO', 'EWR', 'POW', 'CS', 'HXC'))) union select application_short_name from fnd_application fa, fnd_product_installations fpi where fa.application_id = fpi.application_id and fpi.status in ('I', 'S') and application_short_name in  ('SQLAP', 'SQLGL', 'DPP', 'OFA'))";
    /**
     * Same as GET_EVENTS, except the product code may match either of two binds. getEvents uses
     * this to accept a short code together with its application short name.
     */
    private String GET_EVENTS_2 =
        "select wtl.display_name, we.name, irep.description, we.status from wf_events we, wf_events_tl wtl, fnd_irep_classes irep where we.guid=wtl.guid and we.type='EVENT' and we.licensed_flag='Y' and wtl.language='US' and we.name=irep.irep_name and irep.class_type='BUSINESSEVENT' and irep.scope_type='PUBLIC' and upper(irep.product_code) in (:1, :2) and upper(irep.product_code) in (SELECT upper(product_abbreviation) FROM (select distinct prod.product_name, prod.product_abbreviation product_abbreviation, map.product_family_abbreviation from ad_pm_product_info prod, ad_pm_prod_family_map map where prod.product_abbreviation = map.product_abbreviation and prod.product_abbreviation in (select lower(product_code) from fnd_application fa, fnd_product_installations fpi where fa.application_id = fpi.application_id and fpi.status in ('I', 'S')) or prod.product_abbreviation in ('hz', 'oie', 'oit', 'oam', 'adx', 'wf', 'jta', 'jtt', 'edw', 'ews', 'nls', 'jtp', 'msx', 'pov', 'jtu', 'oir', 'oib', 'pjx', 'ipatch', 'csk', 'txk', 'owf', 'jty', 'jth', 'jto', 'aml', 'fwk', 'umx', 'pjf', 'aux', 'mse', 'cac', 'iey', 'ocm', 'bpa', 'igp', 'igr', 'itm', 'rci', 'm4r', 'jai', 'csz', 'xlh', 'ado', 'eis', 'wsp') or prod.application_short_name in (select fa.application_short_name from  fnd_application fa, fnd_product_installations fpi where fa.application_id = fpi.application_id and fpi.status  in ('I', 'S') and fa.application_short_name in ('BEN', 'DDR', 'PER', 'IRC', 'OTA', 'OKL', 'MTH', 'PAY', 'FPA', 'PN', 'OKO', 'EWR', 'POW', 'CS', 'HXC'))) union select application_short_name from fnd_application fa, fnd_product_installations fpi where fa.application_id = fpi.application_id and fpi.status in ('I', 'S') and application_short_name in  ('SQLAP', 'SQLGL', 'DPP', 'OFA'))";
    /**
     * Maps abbreviation to family name. getEbsProductFamilies fills it and getProductFamilies
     * clears it at the start of each call. A repeated abbreviation keeps the last name read, and
     * HashMap iteration makes the family order unrelated to the query's ORDER BY.
     */
    private HashMap<String, String> productFamilies = new HashMap();
    /**
     * Maps class id to a URL ending in ?wsdl. getWsdlWadlUrls fills it on every getInterfaces
     * call, and it is never cleared, so an entry stays until a later row with the same id replaces
     * it.
     */
    private HashMap<Integer, String> wsdl_urls = new HashMap();
    /**
     * Same as wsdl_urls, for URLs ending in ?wadl.
     */
    private HashMap<Integer, String> wadl_urls = new HashMap();
    /**
     * Values for GET_ALL_PRODUCT_FAMILIES and GET_PRODUCTS, kept in marker order.
     * getProductFamilies replaces it with a new list before addBindings fills it.
     */
    private List<String> stmtBinds = null;
    
    public EbsMetadataProvider() {
    }

    /**
     * Builds one ProductFamily per abbreviation that GET_ALL_PRODUCT_FAMILIES returns, each
     * holding the products GET_PRODUCTS returns for that abbreviation. Both templates share the
     * scope and class placeholders, so they are substituted in both at once and one bind list
     * serves both. GET_PRODUCTS is prepared once and re-executed with only its last bind changed
     * per family.
     */
    public ProductFamilies getProductFamilies(String scope,
                                              String classType) {
        // Reassigned on every call, so the placeholders consumed by an earlier call are back in
        // the text before addBindStrings runs.
        GET_ALL_PRODUCT_FAMILIES =
                "SELECT * FROM (select distinct prod.product_name product_family_name, map.product_family_abbreviation from ad_pm_product_info prod, ad_pm_prod_family_map map\n" +
                "where map.product_family_abbreviation = prod.product_abbreviation and ( exists ( select /*+ INDEX(assigns FND_LOOKUP_ASSIGNMENTS_N1) */ 1 from fnd_form_functions functions,\n" +
                "fnd_irep_classes classes, fnd_lookup_assignments assigns where assigns.obj_name = 'FND_IREP_FUNCTION_FLAVORS' and assigns.lookup_type = 'BUSINESS_ENTITY' and\n" +
                "assigns.instance_pk1_value = to_char(functions.function_id) and classes.scope_type in (#SCOPE_TYPE_1#) and\n" +
                "classes.class_id = functions.irep_class_id and classes.product_code = map.product_abbreviation ) or\n" +
                "exists ( select /*+ INDEX(assigns FND_LOOKUP_ASSIGNMENTS_N1) */ 1 from fnd_lookup_assignments assigns, ( SELECT class_id, class_type, product_code, scope_type from fnd_irep_classes UNION ALL\n" +
                "SELECT object_id class_id, irep_object_type class_type, irep_product product_code, irep_scope scope_type from fnd_objects WHERE irep_name is not null ) interfaces where assigns.obj_name in\n" +
                "('FND_IREP_CLASSES', 'FND_OBJECTS') and assigns.lookup_type = 'BUSINESS_ENTITY' and assigns.instance_pk1_value = to_char(interfaces.class_id)\n" +
                "and interfaces.class_type in (#CLASS_TYPE#) and interfaces.scope_type in (#SCOPE_TYPE_2#) and interfaces.product_code = map.product_abbreviation ) )) QRSLT ORDER BY Product_Family_Name\n";

        // Reassigned for the same reason. The #PF_BIND# placeholder appears only in this template.
        GET_PRODUCTS =
                "SELECT * FROM (select distinct prod.product_name, prod.product_abbreviation product_abbreviation, map.product_family_abbreviation from ad_pm_product_info prod, ad_pm_prod_family_map map\n" +
                "where prod.product_abbreviation = map.product_abbreviation and ( exists ( select 1 from fnd_lookup_assignments assigns, fnd_form_functions functions, fnd_irep_classes classes \n" +
                "where assigns.obj_name = 'FND_IREP_FUNCTION_FLAVORS' and assigns.lookup_type = 'BUSINESS_ENTITY' and assigns.instance_pk1_value = functions.function_id and \n" +
                "classes.scope_type in (#SCOPE_TYPE_1#) and classes.class_id = functions.irep_class_id and classes.product_code = prod.product_abbreviation ) or \n" +
                "exists ( select 1 from fnd_lookup_assignments assigns, (SELECT class_id, class_type, product_code, scope_type from fnd_irep_classes union all select object_id, irep_object_type, irep_product, irep_scope \n" +
                "from fnd_objects where irep_name is not null) interfaces where assigns.obj_name in ('FND_IREP_CLASSES', 'FND_OBJECTS') and assigns.lookup_type = 'BUSINESS_ENTITY' and \n" +
                "assigns.instance_pk1_value = interfaces.class_id and interfaces.class_type in (#CLASS_TYPE#) and interfaces.scope_type in (#SCOPE_TYPE_2#) \n" +
                "and interfaces.product_code = prod.product_abbreviation )) and (prod.product_abbreviation in (select lower(product_code) from fnd_application fa, fnd_product_installations fpi \n" +
                "where fa.application_id = fpi.application_id and fpi.status in ('I', 'S')) \n" +
                "or prod.product_abbreviation in ('hz', 'oie', 'oit', 'oam', 'adx', 'wf', 'jta', 'jtt', 'edw', 'ews', 'nls', 'jtp', 'msx', 'pov', 'jtu', 'oir', 'oib', 'pjx', 'ipatch', 'csk', \n" +
                "'txk', 'owf', 'jty', 'jth', 'jto', 'aml', 'fwk', 'umx', 'pjf', 'aux', 'mse', 'cac', 'iey', 'ocm', 'bpa', 'igp', 'igr', 'itm', 'rci', 'm4r', 'jai', 'csz', 'xlh', 'ado', 'eis', 'wsp') \n" +
                "or prod.application_short_name in (select fa.application_short_name from  fnd_application fa, fnd_product_installations fpi where fa.application_id = fpi.application_id and status  in ('I', 'S') \n" +
                "and fa.application_short_name in ('BEN', 'DDR', 'PER', 'IRC', 'OTA', 'OKL', 'MTH', 'PAY', 'FPA', 'PN', 'OKO', 'EWR', 'POW', 'CS', 'HXC'))) ) QRSLT \n" +
                "where (#PF_BIND# = Product_Family_Abbreviation) ORDER BY Product_Name \n";


        ILogger logger = LogManager.getLogger();
        logger.log("Begin getProductFamilies()", 2);
        Connection conn = null;
        OraclePreparedStatement pst = null;
        OracleResultSet rst = null;
        ArrayList<ProductFamily> pfList = new ArrayList<ProductFamily>();
        ProductFamilies pfs = new ProductFamilies();
        // A new list on each call, because addBindings only appends and reusing the old list would
        // shift every marker.
        stmtBinds = new ArrayList<String>();
        // Cleared before getEbsProductFamilies refills it, so families found by an earlier call
        // with other filters are not returned again.
        productFamilies.clear();

        logger.log("getProductFamilies() - scope=" + scope + " :: class=" + classType, 2);

        try {
            // A null or empty scope falls back to PUBLIC and a null or empty class type to PLSQL,
            // so the placeholders receive markers even when the caller passes nothing.
            if (scope == null || "".equals(scope))
                scope = "PUBLIC";
            if (classType == null || "".equals(classType))
                classType = "PLSQL";

            // Markers are numbered in the order the placeholders are filled. With scope
            // "PUBLIC,INTERNAL" and class "PLSQL", #SCOPE_TYPE_1# becomes ":1, :2", #CLASS_TYPE#
            // becomes ":3" and #SCOPE_TYPE_2# becomes ":4, :5". addBindings then builds [PUBLIC,
            // INTERNAL, PLSQL, PUBLIC, INTERNAL] and sets #PF_BIND# to ":6".
            int index = 1;
            // Scope has just been defaulted when empty, so this block runs on every call.
            if (scope != null) {
                index = addBindStrings("#SCOPE_TYPE_1#", scope, index);
                index = addBindStrings("#CLASS_TYPE#", classType, index);
                index = addBindStrings("#SCOPE_TYPE_2#", scope, index);
                // The marker counts above count every comma-separated item, while addBindings
                // skips empty items. The markers and the values line up when neither list has an
                // empty item between commas.
                addBindings(scope.toUpperCase(), classType.toUpperCase());
                logger.log("getProductFamilies()  Bindings=" + stmtBinds, 2);
            }

            // Prepared before the family query runs. getEbsProductFamilies opens its own
            // connection, so this statement stays open on this one in the meantime.
            conn = DBConnectionManager.getConnection();
            pst = (OraclePreparedStatement) conn.prepareStatement(GET_PRODUCTS);            
            // Binds :1 through :n once; only the final family marker changes inside the loop
            // below.
            for (int k = 0; k < stmtBinds.size(); k++) {
                pst.setString(k + 1, stmtBinds.get(k));
            }
            // Fills productFamilies using the same stmtBinds list that was just bound here, since
            // GET_ALL_PRODUCT_FAMILIES has the same markers minus #PF_BIND#.
            getEbsProductFamilies();            
            // Families are visited in HashMap order, so the returned families do not follow the
            // ORDER BY of the family query.
            Iterator it = productFamilies.entrySet().iterator();
            ArrayList<String> prodList = null;
            ArrayList<ProductInfo> pInfoList = null;
            while (it.hasNext()) {
                prodList = new ArrayList<String>();
                pInfoList = new ArrayList<ProductInfo>();
                Map.Entry pairs = (Map.Entry)it.next();
                String key = String.valueOf(pairs.getKey());
                String value = String.valueOf(pairs.getValue());
                // The abbreviation fills the #PF_BIND# marker, one past the scope and class
                // values: :6 in the example above.
                pst.setString(stmtBinds.size() + 1 , key);
                // Under JDBC rules, re-executing the statement closes the previous result set, so
                // only the last one is left for the finally block to close.
                rst = (OracleResultSet) pst.executeQuery();

                while (rst != null && rst.next()) {
                    String product = rst.getString(1);
                    String code = rst.getString(2);

                    prodList.add(product);
                    ProductInfo pInfo = new ProductInfo();
                    pInfo.setName(product);
                    // Product codes are returned upper-cased, while the query compares
                    // product_abbreviation with lower-cased installed product codes.
                    pInfo.setCode(code.toUpperCase());
                    pInfoList.add(pInfo);
                }
                // A family is added even when the loop found no products; it then gets an empty
                // product array.
                ProductFamily pf = new ProductFamily();
                pf.setFullname(value);
                pf.setShortName(key);
                pf.setProduct(pInfoList.toArray(new ProductInfo[pInfoList.size()]));
                pfList.add(pf);
            }

        } catch (SQLException e) {
            // A SQLException from either query becomes an unchecked exception, and the caller gets
            // no partial result.
            throw new RuntimeException(e);
        } finally {
            // Close errors are ignored, so the connection below is still released.
            try {
                if (rst != null)
                    rst.close();
                if (pst != null)
                    pst.close();
            } catch (Exception ex) {
            }
            DBConnectionManager.closeConnection(conn);
        }

        // The result arrays are built only after the finally block, so an exception thrown above
        // returns nothing.
        pfs.setProductFamily(pfList.toArray(new ProductFamily[pfList.size()]));
        logger.log("End getProductFamilies()", 2);
        return pfs;
    }

    /**
     * Lists the interfaces of one product, filtered by scope and by a comma-separated class
     * filter. The entries INTERFACETABLE and JAVA are taken out of the filter and change the shape
     * of the query. INTERFACETABLE selects concurrent programs flagged as open interfaces, and
     * JAVA appends a second select joined with lookup assignments. Each row becomes an
     * InterfaceInfo whose URLs come from the maps loaded first.
     */
    public InterfaceInfo[] getInterfaces(String code, String scope, String classFilter) {
        ILogger logger = LogManager.getLogger();
        logger.log("Begin getInterfaces()", 2);
        Connection conn = null;
        OraclePreparedStatement pst = null;
        OracleResultSet rst = null;
        String TABLE = "INTERFACETABLE";
        String CP = "CONCURRENTPROGRAM";
        String JAVA = "JAVA";
        boolean includeJava = false;
        ArrayList<InterfaceInfo> interfaces = new ArrayList<InterfaceInfo>();
        ArrayList<String> bindings = new ArrayList<String>();
        // Loads wsdl_urls and wadl_urls on a separate connection before the interface query is
        // built. A SQLException there already escapes as a RuntimeException.
        getWsdlWadlUrls();
        try {
            // Scope defaults to PUBLIC and the filter to PLSQL. A filter the caller supplies is
            // upper-cased, so the INTERFACETABLE and JAVA checks below ignore case.
            if (scope == null || "".equals(scope))
                scope = "PUBLIC";
            if (classFilter == null || "".equals(classFilter))
                classFilter = "PLSQL";
            else
                classFilter = classFilter.toUpperCase();

            // removeType drops only an item that equals JAVA after trimming. For example,
            // "PLSQL,JAVA" leaves "PLSQL" and sets includeJava.
            if ((!"".equals(classFilter)) && classFilter.indexOf(JAVA) != -1) {
                classFilter = removeType(classFilter, JAVA);
                includeJava = true;
            }

            // When both INTERFACETABLE and CONCURRENTPROGRAM are requested, INTERFACETABLE is
            // dropped and every remaining class type is listed with no open_interface_flag test.
            // Concurrent programs with either flag value are therefore returned.
            if (classFilter.indexOf(TABLE) != -1 && classFilter.indexOf(CP) != -1) {
                classFilter = removeType(classFilter, TABLE);
                GET_INTERFACES = "select fia.irep_name, fia.open_interface_flag, fia.class_type, fia.class_id, \n (CASE WHEN fic.description is not null THEN fic.description ELSE to_clob(fia.short_description) END) description, fia.display_name \n" +
                                 "from fnd_irep_classes_vl fic, ad_pm_product_info appi, fnd_irep_all_interfaces fia \n" +
                                 "where upper(PRODUCT_ABBREVIATION)=upper(fia.product_code)  and fia.class_id=fic.class_id(+) and fia.scope_type in (#SCOPE_TYPE_1#) \n" +
                                 "and fia.class_type in (#CLASS_TYPE#) and upper(PRODUCT_ABBREVIATION)=#APPL_BIND#";
            } else if (classFilter.indexOf(TABLE) != -1) {
                // INTERFACETABLE without CONCURRENTPROGRAM: what remains of the filter decides
                // between the two templates below.
                classFilter = removeType(classFilter, TABLE);
                // Example: "INTERFACETABLE" alone becomes "" after removal, which is shorter than
                // five characters. The filter is then set to CONCURRENTPROGRAM, and a single-value
                // #CLASS_TYPE# returns only concurrent programs flagged as open interfaces.
                if (classFilter.length() < 5) {
                    classFilter = "CONCURRENTPROGRAM";
                    GET_INTERFACES = "select fia.irep_name, fia.open_interface_flag, fia.class_type, fia.class_id, \n (CASE WHEN fic.description is not null THEN fic.description ELSE to_clob(fia.short_description) END) description, fia.display_name \n" +
                                     "from fnd_irep_classes_vl fic, ad_pm_product_info appi, fnd_irep_all_interfaces fia \n" +
                                     "where upper(PRODUCT_ABBREVIATION)=upper(fia.product_code)  and fia.class_id=fic.class_id(+) and fia.scope_type in (#SCOPE_TYPE_1#) \n" +
                                     "and fia.class_type=#CLASS_TYPE# and fia.open_interface_flag='Y' and upper(PRODUCT_ABBREVIATION)=#APPL_BIND#";
                } else {
                    // Other types remain, so the query returns them together with concurrent
                    // programs flagged as open interfaces.
                    GET_INTERFACES = "select fia.irep_name, fia.open_interface_flag, fia.class_type, fia.class_id, \n (CASE WHEN fic.description is not null THEN fic.description ELSE to_clob(fia.short_description) END) description, fia.display_name \n" +
                                     "from fnd_irep_classes_vl fic, ad_pm_product_info appi, fnd_irep_all_interfaces fia \n" +
                                     "where upper(PRODUCT_ABBREVIATION)=upper(fia.product_code)  and fia.class_id=fic.class_id(+) and fia.scope_type in (#SCOPE_TYPE_1#) \n" +
                                     "and (fia.class_type in (#CLASS_TYPE#) or (fia.class_type='CONCURRENTPROGRAM' and fia.open_interface_flag='Y')) and upper(PRODUCT_ABBREVIATION)=#APPL_BIND#";
                }
            } else {
                // INTERFACETABLE was not requested, so rows flagged as open interfaces are
                // excluded by open_interface_flag<>'Y'.
                GET_INTERFACES = "select fia.irep_name, fia.open_interface_flag, fia.class_type, fia.class_id, \n (CASE WHEN fic.description is not null THEN fic.description ELSE to_clob(fia.short_description) END) description, fia.display_name \n" +
                                 "from fnd_irep_classes_vl fic, ad_pm_product_info appi, fnd_irep_all_interfaces fia \n" +
                                 "where upper(PRODUCT_ABBREVIATION)=upper(fia.product_code)  and fia.class_id=fic.class_id(+) and fia.scope_type in (#SCOPE_TYPE_1#) \n" +
                                 "and fia.class_type in (#CLASS_TYPE#) and upper(PRODUCT_ABBREVIATION)=#APPL_BIND# and  fia.open_interface_flag<>'Y'";
            }

            // With JAVA requested, the Java select is joined to the template above by UNION ALL.
            // When JAVA was the only type, the filter is now "" and the template is discarded, so
            // the Java select stands alone.
            if ((!"".equals(classFilter)) && includeJava)
                GET_INTERFACES = GET_INTERFACES + " UNION ALL \n";
            else if ("".equals(classFilter) && includeJava)
                GET_INTERFACES = "";

            // The Java select has its own #SCOPE_TYPE_2# and #APPL_BIND# placeholders. It keeps
            // only JAVA classes whose IREP_CLASS_SUBTYPE lookup code is JAVA_BEAN_SERVICES or
            // AM_SERVICES.
            if (includeJava)
                GET_INTERFACES =
                GET_INTERFACES + "select fia.irep_name, fia.open_interface_flag, fia.class_type, fia.class_id, \n" +
                " (CASE WHEN fic.description is not null THEN fic.description ELSE to_clob(fia.short_description) END) description, fia.display_name \n" +
                "from fnd_irep_classes_vl fic, ad_pm_product_info appi, fnd_irep_all_interfaces fia, fnd_lookup_assignments fla \n" +
                "where upper(PRODUCT_ABBREVIATION)=upper(fia.product_code)  and fia.class_id=fic.class_id(+) and fia.scope_type in (#SCOPE_TYPE_2#) \n" +
                "and fia.class_type in ('JAVA') and upper(PRODUCT_ABBREVIATION)=#APPL_BIND# and  fia.open_interface_flag<>'Y'" +
                "and fla.lookup_type='IREP_CLASS_SUBTYPE' and fla.obj_name='FND_IREP_CLASSES' \n" +
                "and fla.lookup_code in ('JAVA_BEAN_SERVICES', 'AM_SERVICES') and fla.instance_pk1_value=fia.class_id";

            // Markers for the first select start at 1, and the product code takes the next number.
            // For "PLSQL,JAVA" with scope PUBLIC, the first select gets :1 scope, :2 class and :3
            // code. The Java select then gets :4 scope and :5 code.
            int index = 1;
            if (classFilter != null) {
                if (!"".equals(classFilter)) {
                    index = addIntBindStrings("#SCOPE_TYPE_1#", scope, index);
                    index = addIntBindStrings("#CLASS_TYPE#", classFilter, index);
                    addBindings(bindings, scope.toUpperCase(), classFilter.toUpperCase());
                    bindings.add(code);
                    // replaceFirst is used because the Java select appended above contains a
                    // second #APPL_BIND#, which must get a later number.
                    GET_INTERFACES = GET_INTERFACES.replaceFirst("#APPL_BIND#", ":" + bindings.size());
                }

                // With JAVA as the only type, bindings is still empty, so the Java select's scope
                // starts at :1 and its code marker is :2.
                if (includeJava) {
                    // the Java part's binds follow any binds added above
                    index = addIntBindStrings("#SCOPE_TYPE_2#", scope, bindings.size() + 1);
                    addBindings(bindings, scope.toUpperCase());
                    bindings.add(code);
                    GET_INTERFACES = GET_INTERFACES.replaceFirst("#APPL_BIND#", ":" + bindings.size());
                }
                logger.log("getInterfaces() product=" + code + " :: scope=" + scope + " :: class=" + classFilter, 2);
                logger.log("getInterfaces() Bindings=" + bindings, 2);
            }

            // Values are bound in list order, which is the order in which the markers were
            // numbered above.
            conn = DBConnectionManager.getConnection();
            pst = (OraclePreparedStatement) conn.prepareStatement(GET_INTERFACES);
            for (int k = 0; k < bindings.size(); k++) {
                pst.setString(k + 1, bindings.get(k));
            }
            rst = (OracleResultSet) pst.executeQuery();

            String type = null;
            while (rst != null && rst.next()) {
                String name = rst.getString(1);
                // Rows flagged as open interfaces are reported with the type INTERFACETABLE
                // instead of their class type.
                if ("Y".equals(rst.getString(2)))
                    type = TABLE;
                else
                    type = rst.getString(3);
                // getInt returns 0 for a null class id. The id keys both URL maps, and a missing
                // entry leaves the WADL or WSDL field null.
                int id = rst.getInt(4);
                String description = rst.getString(5);
                String displayName = rst.getString(6);
                InterfaceInfo intf = new InterfaceInfo();
                intf.setPackageName(name);
                intf.setType(type);
                intf.setDescription(description);
                intf.setName(displayName);
                intf.setWadl(wadl_urls.get(id));
                intf.setWsdl(wsdl_urls.get(id));
                interfaces.add(intf);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                if (rst != null)
                    rst.close();
                if (pst != null)
                    pst.close();
            } catch (Exception ex) {
            }
            DBConnectionManager.closeConnection(conn);
        }
        logger.log("End getInterfaces()", 2);
        return interfaces.toArray(new InterfaceInfo[interfaces.size()]);
    }

    /**
     * Returns one entry per function of the named interface whose class is a concurrent program or
     * an interface view. Each entry carries its direction and the HTTP verbs whose service
     * operation is flagged Y. A SQLException is rethrown wrapped. Any other exception is dropped,
     * and the rows read so far are returned.
     */
    public OpenInterfaceInfo[] getOpenInterfaces(String product, String scope) {
        ILogger logger = LogManager.getLogger();
        logger.log("Begin getOpenInterfaces()", 2);
        Connection conn = null;
        OraclePreparedStatement pst = null;
        OracleResultSet rst = null;
        ArrayList<OpenInterfaceInfo> oiinfo = new ArrayList<OpenInterfaceInfo>();
        if (scope == null || "".equals(scope))
            scope = "PUBLIC";

        try {
            conn = DBConnectionManager.getConnection();
            pst = (OraclePreparedStatement) conn.prepareStatement(GET_OITS);
            // The argument is bound as the irep_name of the interface.
            pst.setString(1, product);
            rst = (OracleResultSet) pst.executeQuery();

            while (rst != null && rst.next()) {
                String name = rst.getString(1);
                OpenInterfaceInfo oi = new OpenInterfaceInfo();
                oi.setTableName(name);
                oi.setDescription(rst.getString(2));
                String direction = rst.getString(3);

                // Only "I" maps to INBOUND. A SQL NULL arrives from getString as Java null, fails
                // both tests and becomes OUTBOUND. Only the literal text "null" is kept unchanged.
                if ("I".equals(direction)) {
                    direction = "INBOUND";
                } else if ("null".equals(direction)) {
                    direction = direction;
                } else
                    direction = "OUTBOUND";

                oi.setDirection(direction);

                // The HTTP_* columns are read by name. Null from the left join, or any value other
                // than Y, is reported as N.
                String getDeployed = rst.getString("HTTP_GET");
                if (getDeployed != null && "Y".equals(getDeployed))
                    oi.setGetDeployed("Y");
                else
                    oi.setGetDeployed("N");

                String postDeployed = rst.getString("HTTP_POST");
                if (postDeployed != null && "Y".equals(postDeployed))
                    oi.setPostDeployed("Y");
                else
                    oi.setPostDeployed("N");

                String putDeployed = rst.getString("HTTP_PUT");
                if (putDeployed != null && "Y".equals(putDeployed))
                    oi.setPutDeployed("Y");
                else
                    oi.setPutDeployed("N");

                String deleteDeployed = rst.getString("HTTP_DELETE");
                if (deleteDeployed != null && "Y".equals(deleteDeployed))
                    oi.setDeleteDeployed("Y");
                else
                    oi.setDeleteDeployed("N");

                // A service counts as deployed when any one of the four verbs is deployed.
                if (oi.getGetDeployed().equals("Y") || oi.getPostDeployed().equals("Y") || oi.getPutDeployed().equals("Y") || oi.getDeleteDeployed().equals("Y"))
                    oi.setServiceDeployed("Y");
                else
                    oi.setServiceDeployed("N");

                oiinfo.add(oi);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        } catch (Exception ex) {
        } finally {
            try {
                if (rst != null)
                    rst.close();
                if (pst != null)
                    pst.close();
                DBConnectionManager.closeConnection(conn);
            } catch (Exception ex) {
            }
        }
        logger.log("End getOpenInterfaces()", 2);

        return oiinfo.toArray(new OpenInterfaceInfo[oiinfo.size()]);
    }

    /**
     * Returns the comma-separated list without the items that equal type after trimming, with the
     * kept items trimmed and rejoined by commas. For example, "JAVA,PLSQL,SOAP" with JAVA removed
     * gives "PLSQL,SOAP". If every item is removed, the result is "".
     */
    private String removeType(String classFilter, String type) {
        String[] splitStr = classFilter.split(",");
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < splitStr.length; i++) {
            if (!type.equals(splitStr[i].trim())) {
                if (i > 0 && sb.lastIndexOf(",") != sb.length())
                    sb.append(",");
                // Cuts the comma that was added before any item had been kept, which happens when
                // the first item was removed.
                if (sb.indexOf(",") == 0)
                    sb.replace(0, 1, "");

                sb.append(splitStr[i].trim());
            }
        }

        return sb.toString();
    }

    /**
     * Replaces ph in GET_INTERFACES with one numbered marker per comma-separated item of values,
     * starting at index, and returns the next free number. For example, ("#SCOPE_TYPE_1#",
     * "PUBLIC,INTERNAL", 1) writes ":1, :2" and returns 3. ph is used as a regular expression, and
     * every occurrence of it gets the same markers.
     */
    private int addIntBindStrings(String ph, String values, int index) {
        int i = index;
        String[] splitStr = values.split(",");
        StringBuffer sb = new StringBuffer(50);
        for (int k = 1; k < splitStr.length + 1; k++) {
            sb.append(k == 1 ? ":" + i : ", :" + i);
            i++;
        }
        GET_INTERFACES = GET_INTERFACES.replaceAll(ph, sb.toString());
        return i;
    }

    /**
     * Builds markers the same way as addIntBindStrings, but writes them into GET_METHODS.
     */
    private int addMethodBindStrings(String ph, String values, int index) {
        int i = index;
        String[] splitStr = values.split(",");
        StringBuffer sb = new StringBuffer(50);
        for (int k = 1; k < splitStr.length + 1; k++) {
            sb.append(k == 1 ? ":" + i : ", :" + i);
            i++;
        }
        GET_METHODS = GET_METHODS.replaceAll(ph, sb.toString());
        return i;
    }

    /**
     * Appends the trimmed, non-empty scope items and then the class items to the given list. This
     * matches the scope-then-class marker order used by the callers. For example, ("PUBLIC",
     * "PLSQL,SOAP") appends PUBLIC, PLSQL and SOAP.
     */
    private void addBindings(ArrayList<String> stmtBinds, String scopes, String classes) {
        String[] splitStr = scopes.split(",");
        for (int i = 0; i < splitStr.length; i++) {
            // split already drops trailing empty items, so only an empty item between two commas
            // is skipped here.
            if (splitStr[i] != null && !"".equals(splitStr[i]))
                stmtBinds.add(splitStr[i].trim());
        }

        splitStr = classes.split(",");
        for (int j = 0; j < splitStr.length; j++) {
            if (splitStr[j] != null && !"".equals(splitStr[j]))
                stmtBinds.add(splitStr[j].trim());
        }
    }

    /**
     * Scope-only variant, used for the Java select in getInterfaces, which has no class
     * placeholder.
     */
    private void addBindings(ArrayList<String> stmtBinds, String scopes) {
        String[] splitStr = scopes.split(",");
        for (int i = 0; i < splitStr.length; i++) {
            if (splitStr[i] != null && !"".equals(splitStr[i]))
                stmtBinds.add(splitStr[i].trim());
        }
    }

    /**
     * Lists the methods of one interface for the given scopes and class types. The interface name
     * is normalised and bound as the last marker. Each row is then checked by isDeployed and given
     * an operation name built from the part of function_name before its first colon.
     */
    public MethodInfo[] getMethods(String code, String scope, String classFilter) {
        ILogger logger = LogManager.getLogger();
        logger.log("Begin getMethods()", 2);
        Connection conn = null;
        OraclePreparedStatement pst = null;
        OracleResultSet rst = null;
        ArrayList<MethodInfo> methods = new ArrayList<MethodInfo>();
        ArrayList<String> bindings = new ArrayList<String>();
        // Reassigned on every call. The outer join to operations keeps methods that have no
        // service operation row; their HTTP_* columns come back null.
        GET_METHODS =
                "select irep_method_name, decode(irep_synchro, 'S', 'S', 'N') synch, irep_description, funcs.function_id, user_function_name , function_name, flavors.overload_seq, \n" +
                "operations.HTTP_GET, operations.HTTP_POST, operations.HTTP_PUT, operations.HTTP_DELETE from fnd_form_functions_vl funcs, fnd_irep_classes irep, fnd_irep_function_flavors flavors, fnd_soa_service_operations operations \n" +
                "where irep.class_id = funcs.irep_class_id and funcs.function_id=flavors.function_id and funcs.function_id=operations.function_id(+) \n" +
                "and flavors.scope_type in (#SCOPE_TYPE_1#) and irep.class_type in (#CLASS_TYPE#) and irep_name=#INAME_BIND#";

        logger.log("getMethods() interface=" + code + " :: scope=" + scope + " :: class=" + classFilter, 2);

        // Example: "a-b-C" becomes "a/b/C". This form is both the bound value and the input to the
        // operation names below.
        if (code != null && code.contains("-")) {
            code = code.replaceAll("-", "/");
        }
        try {
            if (scope == null || "".equals(scope))
                scope = "PUBLIC";

            // A null or empty class filter is rejected with an unchecked exception, so the
            // condition below holds for every call that gets past this check.
            if (classFilter == null || "".equals(classFilter))
                throw new RuntimeException("Invalid classFilter: " + classFilter);
            if (classFilter != null || "".equals(classFilter)) {

                // For SERVICEBEAN filters, a name starting with a dot has every dot replaced:
                // ".x.y" becomes "/x/y".
                if (classFilter.indexOf("SERVICEBEAN") != -1 && code.startsWith(".")) {
                    code = code.replace(".", "/");
                    logger.log("getMethods() ServiceBean=" + code, 2);
                }
                // Example with scope "PUBLIC" and class "SOAP": #SCOPE_TYPE_1# becomes ":1" and
                // #CLASS_TYPE# becomes ":2". bindings then holds [PUBLIC, SOAP], and #INAME_BIND#
                // becomes ":3".
                int index = addMethodBindStrings("#SCOPE_TYPE_1#", scope, 1);
                addMethodBindStrings("#CLASS_TYPE#", classFilter, index);
                addBindings(bindings, scope.toUpperCase(), classFilter.toUpperCase());
                GET_METHODS = GET_METHODS.replaceAll("#INAME_BIND#", ":" + (bindings.size() + 1));

                logger.log("getMethods() bindings=" + bindings, 2);
            }

            conn = DBConnectionManager.getConnection();
            pst = (OraclePreparedStatement) conn.prepareStatement(GET_METHODS);
            for (int k = 0; k < bindings.size(); k++) {
                pst.setString(k + 1, bindings.get(k));
            }
            // The interface name fills the marker one past the scope and class values, :3 in the
            // example above.
            pst.setString(bindings.size() + 1, code);
            rst = (OracleResultSet) pst.executeQuery();
            while (rst != null && rst.next()) {
                String name = rst.getString(1);
                String description = rst.getString(3);
                int functionId = rst.getInt(4);
                String iName = rst.getString(5);
                String oName = rst.getString(6);
                int position = rst.getInt(7);

                // Runs one query on its own connection for each method row, passing the normalised
                // interface name and the row's overload sequence.
                String deployed = isDeployed(functionId, code, position);

                // function_name must contain a colon, and the text before it selects the naming
                // rule. Without a colon, substring throws StringIndexOutOfBoundsException, which
                // propagates unwrapped.
                String method_or_operation_name = oName.substring(0, oName.indexOf(":"));
                // SERVICEBEAN rule: the last path segment of the interface name, then "_", then
                // the method name with its first letter upper-cased. For example, "/x/y/Foo" and
                // "create" give "Foo_Create".
                if (method_or_operation_name.contains("SERVICEBEAN")) {
                    String interNameWithoutPackage = code.substring(code.lastIndexOf("/") + 1);
                    String operName = interNameWithoutPackage + "_" + name.substring(0, 1).toUpperCase() + name.substring(1);
                    oName = operName;
                } else if (method_or_operation_name.contains("XMLGATEWAY")) {
                    String packageName = code.substring(0, code.indexOf(":"));
                    String operName = packageName + "__" + name;
                    oName = operName;
                } else if (method_or_operation_name.contains("CONCURRENTPROGRAM")) {
                    String operName = oName.substring(oName.indexOf(":") + 1);
                    operName = operName.substring(0, operName.indexOf(":"));
                    oName = operName;
                } else if (method_or_operation_name.contains("PLSQL") || method_or_operation_name.contains("JAVA"))
                    oName = name;

                // PLSQL and JAVA prefixes use the method name. A prefix that matches none of the
                // four rules keeps the full function_name as the operation name.
                MethodInfo method = new MethodInfo();
                method.setMethodName(name);
                method.setDescription(description);
                method.setDeployed(deployed);
                method.setName(iName);
                method.setOperationName(oName);
                method.setOverloadSeq(position);

                // Uses the same Y/N mapping as getOpenInterfaces, read by column name. No overall
                // service flag is set for methods.
                String getDeployed = rst.getString("HTTP_GET");
                if (getDeployed != null && "Y".equals(getDeployed))
                    method.setGetDeployed("Y");
                else
                    method.setGetDeployed("N");

                String postDeployed = rst.getString("HTTP_POST");
                if (postDeployed != null && "Y".equals(postDeployed))
                    method.setPostDeployed("Y");
                else
                    method.setPostDeployed("N");

                String putDeployed = rst.getString("HTTP_PUT");
                if (putDeployed != null && "Y".equals(putDeployed))
                    method.setPutDeployed("Y");
                else
                    method.setPutDeployed("N");

                String deleteDeployed = rst.getString("HTTP_DELETE");
                if (deleteDeployed != null && "Y".equals(deleteDeployed))
                    method.setDeleteDeployed("Y");
                else
                    method.setDeleteDeployed("N");

                methods.add(method);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                if (rst != null)
                    rst.close();
                if (pst != null)
                    pst.close();
            } catch (Exception ex) {
            }
            DBConnectionManager.closeConnection(conn);
        }
        logger.log("End getMethods()", 2);
        return methods.toArray(new MethodInfo[methods.size()]);
    }

    /**
     * Lists licensed public business events of one product, with their US-language display names.
     * For AP or GL, in any case, the product and its application short name SQLAP or SQLGL are
     * both bound, so events under either code can match. Other products use the single-bind query.
     * Exceptions other than SQLException are dropped, and the rows read so far are returned.
     */
    public EventInfo[] getEvents(String product) {
        ILogger logger = LogManager.getLogger();
        logger.log("Begin getEvents()", 2);
        Connection conn = null;
        OraclePreparedStatement pst = null;
        OracleResultSet rst = null;
        ArrayList<EventInfo> events = new ArrayList<EventInfo>();
        logger.log("getEvents() product=" + product, 2);

        try {
            conn = DBConnectionManager.getConnection();
            // The connection is opened before the branch, so both queries run on it.
            if ("AP".equalsIgnoreCase(product) || "GL".equalsIgnoreCase(product)) {
                pst = (OraclePreparedStatement) conn.prepareStatement(GET_EVENTS_2);
                pst.setString(1, product);
                if ("AP".equalsIgnoreCase(product))
                    pst.setString(2, "SQLAP");
                else
                    pst.setString(2, "SQLGL");
            } else {
                pst = (OraclePreparedStatement) conn.prepareStatement(GET_EVENTS);
                pst.setString(1, product);
            }
            rst = (OracleResultSet) pst.executeQuery();

            while (rst != null && rst.next()) {
                String displayName = rst.getString(1);
                String name = rst.getString(2);
                String description = rst.getString(3);
                String status = rst.getString(4);
                EventInfo info = new EventInfo();
                info.setDisplayName(displayName);
                info.setEventName(name);
                info.setDescription(description);
                info.setStatus(status);
                events.add(info);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        } catch (Exception ex) {
        } finally {
            try {
                if (rst != null)
                    rst.close();
                if (pst != null)
                    pst.close();
                DBConnectionManager.closeConnection(conn);
            } catch (Exception ex) {
            }
        }
        logger.log("End getEvents()", 2);
        return events.toArray(new EventInfo[events.size()]);
    }

    /**
     * Lists public XMLGATEWAY maps of a product whose DTD object for the chosen direction has the
     * map's root element, leaving out a fixed list of map codes. Exceptions other than
     * SQLException are dropped, and the rows read so far are returned.
     */
    public XMLGatewayInfo[] getXMLGatewayInfo(String product, String direction) {
        ILogger logger = LogManager.getLogger();
        logger.log("Begin getXMLGatewayInfo()", 2);
        Connection conn = null;
        OraclePreparedStatement pst = null;
        OracleResultSet rst = null;
        // The object id is 2 unless direction is exactly "IN" (case-sensitive), which gives 1. A
        // null direction, or any other value, keeps 2.
        int objectId = 2;
        if (direction != null && "IN".equals(direction))
            objectId = 1;
        // A missing product, including the literal text "null", falls back to ECX.
        if ((product == null) || "".equals(product) || "null".equals(product))
            product = "ECX";
        logger.log("getXMLGatewayInfo():The object id is:" + objectId, 2);
        logger.log("getXMLGatewayInfo():The product name is:" + product, 2);
        ArrayList<XMLGatewayInfo> xmlgws = new ArrayList<XMLGatewayInfo>();
        String QRY = "select distinct fic.display_name, fic.irep_name, fic.map_code, fic.short_description, fic.standard_type||' '||fic.standard_version standard, dtds.root_element from fnd_irep_classes_vl fic, ecx_mappings map, ecx_dtds dtds where upper(fic.map_code) = upper(map.map_code) and scope_type = 'PUBLIC' and class_type = 'XMLGATEWAY' and (map.map_id, dtds.root_element) in (select distinct map.map_id, dtd.root_element from ecx_mappings map, ecx_objects obj, ecx_dtds dtd where map.map_id=obj.map_id and dtd.root_element = obj.root_element and object_type = 'DTD' and object_id = :1 and obj.runtime_location = dtd.version and obj.fullpath = dtd.filename) and upper(product_code) = :2 and map.map_code not in ('CLN_SHIP_ORD_REQ_RN101_OUT','M4R_3A8_REQ_RN103_OUT','CLN_NOTIFY_INVOICE_RN100_OUT','CLN_3C3_RN100_IN','M4R_3A6_RN202_IN', 'CLN_UPDATE_DELIVERY_RN100_OUT','M4R_2A12_RN103_OUT','M4R_3A4_CONF_RN203_IN','M4R_3A8_CONF_RN103_IN','CLN_SHIP_ORD_CONF_RN101_IN', 'M4R_3A8_CHANGE_RESP_RN103_OUT','M4R_3A9_CONF_RN101_IN','CLN_SHIP_CONF_NOT_RN101_IN','M4R_4C1_RN203_OUT','CLN_UPDATE_DELIVERY_RN100_IN', 'M4R_3A9_REQ_RN101_OUT','M4R_2A12_RN103_IN','CLN_INV_REJECT_NOTIF_RN100_IN')";

        try {
            conn = DBConnectionManager.getConnection();
            pst = (OraclePreparedStatement) conn.prepareStatement(QRY);
            pst.setInt(1, objectId);
            // Compared with upper(product_code), so only an upper-case product matches.
            pst.setString(2, product);
            rst = (OracleResultSet) pst.executeQuery();
            while (rst != null && rst.next()) {
                XMLGatewayInfo info = new XMLGatewayInfo();
                info.setDisplayName(rst.getString(1));
                info.setIrepName(rst.getString(2));
                info.setMapCode(rst.getString(3));
                info.setDescription(rst.getString(4));
                info.setStandard(rst.getString(5));
                info.setRootElement(rst.getString(6));
                xmlgws.add(info);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        } catch (Exception ex) {
        } finally {
            try {
                if (rst != null)
                    rst.close();
                if (pst != null)
                    pst.close();
                DBConnectionManager.closeConnection(conn);
            } catch (Exception ex) {
            }
        }
        logger.log("End getXMLGatewayInfo()", 2);
        return xmlgws.toArray(new XMLGatewayInfo[xmlgws.size()]);
    }

    /**
     * Returns the columns of the named table in column_id order. The name is first looked up
     * directly in all_tab_cols. If that yields no rows, it is taken as a synonym of the current
     * user, and the table the synonym points to is read instead.
     */
    public ColumnInfo[] getOIColumns(String oi) {
        ILogger logger = LogManager.getLogger();
        logger.log("Begin getOIColumns()", 2);
        boolean hasRows = false;
        Connection conn = null;
        OraclePreparedStatement pst = null;
        OracleResultSet rst = null;
        ArrayList<ColumnInfo> columns = new ArrayList<ColumnInfo>();
        String qry = "SELECT column_name, data_type, column_id FROM all_tab_cols WHERE table_name=:1 order by 3";
        String oiQry = "SELECT column_name, data_type, column_id FROM all_tab_cols WHERE table_name=(select table_name from user_synonyms where synonym_name=:1)  order by 3";

        logger.log("getOIColumns() openInterface=" + oi, 2);

        try {
            conn = DBConnectionManager.getConnection();
            pst = (OraclePreparedStatement) conn.prepareStatement(qry);
            pst.setString(1, oi);
            rst = (OracleResultSet) pst.executeQuery();

            // next() has already moved onto the first row here. The do-while below reads that row
            // before it advances again, which a plain while loop would skip.
            if (rst != null && rst.next())
                hasRows = true;
            else {
                // fall back to the table behind the synonym
                if (rst != null)
                    rst.close();
                // The first statement is closed before the variable is reused, so the finally
                // block only has to close the second one.
                pst.close();
                pst = (OraclePreparedStatement) conn.prepareStatement(oiQry);
                pst.setString(1, oi);
                rst = (OracleResultSet) pst.executeQuery();
                if (rst.next())
                    hasRows = true;
            }

            // When neither query returns a row, the method returns an empty array.
            if (hasRows) {
                do {
                    String name = rst.getString(1);
                    String type = rst.getString(2);
                    // column_id is returned as text, not as a number.
                    String id = rst.getString(3);
                    ColumnInfo cinfo = new ColumnInfo();
                    cinfo.setName(name);
                    cinfo.setType(type);
                    cinfo.setId(id);
                    columns.add(cinfo);
                } while (rst.next());
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        } catch (Exception ex) {
        } finally {
            try {
                if (rst != null)
                    rst.close();
                if (pst != null)
                    pst.close();
                DBConnectionManager.closeConnection(conn);
            } catch (Exception ex) {
            }
        }
        logger.log("End getOIColumns()", 2);
        return columns.toArray(new ColumnInfo[columns.size()]);

    }


    /**
     * Passes the XML text and a connection to ECXSchemaGenerator.generateSchema and returns its
     * result. Any exception is swallowed and null is returned, and the connection is closed either
     * way.
     */
    public String postXML(String xml) {
        String retMsg = null;
        ILogger logger = LogManager.getLogger();
        logger.log("Begin postXML()", 2);
        Connection conn = null;
        try {
            conn = DBConnectionManager.getConnection();
            retMsg = new ECXSchemaGenerator().generateSchema(xml, conn);
        } catch (Exception ex) {
        } finally {
            try {
                DBConnectionManager.closeConnection(conn);
            } catch (Exception ex) {
            }
        }
        logger.log("End postXML():The schema is:", 2);
        return retMsg;
    }

    /**
     * Returns a constant answer without touching the database.
     */
    public String isActive() {
        return "ACTIVE";
    }


    /**
     * Runs GET_ALL_PRODUCT_FAMILIES with stmtBinds and stores each row's abbreviation and name in
     * productFamilies. It relies on getProductFamilies having substituted the placeholders and
     * filled stmtBinds first. Because this template has no #PF_BIND#, every value in the list
     * fills a marker. Null names and abbreviations are stored as empty strings.
     */
    private void getEbsProductFamilies() {
        ILogger logger = LogManager.getLogger();
        logger.log("Begin getEbsProductFamilies()", 2);
        Connection conn = null;
        OraclePreparedStatement pst = null;
        OracleResultSet rst = null;
        try {
            conn = DBConnectionManager.getConnection();
            pst = (OraclePreparedStatement) conn.prepareStatement(GET_ALL_PRODUCT_FAMILIES);
            for (int k = 0; k < stmtBinds.size(); k++) {
                pst.setString(k + 1, stmtBinds.get(k));
            }
            rst = (OracleResultSet) pst.executeQuery();
            while (rst != null && rst.next()) {
                String product_family_name = rst.getString(1) == null ? "" : rst.getString(1);
                String product_family_abb = rst.getString(2) == null ? "" : rst.getString(2);
                productFamilies.put(product_family_abb, product_family_name);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                if (rst != null)
                    rst.close();
                if (pst != null)
                    pst.close();
            } catch (Exception ex) {
            }
            DBConnectionManager.closeConnection(conn);
        }
        logger.log("End getEbsProductFamilies()", 2);
    }

    /**
     * Writes the same markers into both GET_ALL_PRODUCT_FAMILIES and GET_PRODUCTS, so one bind
     * list serves both queries. Numbering and the return value work as in addIntBindStrings.
     */
    private int addBindStrings(String ph, String values, int index) {
        int i = index;
        String[] splitStr = values.split(",");
        StringBuffer sb = new StringBuffer(50);
        for (int k = 1; k < splitStr.length + 1; k++) {
            sb.append(k == 1 ? ":" + i : ", :" + i);
            i++;
        }
        GET_ALL_PRODUCT_FAMILIES = GET_ALL_PRODUCT_FAMILIES.replaceAll(ph, sb.toString());
        GET_PRODUCTS = GET_PRODUCTS.replaceAll(ph, sb.toString());
        return i;
    }

    /**
     * Fills stmtBinds with the scopes, then the classes, then the scopes again. This matches the
     * placeholder order #SCOPE_TYPE_1#, #CLASS_TYPE#, #SCOPE_TYPE_2#. It then points #PF_BIND# at
     * the next number.
     */
    private void addBindings(String scopes, String classes) {
        String[] splitStr = scopes.split(",");
        for (int i = 0; i < splitStr.length; i++) {
            if (splitStr[i] != null && !"".equals(splitStr[i]))
                stmtBinds.add(splitStr[i].trim());
        }
        // size marks where the scope values end, so the sublist below copies exactly those values.
        int size = stmtBinds.size();
        splitStr = classes.split(",");
        for (int j = 0; j < splitStr.length; j++) {
            if (splitStr[j] != null && !"".equals(splitStr[j]))
                stmtBinds.add(splitStr[j].trim());
        }
        // the scope values are bound a second time for #SCOPE_TYPE_2#
        List l = stmtBinds.subList(0, size);
        // ArrayList.addAll reads the sublist through toArray before it grows the list, so the
        // scope values can be appended from a view of the same list.
        stmtBinds.addAll(l);
        // Example: two scopes and one class give five binds, so #PF_BIND# becomes ":6".
        GET_PRODUCTS = GET_PRODUCTS.replaceAll("#PF_BIND#", ":" + (stmtBinds.size() + 1));
    }


    /**
     * Reads every deployed service URL and files it by suffix, keyed by the class id in the first
     * column. URLs ending in ?wadl go to wadl_urls and URLs ending in ?wsdl go to wsdl_urls, with
     * case ignored. Null URLs and other suffixes are skipped, and a repeated id keeps the last URL
     * read.
     */
    private void getWsdlWadlUrls() {
        ILogger logger = LogManager.getLogger();
        logger.log("Begin getWsdlWadlUrls()", 2);
        Connection conn = null;
        OraclePreparedStatement pst = null;
        OracleResultSet rst = null;
        try {
            conn = DBConnectionManager.getConnection();
            pst = (OraclePreparedStatement) conn.prepareStatement(GET_WSDL_URL);
            rst = (OracleResultSet) pst.executeQuery();
            while (rst != null && rst.next()) {
                int id = rst.getInt(1);
                String wsdlOrWadl = rst.getString(2);
                if (wsdlOrWadl != null && wsdlOrWadl.toLowerCase().endsWith("?wadl"))
                    wadl_urls.put(id, wsdlOrWadl);
                else if (wsdlOrWadl != null && wsdlOrWadl.toLowerCase().endsWith("?wsdl"))
                    wsdl_urls.put(id, wsdlOrWadl);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                if (rst != null)
                    rst.close();
                if (pst != null)
                    pst.close();
            } catch (Exception ex) {
            }
            DBConnectionManager.closeConnection(conn);
        }
        logger.log("End getWsdlWadlUrls()", 2);
    }       

    /**
     * Returns "Y" when IS_DEPLOYED finds at least one row for the function id, interface name and
     * overload sequence, and "N" otherwise. Further rows leave the result unchanged.
     */
    private String isDeployed(int function_id, String irep_name, int overload) {
        ILogger logger = LogManager.getLogger();
        logger.log("Begin isDeployed()", 2);
        Connection conn = null;
        OraclePreparedStatement pst = null;
        OracleResultSet rst = null;
        String isDeployed = "N";
        try {
            conn = DBConnectionManager.getConnection();
            pst = (OraclePreparedStatement) conn.prepareStatement(IS_DEPLOYED);
            pst.setInt(1, function_id);
            pst.setString(2, irep_name);
            pst.setInt(3, overload);
            rst = (OracleResultSet) pst.executeQuery();
            while (rst != null && rst.next()) {
                isDeployed = "Y";
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                if (rst != null)
                    rst.close();
                if (pst != null)
                    pst.close();
            } catch (Exception ex) {
            }
            DBConnectionManager.closeConnection(conn);
        }
        logger.log("End isDeployed()", 2);
        return isDeployed;
    }

    public static void main(String[] args) {
    }
}
