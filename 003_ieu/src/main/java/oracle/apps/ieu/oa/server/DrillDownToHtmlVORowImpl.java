/*
 * Row class for a drill-down lookup that exposes three string attributes by index: the web HTML
 * call, the type and the function name. The framework reads attributes through
 * getAttrInvokeAccessor, which sends each known index to its typed getter. Writes by index are all
 * handled by the superclass.
 */
package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class DrillDownToHtmlVORowImpl extends OAViewRowImpl {
  public static final String RCS_ID =
      "$Header: DrillDownToHtmlVORowImpl.java 120.0.12020000.1 2013/03/22 06:24:32 jsmith noship $";

  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.oa.server");
  /**
   * These indexes are the positions passed to getAttributeInternal and setAttributeInternal, so
   * they must match the attribute order of the view object.
   */
  public static final int WEBHTMLCALL = 0;
  public static final int TYPE = 1;
  public static final int FUNCTIONNAME = 2;


  /**
   * Indexes 0 to 2 go to the typed getters, and any other index goes to the superclass.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case WEBHTMLCALL:
            return getWebHtmlCall();
        case TYPE:
            return getType();
        case FUNCTIONNAME:
            return getFunctionName();            
        default:
            return super.getAttrInvokeAccessor(index, attrDef);

        }
    }

  /**
   * No index is handled here, so every indexed write falls through to the superclass.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                     AttributeDefImpl attrDef) throws Exception {
switch(index) {
      default:
                    super.setAttrInvokeAccessor(index, value, attrDef);
                    return;
            }
  }

/**
 * Each accessor casts the stored value to String, so a non-String value would fail at the cast.
 */
public String getWebHtmlCall()                  {return (String) getAttributeInternal(WEBHTMLCALL);}
public void   setWebHtmlCall(String value)      {setAttributeInternal(WEBHTMLCALL, value);}

public String getType()                  {return (String) getAttributeInternal(TYPE);}
public void   setType(String value)      {setAttributeInternal(TYPE, value);}
public String getFunctionName()                  {return (String) getAttributeInternal(FUNCTIONNAME);}
public void   setFunctionName(String value)      {setAttributeInternal(FUNCTIONNAME, value);}




}
