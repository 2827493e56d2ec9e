package oracle.apps.fnd.profiles.server;

import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.ProfileValidationObject;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewDef;
import oracle.apps.fnd.framework.server.OAViewDefImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.profiles.server.common.ProfilesLovAM;

/*
 *  A store for miscellaneous utility functions used when building a Profile LOV.
 */

public class ProfilesLovAMImpl extends OAApplicationModuleImpl implements ProfilesLovAM
{
    public static final String RCS_ID = "$Header: ProfilesLovAMImpl.java 120.2 2005/10/26 03:40:40 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
                                    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");
    private Vector m_sqlTokens;
    private Vector m_selectIntoTokens;
    private Vector m_selectIntoFields;
    private Vector m_selectIntoColumns;
    private Vector m_intoFromFields;
    private String m_sqlValidationString;
    public int m_profileOptionValueIndex,
               m_visibleOptionValueIndex,
               m_derivedNameIndex,
               m_derivedValueIndex;
    private boolean m_displayedSelectIntoFields[];
    private Vector m_columns;
    private Vector m_columnLengths;
    /**
     * Returns "TRUE" or "FALSE" for the select-into field at the given decimal position. ParseSQL
     * must have run first. A non-numeric index throws NumberFormatException, and an index outside
     * the field list throws ArrayIndexOutOfBoundsException.
     */
    public String getDisplayedSelectIntoField(String index)
    {
        Integer i = new Integer(index);
        if(m_displayedSelectIntoFields[i.intValue()])
            return "TRUE";
        else
            return "FALSE";
    }

    /**
     * Container's getter for profileOptionsLOV
     */
    public OAViewObjectImpl getprofileOptionsLOV()
    {
        return (OAViewObjectImpl)findViewObject("profileOptionsLOV");
    }

    public void sampleProfilesLOVImplExportable()
    {

    }

    public void sampleProfilesLOVImplExportable2(String param)
    {

    }



    public static void main(String[] args)
    {
        launchTester("oracle.apps.fnd.profiles.server", "ProfilesLOVLocal");
    }

    /**
     * Container's getter for UserLOV
     */
    public OAViewObjectImpl getUserLOV()
    {
        return (OAViewObjectImpl)findViewObject("UserLOV");
    }

    /**
     * Container's getter for AppLOV
     */
    public OAViewObjectImpl getAppLOV()
    {
        return (OAViewObjectImpl)findViewObject("AppLOV");
    }

    public void validateUser(String userName)
    {
    }

    /**
     *  Creates a ViewObject out of the specified sql statement.
     *  @param sql                  A fully formed sql statement suitable for display
     *                              to the user.
     *  @param viewObjectName       A valid UNIQUE name for this view object.
     *  @param validationSql        The sql statement that is used to generate the
     *                              bind variables used in [sql].
     */

    public Vector createLovVO(
                             String sql, String viewObjectName,
                             String validationSql)
    {
        OAViewDef openadddef    = null;
        openadddef 		= getOADBTransaction().createViewDef();
        openadddef.setViewObjectClass("oracle.apps.fnd.framework.server.OAViewObjectImpl");
        openadddef.setViewRowClass("oracle.apps.fnd.framework.server.OAViewRowImpl");
        ((OAViewDefImpl)openadddef).setExpertMode(true);
        // This must run before the attribute loop below, which reads the fields and columns it
        // leaves behind.
        ParseSQL(validationSql);
        Vector tokens = tokenize(sql);
        String newsql  = null;
        for(int i = 0; i < tokens.size(); i++)
        {
            String token = (String)tokens.elementAt(i);
            // Tokens wrapped in double quotes are left out of the query text. The rest are
            // rejoined with single spaces, so the tokens select, name, "Name", from, t become
            // select name from t.
            if(!token.startsWith("\"") || !token.endsWith("\""))
            {
                if(newsql == null)
                    newsql = token;
                else
                    newsql = newsql + " " + token;
            }
        }

        // newsql is still null here when sql was empty or every token was quoted.
        openadddef.setSql(newsql);
        for(int i = 0; i < m_selectIntoFields.size(); i++)
        {
            String textbox = (String)m_selectIntoFields.elementAt(i);

            // Attribute i pairs column i with field i, so both vectors must have the same length.
            // VARCHAR is the JDBC type code that matches the String type.
            openadddef.addSqlDerivedAttrDef((String)m_selectIntoColumns.elementAt(i), textbox, "java.lang.String", Types.VARCHAR, false, false, (byte)0);

        }

        OAViewObject oldView=null;
        oldView=(OAViewObject)this.findViewObject(viewObjectName) ;

        // A view object with the same name is removed first, so the LOV can be rebuilt under that
        // name on every call.
        if(oldView!=null)
        {
            oldView.remove();
        }
        this.createViewObject(viewObjectName, openadddef);

        // This is the module's own vector. The next ParseSQL replaces it with a new vector rather
        // than changing it.
        return m_selectIntoColumns;
    }

