/*
 * Removes a quitting player's own files. On each quit it rereads the config and schedules an async
 * task. Two ticks later, that task asks the FileHandler to remove the player's advancement,
 * playerdata and stats files in each allowed world, as the flags permit.
 */
package me.TorsaVo.dev.npd;

import java.util.UUID;

import me.TorsaVo.dev.npd.config.Settings;
import me.TorsaVo.dev.npd.handlers.FileHandler;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitHandler implements Listener
{
    @EventHandler(priority = EventPriority.HIGHEST)
    public void on(PlayerQuitEvent event)
    {
        FileHandler fileHandler = NoPlayerData.getInstance().getHandler();
        // The UUID is read now because the task runs after the event has finished.
        UUID uuid = event.getPlayer().getUniqueId();

        // Reloading on every quit means config edits take effect at the next quit without a
        // restart.
        Settings.init();

        // The 2L delay is in server ticks.
        Bukkit.getScheduler().runTaskLaterAsynchronously(NoPlayerData.getInstance(), () -> Settings.getAllowedWorlds().forEach(w -> {
            if (Settings.REMOVE_ADVANCEMENTS) fileHandler.clearAdvancements(w, uuid);
            if (Settings.REMOVE_PLAYERDATA) fileHandler.clearPlayerData(w, uuid);
            if (Settings.REMOVE_STATS) fileHandler.clearStats(w, uuid);
        }), 2L);
    }
}
