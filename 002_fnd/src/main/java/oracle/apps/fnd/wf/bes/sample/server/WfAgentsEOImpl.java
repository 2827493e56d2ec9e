package oracle.apps.fnd.wf.bes.sample.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for one agent row. Guid is the primary key, and every attribute is reached by a
 * fixed index.
 */
public class WfAgentsEOImpl extends OAEntityImpl {
  public static final String RCS_ID =
    "$Header: WfAgentsEOImpl.java 120.2 2006/07/21 17:22:12 devuser1 noship $";

  /**
   * Indices must follow the attribute order in the WfAgentsEO definition, 0 to 19 with no gaps.
   * Both accessor switches and every getter and setter depend on them, so inserting or reordering
   * one shifts all that follow.
   */
  public static final int GUID = 0;
  public static final int NAME = 1;
  public static final int SYSTEMGUID = 2;
  public static final int PROTOCOL = 3;
  public static final int ADDRESS = 4;
  public static final int QUEUEHANDLER = 5;
  public static final int QUEUENAME = 6;
  public static final int DIRECTION = 7;
  public static final int STATUS = 8;
  public static final int DISPLAYNAME = 9;
  public static final int DESCRIPTION = 10;
  public static final int TYPE = 11;
  public static final int SECURITYGROUPID = 12;
  public static final int JAVAQUEUEHANDLER = 13;
  /**
   * NumReady through NumProcess hold oracle.jbo.domain.Number values, not java.lang.Number; every
   * attribute before them is a String.
   */
  public static final int NUMREADY = 14;
  public static final int NUMWAITING = 15;
  public static final int NUMEXPIRED = 16;
  public static final int NUMUNDELIV = 17;
  public static final int NUMERROR = 18;
  public static final int NUMPROCESS = 19;

  /**
   * Shared by all instances of the class and filled on the first call to getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**This is the default constructor (do not remove)
   */
  public WfAgentsEOImpl() {
  }

  /**Retrieves static definition object for this EntityImpl instance.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // The method is synchronized, so concurrent first calls do a single lookup. If the lookup
    // finds nothing, the field stays null and the next call tries again.
    if ( mDefinitionObject == null ) {
      // The cast fails with ClassCastException if the found definition is not an OAEntityDefImpl.
      mDefinitionObject =
          (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.bes.sample.server.WfAgentsEO");
    }
    return mDefinitionObject;
  }


  /**Gets the attribute value for Guid, using the alias name Guid
   */
  public String getGuid() {
      // The stored value must be a String or this cast fails; the same holds for every String
      // getter below.
      return (String)getAttributeInternal(GUID);
  }

  /**Sets <code>value</code> as the attribute value for Guid
   */
  public void setGuid(String value) {
      // Every setter goes through setAttributeInternal with its index constant, so the constant,
      // not the method name, decides which attribute is written.
      setAttributeInternal(GUID, value);
  }

  /**Gets the attribute value for Name, using the alias name Name
   */
  public String getName() {
      return (String)getAttributeInternal(NAME);
  }

  /**Sets <code>value</code> as the attribute value for Name
   */
  public void setName(String value) {
      setAttributeInternal(NAME, value);
  }

  /**Gets the attribute value for SystemGuid, using the alias name SystemGuid
   */
  public String getSystemGuid() {
      return (String)getAttributeInternal(SYSTEMGUID);
  }

  /**Sets <code>value</code> as the attribute value for SystemGuid
   */
  public void setSystemGuid(String value) {
      setAttributeInternal(SYSTEMGUID, value);
  }

  /**Gets the attribute value for Protocol, using the alias name Protocol
   */
  public String getProtocol() {
      return (String)getAttributeInternal(PROTOCOL);
  }

  /**Sets <code>value</code> as the attribute value for Protocol
   */
  public void setProtocol(String value) {
      setAttributeInternal(PROTOCOL, value);
  }

  /**Gets the attribute value for Address, using the alias name Address
   */
  public String getAddress() {
      return (String)getAttributeInternal(ADDRESS);
  }

  /**Sets <code>value</code> as the attribute value for Address
   */
  public void setAddress(String value) {
      setAttributeInternal(ADDRESS, value);
  }

  /**Gets the attribute value for QueueHandler, using the alias name QueueHandler
   */
  public String getQueueHandler() {
      return (String)getAttributeInternal(QUEUEHANDLER);
  }

  /**Sets <code>value</code> as the attribute value for QueueHandler
   */
  public void setQueueHandler(String value) {
      setAttributeInternal(QUEUEHANDLER, value);
  }

