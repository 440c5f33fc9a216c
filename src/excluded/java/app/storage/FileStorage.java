/*
 * Stores byte streams as files under one directory and reads them back, naming each file from
 * resourceName, an underscore and a variant string. The constructor records the application
 * context in EmptyChecker and creates the directory if it is missing, one level only. resourceName
 * must be set before resolveFile, write or open is called, or resolveFile throws. write reads the
 * whole stream into memory and hands it to StreamWriter; open returns a stream or null.
 */
package app.storage;

import android.content.Context;
import android.support.v4.media.MediaStrings;

import collections.Intrinsics;

import common.Closeables;
import common.Logger;

import fileio.EmptyChecker;
import fileio.StreamWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import repository.ResourceRepository;

import text.Strings;

public final class FileStorage implements ResourceRepository {
    public String resourceName;
    public final File root;

    /**
     * mkdir creates only the last path element and its result is not checked, so root can refer to
     * a directory that does not exist.
     */
    public FileStorage(Context context, String dir) {
        EmptyChecker.appContext = context.getApplicationContext();
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdir();
        }
        this.root = file;
    }

    /**
     * Builds the file name, measures the length of its root, and joins it to the storage root only
     * when that length is zero.
     */
    public final String resolveFile(String name) {
        File rootDir = this.root;
        StringBuilder sb = new StringBuilder();
        String resourceName = this.resourceName;
        if (resourceName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceName");
            throw null;
        }
        sb.append(resourceName);
        sb.append('_');
        sb.append(name);
        String relativePath = sb.toString();
        Intrinsics.checkNotNullParameter(rootDir, "<this>");
        Intrinsics.checkNotNullParameter(relativePath, "relative");
        File target = new File(relativePath);
        Intrinsics.checkNotNullParameter(rootDir, "<this>");
        Intrinsics.checkNotNullParameter(target, "relative");
        Intrinsics.checkNotNullParameter(target, "<this>");
        String path = target.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "path");
        // Length of the path's root (leading separator, UNC share or drive); zero means relative
        int firstSlash = Strings.indexOf(path, File.separatorChar, 0, false, 4);
        int rootLength = 1;
        int prefixLength = 1;
        // Example for "C:/x": firstSlash is 2 and the character before it is ':', so rootLength is
        // 3; "C:x" has no separator but has ':', so the whole length counts as root.
        if (firstSlash != 0) {
            if (firstSlash <= 0 || path.charAt(firstSlash - 1) != ':') {
                if (firstSlash != -1 || !Strings.contains(path, ':', false, 2)) {
                    rootLength = 0;
                } else {
                    rootLength = path.length();
                }
            } else {
                rootLength = firstSlash + 1;
            }
        } else if (path.length() > 1) {
            char secondChar = path.charAt(1);
            char c = File.separatorChar;
            if (secondChar == c) {
                int secondSlash = Strings.indexOf(path, c, 2, false, 4);
                if (secondSlash >= 0) {
                    firstSlash = Strings.indexOf(path, File.separatorChar, secondSlash + 1, false, 4);
                    if (firstSlash >= 0) {
                        rootLength = firstSlash + 1;
                    } else {
                        rootLength = path.length();
                    }
                }
            }
        }
        // A name like "res_icon" has no separator or ':', so rootLength is 0 and the path is
        // treated as relative.
        if (rootLength <= 0) {
            prefixLength = 0;
        }
        if (prefixLength == 0) {
            // Relative path: resolve it against the storage root
            String rootPath = rootDir.toString();
            Intrinsics.checkNotNullExpressionValue(rootPath, "this.toString()");
            // When the root path is non-empty and contains no separator, a separator is inserted,
            // e.g. root "cache" gives "cache/res_icon"; otherwise the name is appended directly to
            // the root string.
            if (!(rootPath.length() == 0) && !Strings.contains(rootPath, File.separatorChar, false, 2)) {
                StringBuilder rootBuilder = MediaStrings.of(rootPath).append(File.separatorChar);
                rootBuilder.append(target);
                target = new File(rootBuilder.toString());
            } else {
                target = new File(Intrinsics.stringPlus(rootPath, target));
            }
        }
        String resolvedPath = target.getPath();
        Intrinsics.checkNotNullExpressionValue(resolvedPath, "root.resolve(getFileName(variant)).path");
        return resolvedPath;
    }

    /**
     * A null stream is ignored without writing anything.
     */
    public final void write(String variant, InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return;
        }
        try {
            StreamWriter.write(resolveFile(variant), Logger.readBytes(inputStream));
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                // The stream is closed with the original error attached, and that error then
                // propagates to the caller.
                Closeables.closeFinally(inputStream, error);
            }
        }
        // Reached only on success; the stream is closed here so it is closed exactly once on
        // either path.
        Closeables.closeFinally(inputStream, null);
    }

    /**
     * Callers must handle null, which is returned when EmptyChecker.exists reports false for the
     * resolved path.
     */
    public final InputStream open(String variant) throws FileNotFoundException {
        String filepath = resolveFile(variant);
        if (EmptyChecker.exists(filepath)) {
            return new FileInputStream(filepath);
        }
        return null;
    }
}
