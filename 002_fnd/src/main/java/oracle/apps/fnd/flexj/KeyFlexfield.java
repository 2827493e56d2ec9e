package oracle.apps.fnd.flexj;

import com.sun.java.util.collections.ArrayList;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.metadata.KeyFlexfieldDefinition;
import oracle.apps.fnd.flexj.metadata.KeyFlexfieldStructureDefinition;
import oracle.apps.fnd.flexj.metadata.SegmentDefinition;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheAdmin;
import oracle.apps.jtf.cache.CacheManager;
import oracle.apps.jtf.cache.appsimpl.AppsCacheContext;
import oracle.apps.jtf.cache.generic.CacheComponent;
import oracle.apps.jtf.cache.generic.CacheComponentPolicy;
import oracle.jdbc.OracleCallableStatement;

//------------------------------------------------------------------------------
public class KeyFlexfield extends Flexfield
{
  // RCS ID for version control
  public static final String RCS_ID =
    "$Header: KeyFlexfield.java 120.12.12020000.14 2015/06/19 10:06:21 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  // status values
  public static final int CCID_NOT_FOUND            = -10;
  /**
   * Each status code is negative and is returned in place of a CCID. CCID_NOT_VALID stays private
   * because getCCIDFromDB maps it to CCID_NOT_FOUND before returning ccid.
   */
  public static final int CCID_VALID_DINSERT_OFF    = -20;
  public static final int NO_CCID_ALL_SEGMENTS_NULL = -40;
  private static final int CCID_NOT_VALID           = -30;
  public static final int CCID_WHERE_CLAUSE_RESTRICTED = -50;
  public static final int CCID_IS_A_HASH_CODE          = -60;


  //
  // CONSTRUCTORS
  //

