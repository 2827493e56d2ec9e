package oracle.apps.fnd.profiles;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Parsing and execution of SQL validation strings for profile options.
 *
 * A validation string holds properties written as <code>name = "value"</code>:
 * <code>sql</code>, <code>column</code>, <code>title</code> and
 * <code>heading</code>.<BR>
 *
 * The <code>sql</code> property is a <code>SELECT ... INTO ... FROM</code>
 * statement whose <code>INTO</code> list contains the special tokens
 * <code><B>:profile_option_value</B></code> (the value that is stored) and
 * <code><B>:visible_option_value</B></code> (the value shown to the user).<BR>
 *
 * From it a validation SQL statement, with the value to check bound as
 * <code>:1</code>, and a list of values SQL statement are constructed.
 *
 * @see oracle.apps.fnd.common.VersionInfo
 * @see oracle.apps.fnd.common.Message
 * @see oracle.apps.fnd.common.ErrorStack
 */
public class ProfileValidation
{
    public static final String RCS_ID = "$Header: ProfileValidation.java 120.6 2008/03/31 15:00:47 devuser noship $";
    /**
     * Records this class version when the class is loaded.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles");

    /**
     * Constructor.  Parses and stores information about the given SQL
     * validation string.
     */
    public ProfileValidation (String profile, String sqlValidationString)
    {
	m_profile = profile;
	m_sqlValidationString = sqlValidationString;

	// A blank string counts as no validation, so validate() always returns true.
	if (m_sqlValidationString != null && m_sqlValidationString.trim().length() == 0) {
	    m_sqlValidationString = null;
	}
	init();
    }

    /**
     * Determine if the value to be validated is inside the result set.
     * @return true if m_sqlValidationString is NULL or valueToValidate is in result set.
     */
    public synchronized boolean validate (
	    String valueToValidate, Connection conn, AppsContext ctx)
    {
	if (m_sqlValidationString == null) {
	    return true;
	}
	if (conn == null) {
	    return false;
	}
	if (!init()) {
	    return false;
	}

	// ctx must be non-null from here on; the early returns above do not use it.
	ErrorStack es = ctx.getErrorStack();

	if (valueToValidate == null) {
	    // m_isValidated is set only by a successful list-of-values run; after that, values are
	    // checked against the cached rows without querying.
	    if (m_isValidated) {
		return true;
	    }
	    // An empty result leaves m_isValidated false, so the list query runs again on the next
	    // call.
	    m_isValidated = executeSQL(conn,es,valueToValidate);
	    return m_isValidated;
	}

	if (m_isValidated) {
	    return (m_realLOV.contains(valueToValidate));
	}

	return executeSQL(conn,es,valueToValidate);
    }


    /**
     * Returns the constructed validation SQL statement.
     */
    public String getValidationSQL() { return m_validationSQL; }

    /**
     * Returns the constructed list of values SQL statement.
     */
    public String getListOfValuesSQL() { return m_listOfValuesSQL; }


    /**
     * Returns the displayed values of the result set as a two dimensional
     * array, one row per result row.
     * Prior to returning, this method forces {@link #validate validation}
     * with a null string which builds the Vector - based result set.
     * null is returned if validation fails or there are no rows.
     *
     * @see #getListOfValues
     * @see #validate
     */
    public String[][] getVisibleListOfValues (Connection conn, AppsContext ctx)
    {
	if (!m_isValidated && !validate (null, conn, ctx)) {
	    return null;
	}
	if (m_visibleLOV == null || m_visibleLOV.size() == 0) {
	    return null;
	}
	Vector v = (Vector)m_visibleLOV.elementAt(0);
	int numOfVisibleRows = m_visibleLOV.size();
	// Each row is replaced by its own array; a row with no displayed fields becomes null.
	String[][] visVals = new String[numOfVisibleRows][v.size()];
	for (int i=0; i<numOfVisibleRows; i++) {
	    visVals[i] = vectorToStringArray((Vector)m_visibleLOV.elementAt(i));
	}
	return visVals;
    }

