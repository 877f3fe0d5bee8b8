/*
 * Draws Curios-worn gear items on a humanoid wearer by attaching them to the model part that fits
 * their slot. `render` routes the "trinket" slot to `charm`, the "hands" slot to `draw` on one
 * arm, and every other slot to `draw` on both legs. Both paths end in `submit`, which resolves the
 * item model and hands it to the collector at the current pose. `draw` is package-visible because
 * the first-person glove hook in `KnickknackeryClient` reuses it. Each helper pushes the pose
 * stack on entry and pops it on exit, so no transform leaks into the caller.
 */
package com.garnevex.knickknackery.client;

import com.garnevex.knickknackery.Config;
import com.garnevex.knickknackery.GearItem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

/** Draws worn gear on the wearer's body: trinkets on the chest, gloves on the arms, boots on the legs. */
public class BootRenderer implements ICurioRenderer {

    /**
     * Uniform scale for leg-worn gear; the negative x and y in `draw` flip the item while keeping
     * this magnitude.
     */
    private static final float SCALE = 0.72f;
    private static final float CHARM_SCALE = 0.25f;

    @Override
    public <S extends LivingEntityRenderState, M extends EntityModel<? super S>> void render(
            ItemStack stack, SlotContext ctx, PoseStack pose, SubmitNodeCollector collector,
            int light, S state, RenderLayerParent<S, M> parent, EntityRendererProvider.Context c,
            float limbSwing, float globalTick) {
        // Nothing is drawn when the "show worn" setting is off, whatever the slot.
        if (!Config.on(Config.SHOW_WORN)) return;
        // Gear is anchored to named limbs, so entities whose model is not humanoid show no worn
        // gear.
        if (!(parent.getModel() instanceof HumanoidModel<?> model)) return;

        // Outline-glow colour flows through so entity glow effects still tint gear.
        final int outline = state.outlineColor;
        // Slot identifiers are compared as plain strings; any identifier other than "trinket" or
        // "hands" falls through to the leg branch.
        if (ctx.identifier().equals("trinket")) {
            charm(stack, ctx.entity(), model.body, ctx.index(), pose, collector, light, outline);
        } else if (ctx.identifier().equals("hands")) {
            // Curios index 0 is the right hand and every other index the left; the first-person
            // hook uses the same 0 = right, 1 = left mapping.
            HumanoidArm side = ctx.index() == 0 ? HumanoidArm.RIGHT : HumanoidArm.LEFT;
            ModelPart part = side == HumanoidArm.RIGHT ? model.rightArm : model.leftArm;
            draw(stack, ctx.entity(), part, side, pose, collector, light, outline);
        } else {
            // The same stack is submitted once per leg, so feet gear appears as a matching pair;
            // passing null as the arm selects the leg transform in `draw`.
            for (ModelPart leg : new ModelPart[] { model.rightLeg, model.leftLeg })
                draw(stack, ctx.entity(), leg, null, pose, collector, light, outline);
        }
    }

    /** Hangs a trinket on the chest, further out when chest armor is worn. */
    private static void charm(ItemStack stack, LivingEntity entity, ModelPart body, int slot,
                              PoseStack pose, SubmitNodeCollector collector, int light, int outline) {
        // `translateAndRotate` puts the pose into the body's model space, so the charm follows the
        // torso as it bends.
        pose.pushPose();
        body.translateAndRotate(pose);
        // Any non-empty chest slot counts as armor; the charm then sits at -3.3 instead of -2.6
        // pixels along z, clear of the plate.
        boolean plated = !entity.getItemBySlot(EquipmentSlot.CHEST).isEmpty();
        float depth = plated ? -3.3f : -2.6f;
        // A kit is forced to index 0 and a larger scale (0.34 against 0.25), so it always takes
        // the centre spot regardless of the slot it occupies.
        boolean kit = stack.getItem() instanceof GearItem gear && gear.isKit();
        if (kit) slot = 0;   // kits always hang in the center
        float size = kit ? 0.34f : CHARM_SCALE;
        // The sine of the wall-clock time gives a 2.4 s swing cycle. The amplitude is 12° plus 60×
        // the horizontal speed, capped at a further 12°. Example: a speed of 0.1 gives 18°, and
        // any speed of 0.2 or more gives 24°.
        float swing = (float) (Math.sin(System.currentTimeMillis() % 2400 / 2400.0 * Math.PI * 2)
                * Math.toRadians(12.0 + Math.min(12.0, entity.getDeltaMovement().horizontalDistance() * 60.0)));
        // Offsets are in model pixels divided by 16 to give block units. Index 0 is centred, index
        // 1 sits 2.6 px to one side, and every higher index shares the 2.6 px spot on the other
        // side.
        pose.translate((slot == 0 ? 0 : slot == 1 ? -2.6f : 2.6f) / 16f,
                (kit ? 4.2f : slot == 0 ? 3.4f : 2.6f) / 16f, depth / 16f);
        if (kit) pose.translate(0, -size / 2, 0);
        // Side charms tilt outward, +20° for index 1 and -20° for the rest, matching their x
        // offset.
        if (slot > 0) pose.mulPose(new Matrix4f().rotationZ((float) Math.toRadians(slot == 1 ? 20 : -20)));
        if (kit) pose.mulPose(new Matrix4f().rotationZ(swing));  // dangles and swings
        if (kit) pose.translate(0, size / 2, 0);
        // Flips the model-part space into item space.
        pose.scale(-size, -size, size);
        // `submit` draws at whatever pose is current, so every translate, rotate and scale above
        // must already be applied.
        submit(stack, entity, pose, collector, light, outline);
        pose.popPose();
    }

    /** Draws gear on a limb; arm is null for legs. */
    static void draw(ItemStack stack, LivingEntity entity, ModelPart part, HumanoidArm arm,
                     PoseStack pose, SubmitNodeCollector collector, int light, int outline) {
        // The limb's own rotation is applied first, so glove or boot offsets below are relative to
        // the swinging limb.
        pose.pushPose();
        part.translateAndRotate(pose);
        boolean hand = arm != null;
        if (hand) {
            // The arm is moved one pixel outward (sign by side) and 0.65 down the limb before
            // being flipped into item space; gloves keep full scale, unlike legs.
            pose.translate(arm == HumanoidArm.RIGHT ? -0.0625f : 0.0625f, 0.65f, 0);
            pose.scale(-1, -1, 1);
            pose.translate(-0.03125f, 0.5f, -0.03125f);
        } else {
            // Boots move 0.75 down the leg, then shrink to `SCALE` and shift 0.125 along z after
            // the flip.
            pose.translate(0, 0.75f, 0);
            pose.scale(-SCALE, -SCALE, SCALE);
            pose.translate(0, 0.5f, -0.125f);
        }
        submit(stack, entity, pose, collector, light, outline);
        pose.popPose();
    }

    /** Resolves the item model and submits it at the current pose. */
    private static void submit(ItemStack stack, LivingEntity entity, PoseStack pose,
                               SubmitNodeCollector collector, int light, int outline) {
        // A fresh render state per call keeps nothing cached between frames or wearers; the model
        // is resolved in the NONE display context with seed 0, using the wearer's level.
        ItemStackRenderState item = new ItemStackRenderState();
        Minecraft.getInstance().getItemModelResolver().updateForTopItem(item, stack,
                ItemDisplayContext.NONE, entity.level(), entity, 0);
        item.submit(pose, collector, light, OverlayTexture.NO_OVERLAY, outline);
    }
}
