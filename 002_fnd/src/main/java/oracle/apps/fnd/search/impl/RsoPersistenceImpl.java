package oracle.apps.fnd.search.impl;

import java.io.InputStream;

import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.PersistenceFactory;
import oracle.apps.fnd.search.PersistenceManager;
import oracle.apps.fnd.search.PersistenceStrategy;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.AbstractBusinessObject;
import oracle.apps.fnd.search.meta.RelationalSearchableObject;
import oracle.apps.fnd.search.meta.RsoSerializer;
import oracle.apps.fnd.search.meta.impl.RsoCache;
import oracle.apps.fnd.search.util.CacheKey;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 *
 * This concrete impl of PersistenceManager for RSO
 *
 */
public class RsoPersistenceImpl implements PersistenceManager
{
	/**
	 * Holds the source control header for this class.
	 */
	public static final String RCS_ID = "$Header: RsoPersistenceImpl.java 120.16 2011/03/02 06:02:40 builder ship $";

	// uninitialized linked Rso for which the
	// PersistentManager is to work on
	RelationalSearchableObject _linkedRso = null;

	/**
	 * Static, so every instance locks the same object around cache lookups and puts.
	 */
	private static final String synchOnThis = "";

	private RsoCache _rsoCache;

	private PersistenceStrategy _strategy;

	public RsoPersistenceImpl()
	{
		if (_rsoCache == null)
			_rsoCache = RsoCache.getInstance();
	}

	/**
	 * Builds the strategy on first use and reuses it after that. Any failure is rethrown as
	 * RuntimeException carrying only the message.
	 */
	public PersistenceStrategy getStrategy(SearchContext sc)
	{
		String methodName = "RsoPersistenceImpl getStrategy()";
		SearchUtil.assertNotNull(this, sc, methodName + "IllegalArgument null SearchContext");
		Log log = SearchUtil.getLogger(sc);
		log.write(this, "Begin " + methodName, Log.STATEMENT);
		// getStrategy is called only the first time
		// after this _strategy should be non-null
		if (_strategy == null)
		{
			try
			{
				this.setStrategy(sc);
			}
			catch (Exception ap)
			{
				log.write(this, methodName + " " + ap.getMessage(), Log.EXCEPTION);
				throw new RuntimeException(ap.getMessage());
			}
		}
		log.write(this, "End " + methodName, Log.STATEMENT);
		return _strategy;
	}

	@Override
	public void setObject(AbstractBusinessObject abo)
	{
		// Only a RelationalSearchableObject can be linked. Anything else, including null, is
		// rejected.
		if (abo instanceof RelationalSearchableObject)
		{
			_linkedRso = (RelationalSearchableObject) abo;
		}
		else
		{
			throw new IllegalArgumentException("Invalid object to set. RelationalSearchableObject expected !");
		}
	}

	public void setStrategy(SearchContext sc)
	{
		String methodName = "RsoPersistenceImpl setStrategy()";
		SearchUtil.assertNotNull(this, sc, methodName + "IllegalArgument null SearchContext");
		Log log = SearchUtil.getLogger(sc);
		log.write(this, "Begin " + methodName, Log.STATEMENT);

		try
		{
			_strategy = PersistenceFactory.getStrategy(sc, "RSO");
		}
		catch (Exception ap)
		{
			log.write(this, methodName + " " + ap.getMessage(), Log.EXCEPTION);
			throw new RuntimeException(ap.getMessage());
		}
		log.write(this, "End " + methodName, Log.STATEMENT);
	}

	/*
	 * Links the given object to this manager and writes it with the given
	 * write options (mode N, P or V).
	 */
	@Override
	public synchronized void write(SearchContext sc, AbstractBusinessObject abo, Object[] writeOptions, boolean doCommit, boolean doRecompile) throws Exception
	{

		// The object stays linked after this call, so later read() and delete() calls act on it.
		if (abo instanceof RelationalSearchableObject)
		{
			setObject(abo);
		}
		else
		{
			throw new IllegalArgumentException("RelationalSearchableObject type expected");
		}

		write(sc, writeOptions, doCommit, doRecompile);

	}

