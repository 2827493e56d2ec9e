package oracle.apps.fnd.wf.bes.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.wf.bes.util.BesPlsqlViewObjectImpl;
import oracle.apps.fnd.wf.bes.util.PlsqlUtils;
import oracle.jbo.Row;

public class CreateSubscriptionVOImpl extends BesPlsqlViewObjectImpl
{

    public CreateSubscriptionVOImpl()
    {
    }

    /**
     * Edits the first row only, and needs a query to have loaded one first.
     */
    public void updateSubscription(String serializationType, String guid, String parameters, String ruleFunction)
    {
        String sMethod = (new StringBuilder()).append(sClassName).append("updateSubscription(String, String, String, String)").toString();
        try
        {
            Row currRow = first();
            OADBTransaction txn = ((OAApplicationModule)getApplicationModule()).getOADBTransaction();
            String priorityName = (String)currRow.getAttribute("PriorityName");

            // LOW maps to 100, NORMAL to 50 and HIGH to 1; any other name, including null, keeps
            // the default of 50.
            oracle.jbo.domain.Number priority = new oracle.jbo.domain.Number(50);
            if("LOW".equals(priorityName))
                priority = new oracle.jbo.domain.Number(100);
            else
            if("NORMAL".equals(priorityName))
                priority = new oracle.jbo.domain.Number(50);
            else
            if("HIGH".equals(priorityName))
                priority = new oracle.jbo.domain.Number(1);
            String custLevel = (String)currRow.getAttribute("CustLevel");
            String custLevelMeaning = (String)currRow.getAttribute("CustLevelMeaning");
            if(guid == null && ("C".equals(serializationType) || "I".equals(serializationType) || "V".equals(serializationType)))
                currRow.setAttribute("Guid", PlsqlUtils.getNewGUID(txn));
            currRow.setAttribute("Priority", priority);
            if(parameters != null)
                currRow.setAttribute("Parameters", parameters);
            String javaRuleFunc = (String)currRow.getAttribute("JavaRuleFunc");
            writeDiagnostics(sMethod, (new StringBuilder()).append("Java Rule Function ").append(javaRuleFunc).toString(), OAFwkConstants.STATEMENT);
            writeDiagnostics(sMethod, (new StringBuilder()).append("PLSQL Rule Function ").append(ruleFunction).toString(), OAFwkConstants.STATEMENT);
            if(ruleFunction != null)
                if(ruleFunction.length() >= 7 && "java://".equalsIgnoreCase(ruleFunction.substring(0, 7)))
                {
                    writeDiagnostics(sMethod, (new StringBuilder()).append("Setting Java Rule Function ").append(ruleFunction.substring(7)).toString(), OAFwkConstants.STATEMENT);
                    currRow.setAttribute("JavaRuleFunc", ruleFunction.substring(7));
                    currRow.setAttribute("RuleFunction", "");
                } else
                {
                    currRow.setAttribute("RuleFunction", ruleFunction);
                }
        }
        catch(Exception e)
        {
            throw OAException.wrapperException(e);
        }
    }

    /**
     * A null expression leaves the stored Expression unchanged.
     */
    public void updateExpression(String expression)
    {
        try
        {
            Row currRow = first();
            if(expression != null)
                currRow.setAttribute("Expression", expression);
        }
        catch(Exception e)
        {
            throw OAException.wrapperException(e);
        }
    }

    /**
     * A null GUID returns without querying, so the view object keeps whatever rows it held before.
     * Old bind parameters are cleared, and a one-entry map keyed by Guid is passed to the
     * inherited initQuery(Hashtable) before execution.
     */
    public void initQuery(String guid)
    {
        if(guid == null)
            return;
        setWhereClauseParams(null);
        Hashtable names = new Hashtable();
        names.put("Guid", guid);
        initQuery(names);
        executeQuery();
    }

    /**
     * Follows the same pattern as initQuery(String), filtering by the SystemGuid key.
     */
    public void queryBySystem(String guid)
    {
        if(guid == null)
            return;
        setWhereClauseParams(null);
        Hashtable names = new Hashtable();
        names.put("SystemGuid", guid);
        initQuery(names);
        executeQuery();
    }

    /**
     * Follows the same pattern as initQuery(String), filtering by the EventFilterGuid key.
     */
    public void queryByEvent(String eventFilterGuid)
    {
        if(eventFilterGuid == null)
            return;
        setWhereClauseParams(null);
        Hashtable names = new Hashtable();
        names.put("EventFilterGuid", eventFilterGuid);
        initQuery(names);
        executeQuery();
    }

    public String findAndSetCurrentRow(String pGUID)
    {
        Row currRow = null;
        try
        {
            initQuery(pGUID);
            currRow = first();
        }
        catch(Exception e)
        {
            throw OAException.wrapperException(e);
        }
        String ruleFunction = (String)currRow.getAttribute("RuleFunction");
        CreateSubscriptionVORowImpl mShipRow = (CreateSubscriptionVORowImpl)currRow;
        mShipRow.setDisplayAttribs();
        return ruleFunction;
    }

    public static final String RCS_ID = "$Header: CreateSubscriptionVOImpl.java 120.2.12020000.3 2013/05/22 03:28:24 bldusr ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: CreateSubscriptionVOImpl.java 120.2.12020000.3 2013/05/22 03:28:24 bldusr ship $", "oracle.apps.fnd.wf.bes.server");
    private static final String sClassName;

    static 
    {
        sClassName = (new StringBuilder()).append(oracle.apps.fnd.wf.bes.server.CreateSubscriptionVOImpl.class.getName()).append(".").toString();
    }
}
