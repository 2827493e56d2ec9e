package oracle.apps.fnd.flexj;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collections;
import com.sun.java.util.collections.Hashtable;
import com.sun.java.util.collections.List;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.metadata.DescriptiveFlexfieldDefinition;
import oracle.apps.fnd.flexj.metadata.DescriptiveFlexfieldStructureDefinition;
import oracle.apps.fnd.flexj.metadata.SegmentDefinition;
import oracle.apps.fnd.flexj.metadata.StructureDefinition;
import oracle.jdbc.OraclePreparedStatement;

/**
 * The factory class for descriptive flexfield definition objects.  This class
 * provides static methods that can be used to retrieve descriptive flexfield
 * definition metadata for descriptive flexfields.
 */
public class DescriptiveFlexfieldDefinitionFactory
{
/** The RCS identifier. */
  public static final String RCS_ID = "$Header: DescriptiveFlexfieldDefinitionFactory.java 120.10.12020000.3 2015/03/02 11:06:01 builder ship $";

/**
 * Records the version of this class with the FND version manager.
 */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.flexj" );


// -----------------------------------------------------------------------------
//          Constants
// -----------------------------------------------------------------------------

  /**
   * The value set ID used for an implicitly-defined context value set.
   */
  static final int CONTEXT_VALUE_SET_ID = 1;

  /**
   * The display size associated with implicitly-defined context reference
   * fields.
   */
  private static final int CONTEXT_DISPLAY_SIZE = 30;


// -----------------------------------------------------------------------------
//          Constructors
// -----------------------------------------------------------------------------

  /**
   * Constructor.  <code>private</code> because no instances of the class
   * should ever be created.  All methods are static.
   */
  private DescriptiveFlexfieldDefinitionFactory()
  {
  }


// -----------------------------------------------------------------------------
//          Low-level Methods that Use the Flexfield Definition Cache
// -----------------------------------------------------------------------------

  /**
   * Retrieves an internal descriptive flexfield definition object from the
   * metadata cache.
   *
   * @param  appShortName  The application short name.
   * @param  name  The descriptive flexfield name.
   * @param  appContext  The applications context.
   * @return The cached descriptive flexfield object for the application name and
   *   descriptive flexfield name.
   * @exception  DefinitionNotFoundException  Thrown if a descriptive flexfield
   *   definition is not found for the given application short name and
   *   descriptive flexfield name.
   * @exception  DefinitionException  Thrown if an error occurs while retrieving
   *   the descriptive flexfield object.
   */
  private static final DFFValue getDFFValue( String appShortName,
                                             String name,
                                             AppsContext appContext )
    throws DefinitionNotFoundException, DefinitionException
  {
    // A new key with the same short name and name matches the existing cache entry, because Key
    // compares by its combined string.
    return ( DFFValue )
      Utilities.getCachedValue( new Key( appShortName, name ), appContext );
  }


// -----------------------------------------------------------------------------
//          Getting Descriptive Flexfield Definitions
// -----------------------------------------------------------------------------

  /**
   * Returns a descriptive flexfield definition object for this descriptive
   * flexfield.  If the descriptive flexfield is not found or an error occurs
   * while trying to retrieve it, an exception is thrown.
   *
   * @param  appShortName  The application short name.
   * @param  name  The descriptive flexfield name.
   * @param  appContext  The applications context.
   * @return The descriptive flexfield definition for the application short
   *   name and descriptive flexfield name.
   * @exception  DefinitionNotFoundException  Thrown if the descriptive
   *   field definition is not found for the given application ID and
   *   descriptive flexfield name.
   * @exception  DefinitionException  Thrown if an error occurs while retrieving
   *   the descriptive flexfield metadata, or if the definition is not frozen
   *   or not compiled.
   */
  public static final DescriptiveFlexfieldDefinition getDefinition( String appShortName,
                                                                    String name,
                                                                    AppsContext appContext )
    throws DefinitionNotFoundException, DefinitionException
  {
    String	lang;
    Connection	conn;
    DFFValue	dffValue;

    DescriptiveFlexfieldDefinition d;
    // The cached entry is fetched first. The language code selects, or builds, the translated
    // definition within that entry.
    dffValue = getDFFValue( appShortName, name, appContext );
    lang = appContext.getLangCode( appContext.getNLSLanguage() );
    conn = appContext.getJDBCConnection();
    d = dffValue.getDefinition( lang, conn );

// Check that our OA descriptive flexfield is frozen.

    if( !d.isFlexDefinitionFrozen() )
    {
      // The application token uses the display name from the applications context. The short name
      // token comes from the definition itself.
      Message msg = new Message( "FND", "FLEX-DFF DEFINITION NOT FROZEN" );
      msg.setToken( "APPLICATION_NAME",
                    appContext.getAppInfo( appShortName ).getDisplayName(), false );
      msg.setToken( "APPLICATION_SHORT_NAME",  d.getAppShortName(), false );
      msg.setToken( "DESCRIPTIVE_FLEXFIELD_TITLE", d.getTitle(), false );
      msg.setToken( "DESCRIPTIVE_FLEXFIELD_NAME", d.getName(), false );
      throw new DefinitionException( msg );
    }

// If our OA descriptive flexfield is not compiled, it should not be used
// at all.

    if( !d.isFlexDefinitionCompiled() )
    {
      Message msg = new Message( "FND", "FLEX-DFF DEF NOT COMPILED" );
      msg.setToken( "APPLICATION_NAME",
                    appContext.getAppInfo( appShortName ).getDisplayName(), false );
      msg.setToken( "APPLICATION_SHORT_NAME",  d.getAppShortName(), false );
      msg.setToken( "DESCRIPTIVE_FLEXFIELD_TITLE", d.getTitle(), false );
      msg.setToken( "DESCRIPTIVE_FLEXFIELD_NAME", d.getName(), false );
      throw new DefinitionException( msg );
    }

    return( d );
  }


// -----------------------------------------------------------------------------
//          Nested Classes and Methods for Caching Descriptive Flexfields
// -----------------------------------------------------------------------------

  /**
   * Internal class for descriptive flexfields which is stored in the metadata
   * cache.  The class provides platform- and language-independent access to
   * descriptive flexfield metadata.
   */
  static final class DFFValue
  {
  // -----------------  Private Instance Variables  -----------------

    /**
     * The application short name for this descriptive flexfield.
     */
    private String appShortName;

    /**
     * The descriptive flexfield name for this descriptive flexfield.
     */
    private String name;

    /**
     * The non-translatable attributes for this descriptive flexfield.
     */
    private DescriptiveFlexfieldDefinition.BaseValue baseValue;

    /**
     * The table columns this descriptive flexfield is allowed to use.
     */
    private List	columnUsages;

    /**
     * Translated definitions for this descriptive flexfield.
     */
    private Hashtable definitions;

    /**
     * Cached context data, keyed by context code.
     */
    private Hashtable contextValues;


