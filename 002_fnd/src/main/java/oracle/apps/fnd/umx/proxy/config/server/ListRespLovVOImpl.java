package oracle.apps.fnd.umx.proxy.config.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object listing responsibilities and roles.
 */
public class ListRespLovVOImpl extends OAViewObjectImpl {
	public static final String RCS_ID = "$Header: ListRespLovVOImpl.java 120.0.12020000.5 2015/01/29 09:23:59 devuser noship $";

	public static final boolean RCS_ID_RECORDED = VersionInfo
			.recordClassVersion(RCS_ID, "%packagename%");

	/**
	 * Default constructor.
	 */
	public ListRespLovVOImpl() {
	}

	/**
	 * Restricts the query to active responsibilities, roles, or both,
	 * depending on <code>filterOption</code>, and executes it. The proxy
	 * control role, the roles below it and responsibilities in the global
	 * proxy exclusion role are left out. An unknown option keeps the current
	 * where clause. Throws OAException when <code>filterOption</code> is null
	 * or empty.
	 */
	public void filterWfRoles(String filterOption) {
		// This stays null when the option matches none of the three names.
		String sPartitionId = null;
		if (null != filterOption && !"".equals(filterOption)) {

		if ("ADDRESPSANDROLES".equals(filterOption) )	{
			// This covers both partitions. It drops the manage-proxies role itself and every role
			// that wf_role_hierarchies lists as its sub role.
			sPartitionId = "PARTITION_ID IN (2, 13) AND STATUS = 'ACTIVE' and ORIG_SYSTEM IN ('FND_RESP', 'UMX') and NAME <> 'UMX|UMX_MANAGE_PROXIES' and not exists (select 1 from wf_role_hierarchies wf where wf.super_name='UMX|UMX_MANAGE_PROXIES' and wf.sub_name = name)";
		} else if ("ADDRESPS".equals(filterOption)) {
			// This drops any responsibility that has a hierarchy row with the global exclusion
			// role as its sub_name.
			sPartitionId = "PARTITION_ID = 2 AND STATUS = 'ACTIVE' AND ORIG_SYSTEM = 'FND_RESP' and not exists (select 1 from wf_role_hierarchies wf where wf.sub_name = 'UMX|UMX_GLOBAL_PROXY_EXCLUSION_ROLE' and wf.super_name=name )";
		} else if ("ADDROLES".equals(filterOption)) {
			// Unlike the other options, this one applies no orig-system filter. It drops the
			// manage-proxies role itself and every role listed as its sub role.
			sPartitionId = "PARTITION_ID = 13 AND STATUS = 'ACTIVE' and NAME <> 'UMX|UMX_MANAGE_PROXIES' and not exists (select 1 from wf_role_hierarchies wf where wf.super_name='UMX|UMX_MANAGE_PROXIES' and wf.sub_name = name)";
		}

		if (sPartitionId != null)
			this.setWhereClause(sPartitionId); }
		else
			throw new OAException("Invalid Parameter Passed by calling page");

		// This runs for every non-empty option. An unknown option therefore re-queries with
		// whatever where clause was set earlier.
		this.executeQuery();
	}

}
