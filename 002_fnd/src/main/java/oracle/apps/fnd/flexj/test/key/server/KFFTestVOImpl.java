package oracle.apps.fnd.flexj.test.key.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
  <b>
  KFFTestVO extends OAViewObjectImpl to define database access methods
  for the Key Flexfield test page.
  </b>
  
  <pre>
  This view object contains all the logic needed to communicate
  with the database to support dynamic ccid attributes used in
  the Key Flexfield test page.
  </pre>
  
  @see KFFTestAMImpl
  @see KFFTestPGCO
  @see KFFSearchVO
  @see KFFStructListVO

 */

public class KFFTestVOImpl extends OAViewObjectImpl
{
  /**
   * Attributes such as the CCID column are added at run time by KFFTestAMImpl.initKFFTestVO. This
   * string is the only member.
   */
  public static final String RCS_ID=
    "$Header: KFFTestVOImpl.java 120.0.12020000.2 2015/03/02 12:59:45 devuser noship $";
  
  }