	/**
	 * Writes the linked object. Modes N and P are written once. Mode V is first written as P, then
	 * checked with isMetaDataValid(), then written again as V. Modes match in any case.
	 */
	@Override
	public void write(SearchContext sc, Object[] writeOptions, boolean doCommit, boolean doRecompile) throws Exception
	{
		final String methodName = "RsoPersistenceImp write(SearchContext, Object[], boolean, boolean)";
		SearchUtil.assertNotNull(this, sc, "RsoPersistenceImpl write()");
		String mode = null;
		Object[] streamInfo = null;

		Log log = SearchUtil.getLogger(sc);
		log.write(this, "Begin " + methodName, Log.STATEMENT);

		if (_linkedRso == null)
			throw new IllegalStateException("Object not set for this PM. Use setObject(abo) first !");

		if ((writeOptions == null) || (writeOptions.length < 1))
			throw new IllegalArgumentException("Invalid arguments to write() !");

		try
		{
			// A first option that is not a String fails the cast and is reported as
			// IllegalArgumentException.
			mode = (String) writeOptions[0];
		}
		catch (Exception ex)
		{
			log.write(this, methodName + " " + "Invalid argument, String type expected", Log.EXCEPTION);
			throw new IllegalArgumentException(ex.getMessage());
		}
		// A null mode fails all three checks and is rejected here.
		if (!"N".equalsIgnoreCase(mode)) // MODE can be N, P or V
		{
			if (!"P".equalsIgnoreCase(mode)) // MODE can be N, P or V
			{
				if (!"V".equalsIgnoreCase(mode)) // MODE can be N, P or V
				{
					log.write(this, methodName + " " + "Invalid mode to write() : " + mode + "!", Log.EXCEPTION);
					throw new IllegalArgumentException("Invalid mode to write() : " + mode + "!");
				}
			}
		}

		// if mode is to save as VALID, then save as PRODUCTION first
		mode = "V".equalsIgnoreCase(mode) == true ? "P" : mode.toUpperCase();

		_linkedRso.setStatus(mode);

		PersistenceStrategy strategy = getStrategy(sc);

		// The slot order is category, namespace prefix, class name, type, and the strategy
		// receives the array in that order.
		streamInfo = new Object[4];
		streamInfo[0] = new String("RSO"); // category
		streamInfo[1] = new String(RsoSerializer.getNamespacePrefix()); // namespaceprefix
		streamInfo[2] = new String(_linkedRso.getClass().getName()); // obj
		// class
		// name
		try
		{
			streamInfo[3] = new String(mode); // type
			strategy.write(sc, _linkedRso, streamInfo, doCommit, doRecompile);

			// if mode is "V" , then save VALID
			if ("V".equalsIgnoreCase(writeOptions[0].toString()))
			{
				// do checks before changing the status to VALID
				if (_linkedRso.isMetaDataValid() == false)
				{
					// The write as P above has already been done when this check fails.
					log.write(this, "Metadata is invalid / incomplete for " + _linkedRso.getDisplayName()
							+ "\nReason - " + _linkedRso.getMetaDataInvalidReason(), Log.ERROR);

					throw new IllegalStateException("Metadata is invalid / incomplete for " + _linkedRso.getDisplayName()
							+ "\nReason - " + _linkedRso.getMetaDataInvalidReason());
				}

				// now actually save it as a 'VALID' version
				mode = "V";
				_linkedRso.setStatus(mode);
				streamInfo[3] = new String(mode); // type
				strategy.write(sc, _linkedRso, streamInfo, doCommit, doRecompile);
			}
		}
		catch (Exception e)
		{
			log.write(this, methodName + "exception during write - " + e.getMessage(), Log.EXCEPTION);
			throw e;
		}
		finally
		{
			// Runs on success and on failure, so the next read goes to the backend. For the name
			// EMP the key is the target namespace plus "EMP_null", the same key read() builds.
			CacheKey key = new CacheKey();
			key.addKeyPart(sc.getTargetNameSpace());
			key.addKeyPart(_linkedRso.getName() + "_" + null);
			// version is always null in the key
			_rsoCache.remove(key);
		}
		log.write(this, "End " + methodName, Log.STATEMENT);
	}

	/**
	 * Reads a Rso object based on the setObject() call into the same object .
	 * 
	 */
	@Override
	public AbstractBusinessObject read(SearchContext sc, boolean lookupCacheFirst) throws Exception
	{
		// Reads by the linked object's name with no home, and copies the result back into that
		// same object.
		if (_linkedRso == null)
		{
			throw new IllegalStateException("Object not set for read operation !");
		}
		SearchUtil.assertNotNull(this, sc, "RsoPersistenceImpl read()");

		// first try to load it from cache, if doesn't, load it from the
		// persistence backend
		return read(sc, _linkedRso.getName(), null, lookupCacheFirst);
	}

