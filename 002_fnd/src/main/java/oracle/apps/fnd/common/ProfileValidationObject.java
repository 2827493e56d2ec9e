package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.jdbc.OraclePreparedStatement;

/**
 *
 * This class validates  SQL_VALIDATION strings for profile options and returns
 * <the actual profile option value, the visible option value> pairs to display in list boxes.
 *
 */

public class ProfileValidationObject implements DatabaseClass {
    public static final String RCS_ID = "$Header: ProfileValidationObject.java 120.6.12020000.2 2019/06/17 11:12:31 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

    // Private members
    private boolean   m_isInitialized;
    private boolean   m_isValidated;
    /**
     * One flag per SELECT INTO field, true when a COLUMN entry names it. Field i lines up with
     * result column i + 1.
     */
    private boolean[] m_displayedSelectIntoFields;
    /**
     * Both indexes are 0-based positions in the SELECT INTO list, and they stay -1 until parse
     * finds the placeholders.
     */
    private int       m_profileOptionValueIndex = -1;
    private int       m_visibleOptionValueIndex = -1;
    private String    m_profile;
    private String    m_sqlValidationString;
    private String    m_validationSQL;
    private String    m_listOfValuesSQL;
    private String    m_title;
    private Vector    m_columns;
    private Vector    m_columnLengths;
    private Vector    m_headings;
    private Vector    m_headingLengths;
    /**
     * Filled only by the boolean executeSQL, in step with m_realLOV: entry i holds row i's
     * displayed fields.
     */
    private Vector    m_visibleLOV;
    private Vector    m_realLOV;
    /**
     * Returned by the String overload of validate in place of a value when the pair is invalid or
     * an error occurred.
     */
    public static String exception_occured = "FND_INTERNAL_EXECUTE_EXCEPTION";

    /**
     * public constructor.
     *
     * @param profile           String, the profile option name.
     * @param sqlValidationString String, the SQL_VALIDATION string, do not have to
     *                            be initialized at this point.
     */
    public ProfileValidationObject(String profile, String sqlValidationString) {
        m_profile             = profile;
        m_sqlValidationString = sqlValidationString;
        // Parsing runs here, so a malformed SQL_VALIDATION string makes the constructor throw
        // IllegalArgumentException.
        init();
    }

    /**
     * Validates the profile option/value pair against the SQL_VALIDATION string.
     *
     * synchronized ensures that ONLY one thread will make decisions based
     * on entries in the m_realLOV vector (eg the content of m_isValidated).
     *
     * @param profileOptionValue String, the value of the profile option.
     * @param visibleOptionValue String, the description of this value.
     *
     * @return String, the first column returned by the validation query,
     *                 the profileOptionValue unchanged,
     *                 or exception_occured if the pair is NOT valid or an error occurred.
     */
    public synchronized String validate(String profileOptionValue,
                                 String visibleOptionValue,
                                 Connection   connection,
                                 AppsContext  appsContext) {

        // If there is no validation string, I cannot validate anything
        if (m_sqlValidationString == null) {
            return profileOptionValue;
        }

        // If there is no validation string AND no db connection,it is a big problem!
        if (connection == null) {
            return exception_occured;
        }

        // If not initialized, cannot validate anything
        if (!init()) {
            return exception_occured;
        }

        ErrorStack errorStack =  appsContext.getErrorStack();

        // If the profile option AND the value option are both null, validate & cache
        if (profileOptionValue == null && visibleOptionValue == null) {
            // Both null: once the list is cached, this returns null, the value passed in.
            // Otherwise it runs the list SQL and returns the first column of its first row without
            // caching, because only the boolean overload sets m_isValidated.
            if (m_isValidated) {
                return profileOptionValue;
            }
            else {
                return executeSQL(connection, errorStack, null, null,appsContext);
            }
        }
        else {
            // Same exact, case-sensitive lookup as the boolean overload.
            if (m_isValidated) {
                // If the validation has already performed, do a simple look up
                if (m_realLOV.contains(profileOptionValue)) {
                    return profileOptionValue;
                }
                else {
                    return exception_occured;
                }
            }
            else {
                return executeSQL(connection, errorStack, profileOptionValue, visibleOptionValue,appsContext);
            }
        }
    }

    /**
     * Validates the profile option/value pair against the SQL_VALIDATION string.
     *
     * synchronized ensures that ONLY one thread will make decisions based
     * on entries in the m_realLOV vector (eg the content of m_isValidated).
     *
     * @param profileOptionValue String, the value of the profile option.
     *
     * @return boolean, true  if the profile option value is valid.
     *                  false if the profile option value is NOT valid.
     */
    public synchronized boolean validate(String profileOptionValue,
                                 Connection  connection,
                                 AppsContext appsContext) {

        // If there is no validation string, I cannot validate anything
        if (m_sqlValidationString == null) {
            return true;
        }

        // If there is no validation string AND no db connection,it is a big problem!
        if (connection == null) {
            return false;
        }

        // If not initialized, cannot validate anything
        if (!init()) {
            return false;
        }

        ErrorStack errorStack =  appsContext.getErrorStack();

        // If the profile option value are null, validate & cache
        if (profileOptionValue == null) {
            if (m_isValidated) {
                return true;
            }
            else {
                // m_isValidated turns true only when the list query returns at least one row. An
                // empty list or an SQL error leaves it false, so the next call runs the query
                // again.
                m_isValidated = executeSQL(connection, errorStack, profileOptionValue, appsContext);
                return m_isValidated;
            }
        }
        else {
            // After caching, values are checked against m_realLOV without touching the database.
            // The match is exact and case-sensitive.
            if (m_isValidated) {
                // If the validation has already performed, do a simple look up
                return m_realLOV.contains(profileOptionValue);
            }
            else {
                return executeSQL(connection, errorStack, profileOptionValue, appsContext);
            }
        }
    }

    /**
     * Returns the SQL validation string that must be executed to validate a profile option value.
     * If needed, the caller can then execute this SQL.
     *
     * @return String, the validation string.
     */
    public String getValidationSQL() {
        return m_validationSQL;
    }

    /**
     * Returns the SQL select string that must be executed to get the list of values associated with
     * a profile option. If needed, the caller can then execute this SQL.
     *
     * @return String, the get list of values SQL string.
     */
    public String getListOfValuesSQL() {
        return m_listOfValuesSQL;
    }

