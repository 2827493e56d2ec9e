/*
 * Adapts the search framework's context to a WebAppsContext, which is either passed in or built
 * lazily from a dbc file name the first time getAppsContext is called. Connections, the logger,
 * the session encryption key and the target namespace all come from that apps context.
 * setAppsContext copies user and responsibility values into the security context, and
 * setSecurityContext pushes them back into the apps context. release frees the apps context and
 * clears the field.
 */
package oracle.apps.fnd.search.impl;

import java.sql.Connection;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.ConfigManager;
import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.meta.impl.MetaDataManager;
import oracle.apps.fnd.search.util.EbsUtil;
import oracle.apps.fnd.security.HTTPData;
import oracle.apps.fnd.security.SessionKey;

/**
 * <code>SearchContextImpl</code> class
 *
 */

public class SearchContextImpl extends AbastractSearchContext
{
	public static final String RCS_ID = "$Header: SearchContextImpl.java 120.8 2011/03/02 06:03:33 builder ship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.impl");

	/**
	 * Set by the WebAppsContext constructor or by setAppsContext, otherwise created on demand by
	 * getAppsContext; release sets it back to null.
	 */
	private WebAppsContext appsCtx;

	/**
	 * Read only by getAppsContext, and only while appsCtx is still null.
	 */
	private String dbcFileName = null;
	/**
	 * Built lazily by getLogger; after releaseLogger the next getLogger call builds a new one.
	 */
	private Log _log = null;

	public SearchContextImpl(WebAppsContext webctx)
	{
		super(webctx);
		this.appsCtx = webctx;
	}

	public SearchContextImpl(String dbcFileName)
	{
		// the apps context is created lazily from the dbc file
		super(null);
		this.dbcFileName = dbcFileName;
	}

	@Override
	public Object getAppsContext()
	{
		if (this.appsCtx == null)
		{
			this.appsCtx = new WebAppsContext(this.dbcFileName);
		}
		return this.appsCtx;
	}

	@Override
	public Connection getConnection()
	{
		return ((WebAppsContext) getAppsContext()).getJDBCConnection();
	}

	@Override
	public Log getLogger()
	{
		if (_log == null)
		{
			// Wraps whatever getAppsContext returns at this moment, so the first log call can
			// itself create the apps context from the dbc file.
			_log = new EbsLogImpl((WebAppsContext) getAppsContext());
		}
		return _log;
	}
	
	
	@Override
	public void releaseLogger(){
		_log = null;
	}
	/**
	 * The conn argument is not used; the apps context releases the connection it holds itself.
	 */
	@Override
	public void releaseConnection(Connection conn)
	{
		((WebAppsContext) getAppsContext()).releaseJDBCConnection();
	}

	public void releaseConnection()
	{
		((WebAppsContext) getAppsContext()).releaseJDBCConnection();
	}

	@Override
	public Locale getCurrentLocale()
	{
		// always the JVM default locale
		return Locale.getDefault();
	}

	@Override
	public void setCurrentLocale(Locale currentLocale)
	{
		// the locale cannot be changed
	}

	@Override
	public synchronized void setAppsContext(Object webctx)
	{
		// Only a WebAppsContext is accepted. The user and responsibility values are copied into
		// the security context, the ids as strings.
		if (webctx instanceof WebAppsContext)
		{
			this.appsCtx = (WebAppsContext) webctx;
			this.getSecurityContext().setUserId(appsCtx.getUserId());
			this.getSecurityContext().setUserName(appsCtx.getUserName());
			// Ids are stored as strings, which setSecurityContext later turns back into ints with
			// Integer.parseInt.
			this.getSecurityContext().setContextInfo("RESP_ID", String.valueOf(appsCtx.getRespId()));
			this.getSecurityContext().setContextInfo("RESP_APPL_ID", String.valueOf(appsCtx.getRespApplId()));
			this.getSecurityContext().setContextInfo("SECURITY_GROUP_ID", String.valueOf(appsCtx.getSecurityGroupID()));
			return;
		}
		throw new IllegalArgumentException("Expecting an instance of WebAppsContext");
	}

	@Override
	public synchronized void setSecurityContext(SecurityContext securityCtx)
	{
		SecurityContext ctx = null;

		// A null argument installs a fresh SecurityContext instead of clearing it.
		if (securityCtx == null)
		{
			ctx = new SecurityContext();
		}
		else
		{
			ctx = securityCtx;
		}

		// okay set the ctx first
		super.setSecurityContext(ctx);

		WebAppsContext context = null;

		if (this.getAppsContext() instanceof WebAppsContext)
		{
			context = (WebAppsContext) this.getAppsContext();
		}

		if (context != null)
		{
			// Defaults when info is absent: -1 for ids, 0 for the security group. A value that
			// fails to parse gives -1 for all three, so SECURITY_GROUP_ID "abc" yields -1, while a
			// missing one yields 0.
			int userId = -1;
			int respId = -1;
			int respApplId = -1;
			int secGrpId = 0;

			// A user id of -1 is resolved from a non-empty user name; with no name it stays -1.
			if (ctx.getUserId() == -1)
			{
				if (ctx.getUserName() != null && !"".equals(ctx.getUserName()))
				{
					// look up the user id from the user name
					userId = context.getUserIdFromName(ctx.getUserName());
					ctx.setUserId(userId);
				}
			}
			else
			{
				userId = ctx.getUserId();
				// With a known id, a blank or "ANONYMOUS" name is replaced by the apps context's
				// user name.
				if (ctx.getUserName() == null || "".equals(ctx.getUserName()) || "ANONYMOUS".equals(ctx.getUserName()))
				{
					ctx.setUserName(context.getUserName());
				}
			}

			try
			{
				String str = (String) ctx.getContextInfo("RESP_ID");
				if (str != null && !"".equals(str))
				{
					respId = Integer.parseInt(str);
				}
			}
			catch (Exception e)
			{
				respId = -1;
			}

			try
			{
				String str = (String) ctx.getContextInfo("RESP_APPL_ID");
				if (str != null && !"".equals(str))
				{
					respApplId = Integer.parseInt(str);
				}
			}
			catch (Exception e)
			{
				respApplId = -1;
			}

			try
			{
				String str = (String) ctx.getContextInfo("SECURITY_GROUP_ID");
				if (str != null && !"".equals(str))
				{
					secGrpId = Integer.parseInt(str);
				}
			}
			catch (Exception e)
			{
				secGrpId = -1;
			}

			// Borrows a connection from the apps context for this call and releases it right
			// afterwards.
			context.setSecurityContext(userId, respId, respApplId, secGrpId, context.getJDBCConnection());
			context.releaseJDBCConnection();
		}

	}

	@Override
	public synchronized void release()
	{
		if (appsCtx != null)
		{
			appsCtx.free();
			appsCtx = null;
		}
	}

	@Override
	public SearchableObject getSearchableObject(String objectName)
	{
		// Resolves metadata through the search context EbsUtil returns, not through this instance.
		SearchContext sc = EbsUtil.getSearchContext();	
		return MetaDataManager.getSearchableObject(sc, objectName);
	}

	@Override
	public String encrypt(String message)
	{
		if (message == null)
		{
			return null;
		}

		// Any encryption failure is logged and returns null, the same result as null input.
		String ecrypted = null;

		try
		{
			ecrypted = HTTPData.encrypt(this.getEncryptionKey(), message);
		}
		catch (Exception e)
		{
			ecrypted = null;
			Log log = this.getLogger();
			if (log.test(this, Log.ERROR))
			{
				log.write(this, "Failed to encrypt value", Log.ERROR);
			}
		}
		return ecrypted;
	}

	private SessionKey getEncryptionKey()
	{
		WebAppsContext context = (WebAppsContext) this.getAppsContext();
		SessionKey key = context.getSessionEncKey();

		// A missing key is only logged; null is still handed to HTTPData.encrypt.
		if (key == null)
		{
			Log log = this.getLogger();
			if (log.test(this, Log.ERROR))
			{
				log.write(this, "Failed to get session key", Log.ERROR);
			}
		}
		return key;
	}

	@Override
	public ConfigManager getConfigManager()
	{
		try
		{
			// Loaded through the thread's context class loader, with a new instance on every call;
			// failures become a RuntimeException that carries only the message.
			Class cls = Thread.currentThread().getContextClassLoader().loadClass("oracle.apps.fnd.search.impl.EbsConfigImpl");
			return (ConfigManager) cls.newInstance();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	@Override
	public String getTargetNameSpace()
	{
		// The database id serves as the namespace, which RsoPersistenceImpl uses as the first part
		// of its cache keys.
		WebAppsContext context = (WebAppsContext) this.getAppsContext();
		return context.getDatabaseId();
	}
}
