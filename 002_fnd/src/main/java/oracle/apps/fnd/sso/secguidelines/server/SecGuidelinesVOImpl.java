/*
 * Filters and runs the guideline list query from a table of search criteria.
 * initializeQuery(Hashtable, Boolean) turns each present criterion into an SQL condition joined by
 * AND. It numbers positional binds :1, :2 and so on in the order the conditions are added,
 * installs the clause and its values, and executes only when asked. The no-argument
 * initializeQuery reruns whatever clause was installed last.
 */
package oracle.apps.fnd.sso.secguidelines.server;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

public class SecGuidelinesVOImpl extends OAViewObjectImpl
{

    public static final String RCS_ID = "$Header: SecGuidelinesVOImpl.java 120.0.12020000.7 2020/01/25 17:02:46 mlee noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: SecGuidelinesVOImpl.java 120.0.12020000.7 2020/01/25 17:02:46 mlee noship $", "oracle.apps.fnd.sso.secguidelines.server");


    public SecGuidelinesVOImpl()
    {
    }

    public void sampleSecGuidelinesVOImplExportable()
    {
    }

    /**
     * Runs the query with whatever where clause and bind values are currently set; nothing is
     * reset here.
     */
    public void initializeQuery()
    {
        executeQuery();
    }

    public void sampleSecGuidelinesVOImplExportable2(String someArg)
    {
    }

    /**
     * searchcriteria must not be null. clausenum counts conditions so that AND goes only between
     * them, while bindnum counts bind values; the two differ because a status of "UK" with no mute
     * option adds a condition with no bind. Example: SecGuideName "Pass" and Status "UK" give "
     * UPPER(TITLE) like UPPER(:1) AND ( STATUS is null )" with the single value "Pass%".
     */
    public void initializeQuery(Hashtable searchcriteria, Boolean autoExecute)
    {
        StringBuffer sb = new StringBuffer(100);
        Vector bindvals = new Vector(6);
        int clausenum = 0;
        int bindnum = 0;
        // Clears earlier bind values, so a call that adds no bindings leaves none in place.
        setWhereClauseParams(null);
        searchcriteria.size();
        String secGuideName = (String)searchcriteria.get("SecGuideName");
        if(secGuideName != null)
        {
            // The appended % turns the name into a prefix match, and UPPER on both sides ignores
            // case, so "Pass" finds any title starting with "pass" in any case.
            String secGuideNameLike = secGuideName + "%";
            if(clausenum > 0)
                sb.append(" AND ");
            sb.append(" UPPER(TITLE) like UPPER(:");
            sb.append(++bindnum);
            sb.append(")");
            bindvals.addElement(secGuideNameLike);
            clausenum++;
        }
        String secGuideCode = (String)searchcriteria.get("SecGuideCode");
        if(secGuideCode != null)
        {
            String secGuideCodeLike = secGuideCode + "%";
            if(clausenum > 0)
                sb.append(" AND ");
            sb.append(" UPPER(CODE) like UPPER(:");
            sb.append(++bindnum);
            sb.append(")");
            bindvals.addElement(secGuideCodeLike);
            clausenum++;
        }
        String autofixable = (String)searchcriteria.get("Autofixable");
        if(autofixable != null)
        {
            if(clausenum > 0)
                sb.append(" AND ");
            sb.append(" UPPER(AUTOFIXABLE) = UPPER(:");
            sb.append(++bindnum);
            sb.append(")");
            bindvals.addElement(autofixable);
            clausenum++;
        }
        String muteOption = (String)searchcriteria.get("MuteOption");
        // Status and MuteOption together pick one filter. A status other than "UK" alone matches
        // that status; with a mute option it matches either value. "UK" with an option matches a
        // null status or the option. When neither is given, only "SP" is excluded. An option
        // without a status adds no status filter at all.
        String muteStatus = (String)searchcriteria.get("Status");
        // "UK" selects guidelines that have no status yet
        if(muteStatus != null && !muteStatus.equals("UK") && muteOption == null)
        {
            if(clausenum > 0)
                sb.append(" AND ");
            sb.append(" UPPER(STATUS) = UPPER(:");
            sb.append(++bindnum);
            sb.append(")");
            bindvals.addElement(muteStatus);
            clausenum++;
        } else
        if(muteStatus != null && !muteStatus.equals("UK") && muteOption != null)
        {
            if(clausenum > 0)
                sb.append(" AND ");
            sb.append("( UPPER(STATUS) = UPPER(:");
            sb.append(++bindnum);
            sb.append(")");
            bindvals.addElement(muteStatus);
            sb.append("OR UPPER(STATUS) = UPPER(:");
            sb.append(++bindnum);
            sb.append(") )");
            bindvals.addElement(muteOption);
            clausenum++;
        } else
        if(muteStatus != null && muteStatus.equals("UK") && muteOption != null)
        {
            if(clausenum > 0)
                sb.append(" AND ");
            sb.append("( STATUS is null ");
            sb.append("OR UPPER(STATUS) = UPPER(:");
            sb.append(++bindnum);
            sb.append(") )");
            bindvals.addElement(muteOption);
            clausenum++;
        } else
        if(muteStatus != null && muteStatus.equals("UK") && muteOption == null)
        {
            if(clausenum > 0)
                sb.append(" AND ");
            sb.append("( STATUS is null )");
            clausenum++;
        } else
        if(muteStatus == null && muteOption == null)
        {
            // By default suppressed guidelines are left out
            if(clausenum > 0)
                sb.append(" AND ");
            // "STATUS is null" is needed because a <> test is never true for a null status, so
            // rows without a status would otherwise drop out.
            sb.append("( STATUS is null ");
            sb.append("OR UPPER(STATUS) <> UPPER(:");
            sb.append(++bindnum);
            sb.append(") )");
            bindvals.addElement("SP");
            clausenum++;
        }
        String criticalLevel = (String)searchcriteria.get("CriticalLevel");
        if(criticalLevel != null)
        {
            if(clausenum > 0)
                sb.append(" AND ");
            Number criticalLevelNum = null;
            try
            {
                criticalLevelNum = new Number(criticalLevel);
            }
            catch(Exception exception) { }
            // Compared for equality and bound as the original string, not as the parsed Number.
            sb.append(" CRITICAL_LEVEL = :");
            sb.append(++bindnum);
            bindvals.addElement(criticalLevel);
            clausenum++;
        }
        // Installed even when empty, which replaces any earlier clause with none.
        setWhereClause(sb.toString());
        if(bindnum > 0)
        {
            // bindnum equals the number of values added, so the array is filled exactly.
            Object bindvalsarr[] = new Object[bindnum];
            bindvals.copyInto(bindvalsarr);
            setWhereClauseParams(bindvalsarr);
        }
        // With a null or false autoExecute, the caller must call executeQuery itself.
        if(autoExecute != null && autoExecute.booleanValue())
            executeQuery();
    }
}
