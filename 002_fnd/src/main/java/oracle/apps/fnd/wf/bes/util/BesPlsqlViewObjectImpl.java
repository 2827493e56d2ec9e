/*
 * Base view object over PL/SQL-backed rows that counts and deletes the rows whose select flag is
 * "Y". Before a system, event, event group, agent or agent group is deleted, deleteFlaggedRows
 * asks deleteSystem, deleteEvent or deleteAgent for a check. These count references through
 * PlsqlUtils and throw an OAException naming the item while it is still referenced. After the loop
 * the application module transaction is committed and the query re-executed, and the number of
 * deleted rows is returned as a string. queryByGUID narrows the query to the single row with a
 * given Guid.
 */
package oracle.apps.fnd.wf.bes.util;

import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl;
import oracle.apps.fnd.wf.bes.server.AgentGroupsVORowImpl;
import oracle.apps.fnd.wf.bes.server.AgentsVORowImpl;
import oracle.apps.fnd.wf.bes.server.EventGroupsVORowImpl;
import oracle.apps.fnd.wf.bes.server.EventsVORowImpl;
import oracle.apps.fnd.wf.bes.server.SystemsVORowImpl;
import oracle.jbo.RowSetIterator;
import oracle.jbo.domain.Raw;

// ---------------------------------------------------------------------------
// ---    File: BesPlsqlViewObjectImpl
// ---    Description: A base class for plsql view objects. It views rows as
// ---    BesPlsqlViewRowImpl objects.
// ---------------------------------------------------------------------------
public abstract class BesPlsqlViewObjectImpl extends OAPlsqlViewObjectImpl
{

