// Stand-in for Minecraft's Warden: a hostile mob with anger per entity.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Warden extends Monster {
    private final AngerManagement angerManagement = new AngerManagement();

    public Warden(EntityType<? extends Warden> type, Level level) { super(type, level); }

    public AngerManagement getAngerManagement() { return angerManagement; }
    /**
     * Adds without Minecraft's anger cap or target checks, and ignores listening.
     */
    public void increaseAngerAt(Entity entity, int amount, boolean listening) { angerManagement.anger.merge(entity, amount, Integer::sum); }
    public void clearAnger(Entity entity) { angerManagement.anger.remove(entity); }
}
