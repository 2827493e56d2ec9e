/*
 * Holds the ten string properties that describe a reference from one object to another: type,
 * name, attribute and location for both the referencing side and the referenced side. Setters
 * store values unchanged. The eight name, attribute and location getters pass the stored value
 * through SearchUtil.trimCdata on every read, while the two type getters return it untouched.
 */
package oracle.apps.fnd.search.meta.impl;

import oracle.apps.fnd.search.meta.ObjectRelDef;
import oracle.apps.fnd.search.util.SearchUtil;

public class ObjectRelDefImpl implements ObjectRelDef
{
    public static final String RCS_ID =
        "$Header: ObjectRelDefImpl.java 120.7 2011/03/02 06:11:39 builduser ship $";
        
    /**
     * The type fields are the only ones whose getters skip trimCdata.
     */
    private String m_referencingObjectType;
    private String m_referencedObjectType;
    /**
     * The name, attribute and location fields keep the raw value given to their setters, which may
     * still carry the wrapper that trimCdata removes on read.
     */
    private String m_referencingObjectName;
    private String m_referencedObjectName;
    private String m_referencingAttributeName;
    private String m_referencedAttributeName;
    private String m_referencingObjectLoc;
    private String m_referencedObjectLoc;
    private String m_referencingAttributeLoc;
    private String m_referencedAttributeLoc;

    public String getReferencingObjectType()
    {
        return m_referencingObjectType;
    }
    
    public void setReferencingObjectType(String p_referencingObjectType)
    {
        m_referencingObjectType = p_referencingObjectType;
    }
    
    public String getReferencedObjectType()
    {
        return m_referencedObjectType;
    }
    
    public void setReferencedObjectType(String p_referencedObjectType)
    {
        m_referencedObjectType = p_referencedObjectType;
    }

    public String getReferencingObjectName()
    {
        // Trimming happens on each read rather than in the setter, so a value copied from this
        // getter into another setter is already trimmed.
        return SearchUtil.trimCdata(m_referencingObjectName);
    }
    
    /**
     * Stores the value exactly as given, including any wrapper that the getter later removes.
     */
    public void setReferencingObjectName(String p_referencingObjectName)
    {
        m_referencingObjectName = p_referencingObjectName;
    }

    public String getReferencedObjectName()
    {
        return SearchUtil.trimCdata(m_referencedObjectName);
    }
    
    public void setReferencedObjectName(String p_referencedObjectName)
    {
        m_referencedObjectName = p_referencedObjectName;
    }

    public String getReferencingAttributeName()
    {
        return SearchUtil.trimCdata(m_referencingAttributeName);
    }
    
    public void setReferencingAttributeName(String p_referencingAttributeName)
    {
        m_referencingAttributeName = p_referencingAttributeName;
    }

    public String getReferencedAttributeName()
    {
        return SearchUtil.trimCdata(m_referencedAttributeName);
    }
    
    public void setReferencedAttributeName(String p_referencedAttributeName)
    {
        m_referencedAttributeName = p_referencedAttributeName;
    }

    /**
     * The location getters trim on read in the same way as the name getters.
     */
    public String getReferencingObjectLoc()
    {
        return SearchUtil.trimCdata(m_referencingObjectLoc);
    }

    public void setReferencingObjectLoc(String p_referencingObjectLoc)
    {
        m_referencingObjectLoc = p_referencingObjectLoc;
    }
    
    public String getReferencedObjectLoc() 
    {
        return SearchUtil.trimCdata(m_referencedObjectLoc);
    }

    public void setReferencedObjectLoc(String p_referencedObjectLoc)
    {
        m_referencedObjectLoc = p_referencedObjectLoc;
    }
    
    public String getReferencingAttributeLoc() 
    {
        return SearchUtil.trimCdata(m_referencingAttributeLoc);
    }

    public void setReferencingAttributeLoc(String p_referencingAttributeLoc)
    {
        m_referencingAttributeLoc = p_referencingAttributeLoc;
    }
    
    public String getReferencedAttributeLoc() 
    {
        return SearchUtil.trimCdata(m_referencedAttributeLoc);
    }

    public void setReferencedAttributeLoc(String p_referencedAttributeLoc)
    {
        m_referencedAttributeLoc = p_referencedAttributeLoc;
    }
}