  // -----------------  Internal Constructor  -----------------

    /**
     * Constructs an internal descriptive flexfield object from a descriptive
     * flexfield cache key.
     *
     * @param  key  The cache key.
     * @param  conn  The JDBC connection.
     * @exception  DefinitionNotFoundException  Thrown if the descriptive
     *   field definition is not found for the given application ID and
     *   descriptive flexfield name.
     * @exception  DefinitionException  Thrown if an error occurs while retrieving
     *   the descriptive flexfield metadata.
     */
    DFFValue( Key key, Connection conn )
      throws DefinitionNotFoundException, DefinitionException
    {
      // The cache supplies only the key; the short name and name are taken from it.
      this( key.getAppShortName(), key.getName(), conn );
    }


  // -----------------  Private Constructor  -----------------

    /**
     * Constructs an internal descriptive flexfield object.
     *
     * @param  appShortName  The application short name.
     * @param  name  The descriptive flexfield name.
     * @param  conn  The JDBC connection.
     * @exception  DefinitionNotFoundException  Thrown if a descriptive flexfield
     *   definition is not found for the given application short name and descriptive
     *   flexfield name.
     * @exception  DefinitionException  Thrown if an error occurs during
     *   creation of the internal descriptive flexfield object.
     */
    private DFFValue( String appShortName, String name, Connection conn )
      throws DefinitionNotFoundException, DefinitionException
    {
      this.appShortName = appShortName;
      this.name = name;
      // Both queries run in the constructor. A not-found or SQL error is thrown from here, so no
      // DFFValue exists without its base data and column usages.
      baseValue = createBaseValue( appShortName, name, conn );
      columnUsages = createColumnUsages( appShortName, name, conn );
      // Translated definitions and contexts are filled lazily, one language or context at a time.
      definitions = new Hashtable();
      contextValues = new Hashtable();
    }


  // -----------------  Public Instance Methods  -----------------

    /**
     * Indicates whether this descriptive flexfield definition has been frozen.
     *
     * @return Returns <code>true</code> only if this descriptive flexfield
     *   definition has been frozen.
     */
    boolean isFlexDefinitionFrozen()
    {
      // The frozen flag is language-independent and comes from the base row.
      return( baseValue.isFlexDefinitionFrozen() );
    }

    /**
     * Returns a descriptive flexfield definition based on application identifier,
     * descriptive flexfield name, and language.
     *
     * @param  lang  The user's language code.
     * @param  conn  The JDBC connection.
     * @return The descriptive flexfield object for the given application identifier,
     *   descriptive flexfield name, and language.
     * @exception  DefinitionNotFoundException  Thrown if a descriptive flexfield
     *   definition is not found for the given application identifier, descriptive
     *   flexfield name, and language.
     * @exception  DefinitionException  Thrown if an error occurs while retrieving
     *   the descriptive flexfield.
     */
    DescriptiveFlexfieldDefinition getDefinition( String lang, Connection conn )
      throws DefinitionNotFoundException, DefinitionException
    {
      DescriptiveFlexfieldDefinition d;
      // Translated definitions are keyed by language code. The language-independent baseValue is
      // shared by every language.
      d = ( DescriptiveFlexfieldDefinition ) definitions.get( lang );

      if( d == null )
      {
        DescriptiveFlexfieldDefinition.TLValue tlValue =
          createTLValue( appShortName, name, lang, conn );
        d = new DescriptiveFlexfieldDefinition( baseValue, tlValue );

      // Only a compiled definition is cached; otherwise it is re-queried
      // on the next call.
        if( d.isFlexDefinitionCompiled() )
        {
          definitions.put( lang, d );
        }
      }
      return( d );
    }

    /**
     * The context must not be null, because Hashtable rejects null keys. A context that fails
     * validation throws before the put, so it is never stored and is checked again on the next
     * call.
     */
    ContextValue getContextValue( String context, Connection conn )
      throws DefinitionNotFoundException, DefinitionException
    {
      ContextValue cv;

      cv = ( ContextValue ) contextValues.get( context );
      if( cv == null )
      {
        // Construction validates the context and loads its segments, so only usable contexts are
        // cached.
        cv = new ContextValue( appShortName, name, context, conn );
        contextValues.put( context, cv );
      }
      return( cv );
    }

    /**
     * The list comes from createColumnUsages and cannot be modified.
     */
    List getColumnUsages()
    {
      return( columnUsages );
    }


  // -----------------  Private Class Methods  -----------------

