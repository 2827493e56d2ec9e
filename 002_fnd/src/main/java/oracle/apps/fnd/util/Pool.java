package oracle.apps.fnd.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Stack;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The Pool class is used to maintain a pool of Poolable objects
 */
public class Pool
{
  public static final String RCS_ID="$Header: Pool.java 120.0 2005/05/07 11:20:09 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

  /**
   * Set by the constructor and never changed afterwards. Only the default argument arrays below
   * are changed later, through their setters.
   */
  private Class pooledClass;
  private Constructor constructor;
  private Method activate;
  private Method deactivate;
  /**
   * Any of these may stay null. Reflection treats a null argument array like an empty one, which
   * suits only a no-argument constructor or method.
   */
  private Object[] defaultConstructorArguments;
  private Object[] defaultActivateArguments;
  private Object[] defaultDeactivateArguments;

  /**
   * Holds every instance this pool has ever created. Entries are only added, never removed, so
   * getCount never decreases.
   */
  protected Vector pool = new Vector();
  /**
   * Holds the idle instances, all of which are also in pool. Reuse is last-in first-out, so the
   * most recently returned object is handed out next.
   */
  protected Stack deactivated = new Stack();

  static Vector instances = new Vector();

  
  /** 
   * Creates a pool for the given class. Stores the constructor,
   * activate and deactivate methods for future reference.
   *
   * @param pooledClass The class of the pooled objects.
   */
  public Pool(Class pooledClass)
  {
    this.pooledClass = pooledClass;

    // Empty parameter lists.
    Class[] cs = new Class[0];

    if (!Poolable.class.isAssignableFrom(pooledClass))
      throw new IllegalArgumentException("Class "+pooledClass+
					 " must implement Poolable.");


    // Check for one constructor, which must be public.
    Constructor[] constructors = pooledClass.getConstructors();
    // getConstructors returns public constructors only, so the rule is exactly one public
    // constructor with any parameter list. Non-public constructors do not count against it.
    for (int i=0; i<constructors.length; i++) {
      if (Modifier.isPublic(constructors[i].getModifiers())) {
	if (constructor!=null)
	  throw new IllegalArgumentException("Class "+pooledClass+
					     " may only have one public constructor.");
	constructor = constructors[i];
      }
    }
    if (constructor==null)
      throw new IllegalArgumentException("Class "+pooledClass+
					 " must have a public constructor.");


    // Scan for activate and deactivate methods.
    Method[] methods = pooledClass.getMethods();
    // getMethods includes inherited public methods, so an activate or deactivate declared in a
    // superclass is accepted. Two public methods with either name, such as overloads, make the
    // class invalid.
    for (int i=0; i<methods.length; i++)
    {
      if (methods[i].getName().equals("activate") &&
	  Modifier.isPublic(methods[i].getModifiers()))
      {
	if (activate!=null)
	  throw new IllegalArgumentException("Class "+pooledClass+
					     " may only have one public activate method.");
	activate = methods[i];
      }

      if (methods[i].getName().equals("deactivate") &&
	  Modifier.isPublic(methods[i].getModifiers()))
      {
	if (deactivate!=null)
	  throw new IllegalArgumentException("Class "+pooledClass+
					     " may only have one public deactivate method.");
	deactivate = methods[i];
      }
    }
    if (activate==null)
      throw new IllegalArgumentException("Class "+pooledClass+
					 " must have a public activate method.");
    if (deactivate==null)
      throw new IllegalArgumentException("Class "+pooledClass+
					 " must have a public deactivate method.");
  }


