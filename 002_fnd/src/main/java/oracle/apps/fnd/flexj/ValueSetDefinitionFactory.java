/*
 * Loads flexfield value set definitions from the metadata tables over JDBC and builds
 * ValueSetDefinition objects from them. Public lookups go through Utilities.getCachedValue with a
 * Key (by ID) or a NameKey (by name, resolved to an ID first). The package-level
 * retrieveValueSetId and createValueSetDefinition take those key types plus a Connection and run
 * the queries. A definition is built by reading the value set row and decoding its one-letter
 * flags into integer codes. Depending on the validation code, it then adds a fetched or
 * synthesized validation table, or a special event text, plus its qualifiers. Each SQLException
 * becomes a DefinitionException, and each statement is closed in a finally block.
 */
package oracle.apps.fnd.flexj;

import com.sun.java.util.collections.ArrayList;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.metadata.QualifierDefinition;
import oracle.apps.fnd.flexj.metadata.SpecialVsetDefinition;
import oracle.apps.fnd.flexj.metadata.ValidationTableDefinition;
import oracle.apps.fnd.flexj.metadata.ValueSetDefinition;
import oracle.jdbc.OraclePreparedStatement;

/**
 *  Factory class for creating <code>ValueSetDefinition</code> objects.
 */

public class ValueSetDefinitionFactory
{
  public static final String RCS_ID = "$Header: ValueSetDefinitionFactory.java 120.3.12020000.6 2016/01/28 06:34:49 devuser ship $";
  /**
   * Evaluated during class initialization, so the header string is registered with VersionInfo
   * under the oracle.apps.fnd.flexj package the first time the class is used.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  /* constants for fnd_flex_values_vl column sizes */
  private static final int FLEX_VALUE_COLUMN_SIZE             = 150;
  /**
   * Size given to the synthesized flex_value_meaning column for validation codes 5 and 6.
   */
  private static final int FLEX_VALUE_MEANING_COLUMN_SIZE     = 150;
  /**
   * Size of the description column that every synthesized validation table uses as its meaning
   * column.
   */
  private static final int FLEX_VALUE_DESCRIPTION_COLUMN_SIZE = 240;


  /**
   * Every member is static, so the class only serves as a namespace for the loading routines.
   */
  private ValueSetDefinitionFactory()
  {
    // prevent instantiation
  }

/**
 * Retrieve a {@link ValueSetDefinition} with given ID.  Note that this method can throw a
 * {@link DefinitionNotFoundException} if the given ID does not exist.
 *
 * @param  valueSetId value set ID.
 * @param  ctx        {@link AppsContext} object identifying current user session.
 * @return {@link ValueSetDefinition} with given ID.
 * @throws {@link DefinitionNotFoundException}, {@link DefinitionException}
 * @see    oracle.apps.fnd.common.AppsContext
 */
  public static final ValueSetDefinition getDefinition(int valueSetId, AppsContext ctx)
    throws DefinitionNotFoundException, DefinitionException
  {
    // Wraps the ID in a Key for the cache lookup, and the result is cast back. Entries stored
    // under a Key must therefore be ValueSetDefinition objects, and exceptions raised while
    // loading reach the caller unchanged.
    return (ValueSetDefinition)Utilities.getCachedValue(new Key(valueSetId), ctx);
  }


  /**
   * Retrieve a {@link ValueSetDefinition} with given value set name.  Note that
   * this method can throw a {@link DefinitionNotFoundException} if the given value set name
   * does not exist.
   *
   * @param  valueSetName value set name.
   * @param  ctx          {@link AppsContext} object identifying current user session.
   * @return {@link ValueSetDefinition} with given value set name.
   * @throws {@link DefinitionNotFoundException}, {@link DefinitionException}
   * @see    oracle.apps.fnd.common.AppsContext
   */
  static final ValueSetDefinition getDefinition(String valueSetName, AppsContext ctx)
    throws DefinitionNotFoundException, DefinitionException
  {
    // Two lookups: the name is first turned into an ID through the NameKey lookup, then the ID
    // overload is reused. An unknown name therefore fails in the first step, before any definition
    // is loaded.
    return getDefinition(getValueSetId(valueSetName, ctx),ctx);
  }


  /**
   * Returns a {@link ValueSetDefinition} object for the value set with maximum size
   * given as the argument.  While this method is similar to a 'real' <code>getDefinition()</code>,
   * this "special" {@link ValueSetDefinition} for the "FLEX INTERNAL NONE VALUE SET"
   * value set is not persisted in the database; hence it is unavailable for caching or reuse.
   * Further each call to this method returns a  distinct, fresh {@link ValueSetDefinition} object.
   *
   * @param  maximumSize maximum size of "FLEX INTERNAL NONE VALUE SET" value set.
   * @return {@link ValueSetDefinition} object for the "FLEX INTERNAL NONE VALUE SET" value set.
   */
  public static final ValueSetDefinition getDefinition(int maximumSize)
  {
    // The literal codes match the defaults the decoders produce: longlist 2 is what decodeListType
    // gives for "N", security 0 for "N", validation 1 for "N", and format 1 for "C". The ID is -1,
    // there is no parent, range or precision, and the qualifiers are null. The cast on the null
    // table argument picks the constructor overload that takes a ValidationTableDefinition rather
    // than a SpecialVsetDefinition; without it, the call would be ambiguous.
    return new ValueSetDefinition(-1, "FLEX INTERNAL NONE VALUE SET",false, false, false,
                                  2,
                                  0,
                                  1,
                                  1,
                                  maximumSize,0,false,null,null,0,null,
                                  (ValidationTableDefinition)null, null);
  }