    /**
     * Returns a BaseValue object for the descriptive flexfield.
     *
     * @param  appShortName  The application short name.
     * @param  name  The descriptive flexfield name.
     * @param  conn  The JDBC connection.
     * @return The BaseValue object for the descriptive flexfield corresponding
     *   to the given application short name and descriptive flexfield name.
     * @exception  DefinitionNotFoundException  Thrown if a descriptive flexfield
     *   definition is not found for the given application short name and
     *   descriptive flexfield name.
     * @exception  DefinitionException  Thrown if an error occurs while retrieving
     *   the descriptive flexfield metadata.
     */
    private static final DescriptiveFlexfieldDefinition.BaseValue
      createBaseValue( String appShortName, String name, Connection conn )
      throws DefinitionNotFoundException, DefinitionException
    {
      OraclePreparedStatement		stmt = null;
      OraclePreparedStatement		srsStmt = null;

      try
      {
        boolean freezeFlexFlag, isSrsQueued, contextRequiredFlag;
        boolean contextUserOverrideFlag;

        int contextDefaultType;
        String tableName, segmentSeparator;

        boolean contextSynchronizationFlag ;

        String defaultContextValue;
        String defaultContextField;
        String contextColumnName;
        String contextColumnType;
        int    contextColumnWidth, contextValueSetId;

      // Get information about our DFF from the DFF entity and columns & tables entity.

        String sql =
          "/* $Header: DescriptiveFlexfieldDefinitionFactory.java 120.10.12020000.3 2015/03/02 11:06:01 builder ship $ */\n"
            +"select f.freeze_flex_definition_flag, f.application_table_name,\n"
            +"f.concatenated_segment_delimiter, f.context_required_flag,\n"
            +"f.context_user_override_flag, f.default_context_value,\n"
            +"f.default_context_field_name, f.context_column_name,\n"
            +"c.column_type, c.width, f.context_override_value_set_id,\n"
            +"f.context_synchronization_flag\n"
            +"from fnd_columns c, fnd_tables t, fnd_application a, fnd_descriptive_flexs f\n"
            +"where c.application_id = t.application_id\n"
            +"and c.table_id = t.table_id\n"
            +"and c.column_name = f.context_column_name\n"
            +"and t.application_id = f.table_application_id\n"
            +"and t.table_name = f.application_table_name\n"
            +"and f.application_id = a.application_id\n"
            +"and a.application_short_name = :APPLICATION_SHORT_NAME\n"
            +"and f.descriptive_flexfield_name = :DESCRIPTIVE_FLEXFIELD_NAME";

        String srsSql =
          "/* $Header: DescriptiveFlexfieldDefinitionFactory.java 120.10.12020000.3 2015/03/02 11:06:01 builder ship $ */\n"
            +"select p.srs_flag\n"
            +"from fnd_columns c, fnd_tables t, fnd_application a,\n"
            +"fnd_descriptive_flexs f, fnd_concurrent_programs p\n"
            +"where c.application_id = t.application_id\n"
            +"and c.table_id = t.table_id\n"
            +"and c.column_name = f.context_column_name\n"
            +"and t.application_id = f.table_application_id\n"
            +"and t.table_name = f.application_table_name\n"
            +"and f.application_id = a.application_id\n"
            +"and SUBSTR(f.descriptive_flexfield_name,7,40) =\n"
            +"p.concurrent_program_name\n"
            +"and a.application_short_name = :APPLICATION_SHORT_NAME\n"
            +"and f.descriptive_flexfield_name = :DESCRIPTIVE_FLEXFIELD_NAME";

        stmt = ( OraclePreparedStatement ) conn.prepareStatement( sql );

        stmt.setString( 1, appShortName );
        stmt.setString( 2, name );

        stmt.clearDefines();

        // Each defined type and maximum length applies to the select-list column at that position.
        // Reordering or adding columns in the query needs the same change here and in the
        // getString/getInt calls below.
        stmt.defineColumnType( 1, Types.VARCHAR, 1 );
        stmt.defineColumnType( 2, Types.VARCHAR, 30 );
        stmt.defineColumnType( 3, Types.VARCHAR, 1 );
        stmt.defineColumnType( 4, Types.VARCHAR, 1 );
        stmt.defineColumnType( 5, Types.VARCHAR, 1 );
        stmt.defineColumnType( 6, Types.VARCHAR, 30 );
        stmt.defineColumnType( 7, Types.VARCHAR, 200 );
        stmt.defineColumnType( 8, Types.VARCHAR, 30 );
        stmt.defineColumnType( 9, Types.VARCHAR, 1 );
        stmt.defineColumnType( 10, Types.INTEGER );
        stmt.defineColumnType( 11, Types.INTEGER );
        stmt.defineColumnType( 12, Types.VARCHAR, 1 );

        ResultSet results = stmt.executeQuery();

        // The join requires the context column to exist in fnd_columns for the flexfield's table.
        // Without that row the flexfield is reported as not found, just like an unknown name.
        if ( results.next() )
        {
          // Any flag value other than "Y" is read as false.
          freezeFlexFlag = results.getString( 1 ).equals( "Y" );
          tableName = results.getString( 2 );
          segmentSeparator = results.getString( 3 );
          contextRequiredFlag = results.getString( 4 ).equals( "Y" );
          contextUserOverrideFlag = results.getString( 5 ).equals( "Y" );

          defaultContextValue = results.getString( 6 );
        // A default context value is used as a constant default.
          contextDefaultType = ( defaultContextValue != null ) ? 1 : 0;
          defaultContextField = results.getString( 7 );
          contextColumnName = results.getString( 8 );
          contextColumnType = results.getString( 9 );
          // getInt returns 0 for a null column, so an absent context value set ID reaches the
          // check below as 0.
          contextColumnWidth = results.getInt( 10 );
          contextValueSetId = results.getInt( 11 );

        // If we have a 0, use the implicit context value set.

          if ( contextValueSetId == 0 )
          {
            // getStructureDefinition compares against this same constant to pick the direct
            // context lookup. Any other ID takes the validation path through the context segment.
            contextValueSetId = CONTEXT_VALUE_SET_ID;
          }

          contextSynchronizationFlag = results.getString( 12 ).equals( "Y" );

        }
        else
        {
          Message msg = new Message( "FND",  "FLEX-DESC DEF NOT FOUND" );
          msg.setToken( "DESCR_FLEX_NAME", name, false );
          msg.setToken( "APPID", appShortName, false );
          throw new DefinitionNotFoundException( msg );
        }
        results.close();

        // Only names with the "$SRS$." prefix run the second query. That query matches the program
        // name against SUBSTR(name, 7, 40), which starts right after the six-character prefix, so
        // "$SRS$.XYZ" compares "XYZ". Every other name is never queued.
        if ( name.startsWith( "$SRS$." ) )
        {
          srsStmt = ( OraclePreparedStatement ) conn.prepareStatement( srsSql );
          srsStmt.setString( 1, appShortName );
          srsStmt.setString( 2, name );
          srsStmt.clearDefines();

          srsStmt.defineColumnType( 1, Types.VARCHAR, 1 );

          ResultSet srsResults = srsStmt.executeQuery();

          if ( srsResults.next() )
          {
            // Only an SRS flag of "Q" marks the program as queued. A program with no matching row
            // is treated as not queued.
            isSrsQueued = srsResults.getString( 1 ).equals( "Q" );
          }
          else
          {
            isSrsQueued = false;
          }

          srsResults.close();
        }
        else
        {
          isSrsQueued = false;
        }

      // Without a catch, these can throw a DefinitionException

        TableColumn tc;

        tc = new TableColumn( contextColumnName,
          ValueSetDefinitionFactory.decodeColumnType( contextColumnType ),
          contextColumnWidth );

      // Try to keep this in the field order of the constructor

        SegmentDefinition.BaseValue contextDef =
          new SegmentDefinition.BaseValue(
            contextRequiredFlag, // required
            false, // security enabled
            contextUserOverrideFlag, // display flag (user override)
            contextDefaultType, // default type
            defaultContextValue, // default value
            "Context", // end user column name
            CONTEXT_DISPLAY_SIZE, // display size
            contextValueSetId, // value set id, from the database
            null, // segment name
            0, // range type
            tc, // context column
            new String[ 0 ] ); // no security rules

        return( new DescriptiveFlexfieldDefinition.BaseValue( appShortName, name, freezeFlexFlag, 
          tableName, segmentSeparator, defaultContextField, contextDef, contextSynchronizationFlag,
          isSrsQueued ) );
      }
      catch ( SQLException e )
      {
        Message msg = new Message( "FND", "SQL_PLSQL_ERROR" );
        msg.setToken( "ERRNO", Integer.toString( e.getErrorCode() ), false );
        msg.setToken( "REASON", e.toString(), false );
        msg.setToken( "ROUTINE", "DescriptiveFlexfield.createBaseValue", false );
        throw new DefinitionException( msg );
      }
      finally
      {
        // Both statements are closed. Any exception from closing is discarded, so it cannot
        // replace the exception already being thrown.
        try
        {
          Utilities.closePreparedStatement( stmt );
          Utilities.closePreparedStatement( srsStmt );
        }
        catch ( Exception e )
        {
        }
      }

    }

