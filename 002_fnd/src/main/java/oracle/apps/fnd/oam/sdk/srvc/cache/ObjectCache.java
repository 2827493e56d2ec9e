package oracle.apps.fnd.oam.sdk.srvc.cache;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpSessionBindingEvent;

import oracle.apps.fnd.oam.sdk.bobj.OAMConBObj;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Caches objects together with an idle time to live per entry.
 */
class ObjectCache 
{
  /**
   * Idle lifetimes in milliseconds: MAX is 3,600,000 (one hour), MIN is 60,000 (one minute),
   * DEFAULT is 600,000 (ten minutes).
   */
  public static final  String RCS_ID="$Header: ObjectCache.java 120.1 2005/06/08 01:47:14 jdoe noship $";
  public static final long MAX_LIFE_TIME=60000*60; 
  public static final long MIN_LIFE_TIME=60000; 
  public static final long DEFAULT_LIFE_TIME=60000 * 10; 

  private Hashtable m_objects;     
  /**
   * Time of the most recent get or set on any entry; cleanCache compares it with MAX_LIFE_TIME.
   * Zero after clear().
   */
  private long lastAccessTime;

  // LRU like handling of conn type objects. When new is saved then older of same type is removed.
  private ArrayList  m_conTypeObjects=new ArrayList();
  /**
   * With a value of 1, saving a second OAMConBObj under another key evicts the first one.
   */
  int MAX_COUNT_CON_TYPE_OBJECTS=1;
  private static final String clNm="oaossc.ObjectCache";

  /**
   * Constructor
   */
  ObjectCache()
  {
      m_objects=new Hashtable();
  }

  /**
   * when object is bind(first time in the session) 
   * @param event The HttpSessionBindingEvent
   */
  public void valueBound(HttpSessionBindingEvent event) 
  {
  } 


  /**
   * When object from session is unbound 
   * @param event The HttpSessionBindingEvent
   */
  public void valueUnbound(HttpSessionBindingEvent event) 
  {
     // Drops every entry at once; CacheListener values get no unCached call on this path.
     clear();
  }

  public Object getObject(Object key)
  {
      Object value=null;
      CacheEntry entry=(CacheEntry)m_objects.get(key);
      if(entry!=null)
      {
         long now=System.currentTimeMillis();
         // Expiry is idle based and strictly greater: with ttl 600,000 an entry read exactly
         // 600,000 ms after its last access is still returned.
         if((now-entry.lastAccessTime)>entry.timeToLive)
         {
            // An expired entry is taken out of the table directly, so no CacheListener is notified
            // and null is returned.
            m_objects.remove(key);
         }else
         {
             value=entry.value;
             // record the access time on the entry and on the cache.
             entry.lastAccessTime=now;
             lastAccessTime=entry.lastAccessTime;
         }
      }
      return value;
  }
   /**
    * Set the object is cache
    * @param key The key of object
    * @param value the object
    * @param timeToLive The idle time in milliseconds after which the object expires,
    * kept between MIN_LIFE_TIME and MAX_LIFE_TIME.
    */
  public void setObject(Object key, Object value, long timeToLive)
  {
      // Clamp the lifetime, e.g. 5,000 becomes 60,000 and 7,200,000 becomes 3,600,000.
      if(timeToLive<MIN_LIFE_TIME) timeToLive=MIN_LIFE_TIME;      
      else if(timeToLive>MAX_LIFE_TIME) timeToLive=MAX_LIFE_TIME;     

      CacheEntry entry=new CacheEntry();
      entry.value=value;
      entry.creationTime=System.currentTimeMillis();
      entry.lastAccessTime=entry.creationTime;
      entry.timeToLive=timeToLive;
      m_objects.put(key, entry);
      lastAccessTime=entry.lastAccessTime;

      // Only a limited number of connection type objects are kept in the cache.
      if(value instanceof OAMConBObj)
      {
         maintainConnectionTypeObject(key);
      }



      // check if object implemenst the cache listener then notifiy..
      if(value instanceof CacheListener)
      {
          // A failing listener is logged at level 3; the entry stays cached.
          try{
              ((CacheListener)value).cached(new CacheEvent(this,key.toString(),timeToLive));
          }catch(Exception  e)
          {
             Logger.println(e, 3);
          }
      }
  }
  // keeps only the last MAX_COUNT_CON_TYPE_OBJECTS connection type objects in the cache, like LRU.
  private void  maintainConnectionTypeObject(Object key)
  {
    if(key==null) return;
    if(m_conTypeObjects!=null) m_conTypeObjects.remove(key);
    if(m_conTypeObjects!=null && m_conTypeObjects.size()>=MAX_COUNT_CON_TYPE_OBJECTS) 
    {
       // Oldest key first: keys are appended at the end and evicted from index 0.
       Object objectToRemove=m_conTypeObjects.remove(0);
       removeObject(objectToRemove);
    }
    if(m_conTypeObjects==null) m_conTypeObjects=new ArrayList();

    m_conTypeObjects.add(key);
    Logger.println("******","ConType Obj:"+m_conTypeObjects.size(),0);
  }

  public Object removeObject(Object key)
  {
     if(key==null) return null;
     CacheEntry entry=(CacheEntry) m_objects.remove(key);
     if(entry==null) return null;
     Object value=entry.value;
     long timeToLive=entry.timeToLive;

     if(value!=null && value instanceof CacheListener)
     {
         // Listener failure is logged and the removed value is still returned.
         try{
            ((CacheListener)value).unCached(new CacheEvent(this,key.toString(),timeToLive));
         }catch(Exception e)
         {
             Logger.println(e, 3);
         }
     }
     return value;    
  }

  public void cleanCache()
  {
      String procName="cleanCache";
      Logger.println(clNm, procName,"In", 0);
      
      long now=System.currentTimeMillis();
      // If nothing was read or written for an hour or more, everything is dropped without per
      // entry checks.
      if((now-lastAccessTime)>=MAX_LIFE_TIME)
      {
         clear();
      }else
      {
          Enumeration enum_objs=m_objects.keys();
          for(;enum_objs.hasMoreElements();)
          {
              Object obj_key=enum_objs.nextElement();
              CacheEntry entry=(CacheEntry)m_objects.get(obj_key);
              // Same strictly greater idle test as getObject, so both agree on what is expired.
              if((now-entry.lastAccessTime)>entry.timeToLive)
              {
                   Logger.println("Reoved Object Key:"+obj_key, 0);
                   Logger.println("Timeto Live:"+entry.timeToLive, 0);
                   Logger.println("Time Lived:"+(now-entry.lastAccessTime), 0);
                   removeObject(obj_key);
              }
          }           
      }
      Logger.println(clNm, procName, "Out", 0);

  }
  public void clear() 
  { 
      m_objects.clear();
      // Zero makes the next cleanCache take the clear branch again.
      lastAccessTime=0;
  }


  public long getLastAccessTime(){return lastAccessTime;}
  public boolean isEmpty(){ return m_objects.isEmpty();}
  public int getCount() {  return m_objects.size();}
  

}
