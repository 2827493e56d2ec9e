/*
 * DALObject holds one typed value together with its position, java.sql.Types code, column name,
 * parameter direction, scale and maximum length. It has two uses. In the first, the metadata
 * constructor reads a column from a result set. In the second, the object acts as a statement
 * parameter: prepareStatementData either binds m_value or registers an out parameter on the
 * statement. After execution, addResultData reads out parameters back into m_value, so the two
 * must be called in that order around execution. The same type code drives the switch in all three
 * methods, and struct and array values pass through DALUtil conversions.
 */
package oracle.apps.ieu.servlet.dbAccess;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.servlet.UtilityFunctions;
import oracle.apps.ieu.util.Trace;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.ARRAY;
import oracle.sql.STRUCT;

/**
 * This class represents the base class for 
 * all supported objects
 *
 */
public class DALObject implements java.io.Serializable
{
    /**
     * Constant serial version UID
     */
    static final long serialVersionUID = -3389493012781035232L;

    /**
     * Constant RCS ID
     */
    public final static String RCS_ID="$Header: DALObject.java 120.1 2007/12/07 08:18:22 developer1 ship $";     
    /**
     * Constant Record the above RCS ID
     */
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess" ); 


    /**
     * The java.sql.Types code chosen here selects the branch in init, prepareStatementData and
     * addResultData. For an out parameter it is also the type passed to registerOutParameter.
     */
    int m_columnType;    


    /**
     * Index of the current object in the vector
     */
    int m_index;

/**
 * The object data
 */
    Object m_value;                  


    /**
     * Default constructor
     */

    protected DALObject ()
    {
    }

    /**
     * Constructor
     * @param resultSet the result set to read the value from
     * @param index the column index
     * @param metaData the resultset metadata
     */
    protected DALObject (java.sql.ResultSet resultSet, int index, 
			    java.sql.ResultSetMetaData metaData) throws Exception
    {
	// getTrace may return null, so every trace write in this class is guarded by a null check and
	// then a level check.
	Trace   trace   = UtilityFunctions.getTrace();

        // The same index serves as the JDBC column index when reading and as the parameter index
        // when binding; JDBC counts both from 1.
        m_index     = index;
	// The type must be stored before init runs, because init's switch reads m_columnType to pick
	// the getter.
	m_columnType = metaData.getColumnType(index);
	m_columnName = metaData.getColumnName(index);

	if(trace != null)
	    if(trace.doTrace(Trace.LEVEL_TRACE))
		trace.write(Trace.LEVEL_TRACE,"DALObject<init> index " + index + 
			    " type :" + m_columnType + " column name :" + m_columnName);

	// init reads the value at m_index using the type just stored; an unsupported type makes
	// construction end with an exception.
	init(resultSet);
    }