    /**
     * Returns a TLValue object for a descriptive flexfield corresponding to
     * an application short name, a descriptive flexfield name, and a language.
     *
     * @param  appShortName  The application short name.
     * @param  name  The descriptive flexfield name.
     * @param  lang  The descriptive flexfield user's language name.
     * @param  conn  The JDBC connection.
     * @return The TLValue object for the descriptive flexfield corresponding
     *   to the given application ID, descriptive flexfield name, and language.
     * @exception  DefinitionNotFoundException  Thrown if a descriptive flexfield
     *   definition is not found for the given application short name, descriptive
     *   flexfield name, and language.
     * @exception  DefinitionException  Thrown if an error occurs while retrieving
     *   the descriptive flexfield metadata.
     */
    private static final DescriptiveFlexfieldDefinition.TLValue
      createTLValue( String appShortName, String name, String lang, Connection conn )
      throws DefinitionNotFoundException, DefinitionException
    {
      OraclePreparedStatement		stmt = null;

      String title, description;
      int appId;
      String formContextPrompt;

      try
      {
        String sql =
          "/* $Header: DescriptiveFlexfieldDefinitionFactory.java 120.10.12020000.3 2015/03/02 11:06:01 builder ship $ */\n"
             +"select f.title, f.description, f.form_context_prompt, a.application_id\n"
             +"from fnd_application a, fnd_descriptive_flexs_tl f\n"
             +"where a.application_short_name = :APPLICATION_SHORT_NAME\n"
             +"and f.application_id = a.application_id\n"
             +"and f.descriptive_flexfield_name = :DESCRIPTIVE_FLEXFIELD_NAME\n"
             +"and f.language = :LANGUAGE";

        stmt = ( OraclePreparedStatement ) conn.prepareStatement( sql );

        stmt.setString( 1, appShortName );
        stmt.setString( 2, name );
        stmt.setString( 3, lang );

        stmt.clearDefines();

        stmt.defineColumnType( 1, Types.VARCHAR, 60 );
        stmt.defineColumnType( 2, Types.VARCHAR, 240 );
        stmt.defineColumnType( 3, Types.VARCHAR, 45 );
        stmt.defineColumnType( 4, Types.INTEGER );

        ResultSet results = stmt.executeQuery();

        if ( results.next() )
        {
          title = results.getString( 1 );
          description = results.getString( 2 );
          formContextPrompt = results.getString( 3 );

          appId = results.getInt( 4 );
        }
        else
        {
          // A flexfield with no translation row for the language is reported as not found, even if
          // its base row exists.
          Message msg = new Message( "FND",  "FLEX-DESC DEF NOT FOUND" );
          msg.setToken( "DESCR_FLEX_NAME", name, false );
          msg.setToken( "APPID", appShortName, false );
          throw new DefinitionNotFoundException( msg );
        }
        results.close();
      }
      catch ( SQLException e )
      {
        Message msg = new Message( "FND", "SQL_PLSQL_ERROR" );
        msg.setToken( "ERRNO", Integer.toString( e.getErrorCode() ), false );
        msg.setToken( "REASON", e.toString(), false );
        msg.setToken( "ROUTINE", "DescriptiveFlexfield.createTLValue", false );
        throw new DefinitionException( msg );
      }
      finally
      {
        Utilities.closePreparedStatement( stmt );
      }

      // The second query needs the numeric application ID returned by the first query, so the two
      // queries must run in this order.
      boolean isFlexDefinitionCompiled;
      OraclePreparedStatement		stmt2 = null;

      try
      {
        String sql2 =
          "/* $Header: DescriptiveFlexfieldDefinitionFactory.java 120.10.12020000.3 2015/03/02 11:06:01 builder ship $ */\n"
            +"select compiler_version_num\n"
            +"from fnd_compiled_descriptive_flexs\n"
            +"where application_id = :APPLICATION_ID\n"
            +"and descriptive_flexfield_name = :DESCRIPTIVE_FLEXFIELD_NAME\n"
            +"and sequence = 1\n"
            +"and language = :LANGUAGE\n"
            +"and rownum = 1";

        stmt2 = ( OraclePreparedStatement ) conn.prepareStatement( sql2 );

        stmt2.setInt( 1, appId );
        stmt2.setString( 2, name );
        stmt2.setString( 3, lang );

        stmt2.clearDefines();

        stmt2.defineColumnType( 1, Types.INTEGER );

        ResultSet results = stmt2.executeQuery();

        if ( results.next() )
        {
          // The definition counts as compiled when any sequence 1 row exists for the language.
          // rownum = 1 keeps this to at most one fetched row.
          isFlexDefinitionCompiled = true;
        }
        else
        {
          isFlexDefinitionCompiled = false;
        }
        results.close();
      }
      catch ( SQLException e )
      {
        Message msg = new Message( "FND", "SQL_PLSQL_ERROR" );
        msg.setToken( "ERRNO", Integer.toString( e.getErrorCode() ), false );
        msg.setToken( "REASON", e.toString(), false );
        msg.setToken( "ROUTINE", "DescriptiveFlexfield.createTLValue", false );
        throw new DefinitionException( msg );
      }
      finally
      {
        Utilities.closePreparedStatement( stmt2 );
      }

      // The form context prompt fills all three prompt fields of the context segment.
      return( new DescriptiveFlexfieldDefinition.TLValue( isFlexDefinitionCompiled,
        title,
        description,
        new SegmentDefinition.TLValue( formContextPrompt, formContextPrompt, formContextPrompt ) ) );
    }

  } // end of class DFFValue


// -----------------------------------------------------------------------------
//          Getting Structure Definitions for Specific Segment Values
// -----------------------------------------------------------------------------

