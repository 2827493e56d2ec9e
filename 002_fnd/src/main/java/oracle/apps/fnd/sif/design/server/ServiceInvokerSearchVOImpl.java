/*
 * Builds and runs a filtered search over definitions. It assembles a WHERE clause with numbered
 * bind placeholders and keeps a matching list of bind values, then executes the view object's
 * query. initQuery is the entry point, and it drops cached rows and any previous clause and
 * parameters first, so each call replaces the earlier search rather than adding to it. A non-empty
 * definition name is used on its own; otherwise display name, application name, status and
 * operation are joined with "and" in that order.
 */
package oracle.apps.fnd.sif.design.server;

import com.sun.java.util.collections.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * To search sif definitions using this view object.
 */
public class ServiceInvokerSearchVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID = "$Header: ServiceInvokerSearchVOImpl.java 120.0.12020000.2 2013/05/03 14:58:50 adeveloper noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor (do not remove)
     */
    public ServiceInvokerSearchVOImpl()
    {
    }

    /**
     * Initilize search view object based on parameters
     * @param definitionName the name of the definition
     * @param displayName the display name of the definition
     * @param operation the operation of the definition
     * @param status the status of the definition
     * @param applicationName the application name of the definition
     */
                      
    public void initQuery (String definitionName , String displayName , String operation , String status , String applicationName )    
    {
         // Cached rows and the old clause and parameters are cleared before building, so criteria
         // from an earlier search never carry into this one.
         clearCache();
         boolean filterAdded = false;
         // i is the number of the next placeholder (:1, :2, ...), and values holds the bind values
         // in the same order, so the value at Vector position n fills placeholder :n+1.
         int i = 1;
         String whereClause = "";
         // to store the bind values
         Vector values = new Vector();
          setWhereClause(null);          
          setWhereClauseParams(null);
        
        // When a definition name is given, every other filter is ignored, because the remaining
        // criteria sit only in the else branch.
        if ((definitionName != null) && !("".equals(definitionName))) {
            int index = definitionName.indexOf("%");                       
 
            // A value containing % is matched with like, so it acts as a wildcard; otherwise exact
            // equality is used. For example, "INV%" gives "(DEFINITION_NAME like :1)".
            if ( index == -1) {
                     whereClause = whereClause +
                                   "  (DEFINITION_NAME = :" + i + " ) ";
                } else {
                  whereClause = whereClause +
                                " (DEFINITION_NAME like :" + i + " ) ";
                    }
                    values.addElement(definitionName);
                    i++;
                    filterAdded = true;        
         }           
    
    else {
         
          if ( ((displayName != null) && !("".equals(displayName)) ) ) {
                                    
                       int index = displayName.indexOf("%");                       
         
                       if ( index == -1) {
                                whereClause = whereClause +
                                              " (DISPLAY_NAME = :" + i + " ) ";
                           } else {
                                   whereClause = whereClause +
                                                 " (DISPLAY_NAME like :" + i + " ) ";
                                   }
                                   values.addElement(displayName);
                                   i++;
                                   filterAdded = true;
         }
         
         if ( ((applicationName != null) && !("".equals(applicationName)) ) ) {
              
                                     // " and " is written only when an earlier filter exists, so
                                     // the clause never starts with a connector.
                                     if ( filterAdded ) {
                                         whereClause = whereClause + " and ";
                       }
                
                                     whereClause = whereClause + " (APPLICATION_NAME = :" + i + " ) "  ;                                                                       
                                     i++;
                                     values.addElement( applicationName);
                                     filterAdded = true;
         }
         
         // A status of "ANY" adds no status filter, just like a null or empty status.
         if (((status != null) && !("".equals(status))) && !("ANY".equals(status))) {
                       if (filterAdded) {
                            whereClause = whereClause + " and ";
                       }                                                  
              
                       whereClause = whereClause + " (STATUS = :" +
                                                 i + " ) ";
                                                  i++;
                                                 values.addElement(status);
                                                 
                                                   filterAdded = true;
              
         }
    
         // Operation is the last filter, so i and filterAdded are not advanced after it.
         if ((operation != null) && !("".equals(operation))) {
                           
                       if (filterAdded) {
                            whereClause = whereClause + " and ";
                       }
              
                       int index = operation.indexOf("%");
                       
                       if (index == -1) {
                            whereClause = whereClause +
                                          " (OPERATION = :" + i + " ) ";
                       } else {
                               whereClause = whereClause +
                                             " (OPERATION like :" + i + " ) ";
                       }
                       
                       values.addElement(operation);

         }
         }
          // With no criteria the clause is the empty string and the loop below binds nothing.
          setWhereClause(whereClause);
          
          // Worked example: displayName "Foo%", applicationName null, status "A" and operation
          // null give in effect "(DISPLAY_NAME like :1) and (STATUS = :2)" with values ["Foo%",
          // "A"]. Index 0 then binds :1 and index 1 binds :2.
          for ( int index = 0; index < values.size(); index++) {
              
                       setWhereClauseParam(index, values.elementAt(index));
          }
          executeQuery();
    }
}
