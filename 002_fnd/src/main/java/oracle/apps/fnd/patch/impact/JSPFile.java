/*
 * Maps a JSP to the Java source and class files expected in a directory's _pages/_oa__html cache,
 * holding each name and timestamp in a FileInfo; the constructor derives the cache names and reads
 * their times from disk.
 */
package oracle.apps.fnd.patch.impact;

import java.io.File;

class JSPFile
{
  public static final String RCS_ID=
    "$Header: JSPFile.java 120.0 2005/05/07 12:02:52 appldev noship $";

  public FileInfo jspfile;
  public FileInfo javafile;
  public FileInfo classfile;

  public static String cache = File.separator + "_pages" + File.separator + "_oa__html";

  public JSPFile(String directory, String filename, long atime)
  {
    int      index;

    jspfile = new FileInfo();
    javafile = new FileInfo();
    classfile = new FileInfo();

    jspfile.name  = filename;
    jspfile.time  = atime;

    // Drops the last four characters, the '.jsp' extension.
    filename = filename.substring(0, filename.length()-4);

    // Underscores double; the search resumes at index+2 to skip the inserted pair. Example:
    // 'a_b-c.jsp' gives 'a__b-c'.
    index = filename.indexOf("_");

    // Each of these loops runs only while a match lies past position 0.
    while( index>0 )
    {
      String prefix, suffix;

      prefix   = filename.substring(0, index);
      suffix   = filename.substring(index+1);
      filename = prefix + "__" +suffix;

      index    = filename.indexOf("_", index+2);
    }

    // Dashes become '_2d_' and dots '_2e_', so the example ends as 'a__b_2d_c'.
    index = filename.indexOf("-");

    while( index>0 )
    {
      String prefix, suffix;

      prefix   = filename.substring(0, index);
      suffix   = filename.substring(index+1);
      filename = prefix + "_2d_" +suffix;

      index    = filename.indexOf("-");
    }

    index = filename.indexOf(".");

    while( index>0 )
    {
      String prefix, suffix;

      prefix   = filename.substring(0, index);
      suffix   = filename.substring(index+1);
      filename = prefix + "_2e_" +suffix;

      index    = filename.indexOf(".");
    }

    // For the example this gives directory/_pages/_oa__html/_a__b_2d_c.
    filename = directory + cache + File.separator + "_" + filename;

    javafile.name = filename + ".java";
    File file = new File(javafile.name);
    // File.lastModified returns 0 for a missing file.
    javafile.time = file.lastModified();
    classfile.name = filename + ".class";
    file = new File(classfile.name);
    classfile.time = file.lastModified();
  }

  public void setJSP(String name, long time)
  {
    jspfile.name = name;
    jspfile.time = time;
  }

  public void setJava(String name, long time)
  {
    javafile.name = name;
    javafile.time = time;
  }

  public void setClass(String name, long time)
  {
    classfile.name = name;
    classfile.time = time;
  }

  public String toString()
  {
    return jspfile + " " + javafile + " " + classfile;
  }
}
