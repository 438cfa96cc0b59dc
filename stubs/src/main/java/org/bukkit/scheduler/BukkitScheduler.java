// A stand-in for the Bukkit API, not the real one.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private record Task(Runnable runnable, long firstTick, long period) {
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    /**
     * Runs the task once delay ticks have passed (delay 0: on the next tick), then every period ticks.
     */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, currentTick + Math.max(delay, 1), period));
        return tasks.size();
    }

    /**
     * Advances the server by that many ticks, running on each tick the tasks that are due.
     */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Task task : tasks) {
                if (currentTick >= task.firstTick && (currentTick - task.firstTick) % task.period == 0) {
                    task.runnable.run();
                }
            }
        }
    }
}
