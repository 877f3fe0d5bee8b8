package com.garnevex.knickknackery;

import static com.garnevex.knickknackery.Config.*;
import static com.garnevex.knickknackery.Fixture.*;
import static com.garnevex.knickknackery.Knickknackery.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static org.junit.jupiter.api.Assertions.*;

import com.garnevex.knickknackery.client.ConfigScreen;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AdvancementEvent.AdvancementProgressEvent;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.*;

/** Config, equipping, bonuses, advancements (J3-J7, J50, J51). */
class GearRulesTest {
	static { StandInLoader.load(); }
	boolean fits(ServerPlayer p, GearItem item, int i) { return item.canEquip(new SlotContext("trinket", p, i, false, true), null); }
	void tick(ServerPlayer p, int n) { for (int i = 0; i < n; i++) p.tick(); }
	List<String> awards(ServerPlayer p) {
		var got = new ArrayList<String>();
		NeoForge.EVENT_BUS.addListener(AdvancementProgressEvent.class, e -> { if (e.getEntity() == p) got.add(e.getAdvancement().id().getPath()); });
		return got;
	}

	@Test void config() {
		var mc = Minecraft.getInstance();
		var c = StandInLoader.container();
		var up = new ConfigScreen(null);
		for (int o = 0; o < 3; o++) {
			var s = new net.minecraft.client.server.IntegratedServer();
			s.setPublished(o == 0);
			mc.singleplayerServer = o == 1 ? null : s;
			mc.setScreen(c.getCustomExtension(IConfigScreenFactory.class).get().createScreen(c, up));
			assertTrue(mc.screen.children().get(17).active == (o == 2) && mc.screen.children().get(18).active);
		}
		var w = mc.screen.children();
		((CycleButton<?>) w.get(0)).onPress();
		((AbstractSliderButton) w.get(12)).setValue(0.123);
		SERVER_SPEC.unload();
		assertTrue(on(PVP_EFFECTS) && scale(LIFE_STEAL) == 1);
		SERVER_SPEC.load();
		assertTrue(!on(PVP_EFFECTS) && scale(LIFE_STEAL) == 0.6 && RANGES.get(LIGHTNING_COOLDOWN)[1] == 10);
		((CycleButton<?>) w.get(0)).onPress();
		LIFE_STEAL.set(1.0);
		LIFE_STEAL.save();
		mc.screen.mouseScrolled(0, 0, 0, -99);
		assertTrue(w.get(20).getY() == 182 && !w.get(0).visible);
		((Button) w.get(21)).onPress();
		assertSame(up, mc.screen);
		mc.screen = null; mc.singleplayerServer = null;
	}

	@Test void equipping() {
		var p = player();
		var hand = net.minecraft.world.InteractionHand.MAIN_HAND;
		for (var i : List.of(OAK_CHARM, ROCKET_BOOTS, SPIDER_GRIPS, BREEZE_KNUCKLES, BUILDERS_GLOVE)) {
			p.setItemInHand(hand, new ItemStack(i));
			i.get().use(p.level(), p, hand);
		}
		assertEquals(List.of(ROCKET_BOOTS.get(), SPIDER_GRIPS.get(), BUILDERS_GLOVE.get(), OAK_CHARM.get()), CuriosApi.getCuriosInventory(p).get().findCurios(s -> true).stream().map(r -> r.stack().getItem()).toList());
		assertTrue(p.getMainHandItem().is(BREEZE_KNUCKLES.get()) && !SPIDER_GRIPS.get().canEquipFromUse(null, null) && fits(p, OAK_CHARM.get(), 0)
				&& fits(p, ROCKET_BOOTS.get(), 1) && !fits(p, OAK_CHARM.get(), 1) && !fits(p, TIMBER_KIT.get(), 1));
	}

	@Test void bonuses() {
		var p = player();
		var speed = p.getAttribute(MOVEMENT_SPEED);
		var armor = p.getAttribute(ARMOR);
		double s = speed.getValue(), a = armor.getValue();
		wear(p, "feet", 0, STORMSTRIDE_BOOTS.get());
		wear(p, "trinket", 0, TIMBER_KIT.get());
		p.setOnGround(true);
		tick(p, 41);
		assertEquals(s * 1.2, speed.getValue(), 1e-9);
		assertEquals(a + 4, armor.getValue());
		wear(p, "trinket", 0, Items.AIR);
		assertEquals(a, armor.getValue());
	}

	@Test void kit() {
		var p = player();
		var got = awards(p);
		wear(p, "feet", 0, ELEMENTAL_TREADS.get());
		wear(p, "hands", 0, NETHERFORGED_GRIPS.get());
		wear(p, "hands", 1, WITHERCLASP_GAUNTLET.get());
		tick(p, 10);
		wear(p, "feet", 0, DOLPHIN_FLIPPERS.get());
		tick(p, 10);
		assertEquals("[fully_kitted, synergy_ceiling_crawl, synergy_brute_fire, synergy_frost_knuckles, synergy_storm_arrows, kindred_gear, synergy_tide_arrows, synergist]", got + "");
	}

	@Test void milestones() {
		var p = player();
		var got = awards(p);
		var main = p.level().getServer().getAdvancements().get(net.minecraft.resources.Identifier.parse("knickknackery:knickknackery"));
		int n = 0;
		for (var k : main.value().criteria()) if (++n <= 20) {
			p.getAdvancements().award(main, k);
			assertEquals(n + (n < 5 ? 0 : n < 10 ? 1 : n < 20 ? 2 : 3), got.size());
		}
	}
}
