package oracle.apps.ieu.ui.msgFramework;

import java.awt.Component;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The definition of a single field in a message.  The ID denotes what the key is to access
 * a particular field's value in a message.
 *
 * @version $Header: MessageField.java 120.0 2005/06/02 15:53:19 appldev noship $
 */
public class MessageField
{
    /** RCS id string */
    public static final String RCS_ID = "$Header: MessageField.java 120.0 2005/06/02 15:53:19 appldev noship $";
    /** RCS recording flag */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.msgFramework");
    /** The value used by the MessageType to map the field contents of this */
    private String m_fieldID = null;
    /** The translated name of the field.  Used by header columns, etc. */
    private String m_tlName  = null;
    /** The class of object values of this field will hold,
     * used to sort string/number/date values */
    private Class m_valueType = null;
    /** Flag to indicate if this field is required to be filled for this Message Type */
    private boolean m_isRequired  = false;
    /** Flag to indicate if this field may be displayed as a header column */
    private boolean m_isHeaderField  = true;
    /** GUI objects in which this field's value is displayed for this TYPE in a message */
    private Component m_component = null;
    /**
     * Constructor.
     *
     * @param fieldID the ID of the field, in a Message, will be identified by
     * @param tlName an optional translated name for GUI display purposes
     * @param valType the corresponding object type for values of this field
     */
    public MessageField(String fieldID, String tlName, Class valType)
    throws NullPointerException
    {
        // The ID is the only required argument, because equality is decided by it alone. tlName
        // and valType may be null and are stored unchecked.
        if(fieldID == null)
        {
            throw new NullPointerException("MessageField ID required!");
        }
        m_fieldID = fieldID;
        m_tlName = tlName;
        m_valueType = valType;
    }
    /**
     * Get the unique identifier for this field.
     */
    public String getID()
    {
        return m_fieldID;
    }
    /**
     * Get the translated name of this field (e.g. 'Customer Name' instead of the key 'customerName'
     */
    public String getTranslatedName()
    {
        return m_tlName;
    }
    /**
     * Get the java type of the object that this field contains, for sorting
     */
    public Class getValueType()
    {
        // This may return null, since the constructor accepts a null value type.
        return m_valueType;
    }
    /**
     * Get something you can display.
     */
    public Component getDisplayableComponent()
    {
        return m_component;
    }
    /**
     * Set the GUI graphic representation of this attribute
     */
    public synchronized void setDisplayableComponent(Component c)
    {
        // Passing null clears the component, after which isGUIRepAvailable returns false.
        m_component = c;
    }
    /**
     * Determine whether a GUI representation has been set for this field
     */
    public synchronized boolean isGUIRepAvailable()
    {
        return (m_component != null);
    }
    /**
     * Determine if this field needs to be filled for the contents of a payload
     * to from a legitimate type.
     * <P>
     * @return TRUE if this field must be contained for this type, FALSE if this field is not required
     */
    public boolean isRequired()
    {
        return m_isRequired;
    }
    /**
     * Indicate that this field is required to be filled or not.
     * <P>
     * @param isReq if TRUE, Messages of this type must all have a value for this field
     * otherwise, messages of this type may have null values for this field
     */
    public void setRequired(boolean isReq)
    {
        // This defaults to false, so a field is optional until it is marked otherwise.
        m_isRequired = isReq;
    }
    /**
     * Determine if this field is available for display as a header column
     * <P>
     * Even though true, this state does not guarantee that any listMessage
     * will need to actually render this field as a header column.
     * @return TRUE if this field may be displayed as a header column, FALSE otherwise
     */
    public boolean isHeaderEligible()
    {
        return m_isHeaderField;
    }
    /**
     * Indicate whether this field can be displayed as a list header
     * <P>
     * Even though this field has corresponding currency in every message of this type
     * it's possible that it should NOT be displayed, like say some private ID of the data of this field.
     * @param isHeader if TRUE, messages of this type can display their 'this' field contents on the header
     * of the list.
     */
    public void setHeaderEligible(boolean isHeader)
    {
        // This defaults to true, so every field may be shown as a header column unless it is
        // turned off here.
        m_isHeaderField = isHeader;
    }
    /**
     * Overriden to perform equality check based solely off of ID.
     */
    @Override
    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        }
        else if(this == o)
        {
            return true;
        }
        else if(o instanceof MessageField)
        {
            // Two fields with the same ID are equal even if their translated names, value types,
            // flags or components differ. m_fieldID cannot be null here because the constructor
            // rejects it.
            return m_fieldID.equals(((MessageField)o).m_fieldID);
        }
        else
        {
            return false;
        }
    }
    /**
     * Overriden to stay consistent with equals, which is based solely off of ID.
     */
    @Override
    public int hashCode()
    {
        return m_fieldID.hashCode();
    }
}
