/*
 * Runs the NoPlayerData plug-in end to end on a server object rooted in a JUnit temporary folder,
 * then checks the files left on disk and the messages a recording sender got. Before each test
 * createWorld gives players A and B one file each in the advancements, stats and playerdata
 * folders of "world". A test writes a config.yml first if it needs one, then calls start. After a
 * command or a quit, the test calls waitForTasks before it counts files, so that any task queued
 * on the scheduler has run. stop waits for those tasks too and then shuts the scheduler down.
 */
package me.TorsaVo.dev.npd;

import static me.TorsaVo.dev.npd.config.Settings.PREFIX;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.MinecraftServer;

/**
 * Each test runs the plug-in on the stand-in server: "world" holds the files of players A and B in
 * all three folders, "world_nether" has none of the folders, which must be no error.
 */
class NoPlayerDataTest
{
    static final UUID A = UUID.randomUUID();
    static final UUID B = UUID.randomUUID();
    /**
     * This order is also the order that tab completion must return after "delete", and the order
     * in which the delete test walks the folders.
     */
    static final List<String> TYPES = List.of("advancements", "stats", "playerdata");

    /**
     * JUnit gives an instance field like this a fresh folder for each test, so files deleted in
     * one test are back for the next.
     */
    @TempDir
    File dir;
    MinecraftServer server;
    Sender admin = new Sender(true);

    /**
     * Keeps every message it is sent, in order, so a test can pick out the reply to its n-th
     * command by index.
     */
    static class Sender implements CommandSender
    {
        final boolean admin;
        final List<String> messages = new ArrayList<>();

        Sender(boolean admin)
        {
            this.admin = admin;
        }

        public boolean hasPermission(String permission)
        {
            // Even the admin is refused any other permission name, so the admin tests pass only if
            // the plug-in asks for exactly npd.admin.
            return admin && permission.equals("npd.admin");
        }

        public void sendMessage(String message)
        {
            messages.add(message);
        }
    }

    @BeforeEach
    void createWorld() throws Exception
    {
        for (String type : TYPES) {
            for (UUID uuid : List.of(A, B)) {
                // createNewFile fails without the parent folder, so mkdirs must come first.
                file("world", type, uuid).getParentFile().mkdirs();
                file("world", type, uuid).createNewFile();
            }
        }
    }

    @AfterEach
    void stop() throws Exception
    {
        server.stop();
    }

    File file(String world, String type, UUID uuid)
    {
        // For example, file("world", "stats", A) is <dir>/world/stats/<A>.json, and only
        // playerdata files end in .dat.
        return new File(dir, world + "/" + type + "/" + uuid + (type.equals("playerdata") ? ".dat" : ".json"));
    }

    int count(String world, String type)
    {
        String[] names = new File(dir, world + "/" + type).list();
        // list() gives null for a folder that does not exist, which is counted here as 0.
        return names == null ? 0 : names.length;
    }

    void writeConfig(String yaml) throws Exception
    {
        File config = new File(dir, "plugins/NoPlayerData/config.yml");
        config.getParentFile().mkdirs();
        Files.writeString(config.toPath(), yaml);
    }

    void start() throws Exception
    {
        // A new server for each start; its constructor creates the world_nether folder, but none
        // of the three subfolders under it.
        server = new MinecraftServer(dir, "world", "world_nether");
        // The test class loader is the one that finds plugin.yml, so the plug-in's main class
        // comes from the classes under test.
        server.load(getClass().getClassLoader());
    }

    @Test
    void enableWritesConfigAndSweepsFlaggedFolders() throws Exception
    {
        start();
        assertTrue(new File(dir, "plugins/NoPlayerData/config.yml").isFile());
        assertEquals(2, count("world", "stats"));
        // Stopped before the second start so that the first server's scheduler threads are shut
        // down, because the server field is replaced.
        server.stop();

        // saveDefaultConfig leaves an existing config.yml alone, so the second start reads these
        // flags.
        writeConfig("clearStats: true\nclearAdvancements: true\n");
        start();
        assertEquals(List.of(0, 0, 2), List.of(count("world", "advancements"), count("world", "stats"), count("world", "playerdata")));
    }

