/*
 * View object for theme lookups with no behavior beyond OAViewObjectImpl; it only declares a
 * version header string, which nothing here records.
 */
package oracle.apps.fnd.framework.laf.theme.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/* *****************************************************
!
!  NAME
!    ThemeLookupsVOImpl.java
!
!  DESCRIPTION
!    View Object class for theme lookups
!
* ***************************************************** */

public class ThemeLookupsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID =
    "$Header: ThemeLookupsVOImpl.java 120.0.12020000.1 2017/02/24 12:22:13 devuser2 noship $";


}
