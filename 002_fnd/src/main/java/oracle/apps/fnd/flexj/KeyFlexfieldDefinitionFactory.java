/*
 * Loads key flexfield metadata from the application dictionary tables over JDBC and turns it into
 * definition objects, with lookups going through Utilities.getCachedValue. Callers ask for a
 * flexfield definition by application short name and flexfield code, or for a structure definition
 * by structure number or structure code. A structure code is first turned into a structure number
 * through its own cache entry. The structure lookup then returns a cached StructureValue, which
 * holds the language-independent rows read once and builds one KeyFlexfieldStructureDefinition per
 * language on demand. Every query follows the same pattern: prepare, bind, declare column types,
 * execute, map rows, wrap any SQLException in a DefinitionException, and close the statement in a
 * finally block.
 */
package oracle.apps.fnd.flexj;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Hashtable;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.metadata.FlexfieldQualifierDefinition;
import oracle.apps.fnd.flexj.metadata.KeyFlexfieldDefinition;
import oracle.apps.fnd.flexj.metadata.KeyFlexfieldStructureDefinition;
import oracle.apps.fnd.flexj.metadata.SegmentDefinition;
import oracle.apps.fnd.flexj.metadata.SegmentQualifierDefinition;
import oracle.jdbc.OraclePreparedStatement;

public class KeyFlexfieldDefinitionFactory
{
    /**
     * The same header text is prefixed as an SQL comment to every statement this class prepares,
     * so each statement carries it when it reaches the database.
     */
    public static final String RCS_ID="$Header: KeyFlexfieldDefinitionFactory.java 120.6.12020000.2 2015/03/02 11:20:40 devuser ship $";
    /**
     * Evaluated during class initialization because it is a static final field with a non-constant
     * initializer, so the header is registered with VersionInfo the first time the class is
     * loaded.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

    /**
     * Passed as the value set id of the synthetic shorthand-alias segment that createBaseValue
     * builds for every structure; the number is used as it stands.
     */
    private static final int SHORTHAND_ALIAS_VALUE_SET_ID = 4;

    /**
     * The class has only static members and nested types, so the private constructor keeps it from
     * being instantiated.
     */
    private KeyFlexfieldDefinitionFactory()
    {
    }

    /**
     * Wraps the two arguments in a Key and asks Utilities.getCachedValue for the matching object
     * under this context, then casts the result. The cast assumes that the value cached for a Key
     * is a KeyFlexfieldDefinition. Any DefinitionNotFoundException or DefinitionException raised
     * while the value is resolved reaches the caller unchanged.
     */
    public static final KeyFlexfieldDefinition getDefinition(String pApplShortName,
                                                             String pCode,
                                                             AppsContext pAppsContext)
        throws DefinitionNotFoundException, DefinitionException
    {
        return ((KeyFlexfieldDefinition)Utilities.getCachedValue(new Key(pApplShortName, pCode), pAppsContext));
    }

    /**
     * Package-level entry point that takes the cache key. It unpacks the application short name
     * and the code and delegates to the private builder, which does all the querying.
     */
    static KeyFlexfieldDefinition createDefinition(Key key, Connection jdbcConnection) throws
        DefinitionNotFoundException, DefinitionException
    {
        return createDefinition(key.getAppShortName(), key.getCode(), jdbcConnection);
    }

    /**
     * Builds the definition with two round trips. The first reads the flexfield header row for the
     * short name and code. The second reads the qualifiers, using the numeric application id taken
     * from that header row. If no header row exists, a DefinitionNotFoundException is thrown. Any
     * SQLException from either step becomes a DefinitionException that carries the error code and
     * text.
     */
    private static KeyFlexfieldDefinition createDefinition(String pApplShortName,
                                                           String pCode, Connection jdbcConnection
                                                           ) throws
        DefinitionNotFoundException, DefinitionException
    {
        KeyFlexfieldDefinition keyFlexfieldDefinition = null;
        OraclePreparedStatement preparedStatement = null;

        try
        {
            // Resolves the application short name to its id by joining fnd_application with
            // fnd_id_flexs. The header row is selected by that application id and the flexfield
            // code.
            preparedStatement = (OraclePreparedStatement)(jdbcConnection.prepareStatement("/* $Header: KeyFlexfieldDefinitionFactory.java 120.6.12020000.2 2015/03/02 11:20:40 devuser ship $ */\n" +
                                                                                          "select i.id_flex_name, i.application_table_name, i.unique_id_column_name,\n" +
                                                                                          "i.set_defining_column_name, i.dynamic_inserts_feasible_flag,\n" +
                                                                                          "a.application_id\n" +
                                                                                          "from fnd_application a, fnd_id_flexs i\n" +
                                                                                          "where a.application_short_name = :APPLICATION_SHORT_NAME\n" +
                                                                                          "and i.application_id = a.application_id\n" +
                                                                                          "and i.id_flex_code = :ID_FLEX_CODE"));

            preparedStatement.setString(1,pApplShortName);
            preparedStatement.setString(2,pCode);

            // clearDefines and defineColumnType are Oracle JDBC statement extensions. They
            // declare, before execution, the JDBC type and maximum size in which each select-list
            // column is fetched. The column indexes must follow the select list order: 1 to 4 are
            // the name and column-name strings, 5 is the one-character flag, and 6 is the integer
            // application id.
            preparedStatement.clearDefines();

            preparedStatement.defineColumnType(1,Types.VARCHAR,30);
            preparedStatement.defineColumnType(2,Types.VARCHAR,30);
            preparedStatement.defineColumnType(3,Types.VARCHAR,30);
            preparedStatement.defineColumnType(4,Types.VARCHAR,30);
            preparedStatement.defineColumnType(5,Types.VARCHAR,1);
            preparedStatement.defineColumnType(6,Types.INTEGER);

            ResultSet resultSet = preparedStatement.executeQuery();

            // No row means that the short name is unknown or that the application has no flexfield
            // with this code. The message carries the routine name, the short name as APPID and
            // the code, so the caller can tell which lookup failed.
            if (!(resultSet.next()))
            {
                Message message = new Message("FND", "FLEX-CANNOT RETURN MAIN KDEF");
                message.setToken("ROUTINE",
                                 "KeyFlexfieldDefinitionFactory.createDefinition", false);
                message.setToken("APPID", pApplShortName, false);
                message.setToken("CODE", pCode, false);

                throw new DefinitionNotFoundException(message);
            }

            String flexfieldName = resultSet.getString(1);
            String applicationTableName = resultSet.getString(2);
            String uniqueIdColumnName = resultSet.getString(3);
            String segmentArrayColumnName = resultSet.getString(4);
            // Only an exact "Y" enables dynamic inserts; "N" or any other value gives false.
            boolean dynamicInsertsEnabled = (resultSet.getString(5).equals("Y"));
            // The numeric id is read here because the qualifier query filters by application_id
            // rather than by short name.
            int applicationId = resultSet.getInt(6);

            // The qualifiers are built before the definition object is created. If that query
            // fails, its DefinitionException leaves this method before any definition exists, and
            // the finally block below still closes this statement.
            FlexfieldQualifierDefinition[] qualifiers =
                createFlexfieldQualifierDefinitions(applicationId,
                                                    pCode,
                                                    jdbcConnection);

            keyFlexfieldDefinition = new KeyFlexfieldDefinition(pApplShortName,
                                                                pCode,
                                                                flexfieldName,
                                                                applicationTableName,
                                                                uniqueIdColumnName,
                                                                segmentArrayColumnName,
                                                                dynamicInsertsEnabled,
                                                                qualifiers);

            // This close is reached only on the success path. On the error paths the statement
            // close in the finally block applies, and under JDBC closing a statement also closes
            // its open result set.
            resultSet.close();
        }
        catch (SQLException sqle)
        {
            // Every SQL failure in this method, whether it comes from prepare, bind, define or
            // fetch, is reported with the same SQL_PLSQL_ERROR message. ERRNO holds the vendor
            // error code and REASON holds the exception text.
            Message message = new Message("FND", "SQL_PLSQL_ERROR");
            message.setToken("ERRNO", Integer.toString(sqle.getErrorCode()), false);
            message.setToken("REASON", sqle.toString(), false);
            message.setToken("ROUTINE",
                             "KeyFlexfieldDefinitionFactory.createDefinition", false);
            throw new DefinitionException(message);
        }
        finally
        {
            // Runs on the success, not-found and SQL-error paths alike, so the statement is handed
            // back for closing however the try block ends.
            Utilities.closePreparedStatement(preparedStatement);
        }

        return keyFlexfieldDefinition;
    }