    /**
     * Parses a validation string of the form sql="..." column="...". It fills the token, field,
     * column and index fields that createLovVO and getDisplayedSelectIntoField read.
     */
    public void ParseSQL(String m_sqlValidationString)
    {
        Vector selectIntoColumns;
        // Stored first so that any assertion failure below reports this string.
        this.m_sqlValidationString = m_sqlValidationString;
        // A missing sql property yields null here, and tokenize cannot take null.
        Vector sqlTokens        = tokenize(parseProperty(m_sqlValidationString, "sql"));
        // Takes the tokens strictly between the first select and the following into, ignoring
        // case.
        Vector selectIntoTokens = extractSubTokens(sqlTokens, "select", "into");
        Vector selectIntoFields = parseSelectIntoFields(selectIntoTokens);
        selectIntoColumns = parseSelectIntoColumns(selectIntoTokens);

        Vector intoTokens = extractSubTokens(sqlTokens, "into", "from");
        // count skips commas, so each index is the bind variable's position. For example, into
        // :visible_option_value, :profile_option_value gives 0 and 1.
        int count = 0;
        for(int i = 0; i < intoTokens.size(); i++)
        {
            String s = (String)intoTokens.elementAt(i);
            if(!s.equals(","))
            {
                if(s.equalsIgnoreCase(":profile_option_value"))
                    m_profileOptionValueIndex = count;
                else
                if(s.equalsIgnoreCase(":visible_option_value"))
                    m_visibleOptionValueIndex = count;
                else
                if(s.equalsIgnoreCase(":derived_value"))
                    m_derivedValueIndex = count;
                else
                if(s.equalsIgnoreCase(":derived_name"))
                    m_derivedNameIndex = count;
                count++;
            }
        }

        myAssert(m_profileOptionValueIndex != -1);
        myAssert(m_visibleOptionValueIndex != -1);
        // Each entry must end in a length in parentheses, as in name(20), id(10). Otherwise
        // parseColumnLength's assertion fails.
        Vector columnTokens  = tokenize(parseProperty(m_sqlValidationString, "column"));
        Vector columns       = new Vector();
        Vector columnLengths = new Vector();
        parseColumns(columnTokens, columns, columnLengths);
        m_columns       = columns;
        m_columnLengths = columnLengths;
        boolean findSelectIntoField[]= new boolean[selectIntoFields.size()];
        Hashtable displayed  = new Hashtable();
        // A field counts as displayed if, ignoring case, it equals a column or contains a dot
        // followed by that column. Each column marks only its first matching field: column name
        // with fields u.name and name marks only u.name.
        for(int j = 0; j < columns.size(); j++)
        {
            String s1 = ((String)columns.elementAt(j)).toLowerCase();
            for(int k = 0; k < selectIntoFields.size(); k++)
            {
                String s2 = ((String)selectIntoFields.elementAt(k)).toLowerCase();
                if(!s1.equals(s2) && s2.indexOf("." + s1) == -1 || displayed.get(s1) != null)
                    continue;
                findSelectIntoField[k] = true;
                displayed.put(s1, s1);
            }

        }
        // These are assigned only after every assertion has passed. By then m_columns,
        // m_columnLengths and the option indexes have already changed.
        m_displayedSelectIntoFields = findSelectIntoField;
        m_sqlTokens                 = sqlTokens;
        m_selectIntoTokens          = selectIntoTokens;
        m_selectIntoFields          = selectIntoFields;
        m_selectIntoColumns         = selectIntoColumns;

    }

