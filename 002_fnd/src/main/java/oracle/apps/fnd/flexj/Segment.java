/*
 * Holds one flexfield segment's current value, checks new input against the segment's value set,
 * computes and caches a default, and carries each change to the segments that depend on it. A
 * public setter goes through setValueInternal, which snapshots this segment and its descendants,
 * validates with setValuePrivate, runs performDefaulting and then fireEvents, which compares the
 * snapshots and notifies listeners. Segments form a graph of validation links, which also decide
 * whether a segment is enabled, and defaulting links, which decide which cached defaults are
 * flushed. Every walk over that graph uses the segment's own position-ordered queue, nodes. The
 * constructor builds the value set and the defaulting statement. initializeSegment builds the
 * parent and child lists, which isEnabled, defaulting and event firing all read, so it has to run
 * before values are set.
 */
package oracle.apps.fnd.flexj;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Comparator;
import com.sun.java.util.collections.TreeSet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.event.EventListenerList;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.event.SegmentEvent;
import oracle.apps.fnd.flexj.event.SegmentListener;
import oracle.apps.fnd.flexj.metadata.SegmentDefinition;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.i18n.text.AppsDateTimeFormatter;
import oracle.jdbc.OracleResultSetMetaData;

//-----------------------------------------------------------------------------------------------
// class definition
//-----------------------------------------------------------------------------------------------

public class Segment
{
  //---------------------------------------------------------------------------------------------
  // attributes
  //---------------------------------------------------------------------------------------------

  public static final String RCS_ID =
    "$Header: Segment.java 120.24.12020000.12 2016/08/29 12:48:42 devuser ship $";
  /**
   * Registers the header string with VersionInfo when the class loads; the field only keeps the
   * boolean that the call returns.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.flexj");

  //---------------------------------------------------------------------------------------------
  // Constants
  //---------------------------------------------------------------------------------------------

  private static final int VALUE_TYPE_DISPLAY = 0;
  /**
   * These constants select the conversion that setValuePrivate applies before validation: display
   * text goes through toValue, value text through formatValue, and an id goes straight to
   * isIdValid.
   */
  private static final int VALUE_TYPE_VALUE = 2;
  private static final int VALUE_TYPE_ID = 4;

  /**
   * Codes compared with definition.getDefaultType(). NONE means the segment has no default. The
   * constructor turns SQL, CURRENT_DATE, CURRENT_TIME and SEGMENT into a defaulting statement, and
   * getDefaultValue reads CONSTANT and PROFILE from the definition's text.
   */
  private static final int NONE = 0;
  private static final int CONSTANT = 1;
  private static final int CURRENT_DATE = 2;
  private static final int FIELD = 3;
  private static final int PROFILE = 4;
  private static final int SQL = 5;
  private static final int CURRENT_TIME = 6;
  private static final int SEGMENT = 7;

  /**
   * Sentinel kept in currentDefaultValue to mean that the default was never computed, was flushed
   * or could not be found. The check uses equals, so a real default whose text matched this string
   * would also count as unavailable.
   */
  private static final String DEFAULT_VALUE_NOT_AVAILABLE =
    "FLEX_DEFAULT_VALUE_NOT_AVAILABLE";

  //---------------------------------------------------------------------------------------------
  // instance variables
  //---------------------------------------------------------------------------------------------

  private SegmentDefinition definition;

  /**
   * Combined with the definition's own flag in isDisplayed. It starts true, so the definition
   * decides until setDisplayed(false) hides the segment at runtime.
   */
  private boolean runtimeDisplayed = true;
  /**
   * Several traversals share this queue: clearValidationChildren, saveSegmentStates,
   * performDefaulting and fireEvents. Each one clears it first. The TreeSet drops a segment that
   * is reached twice while it is still queued, and it always hands out the lowest flexfield
   * position next.
   */
  private TreeSet nodes; // work queue of segments ordered by their position in the flexfield

  /**
   * Built once in the constructor, either from the definition's value set id or as a bare set
   * sized from the table column.
   */
  private ValueSet valueSet;

  /**
   * The raw string given to the last setter call, kept before any conversion and even when
   * validation then fails.
   */
  private String inputValue;
  /**
   * value is the accepted value and newValue is the scratch object that validation fills. They
   * swap only on success, so a failed attempt leaves value untouched.
   */
  private Value value;
  private Value newValue;

  /**
   * Snapshot taken by saveState before a change. fireEvents compares it with the state after the
   * change to decide which events to send.
   */
  private boolean enabled0;
  private String value0; // cached containing the value before the change

  /**
   * Both flags are reset by saveState. Defaulting failures and clearValidationChildren set them,
   * and fireEvents reads them to send errorOccurred and parentValueChanged.
   */
  boolean errorOccurred;
  boolean parentValueChanged;

  /**
   * Cache for getDefaultValue. It starts as the sentinel, and a parent's flushDefaultValueCache
   * resets it after the parent's value changes.
   */
  private String currentDefaultValue;
  /**
   * Whether performDefaulting may overwrite this segment. saveState recomputes it through
   * shouldDefault, and clearValidationChildren forces it to true after a parent has nulled the
   * value.
   */
  private boolean defaultable;

  private AppsContext appsContext;
  /**
   * Owned by this segment and handed to the ValueSet, so validation messages land here.
   * setValuePrivate clears it at the start of each attempt, so it only ever holds the latest
   * attempt's messages.
   */
  private ErrorStack errorStack;

  AppsLog log;

  /**
   * Supplies the lock checked during event firing and the segment positions that SegmentComparator
   * sorts by.
   */
  private Flexfield flexfield;

  /**
   * Parallel lists: entry i of validationParentsRequired is the required flag for parent i.
   * addValidationChildSegment appends to both together, which keeps the indexes aligned.
   */
  private ArrayList validationParents; // Segment
  private ArrayList validationParentsRequired; // Boolean
  /**
   * Segments whose value set binds this segment. Setting this segment nulls them, and they decide
   * this segment's reach in defaulting and events.
   */
  private ArrayList validationChildren; // Segment

  /**
   * Computed in initializeSegment: true when the definition requires the segment and every
   * required-edge parent is itself always required.
   */
  private boolean alwaysRequired;

  /**
   * Links that come from bind variables in the defaulting statement. A change here flushes the
   * children's cached defaults but does not null their values.
   */
  private ArrayList defaultingParents; // Segment
  private ArrayList defaultingChildren; // Segment

  /**
   * Created for every default type, with empty SQL when the type needs no query, so
   * getDefaultingBindVariables can use it without a null check.
   */
  private SQLStatement defaultingStmt; // represents the defaulting SQL

  /**
   * Holds SegmentListener entries, which the four fire methods walk.
   */
  private EventListenerList listenerList;
  private FlexfieldQualifier [] flexfieldQualifiers;

  /**
   * These hold the last date or date-time parsed while getDefaultValue reformats a string result
   * from a SQL default.
   */
  private Date dateObject;
  private Timestamp datetimeObject;

  //---------------------------------------------------------------------------------------------
  // constructors
  //---------------------------------------------------------------------------------------------