    /**
     * Returns one FlexfieldQualifierDefinition per segment attribute type of the flexfield. Each
     * one carries the value-attribute definitions of that type. The fixed summary-flag entry
     * always comes first. The query rows arrive sorted by attribute type, so a single pass groups
     * them: each group becomes one FlexfieldQualifierDefinition. With no rows at all, the result
     * holds just the summary-flag entry.
     */
    private static FlexfieldQualifierDefinition[] createFlexfieldQualifierDefinitions(int pApplicationId, String pIdFlexCode, Connection jdbcConnection
                                                                                      ) throws
        DefinitionException
    {
        ArrayList flexfieldQualifierDefinitions = new ArrayList();

        // Fixed value-attribute definition built from literals rather than read from the database.
        // Its arguments follow the order used at the later construction site: value attribute
        // type, application column name, lookup type, value for null, derivation rule, then the
        // two derivation values.
        SegmentQualifierDefinition summaryFlagSegmentQualifierDefinition =
            new SegmentQualifierDefinition("SUMMARY_FLAG","SUMMARY_FLAG","YES_NO","N","G12","N","Y");

        // Added first, so index 0 of the returned array is always this entry. Following the
        // constructor order used below, it has an empty attribute type name, global set, unique
        // not set and required set, and it wraps only the summary-flag value attribute.
        flexfieldQualifierDefinitions.add(new FlexfieldQualifierDefinition("",
                                                                           true,
                                                                           false,
                                                                           true,
                                                                           new SegmentQualifierDefinition[]
                                                                           {summaryFlagSegmentQualifierDefinition}
                                         ));

        OraclePreparedStatement preparedStatement = null;

        try
        {
            // The (+) marks make fnd_value_attribute_types an outer-joined table. An attribute
            // type with no value attributes still yields one row, with columns 5 to 11 null. The
            // ORDER BY puts all rows of one attribute type next to each other, which the grouping
            // loop below depends on.
            preparedStatement = (OraclePreparedStatement)(jdbcConnection.prepareStatement("/* $Header: KeyFlexfieldDefinitionFactory.java 120.6.12020000.2 2015/03/02 11:20:40 devuser ship $ */\n" +
                                                                                          "select sat.segment_attribute_type, sat.global_flag,\n" +
                                                                                          "sat.unique_flag, sat.required_flag,\n" +
                                                                                          "vat.value_attribute_type, vat.application_column_name,\n" +
                                                                                          "vat.lookup_type, vat.default_value, \n" +
                                                                                          "vat.derivation_rule_code, vat.derivation_rule_value1, vat.derivation_rule_value2\n" +
                                                                                          "from fnd_segment_attribute_types sat, fnd_value_attribute_types vat\n" +
                                                                                          "where sat.application_id = :APPLICATION_ID\n" +
                                                                                          "and sat.id_flex_code = :ID_FLEX_CODE\n" +
                                                                                          "and vat.application_id(+) = sat.application_id\n" +
                                                                                          "and vat.id_flex_code(+) = sat.id_flex_code\n" +
                                                                                          "and vat.segment_attribute_type(+) = sat.segment_attribute_type\n" +
                                                                                          "order by sat.segment_attribute_type, vat.value_attribute_type"));

            // The application id is bound as an integer and the flexfield code as a string, in the
            // same order as the two placeholders in the WHERE clause.
            preparedStatement.setInt(1,pApplicationId);
            preparedStatement.setString(2,pIdFlexCode);
            preparedStatement.clearDefines();

            preparedStatement.defineColumnType(1,Types.VARCHAR,30);
            preparedStatement.defineColumnType(2,Types.VARCHAR,1);
            preparedStatement.defineColumnType(3,Types.VARCHAR,1);
            preparedStatement.defineColumnType(4,Types.VARCHAR,1);
            preparedStatement.defineColumnType(5,Types.VARCHAR,30);
            preparedStatement.defineColumnType(6,Types.VARCHAR,30);
            preparedStatement.defineColumnType(7,Types.VARCHAR,30);
            preparedStatement.defineColumnType(8,Types.VARCHAR,30);
            preparedStatement.defineColumnType(9,Types.VARCHAR,30);
            preparedStatement.defineColumnType(10,Types.VARCHAR,30);
            preparedStatement.defineColumnType(11,Types.VARCHAR,30);

            ResultSet resultSet = preparedStatement.executeQuery();

            // An empty result skips the loops, leaving only the summary-flag entry in the list.
            if (resultSet.next())
            {
                // Set when the result set runs out inside the inner loop. It is what ends the
                // outer loop, because the inner loop has then already consumed the last row.
                boolean noMoreRows = false;
                // One scratch list serves every group. toArray copies the entries into a new array
                // before the next clear, so qualifiers already built keep their own contents.
                ArrayList segmentQualifierDefinitions = new ArrayList();

                do
                {
                    // The attribute-level flags are read from the first row of each group only.
                    // The outer join repeats them on every row of the group, so later rows add
                    // nothing new.
                    String segmentAttributeType = resultSet.getString(1);
                    // Each of these three flags is true only for an exact "Y".
                    boolean globalFlag = resultSet.getString(2).equals("Y");
                    boolean uniqueFlag = resultSet.getString(3).equals("Y");
                    boolean requiredFlag = resultSet.getString(4).equals("Y");

                    // Empties the scratch list so that value attributes from the previous group do
                    // not carry over into this one.
                    segmentQualifierDefinitions.clear();

                    // Rows are ordered by segment attribute type; gather all value attributes of one type
                    do
                    {
                        // Null here means the outer join found no value attribute for this
                        // attribute type. That row then adds nothing, and the group ends up with
                        // an empty qualifier array.
                        String valueAttributeType = resultSet.getString(5);

                        if (valueAttributeType != null)
                        {
                            String applicationColumnName = resultSet.getString(6);
                            String lookupType = resultSet.getString(7);
                            String valueForNull = resultSet.getString(8);
                            String derivationRule = resultSet.getString(9);
                            // Columns 10 and 11 are derivation_rule_value1 and
                            // derivation_rule_value2. They fill the last two constructor positions
                            // under the local names shown.
                            String numValueAttrType = resultSet.getString(10);
                            String valueAttrType = resultSet.getString(11);

                            segmentQualifierDefinitions.add(new SegmentQualifierDefinition(valueAttributeType,
                                                                                           applicationColumnName,
                                                                                           lookupType,
                                                                                           valueForNull,
                                                                                           derivationRule,
                                                                                           numValueAttrType,
                                                                                           valueAttrType)
                                                            );
                        }

                        // Moves to the next row. When there is none, the break skips the while
                        // test, which would otherwise read column 1 from a result set that has no
                        // current row.
                        if (!(resultSet.next()))
                        {
                            noMoreRows = true;
                            break;
                        }
                    }
                    while (resultSet.getString(1).equals(segmentAttributeType));

                    // Converts the scratch list to a typed array now, before the next group clears
                    // it.
                    SegmentQualifierDefinition[] segmentQualifiers =
                        (SegmentQualifierDefinition[])segmentQualifierDefinitions.toArray(new SegmentQualifierDefinition[0]);

                    // Attribute types are added in the query's sort order, so after index 0 the
                    // array is ordered by segment_attribute_type.
                    flexfieldQualifierDefinitions.add(new FlexfieldQualifierDefinition(segmentAttributeType,
                                                                                       globalFlag,
                                                                                       uniqueFlag,
                                                                                       requiredFlag,
                                                                                       segmentQualifiers)
                                                      );
                }
                while (!noMoreRows);
            }

            // Reached only after the rows have been read or when there were none. A SQLException
            // skips it, and the statement close in the finally block covers that case.
            resultSet.close();
        }
        catch (SQLException sqle)
        {
            Message message = new Message("FND", "SQL_PLSQL_ERROR");
            message.setToken("ERRNO", Integer.toString(sqle.getErrorCode()), false);
            message.setToken("REASON", sqle.toString(), false);
            message.setToken("ROUTINE",
                             "KeyFlexfieldDefinitionFactory.createFlexfieldQualifierDefinitions", false);
            throw new DefinitionException(message);
        }
        finally
        {
            Utilities.closePreparedStatement(preparedStatement);
        }
        // toArray with a zero-length typed array allocates an array of the exact size and runtime
        // type, so the cast cannot fail.
        return (FlexfieldQualifierDefinition[])flexfieldQualifierDefinitions.toArray(new FlexfieldQualifierDefinition[0]);
    }

