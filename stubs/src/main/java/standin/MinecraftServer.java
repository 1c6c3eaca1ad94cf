// Stand-in for the Minecraft server that hosts the plug-in: it loads the jars in plugins/, hands
// them console commands, tab completion and player quits, and runs their scheduled tasks.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class MinecraftServer
{
    public final BukkitScheduler scheduler = new BukkitScheduler();
    public final PluginManager pluginManager = new PluginManager();
    public final Map<String, PluginCommand> commands = new HashMap<>();
    public final List<World> worlds = new ArrayList<>();
    private final File folder;

    public MinecraftServer(File folder, String... worldNames)
    {
        this.folder = folder;
        for (String name : worldNames) {
            File worldFolder = new File(folder, name);
            worldFolder.mkdirs();
            worlds.add(new World(name, worldFolder));
        }
        Bukkit.setServer(this);
    }

    /**
     * Loads the plug-in whose plugin.yml the class loader holds.
     */
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws Exception
    {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<String, Object> declared = (Map<String, Object>) description.getOrDefault("commands", Map.of());
        declared.keySet().forEach(name -> commands.put(name.toLowerCase(), new PluginCommand()));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.setDataFolder(new File(folder, "plugins" + File.separator + description.get("name")));
        plugin.onEnable();
    }

    /**
     * False for an unknown command.
     */
    public boolean dispatch(CommandSender sender, String line)
    {
        String[] parts = line.trim().split("\\s+");
        PluginCommand command = commands.get(parts[0].toLowerCase());
        if (command == null) return false;
        // The executor's result is dropped; a Bukkit server sends the command's declared usage
        // when the executor returns false, but this one never does.
        command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        return true;
    }

    /**
     * A trailing space leaves an empty last argument, as Tab pressed after a space.
     */
    public List<String> tabComplete(CommandSender sender, String line)
    {
        String[] parts = line.split(" ", -1);
        PluginCommand command = commands.get(parts[0].toLowerCase());
        return command == null ? null : command.tabComplete(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }

    public void quit(UUID uuid)
    {
        pluginManager.callEvent(new PlayerQuitEvent(new Player(uuid)));
    }

    /**
     * A Bukkit server disables each plug-in when it stops; this one only waits for the queued
     * tasks and stops the scheduler.
     */
    public void stop() throws Exception
    {
        try {
            scheduler.waitForTasks();
        } finally {
            scheduler.shutdown();
        }
    }

    public static void main(String[] args) throws Exception
    {
        MinecraftServer server = new MinecraftServer(new File("."), args);
        // The console has every permission; the colour codes are taken out of its messages.
        CommandSender console = new CommandSender()
        {
            @Override
            public boolean hasPermission(String permission)
            {
                return true;
            }

            @Override
            public void sendMessage(String message)
            {
                System.out.println(message.replaceAll("§.", ""));
            }
        };
        try {
            File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
            for (File jar : jars == null ? new File[0] : jars) {
                server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, MinecraftServer.class.getClassLoader()));
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
                try {
                    if (line.startsWith("tab ")) {
                        System.out.println(server.tabComplete(console, line.substring(4)));
                    } else if (line.startsWith("quit ")) {
                        server.quit(UUID.fromString(line.substring(5).trim()));
                    } else if (!line.isBlank() && !server.dispatch(console, line)) {
                        System.out.println("Unknown command: " + line.trim());
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            server.stop();
        }
    }
}