  private static final int getValueSetId(String valueSetName, AppsContext ctx)
    throws DefinitionNotFoundException, DefinitionException
  {
    // The value stored under a NameKey is an Integer ID, so it is unboxed here. A name that cannot
    // be resolved throws before the cast.
    return ((Integer)Utilities.getCachedValue(new NameKey(valueSetName), ctx)).intValue();
  }


  /**
   * Package-visible entry point that takes the same NameKey type getValueSetId hands to the cache,
   * and queries with its name.
   */
  static final int retrieveValueSetId(NameKey nk, Connection conn)
    throws DefinitionNotFoundException, DefinitionException
  {
    return retrieveValueSetId(nk.getValueSetName(), conn);
  }


  private static final int retrieveValueSetId(String valueSetName, Connection conn)
    throws DefinitionNotFoundException, DefinitionException
  {
    int valueSetId = 0;
    OraclePreparedStatement stmt = null;
    try
    {
      // The single placeholder is bound by position 1. The name match is a plain SQL equality, so
      // it is case-sensitive.
      stmt = (OraclePreparedStatement)conn.prepareStatement("/* $Header: ValueSetDefinitionFactory.java 120.3.12020000.6 2016/01/28 06:34:49 devuser ship $ */\nselect flex_value_set_id\nfrom fnd_flex_value_sets\nwhere flex_value_set_name = :VALUE_SET_NAME");

      stmt.setString(1, valueSetName);
      // Clearing the defines first drops any earlier column definitions on the statement, before
      // column 1 is declared as an integer fetch.
      stmt.clearDefines();
      stmt.defineColumnType(1,Types.INTEGER);
      ResultSet rs = stmt.executeQuery();

      // Only the first row is read. When no row matches, a DefinitionNotFoundException names the
      // missing value set, and this exception is not wrapped by the SQLException handler below.
      if (rs.next())
  valueSetId = rs.getInt(1);
      else
      {
  Message msg = new Message("FND", "FLEX-ERROR LOADING VALUE SET");
  msg.setToken("VALUE_SET_NAME", valueSetName, false);
  throw new DefinitionNotFoundException(msg);
      }
    }
    catch (SQLException e)
    {
      // A database failure is reported with its vendor error code, the exception text and this
      // routine's name as message tokens.
      Message msg = new Message("FND", "SQL_PLSQL_ERROR");
      msg.setToken("ERRNO", Integer.toString(e.getErrorCode()), false);
      msg.setToken("REASON", e.toString(), false);
      msg.setToken("ROUTINE", "ValueSetDefinitionFactory.retrieveValueSetId", false);
      throw new DefinitionException(msg);
    }
    finally
    {
      // Runs on success and on both throw paths, so the statement is released in every case.
      Utilities.closePreparedStatement(stmt);
    }
    return valueSetId;
  }


  /**
   * Package-visible counterpart that takes the same Key type getDefinition passes to the cache and
   * loads by its ID.
   */
  static final ValueSetDefinition createValueSetDefinition(Key vsek, Connection conn)
    throws DefinitionNotFoundException, DefinitionException
  {
    return createValueSetDefinition(vsek.getValueSetId(), conn);
  }


