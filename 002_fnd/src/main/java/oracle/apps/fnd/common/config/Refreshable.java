package oracle.apps.fnd.common.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

/**
 * Marks a settings class that Refresher checks every given time: when its lastUpdate() time
 * has moved on, its refesh() method reloads it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Refreshable
{
  /**
   * A value of zero or less makes Refresher skip the class, and the value is counted in units.
   */
  long time();

  TimeUnit units();
}