  /**
   * Returns a structure definition that corresponds to a given application short name,
   * descriptive flexfield name and context.
   *
   * <p>The returned definition contains the global data elements segments, followed
   * by the context segment, followed by the segments of the given context, if any.</p>
   *
   * <p>If the context segment uses the implicitly defined value set, the context is
   * looked up directly as a context code; otherwise it is validated through the
   * context segment of the descriptive flexfield.</p>
   *
   * <p>If the descriptive flexfield definition is not found or an error occurs while
   * trying to retrieve it, an exception is thrown.</p>
   *
   * @param  appShortName  The application short name.
   * @param  name  The descriptive flexfield name.
   * @param  context  The descriptive flexfield context.
   * @param  appContext  The applications context.
   * @return The structure definition for the application short name and descriptive
   *   flexfield context.
   * @exception  DefinitionNotFoundException  Thrown if the descriptive flexfield
   *   definition is not found for the given application short name and
   *   descriptive flexfield structure.
   * @exception  DefinitionException  Thrown if an error occurs while retrieving
   *   the descriptive flexfield.
   */
  public static final DescriptiveFlexfieldStructureDefinition
    getStructureDefinition( String appShortName,
                            String name,
                            String context,
                            AppsContext appContext )
    throws DefinitionNotFoundException, DefinitionException
  {
    String structCode, structName, structDescription;

    SegmentDefinition contextSegDef;
    StructureDefinition globalDataStruct, specificStruct;
    SegmentDefinition[] segDefs;

    int count, index;

    // The global data elements are always read as a context named "Global Data Elements". If that
    // context is not enabled, the whole call fails with a not-found error.
    globalDataStruct = getStructureDefinitionInternal( appShortName,
      name, "Global Data Elements", appContext );

    // getDefinition also enforces the frozen and compiled checks, so a structure is never built
    // for an unfrozen or uncompiled flexfield.
    contextSegDef = getDefinition( appShortName, name, appContext ).getContextSegmentDefinition();

    structCode = null;
    structName = null;
    structDescription = null;
    specificStruct = null;

    // With a null context, the code, name and description stay null. The result then holds only
    // the global segments and the context segment.
    if ( context != null )
    {
      // optimize for the case of an implicit context value set
      if ( contextSegDef.getValueSetId() == CONTEXT_VALUE_SET_ID )
      {
        // With the implicit value set, the context code is the stored value itself. It is looked
        // up directly without going through value validation.
        specificStruct = getStructureDefinitionInternal( appShortName, name, context, appContext );

        structCode = specificStruct.getCode();
        structName = specificStruct.getName();
        structDescription = specificStruct.getDescription();
      }
      else
      {
        try
        {
          DescriptiveFlexfield dff = new DescriptiveFlexfield( appShortName, name, appContext );
          Segment contextSeg;

          contextSeg = dff.getContextSegment();

          // setStorage validates the context against the context segment's value set. On failure,
          // the first queued error message becomes the not-found exception.
          if ( !contextSeg.setStorage( context ) )
          {
            throw( new DefinitionNotFoundException(
              contextSeg.getErrorStack().nextMessageObject() ) );
          }

          Value v = contextSeg.getValue();

          // The code, name and description come from the validated value and not from the context
          // tables.
          structCode = v.getId();
          structName = v.getValue();
          structDescription = v.getDescription();

          // A context-specific structure is fetched only when segments follow the context segment.
          // With the context segment at index 3, a segment count of 4 skips the fetch and a count
          // of 5 makes it.
          if ( dff.getSegmentCount() > dff.indexOfContextSegment() + 1 )
          {
            specificStruct = getStructureDefinitionInternal( appShortName, name, context, appContext );
          }
        }
        catch ( FlexException e )
        {
          // Flexfield runtime errors are reported as definition errors, carrying the first message
          // on the error stack.
          throw( new DefinitionException( e.getErrorStack().nextMessageObject() ) );
        }
      }
    }

    // One slot is reserved for the context segment between the global and the context-specific
    // segments. With 2 global and 3 specific segments the array has 6 entries and the context
    // segment sits at index 2.
    count = globalDataStruct.getSegmentCount() + 1;
    if ( specificStruct != null ) count += specificStruct.getSegmentCount();
    segDefs = new SegmentDefinition[ count ];

    index = 0;

    for ( int i = 0; i < globalDataStruct.getSegmentCount(); i++ )
    {
      segDefs[ index++ ] = globalDataStruct.getSegmentDefinition( i );
    }

  // Put the context segment after the global data elements segments

    segDefs[ index++ ] = contextSegDef;

    if ( specificStruct != null )
    {
      for ( int i = 0; i < specificStruct.getSegmentCount(); i++ )
      {
        segDefs[ index++ ] = specificStruct.getSegmentDefinition( i );
      }
    }

    // The count is reused as the number of global data element segments, which is also the index
    // of the context segment in segDefs. With 2 global segments the value passed on is 2.
    count = globalDataStruct.getSegmentCount();

    DescriptiveFlexfieldStructureDefinition dffStruct;

    StructureDefinition.BaseValue baseValue =
      new StructureDefinition.BaseValue( structCode );
           
    StructureDefinition.TLValue tlValue = new StructureDefinition.TLValue( structName, structDescription );

    dffStruct = new DescriptiveFlexfieldStructureDefinition( baseValue, tlValue, segDefs, count );

    return( dffStruct );
  }

// -----------------  Private Class Methods  -----------------

  /**
   * Returns a structure definition that corresponds to a given application short name,
   * descriptive flexfield name, and a descriptive flexfield context.
   *
   * @param  appShortName  The application short name.
   * @param  name  The descriptive flexfield name.
   * @param  context  The descriptive flexfield context.
   * @param  appContext  The applications context.
   * @return The descriptive flexfield structure definition for the given application ID,
   *   descriptive flexfield name, and descriptive flexfield context.
   * @exception  DefinitionNotFoundException  Thrown if the descriptive flexfield
   *   definition is not found for a given application ID, descriptive flexfield
   *   name, and descriptive flexfield context.
   * @exception  DefinitionException  Thrown if an error occurs while retrieving
   *   the descriptive flexfield.
   */
  static final StructureDefinition getStructureDefinitionInternal( String appShortName,
                                                                   String name,
                                                                   String context,
                                                                   AppsContext appContext )
    throws DefinitionNotFoundException, DefinitionException
  {
    String	lang;
    Connection	conn;
    DFFValue	dffVal;

    dffVal = getDFFValue( appShortName, name, appContext );

    // The language code is derived the same way as in getDefinition, so both use the same
    // per-language cache keys.
    lang = appContext.getLangCode( appContext.getNLSLanguage() );
    conn = appContext.getJDBCConnection();

    // Both the context entry and its translated structure are cached. Repeated calls for the same
    // context and language run no queries.
    return( dffVal.getContextValue( context, conn ).getStructureDefinition( lang, conn ) );
  }


// -----------------------------------------------------------------------------
//          Nested Classes and Methods for Caching Descriptive Flexfields
// -----------------------------------------------------------------------------

  /**
   * Internal class for a descriptive flexfield context which is stored in the
   * metadata cache.  The class provides platform- and language-independent
   * access to the segments of a descriptive flexfield context.
   */
  private static final class ContextValue
  {
  // -----------------  Private Instance Variables  -----------------

    /**
     * The application short name for this descriptive flexfield.
     */
    private String appShortName;

    /**
     * The descriptive flexfield name for this descriptive flexfield.
     */
    private String name;

    /**
     * The descriptive flexfield context for this descriptive flexfield.
     */
    private String context;

    /**
     * The non-translatable attributes for this context.
     */
    private StructureDefinition.BaseValue baseValue;

    private SegmentDefinition.BaseValue[] segmentDefinitionBaseValues;

    /**
     * Translated definitions for this context.
     */
    private Hashtable definitions;

  // -----------------  Package Methods -----------------
    
  // Validates the context and loads its language-independent data.
  
    ContextValue( String appShortName, String name, String context, Connection conn )
      throws DefinitionNotFoundException, DefinitionException
    {
      this.appShortName = appShortName;
      this.name = name;
      this.context = context;

      // Validation runs first, so the segment query is never issued for a context that is missing
      // or disabled.
      validateContext( appShortName, name, context, conn );

      baseValue = createBaseValue( appShortName, name, context, conn );

      segmentDefinitionBaseValues = createSegmentBaseValues( appShortName, name, context, conn );

      definitions = new Hashtable();
    }

