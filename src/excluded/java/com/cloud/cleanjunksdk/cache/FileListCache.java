/*
 * Keeps a process-wide, access-ordered map from string keys to soft references of CachedFileList
 * objects. The map's size cap is worked out lazily from the app's free memory. When an insertion
 * pushes the size past the cap, the least recently used entry is dropped, and its name lists are
 * cleared if it is still reachable. CachedFileList reads its two lists as one sequence, first list
 * before second. The map and the lock object are public static fields that every caller shares.
 */
package com.cloud.cleanjunksdk.cache;

import android.app.ActivityManager;
import android.content.Context;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import s6.AppContextHolder;

public final class FileListCache {

    // -1 is used to initialize it lazily.
    public static int maxEntries = -1;

	public static Map<String, SoftReference<CachedFileList>> cache;

    public static Object lock = new Object();

	static {
		// The third constructor argument turns on access order, so each get moves its entry to the
		// end and the eldest entry is the least recently used one.
		cache = new LinkedHashMap<String, SoftReference<CachedFileList>>(200, 0.75f, true) {
			@Override
			public final boolean removeEldestEntry(final java.util.Map.Entry<String, SoftReference<CachedFileList>> eldest) {

				int numberOfEntries = this.size();

                // The entry limit is derived from the memory still free to the app.
                if (maxEntries == -1) {
                    Context context = AppContextHolder.appContext;
                    if (context != null) {
                        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                        int appMemoryLimit = manager.getMemoryClass();
                        // totalMemory is the heap the runtime has reserved so far, converted to
                        // MB. Example: a memory class of 64 with 20 MB reserved gives 44 free, and
                        // (44 - 3) * 20 = 820 is capped to 500. 10 MB free gives 140, and under 8
                        // free gives 0, so every insertion evicts. Until a context is set the cap
                        // stays -1, which any size exceeds.
                        int usedMemory = (int) (Runtime.getRuntime().totalMemory() / (1024 * 1024));
                        int freeMemory = appMemoryLimit - usedMemory;
                        if (freeMemory < 8) {
                            maxEntries = 0;
                        } else {
                            maxEntries = (freeMemory - 3) * 20;
                            if (maxEntries > 500) {
                                maxEntries = 500;
                            }
                        }
                    }
                }

                // At most one entry goes per insertion, and a referent already cleared by the
                // collector needs no release.
                if (numberOfEntries > maxEntries) {
                    final SoftReference<CachedFileList> entryObj = eldest.getValue();
                    CachedFileList entry = null;
                    if (null != entryObj) {
                        entry = entryObj.get();
                        if (null != entry) {
                            entry.release();
                        }
                    }
					return true;
				}

				return false;
			}
		};
	}

	public static final class CachedFileList extends EntryList implements FileLister.FileListing {
        @Override
        public void release() {
            first.clear();
            first = null;
            second.clear();
            second = null;
        }
    }

    public static abstract class EntryList implements FileLister.ReleasableNames {
        public List<String> first = null;
        public List<String> second = null;

        public EntryList() {
            super();
            first = new ArrayList<>();
            second = new ArrayList<>();
        }

        /**
         * Indexes run through first and then second: with three names in first, index 4 reads
         * second.get(1).
         */
        public String get(int index) {
            if (first.size() > index) {
                return first.get(index);
            } else {
                return second.get(index - first.size());
            }
        }

        public int size2() {
            return first.size() + second.size();
        }

        @Override
        public Iterator<String> iterator() {
            // The iterator calls get and size2 on each step, so it sees names added after it was
            // made. After release, both calls throw NullPointerException, and remove does nothing.
            final class EntryListIterator implements Iterator<String> {

                private int index = 0;

                @Override
                public boolean hasNext() {
                    return index < size2();
                }

                @Override
                public String next() {
                    String nextNmae = get(index++);
                    return nextNmae;
                }

                @Override
                public void remove() {
                }
            }

            return new EntryListIterator();
        }
    }
}
