// Stand-in for Minecraft's EntityRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public class EntityRenderer<T extends Entity, S> {
    protected final EntityRendererProvider.Context context;

    public EntityRenderer(EntityRendererProvider.Context context) { this.context = context; }
}
