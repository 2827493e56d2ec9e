package oracle.apps.fnd.framework.server;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.jbo.AttributeList;
import oracle.jbo.common.Diagnostic;

/*
 * View row of OAPlsqlViewObjectImpl. Tracks a plsql state per row that
 * decides which API callback (insert, update, delete) callAPI dispatches to.
 */
public class OAPlsqlViewRowImpl extends OAViewRowImpl
{
  public static final String RCS_ID = "$Header: OAPlsqlViewRowImpl.java 120.1 2005/06/05 21:25:12 builduser noship $";
  public static final boolean RCS_IDRECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

  //-------------------------------------------------------------------------
  // Values of the plsql state of a row.
  //
  // new row, posted through insertRow
  public static final byte STATUS_NEW         = 0;

  // nothing to post
  public static final byte STATUS_UNMODIFIED  = 1;

  // modified row, posted through updateRow
  public static final byte STATUS_MODIFIED    = 2;

  // deleted row, posted through deleteRow
  public static final byte STATUS_DELETED     = 3;
  // row removed after the post
  public static final byte STATUS_DEAD        = 4;

  //-- Phases passed to callAPI
  // validation
  public static final byte API_VALIDATE       = 0;
  // commit
  public static final byte API_COMMIT         = 1;
  // other calls
  public static final byte API_OTHER          = 2;
  //-------------------------------------------------------------------------

  /*
   * Values of the validation flag returned by isValid() and isInvalid().
   * A row becomes invalid when an attribute is set or validation fails, and
   * valid again after a successful validation or when its plsql state
   * becomes unmodified or dead.
   */
  private final static byte IS_VALID    = 0;
  private final static byte IS_INVALID  = 2;

  private byte mPlsqlState = STATUS_UNMODIFIED;
  private byte mOldPlsqlState = STATUS_UNMODIFIED;
  private byte mValidated = IS_VALID;

  /**
   * OA Framework - callAPI
   *
   * Dispatches to updateRow, insertRow or deleteRow depending on the plsql
   * state of the row; unmodified and dead rows are left alone.
   *
   * @param callPhase API_VALIDATE, API_COMMIT or API_OTHER
   * @see oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl#callAPI
   */
  public void callAPI(byte callPhase)
  {
    // Unmodified and dead rows fall through all branches, so repeated posts leave them alone.
    if (getPlsqlState() == OAPlsqlViewRowImpl.STATUS_MODIFIED)
    {
      if (Diagnostic.isOn())
      {
        Diagnostic.print("Update of row - " + callPhase);
      }

      updateRow(callPhase);
    }
    else if (getPlsqlState() == OAPlsqlViewRowImpl.STATUS_NEW)
    {
      if (Diagnostic.isOn())
      {
        Diagnostic.print("Insert of row - " + callPhase);
      }

      insertRow(callPhase);
    }
    else if (getPlsqlState() == OAPlsqlViewRowImpl.STATUS_DELETED)
    {
      if (Diagnostic.isOn())
      {
        Diagnostic.print("Deletion of row - " + callPhase);
      }

      deleteRow(callPhase);
    }
  }

  /**
   * OA Framework - updateRow
   *
   * Default update callback: saves the current plsql state and marks the
   * row unmodified. Subclasses override this to call the update API.
   *
   * @see oracle.apps.fnd.framework.server.OAPlsqlViewRowImpl#callAPI
   */
  public void updateRow()
  {
    // The old state must be saved before the state changes. restorePlsqlState and
    // callAPI(String[]) depend on the old state being the state from before the post. Overriding
    // callbacks should keep this order.
    savePlsqlState();
    setPlsqlState(OAPlsqlViewRowImpl.STATUS_UNMODIFIED);

    return;
  }

  /**
   * OA Framework - updateRow
   *
   * @param callPhase Denotes the phase of the postback sequence for which
   *                  update callback operations are performed.
   * @see   oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl#callAPI
   */
  public void updateRow(byte callPhase)
  {
    updateRow();
  } // updateRow END

  /**
   * OA Framework - insertRow
   *
   * Default insert callback: saves the current plsql state and marks the
   * row unmodified. Subclasses override this to call the insert API.
   *
   * @see oracle.apps.fnd.framework.server.OAPlsqlViewRowImpl#callAPI
   */
  public void insertRow()
  {
    savePlsqlState();
    setPlsqlState(OAPlsqlViewRowImpl.STATUS_UNMODIFIED);

    return;
  } // insertRow END

  public void insertRow(byte callPhase)
  {
    insertRow();
    return;
  } // insertRow END