  private static final ValueSetDefinition createValueSetDefinition(int valueSetId, Connection conn)
    throws DefinitionNotFoundException, DefinitionException
  {
    ValueSetDefinition vs;

    // These defaults equal what the decoders return for their neutral flags. Because a missing row
    // throws, they are all overwritten before any definition is built.
    String  valueSetName         = null;                  /* value set details */
    boolean alphanumericAllowed  = false;
    boolean uppercaseOnly        = false;
    boolean numericModeEnabled   = false;
    int     longlist             = 2;
    int     security             = 0;
    int     validation           = 1;
    int     format               = 1;
    int     maxLength            = 0;
    int     precision            = 0;
    boolean nullPrecision        = false;
    String  minimumValue         = null;
    String  maximumValue         = null;
    int     parentValueSetId     = 0;
    String  parentValueSetName   = null;

    ValidationTableDefinition validationTable = null;     /* objects constructed as we go */
    QualifierDefinition [] qualifierDefinitions = null;
    SpecialVsetDefinition validationSpecial = null;

    OraclePreparedStatement stmt = null;

    try
    {
      // Collect the value set details
      stmt = (OraclePreparedStatement)conn.prepareStatement("/* $Header: ValueSetDefinitionFactory.java 120.3.12020000.6 2016/01/28 06:34:49 devuser ship $ */\nselect a.flex_value_set_id, a.flex_value_set_name,\na.alphanumeric_allowed_flag, a.uppercase_only_flag,\na.numeric_mode_enabled_flag, a.longlist_flag,\na.security_enabled_flag, a.validation_type,\na.format_type, a.maximum_size, a.number_precision,\na.minimum_value, a.maximum_value,\na.parent_flex_value_set_id,\nb.flex_value_set_name parent_flex_value_set_name\nfrom fnd_flex_value_sets a, fnd_flex_value_sets b\nwhere a.parent_flex_value_set_id = b.flex_value_set_id(+)\nand a.flex_value_set_id = :VALUE_SET_ID");

      // The query outer-joins fnd_flex_value_sets to itself through parent_flex_value_set_id. A
      // value set without a parent still returns its row, with a null parent name.
      stmt.setInt(1, valueSetId);
      stmt.clearDefines();
      // Defines fix how each column is fetched: 60 characters for the two names, 1 for the seven
      // flag columns, integers for the IDs, size and precision, and FLEX_VALUE_COLUMN_SIZE for the
      // minimum and maximum values.
      stmt.defineColumnType(1, Types.INTEGER);
      stmt.defineColumnType(2, Types.VARCHAR,  60);
      stmt.defineColumnType(3, Types.VARCHAR,  1 );
      stmt.defineColumnType(4, Types.VARCHAR,  1 );
      stmt.defineColumnType(5, Types.VARCHAR,  1 );
      stmt.defineColumnType(6, Types.VARCHAR,  1 );
      stmt.defineColumnType(7, Types.VARCHAR,  1 );
      stmt.defineColumnType(8, Types.VARCHAR,  1 );
      stmt.defineColumnType(9, Types.VARCHAR,  1 );
      stmt.defineColumnType(10,Types.INTEGER      );
      stmt.defineColumnType(11,Types.INTEGER      );
      stmt.defineColumnType(12,Types.VARCHAR,  FLEX_VALUE_COLUMN_SIZE);
      stmt.defineColumnType(13,Types.VARCHAR,  FLEX_VALUE_COLUMN_SIZE);
      stmt.defineColumnType(14,Types.INTEGER      );
      stmt.defineColumnType(15,Types.VARCHAR,  60);
      ResultSet rs = stmt.executeQuery();

      if (rs.next())
      {
        valueSetName        = rs.getString(2);
        // This is the negation of the "Y" test: a flag of "Y" yields false, and any other value
        // yields true.
        alphanumericAllowed = ! rs.getString(3).equals("Y");
        uppercaseOnly       = rs.getString(4).equals("Y");
        numericModeEnabled  = rs.getString(5).equals("Y");
        // List and security flags fall back to defaults on unknown letters. Validation and format
        // flags throw a DefinitionException instead, and that exception carries the value set
        // name.
        longlist            = decodeListType(rs.getString(6));
        security            = decodeSecurityType(rs.getString(7));
        validation          = decodeValidationType(rs.getString(8), valueSetName);
        format              = decodeFormatType(rs.getString(9), valueSetName);
        maxLength           = rs.getInt(10);
        precision           = rs.getInt(11);
        // wasNull reports on the most recently read column, so it must come right after
        // getInt(11). getInt returns 0 for SQL NULL, and this flag is what tells a null precision
        // apart from a real 0.
        nullPrecision       = rs.wasNull();
        minimumValue        = rs.getString(12);
        maximumValue        = rs.getString(13);
        // getInt yields 0 when there is no parent, because the outer join leaves the column null.
        parentValueSetId    = rs.getInt(14);             /* ID of indep vset if dep vset */
        parentValueSetName  = rs.getString(15);          /* name of indep vset if dep vset */
        // The first result set is closed here, before the follow-up queries run on the same
        // connection.
        rs.close();
      }
      else
      {
        Message msg = new Message("FND", "FLEX-ERROR LOADING VALUE SET");
        msg.setToken("VALUE_SET_NAME", Integer.toString(valueSetId), false);
        throw new DefinitionNotFoundException(msg);
      }

      // Collect the validation table details if necessary
      if (validation == 2)
      {
        // Flag "F" (code 2) reads its table definition from fnd_flex_validation_tables, which
        // throws if no row exists. Codes 3 to 6 instead get a definition synthesized over
        // fnd_flex_values_vl.
        validationTable = createValidationTableDefinition(valueSetId, valueSetName, conn);
      }
      else if (   validation == 3
               || validation == 4
               || validation == 5
               || validation == 6)
      {
        validationTable = createValidationTableDefinition(validation,parentValueSetName);
      }

      // Separate the individual where clause parts if any
      if (validationTable!=null)
      {
        // The stored additional clause may hold both a filter and an order by. It is split so the
        // table carries them separately, as a parenthesized where part and an order by part (null
        // when absent).
        String[] clauses = splitAdditionalWhereClause(validationTable.getAdditionalWhereClause());
        validationTable.setWhereClause(clauses[0]);
        validationTable.setOrderByClause(clauses[1]);
      }

      // Collect the validation qualifier details
      qualifierDefinitions = createQualifierDefinitions(valueSetId, conn);

      // Create the value set definition
      if (validation == 7)
      {
        // Code 7 ("U") is outside the 2 to 6 range handled above, so validationTable is still null
        // here, and the special event definition takes its place in the constructor.
        validationSpecial =
            createValidationSpecialDefinition(valueSetId,valueSetName,validation,conn);
        vs = new ValueSetDefinition
      (valueSetId,valueSetName,alphanumericAllowed, uppercaseOnly,numericModeEnabled,
       longlist,security,validation,format,maxLength,precision,nullPrecision,
       minimumValue,maximumValue,parentValueSetId,parentValueSetName,
       validationSpecial,qualifierDefinitions);
      }
      else // No special callout
      {
        // This branch passes validationTable, which is null for code 1 ("N").
        vs = new ValueSetDefinition
            (valueSetId,valueSetName,alphanumericAllowed, uppercaseOnly,numericModeEnabled,
             longlist,security,validation,format,maxLength,precision,nullPrecision,
             minimumValue,maximumValue,parentValueSetId,parentValueSetName,
             validationTable,qualifierDefinitions);
      }
    }
    catch (SQLException e)
    {
      // Any SQLException here, including one raised by a helper that throws its own
      // DefinitionException, leaves through this handler or propagates as a DefinitionException.
      Message msg = new Message("FND", "SQL_PLSQL_ERROR");
      msg.setToken("ERRNO", Integer.toString(e.getErrorCode()), false);
      msg.setToken("REASON", e.toString(), false);
      msg.setToken("ROUTINE", "ValueSetDefinitionFactory.createValueSetDefinition", false);
      throw new DefinitionException(msg);
    }
    finally
    {
      Utilities.closePreparedStatement(stmt);
    }

    // vs is assigned on both non-throwing branches above, so it is never returned unset.
    return vs;
  }


