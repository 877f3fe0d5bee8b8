// Stand-in for Minecraft's warden AngerManagement: anger per entity, stored.
package net.minecraft.world.entity.monster.warden;

import java.util.*;
import net.minecraft.world.entity.Entity;

public class AngerManagement {
    final Map<Entity, Integer> anger = new WeakHashMap<>();

    public int getActiveAnger(Entity entity) { return anger.getOrDefault(entity, 0); }
}
