package oracle.apps.fnd.framework.webui;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.collection.CompoundEnumeration;

/**
 * This class can be used to "merge" one certified dictionary and one uncertified
 * dictionary into a single dictionary.  The current assumption is sessionStore
 * will be treated as certified and sessionStoreUncertified will be treated as
 * uncertified.
 * The put method decides where the elements should be placed
 * and the get method reconciles the contents of the two
 * separate dictionaries so that callers are unaware that the multiple
 * sources are backing this dictionary.
 * The remaining methods are meant to be read only and though they will work
 * as meaningful methods, many of them are relatively computationally
 * expensive.
 **/
class OAMergedSessionStore extends Dictionary implements Serializable
{
  /**
   * The header string is registered with VersionInfo once, when the class is initialized.
   */
  public static final String RCS_ID = "$Header: OAMergedSessionStore.java 120.1 2005/06/03 05:31:21 buildacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  // member variables
  //-----------------------------------------------------------------------
  private Dictionary mSessionStore;
  /**
   * Transient, so after deserialization this field is an empty store, because writeObject stores only
   * mSessionStore.
   */
  private transient Dictionary mSessionStoreUncertified;
  /**
   * Transient, so after deserialization this reads false and put then targets the uncertified
   * store.
   */
  private transient boolean mSessionTimeoutRecoveryEnabled;

  /**
   * This constructors accept two dictionaries, treat uncertified as the uncertified
   * source, and treat certified as the certified source. And whether
   * timeout recovery is enabled or not
   **/
  public OAMergedSessionStore( Dictionary sessionStore, Dictionary sessionStoreUncertified, boolean sessionTimeoutRecoveryEnabled )
  {
    if ( sessionStore == null )
      throw new IllegalArgumentException("sessionStore value is null.");
    if ( sessionStoreUncertified == null )
      throw new IllegalArgumentException("sessionStoreUncertified value is null.");

    mSessionStore = sessionStore;
    mSessionStoreUncertified = sessionStoreUncertified;
    mSessionTimeoutRecoveryEnabled = sessionTimeoutRecoveryEnabled;

  }

  /**
   * Returns the sum of the two dictionary sizes
   **/
  public int size()
  {
    // A key held in both stores is counted twice; put keeps a key in only one store, but the
    // backing dictionaries can still be filled directly.
    return  mSessionStore.size() + mSessionStoreUncertified.size() ;
  }

  /**
   * Returns true if both source Dictionaries are empty
   **/
  public boolean isEmpty()
  {
    return  mSessionStore.isEmpty() && mSessionStoreUncertified.isEmpty() ;
  }

  /**
   * Returns a combination of the Keys Enumerations from each Dictionary
   **/
  public Enumeration keys()
  {
    // Certified keys come first, then uncertified ones; a key present in both appears twice.
    return  new CompoundEnumeration(
                                    mSessionStore.keys(),
                                    mSessionStoreUncertified.keys()
                                    );
  }

  /**
   * Returns a combination of the elements Enumerations from each Dictionary
   **/
  public Enumeration elements()
  {
    return  new CompoundEnumeration(
                                    mSessionStore.elements(),
                                    mSessionStoreUncertified.elements()
                                    );
  }
  /**
   * To get a stored object from this dictionary, look it up
   * first in the certified store and then in the uncertified
   * session store. If it is found at all, return it.
   * This creates a transparency of sorts between the two session
   * stores for client code.
   **/
  public Object get(Object key)
  {
    // The certified store wins when both stores hold the key.
    Object value = mSessionStore.get(key) ;

    if ( value == null )
    {
      value = mSessionStoreUncertified.get(key) ;
    }

    return  value;
  }

  /**
   * To save a stored object to this dictionary, place it in the certified
   * store when timeout recovery is enabled and in the uncertified store otherwise.
   * If there was anything previously stored with this key, it is
   * returned as the result.
   **/
  public Object put(Object key, Object value)
  {
    // The new value goes to one store and the key is removed from the other, so a key written
    // through put lives in only one store afterwards.
    Object previousValue = null ;
    Object previousValue2 = null ;

    // remove from the other store if present to make sure old stale objects
    // aren't left hanging around.
    if (mSessionTimeoutRecoveryEnabled)
    {
      previousValue = mSessionStore.put(key, value) ;
      previousValue2 = mSessionStoreUncertified.remove(key) ;
    }
    else
    {
      previousValue = mSessionStoreUncertified.put(key, value) ;
      previousValue2 = mSessionStore.remove(key) ;
    }

    // Returns the old value from the target store if it had one, otherwise the old value from the
    // other store. Example: certified holds k=A, recovery disabled; put(k,B) returns A and leaves
    // k=B only in the uncertified store.
    return  (previousValue != null ? previousValue : previousValue2) ;
  }

  /**
   * Removes the key from both underlying source dictionaries.
   * If it was present, return the old value.
   **/
  public Object remove(Object key)
  {
    Object previousValue = null ;
    Object previousValue2 = null ;

    previousValue = mSessionStore.remove(key) ;
    previousValue2 = mSessionStoreUncertified.remove(key) ;

    // If both stores held the key, the certified value is returned and the uncertified one is
    // dropped without being reported.
    return  (previousValue != null ? previousValue : previousValue2) ;
  }

  //******************************* utility methods
  // Only the contents of sessionStore are serialized; the transient
  // variables are not restored when the object is recreated.
  private void writeObject(ObjectOutputStream out) throws IOException
  {
    out.writeObject( mSessionStore );
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    mSessionStore = (Dictionary)in.readObject();
    mSessionStoreUncertified = new Hashtable();
  }
}
