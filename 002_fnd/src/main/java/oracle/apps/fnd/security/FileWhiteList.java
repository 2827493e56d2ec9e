/*
 * Loads a whitelist from a master file and every file it includes, directly or through other
 * includes, and remembers which files were read and when, so a caller can tell whether the list is
 * stale. The constructor seeds a pending queue with the master file. load drains that queue,
 * passing each unseen file to the inherited loader, while directive adds include targets to the
 * same queue. Files that exist are recorded with their modification time and missing ones go into
 * vanished; needsRefresh compares both against the disk. refresh builds a fresh instance from the
 * master file and swaps its content in under a lock that also guards the read methods.
 */
package oracle.apps.fnd.security;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Whitelist stored in one or more files; further files are pulled in
 * through "include" directives.
 */

public class FileWhiteList extends AbstractWhiteList {


 public static final String RCS_ID=
  "$Header: FileWhiteList.java 120.0.12020000.2 2017/03/03 16:09:30 devuser noship $";
 public static final String RCS_ID_RECORDED =
      VersionInfo.recordVersion(RCS_ID, FileWhiteList.class);

      /**
       * Files waiting to be read; anything added while load runs is drained in the same call.
       */
      protected transient Vector<File> pending;
      /**
       * Files already taken from the queue, whether read or not; membership keeps an include cycle
       * from looping forever.
       */
      protected transient Vector<File> done;
      /**
       * Files that were queued but did not exist during the last load; if one appears later,
       * needsRefresh reports a change.
       */
      protected transient Set<File> vanished;

      /**
       * Parallel arrays: ts[i] is the modification time of source[i], taken right after that file
       * was read.
       */
      protected File[] source;
      protected long[] ts;
      protected File masterFile;
      /**
       * Value returned by refreshInterval; the one-argument constructor passes -1.
       */
      protected int interval;

      private File parentDir;

      /**
       * preLoad runs before masterFile, parentDir and interval are assigned, so an override sees
       * them unset. A null file gives an empty list with no parent directory and nothing to
       * refresh from.
       */
      public FileWhiteList(File file, int interval) throws FileNotFoundException, IOException {
          this();
          preLoad();
          this.masterFile=file;
          this.parentDir=(masterFile!=null) ? masterFile.getParentFile() : null;
          this.interval=interval;
          if (file!=null) load(file);
      }

      public FileWhiteList(File file)  throws FileNotFoundException, IOException {
         this(file,-1);
      }

      public FileWhiteList() {
         super();
         done = new Vector<File>();
         pending = new Vector<File>();
      }

     /**
      * Handles only the include key and returns true for it; any other key is logged as unexpected
      * and returns false. A value not starting with / is resolved against the master file's
      * directory: master /app/wl/main.lst with include extra.lst becomes /app/wl/extra.lst.
      * Without a master file, the value stays relative to the working directory. Targets already
      * done or pending are ignored, compared by File.equals on the resolved path.
      */
     protected boolean directive(String key, String val){
        String m=AppsLog.getCaller(); //method
        if ("include".equals(key))  {
          if (lProc) log.procedure(m,"BEGIN");
          if (lStmt) log.statement(m,"include val=",val);
          if (!val.startsWith("/") && this.parentDir!=null) {
            val=parentDir.getAbsolutePath()+File.separator+val;
            if(lStmt) log.statement(m,"Absolute val val=",val);
          }

          File f=new File(val);
          if (lStmt) log.statement(m,"done=",done.contains(f),"pending=",pending.contains(f));
          if (!(done.contains(f)||pending.contains(f))) {
             pending.add(f);
             if (lStmt) log.statement(m,"pendig +=",f.getAbsolutePath());
          } else {
             if (lStmt) log.statement(m,"ignoring ",f.getAbsolutePath());
          }
          if (lProc) { log.procedure(m,"END true"); }
          return true;
        } else {
          if (lUnexpected) log.unexpected(m,"Unreconized directive=",key,"val=",val);
          return false;
        }
     }

