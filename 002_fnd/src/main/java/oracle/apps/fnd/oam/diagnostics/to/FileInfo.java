/*
 * Describes a file by its name, path, version and last-modified date, all kept as strings. Every
 * setter turns null into an empty string, but a getter returns null for any field whose setter
 * never ran.
 */
package oracle.apps.fnd.oam.diagnostics.to;

/**
 * A file found on the file system, with its version and the time it was
 * last changed.
 */
public class FileInfo
{
  public static final String RCS_ID = "$Header: FileInfo.java noship $";

  private String name;
  private String path;
  private String version;
  private String lastModifiedDate;

  public FileInfo()
  {
  }

  public void setName(String name)
  {
    // Null becomes "", so callers can use a value once it is set without checking it for null.
    this.name = (name != null) ? name : "";
  }

  public String getName()
  {
    return name;
  }

  public void setPath(String path)
  {
    this.path = (path != null) ? path : "";
  }

  public String getPath()
  {
    return path;
  }

  public void setVersion(String version)
  {
    this.version = (version != null) ? version : "";
  }

  public String getVersion()
  {
    return version;
  }

  public void setLastModifiedDate(String lastModifiedDate)
  {
    // The date is kept as whatever text the caller gives; nothing parses or checks it.
    this.lastModifiedDate = (lastModifiedDate != null) ? lastModifiedDate : "";
  }

  public String getLastModifiedDate()
  {
    return lastModifiedDate;
  }
}