  /**
   * Returns {where, orderby}. A null or empty input yields {"(1 = 1)", null}.
   */
  private static String[] splitAdditionalWhereClause(String addl)
  {
    if (addl==null) addl = "";
    // Mask quoted strings and comments in a copy of the clause so that an
    // "order by" inside them is not taken as the order by clause.
	StringBuffer tmpBuffer = new StringBuffer(addl);
	// index walks the original text, while masking is written into tmpBuffer. Masking only
	// replaces characters, so both strings keep the same length and positions found in the copy
	// can be used to cut the original.
	int index=0;
	int tmpindex = 0;
	// first check enclosed strings! replace that with "x"!
	while(index < addl.length())
	{
		char tmpch = addl.charAt(index);
	 	// The quote characters themselves stay, and only their contents become 'x'. A
	 	// single-quoted string may contain a double quote and vice versa, because only the
	 	// matching character ends the span.
	 	if(tmpch == '\'' || tmpch == '\"')
		{
			// sql strings enclosed in single or double quotes, replace them!
			// find the next occurrence of the same
			tmpindex = addl.indexOf(tmpch,index+1);
			// An unterminated quote masks everything to the end, and index then passes the length,
			// which ends the loop.
			if(tmpindex == -1)
				tmpindex = addl.length(); // unterminated, mask up to the end
			for(int i=index+1;i<tmpindex;++i)
			{
				tmpBuffer.setCharAt(i,'x');
			}
			// move the index after that!
			index = tmpindex+1;
			// continue skips the index++ at the bottom, because index has already been moved past
			// the masked span.
			continue;
		}
		// check if it is a comment!
		if(tmpch == '-')
		{
			// check if the next character is also a "-"
			if((index+1) < addl.length() && addl.charAt(index+1) == '-')
			{
				// For a "--" comment, the mask covers everything after the two dashes up to the
				// newline. The newline itself is stepped over, not masked.
				tmpindex = addl.indexOf('\n',index+2);
				if(tmpindex == -1)
					tmpindex = addl.length(); // we are done!
				// we have the before and after for the comment!
				for(int i=index+2;i<tmpindex;++i)
					tmpBuffer.setCharAt(i,'x');
				// move index after the new line
				index = tmpindex+1;
				continue;
			}
		}

		// check if it is a comment!
		if(tmpch == '/')
		{
			// check if the next character is a "*"
			if((index+1) < addl.length() && addl.charAt(index+1) == '*')
			{
				// For a block comment, only the text between the opening and closing markers is
				// masked; the markers stay.
				tmpindex = addl.indexOf("*/",index+2);
				if(tmpindex == -1)
					tmpindex = addl.length(); // we are done!
				// we have the before and after for the comment!
				for(int i=index+2;i<tmpindex;++i)
					tmpBuffer.setCharAt(i,'x');
				// move index after the comment end
				index = tmpindex+2;
				continue;
			}
		}
		// Ordinary characters, and a lone '-' or '/', just advance by one.
		index++;
	}

    // split off the order by clause, searching the masked copy case-insensitively
	int i = tmpBuffer.toString().toLowerCase().lastIndexOf("order by");
	// i comes from the lower-cased masked copy, so "ORDER BY" matches too. Only the last unmasked
	// occurrence counts, and one inside a quote or comment is ignored.
	String where = null;
	String orderby = null;
	if(i==-1){
	  where = addl;
	} else {
	  where = addl.substring(0,i);
	  // Both pieces are cut from the original addl, so quoted text comes back unmasked. i+8 skips
	  // the eight characters of "order by" and keeps whatever follows, including its leading
	  // space.
	  orderby = addl.substring(i+8);
    }
    // remove a leading "where" keyword, if present
    where = where.trim();
    // The length check keeps substring(0,5) from failing on short clauses. The keyword test
    // ignores case.
    if(where.length()>=5)
    {
      if(where.substring(0,5).equalsIgnoreCase("where"))
      {
          where = where.substring(5);
      }
    }

  // An empty filter, whether from empty input or a clause that is only "where", becomes "1 = 1",
  // so the result is never a pair of empty parentheses.
  if(where.length()==0){
	  where = "1 = 1";
  }
  where = "(" + where + ")";
  // Example: "where a = 1 order by b" finds "order by" at 12, giving "where a = 1 ". After
  // trimming, dropping "where" and wrapping, the result is {"( a = 1)", " b"}.
  return new String[] {where,orderby};
  }