  /**
   * Creates a pool for the given class and information. Stores the 
   * constructor, activate and deactivate methods for future reference.
   *
   * @param pooledClass The class of the pooled objects.
   * @param constructor The constructor of the pooled objects.
   * @param activate The activate method of the pooled objects.
   * @param deactivate The deactivate method of the pooled objects.
   */
  public Pool(Class pooledClass, Constructor constructor,
	      Method activate, Method deactivate)
  {
    // This form checks only the declaring class and the method names. It checks neither parameter
    // lists nor public access, and a null member throws NullPointerException in the checks below.
    this.pooledClass  = pooledClass;
    this.constructor = constructor;
    this.activate    = activate;
    this.deactivate  = deactivate;

    if (!Poolable.class.isAssignableFrom(pooledClass))
      throw new IllegalArgumentException("Class "+pooledClass+
					 " must implement Poolable.");
    // The declaring class must be exactly pooledClass. Unlike the one-argument constructor, this
    // form therefore rejects an activate or deactivate inherited from a superclass.
    if (!constructor.getDeclaringClass().equals(pooledClass))
      throw new IllegalArgumentException("Constructor "+constructor+
					 " must be from class "+pooledClass);
    if (!activate.getDeclaringClass().equals(pooledClass))
      throw new IllegalArgumentException("Activate method "+activate+
					 " must be from class "+pooledClass);
    if (!deactivate.getDeclaringClass().equals(pooledClass))
      throw new IllegalArgumentException("Deactivate method "+deactivate+
					 " must be from class "+pooledClass);
    if (!activate.getName().equals("activate"))
      throw new IllegalArgumentException("Activate method "+activate+
					 " must be named \"activate\"");
    if (!deactivate.getName().equals("deactivate"))
      throw new IllegalArgumentException("Deactivate method "+deactivate+
					 " must be named \"deactivate\"");
 
  }


  /** 
   * Stores the default set of arguments to use when invoking the constructor.
   *
   * @param defaultConstructorArguments An array of objects to pass to 
   *   the constructor.
   */
  public void setDefaultConstructorArguments(Object[] defaultConstructorArguments)
  { this.defaultConstructorArguments = defaultConstructorArguments; }

  /** 
   * Returns the default constructor arguments.
   * @param arguments An default argument array.
   * @return Returns the set of arguments to be used for default 
   *   constructor calls. You may create some specialized Pool 
   *   subclasses that use special defaults for clients that are 
   *   members of the same package.
   */
  public Object[] getDefaultConstructorArguments(Object[] arguments)
  { return defaultConstructorArguments; }


  /**
   * Stores the default set of arguments to pass when invoking the activate
   * method.
   * @param defaultActivateArguments An array of objects to pass to
   *   the activate method.
   */
  public void setDefaultActivateArguments(Object[] defaultActivateArguments)
  { this.defaultActivateArguments = defaultActivateArguments; }

  /**
   * Returns the default activate arguments.
   * @param arguments An default argument array.
   * @return Returns the set of arguments to be used for default
   *   activate calls. You may create some specialized Pool
   *   subclasses that use special defaults for clients that are
   *   members of the same package.
   */
  public Object[] getDefaultActivateArguments(Object[] arguments)
  { return defaultActivateArguments; }


  /**
   * Stores the default set of arguments to pass when invoking the deactivate
   * method.
   * @param defaultDeactivateArguments An array of objects to pass to
   *   the deactivate method.
   */
  public void setDefaultDeactivateArguments(Object[] defaultDeactivateArguments)
  { this.defaultDeactivateArguments = defaultDeactivateArguments; }

  /**
   * Returns the default deactivate arguments.
   * @param arguments An default argument array.
   * @return Returns the set of arguments to be used for default
   *   deactivate calls. You may create some specialized Pool
   *   subclasses that use special defaults for clients that are
   *   members of the same package.
   */
  public Object[] getDefaultDeactivateArguments(Object[] arguments)
  { return defaultDeactivateArguments; }




  /**
   * Returns the number of objects that have been created by this
   * pool. These objects are both active and deactivated.
   */
  public int getCount()
  { return pool.size(); }


  /**
   * Returns the number of objects that are currently active in this
   * pool. Active objects are in use elsewhere in the process.
   */
  public int getActivatedCount()
  { return pool.size() - deactivated.size(); }



  /** 
   * Borrows an object from the pool or creates a new instance using the 
   * default constructor arguments if none is available. The pool 
   * remembers how many objects are outstanding, but does not remember 
   * who borrowed them. This method is thread-safe. Returned objects will
   * be Poolables, but you'll have to cast the result as whatever your
   * actual pooled object is. The default activate arguments are passed
   * to the activate method.
   * @return Returns an instance of the Poolable object specified by this
   *   Pool instance.
   * @see Pool#returnToPool
   */
  public Object borrowFromPool()
  {
    // Reads the field, not getDefaultActivateArguments, so a subclass override of that getter does
    // not affect this path.
    return borrowFromPool(defaultActivateArguments);
  }


