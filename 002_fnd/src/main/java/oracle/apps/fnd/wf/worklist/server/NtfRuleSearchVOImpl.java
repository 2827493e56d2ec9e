/*
 * Runs the notification-rule search: initQuery turns eight search fields into where-clause bind
 * values 0 to 7 and executes the query. A blank, null or "ANY" field binds "%", so that field
 * places no restriction. makeGenericSearch turns free-text name fields into substring patterns.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class NtfRuleSearchVOImpl
	extends OAViewObjectImpl
{
	public final static String RCS_ID="$Header: NtfRuleSearchVOImpl.java 120.0 2005/05/07 11:53:25 builder noship $";
	public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	/**
	 * This is the default constructor (do not remove)
	 */
	public NtfRuleSearchVOImpl()
	{
	}

	public void initQuery(String ruleName, String phase,
                          String userRuleName,
                          String customLevel,
                          String advnceTblAttr,
                          String tranCriteria,
                          String tranMapping,
                          String status )
	{

		// Null or empty text binds "%". Other text is wrapped, so "APPR" binds "%APPR%".
		if ((ruleName!=null) && (!ruleName.equals("")))
		{
			ruleName = makeGenericSearch(ruleName);
			setWhereClauseParam(0, ruleName);
		}
		else
		{
			setWhereClauseParam(0, "%");
		}

		// Here only the exact, case-sensitive "ANY" means no filter. An empty phase binds ""
		// rather than "%".
		if ((phase!=null) && (!phase.equals("ANY")))
		{
			setWhereClauseParam(1, phase);
		}
		else
		{
			setWhereClauseParam(1, "%");
		}
        
        
        if (( userRuleName != null ) && (!userRuleName.equals("")))
        {
          userRuleName = makeGenericSearch(userRuleName);
          setWhereClauseParam(2,userRuleName);
        }
        else
        {
          setWhereClauseParam(2,"%");
        }
      

        if ((customLevel!=null) && (!customLevel.equals("")))
        {
          setWhereClauseParam(3,customLevel);
        }
        else
        {
          setWhereClauseParam(3,"%");
        }                                          
         

        // Unlike phase, this check ignores case, so "any" or "Any" also binds "%". The two fields
        // that follow behave the same way.
        if ((advnceTblAttr != null) && (!advnceTblAttr.equalsIgnoreCase("ANY")) )
        {
          setWhereClauseParam(4, advnceTblAttr);
        }
        else
        {
          setWhereClauseParam(4, "%");
        }                                          
        
         
                                           
        
        if ((tranCriteria != null) && (!tranCriteria.equalsIgnoreCase("ANY")) )
        {
          setWhereClauseParam(5, tranCriteria);
        }
        else
        {
          setWhereClauseParam(5, "%");
        }                                          
        
         
        if ((tranMapping != null) && (!tranMapping.equalsIgnoreCase("ANY")) )
        {
          setWhereClauseParam(6, tranMapping);
        }
        else
        {
          setWhereClauseParam(6, "%");
        }                                          

         // Status uses the same empty-means-all rule as the name fields, but its value is bound as
         // given, with no wildcard wrapping.
         if ((status != null) && (!status.equals("")) )
         {
           setWhereClauseParam(7, status);
         }
         else
         {
           setWhereClauseParam(7, "%");
         }

		// The query runs only after all eight bind values are set, so none keeps a value from an
		// earlier search.
		executeQuery();
	}

	public String makeGenericSearch(String str)
	{
		String temp= str;

		// Text that already contains a % is treated as the user's own pattern and kept, so "AP%"
		// stays "AP%". initQuery only passes non-empty, non-null text.
		if (temp.indexOf('%') == -1)
		{
			temp = '%' + temp + '%';
		}

		return temp;
	}
}