  /**
   * "X" gives 1, "N" gives 2 and "Y" gives 3. Any other letter silently keeps the default 2, with
   * no error.
   */
  private static int decodeListType(String longlistFlag)
  {
    int longlist = 2;

    if(longlistFlag.equals("X"))
      longlist = 1;
    else if(longlistFlag.equals("N"))
      longlist = 2;
    else if(longlistFlag.equals("Y"))
      longlist = 3;

    return longlist;
  }


  /**
   * "N" gives 0, "Y" gives 10 and "H" gives 20. Any other letter keeps 0.
   */
  private static int decodeSecurityType(String securityFlag)
  {
    int security = 0;

    if(securityFlag.equals("N"))
      security= 0;
    else if(securityFlag.equals("Y"))
      security= 10;
    else if(securityFlag.equals("H"))
      security= 20;

    return security;
  }


  /**
   * The seven accepted letters N, F, I, D, X, Y and U map in that order to 1 through 7. Anything
   * else raises a DefinitionException that names the value set and the offending letter.
   */
  private static int decodeValidationType(String validationTypeFlag, String valueSetName)
    throws DefinitionException
  {
    int validation = 1;
    if(validationTypeFlag.equals("N"))
      validation = 1;
    else if(validationTypeFlag.equals("F"))
      validation = 2;
    else if(validationTypeFlag.equals("I"))
      validation = 3;
    else if(validationTypeFlag.equals("D"))
      validation = 4;
    else if(validationTypeFlag.equals("X"))
      validation = 5;
    else if(validationTypeFlag.equals("Y"))
      validation = 6;
    else if(validationTypeFlag.equals("U"))
      validation = 7;
    else
    {
      Message msg = new Message("FND", "FLEX-VS BAD VDATION TYPE");
      msg.setToken("VSNAME", valueSetName, false);
      msg.setToken("VTYPE", validationTypeFlag, false);
      throw new DefinitionException(msg);
    }
    return validation;
  }


  /**
   * "C" gives 1, "N" gives 2, "X" gives 3, "I" gives 4 and "Y" gives 5. Unlike the list and
   * security decoders, an unknown letter throws here.
   */
  private static int decodeFormatType(String formatType, String valueSetName)
    throws DefinitionException
  {
    int format = 1;
    if(formatType.equals("C"))
      format = 1;
    else if(formatType.equals("I"))
      format = 4;
    else if(formatType.equals("N"))
      format = 2;
    else if(formatType.equals("X"))
      format = 3;
    else if(formatType.equals("Y"))
      format = 5;
    else
    {
      Message msg = new Message("FND", "FLEX-VS BAD FORMAT");
      msg.setToken("VSNAME", valueSetName, false);
      msg.setToken("FMT", formatType, false);
      throw new DefinitionException(msg);
    }
    return format;
  }


