package oracle.apps.ieu.network;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Holds a reference to each Remote Object.
 */
public class ObjectList
{
  public static final String RCS_ID =
    "$Header: ObjectList.java 120.0 2005/06/02 15:54:40 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu" );

  /**
   * Singleton instance of the ObjectList.
   */
  private static ObjectList s_instance = null;

  /**
   * Object used to synchronize access to the first instance
   * of the ObjectList.
   */
  private static Object s_lock = new Object();

  /**
   * The object reference list.
   */
  private UwqRemoteRef[] m_list;

  /**
   * The current size of the list.
   */
  private int m_listSize;

  /**
   * The value the list should grow by.
   */
  private int m_incrementSize;

  /**
   * Current oid to use.
   */
  private int m_currentId = 0;

  /**
   * Number of Entries in List.
   */
  private int m_numEntries = 0;

  /**
   * Constructs, then initializes instance
   * variables for a 'new' ObjectList.
   */
  private ObjectList()
  {

    // Start size and growth step both come from AsyncMessageLayer.s_numObjects. The array gets one
    // more slot than m_listSize because oids from 0 to m_listSize pass the range checks.
    m_listSize      = AsyncMessageLayer.s_numObjects;
    m_incrementSize = AsyncMessageLayer.s_numObjects;

    // allocate this based on number of entries desired.
    m_list = new UwqRemoteRef[m_listSize+1];

    if ((SjmLog.s_logLevel & 1) == 1)
      SjmLog.write((short) 1, "ObjectList.<init> " +
         "List size [" + m_listSize + "]");
  }

  /**
   * Will reconfig the ObjecList Default size and growth, based on
   * what has changed in the config file.
   */
  static void reconfig()
  {
    // With no instance yet there is nothing to resize; the constructor will read the current
    // setting.
    if (s_instance == null)
    {
      synchronized(s_lock)
      {
        if (s_instance == null)
          return;
      }
    }

    // If the increment size is the same as what's
    // in config leave it.
    if (s_instance.m_incrementSize == AsyncMessageLayer.s_numObjects)
      return;

    // If the new size is smaller than the current size, leave it.
    if (s_instance.m_incrementSize > AsyncMessageLayer.s_numObjects)
      return;

    // reconfigure.
    synchronized(s_instance)
    {

      // Reached only when the configured count is larger than the current step. The step takes the
      // new value; the size takes it only when that is larger than the current size.
      if ((SjmLog.s_logLevel & 1) == 1)
        SjmLog.write((short) 1, "ObjectList.reconfig " +
           "List size now [" + AsyncMessageLayer.s_numObjects + "]");

      int oldListSize = s_instance.m_listSize;

      s_instance.m_incrementSize = AsyncMessageLayer.s_numObjects;

      if (oldListSize >= AsyncMessageLayer.s_numObjects)
        return;

      s_instance.m_listSize      = AsyncMessageLayer.s_numObjects;

      UwqRemoteRef[] nlist = new UwqRemoteRef[s_instance.m_listSize+1];

      arrayCopy(s_instance.m_list, nlist, oldListSize);

      s_instance.m_list = nlist;
    }
  }

  /**
   * Generic array copy method.
   */
  private static void arrayCopy( Object[] oldArray, Object[] newArray, int cpSize)
  {
    // The caller must pass a newArray at least cpSize long.
    for (int i = 0; i < cpSize; i++)
      newArray[i] = oldArray[i];
  }

  /**
   * Check to see if this object already has an OID, if so, and it's not used,
   * add it to this list. If it has an oid and this oid is used by another
   * object throw an AmlException.
   *
   * The Reason for this is if a remotereference is passed around. It keeps its
   * same oid, but will then be associated with the next session connection.
   */
  private static boolean checkPreexisting(UwqRemoteRef uro) throws AmlException
  {
    // An oid of -1 means none has been assigned yet. Returns true when the object is already
    // placed or has been put back in its own slot. Returns false when add must give it a new oid.
    // Throws when its slot holds another object.
    int oid = uro.getOid();

    // A negative oid other than -1 fails on the array access.
    if (oid == -1)
      return false;

    // If This object's oid is larger, then throw out of range exception.
    if (oid > s_instance.m_listSize)
      throw new AmlException("This Remote Object contains an invalid ID: " + uro);

    // If this object is not present, just reinsert it, and return.
    if (s_instance.m_list[oid] == null)
    {
      if ((SjmLog.s_logLevel & 1) == 1)
        SjmLog.write((short) 1, "ObjectList.checkPreexisting: " +
          "Reinserting Remote Object: " + uro);

      // Putting an object back counts as a new entry.
      s_instance.m_numEntries++;
      s_instance.m_list[oid] = uro;
      return true;
    }
    else if (s_instance.m_list[oid] == uro)
    {
      // If this object exists, then do nothing and return.
      if ((SjmLog.s_logLevel & 1) == 1)
        SjmLog.write((short) 1, "ObjectList.checkPreexisting: " +
          "This Remote Object: " + uro + ", already exists!");
      return true;
    }

    throw new AmlException("This Remote Object may no longer be reused: " + uro);
  }

  /**
   * Make sure singleton instance of ObjectList exists.
   */
  private static void checkInstance()
  {
    // Checked again under s_lock so two first callers do not build two lists.
    if (s_instance == null)
    {
      synchronized(s_lock)
      {
        if (s_instance != null)
          return;

        s_instance = new ObjectList();
      }
    }
  }


  /**
   * Adds the given remote Reference to the table
   *
   * @param uro Remote Reference to add to the ObjectList.
   */
  protected static void add(UwqRemoteRef uro) throws AmlException
  {
    checkInstance();

    synchronized(s_instance)
    {
      // Make sure this object does not already have an oid.
      if (checkPreexisting(uro) == true)
        return;

      // If list is already full, then increase size.
      if (s_instance.m_numEntries ==  s_instance.m_listSize)
      {
        // Example with a step of 10: the 11th add grows the list to 20 with an array of 21. The
        // cursor moves to 10, the first slot after the copied ones.
        s_instance.m_listSize += s_instance.m_incrementSize;

        if ((SjmLog.s_logLevel & 1) == 1)
          SjmLog.write((short) 1, "ObjectList.add: " +
          "Growing List by [" + s_instance.m_incrementSize + "]");

        // since we've increased size, set current Id to
        // number of entries before copying. That is the only
        // open one guaranteed.
        s_instance.m_currentId = s_instance.m_numEntries;

        // create new list, and copy old one to it.
        UwqRemoteRef[] nlist = new UwqRemoteRef[s_instance.m_listSize+1];
        arrayCopy(s_instance.m_list, nlist, s_instance.m_numEntries);
        s_instance.m_list = nlist;
      }

      // The cursor moves only when the new object takes the cursor slot itself.
      boolean bumpId = true;

      // If the current spot is taken or at the end, then look for
      // the lowest free one.
      if ((s_instance.m_currentId == s_instance.m_listSize) || 
          (s_instance.m_list[s_instance.m_currentId] != null))
      {
        // Looks for the lowest empty slot from 0. After this search the cursor is not advanced, so
        // the next add finds it taken and searches again.
        for(int i = 0; i < s_instance.m_listSize; i++)
        {
          if(s_instance.m_list[i] == null)
          {
            bumpId = false;
            s_instance.m_currentId = i;
            break;
          }
        }
      }

      if ((SjmLog.s_logLevel & 1) == 1)
        SjmLog.write((short) 1, "ObjectList.add: " +
          "Adding Remote Object OID: " + s_instance.m_currentId);

      // Set this Remote Reference Id to this ObjectId
      uro.setOid(s_instance.m_currentId);

      // add this reference to the table.
      s_instance.m_list[s_instance.m_currentId] = uro;

      // bump current spot unless a free spot was found by the search.
      if (bumpId == true)
        s_instance.m_currentId++;

      s_instance.m_numEntries++;
    }
  }

  /**
   * Removes the given remote Reference to the table
   *
   * @param uro Remote Reference to release from the ObjectList.
   */
  protected static void remove(UwqRemoteRef uro)
    throws ArrayIndexOutOfBoundsException
  {
    checkInstance();

    synchronized(s_instance)
    {
      if ((SjmLog.s_logLevel & 1) == 1)
        SjmLog.write((short) 1, "ObjectList.remove: " +
          "Releasing Remote Object: " + uro);

      // Any oid up to m_listSize is accepted; a negative one throws from the array access.
      int oid = uro.getOid();

      if (oid > s_instance.m_listSize)
        throw new ArrayIndexOutOfBoundsException();

      s_instance.m_list[oid] = null;
      s_instance.m_numEntries--;
    }
  }

  /**
   * Returns a reference to the Remote Object that is identified
   * by this position.
   */
  protected static UwqRemoteRef get(int roId)
    throws ArrayIndexOutOfBoundsException
  {
    checkInstance();

    synchronized(s_instance)
    {
      // Same range as remove. An empty slot returns null.
      if (roId > s_instance.m_listSize)
        throw new ArrayIndexOutOfBoundsException();

      return s_instance.m_list[roId];
    }
  }

  /**
   * Prints the object reference table entires.
   */
  public static void debugPrint()
  {
    // Reports an empty table without creating the list.
    if (s_instance == null)
    {
      SjmLog.write((short) 1,
               "\n\t\tREMOTE OBJECT TABLE DUMP:\n\t" +
                "TABLE EMPTY <>");
      return;
    }

    synchronized(s_instance)
    {
      StringBuffer buf = new StringBuffer();
      // Counted by scanning the array rather than read from m_numEntries.
      int  numEntries = 0;

      // Process each entry in list.
      for(int i = 0; i < s_instance.m_listSize; i++)
      {
         if (s_instance.m_list[i] != null)
         {
           numEntries++;
           buf.append("\t\t" + s_instance.m_list[i].toString() + "\n");
         }
      }

      SjmLog.write((short) 1,
               "\n\t\tREMOTE OBJECT TABLE DUMP:\n\t" +
               "TOTAL NUMBER OF ENTRIES: <" + numEntries + ">\n" + buf.toString());
    }
  }

  /** test */
  public static void main(String[] args)
  {
    try
    {
    // add the first to the objectList,
    add(new UwqRemoteObject());

    UwqRemoteObject roRef = new UwqRemoteObject();
    // add the second to the object list.
    add( roRef );

    UwqRemoteObject roRef1 = new UwqRemoteObject();
    // add the 3rd to the ojectlist
    add( roRef1 );

    // remove the middle reference
    remove( roRef );

    // The freed slot 1 is reused only if the cursor slot is taken or at the end. Otherwise the
    // next index after the cursor is used.
    UwqRemoteObject roRef2 = new UwqRemoteObject();
    // Add another, so that it fills the middle spot.
    add( roRef2 );

    // remove the middle one again
    remove( roRef2 );

    // remove the last
    remove( roRef1 );

    add(new UwqRemoteObject());
    add(new UwqRemoteObject());
    add(new UwqRemoteObject());
    add(new UwqRemoteObject());
  }
  catch (Exception e)
  {
    e.printStackTrace();
  }

  }
}
