/*
 * Checks gear that changes the world around a server player: it places blocks near the origin,
 * ticks the player or the level, and reads back blocks, effects, speed modifiers and event
 * cancellation. wear puts an item in slot feet and stands the player on block (0,0,0), and
 * withConfig flips one config value only for the length of an action.
 */
package com.garnevex.knickknackery;

import static com.garnevex.knickknackery.Knickknackery.*;
import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.gameevent.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.registries.DeferredItem;
import org.junit.jupiter.api.Test;

/** J13 to J19: gear that acts on the world around a server player. */
class WorldGearTest {
	ServerPlayer player = Fixture.player();

	@Test
	void iceSkatesFreezeNearbyWater() {
		wear(ICE_SKATES);
		fill(WATER);
		// Stone over (1,0) covers that water, and the last checks expect that cell to stay water.
		place(1, 1, 0, STONE);
		// Level 2 makes (0,1) flowing water rather than a source, and it must stay water too.
		player.level().setBlock(new BlockPos(0, 0, 1), WATER.defaultBlockState().setValue(LiquidBlock.LEVEL, 2), 3);
		player.tick();
		withConfig(Config.FROST_WALK_ICE, false, this::standAndTick);
		assertEquals(WATER, blockAt(0, 0));
		standAndTick();
		assertEquals(FROSTED_ICE, blockAt(0, 0));
		// (2,-2), two blocks off on each axis, freezes, while (3,0), three blocks straight out,
		// does not.
		assertEquals(FROSTED_ICE, blockAt(2, -2));
		assertEquals(WATER, blockAt(3, 0));
		assertEquals(WATER, blockAt(1, 0));
		assertEquals(WATER, blockAt(0, 1));
	}

	@Test
	void lavaWadersCoolLavaThatMeltsBack() {
		wear(LAVA_WADERS);
		fill(LAVA);
		withConfig(Config.LAVA_CRUST, false, this::standAndTick);
		assertEquals(LAVA, blockAt(0, 0));
		while (player.tickCount < 20) player.tick();
		assertEquals(COOLED_LAVA.get(), blockAt(0, 0));
		assertEquals(40, player.getEffect(FIRE_RESISTANCE).getDuration());
		// Only the level ticks now: after 59 ticks the cooled lava holds, and after 120 in all it
		// is lava again.
		passTicks(59);
		assertEquals(COOLED_LAVA.get(), blockAt(0, 0));
		passTicks(61);
		assertEquals(LAVA, blockAt(0, 0));
	}

	@Test
	void soulTreadBootsSpeedUp() {
		wear(SOUL_TREAD_BOOTS);
		place(0, 0, 0, SOUL_SAND);
		player.tick();
		// speedModifiers lists MOVEMENT_SPEED before MOVEMENT_EFFICIENCY, so on soul sand this
		// expects 0.0405 then 1.0.
		assertEquals(List.of(0.0405, 1.0), speedModifiers());
		player.setPos(5, 1, 0);
		// Off the soul sand and in the Nether, a single 0.05 modifier is expected.
		player.level().setDimension(ServerLevel.NETHER);
		player.tick();
		assertEquals(List.of(0.05), speedModifiers());
		player.setPos(0.5, 1, 0.5);
		player.tick();
		wear(ICE_SKATES);
		// Swapping to ice skates must drop every modifier the soul-tread boots added.
		assertEquals(List.of(), speedModifiers());
	}

	@Test
	void dolphinFlippersGiveGraceAndAir() {
		wear(DOLPHIN_FLIPPERS);
		player.getRandom().setSeed(6);
		place(0, 2, 0, WATER);
		// Starts at 100 air so the final check can see it rise.
		player.setAirSupply(100);
		player.setInWater(true);
		while (player.tickCount < 10) player.tick();
		assertTrue(player.hasEffect(DOLPHINS_GRACE));
		assertTrue(player.getAirSupply() > 100);
	}

