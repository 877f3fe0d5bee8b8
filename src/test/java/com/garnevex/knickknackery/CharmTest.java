/*
 * Tests charms and the timber kit worn in trinket slot 0 by one server player, mostly comparing
 * each effect before and after moveTo switches the level to the charm's home biome. The helpers
 * post NeoForge events straight to the global bus and return the event, so a test reads what the
 * listeners changed (cancelled, amount, visibility, damage) without running real combat. Only the
 * player is ticked, so timed effects on the player or on nearby mobs must come from the player's
 * own tick. Mobs are placed on the z axis with x and y at 0.
 */
package com.garnevex.knickknackery;

import static com.garnevex.knickknackery.Knickknackery.*;
import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.entity.EntityTypes.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.Supplier;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityTeleportEvent;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;
import org.junit.jupiter.api.Test;

/** Charms and the timber kit, away and at home (J20 to J32). */
class CharmTest {
	/**
	 * JUnit makes a new test instance for each test method, so every test gets a new player in its
	 * own new level, and biomes, mobs and effects don't carry over.
	 */
	final ServerPlayer player = Fixture.player();

	/**
	 * Always uses trinket slot 0, so a second charm worn at once goes through Fixture.wear with
	 * another index, as j21 does.
	 */
	void wear(Supplier<? extends Item> charm) {
		Fixture.wear(player, "trinket", 0, charm.get());
	}

	/**
	 * Identifier.parse puts bare paths such as "taiga" in the minecraft namespace, so tests pass
	 * only the biome path.
	 */
	void moveTo(String biome) {
		player.level().setBiome(Identifier.parse(biome));
	}

	/**
	 * Only the player's tick runs, not the mobs', so healing, cures and slowness seen on mobs are
	 * applied from the player side.
	 */
	void tick(int times) {
		for (int i = 0; i < times; i++) player.tick();
	}

	<T extends Entity> T spawn(EntityType<T> type, double z) {
		// Only z is set, so distance and whether a mob is ahead or behind (z 10 against z -10 in
		// j27) depend on z alone.
		T mob = type.create(player.level(), EntitySpawnReason.NATURAL);
		mob.setPos(0, 0, z);
		player.level().addFreshEntity(mob);
		return mob;
	}