    /**
     * Resolves a structure by number and refuses to return it unless it is both frozen and
     * compiled. A DefinitionException tells the caller which of the two conditions failed. This is
     * the only place in the file where the frozen and compiled rules are applied, so the public
     * structure-code overload inherits them through this method.
     */
    static final KeyFlexfieldStructureDefinition getStructureDefinition(String pApplShortName,
                                                                        String pCode, int pNum,
                                                                        AppsContext pAppsContext)
        throws DefinitionNotFoundException, DefinitionException
    {
        // Two cache levels are involved. The StructureValue comes from Utilities.getCachedValue
        // under a StructureKey. Inside it, the per-language definition is looked up by the
        // language code derived from the context's NLS language. The context's connection is used
        // only if that language has not been built and kept yet.
        KeyFlexfieldStructureDefinition structureDefinition =
            ((StructureValue)Utilities.getCachedValue(new StructureKey(pApplShortName, pCode, pNum), pAppsContext)).getStructureDefinition(pAppsContext.getLangCode(pAppsContext.getNLSLanguage()), pAppsContext.getJDBCConnection());

        // The frozen test runs first, so a structure that is neither frozen nor compiled is
        // reported as not frozen.
        if (!(structureDefinition.isFlexDefinitionFrozen()))
        {
            // The flexfield definition is fetched only so that its display name can fill the
            // KEY_FLEXFIELD_NAME token. That lookup can itself throw, in which case its exception
            // replaces the not-frozen error.
            KeyFlexfieldDefinition keyFlexfieldDefinition =
                getDefinition(pApplShortName, pCode, pAppsContext);

            // The tokens carry both the display names and the codes of the application, flexfield
            // and structure, so the message can name the exact structure that must be frozen.
            Message message = new Message("FND", "FLEX-KFF DEFINITION NOT FROZEN");
            message.setToken("APPLICATION_NAME",
                             pAppsContext.getAppInfo(pApplShortName).getDisplayName(), false);
            message.setToken("APPLICATION_SHORT_NAME", pApplShortName, false);
            message.setToken("KEY_FLEXFIELD_NAME", keyFlexfieldDefinition.getName(), false);
            message.setToken("KEY_FLEXFIELD_CODE", pCode, false);
            message.setToken("KEY_FLEXFIELD_STRUCTURE_NAME",
                             structureDefinition.getName(), false);
            message.setToken("KEY_FLEXFIELD_STRUCTURE_CODE",
                             structureDefinition.getCode(), false);

            throw new DefinitionException(message);
        }

        // Compilation is tracked per language, because the compiled-row check in createTLValue
        // filters by language. A structure can therefore pass this check in one session language
        // and fail it in another.
        if (!(structureDefinition.isFlexDefinitionCompiled()))
        {
            // As in the not-frozen branch, the flexfield definition is fetched here only to supply
            // its name to the message.
            KeyFlexfieldDefinition keyFlexfieldDefinition =
                getDefinition(pApplShortName, pCode, pAppsContext);

            Message message = new Message("FND", "FLEX-KFF DEF NOT COMPILED");
            message.setToken("APPLICATION_NAME",
                             pAppsContext.getAppInfo(pApplShortName).getDisplayName(), false);
            message.setToken("APPLICATION_SHORT_NAME", pApplShortName, false);
            message.setToken("KEY_FLEXFIELD_NAME", keyFlexfieldDefinition.getName(), false);
            message.setToken("KEY_FLEXFIELD_CODE", pCode, false);
            message.setToken("KEY_FLEXFIELD_STRUCTURE_NAME",
                             structureDefinition.getName(), false);
            message.setToken("KEY_FLEXFIELD_STRUCTURE_CODE",
                             structureDefinition.getCode(), false);

            throw new DefinitionException(message);
        }

        // At this point the structure is known to be both frozen and compiled for the session
        // language.
        return structureDefinition;
    }

    /**
     * Public lookup by structure code. It maps the code to a structure number through a separately
     * cached value, then applies the number-based lookup with its frozen and compiled checks.
     */
    public static final KeyFlexfieldStructureDefinition
        getStructureDefinition(String pApplShortName, String pCode, String pStructureCode,
                               AppsContext pAppsContext)
        throws DefinitionNotFoundException, DefinitionException
    {
        // Called through the class name, although the method is private to this class. A code with
        // no matching structure raises DefinitionNotFoundException here, before any structure data
        // is read.
        int structureNumber =
            KeyFlexfieldDefinitionFactory.getStructureNumber(pApplShortName,
                                                             pCode, pStructureCode, pAppsContext);

        return KeyFlexfieldDefinitionFactory.getStructureDefinition(pApplShortName, pCode,
                                                                    structureNumber,
                                                                    pAppsContext);
    }

    /**
     * Wraps the three strings in a StructureCodeKey and unboxes the cached result, which is
     * expected to be an Integer holding the structure number.
     */
    private static final int getStructureNumber(String pApplShortName,
                                                String pCode,
                                                String pStructureCode, AppsContext pAppsContext)
        throws DefinitionNotFoundException, DefinitionException
    {
        return ((Integer)Utilities.getCachedValue(new StructureCodeKey(pApplShortName, pCode, pStructureCode), pAppsContext)).intValue();
    }

    /**
     * Package-level entry point that takes the cache key. It unpacks the key's three strings and
     * delegates to the private query method.
     */
    static int retrieveStructureNumber(StructureCodeKey key, Connection jdbcConnection) throws
        DefinitionNotFoundException, DefinitionException
    {
        return retrieveStructureNumber(key.getAppShortName(), key.getCode(),
                                       key.getStructureCode(), jdbcConnection);
    }

