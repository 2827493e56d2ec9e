package oracle.apps.fnd.oam.em.rest.constants;

/**
 * Holds the statuses returned by services
 */
public class ServiceStatus {
    public static final String RCS_ID = "$Header: ServiceStatus.java 120.0 2009/08/05 12:45:23 devuser noship $";

  /**
   * These are the same numbers as the HTTP status codes for OK and Internal Server Error.
   */
  public static final int COMPLETED = 200;
  public static final int FAILED = 500;

}
