package oracle.apps.fnd.security;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

/**
 * A SessionCoordinator compares the ICX session seen by the current thread
 * with the one shared by earlier requests through the HttpSession.
 */

public class SessionCoordinator
{
	/**
	 * Identification string.
	 */
	public static final String RCS_ID =
	    "$Header: SessionCoordinator.java 120.0.12020000.3 2015/02/04 09:27:23 jdoe noship $";

	/**
	 * Runs at class load: the version is recorded as a side effect of initialising this static
	 * field.
	 */
	public static final String RCS_ID_RECORDED = VersionInfo.recordVersion (RCS_ID, SessionCoordinator.class);

	// ======================================================================================================================
	// CONSTANTS
	// ======================================================================================================================
	/** name of attribute to fetch coordinator from HttpSession */
	public static final String  COORDINATOR    = "session.coordinator";

	/** name of object that contains the ICX session id */
	public static final String  ICX_SESSIONID  = "session.icx.sessionId";

	/** name of string that contains the user id */
	public static final String  ICX_USERID     = "session.icx.userID";

	/**
	 * name of the HttpSession attribute holding an object to be used for locking purposes.
	 * That way we can do
	 * <code>
	 *   synchronized(lockObject)
	 *   {
	 *     ...
	 *   }
	 * </code>
	 */
	public static final String  HTTP_SESSION_LOCK = "session.lock";


	/** Constant for unspecified icx sessionId */
	public static final String NOT_SET = "NOT SET";

	/**
		Enables the checks, set through the JSESSION_CHECK_ENABLED system property.
	*/
	public static final boolean jsessCheckEnabled = "y".equalsIgnoreCase(System.getProperty("JSESSION_CHECK_ENABLED"));

	// ======================================================================================================================
	// ATTRIBUTES
	// ======================================================================================================================
	/**
	 * HttpSession for current thread
	 * might be NULL if no HttpSession exists
	 */
	private volatile HttpSession http; /* NULL possible */

	/** value of the icx session cookie */
	private String xsid;

	/** flag set to indicate  the xsid contains a value that we like*/
	private boolean hasXSID;

	/** Oracle Applications Session identifier to be used for validation */
	private String icx; /* NULL possible */

	/** the icx session was found to be valid */
	private volatile boolean validICXSession;

	/**
		Set once the session has been invalidated
	*/
	private volatile boolean invalidated;

	// ======================================================================================================================
	// PRIVATE FLAGS AND LOGGING
	// ======================================================================================================================
	/** Identification for logging */
	static final String      module      = "oracle.apps.fnd.security.SessionCoordinator";

	/** Enable all logging */
	static final boolean     logEnabled  = "debug".equals(System.getProperty(module));

	/**
	 * Filled lazily with the servlet context from the first thread that logs, then reused by all
	 * later log calls.
	 */
	static ServletContext    context     = null;

	/**
	 * Per-level switches, all following the single debug property read at class load.
	 */
	static boolean lProc = logEnabled;
	static boolean lStmt = logEnabled;
	static boolean lExep = logEnabled;

	static void log (String method, String msg)
	{
		if ( !logEnabled )
			return;

		if (context == null)
			context = (ServletContext) new ThreadContext().get("request.http.servletContext");

		if (context != null)
			context.log(method + ":" + msg);
	}

	static void log (String method, String msg, Throwable t)
	{
		if ( !logEnabled )
			return;

		if (context == null)
			context = (ServletContext) new ThreadContext().get("request.http.servletContext");

		if (context != null)
			context.log(method + ":" + msg, t);
	}

	boolean hasHttpSession()
	{
		return http!=null;
	}

	// ======================================================================================================================
	// CONSTRUCTORS
	// ======================================================================================================================
	/** Create a SessionCoordinator */
	public SessionCoordinator()
	{
		String method = module + ".SessionCoordinator<init>";

		if (lProc)
			log(method, "NEW");

		ThreadContext thread = new ThreadContext();

		this.http  = (HttpSession) thread.get("session.http.session");

		if (lStmt)
			log(method, "HttpSession from ThreadContext:" + this.http);

		if (this.http == null)
		{
			HttpServletRequest  req  = (HttpServletRequest)  thread.get("request.http.request");
			// getSession(false) means a coordinator never creates an HttpSession.
			this.http  = (req  == null)  ? null : req.getSession(false);
		}

		if (lStmt)
			log(method, "Using HttpSession :" + this.http);

		this.xsid  = (String) thread.get ("session.icx.cookie.value");

		// Same rule as hasXSID(): non-null, not blank, not "-1". For example "  " and "-1" both
		// give false.
		this.hasXSID = (xsid != null && xsid.trim().length () > 0 && !"-1".equals(xsid));

		// NOT_SET is compared by reference in getSessionID, so only this constant marks the id as
		// unresolved; null means resolved with no valid session.
		this.icx = NOT_SET;

		this.validICXSession  = false;
		this.invalidated      = false;

		if (lProc)
			log(method, "NEW:" + this.toString());
	}