     /**
      * Takes files breadth-first: the first pending file is removed and skipped if already done.
      * Otherwise it is marked done and either read through the inherited load or, when absent, put
      * in vanished. vanished and the source/ts arrays are replaced on every call, so they describe
      * only the files reached by this call.
      */
     protected void load(File file) throws FileNotFoundException, IOException {
           String m = AppsLog.getCaller();
           if (lProc) log.procedure(m,"BEGIN");

           if (!(pending.contains(file)||done.contains(file))) {
               if (lStmt) log.statement(m,"add to pending",file.getAbsoluteFile());
               pending.add(file);
           } else {
               if (lStmt) log.statement(m,"already in pending ",file.getAbsoluteFile());
           }

           File next;
           Hashtable<File,Long> tmpHash=new Hashtable<File,Long>();

           vanished=new HashSet<File>();
           while (true) {
               if (pending.isEmpty()) {
                   if (lStmt) log.statement(m,"pending is empty, leaving loop");

                   break;
               } else {
                   if (lStmt) log.statement(m,"pending is not empty",pending);
                   next=pending.firstElement();
                   // A null entry ends the walk and leaves any later queued files unread.
                   if (next!=null) {
                       if (lStmt) log.statement(m,"considering",next.getAbsolutePath());
                       pending.removeElement(next);
                       if (!done.contains(next)){
                          if (lStmt) log.statement(m,"Not done ",next.getAbsolutePath());
                          done.add(next);


                          if (next.exists()) {
                              if (lStmt) log.statement(m,"Loading ",next.getAbsolutePath());
                              super.load(next);
                              // source and ts are filled from tmpHash after the loop
                              tmpHash.put(next,next.lastModified());
                          } else {
                              if (lStmt) log.statement(m,"Didn't exist",next.getAbsolutePath());
                              vanished.add(next);
                          }
                       } else {
                         if (lStmt) log.statement(m,"Was done ",next.getAbsolutePath());
                       }
                   } else {
                       if (lStmt) log.statement(m,"next File is null leaving loop");
                       break;
                   }
               }
           }
           // The arrays follow the hash table's iteration order, which is arbitrary, but both use
           // the same index, so each time stays with its file.
           source=new File[tmpHash.keySet().size()];
           ts=new long[source.length];

           int imax=0;
           for (File f:tmpHash.keySet()) {
               source[imax]=f;
               ts[imax]=tmpHash.get(f);
               imax++;
           }
           if (lProc) log.procedure(m,"END");
     }


    /**
     * Returns true at the first source file that is gone or whose lastModified is later than the
     * recorded time, for example recorded 1000 and now 2000. Next it returns true if any vanished
     * file now exists, and otherwise false. Before any load, source and vanished are null and the
     * answer is false.
     */
    public boolean needsRefresh() {
          String m=AppsLog.getCaller();
          for (int i=0;(source!=null)&&(i<source.length);i++) {
               if (source[i].exists()) {
                    if (source[i].lastModified()>ts[i]) {
                         if (lProc) log.procedure(m,"BEGIN/END true file changed ",source[i]);
                         return true;
                    } else {
                         if (lStmt) {
                         };
                    }
               } else {
                    if (lProc) log.procedure(m,"BEGIN/END true removed file",source[i]);
                    return true;
               }
          }

          if (vanished!=null) {
              for (File next:vanished) {
                  if (next.exists()){
                      if (lProc) log.procedure(m,"BEGIN/END true new file",next.getAbsolutePath());
                      return true;
                  }
              }
          }

          if (lProc) log.procedure(AppsLog.getCaller(),"BEGIN/END false[no changes]");
          return false;
    }

     public long refreshInterval() {
          if (lProc) log.procedure(AppsLog.getCaller(),"BEGIN/END",this.interval);
          return this.interval;
    }

     /**
      * Non-fair lock shared by isEmpty, contains, size and replaceWith, so these readers wait
      * while replaceWith clears and refills the list.
      */
     protected ReentrantLock lock=new ReentrantLock(false);

     @Override
     public boolean isEmpty() {
          lock.lock();
          try {
               return super.isEmpty();
          } finally {
               lock.unlock();
          }
     }

     @Override
     public boolean contains(Object f) {
          lock.lock();
          try {
               return super.contains(f);
          } finally {
               lock.unlock();
          }
     }

     @Override
     public int size() {
          lock.lock();
          try {
               return super.size();
          } finally {
               lock.unlock();
          }
     }


     /**
     * Runs the parent refresh, then reloads the entries from the master file.
     **/
     @Override
     public void refresh() {
          String m=AppsLog.getCaller();
          if (lProc) log.procedure(m,"BEGIN");
          super.refresh();
          if (masterFile!=null) {
               try {
                    // The replacement is built with the one-argument constructor, so its interval
                    // is -1. Only entries and file bookkeeping are copied, and this instance keeps
                    // its own interval and masterFile. On a read failure the exception is logged
                    // and the current entries stay.
                    replaceWith(new FileWhiteList(masterFile));
                    if (lStmt) log.statement(m,"refresh completed");
               } catch (FileNotFoundException e) {
                    if (lUnexpected) log.unexpected(m,"refresh failed",e);
               } catch (IOException e) {
                    if (lUnexpected) log.unexpected(m,"refresh failed",e);
               }
          } else {
               if (lStmt) log.statement(m,"masterFile not set, nothing changed");
          }
          if (lProc) log.procedure(m,"END");

     }

     /**
      * A null or empty replacement leaves this list untouched, so a master file that now yields no
      * entries does not empty it. Otherwise, under the lock, the entries are cleared, the new
      * list's queues, vanished set and source and ts arrays are taken over by reference, and its
      * entries are added.
      */
     protected void replaceWith(FileWhiteList twl) {
     if (twl==null||twl.size()==0) return;

     try {
     lock.lock();
     this.clear();
     this.pending=twl.pending;
     this.done=twl.done;
     this.vanished=twl.vanished;
     this.source=twl.source;
     this.ts=twl.ts;
     this.addAll(twl);
     } finally {
     lock.unlock();
     }
     }

/**
 * Hook for subclasses, run from the two-argument constructor after the queues exist and before the
 * master file is loaded; it does nothing here.
 */
protected void preLoad() {}

}
