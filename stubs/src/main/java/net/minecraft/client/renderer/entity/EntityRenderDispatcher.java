// Stand-in for Minecraft's EntityRenderDispatcher.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
    public EntityRenderer<?, ?> playerRenderer = new LivingEntityRenderer<Player, HumanoidRenderState, HumanoidModel<HumanoidRenderState>>(new EntityRendererProvider.Context(), new HumanoidModel<>());

    /**
     * Non-players give null, while Minecraft renders every entity type.
     */
    public EntityRenderer<?, ?> getRenderer(Entity entity) { return entity instanceof Player ? playerRenderer : null; }
}