    /**
     * Returns the profile option values of the result set.
     * Prior to returning, this method forces {@link #validate validation}
     * with a null string which builds the Vector - based result set.
     * null is returned if validation fails or there are no rows.
     *
     * @see #getVisibleListOfValues
     * @see #validate
     */
    public String[] getListOfValues (Connection conn, AppsContext ctx)
    {
	if (!m_isValidated && !validate (null, conn, ctx)) {
	    return null;
	}
	return vectorToStringArray(m_realLOV);
    }

    /**
     * Returns the column names given in the 'column' property.
     */
    public String[] getColumns () {
	return vectorToStringArray(m_columns);
    }

    /**
     * Returns the length of the columns.
     * A value of -1 is the default length if one is not specified.
     */
    public String[] getColumnLengths () {
	return vectorToStringArray(m_columnLengths);
    }

    /**
     * Returns all of the headings that relate to the 'COLUMN' clause.
     */
    public String[] getHeadings (ResourceStore store)
    {
	String[] col = vectorToStringArray(m_headings);
	for (int i=0; col != null && i < col.length; i++) {
	    col[i] = parseMessage (col[i], store);
	}
	return col;
    }

    /**
     * Returns the length of the associated columns.
     * A value of -1 is the default length if one is not specified.
     */
    public String[] getHeadingLengths ()
    {
	return vectorToStringArray(m_headingLengths);
    }

    /**
     * Returns the title for the 'COLUMN' clause.
     */
    public String getTitle (ResourceStore store) { return parseMessage (m_title, store); }

    /**
     * First function to be called by all APIs.
     */
    private boolean init () {
	if (m_isInitialized) {
	    return true;
	}
	m_isInitialized = parse();
	return m_isInitialized;
    }

    /*
     * Parses the validation string into the validation and list of values
     * SQL statements, columns, title and headings.
     */
    private boolean parse () {
	String s;

	if (m_sqlValidationString == null) return true;

	s = parseProperty (m_sqlValidationString, "sql");
	Vector v = tokenize (s);

	// get the select into items.

	Vector sel = extractSubTokens (v, "select", "into");
	Vector selIntoFields = parseSelectIntoFields (sel);
	parseSelectIntoColumns (sel);

	// Find the index of profile_option_value and visible_option_value
	// within the selIntoFields vector.

	int selIntoColIdx = 0;
	Vector intoClause = extractSubTokens (v, "into", "from");
	for (int i = 0; i < intoClause.size(); i++) {
	    String tok = (String)intoClause.elementAt(i);
	    if (tok.equals(",")) continue;
	    if (tok.equalsIgnoreCase(":profile_option_value")) {
		m_profileOptionValueIndex = selIntoColIdx;
	    } else if (tok.equalsIgnoreCase(":visible_option_value")) {
		m_visibleOptionValueIndex = selIntoColIdx;
	    }

	    selIntoColIdx += 1;

	} // for (i)

	// Both special tokens are required; a missing one throws IllegalArgumentException, and because
	// the constructor calls init(), a malformed string fails at construction.
	assert1 (m_profileOptionValueIndex != -1);
	assert1 (m_visibleOptionValueIndex != -1);

	s = parseProperty (m_sqlValidationString, "column");
	if (s == null) {

	    // No 'column' clause was passed in as part of the profile
	    // validation SQL string.  Default to a single column named
	    // after the profile.

	    s = "\"" + m_profile + "(*)\"";
	}

	Vector colTokens = tokenize (s);
	Vector columnVect = new Vector();
	Vector columnLengthVect = new Vector();
	parseColumns (colTokens, columnVect, columnLengthVect);
	m_columns = columnVect;
	m_columnLengths = columnLengthVect;

	// 1) Initialize the m_displayedSelectIntoFields vector that
	// stores the 'select' items that are to be displayed by the LOV.
	// 2) Use hashtable to avoid duplicating column names in the LOV
	// that arise when more than one table is used and they have the
	// same column name.

	m_displayedSelectIntoFields = new boolean[selIntoFields.size()];
	// Each column name marks at most one select field, the first match in select order, so a name
	// shared by two tables is shown once.
	Hashtable keys = new Hashtable();
	for (int i=0; i<columnVect.size(); i++) {
	    String col = ((String)columnVect.elementAt(i)).toLowerCase();
	    for (int j=0; j<selIntoFields.size(); j++) {
		String sif = ((String)selIntoFields.elementAt(j)).toLowerCase();

		// Check all trivial things to determine if
		// the column is in the select into field.

		if (col.equals(sif) ||
		    col.equals("\"" + sif + "\"") ||
		    sif.equals ("\"" + col + "\"") ||
		    sif.indexOf("."+col) != -1
		    ) {

		    if (keys.get(col) == null) {
			m_displayedSelectIntoFields[j] = true;
			keys.put(col,col);
		    }
		}

	    } // for (j) selIntoFields
	} // for (i) back on columnVect


	// Construct the actual sql statements used for validation and
	// generating the list of values.

	m_validationSQL = constructProfileValueValidationSQL
	    (v, selIntoFields, m_profileOptionValueIndex);

	m_listOfValuesSQL = constructListOfValuesSQL (v);


	// parse the title, headings and field lengths

	m_title = parseProperty (m_sqlValidationString, "title");
	s = parseProperty (m_sqlValidationString, "heading");
	if (s != null) {

	    v = tokenize (s);
	    Vector headings = new Vector();
	    Vector headingLengths = new Vector();
	    parseHeadings (v, headings, headingLengths);
	    // The heading count must equal the column count, or parsing throws.
	    assert1 (headings.size() == columnVect.size());
	    m_headings = headings;
	    m_headingLengths = headingLengths;
	}

	// Done.

	m_visibleLOV = new Vector();
	m_realLOV = new Vector();

	return true;
    }

