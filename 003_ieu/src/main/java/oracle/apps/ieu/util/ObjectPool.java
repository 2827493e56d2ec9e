/*
 * Keeps a stack of idle instances of one class, loaded by name, that callers check out with
 * getObjectFromPool and hand back with returnObjectToPool, while a background PoolManager thread
 * grows or shrinks that stack. Checked-out objects are tracked in an active list, and every
 * checkout or return wakes the manager, which compares the active count with the base size to
 * choose growth, shrinkage or no change. The idle stack and its counter m_currentSize change
 * together under the pool's own lock, and the constructor waits up to five seconds for the
 * manager's first pass, which fills the empty stack.
 */
package oracle.apps.ieu.util;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.collections.Stack;

/*******************************************************************
 *
 *  This class is used to maintain a pool of objects of a given class.
 *  This pool can be increased/ decreased depending on the load.
 *  It will try to maintain the pool size within the specified limits.
 *
 *  The objects represented by the class can be fetched and returned.
 *  If an object is not available, null is returned.
 *
 **********************************************************************/
public class ObjectPool 
{

public ObjectPool(String className, int poolSize,
                  int growthFactor, int minDecreasePercentage, 
                  int maxIncreasePercentage) throws IllegalArgumentException ,
                      ClassNotFoundException , InstantiationException , IllegalAccessException
{

  m_trace = Trace.getInstance(className+" Pool",null);
  // Limits are checked before the class is loaded or the manager thread is started, so bad limits
  // throw without leaving a thread behind.
  validateInitParams(poolSize,growthFactor,minDecreasePercentage,maxIncreasePercentage);

  m_class = Class.forName(className);

  //Checking the class name to be instance of poolable
  //The catch block is reached only if the class passed is
  //of a wrong class.
  try {
     // The instance is made only as a check; a class that does not implement Poolable is logged at
     // error level and construction goes on.
     Poolable poolable = (Poolable)m_class.newInstance();
  }
  catch ( ClassCastException e) {
     if(m_trace.doTrace(Trace.LEVEL_ERROR)){
     m_trace.write(Trace.LEVEL_ERROR,"Classes passed to the pool must be instances of Poolable");
     }
  }

  if(m_trace.doTrace(Trace.LEVEL_INFO)){
     m_trace.write(Trace.LEVEL_INFO,"ObjectPool <init> ");
  }

  m_poolManager = new PoolManager();
  m_poolManager.start();

  try
  {
    synchronized(m_initialSizeSync)
    {
      // Returns at the manager's first notify after its first adjustment, or after
      // INITIAL_WAIT_TIME ms, whichever comes first; interruptions are ignored.
      m_initialSizeSync.wait(INITIAL_WAIT_TIME);
    }
  }
  catch(Exception e){
  }
}


/**
 * Accepts size 1..100, growth 1..4, and a decrease percentage strictly below the increase
 * percentage, both within 20..200; for example 50 and 150 pass, while 150 and 150 are rejected.
 */
protected void validateInitParams(int m_size,int m_growthFactor,int m_minDecreasePercentage,
                                  int m_maxIncreasePercentage) throws IllegalArgumentException{

  if(m_size > 0 && m_size <= MAX_INITIAL_SIZE ){
     if(m_growthFactor > 0 && m_growthFactor <= MAX_GROWTH_FACTOR){
        if(m_minDecreasePercentage >= m_maxIncreasePercentage){
           throw new IllegalArgumentException("Decrease Percentage cannot be greater" +
                " than increase percentage ");
        }
        else if(m_minDecreasePercentage < MIN_DECREASE_PERCENTAGE || 
                m_minDecreasePercentage > MAX_INCREASE_PERCENTAGE) {
           throw new IllegalArgumentException("Decrease Percentage has invalid range");
        }
        else if(m_maxIncreasePercentage < MIN_DECREASE_PERCENTAGE || 
                m_maxIncreasePercentage > MAX_INCREASE_PERCENTAGE){
           throw new IllegalArgumentException("Increase Percentage has invalid range");
        }
        else{
         this.m_size = m_size;
         this.m_growthFactor = m_growthFactor;
         this.m_maxIncreasePercentage = m_maxIncreasePercentage;
         this.m_minDecreasePercentage = m_minDecreasePercentage;   
        }
     }
     else{
        throw new IllegalArgumentException("Growth Factor Invalid");
     }
 }
 else{
     throw new IllegalArgumentException("Pool size invalid");
 }
}

/*****************************************************
* Method which returns one of the free objects.
*
*****************************************************/ 
public Poolable getObjectFromPool()
{
  Poolable poolable = null;
  try{
     // An empty stack gives null, and any exception is treated the same way, so callers must check
     // for null.
     poolable =(Poolable)getTopOfPool();
  }
  catch(Exception e){
     poolable =null;
  }

  if(poolable != null){
     // Recorded as active so that returnObjectToPool will take it back and ensureCapacity counts
     // it.
     m_activeObjectList.addElement(poolable);
      try{
        // Failures in initialize are swallowed and the object is still handed out.
        if(poolable.isInitialized() == false){
           poolable.initialize();
        }
      }
      catch ( Exception e){
      }
  }
  return poolable;
}



/****************************************************
* Method which will return the object to the pool.
*
*******************************************************/
public void returnObjectToPool(Poolable poolable)
{

if(poolable == null){
   throw new IllegalArgumentException("Cannot return a NULL Object to the Pool");
 }


 // Only objects found in the active list, matched by equals, are pushed back; anything else just
 // logs a warning and is not pooled.
 if(m_activeObjectList.removeElement(poolable)){

      try{
           if(poolable.isReset() == false){
              poolable.reset();
           }
      }
      catch ( Exception e){
      }

    // Push and counter update happen under the same lock as getTopOfPool and resizing, so
    // m_currentSize matches the stack.
    synchronized(this){
      m_objectList.push(poolable);
      m_currentSize++;
    }
  }
  else
  {
      if(m_trace.doTrace(Trace.LEVEL_WARN)){
         m_trace.write(Trace.LEVEL_WARN,"ObjectPool.returnObjectToPool.. Could not find " +
            "Object in active list");
      }
  }
  // The manager is woken even when the object was rejected.
  m_poolManager.notifyToAdjustPool();
  return;

}



/**
 * Counts idle objects only, not the ones checked out.
 */
public int getPoolSize(){
  return m_currentSize;
}



public void flush()
{
  m_poolManager.notifyToExit();
}

protected Object getTopOfPool()
{
   Object top = null;
   // The manager is signalled before the pop so its next pass sees the new active count and can
   // refill.
   m_poolManager.notifyToAdjustPool();
   synchronized(this){
      top = m_objectList.topAndPop();
      if(top != null){
         m_currentSize--;
      }
   }
   return top;
}


/**
 * One pass of the manager's loop.
 */
protected void adjustPoolSize(){
 long currentMillis = System.currentTimeMillis();
 short poolAdjustStatus = ensureCapacity();

 if(poolAdjustStatus == INCREASE_POOL_SIZE){
    increasePoolSize();
  }
  else if (poolAdjustStatus == DECREASE_POOL_SIZE){
    decreasePoolSize();
  }

}



/**
 * Below the base size the pool always grows; otherwise the percentage is active count over m_size.
 * With size 10 and limits 50/150: 4 active gives 40% and a decrease, 16 gives 160% and an
 * increase, 10 gives 100% and no change.
 */
protected short ensureCapacity(){

 if(m_currentSize < m_size){
  if(m_trace.doTrace(Trace.LEVEL_INFO)){
     m_trace.write(Trace.LEVEL_INFO,"The Current size is less than the minimum" +
                              " pool size. increasing size");
   }
   return INCREASE_POOL_SIZE;
 }

 short returnValue = RETAIN_POOL_SIZE;
 int activeObjectCount = m_activeObjectList.size();
 float currentPercentage  = (float)activeObjectCount / (float) m_size * 100;


 if(currentPercentage < m_minDecreasePercentage){
     returnValue = DECREASE_POOL_SIZE;
 }
 else if(currentPercentage > m_maxIncreasePercentage){
     returnValue = INCREASE_POOL_SIZE;
 }
 printPoolDetails(activeObjectCount, currentPercentage);


 return returnValue;
}


public void printPoolDetails(int activeObjectCount, float currentPercentage)
{
  if(m_trace.doTrace(Trace.LEVEL_TRACE))
  {
     m_trace.write(Trace.LEVEL_TRACE,"Active Object Count :"+activeObjectCount+"\n" +
                   "Inactive ObjectCount :"+m_currentSize+"\n"+
                   "Current Percentage :"+currentPercentage+"\n"+
                   "Minimum Decrease Percentage :"+m_minDecreasePercentage+"\n"+
                   "Maximum Increase Percentage :"+m_maxIncreasePercentage+"\n");
  }
}




protected void increasePoolSize()
{
  // With size 10 and factor 2 the first call adds 10, because m_lastAdjustTime is still zero, and
  // later calls add 20 - 10 = 10; with factor 1 later calls add nothing.
  int max_size = m_size * m_growthFactor;

  synchronized(this){
    int sizeToBeAdded = max_size - m_size;
      if(m_lastAdjustTime == 0){
         sizeToBeAdded = m_size;
      }


   for(int i=0; i<sizeToBeAdded; i++){
    try
    {
      // A failed creation is logged and skipped, so fewer objects than planned may be added.
      m_objectList.push(m_class.newInstance());
      m_currentSize++;
    }
    catch (Exception e )
    {
      if(m_trace.doTrace(Trace.LEVEL_ERROR))
      {
        m_trace.write(Trace.LEVEL_ERROR, "Exception While creating "
          + m_class.getName() + " instance");
      }
    }
   }
   // This also restarts the 30 s interval that decreasePoolSize waits for.
   m_lastAdjustTime = System.currentTimeMillis();
   if(m_trace.doTrace(Trace.LEVEL_TRACE))
   {
     m_trace.write(Trace.LEVEL_TRACE,"Pool size increased to ["+m_currentSize+"]");
   }
  }
}



protected void decreasePoolSize(){
  // Up to idle count / growth factor objects are dropped, never going below m_size: 40 idle,
  // factor 2, base 10 leaves 20; 14 idle allows 7 pops but stops at 10.
  int max_size = m_currentSize / m_growthFactor;



  long currentTimeDiff = System.currentTimeMillis() ;
  synchronized(this){

     // Shrinking happens at most once per POOL_ADJUST_INTERVAL since the last growth or shrink.
     if((currentTimeDiff - m_lastAdjustTime) < POOL_ADJUST_INTERVAL ){
        return;
     }

     m_lastAdjustTime = currentTimeDiff;
     for(int i=0;i<max_size && m_currentSize > m_size;i++){
     try{
         m_objectList.topAndPop();
         m_currentSize--;
        }
       catch (Exception e)
       {
       }
     }

    if(m_trace.doTrace(Trace.LEVEL_TRACE))
    {
       m_trace.write(Trace.LEVEL_TRACE,"Pool size reduced to ["+m_currentSize+"]");
    }
  }
}

class PoolManager extends Thread
{

