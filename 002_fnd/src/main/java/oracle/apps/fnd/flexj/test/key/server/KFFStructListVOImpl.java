package oracle.apps.fnd.flexj.test.key.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
  <b>
  KFFStructListVO extends OAViewObjectImpl to define database access methods
  for the Key Flexfield test page.
  </b>
  
  <pre>
  This view object contains all the logic needed to communicate
  with the database to support searching for Key Flexfield structures.
  </pre>
  
  @see KFFTestAMImpl
  @see KFFTestPGCO
  @see KFFSearchVO
  @see KFFTestVO

 */

public class KFFStructListVOImpl extends OAViewObjectImpl
{
  /**
   * This class adds no behavior of its own; the version string below is its only member.
   */
  public static final String RCS_ID=
    "$Header: KFFStructListVOImpl.java 120.0.12020000.2 2015/03/02 12:58:01 devuser noship $";
  
  }
