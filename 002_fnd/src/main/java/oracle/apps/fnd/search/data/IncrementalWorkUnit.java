package oracle.apps.fnd.search.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.meta.SearchableObject;

/**
 *  Incremental crawling on top of a rowid range: the range is narrowed by
 *  the change log entries when a change event is set, and by the time of
 *  the last crawl when the document has date based fields.
  */
public class IncrementalWorkUnit extends RowIdWorkUnit
{
  /**
   * Standard CVS Identifier
   */
  public static final String RCS_ID = "$Header: IncrementalWorkUnit.java 120.5 2011/03/02 05:49:17 devuser ship $";

  /**
   * Standard CVS Version Identifier
   */
   public static final boolean RCS_ID_RECORDED
    = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.data");

  /**
   * End of the date window used in the last getPredicate call. It stays null unless the document
   * has date-based fields.
   */
  private Date dateTill;
  /**
    This class is used to perform rowid index bases crawls.
    @param tableName The name of the table to process
    @param start start rowid
    @param end end row id
  */
  public IncrementalWorkUnit(String tableName, String start, String end)
  {
     super(tableName, start, end);
   }

  /**
   * Builds the rowid range from the parent class. If the object has a change event it adds "AND"
   * the change log predicate. If any field is date based it adds "AND" a date range from the last
   * crawl time to now.
   */
  public String getPredicate(SearchContext searchContext)
  {
    Log oalog = ((AppsContext)searchContext.getAppsContext()).getLog();

    /* log the begin of getPredicate */
    if(oalog.test(this, Log.PROCEDURE))
    {
       oalog.write(this, "getPredicate(SearchContext ctx)", Log.PROCEDURE);
    }
    SearchableObject so = searchContext.getSearchableObject();
    String predicate = super.getPredicate(searchContext);
    if( so.getChangeEvent() != null && so.getChangeEvent().length() > 0)
    {
      // The event unit is built on this unit's table so its predicate qualifies the same table's
      // columns.
      EventLogWorkUnit eWU = new EventLogWorkUnit(getTableName());
      predicate = predicate + " AND " + eWU.getPredicate(searchContext);
     }

    List fields = new ArrayList();
    Iterator fieldsIter = so.getDocument().getFields().iterator();
    FieldDefinitionImpl field = null;
    while (fieldsIter.hasNext() )
    {
       field = (FieldDefinitionImpl)fieldsIter.next();
       if (field.isDateBased())
       {
          fields.add(field.getBinding());
       }
     }
    // The collected bindings are only used to test for date-based fields. They are not passed to
    // DateWorkUnit.
    if(!fields.isEmpty())
    {
        // This instant is both the window's upper bound and the value getDateTill returns, so the
        // next crawl can start from it.
        dateTill = new Date();
        DateWorkUnit dWu = new DateWorkUnit(getTableName(), so.getLastTimeCrawled(), dateTill);
        predicate = predicate + " AND " + dWu.getPredicate(searchContext);
     }
    /* log the end of the getPredicate */
    if(oalog.test(this, Log.PROCEDURE))
    {
          oalog.write(this, "End getPredicate(SearchContext ctx)", Log.PROCEDURE);
    }
    return predicate;
 }
  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    buf.append(getTableName()).
        append(" ").
        append(getStartId()).
        append(" ").
        append(getEndId());
    return buf.toString();
  }
  public Date getDateTill()
  {
    return this.dateTill;
  }
}
