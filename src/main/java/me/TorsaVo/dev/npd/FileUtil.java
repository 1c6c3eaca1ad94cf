package me.TorsaVo.dev.npd;

import java.io.File;

public class FileUtil
{
    /**
     * Deletes every file in the folder. A missing folder (a nether world often has no playerdata/)
     * leaves nothing to do.
     */
    public static void clearFolder(File folder)
    {
        File[] files = folder.listFiles();
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }

    public static void removeFile(File file)
    {
        file.delete();
    }
}
