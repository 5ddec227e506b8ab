/*
 * Wraps the MIDP file connection API in three ways: one-shot existence checks and directory
 * listings, a recursive search that collects matching file paths below a path, and a single held
 * connection that the open, close and stream methods act on. The enabled flag, set true by the
 * constructor, gates checkExists, listRoots and listFiles; when it is false they return "false" or
 * null. searchFiles ignores the flag and keeps its working state in the files, extensionFilter and
 * stopped fields, which it shares with its recursive helper.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

import calrarel.CalraRel;

public final class FileBrowser
{
  private FileConnection connection;
  public boolean enabled;
  /**
   * listFiles sets this from the last opened directory's exists call. It stays true when roots
   * were listed, the path was null, or opening failed.
   */
  public boolean lastExists = true;
  public Vector files;
  private boolean stopped;
  public String[] extensionFilter;

  static
  {
    CalraRel.classLoaded("yb");
  }

  public FileBrowser()
  {
    this.enabled = true;
  }

  /**
   * Returns the text "true" or "false" rather than a boolean, or the exception message if opening
   * or checking fails. A null path gives "false".
   */
  public final String checkExists(String urlPath)
  {
    String res = "false";
    if (this.enabled) {
      if (urlPath == null) {
        return res;
      }
      try {
        FileConnection c = (FileConnection)Connector.open(new StringBuffer("file://").append(urlPath).toString(), Connector.READ);

        if (c.exists()) res = "true"; else {
          res = "false";
        }
        c.close();
      } catch (Exception ex) {
        return ex.getMessage();
      }
    }
    return res;
  }

  public final String[] listRoots() {
    String[] filesList = null;

    if (this.enabled) {
      try {
        Enumeration e = FileSystemRegistry.listRoots();
        Vector v = new Vector();
        while (e.hasMoreElements()) {
          v.addElement(e.nextElement());
        }
        int size = v.size();
        if (size > 0) {
          filesList = new String[size];
          for (int i = 0; i < size; i++) {
            // Each root name is prefixed with '/', so a root listed as "root/" becomes "/root/".
            filesList[i] = (new StringBuffer().append('/').append((String)v.elementAt(i))).toString();
          }
        }
        v.removeAllElements();
      }
      catch (Exception ex)
      {
      }
    }
    // Returns null when disabled, when there are no roots, or when the registry call throws.
    return filesList;
  }

  public final String[] listFiles(String urlPath, boolean listDirs, String[] extFilter, boolean getFullURL, boolean sort)
  {
    String[] filesList = null;

    if (this.enabled) {
      this.lastExists = true;
      Vector folders = new Vector();
      Vector files = new Vector();

      if (urlPath != null) {
        try {
          Enumeration enu = null;
          // A path shorter than two characters, such as "/", lists the file system roots instead
          // of opening a directory.
          if (urlPath.length() < 2) {
            enu = FileSystemRegistry.listRoots();
          } else {
            FileConnection c = null;
            // A trailing '/' is added so entry names can be appended directly when full URLs are
            // built.
            if (!urlPath.endsWith("/")) urlPath = new StringBuffer().append(urlPath).append('/').toString();
            c = (FileConnection)Connector.open(new StringBuffer().append("file://").append(urlPath).toString(), Connector.READ);

            try {
              this.lastExists = c.exists();
              enu = c.list();
            } finally {
              c.close();
            }
          }
          if (enu != null) {
            while (enu.hasMoreElements()) {
              String name = null;
              if ((name = (String)enu.nextElement()) == null) {
                continue;
              }

              String lowerName = name.toLowerCase();
              boolean matches = false;
              // A name is treated as a listed directory only when it ends in '/' and listDirs is
              // set, and such names skip the extension check. With listDirs false, a directory
              // name is tested against the filter like a file.
              boolean isListedDir = lowerName.endsWith("/") & listDirs;
              // Names are lower-cased before matching, so a filter entry with upper-case letters
              // never matches. With a null filter no regular file is kept, only directories.
              if (!isListedDir && extFilter != null) {
                for (int k = 0; k < extFilter.length; k++) {
                  if (lowerName.endsWith(extFilter[k])) {
                    matches = true;
                    break;
                  }
                }
              }

              if (matches) {
                if (getFullURL) files.addElement(new StringBuffer().append(urlPath).append(name).toString());
                else files.addElement(name);
              }
              else if (isListedDir) {
                if (getFullURL) folders.addElement(new StringBuffer().append(urlPath).append(name).toString());
                else folders.addElement(name);
              }
            }
          }
        }
        catch (Exception f)
        {
        }
      }

      String[] folderFiles = null;
      String[] regFiles = null;
      int fileCount;
      // With listDirs set, the folder array is created even when empty. Folders and files are
      // sorted separately and never merged by name.
      if (listDirs) {
        folderFiles = new String[folders.size()];
        Enumeration e = folders.elements();
        for (fileCount = 0; e.hasMoreElements(); fileCount++) folderFiles[fileCount] = ((String)e.nextElement());

        if (sort) {
          StringSorter sorter = new StringSorter();
          sorter.sort(folderFiles);
        }
      }

      if (files.size() > 0) {
        regFiles = new String[files.size()];
        Enumeration e = files.elements();
        for (fileCount = 0; e.hasMoreElements(); fileCount++) regFiles[fileCount] = ((String)e.nextElement());

        if (sort) {
          StringSorter sorter = new StringSorter();
          sorter.sort(regFiles);
        }
      }

      fileCount = 0;
      if (folderFiles != null) fileCount = folderFiles.length;
      if (regFiles != null) fileCount += regFiles.length;
      // Folders come first, then files: 2 folders and 3 files give a 5-element array with the
      // files at indexes 2 to 4. A total of zero returns null, never an empty array.
      if (fileCount > 0) {
        filesList = new String[fileCount];
        int k = 0;
        if (folderFiles != null) for (k = 0; k < folderFiles.length; k++) filesList[k] = folderFiles[k];

        if (regFiles != null) {
          k = 0;
          if (folderFiles != null) k = folderFiles.length;
          for (int n = k; n < fileCount; n++) filesList[n] = regFiles[(n - k)];
        }

        return filesList;
      }
      filesList = null;
    }

    return filesList;
  }

  public final String[] searchFiles(String path, String[] extFilter)
  {
    if (path == null) {
      return null;
    }
    // These fields are set before the recursion and cleared after it, so they hold search values
    // only while a search runs.
    this.files = null;
    this.files = new Vector();
    this.extensionFilter = extFilter;
    this.stopped = false;

    collectFiles(path);

    this.extensionFilter = null;

    String[] found = new String[this.files.size()];
    // No matches gives null rather than an empty array.
    if (found.length < 1) found = null; else
      for (int i = 0; i < found.length; i++) {
        found[i] = ((String)this.files.elementAt(i));
      }
    this.files = null;

    return found;
  }

  /**
   * Entry names are appended directly to path, so path must end in '/'. For "/", the roots are
   * listed and each is searched as "/" plus its name.
   */
  private void collectFiles(String path)
  {
    try {
      Enumeration enu = null;
      if (path.length() < 2) {
        enu = FileSystemRegistry.listRoots();
      } else {
        FileConnection c = (FileConnection)Connector.open(new StringBuffer().append("file://").append(path).toString(), Connector.READ);

        try {
          enu = c.list();
        } finally {
          c.close();
        }
      }

      int matches = 0;
      if (enu != null) {
        while (enu.hasMoreElements()) {
          // Once stopped is set, every level of the recursion returns at its next entry, and the
          // search keeps what it has already collected.
          if (this.stopped) return;

          String name = null;
          if ((name = (String)enu.nextElement()) == null) {
            continue;
          }

          if (name.endsWith("/")) {
            try {
              // Pauses 30 ms before descending into each subdirectory; an interrupted sleep is
              // ignored.
              Thread.sleep(30L);
            }
            catch (Exception ex) {
            }
            collectFiles(new StringBuffer().append(path).append(name).toString());
          }
          else {
            matches = 1;
            // A null filter accepts every file; otherwise the lower-cased name must end with one
            // of the filter entries.
            if (this.extensionFilter != null) {
              matches = 0;
              for (int k = 0; k < this.extensionFilter.length; k++) {
                if (name.toLowerCase().endsWith(this.extensionFilter[k])) {
                  matches = 1;
                  break;
                }
              }
            }

            if (matches == 1) this.files.addElement(new StringBuffer().append(path).append(name).toString());
          }
        }
      }
    }
    catch (SecurityException e) {
      // A SecurityException ends the whole search through the stopped flag. Any other exception
      // only abandons the current directory.
      this.stopped = true;
    }
    catch (Exception f)
    {
    }
  }

  public final void open(String url, int mode)
    throws Exception
  {
    this.connection = ((FileConnection)Connector.open(url, mode));
  }

  public final void close()
    throws Exception
  {
    // This and the methods below act on the connection from open. Calling them before open, or
    // after close has set it to null, throws NullPointerException.
    this.connection.close();
    this.connection = null;
  }

  public final boolean exists()
    throws Exception
  {
    return this.connection.exists();
  }

  public final void create()
    throws Exception
  {
    this.connection.create();
  }

  public final void delete()
    throws Exception
  {
    this.connection.delete();
  }

  public final long fileSize()
    throws Exception
  {
    return this.connection.fileSize();
  }

  public final InputStream openInputStream()
    throws Exception
  {
    return this.connection.openInputStream();
  }

  public final OutputStream openOutputStream()
    throws Exception
  {
    return this.connection.openOutputStream();
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("yb");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
