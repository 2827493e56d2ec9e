/*
 * Holds one lookup row with five string attributes (code, meaning, transient attribute, tag,
 * description), each stored at a fixed index through getAttributeInternal and
 * setAttributeInternal. Every typed accessor asks the owning view object whether procedure-level
 * logging is on and, if so, writes begin and end diagnostics through that view object; setters
 * also log the incoming value. The framework reaches the accessors by index through
 * getAttrInvokeAccessor and setAttrInvokeAccessor, which switch on the index constants at the end
 * of the class and hand any other index to the superclass. Every accessor casts getViewObject() to
 * OAViewObjectImpl, so the row must belong to a view object of that type.
 */
package oracle.apps.fnd.umx.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of a lookup view object: code, meaning, tag, description and a
 * transient attribute. Accessors write procedure-level (2) diagnostics.
 */
public class FndLookUPVORowImpl extends OAViewRowImpl 
{
  /**
   * Prefix for diagnostic names; for example getTag logs under
   * fnd.umx.FndLookUPVORowImpl.getTag.begin and fnd.umx.FndLookUPVORowImpl.getTag.end.
   */
  private final String gClassName = "fnd.umx.FndLookUPVORowImpl";

  /**
   * the RCS tag for this file.
   */
  public static final String RCS_ID =
    "$Header: FndLookUPVORowImpl.java 120.0 2005/05/07 12:14:55 appldev noship $";