  /**
   * Borrows an object from the pool or creates a new instance using the
   * default constructor arguments if none is available. The pool
   * remembers how many objects are outstanding, but does not remember
   * who borrowed them. This method is thread-safe. Returned objects will
   * be Poolables, but you'll have to cast the result as whatever your
   * actual pooled object is. Clients can pass arguments to the associated
   * activate method by specifying them as the parameters to this method.
   * This may be inadvisable, however, as the deactivate method will have
   * to be called with the same arguments in order for the be Poolable
   * to be ready for another use.
   * @param activateArguments The arguments for the objects borrowed.
   * @return Returns an instance of the Poolable object specified by this
   *   Pool instance.
   * @see Pool#returnToPool
   */
  public synchronized Object borrowFromPool(Object[] activateArguments)
  {
    // Reused or new instance
    Object poolable;

    // Either branch yields an instance that is in pool and absent from deactivated, which is what
    // getActivatedCount relies on.
    if (deactivated.isEmpty())
    {
      // No objects in the pool, return a new one
      try
      {
        // If construction fails, nothing is added to pool and both counts stay unchanged. The
        // default constructor arguments are used even when activate arguments are given.
        poolable = constructor.newInstance(defaultConstructorArguments);
      }
      catch (InstantiationException e)
        { throw new IllegalStateException("Poolable not instantiable: abstract: "+e.getMessage()); }
      catch (IllegalArgumentException e)
        { throw new IllegalArgumentException("Poolable not instantiable: bad arguments: "+e.getMessage()); }
      catch (IllegalAccessException e)
        { throw new IllegalStateException("Poolable not instantiable: constructor or class not public: "+e.getMessage()); }
      catch (InvocationTargetException e)
        { throw new IllegalStateException("Poolable not instantiable: constructor threw exception: "+e.getMessage()); }

      // Remember in the pool
      pool.addElement(poolable);
    }
    else
    {
      // Take one out of the pre-instantiated list
      poolable = deactivated.pop();
    }

    // Activate it
    try
    {
      // Activate runs on reused and new instances alike, so a fresh object is also activated
      // before first use. A wrong argument count or type, or a target of the wrong class, surfaces
      // as IllegalArgumentException.
      activate.invoke(poolable, activateArguments);
    }
    catch (IllegalArgumentException e)
      { throw new IllegalArgumentException("Poolable not activatable: bad arguments: "+e.getMessage()); }
    catch (IllegalAccessException e)
      { throw new IllegalStateException("Poolable not activatable: activate or class not public: "+e.getMessage()); }
    catch (InvocationTargetException e)
      { throw new IllegalStateException("Poolable not activatable: activate threw exception: "+e.getMessage()); }

    // Return it
    return poolable;
  }




  /**
   * Returns an object to the pool, deactivating it with the default
   * deactivate arguments. This method is thread-safe.
   * @param poolable The Poolable object to return to the pool.
   */
  public void returnToPool(Object poolable)
  {
    // Uses the field directly, like borrowFromPool(), so overriding getDefaultDeactivateArguments
    // has no effect here.
    returnToPool(poolable, defaultDeactivateArguments);
  }

  /**
   * Returns an object to the pool, deactivating it with the given
   * arguments. This method is thread-safe.
   * @param poolable The Poolable object to return to the pool.
   * @param deactivateArguments The arguments for the deactivate method.
   */
  public synchronized void returnToPool(Object poolable, Object[] deactivateArguments)
  {
    // Deactivate it
    try
    {
      // Deactivate runs before the push, so an object whose deactivate fails never goes back on
      // the stack. Callers must return each borrowed object exactly once, because the push checks
      // neither pool nor deactivated.
      deactivate.invoke(poolable, deactivateArguments);
    }
    catch (IllegalArgumentException e)
      { throw new IllegalArgumentException("Poolable not deactivatable: bad arguments: "+e.getMessage()); }
    catch (IllegalAccessException e)
      { throw new IllegalStateException("Poolable not deactivatable: deactivatable or class not public: "+e.getMessage()); }
    catch (InvocationTargetException e)
      { throw new IllegalStateException("Poolable not deactivatable: deactivatable threw exception: "+e.getMessage()); }

    // Return it
    deactivated.push(poolable);
  }




}
