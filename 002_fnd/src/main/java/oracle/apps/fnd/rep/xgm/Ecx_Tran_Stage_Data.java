/*
 * Holds one transformation stage record: action position, direction, stage, sequence, action type,
 * variable, three operands, default value, sequence name, function name and one condition.
 * processString fills these fields one element at a time, keyed on the element name in the
 * inherited lastElement. The values are read back through the getters; LevelMapping and
 * LevelMapping2 use the direction, action position and stage to attach the record to a target
 * attribute. addProcMapping keeps child Ecx_Proc_Mappings objects, and each child gets a reference
 * back to this record.
 */
package oracle.apps.fnd.rep.xgm;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public class Ecx_Tran_Stage_Data extends StackElement 
{
	public static final String RCS_ID="$Header: Ecx_Tran_Stage_Data.java 120.0 2005/05/07 08:54:41 appldev noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Numeric fields start at -1 and text fields start at "", and they keep those values until
   * processString sees the matching element. An element whose text is itself -1 or empty cannot be
   * told apart from one that never appeared. LevelMapping reads actionPos as the id of the target
   * attribute to look up.
   */
  int actionPos = -1;
  int transtageId = -1;
  int objectLevelId = -1;
  /**
   * Both LevelMapping classes act only when this holds exactly "T"; any other text, including the
   * default "", leaves the record unattached.
   */
  String objectDirection = "";
  /**
   * LevelMapping reads 10, 20 and 30 here as pre, in and post actions; any other value, including
   * the default -1, attaches nothing.
   */
  int stage = -1;
  /**
   * Filled from the SEQ_NUMBER element and exposed through getSeqNumber/setSeqNumber rather than
   * under its own name.
   */
  int seq = -1;
  int actionType = -1;
  String customProcedureName = "";
  /**
   * Stays null until the first addProcMapping call, so getProcMappings returns null for a record
   * with no mappings.
   */
  Vector procMappings = null;
  String dataType = "";
  int variableLevel = -1;
  String variableName = "";
  int variablePos = -1;
  String variableDirection = "";
  String variableValue = "";
  /**
   * Each of the three operands uses the same five fields (level, name, pos, direction, constant),
   * filled from the OPERAND1_*, OPERAND2_* and OPERAND3_* elements.
   */
  int operand1_level = -1;
  String operand1_name = "";
  int operand1_pos = -1;
  String operand1_direction = "";
  String operand1_constant = "";
  int operand2_level = -1;
  String operand2_name = "";
  int operand2_pos = -1;
  String operand2_direction = "";
  String operand2_constant = "";
  int operand3_level = -1;
  String operand3_name = "";
  int operand3_pos = -1;
  String operand3_direction = "";
  String operand3_constant = "";
  String defaultValue = "";
  /**
   * Unlike the other String fields this has no initializer, so it is null, not "", until a
   * SEQUENCE_NAME element is read.
   */
  String sequenceName;
  String functionName="";
  /**
   * The single condition has an operator plus two five-field groups, cond_var1_* and cond_val1_*,
   * filled from the COND_VAR1_* and COND_VAL1_* elements.
   */
  int cond_operator1 = -1;
  int cond_var1_level = -1;
  String cond_var1_name = "";
  int cond_var1_pos = -1;
  String cond_var1_constant = "";
  String cond_var1_direction = "";
  int cond_val1_level = -1;
  String cond_val1_name = "";
  int cond_val1_pos = -1;
  String cond_val1_direction = "";
  String cond_val1_constant = "";

  private static final int INVALID = -1;

  /**
   * All fields keep their declared defaults; values arrive later through processString or the
   * setters.
   */
  public Ecx_Tran_Stage_Data() {}

  public int getCondOperator1() {
    return cond_operator1;
  }

  public void setCondOperator1( int cond_operator1 ) {
    this.cond_operator1 = cond_operator1;
  }

  public int getCondVar1Level() {
    return cond_var1_level;
  }

  public void setCondVar1Level( int cond_var1_level ) {
    this.cond_var1_level = cond_var1_level;
  }

  public String getCondVar1Name() {
    return cond_var1_name;
  }

  public void setCondVar1Name( String cond_var1_name ) {
    this.cond_var1_name = cond_var1_name;
  }

  public int getCondVar1Pos() {
    return cond_var1_pos;
  }

  public void setCondVar1Pos( int cond_var1_pos) {
    this.cond_var1_pos = cond_var1_pos;
  }

  public String getCondVar1Direction() {
    return cond_var1_direction;
  }

  public void setCondVar1Direction( String  cond_var1_direction) {
    this.cond_var1_direction = cond_var1_direction;
  }

  public String getCondVar1Constant() {
    return cond_var1_constant;
  }

  public void setCondVar1Constant( String cond_var1_constant) {
    this.cond_var1_constant = cond_var1_constant;
  }

  public int getCondVal1Level() {
    return cond_val1_level;
  }

  public void setCondVal1Level( int cond_val1_level) {
    this.cond_val1_level = cond_val1_level;
  }

  public String getCondVal1Name() {
    return cond_val1_name;
  }

  public void setCondVal1Name( String cond_val1_name) {
    this.cond_val1_name = cond_val1_name;
  }

  public int getCondVal1Pos() {
    return cond_val1_pos;
  }

  public void setCondVal1Pos( int cond_val1_pos) {
    this.cond_val1_pos = cond_val1_pos;
  }

  public String getCondVal1Direction() {
    return cond_val1_direction;
  }

  public void setCondVal1Direction( String cond_val1_direction) {
    this.cond_val1_direction = cond_val1_direction;
  }

  public String getCondVal1Constant() {
    return cond_val1_constant;
  }

  public void setCondVal1Constant( String cond_val1_constant) {
    this.cond_val1_constant = cond_val1_constant;
  }

  public String getFunctionName() {
    return functionName;
  }

  public void setFunctionName( String functionName) {
    this.functionName = functionName;
  }

  public int getActionPos() {
    return actionPos;
  }

  public void setActionPos( int actionPos) {
    this.actionPos = actionPos;
  }

  /**
   * Backed by the transtageId field and filled from the TRANSTAGE_ID element.
   */
  public int getTranStageId() {
    return transtageId;
  }

  public void setTranStageId( int transtageId) {
    this.transtageId = transtageId;
  }

  public int getObjectLevelId() {
    return objectLevelId;
  }

  public void setObjectLevelId( int objectLevelId) {
    this.objectLevelId = objectLevelId;
  }

  public String getObjectDirection() {
    return objectDirection;
  }

  public void setObjectDirection( String objectDirection) {
    this.objectDirection = objectDirection;
  }

  public int getStage() {
    return stage;
  }

  public void setStage( int stage) {
    this.stage = stage;
  }

  public int getSeqNumber() {
    return seq;
  }

  public void setSeqNumber( int seq) {
    this.seq = seq;
  }

  public int getActionType() {
    return actionType;
  }

  public void setActionType( int actionType) {
    this.actionType = actionType;
  }

  public String getCustomProcedureName() {
    return customProcedureName;
  }

  public void setCustomProcedureName( String customProcedureName) {
    this.customProcedureName = customProcedureName;
  }

  public String getDataType() {
    return dataType;
  }

  public void setDataType( String dataType) {
    this.dataType = dataType;
  }

  public int getVariableLevel() {
    return variableLevel;
  }

  public void setVariableLevel( int variableLevel) {
    this.variableLevel = variableLevel;
  }

  public String getVariableName() {
    return variableName;
  }

  public void setVariableName( String variableName) {
    this.variableName = variableName;
  }

  public int getVariablePos() {
    return variablePos;
  }

  public void setVariablePos( int variablePos) {
    this.variablePos = variablePos;
  }

  public String getVariableDirection() {
    return variableDirection;
  }

  public void setVariableDirection( String variableDirection) {
    this.variableDirection = variableDirection;
  }

  public String getVariableValue() {
    return variableValue;
  }

  public void setVariableValue( String variableValue) {
    this.variableValue = variableValue;
  }

  public int getOperand1Level() {
    return operand1_level;
  }

  public void setOperand1Level( int operand1_level) {
    this.operand1_level = operand1_level;
  }

  public String getOperand1Name() {
    return operand1_name;
  }

  public void setOperand1Name( String operand1_name) {
    this.operand1_name = operand1_name;
  }

  public int getOperand1Pos() {
    return operand1_pos;
  }

  public void setOperand1Pos( int operand1_pos) {
    this.operand1_pos = operand1_pos;
  }

  public String getOperand1Direction() {
    return operand1_direction;
  }

  public void setOperand1Direction( String operand1_direction) {
    this.operand1_direction = operand1_direction;
  }

  public String getOperand1Constant() {
    return operand1_constant;
  }

  public void setOperand1Constant( String operand1_constant) {
    this.operand1_constant = operand1_constant;
  }

  public int getOperand2Level() {
    return operand2_level;
  }

  public void setOperand2Level( int operand2_level) {
    this.operand2_level = operand2_level;
  }

  public String getOperand2Name() {
    return operand2_name;
  }

  public void setOperand2Name( String operand2_name) {
    this.operand2_name = operand2_name;
  }

  public int getOperand2Pos() {
    return operand2_pos;
  }

  public void setOperand2Pos( int operand2_pos) {
    this.operand2_pos = operand2_pos;
  }

  public String getOperand2Direction() {
    return operand2_direction;
  }

  public void setOperand2Direction( String operand2_direction) {
    this.operand2_direction = operand2_direction;
  }

  public String getOperand2Constant() {
    return operand2_constant;
  }

  public void setOperand2Constant( String operand2_constant) {
    this.operand2_constant = operand2_constant;
  }

  public int getOperand3Level() {
    return operand3_level;
  }

  public void setOperand3Level( int operand3_level) {
    this.operand3_level = operand3_level;
  }

  public String getOperand3Name() {
    return operand3_name;
  }

  public void setOperand3Name( String operand3_name) {
    this.operand3_name = operand3_name;
  }

  public int getOperand3Pos() {
    return operand3_pos;
  }

  public void setOperand3Pos( int operand3_pos) {
    this.operand3_pos = operand3_pos;
  }

  public String getOperand3Direction() {
    return operand3_direction;
  }

  public void setOperand3Direction( String operand3_direction) {
    this.operand3_direction = operand3_direction;
  }

  public String getOperand3Constant() {
    return operand3_constant;
  }

  public void setOperand3Constant( String operand3_constant) {
    this.operand3_constant = operand3_constant;
  }

  public String getDefaultValue() {
    return defaultValue;
  }

  public void setDefaultValue( String defaultValue) {
    this.defaultValue = defaultValue;
  }

  /**
   * Returns null when no SEQUENCE_NAME element has been read, so callers must check for null as
   * well as for empty text.
   */
  public String getSequenceName() {
    return sequenceName;
  }

  public void setSequenceName( String sequenceName) 
{
		this.sequenceName=sequenceName;
	}
  
  /**
   * Creates the Vector on first use, appends the mapping, then passes this record to it so the
   * child can reach its parent. The argument must not be null, because setStageData is called on
   * it.
   */
  public void addProcMapping( Ecx_Proc_Mappings mappings) {
    if( procMappings == null )
      procMappings = new Vector();
    // The same mapping added twice is stored twice; Vector keeps duplicates and insertion order.
    procMappings.addElement( mappings );
    mappings.setStageData( this );
  }
  
  /**
   * Returns the internal Vector itself, so changes made by the caller change this record; returns
   * null when nothing was added.
   */
  public Vector getProcMappings() { return procMappings; }
  
  public void processProcMappings() {
  }

  /**
   * Assigns one element's text to the field named by lastElement. Numeric elements go through
   * Integer.parseInt, which throws NumberFormatException for empty, non-digit, padded or
   * out-of-int-range text. Example: lastElement "STAGE" with value "20" sets stage to 20, and
   * lastElement then becomes "". Element names are matched case-sensitively.
   */
  public void processString( String value) 
{
		// Does nothing when no element name is pending, so text that arrives after the element was
		// already consumed is dropped.
		if( !lastElement.equals( "" )) {
      if( lastElement.equals( "ACTION_POS" )) {
        // ACTION_POS text such as "5" becomes 5; text such as "5.0" or " 5" throws and leaves
        // actionPos unchanged.
        setActionPos( Integer.parseInt(value) );
      } else if( lastElement.equals( "TRANSTAGE_ID" )) {
        setTranStageId( Integer.parseInt(value) );
      } else if( lastElement.equals( "OBJECTLEVEL_ID" )) {
        setObjectLevelId( Integer.parseInt(value) );
      } else if( lastElement.equals( "OBJECT_DIRECTION" )) {
        setObjectDirection( value );
      } else if( lastElement.equals( "STAGE" )) {
        setStage( Integer.parseInt(value) );
      } else if( lastElement.equals( "SEQ_NUMBER" )) {
        setSeqNumber( Integer.parseInt(value) );
      } else if( lastElement.equals( "ACTION_TYPE" )) {
        setActionType( Integer.parseInt(value) );
      } else if( lastElement.equals( "CUSTOM_PROCEDURE_NAME" )) {
        // Text fields such as this one are stored exactly as given, with no trimming.
        setCustomProcedureName( value );
      } else if( lastElement.equals( "ECX_PROC_MAPPINGS" )) {
        // if procedure mapping, then just ignore
      } else if( lastElement.equals( "DATA_TYPE" )) {
        setDataType( value );
      } else if( lastElement.equals( "VARIABLE_LEVEL" )) {
        setVariableLevel( Integer.parseInt(value) );
      } else if( lastElement.equals( "VARIABLE_NAME" )) {
        setVariableName( value );
      } else if( lastElement.equals( "VARIABLE_POS" )) {
        setVariablePos( Integer.parseInt(value) );
      } else if( lastElement.equals( "VARIABLE_DIRECTION" )) {
        setVariableDirection( value );
      } else if( lastElement.equals( "VARIABLE_VALUE" )) {
        setVariableValue( value );
      } else if( lastElement.equals( "OPERAND1_LEVEL" )) {
        setOperand1Level( Integer.parseInt(value) );
      } else if( lastElement.equals( "OPERAND1_NAME" )) {
        setOperand1Name( value );
      } else if( lastElement.equals( "OPERAND1_POS" )) {
        setOperand1Pos( Integer.parseInt(value) );
      } else if( lastElement.equals( "OPERAND1_DIRECTION" )) {
        setOperand1Direction( value );
      } else if( lastElement.equals( "OPERAND1_CONSTANT" )) {
        setOperand1Constant( value );
      } else if( lastElement.equals( "OPERAND2_LEVEL" )) {
        setOperand2Level( Integer.parseInt(value) );
      } else if( lastElement.equals( "OPERAND2_NAME" )) {
        setOperand2Name( value );
      } else if( lastElement.equals( "OPERAND2_POS" )) {
        setOperand2Pos( Integer.parseInt(value) );
      } else if( lastElement.equals( "OPERAND2_DIRECTION" )) {
        setOperand2Direction( value );
      } else if( lastElement.equals( "OPERAND2_CONSTANT" )) {
        setOperand2Constant( value );
      } else if( lastElement.equals( "OPERAND3_LEVEL" )) {
        setOperand3Level( Integer.parseInt(value) );
      } else if( lastElement.equals( "OPERAND3_NAME" )) {
        setOperand3Name( value );
      } else if( lastElement.equals( "OPERAND3_POS" )) {
        setOperand3Pos( Integer.parseInt(value) );
      } else if( lastElement.equals( "OPERAND3_DIRECTION" )) {
        setOperand3Direction( value );
      } else if( lastElement.equals( "OPERAND3_CONSTANT" )) {
        setOperand3Constant( value );
      } else if( lastElement.equals( "DEFAULT_VALUE" ) ) {
        setDefaultValue( value );
      } else if (lastElement.equals("SEQUENCE_NAME")) {
			 // This element, like all the others, overwrites any earlier value, so the last
			 // occurrence wins.
			 setSequenceName( value );
      } else if (lastElement.equals("FUNCTION_NAME")) {
        setFunctionName( value);
      } else if( lastElement.equals( "COND_OPERATOR1" ) ) {
        // COND_OPERATOR1 is parsed as a number, while the condition's names, directions and
        // constants are kept as text.
        setCondOperator1( Integer.parseInt( value ) );
      } else if( lastElement.equals( "COND_VAR1_LEVEL" ) ) { 
        setCondVar1Level( Integer.parseInt( value ) );
      } else if( lastElement.equals( "COND_VAR1_NAME" ) ) {
        setCondVar1Name( value );
      } else if( lastElement.equals( "COND_VAR1_POS" ) ) {
        setCondVar1Pos( Integer.parseInt( value ) );
      } else if( lastElement.equals( "COND_VAR1_DIRECTION" ) ) {
        setCondVar1Direction( value );
      } else if( lastElement.equals( "COND_VAR1_CONSTANT" ) ) {
        setCondVar1Constant( value );
      } else if( lastElement.equals( "COND_VAL1_LEVEL" ) ) { 
        setCondVal1Level( Integer.parseInt( value ) );
      } else if( lastElement.equals( "COND_VAL1_NAME" ) ) {
        setCondVal1Name( value );
      } else if( lastElement.equals( "COND_VAL1_POS" ) ) {
        setCondVal1Pos( Integer.parseInt( value ) );
      } else if( lastElement.equals( "COND_VAL1_DIRECTION" ) ) {
        setCondVal1Direction( value );
      } else if( lastElement.equals( "COND_VAL1_CONSTANT" ) ) {
        setCondVal1Constant( value );
      } 
			// Runs for every pending element, matched or not, so each element name is consumed
			// once; an unknown name changes no field but is still cleared. If parseInt throws,
			// control never reaches this line and lastElement stays set.
			lastElement = "";
		}		
	}

}
