// Stand-in for NeoForge's RegisterRenderStateModifiersEvent.
package net.neoforged.neoforge.client.renderstate;

import com.google.common.reflect.TypeToken;
import java.util.*;
import java.util.function.BiConsumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

public class RegisterRenderStateModifiersEvent extends Event {
    private record Modifier(Class<?> renderer, BiConsumer<Object, Object> modifier) {}

    private static final List<Modifier> MODIFIERS = new ArrayList<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <E extends Entity, S> void registerEntityModifier(TypeToken<? extends EntityRenderer<? extends E, ? extends S>> renderer, BiConsumer<E, S> modifier) {
        MODIFIERS.add(new Modifier(renderer.getRawType(), (BiConsumer) modifier));
    }

    /**
     * Not on NeoForge's event; runs each modifier whose renderer type matches the entity's
     * renderer by isInstance.
     */
    public static void apply(Entity entity, Object state) {
        EntityRenderer<?, ?> renderer = Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(entity);
        for (Modifier m : MODIFIERS) if (m.renderer().isInstance(renderer)) m.modifier().accept(entity, state);
    }
}