    /*
     * Parses name = "data" ...
     */
    private String parseProperty (String pStr, String pProperty) {
	// Four spacings of the equals sign are tried; the match ignores case and the first occurrence
	// anywhere in the string is taken.
	String s = pProperty.toLowerCase() + " = ";
	int idx = pStr.toLowerCase().indexOf (s);
	if (idx == -1) {
	    s = pProperty.toLowerCase() + "= ";
	    idx = pStr.toLowerCase().indexOf (s);
	}
	if (idx == -1) {
	    s = pProperty.toLowerCase() + " =";
	    idx = pStr.toLowerCase().indexOf (s);
	}
	if (idx == -1) {
	    s = pProperty.toLowerCase() + "=";
	    idx = pStr.toLowerCase().indexOf (s);
	}
	if (idx == -1) {
	    return null;
	}
	idx += s.length();

	String quote = "\"";
	// The value begins after the first double quote following the equals sign.
	int bIdx = pStr.indexOf (quote, idx);
	assert1 (bIdx != -1);
	bIdx += quote.length();

	// bIdx here references the character position
	// just past the '"' in front of the real data.

	// To handle strings containing escaped quotes like:
	//
	//    title = "abc \" def"
	//    sql = "select this as dept name = \"dddddd eee + \" f\" ;

	String hardQuote = "\"";
	int eIdx = pStr.indexOf (hardQuote, bIdx);
	int noQuote = 0;
	// At most 100 backslash-escaped quotes are stepped over; the closing quote is the first one
	// not preceded by a backslash.
	while (noQuote++ < 100 && pStr.charAt(eIdx-1) == '\\') {
	    eIdx = pStr.indexOf (hardQuote, eIdx+1);
	}

	assert1 (eIdx != -1);
	s = pStr.substring (bIdx, eIdx).trim();

	StringBuffer buf = new StringBuffer();
	// Every backslash is dropped, so title = "abc \" def" yields abc " def and no literal
	// backslash survives into the value.
	for (int i=0; i<s.length(); i++) {
	    char c = s.charAt(i);
	    if (c == '\\') {
		// escape character, skip it.

	    } else {
		buf.append (c);
	    }
	}


	return buf.toString();
    }

