/*
 * Holds a mail Address together with a role name, both settable after construction. equals matches
 * on either field alone or on both, depending on the type of the argument.
 */
package oracle.apps.fnd.wf.mailer;

import javax.mail.Address;

import oracle.apps.fnd.common.VersionInfo;

class RecipientRole
{
  // Version string
  public static final String RCS_ID = "$Header: RecipientRole.java 120.0 2005/05/07 12:00:56 userc noship $";

  // RCS variable initialized during class load
  public static final boolean RCS_ID_RECORD = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");

  // Constants
  private static final String CLASS_PREFIX = NotificationFormatter.class.getName() + ".";
  /**
   * Shared zero-length array, usable with List.toArray to get a typed RecipientRole[].
   */
  static final RecipientRole[] CLASS_ARRAY_REF = new RecipientRole[0];

  private Address mAddress;
  private String mRoleName;

  RecipientRole(Address address, String roleName)
  {
    mAddress = address;
    mRoleName = roleName;
  }

  void setRoleName(String roleName)
  {
    mRoleName = roleName;
  }

  String getRoleName()
  {
    return mRoleName;
  }

  void setAddress(Address address)
  {
    mAddress = address;
  }

  Address getAddress()
  {
    return mAddress;
  }

  public String toString()
  {
    // Gives "role{address}"; mAddress must not be null here.
    return mRoleName + "{" + mAddress.toString() + "}";
  }

  /**
   * A String compares with the role name, an Address with the address, and a RecipientRole matches
   * only when both fields are equal. Anything else, including null, is unequal. Both fields must
   * be non-null for these comparisons.
   */
  public boolean equals(Object obj)
  {
    if(obj == null)
    {
      return false;
    }
    else if (obj instanceof String)
    {
      return mRoleName.equals((String)obj);
    }
    else if (obj instanceof Address)
    {
      return mAddress.equals((Address)obj);
    }
    else if (obj instanceof RecipientRole)
    {
      RecipientRole rcpRole = (RecipientRole)obj;

      return ((mRoleName.equals(rcpRole.getRoleName())) &&
              (mAddress.equals(rcpRole.getAddress())));
    }
    else
    {
      return false;
    }
  }
}