    /**
     * Returns two dimensional array, containing the displayed columns of the list of values.
     *
     * Will perform validation if necessary.
     *
     * @return String[][], one row per value, one entry per displayed column, NULL if error.
     */
    public String[][] getVisibleListOfValues(Connection  connection,
                                      AppsContext appsContext) {
        // If not validated, validate! Validation get the LOV
        if (!m_isValidated) {
            // Only the boolean validate called with a null value fills the cache, hence this call.
            if (!validate(null, connection,appsContext)) {
                return (String[][]) null;
            }
        }

        // Convert the visible LOV vector to an array
        if (m_visibleLOV == null || m_visibleLOV.size() == 0) {
            return (String[][]) null;
        }
        else {
            // Make a new array to hold the displayed columns of the lists
            Vector firstList =(Vector)m_visibleLOV.elementAt(0);
            int size = m_visibleLOV.size();
            // Row width comes from the first row. Every row has one entry per displayed field, so
            // all rows share that width. If no field is displayed, vectorToStringArray turns each
            // row into null.
            String [][] visibleLOV = new String [size][firstList.size()];
            for (int i = 0; i < size; i++) {
                visibleLOV[i] = vectorToStringArray((Vector)m_visibleLOV.elementAt(i));
            }
            return visibleLOV;
        }
    }

    /**
     * Returns a String array, containing the actual values of the list of values.
     *
     * Will perform validation if necessary.
     *
     * @return String[], values of the list of values, NULL if error.
     */
    public String[] getListOfValues(Connection  connection,
                                    AppsContext appsContext)
    {
        // If not validated, validate! Validation get the LOV
        if (!m_isValidated) {
            if (!validate(null, connection,appsContext)) {
                return null;
            }
        }

        // Convert the real LOV vector to an array
        return vectorToStringArray(m_realLOV);
    }

    /**
     * Returns a String array, containing the columns of the checker query.
     *
     * @return String[], columns of the checker query.
     */
    public String[] getColumns() {
        return vectorToStringArray(m_columns);
    }

    /**
     * Returns a String array, containing the lengths of the columns of the checker query.
     *
     * @return String[], length of the columns of the checker query.
     */
    public String[] getColumnLengths() {
        return vectorToStringArray(m_columnLengths);
    }

    /**
     * Returns a String array, containing the headings of the checker query.
     *
     * @return String[], headings of the checker query.
     */
    public String[] getHeadings(ResourceStore rs) {
        String [] headings = vectorToStringArray(m_headings);

        for (int i = 0; headings != null && i < headings.length; i++) {
            headings[i] = parseMessage(headings[i], rs);
        }

        return headings;
    }

    /**
     * Returns a String array, containing the lengths of the headings of the checker query.
     *
     * @return String[], length of the headings of the checker query.
     */
    public String[] getHeadingLengths() {
        return vectorToStringArray(m_headingLengths);
    }

    /**
     * Returns a String, containing the title for this profile option.
     *
     * @return String, title for this profile option.
     */
    public String getTitle(ResourceStore rs) {
        return parseMessage(m_title, rs);
    }

    /**
     * Make sure we parsed the string correctly.
     *
     * @returns true if there was no error while initializing.
     */
    private boolean init () {
        if (m_isInitialized) {
            return true;
        }
        // parse either returns true or throws. m_isInitialized therefore becomes true on the first
        // successful call, and the string is never parsed twice.
        m_isInitialized = parse();
        return m_isInitialized;
    }

    /**
     * The heart of this class. Parses the SQL_VALIDATION
     * string.
     */
    private boolean parse () {

        // If there is no validation string, I cannot parse anything
        String sql_validation_str = m_sqlValidationString;

        if (sql_validation_str == null) {
            // With no SQL_VALIDATION string nothing is parsed. Both SQL strings, the column data
            // and the LOV vectors stay null, so the array getters return null.
            return true;
        }

        // First, break up the constraint into its individual components
        Vector v = tokenize(parseProperty(sql_validation_str, "sql"));

        // Parse the fields fetched in the SELECT
        Vector sql = extractSubTokens(v,"select","into");
        // Fields are the last token of each SELECT item (the alias if present) and are matched
        // against COLUMN names. Columns are the first token of each item and become the compared
        // column in the validation SQL.
        Vector selectIntoFields = parseSelectIntoFields(sql);
        Vector selectIntoColumns = parseSelectIntoColumns(sql);

        sql = extractSubTokens(v,"into", "from");
        // colIndex counts INTO targets only, skipping commas, so the stored indexes are 0-based
        // positions in the SELECT INTO list. Example: into value, :visible_option_value,
        // :profile_option_value sets the visible index to 1 and the profile index to 2. The
        // placeholders match case-insensitively, but only as whole tokens with the colon included.
        int colIndex = 0;

        for (int i = 0; i < sql.size(); i++) {
            String s = (String)sql.elementAt(i);

            // skip commas
            if (s.equals(",")) {
                continue;
            }

            // keep track of the position of the two interesting fields
            if (s.equalsIgnoreCase(":profile_option_value")) {
                m_profileOptionValueIndex = colIndex;
            }
            else if (s.equalsIgnoreCase(":visible_option_value")) {
                m_visibleOptionValueIndex = colIndex;
            }

            colIndex = colIndex + 1;

        }

        // If we have not located the PROFILE_OPTION_VALUE or the
        // VISIBLE_OPTION_VALUE, something is wrong!
        fndassert(m_profileOptionValueIndex != -1);
        // Both placeholders are required INTO targets. If either is missing, parse throws
        // IllegalArgumentException, and that exception escapes from the constructor.
        fndassert(m_visibleOptionValueIndex != -1);

        // Parse the fields displayed in the COLUMN
        String columnFields = parseProperty(sql_validation_str, "column");

        // If there is no column tag, add a default one.
        if (columnFields == null) {
            // The default COLUMN value is the quoted profile name with a "(*)" length.
            columnFields = "\"" + m_profile + "(*)\"";
        }

        Vector sqlTokens = tokenize(columnFields);
        Vector columns   = new Vector();
        Vector columnLengths = new Vector();

        parseColumns(sqlTokens, columns, columnLengths);

        // Save this info in our object.
        m_columns       = columns;
        m_columnLengths = columnLengths;

        // We may not display some field selected in the SELECT INTO clause.
        // For example:
        // select uom_code, ':cuom', description, ':muom' into value, cuom,
        //        description, muom from mtl_units_of_measure where uom_code like 'ERR_TEXT';
        // Remember what fields we did display because we need to be able
        // to return the correct <visible option values, option value> pairs.
        boolean[] displayedSelectIntoFields = new boolean [selectIntoFields.size()];

        // Careful, this search can be very inefficient if a lot of fields
        // are selected in SELECT/INTO statement!
        Hashtable hashTable = new Hashtable();

        for (int i = 0; i < columns.size(); i++) {
            String col = ((String)columns.elementAt(i)).toLowerCase();

            for (int j = 0; j < selectIntoFields.size(); j++) {
                String field = ((String)selectIntoFields.elementAt(j)).toLowerCase();

                // Check if the column has the exact name as the field displayed
                // OR the column name is in quotes whereas the displayed field
                // is not in quotes.
                // OR the field displayed is in quotes whereas the column is not
                // OR the field displayed is qualified by a table alias.
                if (col.equals(field) ||
                    col.equals("\"" + field + "\"") ||
                    field.equals("\"" + col + "\"") ||
                    field.indexOf("." + col) != -1) {
                    // The table holds the column names already matched. Each COLUMN entry
                    // therefore marks at most one field: the first one in SELECT INTO order that
                    // matches it. Both sides are lower-cased, so matching ignores case. The alias
                    // test lets a field such as u.uom_code match the column uom_code.
                    if (hashTable.get(col) == null) {
                        displayedSelectIntoFields[j] = true;
                        hashTable.put(col, col);
                    }
                }
            }
        }

        // Save the info in this array. We do not need to parse the rest of the
        // statement to get these info, they are already stored in the SELECT INTO
        // clause which we have already parsed!
        m_displayedSelectIntoFields = displayedSelectIntoFields;

        // Two SQL statement are interesting; the validation SQL and the get list of values SQL.
        m_validationSQL      = constructProfileValueValidationSQL(v, selectIntoColumns, m_profileOptionValueIndex);
        m_listOfValuesSQL    = constructListOfValuesSQL(v);

        // Parse the title
        m_title = parseProperty(sql_validation_str, "title");

        // Parse the headings
        String heading_str = parseProperty(sql_validation_str, "heading");

        // Initialize headings
        if (heading_str != null) {
            sqlTokens      = tokenize(heading_str);
            Vector headings   = new Vector();
            Vector headingLengths = new Vector();

            // There must be one heading per COLUMN entry; a count mismatch throws. Without a
            // heading tag m_headings stays null and getHeadings returns null.
            parseHeadings(sqlTokens, headings, headingLengths);

            // If you do not specify a heading string, we will use the column names
            // as specified by the COLUMN tag, or the default of "<profile option>(*)"
            // However, if you do specify a heading string, it must be tied to the
            // columns names.
            fndassert(headings.size() == columns.size());

            // Store the headings
            m_headings       = headings;
            m_headingLengths = headingLengths;
        }
        // Initialize the visible LOV and the real LOV.
        m_visibleLOV = new Vector();
        // Created empty only here, after a successful parse.
        m_realLOV    = new Vector();

        return true;
    }

