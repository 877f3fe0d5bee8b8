/*
 * Tests movement gear on a client player ticked in a client level, against a wall at +x. rise and
 * similar helpers set the vertical speed, tick once and return what the gear made of it. The gear
 * keeps state between ticks, such as thrust left and the ceiling flag, so wear ends with grounded
 * ticks to reset it before each test.
 */
package com.garnevex.knickknackery;

import static com.garnevex.knickknackery.Knickknackery.*;
import static com.garnevex.knickknackery.WorldGearTest.withConfig;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import org.junit.jupiter.api.Test;

/** J8 to J12: movement gear of the local player, ticked on the client. */
class MovementTest {
	static {
		// Fixture's static block loads the mod before any client player is built.
		Fixture.player();
	}

	/**
	 * Set by wear at the start of each test, and replaced there or in a test by a new player.
	 */
	Player player;

	@Test
	void rocketThrustCapsAt030For20Ticks() {
		// the gloves clear the ceiling flag a crawl may have left
		wear(ROCKET_BOOTS, SPIDER_GRIPS);
		player.setJumping(true);
		// From rest the boots give 0.12 upward; from 0.25 they cap at 0.3.
		assertEquals(0.12, rise(0));
		assertEquals(0.3, rise(0.25));
		// Two of the 20 thrust ticks were used above, leaving 18.
		assertEquals(18, thrustTicks());
		withConfig(Config.ROCKET_FLIGHT, 0.5, () -> {
			ground();
			// With ROCKET_FLIGHT at 0.5, landing refills only 10 ticks.
			assertEquals(10, thrustTicks());
		});
	}

	@Test
	void glovesClimbHoldAndSlideOnWalls() {
		wear(null, SPIDER_GRIPS);
		// Away from a wall the gloves leave a fall alone.
		assertEquals(-0.5, rise(-0.5));
		player.horizontalCollision = true;
		player.zza = 1;
		// Pushing forward into the wall climbs at 0.12, or 0.06 with CLIMB_SPEED at 0.5.
		assertEquals(0.12, rise(0));
		withConfig(Config.CLIMB_SPEED, 0.5, () -> assertEquals(0.06, rise(0)));
		player.setShiftKeyDown(true);
		// Sneaking on the wall holds the player still.
		assertEquals(0, rise(-0.5));
		player.setShiftKeyDown(false);
		player.horizontalCollision = false;
		// With no collision the fall is slowed to -0.08; with climbing off it isn't.
		assertEquals(-0.08, rise(-0.5));
		withConfig(Config.CLIMBING, false, () -> assertEquals(-0.5, rise(-0.5)));
	}

	@Test
	void serverForgivesFallOnAWall() {
		wear(Fixture.player(), null, SPIDER_GRIPS);
		// On the server a drop of 0.1 beside the wall clears the fall distance of 3; a drop of 0.2
		// keeps it.
		assertEquals(0, fallDistanceAfterDrop(0.1));
		assertEquals(3, fallDistanceAfterDrop(0.2));
	}

	@Test
	void wallJumpKicksAwayAndRefillsRocket() {
		wear(ROCKET_BOOTS, CRAGCLIMBER_CLAWS);
		// Yaw -90 faces +x, toward the wall.
		player.setYRot(-90);
		player.setJumping(true);
		assertEquals(0.12, rise(0));
		assertEquals(19, thrustTicks());
		assertEquals(0.55, pressJump());
		// The jump gives 0.55 up and 0.45 away from the wall, and refills the rocket to 20 ticks.
		assertEquals(-0.45, player.getDeltaMovement().x, 1e-9);
		assertEquals(20, thrustTicks());
		withConfig(Config.WALL_JUMP, false, () -> assertEquals(0, pressJump()));
	}

	@Test
	void ceilingCrawlFollowsFacing() {
		wear(ROCKET_BOOTS, SPIDER_GRIPS);
		// Stone at y 2 above the player gives a ceiling to cling to.
		placeStone(0, 2);
		player.zza = 1;
		player.fallDistance = 5;
		player.setJumping(true);
		double speed = player.getAttributeValue(Attributes.MOVEMENT_SPEED) * 1.1;
		assertEquals(0.1, rise(0));
		// Crawling moves at 1.1 times walk speed in the facing direction, and the fall distance is
		// cleared.
		assertEquals(speed, player.getDeltaMovement().z);
		assertEquals(0, player.fallDistance);
		player.setYRot(90);
		rise(0);
		assertEquals(-speed, player.getDeltaMovement().x);
		player.setShiftKeyDown(true);
		// Sneaking lets go of the ceiling.
		assertEquals(0, rise(0));
		wear(null, SPIDER_GRIPS);
		placeStone(0, 2);
		player.setJumping(true);
		// Without rocket boots the player doesn't reach the ceiling and falls at the given speed.
		assertEquals(-0.5, rise(-0.5));
	}