    /**
     * Given a single string, convert into a vector of assorted tokens.
     * For example, "select col1, xyz" will be broken into the 4 tokens
     * "select", "col1", "," and "xyz".  Quotes override as well as the sub-
     * select clause enclosed in parentheses.
     */
    private Vector tokenize (String str)
    {
	int doubleQuote = 0;
	int parenthesis = 0;

	StringBuffer buf = new StringBuffer();
	Vector vect = new Vector();

	// Commas and whitespace split tokens only outside quotes and parentheses, so "(select a, b
	// from t)" stays one token.
	for (int i=0; i<str.length(); i++)
	{
	    char c = str.charAt(i);

	    // On double quotes, toggle the quote flag.  We track whether we
	    // are inside quotes or not.

	    if (c == '"')
	    {
		if (doubleQuote != 0) {
		    doubleQuote = 0;
		    buf.append (c);
		    continue;
		}
		doubleQuote = 1;
		buf.append (c);
		continue;
	    }

	    // On left parenthesis, increment the parenthesis depth and
	    // keep reading.

	    if (c == '(') {
		parenthesis++;
		buf.append (c);
		continue;
	    }

	    // On right parenthesis, decrement the parenthesis depth and
	    // keep reading.

	    if (c == ')') {
		parenthesis--;
		buf.append (c);
		continue;
	    }

	    // On a comma, create a new item in the vector using the current
	    // contents of the StringBuffer.  A comma gets added to the vector
	    // also.

	    if (c == ',') {
		if (doubleQuote == 0 && parenthesis <= 0) {
		    if (buf.length() > 0) {
			vect.addElement (buf.toString());
			buf = new StringBuffer();
		    }

		    vect.addElement (",");
		} else {
		    buf.append (c);
		}
		continue;
	    }

	    // If one or more spaces are embedded, stop and store the
	    // contents of the StringBuffer.

	    if (Character.isWhitespace(c)) {
		if (doubleQuote == 0 && parenthesis <= 0) {
		    if (buf.length() > 0) {
			vect.addElement (buf.toString());
			buf = new StringBuffer();
		    }
		} else {
		    buf.append (c);
		}
		continue;
	    }

	    // Any other characters just go on the current StringBuffer.

	    buf.append (c);

	} // for each character

	// Don't forget the last token, if any

	if (buf.length() > 0) {
	    vect.addElement (buf.toString());
	}

	return vect;
    }

    /**
     * Given a start and end word, return all tokens between the first
     * occurance of the start string until the next occurance of the
     * end string.
     */
    private Vector extractSubTokens (Vector v, String start, String end)
    {
	// The start token is excluded; if start is absent the result is empty, and if end is never
	// found everything after start is returned.
	boolean processing = false;
	Vector vect = new Vector();
	for (int i=0; i<v.size(); i++) {
	    String tok = (String)v.elementAt(i);

	    if (processing) {
		if (tok.equalsIgnoreCase (end)) {
		    return vect;
		}
		vect.addElement (tok);
	    } else {
		if (tok.equalsIgnoreCase (start)) {
		    processing = true;
		    continue;
		}
	    }
	}
	return vect;
    }

    /*
     * Handles comma seperation of tokens.
     *
     * Possible SELECT INTO commands handled.
     *
     * 	SELECT 1,2 INTO x,y FROM dual;
     * 	SELECT col type,col1 type1 into a,b from dual;
     *  SELECT a,b,c into a,b,c from dual;
     *  SELECT		a,x,b INTO	x,y,z FROM dual;
     */
    private Vector parseSelectIntoFields (Vector v)
    {
	// Keeps the last word of each item, which is the alias when one is given: tokens [a, x, ",",
	// b] give [x, b].
	Vector vect = new Vector();
	for (int i=0; i<v.size(); i++) {
	    String tok = (String)v.elementAt(i);

	    // Keep a token only if it is followed by a comma or ends the
	    // list, i.e. the last word of each select item.

	    if (!tok.equals(",")) {
		if (i+1 == v.size() || v.elementAt(i+1).equals(",")) {
		    vect.addElement (tok);
		}
		continue;
	    }
	}
	return vect;
    }

