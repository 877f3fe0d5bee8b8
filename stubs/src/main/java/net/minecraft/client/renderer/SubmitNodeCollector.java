// Stand-in for Minecraft's SubmitNodeCollector.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.world.item.*;
import org.joml.Matrix4f;

public class SubmitNodeCollector {
    public record SubmittedItem(ItemStack stack, ItemDisplayContext context, Matrix4f pose, int light, int overlay, int outlineColor) {}

    public final List<SubmittedItem> items = new ArrayList<>();

    /**
     * Records the item and a copy of the pose; nothing renders.
     */
    public void submitItem(PoseStack pose, ItemStack stack, ItemDisplayContext context, int light, int overlay, int outlineColor) { items.add(new SubmittedItem(stack, context, new Matrix4f(pose.last().pose()), light, overlay, outlineColor)); }
}