    /**
     * Reads the value of the current column
     * @param resultSet the result set to read the value from
     */
    protected void init(java.sql.ResultSet resultSet) throws Exception
    {
	Trace trace = UtilityFunctions.getTrace();

	try
	{
	    // Each type code maps to a typed getter whose result is boxed. For example, an INTEGER
	    // column holding 42 becomes Integer 42, while a NUMERIC column holding 42 becomes Long 42.
	    // The primitive JDBC getters return 0 or false for SQL NULL, so a null number is stored as
	    // a zero wrapper, not as null.
	    switch(m_columnType)
	    { 
	    case java.sql.Types.TINYINT:
		m_value = new Byte(resultSet.getByte(m_index));
		break;
	    case java.sql.Types.BINARY:
		// BINARY maps to Boolean in every switch of this class, matching setBoolean in the
		// prepared statement, which records booleans under BINARY.
		m_value = new Boolean(resultSet.getBoolean(m_index));
		break;
	    case java.sql.Types.VARCHAR:
		m_value = resultSet.getString(m_index);
		break;
	    case java.sql.Types.SMALLINT:		
		m_value = new Short(resultSet.getShort(m_index));
		break;
	    case java.sql.Types.INTEGER:
		m_value = new Integer(resultSet.getInt(m_index));
		break;
	    case java.sql.Types.FLOAT:
		m_value = new Float(resultSet.getFloat(m_index));
		break;
	    case java.sql.Types.DOUBLE:
	    // DECIMAL shares the Double branch, so decimal columns are held at double precision.
	    case java.sql.Types.DECIMAL:
		m_value = new Double(resultSet.getDouble(m_index));
		break;
	    case java.sql.Types.STRUCT:
		    // Struct and array reads need the Oracle driver's result set, because of the
		    // OracleResultSet cast; DALUtil then turns the Oracle object into its DAL form.
		    m_value = DALUtil.getDALStruct(((OracleResultSet)resultSet).getSTRUCT(m_index));
		break;
	    case java.sql.Types.ARRAY:
		    m_value = DALUtil.getDALArray(((OracleResultSet)resultSet).getARRAY(m_index));
		break;
	    case java.sql.Types.BIGINT:
	    case java.sql.Types.NUMERIC:
		m_value = new Long(resultSet.getLong(m_index));
		break;
	    case java.sql.Types.TIMESTAMP:
	    case  java.sql.Types.DATE:		    
	    case java.sql.Types.TIME:
		// All three date and time types are read as a Timestamp and kept as its string form; a SQL
		// NULL stays null instead of reaching toString.
		java.sql.Timestamp temp = resultSet.getTimestamp(m_index);
		m_value = temp == null ? null : temp.toString();
		break;
	    case java.sql.Types.OTHER:
		m_value = resultSet.getObject(m_index);
		break;
	    default:
		// Any other type code is rejected: the value and type are first replaced by a descriptive
		// string and VARCHAR, and then DALUnsupportedTypeException is thrown.
		m_value = "unsupported type " +resultSet.getObject(m_index).getClass().getName();
		m_columnType = java.sql.Types.VARCHAR;
	  	throw new DALUnsupportedTypeException(m_columnType);
	    }    
	}
	catch(Exception exception)
	{
	    // The exception is rethrown unchanged, so a failed read skips the value trace below.
	    throw exception;
	}
	
	// The value is traced only after a successful read.
	if(trace != null)
	    if(trace.doTrace(Trace.LEVEL_TRACE))
		trace.write(Trace.LEVEL_TRACE,"parameter value:" + m_value);
    
    }

  /**
   * This method sets the prepared statement data
   * @param statement statement or a callable statement
   *@param connection the connection
   */

