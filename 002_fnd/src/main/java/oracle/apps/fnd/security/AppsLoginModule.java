/*
 * Authenticates a user for JAAS by asking the callback handler for a name and password, checking
 * them with the applications session manager, and keeping an AppsPrincipal for that username. The
 * framework calls initialize first, then login, then commit or abort, and later logout. The
 * _succeeded and _commitSucceeded flags carry the outcome from one call to the next. The principal
 * array built in login is added to the subject only in commit, and logout removes it again.
 */
package oracle.apps.fnd.security;

import java.security.Principal;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.CredentialExpiredException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import oracle.apps.fnd.common.DBC;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

/**
* JAAS login module that validates a username and password through the
* applications session manager and adds an AppsPrincipal to the subject.
*/
public class AppsLoginModule implements LoginModule
{
    public static final String RCS_ID = "$Header: AppsLoginModule.java 120.2 2006/05/22 21:53:10 mjones noship $";
    /**
     * Runs once when the class loads and records RCS_ID under the package name through
     * VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.security");

	private Subject _subject;
	private CallbackHandler _callbackHandler;
	private Map _sharedState;
	private Map _options;
	/**
	 * Set only in login when the status is VALID and cleared by logout; _commitSucceeded is set at
	 * the end of commit.
	 */
	private boolean _succeeded;
	private boolean _commitSucceeded;

	private Principal[] _authPrincipals;


    /**
     * A null subject or handler is rejected with IllegalArgumentException; sharedState and options
     * are stored but never read here.
     */
    public void initialize(Subject subject,CallbackHandler callbackHandler,Map sharedState,Map options)
	{
		if(subject==null)
		{
			throw new IllegalArgumentException("Error: subject is null ");
		}
		if(callbackHandler==null)
		{
			throw new IllegalArgumentException("Error: CallbackHandler is null ");
		}
		_subject=subject;
		_callbackHandler=callbackHandler;
		_sharedState=sharedState;
		_options=options;
	}

	private Principal[] getAuthPrincipals()
	{
		return _authPrincipals;
	}


    public boolean login() throws LoginException
	{

		Callback[] callbacks = new Callback[2];
		callbacks[0]=new NameCallback("Username: ");
		callbacks[1]=new PasswordCallback("Password: ",false);


		try
		{
			_callbackHandler.handle(callbacks);
		}
		catch(Exception e)
		{
			// Any failure from the handler, such as an IOException or
			// UnsupportedCallbackException, surfaces as an unchecked RuntimeException rather than
			// a LoginException.
			throw new RuntimeException(e);
		}



		String username = ((NameCallback)callbacks[0]).getName();
		char[] passwordChars=((PasswordCallback)callbacks[1]).getPassword();

		if(username==null || passwordChars==null)
		{
			throw new RuntimeException("username and password cannot be null."+
			"username="+username+
			";password="+passwordChars);
		}

		UserPwd up = new UserPwd(username,new String(passwordChars));
		WebAppsContext webappsCtx=null;

		try
		{
			// The context is opened from the DBC file name, and the finally block frees it whether
			// validation returns or throws.
			webappsCtx=new WebAppsContext(DBC.getFileName());
			SessionManager.AuthStatusCode ascRetVal = webappsCtx.getSessionManager().validateLogin(up);

			if(ascRetVal==SessionManager.AuthStatusCode.VALID)
			{
				_succeeded = true;

				_authPrincipals = new Principal[1];
				_authPrincipals[0] = new AppsPrincipal(up);

			}

			((PasswordCallback)callbacks[1]).clearPassword();
			callbacks[0]=null;
			callbacks[1]=null;

			// The status picks the outcome. EXPIRED throws CredentialExpiredException, INVALID
			// throws a plain LoginException, and null throws a RuntimeException carrying the
			// context's error messages. The password is cleared before any of these throws.
			if(!_succeeded && ascRetVal==SessionManager.AuthStatusCode.EXPIRED)
			{
				throw new CredentialExpiredException();
			}
			else if(!_succeeded && ascRetVal==SessionManager.AuthStatusCode.INVALID)
			{
				throw new LoginException();
			}
			else if(!_succeeded && ascRetVal==null)
			{
				throw new RuntimeException(webappsCtx.getErrorStack().getAllMessages());
			}
		}
		finally
		{
			if(webappsCtx!=null)
			{
				webappsCtx.freeWebAppsContext();
			}
		}

		return true;
	}


    public boolean commit() throws LoginException
	{
		if(!_succeeded)
		{
			return true;//you can do nothing since your login failed.
		}

		//If calling commit require the subject is writeable
		if(_subject.isReadOnly())
		{
			// Principals can only be added to a writable subject, so a read-only one fails the
			// commit after a successful login.
			throw new LoginException("Subject is ReadOnly");
		}

		//User already authenticated user,because login succeeded
		if(getAuthPrincipals()!=null)
		{
			for(int i = 0 ; i < getAuthPrincipals().length ; i++ )
			{
				// AppsPrincipal equality is by username, so a principal for the same user that is
				// already in the subject is left alone and not added twice.
				if(!_subject.getPrincipals().contains(getAuthPrincipals()[i]))
				{
					_subject.getPrincipals().add( getAuthPrincipals()[i]);
				}
			}
		}

		_commitSucceeded = true;

		return true;
	}

    public boolean abort() throws LoginException
	{

		// If login succeeded but commit did not, nothing was added to the subject, so only local
		// state is dropped. If commit also succeeded, logout must take the principals out of the
		// subject.
		if(_succeeded &&!_commitSucceeded)
		{
			//commit did not succeed
			_authPrincipals=null;
			_succeeded = false;
		}
		else if(_succeeded && _commitSucceeded)
		{
			logout();//calls _succeeded=false;
			// logout keeps the array, so it is dropped only here, after cleanupAll has used it.
			_authPrincipals = null;
		}
		return true;
	}

	//DO NOT CALL THIS method if you do not know what you are doing as we do not
	//'own' the Principal we put into the Subject.
	private void cleanupAll()
	{
		if(getAuthPrincipals()!=null)
		{
			for(int i = 0 ; i < getAuthPrincipals().length ; i++ )
			{
				// Removal matches by equals, so any AppsPrincipal with the same username is
				// removed, even one that was in the subject before commit.
				_subject.getPrincipals().remove(getAuthPrincipals()[i]);
			}
		}
	}

    public boolean logout() throws LoginException
	{
		_succeeded=false;
		_commitSucceeded=false;
		cleanupAll();
		return true;
	}

	//Principal identified by the applications username.
	public static final class AppsPrincipal implements Principal
	{
		private String username;
		AppsPrincipal(UserPwd up)
		{
			if(up==null)
			{
				throw new IllegalArgumentException();
			}
			if(up.getUsername()==null)
			{
				throw new IllegalArgumentException();
			}

			username=up.getUsername();
		}

		public boolean equals(Object other)
		{
			if(other==this)
			{
				return true;
			}
			if(!(other instanceof AppsPrincipal))
			{
				return false;
			}
			// Equality and hashCode depend only on username. Two principals built from different
			// UserPwd objects that share the username "ABC" are equal and hash alike.
			return ((AppsPrincipal)other).username.equals(username);
		}

		public String toString()
		{
			return username;
		}

		public int hashCode()
		{
			return username.hashCode();
		}

		public String getName()
		{
			return username;
		}
	}
}
