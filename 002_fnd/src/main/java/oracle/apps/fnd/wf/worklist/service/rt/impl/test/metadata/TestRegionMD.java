/*
 * Stub region metadata with no state: every scalar getter returns null and getIServiceViews
 * returns an empty array. Code that walks its views therefore finds nothing to process.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.test.metadata;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceRegionMD;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceViewMD;
import oracle.jbo.domain.Number;

public class TestRegionMD implements IServiceRegionMD
{
  public static final String RCS_ID="$Header: TestRegionMD.java 120.0.12020000.1 2013/03/25 19:08:41 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public Number getRegionid()
  {
    return null;
  }

  public String getRegionType()
  {
    return null;
  }

  public Number getSeq()
  {
    return null;
  }

  public String getItemType()
  {
    return null;
  }

  public String getMessage()
  {
    return null;
  }

  public String getDrilldown()
  {
    return null;
  }

  public String getTitle()
  {
    return null;
  }

  public String getDescription()
  {
    return null;
  }

  public IServiceViewMD[] getIServiceViews()
  {
    // A new empty array on each call rather than null, so callers can loop over it without a null
    // check.
    return new IServiceViewMD[]{};
  }
  
}
