/*
 * Checks the client visuals of the gear through the shared Minecraft singleton. It covers
 * tooltips, synergy toasts raised when a level tick finds a matching pair worn, curio renderers
 * submitting items, and render events that add gloves to the arm or strip armour boots. Because
 * all tests write to the singleton, reset clears Alt, the connection, the player, the level, the
 * toast time multiplier and three display toggles after each test.
 */
package com.garnevex.knickknackery.client;

import static com.garnevex.knickknackery.Config.*;
import static com.garnevex.knickknackery.Knickknackery.*;
import static org.junit.jupiter.api.Assertions.*;

import com.garnevex.knickknackery.*;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.advancements.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.toasts.ToastManager;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.renderstate.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.registries.*;
import org.junit.jupiter.api.*;
import top.theillusivec4.curios.api.*;
import top.theillusivec4.curios.api.client.*;

/** Tooltips, synergy toasts and worn gear, J52 to J56. */
class VisualsTest {
	LivingEntity wearer = Fixture.player();
	Minecraft mc = Minecraft.getInstance();
	ToastManager toasts = mc.gui.toastManager();
	/**
	 * The parent handed to curio renderers; j54 swaps it for a plain living-entity renderer to
	 * check that the boots then draw nothing.
	 */
	RenderLayerParent renderer = (RenderLayerParent) mc.getEntityRenderDispatcher().playerRenderer;

	@AfterEach void reset() {
		mc.altDown = false;
		mc.connection = null;
		mc.player = null;
		mc.level = null;
		toasts.setNotificationDisplayTimeMultiplier(1);
		for (var toggle : List.of(SHOW_WORN, FIRST_PERSON_GLOVES, HIDE_ARMOR_BOOTS)) toggle.set(true);
	}

	@Test void j52TooltipLines() {
		var riddle = "Boots that climb the air seek hands that cling to stone.";
		// Without Alt, the tooltip has four lines in this order: the name, one stat, the riddle
		// and the Alt hint.
		assertEquals(List.of("Rocket Boots", "Rocket thrust: 1 s", riddle, "Hold Alt for details"), tooltip(ROCKET_BOOTS));
		assertEquals("Bow draw time -25%", tooltip(FLETCHERS_GLOVE).get(1));
		assertTrue(tooltip(OAK_CHARM).get(3).startsWith("Home: forests"));
		assertEquals("Its recipes are yet to come", tooltip(WILDWOOD_BUNDLE).get(2));
		assertEquals("Its recipes are yet to come", tooltip(GROVE_BUNDLE).get(2));
		mc.altDown = true;
		assertEquals("  Ender peace", tooltip(TIMBER_KIT).get(21));
		// Once the ceiling crawl advancement is known, the rocket boots tooltip drops to 3 lines
		// that explain the rise.
		knowCeilingCrawl();
		var boots = tooltip(ROCKET_BOOTS);
		assertEquals(3, boots.size());
		assertTrue(boots.get(2).contains("rise for up to 1 seconds"));
	}

	@Test void j53SynergyToasts() {
		assertTrue(pairUpAndDrawToast().matches(".+Synergy Discovered!.+Rocket Boots . Spider Grips.+Hold jump.+"));
		assertEquals(SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, mc.getSoundManager().played.get(0).sound());
		mc.level.tick();
		// At the default multiplier of 1, the toast lasts exactly 7000 ms.
		assertToastHidesAt(7000);
		knowCeilingCrawl();
		toasts.setNotificationDisplayTimeMultiplier(2);
		pairUpAndDrawToast();
		// The second showing, with the advancement known, plays no sound, and at multiplier 2 it
		// hides at 6000 ms.
		assertTrue(mc.getSoundManager().played.isEmpty());
		assertToastHidesAt(6000);
	}

	@Test void j54WornGearDrawn() {
		// drawnX gives one x offset per drawn item, so its length counts the draws.
		assertEquals(1, drawnX("trinket", 0, OAK_CHARM).length);
		assertTrue(drawnX("hands", 0, SPIDER_GRIPS)[0] < 0);
		assertTrue(drawnX("hands", 1, SPIDER_GRIPS)[0] > 0);
		assertEquals(2, drawnX("feet", 0, ROCKET_BOOTS).length);
		SHOW_WORN.set(false);
		assertEquals(0, drawnX("trinket", 0, OAK_CHARM).length);
		SHOW_WORN.set(true);
		// With a parent other than the player renderer, the boots draw nothing.
		renderer = new LivingEntityRenderer<>(new EntityRendererProvider.Context(), new EntityModel<>());
		assertEquals(0, drawnX("feet", 0, ROCKET_BOOTS).length);
	}