    public int getVisibleOptionValueIndexInSelectedColumns() {
        fndassert(m_visibleOptionValueIndex != -1);
        // Converts the INTO position of :visible_option_value into its position among displayed
        // fields only. Example: displayed flags {true, false, true} with the visible value at INTO
        // position 2 give 1.
        int visibleOptionValueIndexInSelectedColumns = 0;

        for (int i = 0; i < m_visibleOptionValueIndex; i++) {
            if (m_displayedSelectIntoFields[i]) {
                visibleOptionValueIndexInSelectedColumns++;
            }
        }

        return visibleOptionValueIndexInSelectedColumns;
    }

    //
    // SQL Validation parsing functions
    //

    /**
     * Returns the value of the property propertyName.
     *
     * @param definition String, the constraint definition text.
     *
     * @param propertyName String, it can be a propery like "sql", "column", ...
     *
     * @returns String, the value of the property or null if not found.
     *                  the text between the quotes
     */
    private String parseProperty(String definition, String propertyName) {
        // Parse the property
        String marker = propertyName.toLowerCase()+" = ";
        // Four spacings around '=' are tried in this order: "propertyName = ", "propertyName= ",
        // "propertyName =", "propertyName=". The search ignores case and takes the first occurrence.
        int i = definition.toLowerCase().indexOf(marker);
        if (i == -1) {
            marker = propertyName.toLowerCase()+"= ";
            i = definition.toLowerCase().indexOf(marker);
        }
        if (i == -1) {
            marker = propertyName.toLowerCase()+" =";
            i = definition.toLowerCase().indexOf(marker);
        }
        if (i == -1) {
            marker = propertyName.toLowerCase()+"=";
            i = definition.toLowerCase().indexOf(marker);
        }
        if (i == -1) {
            return null;
        }
        // Parse the value of the property
        String openingQuote = "\"";
        // The value starts after the first double quote following the marker. A property with no
        // opening quote throws.
        i = definition.indexOf(openingQuote,i+marker.length());
        fndassert(i != -1);

        i = i + openingQuote.length();
        // Note that the terminating " does not have a \ in front of it.
        String closingQuote = "\"";
        int j = definition.indexOf(closingQuote,i);

        // If first character of the definition is an escape character
        // we assume that the text is formatted as
        // "\"The user who created the record in this table\""
        // Look for NON escaped terminating double quote
        int k = 0;
        // Steps past escaped quotes to reach the closing one, giving up after 100 of them.
        while (k < 100 && definition.charAt(j - 1) == '\\') {
            j = definition.indexOf(closingQuote, j + 1);
            k = k + 1;
        }

        fndassert(j != -1);
        String value = definition.substring(i,j).trim();
        StringBuffer stringbuffer = new StringBuffer();

        // Every backslash is dropped, so an escaped quote in the value becomes a plain quote.
        for (int index = 0; index < value.length(); index++) {
            char c = value.charAt(index);

            // skip all pre-escape characters
            if (c != '\\') {
                stringbuffer.append(c);
            }
        }

        return stringbuffer.toString();
    }

    /**
     * Returns a Vector with the SQL_VALIDATION string tokenized.
     *
     * Definition is defined as:
     *     A,B,BB(20),"C","D D D",EEE(30)
     * Tokens are:
     *     [0] = A
     *     [1] = ,
     *     [2] = B
     *     [3] = ,
     *     [4] = BB(20)
     *     [5] = ,
     *     [6] = "C"
     *     [7] = ,
     *     [8] = "D D D"
     *     [9] = ,
     *    [10] = EEE(30)
     *
     * @param definition String, the constraint definition text.
     *
     * @return Vector, the individual tokens in the definition are the elements
     */
    private Vector tokenize(String definition) {
        // Commas and whitespace split tokens only outside double quotes and parentheses. Each
        // top-level comma becomes its own "," token, and quote characters stay in the token. An
        // unquoted Dept Name(4) therefore yields two tokens, Dept and Name(4).
        boolean isInsideQuote  = false;
        Vector tokens          = new Vector();
        int openParenthesis = 0;

        // Go through each character in the definition
        StringBuffer dBuf = new StringBuffer();  // used to hold current token

        for (int i = 0; i < definition.length(); i++) {

            // Get the current character
            char c    = definition.charAt(i);

            if (c == '"') {

                // If we were in a quote, we are now out.
                if (isInsideQuote) {
                    isInsideQuote = false;
                    dBuf.append(c);
                }
                // If we were not in a quote, we are now in.
                else {
                    isInsideQuote = true;
                    dBuf.append(c);
                }
            }
            else if (c == '(') {
                openParenthesis++;
                dBuf.append(c);
            }
            else if (c == ')') {
                openParenthesis--;
                dBuf.append(c);
            }
            // If a comma is encountered, append the current token
            // to the tokens stack.
            else if (c == ',') {
                if (isInsideQuote || openParenthesis > 0) {
                    dBuf.append(c);
                }
                else {
                    // Ignore 0 length tokens
                    if (dBuf.length() > 0) {
                        tokens.addElement(dBuf.toString());
                        dBuf = new StringBuffer();
                    }

                    tokens.addElement(",");
                }
            }
            // Useless white space.
            else if (Character.isWhitespace(c)) {
                if (isInsideQuote || openParenthesis > 0) {
                    dBuf.append(c);
                }
                else {
                    // Ignore zero length tokens
                    if (dBuf.length() > 0) {
                        tokens.addElement(dBuf.toString());
                        dBuf = new StringBuffer();
                    }
                }
            }
            // Must be a normal character
            else {
                dBuf.append(c);
            }
        }

        // Add last token.
        if (dBuf.length() > 0) {
            tokens.addElement(dBuf.toString());
        }

        return tokens;
    }