	public String toString()
	{
		StringBuffer buf  = new StringBuffer();

		buf.append(getClass().getName()).
			append ("@0x").append (Integer.toHexString (hashCode()));

		buf.append('[');

		buf.append("http:").append(http).append(',');
		buf.append("xsid:").append(this.xsid).append(',');
		buf.append("hasXSID:").append(this.hasXSID).append(',');
		buf.append("icx:").append(this.icx).append(',');
		buf.append("validICXSession:").append(this.validICXSession).append(',');
		buf.append("invalidated:").append(this.invalidated);

		buf.append(']');

		return buf.toString();
	}

	// ====================================================================================
	// LIFECYCLE
	// ====================================================================================
	/**
	 *  Find exisiting coordinator using the thread-only scope, creating one if needed.
	 */
	public static SessionCoordinator getThreadCoordinator()
	{
		String method = module + ".getThreadCoordinator";

		if (lProc)
			log(method, "BEGIN");

		SessionCoordinator coordinator = null;
		ThreadContext thread      = new ThreadContext();

		coordinator = (thread.containsKey(SessionCoordinator.COORDINATOR)) ?
					    (SessionCoordinator)  thread.get (SessionCoordinator.COORDINATOR) : null;

		if (coordinator == null)
		{
			if (lStmt)
				log(method, "No Thread coordinator found, create a new one");

			coordinator = new SessionCoordinator();

			// Kept on the thread, so later calls on the same thread reuse this instance.
			thread.put (SessionCoordinator.COORDINATOR, coordinator);
		}
		else
		{
			if (lStmt)
				log(method, "Thread coordinator alread exists on thread");
		}

		if (lProc)
			log(method, "END");

		return coordinator;
	}

	/**
	 * Fetches the shared SessionCoordinator stored in the HttpSession of this coordinator.
	 *
	 * @return the shared coordinator, or null if there is none or the HttpSession can no longer be read
	 */
	public SessionCoordinator getHttpSessionCoordinator()
	{
		String method = module + ".getHttpSessionCoordinator";

		SessionCoordinator coordinator = null;

		try
		{
			// Per the servlet API, getAttribute throws IllegalStateException once the HttpSession
			// is invalidated.
			coordinator = (SessionCoordinator)
							((hasHttpSession ()) ? this.http.getAttribute(SessionCoordinator.COORDINATOR) : null);

			if (lProc)
				log(method, "getHttpSessionCoordinator:" + ((coordinator == null) ?     "null" : coordinator.toString()));

			return coordinator;
		}
		catch(IllegalStateException t)
		{
			/* We can't see the attributes any more ... defaults to ... null */

			if (lExep)
				log(method, "Trapped exception", t);

			coordinator = null;

			if (lProc)
				log(method, "return null");

			return coordinator;
		}
	}

	/**
		Gets the lock object stored in the HttpSession, creating it when missing.
		@return Object to be used for locking purposes, this coordinator if there is no HttpSession
	*/
	public Object getHttpSessionLock ()
	{
		String method = module + ".getHttpSessionLock";

		if (lProc)
			log(method, "BEGIN");

		Object lockObject = null;

		if (this.http == null)
		{
			// With no HttpSession the lock is this coordinator, so it only serialises callers
			// holding this same instance.
			lockObject = this;

			if (lProc)
				log(method, "END: No HttpSession return 'this'");
		}
		else
		{
			// Unlocked read first. The read is repeated under the HttpSession monitor, so two
			// threads holding the same HttpSession object store only one lock object.
			lockObject = this.http.getAttribute(SessionCoordinator.HTTP_SESSION_LOCK);

			if (lockObject == null)
			{
				if (lStmt)
					log(method, "HttpSession doesn't have one");

				synchronized (this.http)
				{
					lockObject = this.http.getAttribute(SessionCoordinator.HTTP_SESSION_LOCK);

					if (lockObject == null)
					{
						lockObject = new Object();
						this.http.setAttribute(SessionCoordinator.HTTP_SESSION_LOCK, lockObject);

						if (lStmt)
							log(method, "created");
					}
					else
					{
						if (lStmt)
							log(method, "someone else did");
					}
				}
			}
			else
			{
				if (lStmt)
					log(method, "got it from HttpSession:" + lockObject);
			}

			if (lProc)
				log(method, "END " + ((lockObject == null) ? "null" : "Object@0x"+Integer.toHexString(lockObject.hashCode())));
		}

		return lockObject;
	}


