/*
 * Holds config values in static fields. init saves the default config if none exists, reloads it
 * from disk, and copies the three clear flags and the disabled world names. getAllowedWorlds
 * filters the server's loaded worlds against those names.
 */
package me.TorsaVo.dev.npd.config;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import me.TorsaVo.dev.npd.NoPlayerData;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;

public class Settings
{
    public static String PREFIX                 = "§8[§6NoPlayerData§8] §7";
    public static boolean REMOVE_PLAYERDATA     = false;
    public static boolean REMOVE_STATS          = false;
    public static boolean REMOVE_ADVANCEMENTS   = false;
    /**
     * Stays empty until init reads the list, so before that every world counts as allowed.
     */
    private static List<String> disabledWorlds  = new ArrayList<>();

    public static void init()
    {
        NoPlayerData instance = NoPlayerData.getInstance();
        instance.saveDefaultConfig();
        instance.reloadConfig();
        FileConfiguration configuration = instance.getConfig();

        REMOVE_PLAYERDATA   = configuration.getBoolean("clearPlayerData", false);
        REMOVE_STATS        = configuration.getBoolean("clearStats", false);
        REMOVE_ADVANCEMENTS = configuration.getBoolean("clearAdvancements", false);

        try {
            // If reading the list throws, the previous list stays in place.
            disabledWorlds = configuration.getStringList("disabled-worlds");
        } catch (Exception ignored) {
        }

    }

    public static List<World> getAllowedWorlds()
    {
        // Names match ignoring case, e.g. the entry "World_Nether" excludes a world named
        // "world_nether"; the result is a new list in the order Bukkit.getWorlds gives.
        return Bukkit.getWorlds().stream().filter(w -> {
            return disabledWorlds.stream().noneMatch(name -> name.equalsIgnoreCase(w.getName()));
        }).collect(Collectors.toList());
    }
}
