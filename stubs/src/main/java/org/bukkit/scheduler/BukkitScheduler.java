// Stand-in for the Bukkit API, written from this plug-in's calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);
    private final List<Future<?>> tasks = Collections.synchronizedList(new ArrayList<>());

    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task)
    {
        runTaskLaterAsynchronously(plugin, task, 0);
    }

    public void runTaskLaterAsynchronously(JavaPlugin plugin, Runnable task, long ticks)
    {
        // A server tick is 50 ms.
        tasks.add(executor.schedule(task, ticks * 50, TimeUnit.MILLISECONDS));
    }

    /**
     * Waits for every task scheduled so far; the failure of a task is thrown here.
     */
    public void waitForTasks() throws InterruptedException, ExecutionException
    {
        while (!tasks.isEmpty()) {
            tasks.remove(0).get();
        }
    }

    public void shutdown()
    {
        executor.shutdown();
    }
}
