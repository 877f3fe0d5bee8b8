// Stand-in for Minecraft's ModelPart.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;

public class ModelPart {
    public float x, y, z, xRot, yRot, zRot;

    /**
     * Zeroes the pose, where the game restores the part's initial pose.
     */
    public void resetPose() { x = y = z = xRot = yRot = zRot = 0; }
    public void translateAndRotate(PoseStack pose) { pose.translate(x / 16.0F, y / 16.0F, z / 16.0F); pose.last().pose().rotateZYX(zRot, yRot, xRot); }
}
