package oracle.apps.ieu.network;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Provides facility to obtain a Stub Object.  A Stub Object allows the Client
 * to make callbacks to the remote object on the server side of the JVM.  The
 * Stub Object makes the call across the JVM boundry.
 *
 */
public class CallConverter
{
  public static final String RCS_ID =
      "$Header: CallConverter.java 120.0 2005/06/02 15:42:30 appldev noship $";
  /**
   * Set once during class initialization from registering RCS_ID under this package; never changed
   * afterwards.
   */
  public static final boolean RCS_ID_RECORDED;
  static
  {
    RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");
  }

  // ===========================================================================
  // = METHODS:  Utility Methods
  // ===========================================================================

  /**
   * Takes the name of a remote object and returns a callable stub object.
   * @param p_objName The fully qualified name (Java package) of the remote object class.
   * @return A stub object callable from a client system.
   * @exception AmlStubException thrown if complications are encountered
   * @see RemoteCallbackStub
   */
  public static RemoteCallbackStub getStubObject(String p_objName) throws AmlStubException
  {
    if (null == p_objName)
    {
      throw new AmlStubException("Null class name specified for stub conversion");
    }

    Class stubClass = null;
    String sringName = null;

    // UWQServerImpl maps to a fixed stub class in the server package
    if (p_objName.endsWith("UWQServerImpl"))
    {
      // Only the suffix is tested, so a UWQServerImpl in any package maps to this one stub name.
      sringName = "oracle.apps.ieu.server.UWQServer_stub";
    }
    else
    {
      // First naming rule is the full name plus "_stub", e.g. a.b.FooImpl gives a.b.FooImpl_stub.
      sringName = p_objName + "_stub";
    }
     

    try
    {
      stubClass = Class.forName(sringName);
    }
    catch(ClassNotFoundException cnfe)
    {
      if((SjmLog.s_logLevel & 4) == 4)
      {
        SjmLog.write((short) 4, "CallConverter.getStubObject: " + cnfe + ", checking for deprecated naming conventions!");
      }
      // The fallback rule cuts at the last "Impl" and drops everything after it, so a.b.FooImpl
      // and a.b.FooImplX both give a.b.Foo_stub.
      int implIndex = p_objName.lastIndexOf("Impl");
      // A name without "Impl" has no fallback, so the first lookup failure is final.
      if (implIndex < 0)
      {
        throw new AmlStubException("No stub class found for " + p_objName + ".");
      }
      String stubClassName = p_objName.substring(0, implIndex) + "_stub";
      try
      {
        stubClass = Class.forName(stubClassName);
      }
      catch(ClassNotFoundException cnfe2)
      {
        if((SjmLog.s_logLevel & 4) == 4)
        {
          SjmLog.write((short) 4, "CallConverter.getStubObject: Error: " + cnfe2 + ", Class, " + stubClassName + ", still not found!!");
        }
        throw new AmlStubException("No stub class found for " + p_objName + ".");
      }
    }

    // Both lookup paths end here, so either stub name must pass the same superclass check.
    return validateStubClass(stubClass);
  }

  /**
   * Takes the an instance of a remote object and returns a callable stub object.
   * @param p_obj Returns a stub for this remote object.
   * @return A stub object callable from a client system.
   * @exception AmlStubException thrown if complications are encountered
   * @see RemoteCallbackStub
   */
  public static RemoteCallbackStub getStubObject(UwqRemoteObject p_obj) throws AmlStubException
  {
    if (null == p_obj)
    {
      throw new AmlStubException("null remote object specified for stub conversion");
    }
    // The runtime class name is used, so a subclass instance needs its own stub rather than its
    // parent's.
    String name = p_obj.getClass().getName();
    return getStubObject(name);
  }

  private static RemoteCallbackStub validateStubClass(Class p_stubClass) throws AmlStubException
  {
    Object obj = null;
    try
    {
      // Only the direct superclass is compared, so a stub that extends a subclass of
      // RemoteCallbackStub is rejected.
      String superClassName = p_stubClass.getSuperclass().getName();
      if (superClassName.equals("oracle.apps.ieu.network.RemoteCallbackStub"))
      {
        obj = p_stubClass.newInstance();
      }
      else
      {
        if((SjmLog.s_logLevel & 2) == 2)
        {
          SjmLog.write((short) 2, "CallConverter.validateStubClass: Invalid stub: " + p_stubClass.getName());
        }
        throw new AmlStubException("Invalid stub class, " + p_stubClass.getName() + ", must inherit from RemoteCallbackStub.");
      }
    }
    catch (InstantiationException ie)
    {
      if((SjmLog.s_logLevel & 4) == 4)
      {
        SjmLog.write((short) 4, "CallConverter.validateStubClass: Error in stub conversion for object type: "
            + p_stubClass.getName() + " ERROR: " + ie);
      }
      throw new AmlStubException("Error during instantiation of stub object, " + p_stubClass.getName()
          + ".  Make sure the public no arg constructor is implemented!");
    }
    catch (IllegalAccessException iae)
    {
      if((SjmLog.s_logLevel & 4) == 4)
      {
        SjmLog.write((short) 4, "CallConverter.validateStubClass: Error in stub conversion for object type: "
            + p_stubClass.getName() + " ERROR: " + iae);
      }
      throw new AmlStubException("Error during instantiation of stub object, " + p_stubClass.getName()
          + ".  Make sure the public no arg constructor is implemented!");
    }
    catch (AmlStubException ase)
    {
      throw ase;
    }
    catch (Exception se)
    {
      if((SjmLog.s_logLevel & 4) == 4)
      {
        SjmLog.write((short) 4, "CallConverter.validateStubClass: Error in stub conversion for object type: "
            + p_stubClass.getName() + " ERROR: " + se);
      }
      throw new AmlStubException("Exception caught during instantiation of stub object, " + p_stubClass.getName() + ".");
    }

    return (RemoteCallbackStub) obj;
  }
}