	/**
	 * Given a Rso object name, read and return a Rso from the implemented
	 * persistence backend. When lookupCacheFirst is true, the cache is
	 * bypassed and the object is reloaded from the backend.
	 * 
	 */
	@Override
	public AbstractBusinessObject read(SearchContext sc, String objName, String home, boolean lookupCacheFirst) throws Exception
	{
		final String methodName = "RsoPersistenceImpl read(SearchContext, String, String, boolean)";

		SearchUtil.assertNotNull(this, sc, methodName + " IllegalArgument null SearchContext");
		SearchUtil.assertNotNull(this, objName, methodName + " IllegalArgument null object name");

		Log log = SearchUtil.getLogger(sc);

		log.write(this, "Begin " + methodName, Log.STATEMENT);

		RelationalSearchableObject xso = null;
		
		// Setting the system property AF_SEARCH_DISABLE_CACHE to yes, in any case, forces a
		// backend read even when the caller allows the cache.
		if ("yes".equalsIgnoreCase(System.getProperty("AF_SEARCH_DISABLE_CACHE")))
		{
			lookupCacheFirst = true;
		}
		// This key must match the one write() and delete() evict: the target namespace, then the
		// name plus "_null".
		CacheKey key = new CacheKey();
		key.addKeyPart(sc.getTargetNameSpace());
		key.addKeyPart(objName + "_" + null);
		// unless a reload is forced, do a check on the cache
		if (lookupCacheFirst != true)
		{
			synchronized (synchOnThis)
			{
				Object cacheObj = _rsoCache.get(key);
				if (cacheObj != null)
				{
					// cache hit
					xso = (RelationalSearchableObject) cacheObj;
				}
			}
		}

		// A backend read replaces any cached entry for the key, including when the reload was
		// forced.
		if (xso == null)
		{
			// cache miss, load from backend
			log.write(this, methodName + " cache miss", Log.STATEMENT);
			xso = readXML(sc, objName, home);

			SearchUtil.assertNotNull(this, xso, "RsoPersistenceImpl read()");

			// cache the RSO
			synchronized (synchOnThis)
			{
				_rsoCache.put(key, xso);
			}
		}

		// no object linked yet, create one to copy into
		if (this._linkedRso == null)
		{
			// With nothing linked, a new object is created here and stays linked for later calls.
			this._linkedRso = new RelationalSearchableObject();
			this._linkedRso.setRuntimeContext(sc);
		}

		// copy this referenced RSO into the previously
		// created _linkedRso

		_linkedRso.copy(xso);

		log.write(this, "End " + methodName, Log.STATEMENT);

		// The linked object is returned, not the cached instance.
		return _linkedRso;
	}

	/*
	 * Given an RSO name, the exact file / table entry would be deleted.
	 */
	@Override
	public void delete(SearchContext sc, String objName)
	{

		// Any strategy failure is rethrown as RuntimeException, and the cache entry is evicted
		// either way.
		PersistenceStrategy strategy = getStrategy(sc);

		// delegate to the delete() on the strategy class
		try
		{
			strategy.delete(sc, objName);
		}
		catch (Exception e)
		{
			throw new RuntimeException("Error in executing delete SQL " + e.getMessage());
		}
		finally
		{
			CacheKey key = new CacheKey();
			key.addKeyPart(sc.getTargetNameSpace());
			key.addKeyPart(objName + "_" + null);
			// delete the object from cache
			synchronized (synchOnThis)
			{
				_rsoCache.remove(key);
			}
		}
	}

	private RelationalSearchableObject readXML(SearchContext sc, String objName, String home) throws Exception
	{
		RelationalSearchableObject xso = new RelationalSearchableObject();
		xso.setRuntimeContext(sc);

		readXML(sc, xso, objName, home);
		return xso;
	}

	/**
	 * Reads the object and object relation streams from the persistence
	 * strategy and builds the given Rso from them.
	 * 
	 */
	private void readXML(SearchContext sc, RelationalSearchableObject xso, String objName, String home) throws Exception
	{
		final String methodName = "RsoPersistenceImp readXML(SearchContext, RelationalSearchableObject, String, String)";

		Log log = SearchUtil.getLogger(sc);
		log.write(this, "Begin " + methodName, Log.STATEMENT);

		PersistenceStrategy sqlStrategy = getStrategy(sc);

		// Slot 0 names the stream to fetch on each call.
		String[] streamNames = new String[2];
		streamNames[0] = new String("OBJ");

		InputStream is = sqlStrategy.readStream(sc, objName, home, streamNames);
		// The object stream is required. The relations stream is not checked and is passed on as
		// returned.
		SearchUtil.assertNotNull(this, is, methodName + " null object definition found");

		// stream found, now read the object relations
		streamNames[0] = new String("OBJREL");
		// The status kept is the one left in slot 1 by this second call.
		InputStream is1 = sqlStrategy.readStream(sc, objName, home, streamNames);

		// the strategy returns the status in the second slot
		xso.setStatus(streamNames[1]);

		RsoSerializer.makeRso(sc, xso, is, is1);
		log.write(this, "End " + methodName, Log.STATEMENT);
	}
}
