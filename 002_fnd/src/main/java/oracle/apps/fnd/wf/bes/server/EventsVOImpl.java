/*
 * Runs business event searches: by name pattern, by guid given as a String or a Raw, by guid with
 * a wildcard fallback, or by any mix of name, display name, type, status, owner name and owner
 * tag. Four of the five searches fill a Hashtable keyed by attribute name and pass it to the
 * inherited initQuery(Hashtable) before executeQuery. The six-argument search instead writes its
 * own where clause with numbered binds.
 */
package oracle.apps.fnd.wf.bes.server;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.bes.util.BesPlsqlViewObjectImpl;
import oracle.apps.fnd.wf.bes.util.StringUtils;
import oracle.jbo.domain.Raw;

/*******************************************************************<br>
 *
 * This class is used to find business events.
 ******************************************************************/
public class EventsVOImpl extends BesPlsqlViewObjectImpl
{

  // RCS_ID static field
  public static final String RCS_ID="$Header: EventsVOImpl.java 120.2 2008/08/22 04:11:07 jdoe ship $";
  /**
   * This runs once at class load and registers RCS_ID with VersionInfo under this package name.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");


    /**
     * This is the default constructor.
     */
    public EventsVOImpl()
    {
    }


  //---------------------------------------------------------
  //   Queries to find a business event
  //---------------------------------------------------------

  /**
   * Searches for events by name.
   * For example:
   *<pre>
   *initQuery('oracle.a%')
   *</pre>
   */
  public void initQuery(String name)
  {
    // Earlier bind values are cleared first. When name is null nothing is added, and executeQuery
    // runs with whatever where clause is already in place.
    setWhereClauseParams(null);
    Hashtable htbl = new Hashtable(1);
    if (name != null)
    {
        htbl.put("Name", StringUtils.makeGenericSearch(name));
        initQuery(htbl);
    }
    executeQuery();
  }



  /**
   * Searches for an event by its guid passed as a string.
   */
  public void queryEventByGUID(String guid)
  {
    Hashtable<String, Object> htbl = new Hashtable<String, Object>(1);
    // A null guid returns without clearing parameters or running a query, so the view keeps its
    // previous rows.
    if (guid != null)
    {
      setWhereClauseParams(null);
      htbl.put("Guid", guid);
      initQuery(htbl);
      executeQuery();
    }

  }



 /**
  * Searches for an event by its guid.
  */
 public void queryEventByGUID(Raw guid)
 {
   Hashtable<String, Object> htbl = new Hashtable<String, Object>(1);
   // This follows the String overload, but the Raw is stored in the table as is, without
   // converting it to text.
   if (guid != null)
   {
     setWhereClauseParams(null);
     htbl.put("Guid", guid);
     initQuery(htbl);
     executeQuery();
   }

 }

    /**
     * Searches for event by guid.
     * For example:
     *<pre>
     *queryByGuid('2B257DB92DF5B67EE030448A28A5B67E')
     *</pre>
     * would bring up event if event exists with that guid.
     * A null or empty guid matches all events.
     */
    public void queryByGuid(String guid)
    {
        setWhereClauseParams(null);

        Hashtable<String, Object> htbl = new Hashtable<String, Object>(1);

        // An empty string counts as missing, so both null and "" store the pattern "%" under Guid.
        if ( guid==null || guid.length() <= 0 )
           htbl.put("Guid", "%");
        else {
            htbl.put("Guid", guid );

        }

        initQuery(htbl);
        executeQuery();
    }

    /**
     * Executes the query of events with the following optional criteria,
     * using the where clause methods.
     */
    public void initQuery(String name, String displayName, String type,
                          String status, String ownerName, String ownerTag)
    {
        // View criteria and the where clause are reset as well, so conditions from an earlier
        // search never combine with this one.
        setWhereClauseParams(null);
        applyOAViewCriteria(null);
        setWhereClause(null);

        StringBuffer wc = new StringBuffer();
        Vector vec = new Vector(6);
        // i decides when an AND is needed, and numArgs numbers the placeholders. Both rise
        // together, so the Vector order matches :1..:n.
        int i = 0;
        int numArgs = 0;

        // Example: name "oracle.a" and status "ENABLED", with the rest empty, gives " NAME LIKE :1
        // AND  STATUS=:2" with params [makeGenericSearch("oracle.a"), "ENABLED"].
        if ( name != null && !name.equals("") )
        {
            wc.append(" NAME LIKE :");
            numArgs++;
            wc.append(numArgs);
            vec.addElement(StringUtils.makeGenericSearch(name));
            i++;
        }

        if ( displayName != null && !displayName.equals("") )
        {
            if ( i > 0 )
            {
                wc.append(" AND ");
            }
            wc.append(" DISPLAY_NAME LIKE :");
            numArgs++;
            wc.append(numArgs);
            vec.addElement(StringUtils.makeGenericSearch(displayName));
            i++;
        }

        // Type and status compare the raw value with "="; the other four fields go through
        // makeGenericSearch and LIKE.
        if ( type != null && !type.equals("") )
        {
            if ( i > 0 ) wc.append(" AND ");

            wc.append(" TYPE=:");
            numArgs++;
            wc.append(numArgs);
            vec.addElement(type);
            i++;
        }

        if ( status != null && !status.equals("") )
        {
            if ( i > 0 ) wc.append(" AND ");

            wc.append(" STATUS=:");
            numArgs++;
            wc.append(numArgs);
            vec.addElement(status);
            i++;
        }

        if ( ownerName != null && !ownerName.equals("") )
        {
            if ( i > 0 ) wc.append(" AND ");

            wc.append(" OWNER_NAME LIKE :");
            numArgs++;
            wc.append(numArgs);
            vec.addElement(StringUtils.makeGenericSearch(ownerName));
            i++;
        }

        if ( ownerTag != null && !ownerTag.equals("") )
        {
            if ( i > 0 ) wc.append(" AND ");

            wc.append(" OWNER_TAG LIKE :");
            numArgs++;
            wc.append(numArgs);
            vec.addElement(StringUtils.makeGenericSearch(ownerTag));
        }

        // With every argument null or empty, this sets an empty where clause and leaves the
        // parameters null from the reset above.
        setWhereClause(wc.toString());

        if ( numArgs > 0 )
        {
            Object[] arr = new Object[numArgs];
            vec.copyInto(arr);
            setWhereClauseParams(arr);
        }

        executeQuery();
    }


  public void sampleEventsVOImplExportable()
  {
  }

  public void sampleEventsVOImplExportable2(String arg0)
  {

  }


}
