// Stand-in for NeoForge's EntityTeleportEvent.
package net.neoforged.neoforge.event.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * No target position, pearl or hit result is held here, though NeoForge's teleport events carry
 * them.
 */
public abstract class EntityTeleportEvent extends EntityEvent implements ICancellableEvent {
    protected EntityTeleportEvent(Entity entity) { super(entity); }

    public static class EnderPearl extends EntityTeleportEvent {
        private float attackDamage;

        public EnderPearl(ServerPlayer player, float attackDamage) { super(player); this.attackDamage = attackDamage; }
        public ServerPlayer getPlayer() { return (ServerPlayer) getEntity(); }
        public float getAttackDamage() { return attackDamage; }
        public void setAttackDamage(float attackDamage) { this.attackDamage = attackDamage; }
    }
}