    /**
     * Returns id_flex_num for the structure whose code matches. Unlike createBaseValue, this query
     * does not filter on enabled_flag, so a disabled structure still yields its number. A later
     * base-value read for that number then reports the structure as not found.
     */
    private static int retrieveStructureNumber(String pApplShortName,
                                               String pCode,
                                               String pStructureCode,
                                               Connection jdbcConnection
                                               ) throws
        DefinitionNotFoundException, DefinitionException
    {
        int structureNumber = 0;
        OraclePreparedStatement preparedStatement = null;

        try
        {
            preparedStatement = (OraclePreparedStatement)(jdbcConnection.prepareStatement("/* $Header: KeyFlexfieldDefinitionFactory.java 120.6.12020000.2 2015/03/02 11:20:40 devuser ship $ */\n" +
                                                                                          "select s.id_flex_num\n" +
                                                                                          "from fnd_application a, fnd_id_flex_structures s\n" +
                                                                                          "where a.application_short_name = :APPLICATION_SHORT_NAME\n" +
                                                                                          "and s.application_id = a.application_id\n" +
                                                                                          "and s.id_flex_code = :ID_FLEX_CODE\n" +
                                                                                          "and s.id_flex_structure_code = :ID_FLEX_STRUCTURE_CODE"));

            // The three strings are bound in the order of the placeholders: short name, flexfield
            // code, then structure code.
            preparedStatement.setString(1,pApplShortName);
            preparedStatement.setString(2,pCode);
            preparedStatement.setString(3,pStructureCode);
            preparedStatement.clearDefines();
            preparedStatement.defineColumnType(1,Types.INTEGER);

            ResultSet resultSet = preparedStatement.executeQuery();

            // The NUM token receives the structure code text here, whereas createBaseValue fills
            // the same token with the numeric structure number.
            if (!(resultSet.next()))
            {
                Message message = new Message("FND", "FLEX-CANNOT FIND STRUCT DEF");
                message.setToken("ROUTINE",
                                 "KeyFlexfieldDefinitionFactory.getStructureNumber", false);
                message.setToken("APPL", pApplShortName, false);
                message.setToken("CODE", pCode, false);
                message.setToken("NUM", pStructureCode, false);

                throw new DefinitionNotFoundException(message);
            }

            // Only the first row is read. Any further row with the same code is ignored.
            structureNumber = resultSet.getInt(1);

            resultSet.close();
        }
        catch (SQLException sqle)
        {
            Message message = new Message("FND", "SQL_PLSQL_ERROR");
            message.setToken("ERRNO", Integer.toString(sqle.getErrorCode()), false);
            message.setToken("REASON", sqle.toString(), false);
            message.setToken("ROUTINE",
                             "KeyFlexfieldDefinitionFactory.retrieveStructureNumber", false);
            throw new DefinitionException(message);
        }
        finally
        {
            Utilities.closePreparedStatement(preparedStatement);
        }

        return structureNumber;
    }

    /**
     * Cached value for one structure. At construction it reads the language-independent structure
     * row and its ordered segments once. It then builds a full KeyFlexfieldStructureDefinition for
     * each requested language by adding the translated rows, and it keeps only the compiled
     * results. The identifying fields are kept so that later per-language queries can run without
     * the original key.
     */
    static final class StructureValue
    {
        private String appShortName;
        private String code;
        private int structureNumber;
        /**
         * Structure-level data shared by every language's definition. That data includes the
         * frozen flag, the delimiter, the dynamic-inserts and shorthand flags, and the synthetic
         * shorthand-alias segment.
         */
        private KeyFlexfieldStructureDefinition.BaseValue baseValue;
        /**
         * Base values of the enabled segments, ordered by segment_num. Index i must describe the
         * same segment as index i of the translated values built per language.
         */
        private SegmentDefinition.BaseValue[] segmentDefinitionBaseValues;
        /**
         * Maps a language code string to its finished, compiled structure definition.
         */
        private Hashtable definitions;

        /**
         * Package-level constructor that takes the cache key. It unpacks the application short
         * name, flexfield code and structure number and delegates to the private constructor.
         */
        StructureValue(StructureKey key, Connection jdbcConnection) throws
            DefinitionNotFoundException, DefinitionException
        {
            this(key.getAppShortName(), key.getCode(), key.getStructureNumber(),
                 jdbcConnection);
        }

        /**
         * The base row is read before the segments. A missing or disabled structure therefore
         * throws DefinitionNotFoundException before any segment query runs, and no StructureValue
         * is created.
         */
        private StructureValue(String pApplShortName, String pCode, int pNum, Connection jdbcConnection) throws
            DefinitionNotFoundException, DefinitionException
        {
            this.appShortName = pApplShortName;
            this.code = pCode;
            this.structureNumber = pNum;
            this.baseValue =
                    createBaseValue(pApplShortName, pCode, pNum, jdbcConnection);
            this.segmentDefinitionBaseValues =
                    createSegmentBaseValues(pApplShortName, pCode, pNum, jdbcConnection);
            // Starts empty. Definitions are added lazily by getStructureDefinition.
            this.definitions = new Hashtable();
        }

        boolean isFlexDefinitionFrozen()
        {
            return this.baseValue.isFlexDefinitionFrozen();
        }

        /**
         * Returns the kept definition for the language when there is one. Otherwise it runs two
         * translated queries, one for the structure and one for its segments, and assembles a new
         * definition from them. A definition that is not compiled is returned but not stored, so
         * every later call for that language queries again and sees the structure once it has been
         * compiled.
         */
        private KeyFlexfieldStructureDefinition getStructureDefinition(String pUserLanguage, Connection jdbcConnection) throws
            DefinitionNotFoundException, DefinitionException
        {
            KeyFlexfieldStructureDefinition definition =
                (KeyFlexfieldStructureDefinition)this.definitions.get(pUserLanguage);

            if (definition == null)
            {
                // Reads the compiled marker and the translated structure name. This throws
                // DefinitionNotFoundException if the structure has no translated row in this
                // language.
                KeyFlexfieldStructureDefinition.TLValue tlValue =
                    createTLValue(this.appShortName, this.code, this.structureNumber,
                                  pUserLanguage, jdbcConnection);
                SegmentDefinition.TLValue[] tlValues =
                    createSegmentTLValues(this.appShortName, this.code,
                                          this.structureNumber, pUserLanguage, jdbcConnection);
                // Sized from the base values, because the loop below walks the base array.
                SegmentDefinition[] segmentDefinitions =
                    new SegmentDefinition[this.segmentDefinitionBaseValues.length];

                // Base and translated values are paired by position. Both queries filter on
                // enabled segments and order by segment_num, and the loop indexes tlValues with
                // the same i as the base array.
                for (int i = 0; i < this.segmentDefinitionBaseValues.length; ++i)
                {
                    segmentDefinitions[i] =
                            new SegmentDefinition(this.segmentDefinitionBaseValues[i], tlValues[i]);
                }

                definition =
                        new KeyFlexfieldStructureDefinition(this.baseValue, tlValue, segmentDefinitions);

                // Only compiled definitions are cached
                if (definition.isFlexDefinitionCompiled())
                {
                    this.definitions.put(pUserLanguage, definition);
                }
            }

            return definition;
        }