	@Test
	void bouncingBootsReboundFromDropsOf13Blocks() {
		wear(SLIME_BOUNCERS, null);
		// A 2-block drop rebounds at 0.5 times the square root of 0.8; 1.3 blocks still bounces
		// and 1.25 doesn't.
		assertEquals(0.5 * Math.sqrt(0.8), bounceAfterDrop(2, false));
		assertTrue(bounceAfterDrop(1.3, false) > 0);
		assertEquals(0, bounceAfterDrop(1.25, false));
		withConfig(Config.BOUNCING, false, () -> assertEquals(0, bounceAfterDrop(2, false)));
		player.setShiftKeyDown(true);
		assertEquals(0, bounceAfterDrop(2, false));
		player.setShiftKeyDown(false);
		// Slime boots don't bounce off water and cancel fall damage; riptide runners do bounce off
		// water.
		assertEquals(0, bounceAfterDrop(2, true));
		assertEquals(0, fallDamageMultiplier());
		wear(RIPTIDE_RUNNERS, null);
		assertEquals(0.5 * Math.sqrt(0.9), bounceAfterDrop(2, true));
		player = Fixture.player();
		// A player without the boots keeps a fall damage multiplier of 1.
		assertEquals(1, fallDamageMultiplier());
	}

	void wear(DeferredItem<?> boots, DeferredItem<?> gloves) {
		wear(new LocalPlayer(new ClientLevel()), boots, gloves);
	}

	/** Puts the wearer by a wall at +x; four grounded ticks reset the gear's static state. */
	void wear(Player wearer, DeferredItem<?> boots, DeferredItem<?> gloves) {
		player = wearer;
		if (boots != null) Fixture.wear(player, "feet", 0, boots.get());
		if (gloves != null) Fixture.wear(player, "hands", 0, gloves.get());
		// Player width is 0.6, so x 0.68 puts the player's side 0.02 short of the stone at x 1.
		player.setPos(0.68, 0.2, 0.5);
		placeStone(1, 1);
		for (int i = 0; i < 4; i++) ground();
	}

	float fallDamageMultiplier() {
		return NeoForge.EVENT_BUS.post(new LivingFallEvent(player, 5, 1)).getDamageMultiplier();
	}

	void ground() {
		player.setOnGround(true);
		player.tick();
		// One tick on the ground, then left in the air so the next tick is airborne.
		player.setOnGround(false);
	}

	void placeStone(int x, int y) {
		player.level().setBlockAndUpdate(new BlockPos(x, y, 0), Blocks.STONE.defaultBlockState());
	}

	/** Ticks in the air from vertical speed y; returns the new one. */
	double rise(double y) {
		player.setDeltaMovement(0, y, 0);
		player.tick();
		return player.getDeltaMovement().y;
	}

	double pressJump() {
		// Releases the jump for a tick so the next press counts as new.
		player.setJumping(false);
		rise(0);
		player.setJumping(true);
		return rise(0);
	}

	int thrustTicks() {
		int ticks = 0;
		while (ticks < 99 && rise(0) > 0) ticks++;
		return ticks;
	}

	double fallDistanceAfterDrop(double drop) {
		player.fallDistance = 3;
		// Moves down by drop while keeping x by the wall, starting from a fall distance of 3.
		player.setPos(0.68, player.getY() - drop, 0.5);
		((ServerLevel) player.level()).tick();
		// The server level ticks before the player so the server-side wall check sees the new
		// position.
		player.tick();
		return player.fallDistance;
	}

	/** Drops from height at 0.5 a tick onto ground or water; returns the rebound. */
	double bounceAfterDrop(double height, boolean water) {
		// The grounded tick records the starting height, one falling tick follows, then the player
		// is moved to y 0 to land.
		player.setPos(0.68, height, 0.5);
		ground();
		rise(-0.5);
		player.setPos(0.68, 0, 0.5);
		player.setOnGround(!water);
		player.setInWater(water);
		return rise(0);
	}
}
