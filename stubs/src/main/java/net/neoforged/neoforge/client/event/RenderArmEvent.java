// Stand-in for NeoForge's RenderArmEvent.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.*;

public class RenderArmEvent extends Event implements ICancellableEvent {
    private final PoseStack poseStack;
    private final SubmitNodeCollector collector;
    private final int lightCoords;
    private final HumanoidArm arm;

    /**
     * The player argument is dropped and there is no getPlayer, unlike NeoForge's event.
     */
    public RenderArmEvent(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, Player player, HumanoidArm arm) { this.poseStack = poseStack; this.collector = collector; this.lightCoords = lightCoords; this.arm = arm; }

    public PoseStack getPoseStack() { return poseStack; }
    public SubmitNodeCollector getSubmitNodeCollector() { return collector; }
    public int getLightCoords() { return lightCoords; }
    public HumanoidArm getArm() { return arm; }
}
