// Stand-in for Minecraft's ToastManager.
package net.minecraft.client.gui.components.toasts;

import java.util.*;

public class ToastManager {
    private final Map<Toast, Long> shownAt = new LinkedHashMap<>();
    private double displayTimeMultiplier = 1.0;
    private long now;

    /**
     * All toasts show at once, while Minecraft queues those beyond its free slots.
     */
    public void addToast(Toast toast) { shownAt.put(toast, now); }
    public List<Toast> toasts() { return List.copyOf(shownAt.keySet()); }
    public void clear() { shownAt.clear(); }
    public double getNotificationDisplayTimeMultiplier() { return displayTimeMultiplier; }
    public void setNotificationDisplayTimeMultiplier(double multiplier) { displayTimeMultiplier = multiplier; }

    public void advance(long millis) {
        now += millis;
        shownAt.forEach((toast, start) -> toast.update(this, now - start));
        shownAt.keySet().removeIf(t -> t.getWantedVisibility() == Toast.Visibility.HIDE);
    }
}
