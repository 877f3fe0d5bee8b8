// Stand-in for Minecraft's GameEvent: a vibration-making happening, by id.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public final class GameEvent {
    public static final Holder<GameEvent> STEP = register("step");
    public static final Holder<GameEvent> HIT_GROUND = register("hit_ground");

    /**
     * Carries no notification radius, unlike Minecraft's GameEvent.
     */
    private static Holder<GameEvent> register(String id) { return Holder.reference(ResourceKey.create(Registries.GAME_EVENT, Identifier.withDefaultNamespace(id)), new GameEvent()); }
}