    /**
     * Returns a Vector with the stuff between
     * the first tokens and the last token extracted.
     * If the last token is null, everything after the
     * first token is returned.
     *
     * For example:
     *
     * select :seg into :$FLEX$.segment, bm from table where a = 2
     *
     * extractSubTokens("select","into") returns ":seg".
     *
     * extractSubTokens("into","from") returns ":$FLEX$.segment", ",", "bm".

     *
     * @param tokens     Vector, each TOKEN is stored in an Vector component .
     * @param firstToken String, the first token to look for
     * @param endToken   String, the last token to look for | can be null
     *
     * @return          Vector, each component contains a TOKEN
     */
    private Vector extractSubTokens(Vector tokens, String firstToken, String endToken) {
        // Matching ignores case and compares whole tokens. The first firstToken opens the range
        // and the first endToken after it closes it. A null endToken never matches, so the rest of
        // the tokens is returned. If firstToken is absent the result is empty.
        boolean seen   = false;
        Vector   result = new Vector();

        for (int i = 0; i < tokens.size(); i++) {
            String str = (String)tokens.elementAt(i);

            // extract the tokens between the firstToken and the endToken
            if (seen) {
                if (str.equalsIgnoreCase(endToken)) {
                    return result;
                }
                result.addElement(str);
            }
            // we have not seen the starting token yet
            else {
                if (str.equalsIgnoreCase(firstToken)) {
                    seen = true;
                }
            }
        }
        return result;
    }

    /**
     * Returns a Vector with the fields that were selected
     * in the SQL_VALIDATION SELECT INTO clause, in order.
     * For each comma separated item, the last token is kept.
     *
     * @param tokens Vector, each TOKEN is stored in an Vector component .
     *
     * @return Vector, each component contains a field.
     */
    private Vector parseSelectIntoFields(Vector tokens) {
        Vector result = new Vector();

        for (int i = 0; i < tokens.size(); i++) {
            String token = (String)tokens.elementAt(i);

            if (token.equals(",")) {
                continue;
            }

            // Get fields displayed
            if (i + 1 == tokens.size() || tokens.elementAt(i + 1).equals(",")) {
                // The last token of each comma-separated item is kept, so an alias wins over the
                // expression: uom_code, description d gives uom_code and d.
                result.addElement(token);
            }
        }
        return result;
    }

    /**
     * Returns a Vector with the columns that were fetched
     * in the SQL_VALIDATION SELECT clause.
     *
     * @param tokens Vector, each TOKEN is stored in an Vector component .
     *
     * @return Vector, each component contains a column.
     */
    private Vector parseSelectIntoColumns(Vector tokens) {
        Vector result = new Vector();

        for (int i = 0; i < tokens.size(); i++) {
            String token = (String)tokens.elementAt(i);

            if (token.equals(",")) {
                continue;
            }

            // Column followed by one more token (an alias)
            if (i + 2 >= tokens.size() || tokens.elementAt(i + 2).equals(",")) {
                // For an item of one or two tokens the first token is kept and the index jumps
                // past the item, dropping the alias: a x, b gives a and b.
                result.addElement(token);
                i = i + 2;
            }
            // Column on its own
            else if (i + 1 == tokens.size() || tokens.elementAt(i + 1).equals(",")) {
                result.addElement(token);
                i++;
            }
        }
        return result;
    }

    /**
     * Parses the columns that are displayed
     * in the SQL_VALIDATION COLUMN tag if it exists.
     *
     *   <profile option name>(*) is a name parsed correctly
     *
     * @param tokens Vector, each TOKEN is stored in an Vector component .
     * @param columns Vector, column names returned in this Vector
     * @param columnLengths Vector, column lengths returned in this Vector
     */
    private void parseColumns (Vector tokens, Vector columns, Vector columnLengths) {
        for (int i = 0; i < tokens.size(); i++) {
            String token = (String)tokens.elementAt(i);

            // Skip commas
            if (token.equals(",")) {
                continue;
            }

            // Parse token
            StringBuffer colBuf = new StringBuffer(token);

            // Get length of column, -1 if error
            columnLengths.addElement(parseColumnLength(colBuf));
            // Names are stored with the length suffix removed; quotes stay part of the name.
            columns.addElement(colBuf.toString());
        }
    }

    /**
     * This function parses out the physical length from a column.
     *
     * It is defined as:
     *   my_column(84)
     *   Dept Name(4)
     *
     * @param colBuf populated with column name; on return, will have the length removed
     *
     * @return String, length, -1 if cannot parse
     *
     */
    private String parseColumnLength(StringBuffer colBuf) {
        String col = colBuf.toString();

        int i = col.lastIndexOf("(");

        if (i == -1) {
            return "-1";
        }

        // Truncation counts from the end, so ')' is expected to be the last character. Example:
        // Dept Name(4) leaves Dept Name in colBuf and returns "4". A name with no '(' is kept
        // whole and gets "-1". Empty parentheses throw.
        int j = col.lastIndexOf(")");

        fndassert(i + 1 < j);

        colBuf.setLength(colBuf.length() - ((j - i) + 1));
        return col.substring(i + 1, j);
    }

    /**
     * Parses the names of the headings
     * defined as:
     *
     * <basic rules>
     * ex: heading  = "FND:Option 1","FND:Option 2"
     * FND:Option 1
     * FND:Option 2
     *
     * @param tokens Vector, each token is stored in Vector element
     * @param headings Vector, headings returned in this Vector
     * @param headingLengths Vector, heading lengths returned in this Vector
     */
    private void parseHeadings(Vector tokens, Vector headings, Vector headingLengths) {
        for (int i = 0; i < tokens.size(); i++) {
            String token = (String)tokens.elementAt(i);

            // Skip commas
            if (token.equals(",")) {
                continue;
            }

            // Parse token
            StringBuffer headingBuf = new StringBuffer(token);

            // Get length of heading, if any
            headingLengths.addElement(parseColumnLength(headingBuf));
            headings.addElement(headingBuf.toString());
        }
    }

