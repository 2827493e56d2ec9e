/*
 * Integer codes for how a service call ended: success, failure or aborted, each with a distinct
 * value.
 */
package oracle.apps.fnd.oam.em.rest.constants;

/**
 * Holds the service result statuses
 */
public class ServiceResult {
  public static final String RCS_ID = "$Header: ServiceResult.java 120.0 2009/08/05 12:45:44 devuser noship $";
  
  public static final int SUCCESS = 1;
  public static final int FAILURE = 2;
  public static final int ABORTED = 3;
}
