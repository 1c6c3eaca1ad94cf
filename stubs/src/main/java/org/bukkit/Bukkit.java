// Stand-in for the Bukkit API, written from this plug-in's calls.
package org.bukkit;

import java.util.List;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.MinecraftServer;

public final class Bukkit
{
    private static MinecraftServer server;

    public static void setServer(MinecraftServer server)
    {
        Bukkit.server = server;
    }

    public static BukkitScheduler getScheduler()
    {
        return server.scheduler;
    }

    public static PluginManager getPluginManager()
    {
        return server.pluginManager;
    }

    /**
     * Null for a command that no plugin.yml declares.
     */
    public static PluginCommand getPluginCommand(String name)
    {
        return server.commands.get(name.toLowerCase());
    }

    public static List<World> getWorlds()
    {
        return server.worlds;
    }
}
