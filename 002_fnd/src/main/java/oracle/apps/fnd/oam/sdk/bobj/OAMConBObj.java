package oracle.apps.fnd.oam.sdk.bobj;

import oracle.apps.fnd.oam.sdk.srvc.cache.CacheListener;

/**
 * Business object interface for the cache framework.
 */
public interface OAMConBObj extends CacheListener{
	public static final String RCS_ID = "$Header: OAMConBObj.java 120.0 2005/05/07 10:29:04 builduser noship $";

}
