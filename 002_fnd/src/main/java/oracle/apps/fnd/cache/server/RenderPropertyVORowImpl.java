/*
 * Holds one Boolean attribute, Render, at index 0 of a view row; the typed getter and setter read
 * and write it by that index, and both index-based dispatchers route index 0 to them and pass any
 * other index to the superclass.
 */
package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class RenderPropertyVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID = "$Header: RenderPropertyVORowImpl.java 120.0 2005/05/07 08:15:18 devbuild noship $";
  protected static final int RENDER = 0;

  public RenderPropertyVORowImpl() { }

  public Boolean getRender()
  { return (Boolean)getAttributeInternal(RENDER); }
  public void setRender(Boolean value)
  { setAttributeInternal(RENDER, value); }

  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
      switch (index) { case RENDER: return getRender();
default: return super.getAttrInvokeAccessor(index, attrDef);
}
   }

  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
      // The cast throws ClassCastException for a non-Boolean value, while null passes through
      // unchanged.
      switch (index) { case RENDER: setRender((Boolean)value); return;
default: super.setAttrInvokeAccessor(index, value, attrDef); return;
}
   }
}