  /**
   * OA Framework - deleteRow
   *
   * Default delete callback: saves the current plsql state and marks the
   * row dead, so that the view object removes it after the post.
   *
   * @see oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl#callAPI
   * @see oracle.apps.fnd.framework.server.OAPlsqlViewRowImpl#callAPI
   */
  public void deleteRow()
  {
    savePlsqlState();
    // Dead rows are collected and removed by the view object after the traversal.
    setPlsqlState(OAPlsqlViewRowImpl.STATUS_DEAD);

    return;
  }


  /**
   * OA Framework - deleteRow
   *
   * @param callPhase Denotes the phase of the postback sequence.
   * @see oracle.apps.fnd.framework.server.OAPlsqlViewRowImpl#callAPI
   */
  public void deleteRow(byte callPhase)
  {
    deleteRow();

    return;
  }

  /**
   * OA Framework - validate
   *
   * Runs the superclass validation and then callAPI with API_VALIDATE.
   * Marks the row valid on success and invalid if a RuntimeException is
   * thrown, which is rethrown.
   *
   * @see oracle.jbo.server.ViewRowImpl#validate
   */
  public void validate()
  {
    try
    {
      super.validate();

      // The default callbacks ignore callPhase. Without overrides, validation already moves
      // modified and new rows to unmodified and deleted rows to dead.
      this.callAPI(API_VALIDATE);

      mValidated = IS_VALID;
    } // end try
    catch (RuntimeException error)
    {
      // Any RuntimeException, including one from callAPI, marks the row invalid before it is
      // rethrown.
      mValidated = IS_INVALID;

      throw error;
    }
  }

  public void checkErrors()
  {
    OAExceptionUtils.checkErrors((OADBTransaction)
                                 getApplicationModule().getTransaction(),
                                 this);
  }

  public void checkErrors(int errlevel)
  {
    OAExceptionUtils.checkErrors((OADBTransaction)
                                 getApplicationModule().getTransaction(),
                                 errlevel, this);
  }
  public void checkErrors(int errlevel, String mainBlk, String attrib)
  {
    OAExceptionUtils.checkErrors((OADBTransaction)
                                 getApplicationModule().getTransaction(),
                                 errlevel, mainBlk, attrib, this);
  }
  
  /**
   * OA Framework - create
   *
   * Overridden to mark newly created rows with STATUS_NEW as both the
   * current and the old plsql state.
   */
  protected void create(AttributeList al)
  {
    super.create(al);

    // STATUS_NEW is not unmodified or dead, so setting it also marks the view object dirty.
    setPlsqlState(OAPlsqlViewRowImpl.STATUS_NEW);

    // The old state is also STATUS_NEW, so restoring after a failed post keeps the row new.
    setOldPlsqlState(OAPlsqlViewRowImpl.STATUS_NEW);
    return; 
  } // create END

  /**
   * OA Framework - setAttributeInternal
   *
   * Overridden to mark an unmodified row as modified, to mark the view
   * object dirty for new rows and to invalidate the row.
   *
   * @param index attribute index
   * @param value attribute value
   */
  protected void setAttributeInternal(int index, Object value)
  {
    super.setAttributeInternal(index, value);

    byte state = getPlsqlState();
    if (state == STATUS_UNMODIFIED)
    {
      // The old state becomes unmodified, which a failed post restores.
      savePlsqlState();
      setPlsqlState(STATUS_MODIFIED);
    }
    else if (state == STATUS_NEW)
    {
      OAPlsqlViewObjectImpl theView = (OAPlsqlViewObjectImpl)getViewObject();
      // For a new row, the view object is marked dirty again when it is unmodified or the
      // transaction's plsql state is 1.
      if (theView.getState() == OAPlsqlViewObjectImpl.STATUS_UNMODIFIED
          || ((OADBTransaction)getApplicationModule().getTransaction()).getPlsqlState() == 1)
      {
         // change rowset to dirty
         theView.setState(OAPlsqlViewObjectImpl.STATUS_DIRTY);
      }
    }

    // Every attribute change invalidates the row until the next successful validate.
    if (mValidated != IS_INVALID)
    {
        mValidated = IS_INVALID;
    }

    return;
  } // setAttributeInternal END

