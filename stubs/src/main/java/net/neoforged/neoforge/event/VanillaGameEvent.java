// Stand-in for NeoForge's VanillaGameEvent.
package net.neoforged.neoforge.event;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.gameevent.GameEvent;
import net.neoforged.bus.api.*;

/**
 * Only the event holder and cause are kept here. NeoForge's event also carries the level, position
 * and context.
 */
public class VanillaGameEvent extends Event implements ICancellableEvent {
    private final Holder<GameEvent> vanillaEvent;
    private final Entity cause;

    public VanillaGameEvent(Holder<GameEvent> vanillaEvent, Entity cause) { this.vanillaEvent = vanillaEvent; this.cause = cause; }
    public Holder<GameEvent> getVanillaEvent() { return vanillaEvent; }
    public Entity getCause() { return cause; }
}
