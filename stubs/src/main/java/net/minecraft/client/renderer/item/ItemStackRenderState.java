// Stand-in for Minecraft's ItemStackRenderState.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.*;

public class ItemStackRenderState {
    ItemStack stack = ItemStack.EMPTY;
    ItemDisplayContext displayContext = ItemDisplayContext.NONE;

    public boolean isEmpty() { return stack.isEmpty(); }
    public void clear() { stack = ItemStack.EMPTY; displayContext = ItemDisplayContext.NONE; }

    /**
     * Submits one stored stack, where the game submits each model layer.
     */
    public void submit(PoseStack pose, SubmitNodeCollector collector, int light, int overlay, int outlineColor) {
        if (!isEmpty()) collector.submitItem(pose, stack, displayContext, light, overlay, outlineColor);
    }
}