    /**
     * Keeps the first word of each item: tokens [a, x, ",", b] give [a, b].
     */
    private Vector parseSelectIntoColumns (Vector v)
    {
	Vector vect = new Vector();
	for (int i=0; i<v.size(); i++) {
	    String tok = (String)v.elementAt(i);

	    // Keep the first word of a select item and skip the words
	    // that follow it up to the next comma.

	    if (!tok.equals(",")) {
		if (i+2 >= v.size() || v.elementAt(i+2).equals(",")) {
		    vect.addElement (tok);
		    i += 2; // skip successive token
		    continue;
		}
		if (i+1 == v.size() || v.elementAt(i+1).equals(",")) {
		    vect.addElement (tok);
		    i += 1; // skip successive token
		    continue;
		}
		continue;
	    }
	}
	return vect;
    }


    /**
     * Parses the 'column' property.
     * Each token may end with a length in parentheses, e.g. name(12).
     * The names are added to col and the lengths (or -1) to colLen.
     */
    private void parseColumns (Vector vect, Vector col, Vector colLen)
    {
	for (int i=0; i<vect.size(); i++) {
	    String tok = (String)vect.elementAt(i);

	    if (tok.equals(",")) {
		continue;
	    }
	    StringBuffer b = new StringBuffer(tok);
	    String len = parseColumnLength(b);
	    colLen.addElement (len);
	    col.addElement (b.toString());
	}
    }

    /**
     * Parses the column length data for the columns in the column
     * property of the profile.
     * Upon returning, b will contain the token without the parenthesis
     * information (should be only the column name).
     */
    private String parseColumnLength (StringBuffer b)
    {
	String buf = b.toString();
	// The cut counts from the end, so the parentheses are expected to close the token: name(12)
	// has length 8, lIdx 4, rIdx 7, diff 4, leaving "name" and returning "12".
	int lIdx = buf.lastIndexOf ("(");
	if (lIdx == -1) {
	    // -1 marks a column or heading without an explicit length.
	    return "-1";
	}
	int rIdx = buf.lastIndexOf (")");
	assert1 (lIdx + 1 < rIdx);

	int diff = rIdx-lIdx + 1;
	int newEnd = b.length() - diff;
	b.setLength (newEnd);

	return buf.substring (lIdx+1, rIdx);

    }

    /**
     * Parses the heading data for the headings in the headings
     * property of the profile.
     */
    private void parseHeadings (Vector vect, Vector identifiers, Vector len)
    {
	for (int i=0; i<vect.size(); i++) {
	    String tok = (String)vect.elementAt(i);
	    if (tok.equals(",")) {
		continue;
	    }
	    StringBuffer b = new StringBuffer(tok);
	    String l = parseColumnLength (b);
	    len.addElement (l);
	    identifiers.addElement (b.toString());
	}
    }

    /**
     * Parse the given string and return a message-ized version of str if
     * it is a Message definition.  Message definitions begin with a * char
     * and have the form *APP:MESSAGE_NAME.
     */
    private String parseMessage (String text, ResourceStore store)	{
	if (text == null || store == null) {
	    return text;
	}
	if (text.startsWith("\"")) {
	    text = text.substring(1,text.length());
	}
	if (text.endsWith("\"")) {
	    text = text.substring(0,text.length()-1);
	}
	// The asterisk must be the first character once surrounding quotes are stripped:
	// "*FND:TITLE_X" gives application FND and message TITLE_X.
	int astIdx = text.indexOf("*");
	if (astIdx != 0) {
	    return text;
	}
	int colIdx  = text.indexOf (":", astIdx);
	assert1 (colIdx != -1);
	String app = text.substring (astIdx+1, colIdx);
	String msg = text.substring (colIdx+1, text.length());
	return new Message (app, msg).getMessageText (store);
    }