  Segment( SegmentDefinition definition, Flexfield flexfield
         , AppsContext appsContext
         ) throws FlexException
  {
    // The log is fetched before anything else because the rest of the constructor writes to it.
    log = (AppsLog)appsContext.getLog();

    String methodName = "Segment";
    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this,methodName,"BEGIN"
               ,"(SegmentDefinition definition, Flexfield flexfield, AppsContext appsContext)"
               ,AppsLog.PROCEDURE
               );
      log.write(this,"name = " + definition.getName(),AppsLog.PROCEDURE);
    }

    this.definition = definition;
    this.flexfield = flexfield;
    this.appsContext = appsContext;

    //***********************************************************************************
    //** add the Segment Qualifier Information                                         **
    //***********************************************************************************

    int qualifierCount = definition.getFlexfieldQualifierCount();
    // The cast to KeyFlexfield runs only inside the loop, so a definition with zero qualifiers
    // works with any Flexfield subtype.
    flexfieldQualifiers = new FlexfieldQualifier [qualifierCount];
    for (int i = 0; i < qualifierCount; i++)
    {
      String qualifierName = definition.getFlexfieldQualifierName(i);
      flexfieldQualifiers[i] = ((KeyFlexfield) flexfield).getFlexfieldQualifier(qualifierName);
    }

    // The error stack has to exist before the ValueSet is built, because the value set
    // constructors receive it.
    errorStack = new ErrorStack(appsContext);
    // Starting from the sentinel makes the first getDefaultValue call compute the default instead
    // of returning a stale value.
    currentDefaultValue = DEFAULT_VALUE_NOT_AVAILABLE;

    validationChildren = new ArrayList();
    validationParents = new ArrayList();
    validationParentsRequired = new ArrayList();

    defaultingChildren = new ArrayList();
    defaultingParents = new ArrayList();

    listenerList = new EventListenerList();

    // The comparator is an inner class, so it orders segments by their index in this segment's
    // flexfield.
    nodes = new TreeSet(new SegmentComparator());

    // Disabled values are allowed only when the flexfield is descriptive and its own setting
    // allows them; every other flexfield keeps false.
    boolean allowDisabledValues = false;

    try
    {
      int valueSetId = definition.getValueSetId();

      if (flexfield instanceof DescriptiveFlexfield)
      {
        allowDisabledValues = ((DescriptiveFlexfield)getFlexfield()).getAllowDisabledValues();
      }

      // An id of 0 means no value set is defined, so the table column's type decides whether a
      // bare value set may be used.
      if (valueSetId == 0)
      {
        int type = getTableColumn().getType();

        // Only column types 1 and 9 may be used without a value set
        if (type == 1 ||
            type == 9)
        {
          // The column size becomes the maximum size of the value set that is built without an id.
          int maxSize = getTableColumn().getSize();
          valueSet = new ValueSet(maxSize, allowDisabledValues, appsContext, errorStack);
        }
        else
        {
          // Any other column type is rejected, and the message names the segment by its left
          // prompt. The new exception only supplies a stack trace for the stack.
          errorStack.addMessage("FND","VALUE SET REQUIRED");
          errorStack.addToken("SEGMENT",getLeftPrompt());
          errorStack.addStackTrace(new ArithmeticException());
          throw new FlexException(errorStack);
        }
      }
      else
      {
        // The value set is loaded by id, together with the definition's extra where clause and
        // security flag.
        valueSet = new ValueSet( valueSetId, definition.getAdditionalWhereClause()
                               , definition.isSecurityEnabled(), allowDisabledValues
                               , appsContext, errorStack);
      }

      // Both Value objects are bound to the same value set, because setValuePrivate swaps them
      // back and forth.
      value = new Value(valueSet);
      newValue = new Value(valueSet);
    }
    catch(ValueSetNotFoundException exception)
    {
      // A missing value set is reported with the segment name as a token. Other value set failures
      // already carry their own stack and are rethrown with it.
      errorStack.addMessage("FND","FLEX-VALUE SET NOT FOUND");
      errorStack.addToken("SEGMENT",getName());
      errorStack.addStackTrace(exception);
      throw new FlexException(errorStack);
    }
    catch(ValueSetException exception)
    {
      throw new FlexException(exception.getErrorStack());
    }

    // The left prompt becomes the value set's field name, so messages from the value set identify
    // this segment.
    valueSet.setFieldName(getLeftPrompt());

    // Stays empty when the default type builds no statement: NONE, CONSTANT, PROFILE, or the time
    // cases that match no branch below.
    String defaultingSQL = "";
    int defaultType = getDefaultType();

    // Getting the format for defaulting checks.
    int format = valueSet.getFormat();
    //Getting the maxSize for defaulting checks.
    int maxsize = valueSet.getMaxSize();

    // A SQL default uses the definition's text unchanged as the query.
    if (defaultType == SQL)
    {
      defaultingSQL = definition.getDefaultValue();
    }
    else if (defaultType == CURRENT_DATE)
    {
      // For a current-date default, format 5 picks the date_to_displayDT conversion and every
      // other format picks date_to_displaydate.
      if (format == 5)
      {
        defaultingSQL = "select fnd_date.date_to_displayDT(SysDate) from dual";
      }
      else
      {
        defaultingSQL = "select fnd_date.date_to_displaydate(SysDate) from dual";
      }
    }
    else if (defaultType == CURRENT_TIME)
    {
      // For a current-time default, the query depends on the value set format and its maximum
      // size. Format 1 with a maximum size below 5 matches no branch, so the SQL stays empty.
      if (format == 4)
      {
        // With format 4, a size of exactly 5 gets hours and minutes, and any other size also gets
        // seconds.
        if (maxsize == 5)
        {
          defaultingSQL = "select to_char(SysDate, 'HH24:MI') from dual";
        }
        else
        {
          defaultingSQL = "select to_char(SysDate, 'HH24:MI:SS') from dual";
        }
      }
      else if (format == 5)
      {
        defaultingSQL = "select fnd_date.date_to_displayDT(SysDate) from dual";
      }
      else if (format == 1)
      {
        // Format 1 picks the mask by maximum size. For example, size 11 gives 'HH24:MI:SS', 16
        // gives 'DD-MON-RR HH24:MI', 17 gives the four-digit year without seconds, and 25 gives
        // 'DD-MON-YYYY HH24:MI:SS'.
        if(maxsize >= 5 && maxsize <= 7)
          defaultingSQL = "select to_char(SysDate, 'HH24:MI') from dual";
        else if(maxsize >= 8 && maxsize <= 14)
          defaultingSQL = "select to_char(SysDate, 'HH24:MI:SS') from dual";
        else if(maxsize == 15 || maxsize == 16)
          defaultingSQL = "select to_char(SysDate, 'DD-MON-RR HH24:MI') from dual";
        else if(maxsize == 17)
          defaultingSQL = "select to_char(SysDate, 'DD-MON-YYYY HH24:MI') from dual";
        else if(maxsize == 18 || maxsize == 19)
          defaultingSQL = "select to_char(SysDate, 'DD-MON-RR HH24:MI:SS') from dual";
        else if(maxsize >= 20)
          defaultingSQL = "select to_char(SysDate, 'DD-MON-YYYY HH24:MI:SS') from dual";
      }
    }
    else if (defaultType == SEGMENT)
    {
      // The default names another segment, optionally followed by a dot and a suffix. "DEPT.ID"
      // becomes :$FLEX$."DEPT".ID, with the name in quotes and the suffix kept as written.
      String defaultSegment = definition.getDefaultValue();
      int indexOfDot = defaultSegment.indexOf('.');

      // When there is no dot, the whole text is the segment name and the suffix is empty, so
      // "DEPT" becomes :$FLEX$."DEPT".
      if (indexOfDot == -1)
      {
        indexOfDot = defaultSegment.length();
      }

      defaultingSQL = ":$FLEX$.\"" +
                      defaultSegment.substring(0, indexOfDot) + "\"" +
                      defaultSegment.substring(indexOfDot);
    }

    try
    {
      // Parsing extracts the statement's bind variables. A badly formed bind fails construction,
      // and the message carries both the variable and the full SQL.
      defaultingStmt = new SQLStatement(defaultingSQL);
    }
    catch(BindVariableFormatException exception)
    {
      errorStack.addMessage("FND","FLEX-CANNOT PARSE BIND VAR");
      errorStack.addToken("VARIABLE",exception.getMessage());
      errorStack.addToken("SQL",defaultingSQL);
      errorStack.addStackTrace(exception);
      throw new FlexException(errorStack);
    }

    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this,methodName,"END","normal exit",AppsLog.PROCEDURE);
    }
  }

  //---------------------------------------------------------------------------------------------
  // initializeSegment
  //---------------------------------------------------------------------------------------------

  void initializeSegment() throws FlexException
  {
    // Each value set bind that refers to another segment makes this segment a validation child of
    // that segment. A null result means the bind names no segment, and it is skipped.
    BindVariable[] bindVariables = getValueSet().getBindVariables();
    Segment bindSegment;

    for (int i = 0; i < bindVariables.length; i++)
    {
      bindSegment = bindVariables[i].getBindSegment(this);

      if (bindSegment != null)
      {
        boolean required = false;

        // Only a FlexBindVariable can make the link required. A required link disables this
        // segment in isEnabled while that parent's value is null.
        if(bindVariables[i] instanceof FlexBindVariable)
        {
          required = bindVariables[i].isRequired();
        }

        // Called on the parent, so the parent's child list and this segment's parent lists grow in
        // one step.
        bindSegment.addValidationChildSegment(this, required);
      }
    }

    // The parent list is complete at this point, because parents come only from this segment's own
    // binds above. isAlwaysRequired reads each parent's field as it stands, though, and that field
    // is still false until the parent's own initializeSegment has run.
    alwaysRequired = definition.isRequired();

    if (alwaysRequired)
    {
      for (int i=0; i<validationParents.size(); i++)
      {
        Segment parentSeg = (Segment)validationParents.get(i);
        boolean edgeRequired = ((Boolean)validationParentsRequired.get(i)).booleanValue();

        if (edgeRequired && (!parentSeg.isAlwaysRequired()))
        {
          alwaysRequired = false;
          break;
        }
      }
    }

    // Binds in the defaulting statement link this segment as a defaulting child, so a change to
    // those segments flushes its cached default.
    BindVariable[] defaultingBindVariables = getDefaultingBindVariables();

    for (int i = 0; i < defaultingBindVariables.length; i++)
    {
      bindSegment = defaultingBindVariables[i].getBindSegment(this);

      if (bindSegment != null)
      {
        bindSegment.addDefaultingChildSegment(this);
      }
    }
  }

  public String getColumnName()
  {
    return getTableColumn().getName();
  }

  //---------------------------------------------------------------------------------------------
  // getTableColumn
  //---------------------------------------------------------------------------------------------

  public TableColumn getTableColumn()
  {
    return definition.getColumn();
  }

  AppsContext getAppsContext()
  {
    return appsContext;
  }

  public Flexfield getFlexfield()
  {
    return flexfield;
  }

  //---------------------------------------------------------------------------------------------
  // getName
  //---------------------------------------------------------------------------------------------

  public String getName()
  {
    return definition.getName();
  }

  //---------------------------------------------------------------------------------------------
  // getLeftPrompt
  //---------------------------------------------------------------------------------------------

  public String getLeftPrompt()
  {
    return definition.getLeftPrompt();
  }

  //---------------------------------------------------------------------------------------------
  // getAbovePrompt
  //---------------------------------------------------------------------------------------------

  public String getAbovePrompt()
  {
    return definition.getAbovePrompt();
  }

  //---------------------------------------------------------------------------------------------
  // getValueSet
  //---------------------------------------------------------------------------------------------

  public ValueSet getValueSet()
  {
    return valueSet;
  }

  //---------------------------------------------------------------------------------------------
  // getSpecialKeyFlexfield
  //---------------------------------------------------------------------------------------------

  public KeyFlexfield getSpecialKeyFlexfield()
  {
    // Returns null unless the value set type is 7. Any exception is logged and swallowed, so null
    // can also mean failure.
    KeyFlexfield keyFlexfield = null;
    // The empty array is passed on when the definition text holds no bind reference to resolve.
    BindVariable[] bindVariables = new BindVariable[0];
    try
    {
     if (getValueSet().getType() == 7 )
     {
       String keyFlexDef = getValueSet().getSpecialDefinition().getSplKeyFlexDef();

       // Binds are parsed only when $FLEX$ or $PROFILES$ is found at an index greater than 0 in
       // the definition text.
       if (keyFlexDef.indexOf("$FLEX$") > 0 || keyFlexDef.indexOf("$PROFILES$") > 0)
       {
         ArrayList listOfBindVariables = new ArrayList();

         // Parse out the bind variables. Resolve them....
         BindVariable.parseBindVariables(keyFlexDef, listOfBindVariables);

         bindVariables = (BindVariable[]) listOfBindVariables.toArray(new BindVariable[0]);
         // The binds are resolved against this segment, so they carry current segment and profile
         // values before the key flexfield is built.
         resolveBindVariables(bindVariables);
    }

       keyFlexfield = getValueSet().getSpecialDefinition().getKeyFlexfield(bindVariables,getFlexfield().getAppsContext());
     }
   }
   catch (FlexException flexexp)
   {
     log.write(this, "FlexException caught in getSpecialKeyFlexfield : " + flexexp.getMessage(),
               AppsLog.PROCEDURE);
   }
   catch (Exception exp)
   {
     log.write(this, "Exception in getSpecialKeyFlexfield : " + exp.getMessage(), AppsLog.PROCEDURE);
   }

   return keyFlexfield;
 }

  //---------------------------------------------------------------------------------------------
  // getInputValue
  //---------------------------------------------------------------------------------------------

  public String getInputValue()
  {
    return inputValue;
  }

  //---------------------------------------------------------------------------------------------
  // setInputValue
  //---------------------------------------------------------------------------------------------

  void setInputValue(String inputValue)
  {
    this.inputValue = inputValue;
  }

  //---------------------------------------------------------------------------------------------
  // getStorageValue
  //---------------------------------------------------------------------------------------------

  public String getStorageValue()
  {
    // Returns the storage form of the current value; setStorage below picks between id and value
    // by the same hasId test.
    return(value.getStorage());
  }

  //---------------------------------------------------------------------------------------------
  // getDisplay
  //---------------------------------------------------------------------------------------------

  public String getDisplay()
  {
    return(value.getDisplay());
  }

  //---------------------------------------------------------------------------------------------
  // getId
  //---------------------------------------------------------------------------------------------

  public String getId()
  {
    return(value.getId());
  }

  //---------------------------------------------------------------------------------------------
  // getValueDescription
  //---------------------------------------------------------------------------------------------

  public String getValueDescription()
  {
    return(value.getDescription());
  }

  //---------------------------------------------------------------------------------------------
  // getValue
  //---------------------------------------------------------------------------------------------

  public Value getValue()
  {
    return(value);
  }

  //---------------------------------------------------------------------------------------------
  // setStorage
  //---------------------------------------------------------------------------------------------

  public boolean setStorage(String val) throws FlexException
  {
    // Public entry point. It validates in mode 1 and runs defaulting after a successful set.
    return (setStorage(val, 1, true));
  }

  //---------------------------------------------------------------------------------------------
  // setStorage
  //---------------------------------------------------------------------------------------------

  boolean setStorage(String val, int validationMode, boolean performDefaulting) throws FlexException
  {
    boolean returnValue = false;
    int type = VALUE_TYPE_DISPLAY;

    // When the value set has ids, the storage string is treated as an id. Otherwise it is treated
    // as a value.
    if (valueSet.hasId())
    {
      returnValue = setId(val, validationMode, performDefaulting);
    }
    else
    {
      returnValue = setValue(val, validationMode, performDefaulting);
    }

    return(returnValue);
  }

  //---------------------------------------------------------------------------------------------
  // setDisplay
  //---------------------------------------------------------------------------------------------

  public boolean setDisplay(String val) throws FlexException, IllegalStateException
  {
    // Validation mode 1 with defaulting; IllegalStateException is thrown while events are firing
    // or when the segment is disabled.
    return (setDisplay(val, 1, true));
  }

  //---------------------------------------------------------------------------------------------
  // setDisplay
  //---------------------------------------------------------------------------------------------

  boolean setDisplay(String val, int validationMode, boolean performDefaulting)
  throws FlexException, IllegalStateException
  {
    return( setValueInternal(val,VALUE_TYPE_DISPLAY,validationMode,performDefaulting) );
  }

  //---------------------------------------------------------------------------------------------
  // setValue
  //---------------------------------------------------------------------------------------------

  public boolean setValue(Object val)
  throws FlexException, IllegalStateException, IllegalArgumentException
  {
    // A non-String object is first formatted to text by the value set. If formatting returns null,
    // the method returns false without validating, so no state is saved and no events fire.
    boolean returnValue = false;
    String strValue = null;

    if (val != null && !(val instanceof String))
    {
      strValue = valueSet.formatValue(val, errorStack);

      if (strValue != null)
      {
        returnValue = setValue(strValue);
      }
    }
    else
    {
      // Null and String arguments go straight to string validation, and null is accepted as a
      // blank value.
      returnValue = setValue((String) val);
    }

    return(returnValue);
  }

  //---------------------------------------------------------------------------------------------
  // setValue
  //---------------------------------------------------------------------------------------------

  private boolean setValue(String val)
  throws FlexException, IllegalStateException
  {
    return (setValue(val, 1, true));
  }


  //---------------------------------------------------------------------------------------------
  // setValue
  //---------------------------------------------------------------------------------------------

  private boolean setValue(String val, int validationMode, boolean performDefaulting)
  throws FlexException, IllegalStateException
  {
    // Value text is normalised with formatValue and then validated as a value.
    return( setValueInternal(val,VALUE_TYPE_VALUE,validationMode,performDefaulting) );
  }

  //---------------------------------------------------------------------------------------------
  // setId
  //---------------------------------------------------------------------------------------------

  private boolean setId(String val)
  throws FlexException, IllegalStateException
  {
    return (setId(val, 1, true));
  }

  //---------------------------------------------------------------------------------------------
  // setId
  //---------------------------------------------------------------------------------------------

  private boolean setId(String val, int validationMode, boolean performDefaulting)
  throws FlexException, IllegalStateException
  {
    // An id string is validated directly with isIdValid, without any display conversion.
    return( setValueInternal(val,VALUE_TYPE_ID,validationMode,performDefaulting) );
  }

  //---------------------------------------------------------------------------------------------
  // setValueInternal
  //---------------------------------------------------------------------------------------------

  private boolean setValueInternal(String val, int type, int validationMode, boolean performDefaulting)
  throws FlexException, IllegalStateException
  {
    String methodName = "setValueInternal";
    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this,methodName,"BEGIN"
               ,"(String val, int type, int validationMode, boolean performDefaulting)"
               ,AppsLog.PROCEDURE);
      log.write(this,"val = " + val,AppsLog.PROCEDURE);
      log.write(this,"type = " + type,AppsLog.PROCEDURE);
      log.write(this,"validationMode = " + validationMode,AppsLog.PROCEDURE);
      log.write(this,"performDefaulting = " + performDefaulting,AppsLog.PROCEDURE);
      log.write(this,"segment name = " + getName(),AppsLog.PROCEDURE);
    }

    // fireEvents sets this lock, so a listener that calls a setter gets an exception instead of
    // changing segments in the middle of a traversal.
    if (flexfield.isLocked())
    {
      // Do not allow users to change segments in SegmentEventListeners
      throw new IllegalStateException(
          "Segment.setValueInternal(String, int, int, boolean) invoked during event firing.");
    }

    // A segment is disabled while any parent on a required link has a null value; see isEnabled.
    if (!isEnabled())
    {
      throw new IllegalStateException(
          "Segment.setValueInternal(String, int, int, boolean) invoked on a disabled Segment.");
    }

    //
    // Remember the value as it was given.
    //
    setInputValue(val);

    //
    // Save segment states so that changes can be reported later.
    //
    saveSegmentStates(performDefaulting);

    //
    // Now validate
    //
    boolean returnValue = setValuePrivate(val, type, validationMode);
    // The states are saved before validation. On success the steps run in order: postValidate,
    // optional defaulting, then events. On failure value is unchanged, no events fire and the
    // reasons stay in the error stack.
    if (returnValue)
    {
      postValidate();

      //
      // Perform defaulting operation
      //
      if (performDefaulting)
      {
        // Runs only when the caller asked for it. defaultSegment turns it off so its own set does
        // not start a second round of defaulting.
        performDefaulting();
      }

      //
      // Report the changes of this segment and its children to the event listeners.
      //
      fireEvents();
    }

    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      String returnStr = "return value = " + returnValue;
      log.write(this,methodName,"END",returnStr,AppsLog.PROCEDURE);
    }

    return(returnValue);
  }

  /**
   * Clears the stack first, then copies any error messages held by the current value into it, so
   * it returns false exactly when the current value carries at least one message.
   */
  boolean validateValue()
  {
    boolean returnValue = true;
    errorStack.clear();

    if (value.getErrorMessageCount() > 0)
    {
       returnValue = false;
       value.getErrorMessages(errorStack);
    }

    return(returnValue);
  }

  // Hook called after a value was accepted; does nothing here.
  void postValidate() throws FlexException
  {
  }

  //---------------------------------------------------------------------------------------------
  // setValuePrivate
  //---------------------------------------------------------------------------------------------

  private boolean setValuePrivate(String val, int type, int validationMode)
  throws FlexException, IllegalStateException
  {
    // Shared by the public setters and by defaulting. It changes value and clears dependents but
    // never saves states or fires events.
    String methodName = "setValuePrivate";
    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this,methodName,"BEGIN"
               ,"(String val, int type, int validationMode)"
               ,AppsLog.PROCEDURE);
      log.write(this,"val = " + val,AppsLog.PROCEDURE);
      log.write(this,"type = " + type,AppsLog.PROCEDURE);
      log.write(this,"validationMode = " + validationMode,AppsLog.PROCEDURE);
    }

    // Checked again because performDefaulting reaches this method without going through
    // setValueInternal.
    if (!isEnabled())
    {
      throw new IllegalStateException(
           "Segment.setValuePrivate(String, int, int) invoked on a disabled Segment.");
    }

    boolean returnValue = false;

    // The scratch object is emptied and rebound so nothing is left over from the previous swap,
    // and the stack keeps only this attempt's messages.
    newValue.clear();
    newValue.setValueSet(getValueSet());
    errorStack.clear();

    // Blank or whitespace-only input means null. It is accepted without value set checks, and this
    // method does not look at isRequired.
    if (val != null && !val.trim().equals(""))
    {
      try
      {
        // Binds are resolved on every call, because the parent segments they read may have changed
        // since the last validation.
        BindVariable[] bindVariables = valueSet.getBindVariables();
        resolveBindVariables(bindVariables);

        if (type == VALUE_TYPE_DISPLAY)
        {
          // Display text is converted to value form first. A null result means the conversion
          // failed, so the result stays false and the stack holds the reason.
          val = valueSet.toValue(val, errorStack);

          if (val != null)
          {
            returnValue = valueSet.isValueValid(val, bindVariables, newValue, errorStack);
          }
        }
        else if (type == VALUE_TYPE_VALUE)
        {
          val = valueSet.formatValue(val, errorStack);

          if (val != null)
          {
            returnValue = valueSet.isValueValid(val, bindVariables, newValue, errorStack);
          }
        }
        else if (type == VALUE_TYPE_ID)
        {
          returnValue = valueSet.isIdValid(val, bindVariables, newValue, errorStack);
        }
        else
        {
          // No internal caller passes another type. IllegalArgumentException is unchecked, so it
          // leaves this method without a throws clause.
          throw new IllegalArgumentException("value type cannot be " + type);
        }
      }
      catch(ValueSetException exception)
      {
        throw new FlexException(exception.getErrorStack());
      }
    }
    else
    {
      // Blank means NULL
      newValue.setNull();
      // A null value is accepted in every validation mode.
      returnValue = true;
    }

    //
    // Special case.  In validation mode 2 a value that failed validation is still
    // accepted unless it is nonexistent or nonunique; its error messages are cleared.
    //
    if (!returnValue
     && (validationMode == 2)
     && (newValue.isNonexistent().isFalse())
     && (newValue.isNonunique().isFalse())
    ) {
      // Only mode 2 ends up here, and only when newValue reports neither nonexistent nor nonunique
      // as true. Mode 1 never overrides a failed validation.
      returnValue = true;
      errorStack.clear();
    }

    if (returnValue)
    {
      //
      // Swap in the validated value and keep the old object for reuse.
      //
      Value tempValue = value;
      // The old object becomes the next scratch, so a Value returned earlier by getValue is
      // cleared and refilled on the next successful set.
      value = newValue;
      newValue = tempValue;

      // Flush default value cache
      flushDefaultValueCache();
      // After the change, the defaulting children's cached defaults are stale and every validation
      // descendant is nulled, because their valid values depend on this value.
      clearValidationChildren();
    }

    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      String returnStr = "return value = " + returnValue;
      log.write(this,methodName,"END",returnStr,AppsLog.PROCEDURE);
    }

    return(returnValue);
  }


  /**
   * Walks every validation descendant in position order, starting from the direct children. A
   * segment reached by two paths while it is still queued is handled once.
   */
  private void clearValidationChildren()
  {
    // Clear every segment that depends on this one, directly or indirectly
    if(!validationChildren.isEmpty())
    {
      nodes.clear();

      for (int i = 0; i < validationChildren.size(); i++)
      {
       nodes.add(validationChildren.get(i));
      }

      while (!nodes.isEmpty())
      {
        Segment child = (Segment)nodes.first();
        nodes.remove(child);

        // The value is nulled directly, with no validation or events. parentValueChanged and
        // defaultable let the later fireEvents report it and performDefaulting refill it.
        child.value.setNull();
        // This flushes the cached defaults of the child's defaulting children, which depend on the
        // child's now-null value.
        child.flushDefaultValueCache();
        child.setDefaultable(true);
        child.parentValueChanged = true;
        // continue with grandchildren
        for (int i = 0; i < child.validationChildren.size(); i++)
        {
          nodes.add(child.validationChildren.get(i));
        }
      }
    }
  }


  //---------------------------------------------------------------------------------------------
  // saveSegmentStates
  //---------------------------------------------------------------------------------------------

  private void saveSegmentStates(boolean performDefaulting) throws FlexException
  {
    // Visits this segment and all of its defaulting and validation descendants. fireEvents later
    // walks the same links, so every segment it compares has a snapshot from this call.
    nodes.clear();

    nodes.add(this);

    while (!nodes.isEmpty())
    {
      Segment segment = (Segment)nodes.first();
      nodes.remove(segment);

      segment.saveState(performDefaulting);

      for (int i = 0; i < segment.defaultingChildren.size(); i++)
      {
        nodes.add(segment.defaultingChildren.get(i));
      }

      for (int i = 0; i < segment.validationChildren.size(); i++)
      {
        nodes.add(segment.validationChildren.get(i));
      }
    }
  }

  //---------------------------------------------------------------------------------------------
  // saveState
  //---------------------------------------------------------------------------------------------

  private void saveState(boolean performDefaulting) throws FlexException
  {
    // The enabled flag and the value are recorded now so fireEvents can spot changes. The
    // per-change flags start false.
    enabled0 = isEnabled();

    value0 = value.getValue();

    errorOccurred = false;
    parentValueChanged = false;

    // Defaultability is decided from the value before the change. Without defaulting, the previous
    // flag stays as it was.
    if (performDefaulting)
    {
      setDefaultable(shouldDefault());
    }
  }

  //---------------------------------------------------------------------------------------------
  // resolveBindVariables
  //---------------------------------------------------------------------------------------------

  void resolveBindVariables(BindVariable[] bindVariables) throws FlexException
  {
    for (int i = 0; i < bindVariables.length; i++)
    {
       // Each bind reads its value with this segment as context, so parent lookups are relative to
       // this segment.
       bindVariables[i].resolve(this);
    }
  }

  //---------------------------------------------------------------------------------------------
  // performDefaulting
  //---------------------------------------------------------------------------------------------
  //
  // Defaulting is propagated like so:
  //    Every enabled child of this segment is defaulted if it can be;
  //    each child that was defaulted successfully passes defaulting on
  //    to its own enabled children.
  //

  void performDefaulting() throws FlexException
  {
    String methodName = "performDefaulting";

    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this,methodName,"BEGIN","()",AppsLog.PROCEDURE);
    }

    // The queue is seeded only with enabled direct children of both kinds. Propagation stops at
    // disabled segments, and a child left disabled is skipped.
    nodes.clear();

    for (int i = 0; i < defaultingChildren.size(); i++)
    {
      Segment childSegment = (Segment)defaultingChildren.get(i);
      if (childSegment.isEnabled())
      {
        nodes.add(childSegment);
      }
    }

    for (int i = 0; i < validationChildren.size(); i++)
    {
      Segment childSegment = (Segment)validationChildren.get(i);
      if (childSegment.isEnabled())
      {
        nodes.add(childSegment);
      }
    }

    while (!nodes.isEmpty())
    {
      Segment test = (Segment)nodes.first();
      nodes.remove(test);

      // Short-circuit order matters: defaultSegmentPrivate, which may run SQL and change the
      // value, only runs for defaultable segments that have a default. Its success clears test's
      // validation descendants through test's own queue, which leaves this loop's queue untouched.
      if (test.hasDefaultValue() && test.isDefaultable() && test.defaultSegmentPrivate())
      {
        for (int i = 0; i < test.defaultingChildren.size(); i++)
        {
          Segment childSegment = (Segment)test.defaultingChildren.get(i);

          if (childSegment.isEnabled())
          {
            nodes.add(childSegment);
          }
        }

        for (int i = 0; i < test.validationChildren.size(); i++)
        {
          Segment childSegment = (Segment)test.validationChildren.get(i);

          if (childSegment.isEnabled())
          {
            nodes.add(childSegment);
          }
        }
      }
    }

    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this,methodName,"END","normal exit",AppsLog.PROCEDURE);
    }
  }

  //---------------------------------------------------------------------------------------------
  // defaultSegment
  //---------------------------------------------------------------------------------------------

  boolean defaultSegment() throws FlexException
  {
    // Sets the default through the full public path with defaulting turned off. getDefaultValue
    // throws when the segment has no default, so callers must check hasDefaultValue first.
    String methodName = "defaultSegment";

    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this,methodName,"BEGIN","()",AppsLog.PROCEDURE);
    }

    boolean returnValue = false;

    String val = getDefaultValue();
    // When no default is available, nothing changes and false is returned.
    if (!DEFAULT_VALUE_NOT_AVAILABLE.equals(val))
    {
      returnValue = setDisplay(val, 1, false);
      if (!returnValue)
      {
        errorStack.addMessage("FND","FLEX-INVALID SEGMENT DEFAULT");
        errorStack.addToken("DEFVAL",val);
        errorStack.addToken("SEGNAME",getName());
        errorStack.addToken("DEFVAL",val);
        errorStack.addToken("SEGNAME",getName());

        // if the value is secured, value must
        // be set to null
        if (newValue.isSecured().isTrue())
        {
          value.setNull();

          // Reset the default cache and the dependent children
          // and drop the error messages.
          flushDefaultValueCache();
          clearValidationChildren();
          errorStack.clear();
        }
        // Flag read by fireEvents to send errorOccurred; saveState resets it before the next
        // change.
        errorOccurred = true;
      }
    }
    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      String returnStr = "return value = " + returnValue;
      log.write(this,methodName,"END",returnStr,AppsLog.PROCEDURE);
    }

    return(returnValue);
  }

  //---------------------------------------------------------------------------------------------
  // defaultSegmentPrivate
  //---------------------------------------------------------------------------------------------

  private boolean defaultSegmentPrivate() throws FlexException
  {
    String methodName = "defaultSegmentPrivate";
    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this, methodName, "BEGIN", "()", AppsLog.PROCEDURE);
    }

    boolean returnValue = false;
    int type = VALUE_TYPE_DISPLAY;
    // An unavailable default becomes null. Setting null always succeeds, so the segment is cleared
    // and returns true, and defaulting goes on to its children.
    String val = getDefaultValue();
    if (DEFAULT_VALUE_NOT_AVAILABLE.equals(val))
    {
      val = null;
    }

    // Uses display conversion in mode 1 and skips the lock check, state saving and events, because
    // performDefaulting runs inside a setValueInternal call that fires them afterwards.
    returnValue = setValuePrivate(val, type, 1);

    if (!returnValue)
    {
      // On failure value is unchanged and defaulting does not go on past this segment.
      errorStack.addMessage("FND", "FLEX-INVALID SEGMENT DEFAULT");
      errorStack.addToken("DEFVAL", val);
      errorStack.addToken("SEGNAME", getName());
      errorStack.addToken("DEFVAL", val);
      errorStack.addToken("SEGNAME", getName());

      errorOccurred = true;
    }

    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      String returnStr = "return value = " + returnValue;
      log.write(this, methodName, "END", returnStr, AppsLog.PROCEDURE);
    }

    return(returnValue);
  }

  //---------------------------------------------------------------------------------------------
  // shouldDefault
  //---------------------------------------------------------------------------------------------

  private boolean shouldDefault() throws FlexException
  {
    // A hidden segment may always be defaulted. A shown one may be defaulted only when the user
    // has not moved away from the default. For example, display "A" with default "A" gives true,
    // "B" with "A" gives false, and a null display with default "A" gives false.
    boolean returnValue = false;

    if (hasDefaultValue())
    {
      String val0 = value.getDisplay(); // current value displayed on fd

      String val1 = getDefaultValue(); // default segment value (based on segment default rule)

      if (!isDisplayed())
      {
        returnValue = true;
      }
      else if (val0 == null)
      {
        // A null display counts as matching only when the default is also null or unavailable.
        if (val1 == null || DEFAULT_VALUE_NOT_AVAILABLE.equals(val1))
        {
          // val0 and val1 are both unavailable
          returnValue = true;
        }
      }
      else if (val0.equals(val1))
      {
        // both are available and equals
        returnValue = true;
      }
    }

    return(returnValue);
  }

  //---------------------------------------------------------------------------------------------
  // setDefaultable
  //---------------------------------------------------------------------------------------------

  private void setDefaultable(boolean defaultable)
  {
    this.defaultable = defaultable;
  }

  //---------------------------------------------------------------------------------------------
  // isDefaultable
  //---------------------------------------------------------------------------------------------

  private boolean isDefaultable()
  {
    return(defaultable);
  }

  //---------------------------------------------------------------------------------------------
  // hasDefaultValue
  //---------------------------------------------------------------------------------------------

  public boolean hasDefaultValue()
  {
    // Any default type other than NONE counts as having a default, even if computing it later
    // yields nothing.
    boolean returnValue = false;

    if (getDefaultType() != NONE)
    {
      returnValue = true;
    }

    return(returnValue);
  }

  //---------------------------------------------------------------------------------------------
  // getDefaultType
  //---------------------------------------------------------------------------------------------

  private int getDefaultType()
  {
    return(definition.getDefaultType());
  }

  //---------------------------------------------------------------------------------------------
  // flushDefaultValueCache
  //---------------------------------------------------------------------------------------------

  private void flushDefaultValueCache()
  {
    // Propagate this method to child segments
    for (int i = 0; i < defaultingChildren.size(); i++)
    {
      // Only the children's caches are reset, because their defaults may bind this segment's
      // value. This segment's own cache is left alone.
      Segment segment = (Segment)defaultingChildren.get(i);
      segment.currentDefaultValue = DEFAULT_VALUE_NOT_AVAILABLE;
    }
  }

  //---------------------------------------------------------------------------------------------
  // getDefaultValue
  //---------------------------------------------------------------------------------------------
  String getDefaultValue() throws FlexException, IllegalStateException
  {
    String methodName = "getDefaultValue";

    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this, methodName, "BEGIN", "()", AppsLog.PROCEDURE);
    }

    // check to make sure that the default type is not None
    if (!hasDefaultValue())
    {
      // Precondition: callers must check hasDefaultValue first.
      throw new IllegalStateException(
                     "Segment.getDefaultValue() invoked on a Segment without a default value.");
    }

    int defaultType = getDefaultType();

    // A cached value is returned at once. The sentinel is recomputed on every call, so an
    // unavailable default is looked up again each time it is asked for.
    if (DEFAULT_VALUE_NOT_AVAILABLE.equals(currentDefaultValue))
    {
      // Either we never computed the default value or it was flushed from the cache.

      if (defaultType == CONSTANT)
      {
        // Constant
        currentDefaultValue = definition.getDefaultValue();
      }
      else if (defaultType == PROFILE)
      {
        // Profile

        // The user name, user id, responsibility application id, responsibility
        // id and session id are taken from the AppsContext; any other name is
        // looked up as a profile option.

          if (definition.getDefaultValue().equals("USERNAME"))
          {
            currentDefaultValue = getAppsContext().getUserName();
          }
          else if (definition.getDefaultValue().equals("USER_ID"))
          {
            currentDefaultValue = Integer.toString(getAppsContext().getUserId());
          }
          else if (definition.getDefaultValue().equals("RESP_APPL_ID"))
          {
            currentDefaultValue = Integer.toString(getAppsContext().getRespApplId());
          }
          else if (definition.getDefaultValue().equals("RESP_ID"))
          {
            currentDefaultValue = Integer.toString(getAppsContext().getRespId());
          }
          else if (definition.getDefaultValue().equals("ICX_SESSION_ID"))
          {
            currentDefaultValue = getAppsContext().getEnvStore().getEnv("ICX_SESSION_ID");
          }
          else
          {
            currentDefaultValue = getAppsContext().getProfileStore().getProfile(definition.getDefaultValue());
          }

          // A null lookup is stored as the sentinel, and the message only goes to the log.
          if (currentDefaultValue == null)
          {
            if (log.isEnabled(AppsLog.PROCEDURE))
            {
              Message msg = new Message("FND","FLEX-INVALID PROFILE");
              msg.setToken("BTOKEN",definition.getDefaultValue(),false);
              String messageText = msg.getMessageText(appsContext.getResourceStore());
              log.write(this,messageText,AppsLog.PROCEDURE);
            }

            currentDefaultValue = DEFAULT_VALUE_NOT_AVAILABLE;
          }
      }
      else if (defaultType == SEGMENT)
      {
        // Segment

        BindVariable tempBindVariableName = (getDefaultingBindVariables())[0];
        // The statement built for a SEGMENT default holds the single :$FLEX$ reference, so index 0
        // is that bind. A null result is cached as null and returned until a parent flushes it.
        tempBindVariableName.resolve(this);
        currentDefaultValue = tempBindVariableName.getValue();
      }
      else if (defaultType == SQL || defaultType == CURRENT_DATE || defaultType == CURRENT_TIME)
      {
        // SQL, current date, or current time
        BindVariable[] bindVariables = getDefaultingBindVariables();

        // Binds are resolved first. If any required bind is still null, the query is skipped and
        // the cache stays the sentinel.
        resolveBindVariables(bindVariables);

        boolean bindVariablesBound = true;

        for (int i = 0; i < bindVariables.length; i++)
        {
          if (bindVariables[i].getValue() == null && bindVariables[i].isRequired())
          {
            bindVariablesBound = false;
            break;
          }
        }

        if (bindVariablesBound)
        {
          PreparedStatement pstmt = null;

          try
          {
            // The connection comes from the context and is not closed here; only the prepared
            // statement is closed, in finally.
            Connection conn = getAppsContext().getJDBCConnection(this);
            pstmt = defaultingStmt.createPreparedStatement(conn);
            defaultingStmt.setBindValues(pstmt);

            ResultSet rs = pstmt.executeQuery();
            if (rs.next())
            {
              // The column type of the first column picks how a SQL default is turned into text.
              // Current-date and current-time defaults always take the final plain-string branch.
              int resultSetType = ((OracleResultSetMetaData) rs.getMetaData()).getColumnType(1);
              if ((resultSetType == 91 || resultSetType == 93) && defaultType == SQL && rs.getDate(1) != null)
              {
                // A date result is formatted with the date-time formatter when the value set
                // format is 5, and with the date formatter otherwise.
                if (valueSet.getFormat() == 5)
                {
                  currentDefaultValue = AppsDateTimeFormatter.format(getAppsContext(), rs.getDate(1));
                }
                else
                {
                  currentDefaultValue = AppsDateFormatter.format(getAppsContext(), rs.getDate(1));
                }
              }
              // A character result is parsed and reformatted for date value sets.
              else if (resultSetType == 12 && defaultType == SQL && valueSet.getFormat() == 3 && rs.getString(1) != null)
              {
            	// A string result for a format 3 value set is parsed and formatted again, so the
            	// cached default is in the date display form.
            	currentDefaultValue = rs.getString(1);
            	dateObject = AppsDateFormatter.parse(getAppsContext(), currentDefaultValue);
                currentDefaultValue = AppsDateFormatter.format(getAppsContext(), dateObject);
              }
              else if (resultSetType == 12 && defaultType == SQL && valueSet.getFormat() == 5 && rs.getString(1) != null)
              {
            	// Same round trip for format 5, using the date-time formatter.
            	currentDefaultValue = rs.getString(1);
            	datetimeObject = AppsDateTimeFormatter.parse(getAppsContext(), currentDefaultValue);
                currentDefaultValue = AppsDateTimeFormatter.format(getAppsContext(), datetimeObject);
              }
              else
              {
                // Every other case caches the string as read, which may be null.
                currentDefaultValue = rs.getString(1);
              }

              // Check for multiple rows
              if (rs.next())
              {
                // Multiple rows returned
                if (log.isEnabled(AppsLog.PROCEDURE))
                {
                  Message msg = new Message("FND","FLEX-DFLT MULTIPLE SQL ROWS");
                  msg.setToken("SQLSTR",definition.getDefaultValue(),false);
                  String messageText = msg.getMessageText(appsContext.getResourceStore());
                  log.write(this,messageText,AppsLog.PROCEDURE);
                }

                // More than one row makes the default unavailable, even though the first row was
                // already read into the cache.
                currentDefaultValue = DEFAULT_VALUE_NOT_AVAILABLE;
              }
            }
            else
            {
              // No rows returned
              if (log.isEnabled(AppsLog.PROCEDURE))
              {
                Message msg = new Message("FND","FLEX-DFLT NO SQL ROWS");
                msg.setToken("SEGMENT_NAME", getName(), false);
                msg.setToken("APPLICATION_SHORT_NAME", flexfield.getAppShortName(), false);
                msg.setToken("FLEXFIELD_NAME", flexfield.getName(), false);
                msg.setToken("SQL_STRING", definition.getDefaultValue(), false);
                String messageText = msg.getMessageText(appsContext.getResourceStore());
                log.write(this, messageText, AppsLog.PROCEDURE);
              }
            }

            rs.close();
          }
          catch(SQLException exception)
          {
            // SQL errors are logged and swallowed, and the method returns whatever the cache
            // holds, usually the sentinel.
            if (log.isEnabled(AppsLog.PROCEDURE))
            {
              Message msg = new Message("FND","SQL_PLSQL_ERROR");
              msg.setToken("ERRNO",Integer.toString(exception.getErrorCode()),false);
              msg.setToken("REASON",exception.toString(),false);
              msg.setToken("ROUTINE","Segment.getDefaultValue",false);
              String messageText = msg.getMessageText(appsContext.getResourceStore());
              log.write(this,messageText,AppsLog.PROCEDURE);
            }
          }
          finally
          {
            Utilities.closePreparedStatement(pstmt);
          }
        }
      }
    }

    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      String returnStr = "return value = " + currentDefaultValue;
      log.write(this,methodName,"END",returnStr,AppsLog.PROCEDURE);
    }

    return(currentDefaultValue);
  }

  //---------------------------------------------------------------------------------------------
  // getDefaultingBindVariables
  //---------------------------------------------------------------------------------------------

  BindVariable[] getDefaultingBindVariables()
  {
    // Returns the bind variables parsed from the defaulting statement when it was built in the
    // constructor.
    return(defaultingStmt.getBindVariables());
  }

  //---------------------------------------------------------------------------------------------
  // isRequired
  //---------------------------------------------------------------------------------------------

  public boolean isRequired()
  {
    // A disabled segment never reports as required, even when its definition requires it.
    return(definition.isRequired() && isEnabled());
  }

  //---------------------------------------------------------------------------------------------
  // isAlwaysRequired
  //---------------------------------------------------------------------------------------------

  boolean isAlwaysRequired()
  {
    return(alwaysRequired);
  }

  //---------------------------------------------------------------------------------------------
  // isEnabled
  //---------------------------------------------------------------------------------------------

  public boolean isEnabled()
  {
    // Only required links count. For example, a required parent with a null value disables the
    // segment, an optional parent with a null value is ignored, and a segment with no parents is
    // always enabled.
    boolean returnValue = true;

    for (int i=0; i<validationParents.size(); i++)
    {
      Segment seg = (Segment)validationParents.get(i);
      boolean required = ((Boolean)validationParentsRequired.get(i)).booleanValue();

      if (required && (seg.value.getValue() == null))
      {
        returnValue = false;
        break;
      }
    }

    return(returnValue);
  }

  //---------------------------------------------------------------------------------------------
  // isDisplayed
  //---------------------------------------------------------------------------------------------

  public boolean isDisplayed()
  {
    // Both flags must be true. setDisplayed can hide a segment but cannot show one that the
    // definition hides.
    return(definition.isDisplayed() && runtimeDisplayed);
  }

  //---------------------------------------------------------------------------------------------
  // setDisplayed
  //---------------------------------------------------------------------------------------------

  public void setDisplayed(boolean displayed)
  {
    // Hiding a segment makes shouldDefault allow defaulting whatever its current value.
    runtimeDisplayed = displayed;
  }

  //---------------------------------------------------------------------------------------------
  // getDisplaySize
  //---------------------------------------------------------------------------------------------

  public int getDisplaySize()
  {
    return(definition.getDisplaySize());
  }

  //---------------------------------------------------------------------------------------------
  // getRangeType
  //---------------------------------------------------------------------------------------------

  int getRangeType()
  {
    return(definition.getRangeType());
  }

  //---------------------------------------------------------------------------------------------
  // getLOV
  //---------------------------------------------------------------------------------------------

  // Returns a LOV. Throws an IllegalStateException if the segment is disabled or
  // if the value set does not have a LOV.

  public LOV getLOV() throws FlexException, IllegalStateException
  {
    String methodName = "getLOV";

    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this,methodName,"BEGIN","()",AppsLog.PROCEDURE);
    }

    LOV returnValue = null;

    if (!isEnabled())
    {
      throw new IllegalStateException("Segment.getLOV() invoked on a disabled Segment.");
    }

    if (!valueSet.hasLOV())
    {
      throw new IllegalStateException(
        "Segment.getLOV() invoked on Segment which does not have an LOV.");
    }

    // The binds are resolved before the list is built, so the LOV reflects the current parent
    // values.
    BindVariable[] bindVariables = valueSet.getBindVariables();
    resolveBindVariables(bindVariables);
    returnValue = valueSet.getLOV(bindVariables);

    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this,methodName,"END","normal exit",AppsLog.PROCEDURE);
    }

    return(returnValue);
  }

  //---------------------------------------------------------------------------------------------
  // getErrorStack
  //---------------------------------------------------------------------------------------------

  public ErrorStack getErrorStack()
  {
    // The same stack is cleared on every validation attempt, so read it right after the call that
    // failed.
    return(errorStack);
  }

  //---------------------------------------------------------------------------------------------
  // fireEvents
  //---------------------------------------------------------------------------------------------

  void fireEvents()
  {
    try
    {
      // Locked before any listener runs. The finally block unlocks even if a listener throws, but
      // segments not yet visited then get no events.
      flexfield.setLocked(true);
      nodes.clear();

      nodes.add(this);

      while(!nodes.isEmpty())
      {
        Segment node = (Segment)nodes.first();
        nodes.remove(node);

        // Compared with the enabled state saved before the change, so a dependent whose required
        // parent became null or non-null is told.
        if (node.isEnabled() != node.enabled0)
        {
          node.fireEnabledChanged(new SegmentEvent(node));
        }

        // Null-safe comparison. A saved "A" that is now null, or the reverse, fires valueChanged;
        // both null fires nothing.
        String val0 = node.value.getValue();

        String val1 = node.value0;

        if (val0 != null)
        {
          if (val0.equals(val1) == false)
          {
            node.fireValueChanged(new SegmentEvent(node));
          }
        }
        else
        {
          if (val1 != null)
          {
            node.fireValueChanged(new SegmentEvent(node));
          }
        }

        if (node.errorOccurred)
        {
          node.fireErrorOccurred(new SegmentEvent(node));
        }

        if (node.parentValueChanged)
        {
          node.fireParentValueChanged(new SegmentEvent(node));
        }

        // Follows the same links as saveSegmentStates, so each segment checked here was
        // snapshotted first.
        for (int i = 0; i < node.defaultingChildren.size(); i++)
        {
          nodes.add(node.defaultingChildren.get(i));
        }

        for (int i = 0; i < node.validationChildren.size(); i++)
        {
          nodes.add(node.validationChildren.get(i));
        }
      }
    }
    finally
    {
      // Event listeners are done with firing, either naturally or by obtaining an exception.
      flexfield.setLocked(false);
    }
  }

  //---------------------------------------------------------------------------------------------
  // addSegmentListener
  //---------------------------------------------------------------------------------------------

  public void addSegmentListener(SegmentListener listener)
  {
    // Listeners are registered under the SegmentListener class key, which the fire methods match
    // on.
    listenerList.add(SegmentListener.class,listener);
  }

  //---------------------------------------------------------------------------------------------
  // removeSegmentListener
  //---------------------------------------------------------------------------------------------

  public void removeSegmentListener(SegmentListener listener)
  {
    listenerList.remove(SegmentListener.class,listener);
  }

  //---------------------------------------------------------------------------------------------
  // fireValueChanged
  //---------------------------------------------------------------------------------------------

  protected void fireValueChanged(SegmentEvent event)
  {
    // The array holds class and listener pairs. Walking back from the end notifies the most
    // recently added listener first.
    Object[] listeners = listenerList.getListenerList();

    for (int i = listeners.length-2; i>=0; i-=2)
    {
      if (listeners[i] == SegmentListener.class)
      {
        ((SegmentListener)listeners[i+1]).valueChanged(event);
      }
    }
  }

  //---------------------------------------------------------------------------------------------
  // fireEnabledChanged
  //---------------------------------------------------------------------------------------------

  protected void fireEnabledChanged(SegmentEvent event)
  {
    // Same pair walk as fireValueChanged, calling enabledChanged.
    Object[] listeners = listenerList.getListenerList();

    for (int i = listeners.length-2; i>=0; i-=2)
    {
      if (listeners[i] == SegmentListener.class)
      {
        ((SegmentListener)listeners[i+1]).enabledChanged(event);
      }
    }
  }

  //---------------------------------------------------------------------------------------------
  // fireErrorOccurred
  //---------------------------------------------------------------------------------------------

  protected void fireErrorOccurred(SegmentEvent event)
  {
    // Same pair walk, calling errorOccurred.
    Object[] listeners = listenerList.getListenerList();

    for (int i = listeners.length-2; i>=0; i-=2)
    {
      if (listeners[i] == SegmentListener.class)
      {
        ((SegmentListener)listeners[i+1]).errorOccurred(event);
      }
    }
  }

  //---------------------------------------------------------------------------------------------
  // fireParentValueChanged
  //---------------------------------------------------------------------------------------------

  protected void fireParentValueChanged(SegmentEvent event)
  {
    // Same pair walk, calling parentValueChanged.
    Object[] listeners = listenerList.getListenerList();

    for (int i = listeners.length-2; i>=0; i-=2)
    {
      if (listeners[i] == SegmentListener.class)
      {
        ((SegmentListener)listeners[i+1]).parentValueChanged(event);
      }
    }
  }

  //---------------------------------------------------------------------------------------------
  // addValidationChildSegment
  //---------------------------------------------------------------------------------------------

  private void addValidationChildSegment(Segment seg, boolean required)
  {
    // A new link adds the parent and its flag at the same index in the child's parallel lists.
    if (!validationChildren.contains(seg))
    {
      validationChildren.add(seg);
      seg.validationParents.add(this);
      Boolean req = (required)?Boolean.TRUE:Boolean.FALSE;
      seg.validationParentsRequired.add(req);
    }
    else if (required)
    {
      //
      // If this same segment is already a child but this time we
      // have a required relationship, then mark the relationship
      // as required.
      //
      int ind = seg.validationParents.indexOf(this);
      // Upgrading the flag in place keeps both lists the same length. A link first added as
      // optional becomes required and never goes back.
      if (ind != -1) {
        seg.validationParentsRequired.set(ind, Boolean.TRUE);
      }
    }
  }

  //---------------------------------------------------------------------------------------------
  // addDefaultingChildSegment
  //---------------------------------------------------------------------------------------------

  void addDefaultingChildSegment(Segment seg)
  {
    // Duplicates are ignored, so a segment bound several times in the defaulting statement is
    // linked once.
    if (!defaultingChildren.contains(seg))
    {
      defaultingChildren.add(seg);
      seg.defaultingParents.add(this);
    }
  }

  //---------------------------------------------------------------------------------------------
  // isDependent
  //---------------------------------------------------------------------------------------------

  public boolean isDependent()
  {
    // True for any validation parent, whether the link is required or not.
    return (!validationParents.isEmpty());
  }

  //---------------------------------------------------------------------------------------------
  // hasDefaultingParents
  //---------------------------------------------------------------------------------------------

  public boolean hasDefaultingParents()
  {
    return (!defaultingParents.isEmpty());
  }

  //---------------------------------------------------------------------------------------------
  // hasChildSegment
  //---------------------------------------------------------------------------------------------

  public boolean hasChildSegment()
  {
    // Either kind of child counts.
    return (!validationChildren.isEmpty() || !defaultingChildren.isEmpty());
  }

  //--------------------------------------------------------------------------------------------
  // hasQualifier
  //--------------------------------------------------------------------------------------------

  public boolean hasQualifier(String aFlexfieldQualifierName)
  {
    boolean rc = false;

    if (flexfieldQualifiers != null)
    {
      for (int i = 0; i < flexfieldQualifiers.length; i++)
      {
        // Linear scan that stops at the first qualifier whose name matches exactly.
        if (flexfieldQualifiers[i].getName().equals(aFlexfieldQualifierName))
        {
          rc = true;
          break;
        }
      }
    }

    return(rc);
  }

  //--------------------------------------------------------------------------------------------
  // getFlexfieldQualifiers
  //--------------------------------------------------------------------------------------------

  public FlexfieldQualifier [] getFlexfieldQualifiers()
  {
    return flexfieldQualifiers;
  }

  //--------------------------------------------------------------------------------------------
  // getFlexfieldQualifier
  //--------------------------------------------------------------------------------------------

  public int getFlexfieldQualifierCount()
  {
    // The constructor always creates the array, so the count is 0, not an exception, when there
    // are no qualifiers.
    return flexfieldQualifiers.length;
  } // end getFlexfieldQualifierCount of Segment

  public FlexfieldQualifier getFlexfieldQualifier(int i) // returns the i'th flexfield qualifier object.
  {
    // An index outside 0 to count minus 1 throws ArrayIndexOutOfBoundsException.
    return flexfieldQualifiers[i];
  } // end getFlexfieldQualifier of Segment

  //---------------------------------------------------------------------------------------------
  // private classes
  //---------------------------------------------------------------------------------------------

  private class SegmentComparator implements Comparator
  {
    public int compare(Object o1, Object o2)
    {
      Segment seg1 = (Segment)o1;
      Segment seg2 = (Segment)o2;

      // Ordering by position makes every queue process earlier segments first. Two segments with
      // the same index compare equal, and the TreeSet keeps only one of them.
      int ord1 = flexfield.indexOfSegment(seg1);
      int ord2 = flexfield.indexOfSegment(seg2);
      return(ord1 - ord2);
    }
  }
}

//-----------------------------------------------------------------------------------------------
// end of class definition
//-----------------------------------------------------------------------------------------------