    /**
     * Parse the message name and application short name out of the heading.
     *
     * @param str strings to be parsed for a message
     * @param rs resource store to be used in message retrieval
     *
     * @return String, the retrieved message
     *
     */
    private String parseMessage(String str, ResourceStore rs) {
        // Without a resource store the raw text is returned, quotes included.
        if (str == null || rs == null) {return str;}

        // Get rid of quotes
        if (str.startsWith("\"")) {
            // One leading and one trailing quote are stripped. Text whose first character is then
            // '*' is a message reference of the form *APP:NAME; *FND:MY_MSG gives application FND
            // and message MY_MSG. Anything else is returned as plain text. A '*' reference without
            // ':' throws.
            str = str.substring(1, str.length());
        }

        if (str.endsWith("\"")) {
            str = str.substring(0, str.length() - 1);
        }

        int i = str.indexOf("*");

        if (i != 0) {
            // a string, not a message
            return str;
        }

        // * signifies that it is a message
        int j = str.indexOf(":", i);

        fndassert(j != -1);

        //
        // parse the string
        //
        String appShortName = str.substring(i + 1, j);
        String msgName     = str.substring(j + 1, str.length());

        return new Message(appShortName, msgName).getMessageText(rs);
    }

    /**
     * Return a validation SQL string for ProfileOptionValue from SQL_VALIDATION string.
     *
     * The INTO clause is dropped and the column fetched into the profile option value
     * is compared with the bind variable :1:
     *
     * select COLUMNS
     * from   NAME
     * where  PROFILE_OPTION_VALUE_COLUMN = :1
     * and    others
     *
     * If the query returns one row, the profile option value is valid.
     * If the query returns no row, the profile option value is not valid.
     *
     * @param tokens The parsed SQL statement
     * @param selectIntoColumns The columns fetched in the SELECT clause
     * @param profileOptionValueIndex Position of the profile option value in the INTO clause
     */
    private String constructProfileValueValidationSQL(Vector tokens, Vector selectIntoColumns, int profileOptionValueIndex) {
        // Break statement into 3 parts
        Vector select = extractSubTokens(tokens, "select", "where");
        // Everything after the first WHERE is kept and appended after the generated condition.
        // With no WHERE this is empty and no "and" is added.
        Vector where  = extractSubTokens(tokens, "where", null);

        // Build first part, the select
        StringBuffer buf = new StringBuffer("select ");

        // Tokens from INTO up to, but not including, FROM are dropped, leaving the select list and
        // the FROM clause.
        boolean isInsideIntoClause = false;

        for (int i = 0; i < select.size(); i++) {
            String s = (String)select.elementAt(i);

            if (s.equalsIgnoreCase("into")) {
                isInsideIntoClause = true;
            }

            if (s.equalsIgnoreCase("from")) {
                isInsideIntoClause = false;
            }

            if (!isInsideIntoClause) {
                buf.append(s + " ");
            }
        }

        // Build second part, the where
        buf.append("where " + selectIntoColumns.elementAt(profileOptionValueIndex) + " = :1 ");

        // the subsequent clauses
        if (where.size() > 0) {
            // Example: select code, descr into :profile_option_value, :visible_option_value from t
            // where x = 1 becomes select code , descr from t where code = :1 and x = 1.
            buf.append("and ");
        }

        for (int i = 0; i < where.size(); i++) {
            buf.append(where.elementAt(i) + " ");
        }

        return buf.toString();
    }

    /**
     * Return a SQL string for getting the list of values
     * associated with the profile option.
     *
     * It is the SQL_VALIDATION statement without its INTO clause:
     *
     * select COLUMNS
     * from   NAME
     * where  others
     *
     * @param tokens The parsed SQL statement
     */
    private String constructListOfValuesSQL(Vector tokens) {
        // Build the string
        StringBuffer buf = new StringBuffer();

        // Append the select clause to the string
        boolean isInsideIntoClause = false;

        // Every token is kept, the leading select included, except those from INTO up to FROM. The
        // WHERE clause is left as written.
        for (int i = 0; i < tokens.size(); i++) {
            String s = (String)tokens.elementAt(i);

            if (s.equalsIgnoreCase("into")) {
                isInsideIntoClause = true;
            }

            if (s.equalsIgnoreCase("from")) {
                isInsideIntoClause = false;
            }

            if (!isInsideIntoClause) {
                buf.append(s + " ");
            }
        }

        return buf.toString();
    }

    /**
     * This function removes the condition on :1 following the first WHERE,
     * up to and including the next AND, when the SQL statement has
     * multiple (duplicate) WHERE conditions.
     */
    private String remove_extra_where_claues(String sql) {
        String newsql = null;
        String s = null;

        // The whole statement is upper-cased, string literals included, and returned that way on
        // every path. An empty string gives null.
        s = sql.toUpperCase();
        int index = 0;
        int len = 0;
        String strEarlierPart = null;
        String strLaterPart = null;
        int whrIndex = 0;
        int andIndex = 0;

        len = s.length();

        if ( len > 0 ) {
            // check for WHERE
            whrIndex = s.indexOf("WHERE",index);

            if (whrIndex > 0) {
               // Obtain WHERE clause
               strEarlierPart = s.substring(0,whrIndex+5);

               // Check for AND
               // For example:
               // select 1 into :a from dual where :visible_option_value='abcd' and :profile_option_value=1 and rownum=1

               // Position :1
               index = s.indexOf(":1", whrIndex);

               if ( index > 0 ) {
                 andIndex = s.indexOf("AND", index);
                 if (andIndex > 0 ) {
                    // There is an and clause here
                    strLaterPart = s.substring(andIndex+3, len);
                    // Example: SELECT A FROM DUAL WHERE X = :1 AND ROWNUM=1 becomes SELECT A FROM
                    // DUAL WHERE ROWNUM=1. The text from after WHERE through the first AND
                    // following :1 is cut.
                    newsql = strEarlierPart + strLaterPart;
                 } // if ( andIndex > 0 )
                 else {
                    newsql = strEarlierPart;
                 }
               } // end if ( index > 0 )
               else {
                  newsql = s;
               }
            } // end if (whrIndex > 0)
            else
                newsql = s;
        } // end if ( len > 0 )
        else {
           newsql = null;
        }

        return newsql;
    } // end remove_extra_where_claues

