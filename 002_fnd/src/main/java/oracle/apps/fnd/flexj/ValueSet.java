package oracle.apps.fnd.flexj;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.HashSet;
import com.sun.java.util.collections.Map;
import com.sun.java.util.collections.Set;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;

import oracle.apps.fnd.common.AppInfo;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.metadata.QualifierDefinition;
import oracle.apps.fnd.flexj.metadata.SpecialVsetDefinition;
import oracle.apps.fnd.flexj.metadata.ValidationTableDefinition;
import oracle.apps.fnd.flexj.metadata.ValueSetDefinition;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.i18n.text.AppsNumberFormatter;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

/**
 * ValueSet represents a single flexfield value set.
 * Values are specified and returned to the client application as 
 * Strings whose format must conform to the value set's format type 
 * (character, number, date, time, datetime).
 * <P>
 * Note that a ValueSet in and of itself does not hold information for a given 
 * value. For example, the isValueValid method does not store the value
 * being validated. To hold the data returned by these methods, a Value object
 * must be used. The usable information is returned in a Value.
 * <P>
 * A ValueSet is created either from a value set id or from the name of a
 * value set (such as "LSP_SUPPLIER_NUM").
 *
 * @rep:scope public
 * @rep:product FND
 * @rep:displayname ValueSet
 * @rep:lifecycle active
 * @rep:category BUSINESS_ENTITY FND_FLEX
 */
public class ValueSet
{
  // Header and revision information.
  
