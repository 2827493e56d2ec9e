package oracle.apps.fnd.search.data;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.List;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.SearchContext;
import oracle.jdbc.OracleResultSet;
import oracle.sql.DATE;

/**
 * This class splits the crawl process into date based WorkUnits,
 * allowing implementors to process them in smaller parallel processors.
 * 
 *
 * @rep:scope public
 * @rep:product FND
 * @rep:displayname Split based on Dates
 * @see ConcreteSearchManager
 * @see AbstractDocumentDefinition
 */
public abstract class DateBasedSplit {

    public static final String RCS_ID="$Header: DateBasedSplit.java 120.8 2011/03/02 05:46:50 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.data");

    private SearchContext context;
    private java.sql.Date lastCrawlDate;
    private List dateFieldNames;
    private java.sql.Date currentDate;
    private String tableName;
    private String tableAlias;
    /**
     * Nothing in this class changes the batch count, so start always produces ten work units.
     */
    private int numberOfBatches = 10;

    /**
     * <p>
     * This constructor may be used to specify the details required to split the
     * data into segments.
     * This constructor can be used by a class that extends this class and
     * provides implementations for split functionality.
     * </p>
     * @param drivingTableName
     *               name of driver table instance to be used
     * @param tableAlias
     *               table alias to be used for prefixing in predicate
     * @param lastUpdated
     *               last crawl date for the date field defined in the document definition
     *
     * @rep:scope public
     * @rep:lifecycle active
     * @rep:displayname Split based on Dates
     */
    public DateBasedSplit(String drivingTableName, String tableAlias, java.sql.Date lastUpdated) {

        if (lastUpdated== null) {
            throw new IllegalArgumentException("Invalid last crawl date");
        }
        if (drivingTableName == null) {
            throw new IllegalArgumentException("Invalid Driving Table name");
        }
        this.lastCrawlDate = lastUpdated;
        // The table name is upper-cased, but the alias defaults to the name as given. The alias is
        // what prefixes the date columns in each work unit's predicate.
        this.tableName = drivingTableName.toUpperCase();
        
        if (tableAlias == null) {
            this.tableAlias = drivingTableName;
        } else {
            this.tableAlias = tableAlias;
        }
    }

    /**
     * <p>
     * This method is used to start the process of generating WorkUnits.
     * </p>
     *
     * @param context
     *            is used to get information related to the current thread
     * @rep:scope public
     * @rep:lifecycle active
     * @rep:displayname Split based on Dates
     */
    public void start(SearchContext context)
                      throws ParseException,
                             SQLException {
        this.context = context;
        //Get application context from search context
        WebAppsContext    appsContext    = (WebAppsContext) context.getAppsContext();
        Log log = appsContext.getLog();

        if (log.test(this, Log.PROCEDURE)) {
            log.write(this, "Start start(SearchContext)", Log.PROCEDURE);
        }
        PreparedStatement ps = null;
        OracleResultSet orset = null;
        try {
            // The current time comes from the database, so the batches end at database time rather
            // than the JVM clock. oracle.sql.DATE holds whole seconds, so fractional seconds are
            // dropped.
            ps =
            appsContext.getJDBCConnection().prepareStatement("select systimestamp from dual");
            ps.execute();
            orset = (OracleResultSet)ps.getResultSet();
            orset.next();
            DATE  date = orset.getDATE("SYSTIMESTAMP");
            this.currentDate = new java.sql.Date(date.timestampValue().getTime());

            //Split the time since the last crawl into equal batches
            long size = (this.currentDate.getTime() - lastCrawlDate.getTime())/numberOfBatches;
            long start =  this.lastCrawlDate.getTime();
            for (int k=0;k<this.numberOfBatches;k++) {
                // Both dates are non-null here, so processNext always returns a DateWorkUnit. The
                // int that process returns is not used.
                WorkUnit wu = processNext(new java.sql.Date(start+(k*size)), new java.sql.Date(start+((k+1)*size)));
                process((DateWorkUnit)wu);
            }   
        } catch (ParseException e) {
                if (log.test(this, Log.EXCEPTION)) {
                    log.write("Parse error: Date based split failed", Log.EXCEPTION);
                }
            throw new RuntimeException(e.getMessage());
        }
        catch (SQLException e) {
            if (log.test(this, Log.EXCEPTION)) {
                log.write("SQL Error:Date based split failed", Log.EXCEPTION);
            }
            throw e;
        } finally {
            // The result set and statement are closed before the connection goes back to the
            // context. A SQLException from either close leaves start from here.
            if(orset!=null)    
                orset.close();

            if(ps!=null)    
                ps.close();

            appsContext.releaseJDBCConnection();

            if (log.test(this, Log.PROCEDURE)) {
                log.write(this, "End start(SearchContext)", Log.PROCEDURE);
            }
       }
    }


    /**
     * <p>
     * This method must be implemented to process the WorkUnit.
     * </p>
     *
     * @param wu
     *              DateWorkUnit to be processed  
     * @rep:scope public
     * @rep:lifecycle active
     * @rep:displayname Split based on Dates
     * @return integer.
     */
    abstract int process(WorkUnit wu);

    /**
     * Returns table name to which the date-based split is associated to.
     *
     * @rep:scope public
     * @rep:lifecycle active
     * @rep:displayname Split based on Dates
     * @return table name of table to which the WorkUnit is associated to.
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * Returns table alias to which the date-based split is associated to.
     *
     * @rep:scope public
     * @rep:lifecycle active
     * @rep:displayname Split based on Dates
     * @return table alias of table to which the WorkUnit is associated to.
     */
    public String getTableAlias() {
        return tableAlias;
    }

    /**
     * Returns last crawl date of the date-based split.
     *
     * @rep:scope public
     * @rep:lifecycle active
     * @rep:displayname Split based on Dates
     * @return last crawl date 
     */
    public java.sql.Date getLastCrawlDate() {
        return this.lastCrawlDate;
    }

    private WorkUnit processNext(java.sql.Date start,
                                 java.sql.Date end)
                                 throws ParseException {
        DateWorkUnit next = null;
        if (start != null && end != null) {
            next = new DateWorkUnit(this.tableAlias,start,end);
        }
        return next;
    }


}