	/**
	 * Posts a 4-point mob-attack damage event and returns it, so tests compare getAmount against 4
	 * and read isCanceled, and nothing is actually hurt.
	 */
	static LivingIncomingDamageEvent hit(LivingEntity hurt, LivingEntity attacker) {
		return NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(hurt, new DamageSources().mobAttack(attacker), 4));
	}

	/**
	 * Returns the attribute value with modifiers applied, so the charm's bonus shows as a factor
	 * on the horse's 0.7 base.
	 */
	static double speed(Mob mount) {
		return mount.getAttributeValue(MOVEMENT_SPEED);
	}

	/**
	 * The modifier starts at 1; the charm lowers it only for hostile lookers: 0.75 away, 0.6 in
	 * dark_forest, while a cow still sees 1.
	 */
	double seenBy(Entity looker) {
		return NeoForge.EVENT_BUS.post(new LivingEvent.LivingVisibilityEvent(player, looker, 1)).getVisibilityModifier();
	}

	/**
	 * Starts the pearl's damage at 5, so 5 means no change and 0 means the listener cancelled the
	 * damage.
	 */
	float pearlDamage() {
		return NeoForge.EVENT_BUS.post(new EntityTeleportEvent.EnderPearl(player, 5)).getAttackDamage();
	}

	/**
	 * Health stays 10 through 159 ticks and is 11 by tick 239, so the first heal lands between
	 * ticks 160 and 239; at home 80 more ticks give another point.
	 */
	@Test void j20CherryHeals() {
		wear(CHERRY_CHARM);
		player.setHealth(10);
		tick(159);
		assertEquals(10, player.getHealth());
		tick(80);
		assertEquals(11, player.getHealth());
		moveTo("cherry_grove");
		tick(80);
		assertEquals(12, player.getHealth());
	}

	/**
	 * Birch and bamboo charms are worn together in slots 0 and 1; the bee and panda lose their
	 * target on one tick and their hits are cancelled.
	 */
	@Test void j21BirchAndBamboo() {
		wear(BIRCH_CHARM);
		Fixture.wear(player, "trinket", 1, BAMBOO_CHARM.get());
		Mob bee = spawn(BEE, 20);
		Mob nearBee = spawn(BEE, 5);
		Mob panda = spawn(PANDA, 20);
		Mob zombie = spawn(ZOMBIE, 2);
		bee.setTarget(player);
		panda.setTarget(player);
		player.tick();
		assertNull(bee.getTarget());
		assertNull(panda.getTarget());
		assertTrue(hit(player, bee).isCanceled());
		assertTrue(hit(player, panda).isCanceled());
		hit(player, zombie);
		// Away from birch_forest the zombie's hit doesn't turn the nearby bee against it; at home
		// it does.
		assertNull(nearBee.getTarget());
		moveTo("birch_forest");
		hit(player, zombie);
		assertSame(zombie, nearBee.getTarget());
	}

	@Test void j22SpruceLeadsWolves() {
		wear(SPRUCE_CHARM);
		// The wolf is 10 away and tamed by the wearer; healing and the damage changes below apply
		// to such a wolf.
		var wolf = spawn(WOLF, 10);
		wolf.tame(player);
		wolf.setHealth(5);
		tick(40);
		assertEquals(5, wolf.getHealth());
		moveTo("taiga");
		tick(40);
		assertEquals(6, wolf.getHealth());
		// Both hits happen in taiga: 6 is the base 4 plus 2, and 3 is the base 4 times 0.75.
		assertEquals(4 + 2, hit(player, wolf).getAmount());
		assertEquals(4 * 0.75f, hit(wolf, player).getAmount());
	}

	@Test void j23CreepersFlee() {
		wear(JUNGLE_CHARM);
		var creeper = spawn(CREEPER, 8);
		// Index 0 assumes the charm's avoid goal is the first goal in the creeper's goal selector.
		var avoid = creeper.goalSelector.getAvailableGoals().get(0).getGoal();
		assertFalse(avoid.canUse());
		moveTo("jungle");
		assertTrue(avoid.canUse());
		// Clearing the slot with AIR turns the goal off at once, with no tick in between.
		Fixture.wear(player, "trinket", 0, Items.AIR);
		assertFalse(avoid.canUse());
	}

	@Test void j24AcaciaSpeedsTheMount() {
		wear(ACACIA_CHARM);
		Mob horse = spawn(HORSE, 1);
		Mob nextHorse = spawn(HORSE, 2);
		player.startRiding(horse);
		player.tick();
		// The bonus is 15% away from savanna and 25% at home, and only the ridden horse gets it.
		assertEquals(0.7 * 1.15, speed(horse));
		player.stopRiding();
		player.tick();
		assertEquals(0.7, speed(horse));
		moveTo("savanna");
		player.startRiding(horse);
		player.tick();
		player.startRiding(nextHorse);
		player.tick();
		// Switching mounts removes the bonus from the first horse in the same tick that it is put
		// on the second.
		assertEquals(0.7, speed(horse));
		assertEquals(0.7 * 1.25, speed(nextHorse));
		Fixture.wear(player, "trinket", 0, Items.AIR);
		// Taking the charm off drops the bonus without a tick.
		assertEquals(0.7, speed(nextHorse));
	}

	@Test void j25DarkOakHidesFromHostiles() {
		wear(DARK_OAK_CHARM);
		var zombie = spawn(ZOMBIE, 3);
		assertEquals(0.75, seenBy(zombie));
		assertEquals(1, seenBy(spawn(COW, 3)));
		moveTo("dark_forest");
		assertEquals(0.6, seenBy(zombie));
	}

	@Test void j26MangroveCures() {
		wear(MANGROVE_CHARM);
		// Three effects last 600 ticks; one tick away from home removes one, and a tick in
		// mangrove_swamp removes the other two.
		for (var effect : List.of(POISON, WEAKNESS, SLOWNESS)) player.addEffect(new MobEffectInstance(effect, 600));
		player.tick();
		assertEquals(2, player.getActiveEffects().size());
		moveTo("mangrove_swamp");
		player.tick();
		assertTrue(player.getActiveEffects().isEmpty());
	}

	@Test void j27PaleOakWatches() {
		wear(PALE_OAK_CHARM);
		Mob ahead = spawn(ZOMBIE, 10);
		Mob behind = spawn(ZOMBIE, -10);
		tick(5);
		// A zombie at z 10 gets slowness amplifier 0 away and 1 at home, while one at z -10 behind
		// the player gets none.
		assertEquals(0, ahead.getEffect(SLOWNESS).getAmplifier());
		moveTo("pale_garden");
		tick(5);
		assertEquals(1, ahead.getEffect(SLOWNESS).getAmplifier());
		assertFalse(behind.hasEffect(SLOWNESS));
	}

	@Test void j28BambooSprint() {
		wear(BAMBOO_CHARM);
		var food = player.getFoodData();
		player.setSprinting(true);
		player.setOnGround(true);
		player.tick();
		// Exact float checks: one sprinting tick on the ground gives 0.0014 saturation away and
		// 0.00385 at home.
		assertEquals(5.0014f, food.getSaturationLevel());
		moveTo("bamboo_jungle");
		player.tick();
		assertEquals(5.00385f, food.getSaturationLevel());
		// At food level 5 the next tick leaves saturation at exactly 5, so the sprint gain doesn't
		// lift it past the food level.
		food.setFoodLevel(5);
		player.tick();
		assertEquals(5, food.getSaturationLevel());
	}

	@Test void j29CrimsonLightsUpFoes() {
		wear(CRIMSON_CHARM);
		var struck = spawn(ZOMBIE, 2);
		// Glowing follows both hitting and being hit by the wearer: 100 ticks away, 200 in
		// crimson_forest.
		hit(struck, player);
		assertEquals(100, struck.getEffect(GLOWING).getDuration());
		moveTo("crimson_forest");
		hit(player, struck);
		assertEquals(200, struck.getEffect(GLOWING).getDuration());
		var rival = Fixture.player();
		Config.PVP_EFFECTS.set(false);
		hit(rival, player);
		// The flag is restored before the assertion, so a failure doesn't leave PVP effects off
		// for later tests.
		Config.PVP_EFFECTS.set(true);
		assertFalse(rival.hasEffect(GLOWING));
	}

	@Test void j30WarpedSoftensPearls() {
		wear(WARPED_CHARM);
		assertEquals(5, pearlDamage());
		moveTo("warped_forest");
		// At home the pearl's damage drops to 0; isEnderMask is true even with all-null arguments,
		// so it doesn't read them.
		assertEquals(0, pearlDamage());
		assertTrue(WARPED_CHARM.get().isEnderMask(null, null, null));
	}

	@Test void j31OakLovesApples() {
		wear(OAK_CHARM);
		NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, new ItemStack(Items.APPLE), 0));
		assertTrue(player.hasEffect(REGENERATION));
		// The starting biome counts as home for the oak charm here, since the apple drops before
		// the move to desert.
		assertEquals("[1 minecraft:oak_leaves]", breakLeaves(Items.SHEARS));
		assertEquals("[1 minecraft:apple]", breakLeaves(Items.AIR));
		moveTo("desert");
		assertEquals("[]", breakLeaves(Items.AIR));
	}

	/**
	 * Seeds the player's random just before the roll so the apple chance always gets the same
	 * draw; shears make the leaves drop themselves instead.
	 */
	String breakLeaves(Item tool) {
		// Seed 5280 draws 0.0148: under 1.5% at home, over 1% away.
		player.getRandom().setSeed(5280);
		var leaves = Blocks.OAK_LEAVES.defaultBlockState();
		// No block entity is passed; the player is the breaker, so the charm is found through it.
		return Block.getDrops(leaves, player.level(), player.blockPosition(), null, player, new ItemStack(tool)).toString();
	}

	@Test void j32TimberKit() {
		wear(TIMBER_KIT);
		// The kit cancels pearl damage just as the warped charm does at home.
		assertEquals(0, pearlDamage());
		player.setOnGround(true);
		// The first tick only records where it stands.
		tick(40);
		// After standing still on the ground for 40 ticks there is still no armor; the 41st tick
		// grants 4, and any move removes it.
		assertEquals(0, player.getAttributeValue(ARMOR));
		player.tick();
		assertEquals(4, player.getAttributeValue(ARMOR));
		player.setPos(1, 0, 0);
		player.tick();
		assertEquals(0, player.getAttributeValue(ARMOR));
		// Of these two wake-up events, only the second, with the first flag false, grants
		// regeneration II and saturation.
		NeoForge.EVENT_BUS.post(new PlayerWakeUpEvent(player, true, false));
		assertFalse(player.hasEffect(REGENERATION));
		NeoForge.EVENT_BUS.post(new PlayerWakeUpEvent(player, false, false));
		assertEquals(1, player.getEffect(REGENERATION).getAmplifier());
		assertTrue(player.hasEffect(SATURATION));
	}
}
