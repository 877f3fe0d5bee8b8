// Stand-in for Minecraft's warden AngerManagement: anger per entity, stored.
package net.minecraft.world.entity.monster.warden;

import java.util.*;
import net.minecraft.world.entity.Entity;

public class AngerManagement {
    private final Map<Entity, Integer> anger = new WeakHashMap<>();

    public int getActiveAnger(Entity entity) { return entity == null ? 0 : anger.getOrDefault(entity, 0); }
    public int increaseAnger(Entity entity, int amount) { return anger.merge(entity, amount, Integer::sum); }
    public void clearAnger(Entity entity) { anger.remove(entity); }
}
