/*
 * Runs one batch of tasks from files and removes matching files in a directory tree. runTasks
 * reads a task-data file and a grammar file, decodes both as text with one charset name, lets a
 * TaskProcessor built from the grammar process the data, and writes the result to a third path in
 * the same charset. Paths, charset and the directory name all come from decodedStrings, which the
 * static block fills before either method can run.
 */
package pl.com.galmelix.crypto.library;

import java.io.File;

import pl.com.galmelix.transport.DataReader;
import pl.com.galmelix.transport.DataWriter;

public class TaskLauncher {
    /**
     * Slots 0, 2 and 3 are passed as file paths, slot 1 as a charset name, and slot 4 is the name
     * compared in deleteMatchingFiles.
     */
    private static final String[] decodedStrings;
    /**
     * Walks a directory tree recursively; a non-directory argument does nothing.
     */
    public static void deleteMatchingFiles(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteMatchingFiles(files[i]);
                }
                else if (file.getAbsoluteFile().getName().equalsIgnoreCase(decodedStrings[4])) {
                    files[i].delete();
                }
            }
            // File.delete removes a directory only when it is empty, so this succeeds only once
            // its contents are gone.
            if (file.getAbsoluteFile().getName().equalsIgnoreCase(decodedStrings[4])) {
                file.delete();
            }
        }
    }
    public static void runTasks(String[] args) throws Exception {
        String taskFilePath = decodedStrings[3];
        String sTaskData = new String(DataReader.readFromFile(decodedStrings[0]), decodedStrings[1]);
        String sTaskGrammar = new String(DataReader.readFromFile(taskFilePath), decodedStrings[1]);
        TaskProcessor extProcessor = new TaskProcessor(sTaskGrammar);
        String sResult = extProcessor.doTaskListNoWindow(sTaskData);
        DataWriter.writeData(decodedStrings[2], sResult.getBytes(decodedStrings[1]));
    }
    /**
     * XORs each character with one of five fixed keys chosen by its index modulo 5 and interns the
     * result.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 10;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 13;
                    break;
                case 3:
                    key = 47;
                    break;
                default:
                    key = 72;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }
    static {
        String[] decodeBuffer = new String[5];
        decodeBuffer[0] = decode("");
        decodeBuffer[1] = decode("");
        decodeBuffer[2] = decode("");
        decodeBuffer[3] = decode("");
        decodeBuffer[4] = decode("");
        decodedStrings = decodeBuffer;
    }
}