        /**
         * Reads the enabled structure row and turns it into the shared base value. It also builds
         * the shorthand-alias segment that every structure carries, sized by the structure's
         * shorthand length. Because of the enabled_flag filter, a disabled structure is reported
         * as not found, just like one that does not exist.
         */
        private KeyFlexfieldStructureDefinition.BaseValue createBaseValue(String pApplShortName,
                                                                          String pCode, int pNum,
                                                                          Connection jdbcConnection
                                                                          ) throws
            DefinitionNotFoundException, DefinitionException
        {
            // These three fields are written again with the same values the constructor passes in
            // and has already stored.
            this.appShortName = pApplShortName;
            this.code = pCode;
            this.structureNumber = pNum;
            KeyFlexfieldStructureDefinition.BaseValue baseValue = null;
            OraclePreparedStatement preparedStatement = null;

            try
            {
                // Joins fnd_application to resolve the short name, then selects the structure by
                // flexfield code and number. Only rows whose enabled_flag is 'Y' are returned.
                preparedStatement = (OraclePreparedStatement)(jdbcConnection.prepareStatement("/* $Header: KeyFlexfieldDefinitionFactory.java 120.6.12020000.2 2015/03/02 11:20:40 devuser ship $ */\n" +
                                                                                              "select s.freeze_flex_definition_flag, s.id_flex_structure_code,\n" +
                                                                                              "s.concatenated_segment_delimiter, s.cross_segment_validation_flag,\n" +
                                                                                              "s.dynamic_inserts_allowed_flag, s.shorthand_length,\n" +
                                                                                              "s.shorthand_enabled_flag\n" +
                                                                                              "from fnd_application a, fnd_id_flex_structures s\n" +
                                                                                              "where a.application_short_name = :APPLICATION_SHORT_NAME\n" +
                                                                                              "and s.application_id = a.application_id\n" +
                                                                                              "and s.id_flex_code = :ID_FLEX_CODE\n" +
                                                                                              "and s.id_flex_num = :ID_FLEX_NUM\n" +
                                                                                              "and s.enabled_flag = 'Y'"));

                preparedStatement.setString(1,pApplShortName);
                preparedStatement.setString(2,pCode);
                preparedStatement.setInt(3,pNum);
                preparedStatement.clearDefines();

                // The select list has six one-character flag or delimiter columns of width 1, the
                // structure code of width 30, and shorthand_length fetched as an integer. The
                // indexes must stay aligned with the select list order.
                preparedStatement.defineColumnType(1,Types.VARCHAR,1);
                preparedStatement.defineColumnType(2,Types.VARCHAR,30);
                preparedStatement.defineColumnType(3,Types.VARCHAR,1);
                preparedStatement.defineColumnType(4,Types.VARCHAR,1);
                preparedStatement.defineColumnType(5,Types.VARCHAR,1);
                preparedStatement.defineColumnType(6,Types.INTEGER);
                preparedStatement.defineColumnType(7,Types.VARCHAR,1);

                ResultSet resultSet = preparedStatement.executeQuery();

                // The NUM token receives the structure number as decimal text.
                if (!(resultSet.next()))
                {
                    Message message = new Message("FND", "FLEX-CANNOT FIND STRUCT DEF");
                    message.setToken("ROUTINE",
                                     "KeyFlexfieldDefinitionFactory.StructureValue.createBaseValue", false);
                    message.setToken("APPL", pApplShortName, false);
                    message.setToken("CODE", pCode, false);
                    message.setToken("NUM", Integer.toString(pNum), false);

                    throw new DefinitionNotFoundException(message);
                }

                // Each flag is true only for an exact "Y"; any other stored value means false.
                boolean flexDefinitionFrozen = (resultSet.getString(1).equals("Y"));
                String code = resultSet.getString(2);
                String segmentDelimiter = resultSet.getString(3);
                boolean crossSegmentValidation = (resultSet.getString(4).equals("Y"));
                boolean dynamicInsertsEnabled = (resultSet.getString(5).equals("Y"));
                // A null shorthand_length is returned as 0 by getInt. That value then becomes the
                // alias segment's display size.
                int shorthandLength = resultSet.getInt(6);
                boolean shorthandEnabled = (resultSet.getString(7).equals("Y"));

                // Column descriptor for the alias segment. The name is fixed, and the other two
                // values are passed as literals.
                TableColumn tableColumn =
                    new TableColumn("ALIAS_NAME", 9, 30);

                // Following the argument order of the segment construction in
                // createSegmentBaseValues, the alias segment is not required, is security-enabled
                // and is displayed. It has default type 0, no default value, the name "Shorthand
                // Alias", the structure's shorthand length as its size, the fixed value set id, no
                // extra where clause, range type 0, and an empty qualifier-name list.
                SegmentDefinition.BaseValue segmentBaseValue =
                    new SegmentDefinition.BaseValue(false, true, true,
                                                    0,
                                                    null, "Shorthand Alias", shorthandLength,
                                                    SHORTHAND_ALIAS_VALUE_SET_ID,
                                                    null,
                                                    0,
                                                    tableColumn,
                                                    new String[] { });

                // Combines the structure number, the code and the flags with the alias segment
                // into one base value, which is shared by every language's definition of this
                // structure.
                baseValue =
                        new KeyFlexfieldStructureDefinition.BaseValue(pNum, code, flexDefinitionFrozen,
                                                                      segmentDelimiter,
                                                                      crossSegmentValidation,
                                                                      dynamicInsertsEnabled,
                                                                      shorthandEnabled,
                                                                      segmentBaseValue);

                resultSet.close();
            }
            catch (SQLException sqle)
            {
                Message message = new Message("FND", "SQL_PLSQL_ERROR");
                message.setToken("ERRNO", Integer.toString(sqle.getErrorCode()), false);
                message.setToken("REASON", sqle.toString(), false);
                message.setToken("ROUTINE",
                                 "KeyFlexfieldDefinitionFactory.StructureValue.createBaseValue",
                                 false);
                throw new DefinitionException(message);
            }
            finally
            {
                Utilities.closePreparedStatement(preparedStatement);
            }

            return baseValue;
        }