  /**
   * OA Framework - setPlsqlState
   *
   * Sets the plsql state of the row. Ignored while activation is in
   * progress. States other than unmodified and dead mark the view object
   * dirty; unmodified and dead mark the row valid.
   *
   * @param stateValue new plsql state
   */
  public void setPlsqlState(byte stateValue)
  {
    // ignore state changes while activation is in progress
    OAPlsqlViewObjectImpl theVo = (OAPlsqlViewObjectImpl)getViewObject();

    // The guard keeps activated values from being overwritten while state is being restored.
    if (theVo != null && theVo.isActivationInProgress())
    {
      return;
    }

    mPlsqlState = stateValue;

    // Notify the VO of the change in this row's state
    if (mPlsqlState != STATUS_UNMODIFIED &&
        mPlsqlState != STATUS_DEAD)
    {
      if (theVo.getState() == OAPlsqlViewObjectImpl.STATUS_UNMODIFIED
          || ((OADBTransaction)getApplicationModule().getTransaction()).getPlsqlState() == 1)
      {
         // change rowset to dirty
         theVo.setState(OAPlsqlViewObjectImpl.STATUS_DIRTY);
      }

    }

    if (mPlsqlState == STATUS_UNMODIFIED ||
        mPlsqlState == STATUS_DEAD)
    {
      // Posted and dead rows need no further validation.
      mValidated = IS_VALID;
    }
  }


  /**
   * OA Framework - getPlsqlState
   *
   * Returns the current plsql state of this row
   */
  public byte getPlsqlState()
  {
    return mPlsqlState;
  }


  /**
   * OA Framework - setNewRowState
   *
   * Delegates to the superclass.
   */
  public void setNewRowState(byte action)
  {
    super.setNewRowState(action);
    return; 
  }


  /**
   * OA Framework - setOldPlsqlState
   *
   * Sets the saved plsql state. Ignored while activation is in progress.
   */
  private final void setOldPlsqlState(byte state)
  {
    // ignore state changes while activation is in progress
    OAPlsqlViewObjectImpl theView=(OAPlsqlViewObjectImpl)getViewObject();

    if (theView != null && theView.isActivationInProgress())
    {
      return;
    }
    mOldPlsqlState = state;
  }

  /**
   * OA Framework - getOldPlsqlState
   *
   * Returns the saved plsql state.
   *
   * @see oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl#callAPI
   */
  byte getOldPlsqlState()
  {
    return mOldPlsqlState;
  }

  /**
   * OA Framework - savePlsqlState
   *
   * Saves the current plsql state as the old plsql state.
   */
  private final void savePlsqlState()
  {
    setOldPlsqlState(getPlsqlState());
    return;
  } // savePlsqlState end


  /**
   * OA Framework - restorePlsqlState
   *
   * Sets the plsql state back to the saved old plsql state, e.g. after a
   * failed post.
   */
  public void restorePlsqlState()
  {
    setPlsqlState(getOldPlsqlState());
  } // restorePlsqlState END


  /**
   * OA Framework - isValid
   *
   * Returns true if the row is marked valid.
   */
  public boolean isValid()
  {
    return (mValidated == IS_VALID);
  } // isValid END


  /**
   * OA Framework - isInvalid
   *
   * Returns true if the row is marked invalid.
   */
  public boolean isInvalid()
  {
    return (mValidated == IS_INVALID);
  } // isInvalid END


  /**
   * OA Framework - passivateCustomState
   * Passivation/Activation method for OAPlsqlViewRowImpl
   */
  protected HashMap passivateCustomState()
  {
    HashMap state = super.passivateCustomState();
    if (state == null)
        state = new HashMap(7);
    // Default values are omitted, and an empty map becomes null.
    if (mPlsqlState!= STATUS_UNMODIFIED)
        state.put("PlSt", String.valueOf(mPlsqlState));
    if (mOldPlsqlState!= STATUS_UNMODIFIED)
        state.put("OPlSt", String.valueOf(mOldPlsqlState));
    if (mValidated != IS_VALID)
        state.put("PlVal", String.valueOf(mValidated));
    if (state != null && state.size() == 0)
        state = null;
    return state;
  }

  protected void activateCustomState(HashMap state)
  {
    super.activateCustomState(state);

    if (state == null || state.size() == 0)
        return;

    try
    {
      Object stateValue = state.get("PlSt");
      if (stateValue != null)
          mPlsqlState= Byte.parseByte((String)stateValue);
      stateValue = state.get("OPlSt");
      if (stateValue != null)
          mOldPlsqlState = Byte.parseByte((String)stateValue);
      stateValue = state.get("PlVal");
      if (stateValue != null)
          mValidated = Byte.parseByte((String)stateValue);
    }
    catch (NumberFormatException exp)
    {
        // A malformed stored value fails activation with a wrapped exception.
        throw OAException.wrapperException(exp);
    }
  }
} // END OAPlsqlViewRowImpl CLASS
