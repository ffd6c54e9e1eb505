package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * The backup archive (a zip library's ZipFile under another name): a folder is added with its
 * files under the folder's own name, and everything is extracted again below a directory. The
 * password is kept with the archive but the entries are written without encryption.
 */
public final class EncryptedZipFile {
    public final File file;
    public final char[] password;

    public EncryptedZipFile(String path, char[] password) {
        this.file = new File(path);
        this.password = password;
    }

    /** Writes folder and everything below it into the archive, replacing an earlier archive. */
    public void addFolder(File folder, ParameterSet parameters) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            addEntries(out, folder, folder.getName());
        }
    }

    private static void addEntries(ZipOutputStream out, File source, String name) throws IOException {
        if (source.isDirectory()) {
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    addEntries(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(source)) {
            copy(in, out);
        }
        out.closeEntry();
    }

    /** Extracts every entry below destination; entries that would land outside it are skipped. */
    public void extractAll(String destination) throws IOException {
        File root = new File(destination).getCanonicalFile();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(file))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File target = new File(root, entry.getName()).getCanonicalFile();
                if (!target.getPath().startsWith(root.getPath())) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