        /**
         * Runs two queries. The first only tests whether a compiled row exists for this structure
         * and language; the value it selects is never read. The second reads the translated
         * structure row. Both statements are closed in their own finally blocks, and a missing
         * translated row raises DefinitionNotFoundException.
         */
        static KeyFlexfieldStructureDefinition.TLValue createTLValue(String pApplShortName,
                                                                     String pCode,
                                                                     int pNum,
                                                                     String pUserLanguage,
                                                                     Connection jdbcConnection
                                                                     ) throws
            DefinitionNotFoundException, DefinitionException
        {
            OraclePreparedStatement preparedStatement = null;
            // Stays false unless the first query returns a row, so a structure with no compiled
            // row for the language is reported as not compiled rather than raising an error.
            boolean compiledFlexDefinition = false;

            try
            {
                // The conditions s.sequence = 1 and rownum = 1 limit the check to at most one row.
                // Only the existence of that row matters.
                preparedStatement = (OraclePreparedStatement)(jdbcConnection.prepareStatement("/* $Header: KeyFlexfieldDefinitionFactory.java 120.6.12020000.2 2015/03/02 11:20:40 devuser ship $ */\n" +
                                                                                              "select s.compiler_version_num\n" +
                                                                                              "from fnd_application a, fnd_compiled_id_flex_structs s\n" +
                                                                                              "where a.application_short_name = :APPLICATION_SHORT_NAME\n" +
                                                                                              "and s.application_id = a.application_id\n" +
                                                                                              "and s.id_flex_code = :ID_FLEX_CODE\n" +
                                                                                              "and s.id_flex_num = :ID_FLEX_NUM\n" +
                                                                                              "and s.sequence = 1\n" +
                                                                                              "and s.language = :LANGUAGE\n" +
                                                                                              "and rownum = 1"));

                preparedStatement.setString(1,pApplShortName);
                preparedStatement.setString(2,pCode);
                preparedStatement.setInt(3,pNum);
                preparedStatement.setString(4,pUserLanguage);

                preparedStatement.clearDefines();

                preparedStatement.defineColumnType(1,Types.INTEGER);

                ResultSet resultSet = preparedStatement.executeQuery();

                // A returned row is the only thing that sets the compiled flag to true.
                if (resultSet.next())
                {
                    compiledFlexDefinition = true;
                }

                resultSet.close();
            }
            catch (SQLException sqle)
            {
                Message message = new Message("FND", "SQL_PLSQL_ERROR");
                message.setToken("ERRNO", Integer.toString(sqle.getErrorCode()), false);
                message.setToken("REASON", sqle.toString(), false);
                message.setToken("ROUTINE",
                                 "KeyFlexfieldDefinitionFactory.StructureValue.createTLValue", false);
                throw new DefinitionException(message);
            }
            finally
            {
                Utilities.closePreparedStatement(preparedStatement);
            }

            // The variable is reset before the second query, so that if prepareStatement fails
            // there, the second finally block does not try to close the statement that the first
            // block has already closed.
            preparedStatement = null;
            KeyFlexfieldStructureDefinition.TLValue tlValue = null;

            try
            {
                preparedStatement = (OraclePreparedStatement)(jdbcConnection.prepareStatement("/* $Header: KeyFlexfieldDefinitionFactory.java 120.6.12020000.2 2015/03/02 11:20:40 devuser ship $ */\n" +
                                                                                              "select s.shorthand_prompt, s.id_flex_structure_name, s.description\n" +
                                                                                              "from fnd_application a, fnd_id_flex_structures_tl s\n" +
                                                                                              "where a.application_short_name = :APPLICATION_SHORT_NAME\n" +
                                                                                              "and s.application_id = a.application_id\n" +
                                                                                              "and s.id_flex_code = :ID_FLEX_CODE\n" +
                                                                                              "and s.id_flex_num = :ID_FLEX_NUM\n" +
                                                                                              "and s.language = :LANGUAGE"));

                preparedStatement.setString(1,pApplShortName);
                preparedStatement.setString(2,pCode);
                preparedStatement.setInt(3,pNum);
                preparedStatement.setString(4,pUserLanguage);
                preparedStatement.clearDefines();

                // The prompt is fetched with width 80, the structure name with width 30 and the
                // description with width 240, matching the order of the select list.
                preparedStatement.defineColumnType(1,Types.VARCHAR,80);
                preparedStatement.defineColumnType(2,Types.VARCHAR,30);
                preparedStatement.defineColumnType(3,Types.VARCHAR,240);

                ResultSet resultSet = preparedStatement.executeQuery();

                // A structure that exists but lacks a translation in the requested language fails
                // here, and the error uses the same message as a missing structure.
                if (!(resultSet.next()))
                {
                    Message message = new Message("FND", "FLEX-CANNOT FIND STRUCT DEF");
                    message.setToken("ROUTINE",
                                     "KeyFlexfieldDefinitionFactory.StructureValue.createTLValue", false);
                    message.setToken("APPL", pApplShortName, false);
                    message.setToken("CODE", pCode, false);
                    message.setToken("NUM", Integer.toString(pNum), false);

                    throw new DefinitionNotFoundException(message);
                }

                String shorthandPrompt = resultSet.getString(1);
                String name = resultSet.getString(2);
                String description = resultSet.getString(3);

                // The shorthand prompt fills all three text positions of the alias segment's
                // translated value, which in createSegmentTLValues hold the above prompt, the left
                // prompt and the description.
                SegmentDefinition.TLValue segmentTLValue =
                    new SegmentDefinition.TLValue(shorthandPrompt, shorthandPrompt,
                                                  shorthandPrompt);

                // The compiled flag from the first query is stored with the translated values.
                // This is why compilation is checked per language in getStructureDefinition.
                tlValue =
                        new KeyFlexfieldStructureDefinition.TLValue(compiledFlexDefinition, name,
                                                                    description, segmentTLValue);

                resultSet.close();
            }
            catch (SQLException sqle)
            {
                Message message = new Message("FND", "SQL_PLSQL_ERROR");
                message.setToken("ERRNO", Integer.toString(sqle.getErrorCode()), false);
                message.setToken("REASON", sqle.toString(), false);
                message.setToken("ROUTINE",
                                 "KeyFlexfieldDefinitionFactory.StructureValue.createTLValue", false);
                throw new DefinitionException(message);
            }
            finally
            {
                Utilities.closePreparedStatement(preparedStatement);
            }

            return tlValue;
        }