    /**
     *  Breaks [input] into a vector of words. Removes whitespace between tokens.
     *  Breaks on commas, except within parenthesis or quotation marks. Leaves parens
     *  and quotation marks in the output.
     */

    private Vector tokenize(String input)
    {
        // Example: a, f(b, c) "x y" gives a, ",", f(b, c) and "x y". Quotes and parentheses never
        // end a token, so x"y z" stays one token. The input must not be null.
        boolean insideQuotation    = false;
        int parensDepth            = 0;
        StringBuffer buffer        = new StringBuffer();
        Vector tokens              = new Vector();
        for(int i = 0; i < input.length(); i++)
        {
            char c = input.charAt(i);
            if(c == '"')
            {
                if(insideQuotation)
                {
                    insideQuotation = false;
                    buffer.append(c);
                } else
                {
                    insideQuotation = true;
                    buffer.append(c);
                }
                continue;
            }
            if(c == '(')
            {
                parensDepth++;
                buffer.append(c);
                continue;
            }
            if(c == ')')
            {
                parensDepth--;
                buffer.append(c);
                continue;
            }
            if(c == ',')
            {
                if(insideQuotation || parensDepth > 0)
                {
                    buffer.append(c);
                } else
                {
                    if(buffer.length() > 0)
                    {
                        tokens.addElement(buffer.toString());
                        buffer = new StringBuffer();
                    }
                    // A top-level comma is always its own token, so ,, gives two comma tokens.
                    tokens.addElement(",");
                }
                continue;
            }
            if(Character.isWhitespace(c))
            {
                if(insideQuotation || parensDepth > 0)
                {
                    buffer.append(c);
                } else
                if(buffer.length() > 0)
                {
                    tokens.addElement(buffer.toString());
                    buffer = new StringBuffer();
                }
            } else
            {
                buffer.append(c);
            }
        }

        if(buffer.length() > 0)
            tokens.addElement(buffer.toString());
        return tokens;
    }

    /**
     *  Parses the columns property, removing the field lengths and collecting them in a separate
     *  vector.
     *  @param tokens               The result of calling tokenize on the column property.
     *  @return columns             A vector of column names.
     *  @return columnLengths       A vector of column lengths, each one at the index
     *                              corresponding to the column name.
     */

    private void parseColumns(Vector tokens, Vector columns, Vector columnLengths)
    {
        // Lengths are kept as strings and are not checked to be numeric. columns and columnLengths
        // stay aligned by index.
        for(int i = 0; i < tokens.size(); i++)
        {
            String s = (String)tokens.elementAt(i);
            if(!s.equals(","))
            {
                StringBuffer buffer = new StringBuffer(s);
                String lengthString = parseColumnLength(buffer);
                columnLengths.addElement(lengthString);
                columns.addElement(buffer.toString());
            }
        }

    }

    /**
     *  Removes text, and text decoration, from the input buffer and returns it in the
     *  output buffer. Column lengths look like this: a_column(50).
     *  @param buffer               A string or part of a string, containing a column length.
     *                              MUST have the length in parenthesis as the last token.
     *  @return length              The string representation of the length, minus parenthesis.
     *  @return buffer              The buffer without the length string or surrounding parenthesis.
     */

    private String parseColumnLength(StringBuffer buffer)
    {
        String input      = buffer.toString();
        // The last pair of parentheses is used. For name(50), the parens sit at 4 and 7, the
        // length is "50", and 7 - 4 + 1 = 4 characters are cut, leaving name. The cut counts from
        // the end, so ) must be the final character.
        int firstParen    = input.lastIndexOf("(");
        int secondParen   = input.lastIndexOf(")");
        // Fails when either parenthesis is missing or the parentheses are empty, as in name().
        myAssert(firstParen + 1 < secondParen);
        buffer.setLength(buffer.length() - (secondParen - firstParen + 1));
        return input.substring(firstParen + 1, secondParen);
    }

