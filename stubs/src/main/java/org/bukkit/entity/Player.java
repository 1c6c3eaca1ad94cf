// Stand-in for the Bukkit API, written from this plug-in's calls.
package org.bukkit.entity;

import java.util.UUID;

public class Player
{
    private final UUID uuid;

    public Player(UUID uuid)
    {
        this.uuid = uuid;
    }

    public UUID getUniqueId()
    {
        return uuid;
    }
}
