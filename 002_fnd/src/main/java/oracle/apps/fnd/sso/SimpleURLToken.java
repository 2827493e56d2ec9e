/*
 * A URLToken with a fixed name and value: each instance registers itself on construction, and
 * expand() just returns the stored value.
 */
package oracle.apps.fnd.sso;

import oracle.apps.fnd.common.VersionInfo;

public class SimpleURLToken extends URLToken
{
   public static final String RCS_ID="$Header: SimpleURLToken.java 120.1 2009/05/29 16:06:51 builder2 noship $";
   public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso");

   String name, value;

   public SimpleURLToken(String name, String value)
   {
      this.name = name;
      this.value = value;
      // Registration happens in the constructor, so every instance is registered as soon as it is
      // created.
      register(this);
   }

   public String expand()
   {
      return value;
   }
   public String getName()
   {
      return name;
   }
}
