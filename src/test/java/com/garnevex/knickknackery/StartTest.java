package com.garnevex.knickknackery;

import static com.garnevex.knickknackery.Knickknackery.*;
import static org.junit.jupiter.api.Assertions.*;

import com.garnevex.knickknackery.client.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.item.*;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.junit.jupiter.api.Test;

/** Mod start (J1, J2) and the lang file. */
class StartTest {
	static { StandInLoader.load(); }
	java.util.List<Item> all = ITEMS.getEntries().stream().map(i -> (Item) i.get()).toList();

	@Test void start() {
		var c = StandInLoader.container();
		assertEquals(51, all.size());
		assertEquals(all, TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList());
		assertNotNull(COOLED_LAVA.get());
		assertEquals("[knickknackery:replace_item, knickknackery:auto_smelt]", net.neoforged.neoforge.registries.NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.keySet() + "");
		assertEquals("[SERVER, CLIENT]", c.getConfigs().stream().map(m -> m.type()).toList() + "");
		assertInstanceOf(ConfigScreen.class, c.getCustomExtension(IConfigScreenFactory.class).get().createScreen(c, null));
		all.forEach(i -> assertInstanceOf(BootRenderer.class, top.theillusivec4.curios.api.client.ICurioRenderer.getRenderer(i)));
		var mc = Minecraft.getInstance();
		mc.altDown = true;
		assertTrue(GearItem.detailsKey.getAsBoolean() && !Synergy.discovered.test(Synergy.TIDE_ARROWS));
		mc.altDown = false;
	}

	@Test void langKeys() {
		var mc = Minecraft.getInstance();
		var g = new GuiGraphics();
		var key = GearItem.detailsKey;
		var found = Synergy.discovered;
		Synergy.discovered = s -> false;
		for (var d : new boolean[] {false, true}) {
			GearItem.detailsKey = () -> d;
			all.forEach(i -> new ItemStack(i).getTooltipLines(null, null, null).forEach(l -> g.drawCenteredString(mc.font, l, 0, 0, 0)));
		}
		GearItem.detailsKey = key;
		Synergy.discovered = found;
		g.drawCenteredString(mc.font, TAB.get().getDisplayName(), 0, 0, 0);
		mc.guiHeight = 999;
		for (var s : new IntegratedServer[] {null, new IntegratedServer()}) {
			mc.singleplayerServer = s;
			mc.setScreen(new ConfigScreen(null));
			mc.screen.render(g, 0, 0, 0);
		}
		mc.guiHeight = 240;
		mc.screen = null; mc.singleplayerServer = null;
		var boots = new ItemStack(ICE_SKATES.get());
		for (var s : Synergy.values()) for (int b = 0; b < 2; b++) SynergyToast.show(s, boots, boots, b > 0);
		mc.gui.toastManager().toasts().forEach(t -> t.extractRenderState(g, mc.font, 0));
		mc.gui.toastManager().clear();
		g.drawn(GuiGraphicsExtractor.Text.class).forEach(t -> assertFalse(t.text().matches(".*([a-z_]\\.[a-z_]|%(\\d\\$)?s).*"), t.text()));
	}
}