    StructureDefinition getStructureDefinition( String lang,
                                               Connection conn )
      throws DefinitionNotFoundException, DefinitionException
    {
      StructureDefinition structDef = ( StructureDefinition ) definitions.get( lang );
      if ( structDef == null )
      {
        StructureDefinition.TLValue tlValue =
          createTLValue( appShortName, name, context, lang, conn );

        SegmentDefinition.TLValue[] segTlValues =
          createSegmentTLValues( appShortName, name, context, lang, conn );

        // Index i of the base and translated arrays must describe the same segment. Both queries
        // keep only enabled usages of this context and order by column_seq_num so that the
        // positions line up.
        SegmentDefinition[] segDefs = new SegmentDefinition[ segmentDefinitionBaseValues.length ];

        for ( int i = 0; i < segmentDefinitionBaseValues.length; i++ )
        {
          segDefs[ i ] = new SegmentDefinition( segmentDefinitionBaseValues[ i ], segTlValues[ i ] );
        }

        // Unlike DescriptiveFlexfieldDefinition, every built structure is cached, regardless of
        // any compiled state.
        structDef = new StructureDefinition( baseValue, tlValue, segDefs );
        definitions.put( lang, structDef );
      }
      
      return( structDef );
    }

  // -----------------  Private Class Methods  -----------------

    private static void validateContext( String appShortName,
                                         String name,
                                         String context,
                                         Connection conn )
      throws DefinitionNotFoundException, DefinitionException
    {
      OraclePreparedStatement		stmt = null;

      try
      {
        String sql =
          "/* $Header: DescriptiveFlexfieldDefinitionFactory.java 120.10.12020000.3 2015/03/02 11:06:01 builder ship $ */\n"
            +"select descriptive_flex_context_code\n"
            +"from fnd_descr_flex_contexts c, fnd_application a\n"
            +"where a.application_short_name = :APPLICATION_SHORT_NAME\n"
            +"and c.application_id = a.application_id\n"
            +"and c.descriptive_flexfield_name = :DESCRIPTIVE_FLEXFIELD_NAME\n"
            +"and c.descriptive_flex_context_code = :DESCRIPTIVE_FLEX_CONTEXT_CODE\n"
            +"and c.enabled_flag = 'Y'";

        stmt = ( OraclePreparedStatement ) conn.prepareStatement( sql );

        stmt.setString( 1, appShortName );
        stmt.setString( 2, name );
        stmt.setString( 3, context );

        stmt.clearDefines();

        stmt.defineColumnType( 1, Types.VARCHAR, 30 );

        ResultSet results = stmt.executeQuery();

        // Only the existence of an enabled row matters; the selected code is not read.
        if( results.next() )	
        { // context is validated.
        }
        else
        {
          Message msg = new Message( "FND", "FLEX-CONTEXT NOT FOUND" );
          msg.setToken( "VALUE", context, false );
          msg.setToken( "DFF", name, false );
          throw new DefinitionNotFoundException( msg );
        }
        results.close();
      }
      catch ( SQLException e )
      {
        Message msg = new Message( "FND", "SQL_PLSQL_ERROR" );
        msg.setToken( "ERRNO", Integer.toString( e.getErrorCode() ), false );
        msg.setToken( "REASON", e.toString(), false );
        msg.setToken( "ROUTINE",
          "DescriptiveFlexfieldDefinitionFactory.ContextValue.validateContext", false );
        throw new DefinitionException( msg );
      }
      finally
      {
        Utilities.closePreparedStatement( stmt );
      }
    }

 // Only the context code is needed.
    
    private StructureDefinition.BaseValue createBaseValue( String appShortName,
                                          String name,
                                          String context,
                                          Connection conn )
      throws DefinitionNotFoundException, DefinitionException
    {
      return( new StructureDefinition.BaseValue( context ) );
    }

    static StructureDefinition.TLValue createTLValue( String appShortName,
                                                String name,
                                                String context,
                                                String lang,
                                                Connection conn )
      throws DefinitionNotFoundException, DefinitionException
    {
      StructureDefinition.TLValue tlValue;
      OraclePreparedStatement		stmt = null;

      try
      {
        String sql =
          "/* $Header: DescriptiveFlexfieldDefinitionFactory.java 120.10.12020000.3 2015/03/02 11:06:01 builder ship $ */\n"
            +"select s.descriptive_flex_context_name, s.description\n"
            +"from fnd_application a, fnd_descr_flex_contexts_tl s\n"
            +"where a.application_short_name = :APPLICATION_SHORT_NAME\n"
            +"and s.application_id = a.application_id\n"
            +"and s.descriptive_flexfield_name = :DESCRIPTIVE_FLEXFIELD_NAME\n"
            +"and s.descriptive_flex_context_code = :DESCRIPTIVE_FLEX_CONTEXT_CODE\n"
            +"and s.language = :LANGUAGE";

        stmt = ( OraclePreparedStatement ) conn.prepareStatement( sql );

        stmt.setString( 1, appShortName );
        stmt.setString( 2, name );
        stmt.setString( 3, context );
        stmt.setString( 4, lang );

        stmt.clearDefines();

        stmt.defineColumnType( 1, Types.VARCHAR, 80 );
        stmt.defineColumnType( 2, Types.VARCHAR, 240 );

        ResultSet results = stmt.executeQuery();

        // A context that is valid but has no translation row for the language is reported as not
        // found.
        if( results.next() )
        {
          String value = results.getString( 1 ); // context name
          String description = results.getString( 2 ); // context description

          tlValue = new StructureDefinition.TLValue( value, description );
        }
        else
        {
          Message msg = new Message( "FND", "FLEX-CONTEXT NOT FOUND" );
          msg.setToken( "VALUE", context, false );
          msg.setToken( "DFF", name, false );
          throw new DefinitionNotFoundException( msg );
        }
        results.close();
      }
      catch ( SQLException e )
      {
        Message msg = new Message( "FND", "SQL_PLSQL_ERROR" );
        msg.setToken( "ERRNO", Integer.toString( e.getErrorCode() ), false );
        msg.setToken( "REASON", e.toString(), false );
        msg.setToken( "ROUTINE",
          "DescriptiveFlexfieldDefinitionFactory.ContextValue.createTLValue", false );
        throw new DefinitionException( msg );
      }
      finally
      {
        Utilities.closePreparedStatement( stmt );
      }

      return( tlValue );
    }

