package oracle.apps.fnd.framework.server;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.server.QueryCollection;
import oracle.jbo.server.RowFilterKey;
import oracle.jbo.server.TransactionEvent;
import oracle.jbo.server.ViewRowSetImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/*
 * View object whose rows are posted to PL/SQL APIs through
 * OAPlsqlViewRowImpl.callAPI instead of plain DML.
 */
public class OAPlsqlViewObjectImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: OAPlsqlViewObjectImpl.java 120.1 2005/06/05 21:23:00 builduser noship $";
  public static final boolean RCS_IDRECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

  public static final byte STATUS_UNMODIFIED  = 1;
  public static final byte STATUS_DIRTY       = 2;

  // Tracks if any rows of this view object still need to be posted
  // by callAPI.
  private byte mState = STATUS_UNMODIFIED;

  // state tracks detail rowsets
  private ArrayList            mDetailRowSetNames = null;
  private static final String  DETAIL_ROWSET_NAMES = "PlDRSt";

  /**
   * OA Framework - callAPI
   *
   * Posts the dirty rows of the tracked detail rowsets and then, if this
   * view object is dirty and prepared for execution, all fetched rows of
   * this view object by calling OAPlsqlViewRowImpl.callAPI with
   * API_COMMIT on each of them.
   *
   * A PL/SQL view object savepoint is issued before the first row that is
   * not unmodified is posted. OAExceptions that are not of message type 4
   * are collected and raised together after all rows were processed; any
   * other exception rolls back to the savepoint, reverts the row states and
   * is rethrown immediately. Rows that ended up dead are removed after a
   * successful traversal.
   *
   * @see  oracle.apps.fnd.framework.server.OAPlsqlViewRowImpl#callAPI
   * @see  oracle.jbo.server.ViewObjectImpl#beforeCommit
   * @see  oracle.apps.fnd.framework.OAException
   */
  public void callAPI()
  {
    // Detail rowsets are posted before this view object's own rows. Their exceptions start the
    // list, so errors from both levels are raised together as one bundle.
    ArrayList exceptionList = (null == (exceptionList = callAPIForDetailRowSets())
                               ? new ArrayList() : exceptionList);

    // If the VO state is "unmodified" or the VO is not prepared for
    // execution, only the exceptions of the detail rowsets are raised.
    if (getState() == STATUS_UNMODIFIED || !isPreparedForExecution())
    {
      if (exceptionList.size() > 0)
        OAException.raiseBundledOAException(exceptionList);
      return;
    }

    // Post "dirty" or "new" rows to the API
    int rowCount              = getFetchedRowCount();

    if (rowCount < 1)
    {
      if (exceptionList.size() > 0)
        OAException.raiseBundledOAException(exceptionList);

      return;   // No fetched rows -> nothing to post.
    }

    int rangeSize             = getRangeSize();
    int rangeStart            = getRangeStart();
    // Widen the range to cover every fetched row so getRowAtRangeIndex reaches all of them. For
    // example, a range of 10 starting at 20 with 35 fetched rows becomes 0..35. Every exit path
    // below restores the saved size and start.
    setRangeStart(0);
    setRangeSize(rowCount);
    int dirtyCount            = 0;
    int rowIndex              = 0;

    Vector deleteVector       = null;

    OAPlsqlViewRowImpl plsqlRow =(OAPlsqlViewRowImpl) getRowAtRangeIndex(0);

    // Verify if the transaction needs a savepoint (at least once)
    OADBTransactionImpl sess  = (OADBTransactionImpl)getDBTransaction();
    // True means a PL/SQL view object savepoint already exists in the transaction. A new one is
    // then not issued.
    boolean issuePlsqlVOSavepoint = sess.plsqlVOSavepointExists();

    // Traverse the fetched rows in ascending order
    while (rowIndex < rowCount && plsqlRow != null)
    {
      try
      {
        // Issue the savepoint before the first row that needs posting
        if (plsqlRow.getPlsqlState() != OAPlsqlViewRowImpl.STATUS_UNMODIFIED &&
            !issuePlsqlVOSavepoint)
        {
          // The flag is read back rather than set to true. If no savepoint exists afterwards, the
          // next row that needs posting tries again.
          sess.issuePlsqlVOSavepoint();
          issuePlsqlVOSavepoint = sess.plsqlVOSavepointExists();
        }
        plsqlRow.callAPI(OAPlsqlViewRowImpl.API_COMMIT);

        
        if ((plsqlRow.getPlsqlState() != OAPlsqlViewRowImpl.STATUS_UNMODIFIED) && 
            (plsqlRow.getPlsqlState() != OAPlsqlViewRowImpl.STATUS_DEAD)
           )
        {
          dirtyCount++; // row is still dirty after the post
        }

        // Dead rows are tracked here and removed after the traversal,
        // since removing them now would shift the range indexes.
        if (plsqlRow.getPlsqlState() == OAPlsqlViewRowImpl.STATUS_DEAD)
        {
          if (deleteVector == null)
          {
            deleteVector=new Vector();
          }

          deleteVector.addElement(plsqlRow);
        }
      }
      catch (Exception e)
      {
        // OAExceptions of message type 4 and all other exceptions abort
        // the post; remaining OAExceptions are collected.
        int msgType=0;
        if (e instanceof OAException)
        {
          msgType = ((OAException) e).getMessageType();
        }

        // Message type 4 is handled like a non-OAException. It aborts the post instead of being
        // collected.
        if ((e instanceof OAException) && msgType != 4)
        {
          exceptionList.add((OAException)e);
        }
        else
        {
          // abort and rollback, reverting the states of the rows up to
          // and including the current row
          revertRowStates(rowIndex + 1);

          setRangeSize(rangeSize);
          setRangeStart(rangeStart);

          throw OAException.wrapperException(e);
        }
      }
      rowIndex++;

      if (rowIndex < rowCount)
      {
        plsqlRow =(OAPlsqlViewRowImpl) getRowAtRangeIndex(rowIndex);
      }
    }

    // With collected errors, every traversed row is reverted and the transaction rolls back to the
    // savepoint. Dead rows are not removed, and the view object state stays as it was.
    if (exceptionList.size() > 0)
    {
      revertRowStates(rowCount);
      setRangeSize(rangeSize);
      setRangeStart(rangeStart);
      OAException.raiseBundledOAException(exceptionList);
    }
    // Remove all rows that were marked dead during the traversal
    if (deleteVector != null)
    {
      int vecsize=deleteVector.size();
      OAPlsqlViewRowImpl vecrow = null;
      for (int ii = 0; ii < vecsize; ii++)
      {
        vecrow=(OAPlsqlViewRowImpl)deleteVector.elementAt(ii);
        vecrow.remove();      // ViewRowImpl.remove
      }
    }
    setRangeSize(rangeSize);
    setRangeStart(rangeStart);
    // The VO is unmodified once no row is left dirty
    if (dirtyCount == 0)
    {
      setState(STATUS_UNMODIFIED);
    } // end if

    return;
  } // callAPI END

  /*
   * Calls callAPI() and then, if the VO was dirty before, updates the given
   * counter attributes of every row whose plsql state changed during the
   * post: rows that were new get the value 1, rows that were modified get
   * their value incremented by 1. The row's plsql state is restored after
   * the attributes are set, and the VO state after callAPI() is kept.
   */
  public void callAPI(String[] attribNames)
  {
    byte    rowState;
    byte    vostate;

    // Remember the VO state before the post
    vostate = getState();
    try
    {
      callAPI();
    }
    catch (OAException e)
    {
      throw e;
    }

    // vostate is the state from before the post, because callAPI() may already have reset it to
    // unmodified. Null or empty attribNames also make this a no-op after the post.
    if (vostate == STATUS_UNMODIFIED || (!isPreparedForExecution()) ||
        attribNames == null || attribNames.length == 0)
    {
      // nothing to do
      return;
    }

    int vosize = getFetchedRowCount();
    //
    // no op for no rows
    //
    if (vosize < 1)
    {
      return;
    }

    byte vostate1 = getState(); // state after callAPI
    int rangesize = getRangeSize();
    int rangestart= getRangeStart();
    int ii;

    setRangeStart(0);
    setRangeSize(vosize);
    OAPlsqlViewRowImpl vec =(OAPlsqlViewRowImpl) getRowAtRangeIndex(0);

    for (ii = 0; ii < vosize && vec !=null ; vec =(OAPlsqlViewRowImpl) getRowAtRangeIndex(++ii))
    {
      int numAttrib = attribNames.length;
      int attribno=0;
      oracle.jbo.domain.Number ctr=null;

      // Only rows whose state changed during the post and that were
      // new or modified before are handled.
      rowState = vec.getPlsqlState();
      // getOldPlsqlState holds the state saved by insertRow or updateRow before they marked the
      // row posted. This is how new and modified rows are told apart after the post.
      if ((rowState != (vec.getOldPlsqlState())) && 
          (vec.getOldPlsqlState() == OAPlsqlViewRowImpl.STATUS_NEW     ||
           vec.getOldPlsqlState() == OAPlsqlViewRowImpl.STATUS_MODIFIED))
      {
        if (vec.getOldPlsqlState() == OAPlsqlViewRowImpl.STATUS_NEW)
        {
           for (attribno=0; attribno <numAttrib; attribno++)
             vec.setAttribute(attribNames[attribno], new oracle.jbo.domain.Number(1));
        }
        else if (vec.getOldPlsqlState() == OAPlsqlViewRowImpl.STATUS_MODIFIED)
        {
           for (attribno=0; attribno < numAttrib; attribno++)
           {
             // A null counter becomes 1, and an existing value is incremented. For example, 4
             // becomes 5.
             ctr=(oracle.jbo.domain.Number)vec.getAttribute(attribNames[attribno]);
             vec.setAttribute(attribNames[attribno], 
                   ctr == null ? new oracle.jbo.domain.Number(1)
                               : ctr.add(new oracle.jbo.domain.Number(1)));
             ctr=null;
           }
        }

        // setAttribute changed the plsql state; restore it.
        vec.setPlsqlState(rowState);
      }
    } // end for

    setRangeSize(rangesize);
    setRangeStart(rangestart);
    // setAttribute on a posted row makes it modified again, which marks the view object dirty.
    // Reapplying the state from after callAPI() undoes that.
    setState(vostate1);
    return;
  } // end callAPI()

  /**
   * OA Framework - beforeCommit
   *
   * ADFDM beforeCommit callback; posts the dirty rows through callAPI
   * before calling the superclass.
   *
   * @param te TransactionEvent details propagated by the ADFDM.
   *
   * @see  oracle.jbo.server.ViewObjectImpl#beforeCommit
   */
  public void beforeCommit(TransactionEvent te)
  {
    // Ensure that all posts to PL/SQL are completed in this pre-commit cycle
    callAPI();

    // An exception from callAPI() propagates before super.beforeCommit runs.
    super.beforeCommit(te);
  } // end beforeCommit END

  /**
   * OA Framework - setState
   *
   * Sets the dirty state of this view object. Setting STATUS_DIRTY also
   * marks the transaction as dirty.
   *
   * @param state STATUS_DIRTY or STATUS_UNMODIFIED
   */
  public void setState(byte state)
  {
     mState = state;

     // Propagate the DIRTY state indication to the transaction
     OADBTransaction txn = (OADBTransaction) getDBTransaction();
     if (state == STATUS_DIRTY)
     {
       // Only the dirty state touches the transaction. Setting STATUS_UNMODIFIED never clears
       // "_txnIsDirty".
       txn.putValue("_txnIsDirty", "Y");
     } // end if state set to dirty

     return;
  } // setState end

  /**
   * OA Framework - getState
   *
   * Returns the current dirty state of this view object.
   */
  public byte getState()
  {
    return mState;
  } // getState END

  /**
   * OA Framework - isDirty
   *
   * Returns true if the view object state is STATUS_DIRTY.
   *
   * @see oracle.jbo.server.ViewObjectImpl#isDirty
   */
  public boolean isDirty()
  {
    return (getState() == STATUS_DIRTY);
  } // isDirty END

  /**
   * OA Framework - isReadOnly
   *
   * Overridden to always return false.
   *
   * @see oracle.jbo.server.ViewObjectImpl#isReadOnly
   */
  public boolean isReadOnly()
  {
     return false;
  } // isReadOnly END

  /**
   * OA Framework - afterRollback
   *
   * Resets the view object state to unmodified after a rollback.
   *
   * @param te TransactionEvent of the rollback.
   */
  public void afterRollback(TransactionEvent te)
  {
    super.afterRollback(te);
    setState(STATUS_UNMODIFIED);
    return;
  } // end afterRollback END

  /**
   * OA Framework - clearCache
   *
   * Resets the view object state to unmodified after the cache is cleared.
   */
  public void clearCache()
  {
    super.clearCache();
    setState(STATUS_UNMODIFIED);
    return;
  }

  /**
   * OA Framework - executeQuery
   *
   * Overridden to reset the state of the view object per call to EQ
   */
  public void executeQuery()
  {
    super.executeQuery();
    // Any unposted row states from before the query no longer count toward the view object state.
    setState(STATUS_UNMODIFIED);
    return;
  }
  
  /**
   * OA Framework - setMaxFetchSize
   *
   * Overridden to reset the view object state to unmodified when the
   * max fetch size is set to 0.
   */  
  public void  setMaxFetchSize(int maxfetchSize)
  {
    super.setMaxFetchSize(maxfetchSize);
    // Only a max fetch size of 0 resets the state. Other sizes leave it unchanged.
    if (maxfetchSize == 0)
    {
      setState(STATUS_UNMODIFIED);
    }
  }

  /**
   * OA Framework - revertRowStates
   *
   * Rolls back to the PL/SQL view object savepoint and then restores the
   * previous plsql state of the first rowCount rows whose state was
   * changed to unmodified or dead by the post.
   *
   * @see oracle.apps.fnd.framework.server.OAPlsqlViewRowImpl#restorePlsqlState
   * @see oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl#callAPI
   */
  private final void revertRowStates(int rowCount)
  {
    // rewind transaction and then the row states.
    ((OADBTransactionImpl)getApplicationModule().getTransaction()).
      rollbackToPlsqlVOSavepoint();
    if (rowCount < 1)
    {
      return;
    }
    // Indexes refer to the current range. Callers must have set the range to start at 0 and cover
    // rowCount rows.
    OAPlsqlViewRowImpl viewrow = (OAPlsqlViewRowImpl)this.getRowAtRangeIndex(0);
    int i = 0;
    byte plsqlState;
    for (; i < rowCount && viewrow != null; i++, viewrow = (OAPlsqlViewRowImpl)this.getRowAtRangeIndex(i))
    {
      // Rows whose state is unchanged, or that a callback left new, modified or deleted, keep
      // their current state.
      if (((plsqlState=viewrow.getPlsqlState()) != viewrow.getOldPlsqlState())
        && (plsqlState   == OAPlsqlViewRowImpl.STATUS_UNMODIFIED
            || plsqlState == OAPlsqlViewRowImpl.STATUS_DEAD))
      {
        viewrow.restorePlsqlState();
      } // end if state rollback
    } // end for

    return;
  } // end revertRowStates


  /**
   * OA Framework - getDetailRowSetNames
   *
   * Return the ArrayList of detail rowset names which is used to trigger detail
   * post backs.
   *
   * @see #trackDetailRowSet
   */
  public ArrayList getDetailRowSetNames()
  {
    return mDetailRowSetNames;
  }

  /**
   * OA Framework - trackDetailRowSet
   *
   * Saves the name of a detail rowset in the view object instance. The
   * saved rowset names are used to do detail post backs.
   */
  public void trackDetailRowSet(String rowSetName)
  {
    // Maintain a list of all the detail rowsets for the current view object
    if (rowSetName != null)
    {
      if (mDetailRowSetNames == null)
      {
        mDetailRowSetNames = new ArrayList();
      }

      // Duplicates are kept, so a name added twice is traversed twice per post.
      mDetailRowSetNames.add(rowSetName);
    }
  }

  /**
   * OA Framework - callAPIForDetailRowSets
   *
   * Posts the rows of all tracked detail rowsets.
   *
   * @return ArrayList of OAExceptions raised during the posts, or null if
   *         there were none. A non-OAException aborts the posts and is
   *         returned wrapped as the last element of the list.
   */
  public ArrayList callAPIForDetailRowSets()
  {
    OAPlsqlViewRowImpl plsqlRow=null;

    int rowSetNameIndex;
    int rowIndex = 0;
    int detailRowSetCount;
    int rowCount;
    int rangeSizes[];
    int rangeStarts[];

    RowSet detailRowSet;

    // Tracks the rows to be removed at the end of the traversal.
    Vector  deleteVector = null;
    ArrayList exceptionList=null;

    // Null here tells callAPI() there is nothing to raise.
    if (mDetailRowSetNames == null || mDetailRowSetNames.isEmpty())
    {
      return null; // No rowsets need processing
    }

    exceptionList=new ArrayList();

    for(rowSetNameIndex = 0,
            detailRowSetCount = mDetailRowSetNames.size(),
            rangeSizes = new int[detailRowSetCount],
            rangeStarts = new int[detailRowSetCount];
            rowSetNameIndex < detailRowSetCount; rowSetNameIndex++)
    {
      // Names are looked up again on every post. A rowset that cannot be found is skipped.
      detailRowSet = findRowSet((String)mDetailRowSetNames.get(rowSetNameIndex));
      if (detailRowSet == null)
      {
        // Mark the missing rowset so its range is not restored
        rangeSizes[rowSetNameIndex] = -1;
        rangeStarts[rowSetNameIndex] = -1;
        continue;
      }

      rowCount = detailRowSet.getFetchedRowCount();
      rangeSizes[rowSetNameIndex] = detailRowSet.getRangeSize();
      rangeStarts[rowSetNameIndex] = detailRowSet.getRangeStart();
      detailRowSet.setRangeStart(0);
      // Same full-range widening as in callAPI().
      detailRowSet.setRangeSize(rowCount);
      rowIndex = 0;

      plsqlRow = (OAPlsqlViewRowImpl)detailRowSet.getRowAtRangeIndex(rowIndex);

      // Verify if the transaction needs a savepoint (at least once)
      OADBTransactionImpl sess=(OADBTransactionImpl)getDBTransaction();
      // The savepoint check is repeated per rowset. Once any rowset has issued the savepoint,
      // later rowsets see it through the transaction.
      boolean issuePlsqlVOSavepoint = sess.plsqlVOSavepointExists();

      // Traverse the fetched rows in ascending order
      while (rowIndex < rowCount)
      {
        try
        {
          if (plsqlRow != null)
          {
            // Issue the savepoint before the first row that needs posting
            if (plsqlRow.getPlsqlState() != OAPlsqlViewRowImpl.STATUS_UNMODIFIED &&
                !issuePlsqlVOSavepoint)
            {
              sess.issuePlsqlVOSavepoint();
              issuePlsqlVOSavepoint = sess.plsqlVOSavepointExists();
            }

            plsqlRow.callAPI(OAPlsqlViewRowImpl.API_COMMIT);
            if (plsqlRow.getPlsqlState() == OAPlsqlViewRowImpl.STATUS_DEAD)
            {
              if (deleteVector == null)
              {
                deleteVector = new Vector();
              }

              // Dead rows are removed after the traversal, since removing
              // them now would shift the range indexes.
              deleteVector.addElement(plsqlRow);
            } // endif dead state
          } // endif row != null
        }
        catch (Exception e)
        {
          // OAExceptions are collected; any other exception aborts the
          // detail posts and is returned to the caller.
          if (e instanceof OAException)
          {
            exceptionList.add((OAException)e);
          }
          else
          {
            // Abort detail post processing and rollback changes so far
            rbDetailRowSets(rangeSizes, rangeStarts, rowSetNameIndex, rowIndex, 0);
            // The wrapped exception is the last element. Collected OAExceptions from earlier rows
            // come before it.
            exceptionList.add(OAException.wrapperException(e));
            return exceptionList;
          }
        }

        rowIndex++;

        // get the next row to process
        if (rowIndex < rowCount)
        {
          plsqlRow = (OAPlsqlViewRowImpl)detailRowSet.getRowAtRangeIndex(rowIndex);
        }

      } // while end
    } // end for (traverse detail rowsets)

    // state rewind of all processed rows
    if (exceptionList.size() > 0)
    {
      // After the loop, rowSetNameIndex equals the rowset count, so every tracked rowset is
      // rewound. rowIndex still holds the count reached in the last traversed rowset.
      rbDetailRowSets(rangeSizes, rangeStarts, rowSetNameIndex-1, rowIndex, 0);
      return exceptionList;
    }
    if (deleteVector != null)
    {
      int vecsize=deleteVector.size();
      OAPlsqlViewRowImpl vecrow = null;
      for (rowIndex = 0; rowIndex < vecsize; rowIndex++)
      {
        vecrow=(OAPlsqlViewRowImpl)deleteVector.elementAt(rowIndex);
        vecrow.remove();      // ViewRowImpl.remove
      }
    }
    // Restore the original range of every traversed rowset
    for (rowSetNameIndex = 0; rowSetNameIndex < rangeSizes.length; rowSetNameIndex++)
    {
      if (rangeSizes[rowSetNameIndex] != -1 &&
          (detailRowSet = findRowSet((String)mDetailRowSetNames.get(rowSetNameIndex))) != null)
      {
        detailRowSet.setRangeSize(rangeSizes[rowSetNameIndex]);
        detailRowSet.setRangeStart(rangeStarts[rowSetNameIndex]);
      }
    }
    return null;   // Successful rowset post
  } // callAPIForDetailRowSets END
  
  /**
   * OA Framework - rbDetailRowSets
   *
   * Rolls back to the PL/SQL view object savepoint, restores the row states
   * of the detail rowsets up to lastRowSetIndex (for the last one only the
   * first lastRowCount rows) and restores their ranges. rowIndex is not
   * used.
   */
  private final void rbDetailRowSets(int rangeSizes[], int rangeStarts[], int lastRowSetIndex,
    int lastRowCount, int rowIndex)
  {
    // rewind transaction and then the row states.
    ((OADBTransactionImpl)getApplicationModule().getTransaction()).
      rollbackToPlsqlVOSavepoint();
    // The bound is inclusive, so the last processed rowset is rewound too.
    for (int rowSetIndex = 0; rowSetIndex <= lastRowSetIndex; rowSetIndex++)
    {
      RowSet r = findRowSet((String)mDetailRowSetNames.get(rowSetIndex));

      if (r == null)
      {
        continue;
      }

      int rowCount;
      if (rowSetIndex != lastRowSetIndex)
      {
        // Rowsets before the last one are rewound over all their fetched rows.
        rowCount=r.getFetchedRowCount();
      }
      else
      {
        rowCount=lastRowCount;
      }

      if (rowCount > 0)
      {
        int i = 0;
        OAPlsqlViewRowImpl viewrow = (OAPlsqlViewRowImpl)r.getRowAtRangeIndex(i);
        for(; i < rowCount && viewrow != null; i++, viewrow=(OAPlsqlViewRowImpl)r.getRowAtRangeIndex(i))
        {
          byte plsqlState;
          if (((plsqlState=viewrow.getPlsqlState()) != viewrow.getOldPlsqlState())
              && (plsqlState   == OAPlsqlViewRowImpl.STATUS_UNMODIFIED ||
                  plsqlState == OAPlsqlViewRowImpl.STATUS_DEAD))
          {
            viewrow.restorePlsqlState();
          }
        } // viewrow for end
      } // if rowcount > 0

      // Restore the original range of the rowset
      if (rangeSizes[rowSetIndex] != -1)
      {
        r.setRangeSize(rangeSizes[rowSetIndex]);
        r.setRangeStart(rangeStarts[rowSetIndex]);
      }
    } // end for (traverse detail rowsets)

    return;
  } // end rbDetailRowSets
  
  /**
   * OA Framework - resetSession
   * Resets the view object state and the tracked detail rowsets.
   */
  protected void resetSession()
  {
    super.resetSession();
    mState = STATUS_UNMODIFIED;
    mDetailRowSetNames = null;
  }

  /**
   * OA Framework - checkPassivateViewAttributes
   */
  protected boolean checkPassivateViewAttributes()
  {
    return true;
  }

  /**
   * OA Framework - passivateCustomState
   * Custom Passivation/Activation methods for OAPlsqlViewObjectImpl
   */
  protected HashMap passivateCustomState()
  {
    HashMap state = super.passivateCustomState();
    if (state == null)
        state = new HashMap(5);
    if (mDetailRowSetNames != null)
        state.put(DETAIL_ROWSET_NAMES, mDetailRowSetNames);
    // An empty map becomes null, so no custom state is passivated.
    if (state != null && state.size() == 0)
        state = null;
    return state;
  }

  protected void activateCustomState(HashMap state)
  {
    super.activateCustomState(state);
    if (state == null || state.size() == 0)
        return;
    ArrayList list = (ArrayList)state.get(DETAIL_ROWSET_NAMES);
    if (list != null)
        mDetailRowSetNames = list;
    return;
  }

  /*
   * Function to reset the custom state during pooling.
   */
  protected void resetCustomState()
  {
    mDetailRowSetNames = null;
  }

  /**
   * OA Framework - passivateCustomIteratorState
   * Custom Passivation/Activation methods for the iterator state
   */
  protected HashMap passivateCustomIteratorState()
  {
    HashMap state = super.passivateCustomIteratorState();
    if (state == null)
        state = new HashMap(5);
    // Only the dirty flag is stored. Absence means unmodified, which is the field's default.
    if (mState != STATUS_UNMODIFIED)
        state.put("PlSt", "D");
    if (state != null && state.size() == 0)
        state = null;
    return state;
  }

  protected void activateCustomIteratorState(HashMap state)
  {
    super.activateCustomIteratorState(state);

    if (state == null || state.size() == 0)
        return;

    // The field is set directly rather than through setState. Activation therefore does not set
    // "_txnIsDirty".
    if ("D".equals(state.get("PlSt")))
        mState = STATUS_DIRTY;

    return;
  }

  protected void resetCustomIteratorState()
  {
    mState = STATUS_UNMODIFIED;
  }

  protected Element renderVOCustomStateInXMLElement(HashMap state, Document doc, String tagname)
  {
    Element element = super.renderVOCustomStateInXMLElement(state, doc, tagname);

    if (element == null)
    {
        if (state == null || state.size() == 0)
            return null;
        else if (doc == null || tagname == null)
            return null;
        else
            element = doc.createElement(tagname);
    }
    // build DETAIL_ROWSET_NAMES here
    Object detailRowSetNames = state.get(DETAIL_ROWSET_NAMES);
    // The list is written under DETAIL_ROWSET_NAMES, the tag readVOCustomStateFromXMLElement scans
    // for.
    if (detailRowSetNames != null)
        element.appendChild(OAPassivationServerUtils.renderArrayListInXMLElement
                            ((ArrayList)detailRowSetNames, doc, DETAIL_ROWSET_NAMES, true));
    return element;
  }

  protected HashMap readVOCustomStateFromXMLElement(Element element)
  {
    HashMap state = super.readVOCustomStateFromXMLElement(element);

    if (state == null)
    {
        if (element == null)
            return null;
        else
            state = new HashMap(5);
    }

    // scan for the detail rowset names
    NodeList nodeList = element.getElementsByTagName(DETAIL_ROWSET_NAMES);

    if (nodeList != null && nodeList.getLength() > 0)
    {
        Element child = (Element)nodeList.item(0);
        // The tag name equals DETAIL_ROWSET_NAMES because getElementsByTagName matched it. Only
        // the first matching element is read.
        state.put(child.getTagName(), OAPassivationServerUtils.readArrayListFromXMLElement(child, true));
    }

    return state ;
  }

  // Override of passivateNewRowTracker: when the max fetch size is not 0
  // and the first row is an OAPlsqlViewRowImpl, the new row tracker is only
  // passivated if this view object is not unmodified.

  protected void passivateNewRowTracker(QueryCollection qc, RowFilterKey rfk, Document doc, Element element)
  {
    if (this.getMaxFetchSize() == 0 )
    {
      super.passivateNewRowTracker(qc, rfk, doc, element);
      return;
    }

    Row firstRow = getFirstRow();
    if (firstRow == null || !(firstRow instanceof OAPlsqlViewRowImpl))
    // No rows or first row is not a OAPlsqlViewRowImpl.
    {
      super.passivateNewRowTracker(qc, rfk, doc, element);
      return;
    }
    // A dirty view object passivates the tracker, so rows not yet posted can be restored.
    if (getState() != STATUS_UNMODIFIED)
    // The VO has rows that were not posted yet.
    {
      super.passivateNewRowTracker(qc, rfk, doc, element);
      return;
    }
    // An unmodified VO passivates no new row tracker.
  }

  private Row getFirstRow()
  {
      Row result = null;
      ViewRowSetImpl vs = (ViewRowSetImpl)getDefaultRowSet();
      // Only the default rowset is checked. Without fetched rows the result stays null.
      if (vs.getFetchedRowCount() > 0)
          result = vs.getRow(0);
      return result;
  }

} // OAPlsqlViewObjectImpl CLASS END
