package oracle.apps.fnd.wf.worklist.server;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for one notification history entry. Each index constant must match the position of its
 * attribute in the view object definition, or the accessors read and write the wrong column.
 */
public class NtfHistoryVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: NtfHistoryVORowImpl.java 120.0.12020000.3 2018/01/29 12:25:15 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");
  
	/* Attribute indices
	 */
	protected static final int HSEQUENCE = 0;
	protected static final int HNOTIFICATIONID = 1;
	protected static final int HFROMROLE = 2;
	protected static final int HFROMUSER = 3;
	protected static final int HTOROLE = 4;
	protected static final int HTOUSER = 5;
	protected static final int HACTION = 6;
	protected static final int HCOMMENT = 7;
	protected static final int HACTIONDATE = 8;
	/**
	 * FromEmail and ToEmail are calculated. Their getters build the value from the from and to
	 * roles on every read instead of using a stored value.
	 */
	protected static final int FROMEMAIL = 9;
	protected static final int TOEMAIL = 10;  
  
	/*
	 *getHSequence
	 */
	public oracle.jbo.domain.Number getHSequence()
	{
		return (oracle.jbo.domain.Number)getAttributeInternal(HSEQUENCE);
	}

	/**Sets <code>value</code> as the attribute value for <code>HSequence</code>.
	 * @param value value to set the attribute to
	 */
	public void setHSequence(oracle.jbo.domain.Number value)
	{
		setAttributeInternal(HSEQUENCE, value);
	}        
  
	/*
	 *getHNotificationId
	 */
	public oracle.jbo.domain.Number getHNotificationId()
	{
		return (oracle.jbo.domain.Number)getAttributeInternal(HNOTIFICATIONID);
	}

	/**Sets <code>value</code> as the attribute value for <code>HNotificationId</code>.
	 * @param value value to set the attribute to
	 */
	public void setHNotificationId(oracle.jbo.domain.Number value)
	{
		setAttributeInternal(HNOTIFICATIONID, value);
	}        


	/*
	 *getHFromRole
	 */
	public String getHFromRole()
	{
		return (String)getAttributeInternal(HFROMROLE);
	}

	/**Sets <code>value</code> as the attribute value for <code>HFromRole</code>.
	 * @param value value to set the attribute to
	 */
	public void setHFromRole(String value)
	{
		setAttributeInternal(HFROMROLE, value);
	}        
  
	/*
	 *getHFromUser
	 */
	public String getHFromUser()
	{
		return (String)getAttributeInternal(HFROMUSER);
	}

	/**Sets <code>value</code> as the attribute value for <code>HFromUser</code>.
	 * @param value value to set the attribute to
	 */
	public void setHFromUser(String value)
	{
		setAttributeInternal(HFROMUSER, value);
	}        
  
	/*
	 *getHToRole
	 */
	public String getHToRole()
	{
		return (String)getAttributeInternal(HTOROLE);
	}

	/**Sets <code>value</code> as the attribute value for <code>HToRole</code>.
	 * @param value value to set the attribute to
	 */
	public void setHToRole(String value)
	{
		setAttributeInternal(HTOROLE, value);
	}        
  
	/*
	 *getHToUser
	 */
	public String getHToUser()
	{
		return (String)getAttributeInternal(HTOUSER);
	}

	/**Sets <code>value</code> as the attribute value for <code>HToUser</code>.
	 * @param value value to set the attribute to
	 */
	public void setHToUser(String value)
	{
		setAttributeInternal(HTOUSER, value);
	}        
  
	/*
	 *getHAction
	 */
	public String getHAction()
	{
		return (String)getAttributeInternal(HACTION);
	}

	/**Sets <code>value</code> as the attribute value for <code>HAction</code>.
	 * @param value value to set the attribute to
	 */
	public void setHAction(String value)
	{
		setAttributeInternal(HACTION, value);
	}        

	/*
	 *getHComment
	 */
	public String getHComment()
	{
		return (String)getAttributeInternal(HCOMMENT);
	}

	/**Sets <code>value</code> as the attribute value for <code>HComment</code>.
	 * @param value value to set the attribute to
	 */
	public void setHComment(String value)
	{
		setAttributeInternal(HCOMMENT, value);
	}        
    
    protected Object getAttrInvokeAccessor(int index,
        AttributeDefImpl attrDef) throws Exception
    {
        switch (index)
        {
        case HSEQUENCE:
	   		return getHSequence();
	    case HNOTIFICATIONID:
	   		return getHNotificationId();
	    case HFROMROLE:
	   		return getHFromRole();
	    case HFROMUSER:
	   		return getHFromUser();
	    case HTOROLE:
	   		return getHToRole();
	    case HTOUSER:
	   		return getHToUser();
	    case HACTION:
	   		return getHAction();
	    case HCOMMENT:
	   		return getHComment();  
	    case HACTIONDATE:
	   		return getHActionDate();  
	    case FROMEMAIL:
	   		return getFromEmail();  
        case TOEMAIL:
        	return getToEmail();    		     	
        

        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception
    {
        switch (index)
        {
        case HSEQUENCE:
	   		setHSequence((oracle.jbo.domain.Number)value);
	    	return;
        case HNOTIFICATIONID:
	   		setHNotificationId((oracle.jbo.domain.Number)value);
	    	return;
        case HFROMROLE:
	   		setHFromRole((String)value);
	    	return;
        case HFROMUSER:
	   		setHFromUser((String)value);
	    	return;
        case HTOROLE:
	   		setHToRole((String)value);
	    	return;
        case HTOUSER:
	   		setHToUser((String)value);
	    	return;
        case HACTION:
	   		setHAction((String)value);
	    	return;
        case HCOMMENT:
	   		setHComment((String)value);
	    	return;
        case HACTIONDATE:
	   		setHActionDate((Date)value);
	    	return;           			       			        			        

        // Indices with no case here, including FROMEMAIL and TOEMAIL, are handled by the
        // superclass.
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    
  /**Gets the attribute value for the calculated attribute FromEmail
    */
  public String getFromEmail()
  {
    // Each call runs a database lookup for the role. A null or empty result gives null, so no
    // "mailto:" prefix is built without an address. A result of X gives "mailto:X".
    String address=getEmail(getHFromRole());
    if (address == null || "".equals(address)) 
        return null;
    else
        return ("mailto:"+address);
    
  }


  /**Sets <code>value</code> as the attribute value for FromEmail
   */
  public void setFromEmail(String value)
  {
    setAttributeInternal(FROMEMAIL, value);
  }


 

  /**Gets the attribute value for the calculated attribute ToEmail
    */
  public String getToEmail()
  {
    // Same rule as getFromEmail, but for the to role.
    String address=getEmail(getHToRole());
    if (address == null || "".equals(address)) 
        return null;
    else
        return ("mailto:"+address);
  }


  /**Sets <code>value</code> as the attribute value for ToEmail
   */
  public void setToEmail(String value)
  {
    setAttributeInternal(TOEMAIL, value);
  }

  /**
   * Calls wf_directory.GetRoleInfo with the role as the only IN bind. All five OUT binds must be
   * registered before execute, but only the third is read and returned.
   */
  private String getEmail(String role)
  {

    //query the role information from the workflow directory
    CallableStatement cst=((OAApplicationModuleImpl)
                           getApplicationModule()).getOADBTransaction().
                          createCallableStatement("begin wf_directory.GetRoleInfo( :1, :2, :3, :4, :5, :6); end;",
                                                  OADBTransaction.DEFAULT);
    String nameDisplay=null;
    try
    {
      // The role is bound as given; a null role is passed through to the procedure.
      cst.setString(1, role);
      cst.registerOutParameter(2,Types.VARCHAR);
      cst.registerOutParameter(3,Types.VARCHAR);
      cst.registerOutParameter(4,Types.VARCHAR);
      cst.registerOutParameter(5,Types.VARCHAR);
      cst.registerOutParameter(6,Types.VARCHAR);


      cst.execute(); // execute the callable statement                                                 
      nameDisplay=cst.getString(3);
    }
    catch (SQLException cse)
    {
      // Only the SQL error message is carried into the OAException; the SQLException itself is not
      // attached.
      throw new OAException(cse.getMessage());

    }
    finally
    {
      try
      {
        // The statement is closed in finally, so it is released even when execute fails. If close
        // throws, that wrapped exception replaces any exception already thrown from the try block.
        cst.close();
      }
      catch(Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }
    
    
    
    
      if (nameDisplay == null)
        return null;
      else
      return nameDisplay;
  }


  /**Gets the attribute value for the calculated attribute HActionDate
    */
  public Date getHActionDate()
  {
    return (Date)getAttributeInternal(HACTIONDATE);
  }


  /**Sets <code>value</code> as the attribute value for HActionDate
   */
  public void setHActionDate(Date value)
  {
    setAttributeInternal(HACTIONDATE, value);
  }



	
    
}
