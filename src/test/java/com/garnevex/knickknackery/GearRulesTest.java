/*
 * Tests the server config and its screen, equipping curios by right-click, trinket slot rules,
 * worn attribute bonuses and advancements. Config values are set through the spec and saved, so
 * restoreConfigAndScreen reloads and saves the defaults after each test, and it also clears the
 * shared Minecraft screen and server. The screen test reaches widgets by their index in the
 * screen's children, so changing the layout changes those indexes. Advancements are gathered by a
 * bus listener that stays registered.
 */
package com.garnevex.knickknackery;

import static com.garnevex.knickknackery.Config.*;
import static com.garnevex.knickknackery.Fixture.*;
import static com.garnevex.knickknackery.Knickknackery.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static org.junit.jupiter.api.Assertions.*;

import com.garnevex.knickknackery.client.ConfigScreen;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AdvancementEvent.AdvancementProgressEvent;
import org.junit.jupiter.api.*;
import top.theillusivec4.curios.api.*;

/** Config, its screen, equipping, worn bonuses, advancements (J3 to J7, J50, J51). */
class GearRulesTest {
	static {
		// Loads the mod before anything reads its config or items.
		StandInLoader.load();
	}

	Minecraft minecraft = Minecraft.getInstance();

	@AfterEach void restoreConfigAndScreen() {
		// Reloads first, since a test may leave the spec unloaded, then saves the defaults so the
		// stored file doesn't keep a test's values.
		SERVER_SPEC.load();
		PVP_EFFECTS.set(true);
		PVP_EFFECTS.save();
		LIFE_STEAL.set(1.0);
		LIFE_STEAL.save();
		minecraft.screen = null;
		minecraft.singleplayerServer = null;
	}

	List<AbstractWidget> openConfigScreen(ConfigScreen parent) {
		var container = StandInLoader.container();
		// Builds the screen through the mod container's config screen factory, as the mods menu
		// would, and opens it on the shared Minecraft.
		minecraft.setScreen(container.getCustomExtension(IConfigScreenFactory.class).get().createScreen(container, parent));
		return minecraft.screen.children();
	}

	boolean canWearTrinket(LivingEntity player, GearItem item, int index) {
		// Checks a non-cosmetic trinket slot at the given index; the stack argument is null, so
		// the check doesn't use it.
		return item.canEquip(new SlotContext("trinket", player, index, false, true), null);
	}

	void tick(LivingEntity player, int times) {
		for (int i = 0; i < times; i++) player.tick();
	}

	List<String> advancementsEarned(LivingEntity player) {
		var awarded = new ArrayList<String>();
		// The listener is never removed from the global bus; filtering by player keeps other
		// tests' players out.
		NeoForge.EVENT_BUS.addListener(AdvancementProgressEvent.class, event -> {
			var path = event.getAdvancement().id().getPath();
			// The MODID-named root advancement is skipped so only gear awards are listed.
			if (event.getEntity() == player && !path.equals(MODID)) awarded.add(path);
		});
		return awarded;
	}

	@Test void j3ConfigDefaultsUntilLoaded() {
		SERVER_SPEC.unload();
		// With the spec unloaded, on and scale return defaults: true and 1.0.
		assertTrue(on(PVP_EFFECTS));
		assertEquals(1.0, scale(LIFE_STEAL));
		SERVER_SPEC.load();
		PVP_EFFECTS.set(false);
		LIFE_STEAL.set(0.6);
		assertFalse(on(PVP_EFFECTS));
		assertEquals(0.6, scale(LIFE_STEAL));
		// Life steal's allowed range is 0 to 5.
		assertArrayEquals(new double[] {0.0, 5.0}, RANGES.get(LIFE_STEAL));
	}

	@Test void j4ConfigScreen() {
		// Widget 17 is inactive with no integrated server, and also on a published one, where
		// widget 18 is active.
		assertFalse(openConfigScreen(null).get(17).active);
		var server = new IntegratedServer();
		server.setPublished(true);
		minecraft.singleplayerServer = server;
		var widgets = openConfigScreen(null);
		assertFalse(widgets.get(17).active);
		assertTrue(widgets.get(18).active);
		server.setPublished(false);
		var parent = new ConfigScreen(null);
		widgets = openConfigScreen(parent);
		assertTrue(widgets.get(17).active);
		((CycleButton<?>) widgets.get(0)).onPress();
		((AbstractSliderButton) widgets.get(12)).setValue(0.123);
		// Unloading and reloading shows the screen saved both changes.
		SERVER_SPEC.unload();
		SERVER_SPEC.load();
		assertFalse(PVP_EFFECTS.get());
		assertEquals(0.6, LIFE_STEAL.get());
		// Scroll clamps at content 512 - view 180: the last row's top at 24 + 490 - 332.
		minecraft.screen.mouseScrolled(0, 0, 0, -99);
		// After the scroll the first widget is hidden and widget 20 sits at y 182.
		assertEquals(182, widgets.get(20).getY());
		assertFalse(widgets.get(0).visible);
		var graphics = new GuiGraphics();
		minecraft.screen.render(graphics, 0, 0, 0);
		// Every text drawn must have an opaque alpha byte, the top 8 bits of the color at 0xFF.
		assertTrue(graphics.drawn(GuiGraphics.Text.class).stream().allMatch(text -> text.color() >>> 24 == 0xFF));
		((Button) widgets.get(21)).onPress();
		// Widget 21 closes the screen back to its parent.
		assertSame(parent, minecraft.screen);
	}

