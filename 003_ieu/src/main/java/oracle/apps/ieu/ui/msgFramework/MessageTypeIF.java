package oracle.apps.ieu.ui.msgFramework;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Interface accessed by controller components to allow non-proprietary
 * access to message type-specific information.
 *
 * @version $Header: MessageTypeIF.java 120.0 2005/06/02 15:42:23 appldev noship $
 */
public interface MessageTypeIF
{
    /** RCS id string */
    public static final String RCS_ID = "$Header: MessageTypeIF.java 120.0 2005/06/02 15:42:23 appldev noship $";
    /** RCS recording flag */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.msgFramework");
    /**
     * The fields that a MessageController supporting this particular message type will need to support.
     *
     * @return an array of fields that could foreseeably be accessed from a message of this type.
     */
    public MessageField[] getFields();
    /**
     * Return the MessageField associated with a particular field ID.
     *
     * @param key the ID of the field requested
     */
    public MessageField getField(String key);
}