  /**
   * This is the companion RCS marker.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public FndLookUPVORowImpl()
  {
  }

  /**
   * Gets the LookUpCode attribute value.
   */
  public String getLookUpCode()
  {

    // Stays null unless procedure logging is on, because the name is built only inside the logging
    // branch.
    String methodName = null;

    // The owning view object decides the log level; if the row's view object is not an
    // OAViewObjectImpl, this cast throws ClassCastException before any value is read.
    if (((OAViewObjectImpl)getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".getLookUpCode";
    
      ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    
    // The exit entry is written before the attribute is read, so getters log entry and exit but
    // never the value they return.
    if (((OAViewObjectImpl)getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
        ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
      
    }
    // Reads index 0 (LOOKUPCODE) and casts it to String; this is the only work the getter does
    // apart from logging.
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**
   * Sets <code>value</code> as the LookUpCode attribute value.
   */
  public void setLookUpCode(String value)
  {
    String methodName = null;

    // With procedure logging on, the setter logs entry and then the new value, writing the literal
    // text null for a null argument instead of calling toString on it.
    if (((OAViewObjectImpl)getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".setLookUpCode";
    
      ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }
    
    // Writes index 0; the exit diagnostic below runs only after this returns, so a failed write
    // leaves an entry line with no matching exit line.
    setAttributeInternal(LOOKUPCODE, value);

    // Logging is checked again here rather than reusing the first result.
    if (((OAViewObjectImpl)getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
        ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
      
    }
  }

  /**
   * Gets the Meaning attribute value.
   */
  public String getMeaning()
  {

    String methodName = null;

    if (((OAViewObjectImpl)getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".getMeaning";
    
      ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    
    if (((OAViewObjectImpl)getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
        ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
      
    }
    // Same pattern as getLookUpCode, reading index 1 (MEANING).
    return (String)getAttributeInternal(MEANING);
  }

  /**
   * Sets <code>value</code> as the Meaning attribute value.
   */
  public void setMeaning(String value)
  {
        String methodName = null;

    if (((OAViewObjectImpl)getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".setMeaning";
    
      ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }
    
    // Writes index 1; by-index writes of MEANING never come here, because setAttrInvokeAccessor
    // has no MEANING case.
    setAttributeInternal(MEANING, value);

    if (((OAViewObjectImpl)getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
        ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
      
    }
  }

  /**
   * Gets the TransientAttribute attribute value.
   */
  public String getTransientAttribute()
  {
     String methodName = null;

    if (((OAViewObjectImpl)getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".getTransientAttribute";
    
      ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    
    if (((OAViewObjectImpl)getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
        ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
      
    }
    // Reads index 2; getAttrInvokeAccessor also routes by-index reads here.
    return (String)getAttributeInternal(TRANSIENTATTRIBUTE);
  }

  /**
   * Sets <code>value</code> as the TransientAttribute attribute value.
   */
  public void setTransientAttribute(String value)
  {
    String methodName = null;

    if (((OAViewObjectImpl)getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".setTransientAttribute";
    
      ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }
    
    // Writes index 2; setAttrInvokeAccessor routes by-index writes of TRANSIENTATTRIBUTE here, so
    // those writes are logged too.
    setAttributeInternal(TRANSIENTATTRIBUTE, value);

    if (((OAViewObjectImpl)getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
        ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
      
    }
  }

  /**
   * Gets the Tag attribute value.
   */
  public String getTag()
  {
        String methodName = null;

    if (((OAViewObjectImpl)getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".getTag";
    
      ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    
    if (((OAViewObjectImpl)getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
        ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
      
    }
    // Reads index 3 (TAG).
    return (String)getAttributeInternal(TAG);
  }

  /**
   * Sets <code>value</code> as the Tag attribute value.
   */
  public void setTag(String value)
  {
        String methodName = null;

    if (((OAViewObjectImpl)getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".setTag";
    
      ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }
    
    // Writes index 3, reached both by direct calls and through setAttrInvokeAccessor.
    setAttributeInternal(TAG, value);

    if (((OAViewObjectImpl)getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
        ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
      
    }
  }

  /**
   * Reads an attribute through its accessor, by index.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps each of the five indexes to its typed getter, so by-index reads also produce the
    // getters' diagnostics; for example index 3 returns getTag(). Any other index goes to the
    // superclass.
    switch (index)
    {
      case LOOKUPCODE:
        return getLookUpCode();
      case MEANING:
        return getMeaning();
      case TRANSIENTATTRIBUTE:
        return getTransientAttribute();
      case TAG:
        return getTag();
      case DESCRIPTION:
        return getDescription();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Writes an attribute through its accessor, by index.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Only TRANSIENTATTRIBUTE, TAG and DESCRIPTION reach their typed setters. LOOKUPCODE (0) and
    // MEANING (1) fall to the default branch and the superclass, so by-index writes of those two
    // skip setLookUpCode, setMeaning and their logging.
    switch (index)
    {
      case TRANSIENTATTRIBUTE:
        // The String cast throws ClassCastException for a value of any other type; a null value
        // passes the cast.
        setTransientAttribute((String)value);
        return;
      case TAG:
        setTag((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
          return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the Description attribute value.
   */
  public String getDescription()
  {
        String methodName = null;

    if (((OAViewObjectImpl)getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".getDescription";
    
      ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    
    if (((OAViewObjectImpl)getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
        ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
      
    }
    // Reads index 4 (DESCRIPTION).
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the Description attribute value.
   */
  public void setDescription(String value)
  {
     String methodName = null;

    if (((OAViewObjectImpl)getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".setDescription";
    
      ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }
    
    // Writes index 4.
    setAttributeInternal(DESCRIPTION, value);

    if (((OAViewObjectImpl)getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
        ((OAViewObjectImpl)getViewObject()).writeDiagnostics(methodName + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
      
    }
  }

  /**
   * Attribute indexes.
   */
  protected static final int LOOKUPCODE = 0;
  /**
   * Each value is the attribute position used by getAttributeInternal, setAttributeInternal and
   * both switch statements, so changing one changes which attribute every matching accessor
   * touches.
   */
  protected static final int MEANING = 1;
  protected static final int TRANSIENTATTRIBUTE = 2;
  protected static final int TAG = 3;
  protected static final int DESCRIPTION = 4;
}