    /**
     *  Extracts value of a property. Need to remove "[property]=..". might be "[property] = .."
     *  maybe "[property]= .." etc.
     *  @param input it would look like: property=<whitespace>"value"<whitespace>
     *  @param propertyName the name of the property whose value is being parsed.
     */

    private String parseProperty(String input, String propertyName)
    {
        int equals1      = -1;
        // The four spellings tried allow at most one space on each side of the equals sign.
        // Matching ignores case.
        String key       =propertyName.toLowerCase() + " = ";
        equals1 = input.toLowerCase().indexOf(key);
        if(equals1 == -1)
        {
            key   = propertyName.toLowerCase() + "= ";
            equals1 = input.toLowerCase().indexOf(key);
        }
        if(equals1 == -1)
        {
            key   = propertyName.toLowerCase() + " =";
            equals1 = input.toLowerCase().indexOf(key);
        }
        if(equals1 == -1)
        {
            key   = propertyName.toLowerCase() + "=";
            equals1 = input.toLowerCase().indexOf(key);
        }
        if(equals1 == -1)
            return null;
        equals1         += key.length();
        String openquote = "\"";
        // The value starts after the first double quote following the equals sign. A missing quote
        // throws.
        int firstQuote  = input.indexOf(openquote, equals1);
        myAssert(firstQuote != -1);
        firstQuote      += openquote.length();
        String closequote = "\"";
        int lastQuote   = input.indexOf(closequote, firstQuote);
        // skip escaped quotation marks
        for(int i = 0;
            i < 100
            && lastQuote != -1
            && input.charAt(lastQuote - 1) == '\\';
            i++)
            lastQuote = input.indexOf(closequote, lastQuote + 1);

        // The loop above skips at most 100 escaped quotes; the quote after that ends the value.
        myAssert(lastQuote != -1);
        String value1    = input.substring(firstQuote, lastQuote);
        value1           = value1.trim();
        StringBuffer buf = new StringBuffer();
        // The value is trimmed before every backslash is dropped. So a \"b\" becomes a "b", and a
        // doubled backslash vanishes entirely.
        for(int j = 0; j < value1.length(); j++)
        {
            char c = value1.charAt(j);
            if(c == '\\')
                continue;
            buf.append(c);
        }

        return buf.toString();
    }

    /**
     *  Throws an IllegalArgumentException, carrying the validation string,
     *  when the condition is false.
     */

    private void myAssert(boolean condition)
    {
        String message="\nRCS_ID=" + RCS_ID + "\n";
        if(m_sqlValidationString != null)
            message += m_sqlValidationString;
        if(!condition)
            throw new IllegalArgumentException(message);
        else
            return;
    }

    /**
     *  Parses a token vector. We are looking for the form: token1 [as token2]
     *  @param tokens A vector containing a SQL statement broken into 
     *  tokens.
     *  @return selectIntoColumns All of the select into columns and aliases.
     */

    private Vector parseSelectIntoColumns(Vector tokens)
    {
        Vector selectIntoColumns = new Vector();
        for(int i = 0; i < tokens.size(); i++)
        {
            String token = (String)tokens.elementAt(i);
            // An item such as t.name as n keeps the expression and skips the keyword, the alias
            // and the comma.
            if(!token.equals(",")
               && i + 2 < tokens.size()
               && ((String)tokens.elementAt(i + 1)).equalsIgnoreCase("as")
               && (i + 3 >= tokens.size()
                   || ((String)tokens.elementAt(i + 3)).equals(",")))
            {
                selectIntoColumns.addElement(token);
                i += 3;
                continue;
            }
            // A two-token item such as t.name n keeps the expression and skips the alias and the
            // comma. For t.name n , id the result is t.name, id.
            if(!token.equals(",")
               && (i + 2 >= tokens.size()
                   || ((String)tokens.elementAt(i + 2)).equals(",")))
            {
                selectIntoColumns.addElement(token);
                i += 2;
                continue;
            }
            // A single-token item followed by a comma or standing at the end.
            if(!token.equals(",")
               && (i + 1 == tokens.size()
                   || ((String)tokens.elementAt(i + 1)).equals(",")))
            {
                selectIntoColumns.addElement(token);
                i++;
            }
        }

        return selectIntoColumns;
    }

