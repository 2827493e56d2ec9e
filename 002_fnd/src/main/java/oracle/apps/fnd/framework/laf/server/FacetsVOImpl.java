package oracle.apps.fnd.framework.laf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * User code for implementing custom methods on a view object.
 */
public class FacetsVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID =
    "$Header: FacetsVOImpl.java 120.1 2005/06/05 16:56:10 builder noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
 
  /**
   * Default constructor.
   */
  public FacetsVOImpl() {
  }

  
  /**
   *
   * init query Loads one row for each of the facets
   */
  public void initQuery()
  {

    // Rows are built only when none are fetched, so repeated calls keep exactly four facet rows.
    if (getFetchedRowCount() == 0)
    {
      // A fetch size of zero keeps database rows out, so only the four inserted rows appear.
      setMaxFetchSize(0);

      FacetsVORowImpl row =
        (FacetsVORowImpl)createRow();
      row.setFacets("portlet");
      insertRow(row);

      row =
        (FacetsVORowImpl)createRow();
      row.setFacets("printable");
      insertRow(row);

      row =
       (FacetsVORowImpl)createRow();
      row.setFacets("email");
      insertRow(row);

      row =
        (FacetsVORowImpl)createRow();
      row.setFacets("default");
      insertRow(row);
    }  
  }
}
