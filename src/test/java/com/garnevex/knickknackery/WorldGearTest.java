package com.garnevex.knickknackery;

import static com.garnevex.knickknackery.Knickknackery.*;
import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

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
import net.neoforged.neoforge.registries.*;
import org.junit.jupiter.api.*;

/** World-effect gear, J13 to J19. */
class WorldGearTest {
	ServerPlayer wearing(DeferredItem<?> i) {
		var p = Fixture.player(); p.setPos(.5, 1, .5);
		Fixture.wear(p, "feet", 0, i.get());
		return p;
	}
	void put(Entity p, int x, int y, int z, Block b) { p.level().setBlockAndUpdate(new BlockPos(x, y, z), b.defaultBlockState()); }
	void is(Block b, Entity p, int x, int z) { assertEquals(b, p.level().getBlockState(new BlockPos(x, 0, z)).getBlock()); }
	ServerPlayer pool(DeferredItem<?> i, Block b, ModConfigSpec.BooleanValue v) {
		var p = wearing(i);
		for (int n = 0; n < 81; n++) put(p, n / 9 - 4, 0, n % 9 - 4, b);
		p.tick(); p.setOnGround(true);
		without(v, p::tick);
		is(b, p, 0, 0);
		return p;
	}
	void pass(ServerPlayer p, int n) { while (n-- > 0) p.level().tick(); }
	boolean off(Event e) { return ((ICancellableEvent) NeoForge.EVENT_BUS.post(e)).isCanceled(); }
	void without(ModConfigSpec.BooleanValue v, Runnable r) { v.set(false); try { r.run(); } finally { v.set(true); } }
	double[] mods(LivingEntity p) { return java.util.stream.Stream.of(MOVEMENT_SPEED, MOVEMENT_EFFICIENCY).flatMap(a -> p.getAttribute(a).getModifiers().stream()).mapToDouble(m -> m.amount()).toArray(); }

	@Test
	void iceSkates() {
		var p = pool(ICE_SKATES, WATER, Config.FROST_WALK_ICE);
		put(p, 1, 1, 0, STONE);
		p.level().setBlock(new BlockPos(0, 0, 1), WATER.defaultBlockState().setValue(LiquidBlock.LEVEL, 2), 3);
		p.tick();
		is(FROSTED_ICE, p, 2, -2);
		is(WATER, p, 3, 0); is(WATER, p, 1, 0); is(WATER, p, 0, 1);
	}

	@Test
	void lavaWaders() {
		var p = pool(LAVA_WADERS, LAVA, Config.LAVA_CRUST);
		while (p.tickCount < 20) p.tick();
		assertEquals(40, p.getEffect(FIRE_RESISTANCE).getDuration());
		pass(p, 59); is(COOLED_LAVA.get(), p, 0, 0);
		pass(p, 61); is(LAVA, p, 0, 0);
	}

	@Test
	void soulTreadBoots() {
		var p = wearing(SOUL_TREAD_BOOTS);
		put(p, 0, 0, 0, SOUL_SAND); p.tick();
		assertArrayEquals(new double[] {.0405, 1}, mods(p));
		p.setPos(5, 1, 0); p.level().setDimension(ServerLevel.NETHER); p.tick();
		assertArrayEquals(new double[] {.05}, mods(p));
		p.setPos(.5, 1, .5); p.tick();
		Fixture.wear(p, "feet", 0, ICE_SKATES.get());
		assertEquals(0, mods(p).length);
	}

	@Test
	void dolphinFlippers() {
		var p = wearing(DOLPHIN_FLIPPERS);
		p.getRandom().setSeed(6); put(p, 0, 2, 0, WATER);
		p.setAirSupply(100); p.setInWater(true);
		while (p.tickCount < 10) p.tick();
		assertTrue(p.getAirSupply() > 100 && p.hasEffect(DOLPHINS_GRACE));
	}

	@Test
	void sculkSoles() {
		var p = wearing(SCULK_SOLES);
		assertTrue(off(new VanillaGameEvent(GameEvent.STEP, p)) && off(new VanillaGameEvent(GameEvent.HIT_GROUND, p)));
		assertFalse(off(new VanillaGameEvent(Holder.direct(new GameEvent()), p)));
		without(Config.SILENT_STEPS, () -> assertFalse(off(new VanillaGameEvent(GameEvent.STEP, p))));
		var w = EntityTypes.WARDEN.create(p.level(), EntitySpawnReason.NATURAL);
		p.level().addFreshEntity(w); p.tick();
		w.increaseAngerAt(p, 40, false); p.tick();
		assertEquals(20, w.getAngerManagement().getActiveAnger(p));
	}

	@Test
	void wardenwalkers() {
		var p = wearing(WARDENWALKERS);
		var fire = new DamageSources().inFire();
		p.addEffect(new MobEffectInstance(DARKNESS, 100)); put(p, 0, 1, 0, SOUL_FIRE); p.tick();
		assertFalse(p.hasEffect(DARKNESS));
		pass(p, 2); assertTrue(off(new LivingIncomingDamageEvent(p, fire, 1)));
		pass(p, 1); assertFalse(off(new LivingIncomingDamageEvent(p, fire, 1)));
	}

	@Test
	void witherclasp() {
		var p = Fixture.player();
		Fixture.wear(p, "hands", 0, WITHERCLASP_GAUNTLET.get());
		p.addEffect(new MobEffectInstance(WITHER, 100)); p.tick();
		assertFalse(p.hasEffect(WITHER));
	}
}