	@Test void j55FirstPersonGloves() {
		wearGloves();
		// A glove at hands index 0 shows on the right arm only.
		assertEquals(1, armDraws(HumanoidArm.RIGHT));
		assertEquals(0, armDraws(HumanoidArm.LEFT));
		for (var toggle : List.of(SHOW_WORN, FIRST_PERSON_GLOVES)) {
			toggle.set(false);
			assertEquals(0, armDraws(HumanoidArm.RIGHT));
			toggle.set(true);
		}
		CuriosApi.getCuriosInventory(mc.player).get().getCurios().get("hands").getRenders().set(0, false);
		assertEquals(0, armDraws(HumanoidArm.RIGHT));
	}

	@Test void j56ArmourBootsHidden() {
		wearGloves();
		assertTrue(armourBootsShown());
		Fixture.wear(mc.player, "feet", 0, ROCKET_BOOTS.get());
		// Worn rocket boots strip the iron boots from the render state until HIDE_ARMOR_BOOTS is
		// turned off.
		assertFalse(armourBootsShown());
		HIDE_ARMOR_BOOTS.set(false);
		assertTrue(armourBootsShown());
	}

	List<String> tooltip(DeferredItem<?> item) {
		return new ItemStack(item.get()).getTooltipLines(null, null, null).stream().map(line -> line.getString()).toList();
	}

	void knowCeilingCrawl() {
		// A fresh listener each time, holding the advancement by id only, with a null Advancement.
		mc.connection = new ClientPacketListener();
		mc.connection.getAdvancements().add(new AdvancementHolder(Identifier.parse("knickknackery:synergy_ceiling_crawl"), null));
	}

	void wearGloves() {
		toasts.clear();
		mc.getSoundManager().played.clear();
		mc.level = new ClientLevel();
		mc.player = new LocalPlayer(mc.level);
		mc.level.addEntity(mc.player);
		Fixture.wear(mc.player, "hands", 0, SPIDER_GRIPS.get());
	}

	String pairUpAndDrawToast() {
		wearGloves();
		Fixture.wear(mc.player, "feet", 0, ROCKET_BOOTS.get());
		mc.player.tickCount = 40;
		mc.level.tick();
		var graphics = new GuiGraphicsExtractor();
		// Reads only the first toast; its Text records come back as one toString string, which j53
		// matches whole.
		toasts.toasts().get(0).extractRenderState(graphics, mc.font, 0);
		return graphics.drawn(GuiGraphicsExtractor.Text.class).toString();
	}

	void assertToastHidesAt(int millis) {
		// For 7000, the toast is still there after 6999 ms and one more ms removes it, so it hides
		// exactly at millis.
		toasts.advance(millis - 1);
		assertEquals(1, toasts.toasts().size());
		toasts.advance(1);
		assertTrue(toasts.toasts().isEmpty());
	}

	/** Sideways offset of each item drawn. */
	double[] drawnX(String slot, int index, DeferredItem<?> item) {
		var collector = new SubmitNodeCollector();
		var context = new SlotContext(slot, wearer, index, false, true);
		ICurioRenderer.getRenderer(item.get()).render(new ItemStack(item.get()), context, new PoseStack(), collector, 0, new HumanoidRenderState(), renderer, null, 0, 0);
		// m30 is the x translation of the JOML pose matrix, which is the sideways offset of that
		// draw.
		return collector.items.stream().mapToDouble(drawn -> drawn.pose().m30()).toArray();
	}

	int armDraws(HumanoidArm side) {
		var collector = new SubmitNodeCollector();
		NeoForge.EVENT_BUS.post(new RenderArmEvent(new PoseStack(), collector, 0, mc.player, side));
		return collector.items.size();
	}

	boolean armourBootsShown() {
		// Puts iron boots in the feet slot, then applies the registered render-state modifiers; an
		// empty stack afterwards means they hid the boots.
		var state = new HumanoidRenderState();
		state.feetEquipment = new ItemStack(Items.IRON_BOOTS);
		RegisterRenderStateModifiersEvent.apply(mc.player, state);
		return !state.feetEquipment.isEmpty();
	}
}