    /**
     * Reconstruct the validation SQL without its INTO clause, restricted
     * to the profile option value bound as :1.
     */
    private String constructProfileValueValidationSQL
	(Vector v, Vector selectIntoFields, int profileValueIndex)
    {
	// For "select d.id, d.name into :profile_option_value, :visible_option_value from dept d where
	// d.active = 'Y'" this builds "select d.id , d.name from dept d where d.id = :1 and d.active =
	// 'Y' ".
	Vector preWhere = extractSubTokens (v, "select", "where");
	Vector postWhere = extractSubTokens (v, "where", "order");
	// A null end token never matches, so this collects every token after the first "by".
	Vector order = extractSubTokens (v, "by", null);

	StringBuffer buf = new StringBuffer ("select ");
	boolean skip = false;


	// Skip the INTO clause.

	for (int i=0; i<preWhere.size(); i++) {
	    String tok = (String)preWhere.elementAt(i);
	    if (tok.equalsIgnoreCase("into")) {
		skip = true;
	    } else if (tok.equalsIgnoreCase("from")) {
		skip = false;
	    } else if (tok.equalsIgnoreCase("order")) {
		skip = true;
	    }  else if (tok.equalsIgnoreCase("by")) {
		skip = true;
	    }
	    if (skip) continue;
	    buf.append (tok + " ");
	}

	buf.append ("where " + selectIntoFields.elementAt(profileValueIndex) + " = :1 ");

	if (postWhere.size() > 0) {
	    buf.append ("and ");
	}
	for (int i=0; i<postWhere.size(); i++) {
	    buf.append (postWhere.elementAt(i) + " ");
	}

	if (!order.isEmpty()) {
	    buf.append (" ORDER BY ");
	    for (int i=0; i<order.size(); i++) {
		buf.append (order.elementAt(i) + " ");
	    }
	}

	return buf.toString();
    }


    /**
     * Reconstruct the validation SQL without its INTO clause.
     */
    private String constructListOfValuesSQL (Vector v)
    {
	// Only the INTO list is removed; WHERE and ORDER BY are kept as written.
	StringBuffer buf = new StringBuffer();
	boolean skip = false;
	for (int i=0; i<v.size(); i++) {
	    String tok = (String)v.elementAt(i);
	    if (tok.equalsIgnoreCase("into")) {
		skip = true;
	    } else if (tok.equalsIgnoreCase("from")) {
		skip = false;
	    }
	    if (skip) continue;

	    buf.append (tok + " ");
	}
	return buf.toString();
    }

    /**
     * Runs the validation SQL for poValue, or the list of values SQL if
     * poValue is null.  In the latter case the m_realLOV and m_visibleLOV
     * vectors are populated with the result set items.
     * @return true if the result set is not empty.
     */
    private boolean executeSQL (Connection conn, ErrorStack es, String poValue)
    {
	String s = null;
	if (poValue == null) {
	    s = m_listOfValuesSQL;
	} else {
	    s = m_validationSQL;
	}

	OraclePreparedStatement stmt = null;
	ResultSet rset = null;
	try {
	    stmt = (OraclePreparedStatement)conn.prepareStatement(s);
	    if (poValue != null) {
		stmt.setString (1, poValue);
	    }
	    rset = stmt.executeQuery();
	    // With a value bound, any matching row is enough to accept it.
	    if (!rset.next()) {
		return false;
	    }
	    if (poValue != null) {
		return true;
	    }

	    do {

		// Store the real and visible LOV items.

		Vector v = new Vector();

		// Removing INTO leaves the select items in place, so field j is result column j+1.
		for (int i=0; i<m_displayedSelectIntoFields.length; i++) {
		    if (!m_displayedSelectIntoFields[i]) continue;
		    v.addElement (rset.getString (i+1));
		}
		// Both vectors grow once per row, so row i of m_realLOV and of m_visibleLOV come from the
		// same result row.
		m_realLOV.addElement (rset.getString(m_profileOptionValueIndex+1));
		m_visibleLOV.addElement (v);
	    } while (rset.next());
	} catch (SQLException e) {
	    catchSQLException (es, e, "executeSQL");
	    return false;
	} finally {
	    closeSQL (rset, stmt);
	}

	return true;
    }

