/*
 * Client-only mod entry point that wires everything up from its constructor. It registers a config
 * screen factory, attaches `BootRenderer` to every mod item at client setup, and adds tooltip
 * lines to the two bundles. It also registers a render-state modifier that blanks armor boots when
 * visible gear is on the feet, plus a first-person arm hook that draws hand-slot gear. Finally, it
 * fills the static hooks on `Synergy` and `GearItem` with client implementations. The visual
 * features check the shared `Config` switches at render time, so changing a setting takes effect
 * without re-registering anything.
 */
package com.garnevex.knickknackery.client;

import com.google.common.reflect.TypeToken;
import com.garnevex.knickknackery.Config;
import com.garnevex.knickknackery.GearItem;
import com.garnevex.knickknackery.Knickknackery;
import com.garnevex.knickknackery.Synergy;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RenderArmEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.renderstate.RegisterRenderStateModifiersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.registries.DeferredHolder;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.client.ICurioRenderer;

/** Client entry point: config screen, worn-gear rendering and tooltips. */
@Mod(value = Knickknackery.MODID, dist = Dist.CLIENT)
public class KnickknackeryClient {

    public KnickknackeryClient(IEventBus modEventBus, ModContainer container) {
        // This registers the mod's own config screen for the mod's config.
        container.registerExtensionPoint(IConfigScreenFactory.class, (IConfigScreenFactory) (mod, parent) -> new ConfigScreen(parent));

        // Renderers are registered at client setup rather than in the constructor because
        // `item.get()` needs the registered item instances. Every entry in `ITEMS` gets one,
        // including items that may never be worn.
        modEventBus.addListener(FMLClientSetupEvent.class, event -> {
            for (DeferredHolder<Item, ? extends Item> item : Knickknackery.ITEMS.getEntries())
                ICurioRenderer.register(item.get(), BootRenderer::new);
        });

        // The tooltip listener goes on the game event bus, not the mod bus, because it fires for
        // every tooltip during play.
        NeoForge.EVENT_BUS.addListener(ItemTooltipEvent.class,
                event -> bundleHint(event.getItemStack(), event.getToolTip()));

        // Hides armor boots while visible gear is worn on the feet.
        modEventBus.addListener(RegisterRenderStateModifiersEvent.class,
                e -> e.registerEntityModifier(new TypeToken<
                                LivingEntityRenderer<LivingEntity, LivingEntityRenderState, ?>>() {},
                        KnickknackeryClient::hideArmorBoots));
        // First-person hands: gear worn in the "hands" slot is drawn on the player's own arm.
        NeoForge.EVENT_BUS.addListener(RenderArmEvent.class,
                KnickknackeryClient::drawFirstPersonGlove);

        // `Synergy.discovered` now answers through the client's advancement list, and
        // `GearItem.detailsKey` now reports whether Alt is held.
        Synergy.discovered = ClientGear::discovered;
        GearItem.detailsKey = () -> Minecraft.getInstance().hasAltDown();
    }

    /** Adds usage hints to the bundle tooltips. */
    private static void bundleHint(ItemStack stack, List<Component> lines) {
        // Only the two bundle items get the hints; the first line is gray and the second darker.
        if (!stack.is(Knickknackery.GROVE_BUNDLE.get()) && !stack.is(Knickknackery.WILDWOOD_BUNDLE.get())) return;
        lines.add(Component.translatable("tooltip.knickknackery.bundle")
                .withStyle(ChatFormatting.GRAY));
        lines.add(Component.translatable("tooltip.knickknackery.bundle.wait")
                .withStyle(ChatFormatting.DARK_GRAY));
    }

    /** Draws gloves worn in the hands slot on the first-person arm. */
    private static void drawFirstPersonGlove(RenderArmEvent event) {
        var player = Minecraft.getInstance().player;
        // The hook needs a local player and both the "show worn" and first-person glove settings
        // on.
        if (player == null || !Config.on(Config.SHOW_WORN) || !Config.on(Config.FIRST_PERSON_GLOVES)) return;
        if (!(Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(player)
                instanceof RenderLayerParent<?, ?> parent)
                || !(parent.getModel() instanceof HumanoidModel<?> model)) return;
        HumanoidArm side = event.getArm();
        ModelPart arm = side == HumanoidArm.RIGHT ? model.rightArm : model.leftArm;
        // Only visible `GearItem` stacks in the hands slot whose index matches the rendered arm
        // are drawn. If several match, each is drawn in turn on the same arm.
        CuriosApi.getCuriosInventory(player).ifPresent(curios -> curios.findCurios("hands").stream()
                .filter(sc -> sc.slotContext().index() == (side == HumanoidArm.RIGHT ? 0 : 1)
                        && sc.slotContext().visible() && sc.stack().getItem() instanceof GearItem)
                .forEach(sc -> {
                    // The model comes from the player's world renderer, so its arm may still hold
                    // the last third-person pose. Resetting it before the small outward z tilt
                    // gives a fixed first-person placement.
                    arm.resetPose();
                    arm.zRot = side == HumanoidArm.RIGHT ? 0.1f : -0.1f;  // spread from the body
                    BootRenderer.draw(sc.stack(), player, arm, side, event.getPoseStack(),
                            event.getSubmitNodeCollector(), event.getLightCoords(), 0);
                }));
    }

    /** True when visible gear is worn in the feet slot and armor boots should be hidden. */
    private static boolean wearsVisibleGear(LivingEntity entity) {
        // Needs both the hide-boots and show-worn settings on. Any one visible `GearItem` in a
        // feet slot is enough; a missing Curios inventory counts as false.
        if (!Config.on(Config.HIDE_ARMOR_BOOTS) || !Config.on(Config.SHOW_WORN)) return false;
        return CuriosApi.getCuriosInventory(entity).map(curios ->
                curios.findCurios("feet").stream().anyMatch(sc ->
                        sc.stack().getItem() instanceof GearItem && sc.slotContext().visible()))
                .orElse(false);
    }

    /** Clears the rendered armor boots when worn gear replaces them. */
    private static void hideArmorBoots(LivingEntity entity, LivingEntityRenderState state) {
        // Checking for empty boots first skips the Curios lookup when there is nothing to hide.
        // Only the render state is cleared, and the entity's real equipment is left untouched.
        if (state instanceof HumanoidRenderState human
                && !human.feetEquipment.isEmpty() && wearsVisibleGear(entity))
            human.feetEquipment = ItemStack.EMPTY;
    }
}