    /**
     * This function removes the WHERE clause
     * and everything following it.
     */
    private String remove_till_where_clause(String sql) {
        String newsql = null;
        String s = null;

        s = sql.toUpperCase();
        int index = 0;
        int len = 0;
        int whrIndex = 0;

        len = s.length();

        if ( len > 0 ) {
            // check for WHERE
            whrIndex = s.indexOf("WHERE",index);

            // Example: SELECT A FROM DUAL WHERE X = :1 becomes SELECT A FROM DUAL followed by a
            // space. Everything from the first WHERE on is dropped.
            if (whrIndex > 0) {
               // Obtain everything up to WHERE clause
               newsql = s.substring(0,whrIndex);
              } // end if (whrIndex > 0)
            else
                newsql = s;
        } // end if ( len > 0 )
        else {
           newsql = null;
        }

        return newsql;
    } // end remove_till_where_clause

    private String executeSQL(Connection connection,
                              ErrorStack errorStack,
                              String   profileOptionValue,
                              String    visibleOptionValue,
                              AppsContext appsContext) {
        String localSQL = null;

        // Either return it all or validate one
        if ((profileOptionValue == null) && (visibleOptionValue == null)) {
            localSQL = m_listOfValuesSQL;
        }
        else {
            localSQL = m_validationSQL;
            // The two dual checks run in this order, so a statement passing both is rewritten only
            // by remove_extra_where_claues. Either rewrite upper-cases the whole statement.
            if ( test4dualWhereAnd(localSQL) )
                localSQL = remove_extra_where_claues(localSQL);
            else if ( test4DualWhere(localSQL) )
                 localSQL = remove_till_where_clause(localSQL);
            // Null here means the statement was empty.
            if ( localSQL == null )
            {
                return exception_occured;
            }
        }

        OraclePreparedStatement orastatement = null;
        ResultSet resultSet     = null;

        // Substitute appl_id, resp_id, user_id, user_name and
        // profile values before executing the sql.

        if (localSQL.indexOf(":$PROFILES$.") != -1)
        {
            // After a rewrite the statement is upper-case, so profile names reach handleFlexField
            // upper-cased.
            localSQL = handleFlexField(localSQL, connection,appsContext);
        }

        try {
            orastatement = (OraclePreparedStatement)connection.prepareStatement(localSQL);
            // Binds by placeholder name, an Oracle JDBC extension, rather than by position.
            orastatement.setStringAtName("VISIBLE_OPTION_VALUE", visibleOptionValue);
            orastatement.setStringAtName("PROFILE_OPTION_VALUE", profileOptionValue);

            resultSet = orastatement.executeQuery();

            String strABC = null;

            // Only the first column of the first row is returned. No row yields exception_occured.
            if (resultSet.next()) {
                strABC = resultSet.getString(1);
            }
            else {
                return exception_occured;
            }
            resultSet.close();
            orastatement.close();

            return strABC;
        }
        catch (SQLException ex) {
            catchSQLException(errorStack, ex, "executeSQL");
            return exception_occured;
        }
        finally {
            closeSQL(resultSet, orastatement);
        }
    }

    /**
     * Validates one profile option value, or caches the whole list of values
     * when profileOptionValue is null.
     */
    private boolean executeSQL(Connection connection,
                              ErrorStack errorStack,
                              String   profileOptionValue,
                              AppsContext appsContext) {
        String localSQL = null;

        // Either return it all or validate one
        if (profileOptionValue == null) {
            localSQL = m_listOfValuesSQL;
        }
        else {
            localSQL = m_validationSQL;
        }

        OraclePreparedStatement orastatement = null;
        ResultSet resultSet = null;
        if (localSQL.indexOf(":$PROFILES$.") != -1)
        {
            localSQL = handleFlexField(localSQL, connection,appsContext);
        }

        try {
            // Prepare the statement
            orastatement = (OraclePreparedStatement)connection.prepareStatement(localSQL);

            if (profileOptionValue != null) {
                // The validation SQL has one positional placeholder, :1. The list SQL runs with no
                // binds.
                orastatement.setString(1, profileOptionValue);
            }

            // Execute the statement and validate first record
            resultSet = orastatement.executeQuery();

            // An empty result means the value is invalid, or, for the list query, that nothing is
            // cached.
            if (!resultSet.next()) {
                return false;
            }

            // Since we found at least one record,
            // if we are doing a validation, we have successfully found a valid tuple
            // so return true.
            if (profileOptionValue != null) {
                return true;
            }

            // If we are storing the list of values, do so!
            do {
                // Copy values into the next slot in the array, skipping fields not displayed.
                Vector currentRow = new Vector();

                // Field i of the SELECT INTO list is result column i + 1, since JDBC columns start
                // at 1. This relies on the SELECT list and the INTO list having the same count and
                // order. Only fields marked as displayed during parse enter the visible row, and
                // they keep SELECT order, not COLUMN tag order.
                for (int i = 0; i < m_displayedSelectIntoFields.length; i++) {
                    if (m_displayedSelectIntoFields[i]) {
                        currentRow.addElement(resultSet.getString(i + 1));
                    }
                }

                // Get the PROFILE_OPTION_VALUE too.
                m_realLOV.addElement(resultSet.getString(m_profileOptionValueIndex + 1));
                // m_realLOV and m_visibleLOV grow in lockstep, so entry i of one belongs with
                // entry i of the other. Rows are appended to whatever the vectors already hold;
                // nothing here clears them.
                m_visibleLOV.addElement(currentRow);
            } while (resultSet.next());

            // Closing here and again in finally does no harm: JDBC treats close on an already
            // closed statement or result set as a no-op.
            resultSet.close();
            orastatement.close();

            return true;
        }
        // Errors happen sometimes...
        catch (SQLException ex) {
            catchSQLException(errorStack, ex, "executeSQL");
            return false;
        }
        finally {
            closeSQL(resultSet, orastatement);
        }
    }


    private void catchSQLException(ErrorStack errorStack,
                                   SQLException ex,
                                   String routine) {
        // With no error stack the SQL error is dropped; callers still return their failure value.
        if (errorStack != null) {
            errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
            errorStack.addToken("ERRNO", ex.getErrorCode());
            errorStack.addToken("REASON", ex.toString());
            errorStack.addToken("ROUTINE", routine);
            errorStack.addStackTrace(ex);
        }
        return;
    }

    /**
     * Close errors are ignored so that cleanup never replaces the result already chosen.
     */
    private void closeSQL (ResultSet resultSet, Statement statement) {
        try {
            if (resultSet != null) {
                resultSet.close();
            }
            if (statement != null) {
                statement.close();
            }
        }
        catch (SQLException ex){
        }
    }

    /**
     * Converts a Vector to a String array.
     *
     * @param vector Vector populated with String objects
     * @return List of values for the query - NULL if no LOVs or error
     */
    private String[] vectorToStringArray(Vector vector) {
        // Null and empty both map to null, so callers cannot tell an empty list from an absent
        // one.
        if (vector != null && vector.size() != 0) {
           String [] stringArray = new String [vector.size()];
            vector.copyInto(stringArray);
            return stringArray;
        }
        else {
             return null;
        }
    }

