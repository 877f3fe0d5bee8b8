/*
 * Tests glove and boot curios in combat and archery. Each test dresses the player with wear (boots
 * in feet slot 0, gloves in hands slots from 0), spawns targets on the x axis, and posts NeoForge
 * events straight to the global bus, reading results off the event, the targets or the level.
 * Lightning is counted as the bolts in the level, which add up over a test. Config toggles a test
 * changes are set back by resetConfig after each test.
 */
package com.garnevex.knickknackery;

import static com.garnevex.knickknackery.Config.*;
import static com.garnevex.knickknackery.Knickknackery.*;
import static net.minecraft.world.effect.MobEffects.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.arrow.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import org.junit.jupiter.api.*;

/** Combat and archery gear, J33 to J43. */
class CombatTest {
	/**
	 * Not final because j38 swaps in a new player so the second draw starts without the first
	 * glove setup.
	 */
	ServerPlayer player = Fixture.player();

	/**
	 * Runs even when a test fails, so PVP, fire, life steal and cooldown scale always return to
	 * these values for the next test.
	 */
	@AfterEach void resetConfig() {
		PVP_EFFECTS.set(true);
		LIGHTNING_FIRE.set(true);
		LIFE_STEAL.set(1.0);
		LIGHTNING_COOLDOWN.set(1.0);
	}

	@Test void j33WindBurstOnFullSwing() {
		wear(null, BREEZE_KNUCKLES);
		// At swing strength 0.9 the target is pushed by (0.4, 0.25, 0); at 0.89 it isn't moved at
		// all.
		assertEquals(new Vec3(0.4, 0.25, 0), swing(zombieAt(2), 0.9f));
		assertEquals(Vec3.ZERO, swing(zombieAt(2), 0.89f));
		wear(null, BREEZE_KNUCKLES, BREEZE_KNUCKLES);
		// Two pairs of knuckles double the push, and a player target is pushed like a mob.
		assertEquals(new Vec3(0.8, 0.5, 0), swing(playerAt(2), 1));
	}

	@Test void j34ShieldBreak() {
		wear(null, BRUTE_BRACER);
		var blocker = playerAt(2);
		var shield = new ItemStack(Items.SHIELD);
		blocker.setItemInHand(InteractionHand.OFF_HAND, shield);
		blocker.startUsingItem(InteractionHand.OFF_HAND);
		blocker.setBlocking(true);
		// Even a weak 0.2 swing breaks the block: a 60-tick shield cooldown, and the blocker stops
		// using the shield.
		swing(blocker, 0.2f);
		assertEquals(60, blocker.getCooldowns().getCooldownTicks(shield));
		assertFalse(blocker.isUsingItem());
	}

	@Test void j35FrostKnuckles() {
		wear(ICE_SKATES, BREEZE_KNUCKLES);
		var zombie = zombieAt(2);
		swing(zombie, 1);
		// Ice skates with knuckles give slowness II for 60 ticks and 139 frozen ticks on a full
		// swing.
		assertEquals(1, zombie.getEffect(SLOWNESS).getAmplifier());
		assertEquals(60, zombie.getEffect(SLOWNESS).getDuration());
		assertEquals(139, zombie.getTicksFrozen());
	}

	@Test void j36AxeDamageWitherLifeSteal() {
		wieldAxe(BRUTE_BRACER, WITHERCLASP_GAUNTLET);
		player.setHealth(10);
		var zombie = zombieAt(1);
		LIFE_STEAL.set(2.0);
		// The 5-point hit becomes 11 with an axe, bracer and gauntlet together.
		assertEquals(11, melee(zombie));
		assertTrue(zombie.hasEffect(WITHER));
		// The 2.2 healed is a fifth of the 11 dealt, with LIFE_STEAL at 2.0.
		assertEquals(12.2f, player.getHealth());
		var shot = zombieAt(1);
		var splashed = zombieAt(1);
		hurt(shot, new DamageSources().arrow(critArrow(), player));
		hurt(splashed, new DamageSources().source(DamageTypes.THROWN, EntityTypes.SNOWBALL.create(player.level(), null), player));
		assertTrue(shot.hasEffect(WITHER));
		// A player's arrow applies wither, but a snowball hit doesn't.
		assertFalse(splashed.hasEffect(WITHER));
	}

