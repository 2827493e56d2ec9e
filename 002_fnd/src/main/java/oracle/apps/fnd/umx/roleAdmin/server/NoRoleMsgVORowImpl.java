package oracle.apps.fnd.umx.roleAdmin.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row holding Dummy, Msg and Hint values. RoleAdminAMImpl.SetMsg builds these rows in memory
 * rather than fetching them.
 */
public class NoRoleMsgVORowImpl extends OAViewRowImpl 
{
    public static final String RCS_ID="$Header: NoRoleMsgVORowImpl.java 120.1 2009/08/10 09:02:05 mdoe noship $";

    /**
     * These indexes must match the attribute order in the view definition, because both the typed
     * accessors and the switches below dispatch by them.
     */
    public static final int DUMMY=0;
    public static final int MSG=1;
    public static final int HINT=2;    


    /** This is the default constructor (do not remove)
     */
    public NoRoleMsgVORowImpl()
    {
    }

    /** Gets attribute value for Dummy using the alias name Dummy */
    public Boolean getDummy()
    {
        return (Boolean)getAttributeInternal(DUMMY);
    }

    /** Sets <code>value</code> as attribute value for Dummy using the alias name Dummy */
    public void setDummy(Boolean value)
    {
        setAttributeInternal(DUMMY, value);
    }

    /** Gets attribute value for Msg using the alias name Msg */
    public String getMsg()
    {
        return (String)getAttributeInternal(MSG);
    }

    /** Sets <code>value</code> as attribute value for Msg using the alias name Msg */
    public void setMsg(String value)
    {
        setAttributeInternal(MSG, value);
    }

    /** Gets attribute value for Hint using the alias name Hint */
    public Boolean getHint()
    {
        return (Boolean)getAttributeInternal(HINT);
    }

    /** Sets <code>value</code> as attribute value for Hint using the alias name Hint */
    public void setHint(Boolean value)
    {
        setAttributeInternal(HINT, value);
    }
    
    
  /**
   * getAttrInvokeAccessor: dispatches attribute reads by index to the typed getters.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception {
    switch (index) {
    case DUMMY:
        return getDummy();
    case MSG:
        return getMsg();
    case HINT:
        return getHint();
    default:
      // Unknown indexes go to the superclass so attributes not listed here still resolve.
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: dispatches attribute writes by index to the typed setters.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception {
    switch (index) {
    case DUMMY:
        // A value of the wrong type fails the cast with ClassCastException; null passes through.
        setDummy((Boolean)value);
        return;
    case MSG:
        setMsg((String)value);
        return;
    case HINT:
        setHint((Boolean)value);
        return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

}