  /**
   * Reads the single fnd_flex_validation_tables row for the value set. A missing row is reported
   * as a plain DefinitionException, not as DefinitionNotFoundException.
   */
  private static ValidationTableDefinition createValidationTableDefinition
                                            (int valueSetId, String valueSetName, Connection conn)
     throws DefinitionException
  {
    ValidationTableDefinition vt = null;

    // local variables to hold value table fetch results
    String valueColumnName        = null;
    String valueColumnType        = null;
    int    valueColumnSize        = 0;
    String idColumnName           = null;
    String idColumnType           = null;
    int    idColumnSize           = 0;
    String meaningColumnName      = null;
    String meaningColumnType      = null;
    int    meaningColumnSize      = 0;
    String applicationTableName   = null;
    String additionalWhereClause  = null;
    String quickPickColumns       = null;
    String enabledColumnName      = null;
    String startDateColumnName    = null;
    String endDateColumnName      = null;
    String compiledColumnName     = null;
    String summaryColumnName      = null;

    // table objects to be passed to vt constructor
    TableColumn valueColumn   = null;
    TableColumn idColumn      = null;
    TableColumn meaningColumn = null;

    OraclePreparedStatement stmt = null;

    try
    {
      stmt = (OraclePreparedStatement)conn.prepareStatement("/* $Header: ValueSetDefinitionFactory.java 120.3.12020000.6 2016/01/28 06:34:49 devuser ship $ */\nselect value_column_name, value_column_type, value_column_size,\nid_column_name, id_column_type, id_column_size,\nmeaning_column_name, meaning_column_type, meaning_column_size,\napplication_table_name, additional_where_clause,\nadditional_quickpick_columns, enabled_column_name,\nstart_date_column_name, end_date_column_name,\ncompiled_attribute_column_name, summary_column_name\nfrom fnd_flex_validation_tables\nwhere flex_value_set_id = :VALUE_SET_ID");

      // Names are fetched as 240 characters and type codes as 1. The additional where clause,
      // column 11, is fetched as LONGVARCHAR so long clauses are not cut to a fixed size.
      stmt.setInt(1, valueSetId);
      stmt.clearDefines();
      stmt.defineColumnType(1, Types.VARCHAR,  240);
      stmt.defineColumnType(2, Types.VARCHAR,  1  );
      stmt.defineColumnType(3, Types.INTEGER      );
      stmt.defineColumnType(4, Types.VARCHAR,  240);
      stmt.defineColumnType(5, Types.VARCHAR,  1  );
      stmt.defineColumnType(6, Types.INTEGER      );
      stmt.defineColumnType(7, Types.VARCHAR,  240);
      stmt.defineColumnType(8, Types.VARCHAR,  1  );
      stmt.defineColumnType(9, Types.INTEGER      );
      stmt.defineColumnType(10,Types.VARCHAR,  240);
      stmt.defineColumnType(11,Types.LONGVARCHAR  );
      stmt.defineColumnType(12,Types.VARCHAR,  240);
      stmt.defineColumnType(13,Types.VARCHAR,  240);
      stmt.defineColumnType(14,Types.VARCHAR,  240);
      stmt.defineColumnType(15,Types.VARCHAR,  240);
      stmt.defineColumnType(16,Types.VARCHAR,  240);
      stmt.defineColumnType(17,Types.VARCHAR,  240);
      ResultSet rs = stmt.executeQuery();

      if (rs.next())
      {
        valueColumnName       = rs.getString(1);
        valueColumnType       = rs.getString(2);
        valueColumnSize       = rs.getInt(3);
        // The value column is always built. Its one-letter type goes through decodeColumnType,
        // which throws for letters other than C, D, N, U and V.
        valueColumn           = new TableColumn(valueColumnName, decodeColumnType(valueColumnType), valueColumnSize);

        idColumnName          = rs.getString(4);
        // The ID column is optional. When its name is null, the type and size columns are not read
        // and idColumn stays null.
        if(idColumnName!=null)
        {
          idColumnType        = rs.getString(5);
          idColumnSize        = rs.getInt(6);
          idColumn            = new TableColumn(idColumnName,decodeColumnType(idColumnType),idColumnSize);
        }

        meaningColumnName     = rs.getString(7);
        // The meaning column follows the same rule: it is absent when the name is null.
        if(meaningColumnName!=null)
        {
          meaningColumnType   = rs.getString(8);
          meaningColumnSize   = rs.getInt(9);
          meaningColumn       = new TableColumn(meaningColumnName,decodeColumnType(meaningColumnType),meaningColumnSize);
        }

        applicationTableName  = rs.getString(10);
        additionalWhereClause = rs.getString(11);
        quickPickColumns      = rs.getString(12);
        enabledColumnName     = rs.getString(13);
        startDateColumnName   = rs.getString(14);
        endDateColumnName     = rs.getString(15);
        compiledColumnName    = rs.getString(16);
        summaryColumnName     = rs.getString(17);
        rs.close();

        // The raw additional where clause is passed through unsplit. createValueSetDefinition
        // splits it afterwards.
        vt = new ValidationTableDefinition
        (valueColumn,idColumn,meaningColumn,applicationTableName,additionalWhereClause,quickPickColumns,
         enabledColumnName,startDateColumnName,endDateColumnName,compiledColumnName,summaryColumnName);
      }
      else
      {
        Message msg = new Message("FND", "FLEX-SSV MISSING TBLVS");
        msg.setToken("VSNAME", valueSetName, false);
        throw new DefinitionException(msg);
      }
    }
    catch (SQLException e)
    {
      Message msg = new Message("FND", "SQL_PLSQL_ERROR");
      msg.setToken("ERRNO", Integer.toString(e.getErrorCode()), false);
      msg.setToken("REASON", e.toString(), false);
      msg.setToken("ROUTINE", "ValueSetDefinitionFactory.createValidationTableDefinition", false);
      throw new DefinitionException(msg);
    }
    finally
    {
      Utilities.closePreparedStatement(stmt);
    }

    return vt;
  }


  /**
   * Synthesizes a table definition over fnd_flex_values_vl without querying. Codes 3 and 5 filter
   * on the value set ID only, while 4 and 6 also filter on the parent. Codes 3 and 4 use
   * flex_value as the value with no ID column, while 5 and 6 show flex_value_meaning and use
   * flex_value as the ID.
   */
  private static ValidationTableDefinition createValidationTableDefinition
                                (int validation, String parentValueSetName)
    throws DefinitionException
  {
    ValidationTableDefinition vt = null;
    String  whereClause = null;
    String  orderByClause = null;

    if (   validation != 3
        && validation != 4
        && validation != 5
        && validation != 6)
    {
      // An unchecked exception, not a DefinitionException. The only caller passes codes 3 to 6, so
      // this is a precondition guard.
      throw new IllegalArgumentException("Illegal validationType: " + validation);
    }
    else
    {
      StringBuilder sb = new StringBuilder();
      if (validation == 3 || validation == 5)
      {
        // Example for code 3 or 5: the text becomes "fnd_flex_values_vl.flex_value_set_id =
        // :$FLEX$.$VALUE_SET_ID$", a newline, then "order by FLEX_DISPLAY".
        sb.append("fnd_flex_values_vl");
        sb.append(".flex_value_set_id = :$FLEX$.$");
        sb.append("VALUE_SET_ID");
        sb.append("$\n");
        sb.append("order by ");
        sb.append("FLEX_DISPLAY");

        whereClause = sb.toString();
      }
      else // dependent validation called for
      {
        sb.append("fnd_flex_values_vl");
        sb.append(".flex_value_set_id = :$FLEX$.$");
        sb.append("VALUE_SET_ID");
        sb.append("$\n");

        sb.append("and ");
        sb.append("fnd_flex_values_vl");
        // The parent value set name is embedded in double quotes after ":$FLEX$.". For a parent
        // named DEPT, the second line reads "and fnd_flex_values_vl.parent_flex_value_low =
        // :$FLEX$."DEPT"".
        sb.append(".parent_flex_value_low = :$FLEX$.\"");
        sb.append(parentValueSetName);
        sb.append("\"\n");

        sb.append("order by ");
        sb.append("FLEX_DISPLAY");

        whereClause = sb.toString();
      }
      // The order by stays inside whereClause and is separated later by splitAdditionalWhereClause
      // in createValueSetDefinition.
      orderByClause =null;

      TableColumn valueColumn   = null;
      TableColumn meaningColumn = null;
      TableColumn idColumn      = null;

      /* 9 is the varchar column type code, as decoded by decodeColumnType */
      if (validation == 3 || validation == 4)
      {
        valueColumn = new TableColumn("flex_value", 9, FLEX_VALUE_COLUMN_SIZE);
      }
      else // validation is x-independent or y-dependent
      {
        valueColumn = new TableColumn("flex_value_meaning", 9, FLEX_VALUE_MEANING_COLUMN_SIZE);
        idColumn    = new TableColumn("flex_value", 9, FLEX_VALUE_COLUMN_SIZE);
      }

      // Every synthesized table uses description as its meaning column, whatever the code.
      meaningColumn = new TableColumn("description", 9, FLEX_VALUE_DESCRIPTION_COLUMN_SIZE);
      // The enabled, date, compiled-attribute and summary column names are fixed for
      // fnd_flex_values_vl.
      vt = new ValidationTableDefinition (valueColumn,idColumn,meaningColumn,"fnd_flex_values_vl",whereClause,orderByClause,
                                          "enabled_flag","start_date_active","end_date_active",
                                          "compiled_value_attributes","summary_flag");
    }
    return vt;
  }


