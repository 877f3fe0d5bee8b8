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
import net.minecraft.client.gui.components.toasts.*;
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

/** J52 to J56: tooltips, toasts, worn gear. */
class VisualsTest {
	LivingEntity p = Fixture.player();
	Minecraft mc = Minecraft.getInstance();
	ToastManager tm = mc.gui.toastManager();
	@AfterEach void reset() {
		mc.altDown = false; mc.connection = null; mc.player = null; mc.level = null; tm.setNotificationDisplayTimeMultiplier(1);
		for (var v : List.of(SHOW_WORN, FIRST_PERSON_GLOVES, HIDE_ARMOR_BOOTS)) v.set(true);
	}
	String tip(DeferredItem<?> item) { return String.join("|", new ItemStack(item.get()).getTooltipLines(null, null, null).stream().map(c -> c.getString()).toList()); }
	void know() { (mc.connection = new ClientPacketListener()).getAdvancements().add(new AdvancementHolder(Identifier.parse("knickknackery:synergy_ceiling_crawl"), null)); }

	@Test void tooltips() {
		assertTrue(tip(ROCKET_BOOTS).matches(".+\\|Rocket thrust: 1 s\\|Boots that climb[^|]+\\|Hold Alt for details"));
		for (var b : List.of(GROVE_BUNDLE, WILDWOOD_BUNDLE)) assertTrue(tip(b).matches(".+\\|A bundle.+\\|Its recipes.+"));
		mc.altDown = true;
		assertTrue(tip(TIMBER_KIT).matches("([^|]+\\|){3}  [A-Z][a-z ]+: [^|]+\\|([^|]+\\|){17}  Ender peace"));
		know();
		assertTrue(tip(ROCKET_BOOTS).matches(".+s\\|  Hold jump .+ 1 seconds;[^|]+"));
	}

	@Test void synergyToasts() {
		assertTrue(toast().matches(".+Synergy Discovered!.+Rocket Boots . Spider Grips.+Hold jump.+rocket\\..+"));
		assertEquals(SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, mc.getSoundManager().played.get(0).sound());
		mc.level.tick(); hides(7000);
		know(); tm.setNotificationDisplayTimeMultiplier(2); toast(); hides(6000);
		assertTrue(mc.getSoundManager().played.isEmpty());
	}
	String toast() {
		local(); Fixture.wear(mc.player, "feet", 0, ROCKET_BOOTS.get());
		mc.player.tickCount = 40; mc.level.tick();
		var g = new GuiGraphicsExtractor(); tm.toasts().get(0).extractRenderState(g, mc.font, 0);
		return g.drawn(GuiGraphicsExtractor.Text.class).toString();
	}
	void hides(int ms) { tm.advance(ms - 1); assertEquals(1, tm.toasts().size()); tm.advance(1); assertTrue(tm.toasts().isEmpty()); }
	void local() {
		tm.clear(); mc.getSoundManager().played.clear();
		(mc.level = new ClientLevel()).addEntity(mc.player = new LocalPlayer(mc.level)); Fixture.wear(mc.player, "hands", 0, SPIDER_GRIPS.get());
	}

	@Test void wornGear() {
		assertEquals(1, draw("trinket", 0, OAK_CHARM).length);
		assertTrue(draw("hands", 0, SPIDER_GRIPS)[0] < 0 && draw("hands", 1, SPIDER_GRIPS)[0] > 0);
		assertEquals(2, draw("feet", 0, ROCKET_BOOTS).length);
		SHOW_WORN.set(false); assertEquals(0, draw("trinket", 0, OAK_CHARM).length);
	}
	double[] draw(String slot, int i, DeferredItem<?> item) {
		var c = new SubmitNodeCollector();
		ICurioRenderer.getRenderer(item.get()).render(new ItemStack(item.get()), new SlotContext(slot, p, i, false, true), new PoseStack(), c, 0, new HumanoidRenderState(), (RenderLayerParent) mc.getEntityRenderDispatcher().playerRenderer, null, 0, 0);
		return c.items.stream().mapToDouble(e -> e.pose().m30()).toArray();
	}

	@Test void firstPersonGloves() {
		local();
		assertEquals(1, arm(HumanoidArm.RIGHT)); assertEquals(0, arm(HumanoidArm.LEFT));
		for (var v : List.of(SHOW_WORN, FIRST_PERSON_GLOVES)) { v.set(false); assertEquals(0, arm(HumanoidArm.RIGHT)); v.set(true); }
	}
	int arm(HumanoidArm side) {
		var c = new SubmitNodeCollector(); NeoForge.EVENT_BUS.post(new RenderArmEvent(new PoseStack(), c, 0, mc.player, side));
		return c.items.size();
	}

	@Test void armourBootsHidden() {
		local(); assertTrue(boots());
		Fixture.wear(mc.player, "feet", 0, ROCKET_BOOTS.get()); assertFalse(boots());
		HIDE_ARMOR_BOOTS.set(false); assertTrue(boots());
	}
	boolean boots() {
		var s = new HumanoidRenderState(); s.feetEquipment = new ItemStack(Items.IRON_BOOTS);
		RegisterRenderStateModifiersEvent.apply(mc.player, s);
		return !s.feetEquipment.isEmpty();
	}
}