	/**
		@return do we have a non-empty XSID that we like ?
	*/
	public boolean hasXSID ()
	{
		boolean has = (this.xsid != null &&
			           this.xsid.trim().length () > 0 &&
			           !"-1".equals(this.xsid));

		if (lProc)
			log(module, "hasXSID" + has);

		return has;
	}

	/**
		Resolves the icx session id, validating the XSID on first use.
		@return the icx session id, or null if there is no usable XSID or session
	*/
	public String getSessionID()
	{
		String method = module + ".getSessionID";

		if (lProc)
			log(method, "BEGIN");


		if (!this.hasXSID())
		{
			if (lProc)
				log(method, "no XSID=> null");

			return null;
		}

		// The id is resolved at most once per coordinator; later calls return the cached icx, even
		// when it is null.
		if (this.icx == NOT_SET)
		{
			if (lStmt)
				log(method, "icx was not set");

			ThreadContext thread = new ThreadContext();

			// Validity cached on the thread lets several coordinators on one thread skip
			// validation.
			if (thread.containsKey("session.icx.isvalid"))
			{
				/* validity already known on this thread, no need to do the checks */

				if (lStmt)
					log(method, "found valid session on ThreadContext");

				Object nullable = thread.get("session.icx.isvalid");

				// A missing or null cached value counts as invalid.
				this.validICXSession =  (nullable == null) ? false : ((Boolean) nullable).booleanValue();

				if (this.validICXSession)
				{
					this.icx =  (String ) thread.get("session.icx.sessionid");
				}
				else
				{
					this.icx = null;
				}
			}
			else
			{
				if (lStmt)
					log(method, "no  info on  ThreadContext");

				WebAppsContext waContext = thread.getWebAppsContext();

				// Once the WebAppsContext is loaded, its session id alone decides validity,
				// without calling validateSession again.
				if ("yes".equals((String) thread.get("apps.WebAppsContext.loaded")))
				{
					if (lStmt)
						log(method, "WebAppsContext was loaded");
					/*
					    If webAppsContext has a sessionId, the session is taken as valid
					*/

					this.icx = waContext.getSessionId ();

					// Same rule as for the XSID: non-null, not blank, not "-1".
					this.validICXSession = (this.icx != null && this.icx.trim().length () > 0 && !"-1".equals(this.icx));

					thread.put("session.icx.isvalid", this.validICXSession);

					if (lStmt)
						log(method, "session.icx.isvalid:" + validICXSession);

					if (this.validICXSession)
					{
						thread.put("session.icx.sessionid", this.icx);
					}
					else
					{
						/* clean junk */
						thread.remove("session.icx.sessionid");

						this.icx = null;
					}
				}
				else
				{
					// validatePortalSession is called only when validateSession returns false.
					this.validICXSession = (waContext.validateSession (xsid) || waContext.validatePortalSession (xsid) );

					if (lStmt)
						log(method, "validate session:" + this.validICXSession);

					// Marks the context as loaded, so later resolutions on this thread take the
					// branch above.
					thread.put("apps.WebAppsContext.loaded", "yes");
					thread.put("session.icx.isvalid", this.validICXSession);

					// In this branch icx keeps whatever getSessionId returns, even on failed
					// validation. Only the thread cache is limited to valid ids.
					this.icx = waContext.getSessionId ();

					if (this.validICXSession)
					{
						thread.put("session.icx.sessionid", this.icx );
					}
				}
			}
		}
		else
		{
			if (lStmt)
				log(method, "getSessionID: icx was  already set");
		}

		if (lProc)
			log(method, "getSessionID: END icx="+this.icx);

		return this.icx;
	}