        /**
         * Returns one base value per enabled segment, in segment_num order. Each query row joins
         * the segment to its flexfield and to the flexfield's table and column metadata, so the
         * column type and width come back in the same row. For every row, a separate query loads
         * the qualifier names attached to that segment's column, which costs one extra round trip
         * per segment.
         */
        private static SegmentDefinition.BaseValue[] createSegmentBaseValues(String pApplShortName,
                                                                             String pCode,
                                                                             int pNum,
                                                                             Connection jdbcConnection
                                                                             ) throws
            DefinitionNotFoundException, DefinitionException
        {
            OraclePreparedStatement preparedStatement = null;

            ArrayList segmentBaseValues = new ArrayList();

            try
            {
                // Table and column metadata are reached through fnd_id_flexs, using
                // table_application_id and application_table_name. A segment whose column has no
                // matching fnd_columns row is left out by the inner join, which also shifts the
                // positions used for pairing with translated values.
                preparedStatement = (OraclePreparedStatement)(jdbcConnection.prepareStatement("/* $Header: KeyFlexfieldDefinitionFactory.java 120.6.12020000.2 2015/03/02 11:20:40 devuser ship $ */\n" +
                                                                                              "select s.required_flag, s.security_enabled_flag, s.display_flag,\n" +
                                                                                              "s.default_type, s.default_value, s.segment_name, s.display_size,\n" +
                                                                                              "s.flex_value_set_id, s.additional_where_clause, s.range_code,\n" +
                                                                                              "s.application_column_name, c.column_type, c.width, a.application_id\n" +
                                                                                              "from fnd_columns c, fnd_tables t, fnd_application a,\n" +
                                                                                              "fnd_id_flex_segments s, fnd_id_flexs f\n" +
                                                                                              "where c.application_id = t.application_id\n" +
                                                                                              "and c.table_id = t.table_id\n" +
                                                                                              "and c.column_name = s.application_column_name\n" +
                                                                                              "and t.application_id = f.table_application_id\n" +
                                                                                              "and t.table_name = f.application_table_name\n" +
                                                                                              "and a.application_short_name = :APPLICATION_SHORT_NAME\n" +
                                                                                              "and f.application_id = a.application_id\n" +
                                                                                              "and f.id_flex_code = :ID_FLEX_CODE\n" +
                                                                                              "and s.application_id = f.application_id\n" +
                                                                                              "and s.id_flex_code = f.id_flex_code\n" +
                                                                                              "and s.id_flex_num = :ID_FLEX_NUM\n" +
                                                                                              "and s.enabled_flag = 'Y'\n" +
                                                                                              "order by s.segment_num"));

                preparedStatement.setString(1,pApplShortName);
                preparedStatement.setString(2,pCode);
                preparedStatement.setInt(3,pNum);
                preparedStatement.clearDefines();
                // Column 5 (default_value) is fetched with up to 2000 characters and column 9
                // (additional_where_clause) with up to 4000. Columns 7, 8, 13 and 14 are fetched
                // as integers, and the rest are one-character flags or 30-character names.
                preparedStatement.defineColumnType(1,Types.VARCHAR,1);
                preparedStatement.defineColumnType(2,Types.VARCHAR,1);
                preparedStatement.defineColumnType(3,Types.VARCHAR,1);
                preparedStatement.defineColumnType(4,Types.VARCHAR,1);
                preparedStatement.defineColumnType(5,Types.VARCHAR,2000);
                preparedStatement.defineColumnType(6,Types.VARCHAR,30);
                preparedStatement.defineColumnType(7,Types.INTEGER);
                preparedStatement.defineColumnType(8,Types.INTEGER);
                preparedStatement.defineColumnType(9,Types.VARCHAR,4000);
                preparedStatement.defineColumnType(10,Types.VARCHAR,1);
                preparedStatement.defineColumnType(11,Types.VARCHAR,30);
                preparedStatement.defineColumnType(12,Types.VARCHAR,1);
                preparedStatement.defineColumnType(13,Types.INTEGER);
                preparedStatement.defineColumnType(14,Types.INTEGER);

                ResultSet resultSet = preparedStatement.executeQuery();

                while (resultSet.next())
                {
                    // The three flags are each true only for an exact "Y".
                    boolean requiredFlag = (resultSet.getString(1).equals("Y"));
                    boolean securityEnabledFlag = (resultSet.getString(2).equals("Y"));
                    boolean displayFlag = (resultSet.getString(3).equals("Y"));
                    String name = resultSet.getString(6);
                    int displaySize = resultSet.getInt(7);
                    int valueSetId = resultSet.getInt(8);
                    String additionalWhereClause = resultSet.getString(9);

                    // The clause is wrapped in parentheses so that its own AND and OR operators
                    // keep their grouping if it is later joined to other predicates. For example,
                    // a=1 or b=2 becomes (a=1 or b=2).
                    if (additionalWhereClause != null)
                    {
                        additionalWhereClause = "(" + additionalWhereClause + ")";
                    }

                    // The single-character default and range codes are decoded by helpers of the
                    // descriptive flexfield factory. The default-type decoder also receives the
                    // segment name.
                    int defaultType =
                        DescriptiveFlexfieldDefinitionFactory.decodeDefaultType(resultSet.getString(4),
                                                                                name);
                    String defaultValue = resultSet.getString(5);
                    int rangeType =
                        DescriptiveFlexfieldDefinitionFactory.decodeRangeType(resultSet.getString(10));
                    String columnName = resultSet.getString(11);
                    // The column type arrives as a one-character code and is turned into the
                    // numeric type that TableColumn takes by
                    // ValueSetDefinitionFactory.decodeColumnType.
                    String columnTypeCode = resultSet.getString(12);
                    int width = resultSet.getInt(13);
                    int applicationId = resultSet.getInt(14);

                    int columnType =
                        ValueSetDefinitionFactory.decodeColumnType(columnTypeCode);

                    TableColumn tableColumn = new TableColumn(columnName, columnType, width);

                    // Queried while this result set is still open, on the same connection. It uses
                    // the application id read from this row and the segment's column name.
                    String[] qualifierNames =
                        createFlexfieldQualifierNames(applicationId,
                                                      pCode,
                                                      pNum,
                                                      columnName,
                                                      jdbcConnection);

                    // Adds one base value per row, so the list order is the query's segment_num
                    // order.
                    segmentBaseValues.add(new SegmentDefinition.BaseValue(requiredFlag,
                                                                          securityEnabledFlag,
                                                                          displayFlag,
                                                                          defaultType, defaultValue,
                                                                          name, displaySize,
                                                                          valueSetId,
                                                                          additionalWhereClause,
                                                                          rangeType, tableColumn,
                                                                          qualifierNames));
                }

                resultSet.close();
            }
            catch (SQLException sqle)
            {
                Message message = new Message("FND", "SQL_PLSQL_ERROR");
                message.setToken("ERRNO", Integer.toString(sqle.getErrorCode()), false);
                message.setToken("REASON", sqle.toString(), false);
                message.setToken("ROUTINE",
                                 "KeyFlexfieldDefinitionFactory.StructureValue.createSegmentBaseValues",
                                 false);
                throw new DefinitionException(message);
            }
            finally
            {
                Utilities.closePreparedStatement(preparedStatement);
            }

            // An empty list gives a zero-length array, and then every per-language definition
            // built from it has no segments.
            return (SegmentDefinition.BaseValue[])segmentBaseValues.toArray(new SegmentDefinition.BaseValue[0]);
        }

        /**
         * Returns the segment attribute types whose attribute_value is 'Y' for one column of one
         * structure. Because the column name is fixed by the filter, the ORDER BY leaves the names
         * sorted by segment_attribute_type.
         */
        private static String[] createFlexfieldQualifierNames(int pApplId,
                                                              String pIdFlexCode,
                                                              int pIdFlexNum,
                                                              String pColumnName,
                                                              Connection jdbcConnection) throws
            DefinitionException
        {
            // The capacity of 3 is only an initial size; the list grows if more rows arrive.
            ArrayList qualifierNames = new ArrayList(3);
            OraclePreparedStatement preparedStatement = null;

            try
            {
                preparedStatement = (OraclePreparedStatement)(jdbcConnection.prepareStatement("/* $Header: KeyFlexfieldDefinitionFactory.java 120.6.12020000.2 2015/03/02 11:20:40 devuser ship $ */\n" +
                                                                                              "select segment_attribute_type\n" +
                                                                                              "from fnd_segment_attribute_values\n" +
                                                                                              "where application_id = :APPLICATION_ID\n" +
                                                                                              "and id_flex_code = :ID_FLEX_CODE\n" +
                                                                                              "and id_flex_num = :ID_FLEX_NUM\n" +
                                                                                              "and application_column_name = :APPLICATION_COLUMN_NAME\n" +
                                                                                              "and attribute_value = 'Y'\n" +
                                                                                              "order by application_column_name, segment_attribute_type"));

                preparedStatement.setInt(1,pApplId);
                preparedStatement.setString(2,pIdFlexCode);
                preparedStatement.setInt(3,pIdFlexNum);
                preparedStatement.setString(4,pColumnName);
                preparedStatement.clearDefines();
                preparedStatement.defineColumnType(1,Types.VARCHAR,30);

                ResultSet resultSet = preparedStatement.executeQuery();

                while (resultSet.next())
                {
                    qualifierNames.add(resultSet.getString(1));
                }

                resultSet.close();
            }
            catch (SQLException sqle)
            {
                Message message = new Message("FND", "SQL_PLSQL_ERROR");
                message.setToken("ERRNO", Integer.toString(sqle.getErrorCode()), false);
                message.setToken("REASON", sqle.toString(), false);
                message.setToken("ROUTINE",
                                 "KeyFlexfieldDefinitionFactory.StructureValue.createFlexfieldQualifierNames",
                                 false);
                throw new DefinitionException(message);
            }
            finally
            {
                Utilities.closePreparedStatement(preparedStatement);
            }

            // Returns a zero-length array, never null, when the column has no qualifiers.
            return (String[])qualifierNames.toArray(new String[0]);
        }