  /**
   * Loads the validation event text for a code 7 value set and wraps it in a
   * SpecialVsetDefinition.
   */
  private static SpecialVsetDefinition createValidationSpecialDefinition
                       (int valueSetId, String valueSetName, int validation, Connection conn)
     throws DefinitionException
  {
    SpecialVsetDefinition vs = null;
    String validationSpecialText = null;
    OraclePreparedStatement stmt = null;

    // Unchecked guard. The only caller already tests for code 7 before calling.
    if ( validation != 7)
    {
      throw new IllegalArgumentException("Illegal validationType: " + validation);
    }

    try
    {
      // Only the row with event_code 'V' is wanted, and if several match, only the first is used.
      stmt = (OraclePreparedStatement)conn.prepareStatement("/* $Header: ValueSetDefinitionFactory.java 120.3.12020000.6 2016/01/28 06:34:49 devuser ship $ */\nselect user_exit \n from FND_FLEX_VALIDATION_EVENTS\n where flex_value_set_id = :VALUE_SET_ID \n and event_code='V'");

      stmt.setInt(1, valueSetId);

      stmt.clearDefines();
      // Fetched as LONGVARCHAR because the event text can be long.
      stmt.defineColumnType(1,Types.LONGVARCHAR);

      ResultSet rs = stmt.executeQuery();

      if (rs.next())
      {
        validationSpecialText = rs.getString(1);
        rs.close();
        // The text must contain " VALID" followed by a space, newline, carriage return or tab.
        // Since the pattern starts with a space, a match is always at index 1 or later, which
        // passes the > 0 test. For example, "X VALID Y" passes, and "VALID Y" alone fails.
        if (validationSpecialText.indexOf(" VALID ")>0
            || validationSpecialText.indexOf(" VALID\n")>0
            || validationSpecialText.indexOf(" VALID\r")>0
            || validationSpecialText.indexOf(" VALID\t")>0)
          ;
        else
          throw new Exception();

        vs = new SpecialVsetDefinition(validationSpecialText);
      }
      else
      {
        // No 'V' event row for a code 7 value set is reported as a DefinitionException naming the
        // value set.
        Message msg = new Message("FND", "FLEX-SPL MISSING SPLVS");
        msg.setToken("VSNAME", valueSetName, false);
        throw new DefinitionException(msg);
      }
    }
    catch (SQLException e)
    {
      Message msg = new Message("FND", "SQL_PLSQL_ERROR");
      msg.setToken("ERRNO", Integer.toString(e.getErrorCode()), false);
      msg.setToken("REASON", e.toString(), false);
      msg.setToken("ROUTINE", "ValueSetDefinitionFactory.createValidationSpecialDefinition", false);
      throw new DefinitionException(msg);
    }
    catch (DefinitionException de)
    {
      // This handler must come before the generic Exception handler. Otherwise, the FLEX-SPL
      // MISSING SPLVS message would be replaced by the generic loading error.
      throw de;
    }
    catch (Exception e)
    {
      // Covers the failed VALID check and any other unchecked failure, such as a null event text.
      Message msg = new Message("FND", "FLEX-ERROR LOADING VALUE SET");
      msg.setToken("VALUE_SET_NAME", valueSetName, false);
      throw new DefinitionException(msg);
    }
    finally
    {
      Utilities.closePreparedStatement(stmt);
    }
    return vs;
  }


