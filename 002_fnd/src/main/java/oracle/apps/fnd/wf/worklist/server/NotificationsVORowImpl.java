/*
 * Wraps one row of a view over a messages entity, exposing Name, DisplayName and Subject through
 * typed accessors. Name and Subject are addressed by attribute name and DisplayName by its
 * position constant. The dispatch methods map positions 0 to 2 onto these accessors for the
 * framework.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class NotificationsVORowImpl extends OAViewRowImpl
{

  /**
   * These positions are used by both dispatch switches and by the DisplayName accessors: NAME is
   * 0, DISPLAYNAME 1 and SUBJECT 2.
   */
  protected static final int NAME = 0;
  protected static final int DISPLAYNAME = 1;
  protected static final int SUBJECT = 2;

  public static final String RCS_ID = "$Header: NotificationsVORowImpl.java 120.1 2007/06/27 05:52:14 devuser3 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  
  /**
   * This is the default constructor.
   */
  public NotificationsVORowImpl()
  {
  }

  /**
   *
   * Gets messages entity object.
   */
  public MessagesEOImpl getMessagesEO()
  {
    // Entity 0 is the first entity usage of this row; the cast requires it to be a MessagesEOImpl.
    return (MessagesEOImpl)getEntity(0);
  }

  /**
   * Gets the attribute value for Name
   */
  public String getName()
  {
    return (String)getAttributeInternal("Name");
  }

  /**
   * Sets <code>value</code> as the attribute value for Name
   */
  public void setName(String value)
  {
    setAttributeInternal("Name", value);
  }

  /**
   * Gets the attribute value for Subject
   */
  public String getSubject()
  {
    return (String)getAttributeInternal("Subject");
  }

  /**
   * Sets <code>value</code> as the attribute value for Subject
   */
  public void setSubject(String value)
  {
    setAttributeInternal("Subject", value);
  }

  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case NAME:
        return getName();
      case DISPLAYNAME:
        return getDisplayName();
      case SUBJECT:
        return getSubject();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  protected void setAttrInvokeAccessor(int index, 
                                       Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Only NAME and SUBJECT have setter cases here, and any other position, DISPLAYNAME included,
    // goes to the superclass, while the getter switch above covers all three.
    switch (index)
    {
      case NAME:
        setName((String)value);
        return;
      case SUBJECT:
        setSubject((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  public void sampleNotificationsVORowImplExportable()
  {
  }

  public void sampleNotificationsVORowImplExportable2(String paramString)
  {
  }

  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }



  
}
