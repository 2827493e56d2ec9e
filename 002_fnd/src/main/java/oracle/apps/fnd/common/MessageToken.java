/*
 * Holds one message substitution token: its name, a literal value, whether that value is a
 * resource name to translate, and optionally SQL text. Both constructors start it as a non-SQL
 * token, the two-argument one also untranslated; setSQL stores the query and switches it to a SQL
 * token.
 */
package oracle.apps.fnd.common;

import java.io.Serializable;

// ---------------------------------------------------------------------------
// Class:
//  MessageToken
// ---------------------------------------------------------------------------
public class MessageToken implements Serializable
{
    public static final String RCS_ID = "$Header: MessageToken.java 120.0 2005/05/07 09:28:40 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                          "oracle.apps.fnd.common");

    /**
     * Package-visible, so Message reads these fields directly.
     */
    String  mTokenName;
    String  mTokenValue;
    String  mSQL;
    boolean mTranslated;
    boolean mSQLToken;
    
    public MessageToken(String name, String value) { this(name, value, false); }
    public MessageToken(String name, String value, boolean tr)
    {
        mTokenName = name;
        mTokenValue = value;
        mTranslated = tr;
        mSQLToken = false;
    }
    
    public String getTokenValue() { return mTokenValue; }
    public String getTokenName() { return mTokenName; }
    public String getSQL() { return mSQL; }
    public void setSQL(String sql) { mSQL = sql; mSQLToken = true; }
    public boolean isTranslated() { return mTranslated; }
    public boolean isSQLToken() { return mSQLToken; }
}