	@Test void pvpOffSparesPlayersNotAxeDamage() {
		wieldAxe(WITHERCLASP_GAUNTLET);
		var other = playerAt(2);
		var zombie = zombieAt(1);
		PVP_EFFECTS.set(false);
		LIGHTNING_FIRE.set(false);
		assertEquals(Vec3.ZERO, swing(other, 1));
		// With PVP effects off, a player gets no knockback and no wither, but the axe's 9 damage
		// still lands.
		assertEquals(9, melee(other));
		assertFalse(other.hasEffect(WITHER));
		// The counts add up: no bolt on the player, then one on the zombie, which also counts as
		// one thunder hit on the shooter.
		assertEquals(0, boltsAfterHit(other, 0));
		assertEquals(1, boltsAfterHit(zombie, 0));
		assertEquals(0, other.thunderHits);
		assertEquals(1, zombie.thunderHits);
		assertEquals(1, player.thunderHits);
	}

	@Test void j37BruteFireInTheNether() {
		wear(null, BRUTE_BRACER);
		player.level().setDimension(Level.NETHER);
		// In the Nether the bracer alone doesn't make piglins neutral; lava waders worn with it
		// do, and the zombie burns for 80 ticks.
		assertFalse(piglinsNeutral());
		wear(LAVA_WADERS);
		var zombie = zombieAt(1);
		melee(zombie);
		assertEquals(80, zombie.getRemainingFireTicks());
		assertTrue(piglinsNeutral());
		player.level().setDimension(Level.OVERWORLD);
		assertFalse(piglinsNeutral());
	}

	@Test void j38DrawSpeed() {
		wear(null, FLETCHERS_GLOVE);
		assertEquals(38, drawTicks());
		player = Fixture.player();
		wear(null, FLETCHERS_GLOVE, FLETCHERS_GLOVE);
		// One glove draws in 38 ticks and two in 29; the player is replaced first so the second
		// count starts fresh.
		assertEquals(29, drawTicks());
	}

	@Test void j39ArrowSave() {
		wear(null, FLETCHERS_GLOVE);
		player.getInventory().add(new ItemStack(Items.ARROW, 10));
		var arrows = player.getInventory().getItem(0);
		releaseBow();
		// Takes one arrow by hand, as vanilla would on release, so the refund on the next tick can
		// be seen.
		arrows.shrink(1);
		assertEquals(AbstractArrow.Pickup.CREATIVE_ONLY, critArrow().pickup);
		player.tick();
		// The shot arrow can't be picked up, and one tick later the stack is back at 10.
		assertEquals(10, arrows.getCount());
		releaseBow();
		player.tick();
		// A second release with no arrow removed still leaves exactly 10.
		assertEquals(10, arrows.getCount());
	}

	@Test void j40LightningOnCooldown() {
		wear(null, TEMPEST_GAUNTLET);
		var zombie = zombieAt(5);
		// Bolts at game time 0 and 160 but not 159 give a 160-tick cooldown; at scale 0.5 the next
		// bolt comes 80 ticks later, at 240.
		assertEquals(1, boltsAfterHit(zombie, 0));
		assertEquals(1, boltsAfterHit(zombie, 159));
		assertEquals(2, boltsAfterHit(zombie, 160));
		LIGHTNING_COOLDOWN.set(0.5);
		assertEquals(2, boltsAfterHit(zombie, 239));
		assertEquals(3, boltsAfterHit(zombie, 240));
	}

	@Test void j41StormArrowsUnderOpenSky() {
		wear(STORMSTRIDE_BOOTS, TEMPEST_GAUNTLET);
		var zombie = zombieAt(5);
		// Storm arrows need thunder and both pieces worn.
		player.level().setThundering(true);
		assertEquals(1, boltsAfterHit(zombie, 0));
		// The gauntlet's own bolt cools down until 160; the storm's bolts come anyway.
		assertEquals(2, boltsAfterHit(zombie, 1));
		// The storm's own cooldown is 60 ticks: a bolt at 1 blocks 60 but allows 61.
		assertEquals(2, boltsAfterHit(zombie, 60));
		assertEquals(3, boltsAfterHit(zombie, 61));
		// Stone two blocks above the player covers the sky, so the hit at 121 brings no bolt.
		player.level().setBlockAndUpdate(player.blockPosition().above().above(), Blocks.STONE.defaultBlockState());
		assertEquals(3, boltsAfterHit(zombie, 121));
	}

