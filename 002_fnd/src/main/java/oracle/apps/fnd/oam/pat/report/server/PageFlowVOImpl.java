/*
 * Loads page-flow rows for a date range and one page name. InitPageFlowQuery gets SQL from
 * PatQueryBuilder.queryPageFlowBlogic, installs it with setQuery and runs it, replacing the
 * previous query on each call.
 */
package oracle.apps.fnd.oam.pat.report.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.oam.pat.util.PatQueryBuilder;

// ---------------------------------------------------------------------
// ---    File:
// ---    PageFlowVOImpl.java
// ---
// ---    Description:
// ---      PageFlow View Object
// ---------------------------------------------------------------------
public class PageFlowVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID=
        "$Header: PageFlowVOImpl.java 120.2 2005/07/25 15:26:59 jdoe noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.server");

    /**
     * Constructor does nothing. 
     */
    public PageFlowVOImpl()
    {

    }

    /**
     * Initialize Private Query.
     */
    
    public void InitPageFlowQuery (String startDate, String endDate, String pagename ) {
        
           try {
                      
             // The page name goes to the builder unchanged alongside the two date strings; no null
             // or empty check happens here.
             String query = PatQueryBuilder.queryPageFlowBlogic (startDate, endDate, pagename);              
             setQuery(query);
                   executeQuery();
                   
                   } catch (Exception s) {
                  // Any exception from the builder or the query run is rethrown wrapped in
                  // OAException, which callers need not declare.
                  throw OAException.wrapperException(s);
                   }   

            return;
        }

}
