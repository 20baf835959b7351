package pl.com.galmelix.crypto;

import java.io.File;

/**
 * Operacje na ścieżkach plików.
 */
public class PathUtil {

    private PathUtil() {
    }

    /** Ścieżka bez członów "." i ".." (ze zbędnymi separatorami usuniętymi). */
    public static String normalizePath(String path) {
        // This is purely lexical and never touches the file system: "a/./b/../c" gives "a/c". An
        // illegal path throws InvalidPathException.
        return new File(path).toPath().normalize().toString();
    }
}
