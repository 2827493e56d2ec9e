/*
 * Defines the row behind the dynamic view object list, holding a view instance name, its SQL
 * query, activation and execute flags, where-clause parameters and user-interface state. The
 * setters for ViewInstanceName, SQLQuery and WhereClauseParams check their input and throw
 * AttrValException on failure. The SQLQuery and WhereClauseParams setters also set
 * IsAddButtonDisabled to match the outcome. The parameter check reads the stored query, so a query
 * has to be set before its parameters. Index-based reads and writes go through the two dispatch
 * methods to the typed getters and setters.
 */
package oracle.apps.fnd.framework.personalization.bc4jperz.server;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.AttrValException;
import oracle.jbo.Row;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------------
// ---    File: DynamicVOListVORowImpl.java
// ---------------------------------------------------------------------------
public class DynamicVOListVORowImpl extends OAViewRowImpl
{

    public static final String RCS_ID =
        "$Header: DynamicVOListVORowImpl.java 120.3 2011/06/23 08:16:33 sette noship $";

    /**
     * Evaluated once when the class loads, so the header string is registered with VersionInfo as
     * a side effect of class initialization.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /**Attribute indexes for identifying attributes and accessors.
     */
    public static final int VIEWINSTANCENAME = 0;
    /**
     * Each index selects the slot used by getAttributeInternal and setAttributeInternal and the
     * case in both dispatch switches, so the numbering must stay in step with the view object's
     * attribute order.
     */
    public static final int SQLQUERY = 1;
    public static final int ACTIVATED = 2;
    public static final int EXECUTEQUERY = 3;
    public static final int WHERECLAUSEPARAMS = 4;
    public static final int SELECTFLAG = 5;
    public static final int VALIDATIONMESSAGE = 6;
    public static final int SWITCHERFLAG = 7;
    public static final int ISADDBUTTONDISABLED = 8;
   

    /**This is the default constructor
     */
    public DynamicVOListVORowImpl()
    {
    }