  protected void prepareStatementData(java.sql.PreparedStatement statement, java.sql.Connection connection) throws Exception
  {

      Trace trace = UtilityFunctions.getTrace();

      if(trace != null)
	  if(trace.doTrace(Trace.LEVEL_TRACE))
	      trace.write ( Trace.LEVEL_TRACE, "<prepareStatementData index:value:type > " + m_index + ":" + m_value + ":" + m_parameterType);

      // A parameter type of 1 marks an out parameter, which is registered instead of bound. Any
      // other value, including the default of 3, goes on to the switch that binds m_value as an
      // input.
      try
      {
	  // parameter type 1 is an out parameter
	  if(m_parameterType == 1)
	  {
	      // Out-parameter registration tries four forms in order. ARRAY and STRUCT use the SQL
	      // type name held in m_value. A set maximum length uses scale and length. A nonzero scale
	      // uses scale alone. Otherwise the plain type is used. For example, VARCHAR with a
	      // maximum length of 240 and scale 0 takes the second form. Because of the casts, the
	      // statement must be a callable statement.
	      if(trace != null)
              if(trace.doTrace(Trace.LEVEL_TRACE))
             trace.write ( Trace.LEVEL_TRACE, "Out parameter index:" + m_index);

	      // array and struct out parameters are registered with the type name held in the value
	      if(m_columnType == java.sql.Types.ARRAY || m_columnType == java.sql.Types.STRUCT)
		  ((OracleCallableStatement)statement).registerOutParameter(m_index,m_columnType,(String)m_value);
	      else if(m_maxLength != -1)
		  ((OracleCallableStatement)statement).registerOutParameter(m_index,m_columnType,m_scale,m_maxLength);
	      else if (m_scale != 0)
		  ((OracleCallableStatement)statement).registerOutParameter(m_index,m_columnType,m_scale);
	      else
		  ((java.sql.CallableStatement)statement).registerOutParameter(m_index,m_columnType);
	      // Returning early means an out parameter receives no input value; addResultData fills
	      // m_value after execution.
	      return;

	  }

	  // Each case casts m_value to the wrapper the prepared-statement setters store under that
	  // code, for example Integer under INTEGER and Long under BIGINT. A different wrapper raises
	  // ClassCastException.
	  switch(m_columnType)
	  {
	  case java.sql.Types.NULL :
	      // Under the NULL code, m_value holds the target SQL type code recorded by setNull, not a
	      // data value.
	      statement.setNull(m_index,((Integer)m_value).intValue());
	      break;
	  case java.sql.Types.BIGINT :
	  case java.sql.Types.NUMERIC :
	      statement.setLong(m_index,((Long)m_value).longValue());
	      break;	  
	  case java.sql.Types.TINYINT :
	      statement.setByte(m_index,((Byte)m_value).byteValue());
	      break;
	  case java.sql.Types.BINARY :
	      statement.setBoolean(m_index,((Boolean)m_value).booleanValue());
	      break;
	  case java.sql.Types.INTEGER :
	      statement.setInt(m_index,((Integer)m_value).intValue());
	      break;
	  case java.sql.Types.VARCHAR :
	      statement.setString(m_index,(String)m_value);
	      break;
	  case java.sql.Types.DOUBLE :
	  case java.sql.Types.DECIMAL :
	      statement.setDouble(m_index,((Double)m_value).doubleValue());
	      break;
	  case java.sql.Types.SMALLINT:		
	      statement.setShort(m_index,((Short)m_value).shortValue());
	      break;
	  case java.sql.Types.FLOAT:
	      statement.setFloat(m_index,((Float)m_value).floatValue());
	      break;
	  case java.sql.Types.STRUCT:
	      // DAL structs and arrays are rebuilt as Oracle objects on the given connection before
	      // binding, so this needs that connection and an Oracle prepared statement.
	      STRUCT struct = DALUtil.createOracleSTRUCT((DALStruct)m_value,connection,null);		    
	      ((OraclePreparedStatement)statement).setSTRUCT(m_index,struct);
	      break;
	  case java.sql.Types.ARRAY:
	      ARRAY array = DALUtil.createOracleARRAY((DALArray)m_value,connection);		    
	      ((OraclePreparedStatement)statement).setARRAY(m_index,array);
	      break;
	  case java.sql.Types.TIMESTAMP:
	      statement.setTimestamp(m_index,(java.sql.Timestamp)m_value);
	      break;
	  case java.sql.Types.DATE:
	      statement.setDate(m_index,(java.sql.Date)m_value);
	      break;
	  case java.sql.Types.TIME:
	      statement.setTime(m_index,(java.sql.Time)m_value);
	      break;
	  case java.sql.Types.OTHER:
	      // OTHER hands the object to the driver, which maps it by its Java class.
	      statement.setObject(m_index,m_value);
	      break;
	  default:
	      // An unknown code is rejected before anything is bound at this index.
	      throw new DALUnsupportedTypeException(m_columnType);
	  }
      }
      catch(Exception exception)
      {
 	  throw exception;
      }
  }