  /**
   * The inner join to fnd_value_attribute_types supplies each qualifier's default value, so a
   * qualifier without a matching attribute type row is left out. Rows are ordered by assignment
   * date and then the key columns, and no rows gives a zero-length array, not null.
   */
  private static QualifierDefinition [] createQualifierDefinitions (int valueSetId, Connection conn)
    throws DefinitionException
  {
    ArrayList qualDefs = new ArrayList();
    OraclePreparedStatement stmt = null;
    try
    {
      stmt = (OraclePreparedStatement)conn.prepareStatement("/* $Header: ValueSetDefinitionFactory.java 120.3.12020000.6 2016/01/28 06:34:49 devuser ship $ */\nselect fvq.id_flex_application_id, fvq.id_flex_code,\nfvq.segment_attribute_type, fvq.value_attribute_type,\nvat.default_value\nfrom fnd_flex_validation_qualifiers fvq, fnd_value_attribute_types vat\nwhere fvq.flex_value_set_id = :VALUE_SET_ID\nand fvq.id_flex_application_id = vat.application_id\nand fvq.id_flex_code = vat.id_flex_code\nand fvq.segment_attribute_type = vat.segment_attribute_type\nand fvq.value_attribute_type = vat.value_attribute_type\norder by fvq.assignment_date, fvq.value_attribute_type, fvq.id_flex_application_id,\nfvq.id_flex_code, fvq.segment_attribute_type");

      stmt.setInt(1,valueSetId);
      stmt.clearDefines();
      // Application ID is fetched as an integer, the flex code as 4 characters, and the attribute
      // types and default value as 30 each.
      stmt.defineColumnType(1,Types.INTEGER);
      stmt.defineColumnType(2,Types.VARCHAR, 4);
      stmt.defineColumnType(3,Types.VARCHAR, 30);
      stmt.defineColumnType(4,Types.VARCHAR, 30);
      stmt.defineColumnType(5,Types.VARCHAR, 30);
      ResultSet rs = stmt.executeQuery();

      while (rs.next())
      {
        int    applicationId        = rs.getInt(1);
        String flexId               = rs.getString(2);
        String segmentAttributeType = rs.getString(3);
        String valueAttributeType   = rs.getString(4);
        String defaultValue         = rs.getString(5);
        // One QualifierDefinition per row, built in query order.
        qualDefs.add(new QualifierDefinition
                (applicationId,flexId,segmentAttributeType,valueAttributeType,defaultValue));
      }
      rs.close();
    }
    catch (SQLException e)
    {
      Message msg = new Message("FND", "SQL_PLSQL_ERROR");
      msg.setToken("ERRNO", Integer.toString(e.getErrorCode()), false);
      msg.setToken("REASON", e.toString(), false);
      msg.setToken("ROUTINE", "ValueSet.createQualifierDefinitions", false);
      throw new DefinitionException(msg);
    }
    finally
    {
      Utilities.closePreparedStatement(stmt);
    }

    // The list is untyped, so the typed zero-length array makes toArray return a
    // QualifierDefinition[] that the cast accepts.
    return (QualifierDefinition[])qualDefs.toArray(new QualifierDefinition[0]);
  }


  /**
   * Package-visible mapping from one-letter column types: "C" gives 1, "D" gives 2, "N" gives 6,
   * "U" gives 8 and "V" gives 9. Any other letter raises FLEX-UNSUPPORTED COLUMN TYPE.
   */
  static int decodeColumnType(String ctype) throws DefinitionException
  {
    int type = 0;
    if (ctype.equals("C"))
      type = 1;
    else if (ctype.equals("D"))
      type = 2;
    else if (ctype.equals("N"))
      type = 6;
    else if (ctype.equals("U"))
      type = 8;
    else if (ctype.equals("V"))
      type = 9;
    else
    {
      Message msg = new Message("FND","FLEX-UNSUPPORTED COLUMN TYPE");
      msg.setToken("COLUMN_TYPE",ctype,false);
      throw new DefinitionException(msg);
    }
  return type;
  }


  /**
   * Class to be used as key for caching value set definitions by ID.
   */
  static class Key implements Serializable
  {
    /**
     * The only state of the key. equals, hashCode and toString all derive from it, so two Keys for
     * the same ID are interchangeable as map keys.
     */
    private int valueSetId;


    Key(int valueSetId)
    {
      this.valueSetId = valueSetId;
    }


    int getValueSetId()
    {
      return valueSetId;
    }


    public boolean equals(Object obj)
    {
      // Equality is by ID alone, which matches hashCode returning the ID.
      return (obj != null && obj instanceof Key && this.valueSetId == ((Key)obj).valueSetId);
    }


    public int hashCode()
    {
      return valueSetId;
    }


    public String toString()
    {
      return Integer.toString(valueSetId);
    }
  }


  /**
   * Class to be used as key for caching value set IDs by name.
   */
  static class NameKey implements Serializable
  {
    /**
     * The only state. Comparison uses String.equals, so names that differ only in case are
     * distinct keys.
     */
    private String valueSetName;


    NameKey(String valueSetName)
    {
      this.valueSetName = valueSetName;
    }


    String getValueSetName()
    {
      return valueSetName;
    }


    public boolean equals(Object obj)
    {
      // Consistent with hashCode, because both use the name string's own equals and hashCode.
      return (obj != null && obj instanceof NameKey && this.valueSetName.equals(((NameKey)obj).valueSetName));
    }


    public int hashCode()
    {
      return valueSetName.hashCode();
    }


    public String toString()
    {
      return valueSetName;
    }
  }
}