    private void catchSQLException (ErrorStack es, SQLException e, String pMethod)
    {
	if (es != null) {
	    es.addMessage ("FND", "SQL_PLSQL_ERROR");
	    es.addToken ("ERRNO", e.getErrorCode());
	    es.addToken ("REASON", e.toString());
	    es.addToken ("ROUTINE", pMethod);
	    es.addStackTrace (e);
	}
    }

    /**
     * Close failures are ignored so they cannot replace the query result.
     */
    private void closeSQL (ResultSet rset, Statement stmt) {
	try {
	    if (rset != null) { rset.close(); }
	    if (stmt != null) { stmt.close(); }
	} catch (SQLException e) {
	}
    }


    private String[] vectorToStringArray (Vector v)
    {
	// An empty vector yields null, not an empty array.
	if (v == null || v.size() == 0) return null;
	String[] s = new String[v.size()];
	v.copyInto (s);
	return s;
    }

    /**
     * Retrieve the sql validation string of the given profile option.
     */
    private static String getSQLValidationString (String profileName, Connection conn)
    {
	String sql = "select sql_validation from fnd_profile_options where " +
		     "profile_option_name = :1";

	String sql_validation_string = null;
	OraclePreparedStatement stmt = null;
	ResultSet rset = null;

	try {
	    stmt = (OraclePreparedStatement)conn.prepareStatement (sql);
	    stmt.setString (1, profileName);
	    rset = stmt.executeQuery();

	    if (rset.next()) {
		sql_validation_string = rset.getString(1);
	    }

	} catch (SQLException e) {

	} finally {
	    try {
		if (rset != null) { rset.close(); }
		if (stmt != null) { stmt.close(); }
	    } catch (SQLException e) {
	    }

	}
	return sql_validation_string;
    }

   /**
    * If condition is false, raises an error, formatted so
    * it can be reported to the appropriate team.
    */
    private void assert1 (boolean condition) {
	// The exception text carries RCS_ID and the raw validation string.
	String str = "\nRCS_ID=" + RCS_ID + "\n";
	if (m_sqlValidationString != null) {
	    str += m_sqlValidationString;
	}
	if (condition == false) {
	    throw new IllegalArgumentException(str);
	}
    }


    /**
     * For debugging purposes.
     */
    public static void main (String[] argv)
    {
	String username = argv[0];
	String profile = argv[1];

	AppsContext ctx = new AppsContext (username);
	Connection conn = ctx.getJDBCConnection();

	String sqlValidationString = getSQLValidationString (profile, conn);

	// Construction alone parses the string, so a malformed one surfaces here as
	// IllegalArgumentException.
	new ProfileValidation (username, sqlValidationString);
    }

    /**
     * Both stay -1 until parse() finds the matching INTO tokens.
     */
    private int m_profileOptionValueIndex=-1, m_visibleOptionValueIndex=-1;
    private boolean m_isInitialized, m_isValidated;
    private boolean[] m_displayedSelectIntoFields;
    private String m_profile, m_sqlValidationString;
    private String m_validationSQL;	    // Formatted sql statement.
    private String m_listOfValuesSQL;	    // Formatted sql statement.

    private String m_title;		    // Column(s) title info
    private Vector m_columns;		    // The 'COLUMN' column identifiers.
    private Vector m_columnLengths;	    // Lengths of the 'COLUMN' columns.
    private Vector m_headings;		    // Headings info
    private Vector m_headingLengths;	    // Heading lengths info.
    private Vector m_visibleLOV;	    // Visible values in result set.
    private Vector m_realLOV;		    // Actual profile option values from the result set.

}