  /**
   * This method reads the value of an out parameter
   * back from the executed statement.
   *
   *@param statement the executed statement
   *
   */
   protected void addResultData(java.sql.CallableStatement statement) throws Exception
   {
       Trace   trace   = UtilityFunctions.getTrace();
       // Only out parameters are read back; inputs keep the value they were bound with. This must
       // run after the statement has executed.
       try
       {
	   //Don't add the value if its not an out parameter
	   if(m_parameterType != 1)
	       return ;

	   if(trace != null)
	   if(trace.doTrace(Trace.LEVEL_TRACE))
		    trace.write(Trace.LEVEL_TRACE,"<addResultData index:type > " + m_index + ":" + m_columnType);

	   // The mapping mirrors init but reads from the callable statement. For example, a NUMERIC
	   // out parameter comes back as Long, and a DATE comes back as a string or null.
	   switch(m_columnType)
	   {
	   case java.sql.Types.TINYINT:
	       m_value = new Byte(statement.getByte(m_index));
	       break;
	   case java.sql.Types.BINARY:
	       m_value = new Boolean(statement.getBoolean(m_index));
	       break;
	   case java.sql.Types.VARCHAR:
	       m_value = statement.getString(m_index);
	       break;
	   case java.sql.Types.SMALLINT:		
	       m_value = new Short(statement.getShort(m_index));
	       break;
	   case java.sql.Types.INTEGER:
	       m_value = new Integer(statement.getInt(m_index));
	       break;
	   case java.sql.Types.FLOAT:
	       m_value = new Float(statement.getFloat(m_index));
	       break;
	   case java.sql.Types.DOUBLE:
	   case java.sql.Types.DECIMAL:
	       m_value = new Double(statement.getDouble(m_index));
	       break;
	   case java.sql.Types.BIGINT:
	   case java.sql.Types.NUMERIC:
	       m_value = new Long(statement.getLong(m_index));
	       break;
	    case java.sql.Types.TIMESTAMP:
	   case  java.sql.Types.DATE:		    
	   case java.sql.Types.TIME:
	       java.sql.Timestamp temp = statement.getTimestamp(m_index);
	       m_value = temp == null ? null : temp.toString();
	       break;
	   case java.sql.Types.STRUCT:
		// Struct and array out values need the Oracle callable statement for getSTRUCT and
		// getARRAY.
		m_value = DALUtil.getDALStruct(((OracleCallableStatement)statement).getSTRUCT(m_index));
	       break;
	   case java.sql.Types.ARRAY:
		m_value = DALUtil.getDALArray(((OracleCallableStatement)statement).getARRAY(m_index));
	       break;
	   case java.sql.Types.OTHER:
	       m_value = statement.getObject(m_index);
	       break;
	   default:
	       // The throw happens before assignment, so an unsupported type leaves m_value as it was
	       // before execution.
	       throw new DALUnsupportedTypeException(m_columnType);
	   }    
       }
       catch(Exception exception)
       {
	   throw exception;
       }
       if(trace != null)
	       if(trace.doTrace(Trace.LEVEL_TRACE))
		       trace.write(Trace.LEVEL_TRACE,"parameter value:" + m_value);
   
   }


    /**
     * The method prints the content of the 
     * object
     * @return string representation of the object
     */
    protected String print()
    {
	// print builds a block framed by == lines, with one labelled line per field; a null name or
	// value prints as the word null.
	String temp;
	temp  =     "==\n";
	temp += "Column Type " + m_columnType + "\n";    
        temp += "Column Name " + m_columnName + "\n";

	temp += "Index " + m_index + "\n";
	temp += "Value " + m_value + "\n";
	temp += "Param Type " + m_parameterType + "\n";
	temp += "==";
	return temp;
    }
    /**
     * The parameter type
     */
    int m_parameterType = 3; // by default its in parameter

    /**
     * Within this class the name is set only by the metadata constructor and is read only for
     * tracing and print.
     */
    String m_columnName = null;

    /**
     * The column scale
     */
    int m_scale = 0;

    /**
     * The max length of the column
     */
    int m_maxLength = -1;


}
