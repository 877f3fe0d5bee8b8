// Stand-in for Minecraft's LivingEntityRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;

public class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>> extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
    protected M model;

    /**
     * Takes no shadow radius and keeps no render layers, unlike the game's.
     */
    public LivingEntityRenderer(EntityRendererProvider.Context context, M model) { super(context); this.model = model; }

    @Override public M getModel() { return model; }
}
