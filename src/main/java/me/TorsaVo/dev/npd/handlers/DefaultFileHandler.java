/*
 * Implements FileHandler against each world's folder. The whole-world methods pass the
 * advancements, playerdata or stats subfolder to FileUtil.clearFolder, and the per-player methods
 * pass the single file named after the UUID to FileUtil.removeFile. Every method returns true.
 */
package me.TorsaVo.dev.npd.handlers;

import java.io.File;
import java.util.UUID;

import me.TorsaVo.dev.npd.FileUtil;

import org.bukkit.World;

public class DefaultFileHandler implements FileHandler
{
    @Override
    public boolean clearAdvancements(World world)
    {
        // For a world folder "world" the target is "world/advancements", built with the platform
        // separator.
        FileUtil.clearFolder(new File(world.getWorldFolder() + File.separator + "advancements"));
        return true;
    }

    @Override
    public boolean clearAdvancements(World world, UUID uuid)
    {
        // For a world folder "world" and UUID u the target is "world/advancements/u.json";
        // advancements and stats use .json.
        FileUtil.removeFile(new File(world.getWorldFolder() + File.separator + "advancements", uuid + ".json"));
        return true;
    }

    @Override
    public boolean clearPlayerData(World world)
    {
        FileUtil.clearFolder(new File(world.getWorldFolder() + File.separator + "playerdata"));
        return true;
    }

    @Override
    public boolean clearPlayerData(World world, UUID uuid)
    {
        // Player data is the only type whose per-player file uses the .dat extension.
        FileUtil.removeFile(new File(world.getWorldFolder() + File.separator + "playerdata", uuid + ".dat"));
        return true;
    }

    @Override
    public boolean clearStats(World world)
    {
        FileUtil.clearFolder(new File(world.getWorldFolder() + File.separator + "stats"));
        return true;
    }

    @Override
    public boolean clearStats(World world, UUID uuid)
    {
        FileUtil.removeFile(new File(world.getWorldFolder() + File.separator + "stats", uuid + ".json"));
        return true;
    }
}
