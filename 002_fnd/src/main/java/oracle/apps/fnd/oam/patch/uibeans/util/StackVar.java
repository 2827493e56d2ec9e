package oracle.apps.fnd.oam.patch.uibeans.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;

import oracle.apps.fnd.oam.patch.uibeans.compat.LogFormat;
import oracle.apps.fnd.oam.patch.uibeans.compat.Logger;

/**
 * This class should be used to represent per-thread persistent data.  Simply
 * create an instance of StackVar for every scope you want ro represent with
 * the associated data.  This should generally work for any Business Object, so
 * long as scope is properly understood be the BO's implementation.  
 * <p>
 * Note that attributes are only guaranteed to be "visible" in the scope of the
 * StackVar *instance* which contains it.  All the scope/thread/etc politics 
 * are hiden -- the instance to which data is added is different for every
 * different BO scope, even if they are simple enough that one instance could be
 * used for all the scopes in that thread.
 * <p>
 * By default, a StackVar inherits from its "to-be" parent.  This implies that
 * if an attribute that not been explicitly set for the current scope is read,
 * it will iterate up the StackVar tree until it finds it.  This behavior
 * can be disabled by calling sv.inherits(false).
 * <p>
 * It is important to call sv.close() when the StackVar is no longer in scope.
 * Objects of type StackVar should only be locally declared vars to ensure this
 * is done properly.
 * @see StackVarNode
 */
public class StackVar
{
  public final static String   RCS_ID = "$Header: StackVar.java 120.1 2005/10/20 23:58:58 subhroy noship $";

  /**
   * Only an owning instance that is still open may be modified or read.
   */
  private boolean open = true; // is the StackVar in a valid state?
  private boolean ref = false; // is this a reference to a StackVar?
  private Thread context = null;
  private IllegalStateException unclosed = null;
  private String unclosed_str = null;

  StackVarNode repo = null;
  /**
   * One node per thread, keyed by Thread. The entry is removed only when the root scope closes.
   */
  private static final Hashtable global = new Hashtable();

  /**
   * For an owning instance that was never closed, this closes it, logs where it was created, and
   * then throws. The JVM ignores exceptions thrown from finalize.
   */
  protected void finalize ()
  {
    if (open && !ref)
    {
      // log this instance's close() method wasn't called
      close ();
      Logger.out (unclosed);
      Logger.out (unclosed_str, LogFormat.ERROR, StackVar.class);

      // throw an exception in hopes that someone is paying attention
      throw unclosed;
    }
  } // protected void finalize ()

  private void init ()
  {
    // Created at construction so that its stack trace records where this StackVar was opened.
    unclosed = new IllegalStateException ("StackVar gc'd without close() being explicitly called.  Calling implicitly");
    unclosed_str = exceptionToString (unclosed);
  } // private void init ()

  /**
   * Create a new StackVar instance which defines a new scope
   */
  public StackVar ()
  {
    init ();

    // Remembered so that close, even from the finalizer thread, removes the creating thread's
    // entry.
    context = Thread.currentThread ();

    repo = (StackVarNode)global.get (context);
    if (repo == null)
    {
      // no parent known in current context
      repo = new StackVarNode ();
      repo.setRoot ();
      global.put (context, repo);
    }
    else
    {
      // the parent was defined in the same context, so go from there
      repo.becomeChild ();
    }
  } // public StackVar ()

  private StackVar (StackVarNode repo)
  {
    init ();

    // References share the node but do not own a scope. They may not close it, and finalize skips
    // them.
    ref = true;
    this.repo = repo;
  } // private StackVar (StackVarNode)

  /**
   * Now that the instance's scope is defunct, close() should be called.  This
   * will "release" any attributes which are no longer visible because this
   * scope is no longer in play.
   */
  public void close ()
  {
    if (ref)
      throw new IllegalStateException ("References to StackVar may not invoke close()");
    if (context == null) context = Thread.currentThread ();

    // Closing twice has no further effect.
    if (open)
    {
      // Every scope on a thread shares one node, so scopes must close in reverse order of
      // creation; closing an outer scope first reverts the inner one.
      if (repo.isRoot ()) global.remove (context);
      else repo.becomeParent ();
      open = false;
    }
  } // public void close ()

  /**
   * Set the inheritance property of this StackVar instance.  By default,
   * a StackVar inherits from its parent.  If the state is set to false, it
   * won't inherit.
   * @param inherit set inheritance state to this value
   */
  public void inherits (boolean inherit)
  {
    if (!open) throw new IllegalStateException ("cannot modify a closed StackVar");
    // Affects the current scope only; opening a new scope moves this flag to the parent and resets
    // it to true.
    repo.inherit = inherit;
  } // public void inherits (boolean)

  /**
   * Give a value to an attribute.  Attributes MUST be set via this method, or
   * no other StackVar instance will be aware of it.
   * @param key a unique identifier to the correct StackVar instance
   * @param value the non-null value to give to the object
   * @see #getAttribute
   */
  public void setAttribute (Object key, Object value)
  {
    if (!open) throw new IllegalStateException ("cannot modify a closed StackVar");

    repo.setAttribute (key, value);
  } // public void setAttribute (Object, Object)

  /**
   * Get an Attribute for the current key/scope combination.  This will NOT
   * execute on a closed StackVar
   */
  public Object getAttribute (Object key)
  {
    if (!open) throw new IllegalStateException ("cannot directly read from a closed StackVar");

    return repo.getAttribute (key);
  } // public Object getAttribute (Object)

  public static String exceptionToString (Throwable t)
  {
    StringWriter sw = new StringWriter ();
    PrintWriter pw = new PrintWriter (sw);
    // The trace goes to the SDK logger; the returned string is only the exception's toString.
    oracle.apps.fnd.oam.sdk.util.logger.Logger.print_stack_trace(t);
    return t.toString ();
  } // public static String exceptionToString (Throwable)

  /**
   * Reads the current thread's innermost scope without holding a StackVar. Returns null when no
   * scope is open.
   */
  public static Object _getAttribute (Object key)
  {
    StackVarNode repo = (StackVarNode)global.get (Thread.currentThread ());
    if (repo == null) return null;

    return repo.getAttribute (key);
  } // public static Object _getAttribute (Object)

  public static StackVar _currStackVar ()
  {
    StackVarNode repo = (StackVarNode)global.get (Thread.currentThread ());
    if (repo == null) return null;
    // The reference tracks the shared node, so it always sees whichever scope is innermost at the
    // time of each call.
    return new StackVar (repo);
  } // public static StackVar _currStackVar ()

  public static StackVar _rootStackVar ()
  {
    StackVarNode repo = (StackVarNode)global.get (Thread.currentThread ());
    if (repo == null) return null;
    else repo = repo.getRoot ();
    return new StackVar (repo);
  } // public static StackVar _rootStackVar ()
} // public class StackVar
