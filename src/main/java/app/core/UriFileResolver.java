/*
 * Maps a content URI to a file under one of the named roots in roots and rejects paths that
 * resolve outside that root.
 */
package app.core;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class UriFileResolver {

    public final HashMap roots = new HashMap();
    public final String key;

    public UriFileResolver(String key) {
        this.key = key;
    }

    public final File toFile(Uri uri) {
        // The first path segment names a configured root; the rest is resolved beneath it
        String path = uri.getEncodedPath();
        // 47 is the '/' character, and starting at index 1 skips the leading slash. So
        // /images/a/b.png gives root images and relative path a/b.png, and a path with no second
        // slash makes substring throw.
        int i = path.indexOf(47, 1);
        String rootName = Uri.decode(path.substring(1, i));
        String relativePath = Uri.decode(path.substring(i + 1));
        File root = (File) this.roots.get(rootName);
        if (root == null) {
            throw new IllegalArgumentException(FormatUtils.concat("Unable to find configured root for ", uri));
        }
        File file = new File(root, relativePath);
        try {
            file = file.getCanonicalFile();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        String rootPath = root.getPath();
        String rootPrefix = rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator;
        // Comparing against the root path plus a separator keeps a sibling such as rootX from
        // passing as inside root.
        if (!file.getPath().equals(rootPath) && !file.getPath().startsWith(rootPrefix)) {
            throw new SecurityException("Resolved path jumped beyond configured root");
        }
        return file;
    }
}