    /**Gets the attribute value for the calculated attribute ViewInstanceName
     */
    public String getViewInstanceName()
    {
        return (String)getAttributeInternal(VIEWINSTANCENAME);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute ViewInstanceName
     */
    public void setViewInstanceName(String value)
    {
        // getFilteredRows matches on the new name. One match that is this row itself is allowed,
        // so re-entering the row's own name passes, while one match on another row, or two or more
        // matches, throws; for example, setting Emp1 while a different row already holds Emp1
        // gives one match that is not this row and fails.
        Row[] dupRows = getViewObject().getFilteredRows("ViewInstanceName", value);
        if (dupRows != null && ((dupRows.length == 1 && dupRows[0] != this) || dupRows.length > 1))
        {
            MessageToken tokens[] = { new MessageToken("VONAME", value) };
            String msgTxt =
                ((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction().getMessage("FND",
                                                                                                  "FND_VO_ALREADY_EXISTS",
                                                                                                  tokens);
            throw new AttrValException(114, msgTxt, null,
                                       getViewObject().getFullName(), "ViewInstanceName");
        }

        // Also rejects names listed in the transaction value oaModelPerz_voNames; the search wraps
        // the name in commas, so it matches only an entry between two commas, such as DeptVO1 in
        // ,EmpVO1,DeptVO1, and a null list skips the check.
        String voNames = (String)((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction().getValue("oaModelPerz_voNames");
        if (voNames != null && voNames.indexOf(","+value+",") > -1)
        {
            String msgTxt = 
            ((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction().getMessage("FND", "FND_VO_ALREADY_EXISTS",
                               new MessageToken[]{new MessageToken("VO_NAME", value)});
            throw new AttrValException(114,msgTxt,
                                        null , getViewObject().getFullName(),"ViewInstanceName");   
        }
    
        // Stored only after both checks pass, so a rejected name leaves the previous value in
        // place.
        setAttributeInternal(VIEWINSTANCENAME, value);
    }

    /**Gets the attribute value for the calculated attribute SQLQuery
     */
    public String getSQLQuery()
    {
        return (String)getAttributeInternal(SQLQUERY);
    }

    /**This method is used to validate  SQL
     */
    public String validateSQL(String sql)
    {
        // Same contract as the application module's validateSQL: Query is Valid on success, a
        // length message above 4000 characters, otherwise the database error text.
        String ret = "Query is Valid";
        int qLen = sql.length();
        if (qLen > 4000)
        {
            ret =
            ((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction().getMessage("FND",
                                                                                              "FND_INVALID_QUERY_LENGTH",
                                                                                              new MessageToken[] { new MessageToken("QLEN",
                                                                                                                                    "" +
                                                                                                                                    qLen) });
            return ret;
        }
        if (sql.indexOf(":") > 0)
        {
            // Turn each bind variable into a quoted literal so the query can be executed
            StringBuilder s = new StringBuilder(sql);
            boolean err = false;
            int l = sql.length();
            // Each colon becomes a quote, and a closing quote is inserted before the next space,
            // closing parenthesis, comma or end of text, so a = :1) becomes a = '1') and the
            // database sees a literal instead of an unbound variable; l grows with each insert so
            // the scan covers the added characters, and i skips past the rewritten marker.
            for (int i = 0; i < l; i++)
            {
                if (s.charAt(i) == ':')
                {
                    err = true;
                    s.setCharAt(i, '\'');
                    for (int j = i; j < l; j++)
                    {
                        if ((j == l - 1) ||
                            (s.charAt(j + 1) == ' ') ||
                            (s.charAt(j + 1) == ')') ||
                            (s.charAt(j + 1) == ','))
                        {
                            s.insert(j + 1, '\'');
                            l++;
                            i += 2;
                            break;
                        }
                    }
                }
            }
            // err records that at least one colon was rewritten; only then is sql replaced with
            // the rewritten text.
            if (err)
            {
                sql = s.toString();
            }
        }
        // The wrapped statement with WHERE 1 = 0 lets the database parse the rewritten query
        // without returning rows; unlike the module's version, errors are not written to
        // diagnostics.
        PreparedStatement stmt =
        ((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction().createPreparedStatement("SELECT 1 FROM (" +
                                                                                                       sql +
                                                                                                       ") WHERE 1 = 0",
                                                                                                       1);
        try
        {
            stmt.execute();
        }
        catch (SQLException e)
        {
            ret = e.getMessage();
        }
        finally
        {
            try
            {
                stmt.close();
            }
            catch (SQLException e)
            {
            }
        }
        return ret;
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute SQLQuery
     */
    public void setSQLQuery(String value)
    {
        // The query is stored before it is validated; setWhereClauseParams later reads the stored
        // text through getSQLQuery.
        setAttributeInternal(SQLQUERY, value);

        String validation = validateSQL(value);
        // Any result other than the success literal disables the add button and throws
        // FND_INVALID_QUERY with the database text appended after a colon; a valid query enables
        // the button.
        if (!"Query is Valid".equals(validation))
        {
            setIsAddButtonDisabled(Boolean.TRUE);
            String msgTxt =
                ((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction().getMessage("FND", "FND_INVALID_QUERY",
                                                                                          null);
            throw new AttrValException(114, msgTxt + ": " + validation ,
                                       null, getViewObject().getFullName(), "SQLQuery");
        }
        else
        {
            setIsAddButtonDisabled(Boolean.FALSE);
        }
    }

    /**Gets the attribute value for the calculated attribute SelectFlag
     */
    public String getSelectFlag()
    {
        // SelectFlag holds Y for rows chosen for the module's delete, activate and deactivate
        // actions.
        return (String)getAttributeInternal(SELECTFLAG);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute SelectFlag
     */
    public void setSelectFlag(String value)
    {
        setAttributeInternal(SELECTFLAG, value);
    }

    /**Gets the attribute value for the calculated attribute SwitcherFlag
     */
    public String getSwitcherFlag()
    {
        return (String)getAttributeInternal(SWITCHERFLAG);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute SwitcherFlag
     */
    public void setSwitcherFlag(String value)
    {
        setAttributeInternal(SWITCHERFLAG, value);
    }

    /**Gets the attribute value for the calculated attribute ValidationMessage
     */
    public String getValidationMessage()
    {
        return (String)getAttributeInternal(VALIDATIONMESSAGE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute ValidationMessage
     */
    public void setValidationMessage(String value)
    {
        setAttributeInternal(VALIDATIONMESSAGE, value);
    }

    /**Gets the attribute value for the calculated attribute Activated
     */
    public String getActivated()
    {
        // Activated holds Y or N and is set without checks here; the module's activate and
        // deactivate actions write it.
        return (String)getAttributeInternal(ACTIVATED);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute Activated
     */
    public void setActivated(String value)
    {
        setAttributeInternal(ACTIVATED, value);
    }

    /**Gets the attribute value for the calculated attribute WhereClauseParams
     */
    public String getWhereClauseParams()
    {
        return (String)getAttributeInternal(WHERECLAUSEPARAMS);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute WhereClauseParams
     */
    public void setWhereClauseParams(String value)
    {
        setAttributeInternal(WHERECLAUSEPARAMS, value);
        // Parameters are checked only when the stored query validates; if it does not, nothing is
        // thrown and IsAddButtonDisabled keeps its earlier value.
        String validationStatus = validateSQL(getSQLQuery());

        if ("Query is Valid".equals(validationStatus))
        {
            // The expected count is the number of colons in the stored query, compared with the
            // comma-split value: for a = :1 and b = :2 two are expected, so x,y passes and x fails
            // with FND_INCORRECT_BIND_PARAMS naming both counts; null gives zero parameters, while
            // an empty string splits into one.
            int bindParams = getCharCount(getSQLQuery(), ':');
            String[] params = ((value != null) ? value.split(",") : new String[0]);
            if (bindParams != params.length)
            {
                setIsAddButtonDisabled(Boolean.TRUE);
                throw new AttrValException(114,
                                           ((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction().getMessage("FND",
                                                                                                                             "FND_INCORRECT_BIND_PARAMS",
                                                                                                                             new MessageToken[] { new MessageToken("ACTPARAMS",
                                                                                                                                                                   "" +
                                                                                                                                                                   params.length),
                                                                                                                                                  new MessageToken("EXPPARAMS",
                                                                                                                                                                   "" +
                                                                                                                                                                   bindParams) }),
                                           null, getViewObject().getFullName(), "WhereClauseParams");
            }
            else
            {
                setIsAddButtonDisabled(Boolean.FALSE);
            }
        }
    }

    /**
     * Counts every occurrence of c in str by a single linear scan.
     */
    private int getCharCount(String str, char c)
    {
        int chars = 0;
        for (int i = 0, strSize = str.length(); i < strSize; i++)
        {
            if (str.charAt(i) == c)
            {
                chars++;
            }
        }
        return chars;
    }

    /**getAttrInvokeAccessor: dispatches attribute reads by index.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception
    {
        // Maps an attribute index to its typed getter; indexes not listed fall through to the
        // superclass.
        switch (index)
        {
        case VIEWINSTANCENAME:
            return getViewInstanceName();
        case SQLQUERY:
            return getSQLQuery();
        case ACTIVATED:
            return getActivated();
        case EXECUTEQUERY:
            return getExecuteQuery();
        case WHERECLAUSEPARAMS:
            return getWhereClauseParams();
        case SELECTFLAG:
            return getSelectFlag();
        case VALIDATIONMESSAGE:
            return getValidationMessage();
        case SWITCHERFLAG:
            return getSwitcherFlag();
        case ISADDBUTTONDISABLED:
            return getIsAddButtonDisabled();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: dispatches attribute writes by index.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception
    {
        // Routes index-based writes to the typed setters, so such writes run the same checks, and
        // may throw the same AttrValException, as direct setter calls.
        switch (index)
        {
        case VIEWINSTANCENAME:
            setViewInstanceName((String)value);
            return;
        case SQLQUERY:
            setSQLQuery((String)value);
            return;
        case ACTIVATED:
            setActivated((String)value);
            return;
        case EXECUTEQUERY :
            setExecuteQuery((String)value);
            return;
        case WHERECLAUSEPARAMS:
            setWhereClauseParams((String)value);
            return;
        case SELECTFLAG:
            setSelectFlag((String)value);
            return;
        case VALIDATIONMESSAGE:
            setValidationMessage((String)value);
            return;
        case SWITCHERFLAG:
            setSwitcherFlag((String)value);
            return;
        case ISADDBUTTONDISABLED:
            setIsAddButtonDisabled((Boolean)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    public void sampleDynamicVOListVORowImplExportable()
    {
    }

    public void sampleDynamicVOListVORowImplExportable2(String p1)
    {
    }

    /**Gets the attribute value for the calculated attribute IsAddButtonDisabled
     */
    public Boolean getIsAddButtonDisabled()
    {
        return (Boolean)getAttributeInternal(ISADDBUTTONDISABLED);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute IsAddButtonDisabled
     */
    public void setIsAddButtonDisabled(Boolean value)
    {
        setAttributeInternal(ISADDBUTTONDISABLED, value);
    }

    /**
     * ExecuteQuery is stored without any check; its accessors appear with the others in both
     * dispatch switches.
     */
    public String getExecuteQuery()
    {
        return (String)getAttributeInternal(EXECUTEQUERY);
    }

    public void setExecuteQuery(String value)
    {
        setAttributeInternal(EXECUTEQUERY, value);
    }
}
