// Stand-in for Minecraft's EntityRenderDispatcher.
package net.minecraft.client.renderer.entity;

import java.util.*;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();
    public EntityRenderer<?, ?> playerRenderer = new LivingEntityRenderer<Player, HumanoidRenderState, HumanoidModel<HumanoidRenderState>>(new EntityRendererProvider.Context(), new HumanoidModel<>());

    public void register(EntityType<?> type, EntityRenderer<?, ?> renderer) { renderers.put(type, renderer); }
    public EntityRenderer<?, ?> getRenderer(Entity entity) { return entity instanceof Player ? playerRenderer : renderers.get(entity.getType()); }
}
