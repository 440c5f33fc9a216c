/*
 * Lists a directory's child names, optionally through a name rule, and wraps them in a
 * DirectoryListing that can split them into file names and directory names on demand. partition
 * computes the split the first time takeFiles or takeDirs needs it. Each take hands its NameArray
 * to the caller and clears the field. NameArray and ArrayFileList expose names through iterators
 * over an array, and release drops the arrays so their contents can be collected.
 */
package com.cloud.cleanjunksdk.cache;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import l6.FilterRules;
import p6.NameFilter;

/**
 * Some static utility methods for file listing.
 */
public class FileLister {
    /**
     * Lists the children of the given directory, applying the given filter when one is set.
     *
     * @param parent     The directory whose children are listed.
     * @param nameFilter The name filter to apply, or null to list all children.
     * @return the listing, or null if the directory could not be listed.
     */
    public static FileListing list2(String parent, NameFilter nameFilter) {

        // File.list returns null when the path is not a directory or cannot be read, and list2
        // passes that on as null.
        if (null == nameFilter) {
            String[] children = new File(parent).list();
            if (null == children) return null;
            return new DirectoryListing(parent, children);
        } else {
            String[] childnames = new File(parent).list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    File listFile = new File(dir.getPath(), filename);
                    // The filter must be a FilterRules.NameFilterRule or the cast throws. Each
                    // candidate costs one isDirectory check so the rule can tell files from
                    // directories.
                    return ((FilterRules.NameFilterRule) nameFilter).matches(filename, listFile.isDirectory());
                }
            });
            if (null == childnames) return null;

            return new DirectoryListing(parent, childnames);
        }
    }

    public static abstract class ArrayFileList implements ReleasableNames {
        public String[] names;

        public ArrayFileList(String[] names) {
            this.names = names;
        }

        @Override
        public Iterator<String> iterator() {
            // The array is captured when the iterator is made, so a later release does not disturb
            // an iteration already under way; remove does nothing.
            String[] items = names;

            final class ArrayFileListIterator implements Iterator<String> {
                private String[] items;
                private int index = 0;

                public ArrayFileListIterator(String[] items) {
                    this.items = items;
                }

                @Override
                public boolean hasNext() {
                    return index < items.length;
                }

                @Override
                public String next() {
                    return this.items[index++];
                }

                @Override
                public void remove() {
                }
            }

            return new ArrayFileListIterator(items);
        }
    }

    public interface FileListing extends ReleasableNames {
    }

    public interface ReleasableNames extends Iterable<String> {
        public void release();
    }

    public static final class NameArray implements ReleasableNames {
        public String[] names;

        /**
         * Throws NullPointerException once release has nulled the array.
         */
        public int count() {
            return names.length;
        }

        public String nameAt(int index) {
            return names[index];
        }

        public NameArray(String[] names) {
            this.names = names;
        }

        @Override
        public Iterator<String> iterator() {
            final class NameArrayIterator implements Iterator<String> {
                private String[] items;
                private int index = 0;

                public NameArrayIterator(String[] items) {
                    this.items = items;
                }

                @Override
                public boolean hasNext() {
                    return index < items.length;
                }

                @Override
                public String next() {
                    return this.items[index++];
                }

                @Override
                public void remove() {
                }
            }

            return new NameArrayIterator(names);
        }

        @Override
        public void release() {
            names = null;
        }
    }

    public static final class DirectoryListing extends ArrayFileList implements FileListing {
        /**
         * @param directory The directory whose listing should be taken.
         * @param children  The children.
         */
        public DirectoryListing(String directory, String[] children) {
            super(children);

            TextUtils.isEmpty(directory);

            this.directory = directory;
        }

        public String directory = null;

        /**
         * A null half means either not yet computed or already taken, and partition cannot tell
         * these apart.
         */
        public NameArray fileNames = null;
        public NameArray dirNames = null;

        // Splits the names into files and directories, deriving a missing half from the one already taken.
        private void partition() {
            // Handles three cases. If neither half exists, every name is checked on disk. If only
            // files exist, directories are the remaining names. If only directories exist, files
            // are the remaining names. Deriving from an existing half needs no disk access.
            if (null == dirNames) {
                if (null == fileNames) {
                    int fileCount = 0;
                    int dirCount = 0;

                    if (null == names) {
                        return;
                    }

                    // The first pass checks each name once and counts, so the lists are sized
                    // exactly, and the second pass fills them. Example: names a.txt, sub and
                    // b.log, with sub a directory, give files [a.txt, b.log] and dirs [sub].
                    boolean[] isFile = new boolean[names.length];

                    for (int i = 0; i < names.length; ++i) {
                        isFile[i] = !new File(directory, names[i]).isDirectory();

                        if (isFile[i])
                            ++fileCount;
                        else
                            ++dirCount;
                    }
                    final ArrayList<String> fileNames = new ArrayList(fileCount);
                    final ArrayList<String> dirNames = new ArrayList(dirCount);

                    for (int i = 0; i < names.length; ++i) {
                        if (isFile[i]) {
                            fileNames.add(names[i]);
                        } else {
                            dirNames.add(names[i]);
                        }
                    }

                    this.fileNames = new NameArray(fileNames.toArray(new String[fileNames.size()]));

                    this.dirNames = new NameArray(dirNames.toArray(new String[dirNames.size()]));

                    return;
                } else {
                    int dirCount = 0;

                    if (null == names) {
                        return;
                    }

                    boolean[] isDir = new boolean[names.length];
                    String[] files = fileNames.names;

                    // With no known files, every name counts as a directory; the copy keeps this
                    // half from sharing the names array.
                    if (null == files || files.length == 0) {
                        dirNames = new NameArray(Arrays.copyOf(names, names.length));
                        return;
                    }

                    for (int i = 0; i < names.length; ++i) {
                        String n = names[i];
                        isDir[i] = true;
                        for (int j = 0; j < files.length; ++j) {
                            String nn = files[j];
                            // Each name is compared against every file name, so the cost is names
                            // times files, and exact string equality decides.
                            isDir[i] &= !n.equals(nn);
                        }
                        if (isDir[i])
                            ++dirCount;
                    }

                    final ArrayList<String> dirNames = new ArrayList(dirCount);

                    for (int i = 0; i < names.length; ++i) {
                        if (isDir[i]) {
                            dirNames.add(names[i]);
                        }
                    }

                    this.dirNames = new NameArray(dirNames.toArray(new String[dirNames.size()]));
                }
            } else if (null == fileNames) {
                int fileCount = 0;

                if (null == names) {
                    return;
                }

                boolean[] isFile = new boolean[names.length];
                String[] dirs = dirNames.names;

                // With no known directories, every name counts as a file, copied for the same
                // reason as the directory case.
                if (null == dirs || dirs.length == 0) {
                    fileNames = new NameArray(Arrays.copyOf(names, names.length));
                    return;
                }

                for (int i = 0; i < names.length; ++i) {
                    String n = names[i];
                    isFile[i] = true;
                    for (int j = 0; j < dirs.length; ++j) {
                        String nn = dirs[j];
                        isFile[i] &= !n.equals(nn);
                    }

                    if (isFile[i])
                        ++fileCount;
                }

                final ArrayList<String> fileNames = new ArrayList(fileCount);

                for (int i = 0; i < names.length; ++i) {
                    if (isFile[i]) {
                        fileNames.add(names[i]);
                    }
                }

                this.fileNames = new NameArray(fileNames.toArray(new String[fileNames.size()]));
            }
        }

        /**
         * Returns the file half and clears it. If the files were already taken but the directory
         * half remains, partition rebuilds the files from names minus those directories, so a
         * second call returns the same names again. Null comes back only when names is null, as
         * after release.
         */
        public ReleasableNames takeFiles() {
            if (null != fileNames) {
                NameArray ret = fileNames;
                fileNames = null;
                return ret;
            } else {
                partition();
                if (null != fileNames) {
                    NameArray ret = fileNames;
                    fileNames = null;
                    return ret;
                } else {
                    return null;
                }
            }
        }

        /**
         * Works like takeFiles. Once both halves have been taken, the next call partitions again
         * from disk.
         */
        public ReleasableNames takeDirs() {
            if (null != dirNames) {
                NameArray ret = dirNames;
                dirNames = null;
                return ret;
            } else {
                partition();

                if (null != dirNames) {
                    NameArray ret = dirNames;
                    dirNames = null;
                    return ret;
                } else {
                    return null;
                }
            }
        }

        @Override
        public void release() {
            // Releases only the halves still held; halves already taken belong to their callers
            // and are left alone.
            if (null != dirNames) {
                dirNames.release();
                dirNames = null;
            }
            if (null != fileNames) {
                fileNames.release();
                fileNames = null;
            }
            names = null;
        }
    }
}
