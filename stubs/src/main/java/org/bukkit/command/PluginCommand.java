// Stand-in for the Bukkit API, written from this plug-in's calls.
package org.bukkit.command;

import java.util.List;

/**
 * A command that a plugin.yml declares; the server hands it what is typed.
 */
public class PluginCommand extends Command
{
    private TabExecutor executor;
    private TabExecutor completer;

    public void setExecutor(TabExecutor executor)
    {
        this.executor = executor;
    }

    public void setTabCompleter(TabExecutor completer)
    {
        this.completer = completer;
    }

    public boolean execute(CommandSender sender, String label, String[] args)
    {
        return executor.onCommand(sender, this, label, args);
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args)
    {
        return completer.onTabComplete(sender, this, alias, args);
    }
}
