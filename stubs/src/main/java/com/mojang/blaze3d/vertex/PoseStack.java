// Stand-in for Mojang's PoseStack: a stack of joml pose matrices, not the game.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.*;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>(java.util.List.of(new Pose(new Matrix4f())));

    public void pushPose() { poses.addLast(new Pose(new Matrix4f(last().pose()))); }
    public void popPose() { poses.removeLast(); }
    public Pose last() { return poses.getLast(); }
    public void translate(float x, float y, float z) { last().pose().translate(x, y, z); }
    public void scale(float x, float y, float z) { last().pose().scale(x, y, z); }
    public void mulPose(Matrix4fc matrix) { last().pose().mul(matrix); }

    /**
     * Unlike Minecraft's Pose, holds no normal matrix.
     */
    public record Pose(Matrix4f pose) {}
}
