/*
 * Tests farming, mining and building gloves, loot modifiers and ore sense. Server tests click or
 * mine at HERE on a fresh player's level with the random seeded, so growth and drops come out the
 * same each run; ore sense and quick place use a client player on a client level. Config toggles
 * are set back before the assertion that reads them, so a failure leaves the defaults in place for
 * later tests.
 */
package com.garnevex.knickknackery;

import static com.garnevex.knickknackery.Knickknackery.*;
import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.level.storage.loot.parameters.LootContextParams.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.LootModifierManager;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.registries.*;
import org.junit.jupiter.api.Test;

/** Farming, mining, loot modifiers, ore sense and quick place (J44 to J49). */
class FarmingLootTest {
	static final BlockPos HERE = BlockPos.ZERO;
	/**
	 * Diagonal to HERE, used to check that crops and ores are found around the target block, not
	 * only at it.
	 */
	static final BlockPos CORNER = new BlockPos(1, 1, 0);
	final ServerPlayer player = Fixture.player();
	final ServerLevel level = player.level();

	void wear(DeferredItem<?>... gloves) {
		for (int i = 0; i < gloves.length; i++) Fixture.wear(player, "hands", i, gloves[i].get());
	}

	PlayerInteractEvent.RightClickBlock rightClick(InteractionHand hand) {
		// Seed 5000 draws 0.086, under every growth chance.
		level.getRandom().setSeed(5000);
		// Clicks the block at HERE; the returned event shows whether a glove cancelled the vanilla
		// click.
		return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, HERE));
	}

	@Test void j44EmptyHandFarms() {
		wear(TINKERS_GLOVES);
		level.setBlock(HERE, Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7), 3);
		level.setBlock(CORNER, Blocks.WHEAT.defaultBlockState(), 3);
		// The off hand and a main hand holding a block leave the click alone; only an empty main
		// hand harvests.
		assertFalse(rightClick(OFF_HAND).isCanceled());
		player.setItemInHand(MAIN_HAND, new ItemStack(Items.STONE));
		assertFalse(rightClick(MAIN_HAND).isCanceled());
		player.setItemInHand(MAIN_HAND, ItemStack.EMPTY);
		var click = rightClick(MAIN_HAND);
		assertTrue(click.isCanceled());
		assertEquals(InteractionResult.SUCCESS, click.getCancellationResult());
		// The ripe wheat is reset to age 0 and drops one wheat and one seed, and the young wheat
		// at CORNER grows one stage.
		assertEquals(0, level.getBlockState(HERE).getValue(CropBlock.AGE));
		assertEquals(1, level.getBlockState(CORNER).getValue(CropBlock.AGE));
		var drops = level.entities().stream().filter(ItemEntity.class::isInstance).map(e -> ((ItemEntity) e).getItem());
		assertEquals("[1 minecraft:wheat, 1 minecraft:wheat_seeds]", drops.toList().toString());
		level.setGameTime(20);
		AgeableMob calf = EntityTypes.COW.create(level, EntitySpawnReason.NATURAL);
		calf.setBaby(true);
		level.addFreshEntity(calf);
		NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, MAIN_HAND, calf));
		// 1200 s x 0.35 x 0.4 is 167 s, 3340 ticks.
		assertEquals(-24000 + 3340, calf.getAge());
	}

	@Test void saplingBoneMealsOnceASecond() {
		wear(FARMERS_GLOVE);
		level.setBlock(HERE, Blocks.OAK_SAPLING.defaultBlockState(), 3);
		rightClick(MAIN_HAND);
		assertEquals(1, level.getBlockState(HERE).getValue(SaplingBlock.STAGE));
		rightClick(MAIN_HAND);
		// A second click in the same tick does nothing; after 20 more game ticks the next click
		// grows the sapling into a tree.
		assertEquals(1, level.getBlockState(HERE).getValue(SaplingBlock.STAGE));
		level.setGameTime(20);
		rightClick(MAIN_HAND);
		assertTrue(level.getBlockState(HERE).is(Blocks.OAK_LOG));
	}

	@Test void j45MiningSpeedPiecesAddUp() {
		wear(PROSPECTORS_MITTS, TINKERS_GLOVES);
		// Mitts and tinker's gloves together raise break speed 2 to 2.7.
		assertEquals(2.7f, NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(player, 2)).getNewSpeed(), 1e-5);
	}

	String mineIronOre(Entity miner) {
		// Mines with an empty hand and no block entity; a null miner is allowed and tests the
		// no-player case.
		return Block.getDrops(Blocks.IRON_ORE.defaultBlockState(), level, HERE, null, miner, ItemStack.EMPTY).toString();
	}

	@Test void j46AutoSmelt() {
		wear(BLAZEFORGE_MITTS);
		assertEquals("[1 minecraft:iron_ingot]", mineIronOre(player));
		var rawIron = ObjectArrayList.of(new ItemStack(Items.RAW_IRON, 3));
		var context = new LootContext(level).with(THIS_ENTITY, player).with(BLOCK_STATE, Blocks.IRON_ORE.defaultBlockState());
		// Applied straight through the loot modifiers, a stack of 3 raw iron becomes 3 ingots, so
		// the count is kept.
		assertEquals("[3 minecraft:iron_ingot]", LootModifierManager.apply(rawIron, context).toString());
		String raw = "[1 minecraft:raw_iron]";
		player.setShiftKeyDown(true);
		// Sneaking, config off, another player without mitts, and no miner all give raw iron.
		assertEquals(raw, mineIronOre(player));
		player.setShiftKeyDown(false);
		Config.AUTO_SMELT.set(false);
		String configOff = mineIronOre(player);
		Config.AUTO_SMELT.set(true);
		assertEquals(raw, configOff);
		assertEquals(raw, mineIronOre(Fixture.player()));
		assertEquals(raw, mineIronOre(null));
	}

	@Test void j47ReplaceItem() {
		// Gson's parseString is lenient, so the single-quoted JSON is accepted.
		var modifier = GearLoot.REPLACE_ITEM.decode(JsonParser.parseString("{'item': 'minecraft:diamond'}").getAsJsonObject());
		assertEquals("knickknackery:replace_item", NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getKey(modifier.codec()).toString());
		// The whole drop list is replaced by the configured item, and the null context isn't read.
		assertEquals("[1 minecraft:diamond]", modifier.apply(ObjectArrayList.of(new ItemStack(Items.STONE)), null).toString());
	}

	static String scanForOres(LocalPlayer senser) {
		// One tick without sneaking resets the scan, then 20 sneaking ticks trigger it.
		senser.setShiftKeyDown(false);
		senser.tick();
		senser.setShiftKeyDown(true);
		for (int i = 0; i < 20; i++) senser.tick();
		// Markers are the glowing, invisible entities in the level, shown by their team color in
		// hex.
		var markers = senser.level().entities().stream().filter(e -> e.isCurrentlyGlowing() && e.isInvisible());
		return markers.map(e -> Integer.toHexString(e.getTeamColor())).toList().toString();
	}

	@Test void j48OreSense() {
		var senser = new LocalPlayer(new ClientLevel());
		Fixture.wear(senser, "hands", 0, PIGLINS_GILDED_GLOVE.get());
		senser.setOnGround(true);
		senser.level().setBlock(CORNER, Blocks.IRON_ORE.defaultBlockState(), 3);
		assertEquals("[d8af93]", scanForOres(senser));
		Config.ORE_SENSE.set(false);
		String whileOff = scanForOres(senser);
		Config.ORE_SENSE.set(true);
		// Ore sense still finds the ore with ORE_SENSE off.
		assertEquals("[d8af93]", whileOff);
		senser.setPos(99, 0, 0);
		assertEquals("[]", scanForOres(senser));
		// Both scans that found ore and the one that didn't were recorded as sound pitches 1.5 and
		// 0.5.
		assertEquals("[1.5, 0.5]", senser.level().pitches.toString());
	}

	@Test void j49QuickPlace() throws Exception {
		var builder = new LocalPlayer(new ClientLevel());
		Fixture.wear(builder, "hands", 0, BUILDERS_GLOVE.get());
		var minecraft = Minecraft.getInstance();
		// Reads and writes Minecraft's private rightClickDelay field by reflection.
		var delay = Minecraft.class.getDeclaredField("rightClickDelay");
		delay.setAccessible(true);
		delay.setInt(minecraft, 4);
		builder.tick();
		// With an empty hand the delay stays 4; holding a block cuts it to 2.
		assertEquals(4, delay.getInt(minecraft));
		builder.setItemInHand(MAIN_HAND, new ItemStack(Items.STONE));
		builder.tick();
		assertEquals(2, delay.getInt(minecraft));
		// Reset to 0 so the shared Minecraft instance doesn't carry the delay into other tests.
		delay.setInt(minecraft, 0);
	}
}
