// Stand-in for Minecraft's AbstractArrow.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class AbstractArrow extends Projectile {
    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }

    public Pickup pickup = Pickup.DISALLOWED;
    private boolean critArrow;

    public AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    /**
     * Overwrites pickup on each call; Minecraft only raises DISALLOWED to ALLOWED for players.
     */
    @Override public void setOwner(Entity owner) { super.setOwner(owner); pickup = owner instanceof Player ? Pickup.ALLOWED : Pickup.DISALLOWED; }
    public boolean isCritArrow() { return critArrow; }
    public void setCritArrow(boolean crit) { critArrow = crit; }
}