  /**Gets the attribute value for QueueName, using the alias name QueueName
   */
  public String getQueueName() {
      return (String)getAttributeInternal(QUEUENAME);
  }

  /**Sets <code>value</code> as the attribute value for QueueName
   */
  public void setQueueName(String value) {
      setAttributeInternal(QUEUENAME, value);
  }

  /**Gets the attribute value for Direction, using the alias name Direction
   */
  public String getDirection() {
      return (String)getAttributeInternal(DIRECTION);
  }

  /**Sets <code>value</code> as the attribute value for Direction
   */
  public void setDirection(String value) {
      setAttributeInternal(DIRECTION, value);
  }

  /**Gets the attribute value for Status, using the alias name Status
   */
  public String getStatus() {
      return (String)getAttributeInternal(STATUS);
  }

  /**Sets <code>value</code> as the attribute value for Status
   */
  public void setStatus(String value) {
      setAttributeInternal(STATUS, value);
  }

  /**Gets the attribute value for DisplayName, using the alias name DisplayName
   */
  public String getDisplayName() {
      return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**Sets <code>value</code> as the attribute value for DisplayName
   */
  public void setDisplayName(String value) {
      setAttributeInternal(DISPLAYNAME, value);
  }

  /**Gets the attribute value for Description, using the alias name Description
   */
  public String getDescription() {
      return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as the attribute value for Description
   */
  public void setDescription(String value) {
      setAttributeInternal(DESCRIPTION, value);
  }

  /**Gets the attribute value for Type, using the alias name Type
   */
  public String getType() {
      return (String)getAttributeInternal(TYPE);
  }

  /**Sets <code>value</code> as the attribute value for Type
   */
  public void setType(String value) {
      setAttributeInternal(TYPE, value);
  }

  /**Gets the attribute value for SecurityGroupId, using the alias name SecurityGroupId
   */
  public String getSecurityGroupId() {
      return (String)getAttributeInternal(SECURITYGROUPID);
  }

  /**Sets <code>value</code> as the attribute value for SecurityGroupId
   */
  public void setSecurityGroupId(String value) {
      setAttributeInternal(SECURITYGROUPID, value);
  }

  /**Gets the attribute value for JavaQueueHandler, using the alias name JavaQueueHandler
   */
  public String getJavaQueueHandler() {
      return (String)getAttributeInternal(JAVAQUEUEHANDLER);
  }

  /**Sets <code>value</code> as the attribute value for JavaQueueHandler
   */
  public void setJavaQueueHandler(String value) {
      setAttributeInternal(JAVAQUEUEHANDLER, value);
  }

  /**Gets the attribute value for NumReady, using the alias name NumReady
   */
  public oracle.jbo.domain.Number getNumReady() {
      // The stored value must be an oracle.jbo.domain.Number or this cast fails; the same holds
      // for the other count getters.
      return (oracle.jbo.domain.Number)getAttributeInternal(NUMREADY);
  }

  /**Sets <code>value</code> as the attribute value for NumReady
   */
  public void setNumReady(oracle.jbo.domain.Number value) {
      setAttributeInternal(NUMREADY, value);
  }

  /**Gets the attribute value for NumWaiting, using the alias name NumWaiting
   */
  public oracle.jbo.domain.Number getNumWaiting() {
      return (oracle.jbo.domain.Number)getAttributeInternal(NUMWAITING);
  }

  /**Sets <code>value</code> as the attribute value for NumWaiting
   */
  public void setNumWaiting(oracle.jbo.domain.Number value) {
      setAttributeInternal(NUMWAITING, value);
  }

  /**Gets the attribute value for NumExpired, using the alias name NumExpired
   */
  public oracle.jbo.domain.Number getNumExpired() {
      return (oracle.jbo.domain.Number)getAttributeInternal(NUMEXPIRED);
  }

  /**Sets <code>value</code> as the attribute value for NumExpired
   */
  public void setNumExpired(oracle.jbo.domain.Number value) {
      setAttributeInternal(NUMEXPIRED, value);
  }

  /**Gets the attribute value for NumUndeliv, using the alias name NumUndeliv
   */
  public oracle.jbo.domain.Number getNumUndeliv() {
      return (oracle.jbo.domain.Number)getAttributeInternal(NUMUNDELIV);
  }

  /**Sets <code>value</code> as the attribute value for NumUndeliv
   */
  public void setNumUndeliv(oracle.jbo.domain.Number value) {
      setAttributeInternal(NUMUNDELIV, value);
  }

  /**Gets the attribute value for NumError, using the alias name NumError
   */
  public oracle.jbo.domain.Number getNumError() {
      return (oracle.jbo.domain.Number)getAttributeInternal(NUMERROR);
  }

  /**Sets <code>value</code> as the attribute value for NumError
   */
  public void setNumError(oracle.jbo.domain.Number value) {
      setAttributeInternal(NUMERROR, value);
  }

  /**Gets the attribute value for NumProcess, using the alias name NumProcess
   */
  public oracle.jbo.domain.Number getNumProcess() {
      return (oracle.jbo.domain.Number)getAttributeInternal(NUMPROCESS);
  }

  /**Sets <code>value</code> as the attribute value for NumProcess
   */
  public void setNumProcess(oracle.jbo.domain.Number value) {
      setAttributeInternal(NUMPROCESS, value);
  }

   /**Gets the attribute value using the attribute index
    */
   protected Object getAttrInvokeAccessor (int index, AttributeDefImpl attrDef) 
                                                                           throws Exception{
    // Indices 0 to 19 are routed to the typed getters, so logic added to a getter also applies to
    // access by index. Any other index goes to the superclass.
    switch (index) {
      case GUID:
        return getGuid();
      case NAME:
        return getName();
      case SYSTEMGUID:
        return getSystemGuid();
      case PROTOCOL:
        return getProtocol();
      case ADDRESS:
        return getAddress();
      case QUEUEHANDLER:
        return getQueueHandler();
      case QUEUENAME:
        return getQueueName();
      case DIRECTION:
        return getDirection();
      case STATUS:
        return getStatus();
      case DISPLAYNAME:
        return getDisplayName();
      case DESCRIPTION:
        return getDescription();
      case TYPE:
        return getType();
      case SECURITYGROUPID:
        return getSecurityGroupId();
      case JAVAQUEUEHANDLER:
        return getJavaQueueHandler();
      case NUMREADY:
        return getNumReady();
      case NUMWAITING:
        return getNumWaiting();
      case NUMEXPIRED:
        return getNumExpired();
      case NUMUNDELIV:
        return getNumUndeliv();
      case NUMERROR:
        return getNumError();
      case NUMPROCESS:
        return getNumProcess();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }
  
  /**Sets the attribute value using the attribute index
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) 
                                                                           throws Exception{
    // Each value is cast to its attribute's type before the setter runs. A value of the wrong type
    // fails with ClassCastException and nothing is set.
    switch (index) {
      case GUID:
        setGuid((String)value);
        return;
      case NAME:
        setName((String)value);
        return;
      case SYSTEMGUID:
        setSystemGuid((String)value);
        return;
      case PROTOCOL:
        setProtocol((String)value);
        return;
      case ADDRESS:
        setAddress((String)value);
        return;
      case QUEUEHANDLER:
        setQueueHandler((String)value);
        return;
      case QUEUENAME:
        setQueueName((String)value);
        return;
      case DIRECTION:
        setDirection((String)value);
        return;
      case STATUS:
        setStatus((String)value);
        return;
      case DISPLAYNAME:
        setDisplayName((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case TYPE:
        setType((String)value);
        return;
      case SECURITYGROUPID:
        setSecurityGroupId((String)value);
        return;
      case JAVAQUEUEHANDLER:
        setJavaQueueHandler((String)value);
        return;
      case NUMREADY:
        setNumReady((oracle.jbo.domain.Number)value);
        return;
      case NUMWAITING:
        setNumWaiting((oracle.jbo.domain.Number)value);
        return;
      case NUMEXPIRED:
        setNumExpired((oracle.jbo.domain.Number)value);
        return;
      case NUMUNDELIV:
        setNumUndeliv((oracle.jbo.domain.Number)value);
        return;
      case NUMERROR:
        setNumError((oracle.jbo.domain.Number)value);
        return;
      case NUMPROCESS:
        setNumProcess((oracle.jbo.domain.Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**Creates a Key object based on given key constituents
   */
  public static Key createPrimaryKey(String guid) {
    // The key has one part, the Guid. The count and order of parts must match the entity's key
    // attributes.
    return new Key(new Object[] {guid});
  }

  /**Does nothing; the who columns are not kept on this entity.
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value) {}

  /**Does nothing; the who columns are not kept on this entity.
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value) {}

  /**Does nothing; the who columns are not kept on this entity.
   */
  public void setLastUpdateDate(Date value) {}

  /**Does nothing; the who columns are not kept on this entity.
   */
  public void setCreatedBy(oracle.jbo.domain.Number value) {}

  /**Does nothing; the who columns are not kept on this entity.
   */
  public void setCreationDate(Date value) {}

}