    /**
     *  Parses a token vector. We are looking for the form: token1 [as token2]
     *  @param tokens  A vector containing a SQL statement broken into 
     *  tokens.
     *  @return selectFields   All of the select into columns and aliases.
     */

    private Vector parseSelectIntoFields(Vector tokens)
    {
        // Keeps the token before each comma and the last token, so the alias wins: t.name n , id
        // gives n, id.
        Vector selectFields = new Vector();
        for(int i = 0; i < tokens.size(); i++)
        {
            String token = (String)tokens.elementAt(i);
            if(!token.equals(",")
               && (i + 1 == tokens.size()
                   || ((String)tokens.elementAt(i + 1)).equals(",")))
                selectFields.addElement(token);
        }

        return selectFields;
    }

    private Vector extractSubTokens(Vector src, String fromString, String toString)
    {
        // Copies the tokens after the first fromString, up to but not including the next toString,
        // ignoring case. With no toString the copy runs to the end; with no fromString the result
        // is empty. A subquery in parentheses is a single token, so its keywords never match.
        boolean copying = false;
        Vector subTokens= new Vector();
        for(int i = 0; i < src.size(); i++)
        {
            String token = (String)src.elementAt(i);
            if(copying)
                if(toString != null && token.equalsIgnoreCase(toString))
                {
                    break;
                } else
                {
                    subTokens.addElement(token);
                    continue;
                }
            if(token.equalsIgnoreCase(fromString))
                copying = true;
        }

        return subTokens;
    }

    /**
     * Container's getter for categoryVO
     */
    public categoryVOImpl getcategoryVO()
    {
        return (categoryVOImpl)findViewObject("categoryVO");
    }

    /**
     * Container's getter for ProfileSearchByVO
     */
    public ProfileSearchByVOImpl getProfileSearchByVO()
    {
        return (ProfileSearchByVOImpl)findViewObject("ProfileSearchByVO");
    }

    /**
     * Container's getter for ProfileDetailsLovVO
     */
    public ProfileDetailsLovVOImpl getProfileDetailsLovVO()
    {
        return (ProfileDetailsLovVOImpl)findViewObject("ProfileDetailsLovVO");
    }



    public String getLovSql(String propertyArg, String applicationId)
    {
        ProfileValidationObject pValObj = null;
        pValObj = new ProfileValidationObject(propertyArg, applicationId);
        return pValObj.getListOfValuesSQL();
    }

    public String [] getColumns(String propertyArg, String applicationId)
    {
        ProfileValidationObject pValObj = null;
        pValObj = new ProfileValidationObject(propertyArg, applicationId);
        String [] columns = pValObj.getColumns();
        // Strips one leading and one trailing double quote from each name, in place in the array
        // the validation object returned.
        for(int i = 0; i<columns.length; i++)
        {
            if(columns[i].startsWith("\""))
                columns[i] = columns[i].substring(1, columns[i].length());
            if(columns[i].endsWith("\""))
                columns[i] = columns[i].substring(0, columns[i].length()-1);
        }
        return columns;
    }

    public String [] getHeadings(String propertyArg, String applicationId)
    {
        ProfileValidationObject pValObj = null;
        pValObj = new ProfileValidationObject(propertyArg, applicationId);
        return pValObj.getHeadings(null);
    }

    @Override
    public String getDisplayed(String propertyArg, String columnIndex)
    {
        // Reparses on every call, overwriting what earlier ParseSQL calls left behind.
        ParseSQL(propertyArg);
        return getDisplayedSelectIntoField(columnIndex);

    }

    /**
     * Container for RespLOV
     */
    public OAViewObjectImpl getRespLOV()
    {
        return (OAViewObjectImpl)findViewObject("RespLOV");
    }
}
