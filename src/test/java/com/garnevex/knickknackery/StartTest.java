/*
 * Starts the mod once through StandInLoader, then checks its registrations on both sides and that
 * no visible text is an unresolved lang key. The tests share the Minecraft singleton, so
 * restoreClient undoes the client fields they change after each test.
 */
package com.garnevex.knickknackery;

import static com.garnevex.knickknackery.Knickknackery.*;
import static org.junit.jupiter.api.Assertions.*;

import com.garnevex.knickknackery.client.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.item.*;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.*;
import top.theillusivec4.curios.api.client.ICurioRenderer;

/** The mod's start on both sides (J1, J2) and its lang file. */
class StartTest {
	static {
		// Runs once at class load, before any instance exists, so the registers are filled before
		// the field initialisers below read them.
		StandInLoader.load();
	}

	Minecraft minecraft = Minecraft.getInstance();
	List<Item> items = ITEMS.getEntries().stream().map(item -> (Item) item.get()).toList();

	@AfterEach void restoreClient() {
		minecraft.altDown = false;
		minecraft.screen = null;
		minecraft.singleplayerServer = null;
		// 240 is the stub's starting height; this undoes the 999 that the translation test sets.
		minecraft.guiHeight = 240;
		minecraft.gui.toastManager().clear();
	}

	@Test void j1ModStart() {
		assertEquals(51, items.size());
		assertNotNull(COOLED_LAVA.get());
		assertEquals(items, TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList());
		assertEquals(List.of(CreativeModeTabs.COMBAT), TAB.get().getTabsBefore());
		var lootTypes = NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.keySet();
		assertEquals("[knickknackery:replace_item, knickknackery:auto_smelt]", lootTypes.toString());
		assertEquals("[SERVER, CLIENT]", StandInLoader.container().getConfigs().stream().map(config -> config.type()).toList().toString());
	}

	@Test void j2ClientStart() {
		var container = StandInLoader.container();
		var screen = container.getCustomExtension(IConfigScreenFactory.class).get().createScreen(container, null);
		assertInstanceOf(ConfigScreen.class, screen);
		// Every registered item, not just boots, must get a BootRenderer.
		for (var item : items) assertInstanceOf(BootRenderer.class, ICurioRenderer.getRenderer(item));
		minecraft.altDown = true;
		assertTrue(GearItem.detailsKey.getAsBoolean());
		assertFalse(Synergy.discovered.test(Synergy.TIDE_ARROWS));
	}

	@Test void everyTranslationKeyResolves() {
		var texts = new ArrayList<String>();
		minecraft.connection = null;
		for (boolean alt : new boolean[] {false, true}) {
			minecraft.altDown = alt;
			for (var item : items) new ItemStack(item).getTooltipLines(null, null, null).forEach(line -> texts.add(line.getString()));
		}
		texts.add(TAB.get().getDisplayName().getString());
		var graphics = new GuiGraphics();
		minecraft.guiHeight = 999;
		// Renders once with no singleplayer server and once with one, so both answers of
		// hasSingleplayerServer are covered.
		for (var server : new IntegratedServer[] {null, new IntegratedServer()}) {
			minecraft.singleplayerServer = server;
			minecraft.setScreen(new ConfigScreen(null));
			minecraft.screen.render(graphics, 0, 0, 0);
		}
		var boots = new ItemStack(ICE_SKATES.get());
		for (var synergy : Synergy.values()) {
			// Both values of the last flag, so every form of every synergy toast is drawn.
			SynergyToast.show(synergy, boots, boots, false);
			SynergyToast.show(synergy, boots, boots, true);
		}
		minecraft.gui.toastManager().toasts().forEach(toast -> toast.extractRenderState(graphics, minecraft.font, 0));
		graphics.drawn(GuiGraphicsExtractor.Text.class).forEach(text -> texts.add(text.text()));
		// Fails on a lowercase letter or underscore on each side of a dot, as in an unresolved
		// key, or on a leftover %s or %1$s; a line such as Rocket thrust: 1 s passes.
		for (var text : texts) assertFalse(text.matches(".*([a-z_]\\.[a-z_]|%(\\d\\$)?s).*"), text);
	}
}