	@Test void j42ArrowBurstPushesAway() {
		wear(null, GALESHOT_GAUNTLET);
		var near = zombieAt(1.5);
		var far = zombieAt(2.5);
		post(new ProjectileImpactEvent(critArrow(), new EntityHitResult(near, new Vec3(1, 0.975, 0))));
		// The zombie 1.5 away is pushed 0.675 and the one 2.5 away 0.225, so the push falls off
		// with distance; the shooter is pushed back.
		assertEquals(0.675, near.getDeltaMovement().x, 1e-9);
		assertEquals(0.225, far.getDeltaMovement().x, 1e-9);
		assertTrue(player.getDeltaMovement().x < 0);
	}

	@Test void j43TideArrowsInWater() {
		wear(DOLPHIN_FLIPPERS, FLETCHERS_GLOVE, FLETCHERS_GLOVE);
		var arrow = critArrow();
		arrow.setDeltaMovement(1, 0, 0);
		arrow.setInWater(true);
		// The server tick runs before the player's, and the arrow in water goes from speed 1 to
		// 1.65.
		player.level().getServer().tick();
		player.tick();
		assertEquals(1.65, arrow.getDeltaMovement().x, 1e-9);
	}

	/**
	 * Null boots leave the feet slot as it was; gloves go into hands slots 0, 1 and so on in
	 * order.
	 */
	void wear(DeferredItem<?> boots, DeferredItem<?>... gloves) {
		if (boots != null) Fixture.wear(player, "feet", 0, boots.get());
		for (int i = 0; i < gloves.length; i++) Fixture.wear(player, "hands", i, gloves[i].get());
	}

	void wieldAxe(DeferredItem<?>... gloves) {
		wear(null, gloves);
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_AXE));
	}

	<T extends Entity> T spawn(double x, T entity) {
		// Only x is set, so a target's distance is its x value.
		entity.setPos(x, 0, 0);
		player.level().addFreshEntity(entity);
		return entity;
	}

	LivingEntity zombieAt(double x) { return spawn(x, EntityTypes.ZOMBIE.create(player.level(), null)); }

	ServerPlayer playerAt(double x) { return spawn(x, new ServerPlayer(player.level())); }

	<E extends Event> E post(E event) { return NeoForge.EVENT_BUS.post(event); }

	/**
	 * Sets the attack strength read by the knockback listener, then returns the target's motion
	 * after the event so tests can compare knockback.
	 */
	Vec3 swing(Entity target, float strength) {
		player.setAttackStrengthScale(strength);
		post(new AttackEntityEvent(player, target));
		return target.getDeltaMovement();
	}

	/**
	 * Posts a 5-point damage event and returns the amount after all listeners have changed it.
	 */
	float hurt(LivingEntity target, DamageSource source) { return post(new LivingIncomingDamageEvent(target, source, 5)).getAmount(); }

	float melee(LivingEntity target) { return hurt(target, new DamageSources().playerAttack(player)); }

	boolean piglinsNeutral() {
		// Reads hands slot 0, so a glove must be worn there first.
		var gloves = GearItem.curios(player).get().findCurios("hands").get(0);
		return BRUTE_BRACER.get().makesPiglinsNeutral(gloves.slotContext(), gloves.stack());
	}

	/** Ticks a 50-tick bow draw takes: x0.75 with one glove, x0.5625 with two. */
	int drawTicks() {
		int ticks = 0;
		for (int left = 50; left > 0; ticks++) {
			player.tick();
			left = post(new LivingEntityUseItemEvent.Tick(player, new ItemStack(Items.BOW), left)).getDuration() - 1;
		}
		return ticks;
	}

	void releaseBow() {
		// The fixed seed keeps the arrow-save roll the same each run; 71990 of the bow's 72000 use
		// ticks left means 10 ticks drawn.
		player.getRandom().setSeed(4096);
		post(new LivingEntityUseItemEvent.Stop(player, new ItemStack(Items.BOW), 71990));
	}

	Arrow critArrow() {
		// The player owns the arrow and it is added to the level, so impact and pickup listeners
		// can find its shooter.
		var arrow = new Arrow(player.level(), player);
		arrow.setCritArrow(true);
		player.level().addFreshEntity(arrow);
		return arrow;
	}

	long boltsAfterHit(Entity target, long time) {
		player.level().setGameTime(time);
		post(new ProjectileImpactEvent(critArrow(), new EntityHitResult(target)));
		// Counts every bolt now in the level, so results add up across calls within one test.
		return player.level().entities().stream().filter(entity -> entity instanceof LightningBolt).count();
	}
}
