package oracle.apps.fnd.search.data;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.FieldDefinition;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.BusinessEventException;
import oracle.apps.fnd.wf.bes.BusinessEventNotWritableException;

/**
 * 
 * This is an implementation of WorkUnit which deals with Dates as start and end
 *
 * @rep:scope public
 * @rep:product FND
 * @rep:displayname Date WorkUnit 
 * @see WorkUnit
 * 
 */

public class DateWorkUnit implements WorkUnit {

    public static final String RCS_ID="$Header: DateWorkUnit.java 120.11 2011/03/02 05:47:27 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.data");

    /**
     * Start date of the work unit
     */
    private Date start;
    /**
     * End date of the work unit
     */ 
    private java.util.Date end;
    /**
     * Table for which the workUnit is creaed
     */
    private String tableName;
    /**
     * EventId created for the workUnit created
     */
    private String  eventId;

    /**
     * <p>
     * This constructor is used to create instances of this type.
     * </p>
     * @param tableName
     *               table name
     * @param from
     *               start value i.e. date in milliseconds from 01-01-1970
     * @param to
     *              end value i.e. date in milliseconds from 01-01-1970
     * 
     * @rep:scope public
     * @rep:lifecycle active
     * @rep:displayname Date WorkUnit
     */
    public DateWorkUnit(String tableName,
                        String from,
                        String to) {
        // from and to must be decimal millisecond strings of the kind getStartId returns. Anything
        // else, or null, fails in Long.valueOf.
        this.tableName = tableName;    
        this.start = getDateValue(from);
        this.end = getDateValue(to);
    }

    /**
     * <p>
     * This constructor is used to create instances of this type.
     * </p>
     * @param tableName
     *               table name
     * @param from
     *               start value i.e. date value
     * @param to
     *               end value i.e. date value
     * 
     * @rep:scope public
     * @rep:lifecycle active
     * @rep:displayname Date WorkUnit
     */
    public DateWorkUnit(String tableName,
                        Date from,
                        Date to) {
        // The Date objects are kept as given. Either may be null here, but getPredicate then
        // throws IllegalStateException and the id and URL methods fail.
        this.tableName = tableName;    
        this.start = from;
        this.end = to;
    }

    /**
     * <p>
     * This method is used to get the event id.
     * </p>
     *
     * @see #setEventId(String)
     * @rep:scope public
     * @rep:lifecycle active
     * @rep:displayname Date WorkUnit
     * @return Returns the eventId
     */
    public String getEventId() {
        return eventId;
    }

    /**
     * <p>
     * This method is used to set the event id.
     * Note: Setting the event id is used to keep track of Work Units as they
     *       pass through the search process threads. It is primarily for
     *       framework infrastructure. This method should not be called by
     *       the program.
     * </p>
     * @param eventId The eventId to set.
     * @see #getEventId()
     * @rep:scope public
     * @rep:lifecycle active
     * @rep:displayname Date WorkUnit
     */
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * <p>
     * This method returns a predicate to be used to search documents belonging
     * only to this work unit.
     * </p>
     *
     * @param context
     *            is the context of the current threads
     * @rep:scope public
     * @rep:lifecycle active
     * @rep:displayname Date WorkUnit Get Predicate
     * @return predicate relevant for this instance.
     */
    public String getPredicate(SearchContext context) {

        //getting all date based fields from the Document Definition
        if (this.start!= null && this.end!= null) {
            // Only fields flagged as date-based take part, and their binding names become the
            // column names in the predicate.
            Iterator itr = context.getSearchableObject().getDocument().getFields().iterator();
            List dateFieldCols = new ArrayList();
         
            while (itr.hasNext()) {
                FieldDefinition field = (FieldDefinition)itr.next();
                if (field.isDateBased()) {
                    //TODO: Assume we wont use metadata to generate workUnits
                    dateFieldCols.add(field.getBinding());
                }
            }
            
            String predicate;
            long st = this.start.getTime();
            long nd = this.end.getTime();
            String dateStartString =new java.sql.Timestamp(st).toString();
            String dateEndString =new java.sql.Timestamp(nd).toString();
            // Timestamp.toString gives yyyy-mm-dd hh:mm:ss.f in the JVM default time zone,
            // matching the to_timestamp mask, so the database compares wall-clock times in that
            // zone. BETWEEN includes both ends, so a row stamped exactly at a shared boundary
            // falls into two adjacent units.
            String dateRange = " BETWEEN to_timestamp('"+dateStartString+"','yyyy-mm-dd hh24:mi:ss.ff') AND "+
                                "to_timestamp('"+dateEndString+"','yyyy-mm-dd hh24:mi:ss.ff')";
                    
            // Each date-based column gets its own range, and the ranges are joined by OR. For
            // table T with columns C1 and C2 the result is "(T.C1 BETWEEN ... OR T.C2 BETWEEN ...
            // )".
            predicate = "(";
            for (Iterator dateColumn = dateFieldCols.iterator();dateColumn.hasNext();) {
                String column = (String)dateColumn.next();
                if (this.tableName != null) {
                    predicate += this.tableName+"."+column + dateRange;
                } else {
                    predicate += column + dateRange;
                }
                if (dateColumn.hasNext()) {
                    predicate += " OR ";
                } else {
                    predicate += " )";
                }
            }
            return predicate;
        } else {
            throw new IllegalStateException(
                "Field Name, start, and end must not be null");
        }
    }

    /**
     * <p>
     * This method returns a URL to be used for retrieving and
     * processing searchable objects.
     * This URL will be used by a crawler to retrieve documents
     * related to this table and limit those searches to the current
     * work unit.
     * </p>
     *
     * @param datasourceURL
     *             datasource URL
     * @param searchableObject
     *             appropriate searchable object
     * @rep:scope public
     * @rep:lifecycle active
     * @rep:displayname Date WorkUnit Get URL
     * @return URL relevant for this instance.
     */
    public String getURL(String datasourceURL, SearchableObject searchableObject) {

        if (datasourceURL==null) {
            throw new IllegalArgumentException(
            "URL not specified");
        }
        if (searchableObject==null) {
            throw new IllegalArgumentException(
            "Searchable Object not specified");
        }

        // The searchable object name is appended directly after datasourceURL, so that value must
        // end with its own separator. from and to are millisecond strings that the String
        // constructor parses back.
        StringBuffer url = new StringBuffer(datasourceURL);
        url.append(searchableObject.getName()).append("?")
           .append("from=").append(getStringValue(this.start))
           .append("&to=").append(getStringValue(this.end))   
           .append("&tableName=").append(this.tableName);
           return url.toString();
    }

    /**
     * <p>
     * This method returns a unique start id for this unit of work.
     * </p>
     *
     * @rep:scope public
     * @rep:lifecycle active
     * @rep:displayname Date WorkUnit Get Start
     * @return start id.
     */
    public String getStartId() {
         return getStringValue(this.start);
    }

    /**
     * <p>
     * This method returns a unique end id for this unit of work.
     * </p>
     *
     * @rep:scope public
     * @rep:lifecycle active
     * @rep:displayname Date WorkUnit Get End
     * @return end id.
     */
    public String getEndId() {
        return getStringValue(this.end);
    }

    /**
     * <p>
     * This method returns the type of this work unit.
     * </p>
     *
     * @rep:scope public
     * @rep:lifecycle active
     * @rep:displayname Date WorkUnit Get Type
     * @return type of this work unit.
     */
    public String getType(){
        return "DATE";
    }

    /**
     * <p>
     * This method returns the table name relevant for this work unit.
     * </p>
     *
     * @return table name of table relevant for this work unit.
     * @rep:scope public
     * @rep:lifecycle active
     * @rep:displayname Date WorkUnit Get Table Name
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * Internal call to convert date to string
     */
    private String getStringValue(Date date) {
        // Milliseconds since 1970-01-01 UTC as a decimal string. A null date fails here.
        return String.valueOf(date.getTime());
    }

    /**
     * Internal call to convert string to date
     */
    private Date getDateValue(String str) {
        return new Date(Long.valueOf(str).longValue());
    }

    /**
     * This method is implemented as required by WorkUnit
     *
     * @rep:scope public
     * @rep:lifecycle active
     * @rep:displayname Date WorkUnit Finish Crawl
     */
    public void finish(SearchContext context) {
        //Do nothing
    }

    /**
     * This method is implemented as required by WorkUnit and raises an error
     * business event for this work unit.
     *
     * @rep:scope public
     * @rep:lifecycle active
     * @rep:displayname Date WorkUnit Reset 
     */
    public void reset(SearchContext context) {
        // The event key joins the current time, the object name and both ids with spaces, so
        // resets of the same range made at different times raise events with different keys.
        java.util.Date date = java.util.Calendar.getInstance().getTime();
        String eventKey = date + " " +
                          context.getSearchableObject().getName() + " " +
                          getStartId() + " " +
                          getEndId();
        BusinessEvent be =
            new BusinessEvent("oracle.apps.fnd.search.datafeed.error",
                              eventKey);
        WebAppsContext appsContext = (WebAppsContext)context.getAppsContext();
        // The connection is obtained before the try, and the finally block hands it back whether
        // raise succeeds or fails.
        Connection con = appsContext.getJDBCConnection();
        try {
            be.setStringProperty("OBJECT_NAME",
                                 context.getSearchableObject().getName());
            be.setStringProperty("CHANGE_TYPE", "ERROR");
            be.setStringProperty("ROW_FROM", getStartId());
            be.setStringProperty("ROW_TO", getEndId());
            be.setStringProperty("CRAWL_STATUS", "Y");
            // The context must hold a URL attribute, because a missing one fails on toString.
            be.setStringProperty("DATA_FEED_URL", context.getAttribute("URL").toString());
        
            be.raise(con);
        } catch (BusinessEventNotWritableException e) {
            throw new RuntimeException(e.getMessage());
        } catch (BusinessEventException e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            if (appsContext != null)
                appsContext.releaseJDBCConnection();
        }
    }

}
