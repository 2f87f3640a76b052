// Stand-in for the Bukkit 1.8.8 API (org.bukkit.event.Cancellable), which no registry serves.
package org.bukkit.event;

public abstract class Cancellable {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