  public static final String RCS_ID = "$Header: ValueSet.java 120.13.12020000.12 2016/02/25 07:03:02 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");
  
  /*
   * Optimizer hint for queries on fnd_flex_values_vl.
   */
  public static final String HINT = " /*+ leading(fnd_flex_values_vl.t) */ ";


  // Value set validation types
  
  /**
   * Non-validated value set type.  No validation AT RUNTIME is performed.
   *
   */
  static public final int NONE = 1;
  
  /**
   * Table validated value set type.
   *
   */
  static public final int TABLE = 2;
  
  /**
   * Independent values value set type.
   *
   */
  static public final int INDEPENDENT = 3;
  
  /**
   * Dependent values value set type.
   *
   */
  static public final int DEPENDENT = 4;
  
  /**
   * Translated independent values value set type.
   *
   */
  static public final int TRANSLATED_INDEPENDENT = 5;
  
  /**
   * Translated dependent values value set type.
   *
   */
  static public final int TRANSLATED_DEPENDENT = 6;
  
  /**
   * Special validation value set type.
   *
   */
  public final static int SPECIAL = 7;
  
  // Value set format types
  
  /**
   * Character format type.
   *
   */
  public final static int CHAR = 1;
  
  /**
   * Number format type.
   *
   */
  public final static int NUMBER = 2;
  
  /**
   * Date format type.
   *
   */
  public final static int DATE = 3;
  
  /**
   * Time format type.
   *
   */
  public final static int TIME = 4;
  
  /**
   * DateTime format type.
   *
   */
  public final static int DATETIME = 5;
  
  // Value set list types
  
  /**
   * Poplist list type.
   *
   */
  public final static int POPLIST = 1;
  
  /**
   * List of values list type.
   *
   */
  public final static int LIST_OF_VALUES = 2;
  
  /**
   * Long list of values list type.
   *
   */
  public final static int LONG_LIST_OF_VALUES = 3;
  
  /**
   * Column aliases used in the generated queries.
   */
  static final String DISPLAY = "FLEX_DISPLAY";
  private static final String VALUE = "FLEX_VALUE";
  private static final String DESCRIPTION = "FLEX_DESCRIPTION";
  private static final String ID = "FLEX_ID";
  private static final String ENABLED_FLAG = "FLEX_ENABLED_FLAG";
  private static final String START_DATE = "FLEX_START_DATE";
  private static final String END_DATE = "FLEX_END_DATE";
  private static final String SYSDATE = "FLEX_SYSDATE";
  private static final String COMPILED_VALUE_ATTRIBUTES = "FLEX_COMPILED_VALUE_ATTRIBUTES";
  private static final String SUMMARY_FLAG = "FLEX_SUMMARY_FLAG";
  
  /**
   * The date format mask on dates that are ready for external consumption.
   */
  static final String CANONICAL_DATE_MASK = "YYYY/MM/DD HH24:MI:SS";
  
  /**
   * The maximum size of a date in canonical format.
   */
  private static final int CANONICAL_DATE_MAX_SIZE = 19;
  
  /**
   * The maximum size of a date in display format.
   */
  private static final int DISPLAY_DATE_MAX_SIZE = 32;
  
  /**
   * The maximum size of the ENABLED_FLAG column.
   */
  private static final int ENABLED_FLAG_MAX_SIZE = 1;
  
  /**
   * The maximum size of the SUMMARY_FLAG column.
   */
  private static final int SUMMARY_FLAG_MAX_SIZE = 1;
  
  /**
   * The maximum size of the COMPILED_VALUE_ATTRIBUTES column.
   */
  private static final int COMPILED_VALUE_ATTRIBUTES_MAX_SIZE = 2000;
  
  /**
   * The character used as a decimal separator in the java.math format.
   */
  static final char SYSTEM_DECIMAL_SEPARATOR = '.';
  
  /**
   * The character used as a decimal separator in the canonical format.
   */
  static final char CANONICAL_DECIMAL_SEPARATOR = '.';
  
  
  // Internal data
  
  private ValueSetDefinition definition;
  private AppsContext appsContext;
  private AppsLog log;
  private String additionalWhereClause;
  private boolean securityEnabled;
  
  // Data that is loaded upon construction.
  
  private SQLStatement valueQuery, idQuery, lovQuery;
  private int valueMaxSize, idMaxSize, descriptionMaxSize;
  private String additionalLovColumnSQL;
  private LOV.Column additionalLovColumns[];
  private Map bindVariableMap;
  private BindVariable [] bindVariables;
  private ArrayList privateBindVariables;
  
  private Formattable formatter;
  private ArrayList vrules;
  
  // These are generated when the ValueSet is first loaded.
  
  private Qualifier [] qualifiers;
  
  private java.util.Date validationDate;
  private String validationDateString;
  private String fieldName;  // Iff ValueSet is attached to a segment/flexfield
  
  /**
   * Create a new validation table ValueSet.  
   *
   * @param valueSetId The value set id to query for.
   * @param allowDisabledValuesFlag Whether to allow, at runtime, non-enabled
   * values. 
   * @param appsContext The AppsContext to use.
   * @param stack The ErrorStack for any error messages and stack traces.
   * @exception ValueSetException Thrown if there is a problem.
   */
  
  ValueSet(final int valueSetId,final boolean allowDisabledValuesFlag, 
            final AppsContext appsContext, final ErrorStack stack)
    throws ValueSetException
  {
    this.log = (AppsLog)appsContext.getLog();
    final String METHOD = "ValueSet";
    if(log.isEnabled(AppsLog.PROCEDURE))
      log.write(this,METHOD,"BEGIN","(final int maxSize, final AppsContext appsContext, final ErrorStack errorStack)",AppsLog.PROCEDURE);
    
    // Setup internal variables.
    
    this.appsContext = appsContext;
    // prepareSQLQueries reads this flag while init runs and fixes it into the LOV where clause, so
    // it has to be set before init. A later call to setAllowDisabledValues changes only the
    // disabled and expired checks in isValueValid and isIdValid, not the LOV.
    this.setAllowDisabledValues(allowDisabledValuesFlag);
    
    // Call init to load the value set definition and configure the formatter, etc.
    
    init(ValueSetDefinitionFactory.getDefinition(valueSetId), null, false, stack);
    if(log.isEnabled(AppsLog.PROCEDURE))
      log.write(this,METHOD,"END", "normal exit", AppsLog.PROCEDURE);
  }
  
  /**
   * Create a new validation table ValueSet.  The value set may
   * be restricted by an additional where clause.
   *
   * @param valueSetId The value set id to query for.
   * @param additionalWhereClause The additional where clause restricting LOV-s.
   * @param useSecurity Whether to perform security checktest for LOV-s and value
   * validation.
   * @param allowDisabledValuesFlag Whether to allow, at runtime, non-enabled
   * values.
   * @param appsContext The AppsContext to use.
   * @param stack The ErrorStack for any error messages and stack traces.
   * @exception ValueSetNotFoundException Thrown if the specified value set cannot be found.
   * @exception ValueSetException Thrown if there is a problem.
   */
  
  ValueSet(final int valueSetId, final String additionalWhereClause, 
            final boolean useSecurity, final boolean allowDisabledValuesFlag, 
            final AppsContext appsContext, final ErrorStack stack)
    throws ValueSetNotFoundException, ValueSetException
  {
    this.log = (AppsLog)appsContext.getLog();
    final String METHOD = "ValueSet";
    if(log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this,METHOD,"BEGIN","(final int valueSetId, String additionalWhereClause, final boolean useSecurity, final AppsContext appsContext, final ErrorStack errorStack)",AppsLog.PROCEDURE);
      log.write(this,"valueSetId = "+valueSetId,AppsLog.PROCEDURE);
      log.write(this,"additionalWhereClause = "+additionalWhereClause,AppsLog.PROCEDURE);
      log.write(this,"useSecurity = "+useSecurity,AppsLog.PROCEDURE);
    }
    
    // Setup internal variables.
    
    this.appsContext = appsContext;
    this.setAllowDisabledValues(allowDisabledValuesFlag);
    
    // Call init to load the value set definition and configure the formatter, etc.
    
    try
    {
      init(ValueSetDefinitionFactory.getDefinition(valueSetId, appsContext), 
            additionalWhereClause, useSecurity, stack);
    }
    catch(DefinitionNotFoundException exception)
    {
      stack.addMessage(exception.getErrorMessage());
      stack.addStackTrace(exception);
      throw new ValueSetNotFoundException (stack);
    }
    catch(DefinitionException exception)
    {
      stack.addMessage(exception.getErrorMessage());
      stack.addStackTrace(exception);
      throw new ValueSetException (stack);
    }
    
    if(log.isEnabled(AppsLog.PROCEDURE))
      log.write(this,METHOD,"END", "normal exit", AppsLog.PROCEDURE);
  }
  
  /**
   * Create a new value set from the specified name.
   *
   * @param valueSetName The name of the value set to query for.
   * @param useSecurity Whether to do security checking.
   * @param appsContext The AppsContext.
   * @param stack The ErrorStack.
   * @exception ValueSetNotFoundException Thrown if the specified value set cannot be found.
   * @exception ValueSetException Thrown if there is a problem.
   */
  
  public ValueSet(final String valueSetName, final boolean useSecurity,
                   final AppsContext appsContext, final ErrorStack stack) 
    throws ValueSetNotFoundException, ValueSetException
  {
    this.log = (AppsLog)appsContext.getLog();
    final String METHOD = "ValueSet";
    if(log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this,METHOD,"BEGIN","(final String valueSetName, final boolean useSecurity, final AppsContext appsContext, final ErrorStack errorStack)",AppsLog.PROCEDURE);
      log.write(this,"valueSetName = "+valueSetName,AppsLog.PROCEDURE);
      log.write(this,"useSecurity = "+useSecurity,AppsLog.PROCEDURE);
    }
    
    // Setup internal variables.
    this.appsContext = appsContext;
    
    // Call init to load the value set definition and configure the formatter, etc.
    
    try
    {
      // This constructor never calls setAllowDisabledValues, so allowDisabledValuesFlag stays
      // false. Disabled and out-of-date values are then filtered from the LOV and rejected on
      // validation.
      init(ValueSetDefinitionFactory.getDefinition(valueSetName, appsContext), null, useSecurity, stack);
    }
    catch(DefinitionNotFoundException exception)
    {
      stack.addMessage(exception.getErrorMessage());
      stack.addStackTrace(exception);
      throw new ValueSetNotFoundException (stack);
    }
    catch(DefinitionException exception)
    {
      stack.addMessage(exception.getErrorMessage());
      stack.addStackTrace(exception);
      throw new ValueSetException (stack);
    }
    
    if(log.isEnabled(AppsLog.PROCEDURE))
      log.write(this,METHOD,"END", "normal exit", AppsLog.PROCEDURE);
  }
  
  /**
   * Continue to initialize this object once the definition has been 
   * retrieved.
   *
   * @param definition The definition to use.
   * @exception ValueSetException Thrown if there is a problem.
   */
  
  private void init(ValueSetDefinition definition, 
                     String additionalWhereClause, boolean useSecurity, 
                     ErrorStack stack) 
    throws ValueSetException
  {
    final String METHOD = "init";
    if(log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this,METHOD,"BEGIN","(ValueSetDefinition definition, String additionalWhereClause, boolean useSecurity, ErrorStack errorStack)",AppsLog.PROCEDURE);
      log.write(this,"additionalWhereClause = "+additionalWhereClause,AppsLog.PROCEDURE);
      log.write(this,"useSecurity = "+useSecurity,AppsLog.PROCEDURE);
    }
    
    /*
     * Assign varibles.  Create a formatter.  Setup bind variables.
     * Create SQL statements for LOVs, value check and id check.
     * Note, that the order is vitally important here!
     */
    
    // Setup internal variables.
    
    this.definition = definition;
    this.additionalWhereClause = additionalWhereClause;
    
    // Create an empty list of bind variables and the V rules.
    
    bindVariables = new BindVariable [0];
    // Order matters here. securityEnabled and the formatter must exist before prepareSQLQueries,
    // which calls isSecurityEnabled and builds every column expression through the formatter. The
    // array and list start empty, so a set with neither table nor special validation still returns
    // a non-null array and rule list.
    vrules = new ArrayList ();
    
    // Determine whether to use security checktests or not.
    
    securityEnabled = (useSecurity && (definition.getSecurityType() != 0));
    
    // Create the correct value set formatter.
    
    formatter = constructFormatter(getFormat(), stack);
    
    // Assign bind variables to this value set, if it is special validated.
    
    if(isSpecialValidated())
    {
      // A special validated set is never table validated, so the variables parsed from its key
      // flexfield definition are its only public bind variables. For table validated sets,
      // prepareSQLQueries replaces the empty array.
      try
      {
        ArrayList list = new ArrayList ();
        BindVariable.parseBindVariables(getSpecialDefinition().getSplKeyFlexDef(), list);
        bindVariables = (BindVariable [])list.toArray(new BindVariable [0]);
      }
      catch(BindVariableFormatException exception)
      {
        stack.addMessage("FND", "FLEX-CANNOT PARSE BIND VAR");
        stack.addToken("VALUEXIT", exception.getMessage());
        stack.addStackTrace(exception);
        throw new ValueSetException (stack);
      }
    }
    
    // Create SQL statements only if this ValueSet is table validated.
    
    if(isTableValidated())
    {
      ValidationTableDefinition defn = definition.getValidationTableDefinition();
      
      // Create prepared statements.
      
      prepareSQLQueries(stack);
      
      // Determine maximum sizes for some columns.  Place them in local
      // variables for speed.  Column type 6 is number, 2 is date.
      
      TableColumn valueColumn = defn.getValueColumn();
      // Type 6 is number and type 2 is date. A number value gets one character more than the value
      // set's maximum size. A date value is read as canonical text of 19 characters: YYYY/MM/DD
      // HH24:MI:SS is 10 + 1 + 8. Other types use the column size.
      if(valueColumn.getType() == 6)
        valueMaxSize = getMaxSize() + 1;
      else  if(valueColumn.getType() == 2)
        valueMaxSize = CANONICAL_DATE_MAX_SIZE;
      else
        valueMaxSize = valueColumn.getSize();
      
      // idMaxSize and descriptionMaxSize are only set here, so they stay 0 for sets without an id
      // or description. The defines that would use them are skipped in that case.
      if(hasId() == true)
      {
        if(getIdColumn().getType() == 2)
          idMaxSize = CANONICAL_DATE_MAX_SIZE;
        else
          idMaxSize = getIdColumn().getSize();
      }
      
      if(hasDescription() == true)
      {
        if(getDescriptionColumn().getType() == 2)
          descriptionMaxSize = DISPLAY_DATE_MAX_SIZE;
        else
          descriptionMaxSize = getDescriptionColumn().getSize();
      }
    }
    
    // Setup qualifiers.
    
    qualifiers = loadQualifiers();
    if(log.isEnabled(AppsLog.PROCEDURE))
      log.write(this,METHOD,"END","normal exit", AppsLog.PROCEDURE);
  }
  
  /**
   * Create a new formatter, based on the passed in format type, and 
   * instance variables.  The formatter chosen affects how application 
   * Strings are interpreted and how database Strings are 
   * interpreted.  The return status is placed in the errorStack trace if any.
   *
   * @param format One of CHAR, NUMBER, DATE, TIME, DATETIME.
   * @param stack The ErrorStack for any error messages that might occur.
   * @return A reference to an initialized formatter.
   * @exception ValueSetException Thrown if there is a problem.
   */
  
  private Formattable constructFormatter(int format, ErrorStack stack)
    throws ValueSetException
  {
    final String METHOD = "constructFormatter";
    if(log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this, METHOD, "BEGIN", "(int format, ErrorStack errorStack)", AppsLog.PROCEDURE);
      log.write(this, "format = "+ format, AppsLog.PROCEDURE);
    }
    
    Formattable returnValue = null;
    int maxSize = getMaxSize();
    boolean zeroFill = isZeroFill();
    boolean numbersOnly = isNumbersOnly();
    boolean uppercaseOnly = isUppercaseOnly();
    String valueSetName = getName();
    
    String minimum  = (String)getMinValue();
    String maximum  = (String)getMaxValue();
    
    // Any format other than these five leaves the result null.
    if(format == CHAR)
    {
      returnValue = new CharacterFormat(maxSize, zeroFill,
                                         numbersOnly, uppercaseOnly,
                                         minimum, maximum,
                                         stack,appsContext);
    }
    else  if(format == DATE)
    {
      returnValue = new DateFormat(minimum, maximum, valueSetName,
                                    stack,appsContext);
    }
    else  if(format == DATETIME)
    {
      returnValue = new DateTimeFormat(minimum, maximum, valueSetName,
                                        stack,appsContext);
    }
    else  if(format == TIME)
    {
      returnValue = new TimeFormat(maxSize, minimum, maximum, 
                                    valueSetName, stack,appsContext);
    }
    else  if(format == NUMBER)
    {
      int precision = getPrecision();
      boolean precisionNull = isPrecisionNull();
      returnValue = new NumberFormat(maxSize, precision, precisionNull,
                                      minimum, maximum, valueSetName,
                                      stack,appsContext);
    }
    
    if(log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, METHOD, "END", "format = " + 
                 format, AppsLog.PROCEDURE);
    
    return returnValue;
  }
  
  /**
   * <i>For internal use only.</i> Get the formatter being used by the value
   * set for conversions and validations of Strings.
   *
   * @return The current formatter being used.
   */
  
  Formattable getFormatter()
  {
    return formatter;
  }
  
  /**
   * Prepare the SQL statements.  For this to work, all instance variables
   * used to make the SQL must already be filled.  Furthermore, these
   * SQL statements are made once and saved for the ValueSet's whole lifetime.
   *
   * @param stack The ErrorStack for any error messages that might occur.
   * @exception ValueSetException Thrown if there is a problem.
   */
  
  private void prepareSQLQueries(ErrorStack stack)
    throws ValueSetException
  {
    final String METHOD = "prepareSQLQueries";
    if(log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, METHOD, "BEGIN", "(ErrorStack errorStack)", AppsLog.PROCEDURE);
    
    // Prepare individual column select clause pieces.
    
    String valueSQL = getValueSQL() + VALUE + "\n";
    
    String descriptionSQL = null;
    if(hasDescription() == true)
      descriptionSQL = getDescriptionSQL() + DESCRIPTION + "\n";
    
    String idSQL = null;
    if(hasId() == true)
      idSQL = getIdSQL() + ID + "\n";
    
    String displaySQL = getDisplaySQL() + DISPLAY + "\n";
    
    // Prepare individual from clause pieces.
    
    String fromClause = getTableName() + "\n";
    
    // Prepare individual where clause pieces.
    
    String valueWhereClause = getWhereClause() + "\n";
    
    ValidationTableDefinition defn = definition.getValidationTableDefinition();
    String enabledColumnName = defn.getEnabledColumnName();
    String startDateColumnName = defn.getStartDateColumnName();
    String endDateColumnName = defn.getEndDateColumnName();
    String compiledValueAttributesColumnName =  defn.getCompiledValueAttributesColumnName();
    String summaryColumnName =  defn.getSummaryColumnName();
    
    String enabledWhereClause = null;
    // This clause is used only in the LOV where clause. A null :$FLEX$.$VDATE$ falls back to
    // trunc(SysDate). A null start or end date is replaced by the check date itself, so an open
    // end always passes. The value and id queries do not filter on these columns; they select
    // them, and the Java code tests them so disabled and expired values are reported separately.
    if(getAllowDisabledValues() == true)
      enabledWhereClause = "1=1";
    else
      enabledWhereClause = 
        enabledColumnName + " = 'Y'\n" +
        "and nvl(fnd_date.canonical_to_date(:$FLEX$.$VDATE$), trunc(SysDate))\n" +
        "between nvl(trunc(" + startDateColumnName + "), " +
        "nvl(fnd_date.canonical_to_date(:$FLEX$.$VDATE$), trunc(SysDate)))\n" +
        "and nvl(trunc(" + endDateColumnName + "), " +
        "nvl(fnd_date.canonical_to_date(:$FLEX$.$VDATE$), trunc(SysDate)))\n";
    
    String securityWhereClause = null;
    if(isSecurityEnabled() == true)
      securityWhereClause = getSecurityWhereClause(getValueColumn());
    
    String valueBindVariableWhereClause = getValueBindClause();
    String idBindVariableWhereClause = null;
    if(hasId() == true)
      idBindVariableWhereClause = getIdBindClause();
    
    // Setup main value set bind variables, without substitution
    // variables. Substitution bind variables must be expanded
    // at runtime.
    // The value set 'main' query.  Retrieve a single value with additional information.
    
    StringBuffer valueSQLBuffer = new StringBuffer (600);
    valueSQLBuffer.append("/* $Header: ValueSet.java 120.13.12020000.12 2016/02/25 07:03:02 devuser ship $ */\n");
    valueSQLBuffer.append("select ").append(enabledColumnName).append(" ").append(ENABLED_FLAG).append("\n");
    valueSQLBuffer.append(", trunc(").append(startDateColumnName).append(") ").append(START_DATE).append("\n");
    valueSQLBuffer.append(", trunc(").append(endDateColumnName).append(") ").append(END_DATE).append("\n");
    valueSQLBuffer.append(", trunc(SysDate) ").append(SYSDATE).append("\n");
    valueSQLBuffer.append(", ").append(summaryColumnName).append(" ").append(SUMMARY_FLAG).append("\n");
    valueSQLBuffer.append(", ").append(compiledValueAttributesColumnName).append(" ").append(COMPILED_VALUE_ATTRIBUTES).append("\n");
    
    if(hasId() == true)
      valueSQLBuffer.append(", ").append(idSQL);
    
    if(hasDescription() == true)
      valueSQLBuffer.append(", ").append(descriptionSQL);
    
    valueSQLBuffer.append("from ").append(fromClause);
    valueSQLBuffer.append("where ").append(valueWhereClause);
    valueSQLBuffer.append("and ").append(valueBindVariableWhereClause);
    
    // Create the final value select statement.
    
    String valueSelectSQL = valueSQLBuffer.toString();
    
    // The value set 'main' query.  Retrieve a single id with additional information.
    
    String idSelectSQL = null;
    if(hasId() == true)
    {
      StringBuffer idSQLBuffer = new StringBuffer (600);
      idSQLBuffer.append("/* $Header: ValueSet.java 120.13.12020000.12 2016/02/25 07:03:02 devuser ship $ */\n");
      idSQLBuffer.append("select ").append(enabledColumnName).append(" ").append(ENABLED_FLAG).append("\n");
      idSQLBuffer.append(", trunc(").append(startDateColumnName).append(") ").append(START_DATE).append("\n");
      idSQLBuffer.append(", trunc(").append(endDateColumnName).append(") ").append(END_DATE).append("\n");
      idSQLBuffer.append(", trunc(SysDate) ").append(SYSDATE).append("\n");
      idSQLBuffer.append(", ").append(summaryColumnName).append(" ").append(SUMMARY_FLAG).append("\n");
      idSQLBuffer.append(", ").append(compiledValueAttributesColumnName).append(" ").append(COMPILED_VALUE_ATTRIBUTES).append("\n");
      // valueSQL already ends with the VALUE alias and a newline, so the value sits right after
      // the six fixed columns, which is the position isIdValid reads it from.
      idSQLBuffer.append(", ").append(valueSQL);
      if(hasDescription() == true)
        idSQLBuffer.append(", ").append(descriptionSQL);
      idSQLBuffer.append("from ").append(fromClause);
      idSQLBuffer.append("where ").append(valueWhereClause);
      idSQLBuffer.append("and ").append(idBindVariableWhereClause);
      
      // Create the final id select statement.
      
      idSelectSQL = idSQLBuffer.toString();
    }
    
    // The value set 'lov' query.  Retrieve a list of value with additional information.
    
    StringBuffer lovSelectClauseBuffer = new StringBuffer(150);
    // The LOV select list is the id (if any), value, display, description (if any), then the
    // additional columns. getLOV hands LOV the aliases ID, VALUE, DISPLAY and DESCRIPTION.
    if(hasId() == true)
      lovSelectClauseBuffer.append(idSQL).append("\n, ");
    lovSelectClauseBuffer.append(valueSQL).append("\n, ").append(displaySQL).append("\n");
    if(hasDescription() == true)
      lovSelectClauseBuffer.append(", ").append(descriptionSQL).append("\n");
    
    // This call must come before the next line, because it sets additionalLovColumnSQL as a side
    // effect. It leaves the field null when there are no extra columns or the column data has a
    // syntax error.
    additionalLovColumns = getAdditionalLovColumns();
    if(additionalLovColumnSQL != null)
      lovSelectClauseBuffer.append(", ").append(additionalLovColumnSQL).append("\n");
    
    lovSelectClause = lovSelectClauseBuffer.toString();
    lovFromClause = fromClause;
    
    StringBuffer lovWhereClauseBuffer = new StringBuffer(500);
    lovWhereClauseBuffer.append(valueWhereClause).append("and ").append(enabledWhereClause);
    if(isSecurityEnabled() == true)
      lovWhereClauseBuffer.append("and ").append(securityWhereClause);
    
    String lovWhereSQL = lovWhereClauseBuffer.toString();
    
    try
    {
      lovWhereClause = BindVariable.parseBindVariables(lovWhereSQL, new ArrayList());
    }
    catch(BindVariableFormatException exception)
    {
      stack.addMessage("FND","FLEX-CANNOT PARSE BIND VAR");
      stack.addToken("VARIABLE", exception.getMessage());
      stack.addToken("SQL", lovWhereSQL);
      stack.addStackTrace(exception);
      throw new ValueSetException (stack);
    }
    
    // Determine how the lovLikeClause should be phrased.
    
    if(isLOVReductionClauseCaseSensitive() == true)
      lovLikeClause = getDisplaySQL() + "like :L1\n";
    else
    {
      // displaySQL still carries the DISPLAY alias from above. It is reset to the bare expression
      // because a select alias cannot be used in a where condition.
      displaySQL = getDisplaySQL();
      // For case-insensitive matching, :L1 is compared with the upper-cased display. :L2 to :L5
      // must also be bound, one for each of the four like conditions on the raw display.
      lovLikeClause = 
        "(upper(" + displaySQL + ") like :L1\n" +
        "and (" + displaySQL + "like :L2\n" +
        "or " + displaySQL + "like :L3\n" +
        "or " + displaySQL + "like :L4\n" +
        "or " + displaySQL + "like :L5))\n";
    }
    
    // Determine how to order the values or ids in the list of values.
    
    String orderClause = 
      definition.getValidationTableDefinition().getOrderByClause();
    // Without an order by clause in the definition, the list is sorted by the DISPLAY alias, which
    // Oracle accepts in an order by.
    if(orderClause != null)
      lovOrderByClause = orderClause;
    else
      lovOrderByClause = DISPLAY;
    
    // Create the final LOV select statement.
    
    StringBuffer lovSelectSQLBuffer = new StringBuffer(1000);
    lovSelectSQLBuffer.append("/* $Header: ValueSet.java 120.13.12020000.12 2016/02/25 07:03:02 devuser ship $ */\n");
    lovSelectSQLBuffer.append("select ");
    lovSelectSQLBuffer.append(lovSelectClause);
    lovSelectSQLBuffer.append("from ").append(lovFromClause);
    lovSelectSQLBuffer.append("where ").append(lovWhereSQL);
    lovSelectSQLBuffer.append("order by ").append(lovOrderByClause);
    
    String lovSelectSQL = lovSelectSQLBuffer.toString();
    
    // Create the SQLStatement object, which may be used by others to 
    // create name substitution PreparedStatements.
    
    String queryDebugStatement = valueSelectSQL;
    // queryDebugStatement tracks the statement being parsed, so the error token shows the SQL that
    // failed.
    try
    {
      valueQuery = new SQLStatement(valueSelectSQL);
      
      if(hasId() == true)
      {
        queryDebugStatement = idSelectSQL;
        idQuery = new SQLStatement(idSelectSQL);
      }
      
      queryDebugStatement = lovSelectSQL;
      lovQuery = new SQLStatement(lovSelectSQL);
    }
    catch(BindVariableFormatException exception)
    {
      stack.addMessage("FND","FLEX-CANNOT PARSE BIND VAR");
      stack.addToken("VARIABLE", exception.getMessage());
      stack.addToken("SQL", queryDebugStatement);
      stack.addStackTrace(exception);
      throw new ValueSetException (stack);
    }
    
    // Determine private bind variables that are not found in the DB.
    
    try
    {
      // This text is never executed. It is parsed only to obtain the four internal variables as
      // BindVariable objects.
      queryDebugStatement = ":$FLEX$.$VALUE$ :$FLEX$.$LOV_PARTIAL_VALUE$ " +
        ":$FLEX$.$VALUE_SET_ID$ :$FLEX$.$VDATE$";
      privateBindVariables = new ArrayList ();
      BindVariable.parseBindVariables(queryDebugStatement, privateBindVariables);
    }
    catch(BindVariableFormatException exception)
    {
      stack.addMessage("FND","FLEX-CANNOT PARSE BIND VAR");
      stack.addToken("VARIABLE", exception.getMessage());
      stack.addToken("SQL", queryDebugStatement);
      stack.addStackTrace(exception);
      throw new ValueSetException (stack);
    }
    
    // The set drops variables that occur in more than one of the three queries. The private
    // variables are left out because resolvePrivateBindVariables supplies their values. The order
    // of the resulting array is not defined.
    Set all = new HashSet ();
    addBindVariables(valueQuery.getBindVariables(), all, privateBindVariables);
    if(hasId() == true)
      addBindVariables(idQuery.getBindVariables(), all, privateBindVariables);
    addBindVariables(lovQuery.getBindVariables(), all, privateBindVariables);
    // The map holds both the public and the private variables, each mapped to itself, so one map
    // serves all three queries.
    bindVariables = (BindVariable [])all.toArray(new BindVariable [0]);
    
    // Create a map of all bind variables, each keyed by itself.
    
    bindVariableMap = createBindVariableMap(bindVariables, privateBindVariables);
    
    if(log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, METHOD, "END", "normal exit", AppsLog.PROCEDURE);
  }
  
  /**
   * Get the display SQL for the value column.
   *
   * @return the appropriate SQL select statement clause.
   */
  
  private String getDisplaySQL()
  {
    return formatter.getDisplaySQL(getValueColumn());
  }
  
  /**
   * Get the SQL for a value column.
   *
   * @return the appropriate SQL select statement clause.
   */
  
  private String getValueSQL()
  {
    return formatter.getValueSQL(getValueColumn());
  }
  
  /**
   * Get the SQL for a description column.
   *
   * @return the appropriate SQL select statement clause
   */
  
  private String getDescriptionSQL()
  {
    TableColumn column = getDescriptionColumn();
    String rv = null;
    // Descriptions are only shown, so dates use the display form. This is why a date description
    // is sized to DISPLAY_DATE_MAX_SIZE rather than the canonical 19.
    if(column.getType() == 6)
      rv = 
        "to_char(" + column.getName() + ") ";
    else  if(column.getType() == 2)
      rv = 
        "fnd_date.date_to_displayDT(" + column.getName() + ") ";
    else
      rv = column.getName() + " ";
    
    return rv;
  }
  
  /**
   * Get the SQL for an id column.
   *
   * @return the appropriate SQL select statement clause
   */
  
  private String getIdSQL()
  {
    TableColumn column = getIdColumn();
    String rv = null;
    // Ids are selected in canonical form, so an id read from the LOV can be passed back to
    // isIdValid, whose where clause converts it with canonical_to_number or canonical_to_date.
    if(column.getType() == 6)
      rv = 
        "fnd_number.number_to_canonical(" + column.getName() + ") ";
    else  if(column.getType() == 2)
      rv = 
        "fnd_date.date_to_canonical(" + column.getName() + ") ";
    else
      rv = column.getName() + " ";
    
    return rv;
  }
  
  /**
   * The SQL that checks if a value is between two other values.
   *
   * @param valueSQL The value expression to use in the SQL statement.
   * @param lowExpression The lower limit to check (a SQL expression as a String).
   * @param upbrExpression The upper limit to check (a SQL expression as a String).
   * @return The SQL to check the (formatted) value is between the lower
   * and upper limits.
   */
  
  String getBetweenSQL(String valueSQL, String lowExpression, String upbrExpression)
  {
    return formatter.getBetweenSQL(valueSQL, lowExpression, upbrExpression);
  }
  
  /**
   * Get the <code>where</code> clause for security rule checktesting.
   *
   * @param column The value column of the table.
   * @return The where clause.
   */
  
  String getSecurityWhereClause(TableColumn column)
  {
    String rv = null;
    
    // Determine security types: 10 is non-hierarchical, 20 is hierarchical.
    
    int securityType = definition.getSecurityType();
    // Only types 10 and 20 produce a clause; any other type returns null.
    if(securityType == 10)
      rv = getNonHierarchicalSecurityWhereClause(column);
    else  if(securityType == 20)
      rv = getHierarchicalSecurityWhereClause(column);
    
    return rv;
  }
  
  /**
   * Get the <code>where</code> clause for security rule checktesting.
   *
   * @param column The value column of the table.
   * @return The where clause.
   */
  
  private String getNonHierarchicalSecurityWhereClause(TableColumn column)
  {
    StringBuffer clause = new StringBuffer(1600);
    
    // Append most of the query.
    
    clause
         .append("not exists\n")
         .append("(select null\n")
         .append(" from fnd_flex_value_rule_usages u\n");
    clause.append(" where u.application_id = :$PROFILES$.$RESP_APPL_ID$\n");
    clause.append(" and u.responsibility_id = :$PROFILES$.$RESP_ID$\n");
    clause.append(" and u.flex_value_set_id = :$FLEX$.$VALUE_SET_ID$\n");
    
    // Handle fill in the dynamic parent value set name values.
    
    if(getType() == ValueSet.DEPENDENT)
    {
      // Only the DEPENDENT type adds this condition. The parent value is bound from a variable
      // named after the parent value set, written in double quotes.
      clause.append(" and u.parent_flex_value_low = :$FLEX$.\"")
            .append(getParentValueSetName()).append("\"\n");
    }
    
    // Handle value between recognition.
    
    String betweenSQL =
      formatter.getBetweenSQL(formatter.getValueSQL(column),
                               "l.flex_value_low",
                               "l.flex_value_high");
    // A value is hidden when any rule assigned to this responsibility and value set either has an
    // exclude line whose range covers the value, or has no include line whose range covers it.
    clause.append(" and (exists\n")
          .append("      (select null\n")
          .append("       from fnd_flex_value_rule_lines l\n")
          .append("       where l.flex_value_rule_id = u.flex_value_rule_id\n")
          .append("       and l.include_exclude_indicator = 'E'\n")
          .append("       and ").append(betweenSQL).append("\n")
          .append("      )\n")
          .append("      or not exists\n")
          .append("      (select null\n")
          .append("       from fnd_flex_value_rule_lines l\n")
          .append("       where l.flex_value_rule_id = u.flex_value_rule_id\n")
          .append("       and l.include_exclude_indicator = 'I'\n")
          .append("       and ").append(betweenSQL).append("\n")
          .append("      )\n")
          .append("     )\n")
          .append(")\n");
    
    // Return the newly created security checktest.
    
    return clause.toString();
  }
  
  /**
   * Get the <code>where</code> clause for security rule checktesting.
   *
   * @param column The value column of the table.
   * @return The where clause.
   */
  
  private String getHierarchicalSecurityWhereClause(TableColumn column)
  {
    StringBuffer clause = new StringBuffer(3400);
    
    // Append most of the query.
    
    clause
         .append("not exists\n")
         .append("(select null\n")
         .append(" from fnd_flex_value_rule_usages u\n");
    clause.append(" where u.application_id = :$PROFILES$.$RESP_APPL_ID$\n");
    clause.append(" and u.responsibility_id = :$PROFILES$.$RESP_ID$\n");
    clause.append(" and u.flex_value_set_id = :$FLEX$.$VALUE_SET_ID$\n");
    
    // Handle fill in the dynamic parent value set name values.
    
    if(getType() == ValueSet.DEPENDENT)
    {
      clause.append(" and u.parent_flex_value_low = :$FLEX$.\"")
            .append(getParentValueSetName()).append("\"\n");
    }
    
    // Handle top-down recursive value between recognition.
    
    String betweenSQL =
      formatter.getBetweenSQL(formatter.getValueSQL(column),
                               "l.flex_value_low",
                               "l.flex_value_high");
    
    // Handle bottom-up recursive value between recognition.
    
    String hierarchySQL =
      formatter.getBetweenSQL(formatter.getValueSQL(column),
                               true, "h.child_flex_value_low", false,
                               "h.child_flex_value_high", false);
    String rangeSQL =
      formatter.getBetweenSQL("h.parent_flex_value", false,
                               "l.flex_value_low", true,
                               "l.flex_value_high", true);
    // This follows the same rule as the non-hierarchical form. In addition, a line covers the
    // value when a parent in fnd_flex_value_hier_all has a child range holding the value and
    // itself falls within the line's range.
    clause.append(" and (exists\n")
          .append("      (select null\n")
          .append("       from fnd_flex_value_rule_lines l\n")
          .append("       where l.flex_value_rule_id = u.flex_value_rule_id\n")
          .append("       and l.include_exclude_indicator = 'E'\n")
          .append("       and (").append(betweenSQL).append("\n")
          .append("            or exists\n")
          .append("            (select null\n")
          .append("             from fnd_flex_value_hier_all h\n")
          .append("             where h.flex_value_set_id = u.flex_value_set_id\n")
          .append("             and ").append(hierarchySQL).append("\n")
          .append("             and ").append(rangeSQL).append("\n")
          .append("            )\n")
          .append("           )\n")
          .append("      )\n")
          .append("      or not exists\n")
          .append("      (select null\n")
          .append("       from fnd_flex_value_rule_lines l\n")
          .append("       where l.flex_value_rule_id = u.flex_value_rule_id\n")
          .append("       and l.include_exclude_indicator = 'I'\n")
          .append("       and (").append(betweenSQL).append("\n")
          .append("            or exists\n")
          .append("            (select null\n")
          .append("             from fnd_flex_value_hier_all h\n")
          .append("             where h.flex_value_set_id = u.flex_value_set_id\n")
          .append("             and ").append(hierarchySQL).append("\n")
          .append("             and ").append(rangeSQL).append("\n")
          .append("            )\n")
          .append("           )\n")
          .append("      )\n")
          .append("     )\n")
          .append(")\n");
    
    // Return the newly created security checktest.
    
    return clause.toString();
  }
  
  /**
   * Get the select statement where value clause.
   *
   * @return The where clause.
   */
  
  private String getValueBindClause()
  {
    TableColumn column = getValueColumn();
    StringBuffer clause = new StringBuffer(100);
    clause.append(column.getName()).append(" = ");
    
    // The caller passes the value in canonical form. Date and number columns convert it so the
    // comparison uses the column's own type.
    if(column.getType() == 2)
      clause.append("fnd_date.canonical_to_date(:$FLEX$.$VALUE$) ");
    else  if(column.getType() == 6)
      clause.append("fnd_number.canonical_to_number(:$FLEX$.$VALUE$) ");
    else
      clause.append(":$FLEX$.$VALUE$ ");
    
    return clause.toString();
  }
  
  /**
   * Get the select statement where id clause.
   *
   * @return The where clause.
   */
  
  private String getIdBindClause()
  {
    TableColumn column = getIdColumn();
    StringBuffer clause = new StringBuffer(100);
    clause.append(column.getName()).append(" = ");
    
    if(column.getType() == 2)
      clause.append("fnd_date.canonical_to_date(:$FLEX$.$VALUE$) ");
    else  if(column.getType() == 6)
      clause.append("fnd_number.canonical_to_number(:$FLEX$.$VALUE$) ");
    else
      clause.append(":$FLEX$.$VALUE$ ");
    
    return clause.toString();
  }
  
  /**
   * Get the SQL for the V rule circumstances.  This SQL yields a SQL 
   * expression that is either true or false depending on if a value 
   * should be available to a user under a particular condition.  This is
   * used to form LOV-s using all possible VRules.
   * <p>
   * e.g. (CONTROL_ACCOUNT in ('01', '02', '03')
   *
   * @param vruleSQL The VRule condition to inspect.
   * @return The SQL expression.
   */
  
  private String getVRuleSQL(VRule vruleSQL)
  {
    StringBuffer circumstances = new StringBuffer(100);
    
    // Append the prefix of the column to check.  Note that for
    // summary qualifiers, there is a column for the value, whereas
    // for secondary qualifiers there are attributes concatenated
    // in the compiled value attributes column.
    
    Qualifier qualifier = vruleSQL.getQualifier();
    // The summary flag has its own column. Every other qualifier is a newline-separated field of
    // the compiled value attributes, and its field number equals its index in qualifiers, because
    // index 0 is the summary flag. For s = 'A\nB\nC' and index 2: instr('\n' || s, '\n', 1, 2) = 3
    // and instr(s || '\n', '\n', 1, 2) = 4, so substr(s, 3, 1) = 'B'. A missing or empty field
    // gives a null substring, and nvl supplies the qualifier's default value.
    if(qualifier.isSummaryFlag())
      circumstances.append(definition.getValidationTableDefinition()
                             .getSummaryColumnName()).append(" ");
    else
    {
      // Determine the index of the qualifier.
      
      int index = getIndexOfQualifier(qualifier);
      // addVRule only keeps rules whose qualifier hasQualifier finds, and this lookup uses the
      // same equals over the same array. So rules added through addVRule find an index here.
      if(index == -1)
        return "";
      
      // Determine the default value.
      
      String defaultValue = qualifiers[index].getDefaultValue();
      
      // Extract the appropriate substring that corresponds to this qualifier.
      
      String caveSQL = definition.getValidationTableDefinition()
                         .getCompiledValueAttributesColumnName();
      
      // The attributes are newline separated; take the field at the
      // qualifier's index, falling back to its default value.
      
      circumstances
                   .append("nvl(substr(").append(caveSQL).append(",\n")
                   .append("instr('\n' || ").append(caveSQL).append(", '\n', 1, ").append(index).append("),\n")
                   .append("instr(").append(caveSQL).append(" || '\n', '\n', 1, ").append(index).append(") -\n")
                   .append("instr('\n' || ").append(caveSQL).append(", '\n', 1, ").append(index).append(")),\n")
                   .append("'").append(defaultValue).append("') ");
    }
    
    // Append the opening parenthesis of the circumstance.  Depending on the rule type,
    // add a 'not' before the list method.
    
    if(vruleSQL.isIncludeRule() == false)
      circumstances.append("not ");
    circumstances.append("in (");
    
    // Append the quoted list of rule values.
    
    String [] values = vruleSQL.getValues();
    for(int valueIndex = 0; valueIndex < values.length; valueIndex++)
    {
      if(valueIndex > 0)
        circumstances.append(", ");
      circumstances.append("'").append(values[valueIndex]).append("'");
    }
    
    // Append the closing parenthesis and line feed.
    
    circumstances.append(")\n");
    return circumstances.toString();
  }
  
  /**
   * Load qualifiers from the definition.
   *
   * @return The qualifiers for the value set as an array.
   */
  
  private Qualifier [] loadQualifiers()
  {
    // The summary flag qualifier sits at index 0 with default 'N'. Do not change this order:
    // decodeQualifierValues puts the summary flag first, and getVRuleSQL uses the index as the
    // field number in the compiled attributes.
    ArrayList qualList = new ArrayList();
    
    // The summary qualifier always is first in the list.
    
    qualList.add(new Qualifier ("", "", "", "SUMMARY_FLAG", "N"));
    
    // For each qualifier in the definition, determine the qualifier.
    
    int count = definition.getQualifierCount();
    for(int iterate = 0; iterate < count; iterate++)
    {
      QualifierDefinition qualDef = definition.getQualifierDefinition(iterate);
      int applId = qualDef.getApplicationId();
      String kffCode = qualDef.getKeyFlexfieldCode();
      String qualifierName = qualDef.getFlexfieldQualifierName();
      String segmentName = qualDef.getSegmentQualifierName();
      String defaultValue = qualDef.getDefaultValue();
      
      AppInfo applInfo= appsContext.getAppInfo(applId);
      String applShortName = "";
      if(applInfo != null)
        applShortName = applInfo.getShortName();
      
      // After the summary flag, the qualifiers keep the definition's order. That order must match
      // the field order of the compiled value attributes as decoded in decodeQualifierValues and
      // getVRuleSQL.
      qualList.add(new Qualifier (applShortName, kffCode, qualifierName, segmentName, defaultValue));
    }
    
    return (Qualifier [])qualList.toArray(new Qualifier [0]);
  }
  
  /**
   * Add bind variables (without duplication) to all list.
   *
   * @param list An array of bind variables.
   * @param all A set of all bind variables.
   * @param privateList The private bind variables, which are not added.
   */
  
  private void addBindVariables(BindVariable [] list, Set all, 
                                 ArrayList privateList)
  {
    final int size = list.length;
    for(int iterate = 0; iterate < size; iterate++)
    {
      BindVariable var = list[iterate];
      // Membership uses equals, so a variable equal to a private one never appears in
      // getBindVariables.
      if(privateList.contains(var) == false)
        all.add(var);
    }
  }
  
  /**
   * Create a Map which maps each bind variable to itself.
   *
   * @param bindVariables The array of bind variables.
   * @param privateBindVariables The list of additional private bind variables.
   * @return A Map with BindVariables as both the value and key of the map.
   */
  
  private Map createBindVariableMap(BindVariable []bindVariables, ArrayList privateBindVariables)
  {
    // Twice the entry count keeps the map under the default 0.75 load factor, so it never resizes.
    // For example, 3 public and 4 private variables give a capacity of 14.
    final int SIZE = 2*(bindVariables.length + privateBindVariables.size());
    Map map = new HashMap (SIZE);
    
    // Take the main bind variables and place them in the map.
    
    final int bindVariablesSize = bindVariables.length;
    for(int iterate = 0; iterate < bindVariablesSize; iterate++)
      map.put(bindVariables[iterate], bindVariables[iterate]);
    
    // Take the private bind variables and place them in the map.
    
    final int privateBindVariablesSize = privateBindVariables.size();
    for(int iterate = 0; iterate < privateBindVariablesSize; iterate++)
    {
      BindVariable variable = (BindVariable)privateBindVariables.get(iterate);
      map.put(variable, variable);
    }
    
    return map;
  }
  
  /**
   * Resolve internal bind variables.  Call this method IMMEDIATELY
   * before any SQL statement used by this value set is executed and
   * which needs the values for internal bind variables.
   * <p>
   * The following internal bind variables are resolved:
   * <ul><li> $FLEX$.$VALUE$ - the value being validated
   *     <li> $FLEX$.$LOV_PARTIAL_VALUE$ - always '%'
   *     <li> $FLEX$.$VALUE_SET_ID$ - the value set id
   *     <li> $FLEX$.$VDATE$ - the validation date in canonical form
   * </ul>
   * @param partialValue The value used in VALUE placeholder.  This is 
   * either a non-null String, or null.
   */
  
  private void resolvePrivateBindVariables(String partialValue)
  {
    // VALUE gets the value or id being checked, or null for an LOV. LOV_PARTIAL_VALUE is always
    // '%'. VALUE_SET_ID is this set's id as text. VDATE is the canonical validation date, or null
    // when none is set, which the SQL turns into trunc(SysDate).
    final int SIZE = privateBindVariables.size();
    for(int iterate = 0; iterate < SIZE; iterate++)
    {
      BindVariable variable = (BindVariable)privateBindVariables.get(iterate);
      if(variable instanceof FlexInternalBindVariable && 
          variable.getName().equals("VALUE") == true)
        variable.setValue(partialValue);
      else  if(variable instanceof FlexInternalBindVariable && 
                variable.getName().equals("LOV_PARTIAL_VALUE") == true)
        variable.setValue("%");
      else  if(variable instanceof FlexInternalBindVariable && 
                variable.getName().equals("VALUE_SET_ID") == true)
        variable.setValue(java.lang.Integer.toString(getValueSetId()));
      else  if(variable instanceof FlexInternalBindVariable && 
                variable.getName().equals("VDATE") == true)
        variable.setValue(validationDateString);
    }
  }
  
  /**
   * Get additional LOV columns.
   *
   * @return the additional LOV columns (or an empty array if there are none).
   */
  
  private LOV.Column [] getAdditionalLovColumns()
  {
    // Set the SQL to null, and create an empty list.
    
    this.additionalLovColumnSQL = null;
    ArrayList list = new ArrayList ();
    
    // Retrieve the additional LOV column data, and ensure it is non-null.
    
    ValidationTableDefinition defn = definition.getValidationTableDefinition();
    String stmt = null;
    if(defn != null && (stmt = defn.getAdditionalLovColumnData()) != null)
    {
      // Parse the additional column information.
      
      String sql = stmt;
      StringBuffer buffer = new StringBuffer();
      boolean syntaxError = false;
      // Column data is a sequence of entries, each made of SQL text, a double-quoted prompt and an
      // optional (width). The SQL text is copied as is, so any comma between columns must be in
      // the data. Example: col1 "Code" (10), col2 "Name" gives 'col1  FLEX_ADDITIONAL_COLUMN1,
      // col2  FLEX_ADDITIONAL_COLUMN2', with widths 10 and 0.
      for(int beginIndex = 0; beginIndex < sql.length();)
      {
        // Find the opening and closing double quotes.  An error occurs if
        // either isn't found.
        
        int firstQuote = sql.indexOf('"', beginIndex);
        // Any text after the last column, even a space after a (width), has no opening quote and
        // counts as a syntax error. In that case none of the additional columns are used.
        if(firstQuote == -1)
        {
          syntaxError = true;
          break;
        }
        int secondQuote = sql.indexOf('"', firstQuote + 1);
        if(secondQuote == -1)
        {
          syntaxError = true;
          break;
        }
        
        // The text before the quotes is the column SQL, the text between
        // them is the prompt.
        
        String columnName = sql.substring(beginIndex, firstQuote);
        // A prompt of the form APPL=...;NAME=... is replaced by that message's text.
        String prompt = getMessageText(sql.substring(firstQuote + 1, secondQuote));
        
        // Skip any whitespace after the prompt and look for an opening
        // paren specifying the width.
        
        beginIndex = secondQuote + 1;
        while(beginIndex < sql.length() && 
               Character.isWhitespace(sql.charAt(beginIndex)) == true)
          beginIndex++;
        
        // Parse the next number as the width of the column.  If there
        // is no width specification, skip to the next column.  A syntax
        // error occurs if there is no closing paren.
        
        int width = 0;
        // Without a '(' right after the prompt, the width stays 0 and parsing moves on to the next
        // column.
        if(beginIndex < sql.length() && sql.charAt(beginIndex) == '(')
        {
          int closingParen = sql.indexOf(')', beginIndex + 1);
          if(closingParen == -1)
          {
            syntaxError = true;
            break;
          }
          else
          {
            int openingParen = beginIndex;
            beginIndex = closingParen + 1;
            try
            {
              String binSize = sql.substring(openingParen + 1, closingParen);
              // A width that is not a plain integer, such as (ab) or ( 10 ), stays 0 instead of
              // failing the parse.
              width = Integer.parseInt(binSize);
            }
            catch(NumberFormatException exception)
            {
              // An unparsable width is left as 0.
            }
          }
        }
        
        // Create a new additional column with a numbered alias and
        // append the column.
        
        String fullName = "FLEX_ADDITIONAL_COLUMN" + (list.size()+1);
        // Aliases are numbered from 1 in order of appearance, since list.size() counts the columns
        // already parsed.
        buffer.append(columnName + " " + fullName);
        list.add(new LOV.Column (fullName, prompt, width));
      }
      
      // Empty out any additional LOV columns, if an error occurs.
      
      if(syntaxError == true)
        list.clear();
      else
        this.additionalLovColumnSQL = buffer.toString();
    }
    
    return (LOV.Column [])list.toArray(new LOV.Column [0]);
  }
  
  /**
   * If a message code, then return the message text.  A message
   * code is indicated as <code>APPL=XXXX;NAME=YYYYYY</code>.
   *
   * @param messageCode The potential message code.
   * @return The message text if a message code; the passed in text otherwise.
   */
  
  private String getMessageText(String messageCode)
  {
    String trimmedCode = messageCode.trim();
    if(trimmedCode.startsWith("APPL=") && trimmedCode.indexOf(";NAME=") > 0)
    {
      // The application name runs from after 'APPL=' to the first ';', and the message name from
      // after ';NAME=' to the end. For 'APPL=FND;NAME=MY_PROMPT' this gives FND and MY_PROMPT.
      // Text that does not match is returned untrimmed.
      String appName = trimmedCode.substring(5, trimmedCode.indexOf(";"));
      String messageName = trimmedCode.substring(trimmedCode.indexOf(";NAME=") + 6);
      Message message = new Message (appName, messageName);
      return message.getMessageText(appsContext.getResourceStore());
    }
    
    return messageCode;
  }
  
  /**
   * <i>For internal use only.</i> Get the field name of current segment for which
   * the value set is being used, if it is.
   *
   * @return The field name/null if not used with value set.
   */
  
  String getFieldName()
  {
    return fieldName;
  }
  
  /**
   * <i>For internal use only.</i> Sets whether to allow disabled values or not.
   *
   * @param flag Whether to allow or not.
   */
  
  void setAllowDisabledValues(boolean flag)
  {
    allowDisabledValuesFlag = flag;
  }
  
  /**
   * <i>For internal use only.</i> Whether to allow disabled values or not.
   *
   * @return Whether to allow disabled values.
   */
  
  boolean getAllowDisabledValues()
  {
    return allowDisabledValuesFlag;
  }
  
  /**
   * <i>For internal use only.</i> Sets the field name of current segment for which
   * the value set is being used.
   *
   * @param fieldName The field name of the segment.
   */
  
  void setFieldName(String fieldName)
  {
    this.fieldName = fieldName;
  }
  
  /**
   * Gets the validation date set by setValidationDate() or null if none was set.
   * @return The validation date set by setValidationDate().
   */
  
  public java.util.Date getValidationDate()
  {
    java.util.Date rv = null;
    // A copy is returned so callers cannot change the stored date.
    if(validationDate != null)
      rv = new java.util.Date (validationDate.getTime());
    
    return rv;
  }
  
  /**
   * Sets the "validation date" used in bind variable substitution for where 
   * clause of the value set.
   *
   * @param date The date to set the validation date to (null is ok).
   */
  
  public void setValidationDate(java.util.Date date)
  {
    final String METHOD = "setValidationDate";
    if(log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this, METHOD, "BEGIN", "(Date date)", AppsLog.PROCEDURE);
      log.write(this, "date = " +date, AppsLog.PROCEDURE);
      log.write(this, "value set name = " + getName(), AppsLog.PROCEDURE);
    }
    validationDate = null;
    validationDateString = null;
    if(date != null)
    {
      // The time part is removed so the date compares with the day-truncated start and end dates,
      // and the canonical string feeds $FLEX$.$VDATE$. A null date clears both fields, and the
      // checks then use the database's trunc(SysDate).
      validationDate = Utilities.removeTimeComponent(date);
      validationDateString = 
        AppsDateFormatter.formatCanonical(validationDate);
    }
    if(log.isEnabled(AppsLog.PROCEDURE))
      log.write(this, METHOD, "END", "normal exit", AppsLog.PROCEDURE);
  }
  
  /**
   * Convert a display value for this value set into a value for storage
   * in the database and misc value representations.  Display is the 
   * representation of the data shown on a form.  For character, date and 
   * time formats this may be different than the value inserted into the
   * database.  If errors are seen they are placed in the passed in error 
   * Stack.
   *
   * @param display the display String to convert to a value.
   * @param stack The stack for any error messages or stack traces that occur.
   * @return The value String.
   */
  
  public String toValue(String display, ErrorStack stack)
  {
    final String METHOD = "toValue";
    if(log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this,METHOD,"BEGIN","(String display, ErrorStack errorStack)",AppsLog.PROCEDURE);
      log.write(this,"display = "+display,AppsLog.PROCEDURE);
      log.write(this, "value set name = " + getName(), AppsLog.PROCEDURE);
    }
    
    String returnValue = formatter.toValue(display, stack);
    
    if(log.isEnabled(AppsLog.PROCEDURE))
      log.write(this,METHOD,"END","return value = "+returnValue,AppsLog.PROCEDURE);
    
    return returnValue;
  }
  
  /**
   * Converts a value into a display String.
   * If errors are seen they are placed in the passed in error
   * stack; no exceptions are thrown because this method does not go to the db.
   *
   * @param value The value to convert to a display String.
   * @param stack The stack for any error messages or stack traces that occur.
   * @return The display String.
   */
  
  String formatValue(Object value, ErrorStack stack)
  {
    return formatter.formatValue(value, stack);
  }
  
  /**
   * Determines whether the value String passed is in the correct 
   * format for this value set.  If errors are seen they are 
   * placed in the passed in error stack.
   *
   * @param val The String to check the formatting of.
   * @param stack The stack for any error messages or stack traces that occur.
   * @return Whether the String is of a correct format.
   */
  
  public boolean isFormatValid(final String val, ErrorStack stack)
  {
    final String METHOD = "isFormatValid";
    if(log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this,METHOD,"BEGIN","(String val, ErrorStack errorStack)",AppsLog.PROCEDURE);
      log.write(this,"val = "+val,AppsLog.PROCEDURE);
      log.write(this, "value set name = " + getName(), AppsLog.PROCEDURE);
    }
    boolean returnValue = false;
    
    // Null and blank values count as well-formed. Other values are trimmed before the formatter
    // sees them.
    if(val == null)
      returnValue = true;
    else  if(val.trim().equals(""))
    returnValue = true;
    else
      returnValue = formatter.isFormatValid(val.trim(), stack);
    
    if(log.isEnabled(AppsLog.PROCEDURE))
      log.write(this,METHOD,"END","return value = "+returnValue,AppsLog.PROCEDURE);
    
    return returnValue;
  }
  
  /**
   * Determines whether the String passed represents a valid
   * value.  <b>This method hits the database.</b>  An obvious first check
   * on the value is the format check.  If the value is null or zero length
   * String then it is valid.
   * If there is an error, the error is placed in the errorStack.
   * <p>
   * This method will validate special validated value sets only if they are
   * key flexfields.
   *
   * @param value The value String to check.
   * @param bindVariables The current set of bind variables.
   * @param val The value with all of the information that needs to be set.
   * @param stack The stack for any error messages or stack traces that occur.
   * @return Whether the value String is valid.
   * @exception ValueSetException Thrown if there is a problem.
   */
  
  public boolean isValueValid(String value, BindVariable []bindVariables, Value val,
                               ErrorStack stack)
    throws ValueSetException
  {
    final String METHOD = "isValueValid";
    if(log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this,METHOD,"BEGIN","(String val, BindVariable[] bindVars, Value value, ErrorStack errorStack)",AppsLog.PROCEDURE);
      log.write(this,"val = "+value,AppsLog.PROCEDURE);
      log.write(this, "value set name = " + getName(), AppsLog.PROCEDURE);
    }
    boolean returnValue = true;
    
    // Clear out current row values in Value.
    
    val.clear();
    
    // Give Value object a reference to this object for future comparison needs.
    
    val.setValueSet(this);
    // The value is stored before any check, so val keeps it even when validation fails.
    val.setValue(value);
    
    // Handle NULL/empty values -- they are valid since all segments are not required.
    
    if(value == null || value.trim().equals(""))
    {
      // Null or blank values are valid and skip every other check.
      val.setNull();
      returnValue = true;
    }
    else
    {
      // Check the format of the value.
      
      if(isFormatValid(value, stack) == false)
      {
        val.setFormatInvalid(TriValue.TRUE);
        returnValue = false;
      }
      else
      {
        // Format was valid.  Clear the flag in Value.  Setup related variables.
        
        val.setFormatInvalid(TriValue.FALSE);
        
        // Format the value accordingly.
        val.setDisplay(formatter.toDisplay(value));
        
        // Convert the value to its data type.
        val.setValueObject(formatter.toValueObject(value,stack));
        
        // Check the range of the value.
        
        if(formatter.isValueInRange(value, stack) == false)
        {
          val.setOutOfRange(TriValue.TRUE);
          returnValue = false;
        }
        else
          val.setOutOfRange(TriValue.FALSE);
        
        // At this point, the format and range of the value are known.
        // If the value set is special validated then validate using 
        // special methods.
        
        if(isSpecialValidated() == true)
        {
          // Only a non-blank key flexfield definition triggers the combination check. Other
          // special sets are judged on format, range and security only.
          SpecialVsetDefinition defn = definition.getSpecialVsetDefinition();
          String stmt = defn.getSplKeyFlexDef();
          
          if(stmt != null && ("".equals(stmt.trim()) == false))
          {
            try
            {
              KeyFlexfield kff = defn.getKeyFlexfield(bindVariables, appsContext);
              int ccid = -10;
              if(defn.hasId() == true)
              {
                // With an id, the value is parsed as an integer CCID. Without one, it is taken as
                // concatenated segment storage.
                if(kff.setCCID(Integer.parseInt(value)) == false)
                  returnValue = false;
                ccid = kff.getCCID();
              }
              else
              {
                kff.setConcatenatedStorage(value);
                ccid = kff.getCCID();
              }
              
              // getCCID() replaces the starting value of -10. A result of -10, -30 or -40 fails
              // the value, and any other result becomes the id of val. A false from setCCID fails
              // the value, but the CCID is still read.
              if(ccid == -10 || ccid == -40 || ccid == -30)
                returnValue = false;
              else
                val.setId(java.lang.Integer.toString(ccid));
            }
            catch(FlexException exception)
            {
              // A FlexException is logged and fails the value; the remaining checks continue.
              log.write(this, "Flex Exception  = " + exception.getMessage(), AppsLog.PROCEDURE);
              stack.addMessage("FND", "FLEX-VALUE DOES NOT EXIST");
              stack.addToken("VALUE", value);
              stack.addToken("SEGMENT", getFieldName());
              stack.addToken("VALUESET", getName());
              stack.addStackTrace(exception);
              returnValue = false;
            }
          }
        }
        
        // Now check the value against the database, if it is table validated.
        
        if(isTableValidated() == true)
        {
          PreparedStatement prepStmt = null;
          ResultSet result = null;
          
          try
          {
            // Prepare the value validation statement, and set Bind values.
            
            Connection conn = getAppsContext().getJDBCConnection(this);
            // The connection belongs to the AppsContext; only the result set and the statement are
            // closed in finally.
            prepStmt = valueQuery.createPreparedStatement(conn);
            // This must run right before the binds below. The private variables are shared fields
            // of this object, so $FLEX$.$VALUE$ and $FLEX$.$VDATE$ keep whatever the last call put
            // there until they are resolved again.
            resolvePrivateBindVariables(value);
            valueQuery.setBindValues(bindVariableMap);
            valueQuery.setBindValues(prepStmt);
            
            // Define the output columns for the statement.
            
            OraclePreparedStatement oraclePrep = (OraclePreparedStatement)prepStmt;
            
            // Any defines already on the statement are cleared first, so only the ones below
            // apply.
            oraclePrep.clearDefines();
            
            // The hardcoded positions are:
            //   integer   position                  type, size
            //   =======   ========                  ==========
            //       1     ENABLED_FLAG              CHAR,  1
            //       2     START_DATE                DATE,  0
            //       3     END_DATE                  DATE,  0
            //       4     SYSDATE                   DATE,  0
            //       5     SUMMARY_FLAG              CHAR,  1
            //       6     COMPILED_VALUE_ATTRIB     CHAR,  2000
            //       7     ID                        CHAR,  <maxSize>
            //       last  DESCRIPTION               CHAR,  <maxSize>
            
            final int MAX_STREAM_SIZE = COMPILED_VALUE_ATTRIBUTES_MAX_SIZE;
            int position = 0;
            // These defines must match the select list of valueSelectSQL one for one: six fixed
            // columns, then the id only when hasId(), then the description only when
            // hasDescription(). The value query does not select the value itself, so position 7 is
            // the id when there is one and the description otherwise.
            oraclePrep.defineColumnType(++position, Types.VARCHAR, ENABLED_FLAG_MAX_SIZE);
            oraclePrep.defineColumnType(++position, Types.DATE);
            oraclePrep.defineColumnType(++position, Types.DATE);
            oraclePrep.defineColumnType(++position, Types.DATE);
            oraclePrep.defineColumnType(++position, Types.VARCHAR, SUMMARY_FLAG_MAX_SIZE);
            oraclePrep.defineColumnType(++position, Types.VARCHAR, MAX_STREAM_SIZE);
            if(hasId() == true)
              oraclePrep.defineColumnType(++position, Types.VARCHAR, idMaxSize);
            
            if(hasDescription() == true)
              oraclePrep.defineColumnType(++position, Types.VARCHAR, descriptionMaxSize);
            
            // Execute the prepared statement.
            
            result = oraclePrep.executeQuery();
            
            if(result.next() == true)
            {
              // There is a row that has matched.  Turn off the flag
              // indicating this.
              
              val.setNonexistent(TriValue.FALSE);
              
              // Extract column values which are always returned.
              
              boolean disabled = !result.getString(1).equals("Y");
              java.sql.Date startDate = result.getDate(2);
              java.sql.Date endDate = result.getDate(3);
              Date currentDate = result.getDate(4);
              String summaryFlag = result.getString(5);
              if(summaryFlag == null)
                summaryFlag = "N";
              String compiledValueAttributes = result.getString(6);
              
              // Decode qualifier values.
              
              String encodedQualValues = summaryFlag;
              // The summary flag goes first so token 0 lines up with the summary qualifier at
              // index 0. A null flag becomes 'N', the same as that qualifier's default.
              if(compiledValueAttributes != null)
                encodedQualValues += ("\n" + compiledValueAttributes);
              String [] qualifierValues = decodeQualifierValues(encodedQualValues);
              
              // Extract conditionally returned columns, which follow column 6.
              
              int position2 = 6;
              String id = null;
              if(hasId() == true)
              {
                position2 += 1;
                id = result.getString(position2);
              }
              String description = null;
              if(hasDescription() == true)
              {
                position2 += 1;
                description = result.getString(position2);
              }
              
              // Further matching rows are not treated as an error.
              
              result.next();
              val.setNonunique(TriValue.FALSE);
              
              // Check disabled error.
              
              if(disabled == true && getAllowDisabledValues() ==
                   false)
              {
                stack.addMessage("FND", "FLEX-VALUE IS DISABLED");
                stack.addToken("VALUE", value);
                val.setDisabled(TriValue.TRUE);
                returnValue = false;
              }
              else
                val.setDisabled(TriValue.FALSE);
              
              // Use the currentDate in the database for checking,
              // unless a validation date is set.
              
              Date date = currentDate;
              // Both sides of the check below are day-truncated. The query selects trunc(SysDate)
              // and the trunc of the start and end columns, and setValidationDate strips the time.
              // So a value whose end date is today still passes today and fails the next day. A
              // null start or end date leaves that side open, and the whole check is skipped when
              // disabled values are allowed.
              if(validationDate != null)
                date = validationDate;
              
              // Check expired error.
              
              if(((startDate != null && date.before(startDate)) || (endDate != null && 
                                                                      date.after(endDate))) && getAllowDisabledValues() ==
                   false)
              {
                stack.addMessage("FND", "FLEX-VALUE IS EXPIRED");
                stack.addToken("VALUE", value);
                val.setExpired(TriValue.TRUE);
                returnValue = false;
              }
              else
                val.setExpired(TriValue.FALSE);
              
              // Continue extracting Value information.
              
              val.setQualifierValues(qualifierValues);
              
              // Check V rule circumstances.  If a qualifier value is not valid,
              // obtain an error message.
              
              val.setVRuled(TriValue.FALSE);
              // Only the first failing V rule is reported, because the loop stops there.
              for(int iterate = 0; iterate < vrules.size(); iterate++)
              {
                VRule vrule = (VRule)vrules.get(iterate);
                if(vrule.isValueValid(val.getQualifierValue(vrule.getQualifier()))
                     == false)
                {
                  stack.addMessage(vrule.getErrorMessage());
                  val.setVRuled(TriValue.TRUE);
                  returnValue = false;
                  break;
                }
              }
              
              // Check security rules.
              
              if(isSecurityEnabled() == true)
              {
                // Security is checked last, through a database call. Its message is added even
                // when an earlier check has already failed.
                if(isValueSecured(value, bindVariables, stack) == true)
                {
                  val.setSecured(TriValue.TRUE);
                  returnValue = false;
                }
                else
                  val.setSecured(TriValue.FALSE);
              }
              
              // Return the id and description values, if any.
              
              if(hasId() == true)
                val.setId(id);
              if(hasDescription() == true)
                val.setDescription(description);
              
              // Store the start date and end date.
              
              val.setStartDate(startDate);
              val.setEndDate(endDate);
            }
            else
            {
              // Indicate that there are no matching rows in the value set.
              
              val.setNonexistent(TriValue.TRUE);
              
              // Indicate that this value set table query did not
              // return any rows.  Also indicate additionally which
              // flexfield segment uses this value set if this value
              // set is used in a (cached) segment attribute.
              
              stack.addMessage("FND", "FLEX-VALUE DOES NOT EXIST");
              stack.addToken("VALUE", value);
              stack.addToken("SEGMENT", getFieldName());
              stack.addToken("VALUESET", getName());
              
              returnValue = false;
            }
          }
          catch(java.sql.SQLException exception)
          {
            stack.addMessage("FND", "SQL_PLSQL_ERROR");
            stack.addToken("ERRNO", exception.getErrorCode());
            stack.addToken("REASON", exception.toString());
            stack.addToken("ROUTINE", "ValueSet.isValueValid");
            stack.addStackTrace(exception);
            throw new ValueSetException (stack);
          }
          finally
          {
            if(result != null)
            {
              try
              {
                result.close();
              }
              catch(SQLException exception)
              {
                /* IGNORE */
              }
            }
            Utilities.closePreparedStatement(prepStmt);
          }
        }
        else
        {
          // The rest of the value set validations.
          
          val.setNonexistent(TriValue.FALSE);
          // Sets without a validation table have nothing to look up, so only security can still
          // fail the value here.
          val.setNonunique(TriValue.FALSE);
          val.setDisabled(TriValue.FALSE);
          val.setExpired(TriValue.FALSE);
          val.setVRuled(TriValue.FALSE);
          if(isSecurityEnabled() == true)
          {
            if(isValueSecured(value, bindVariables, stack) == true)
            {
              val.setSecured(TriValue.TRUE);
              returnValue = false;
            }
            else
              val.setSecured(TriValue.FALSE);
          }
        }
      }
    }
    
    // Set the error messages.
    
    val.setErrorMessages(stack);
    
    if(log.isEnabled(AppsLog.PROCEDURE))
      log.write(this,METHOD,"END","return value = "+returnValue,AppsLog.PROCEDURE);
    
    return returnValue;
  }
  
  /**
   * Determines whether the id String passed represents a valid
   * value in this value set.  <b>This method hits the database.</b>
   * An obvious first check on the id is the format check.  If the id is
   * null or zero length String then the id is valid.  If there is an error,
   * the error is placed in the errorStack.
   * This method will validate special validated value set segments only if 
   * they are key flexfields.
   *
   * @param id The id String to check.
   * @param bindVariables The current set of bind variables.
   * @param val The value with all of the information that needs to be set.
   * @param stack The stack for any error messages or stack traces that occur.
   * @return Whether the id is valid.
   * @exception ValueSetException Thrown if there is a problem.
   */
  
  public boolean isIdValid(String id, BindVariable []bindVariables, Value val,
                            ErrorStack stack)
    throws ValueSetException
  {
    final String METHOD = "isIdValid";
    if(log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this,METHOD,"BEGIN","(String id, BindVariable[] bindVars, Value value, ErrorStack errorStack)",AppsLog.PROCEDURE);
      log.write(this,"id = "+id,AppsLog.PROCEDURE);
      log.write(this, "value set name = " + getName(), AppsLog.PROCEDURE);
    }
    
    // Handle errors associated with only having the id for this value set.
    
    if(hasId() == false)
      throw new IllegalStateException("ValueSet.isIdValid(String, BindVariable[], Value, ErrorStack) "+
                                        "invoked on a ValueSet which does not have an id");
    
    boolean returnValue = true;
    
    // Clear out current row values in Value.
    
    val.clear();
    
    // Give Value object a reference to this value for future comparison needs.
    
    val.setValueSet(this);
    val.setId(id);
    
    // Process the id, if it is not null or NULL/empty.
    
    if(id == null || id.trim().equals(""))
    {
      val.setNull();
      returnValue = true;
    }
    else
    {
      // Handle ids for special validated key flexfields value sets.
      
      if(isSpecialValidated() == true)
      {
        SpecialVsetDefinition defn = definition.getSpecialVsetDefinition();
        String stmt = defn.getSplKeyFlexDef();
        
        if(stmt != null && ("".equals(stmt.trim()) == false))
        {
          // Convert the ID to a value (key flexfields only).
          
          try
          {
            KeyFlexfield kff = defn.getKeyFlexfield(bindVariables, appsContext);
            // Only an id-based special definition is resolved here. Otherwise no lookup is done
            // and returnValue stays true. Display, value and value object come from the
            // combination's concatenated display.
            if(defn.hasId() == true)
            {
              if(kff.setCCID(Integer.parseInt(id)) == false)
                returnValue = false;
              String value = kff.getConcatenatedDisplay();
              val.setDisplay(formatter.toDisplay(value));
              val.setValue(value);
              val.setValueObject(formatter.toValueObject(value,stack));
            }
          }
          catch(FlexException exception)
          {
            log.write(this, "Flex Exception  = " + exception.getMessage(), AppsLog.PROCEDURE);
            stack.addMessage("FND", "FLEX-ID DOES NOT EXIST");
            stack.addToken("ID", id);
            stack.addToken("SEGMENT", getFieldName());
            stack.addToken("VALUESET", getName());
            stack.addStackTrace(exception);
            returnValue = false;
          }
        }
      }
      else
      {
        // Check whether the id is of a correct format.
        
        if(isIdFormatValid(id, stack) == false)
          returnValue = false;
        else
        {
          // Query the database to validate the id.
          
          PreparedStatement prepStmt = null;
          ResultSet result = null;
          
          try
          {
            // Prepare the id validation statement, and set Bind values.
            
            Connection conn = getAppsContext().getJDBCConnection(this);
            prepStmt = idQuery.createPreparedStatement(conn);
            
            // The same ordering applies here as in isValueValid: resolve the private variables,
            // then set the bind values.
            resolvePrivateBindVariables(id);
            
            idQuery.setBindValues(bindVariableMap);
            idQuery.setBindValues(prepStmt);
            
            // Define the output columns for the statement.
            
            OraclePreparedStatement oraclePrep = (OraclePreparedStatement)prepStmt;
            
            oraclePrep.clearDefines();
            
            // The hardcoded positions are:
            //   integer   position                  type, size
            //   =======   ========                  ==========
            //       1     ENABLED_FLAG              CHAR,  1
            //       2     START_DATE                DATE,  0
            //       3     END_DATE                  DATE,  0
            //       4     SYSDATE                   DATE,  0
            //       5     SUMMARY_FLAG              CHAR,  1
            //       6     COMPILED_VALUE_ATTRIB     CHAR,  2000
            //       7     VALUE                     CHAR,  <maxSize>
            //       last  DESCRIPTION               CHAR,  <maxSize>
            
            final int MAX_STREAM_SIZE = COMPILED_VALUE_ATTRIBUTES_MAX_SIZE;
            int position = 0;
            // The id query always selects the value column right after the six fixed columns, so
            // the value define at 7 is unconditional and sized by valueMaxSize. The description,
            // when present, is column 8.
            oraclePrep.defineColumnType(++position, Types.VARCHAR, ENABLED_FLAG_MAX_SIZE);
            oraclePrep.defineColumnType(++position, Types.DATE);
            oraclePrep.defineColumnType(++position, Types.DATE);
            oraclePrep.defineColumnType(++position, Types.DATE);
            oraclePrep.defineColumnType(++position, Types.VARCHAR, SUMMARY_FLAG_MAX_SIZE);
            oraclePrep.defineColumnType(++position, Types.VARCHAR, MAX_STREAM_SIZE);
            oraclePrep.defineColumnType(++position, Types.VARCHAR, valueMaxSize);
            if(hasDescription() == true)
              oraclePrep.defineColumnType(++position, Types.VARCHAR, descriptionMaxSize);
            
            // Execute the prepared statement.  Get back a single row.
            
            result = oraclePrep.executeQuery();
            
            if(result.next() == true)
            {
              // There is a row that has matched.  Turn off the flag
              // indicating this.
              
              val.setNonexistent(TriValue.FALSE);
              
              // Extract column values which are always returned.
              
              boolean disabled = !result.getString(1).equals("Y");
              java.sql.Date startDate = result.getDate(2);
              java.sql.Date endDate = result.getDate(3);
              Date currentDate = result.getDate(4);
              String summaryFlag = result.getString(5);
              if(summaryFlag == null)
                summaryFlag = "N";
              String compiledValueAttributes = result.getString(6);
              
              // Decode qualifier values.
              
              String encodedQualValues = summaryFlag;
              if(compiledValueAttributes != null)
                encodedQualValues += ("\n" + compiledValueAttributes);
              String [] qualifierValues = decodeQualifierValues(encodedQualValues);
              
              // Extract conditionally returned columns.
              
              int position2 = 7;
              String value = result.getString(position2);
              String description = null;
              if(hasDescription() == true)
              {
                position2 += 1;
                description = result.getString(position2);
              }
              
              // Check nonunique error.
              
              if(result.next() == true)
              {
                // Unlike in isValueValid, a second row for the id is an error. The disabled,
                // expired, rule, format, range and security checks are then skipped.
                returnValue = false;
                val.setNonunique(TriValue.TRUE);
                stack.addMessage("FND", "FLEX-DUPLICATE ROWS IN VSET");
                stack.addToken("VALUE", id);
                stack.addToken("VALUE_SET_NAME", getName());
                stack.addToken("COLUMN_NAME", getIdColumn().getName());
                stack.addToken("TABLE_NAME", getTableName());
              }
              else
              {
                val.setNonunique(TriValue.FALSE);
                
                // Check disabled error.
                
                if(disabled == true && getAllowDisabledValues() ==
                     false)
                {
                  stack.addMessage("FND", "FLEX-VALUE IS DISABLED");
                  stack.addToken("VALUE", value);
                  val.setDisabled(TriValue.TRUE);
                  returnValue = false;
                }
                else
                  val.setDisabled(TriValue.FALSE);
                
                // Use the currentDate in the database for checking,
                // unless a validation date is set.
                
                Date date = currentDate;
                if(validationDate != null)
                  date = validationDate;
                
                // Check expired error.
                
                if(((startDate != null && date.before(startDate)) || (endDate != null && 
                                                                        date.after(endDate))) && getAllowDisabledValues() ==
                     false)
                {
                  stack.addMessage("FND", "FLEX-VALUE IS EXPIRED");
                  stack.addToken("VALUE", value);
                  val.setExpired(TriValue.TRUE);
                  returnValue = false;
                }
                else
                  val.setExpired(TriValue.FALSE);
                
                // Continue extracting Value information.
                
                val.setQualifierValues(qualifierValues);
                
                // Check V rule circumstances.  If a qualifier value is not valid,
                // obtain an error message.
                
                val.setVRuled(TriValue.FALSE);
                for(int iterate = 0; iterate < vrules.size(); iterate++)
                {
                  VRule vrule = (VRule)vrules.get(iterate);
                  if(vrule.isValueValid(val.getQualifierValue(vrule.getQualifier()))
                       == false)
                  {
                    stack.addMessage(vrule.getErrorMessage());
                    val.setVRuled(TriValue.TRUE);
                    returnValue = false;
                    break;
                  }
                }
                
                // Validate the value that the id maps to.

                if(isFormatValid(value, stack) == false)
                {
                  val.setFormatInvalid(TriValue.TRUE);
                  returnValue = false;
                }
                else
                {
                  // Format was valid.  Clear the flag in Value.  Setup related variables.
                  
                  val.setFormatInvalid(TriValue.FALSE);
                  
                  // Check the range of the value.
                  
                  if(formatter.isValueInRange(value, stack) == false)
                  {
                    val.setOutOfRange(TriValue.TRUE);
                    returnValue = false;
                  }
                  else
                    val.setOutOfRange(TriValue.FALSE);
                  
                  // Check security rules.
                  
                  if(isSecurityEnabled() == true)
                  {
                    if(isValueSecured(value, bindVariables, stack) == true)
                    {
                      val.setSecured(TriValue.TRUE);
                      returnValue = false;
                    }
                    else
                      val.setSecured(TriValue.FALSE);
                  }
                }
                
                // Store the display, value and value object.
                
                val.setDisplay(formatter.toDisplay(value));
                // Display, value and value object are stored even when the mapped value failed the
                // format or range check.
                val.setValue(value);
                val.setValueObject(formatter.toValueObject(value,stack));
                
                // Return the description value, if any.
                
                if(hasDescription() == true)
                  val.setDescription(description);
                
                // Store the start date and end date.
                
                val.setStartDate(startDate);
                val.setEndDate(endDate);
              }
            }
            else
            {
              // Indicate that there are no matching rows in the value set.
              
              val.setNonexistent(TriValue.TRUE);
              
              stack.addMessage("FND", "FLEX-ID DOES NOT EXIST");
              stack.addToken("ID", id);
              stack.addToken("SEGMENT", getFieldName());
              stack.addToken("VALUESET", getName());
              returnValue = false;
            }
          }
          catch(java.sql.SQLException exception)
          {
            stack.addMessage("FND", "SQL_PLSQL_ERROR");
            stack.addToken("ERRNO", exception.getErrorCode());
            stack.addToken("REASON", exception.toString());
            stack.addToken("ROUTINE", "ValueSet.isIdValid");
            stack.addStackTrace(exception);
            throw new ValueSetException (stack);
          }
          finally
          {
            if(result != null)
            {
              try
              {
                result.close();
              }
              catch(SQLException exception)
              {
                /* IGNORE */
              }
            }
            Utilities.closePreparedStatement(prepStmt);
          }
        }
      }
    }
    
    // Set the error messages.
    
    val.setErrorMessages(stack);
    
    if(log.isEnabled(AppsLog.PROCEDURE))
      log.write(this,METHOD,"END","return value = "+returnValue,AppsLog.PROCEDURE);
    
    return returnValue;
  }
  
  
  /**
   * Determines whether the id String's format is valid.  Only date and
   * number id columns are checked.  If there is an error, the error 
   * is placed in the errorStack.
   *
   * @param id The id String to check the formatting of.
   * @param stack The stack for any error messages or stack traces that occur.
   * @return Whether the id is of a correct format.
   */
  
  private boolean isIdFormatValid(String id, ErrorStack stack)
  {
    boolean returnValue = true;
    
    if(isSpecialValidated() == false)
    {
      // Most value sets have string ids.  Here is just the case of date
      // (type 2) and numeric (type 6) ids.
      
      if(getIdColumn().getType() == 2)
      {
        // Only date (type 2) and number (type 6) ids are parsed, in canonical form, to match
        // canonical_to_date and canonical_to_number in getIdBindClause. A parse failure is
        // reported as a nonexistent id. Character ids always pass.
        if(AppsDateFormatter.parseCanonical(id) == null)
        {
          stack.addMessage("FND", "FLEX-ID DOES NOT EXIST");
          stack.addToken("ID", id);
          stack.addToken("SEGMENT", getFieldName());
          stack.addToken("VALUESET", getName());
          returnValue = false;
        }
      }
      else  if(getIdColumn().getType() == 6)
      {
        if(AppsNumberFormatter.parseCanonical(id) == null)
        {
          stack.addMessage("FND", "FLEX-ID DOES NOT EXIST");
          stack.addToken("ID", id);
          stack.addToken("SEGMENT", getFieldName());
          stack.addToken("VALUESET", getName());
          returnValue = false;
        }
      }
    }
    
    return returnValue;
  }
  
  /**
   * Whether the passed in value is secured or not.
   *
   * @param value The value to check.
   * @param bindVariables The bind variables used to find the parent value.
   * @param stack The stack for any error messages or stack traces that occur.
   * @return Whether the passed in value is secured or not.
   * @exception ValueSetException Thrown if there is a problem.
   */
  
  private boolean isValueSecured(String value, BindVariable []bindVariables,
                                  ErrorStack stack)
    throws ValueSetException
  {
    final String METHOD = "isValueSecured";
    if(log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this,METHOD,"BEGIN","(String val, BindVariable[] bindVars, ErrorStack errorStack)",AppsLog.PROCEDURE);
      log.write(this,"val = "+value,AppsLog.PROCEDURE);
      log.write(this, "value set name = " + getName(), AppsLog.PROCEDURE);
    }
    boolean returnValue = false;
    
    // Callers check isSecurityEnabled first. Calling this method on a set without security throws
    // before any SQL runs.
    if(isSecurityEnabled() == false)
      throw new IllegalStateException("ValueSet.isValueSecured(String, BindVariable[], ErrorStack) " +
                                        "invoked on a value set with security disabled.");
    else
    {
      OracleCallableStatement cStmt = null;
      try
      {
        // Retrieve the parent value conditionally from the bind variable
        // named after the parent value set.
        
        String parentValue = "";
        // The parent value comes from the first FlexBindVariable named like the parent value set.
        // When there is none, an empty string is bound.
        int type = getType();
        if(type == ValueSet.DEPENDENT ||
            type == ValueSet.TRANSLATED_DEPENDENT)
        {
          BindVariable variable = null;
          for(int iterate = 0; iterate < bindVariables.length; iterate++)
          {
            variable = bindVariables[iterate];
            if(variable instanceof FlexBindVariable && 
                variable.getName().equals(getParentValueSetName()))
            {
              parentValue = variable.getValue();
              break;
            }
          }
        }
        
        // Call PLSQL to check security.
        
        String stmt =
          "BEGIN\n" +
          "  fnd_flex_server.check_value_security\n" +
          "    (p_security_check_mode => 'YH',\n" +
          "     p_flex_value_set_id   => :VALUE_SET_ID,\n" +
          "     p_parent_flex_value   => :PARENT_VALUE,\n" +
          "     p_flex_value          => :VALUE,\n" +
          "     p_resp_application_id => :RESP_APPLICATION_ID,\n" +
          "     p_responsibility_id   => :RESPONSIBILITY_ID,\n" +
          "     x_security_status     => :SECURITY_STATUS,\n" +
          "     x_error_message       => :ERROR_MESSAGE);\n" +
          "END;";
        // Parameters are bound by position, in the order the placeholders appear in stmt: 1 for
        // the value set id through 7 for the error message, with 6 and 7 as VARCHAR outputs of up
        // to 128 and 2048 characters.
        cStmt = (OracleCallableStatement)(appsContext.getJDBCConnection()).prepareCall(stmt);
        cStmt.setInt(1, getValueSetId());
        cStmt.setString(2, parentValue);
        cStmt.setString(3, value);
        cStmt.setInt(4, appsContext.getRespApplId());
        cStmt.setInt(5, appsContext.getRespId());
        cStmt.registerOutParameter(6, Types.VARCHAR, 0, 128);
        cStmt.registerOutParameter(7, Types.VARCHAR, 0, 2048);
        cStmt.executeUpdate();
        String status = cStmt.getString(6);
        // Any status other than 'NOT-SECURED' counts as secured, and the procedure's error message
        // is passed on as ERRMSG.
        if(status.equals("NOT-SECURED") == false)
        {
          returnValue = true;
          String errorMessage = cStmt.getString(7);
          
          stack.addMessage("FND", "FLEX-VALUE IS NOT ACCESSABLE");
          stack.addToken("ERRMSG", errorMessage);
        }
      }
      catch(SQLException exception)
      {
        stack.addMessage("FND", "SQL_PLSQL_ERROR");
        stack.addToken("ERRNO", exception.getErrorCode());
        stack.addToken("REASON", exception.toString());
        stack.addToken("ROUTINE", "ValueSet.isValueSecured");
        stack.addStackTrace(exception);
        throw new ValueSetException (stack);
      }
      finally
      {
        Utilities.closePreparedStatement(cStmt);
      }
    }
    
    if(log.isEnabled(AppsLog.PROCEDURE))
      log.write(this,METHOD,"END","return value = "+returnValue,AppsLog.PROCEDURE);
    
    return returnValue;
  }
  
  /**
   * Get the current application context object being used by this value set.
   *
   * @return The application context object.
   */
  
  AppsContext getAppsContext()
  {
    return appsContext;
  }
  
  /**
   * Gets the value set id of the value set.
   *
   * @return The value set's id.
   */
  
  public int getValueSetId()
  {
    return definition.getValueSetId();
  }
  
  /**
   * Gets the value set name.
   *
   * @return the value set's name.
   */
  
  public String getName()
  {
    return definition.getName();
  }
  
  /**
   * Whether this value set has a parent value set or not.
   *
   * @return Whether this value set has a parent value set or not.
   */
  
  public boolean hasParentValueSet()
  {
    // A parent id of 0 means there is no parent.
    return (getParentValueSetId() != 0);
  }
  
  /**
   * Gets the parent value set id of the value set.  Only 
   * applicable for value sets of value set type DEPENDENT and 
   * TRANSLATED_DEPENDENT.
   *
   * @return The parent value set's id.  0 is returned if no
   * parent value set exists.
   */
  
  public int getParentValueSetId()
  {
    return definition.getParentValueSetId();
  }
  
  /**
   * Gets the parent value set name of the value set.  Only 
   * applicable for value sets of value set type DEPENDENT and 
   * TRANSLATED_DEPENDENT.
   *
   * @return The parent value set's name.
   */
  
  public String getParentValueSetName()
  {
    return definition.getParentValueSetName();
  }
  
  /**
   * Gets the validation type of the value set.  This is an integer 
   * equal to one of the types listed in the ValueSet class API.
   *
   * @return The value set's validation type.
   */
  
  public int getType()
  {
    return definition.getValidationType();
  }
  
  /**
   * Gets whether this value set has an id column.  Note that for
   * special validated value set's this method is based on the special
   * value set definition.
   *
   * @return Whether the value set has an id column or not.
   */
  
  public boolean hasId()
  {
    if(isSpecialValidated() == true)
      return getSpecialDefinition().hasId();
    
    // getIdColumn is null for sets that are not table validated, so NONE sets never have an id.
    return (getIdColumn() != null);
  }
  
  /**
   * Gets whether this value set has a description column.
   *
   * @return Whether the value set has an description column or not.
   */
  
  public boolean hasDescription()
  {
    return (getDescriptionColumn() != null);
  }
  
  /**
   * Get the format of the value set.  This is an integer as 
   * defined by the ValueSet class API.
   *
   * @return The format of the value set.
   */
  
  public int getFormat()
  {
    return definition.getFormat();
  }
  
  /**
   * Gets the name of the table associated with this value set.
   *
   * @return The table associated with the value set.
   */
  
  String getTableName()
  {
    String returnValue = null;
    if(isTableValidated() == true)
      returnValue = definition.getValidationTableDefinition()
                      .getApplicationTableName();
    return returnValue;
  }
  
  /**
   * Gets the value column of the value set.  This method may 
   * return null.
   *
   * @return The column representing the value of the value set.
   */
  
  TableColumn getValueColumn()
  {
    TableColumn returnValue = null;
    if(isTableValidated() == true)
      returnValue = definition.getValidationTableDefinition()
                      .getValueColumn();
    
    return returnValue;
  }
  
  /**
   * Gets the id column of the value set.  This method may 
   * return null.
   *
   * @return The column representing the id of the value set.
   */
  
  TableColumn getIdColumn()
  {
    TableColumn returnValue = null;
    if(isTableValidated() == true)
      returnValue = definition.getValidationTableDefinition()
                      .getIdColumn();
    
    return returnValue;
  }
  
  /**
   * Gets the description column of the value set.  This method may 
   * return null.
   *
   * @return The column representing the description of the value set.
   */
  
  TableColumn getDescriptionColumn()
  {
    TableColumn returnValue = null;
    if(isTableValidated() == true)
      returnValue = definition.getValidationTableDefinition()
                      .getDescriptionColumn();
    
    return returnValue;
  }
  
  /**
   * Get the where clause associated with the value set.  This method 
   * returns in addition to the value set's definition where clause, the 
   * additional where clause provided upon construction.
   *
   * @return The where clause associated with the value set.
   */
  
  String getWhereClause()
  {
    String returnValue = null;
    if(isTableValidated() == true)
    {
      returnValue = definition.getValidationTableDefinition()
                      .getWhereClause();
      if(returnValue == null)
        returnValue = additionalWhereClause;
      else  if(additionalWhereClause != null)
      {
        // A definition clause 'a = 1' and an additional clause 'b = 2' give '(a = 1\nand b = 2)'.
        // When either one is null, the other is used alone.
        returnValue = "(" + returnValue + "\nand " + additionalWhereClause
                       + ")";
      }
    }
    return returnValue;
  }
  
  /**
   * Whether the value set is of the numbers only validation type.
   *
   * @return Whether the value set is of the numbers only validation type.
   */
  
  public boolean isNumbersOnly()
  {
    return definition.isNumbersOnly();
  }
  
  /**
   * Whether the value set is of the zero fill validation type.
   *
   * @return Whether the value set is of the zero fill validation type.
   */
  
  public boolean isZeroFill()
  {
    return definition.isZeroFill();
  }
  
  /**
   * Whether the value set only allows uppercase values.
   *
   * @return Whether the value set only allows uppercase values.
   */
  
  public boolean isUppercaseOnly()
  {
    return definition.isUppercaseOnly();
  }
  
  /**
   * Gets the precision of NUMBER values in this value set.
   *
   * @return The precision of NUMBER values in this value set.
   */
  
  private int getPrecision()
  {
    return definition.getPrecision();
  }
  
  /**
   * Whether the value set is of an unspecified precision.
   *
   * @return Whether the value set is of an unspecified precision.
   */
  
  private boolean isPrecisionNull()
  {
    return definition.isPrecisionNull();
  }
  
  /**
   * Whether the LOV reduction clauses are case sensitive.  Only character
   * format value sets that are neither uppercase only, numbers only nor
   * zero fill are case insensitive.
   *
   * @return Whether the LOV reduction clauses are case sensitive.
   */
  
  private boolean isLOVReductionClauseCaseSensitive()
  {
    // If the value set is not character format, then the LOV
    // reduction clause is case sensitive.  Otherwise, only if
    // either of these is specified is it case sensitive.
    
    if((getFormat() != CHAR) || (isUppercaseOnly() == true ||
                                  isNumbersOnly() == true || 
                                  isZeroFill() == true))
      return true;
    
    return false;
  }
  
  /**
   * Gets the minimum value of the value set.
   *
   * @return Get the mininum value of the value set.
   */
  
  public Object getMinValue()
  {
    return definition.getMinimumValue();
  }
  
  /**
   * Gets the maximum value of the value set.
   *
   * @return Get the maximum value of the value set.
   */
  
  public Object getMaxValue()
  {
    return definition.getMaximumValue();
  }
  
  /**
   * Gets the array of BindVariables for this value set.
   *
   * @return The array of BindVariables requested.
   */
  
  public BindVariable []getBindVariables()
  {
    return bindVariables;
  }
  
  /**
   * Gets the list type of the value set.  This is an integer 
   * equal to one of the types listed in the ValueSet class API.
   *
   * @return The value set's list type.
   */
  
  public int getListType()
  {
    return definition.getListType();
  }
  
  /**
   * Whether security checktesting is enabled or not.
   *
   * @return Whether security checktesting is enabled or not.
   */
  
  public boolean isSecurityEnabled()
  {
    return securityEnabled;
  }
  
  /**
   * Gets whether an LOV can be returned for this ValueSet or not.
   *
   * @return Whether an LOV can be returned for this ValueSet.
   */
  
  public boolean hasLOV()
  {
    return isTableValidated();
  }
  
  /**
   * Gets the LOV for this valueset.  This method returns a set of values from 
   * this value set.  Call this method only if LOV-s are valid for this
   * value set.
   *
   * @param bindVariables The current set of bind variables.
   * @return The LOV.
   * @exception IllegalStateException LOV-s can not be used with this
   * value set.
   */
  
  public LOV getLOV(BindVariable [] bindVariables)
  {
    if(hasLOV() == false)
      throw new IllegalStateException("ValueSet.getLOV(BindVariable[]) invoked on a ValueSet " +
                                        "which does not have an LOV");
    else
    {
      // Resolve internal bind variables and set the bind values.
      
      resolvePrivateBindVariables(null);
      lovQuery.setBindValues(bindVariableMap);
      
      // Collect the bind values, replacing nulls with empty strings.
      
      BindVariable [] internalBindVariables = lovQuery.getBindVariables();
      String [] values = new String [internalBindVariables.length];
      for(int iterate = 0; iterate < internalBindVariables.length; iterate++)
        values[iterate] = internalBindVariables[iterate].getValue();
      // Nulls are passed as empty strings; Oracle treats an empty string as NULL.
      for(int iterate = 0; iterate < values.length; iterate++)
      {
        if(values[iterate] == null)
          values[iterate] = "";
      }
      
      // If ids are not supported clear the id column.
      
      String descriptionColumn = null;
      if(hasDescription() == true)
        descriptionColumn = DESCRIPTION;
      
      String idColumn = null;
      if(hasId() == true)
        idColumn = ID;
      
      // The LOV is keyed on the id when the set has one, and on the value otherwise.
      String keyColumn = (hasId() == true) ? idColumn : VALUE;
      
      // Construct LOV where clause, starting with the base where clause.
      
      String whereClause = lovWhereClause;
      
      // Append VRule SQL conditions together.
      
      int vRuleSize = vrules.size();
      // V rules are appended here rather than when the statements are built, so rules added or
      // removed after construction take effect on the next LOV.
      for(int iterate = 0; iterate < vRuleSize; iterate++)
      {
        VRule vrule = (VRule)vrules.get(iterate);
        whereClause = whereClause + "and " + getVRuleSQL(vrule);
      }
      
      LOV returnValue = new LOV(lovSelectClause, 
                                             lovFromClause, 
                                             whereClause, 
                                             lovLikeClause, 
                                             lovOrderByClause, 
                                             values, 
                                             idColumn, 
                                             VALUE, 
                                             DISPLAY, 
                                             descriptionColumn, 
                                             keyColumn, 
                                             additionalLovColumns,
                                             isLOVReductionClauseCaseSensitive());
      return returnValue;
    }
  }
  
  /**
   * Field initializers run before any constructor body, so this false is in place before a
   * constructor calls setAllowDisabledValues and does not overwrite it.
   */
  private  boolean allowDisabledValuesFlag = false;
  
  
  /**
   * The select clause for lov query.
   */
  private String lovSelectClause;

  /**
   * The from clause for lov query.
   */
  private String lovFromClause;

  /**
   * The where clause for lov query.
   */
  private String lovWhereClause;

  /**
   * The like clause for lov query.
   */
  private String lovLikeClause;

  /**
   * The order by clause for lov query.
   */
  private String lovOrderByClause;
  
  /**
   * Whether the value set is of the special validation type.
   *
   * @return Whether the value set is of the special validation type.
   */
  
  public boolean isSpecialValidated()
  {
    boolean returnValue = false;
    int type = getType();
    if(type == ValueSet.SPECIAL)
      returnValue = true;
    
    return returnValue;
  }
  
  /**
   * Whether the value set is of a table validated type or not.
   *
   * @return Whether the value set is of a table validated type or not.
   */
  
  private boolean isTableValidated()
  {
    boolean returnValue = false;
    int type = getType();
    // All these types take the validation table path, with their table and columns coming from
    // getValidationTableDefinition. NONE and SPECIAL do not. For them getTableName,
    // getValueColumn, getIdColumn and getDescriptionColumn return null, and hasLOV is false.
    if(type == ValueSet.TABLE ||
        type == ValueSet.INDEPENDENT ||
        type == ValueSet.DEPENDENT ||
        type == ValueSet.TRANSLATED_INDEPENDENT ||
        type == ValueSet.TRANSLATED_DEPENDENT)
      returnValue = true;
    
    return returnValue;
  }
  
  /**
   * Gets the maximum size of the value set.
   *
   * @return The maximum size.
   */
  
  public int getMaxSize()
  {
    return definition.getMaximumSize();
  }
  
  /**
   * Get the index of the qualifier.  Multiple instances of the same
   * qualifier return the index of the first.
   *
   * @param qualifier The qualifier to search for.
   * @return The index of the qualifier, or -1 if not found.
   */
  
  private int getIndexOfQualifier(Qualifier qualifier)
  {
    int rv = -1;
    for(int iterate = 0; iterate < qualifiers.length; iterate++)
    {
      if(qualifiers[iterate].equals(qualifier))
      {
        rv = iterate;
        break;
      }
    }
    
    return rv;
  }
  
  /**
   * Whether the value set has a particular qualifier.
   *
   * @param qualifier The qualifier to search for.
   * @return Whether the value set has a particular qualifier.
   */
  
  public boolean hasQualifier(Qualifier qualifier)
  {
    boolean rv = false;
    for(int iterate = 0; iterate < qualifiers.length; iterate++)
    {
      if(qualifiers[iterate].equals(qualifier))
      {
        rv = true;
        break;
      }
    }
    
    return rv;
  } 
  
  /**
   * Gets the qualifiers of the value set.  Note that the summary flag
   * is always added as the first value in this array.
   *
   * @return The qualifiers.
   */
  
  public Qualifier [] getQualifiers()
  {
    return qualifiers;
  }
  
  /**
   * Add a new V rule to the value set.  If the qualifier specified
   * in the V rule is not found in the value set, then the rule
   * is not added, and false is returned.
   *
   * @param rule The V rule to add.
   * @return Whether the V rule was added.
   */
  
  public boolean addVRule(VRule rule)
  {
    final String METHOD = "addVRule";
    if(log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this,METHOD,"BEGIN","(VRule rule)",AppsLog.PROCEDURE);
      log.write(this, "value set name = " + getName(), AppsLog.PROCEDURE);
    }
    // A rule whose qualifier is not on this set is refused, which is what lets getVRuleSQL find an
    // index for every stored rule.
    boolean rv = hasQualifier(rule.getQualifier());
    if(rv == true)
      vrules.add(rule);
    
    if(log.isEnabled(AppsLog.PROCEDURE))
      log.write(this,METHOD,"END","return value = "+rv,AppsLog.PROCEDURE);
    
    return rv;
  }
  
  /**
   * Remove a V rule from the value set.  If the rule isn't
   * found, then this method does nothing.
   *
   * @param rule The V rule to remove.
   * @return Whether a V rule was removed.
   */
  
  public boolean removeVRule(VRule rule)
  {
    final String METHOD = "removeVRule";
    if(log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this,METHOD,"BEGIN","(VRule rule)",AppsLog.PROCEDURE);
      log.write(this, "value set name = " + getName(), AppsLog.PROCEDURE);
    }
    boolean rv = vrules.remove(rule);
    
    if(log.isEnabled(AppsLog.PROCEDURE))
      log.write(this,METHOD,"END","return value = "+rv,AppsLog.PROCEDURE);
    
    return rv;
  }
  
  /**
   * Remove all VRules from the current value set.  This causes all
   * LOV-s to display all values.
   */
  
  public void removeAllVRules()
  {
    final String METHOD = "removeAllVRules";
    if(log.isEnabled(AppsLog.PROCEDURE))
    {
      log.write(this,METHOD,"BEGIN","()",AppsLog.PROCEDURE);
      log.write(this, "value set name = " + getName(), AppsLog.PROCEDURE);
    }
    vrules.clear();
    if(log.isEnabled(AppsLog.PROCEDURE))
      log.write(this,METHOD,"END","normal exit",AppsLog.PROCEDURE);
  }
  
  /**
   * Get an array of V rules.
   *
   * @return An array of VRules.
   */
  
  public VRule [] getVRules()
  {
    return (VRule [])vrules.toArray(new VRule [0]);
  }
  
  /**
   * Decode a set of qualifier values to an array.
   *
   * @param encodedQualValues The encoded set of qualifier values.
   * @return The array of values (guaranteed to have the same number of strings
   * as there are qualifiers).
   */
  
  private String [] decodeQualifierValues(String encodedQualValues)
  {
    // The result always has one entry per qualifier, with defaults filling the tail.
    String [] rv = new String [qualifiers.length];
    int rvIndex = 0;
    
    // Split the String on newlines and take the values in order.
    
    if(encodedQualValues != null)
    {
      // StringTokenizer treats each newline as a separator and drops empty tokens, so 'N\n\nX'
      // yields 'N' then 'X'. Tokens beyond the number of qualifiers are ignored. With four
      // qualifiers and 'N\nA\nB', the result is N, A, B and the default of qualifiers[3].
      java.util.StringTokenizer tokens = new java.util.StringTokenizer (encodedQualValues, "\n");
      while(rvIndex < qualifiers.length && tokens.hasMoreTokens())
        rv[rvIndex++] = tokens.nextToken();
    }
    
    // For the missing values, use the default value
    // specified for the associated qualifier.
    
    for(; rvIndex < qualifiers.length; rvIndex++)
      rv[rvIndex] = qualifiers[rvIndex].getDefaultValue();
    
    return rv;
  }
  
  /**
   * Statement saving is not supported; this method does nothing.
   *
   * @param enable Ignored.
   */
  
  public void setStatementSavingEnabled(boolean enable)
  {
  }
  
  /**
   * Statement saving is not supported.
   *
   * @return Always false.
   */
  
  public boolean isStatementSavingEnabled()
  {
    return false;
  }
  
  /**
   * Returns the special validation definition of the value set.
   */
  SpecialVsetDefinition getSpecialDefinition()
  {
    return definition.getSpecialVsetDefinition();
  }
}
