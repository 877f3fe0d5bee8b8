// Stand-in for Minecraft's ItemModelResolver.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class ItemModelResolver {
    /**
     * Ignores level, entity and seed, unlike Minecraft.
     */
    public void updateForTopItem(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Level level, LivingEntity entity, int seed) {
        state.clear();
        if (!stack.isEmpty()) { state.stack = stack; state.displayContext = context; }
    }
}
