// Stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;

public class DamageSources {
    public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) { return new DamageSource(Holder.reference(key, new DamageType(key.identifier().getPath())), direct, causing); }
    public DamageSource source(ResourceKey<DamageType> key, Entity entity) { return source(key, entity, entity); }
    public DamageSource source(ResourceKey<DamageType> key) { return source(key, null, null); }
    public DamageSource playerAttack(Player player) { return source(DamageTypes.PLAYER_ATTACK, player); }
    public DamageSource mobAttack(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob); }
    public DamageSource sting(LivingEntity mob) { return source(DamageTypes.STING, mob); }
    public DamageSource arrow(AbstractArrow arrow, Entity owner) { return source(DamageTypes.ARROW, arrow, owner); }
    public DamageSource inFire() { return source(DamageTypes.IN_FIRE); }
    public DamageSource lava() { return source(DamageTypes.LAVA); }
    public DamageSource fall() { return source(DamageTypes.FALL); }
}
