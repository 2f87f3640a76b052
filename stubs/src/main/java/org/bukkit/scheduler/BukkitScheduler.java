// Stand-in for the Bukkit 1.8.8 API (org.bukkit.scheduler.BukkitScheduler), which no registry serves: repeating
// tasks, run on the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<long[]> timings = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private long currentTick;

    public void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(task);
        timings.add(new long[]{currentTick + delay, period});
    }

    /** One server tick: runs each task that is due. */
    public void tick() {
        currentTick++;
        for (int i = 0; i < tasks.size(); i++) {
            long[] timing = timings.get(i);
            if (timing[0] <= currentTick) {
                timing[0] += timing[1];
                tasks.get(i).run();
            }
        }
    }
}
