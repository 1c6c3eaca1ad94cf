/*
 * Handles the noplayerdata admin command and its tab completion. Each call first checks the
 * npd.admin permission. A delete subcommand with a known data type asks the plugin's FileHandler
 * to clear that type in every world Settings allows, inside an async scheduler task, and then
 * messages the sender. Any other input, or no input, shows the help page.
 */
package me.TorsaVo.dev.npd;

import java.util.ArrayList;
import java.util.List;

import me.TorsaVo.dev.npd.config.Settings;
import me.TorsaVo.dev.npd.handlers.FileHandler;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;

public class MainCommand implements TabExecutor
{
    /**
     * Subcommand names offered as first-argument completions; the help/delete branching in
     * onCommand is written separately and does not read this list.
     */
    private final List<String> subCommands = new ArrayList<>();
    /**
     * Data types offered after "delete"; they are the same names onCommand compares against
     * args[1].
     */
    private final List<String> types = new ArrayList<>();

    public MainCommand()
    {
        subCommands.add("help");
        subCommands.add("delete");
        types.add("advancements");
        types.add("stats");
        types.add("playerdata");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        if (!sender.hasPermission("npd.admin")) {
            sender.sendMessage(Settings.PREFIX + "§cYou are not allowed to execute this command!");
            return true;
        }

        // Empty args and unknown first words both lead to the help page, so onCommand returns true
        // on every path and Bukkit never prints its own usage message.
        if (args.length == 0 || args[0].equalsIgnoreCase("help")) {
            showHelp(sender, label);
        } else if (args[0].equalsIgnoreCase("delete")) {
            if (args.length == 1) {
                sender.sendMessage(Settings.PREFIX + "§cPlease use /" + label + " delete <advancements, stats, playerdata>");
                return true;
            }

            if (args[1].equalsIgnoreCase("advancements")) {
                // The handler is fetched on the calling thread and captured by the task, while the
                // allowed world list is computed inside the task when it runs.
                FileHandler fileHandler = NoPlayerData.getInstance().getHandler();
                // The success message is sent only after every allowed world has been processed,
                // and it does not depend on the boolean results the handler returns.
                Bukkit.getScheduler().runTaskAsynchronously(NoPlayerData.getInstance(), () -> {
                    Settings.getAllowedWorlds().forEach(w -> fileHandler.clearAdvancements(w));
                    sender.sendMessage(Settings.PREFIX + "§aSuccessfully deleted all advancements.");
                });
            } else if (args[1].equalsIgnoreCase("playerdata")) {
                FileHandler fileHandler = NoPlayerData.getInstance().getHandler();
                Bukkit.getScheduler().runTaskAsynchronously(NoPlayerData.getInstance(), () -> {
                    Settings.getAllowedWorlds().forEach(w -> fileHandler.clearPlayerData(w));
                    sender.sendMessage(Settings.PREFIX + "§aSuccessfully deleted all playerdata.");
                });
            } else if (args[1].equalsIgnoreCase("stats")) {
                FileHandler fileHandler = NoPlayerData.getInstance().getHandler();
                Bukkit.getScheduler().runTaskAsynchronously(NoPlayerData.getInstance(), () -> {
                    Settings.getAllowedWorlds().forEach(w -> fileHandler.clearStats(w));
                    sender.sendMessage(Settings.PREFIX + "§aSuccessfully deleted all stats.");
                });
            } else {
                sender.sendMessage(Settings.PREFIX + "§cPlease use /" + label + " delete <advancements, stats, playerdata>");
            }
        } else {
            showHelp(sender, label);
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Senders without npd.admin get null rather than a list of suggestions.
        if (!sender.hasPermission("npd.admin")) {
            return null;
        }

        List<String> completions = new ArrayList<>();

        if (args.length == 0) {
            completions.addAll(this.subCommands);

        } else if (args.length == 1) {
            // Prefix match ignoring case: "DEL" or "d" yields only "delete", and an empty word
            // yields both subcommands.
            this.subCommands.forEach(s -> {
                if (s.toLowerCase().startsWith(args[0].toLowerCase())) {
                    completions.add(s);
                }
            });

        } else if (args.length == 2 && args[0].equalsIgnoreCase("delete")) {

            // An empty second word offers all three types; otherwise a prefix match applies, e.g.
            // "delete st" yields "stats" and "delete p" yields "playerdata".
            if (args[1].length() == 0) {
                completions.addAll(this.types);
            } else {
                this.types.forEach(s -> {
                    if (s.toLowerCase().startsWith(args[1].toLowerCase())) {
                        completions.add(s);
                    }
                });
            }
        }

        return completions;
    }

    /**
     * The usage lines repeat the label the sender typed, so an alias appears as it was entered.
     */
    private void showHelp(CommandSender sender, String label)
    {
        sender.sendMessage(Settings.PREFIX + "Help page:");
        sender.sendMessage("§e/" + label + " help §7| Show this page.");
        sender.sendMessage("§e/" + label + " delete <advancements, stats, playerdata> §7| Delete any data.");
    }
}
