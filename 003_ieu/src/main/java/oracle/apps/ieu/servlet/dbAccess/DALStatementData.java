/*
 * Carries one database request from client to servlet: the transaction type code, the class and
 * variable names used to look up SQL text, optional raw statement strings and the DALRow of
 * parameters. Its fields are package-private and are set directly within the package.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This data structure contains the statement string and statement
 * data object.
 *
 */

public class DALStatementData implements Serializable
{
    public static final String RCS_ID="$Header: DALStatementData.java 120.0 2005/06/02 15:48:19 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(DALStatementData.RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

    // For serialVersionUID
    static final long serialVersionUID = -7938752473669993194L;

    // Statement data
    DALRow m_row = null;

    String m_stmtString =null;
    String m_preparedString = null;

    /**
     * Type of transaction to be executed.
     */
    int m_txnType;

    String m_className = null;

    String m_varName = null;
    boolean m_isMethod = false;


    /**
     * True only when both names needed for the name-based lookup are present.
     */
    protected boolean useReflection()
    {
        if( (m_className != null ) && (m_varName != null))
            return true;
        return false;
    }

    protected String getStatementString()
    {
        // The plain statement string takes precedence over the prepared one; if both are null the
        // result is null.
        return (m_stmtString == null ? m_preparedString : m_stmtString);
    }

    public String print()
    {
        String result = "Statement " + m_stmtString +
                        "\n Prepared String " + m_preparedString +
                        "\nTransaction Type " + m_txnType +
                        "\nClass Name " + m_className +
                        "\nVariable Name " + m_varName;

        // Row data is appended only when a row is present.
        if(m_row == null) return result;

        return result + "\nData " + m_row.print();
    }
}