	/**
	 * Checks the icx session stored on the thread coordinator against the one
	 * shared through the HttpSession.
	 *
	 * @return boolean - true: if the ICX sessions match, if no HTTP Session is getting used,
	 *                   or if the check is disabled
	 */
	public static boolean check()
	{
		String method = module + ".check";

		if (lProc)
			log(method, "BEGIN");

		/*
		 *  The method returns true by default if jsessCheckEnabled is false.
		 */
		if (!jsessCheckEnabled)
			return true;

		try
		{
			/* Use the thread-local attribute first  */

			SessionCoordinator t = getThreadCoordinator();

			// Once invalidated, the thread coordinator fails every later check on this thread.
			if (t == null || t.invalidated)
			{
				if (lProc)
					log(method, "END -> false , t.invalidated="+((t == null) ?     "null" : Boolean.valueOf(t.invalidated)));
				return false;
			}

			// Without an HttpSession there is nothing shared to compare against.
			if (t.http == null)
			{
				if (lProc)
					log(method, "END -> true no HttpSession");
				return true;
			}

			/* First shot , outside of any locking */

			SessionCoordinator hs = t.getHttpSessionCoordinator ();

			if (hs == null)
			{
				if (lStmt)
					log(method, "No shared coordinator found");
			}

			/* Only one thread is allowed to publish the first coordinator to the HttpSession */

			synchronized (t.getHttpSessionLock ())
			{
				if (lStmt)
					log(method, "Locked httpSession.session area");

				// Re-read under the lock; the unlocked read above only feeds logging. The first
				// coordinator published becomes the shared instance for the HttpSession.
				hs = t.getHttpSessionCoordinator ();

				if (hs == null)
				{
					/* Send myself to HttpSession for later reuse */

					t.publish ();

					if (lStmt)
						log(method, "Created");

					if (lProc)
						log(method, "END -> true ");

					return true;
				}
				else
				{
					if (lStmt)
						log(method, "Other thread created it");
				}
			}   /* Unlock the area after creating the coordinator */

			/* The shared coordinator might be mine, a shared one, or one of a previous user */

			if (lStmt)
				log(method, "shared=" + hs.toString ());

			// A shared coordinator marked by invalidateHttpSession fails this request too and
			// marks the thread coordinator, so later checks on this thread fail at once.
			if (hs.invalidated)
			{
				if (lProc)
					log(method, "END: false [shared invalidated]");
				/* Not only hs but also this is invalidated */
				t.invalidated = true;
				return false;
			}

			// The same instance means this thread published it.
			if (hs == t)
			{
				/* Already reassigned my self */

				if (lProc)
					log(method, "END true [shared=this]");

				return true;
			}

			/* Does the current request have a proper XSID ? */

			if (t.hasXSID ())
			{
				/* Does the previous request have a proper XSID ? */
				if (hs.hasXSID ())
				{
					if (lStmt)
						log(method, "request lock " + Thread.currentThread ().getName ());

					/* only one thread manipulates t.icx and hs.icx */
					synchronized (t.getHttpSessionLock ())
					{
						if (lStmt)
							log(method, "got lock " + Thread.currentThread ().getName ());

						// Re-checked under the lock, since another thread's publish may have
						// overwritten the shared fields meanwhile.
						if (hs.hasXSID ())
						{
							// The same XSID cookie value means the same ICX session, so no
							// validation call is needed.
							if (t.xsid.equals(hs.xsid))
							{
								if (lProc)
									log(method, "END: true , same XSID");

								return true;
							}

							/* Trigger creation of sessionId */
							if (t.getSessionID() == hs.getSessionID() ||
							    (t.getSessionID() != null && t.getSessionID().equals(hs.getSessionID())))
							{
								if (lProc)
									log(method, "END: true, different XSID, same sessionId");

								return true;
							}
						}
						else
						{
							if (lProc)
								log(method, "END: false, unexpected change on shared coordinator");

							return t.invalidate (hs);
						}

						if (lProc)
							log(method, "END: false, different xsid and session");

						return t.invalidate (hs);
					}
				}
				else
				{
					if (lStmt)
						log(method, "First request fort this session");

				}

				if (lStmt)
					log(method, "request lock " + Thread.currentThread ().getName ());

				synchronized (t.getHttpSessionLock ())
				{
					if (lStmt)
						log(method, "got lock " + Thread.currentThread ().getName ());

					// Still under the lock: a shared coordinator without an XSID means this is the
					// first request with one, so its state is copied in. Otherwise another thread
					// published first and the check starts over.
					if (!t.getHttpSessionCoordinator ().hasXSID ())
					{
						if (lStmt)
							log(method, "copying to shared opbject " + t.toString ());

						/* First request that has an XSID in this session */

						t.publish ();

						if (lProc)
							log(method, "END:true, first icx session using thi shttp session");

						return true;
					}
				}

				if (lStmt)
					log(method, "Shared object change detected, recursion");

				// Runs the whole check again against the shared state now in the HttpSession.
				boolean check = check ();

				if (lProc)
					log(method, "END " + check +" from recursion");

				return check;
			}
			else
			{
				/* No XSID in this call */
				if (lStmt)
					log(method, "Using httpsessoi npreviously assingned");

				if (hs.hasXSID ())
				{
					if (lStmt)
						log(method, "request lock " + Thread.currentThread ().getName ());
				}

				synchronized (t.getHttpSessionLock ())
				{
					if (lStmt)
						log(method, "got lock " + Thread.currentThread ().getName ());

					hs = t.getHttpSessionCoordinator ();

					if (lProc)
						log(method, "END:false , using dirty httpSession is forbidden");

					// Reached only when the shared coordinator belongs to another request. A
					// request without an XSID then always fails.
					return t.invalidate (hs);
				}
			}
		}
		catch (IllegalStateException t)
		{
			/* Cannot use sharedSession any more ... */
			if (lExep)
				log(method, "Caught Exception: IGNORED", t);

			if (lProc)
				log(method, "END: false, exception means reusing invalid session");

			// An IllegalStateException from an invalidated HttpSession counts as a failed check.
			return false;
		}
	}