    private static final SegmentDefinition.BaseValue[] createSegmentBaseValues( String appShortName,
                                                        String name,
                                                        String context,
                                                        Connection conn )
      throws DefinitionNotFoundException, DefinitionException
    {
      ArrayList list = new ArrayList();
      OraclePreparedStatement		stmt = null;

      try
      {
        String sql =
          "/* $Header: DescriptiveFlexfieldDefinitionFactory.java 120.10.12020000.3 2015/03/02 11:06:01 builder ship $ */\n"
            +"select s.required_flag, s.security_enabled_flag, s.display_flag,\n"
            +"s.default_value, s.default_type, s.end_user_column_name,\n"
            +"s.display_size, s.flex_value_set_id, s.range_code,\n"
            +"s.application_column_name, c.column_type, c.width\n"
            +"from fnd_columns c, fnd_tables t, fnd_application a,\n"
            +"fnd_descr_flex_column_usages s, fnd_descriptive_flexs f\n"
            +"where c.application_id = t.application_id\n"
            +"and c.table_id = t.table_id\n"
            +"and c.column_name = s.application_column_name\n"
            +"and t.application_id = f.table_application_id\n"
            +"and t.table_name = f.application_table_name\n"
            +"and a.application_short_name = :APPLICATION_SHORT_NAME\n"
            +"and f.application_id = a.application_id\n"
            +"and f.descriptive_flexfield_name = :DESCRIPTIVE_FLEXFIELD_NAME\n"
            +"and s.application_id = f.application_id\n"
            +"and s.descriptive_flexfield_name = f.descriptive_flexfield_name\n"
            +"and s.descriptive_flex_context_code = :DESCRIPTIVE_FLEX_CONTEXT_CODE\n"
            +"and s.enabled_flag = 'Y'\n"
            +"order by s.column_seq_num";

        stmt = ( OraclePreparedStatement ) conn.prepareStatement( sql );

        stmt.setString( 1, appShortName );
        stmt.setString( 2, name );
        stmt.setString( 3, context );

        stmt.clearDefines();

        stmt.defineColumnType( 1, Types.VARCHAR, 1 );
        stmt.defineColumnType( 2, Types.VARCHAR, 1 );
        stmt.defineColumnType( 3, Types.VARCHAR, 1 );
        stmt.defineColumnType( 4, Types.VARCHAR, 2000 );
        stmt.defineColumnType( 5, Types.VARCHAR, 1 );
        stmt.defineColumnType( 6, Types.VARCHAR, 30 );
        stmt.defineColumnType( 7, Types.INTEGER );
        stmt.defineColumnType( 8, Types.INTEGER );
        stmt.defineColumnType( 9, Types.VARCHAR, 1 );
        stmt.defineColumnType( 10, Types.VARCHAR, 30 );
        stmt.defineColumnType( 11, Types.VARCHAR, 1 );
        stmt.defineColumnType( 12, Types.INTEGER );

        ResultSet results = stmt.executeQuery();

        // A context with no enabled segments yields a zero-length array.
        while ( results.next() )
        {
          boolean required = results.getString( 1 ).equals( "Y" );
          boolean securityEnabled = results.getString( 2 ).equals( "Y" );
          boolean displayFlag = results.getString( 3 ).equals( "Y" );
          String defaultValue = results.getString( 4 );
          String endUserColumnName = results.getString( 6 );
          // The end user column name is passed only to name the segment in the invalid default
          // type message. An unknown code throws a DefinitionException that is not caught by the
          // SQLException handler.
          int defaultType =
            decodeDefaultType( results.getString( 5 ), endUserColumnName );
          int displaySize = results.getInt( 7 );
          // A null value set ID becomes 0 here. Unlike the context segment, no implicit value set
          // is substituted.
          int valueSetId = results.getInt( 8 );
          int rangeType = decodeRangeType( results.getString( 9 ) );
          String columnName = results.getString( 10 );

          String columnType = results.getString( 11 );
          int columnWidth = results.getInt( 12 );

          TableColumn tc = new TableColumn( columnName,
              ValueSetDefinitionFactory.decodeColumnType( columnType ), columnWidth );

          // Arguments follow the same field order as the context segment definition in
          // DFFValue.createBaseValue. The segment name is null and there are no security rules.
          list.add( new SegmentDefinition.BaseValue( required, securityEnabled, displayFlag,
            defaultType, defaultValue, endUserColumnName, displaySize, valueSetId, null,
            rangeType, tc, new String[ 0 ] ) );
        }
        results.close();
      }
      catch ( SQLException e )
      {
        Message msg = new Message( "FND", "SQL_PLSQL_ERROR" );
        msg.setToken( "ERRNO", Integer.toString( e.getErrorCode() ), false );
        msg.setToken( "REASON", e.toString(), false );
        msg.setToken( "ROUTINE",
          "DescriptiveFlexfieldDefinitionFactory.ContextValue.createSegmentBaseValues", false );
        throw new DefinitionException( msg );
      }
      finally
      {
        Utilities.closePreparedStatement( stmt );
      }

      return( ( SegmentDefinition.BaseValue[] ) list.toArray( new SegmentDefinition.BaseValue[ 0 ] ) );
    }

    private static final SegmentDefinition.TLValue[] createSegmentTLValues( String appShortName,
                                                          String name,
                                                          String context,
                                                          String lang,
                                                          Connection conn )
      throws DefinitionNotFoundException, DefinitionException
    {
      ArrayList list = new ArrayList();
      OraclePreparedStatement		stmt = null;

      try
      {
        String sql =
          "/* $Header: DescriptiveFlexfieldDefinitionFactory.java 120.10.12020000.3 2015/03/02 11:06:01 builder ship $ */\n"
            +"select tl.form_above_prompt, tl.form_left_prompt, tl.description\n"
            +"from fnd_application a, fnd_descr_flex_column_usages s, fnd_descr_flex_col_usage_tl tl\n"
            +"where s.application_id = tl.application_id\n"
            +"and s.descriptive_flexfield_name = tl.descriptive_flexfield_name\n"
            +"and s.descriptive_flex_context_code = tl.descriptive_flex_context_code\n"
            +"and s.application_column_name = tl.application_column_name\n"
            +"and s.enabled_flag = 'Y'\n"
            +"and a.application_short_name = :APPLICATION_SHORT_NAME\n"
            +"and tl.application_id = a.application_id\n"
            +"and tl.descriptive_flexfield_name = :DESCRIPTIVE_FLEXFIELD_NAME\n"
            +"and tl.descriptive_flex_context_code = :DESCRIPTIVE_FLEX_CONTEXT_CODE\n"
            +"and tl.language = :LANGUAGE\n"
            +"order by s.column_seq_num";

        stmt = ( OraclePreparedStatement ) conn.prepareStatement( sql );

        stmt.setString( 1, appShortName );
        stmt.setString( 2, name );
        stmt.setString( 3, context );
        stmt.setString( 4, lang );

        stmt.clearDefines();

        stmt.defineColumnType( 1, Types.VARCHAR, 80 );
        stmt.defineColumnType( 2, Types.VARCHAR, 80 );
        stmt.defineColumnType( 3, Types.VARCHAR, 240 );

        ResultSet results = stmt.executeQuery();

        while ( results.next() )
        {
          String above = results.getString( 1 );
          String left = results.getString( 2 );
          String description = results.getString( 3 );

          list.add( new SegmentDefinition.TLValue( above, left, description ) );
        }
        results.close();
      }
      catch ( SQLException e )
      {
        Message msg = new Message( "FND", "SQL_PLSQL_ERROR" );
        msg.setToken( "ERRNO", Integer.toString( e.getErrorCode() ), false );
        msg.setToken( "REASON", e.toString(), false );
        msg.setToken( "ROUTINE",
          "DescriptiveFlexfield.ContextValue.createSegmentTLValues", false );
        throw new DefinitionException( msg );
      }
      finally
      {
        Utilities.closePreparedStatement( stmt );
      }

      return( ( SegmentDefinition.TLValue[] ) list.toArray( new SegmentDefinition.TLValue[ 0 ] ) );
    }
  } //end ContextValue


// -----------------------------------------------------------------------------
// Shared decoding helpers
// -----------------------------------------------------------------------------

