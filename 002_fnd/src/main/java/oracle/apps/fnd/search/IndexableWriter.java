/*
 * Abstract Writer that forwards every character write, flush and close to a wrapped Writer,
 * leaving subclasses to define writeIndexable for rendering an IndexableDocument with a
 * SearchContext.
 */
package oracle.apps.fnd.search;

import java.io.IOException;
import java.io.Writer;

public abstract class IndexableWriter extends Writer{

    public static final String RCS_ID =
    "$Header: IndexableWriter.java 120.5 2011/03/02 07:08:48 devuser ship $";

  /**
   * Package-private target of all forwarding; the no-argument constructor leaves it null, so any
   * write, flush or close before it is assigned throws NullPointerException.
   */
  Writer writer;  

  public IndexableWriter(Writer out) {
    super();
    writer = out;
  }
  
  public IndexableWriter(){
    super();
  }

  public  abstract void writeIndexable(SearchContext sctx, IndexableDocument doc);

  public void write(int c) throws IOException{
    writer.write(c);
  }
  
  public void write(char [] cbuf) throws IOException{
    writer.write(cbuf);
  }
  
  public  void write(char [] cbuf, int off, int len) throws IOException{
    writer.write(cbuf,off,len);
  }
  
  public  void write(String str) throws IOException{
    writer.write(str);
  }
  
  
  public  void write(String str, int off, int len) throws IOException{
    writer.write(str,off,len);
  }
  
  public  void flush() throws IOException{
    writer.flush();
  }

  
  public  void close() throws IOException{
    writer.close();
  }

}
