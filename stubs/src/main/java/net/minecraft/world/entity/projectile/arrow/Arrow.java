// Stand-in for Minecraft's Arrow: the plain arrow.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }
    /**
     * Spawns at eye height, not 0.1 below.
     */
    public Arrow(Level level, LivingEntity owner) { this(EntityTypes.ARROW, level); setPos(owner.getX(), owner.getEyeY(), owner.getZ()); setOwner(owner); }
}