	@Test
	void sculkSolesMuffleSteps() {
		wear(SCULK_SOLES);
		assertTrue(cancelled(new VanillaGameEvent(GameEvent.STEP, player)));
		assertTrue(cancelled(new VanillaGameEvent(GameEvent.HIT_GROUND, player)));
		// A new GameEvent held directly is neither a step nor a hit-ground event, so it goes
		// through.
		assertFalse(cancelled(new VanillaGameEvent(Holder.direct(new GameEvent()), player)));
		assertFalse(cancelled(new VanillaGameEvent(GameEvent.STEP, Fixture.player())));
		withConfig(Config.SILENT_STEPS, false, () -> assertFalse(cancelled(new VanillaGameEvent(GameEvent.STEP, player))));
	}

	@Test
	void wardenAngerRisesAtHalfSpeed() {
		wear(SCULK_SOLES);
		var warden = EntityTypes.WARDEN.create(player.level(), EntitySpawnReason.NATURAL);
		player.level().addFreshEntity(warden);
		player.tick();
		warden.increaseAngerAt(player, 40, false);
		player.tick();
		// The 40 anger lands as 20; with WARDEN_CALM off, the next 40 counts in full, so 20 + 40 =
		// 60.
		assertEquals(20, warden.getAngerManagement().getActiveAnger(player));
		withConfig(Config.WARDEN_CALM, false, () -> {
			warden.increaseAngerAt(player, 40, false);
			player.tick();
		});
		assertEquals(60, warden.getAngerManagement().getActiveAnger(player));
	}

	@Test
	void wardenwalkersWardOffDarknessAndFire() {
		wear(WARDENWALKERS);
		var damage = new DamageSources();
		var zombie = EntityTypes.ZOMBIE.create(player.level(), EntitySpawnReason.NATURAL);
		player.addEffect(new MobEffectInstance(DARKNESS, 100));
		place(0, 1, 0, SOUL_FIRE);
		player.tick();
		assertFalse(player.hasEffect(DARKNESS));
		// Two level ticks on, fire damage is still cancelled but a zombie's attack is not; one
		// more level tick ends the protection from fire.
		passTicks(2);
		assertTrue(cancelled(new LivingIncomingDamageEvent(player, damage.inFire(), 1)));
		assertFalse(cancelled(new LivingIncomingDamageEvent(player, damage.mobAttack(zombie), 1)));
		passTicks(1);
		assertFalse(cancelled(new LivingIncomingDamageEvent(player, damage.inFire(), 1)));
	}

	@Test
	void witherclaspGauntletRemovesWither() {
		Fixture.wear(player, "hands", 0, WITHERCLASP_GAUNTLET.get());
		player.addEffect(new MobEffectInstance(WITHER, 100));
		player.tick();
		assertFalse(player.hasEffect(WITHER));
	}

	void wear(DeferredItem<?> boots) {
		player.setPos(0.5, 1, 0.5);
		Fixture.wear(player, "feet", 0, boots.get());
	}

	void place(int x, int y, int z, Block block) {
		player.level().setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
	}

	/**
	 * Covers a 9 by 9 square, with x and z from -4 to 4, at y=0 under the standing player; blockAt
	 * reads that same layer.
	 */
	void fill(Block liquid) {
		for (int x = -4; x <= 4; x++)
			for (int z = -4; z <= 4; z++)
				place(x, 0, z, liquid);
	}

	Block blockAt(int x, int z) {
		return player.level().getBlockState(new BlockPos(x, 0, z)).getBlock();
	}

	void standAndTick() {
		player.setOnGround(true);
		player.tick();
	}

	void passTicks(int ticks) {
		for (int i = 0; i < ticks; i++) player.level().tick();
	}

	List<Double> speedModifiers() {
		return Stream.of(MOVEMENT_SPEED, MOVEMENT_EFFICIENCY)
				.flatMap(attribute -> player.getAttribute(attribute).getModifiers().stream())
				.map(modifier -> modifier.amount()).toList();
	}

	static boolean cancelled(Event event) {
		// The event must be cancellable, or the cast throws.
		return ((ICancellableEvent) NeoForge.EVENT_BUS.post(event)).isCanceled();
	}

	static <T> void withConfig(ModConfigSpec.ConfigValue<T> value, T setting, Runnable action) {
		T old = value.get();
		value.set(setting);
		try {
			action.run();
		} finally {
			value.set(old);
		}
	}
}