  // Maps a default type code to its numeric default type.
  static int decodeDefaultType( String type, String segName ) throws DefinitionException
  {
    // A null code maps to 0. Every code other than "A", "C", "D", "F", "P", "S" and "T" is
    // rejected. For example, "C" gives 1 and "A" gives 7.
    int defaultType = 0;

    if ( type == null )
    {
      defaultType = 0;
    }
    else if ( type.equals( "A" ) )
    {
      defaultType = 7;
    }
    else if ( type.equals( "C" ) )
    {
      defaultType = 1;
    }
    else if ( type.equals( "D" ) )
    {
      defaultType = 2;
    }
    else if ( type.equals( "F" ) )
    {
      defaultType = 3;
    }
    else if ( type.equals( "P" ) )
    {
      defaultType = 4;
    }
    else if ( type.equals( "S" ) )
    {
      defaultType = 5;
    }
    else if ( type.equals( "T" ) )
    {
      defaultType = 6;
    }
    else
    {
      Message msg = new Message( "FND", "FLEX-INVALID DEFAULT TYPE" );
      msg.setToken( "SEGNAME", segName, false );
      throw new DefinitionException( msg );
    }

    return( defaultType );
  }

  // Maps a range code to its numeric range type; unknown codes map to 0.
  static int decodeRangeType( String rangeCode )
    throws DefinitionException
  {
    // This method never throws. A null or unrecognized code gives 0, so "L", "H" and "P" are the
    // only codes that produce a nonzero type.
    int rangeType = 0;

    if ( rangeCode == null )
    {
      rangeType = 0;
    }
    else if ( rangeCode.equals( "L" ) )
    {
      rangeType = 1;
    }
    else if ( rangeCode.equals( "H" ) )
    {
      rangeType = 2;
    }
    else if ( rangeCode.equals( "P" ) )
    {
      rangeType = 3;
    }

    return( rangeType );
  }


  /**
   * Gets an unmodifiable list of strings containing
   * the underlying columns this descriptive flexfield is allowed to use.
   * Generally, you don't want this other than for
   * user interfaces, but for views we need names and
   * table columns, too.
   * @param appShortName the application's short name
   * @param name the internal name of the descriptive flexfield
   * @param appContext the context to get the cache out
   * @return list of known usages for the descriptive flexfield for a given appShortName and flexfield name.
   */
  public static List getColumnUsages( String appShortName, String name, AppsContext appContext )
    throws DefinitionException
  {
    // This returns the same list instance that the cached entry holds.
    return( getDFFValue( appShortName, name, appContext ).getColumnUsages() );
  }

  private static List createColumnUsages( String appShortName, String name,
    Connection conn ) throws DefinitionException
  {
    List list = new ArrayList( 31 );
    OraclePreparedStatement		stmt = null;

    try
    {
      String sql =
            "/* $Header: DescriptiveFlexfieldDefinitionFactory.java 120.10.12020000.3 2015/03/02 11:06:01 builder ship $ */\n"
            +"select c.column_name\n"
            +"from fnd_columns c, fnd_tables t, fnd_application a, fnd_descriptive_flexs f\n"
            +"where c.application_id = t.application_id\n"
            +"and c.table_id = t.table_id\n"
            +"and c.flexfield_application_id = f.application_id\n"
            +"and c.flexfield_name = f.descriptive_flexfield_name\n"
            +"and c.flexfield_usage_code in ('C', 'D')\n"
            +"and t.application_id = f.table_application_id\n"
            +"and t.table_name = f.application_table_name\n"
            +"and a.application_short_name = :APPLICATION_SHORT_NAME\n"
            +"and f.application_id = a.application_id\n"
            +"and f.descriptive_flexfield_name = :DESCRIPTIVE_FLEXFIELD_NAME\n"
            +"order by c.flexfield_usage_code, c.column_sequence";
      stmt = ( OraclePreparedStatement ) conn.prepareStatement( sql );

      stmt.setString( 1, appShortName );
      stmt.setString( 2, name );

      stmt.clearDefines();
      stmt.defineColumnType( 1, Types.VARCHAR, 30 );

      ResultSet results = stmt.executeQuery();

      while ( results.next() )
      {
        list.add( results.getString( 1 ) );
      }

      results.close();
    }
    catch ( SQLException e )
    {
      Message msg = new Message( "FND", "SQL_PLSQL_ERROR" );
      msg.setToken( "ERRNO", Integer.toString( e.getErrorCode() ), false );
      msg.setToken( "REASON", e.toString(), false );
      msg.setToken( "ROUTINE",
        "DescriptiveFlexfieldDefinitionFactory.createColumnUsages", false );
      throw new DefinitionException( msg );
    }
    finally
    {
      Utilities.closePreparedStatement( stmt );
    }

    // The list is built once per cached entry and is shared by every caller, so it is handed out
    // unmodifiable.
    return( Collections.unmodifiableList( list ) );
  }


// -----------------------------------------------------------------------------
//          Nested Classes and Methods for Caching Descriptive Flexfields
// -----------------------------------------------------------------------------

  /**
   * The cache key for a descriptive flexfield.
   */
  static class Key implements Serializable
  {
    private String appShortName;
    private String name;
    private String keyString;

    Key( String appShortName, String name )
    {
      this.appShortName = appShortName;
      this.name = name;
      // Equality and hashing use only this combined string. Short name "FND" with name "X" gives
      // "FND^X".
      keyString = appShortName + "^" + name;
    }

    String getAppShortName()
    {
      return( appShortName );
    }

    String getName()
    {
      return( name );
    }

    /**
     * Compares two keys for equality.
     */
    public boolean equals( Object obj )
    {
      // Keys compare only against other Key instances, and only by their combined string.
      return ( obj != null
          && obj instanceof Key
          && keyString.equals( ( ( Key ) obj ).keyString ) );
    }

    public int hashCode()
    {
      return( keyString.hashCode() );
    }

    public String toString()
    {
      return( keyString );
    }
  }

}