	/**
	* Fetch the icx session id and store this coordinator's state in the HttpSession for use by other threads.
	*/
	private SessionCoordinator publish()
	{
		String method = module + ".publish";

		if (lProc)
			log(method, "BEGIN");

		// Without an HttpSession nothing is shared.
		if (this.http == null)
		{
			if (lProc)
				log(method, "END: no httpsession");

			return this;
		}

		/* Generate icx session ID*/

		if (lStmt)
			log(method, "Fetching icx sessionid");

		// Resolves the icx id before the lock is taken, so validation runs outside the lock and
		// the copied state already holds icx.
		getSessionID();

		if (lStmt)
			log(method, "request lock " + Thread.currentThread ().getName ());

		synchronized (this.getHttpSessionLock ())
		{
			if (lStmt)
				log(method, "got lock " + Thread.currentThread ().getName ());

			SessionCoordinator old = getHttpSessionCoordinator ();

			if (old == null)
			{
				if (lStmt)
					log(method, "no previous shared coordinator");

				this.http.setAttribute(SessionCoordinator.COORDINATOR, this);
			}
			else
			{
				if (lStmt)
					log(method, "OVERWRITTEN shared coordinator found :" + old.toString ());

				// An existing shared instance is updated in place rather than replaced, so threads
				// already holding a reference to it see the new values.
				old.http = this.http;
				old.xsid = this.xsid;
				old.hasXSID = this.hasXSID;
				old.icx = this.icx;
				old.validICXSession = this.validICXSession;
				old.invalidated = this.invalidated;
			}
		}

		if (lProc)
			log(method, "END : " + this.toString ());

		return this;
	}

	/**
	 * Sets the invalidated flag on both this thread coordinator and the
	 * shared one, and reports the check as failed.
	 *
	 * @return always false
	 */
	private boolean invalidate (SessionCoordinator shared)
	{
		if (lProc)
			log(module + ".invaludate", "both thread and shared");

		this.invalidated = true;
		shared.invalidated = true;

		return false;
	}


