/*
 * An unchecked exception for settings that cannot be found or read, thrown by Refresher when
 * methods are missing.
 */
package oracle.apps.fnd.common.config;

/**
 * Settings could not be found or read.
 */
public class ConfigurationException extends RuntimeException
{
  public ConfigurationException()
  {
  }

  public ConfigurationException(String message)
  {
    super(message);
  }

  public ConfigurationException(String message, Exception cause)
  {
    super(message, cause);
  }
}
