package me.TorsaVo.dev.npd.handlers;

import java.util.UUID;

import org.bukkit.World;

/**
 * Removes saved per-player files for a world, either all players at once or one UUID. NoPlayerData
 * holds a single instance. MainCommand and QuitHandler call it from asynchronous scheduler tasks,
 * so implementations run off the main server thread there. Only the startup sweep in onEnable
 * calls it on the main thread. None of these callers checks the returned boolean.
 */
public interface FileHandler
{
    /**
     * Clear the player data for an entire world.
     *
     * The default implementation will delete all files in the player data folder.
     * @param world The chosen world
     * @return True if the action was successful
     */
    boolean clearPlayerData(World world);

    /**
     * Clear the player data for a specific player.
     *
     * The default implementation will delete the file for the specific player.
     * @param world The chosen world
     * @param uuid The player to remove their data
     * @return True if the action was successful
     */
    boolean clearPlayerData(World world, UUID uuid);

    /**
     * Clear the stats for an entire world.
     *
     * The default implementation will delete all files in the player stats folder.
     * @param world The chosen world
     * @return True if the action was successful
     */
    boolean clearStats(World world);

    /**
     * Clear the stats for a specific player.
     *
     * The default implementation will delete the file for the specific player.
     * @param world The chosen world
     * @param uuid The player to remove the stats
     * @return True if the action was successful
     */
    boolean clearStats(World world, UUID uuid);

    /**
     * Clear the earned advancements for an entire world.
     *
     * The default implementation will delete all files in the player advancements folder.
     * @param world The chosen world
     * @return True if the action was successful
     */
    boolean clearAdvancements(World world);

    /**
     * Clear the advancements for a specific player.
     *
     * The default implementation will delete the file for the specific player.
     * @param world The chosen world
     * @param uuid The player to remove the advancements
     * @return True if the action was successful
     */
    boolean clearAdvancements(World world, UUID uuid);
}