  public KeyFlexfield(String appShortName, String code, int structureNumber,
                      AppsContext appsContext)
           throws FlexException
  {
    super(appShortName, code, appsContext);

    // local variables
    String methodName = "KeyFlexfield";

    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this, methodName, "BEGIN",
                "(String appShortName, String code, int structureNumber, AppsContext appsContext)",
                AppsLog.PROCEDURE);
      log.write(this, "appShortName = " + appShortName, AppsLog.PROCEDURE);
      log.write(this, "code = " + code, AppsLog.PROCEDURE);
      log.write(this, "structureNumber = " + structureNumber, AppsLog.PROCEDURE);
    }

    // init must come first, because setStructure needs the flexfield definition for the table and
    // column names it writes into SQL.
    init();
    setStructure(structureNumber);
    defaultValues();

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", AppsLog.PROCEDURE);
  } // end of KeyFlexfield(String, String, int, AppsContext)


  public KeyFlexfield(String appShortName, String code, int structureNumber,
                      FlexListener listener, AppsContext appsContext)
           throws FlexException
  {
    super(appShortName, code, appsContext);

    // local variables
    String methodName = "KeyFlexfield";

    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this, methodName, "BEGIN",
                "(String appShortName, String code, int structureNumber, FlexListener l, AppsContext appsContext)",
                AppsLog.PROCEDURE);
      log.write(this, "appShortName = " + appShortName, AppsLog.PROCEDURE);
      log.write(this, "code = " + code, AppsLog.PROCEDURE);
      log.write(this, "structureNumber = " + structureNumber, AppsLog.PROCEDURE);
    }

    init();
    setStructure(structureNumber);
    // The listener is set before loadValues, whose override turns listener failures into
    // FlexException.
    setFlexListener(listener);
    loadValues();

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", AppsLog.PROCEDURE);
  } // end of KeyFlexfield(String, String, int, FlexListener, AppsContext)


  public KeyFlexfield(String appShortName, String code, String structureCode,
                      AppsContext appsContext)
           throws FlexException
  {
    super(appShortName, code, appsContext);

    // local variables
    String methodName = "KeyFlexfield";

    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this, methodName, "BEGIN",
                "(String appShortName, String code, String structureCode, AppsContext appsContext)",
                AppsLog.PROCEDURE);
      log.write(this, "appShortName = " + appShortName, AppsLog.PROCEDURE);
      log.write(this, "code = " + code, AppsLog.PROCEDURE);
      log.write(this, "structureCode = " + structureCode, AppsLog.PROCEDURE);
    }

    init();
    setStructure(structureCode);
    defaultValues();

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", AppsLog.PROCEDURE);

  } // end of KeyFlexfield(String, String, String, AppsContext)


  public KeyFlexfield(String appShortName, String code, String structureCode,
                      FlexListener listener, AppsContext appsContext)
           throws FlexException
  {
    super(appShortName, code, appsContext);

    // local variables
    String methodName = "KeyFlexfield";

    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this, methodName, "BEGIN",
                "(String appShortName, String code, String structureCode, FlexListener l, AppsContext appsContext)",
                AppsLog.PROCEDURE);
      log.write(this, "appShortName = " + appShortName, AppsLog.PROCEDURE);
      log.write(this, "code = " + code, AppsLog.PROCEDURE);
      log.write(this, "structureCode = " + structureCode, AppsLog.PROCEDURE);
    }

    init();
    setStructure(structureCode);
    setFlexListener(listener);
    loadValues();

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", AppsLog.PROCEDURE);

  } // end of KeyFlexfield(String, String, String, FlexListener, AppsContext)


  //
  // PRIVATE METHODS
  //

  private void init()
          throws FlexException
  {
    // local variables
    String methodName = "init";

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "BEGIN", "()", AppsLog.PROCEDURE);

    try
    {
      // initialize the list of validation rules
      vrules = new ArrayList();

      // Get the definition of this Key Flexfield
      definition = KeyFlexfieldDefinitionFactory.getDefinition
                            (getAppShortName(), getName(), getAppsContext());

      // load the flexfield qualifiers
      flexfieldQualifiers = loadFlexfieldQualifiers();
    }
    catch (DefinitionException e)
    {
      // A definition failure is rethrown as FlexException carrying the definition's message and
      // trace.
      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage(e.getErrorMessage());
      errorStack.addStackTrace(e);
      throw new FlexException(errorStack);
    }

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", AppsLog.PROCEDURE);
  } // end of init()


  // overridden in order to report listener failures
  public void loadValues()
          throws FlexException
  {
    // local variables
    String methodName = "loadValues";

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "BEGIN", "()", AppsLog.PROCEDURE);

    try
    {
      super.loadValues();
    }
    catch (FlexListenerException e)
    {
      // The listener failure is reported with the segment, its column and the structure, then
      // rethrown as FlexException.
      Segment segment = e.getSegment();

      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage("FND", "FLEX-KFF GET LISTENER FAILURE");
      errorStack.addToken("SEGMENT_NAME", segment.getLeftPrompt());
      errorStack.addToken("COLUMN_NAME", segment.getTableColumn().getName());
      errorStack.addToken("APPLICATION_SHORT_NAME", getAppShortName());
      errorStack.addToken("KEY_FLEXFIELD_CODE", getName());
      errorStack.addToken("KEY_FLEXFIELD_STRUCTURE", structureId);
      errorStack.addToken("ERROR_MESSAGE", e.getException().toString());
      errorStack.addStackTrace(e);
      throw new FlexException(errorStack);
    }

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", AppsLog.PROCEDURE);
  } // end of loadValues()


  // Load the flexfield qualifiers.
  private FlexfieldQualifier[] loadFlexfieldQualifiers()
  {
    // local variables
    FlexfieldQualifier[] flexfieldQualifiers;
    int flexfieldQualifierCount = definition.getFlexfieldQualifierCount();

    flexfieldQualifiers = new FlexfieldQualifier[flexfieldQualifierCount];

    for (int i=0; i<flexfieldQualifierCount; i++)
    {
      flexfieldQualifiers[i] =
                 new FlexfieldQualifier(definition.getFlexfieldQualifierDefinition(i));
    }

    return flexfieldQualifiers;
  } // end of loadFlexfieldQualifiers()


  //
  // DEFINITION METHODS
  //

  public String getAppTableName()
  {
    return definition.getApplicationTableName();
  } // end of getAppTableName()


  public String getTitle()
  {
    return structureDefinition.getName();
  } // end of getTitle()


  public String getDescription()
  {
    return structureDefinition.getDescription();
  } // end of getDescription()


  public String getDelimiter()
  {
    return structureDefinition.getConcatenatedSegmentDelimiter();
  } // end of getDelimiter()

  /**
   * Returns the name of this key flexfield's definition.
   */
  private String getFlexName()
  {
     return definition.getName();
  } // end of getFlexName()


  private String getCCIDColumnName()
  {
    return definition.getCCIDColumnName();
  } // end of getCCIDColumnName()


  private String getStructureColumnName()
  {
    return definition.getStructureColumnName();
  } // end of getStructureColumnName()


  private boolean hasStructureColumn()
  {
    return definition.getStructureColumnName() != null;
  } // end of hasStructureColumn()


  public int getDataSet()
  {
    return dataSet;
  } // end of getDataSet()


  public void setDataSet(int dataSet)
  {
    // local variables
    String methodName = "setDataSet";

    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this, methodName, "BEGIN", "(int dataSet)", AppsLog.PROCEDURE);
      log.write(this, "dataSet = " + dataSet, AppsLog.PROCEDURE);
    }

    // Any other flexfield ignores the argument and uses the structure number. Once dataSetFlag is
    // set, nothing here clears it.
    String appShortName = getAppShortName();
    String name = getName();

    // only these inventory flexfields use a data set apart from the structure number
    if ("INV".equals(appShortName) &&
        ("MDSP".equals(name) || "MICG".equals(name) || "MSTK".equals(name) ||
         "MTLL".equals(name) || "SERV".equals(name)))
    {
      this.dataSet = dataSet;
      dataSetFlag = true;
    }
    else
      this.dataSet = getStructureNumber();

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", AppsLog.PROCEDURE);

  } // end of setDataSet(int)


  public int getStructureNumber()
  {
    return structureDefinition.getNumber();
  } // end of getStructureNumber()


  private void setStructure(int structureNumber)
          throws FlexException
  {
    // local variables
    String methodName = "setStructure";

    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this, methodName, "BEGIN", "(int structureNumber)", AppsLog.PROCEDURE);
      log.write(this, "structureNumber = " + structureNumber, AppsLog.PROCEDURE);
    }

    try
    {
      // structureId keeps the structure as text for the error tokens.
      this.structureId   = Integer.toString(structureNumber);

      this.structureDefinition =
        KeyFlexfieldDefinitionFactory.getStructureDefinition
           (getAppShortName(), getName(), structureNumber, getAppsContext());

      setStructurePrivate(structureDefinition);
    }
    catch (DefinitionException e)
    {
      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage(e.getErrorMessage());
      errorStack.addStackTrace(e);
      throw new FlexException(errorStack);
    }

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", AppsLog.PROCEDURE);

  } // end of setStructure(int)


  public String getStructureCode()
  {
    return structureDefinition.getCode();
  } // end of getStructureCode()


  private void setStructure(String structureId)
          throws FlexException
  {
    // local variables
    String methodName = "setStructure";

    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this, methodName, "BEGIN", "(String structureCode)", AppsLog.PROCEDURE);
      log.write(this, "structureCode = " + structureId, AppsLog.PROCEDURE);
    }

    try
    {
      this.structureId   = structureId;

      this.structureDefinition =
        KeyFlexfieldDefinitionFactory.getStructureDefinition
           (getAppShortName(), getName(), structureId, getAppsContext());

      setStructurePrivate(structureDefinition);
    }
    catch (DefinitionException e)
    {
      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage(e.getErrorMessage());
      errorStack.addStackTrace(e);
      throw new FlexException(errorStack);
    }

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", AppsLog.PROCEDURE);

  } // end of setStructure(String)


  // precondition: the definition variable contains the StructureDefinition
  //               that you want to set the flexfield to.
  private void setStructurePrivate(KeyFlexfieldStructureDefinition definition)
          throws FlexException
  {
    // local variables
    String methodName = "setStructurePrivate";

    // The parameter hides the definition field. In this method "definition" is the structure
    // definition, while getAppTableName and the dynamic-insertion checks still read the flexfield
    // definition field.
    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "BEGIN", "(StructureDefinition structureDefinition)",
                AppsLog.PROCEDURE);

    // Recomputed for each structure. setDynamicInsertion can later change it only within this same
    // limit.
    dynamicInsertionEnabled = isDynamicInsertionFeasible() && isDynamicInsertionAllowed();

    // remove any existing segments
    for (int i=getSegmentCount()-1; i>=0; i--)
      removeSegment(i);

    // add the structure's segments
    for (int i=0; i<definition.getSegmentCount(); i++)
    {
      SegmentDefinition segmentDefinition = definition.getSegmentDefinition(i);
      this.addSegment(new Segment(segmentDefinition, this, getAppsContext()));
    }

    // setDataSet has to see the new structure number. For the INV flexfields listed in setDataSet
    // this also sets dataSetFlag, so those flexfields always bypass the CCID cache.
    setDataSet(getStructureNumber());

    // prepare sql statements
    setCCIDStmt        = prepareSetCCIDStatement();
    // All four statements are built from the segments just added, so they must follow the segment
    // loop.
    includeRulesStmt   = prepareIncludeRulesStatement();
    excludeRulesStmt   = prepareExcludeRulesStatement();
    errorMessageStmt   = prepareErrorMessageStatement();

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", AppsLog.PROCEDURE);
  } // end of setStructurePrivate(StructureDefinition)


  private SQLStatement prepareSetCCIDStatement()
          throws FlexException
  {
    // local variables
    SQLStatement setCCIDStmt   = null;
    String       sql           = null;


    try
    {
    /****************************************************************************
     * select null
     *      , <col1name>
     *      , ...
     *      , <colNname>
     *   from <app table name>
     *  where <CCID column name> = :CCID
     *  and <structure column name> = :STRUCTURE
     ****************************************************************************/
    StringBuffer sqlBuffer = new StringBuffer(500);
    sqlBuffer.append("/* $Header: KeyFlexfield.java 120.12.12020000.14 2015/06/19 10:06:21 devuser ship $ */\n")  // comment for easy identification of query
    .append("select null\n");
    // The leading "select null" puts the segment columns at position 2 onward. setCCID reads them
    // by column name.
    for (int i=0; i<getSegmentCount(); i++)
    {
      String name = getSegment(i).getTableColumn().getName();
      sqlBuffer.append(", ").append(name).append("\n");
    }

    sqlBuffer.append("from ").append(getAppTableName()).append("\n");
    // :CCID comes before :STRUCTURE, matching the bind order in setCCID.
    sqlBuffer.append("where ").append(getCCIDColumnName()).append(" = :CCID\n");
    if (hasStructureColumn())
      sqlBuffer.append("and ").append(getStructureColumnName()).append(" = :STRUCTURE");

      // keep sql for the error message in case of error
      sql = sqlBuffer.toString();
      setCCIDStmt = new SQLStatement(sql);
    }
    catch (BindVariableFormatException e)
    {
      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage("FND", "FLEX-CANNOT PARSE BIND VAR");
      errorStack.addToken("VARIABLE", e.getMessage());
      errorStack.addToken("SQL", sql);
      errorStack.addStackTrace(e);
      throw new FlexException(errorStack);
    }

    return setCCIDStmt;
  } // end of prepareSetCCIDStatement()


  private SQLStatement prepareIncludeRulesStatement()
          throws FlexException
  {
    // local variables
    SQLStatement  includeRulesStmt = null;
    String        sql              = null;

    try
    {
    /****************************************************************************
     * select r.flex_validation_rule_name
     *   from fnd_flex_validation_rules r
     *  where r.enabled_flag = 'Y'
     *    and (r.start_date_active is null or trunc(r.start_date_active) <=
     *            nvl(fnd_date.canonical_to_date(:$FLEX$.$VDATE$),trunc(sysdate)))
     *    and (r.end_date_active is null or trunc(r.end_date_active)   >=
     *            nvl(fnd_date.canonical_to_date(:$FLEX$.$VDATE$),trunc(sysdate)))
     *    and r.application_id = :$FLEX$.$APPLICATION_ID$
     *    and r.id_flex_code = :$FLEX$.$ID_FLEX_CODE$
     *    and r.id_flex_num = :$FLEX$.$ID_FLEX_NUM$
     * minus
     * select l.flex_validation_rule_name
     *   from fnd_flex_include_rule_lines l
     *  where (1 = 1)
     *    and <segment1 value> between l.segment1_low and l.segment1_high
     *    ...
     *    and <segmentN value> between l.segmentN_low and l.segmentN_high
     *    and l.application_id = :$FLEX$.$APPLICATION_ID$
     *    and l.id_flex_code = :$FLEX$.$ID_FLEX_CODE$
     *    and l.id_flex_num = :$FLEX$.$ID_FLEX_NUM$
     *    and l.enabled_flag = 'Y'
     ****************************************************************************/
      StringBuffer sqlBuffer = new StringBuffer(2000);
      // The minus leaves the active rules for which no include line covers every segment value.
      // Each name left is an include rule this combination fails.
      sqlBuffer.append("/* $Header: KeyFlexfield.java 120.12.12020000.14 2015/06/19 10:06:21 devuser ship $ */\n")  // comment for easy identification of query
      .append("select r.flex_validation_rule_name\n")
      .append("from fnd_flex_validation_rules r\n")
      .append("where r.enabled_flag = 'Y'\n")
      .append(
        "and (r.start_date_active is null or trunc(r.start_date_active) <= " +
                "nvl(fnd_date.canonical_to_date(:$FLEX$.$VDATE$),trunc(sysdate)))\n")
      .append(
        "and (r.end_date_active is null or trunc(r.end_date_active) >= " +
                "nvl(fnd_date.canonical_to_date(:$FLEX$.$VDATE$),trunc(sysdate)))\n")
      .append("and r.application_id = :$FLEX$.$APPLICATION_ID$\n")
      .append("and r.id_flex_code = :$FLEX$.$ID_FLEX_CODE$\n")
      .append("and r.id_flex_num = :$FLEX$.$ID_FLEX_NUM$\n")
      .append("minus\n")
      .append("select l.flex_validation_rule_name\n")
      .append("from fnd_flex_include_rule_lines l\n")
      .append("where (1 = 1)\n");

      // Segment i binds as $SEGMENTi$, counting from 0, against the line columns segment(i+1),
      // counting from 1. Example: the first segment is $SEGMENT0$, compared with l.segment1_low
      // and l.segment1_high.
      for (int i=0; i<getSegmentCount(); i++)
      {
        Segment segment = getSegment(i);
        String lowColumn  = "l.segment" + (i+1) + "_low";
        String highColumn = "l.segment" + (i+1) + "_high";
        String value =  ":$FLEX$.$SEGMENT" + i + "$";
        sqlBuffer
           .append("and ")
           .append(segment.getValueSet().getBetweenSQL(value, lowColumn, highColumn))
           .append("\n");
      }

      sqlBuffer.append("and l.application_id = :$FLEX$.$APPLICATION_ID$\n")
               .append("and l.id_flex_code = :$FLEX$.$ID_FLEX_CODE$\n")
               .append("and l.id_flex_num = :$FLEX$.$ID_FLEX_NUM$\n")
               .append("and l.enabled_flag = 'Y'");


      // keep sql for the error message in case of error
      sql = sqlBuffer.toString();
      includeRulesStmt = new SQLStatement(sql);
    }
    catch (BindVariableFormatException e)
    {
      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage("FND", "FLEX-CANNOT PARSE BIND VAR");
      errorStack.addToken("VARIABLE", e.getMessage());
      errorStack.addToken("SQL", sql);
      errorStack.addStackTrace(e);
      throw new FlexException(errorStack);
    }

    return includeRulesStmt;
  } // end of prepareIncludeRulesStatement()


  private SQLStatement prepareExcludeRulesStatement()
          throws FlexException
  {
    // local variables
    SQLStatement  excludeRulesStmt = null;
    String        sql              = null;

    try
    {
    /****************************************************************************
     * select r.flex_validation_rule_name
     *   from fnd_flex_validation_rules r, fnd_flex_exclude_rule_lines l
     *  where r.enabled_flag = 'Y'
     *    and (r.start_date_active is null or trunc(r.start_date_active) <=
     *             nvl(fnd_date.canonical_to_date(:$FLEX$.$VDATE$),trunc(sysdate)))
     *    and (r.end_date_active is null or trunc(r.end_date_active)   >=
     *             nvl(fnd_date.canonical_to_date(:$FLEX$.$VDATE$),trunc(sysdate)))
     *    and r.application_id = :$FLEX$.$APPLICATION_ID$
     *    and r.id_flex_code = :$FLEX$.$ID_FLEX_CODE$
     *    and r.id_flex_num = :$FLEX$.$ID_FLEX_NUM$
     *    and r.flex_validation_rule_name = l.flex_validation_rule_name
     *    and <segment1 value> between l.segment1_low and l.segment1_high
     *    ...
     *    and <segmentN value> between l.segmentN_low and l.segmentN_high
     *    and l.application_id = :$FLEX$.$APPLICATION_ID$
     *    and l.id_flex_code = :$FLEX$.$ID_FLEX_CODE$
     *    and l.id_flex_num = :$FLEX$.$ID_FLEX_NUM$
     *    and l.enabled_flag = 'Y'
     *    and rownum = 1
     ****************************************************************************/
      StringBuffer sqlBuffer = new StringBuffer(2000);
      // Each active rule is joined to its exclude lines. A row means some line covers every
      // segment value, and rownum = 1 stops at the first such rule.
      sqlBuffer.append("/* $Header: KeyFlexfield.java 120.12.12020000.14 2015/06/19 10:06:21 devuser ship $ */\n")  // comment for easy identification of query
      .append("select r.flex_validation_rule_name\n")
      .append("from fnd_flex_validation_rules r, fnd_flex_exclude_rule_lines l\n")
      .append("where r.enabled_flag = 'Y'\n")
      .append(
        "and (r.start_date_active is null or trunc(r.start_date_active) <= " +
                "nvl(fnd_date.canonical_to_date(:$FLEX$.$VDATE$),trunc(sysdate)))\n")
      .append(
        "and (r.end_date_active is null or trunc(r.end_date_active) >= " +
                "nvl(fnd_date.canonical_to_date(:$FLEX$.$VDATE$),trunc(sysdate)))\n")
      .append("and r.application_id = :$FLEX$.$APPLICATION_ID$\n")
      .append("and r.id_flex_code = :$FLEX$.$ID_FLEX_CODE$\n")
      .append("and r.id_flex_num = :$FLEX$.$ID_FLEX_NUM$\n")
      .append("and r.flex_validation_rule_name = l.flex_validation_rule_name\n");

      for (int i=0; i<getSegmentCount(); i++)
      {
        Segment segment = getSegment(i);
        String lowColumn  = "l.segment" + (i+1) + "_low";
        String highColumn = "l.segment" + (i+1) + "_high";
        String value =  ":$FLEX$.$SEGMENT" + i + "$";
        sqlBuffer.append("and ")
           .append(segment.getValueSet().getBetweenSQL(value, lowColumn, highColumn))
           .append("\n");
      }

      sqlBuffer.append("and l.application_id = :$FLEX$.$APPLICATION_ID$\n")
      .append("and l.id_flex_code = :$FLEX$.$ID_FLEX_CODE$\n")
      .append("and l.id_flex_num = :$FLEX$.$ID_FLEX_NUM$\n")
      .append("and l.enabled_flag = 'Y'\n").append("and rownum = 1");
      // keep sql for the error message in case of error
      sql = sqlBuffer.toString();
      excludeRulesStmt = new SQLStatement(sql);
    }
    catch (BindVariableFormatException e)
    {
      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage("FND", "FLEX-CANNOT PARSE BIND VAR");
      errorStack.addToken("VARIABLE", e.getMessage());
      errorStack.addToken("SQL", sql);
      errorStack.addStackTrace(e);
      throw new FlexException(errorStack);
    }

    return excludeRulesStmt;
  } // end of prepareExcludeRulesStatement()


  private SQLStatement prepareErrorMessageStatement()
          throws FlexException
  {
    // local variables
    SQLStatement  errorMessageStmt = null;
    String        sql              = null;

    try
    {
      // Binds in order: application id, flexfield code, structure number, rule name.
      // isCrossValidated sets them in that order.
      sql = "/* $Header: KeyFlexfield.java 120.12.12020000.14 2015/06/19 10:06:21 devuser ship $ */\n" // comment for easy identification of query
            + "select error_message_text, error_segment_column_name\n"
            + "from fnd_flex_vdation_rules_vl\n"
            + "where application_id = :APPLICATION_ID\n"
            + "and id_flex_code = :ID_FLEX_CODE\n"
            + "and id_flex_num = :ID_FLEX_NUM\n"
            + "and flex_validation_rule_name = :RULE_NAME";
      errorMessageStmt = new SQLStatement(sql);
    }
    catch (BindVariableFormatException e)
    {
      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage("FND", "FLEX-CANNOT PARSE BIND VAR");
      errorStack.addToken("VARIABLE", e.getMessage());
      errorStack.addToken("SQL", sql);
      errorStack.addStackTrace(e);
      throw new FlexException(errorStack);
    }

    return errorMessageStmt;
  } // end of prepareErrorMessageStatement()


  public CodeCombinationLov getCodeCombinationLov()
          throws FlexException
  {
    // local variables
    String methodName = "getCodeCombinationLov";
    CodeCombinationLov codeCombinationLov;

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "BEGIN", "()", AppsLog.PROCEDURE);

    // The clauses are rebuilt on every call, so they reflect the current where clause and
    // validation rules.
    prepareCodeCombinationLov();

    // fill in the parameters for CodeCombinationLov object
    ArrayList parameters = new ArrayList();
    // Parameters are positional and must follow the bind order of the assembled clauses. First
    // come the delimiter and segment count from the select clause, then the validation date three
    // times and the structure from the where clause, then the collected bind variables in the
    // order prepareCodeCombinationLov met them.
    parameters.add(getDelimiter());
    // The concatenated display lists only displayed segments, so the displayed count is passed.
    parameters.add(Integer.toString(getDisplayedSegmentCount()));
    String dateString = "";
    Date tempDate = getValidationDate();
    if (tempDate != null)
        dateString = AppsDateFormatter.formatCanonical(tempDate);
    // the validation date is bound three times
    parameters.add(dateString);
    parameters.add(dateString);
    parameters.add(dateString);

    if (hasStructureColumn())
      parameters.add(Integer.toString(getDataSet()));

    for (int i=0; i<codeCombinationLovBindVariables.size(); i++)
    {
      BindVariable bv = (BindVariable)codeCombinationLovBindVariables.get(i);
      parameters.add(bv.getValue());
    }

    codeCombinationLov = new CodeCombinationLov(codeCombinationLovSelectClause,
                             codeCombinationLovFromClause, codeCombinationLovWhereClause,
                             codeCombinationLovLikeClauses, codeCombinationLovOrderByClause,
                             parameters, ccidColumn, segmentColumns,
                             concatenatedDisplayColumn);

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", AppsLog.PROCEDURE);

    return codeCombinationLov;
  } // end of getCodeCombinationLov()


  private void prepareCodeCombinationLov()
          throws FlexException
  {
    // CCID column
    ccidColumn =
         new CodeCombinationLov.Column("FLEX_CCID", "CCID", 0 /* not displayed */, false);

    // concatenated display column
    concatenatedDisplayColumn =
         new CodeCombinationLov.Column("FLEX_CONCATENATED_DISPLAY", "Concatenated Value", 0 /* not displayed */, false);

    // segment columns
    segmentColumns = new CodeCombinationLov.Column[getSegmentCount()];

    // local variables
    String appTableName = getAppTableName();
    StringBuffer selectClauseBuffer         = new StringBuffer(128);
    StringBuffer concatenatedDisplayBuffer  = new StringBuffer(128);
    StringBuffer fromClauseBuffer           = new StringBuffer(128);
    StringBuffer whereClauseBuffer          = new StringBuffer(128);
    StringBuffer orderByClauseBuffer        = new StringBuffer(128);
    codeCombinationLovLikeClauses      = new String[getSegmentCount()];
    codeCombinationLovBindVariables    = new ArrayList();

    // add CCID_COLUMN to the select clause first
    selectClauseBuffer
         .append("/* $Header: KeyFlexfield.java 120.12.12020000.14 2015/06/19 10:06:21 devuser ship $ */\n")  // comment for easy identification of query
         .append(appTableName).append(".").append(getCCIDColumnName()).append(" ")
         .append(ccidColumn.getAlias());

    // start of the concatenated display value; finished after the segment loop
    concatenatedDisplayBuffer.append("fnd_flex_server.get_concatenated_value(")
                                     .append("\n:SEGMENT_DELIMITER")
                                     .append("\n, :SEGMENT_COUNT");

    // check whether any segment uses a value set with an id column
    boolean noIdValueSets = true;

    for (int i=0; i<getSegmentCount(); i++)
    {
      if (getSegment(i).getValueSet().hasId())
      {
        noIdValueSets = false;
        break;
      }
    }

    // The inline view is aliased with the table name itself, so the rest of the SQL can still
    // qualify columns with it.
    if (noIdValueSets)
    {
      // keep the base table from being merged into the outer query
      fromClauseBuffer.append("(select /*+ no_merge */ * from ").append(appTableName)
                                   .append(") ").append(appTableName);
    }
    else
      fromClauseBuffer.append(appTableName);

    // A row qualifies when it is enabled and the bound date, or today when none is bound, lies
    // within its active dates. A null start or end date falls back to that same date, which leaves
    // that side open.
    whereClauseBuffer.append(appTableName).append(".enabled_flag = 'Y'")
                     .append("\nand nvl(fnd_date.canonical_to_date(:VDATE), trunc(SysDate))")
                     .append("\nbetween nvl(trunc(").append(appTableName)
                     .append(".start_date_active), nvl(fnd_date.canonical_to_date(:VDATE), trunc(SysDate)))")
                     .append("\nand nvl(trunc(").append(appTableName)
                     .append(".end_date_active), nvl(fnd_date.canonical_to_date(:VDATE), trunc(SysDate)))");

    if (hasStructureColumn())
    {
      whereClauseBuffer.append("\nand ").append(appTableName).append(".")
                       .append(getStructureColumnName()).append(" = :STRUCTURE");
    }

    // add the where clause and its bind variables
    if (hasWhereClause())
    {
      whereClauseBuffer.append("\nand ").append(whereClauseStmt.getSQL());
      BindVariable[] bindVars = whereClauseStmt.getBindVariables();

      for (int i=0; i<bindVars.length; i++)
      {
        // Where-clause binds are resolved against the first segment and collected before any
        // value-set binds.
        bindVars[i].resolve(getSegment(0));
        codeCombinationLovBindVariables.add(bindVars[i]);
      }
    }

    TableColumn[] segmentTableColumns = new TableColumn[getSegmentCount()];

    for (int i=0; i<getSegmentCount(); i++)
    {
      // value set tables are aliased as FLEX_T<segment>_<table>
      Segment segment = getSegment(i);

      // segment column
      String segAlias = "FLEX_DISPLAY" + i;
      String segPrompt = segment.getAbovePrompt();
      segmentColumns[i] = new CodeCombinationLov.Column(
                                    segAlias,
                                    segPrompt,
                                    0,
                                    segment.isDisplayed());

      ValueSet valueSet = segment.getValueSet();
      TableProcessor tp = null;

      // add its tables and where clauses, substituting new aliases as necessary
      if (valueSet.hasId())
      {
        // Example: segment 2 over a two-table list gets the aliases FLEX_T2_0 and FLEX_T2_1.
        String tableAliasPrefix = "FLEX_T" + i + "_";
        tp = new TableProcessor(valueSet.getTableName(), tableAliasPrefix);
      }

      if (valueSet.hasId())
      {
        TableColumn valueColumn = valueSet.getValueColumn();
        String valueColumnName = valueColumn.getName();
        String aliasedValueColumnName = tp.getQualifiedColumnName(valueColumnName);
        // Example: column VALUE over the list "tab t" becomes t.VALUE, then FLEX_T0_0.VALUE.
        aliasedValueColumnName = tp.realias(aliasedValueColumnName);

        // keep the original column when the name did not change
        if (aliasedValueColumnName.equalsIgnoreCase(valueColumnName))
          segmentTableColumns[i] = valueColumn;
        else
          segmentTableColumns[i] = new TableColumn(aliasedValueColumnName, valueColumn.getType(), valueColumn.getSize());
      }
      else
      {
        TableColumn segColumn = segment.getTableColumn();
        // Without an id column the displayed value is the base table's own segment column.
        segmentTableColumns[i] =
                new TableColumn(appTableName + "." + segColumn.getName(), segColumn.getType(), segColumn.getSize());
      }

      String segColumnSQL = valueSet.getFormatter().getDisplaySQL(segmentTableColumns[i]);
      selectClauseBuffer.append("\n, ").append(segColumnSQL).append(" ").append(segmentColumns[i].getAlias());

      // where like clause for this segment column (3 = character format)
      if (valueSet.getFormat() == 3)
        codeCombinationLovLikeClauses[i] =
          "upper(" + segColumnSQL + ") like upper(:FLEX_QUERY_VALUE" + i + ")";
      else
        codeCombinationLovLikeClauses[i] =
          segColumnSQL + " like :FLEX_QUERY_VALUE" + i;

      // add to concatenated display buffer
      if (segment.isDisplayed())
        concatenatedDisplayBuffer.append("\n, ").append(segColumnSQL);

      if (valueSet.hasId())
      {
        // add its tables, substituting new aliases
        for (int t=0; t<tp.getTableCount(); t++)
        {
          String tableName = tp.getTableName(t);
          String tableAlias = tp.getNewTableAlias(t);
          fromClauseBuffer.append("\n, ").append(tableName).append(" ").append(tableAlias);
        }
      }

      // and its where clause : table to base portion, value set's where clause
      StringBuffer whereBuffer = new StringBuffer(128);
      // make sure there's a where clause for join
      whereBuffer.append("1 = 1");
      if (valueSet.hasId())
      {
        // table to base portion.
        StringBuffer joinPartBuffer = new StringBuffer(128);
        String idColumn = tp.getQualifiedColumnName(valueSet.getIdColumn().getName());
        joinPartBuffer.append(appTableName).append(".")
              .append(segment.getTableColumn().getName())
              .append(" = ")
              .append(idColumn);

        // value set's where clause
        String whereClause = valueSet.getWhereClause();

        if (whereClause != null)
          joinPartBuffer.append("\nand ").append(whereClause);

        String segmentWhereClause = tp.realias(joinPartBuffer.toString());
        boolean outerJoin = false;

        // outer join for a single table on a segment that is not always required,
        // unless a dependent bind variable prevents it
        if (!segment.isAlwaysRequired() && tp.getTableCount() == 1)
        {
          outerJoin = true;

          // check all children of this segment
          BindVariable[] bindVars = valueSet.getBindVariables();

          for (int k=0; k<bindVars.length; k++)
          {
            BindVariable bv = bindVars[k];

            // A child bound by value output keeps the outer join. A child without an id column
            // also keeps it for id output. Any other output drops it.
            if (bv instanceof FlexBindVariable)
            {
              int output = ((FlexBindVariable)bv).getOutput();
              Segment childSegment = bv.getBindSegment(segment);

              if (childSegment.getValueSet().hasId())
              {
                if (output != 1) // not the value output
                {
                  outerJoin = false;
                  break;
                }
              }
              else
              {
                if ((output != 1) && (output != 2)) // neither value nor id output
                {
                  outerJoin = false;
                  break;
                }
              }

            } // end if is flex bind variable

          } // end for each child
        }

        // Adds (+) after every column of the single value-set table, so rows with a null segment
        // are still returned.
        if (outerJoin) segmentWhereClause = tp.addOuterJoin(segmentWhereClause);

        // append this table's where clause to all where clauses so far
        whereBuffer.append("\nand ").append(segmentWhereClause);
      }

      // security clause
      if (valueSet.isSecurityEnabled())
      {
        String securityClause = valueSet.getSecurityWhereClause(segmentTableColumns[i]);
        if (securityClause != null)
          whereBuffer.append("\nand ").append(securityClause);
      }

      String idWhereClause = whereBuffer.toString();

      try
      {
        // replace flex bind variables with column references, keep the others as binds
        ArrayList bindNodes = new ArrayList();
        // The replacements below assume each bind was turned into a positional :1, :2 ... in list
        // order.
        idWhereClause = BindVariable.parseBindVariables(idWhereClause, bindNodes);
        for (int j=0; j<bindNodes.size(); j++)
        {
          BindVariable bv = (BindVariable)bindNodes.get(j);
          if (bv instanceof FlexBindVariable)
          {
            FlexBindVariable fbv = (FlexBindVariable)bv;
            Segment bindSegment = fbv.getBindSegment(segment);

            // Value output points at the referenced segment's column in the base table. Id output
            // points at that segment's display column expression.
            if (fbv.getOutput() == 1) // value output
            {
              String value = appTableName + "." + bindSegment.getTableColumn().getName();
              idWhereClause = Utilities.replaceString(idWhereClause, ":"+(j+1), value);
            }
            else if (fbv.getOutput() == 2) // id output
            {
              String value = segmentTableColumns[indexOfSegment(bindSegment)].getName();
              idWhereClause = Utilities.replaceString(idWhereClause, ":"+(j+1), value);
            }
          }
          else
          {
            // All other binds stay as binds, resolved against this segment and appended after
            // those collected earlier.
            bv.resolve(segment);
            codeCombinationLovBindVariables.add(bv);
          }
        }

        whereClauseBuffer.append("\nand ").append(idWhereClause);
      }
      catch (BindVariableFormatException e)
      {
        ErrorStack errorStack = getErrorStack();
        errorStack.addMessage("FND", "FLEX-CANNOT PARSE BIND VAR");
        errorStack.addToken("VARIABLE", e.getMessage());
        errorStack.addToken("SQL", idWhereClause);
        errorStack.addStackTrace(e);
        throw new FlexException(errorStack);
      }

      // add to order by clause
      if (segment.isDisplayed())
      {
        // Only displayed segments are sorted, in segment order, by their aliases.
        if (orderByClauseBuffer.length() > 0)
          orderByClauseBuffer.append("\n, ");

        orderByClauseBuffer.append(segmentColumns[i].getAlias());
      }

    } // end for each segment

    // add to the select clause concatenated display column
    concatenatedDisplayBuffer.append("\n) ").append(concatenatedDisplayColumn.getAlias());
    selectClauseBuffer.append("\n, ").append(concatenatedDisplayBuffer);

    // add the validation rules on qualifiers
    VRule[] vrules = getVRules();
    // Rules whose qualifier is not found for this flexfield are skipped.
    for (int i=0; i<vrules.length; i++)
    {
      VRule vrule = vrules[i];
      SegmentQualifier segmentQualifier = getSegmentQualifier(vrule.getQualifier());

      // make sure we found this qualifier
      if (segmentQualifier != null)
      {
        // where clause
        whereClauseBuffer.append("\nand ").append(appTableName).append(".")
                         .append(segmentQualifier.getApplicationColumnName());
        if (!vrule.isIncludeRule())
          whereClauseBuffer.append(" not");
        whereClauseBuffer.append(" in (");

        String[] values = vrule.getValues();
        for (int j=0; j<values.length; j++)
        {
          if (j > 0)
            whereClauseBuffer.append(", ");
          // escape quotes inside the literal
          String value = values[j];
          // Quotes are doubled inside the literal, so O'Brien becomes 'O''Brien'. A null value is
          // appended as the text null between the quotes.
          whereClauseBuffer.append("'")
                           .append(value == null ? null : value.replace("'", "''"))
                           .append("'");
        }

        whereClauseBuffer.append(")");
      }
    }

    // finalize buffers into string
    selectClauseBuffer.append("\n");
    fromClauseBuffer.append("\n");
    whereClauseBuffer.append("\n");
    orderByClauseBuffer.append("\n");

    codeCombinationLovSelectClause = selectClauseBuffer.toString();
    codeCombinationLovFromClause = fromClauseBuffer.toString();
    codeCombinationLovWhereClause = whereClauseBuffer.toString();
    codeCombinationLovOrderByClause = orderByClauseBuffer.toString();

  } // end of prepareCodeCombinationLov()


  //
  // SHORTHAND ALIAS SEGMENT
  // (convenience methods)
  //

  public boolean isShorthandAliasEnabled()
  {
    return structureDefinition.isShorthandAliasEnabled();
  } // end of isShorthandAliasEnabled()


  public Segment getShorthandAliasSegment()
          throws FlexException
  {
    // local variables
    String methodName = "getShorthandAliasSegment";

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "BEGIN", "()", AppsLog.PROCEDURE);

    // Created once and then reused. Returns null when shorthand aliases are disabled. The
    // validation date is copied when the segment is created, and setValidationDate passes later
    // changes on.
    if (isShorthandAliasEnabled() && (shorthandAliasSegment == null))
    {
      SegmentDefinition segmentDefinition =
                                      structureDefinition.getShorthandAliasSegmentDefinition();
      shorthandAliasSegment = new ShorthandAliasSegment(segmentDefinition, this, getAppsContext());
      Date vDate = getValidationDate();
      if (vDate != null)
        shorthandAliasSegment.getValueSet().setValidationDate(vDate);
    }

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", AppsLog.PROCEDURE);

    return shorthandAliasSegment;
  } // end of getShorthandAliasSegment()


  //
  // PUBLIC METHODS
  //

  public void setValidationDate(Date date)
  {
    // local variables
    String methodName = "setValidationDate";

    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this, methodName, "BEGIN", "(Date date)", AppsLog.PROCEDURE);
      log.write(this, "date = " + date, AppsLog.PROCEDURE);
    }

    super.setValidationDate(date);

    if (shorthandAliasSegment != null)
      shorthandAliasSegment.getValueSet().setValidationDate(date);

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", AppsLog.PROCEDURE);

  } // end of setValidationDate(Date)


  //
  // QUERY CCID METHODS
  //

  // enabled flag derived from the segments
  private String getDerivedEnabledFlag()
  {
    // The flag is "Y" only when no segment value is disabled. It is also "Y" when there are no
    // segments.
    boolean enabledFlag = true;
    int segmentCount = getSegmentCount();

    for (int i=0; i<segmentCount; i++)
      enabledFlag &= getSegment(i).getValue().isDisabled().isFalse();

    return enabledFlag ? "Y" : "N";
  }


  // latest start date of the segments
  private Date getDerivedStartDate()
  {
    // The latest non-null start date wins. The result is null when no segment has one.
    Date startDate = null;
    int segmentCount = getSegmentCount();

    for (int i=0; i<segmentCount; i++)
    {
      Date segmentStartDate = getSegment(i).getValue().getStartDate();
      if (segmentStartDate != null)
      {
        if ((startDate == null) || segmentStartDate.after(startDate))
          startDate = segmentStartDate;
      }
    }

    return startDate;
  }


  // earliest end date of the segments
  private Date getDerivedEndDate()
  {
    // The earliest non-null end date wins. The result is null when no segment has one.
    Date endDate = null;
    int segmentCount = getSegmentCount();

    for (int i=0; i<segmentCount; i++)
    {
      Date segmentEndDate = getSegment(i).getValue().getEndDate();
      if (segmentEndDate != null)
      {
        if ((endDate == null) || segmentEndDate.before(endDate))
          endDate = segmentEndDate;
      }
    }

    return endDate;
  }


  // convenience method to obtain the qualifier value derived from the segments
  private String getDerivedQualifierValue(SegmentQualifier segmentQualifier)
  {
    String qualifierValue = null;
    Qualifier qualifier = newQualifier(segmentQualifier.getFlexfieldQualifier().getName(),
                                       segmentQualifier.getName());

    int segmentCount = getSegmentCount();
    for (int i=0; i<segmentCount; i++)
    {
      // The first non-null value is kept, unless a deciding value appears. For the summary flag,
      // "N" then "Y" gives "Y". For other qualifiers, "Y", "N", "Y" stops at "N". When every value
      // is null, the qualifier default is used.
      String segmentValue = getSegment(i).getValue().getQualifierValue(qualifier);
      qualifierValue = Utilities.nvl(qualifierValue, segmentValue);

      // summary flag: any "Y" wins; other qualifiers: any "N" wins
      if (qualifier.isSummaryFlag())
      {
        if ("Y".equals(segmentValue))
        {
          qualifierValue = "Y";
          break;
        }
      }
      else
      {
        if ("N".equals(segmentValue))
        {
          qualifierValue = "N";
          break;
        }
      }
    }

    // no value found, set to default value
    if (qualifierValue == null)
      qualifierValue = segmentQualifier.getDefaultValue();

    return qualifierValue;
  } // end of getDerivedQualifierValue(SegmentQualifier)


  private int getCCIDFromDynamicInsertion()
          throws FlexException
  {
    // local variables
    final String newline  = "\n";
    String methodName = "getCCIDFromDynamicInsertion";
    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "BEGIN", "()", AppsLog.PROCEDURE);

    // default of error
    int ccid = CCID_NOT_FOUND;

    // check if dynamic inserts is enabled
    if (!isDynamicInsertionEnabled())
    {
      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage("FND", "FLEX-NO DYNAMIC INSERTS");
      // The ArithmeticException is created only to record the current call stack on the error
      // stack. It is never thrown.
      errorStack.addStackTrace(new ArithmeticException());
      throw new FlexException(errorStack);
    }

    // prepare the insert sql and bind variables (index for each column)
    StringBuffer sqlBuffer = new StringBuffer(600);
    StringBuffer bindVariablesBuffer  = new StringBuffer(100);

    sqlBuffer.append("INSERT /* $Header: KeyFlexfield.java 120.12.12020000.14 2015/06/19 10:06:21 devuser ship $ */")   // comment for easy identification of query
             .append(newline)
             .append("INTO ").append(getAppTableName()).append("(")
             .append(newline)
             .append(getCCIDColumnName());

    if (hasStructureColumn())
      sqlBuffer.append(newline).append(", ").append(getStructureColumnName());
    sqlBuffer.append(newline)
             .append(", ENABLED_FLAG")
             .append(newline)
             .append(", START_DATE_ACTIVE")
             .append(newline)
             .append(", END_DATE_ACTIVE")
             .append(newline)
             .append(", LAST_UPDATE_DATE")
             .append(newline)
             .append(", LAST_UPDATED_BY");

    // columns for the qualifiers
    sqlBuffer.append(newline)
             .append("/* qualifier columns */");

    int qualifierCount = getFlexfieldQualifierCount();
    for (int i=0; i<qualifierCount; i++)
    {
      FlexfieldQualifier flexfieldQualifier = getFlexfieldQualifier(i);
      int segmentQualifierCount = flexfieldQualifier.getSegmentQualifierCount();

      for (int j=0; j<segmentQualifierCount; j++)
      {
        SegmentQualifier segmentQualifier = flexfieldQualifier.getSegmentQualifier(j);
        sqlBuffer.append(newline)
                 .append(", ")
                 .append(segmentQualifier.getApplicationColumnName());
      }
    }

    // columns for the segments
    sqlBuffer.append(newline)
             .append("/* segment columns */");

    int segmentCount = getSegmentCount();
    for (int i=0; i<segmentCount; i++)
    {
      Segment segment = getSegment(i);

      sqlBuffer.append(newline)
               .append(", ")
               .append(segment.getTableColumn().getName());
    }

    // end of columns
    sqlBuffer.append(newline)
             .append(") VALUES (");

    // values of the columns
    int bv = 0;

    // :CCID, :START_DATE_ACTIVE and :END_DATE_ACTIVE are named rather than numbered, and they get
    // no line in the bind text.
    sqlBuffer.append(newline)
             .append(":CCID");

    if (hasStructureColumn())
    {
      bv++;
      sqlBuffer.append(newline)
               .append(", :I").append(bv).append(" /* DATA_SET */");
      bindVariablesBuffer.append(getDataSet())
                         .append(newline);
    }

    bv++;
    sqlBuffer.append(newline)
             .append(", :I").append(bv).append(" /* ENABLED_FLAG */");
    bindVariablesBuffer.append(getDerivedEnabledFlag())
                       .append(newline);

    sqlBuffer.append(newline)
             .append(", :START_DATE_ACTIVE")
             .append(newline)
             .append(", :END_DATE_ACTIVE")
             .append(newline)
             .append(", SYSDATE /* LAST_UPDATE_DATE */");

    bv++;
    sqlBuffer.append(newline)
             .append(", :I").append(bv).append(" /* LAST_UPDATED_BY */");
    bindVariablesBuffer.append(getAppsContext().getUserId())
                       .append(newline);

    // values for the qualifier columns
    sqlBuffer.append(newline)
             .append("/* qualifier values */");

    for (int i=0; i<qualifierCount; i++)
    {
      FlexfieldQualifier flexfieldQualifier = getFlexfieldQualifier(i);
      int segmentQualifierCount = flexfieldQualifier.getSegmentQualifierCount();

      for (int j=0; j<segmentQualifierCount; j++)
      {
        SegmentQualifier segmentQualifier = flexfieldQualifier.getSegmentQualifier(j);
        bv++;
        sqlBuffer.append(newline)
                 .append(", :I")
                 .append(bv)
                 .append(" /* ")
                 .append(segmentQualifier.getApplicationColumnName())
                 .append(" */");
        bindVariablesBuffer.append(getDerivedQualifierValue(segmentQualifier))
                           .append(newline);
      }
    }

    // values for the segment values
    sqlBuffer.append(newline)
             .append("/* segment values */");

    for (int i=0; i<segmentCount; i++)
    {
      Segment segment = getSegment(i);
      bv++;
      sqlBuffer.append(newline)
               .append(", :I")
               .append(bv)
               .append(" /* ")
               .append(segment.getTableColumn().getName())
               .append(" */");
      // Null storage is sent as an empty line so the later positions in the bind text do not
      // shift.
      bindVariablesBuffer.append(Utilities.nvl(segment.getValue().getStorage(), ""))
                         .append(newline);
    }

    // done with values
    sqlBuffer.append(newline).append(")");
    String insertStmt = sqlBuffer.toString();
    String insertBindVariables = bindVariablesBuffer.toString();

    // The buffers are reused for the select statement. bv restarts, so its placeholders begin at
    // :S1.
    sqlBuffer.setLength(0);
    bindVariablesBuffer.setLength(0);

    // prepare the select sql and its bind values
    bv = 0;

    sqlBuffer.append("SELECT /* $Header: KeyFlexfield.java 120.12.12020000.14 2015/06/19 10:06:21 devuser ship $ */")   // comment for easy identification of query
             .append(newline)
             .append(getCCIDColumnName());
    sqlBuffer.append(newline)
             .append("FROM ").append(getAppTableName());
    sqlBuffer.append(newline)
             .append("WHERE (1 = 1)");

    if (hasStructureColumn())
    {
      bv++;
      sqlBuffer.append(newline)
               .append("AND ").append(getStructureColumnName()).append(" = :S").append(bv)
               .append(" /* DATA_SET */");
      bindVariablesBuffer.append(getDataSet())
                         .append(newline);
    }

    for (int i=0; i<segmentCount; i++)
    {
      Segment segment = getSegment(i);

      // Null storage becomes IS NULL with no :S placeholder and no bind line. The :S numbers count
      // only bound values.
      if (segment.getValue().getStorage() == null)
      sqlBuffer.append(newline)
               .append("AND ").append(segment.getTableColumn().getName()).append(" IS ").append("NULL");
      else
      {
        bv++;
        sqlBuffer.append(newline)
                 .append("AND ").append(segment.getTableColumn().getName()).append(" = ").append(":S").append(bv);
        bindVariablesBuffer.append(segment.getValue().getStorage())
                           .append(newline);
      }
    }

    String selectStmt = sqlBuffer.toString();
    String selectBindVariables = bindVariablesBuffer.toString();

    // prepare the dynamic insert pl/sql call
    OracleCallableStatement callableStatement = null;

    try
    {
      // The two calls differ only in p_insert_only and in the positions of the out parameters that
      // follow it.
      if (isInsertOnlyEnabled())
      {
        int insertOnlyFlag = 1;
        callableStatement = (OracleCallableStatement)
               getAppsContext().getJDBCConnection().prepareCall(
             "BEGIN"                                                   +"\n"+
             "  fnd_flex_server.do_dynamic_insert_for_java"            +"\n"+
             "    (p_application_id         => :APPLICATION_ID,"      +"\n"+
             "     p_id_flex_code           => :ID_FLEX_CODE,"        +"\n"+
             "     p_id_flex_num            => :ID_FLEX_NUM,"         +"\n"+
             "     p_application_table_name => :APPLICATION_TABLE_NAME," +"\n"+
             "     p_segment_delimiter      => :SEGMENT_DELIMITER,"   +"\n"+
             "     p_segment_count          => :SEGMENT_COUNT,"       +"\n"+
             "     p_validation_date        => :VALIDATION_DATE,"     +"\n"+
             "     p_start_date_active      => :START_DATE,"          +"\n"+
             "     p_end_date_active        => :END_DATE,"            +"\n"+
             "     p_insert_sql             => :INSERT_SQL,"          +"\n"+
             "     p_insert_sql_binds       => :INSERT_SQL_BINDS,"           +"\n"+
             "     p_select_sql             => :SELECT_SQL,"          +"\n"+
             "     p_select_sql_binds       => :SELECT_SQL_BINDS,"           +"\n"+
             "     p_insert_only            => :INSERT_ONLY,"           +"\n"+
             "     x_ccid                   => :CCID,"                +"\n"+
             "     x_encoded_error          => :ERROR_MESSAGE);"      +"\n"+
             "END;");

        // Binds are positional and follow the order of the placeholders in the call text.
        // p_id_flex_num receives the structure number, while the insert and select texts carry the
        // data set.
        OracleCallableStatement cs   = callableStatement;
        int              appId      = getAppId();
        String              code       = getName();
        int              dataSet    = getStructureNumber();
        String              appTableName = getAppTableName();
        String           segDelimiter = getDelimiter();
        int              segCount   = getSegmentCount();
        Date             validDate  = getValidationDate();
        Date             startDate  = getDerivedStartDate();
        Date             endDate    = getDerivedEndDate();

        // bind the parameters
        cs.setInt(1, appId);
        cs.setString(2, code);
        cs.setInt(3, dataSet);
        cs.setString(4, appTableName);
        cs.setString(5, segDelimiter);
        cs.setInt(6, segCount);
        cs.setDate(7, Utilities.toSQLDate(validDate));
        cs.setDate(8, Utilities.toSQLDate(startDate));
        cs.setDate(9, Utilities.toSQLDate(endDate));
        cs.setString(10, insertStmt);
        cs.setString(11, insertBindVariables);
        cs.setString(12, selectStmt);
        cs.setString(13, selectBindVariables);
        cs.setInt(14, insertOnlyFlag);

        // register the out parameters
        cs.registerOutParameter(15, Types.INTEGER);
        cs.registerOutParameter(16, Types.VARCHAR, 0, 2048);

        // call it
        cs.executeUpdate();

        // check return code
        ccid = cs.getInt(15);

        // The server reports failure as -1. Its encoded error is added to the stack and the result
        // is mapped to CCID_NOT_FOUND.
        if (ccid == -1)
        {
          String encodedError = cs.getString(16);
          getErrorStack().addMessage(ErrorStack.parseEncodedMessage(encodedError));
          ccid = CCID_NOT_FOUND;                                     // map the -1 error code
        }
      }
      else
      {
        // Without p_insert_only the out parameters move down one position, to 14 and 15.
        callableStatement = (OracleCallableStatement)
               getAppsContext().getJDBCConnection().prepareCall(
             "BEGIN"                                                   +"\n"+
             "  fnd_flex_server.do_dynamic_insert_for_java"            +"\n"+
             "    (p_application_id         => :APPLICATION_ID,"      +"\n"+
             "     p_id_flex_code           => :ID_FLEX_CODE,"        +"\n"+
             "     p_id_flex_num            => :ID_FLEX_NUM,"         +"\n"+
             "     p_application_table_name => :APPLICATION_TABLE_NAME," +"\n"+
             "     p_segment_delimiter      => :SEGMENT_DELIMITER,"   +"\n"+
             "     p_segment_count          => :SEGMENT_COUNT,"       +"\n"+
             "     p_validation_date        => :VALIDATION_DATE,"     +"\n"+
             "     p_start_date_active      => :START_DATE,"          +"\n"+
             "     p_end_date_active        => :END_DATE,"            +"\n"+
             "     p_insert_sql             => :INSERT_SQL,"          +"\n"+
             "     p_insert_sql_binds       => :INSERT_SQL_BINDS,"           +"\n"+
             "     p_select_sql             => :SELECT_SQL,"          +"\n"+
             "     p_select_sql_binds       => :SELECT_SQL_BINDS,"           +"\n"+
             "     x_ccid                   => :CCID,"                +"\n"+
             "     x_encoded_error          => :ERROR_MESSAGE);"      +"\n"+
             "END;");

        OracleCallableStatement cs   = callableStatement;
        int              appId      = getAppId();
        String              code       = getName();
        int              dataSet    = getStructureNumber();
        String              appTableName = getAppTableName();
        String           segDelimiter = getDelimiter();
        int              segCount   = getSegmentCount();
        Date             validDate  = getValidationDate();
        Date             startDate  = getDerivedStartDate();
        Date             endDate    = getDerivedEndDate();

        // bind the parameters
        cs.setInt(1, appId);
        cs.setString(2, code);
        cs.setInt(3, dataSet);
        cs.setString(4, appTableName);
        cs.setString(5, segDelimiter);
        cs.setInt(6, segCount);
        cs.setDate(7, Utilities.toSQLDate(validDate));
        cs.setDate(8, Utilities.toSQLDate(startDate));
        cs.setDate(9, Utilities.toSQLDate(endDate));
        cs.setString(10, insertStmt);
        cs.setString(11, insertBindVariables);
        cs.setString(12, selectStmt);
        cs.setString(13, selectBindVariables);

        // register the out parameters
        cs.registerOutParameter(14, Types.INTEGER);
        cs.registerOutParameter(15, Types.VARCHAR, 0, 2048);

        // call it
        cs.executeUpdate();

        // check return code
        ccid = cs.getInt(14);

        if (ccid == -1)
        {
          String encodedError = cs.getString(15);
          getErrorStack().addMessage(ErrorStack.parseEncodedMessage(encodedError));
          ccid = CCID_NOT_FOUND;                                     // map the -1 error code
        }

      } // end if insert only
    }
    catch (SQLException e)
    {
      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      errorStack.addToken("ERRNO", e.getErrorCode());
      errorStack.addToken("REASON", e.toString());
      errorStack.addToken("ROUTINE", "KeyFlexfield.getCCIDFromDynamicInsertion");
      errorStack.addStackTrace(e);
      throw new FlexException(errorStack);
    }
    finally
    {
      // close the open cursors
      Utilities.closePreparedStatement(callableStatement);
    }

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "END", "return value = " + ccid, AppsLog.PROCEDURE);

    return ccid;

  } // end of getCCIDFromDynamicInsertion()


  public int getCCID()
          throws FlexException
  {
    return getCCID(false).getCCID();
  } // end of getCCID()


  public CCIDValue getCCIDObject()
          throws FlexException
  {
    return getCCID(true);
  } // end of getCCIDObject()


  private CCIDValue getCCID(boolean detailMode)
          throws FlexException
  {
    // local variables
    String methodName = "getCCID";
    CCIDValue ccidValue = null;

    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this, methodName, "BEGIN", "(boolean detailMode)", AppsLog.PROCEDURE);
      log.write(this, "detailMode = " + detailMode, AppsLog.PROCEDURE);
    }

    int ccid = CCID_NOT_FOUND;
    // Detail mode decides whether a where-clause rejection returns CCID_WHERE_CLAUSE_RESTRICTED or
    // CCID_NOT_FOUND.
    setDetailMode(detailMode);

    // the cache is bypassed for where clauses, data set mode and validate only mode
    if (hasWhereClause() || isDataSetMode() || isValidateOnlyEnabled())
    {
      // The cache key holds only application, code, structure code and segment storage. A where
      // clause, a separate data set or the validate-only hash map would not be told apart by it,
      // so these modes always query directly.
      ccidValue = getCCIDFromDB();
    }
    else
    {
      AppsCacheContext appsCacheContext = new AppsCacheContext(getAppsContext());
      appsCacheContext.setCacheLoaderContext("KeyFlexObj", this);
      // The key part joins every segment's storage with "." and writes null as nothing, so null
      // and empty storage give the same key. Example: "01", null and "200" give "01..200". With no
      // segments the part is empty.
      StringBuffer stringBuffer = new StringBuffer();

      // concatenate the segment storage values with "." as the key part
      if (getSegmentCount() > 0)
      {
        String storage = getSegment(0).getValue().getStorage();
        if (storage != null) stringBuffer.append(storage);
      }

      for (int i=1; i<getSegmentCount(); i++)
      {
        String value = getSegment(i).getValue().getStorage();
        stringBuffer.append(".");
        if (value != null) stringBuffer.append(value);
      }

      String segmentsString = stringBuffer.toString();
      // concatenated segment key for unique identification of the flex obj
      CCIDKey cacheKey = new CCIDKey(
      getAppShortName(), getName(), getStructureCode(), segmentsString );

      try
      {
        ccidValue = (CCIDValue)CacheManager.get(CACHE_COMPONENT_KEY, CACHE_APP_SHORT_NAME,
                                     cacheKey, appsCacheContext);

        // do not keep failed lookups in the cache
        ccid = ccidValue.getCCID();

        // Only successful results stay cached. These failure codes are removed right after the
        // lookup, so the next call with the same key goes back to the loader.
        // CCID_WHERE_CLAUSE_RESTRICTED and hash codes never reach this path, because where clauses
        // and validate-only mode bypass the cache.
        if ((ccid == CCID_NOT_FOUND) || (ccid == CCID_NOT_VALID) ||
            (ccid == CCID_VALID_DINSERT_OFF) ||
            (ccid == NO_CCID_ALL_SEGMENTS_NULL))
        {
           CacheManager.invalidate(CACHE_COMPONENT_KEY, CACHE_APP_SHORT_NAME,
                                   cacheKey, appsCacheContext);
        }
      }
      catch ( FrameworkException fmwe )
      {
        // If the cache loader context holds a FlexException under FLEX_EXCEPTION, that exception
        // is rethrown as is, so its messages reach the caller. Otherwise the framework message is
        // wrapped in FLEX-USER DEFINED ERROR.
        FlexException flexException =
                (FlexException) appsCacheContext.getCacheLoaderContext("FLEX_EXCEPTION");
        if ( flexException==null )
        {
          Message message = new Message("FND", "FLEX-USER DEFINED ERROR");
          message.setToken("MSG", fmwe.getMessage(), false );
          ErrorStack errorStack = getErrorStack();
          errorStack.addMessage( message );
          errorStack.addStackTrace(fmwe);
          flexException = new FlexException( errorStack );
        }
        throw flexException;
      } // end catch FrameworkException

    } // end if caching

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "END", "return value = " + ccidValue.getCCID(), AppsLog.PROCEDURE);

    return ccidValue;
  } // end of getCCID()


  // Queries the CCID from the database, cross-validating and inserting
  // a new combination when it is not found.
  CCIDValue getCCIDFromDB()
          throws FlexException
  {
    // local variables
    String methodName = "getCCIDFromDB";

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "BEGIN", "()", AppsLog.PROCEDURE);

    int ccid = CCID_NOT_FOUND;
    int altCcid = CCID_NOT_FOUND;
    Segment segment;
    // clear the error stack
    ErrorStack errorStack = getErrorStack();
    // Messages from earlier calls are dropped so the stack reports only this lookup.
    errorStack.clear();

    // validate the values
    if (validateValues())
    {
      // check if all the segment values are null
      boolean allSegmentValuesNull = true;

      for (int i=0; i<getSegmentCount(); i++)
      {
        segment = getSegment(i);
        if (segment.getValue().getValue() != null)
        {
          allSegmentValuesNull = false;
          break;
        }
      }

      if (allSegmentValuesNull)
      {
        errorStack.addMessage("FND", "FLEX-NO CCID ALL SEGMENTS NULL");
        // When every segment is null the table is not queried and -40 is returned.
        ccid = NO_CCID_ALL_SEGMENTS_NULL;
      }
      else
      {
        // get the CCID from the apps data base allowing the where clause to be used
        ccid = getCCIDFromDBAWC(true);
        // CCID_NOT_VALID (duplicate, disabled or expired) is returned as CCID_NOT_FOUND. Its
        // message is already on the stack.
        if (ccid != CCID_NOT_FOUND) // good
        {
          if (ccid == CCID_NOT_VALID)
            ccid = CCID_NOT_FOUND;
        }
        else                       // CCID not found
        {
          // cleared when the where clause excludes an existing combination
          boolean addXValMsg  = true;

          // try to obtain the CCID ignoring the where clause
          if (hasWhereClause())
          {
            // The combination exists without the where clause, so the where clause is what
            // excluded it. altCcid keeps the id found, the stack keeps only the where-clause
            // message, and no cross-validation or insertion follows.
            ccid = getCCIDFromDBAWC(false);
            if (ccid != CCID_NOT_FOUND)
            {
              altCcid = ccid;
              if (isDetailMode())
                ccid = CCID_WHERE_CLAUSE_RESTRICTED;
              else
                ccid = CCID_NOT_FOUND;
              errorStack.clear();
              errorStack.addMessage(whereClauseErrorMessage);
              addXValMsg = false;
            }
          }

          // Cross-validation runs only when no existing combination was excluded by the where
          // clause. A failing rule leaves ccid at CCID_NOT_FOUND, with the rule message on the
          // stack.
          if (addXValMsg && isCrossValidated())
          {
            // cross-validated : if dynamic inserts are enabled, use the dynamic insert facility
            //                   otherwise return the error message
            if (isDynamicInsertionEnabled())
            {
              // Validate-only mode inserts nothing. The number returned comes from getHashCCID,
              // and altCcid is set to CCID_IS_A_HASH_CODE to mark it.
              if (isValidateOnlyEnabled())
              {
                // return a ccid based on a hash code
                ccid     = getHashCCID();
                altCcid = CCID_IS_A_HASH_CODE;
              }
              else
              {
                ccid = getCCIDFromDynamicInsertion();
              }
              // An inserted combination must also pass the where clause. altCcid keeps the
              // inserted id, and ccid becomes the result of the filtered query.
              if (hasWhereClause() && (ccid != CCID_NOT_FOUND)
                                                   && (altCcid != CCID_IS_A_HASH_CODE))
              {
                altCcid = ccid;
                // query again with the where clause applied
                ccid = getCCIDFromDBAWC(true);
                if (ccid == CCID_NOT_FOUND)
                {
                  if (isDetailMode())
                    ccid = CCID_WHERE_CLAUSE_RESTRICTED;
                  errorStack.addMessage(whereClauseErrorMessage);
                }
                else if (ccid == CCID_NOT_VALID)
                {
                  ccid = CCID_NOT_FOUND;
                }
              }
            }
            else
            {
              // -20 means the values cross-validate, but no new combination may be inserted.
              errorStack.addMessage("FND", "FLEX-NO DYNAMIC INSERTS");
              ccid = CCID_VALID_DINSERT_OFF;
            }
          }
        }
      }
    }

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "END", "return values = (" + ccid + ", "
                                         + altCcid + ")", AppsLog.PROCEDURE);

    return new CCIDValue(ccid, altCcid);
  } // end of getCCIDFromDB


  // this method queries for the CCID from the apps database and performs some error checking
  private int getCCIDFromDBAWC(boolean useWhereClause)
          throws FlexException
  {
    // local variables
    String methodName = "getCCIDFromDBAWC";

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "BEGIN", "(boolean useWhereClause)", AppsLog.PROCEDURE);

    int ccid = CCID_NOT_FOUND;
    PreparedStatement stmt = null;

    try
    {
      StringBuffer sqlBuffer = new StringBuffer(500);
      sqlBuffer.append("/* $Header: KeyFlexfield.java 120.12.12020000.14 2015/06/19 10:06:21 devuser ship $ */\n")   // comment for easy identification of query
               .append("select ").append(getCCIDColumnName());
      sqlBuffer.append(", enabled_flag, trunc(start_date_active), trunc(end_date_active), ")
               .append("trunc(SysDate)\n");
      sqlBuffer.append("from ").append(getAppTableName()).append("\n");
      sqlBuffer.append("where (1 = 1)\n");

      if (useWhereClause && hasWhereClause())
        sqlBuffer.append("and ").append(whereClauseStmt.getSQL()).append("\n");

      if (hasStructureColumn())
        sqlBuffer.append("and ").append(getStructureColumnName()).append(" = :STRUCTURE\n");

      // add the segment values making sure to use "is null" for those null values
      for (int i=0; i<getSegmentCount(); i++)
      {
        Segment segment = getSegment(i);
        String segmentColumnName = segment.getTableColumn().getName();

        if (segment.getValue().getStorage() == null)
          sqlBuffer.append("and ").append(segmentColumnName).append(" is null\n");
        else
          sqlBuffer.append("and ").append(segmentColumnName).append(" = :SEGMENT")
                   .append(i).append("\n");
      }

      String sql = sqlBuffer.toString();

      // open the cursor
      stmt = getAppsContext().getJDBCConnection(this).prepareStatement(sql);

      // bind the segment values
      int bv = 0;       // bind variable position number

      // Binds are set by position and must follow the order in which the text was built:
      // where-clause binds first, then the structure, then only the non-null segment values. Null
      // values were written as "is null" and have no placeholder. Example: with a structure column
      // and three segments whose middle one is null, position 1 is the data set, 2 is segment 0
      // and 3 is segment 2.
      if (useWhereClause && hasWhereClause())
      {
        BindVariable[] bindVars = whereClauseStmt.getBindVariables();
        Segment bvSegment = getSegment(0);
        for (int i=0; i<bindVars.length; i++)
        {
          bindVars[i].resolve(bvSegment);
          bv++;
          stmt.setString(bv, bindVars[i].getValue());
        }
      }

      if (hasStructureColumn())
      {
        bv++;
        stmt.setInt(bv, dataSet);
      }

      // bind the non-null segment storage values
      for (int i=0; i<getSegmentCount(); i++)
      {
        Segment segment = getSegment(i);
        String segmentValue = segment.getValue().getStorage();

        if (segmentValue != null)
        {
          bv++;
          stmt.setString(bv, segmentValue);
        }
      }

      // execute the statement and handle the rows accordingly
      ResultSet rset = stmt.executeQuery();

      if (rset.next())
      {
        ccid = rset.getInt(1);
        // Only exactly "Y" counts as enabled.
        boolean enabledFlag = rset.getString(2).equals("Y");
        java.sql.Date startDateActive = rset.getDate(3);
        java.sql.Date endDateActive = rset.getDate(4);
        Date sysdate = rset.getDate(5);

        // A second row means the combination is not unique. It is reported as CCID_NOT_VALID
        // instead of picking one of the rows.
        if (rset.next())        // more than one row
        {
          ErrorStack errorStack = getErrorStack();
          errorStack.addMessage("FND", "FLEX-DUPLICATE CCID");
          errorStack.addToken("CCID", ccid);
          ccid = CCID_NOT_VALID;                                  // duplicate CCIDs
        }
        else if (!enabledFlag)
        {
          getErrorStack().addMessage("FND", "FLEX-COMB HAS BEEN DISABLED");
          ccid = CCID_NOT_VALID;                                  // NOT-enabled CCID
        }
        else
        {
          // check the active dates against the validation date or sysdate
          Date valDate = sysdate;
          // The validation date is used when set. Otherwise the database's trunc(SysDate) from
          // column 5 is used. Both dates are inclusive, because only before start or after end
          // fails.
          Date vDate = getValidationDate();
          if (vDate != null) valDate = vDate;
          if ((startDateActive != null && valDate.before(startDateActive)) ||
                (endDateActive != null && valDate.after(endDateActive)) )
          {
            getErrorStack().addMessage("FND", "FLEX-COMBINATION HAS EXPIRED");
            ccid = CCID_NOT_VALID;                                // expired CCID
          }
        }
      }
      rset.close();
    }
    catch (SQLException e)
    {
      ErrorStack errorStack = getErrorStack();
      errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      errorStack.addToken("ERRNO", e.getErrorCode());
      errorStack.addToken("REASON", e.toString());
      errorStack.addToken("ROUTINE", "KeyFlexfield.getCCIDFromDB");
      errorStack.addStackTrace(e);
      throw new FlexException(errorStack);
    }
    finally
    {
      // close the cursors
      Utilities.closePreparedStatement(stmt);
    }

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "END", "return value = " + ccid, AppsLog.PROCEDURE);

    return ccid;
  } // end of getCCIDFromDBAWC()


  public boolean setCCID(int ccid)
          throws FlexException
  {
    // local variables
    String methodName = "setCCID";
    boolean status = true;

    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this, methodName, "BEGIN", "(int ccid)", AppsLog.PROCEDURE);
      log.write(this, "ccid = " + ccid, AppsLog.PROCEDURE);
    }

    getErrorStack().clear();


    // see if a validate-only mode ccid is being requested
    if (isHashCCID(ccid))
    {
      // While the hash map holds this number as a key, the combination is restored from the stored
      // concatenated storage and the table is not queried. This holds even when the same number is
      // also a real CCID.
      status = setConcatenatedStorage(getFromHashMap(ccid));
    }
    else
    {
      PreparedStatement stmt = null;

      try
      {
        // prepare the statement
        Connection db = getAppsContext().getJDBCConnection(this);
        stmt = setCCIDStmt.createPreparedStatement(db);

        // bind the CCID
        int i = 1;
        stmt.setInt(i++, ccid);

        // bind the structure if necessary
        if (hasStructureColumn())
          stmt.setInt(i++, dataSet);

        // execute the statement and create an array of values for each segment column
        ResultSet rset = stmt.executeQuery();

        if (rset.next())
        {
          // Values are cleared only when a row is found. When nothing is found, the previous
          // values stay.
          clearValues();          // clear the values in case old segment columns defined
          for (int j=0; j<getSegmentCount(); j++)
          {
            Segment segment = getSegment(j);
            String  segmentColumnName = segment.getTableColumn().getName();
            String  value = rset.getString(segmentColumnName);

            // status is the AND of the setStorage results of enabled segments. Disabled segments
            // only receive the input value.
            if (segment.isEnabled())
              status &= segment.setStorage(value, 2, false);
            else
              segment.setInputValue(value);                  // disabled segments only take the input value
          }

          // By the time a second row is seen, the values from the first row are already assigned.
          if (rset.next())        // more than one row
          {
            ErrorStack errorStack = getErrorStack();
            errorStack.addMessage("FND", "FLEX-DUPLICATE CCID");
            errorStack.addToken("CCID", ccid);
            errorStack.addStackTrace(new ArithmeticException());
            throw new FlexException(errorStack);
          } // end if this CCID is not unique
        }
        else
        {
          ErrorStack errorStack = getErrorStack();
          errorStack.addMessage("FND", "FLEX-COMBINATION NOT FOUND");
          errorStack.addToken("CCID", ccid);
          errorStack.addToken("APNM", getAppShortName());
          errorStack.addToken("CODE", getName());
          errorStack.addToken("NUM", structureId);
          status = false;
        }

        rset.close();
      } // end of try
      catch (SQLException e)
      {
        ErrorStack errorStack = getErrorStack();
        errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
        errorStack.addToken("ERRNO", e.getErrorCode());
        errorStack.addToken("REASON", e.toString());
        errorStack.addToken("ROUTINE", "KeyFlexfield.setCCID");
        errorStack.addStackTrace(e);
        throw new FlexException(errorStack);
      }
      finally
      {
        // close the cursors
        Utilities.closePreparedStatement(stmt);
      }

    } // end of if hash code ccid

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "END", "return value = " + status, AppsLog.PROCEDURE);

    return status;
  } // end of setCCID(int)


  private int getHashCCID()
  {
    // return a ccid based on a hash code of the segment storage values

    String methodName = "getHashCCID";

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "BEGIN", "()", AppsLog.PROCEDURE);

    // start hash code algorithm

    // Use BUCKET modulus
    final int BUCKET = 997;

    // segment values are enumerated in order
    int segCount = getSegmentCount();

    // Each character of every non-empty storage value is weighted by its running position across
    // all segments, the products are summed, and the sum is reduced modulo 997 after the loop.
    // Null and empty values are skipped and do not advance the position. Example: the values "AB"
    // and "C" give 1*65 + 2*66 + 3*67 = 398, and 398 % 997 = 398. The result is 0 to 996 unless
    // the int sum overflows; Java's % keeps the sign of a negative sum.
    int hashCode = 0;
    int enumerator = 1;

    for (int i = 0; i < segCount; i++)
    {
      String segValue = getSegment(i).getValue().getStorage();

      if( segValue != null && !segValue.equals("") )
      {
        int inpLen = segValue.length();

        for( int k = 0; k < inpLen; k++ )
        {
          hashCode = hashCode + ( enumerator * segValue.charAt(k) );
          enumerator++;
        }
      }
    }

    // end hash code algorithm

    hashCode = hashCode % BUCKET;

    // store concatenated storage in hash map
    String concatSegVals = getConcatenatedStorage();

    // Different storage combinations can reduce to the same code. The later call replaces the
    // concatenated storage kept for that code.
    putInHashMap( hashCode, concatSegVals );

    if (log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this, "concatenatedStorage = " + concatSegVals, AppsLog.PROCEDURE);
      log.write(this, methodName, "END", "return value = " + hashCode, AppsLog.PROCEDURE);
    }

    return hashCode;

  } // end of getHashCCID


  private boolean isCrossValidationEnabled()
  {
    return structureDefinition.isCrossValidationEnabled();
  } // end of isCrossValidationEnabled()


  private boolean isDetailMode()
  {
    return detailMode;
  } // end of isDetailMode()


  // Checks the segment values against the include and exclude cross-validation
  // rules. On failure, adds the rule's error message and sets
  // errorSegmentColumnName, which getErrorSegment() uses.
  private boolean isCrossValidated()
          throws FlexException
  {
    // local variables
    String methodName = "isCrossValidated";
    // Stays true when cross-validation is disabled for the structure.
    boolean status = true;

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "BEGIN", "()", AppsLog.PROCEDURE);

    // ensure that the segment column name is null
    errorSegmentColumnName = null;
    // All $FLEX$ binds are resolved against the first segment.
    Segment segment = getSegment(0);              // for bind variable resolution

    if (isCrossValidationEnabled())
    {
      String ruleName;

      // if included values are defined, then it is not a match if not included
      Connection db = getAppsContext().getJDBCConnection(this);
      PreparedStatement includeRulesStmt = null;
      PreparedStatement errorMessageStmt = null;

      try
      {
        includeRulesStmt =
              this.includeRulesStmt.createPreparedStatement(db);

        // resolve the bind variables
        BindVariable[] bindVariables = this.includeRulesStmt.getBindVariables();
        for (int i=0; i<bindVariables.length; i++)
          bindVariables[i].resolve(segment);

        this.includeRulesStmt.setBindValues(includeRulesStmt);

        ResultSet rset = includeRulesStmt.executeQuery();

        // Any row is a failed include rule, and only the first row is reported.
        if (rset.next())
        {
          ruleName = rset.getString("flex_validation_rule_name");

          // get the error message that matches the rule
          errorMessageStmt = this.errorMessageStmt.createPreparedStatement(db);

          int i = 1;
          errorMessageStmt.setInt(i++, getAppId());
          errorMessageStmt.setString(i++, getName());
          errorMessageStmt.setInt(i++, getStructureNumber());
          errorMessageStmt.setString(i++, ruleName);

          ResultSet rset1 = errorMessageStmt.executeQuery();

          // If the rule has no message row, status is still false, but no message is added and
          // errorSegmentColumnName stays null.
          if (rset1.next())
          {
            String errorMessageText = rset1.getString("error_message_text");
            errorSegmentColumnName = rset1.getString("error_segment_column_name");
            ErrorStack errorStack = getErrorStack();
            errorStack.addMessage("FND", "FLEX-EXCLUDED BY XVAL RULE");
            errorStack.addToken("MESSAGE", errorMessageText);
          }

          rset1.close();

          status = false;
        }

        rset.close();
      }
      catch (SQLException e)
      {
        ErrorStack errorStack = getErrorStack();
        errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
        errorStack.addToken("ERRNO", e.getErrorCode());
        errorStack.addToken("REASON", e.toString());
        errorStack.addToken("ROUTINE", "KeyFlexfield.isCrossValidated");
        errorStack.addStackTrace(e);
        throw new FlexException(errorStack);
      }
      finally
      {
        // closes all cursors
        Utilities.closePreparedStatement(includeRulesStmt);
        Utilities.closePreparedStatement(errorMessageStmt);
      }

      // if excluded values are defined, then it is a match if not excluded
      if (status)
      {
        // Exclude rules are checked only when every include rule passed.
        PreparedStatement excludeRulesStmt = null;
        errorMessageStmt = null;

        try
        {
          excludeRulesStmt =
              this.excludeRulesStmt.createPreparedStatement(db);

          // resolve the bind variables
          BindVariable[] bindVariables = this.excludeRulesStmt.getBindVariables();
          for (int i=0; i<bindVariables.length; i++)
            bindVariables[i].resolve(segment);

          this.excludeRulesStmt.setBindValues(excludeRulesStmt);

          ResultSet rset = excludeRulesStmt.executeQuery();

          if (rset.next())
          {
            ruleName = rset.getString("flex_validation_rule_name");

            // get the error message that matches the rule
            errorMessageStmt = this.errorMessageStmt.createPreparedStatement(db);

            int i = 1;
            errorMessageStmt.setInt(i++, getAppId());
            errorMessageStmt.setString(i++, getName());
            errorMessageStmt.setInt(i++, getStructureNumber());
            errorMessageStmt.setString(i++, ruleName);

            ResultSet rset1 = errorMessageStmt.executeQuery();

            if (rset1.next())
            {
              String errorMessageText = rset1.getString("error_message_text");
              errorSegmentColumnName = rset1.getString("error_segment_column_name");
              ErrorStack errorStack = getErrorStack();
              errorStack.addMessage("FND", "FLEX-EXCLUDED BY XVAL RULE");
              errorStack.addToken("MESSAGE", errorMessageText);
            }

            rset1.close();

            status = false;
          }

          rset.close();
        }
        catch (SQLException e)
        {
          ErrorStack errorStack = getErrorStack();
          errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
          errorStack.addToken("ERRNO", e.getErrorCode());
          errorStack.addToken("REASON", e.toString());
          errorStack.addToken("ROUTINE", "KeyFlexfield.isCrossValidated");
          errorStack.addStackTrace(e);
          throw new FlexException(errorStack);
        }
        finally
        {
          // closes all cursors
          Utilities.closePreparedStatement(excludeRulesStmt);
          Utilities.closePreparedStatement(errorMessageStmt);
        }
      }
    }

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "END", "return value = " + status, AppsLog.PROCEDURE);

    return status;
  } // end of isCrossValidated()


  //
  // GETERRORSEGMENT METHOD
  //

  public Segment getErrorSegment()
  {
    Segment errorSegment = null;

    // Returns null when no rule named a column or no segment column matches. The comparison is
    // case-sensitive.
    for (int i=0; i<getSegmentCount(); i++)
    {
      if (getSegment(i).getTableColumn().getName().equals(errorSegmentColumnName))
      {
        errorSegment = getSegment(i);
        break;
      }
    }

    return errorSegment;
  } // end of getErrorSegment()


  //
  // WHERE CLAUSE METHODS
  //

  public boolean hasWhereClause()
  {
    return whereClauseStmt != null;
  } // end of hasWhereClause()


  public void setWhereClause(String whereClause)
         throws ParseException
  {
    Message mesg = new Message("FND", "FLEX-WHERE CLAUSE FAILURE");
    mesg.setToken("WHERE", whereClause, false);
    setWhereClause(whereClause, mesg);
  } // end of setWhereClause(String)


  public void setWhereClause(String whereClause, Message mesg)
         throws ParseException
  {
    // A null clause removes both the filter and its message.
    if (whereClause == null)
    {
      whereClauseStmt = null;
      whereClauseErrorMessage = null;
    }
    else
    {
      try
      {
        // enclose in parentheses so the clause combines safely with the other conditions
        whereClauseStmt = new SQLStatement("(" + whereClause + ")");
        whereClauseErrorMessage = mesg;
      }
      catch (BindVariableFormatException e)
      {
        // The offset is -1 because no position in the clause is known.
        throw new ParseException(whereClause, -1);
      }
    }
  } // end of setWhereClause(String, Message)


  //
  // DYNAMIC INSERTION METHODS
  //

  public boolean isDynamicInsertionFeasible()
  {
    return definition.isDynamicInsertionFeasible();
  } // end of isDynamicInsertionFeasible()


  public boolean isDynamicInsertionAllowed()
  {
    return structureDefinition.isDynamicInsertionAllowed();
  } // end of isDynamicInsertionAllowed()


  public boolean isDynamicInsertionEnabled()
  {
    return dynamicInsertionEnabled;
  } // end of isDynamicInsertionEnabled()


  /**
   * Setting this has no effect unless dynamic insertion is both feasible for the table and allowed
   * for the structure.
   */
  public void setDynamicInsertion(boolean onOff)
  {
    // if the table is not insertable, don't even bother
    // if it is not allowed for this segment structure then don't do it either
    if (isDynamicInsertionFeasible() && isDynamicInsertionAllowed())
      dynamicInsertionEnabled = onOff;

  } // end of setDynamicInsertion(boolean)


  //
  // VALIDATE ONLY and INSERT ONLY methods
  //

  public void setValidateOnlyEnabled(boolean onOff)
  {
    validateOnlyEnabled = onOff;
  } // end of setValidateOnlyEnabled(boolean)


  public boolean isValidateOnlyEnabled()
  {
    return validateOnlyEnabled;
  } // end of isValidateOnlyEnabled()


  public void setInsertOnlyEnabled(boolean onOff)
  {
    // Clearing the map also means setCCID no longer recognizes earlier hash codes.
    insertOnlyEnabled = onOff;

    // delete map of hashed ccids if no longer inserting ccids
    if (!onOff)
       clearMap();
  } // end of setInsertOnlyEnabled(boolean)


  public boolean isInsertOnlyEnabled()
  {
    return insertOnlyEnabled;
  } // end of isInsertOnlyEnabled()


  //
  // FLEXFIELD QUALIFIER METHODS
  //

  private int getFlexfieldQualifierCount()
  {
    return flexfieldQualifiers.length;
  } // end of getFlexfieldQualifierCount()


  private FlexfieldQualifier getFlexfieldQualifier(int index)
  {
    return flexfieldQualifiers[index];
  } // end of getFlexfieldQualifier(int)


  FlexfieldQualifier getFlexfieldQualifier(String name)
  {
    FlexfieldQualifier flexfieldQualifier = null;
    for (int i=0; i<flexfieldQualifiers.length; i++)
    {
      if (flexfieldQualifiers[i].getName().equals(name))
      {
        flexfieldQualifier = flexfieldQualifiers[i];
        break;
      }
    }

    return flexfieldQualifier;
  } // end of getFlexfieldQualifier(String)


  // find the segments in this flexfield which is qualified by the qualifier
  public Segment[] getSegmentsQualifiedBy(String name)
  {
    // The first pass counts matches so the array can be sized exactly.
    int count = 0;
    int i;

    for (i=0; i<getSegmentCount(); i++)
    {
      if (getSegment(i).hasQualifier(name))
        count++;
    }

    Segment[] segments = new Segment[count];

    int index = 0;
    for (i=0; i<getSegmentCount(); i++)
    {
      if (getSegment(i).hasQualifier(name))
        segments[index++] = getSegment(i);
    }

    return segments;
  } // end of getSegmentsQualifiedBy(String)


  public Qualifier newQualifier(String flexfieldQualifierName,
                                String segmentQualifierName)
  {
    Qualifier qualifier = new Qualifier(getAppShortName(), getName(),
                                        flexfieldQualifierName, segmentQualifierName);
    return qualifier;
  } // end of newQualifier(String, String)


  //
  // VRULE METHODS
  //

  // add this rule to the flexfield and to each segment's value set
  public boolean addVRule(VRule vrule)
  {
    boolean status = false;

    // local variables
    String methodName = "addVRule";

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "BEGIN", "(VRule rule)", AppsLog.PROCEDURE);

    // A rule whose qualifier does not belong to this flexfield is rejected, and no value set
    // receives it.
    if (getSegmentQualifier(vrule.getQualifier()) != null)
    {
      status = true;

      vrules.add(vrule);

      for (int i=0; i<getSegmentCount(); i++)
      {
        getSegment(i).getValueSet().addVRule(vrule);
      }
    }

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "END", "return value = " + status, AppsLog.PROCEDURE);

    return status;
  } // end of addVRule(VRule)


  public boolean removeVRule(VRule vrule)
  {
    // local variables
    String methodName = "removeVRule";
    boolean status = false;

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "BEGIN", "(VRule rule)", AppsLog.PROCEDURE);

    // Value sets are updated only if the rule was in this flexfield's list.
    status = vrules.remove(vrule);

    if (status)
    {
      for (int i=0; i<getSegmentCount(); i++)
      {
        getSegment(i).getValueSet().removeVRule(vrule);
      }
    }

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "END", "return value = " + status, AppsLog.PROCEDURE);

    return status;
  } // end of removeVRule(VRule)


  public void removeAllVRules()
  {
    // local variables
    String methodName = "removeAllVRules";

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "BEGIN", "()", AppsLog.PROCEDURE);

    vrules.clear();

    for (int i=0; i<getSegmentCount(); i++)
    {
      getSegment(i).getValueSet().removeAllVRules();
    }

    if (log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, methodName, "END", "normal exit", AppsLog.PROCEDURE);
  } // end of removeAllVRules()


  public VRule[] getVRules()
  {
    // Returns a new array each time, so changing it does not change the rule list.
    return (VRule[])vrules.toArray(new VRule[0]);
  } // end of getVRules


  //
  // UTILITIES
  //

  // returns null if not found
  private SegmentQualifier getSegmentQualifier(Qualifier qualifier)
  {
    SegmentQualifier segmentQualifier = null;

    // Returns null for a qualifier of another application or flexfield code.
    if (   getAppShortName().equals(qualifier.getAppShortName())
        && getName().equals(qualifier.getKeyFlexfieldCode()))
    {
      FlexfieldQualifier flexfieldQualifier =
                     getFlexfieldQualifier(qualifier.getFlexfieldQualifierName());
      if (flexfieldQualifier != null)
      {
        segmentQualifier = flexfieldQualifier.getSegmentQualifier(qualifier.
                                                                    getSegmentQualifierName());
      }
    }

    return segmentQualifier;
  } // end of getSegmentQualifier(Qualifier)


  //
  // API OVERRIDES
  //

  public void setStatementSavingEnabled(boolean onOff)
  {
    // do nothing has no effect on KeyFlexfield case
  } // end of setStatementSavingEnabled(boolean)


  public void setDetailMode(boolean detailMode)
  {
    this.detailMode = detailMode;
  } // end of setDetailMode(boolean)


  //
  // DATA MEMBERS
  //
  private boolean dataSetFlag = false;
  private KeyFlexfieldDefinition definition;
  private KeyFlexfieldStructureDefinition structureDefinition;
  private String structureId;                   // value of the structure id selected
  private int dataSet;                          // value of the data set
  private String errorSegmentColumnName;
  private Segment shorthandAliasSegment;

  // SQL statements - will be used to create the appropraite java sql statement objects
  private SQLStatement setCCIDStmt;
  private SQLStatement includeRulesStmt;
  private SQLStatement excludeRulesStmt;
  private SQLStatement errorMessageStmt;
  private SQLStatement whereClauseStmt;
  private Message  whereClauseErrorMessage;
  private String codeCombinationLovSelectClause;
  private String codeCombinationLovFromClause;
  private String codeCombinationLovWhereClause;
  private String[] codeCombinationLovLikeClauses;
  private String codeCombinationLovOrderByClause;
  private ArrayList codeCombinationLovBindVariables;
  private CodeCombinationLov.Column ccidColumn;
  private CodeCombinationLov.Column[] segmentColumns;
  private CodeCombinationLov.Column concatenatedDisplayColumn;

  private boolean dynamicInsertionEnabled;
  private boolean isDataSetMode()
  {
    return dataSetFlag;
  } // end of isDataSetMode()

  private boolean validateOnlyEnabled = false;
  private boolean insertOnlyEnabled = false;
  private boolean detailMode;

  private ArrayList vrules;

  private FlexfieldQualifier[] flexfieldQualifiers;

  // hash map of concatenated segment values populated in Validate-Only mode
  private HashMap hashCCIDMap = null;

  // variables for new cache support

  private static final String CACHE_APP_SHORT_NAME = "FND";
  private static final String CACHE_COMPONENT_KEY = "FLEXFIELD_CCID_CACHE";

  // Registration of required cache component
  // Will be registered with non-persistent cache -
  // will not be stored in database cache namespace
  static
  {
    // Registers the CCID cache once per JVM: enabled, not distributed, with no time-to-live limit,
    // no preloading, and null values allowed.
    if (!CacheAdmin.isComponentRegistered(CACHE_APP_SHORT_NAME, CACHE_COMPONENT_KEY)) {
      FlexGenericCacheLoader genericLoader = new FlexGenericCacheLoader();
      CacheComponent cacheComponent = new CacheComponent();
      cacheComponent.setAppName(CACHE_APP_SHORT_NAME);
      cacheComponent.setComponentKey(CACHE_COMPONENT_KEY);
      cacheComponent.setPartitionObjects(null);
      cacheComponent.setLoader(genericLoader);
      CacheComponentPolicy policy = cacheComponent.getCacheComponentPolicy();
      policy.setEnabled(true);
      policy.setDistributed(false);
      policy.setTimeToLive(0);
      policy.setPreLoadEnabled(false);
      policy.setAllowNull(true);
      try {
        CacheAdmin.registerComponentCacheNoDBSave(CACHE_COMPONENT_KEY, CACHE_APP_SHORT_NAME, cacheComponent);
      } catch (FrameworkException cacheRegException) {
        // A failure escapes the static initializer, so the class cannot be initialized and its use
        // fails.
        throw new RuntimeException(cacheRegException.getWholeStack());
      }
    }
  } // end static block

  // to help with the various table aliasing needs
  private static class TableProcessor
  {
    // constructor
    TableProcessor(String tableList, String aliasPrefix)
    {
      parseTableList(tableList, aliasPrefix);
    }

    // build the tables and its aliases for the processor to use
    private void parseTableList(String tableList, String aliasPrefix)
    {
      // build the tables and its aliases for the processor to use
      tableNames    = new ArrayList();
      tableAliases  = new ArrayList();

      if (tableList != null)
      {
        // Items are split on commas. An item with exactly two words is taken as name and alias;
        // anything else is taken whole as the name, with a null alias. Example: "tab_a a, tab_b"
        // gives names tab_a and tab_b, aliases a and null, and with prefix FLEX_T1_ the new
        // aliases FLEX_T1_0 and FLEX_T1_1.
        StringTokenizer st = new StringTokenizer(tableList, ",");

        while (st.hasMoreTokens())
        {
          String tableItem = st.nextToken().trim();
          StringTokenizer st1 = new StringTokenizer(tableItem);
          String tableName = null;
          String tableAlias = null;

          if (st1.countTokens() == 2) // table with alias
          {
            tableName  = st1.nextToken();
            tableAlias = st1.nextToken();
          }
          else
          {
            tableName = tableItem;
          }

          tableNames.add(tableName);
          tableAliases.add(tableAlias);
        }
      }

      // generate the new aliases to use for the tables based on their positions
      newTableAliases = new ArrayList();
      for (int j=0; j<tableNames.size(); j++)
      {
        String newTableAlias = aliasPrefix + j;
        newTableAliases.add(newTableAlias);
      }

    } // end of parseTableList()

    // returns the table count for this table processor
    int getTableCount()
    {
      return tableNames.size();
    }

    // returns the name of the table or aliased table at the specified index
    String getTableName(int index)
    {
      return (String)tableNames.get(index);
    }

    // returns the alias of the table or null
    // if not using an alias at the specified index
    private String getTableAlias(int index)
    {
      return (String)tableAliases.get(index);
    }

    // this method will return the alias if not null
    // otherwise, it will return the name of the table
    private String getTableReference(int index)
    {
      String reference = getTableAlias(index);
      if (reference == null)
        reference = getTableName(index);
      return reference;
    }

    // returns the new alias to be used for select clauses
    String getNewTableAlias(int index)
    {
      return (String)newTableAliases.get(index);
    }

    // For a single table, qualifies a plain column name with the table's
    // reference unless it is already qualified; other expressions and
    // multi-table lists are left alone.
    String getQualifiedColumnName(String columnName)
    {
      String qualifiedColumnName = columnName;
      if (getTableCount() == 1)
      {
        String tableReference = getTableReference(0);
        // A name that already contains the reference followed by "." (in any case), or that
        // contains characters outside letters, digits, _, $ and #, is left as is. Example: VALUE
        // over "tab_a a" becomes a.VALUE.
        if (   columnName.toUpperCase().indexOf(tableReference.toUpperCase() + ".") == -1
            && isValidDatabaseColumnName(columnName))
          qualifiedColumnName = tableReference + "." + columnName;
      }
      return qualifiedColumnName;
    }

    // replaces ALL old aliases with their new aliases
    //
    String realias(String sql)
    {
      String newSql = sql;
      for (int i=0; i<getTableCount(); i++)
      {
        String oldTableReference = getTableReference(i);
        String newTableAlias       = getNewTableAlias(i);
        // Every "reference." becomes "newAlias.", table by table. Example: a.VALUE becomes
        // FLEX_T0_0.VALUE.
        newSql = Utilities.replaceString(newSql, oldTableReference+".", newTableAlias+".",
                                         false);
      }
      return newSql;
    }

    // add the outer join operator after every column reference of the
    // new table alias; only done for a single table
    String addOuterJoin(String sql)
    {
      String newSql = sql;
      if (getTableCount() == 1)
      {
        String newTableAlias = getNewTableAlias(0);

        // Example: "base.SEG1 = FLEX_T0_0.ID and FLEX_T0_0.ENABLED = 'Y'" becomes "base.SEG1 =
        // FLEX_T0_0.ID(+) and FLEX_T0_0.ENABLED(+) = 'Y'". The search resumes after each inserted
        // (+).
        int particleIndex = 0;            // search position, moved past each insertion
        while ((particleIndex = newSql.indexOf(newTableAlias+".", particleIndex)) != -1)
        {
          int endIndex = particleIndex + newTableAlias.length() + 1;
          while ((endIndex < newSql.length()) && isValidCharacter(newSql.charAt(endIndex)))
            endIndex++;
          newSql = newSql.substring(0, endIndex) + "(+)" + newSql.substring(endIndex);
          particleIndex = endIndex + "(+)".length();
        }
      }
      return newSql;
    }

    private static boolean isValidDatabaseColumnName(String s)
    {
      boolean result = true;
      for (int i=0; i<s.length(); i++)
      {
        char c = s.charAt(i);
        if (!isValidCharacter(c))
        {
          result = false;
          break;
        }
      }
      return result;
    }

    private static boolean isValidCharacter(char c)
    {
      boolean result = Character.isLetterOrDigit(c) || (c == '_') || (c == '$') || (c == '#');
      return result;
    }

    // data members
    ArrayList tableNames;
    ArrayList tableAliases;
    ArrayList newTableAliases;

  } // end of class TableProcessor


  static class CCIDKey implements Serializable
  {
    CCIDKey(String appShortName, String code, String structureCode, String concatSegVals)
    {
      this.appShortName = appShortName;
      this.code = code;
      this.structureCode = structureCode;
      this.concatSegVals = concatSegVals;

      // Equality and hashing use only this joined text. Example: "APP^CODE^STRUCT^01..200".
      keyString = appShortName + "^" + code + "^" + structureCode + "^" + concatSegVals;
    }

    String getAppShortName() { return appShortName; }
    String getCode() { return code; }
    String getStructureCode() { return structureCode; }
    String getConcatSegVals() { return concatSegVals; }

    public boolean equals(Object anotherObject)
    {
      return (anotherObject != null)
          && (anotherObject instanceof CCIDKey)
          && keyString.equals(((CCIDKey)anotherObject).keyString);
    }

    public int hashCode()
    {
      return keyString.hashCode();
    }

    public String toString()
    {
      return keyString;
    }

    private String appShortName;
    private String code;
    private String structureCode;
    private String concatSegVals;
    private String keyString;
  }

  // hash map population
  private void putInHashMap(int hashCode, String concatSegVals)
  {
    if (hashCCIDMap == null)
    {
        hashCCIDMap = new HashMap();
    }
    hashCCIDMap.put(hashCode, concatSegVals);
  }

  // hash map retrieval
  private String getFromHashMap(int hashCode)
  {
    // Returns "" when the map is empty or absent, and null when this code is not in it.
    if (hashCCIDMap != null && !hashCCIDMap.isEmpty())
    {
      return (String) hashCCIDMap.get(hashCode);
    }
    else
    {
      return "";
    }
  }

  // check if ccid in hash map list
  private boolean isHashCCID(int hashCode)
  {
    if (hashCCIDMap != null && !hashCCIDMap.isEmpty())
    {
      return hashCCIDMap.containsKey(hashCode);
    }
    else
    {
      return false;
    }
  }

  // clear out the hash map
  private void clearMap()
  {
    if (hashCCIDMap != null)
    {
        hashCCIDMap.clear();
        hashCCIDMap = null;
    }
  }

} // end of KeyFlexfield class