    // Reads the SQL_VALIDATION string of a profile option.
    private static String getSQLValidationString(String fndProfileOptionName, Connection connection) {

        String soq = "select sql_validation from fnd_profile_options where profile_option_name = :1";

        String sovs = null;

        OraclePreparedStatement orastatement = null;
        ResultSet resultSet    = null;

        try {
             orastatement = (OraclePreparedStatement)connection.prepareStatement (soq);
             orastatement.setString (1, fndProfileOptionName);

             resultSet = orastatement.executeQuery ();

            // A missing row or any SQLException yields null, which the constructor treats as
            // having no validation string.
            if (resultSet.next ())
                sovs = resultSet.getString (1);
        }
        catch (SQLException sqlexception) {
        }
        finally {
            try {
                if (resultSet != null) {
                    resultSet.close ();
                }
                if (orastatement != null) {
                    orastatement.close ();
                }
            }
            catch (SQLException closeException) {
             }
        }

        return sovs;
    }

    // Substitute appl_id, resp_id, user_id, user_name and
    // profile values into the sql before it is executed.
    private String handleFlexField(String localsql, Connection connection,AppsContext appsContext) {

    int profileValue=-1;  // used for user_id or resp_id or application_id

    String profileval = null;  // used to hold :$PROFILES$.[profile_option_name]

    // strings to be read.
    String regExString = "\\Q:$PROFILES$.\\E[a-zA-Z_]+";
    // Matches :$PROFILES$. followed by letters and underscores; a digit ends the name.
    Pattern pattern = Pattern.compile(regExString);
    Matcher matcher = pattern.matcher(localsql);

    // The matcher scans the original text while replacements build a new string. replaceAll swaps
    // every occurrence of a reference at once, so a repeated reference found later changes nothing
    // further.
    while (matcher.find())
    {
      profileval = matcher.group();

      String strWhiteSpace="\\Q" + profileval + "\\E";
      String strValue=null; // used for user_name,profile option value
      String strTheResult = null;
      boolean profile_valueIsNumber = false;
      // profileName is the text after the prefix, e.g. USER_ID from :$PROFILES$.USER_ID.
      // RESP_APPL_ID, RESP_ID, USER_ID and USERNAME are compared case-sensitively, and the numeric
      // ones are inlined unquoted. Any other name is read from the profile store as written.
      String profileName = profileval.substring(":$PROFILES$.".length(), profileval.length());

      if (profileval.indexOf(":$PROFILES$.*") == -1)
      {
        // handle "USER_ID" "RESP_ID" "APPL_ID"
        if (profileName.equals("RESP_APPL_ID"))
        {
          profileValue=appsContext.getRespApplId();
          profile_valueIsNumber = true;
        }
        else if (profileName.equals("RESP_ID"))
        {
          profileValue=appsContext.getRespId();
          profile_valueIsNumber = true;
        }
       else if (profileName.equals("USER_ID"))
        {
          profileValue=appsContext.getUserId();
          profile_valueIsNumber = true;
        }
        else if (profileName.equals("USERNAME"))
        {
          strValue=appsContext.getUserName();
        }
        else
        {
          strValue=appsContext.getProfileStore().getProfile(profileName);
        }

        // replace like the following
        // select description into :a from fnd_flex_values where :$PROFILES$.gl_allow_cc_edit = 'Y' and rownum=1
        // to
        // select description into :a from fnd_flex_values where 'Y' = 'Y' and rownum=1
        if (strValue!=null)
        {
          // Single quotes are doubled and the value is wrapped in quotes, so it's becomes 'it''s'.
          // quoteReplacement stops $ and \ in the value from being read as replaceAll group
          // syntax.
          strTheResult = strValue.toString();
          // quote the value as a SQL literal and keep it literal for replaceAll
          localsql = localsql.replaceAll(strWhiteSpace, Matcher.quoteReplacement("'" + strTheResult.replace("'", "''") + "'"));
        }
        else
        {
          if (profile_valueIsNumber)
          {
            strTheResult = profileValue + "";
            localsql = localsql.replaceAll(strWhiteSpace, strTheResult);
          }
          else
          {
            // A string value that is not found becomes the SQL literal null.
            localsql = localsql.replaceAll(strWhiteSpace, "null");
          }
        }
      }
    } // end of while (matcher.find())
    return localsql;
    }

