/*
 * Represents a user or role as a named, serializable principal whose identity is its name alone.
 */
package oracle.apps.fnd.ext.jaas.security;

import java.io.Serializable;
import java.security.Principal;

/**
 * An applications user or role name as a principal of an authenticated
 * subject.
 */
public class AppsPrincipal implements Principal, Serializable
{
  public static final String RCS_ID = "$Header: AppsPrincipal.java noship $";

  private static final long serialVersionUID = 1L;

  private final String m_name;

  public AppsPrincipal(String name)
  {
    // Refusing null here lets equals and hashCode use the name without null checks; two principals
    // are equal only for exactly the same name, case included.
    if (name == null)
      throw new NullPointerException("principal name");
    m_name = name;
  }

  public String getName()
  {
    return m_name;
  }

  public boolean equals(Object o)
  {
    return (o instanceof AppsPrincipal) && ((AppsPrincipal) o).m_name.equals(m_name);
  }

  public int hashCode()
  {
    return m_name.hashCode();
  }

  public String toString()
  {
    return "AppsPrincipal[" + m_name + "]";
  }
}
