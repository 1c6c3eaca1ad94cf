// Stand-in for the Bukkit API, written from this plug-in's calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin
{
    private File dataFolder;
    private FileConfiguration config;

    /**
     * The server sets plugins/<name>/ before onEnable.
     */
    public final void setDataFolder(File dataFolder)
    {
        this.dataFolder = dataFolder;
    }

    public void onEnable()
    {
    }

    /**
     * Writes the plug-in's own config.yml resource to its data folder, unless that file is there.
     */
    public void saveDefaultConfig()
    {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        dataFolder.mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void reloadConfig()
    {
        config = new FileConfiguration(new File(dataFolder, "config.yml"));
    }

    public FileConfiguration getConfig()
    {
        if (config == null) reloadConfig();
        return config;
    }
}
