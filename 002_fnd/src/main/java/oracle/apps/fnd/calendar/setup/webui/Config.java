/*
 * Describes where a calendar configuration comes from and how to read it. Source picks a parser, a
 * renderer and a default file for each of its three kinds. DB and Forms share the same parser and
 * renderer types and differ only in the default file they ask Util for. A Config holds either a
 * file name to read from disk or content that was uploaded, and getReader hides that difference
 * from callers.
 */
package oracle.apps.fnd.calendar.setup.webui;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.io.StringReader;

import oracle.apps.fnd.common.VersionInfo;

public class Config {

  public static final String RCS_ID =
    "$Header: Config.java 120.0.12020000.1 2017/02/09 01:31:13 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public enum Source {

    DB {
      @Override
      public Parser getParser() {
        return new LxecalNltParser();
      }
      @Override
      public Renderer getRenderer() {
        return new LxecalNltRenderer();
      }
      @Override
      public File getDefaultConfigFile(Util util) {
        return new File(util.getDBLxecalNlt());
      }
    },
    Forms {
      @Override
      public Parser getParser() {
        return new LxecalNltParser();
      }
      @Override
      public Renderer getRenderer() {
        return new LxecalNltRenderer();
      }
      @Override
      public File getDefaultConfigFile(Util util) {
        return new File(util.getFormsLxecalNlt());
      }
    },
    FWK {
      @Override
      public Parser getParser() {
        return new DeviationCfgParser();
      }
      @Override
      public Renderer getRenderer() {
        return new DeviationCfgRenderer();
      }
      @Override
      public File getDefaultConfigFile(Util util) {
        return new File(util.getDeviationCfg());
      }
    };
    
    public abstract Parser getParser();
    public abstract Renderer getRenderer();
    public abstract File getDefaultConfigFile(Util util);
  };

  private String mFileName = null;
  private String mFileContent = null;
  private boolean mIsUploaded = false;
  private Source mSource = null;

  private Config(Source source, String fileName) {
    this.mFileName = fileName;
    this.mIsUploaded = false;
    this.mSource = source;
  }

  private Config(Source source, String fileName, String fileContent) {
    this.mFileName = fileName;
    this.mFileContent = fileContent;
    this.mIsUploaded = true;
    this.mSource = source;
  }

  /**
   * Returns null instead of throwing when the source or file name is null or the file name is
   * empty. A null fileContent gives a disk-based Config. Any other value, even an empty string,
   * gives an uploaded one that still records the file name.
   */
  public static Config getInstance(Source source, String filename, String fileContent) {
    Config instance = null;
    try {
      assertNullOrEmpty(source);
      assertNullOrEmpty(filename);
      if (fileContent == null) {
        instance = new Config(source, filename);
      } else {
        instance = new Config(source, filename, fileContent);
      }
    } catch (IllegalArgumentException e) {
      // ignore
    }
    return instance;
  }

  public boolean isUploaded() {
    return mIsUploaded;
  }

  public String getFileName() {
    return mFileName;
  }

  public String getFileContent() {
    return mFileContent;
  }

  public Source getSource() {
    return mSource;
  }

  /**
   * Returns null for uploaded content, since there is no file on disk to point at.
   */
  public File getFile() {
    File file = null;
    if (!mIsUploaded) {
      file = new File(mFileName);
    }
    return file;
  }

  /**
   * Wraps uploaded content in a StringReader or opens the named file. If opening fails, the
   * exception is dropped and null is returned. The caller owns the returned reader and must close
   * it.
   */
  public Reader getReader() {
    Reader retval = null;
    if (mIsUploaded) {
      retval = new StringReader(mFileContent);
    } else {
      try {
        retval = new FileReader(new File(mFileName));
      } catch (Exception e) {
        retval = null;
      }
    }
    return retval;
  }

  /**
   * Throws IllegalArgumentException for null or an empty String; getInstance catches it and
   * returns null.
   */
  private static void assertNullOrEmpty(Object obj) {
    if (obj == null) {
      throw new IllegalArgumentException();
    }
    if ((obj instanceof String) && "".equals(obj)) {
      throw new IllegalArgumentException();
    }
  }
}
