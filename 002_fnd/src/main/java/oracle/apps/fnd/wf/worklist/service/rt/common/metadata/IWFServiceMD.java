package oracle.apps.fnd.wf.worklist.service.rt.common.metadata;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This represents the metadata for the WF Service. It will hold the
 * metadata for all the regions
 */
public interface IWFServiceMD {

	public IServiceRegionMD[] getRegions(String regionType, String itemType);

	public void getViews(int regionId);

	/**
	 * View ids are ints here, while IServiceViewMD.getViewid returns a Number.
	 */
	public IServiceViewAttrsMD[] getAttributes(int viewId);

	public IServiceViewParamsMD[] getParams(int viewId);

	// Constants
	public static final String RCS_ID =
			"$Header: IWFServiceMD.java 120.0.12020000.1 2013/03/25 11:06:09 asmith noship $";
	public static final boolean RCS_ID_RECORDED =
			VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
