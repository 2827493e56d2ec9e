package oracle.apps.fnd.privacy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row exposing only PersonPartyId, which FndPrivacyStandardButtonsAMImpl.initParty reads.
 */
public class FndSelfPartyVORowImpl extends OAViewRowImpl
{


  /**
   * Must equal the attribute's position in the view definition; the getter, setter and both
   * switches depend on it.
   */
  protected static final int PERSONPARTYID = 0;

  /**
   * This is the default constructor (do not remove).
   */
  public FndSelfPartyVORowImpl()
  {
  }

  /**
   * Gets the attribute value for PersonPartyId.
   * @return the value of PersonPartyId
   */
  public oracle.jbo.domain.Number getPersonPartyId()
  {
    // May return null; initParty checks for null before converting the value to text.
    return (oracle.jbo.domain.Number)getAttributeInternal(PERSONPARTYID);
  }

  /**
   * Sets <code>value</code> as attribute value for PersonPartyId.
   * @param value value to set the PersonPartyId
   */
  public void setPersonPartyId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PERSONPARTYID, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. This method contains information
   * about the attributes defined in this ViewObject.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
  {
    // Reads by index go to the typed getter; any other index goes to the superclass.
    switch (index)
    {
      case PERSONPARTYID:
        return getPersonPartyId();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. This method contains information
   * about the attributes defined in this ViewObject.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef)
    throws Exception
  {
    switch (index)
    {
      case PERSONPARTYID:
        // A value that is not an oracle.jbo.domain.Number fails here with ClassCastException
        // before anything is stored.
        setPersonPartyId((oracle.jbo.domain.Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
  public static final String RCS_ID = "$Header: FndSelfPartyVORowImpl.java 120.0 2005/05/07 08:57:08 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
