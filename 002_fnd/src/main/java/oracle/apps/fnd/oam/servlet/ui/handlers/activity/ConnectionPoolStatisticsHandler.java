/*
 * Builds the data object for a connection-pool statistics page of one JVM. It reads target, host,
 * pid, uid, oracle home and RMI port from page properties, builds a header, then asks
 * ConnPoolStatsData for an MBean attribute list. Each known attribute name is matched ignoring
 * case and stored as a string under a "conn_pool_" key. The LockedConnections attribute also adds
 * a link to the LEAKED_CONN page that carries the same identifying properties. Exceptions inside
 * the try are logged rather than thrown, and the map is then wrapped, saved through
 * OAMSupportUtil.savePage and returned.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.activity;

import java.util.Date;
import java.util.ResourceBundle;

import javax.management.Attribute;
import javax.management.AttributeList;

import oracle.apps.fnd.oam.bobj.jvm.ConnPoolStatsData;
import oracle.apps.fnd.oam.bobj.jvm.StatsFromMbeanException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public final class ConnectionPoolStatisticsHandler extends OAMHandler

{

  public static final String RCS_ID =

    "$Header: ConnectionPoolStatisticsHandler.java 120.2 2006/09/29 23:47:43 devuser noship $";
  /**
   * The same activity bundle name that CPOverviewHandler loads for its header.
   */
  private static final String ACTIVITY_RESOURCE_BUNDLE =
    "oracle.apps.fnd.oam.resources.ActivityResourceBundle";//The Resource Bundle name.
  /**
   * Boolean MBean attributes are stored as these strings, so every value in the map is text.
   */
  private static final String TRUE             = "true";
  private static final String FALSE            = "false";
  private static String ORACLE_ONS_UID = "oracle.ons.uid"; 
  /**
   * Page-property names read from the current page and reused as parameter names on the
   * locked-connections link, so the same values travel onward under the same keys.
   */
  private static final String PID          = "pid";
  private static final String UID          = "uid";
  private static final String RMI          = "rmi";
  private static final String HOST         = "host";
  private static final String ORACLE_HOME  = "oh";
  
  public static DataObject getConnectionPoolStats(RenderingContext context,
                                              String           pageName,
                                              String           regionName)
                                              throws StatsFromMbeanException {

    DictionaryData data = null;
    // Declared outside the try because it is wrapped after the catch, whether or not the try
    // finished.
    ArrayMap contentMap = null;
      BajaContext baja      = null;
    ResourceBundle rb     = null;
    String host           = null;
    String pid            = null;
    String uid            = null;
    String oracleHome     = null;
    String ajpRmiPort     = null;

    try {

      baja = BajaRenderingContext.getBajaContext(context);

      rb          = ResourceBundle.getBundle(ACTIVITY_RESOURCE_BUNDLE ,
                                                       baja.getLocaleContext().getLocale());

      Page pg     = BajaRenderingContext.getPage(context);

      String target      = pg.getProperty("target");

      // If checkAppsName throws, the catch logs it and none of the header or statistics steps
      // below run.
      checkAppsName(target, baja);

      String pageContent = rb.getString("CONN_POOL_STATS_HEADER");



      // Each of these properties is null when the page does not carry it.
      host = pg.getProperty(HOST);        

      pid  = pg.getProperty(PID);

      uid  = pg.getProperty(UID);

      oracleHome = pg.getProperty(ORACLE_HOME);

      ajpRmiPort = pg.getProperty(RMI);

        

      // Both host and pid are needed for the detailed header; for example, host "h1", pid "123"
      // and target "PROD" give "<header> for h1 JVM PID=123: PROD", while a missing one gives
      // "<header>: PROD".
      if ((host != null) && (pid != null)) {

          pageContent+= " for "+host+" JVM PID="+pid+": "+target;

      }

      else {

          pageContent+= ": "+target;

      }
      
      // Prefix for the statistic keys, giving keys such as "conn_pool_conns_avl".
      String tab         = "conn_pool";

      contentMap         = new ArrayMap(40,20);  

      contentMap.put(tab+"_page_header", pageContent);
        
      // reload(true) makes the browser fetch the page from the server again rather than from
      // cache, so the statistics are re-read.
      String qs          = "javascript:self.location.reload(true)";
        
      contentMap.put("refreshURL", qs);  
        
      // retrieve stats from mbeans
      ConnPoolStatsData cpStatsData = new ConnPoolStatsData(target);
        
   // pid, host and RMI port tell ConnPoolStatsData which JVM to query before
   // retrieveStatsFromMbean is called.
   cpStatsData.setPid(pid);
           

   cpStatsData.setHost(host);

   cpStatsData.setRmiPort(ajpRmiPort);

   AttributeList attrList = cpStatsData.retrieveStatsFromMbean();      

                
   // assign MBean attributes to the hash table
        
   for (int i = 0; i < attrList.size(); i++) { 

              // Unlisted attribute names are skipped, and a repeated name overwrites the earlier
              // entry. A value whose type does not match its cast throws, which the catch below
              // logs, ending the loop with only the entries set so far.
              Attribute curAttr = (Attribute)attrList.get(i);

       String curAttrName  = curAttr.getName();

       Object curAttrValue = curAttr.getValue();        

                
       if (curAttrName.equalsIgnoreCase("CreationTime")) { 
           // The creation time is a Date converted to the user's timezone before it is stored as
           // text.
           contentMap.put(tab+"_creation_time", OAMHandler.convertServerToUserTimezoneString(baja,(Date)curAttrValue));
       } 
       else if (curAttrName.equalsIgnoreCase("FND_JDBC_MAX_CONNECTIONS")) {
           contentMap.put(tab+"_max_conns_alwd", ((Integer)curAttrValue).toString());
       }
       else if (curAttrName.equalsIgnoreCase("FND_JDBC_BUFFER_MIN")) {
           contentMap.put(tab+"_min_buf_size", ((Integer)curAttrValue).toString());
       }
       else if (curAttrName.equalsIgnoreCase("FND_JDBC_BUFFER_MAX")) {
           // This attribute is cast to String and stored as is, unlike its neighbours, which go
           // through Integer.toString.
           contentMap.put(tab+"_max_buf_size", (String)curAttrValue);
       }
       else if (curAttrName.equalsIgnoreCase("FND_JDBC_BUFFER_DECAY_INTERVAL")) {
           contentMap.put(tab+"_buf_dec_int", ((Integer)curAttrValue).toString());
       }
       else if (curAttrName.equalsIgnoreCase("FND_JDBC_BUFFER_DECAY_SIZE")) {
           contentMap.put(tab+"_buf_dec_size",  ((Integer)curAttrValue).toString());
       }
       else if (curAttrName.equalsIgnoreCase("FND_JDBC_USABLE_CHECK")) {
           // Unboxing the Boolean selects the "true" or "false" constant; a null value would throw
           // here.
           if ((Boolean)curAttrValue) { 
              contentMap.put(tab+"_is_use_chk", TRUE);
           }
           else {
              contentMap.put(tab+"_is_use_chk", FALSE); 
           }
       }
       else if (curAttrName.equalsIgnoreCase("FND_JDBC_CONTEXT_CHECK")) {
           if ((Boolean)curAttrValue) {
               contentMap.put(tab+"_is_ctxt_chk", TRUE);
           }
           else {
               contentMap.put(tab+"_is_ctxt_chk", FALSE);
           }
       }
       else if (curAttrName.equalsIgnoreCase("FND_JDBC_PLSQL_RESET")) {
           if ((Boolean)curAttrValue) {
               contentMap.put(tab+"_is_plsql_rst", TRUE);
           }
           else {
               contentMap.put(tab+"_is_plsql_rst", FALSE); 
           }
       }
       else if (curAttrName.equalsIgnoreCase("AvailableConnections")) {
           contentMap.put(tab+"_conns_avl", ((Integer)curAttrValue).toString());
       }
       else if (curAttrName.equalsIgnoreCase("LockedConnections")) {
           // Besides the count, this branch builds the link that lists the locks for this same
           // JVM.
           contentMap.put(tab+"_conns_lckd", ((Integer)curAttrValue).toString()); 

                    
                    //
                    // Create the hyperlink to point to the list of locks page.
                    //

                    ArrayMap params = new ArrayMap(1);

                         

  
                    // All six values are passed on, so the locks page gets the same target and JVM
                    // identity as this one.
                    params.put("target", target);

                    params.put(HOST, host);

                         

                    params.put(PID, pid);

                      params.put(ORACLE_HOME, oracleHome);

                     params.put(UID,uid);

                    params.put(RMI,ajpRmiPort);

  

                    String lckUrl =

  
                                           getNavLinkURL(baja, pg, "LEAKED_CONN",params);

  

                    // Stored without the tab prefix, under the plain key "locked_url".
                    contentMap.put("locked_url",lckUrl);

       }
       else if (curAttrName.equalsIgnoreCase("LeakedConnections")) {
           // Uses toString directly, so any value type is accepted here.
           contentMap.put(tab+"_conns_leaked", curAttrValue.toString());
       }
       else if (curAttrName.equalsIgnoreCase("ConnectionsCurrentlyBeingCreated")) {
           contentMap.put(tab+"_conns_in_birth", ((Integer)curAttrValue).toString());
       }
       else if (curAttrName.equalsIgnoreCase("PoolSizeCounter")) {         
           contentMap.put(tab+"_conns_tot", ((Integer)curAttrValue).toString());
       }
       else if (curAttrName.equalsIgnoreCase("ClientsWaiting")) {
           contentMap.put(tab+"_wait_thrd", ((Integer)curAttrValue).toString());
       }
       else if (curAttrName.equalsIgnoreCase("NumOfRequests")) {
           contentMap.put(tab+"_rqst", ((Integer)curAttrValue).toString());
       }
       else if (curAttrName.equalsIgnoreCase("NumOfSuccessfulRequests")) {
           contentMap.put(tab+"_rqst_success", ((Integer)curAttrValue).toString());
       }
       else if (curAttrName.equalsIgnoreCase("NumOfTimedOutRequests")) {
           contentMap.put(tab+"_rqst_tmd_out", ((Integer)curAttrValue).toString());
       }
       else if (curAttrName.equalsIgnoreCase("NumOfConnectionCreationFailed")) {
           contentMap.put(tab+"_conn_create_fail", ((Integer)curAttrValue).toString());
       }
       else if (curAttrName.equalsIgnoreCase("NumOfCreatedConnections")) {
           contentMap.put(tab+"_conn_create", ((Integer)curAttrValue).toString());
       }
       else if (curAttrName.equalsIgnoreCase("NumOfConnectionsCreatedByThread")) {
           contentMap.put(tab+"_conn_create_thrd", ((Integer)curAttrValue).toString());
       }
       else if (curAttrName.equalsIgnoreCase("NumOfConnectionsCreatedByThreadFailed")) {
           contentMap.put(tab+"_conn_create_fail_thrd", ((Integer)curAttrValue).toString());
       }
       else if (curAttrName.equalsIgnoreCase("NumOfDestroyedConnections")) {
           contentMap.put(tab+"_conn_destroy", ((Integer)curAttrValue).toString());
       }
       else if (curAttrName.equalsIgnoreCase("NumOfConnectionsDestroyedByThread")) {
           contentMap.put(tab+"_conn_destroy_thrd", ((Integer)curAttrValue).toString());
       }
       else if (curAttrName.equalsIgnoreCase("NumOfClosedConnections")) {
           contentMap.put(tab+"_conn_clsd", ((Integer)curAttrValue).toString());
       }
       else if (curAttrName.equalsIgnoreCase("NumOfAbandonedConnections")) {
           contentMap.put(tab+"_conn_abnd", ((Integer)curAttrValue).toString());
       }
       else if (curAttrName.equalsIgnoreCase("NumOfRemovedAvailableConnections")) {
           contentMap.put(tab+"_conn_avl_rm", ((Integer)curAttrValue).toString());
       }
       else if (curAttrName.equalsIgnoreCase("PoolAtMaximumSize")) {
           // The PoolAtMaximumSize value is stored under the "_max_lckd" key.
           contentMap.put(tab+"_max_lckd", ((Integer)curAttrValue).toString());
       }
       else if (curAttrName.equalsIgnoreCase("CountOfBufferEmpty")) {
           contentMap.put(tab+"_buf_empty", ((Integer)curAttrValue).toString());
       }
       else if (curAttrName.equalsIgnoreCase("NumOfContextMismatch")) {
           contentMap.put(tab+"_ctxt_mtch", ((Integer)curAttrValue).toString());
       }
       else if (curAttrName.equalsIgnoreCase("CountOfNotUsableConnections")) {
           contentMap.put(tab+"_conn_not_use", ((Integer)curAttrValue).toString());
       }
   }

        
      }

      catch (Exception ex) {

          // The failure is only logged, and the page is still rendered with whatever keys were
          // already set.
          Logger.println(ex, 0);

      }

      data = new DictionaryData(contentMap);
      
      // The data is saved under this method's fully qualified name before being returned.
      OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.servlet.ui.handlers.activity.ConnectionPoolStatisticsHandler.getConnectionPoolStats",  data);

      return data;

  }
}
