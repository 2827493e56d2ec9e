package oracle.apps.fnd.wf.worklist.service.rt.common.metadata;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.domain.Number;

/**
 * This is metadata for Region. This will contain the reference to all the views
 * associated with this region.
 */
public interface IServiceRegionMD {
	/**
	 * Ids and sequence use the Number domain. IWFServiceMD takes int ids, so callers convert
	 * between them.
	 */
	public Number getRegionid();

	public String getRegionType();

	public Number getSeq();

	public String getItemType();

	public String getMessage();

	public String getTitle();

	public String getDescription();

	public IServiceViewMD[] getIServiceViews();

	// Constants
	public static final String RCS_ID =
			"$Header: IServiceRegionMD.java 120.0.12020000.1 2013/03/25 11:04:41 asmith noship $";
	public static final boolean RCS_ID_RECORDED =
			VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
