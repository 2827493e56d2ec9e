package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Search result row. TranCriteria and TranMapping are not stored; each read queries another view
 * of the same application module for this row's rule.
 */
public class NtfRuleSearchVORowImpl
	extends OAViewRowImpl
{
	public final static String RCS_ID="$Header: NtfRuleSearchVORowImpl.java 120.0 2005/05/07 11:53:28 builder noship $";
	public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	// Transient Attribute Indices
	protected final static int RULENAME = 0;
	protected final static int USERRULENAME = 1;
	protected final static int CUSTOMLEVEL = 2;
	protected final static int PHASE = 3;
	protected final static int ADVNCETBLATTR = 4;
	protected final static int TRANCRITERIA = 5;
	protected final static int TRANMAPPING = 6;
	/**
	 * Indices follow the view attribute order, 0..7.
	 */
	protected final static int STATUS = 7;



	/**
	 * This is the default constructor (do not remove)
	 */
	public NtfRuleSearchVORowImpl()
	{
	}



	/**
	 * Gets the attribute value for the calculated attribute RuleName
	 * @return the RuleName
	 */
	public String getRuleName()
	{
		return (String)getAttributeInternal(RULENAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for RuleName
	 * @param value value to set the  RuleName
	 */
	public void setRuleName(String value)
	{
		setAttributeInternal(RULENAME, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute UserRuleName
	 * @return the UserRuleName
	 */
	public String getUserRuleName()
	{
		return (String)getAttributeInternal(USERRULENAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for UserRuleName
	 * @param value value to set the  UserRuleName
	 */
	public void setUserRuleName(String value)
	{
		setAttributeInternal(USERRULENAME, value);
	}

	/**
	 * Gets the attribute value for the calculated attribute Status
	 * @return the Status
	 */
	public String getStatus()
	{
		return (String)getAttributeInternal(STATUS);
	}

	/**
	 * Sets <code>value</code> as attribute value for Status
	 * @param value value to set the  Status
	 */
	public void setStatus(String value)
	{
		setAttributeInternal(STATUS, value);
	}

	/**
	 * getAttrInvokeAccessor: generated method. Used to get the value of attribute using the attribute index.
	 * @param index the index identifying the attribute
	 * @param attrDef the attribute
	 * @return the attribute value
	 */
	protected Object getAttrInvokeAccessor(int index,
									 AttributeDefImpl attrDef)
		throws Exception
	{
		switch(index)
		{
			case RULENAME:
				return getRuleName();
			case USERRULENAME:
				return getUserRuleName();
			case CUSTOMLEVEL:
				return getCustomLevel();
			case PHASE:
				return getPhase();
			case ADVNCETBLATTR:
				return getAdvnceTblAttr();
			case TRANCRITERIA:
				return getTranCriteria();
			case TRANMAPPING:
				return getTranMapping();
			case STATUS:
				return getStatus();
			default:
			{
				return super.getAttrInvokeAccessor(index, attrDef);
			}
		}
	}


	/**
	 * setAttrInvokeAccessor: generated method. Used to set the value of attribute using the attribute index.
	 * @param index the index identifying the attribute
	 * @param value the value to assign to the attribute
	 * @param attrDef the attribute
	 */
	protected void setAttrInvokeAccessor(int index,
										 Object value,
										AttributeDefImpl attrDef)
		throws Exception
	{
		switch(index)
		{
			case RULENAME:
				setRuleName((String)value);
				return;
			case USERRULENAME:
				setUserRuleName((String)value);
				return;
			case ADVNCETBLATTR:
                setAdvnceTblAttr((String)value);
				return;
			case TRANCRITERIA:
                setTranCriteria((String)value);
				return;
			case TRANMAPPING:
                setTranMapping((String)value);
				return;
			case STATUS:
                setStatus((String)value);
				return;
			default:
			{
				super.setAttrInvokeAccessor(index, value, attrDef);
				return;
			}
		}
	}

	/**
	 * Gets the attribute value for the calculated attribute AdvnceTblAttr
	 * @return the AdvnceTblAttr
	 */
	public String getAdvnceTblAttr()
	{
        // A missing value reads as "N", so callers never see null here.
        if ( getAttributeInternal(ADVNCETBLATTR) == null)
        {
          return "N";
        }
        else
        {
          return (String)getAttributeInternal(ADVNCETBLATTR);    
        }
	}

	/**
	 * Sets <code>value</code> as attribute value for AdvnceTblAttr
	 * @param value value to set the  AdvnceTblAttr
	 */
	public void setAdvnceTblAttr(String value)
	{
		setAttributeInternal(ADVNCETBLATTR, value);
	}

	
    //-----------------------------------------------------------------------       
    //  For Advanced Transition Criteria Search Functionality
    //-----------------------------------------------------------------------       

    public String getTranCriteria()
    {
      // Uses the module's single NtfRuleCriteriaVO instance. Each call re-queries it and moves its
      // current row, so reading this on one row changes that view's state for every other user of
      // it.
      OAApplicationModuleImpl essAm1 = (OAApplicationModuleImpl)getApplicationModule();    
      OAViewObject criteriaVo = (OAViewObject)essAm1.findViewObject("NtfRuleCriteriaVO");    
                                                         
      String ruleName = getRuleName();
                                                            
      // Clears any earlier where clause and parameters so only the rule name bind applies.
      criteriaVo.setWhereClause(null);
      criteriaVo.setWhereClauseParams(null);
      criteriaVo.setWhereClauseParam(0, ruleName);    
      criteriaVo.executeQuery();    
      // Moves before the first row so the loop below visits every fetched row.
      criteriaVo.reset();                                         

      // Join the criteria display names with HTML line breaks
      String tranCName = null;    
      // With no rows the result is null, not "". Names "A" and "B" give "A<BR>B".
      while (criteriaVo.hasNext())    
      {    
          criteriaVo.next();    
          String cName = (String)criteriaVo.getCurrentRow().getAttribute("DisplayName");                  
          if (tranCName == null)
          {
            tranCName = cName;
          }
          else
          { 
            tranCName = tranCName + "<BR>" + cName;
          }                        
      }
      return(tranCName);                
    }
    
	/**
	 * Sets <code>value</code> as attribute value for TranCriteria
	 * @param value value to set the  TranCriteria
	 */
	public void setTranCriteria(String value)
	{
		// Stored only; getTranCriteria ignores it and always re-queries.
		setAttributeInternal(TRANCRITERIA, value);
	}
    
    public String getTranMapping()
    {
      OAApplicationModuleImpl essAm1 = (OAApplicationModuleImpl)getApplicationModule();    
      // Shares NtfRuleMapSearchVO in the same way; each call re-queries it and moves its current
      // row.
      OAViewObject mapVo = (OAViewObject)essAm1.findViewObject("NtfRuleMapSearchVO");    
                                                         
      String ruleName = getRuleName();
                                                            
      // Clears earlier clauses and parameters, then binds only the rule name.
      mapVo.setWhereClause(null);
      mapVo.setWhereClauseParams(null);
      mapVo.setWhereClauseParam(0, ruleName);    
      mapVo.executeQuery();    
      mapVo.reset();                                         

      // Join "column : attribute" pairs with HTML line breaks
      String tranMapName = null;    
      // With no rows the result is null. Rows (COL1, Amount) and (COL2, Due) give "COL1 :
      // Amount<BR>COL2 : Due".
      while (mapVo.hasNext())    
      {    
          mapVo.next();    
          
          String mName = (String)mapVo.getCurrentRow().getAttribute("ColumnName");                  
          String aName = (String)mapVo.getCurrentRow().getAttribute("DisplayName");
          
          if (tranMapName == null)
          {
            tranMapName = mName + " : " + aName;
          }
          else
          { 
            tranMapName = tranMapName + "<BR>" + mName + " : " + aName;
          }                        
      }
      return(tranMapName);                
    }


	/**
	 * Sets <code>value</code> as attribute value for TranMapping
	 * @param value value to set the  TranMapping
	 */
    public void setTranMapping(String value)
	{
		// Stored only; getTranMapping ignores it and always re-queries.
		setAttributeInternal(TRANMAPPING, value);
	}
    
	 /**
     * getter for PHASE type
     */
    public String getPhase()
    {
        return (String)getAttributeInternal(PHASE);
    }

    /**
     * setter for PHASE
     */ 
    public void setPhase(String value)
    {
        setAttributeInternal(PHASE,value);
    }
    
	/**
     * getter for CUSTOM_LEVEL 
     */
    public String getCustomLevel()
    {
        return (String)getAttributeInternal(CUSTOMLEVEL);
    }

    /**
     * setter for CUSTOM_LEVEL
     */ 
    public void setCustomLevel(String value)
    {
        setAttributeInternal(CUSTOMLEVEL,value);
    }
    
    
}
