package com.dk.co.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.StringTokenizer;

/**
 * Looks files up relative to each entry of java.class.path.
 */
public class FileHandler {

    /**
     * Find and return the {@link File}.
     * 
     * @param name
     *            The file name to search for.
     * @return The file found in the classpath.
     * @throws FileNotFoundException
     *             Thrown if the file could not be found in the classpath.
     */
    public static File findFile(final String name) throws FileNotFoundException {

        // A null name is reported as not found rather than as a NullPointerException.
        if (null == name) {
            throw new FileNotFoundException("The file " + name + " was not found in the classpath '"
                    + System.getProperty("java.class.path") + "'");
        }

        // find the file in the classpath
        final StringTokenizer classPath = new StringTokenizer(System.getProperty("java.class.path"), System
                .getProperty("path.separator"));
        File file = null;
        String path;
        // Starts from File("") so the exists check fails before the first entry; each step tries
        // the name under the next entry and stops at the first hit.
        for (file = new File(""); classPath.hasMoreTokens() && !file.exists(); file = new File(path, name)) {
            path = classPath.nextToken();
        }

        // Also reached with an empty class path, where only File("") was tested.
        if (!file.exists()) {
            throw new FileNotFoundException("The file " + name + " was not found in the classpath '"
                    + System.getProperty("java.class.path") + "'");
        }

        return file;
    }

}
