// Stand-in for NeoForge's LivingFallEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * The fall distance is discarded here, while NeoForge's event exposes it and lets listeners change
 * it.
 */
public class LivingFallEvent extends LivingEvent implements ICancellableEvent {
    private float damageMultiplier;

    public LivingFallEvent(LivingEntity entity, double distance, float damageMultiplier) { super(entity); this.damageMultiplier = damageMultiplier; }
    public float getDamageMultiplier() { return damageMultiplier; }
    public void setDamageMultiplier(float damageMultiplier) { this.damageMultiplier = damageMultiplier; }
}