	@Test void j5RightClickEquips() {
		var player = player();
		var hand = InteractionHand.MAIN_HAND;
		for (var item : List.of(OAK_CHARM, ROCKET_BOOTS, SPIDER_GRIPS, BREEZE_KNUCKLES, BUILDERS_GLOVE)) {
			player.setItemInHand(hand, new ItemStack(item));
			item.get().use(player.level(), player, hand);
		}
		var worn = CuriosApi.getCuriosInventory(player).get().findCurios(stack -> true).stream().map(found -> found.stack().getItem());
		// The order reflects the curios inventory's slot order, not the order of use; the knuckles
		// stay in the hand.
		assertEquals(List.of(ROCKET_BOOTS.get(), SPIDER_GRIPS.get(), BUILDERS_GLOVE.get(), OAK_CHARM.get()), worn.toList());
		assertTrue(player.getMainHandItem().is(BREEZE_KNUCKLES.get()));
		assertFalse(SPIDER_GRIPS.get().canEquipFromUse(null, null));
	}

	@Test void j6TrinketRules() {
		var player = player();
		wear(player, "trinket", 0, OAK_CHARM.get());
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(OAK_CHARM));
		OAK_CHARM.get().use(player.level(), player, InteractionHand.MAIN_HAND);
		// With a charm already worn, using a second charm leaves it in hand.
		assertTrue(player.getMainHandItem().is(OAK_CHARM.get()));
		assertTrue(canWearTrinket(player, OAK_CHARM.get(), 0));
		assertFalse(canWearTrinket(player, OAK_CHARM.get(), 1));
		assertFalse(canWearTrinket(player, TIMBER_KIT.get(), 1));
		// Slot 1 refuses a second charm and the kit but takes rocket boots.
		assertTrue(canWearTrinket(player, ROCKET_BOOTS.get(), 1));
		wear(player, "trinket", 0, TIMBER_KIT.get());
		// With the kit in slot 0, slot 1 still refuses a charm.
		assertFalse(canWearTrinket(player, OAK_CHARM.get(), 1));
	}

	@Test void j7WornBonuses() {
		var player = player();
		var horse = EntityTypes.HORSE.create(player.level(), EntitySpawnReason.NATURAL);
		player.startRiding(horse);
		player.setOnGround(true);
		var armor = player.getAttribute(ARMOR);
		var horseSpeed = horse.getAttribute(MOVEMENT_SPEED);
		horseSpeed.setBaseValue(0.2);
		wear(player, "feet", 0, STORMSTRIDE_BOOTS.get());
		wear(player, "trinket", 0, TIMBER_KIT.get());
		// Riding and on the ground for 41 ticks so the kit's standing armor and the mount bonus
		// both apply.
		tick(player, 41);
		assertEquals(0.1 * 1.2, player.getAttribute(MOVEMENT_SPEED).getValue(), 1e-9);
		// Stormstride boots give 1.2 times walk speed and 12 more safe fall distance; the horse's
		// 0.2 becomes 0.25.
		assertEquals(3 + 12, player.getAttribute(SAFE_FALL_DISTANCE).getValue(), 1e-9);
		assertEquals(4, armor.getValue());
		assertEquals(0.25, horseSpeed.getValue(), 1e-9);
		wear(player, "trinket", 0, Items.AIR);
		// Removing the kit drops the armor and the horse bonus at once, without a tick.
		assertEquals(0, armor.getValue());
		assertEquals(0.2, horseSpeed.getValue());
	}

	@Test void j50KitAndSynergyAdvancements() {
		var player = player();
		var awarded = advancementsEarned(player);
		wear(player, "feet", 0, ELEMENTAL_TREADS.get());
		wear(player, "hands", 0, NETHERFORGED_GRIPS.get());
		wear(player, "hands", 1, WITHERCLASP_GAUNTLET.get());
		tick(player, 10);
		wear(player, "feet", 0, DOLPHIN_FLIPPERS.get());
		tick(player, 10);
		// Swapping boots after the first 10 ticks adds the later synergies, and the order shows
		// when each was awarded.
		assertEquals("[fully_kitted, synergy_ceiling_crawl, synergy_brute_fire, synergy_frost_knuckles, synergy_storm_arrows,"
				+ " kindred_gear, synergy_tide_arrows, synergist]", awarded.toString());
	}

	@Test void j51CollectionMilestones() {
		var player = player();
		var awarded = advancementsEarned(player);
		var main = player.level().getServer().getAdvancements().get(Identifier.fromNamespaceAndPath(MODID, MODID));
		var milestones = new ArrayList<String>();
		int granted = 0;
		// Grants the root's criteria one at a time and records how many were granted when each new
		// milestone arrives.
		for (var criterion : main.value().criteria()) {
			player.getAdvancements().award(main, criterion);
			granted++;
			// Assumes each criterion brings at most one new award.
			if (awarded.size() > milestones.size()) milestones.add(granted + " " + awarded.get(milestones.size()));
		}
		assertEquals("[5 collector, 10 enthusiast, 20 connoisseur]", milestones.toString());
	}
}
