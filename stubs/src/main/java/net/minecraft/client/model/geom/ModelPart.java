// Stand-in for Minecraft's ModelPart.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;

public class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    private final float[] initial;

    public ModelPart() { this(0, 0, 0, 0, 0, 0); }
    public ModelPart(float x, float y, float z, float xRot, float yRot, float zRot) { initial = new float[] {x, y, z, xRot, yRot, zRot}; resetPose(); }

    public void resetPose() { x = initial[0]; y = initial[1]; z = initial[2]; xRot = initial[3]; yRot = initial[4]; zRot = initial[5]; }

    public void translateAndRotate(PoseStack pose) {
        pose.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        if (xRot != 0 || yRot != 0 || zRot != 0) pose.last().pose().rotateZYX(zRot, yRot, xRot);
    }
}
