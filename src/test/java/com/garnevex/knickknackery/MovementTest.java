package com.garnevex.knickknackery;

import static com.garnevex.knickknackery.Knickknackery.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.ModConfigSpec.ConfigValue;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import org.junit.jupiter.api.Test;

/** J8 to J12: movement gear. */
class MovementTest {
	static { Fixture.player(); }

	@Test void rocketBoots() {
		var p = player(ROCKET_BOOTS.get(), SPIDER_GRIPS.get());
		p.setJumping(true);
		assertEquals(0.12, up(p, 0));
		assertEquals(0.3, up(p, 0.25));
		assertEquals(18, burn(p));
		with(Config.ROCKET_FLIGHT, 0.5, () -> assertEquals(10, burn(ground(p))));
	}

	@Test void climbingGloves() {
		var p = player(null, SPIDER_GRIPS.get());
		block(p, 0, 2); p.setJumping(true);
		assertEquals(-0.5, up(p, -0.5));
		p.horizontalCollision = true; p.zza = 1;
		assertEquals(0.12, up(p, 0));
		with(Config.CLIMB_SPEED, 0.5, () -> assertEquals(0.06, up(p, 0)));
		p.setShiftKeyDown(true);
		assertEquals(0, up(p, -0.5));
		p.setShiftKeyDown(p.horizontalCollision = false);
		assertEquals(-0.08, up(p, -0.5));
		with(Config.CLIMBING, false, () -> assertEquals(-0.5, up(p, -0.5)));
		var s = wear(Fixture.player(), null, SPIDER_GRIPS.get());
		assertEquals(0, drop(s, 0.1));
		assertEquals(3, drop(s, 0.2));
	}

	@Test void wallJump() {
		var p = player(ROCKET_BOOTS.get(), CRAGCLIMBER_CLAWS.get());
		p.setYRot(-90); p.setJumping(true);
		assertEquals(0.12, up(p, 0));
		assertEquals(19, burn(p));
		assertEquals(0.55, press(p));
		assertEquals(-0.45, p.getDeltaMovement().x, 1e-9);
		assertEquals(20, burn(p));
		with(Config.WALL_JUMP, false, () -> assertEquals(0, press(p)));
	}

	@Test void ceilingCrawl() {
		var p = player(ROCKET_BOOTS.get(), SPIDER_GRIPS.get());
		block(p, 0, 2);
		p.zza = 1; p.fallDistance = 5; p.setJumping(true);
		var s = p.getAttributeValue(Attributes.MOVEMENT_SPEED) * 1.1;
		assertEquals(0.1, up(p, 0));
		assertEquals(s, p.getDeltaMovement().z);
		assertEquals(0, p.fallDistance);
		p.setYRot(90); up(p, 0);
		assertEquals(-s, p.getDeltaMovement().x);
	}

	@Test void bouncingBoots() {
		var p = player(SLIME_BOUNCERS.get(), null);
		assertEquals(0.5 * Math.sqrt(0.8), land(p, 2, false));
		assertEquals(0, land(p, 1.25, false));
		with(Config.BOUNCING, false, () -> assertEquals(0, land(p, 2, false)));
		assertEquals(0.5 * Math.sqrt(0.9), land(player(RIPTIDE_RUNNERS.get(), null), 2, true));
		assertEquals(0, NeoForge.EVENT_BUS.post(new LivingFallEvent(p, 5, 1)).getDamageMultiplier());
		p.setShiftKeyDown(true);
		assertEquals(0, land(p, 2, false));
	}

	static Player player(Item feet, Item hands) {
		return wear(new LocalPlayer(new ClientLevel()), feet, hands);
	}

	static <P extends Player> P wear(P p, Item feet, Item hands) {
		if (feet != null) Fixture.wear(p, "feet", 0, feet);
		if (hands != null) Fixture.wear(p, "hands", 0, hands);
		p.setPos(0.68, 0.2, 0.5);
		block(p, 1, 1);
		for (int i = 0; i < 4; i++) ground(p);
		return p;
	}

	static Player ground(Player p) {
		p.setOnGround(true); p.tick(); p.setOnGround(false);
		return p;
	}

	static void block(Player p, int x, int y) {
		p.level().setBlockAndUpdate(new BlockPos(x, y, 0), Blocks.STONE.defaultBlockState());
	}

	static double up(Player p, double vy) {
		p.setDeltaMovement(0, vy, 0); p.tick();
		return p.getDeltaMovement().y;
	}

	static double press(Player p) {
		p.setJumping(false); up(p, 0);
		p.setJumping(true); return up(p, 0);
	}

	static int burn(Player p) {
		int n = 0;
		while (n < 99 && up(p, 0) > 0) n++;
		return n;
	}

	static double drop(ServerPlayer s, double d) {
		s.fallDistance = 3; s.setPos(0.68, s.getY() - d, 0.5);
		s.level().tick(); s.tick();
		return s.fallDistance;
	}

	static double land(Player p, double drop, boolean water) {
		p.setPos(0.68, drop, 0.5);
		up(ground(p), -0.5);
		p.setPos(0.68, 0, 0.5);
		p.setOnGround(!water); p.setInWater(water);
		return up(p, 0);
	}

	static <T> void with(ConfigValue<T> c, T v, Runnable r) {
		T old = c.get(); c.set(v);
		try { r.run(); } finally { c.set(old); }
	}
}
