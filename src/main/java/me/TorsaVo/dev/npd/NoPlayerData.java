/*
 * Plugin entry point. On enable it stores the static instance, loads Settings, creates the
 * DefaultFileHandler, and registers the quit listener and the noplayerdata command. It then clears
 * data in each allowed world according to the three config flags. Other classes reach the handler
 * through getInstance().getHandler().
 */
package me.TorsaVo.dev.npd;

import me.TorsaVo.dev.npd.config.Settings;
import me.TorsaVo.dev.npd.handlers.DefaultFileHandler;
import me.TorsaVo.dev.npd.handlers.FileHandler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class NoPlayerData extends JavaPlugin
{
    private static NoPlayerData instance;
    private FileHandler handler;

    @Override
    public void onEnable()
    {
        // Must be set before Settings.init, which reads the config through getInstance().
        instance = this;

        Settings.init();

        this.handler = new DefaultFileHandler();

        Bukkit.getPluginManager().registerEvents(new QuitHandler(), this);
        MainCommand command = new MainCommand();
        Bukkit.getPluginCommand("noplayerdata").setExecutor(command);
        Bukkit.getPluginCommand("noplayerdata").setTabCompleter(command);

        // remove any files which are no longer needed
        Settings.getAllowedWorlds().forEach(w -> {
            // Runs synchronously during enable, unlike the command's async deletions; the three
            // flags are checked separately for each world.
            if (Settings.REMOVE_ADVANCEMENTS) this.handler.clearAdvancements(w);
            if (Settings.REMOVE_PLAYERDATA) this.handler.clearPlayerData(w);
            if (Settings.REMOVE_STATS) this.handler.clearStats(w);
        });
    }

    public static NoPlayerData getInstance()
    {
        return instance;
    }

    public FileHandler getHandler()
    {
        return handler;
    }
}