        /**
         * Returns the translated prompts of the enabled segments for one language, in segment_num
         * order. That is the same filter and order used for the base values, so
         * getStructureDefinition can pair the two arrays by index.
         */
        private static SegmentDefinition.TLValue[] createSegmentTLValues(String pApplShortName,
                                                                         String pCode,
                                                                         int pNum,
                                                                         String pUserLanguage,
                                                                         Connection jdbcConnection
                                                                         ) throws
            DefinitionNotFoundException, DefinitionException
        {
            OraclePreparedStatement preparedStatement = null;

            ArrayList segmentTLValues = new ArrayList();

            try
            {
                // The TL rows are joined back to fnd_id_flex_segments on the structure key and
                // column name, so that disabled segments are filtered out and segment_num is
                // available for sorting.
                preparedStatement = (OraclePreparedStatement)(jdbcConnection.prepareStatement("/* $Header: KeyFlexfieldDefinitionFactory.java 120.6.12020000.2 2015/03/02 11:20:40 devuser ship $ */\n" +
                                                                                              "select tl.form_above_prompt, tl.form_left_prompt, tl.description\n" +
                                                                                              "from fnd_application a, fnd_id_flex_segments s, fnd_id_flex_segments_tl tl\n" +
                                                                                              "where s.application_id = tl.application_id\n" +
                                                                                              "and s.id_flex_code = tl.id_flex_code\n" +
                                                                                              "and s.id_flex_num = tl.id_flex_num\n" +
                                                                                              "and s.application_column_name = tl.application_column_name\n" +
                                                                                              "and s.enabled_flag = 'Y'\n" +
                                                                                              "and a.application_short_name = :APPLICATION_SHORT_NAME\n" +
                                                                                              "and tl.application_id = a.application_id\n" +
                                                                                              "and tl.id_flex_code = :ID_FLEX_CODE\n" +
                                                                                              "and tl.id_flex_num = :ID_FLEX_NUM\n" +
                                                                                              "and tl.language = :LANGUAGE\n" +
                                                                                              "order by s.segment_num"));

                preparedStatement.setString(1,pApplShortName);
                preparedStatement.setString(2,pCode);
                preparedStatement.setInt(3,pNum);
                preparedStatement.setString(4,pUserLanguage);
                preparedStatement.clearDefines();

                // The two prompts are fetched with up to 80 characters each and the description
                // with up to 240.
                preparedStatement.defineColumnType(1,Types.VARCHAR,80);
                preparedStatement.defineColumnType(2,Types.VARCHAR,80);
                preparedStatement.defineColumnType(3,Types.VARCHAR,240);

                ResultSet resultSet = preparedStatement.executeQuery();

                while (resultSet.next())
                {
                    // Column 1 (form_above_prompt) goes into a variable named tokens and column 2
                    // (form_left_prompt) into name. They are passed to TLValue in that order.
                    String tokens = resultSet.getString(1);
                    String name = resultSet.getString(2);
                    String description = resultSet.getString(3);

                    segmentTLValues.add(new SegmentDefinition.TLValue(tokens, name, description));
                }

                resultSet.close();
            }
            catch (SQLException sqle)
            {
                Message message = new Message("FND", "SQL_PLSQL_ERROR");
                message.setToken("ERRNO", Integer.toString(sqle.getErrorCode()), false);
                message.setToken("REASON", sqle.toString(), false);
                message.setToken("ROUTINE",
                                 "KeyFlexfieldDefinitionFactory.StructureValue.createSegmentTLValues",
                                 false);
                throw new DefinitionException(message);
            }
            finally
            {
                Utilities.closePreparedStatement(preparedStatement);
            }

            // The array length is the number of translated rows found. This can differ from the
            // base-value count if some segments have no row for this language.
            return (SegmentDefinition.TLValue[])segmentTLValues.toArray(new SegmentDefinition.TLValue[0]);
        }
    }

    /**
     * Cache key for a flexfield definition. Equality and hashing use only the joined string, so
     * two keys built from the same short name and code are interchangeable in hash-based lookups.
     */
    static class Key implements Serializable
    {
        private String appShortName;
        private String code;
        private String keyString;

        Key(String pApplShortName, String pCode)
        {
            this.appShortName = pApplShortName;
            this.code = pCode;
            // Joins the parts with "^"; for example, ("AP", "ABC") gives "AP^ABC". A null part is
            // joined as the text "null".
            this.keyString = (pApplShortName + "^" + pCode);
        }

        String getAppShortName()
        {
            return this.appShortName;
        }

        String getCode()
        {
            return this.code;
        }

        public boolean equals(Object object)
        {
            // The instanceof test also rejects keys of the other two key classes, even when their
            // joined strings are equal.
            return ((object != null) && (object instanceof Key) && (this.keyString.equals(((Key)object).keyString)));
        }

        /**
         * Hashes the same string that equals compares, so equal keys always have equal hash codes.
         */
        public int hashCode()
        {
            return this.keyString.hashCode();
        }

        /**
         * Returns the joined form, such as "AP^ABC".
         */
        public String toString()
        {
            return this.keyString;
        }
    }

    /**
     * Cache key for one structure, identified by number. Its StructureValue holds that structure's
     * shared data together with its per-language definitions.
     */
    static class StructureKey implements Serializable
    {
        private String appShortName;
        private String code;
        private int structureNumber;
        private String keyString;

        StructureKey(String pApplShortName, String pCode, int pNum)
        {
            this.appShortName = pApplShortName;
            this.code = pCode;
            this.structureNumber = pNum;
            // The number is appended as decimal text, so ("AP", "ABC", 101) gives "AP^ABC^101".
            this.keyString = (pApplShortName + "^" + pCode + "^" + pNum);
        }

        String getAppShortName()
        {
            return this.appShortName;
        }

        String getCode()
        {
            return this.code;
        }

        int getStructureNumber()
        {
            return this.structureNumber;
        }

        public boolean equals(Object object)
        {
            // Equality requires the same class as well as the same string. A StructureCodeKey
            // built from ("AP", "ABC", "101") has the same joined text as the StructureKey above,
            // yet it is not equal to it.
            return ((object != null) && (object instanceof StructureKey) && (this.keyString.equals(((StructureKey)object).keyString)));
        }

        public int hashCode()
        {
            // Hashes the same string that equals compares, keeping hashCode consistent with
            // equals.
            return this.keyString.hashCode();
        }

        public String toString()
        {
            return this.keyString;
        }
    }

    /**
     * Cache key that maps a structure code to its structure number. Its cached value is the
     * Integer that getStructureNumber unboxes.
     */
    static class StructureCodeKey implements Serializable
    {
        private String appShortName;
        private String code;
        private String structureCode;
        private String keyString;

        StructureCodeKey(String pApplShortName, String pCode,
                         String pStructureCode)
        {
            this.appShortName = pApplShortName;
            this.code = pCode;
            this.structureCode = pStructureCode;
            // Joins the three strings with "^"; for example, ("AP", "ABC", "MAIN") gives
            // "AP^ABC^MAIN".
            this.keyString = (pApplShortName + "^" + pCode + "^" + pStructureCode);
        }

        String getAppShortName()
        {
            return this.appShortName;
        }

        String getCode()
        {
            return this.code;
        }

        String getStructureCode()
        {
            return this.structureCode;
        }

        public boolean equals(Object object)
        {
            // The class check keeps this key distinct from a StructureKey whose joined text
            // happens to be the same.
            return ((object != null) && (object instanceof StructureCodeKey) && (this.keyString.equals(((StructureCodeKey)object).keyString)));
        }

        public int hashCode()
        {
            return this.keyString.hashCode();
        }

        public String toString()
        {
            return this.keyString;
        }
    }
}