    private void fndassert (boolean condition) {
        // The message carries RCS_ID and the full SQL_VALIDATION string. It is built on every
        // call, even when the check passes.
        String str = "\nRCS_ID=" + RCS_ID + "\n";

        if (m_sqlValidationString != null) {
            str = str + m_sqlValidationString;
        }

        if (!condition) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * Debugging hook; does nothing.
     *
     * @param s Object, the object to debug
     */
     private static void debug(Object s) {
     }

    /**
     * True when VISIBLE_OPTION_VALUE, PROFILE_OPTION_VALUE, FROM, DUAL, WHERE and AND occur as
     * substrings of the upper-cased text in that order, or in the same order with the first two
     * names swapped. nFound starts at 1 for the first name, so six means every step matched. A
     * miss sets the index to -1 and skips the later steps, and a match at position 0 does not
     * count.
     */
    public boolean test4dualWhereAnd(String localsql) {
        String upperSql = null;

        int index = 0;
        int len = 0;
        int whrIndex = 0;
        int andIndex = 0;

        boolean bFound = false;  // false means not found

        upperSql = localsql.toUpperCase();

        int nFound = 0;  // if not found, it shows number of fields found

        len = upperSql.length();

        if ( len > 0 )
        {
         // check for visible_option_value
         whrIndex = upperSql.indexOf("VISIBLE_OPTION_VALUE",index);

         nFound++;

         if ( (whrIndex > 0) && (whrIndex < len) )
         {
           // Check for profile_option_value
           // select 1 into :$FLEX$.top_title[,] from dual where :profile_option_value=1;

           whrIndex = upperSql.indexOf("PROFILE_OPTION_VALUE", whrIndex);

           if ( whrIndex > 0 )
             nFound++;

         } // end if ( whrIndex > 0 )

         // Check for FROM clause
         if ( (whrIndex > 0) && (whrIndex < len) )
         {
            // Check for from
            whrIndex = upperSql.indexOf("FROM",whrIndex);

            if ( whrIndex > 0 )
              nFound++;
         } // end if ( whrIndex > 0 )

         // Check for Dual clause
         if ( (whrIndex > 0) && (whrIndex < len) )
         {
            // Check for dual
            whrIndex = upperSql.indexOf("DUAL",whrIndex);

            if ( whrIndex > 0 )
              nFound++;
         } // end if ( whrIndex > 0 )

         // Check for WHERE clause
         if ( (whrIndex > 0) && (whrIndex < len) )
         {
            // Check for WHERE
            whrIndex = upperSql.indexOf("WHERE", whrIndex);

            if ( whrIndex > 0 )
              nFound++;
         } // end if ( whrIndex > 0 )

         // Check for AND clause
         if ( (whrIndex > 0) && (whrIndex < len) )
         {
            // Check for AND
            andIndex = upperSql.indexOf("AND", whrIndex);

            if ( andIndex > 0 )
              nFound++;
         } // end if ( whrIndex > 0 )

         if ( nFound == 6 )
           bFound = true;

         // If not found, check for other case, i.e profile_option_value and visible_option_value fields are swapped
         if ( !bFound )
         {
            nFound = 0;

            whrIndex = upperSql.indexOf("PROFILE_OPTION_VALUE",index);

            nFound++;

           if ( (whrIndex > 0) && (whrIndex < len) )
            {
              // Get VISIBLE_OPTION_VALUE prop
              // select 1, '3' into someid, :PROFILE_OPTION_VALUE from dual where :VISIBLE_OPTION_VALUE='3'

              whrIndex = upperSql.indexOf("VISIBLE_OPTION_VALUE",whrIndex);

              if ( whrIndex > 0 )
                nFound++;
            } // end if ((whrIndex > 0) && (whrIndex < len) )

            // Check for FROM clause
            if ( (whrIndex > 0) && (whrIndex < len) )
            {
               // Check for from
               whrIndex = upperSql.indexOf("FROM",whrIndex);

               if ( whrIndex > 0 )
                 nFound++;
            } // end if ( whrIndex > 0 )

             // Check for Dual clause
            if ( (whrIndex > 0) && (whrIndex < len) )
            {
               // Check for dual
               whrIndex = upperSql.indexOf("DUAL",whrIndex);

               if ( whrIndex > 0 )
                 nFound++;
            } // end if ( whrIndex > 0 )

            // Check for WHERE clause
            if ( (whrIndex > 0) && (whrIndex < len) )
            {
              // Check for WHERE
              whrIndex = upperSql.indexOf("WHERE", whrIndex);

              if ( whrIndex > 0 )
                nFound++;
            } // end if ( whrIndex > 0 )

            // Check for AND clause
            if ( (whrIndex > 0) && (whrIndex < len) )
            {
               // Check for AND
               andIndex = upperSql.indexOf("AND", whrIndex);

               if ( andIndex > 0 )
                 nFound++;
            } // end if ( whrIndex > 0 )

            if ( nFound == 6 )
              bFound = true;
          } // end if ( !bFound )
       } // end if ( len > 0 )

        return bFound;
     } // end function

    /**
     * First pass: PROFILE_OPTION_VALUE, VISIBLE_OPTION_VALUE, FROM, DUAL and WHERE occur in that
     * order. Second pass: the two names are swapped, then FROM and DUAL follow, and no WHERE comes
     * after DUAL. The first name is counted unconditionally, so a count of five means a match.
     */
    public boolean test4DualWhere(String sql) {
        String upperSql = null;
        int index = 0;
        int len = 0;
        int whrIndex = 0;

        boolean bFound = false;  // false means not found

        upperSql = sql.toUpperCase();

        int nFound = 0;  // If not found, it shows number of fields found

        len = upperSql.length();

        // Check for profile_option_value
        // select 1 into :$FLEX$.top_title[,] from dual where :profile_option_value=1;
        whrIndex = upperSql.indexOf("PROFILE_OPTION_VALUE",index);

        nFound++;

        if ( (whrIndex > 0) && (whrIndex < len) )
        {
          // Get VISIBLE_OPTION_VALUE prop
          // select 1, '3' into someid, :PROFILE_OPTION_VALUE from dual where :VISIBLE_OPTION_VALUE='3'
          whrIndex = upperSql.indexOf("VISIBLE_OPTION_VALUE", whrIndex);

          if ( whrIndex > 0 )
           nFound++;

        } // end if ( whrIndex > 0 )

        // Check for FROM clause
        if ( (whrIndex > 0) && (whrIndex < len) )
        {
          // Check for from
          whrIndex = upperSql.indexOf("FROM",whrIndex);

          if ( whrIndex > 0 )
            nFound++;
        } // end if ( whrIndex > 0 )

        // Check for Dual clause
        if ( (whrIndex > 0) && (whrIndex < len) )
        {
           // Check for dual
           whrIndex = upperSql.indexOf("DUAL",whrIndex);

           if ( whrIndex > 0 )
             nFound++;
         } // end if ( whrIndex > 0 )

         // Check for WHERE clause
         if ( (whrIndex > 0) && (whrIndex < len) )
         {
            // Check for WHERE
            whrIndex = upperSql.indexOf("WHERE", whrIndex);

            if ( whrIndex > 0 )
             nFound++;
         } // end if ( whrIndex > 0 )

         if ( nFound == 5 )
          bFound = true;

         // If not found, check for other case
         if ( !bFound )
         {
            nFound = 0;

            whrIndex = upperSql.indexOf("VISIBLE_OPTION_VALUE", index);

            nFound++;

            if ( (whrIndex > 0) && (whrIndex < len) )
            {
               // Check for profile_option_value
               // select 1 into :$FLEX$.top_title[,] from dual where :profile_option_value=1;

               whrIndex = upperSql.indexOf("PROFILE_OPTION_VALUE", whrIndex);

               if ( whrIndex > 0 )
                 nFound++;
            } // end if ( whrIndex > 0 )

            // Check for FROM clause
            if ( (whrIndex > 0) && (whrIndex < len) )
            {
               // Check for from
               whrIndex = upperSql.indexOf("FROM",whrIndex);

               if ( whrIndex > 0 )
                 nFound++;
            } // end if ( whrIndex > 0 )

            // Check for Dual clause
            if ( (whrIndex > 0) && (whrIndex < len) )
            {
               // Check for dual
               whrIndex = upperSql.indexOf("DUAL",whrIndex);

               if ( whrIndex > 0 )
                 nFound++;
            } // end if ( whrIndex > 0 )

             // Check that there is no WHERE clause
            if ( (whrIndex > 0) && (whrIndex < len) )
            {
               // Check for WHERE
               whrIndex = upperSql.indexOf("WHERE", whrIndex);

               if ( whrIndex < 0 )
                 nFound++;
            } // end if ( whrIndex > 0 )

            if ( nFound == 5 )
              bFound = true;
         } // end if ( !bFound )

       return bFound;
     } // end function

    /**
     * For unit testing
     */

    public static void main(String [] args) {
        // args[0] = passed to AppsContext and used as the profile name
        // args[1] = fnd_profile_options.profile_option_name whose sql_validation is read
        Connection connection = new AppsContext(args[0]).getJDBCConnection();
        // Constructing the object parses the string and nothing is printed, so a malformed string
        // shows up only as an exception.
        String sovs = getSQLValidationString(args[1], connection);
        new ProfileValidationObject(args[0],sovs );
    }
}
