package oracle.apps.fnd.flexj.test.key.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 <b>
 KFFListVO extends OAViewObjectImpl to define database access methods
 for the Key Flexfield test page.
 </b>
 
 <pre>
 This view object contains all the logic needed to communicate
 with the database to support searching for Key Flexfield
 definitions.
 </pre>
 
 @see KFFTestAMImpl
 @see KFFTestPGCO
 @see KFFStructListVO
 @see KFFTestVO

 */

public class KFFListVOImpl extends OAViewObjectImpl
{
  /**
   * This class adds no behavior of its own; the version string below is its only member.
   */
  public static final String RCS_ID=
    "$Header: KFFListVOImpl.java 120.0.12020000.2 2015/03/02 12:56:25 devuser noship $";
  
  }
