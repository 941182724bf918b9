package frames.common.base;

import java.io.File;

/**
 * Hands out the app's folders, each named after its Folder and created when missing.
 */
public class FileStorage {
    public enum Folder { FrameImages, Cache }

    private static FileStorage instance;

    public static FileStorage getInstance() {
        if (instance == null) instance = new FileStorage();
        return instance;
    }

    /**
     * The directory is named after the enum constant, so renaming a constant moves the folder on
     * disk.
     */
    public File getDirectory(String parent, Folder folder) {
        File dir = new File(parent, folder.name());
        dir.mkdirs();
        return dir;
    }
}