  public static final String RCS_ID=
  "$Header: BesPlsqlViewObjectImpl.java 120.0 2005/05/07 11:36:30 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.util");

  // ---    Function: deleteFlaggedRows
  // ---    Description: Delete rows where the selectFlag is equal to "Y".
  // ---     Systems, events and agents are first checked for references.
  public String deleteFlaggedRows() throws OAException
  {
    RowSetIterator iterator = getRowSetIterator();
    boolean can;
    int records_deleted=0;

    // reset() puts the default row set before its first row, so the loop below sees every fetched
    // row.
    reset();
    // When the query has not run or fetched nothing, there is no commit and no requery, and the
    // result is "0".
    if (isExecuted() && getFetchedRowCount() >= 1)
    {
      while (iterator.hasNext())
      {
        can = false;
        BesPlsqlViewRowImpl row = (BesPlsqlViewRowImpl) iterator.next();

        // Only "Y" marks a row for deletion; any other flag value, including null, spares it.
        if (!"Y".equals(row.getSelectFlag()))
        {
          // don't delete
        }
        else
        {
          if (row instanceof SystemsVORowImpl)
          {
            // deleteSystem either returns true or throws, so a referenced system aborts the whole
            // loop before the commit. A system row is removed only when isLocal is "N".
            can = deleteSystem(((Raw)row.getAttribute("Guid")).stringValue(),
                              (String)row.getAttribute("Name"));
            if (can && "N".equals(row.getAttribute("isLocal")))
            {
              row.deleteRow((byte)1);
              records_deleted++;
            }
          }
          else if (row instanceof EventsVORowImpl || row instanceof EventGroupsVORowImpl)
          {
            // For type "GROUP", deleteEvent first calls PlsqlUtils.DeleteEventGroups, before this
            // row is removed.
            can = deleteEvent(((Raw)row.getAttribute("Guid")).stringValue(),
                              (String)row.getAttribute("Type"),
                              (String)row.getAttribute("Name"));
            if (can)
            {
              row.deleteRow((byte)1);
              records_deleted++;
            }
          }
          else if (row instanceof AgentsVORowImpl || row instanceof AgentGroupsVORowImpl)
          {
            can = deleteAgent(((Raw)row.getAttribute("Guid")).stringValue(),
                              (String)row.getAttribute("Type"),
                              (String)row.getAttribute("Name"));
            if (can)
            {
              row.deleteRow((byte)1);
              records_deleted++;
            }
          }
          else
          {
            // Rows of any other subclass are deleted without a reference check.
            row.deleteRow((byte)1);
            records_deleted++;
          }
        }
      }
      // There is one commit for all removals, followed by a requery to refresh the rows. For
      // example, if three rows are flagged and all pass their checks, the method returns "3".
      getApplicationModule().getTransaction().commit();
      this.executeQuery();

      return Integer.toString(records_deleted);
    }
    else
    {
      return "0";
    }
  }

  // ---    Function: deleteFlaggedRows
  // ---    Description: Delete rows where the selectFlag is equal to "Y".
  // ---     Reference checks are only done when the argument is "N".
  public String deleteFlaggedRows(String whereColumn) throws OAException
  {
    // Any other value, including null, deletes every flagged row with no reference checks at all.
    if ("N".equals(whereColumn)) { return deleteFlaggedRows(); }

    RowSetIterator iterator = getRowSetIterator();
    int num_deleted=0;
 
    reset();
    if (isExecuted() && getFetchedRowCount() >= 1)
    {
      while (iterator.hasNext())
      {
        BesPlsqlViewRowImpl row = (BesPlsqlViewRowImpl) iterator.next();

        if (!"Y".equals(row.getSelectFlag()))
        {
          // don't delete
        }
        else
        {
          row.deleteRow((byte)1);
          num_deleted++;
        }
      }
      getApplicationModule().getTransaction().commit();
      this.executeQuery();
      return Integer.toString(num_deleted);
    }
    else
    {
      return "0";
    }
  }

  // ---    Function:   countSelectedRecords
  // ---    Returns:    Number of selected records;Name of last selected record
  // ---    Description:  Returns the semicolon separated number of records that
  // ---     have been selected, and the name of the last selected record.

  public String countSelectedRecords()
  {
    int selected=0;
    String one_selected=null;
    // With flagged rows named A, B and C in that order, the result is "3;C". With no flagged rows
    // it is "0;null", because one_selected stays null.
    RowSetIterator iterator = getRowSetIterators()[0];
 
    reset();
    while (iterator.hasNext())
    {
      BesPlsqlViewRowImpl row = (BesPlsqlViewRowImpl) iterator.next();

      if (!"Y".equals(row.getSelectFlag()))
      {
        // not selected
      }
      else
      {
        selected++;
        one_selected=(String)row.getAttribute("Name");
      }
    }
    return Integer.toString(selected)+";"+one_selected;
  }

  // ---    Function: queryByGUID
  // ---    Parameters: guid of the node to select.
  // ---    Description:  This formats the where clause so that only the node
  // ---     specified by the guid is going to be selected.
  public void queryByGUID(String guid)
  {
    Hashtable parameters;

    parameters = new Hashtable(1);

    // A null guid leaves the current query and its bind values untouched.
    if (guid != null)
    {
      // Earlier where-clause bind values are cleared first, so only the Guid parameter shapes the
      // requery.
      this.setWhereClauseParams(null);
      parameters.put("Guid", guid);
      this.initQuery(parameters);
      this.executeQuery();
    }
  }

  public boolean deleteEvent(String guid, String type, String name)
  {
    OADBTransaction transaction;
    int count;

    transaction = ((OAApplicationModule) getApplicationModule()).getOADBTransaction();

    // Type "GROUP" always returns true after the group delete call. Any other type, null included,
    // returns true only when no subscription counts the event; otherwise it throws with the event
    // name as EVENT_NAME.
    if ("GROUP".equals(type))
    {
      PlsqlUtils.DeleteEventGroups(transaction, guid);
    }
    else
    {
      count = PlsqlUtils.countEventsInSubscription(transaction, guid);
      if (count < 1)
      {
        return true;
      }
      else
      {
        MessageToken tokens[] = {new MessageToken("EVENT_NAME", name)};
        throw new OAException("FND", "WF_BES_CANNOTDELETEEVTSUBSRCPT", tokens, OAException.ERROR, null);
      }
    }  
    return true;
  }

  public boolean deleteAgent(String guid, String type, String name)
  {
    OADBTransaction transaction = ((OAApplicationModule)
                                        getApplicationModule()).getOADBTransaction();
    int count;

    // This follows the same rule as deleteEvent: groups are deleted through PlsqlUtils and return
    // true. A single agent still used by a subscription throws with its name as AGENT_NAME.
    if ("GROUP".equals(type))
    {
      PlsqlUtils.DeleteAgentGroups(transaction, guid);
    }
    else
    {
      count = PlsqlUtils.countAgentsInSubscription(transaction, guid);
      if (count < 1)
      {
        return true;
      }
      else
      {
        MessageToken tokens[] = {new MessageToken("AGENT_NAME", name)};
        throw new OAException("FND", "WF_BES_CANNOTDELETEAGTSUBSRCPT", tokens, OAException.ERROR, null);
      }
    }
    return true;
  }

  public boolean deleteSystem(String guid, String name)
  {
    OADBTransaction transaction = ((OAApplicationModule)getApplicationModule()).getOADBTransaction();
    int count;

    // The method returns true only when the reference count is below 1. Otherwise the system name
    // goes into the GROUP_NAME token of the thrown message.
    count = PlsqlUtils.countSystemReferences(transaction, guid);
    if (count < 1) 
    { 
      return true; 
    }
    else
    {
      MessageToken tokens[] = {new MessageToken("GROUP_NAME", name)};
      throw new OAException("FND", "WF_BES_CANNOTDELETESYSTEM", tokens, OAException.ERROR, null);
    }
  }
}