	/**
	* Invalidate the HttpSession of the current request, then redirect a GET request to itself
	* or raise a ServletException for other methods.
	*/
	public static boolean invalidateHttpSession () throws IOException, ServletException
	{
		String method = module + ".invalidateHttpSession";

		if (lProc)
			log(method, "BEGIN");

		try
		{
			ThreadContext thread = new ThreadContext();

			HttpSession         httpSession         = (HttpSession)         thread.get("session.http.session");
			HttpServletRequest  httpServletRequest  = (HttpServletRequest)  thread.get    ("request.http.request");
			HttpServletResponse httpServletResponse = (HttpServletResponse) thread.get   ("request.http.response");

			if (httpSession == null)
				httpSession = (httpServletRequest == null) ? null : httpServletRequest.getSession(false);

			if (httpSession == null)
			{
				/* No httpSession, nothing to invalidate */
				if (lProc)
					log(method, "END: true , not httpSession found,");

				return true;
			}
			else
			{
				if (lStmt)
					log(method,"HttpSessionId="+httpSession.getId());
			}


			SessionCoordinator t = getThreadCoordinator();

			if (lStmt)
				log(method, "invalidating the shared coordinator");
			
			// Set before publishing, so the shared coordinator carries the flag and other requests
			// fail their check.
			t.invalidated = true;

			t.publish();

			try
			{
				if (lStmt)
					log(method, " session.setMaxInactiveInterval(1)");

				// Shortens the timeout to one second first, so the session still expires soon
				// after going idle if invalidate() throws.
				httpSession.setMaxInactiveInterval(1);

				if (lStmt)
					log(method, " session.invalidate()");

				httpSession.invalidate();

				if (lStmt)
					log(method, "Normal invalidation succeed");
			}
			catch (Throwable throwable)
			{
				if (lExep)
					log(method, "Caught exception", throwable);

				if (lProc)
					log(method, "Attemping tricks to remove the JSESSION cookie");

				// The cookie fallback needs both the request and the response on the thread.
				if (httpServletRequest != null && httpServletResponse != null)
				{
					Cookie[] cookie = httpServletRequest.getCookies();

					String httpSessionId = httpSession.getId();

					/* name of the cookie carrying the session id */
					String cookieName = null;

					for (int i = 0; cookie != null && i < cookie.length; i++)
					{
						String cookieValue = cookie[i].getValue();

						// Either value may be a prefix of the other. If several cookies match, the
						// last one wins.
						if (cookieValue != null && cookieValue.trim().length() > 0 &&
						    (cookieValue.startsWith(httpSessionId) || httpSessionId.startsWith (cookieValue)))
						{
							cookieName = cookie[i].getName();

							if (lStmt)
								log(method, "Cookie name=" + cookieName);
						}
					}

					if (cookieName != null)
					{
						Cookie invalid = new Cookie (cookieName, "INVALID");

						invalid.setPath("/");

						// Max age 0 asks the browser to delete the cookie.
						invalid.setMaxAge(0);

						if (lStmt)
							log(method, "addCookie "+cookieName+"=INVALID; expire 1970; path=/");

						httpServletResponse.addCookie(invalid);

						if (httpServletRequest != null)
						{
							String [] s_array = httpServletRequest.getRequestURI ().split("/");

							String p = (s_array == null || s_array.length == 0) ? null : "/" + s_array[0];

							if (p != null)
							{
								Cookie pathInvalid = new Cookie (cookieName, "INVALID");

								pathInvalid.setPath(p);

								pathInvalid.setMaxAge(0);

								if (lStmt)
									log(method, "addCookie "+cookieName+"=INVALID; expire 1970; path="+p);

								httpServletResponse.addCookie(pathInvalid);
							}
							else
							{
								if (lStmt)
									log(method, "no extra path");
							}
						}
						else
						{
							if (lStmt)
								log(method, "no HttpRequest on ThreadContext");
						}
					} /* if cookie found */
 				} /* if httpRequest && httpResponse */
			}

			// Only a GET can be replayed by redirect; any other method fails here.
			if (!"GET".equals(httpServletRequest.getMethod ()))
			{
				if (lProc)
					log(method, "Raise ServletException: cannot handle method " + httpServletRequest.getMethod ());

				throw new ServletException("Invalid ICX/HTTP Session, unable to continue");
			}

			String forwardToURL = null;

			String requestURI = httpServletRequest.getRequestURI ();
			String queryString = httpServletRequest.getQueryString ();

			// A blank query string is dropped: "/a/b.jsp" with "x=1" gives "/a/b.jsp?x=1", and
			// with "  " gives "/a/b.jsp".
			forwardToURL = requestURI +
						 ((queryString == null || queryString.trim ().length () <= 0) ? "" : "?" + queryString);

			
			if (lStmt)
				log(method, "GET: redirect -> " + forwardToURL);

			// The browser repeats the same request without the invalidated session.
			httpServletResponse.sendRedirect(forwardToURL);

			if (lProc)
				log(method, "END: false, got redirected");

			// Returns true only when there was no HttpSession to invalidate.
			return false;
		} /* end try */
		catch (IllegalStateException t)
		{
			if (lExep)
				log(method, "CAUGHT ", t);

			if (lProc)
				log(method, "END:false, fue exception " + t.getMessage());

			return false;
		}
	}
}