  /**
   * Each pass adjusts the pool, releases the constructor's wait, and then sleeps on m_notifySync;
   * the exit flag is checked under that lock before waiting.
   */
  public void run(){
    while ( m_exitFlag == false )
    {
      adjustPoolSize();
          synchronized(m_initialSizeSync){
          m_initialSizeSync.notify();
          }
      synchronized(m_notifySync ){
        if ( m_exitFlag ) break;
        try{
              m_notifySync.wait();
            }
        catch(Exception e){
              }
         }
    }
  }

  void notifyToAdjustPool( ){
    synchronized(m_notifySync){
       m_notifySync.notify();
      }
  }
  void notifyToExit(){
    // The flag is set before waking so the loop ends after the wakeup rather than sleeping again.
    m_exitFlag = true;
    notifyToAdjustPool();
  }

  private Object m_notifySync = new Object();
  private boolean m_exitFlag = false;
}

/**
 * Base size set by the constructor; the floor for shrinking and the denominator in ensureCapacity.
 */
protected int m_size = 0;
/**
 * Number of idle objects in m_objectList.
 */
protected int m_currentSize =0;
protected int m_growthFactor = 1;
public static final int MAX_GROWTH_FACTOR = 4;
public static final int MAX_SIZE = Integer.MAX_VALUE;

public static final int MAX_INITIAL_SIZE = 100;
/**
 * Milliseconds the constructor waits for the first fill.
 */
public static final long INITIAL_WAIT_TIME = 5000;

protected Object m_initialSizeSync = new Object();

/**
 * Milliseconds that must pass after an adjustment before the pool may shrink.
 */
public static final long POOL_ADJUST_INTERVAL = 30000;
protected Stack m_objectList = new Stack();

/**
 * Objects currently checked out.
 */
protected Vector m_activeObjectList = new Vector();

protected Class m_class;
protected PoolManager m_poolManager = null;
/**
 * Zero until the first growth, which makes the first increase add exactly m_size objects.
 */
protected long m_lastAdjustTime;



public static final String RCS_ID = "$Header: ObjectPool.java 120.0 2005/06/02 16:02:06 appldev noship $";
public static final boolean RCS_ID_RECORDED =
                     VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.util");


protected Trace m_trace = null;

protected int m_minDecreasePercentage = MIN_DECREASE_PERCENTAGE;
protected int m_maxIncreasePercentage = MAX_INCREASE_PERCENTAGE;

public static final int MIN_DECREASE_PERCENTAGE = 20;
public static final int MAX_INCREASE_PERCENTAGE = 200;

/**
 * Codes returned by ensureCapacity and acted on by adjustPoolSize.
 */
protected static final short INCREASE_POOL_SIZE = 1;
protected static final short DECREASE_POOL_SIZE = -1;
protected static final short RETAIN_POOL_SIZE = 0;

public static void main(String args[])
{
  try
{
  // Exercises the pool with base 10, growth 2 and limits 50/150; the sleeps give the manager time
  // to resize, and flush stops its thread.
  ObjectPool agent = new ObjectPool("oracle.apps.ieu.agent.UWQInteractionObject",10,2,50,150);
  Poolable obj = agent.getObjectFromPool();
  Poolable obj1 =agent.getObjectFromPool();
  Poolable obj2 =agent.getObjectFromPool();
  Poolable obj3 =agent.getObjectFromPool();
  Poolable obj4 =agent.getObjectFromPool();


  agent.returnObjectToPool(obj);

  obj =agent.getObjectFromPool();
  Poolable obj6 = agent.getObjectFromPool();
  Poolable obj7 =agent.getObjectFromPool();


  agent.returnObjectToPool(obj1);
  agent.returnObjectToPool(obj2);
  agent.returnObjectToPool(obj3);
  agent.returnObjectToPool(obj4);
  agent.returnObjectToPool(obj);

  Poolable obj8 =agent.getObjectFromPool();
  Poolable obj9 =agent.getObjectFromPool();


  agent.returnObjectToPool(obj6);
  agent.returnObjectToPool(obj7);
  agent.returnObjectToPool(obj8);


   Poolable obj10 =agent.getObjectFromPool();
   Poolable obj11 =agent.getObjectFromPool();

   Thread.currentThread().sleep(6000);
   agent.returnObjectToPool(obj9);
    Thread.currentThread().sleep(6000);
   agent.returnObjectToPool(obj10);
    Thread.currentThread().sleep(6000);
   agent.flush();
 }
 catch(Exception e){
   e.printStackTrace();

 }




  }
}