    @Test
    void deleteEmptiesThatFolderWhateverTheFlags() throws Exception
    {
        start();
        for (int i = 0; i < TYPES.size(); i++) {
            server.dispatch(admin, "noplayerdata delete " + TYPES.get(i));
            server.scheduler.waitForTasks();
            assertEquals(PREFIX + "§aSuccessfully deleted all " + TYPES.get(i) + ".", admin.messages.get(i));
            for (int j = 0; j < TYPES.size(); j++) {
                // For example, at i = 1 (stats): advancements and stats must be 0 and playerdata
                // still 2, so each delete empties only its own folder.
                assertEquals(j <= i ? 0 : 2, count("world", TYPES.get(j)), TYPES.get(j));
            }
        }
    }

    @Test
    void helpPageForNoHelpOrUnknownArgument() throws Exception
    {
        start();
        for (String line : List.of("noplayerdata", "noplayerdata help", "noplayerdata foo")) {
            admin.messages.clear();
            server.dispatch(admin, line);
            assertEquals(PREFIX + "Help page:", admin.messages.get(0));
        }
    }

    @Test
    void tabCompletesByCaseInsensitivePrefix() throws Exception
    {
        start();
        // The trailing space leaves an empty last argument, which every option matches; "DE" then
        // shows that matching ignores case.
        assertEquals(List.of("help", "delete"), server.tabComplete(admin, "noplayerdata "));
        assertEquals(List.of("delete"), server.tabComplete(admin, "noplayerdata DE"));
        assertEquals(TYPES, server.tabComplete(admin, "noplayerdata delete "));
        assertEquals(List.of("playerdata"), server.tabComplete(admin, "noplayerdata delete PL"));
    }

    @Test
    void quitDeletesFlaggedFilesOfThatPlayerAndRereadsConfig() throws Exception
    {
        start();
        server.quit(A);
        server.scheduler.waitForTasks();
        // Under the default config a quit leaves the player's playerdata in place.
        assertTrue(file("world", "playerdata", A).exists());

        // The config is changed without a restart, so the next quit passes only if the config is
        // read again.
        writeConfig("clearPlayerData: true\nclearStats: true\n");
        server.quit(A);
        server.scheduler.waitForTasks();
        assertFalse(file("world", "playerdata", A).exists());
        assertFalse(file("world", "stats", A).exists());
        assertTrue(file("world", "advancements", A).exists());
        // Only A's playerdata and stats files are gone, so those folders drop from 2 to 1, and
        // advancements keeps both files.
        assertEquals(List.of(1, 1, 2), List.of(count("world", "playerdata"), count("world", "stats"), count("world", "advancements")));
    }

    @Test
    void disabledWorldIsSkippedWhateverItsCase() throws Exception
    {
        file("world_nether", "stats", A).getParentFile().mkdirs();
        file("world_nether", "stats", A).createNewFile();
        // The upper-case name must still match the world named world_nether.
        writeConfig("disabled-worlds: [WORLD_NETHER]\n");
        start();
        server.dispatch(admin, "noplayerdata delete stats");
        server.scheduler.waitForTasks();
        assertEquals(0, count("world", "stats"));
        assertTrue(file("world_nether", "stats", A).exists());
    }

    @Test
    void deleteWithoutOrWithUnknownTypeSendsUsage() throws Exception
    {
        start();
        server.dispatch(admin, "noplayerdata delete");
        server.dispatch(admin, "noplayerdata delete foo");
        server.scheduler.waitForTasks();
        String usage = PREFIX + "§cPlease use /noplayerdata delete <advancements, stats, playerdata>";
        assertEquals(List.of(usage, usage), admin.messages);
        // Neither of the bad commands removed any file.
        assertEquals(2, count("world", "stats"));
    }

    @Test
    void senderWithoutPermissionIsRefused() throws Exception
    {
        start();
        Sender player = new Sender(false);
        server.dispatch(player, "noplayerdata delete stats");
        server.scheduler.waitForTasks();
        assertEquals(List.of(PREFIX + "§cYou are not allowed to execute this command!"), player.messages);
        assertEquals(2, count("world", "stats"));
        // A sender without permission gets null instead of a list of options.
        assertNull(server.tabComplete(player, "noplayerdata "));
    }
}
