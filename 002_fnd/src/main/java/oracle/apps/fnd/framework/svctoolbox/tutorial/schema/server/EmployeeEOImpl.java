/*
 * Subclass of the service toolbox's EmployeeEOImpl that adds only a static accessor for the
 * tutorial's EmployeeEO entity definition.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial.schema.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for the tutorial schema's EmployeeEO: the same employee attributes and accessors
 * as the service toolbox schema's EmployeeEOImpl, under the tutorial's entity definition.
 */
public class EmployeeEOImpl extends oracle.apps.fnd.framework.svctoolbox.schema.server.EmployeeEOImpl {

	/**
	 * Shared by all callers; it stays null until the first lookup succeeds.
	 */
	private static OAEntityDefImpl mDefinitionObject = null;

	public EmployeeEOImpl() {
	}

	/**Retrieves the entity definition object for this entity, looked up once and cached.
	 */
	public static synchronized EntityDefImpl getDefinitionObject() {
		// Being synchronized keeps concurrent first calls from racing. If findDefObject returns
		// null, the lookup runs again on the next call.
		if (mDefinitionObject == null) {
			// The cast throws ClassCastException if the definition found is not an
			// OAEntityDefImpl.
			mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.framework.svctoolbox.tutorial.schema.server.EmployeeEO");
		}
		return mDefinitionObject;
	}
}
