package com.garnevex.knickknackery;

import static com.garnevex.knickknackery.Knickknackery.*;
import static net.minecraft.world.InteractionHand.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.registries.*;
import org.junit.jupiter.api.Test;

/** Farming, mining speed, loot modifiers, ore sense and quick place (J44 to J49). */
class FarmingLootTest {
	static final BlockPos O = BlockPos.ZERO, X = new BlockPos(1, 1, 0);

	static <P extends LivingEntity> P w(P p, DeferredItem<?>... g) {
		for (int i = 0; i < g.length; i++) Fixture.wear(p, "hands", i, g[i].get());
		return p;
	}

	@Test void j44FarmsWithEmptyHand() {
		ServerPlayer p = w(Fixture.player(), TINKERS_GLOVES);
		ServerLevel l = p.level();
		l.setBlock(O, Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7), 3);
		l.setBlock(X, Blocks.WHEAT.defaultBlockState(), 3);
		l.getRandom().setSeed(109989);
		var e = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(p, MAIN_HAND, O));
		String drops = l.entities().stream().filter(ItemEntity.class::isInstance).map(i -> ((ItemEntity) i).getItem()).toList() + "";
		AgeableMob baby = EntityTypes.COW.create(l, EntitySpawnReason.NATURAL);
		baby.setBaby(true);
		l.addFreshEntity(baby);
		l.setGameTime(20);
		NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(p, MAIN_HAND, baby));
		assertEquals(List.of(true, 0, 1, -20660, "[1 minecraft:wheat, 1 minecraft:wheat_seeds]"),
				List.of(e.isCanceled(), l.getBlockState(O).getValue(CropBlock.AGE), l.getBlockState(X).getValue(CropBlock.AGE), baby.getAge(), drops));
	}

	@Test void j45MiningSpeedPiecesAddUp() {
		assertEquals(2.7f, NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(w(Fixture.player(), PROSPECTORS_MITTS, TINKERS_GLOVES), 2)).getNewSpeed(), 1e-5);
	}

	static String mine(ServerLevel l, Entity e) { return Block.getDrops(Blocks.IRON_ORE.defaultBlockState(), l, O, null, e, ItemStack.EMPTY) + ""; }

	@Test void j46AutoSmelt() {
		ServerPlayer p = w(Fixture.player(), BLAZEFORGE_MITTS);
		ServerLevel l = p.level();
		String smelt = mine(l, p), raw = mine(l, null) + mine(l, Fixture.player());
		p.setShiftKeyDown(true); raw += mine(l, p); p.setShiftKeyDown(false);
		Config.AUTO_SMELT.set(false); raw += mine(l, p); Config.AUTO_SMELT.set(true);
		assertEquals("[1 minecraft:iron_ingot]" + "[1 minecraft:raw_iron]".repeat(4), smelt + raw);
	}

	@Test void j47ReplaceItemFromData() {
		var m = GearLoot.REPLACE_ITEM.decode(JsonParser.parseString("{'item': 'minecraft:diamond'}").getAsJsonObject());
		assertEquals("knickknackery:replace_item", NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getKey(m.codec()) + "");
		assertEquals("[1 minecraft:diamond]", m.apply(ObjectArrayList.of(new ItemStack(Items.STONE)), null) + "");
	}

	static String scan(LocalPlayer p) {
		p.setShiftKeyDown(false); p.tick(); p.setShiftKeyDown(true);
		for (int i = 0; i < 20; i++) p.tick();
		return p.level().entities().stream().filter(e -> e.isCurrentlyGlowing() && e.isInvisible()).map(e -> Integer.toHexString(e.getTeamColor())).toList() + "";
	}

	@Test void j48OreSenseMarksOres() {
		LocalPlayer p = w(new LocalPlayer(new ClientLevel()), PIGLINS_GILDED_GLOVE);
		var l = p.level();
		p.setOnGround(true);
		l.setBlock(X, Blocks.IRON_ORE.defaultBlockState(), 3);
		String marks = scan(p);
		p.setPos(99, 0, 0);
		assertEquals("[d8af93][][1.5, 0.5]", marks + scan(p) + l.pitches);
	}

	@Test void j49QuickPlaceCapsDelay() throws Exception {
		LocalPlayer p = w(new LocalPlayer(new ClientLevel()), BUILDERS_GLOVE);
		Minecraft mc = Minecraft.getInstance();
		var f = Minecraft.class.getDeclaredField("rightClickDelay");
		f.setAccessible(true);
		f.setInt(mc, 4);
		p.tick();
		String d = "" + f.getInt(mc);
		p.setItemInHand(MAIN_HAND, new ItemStack(Items.STONE));
		p.tick();
		d += f.getInt(mc);
		f.setInt(mc, 0);
		assertEquals("42", d);
	}
}
