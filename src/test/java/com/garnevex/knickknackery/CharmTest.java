package com.garnevex.knickknackery;

import static com.garnevex.knickknackery.Knickknackery.*;
import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.entity.EntityTypes.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;
import org.junit.jupiter.api.Test;

/** Charms and the timber kit, at home and away (J20 to J32). */
class CharmTest {
	ServerPlayer wear(Supplier<? extends Item> c) { var p = Fixture.player(); Fixture.wear(p, "trinket", 0, c.get()); return p; }
	void home(Entity e, String b) { e.level().setBiome(net.minecraft.resources.Identifier.parse(b)); }
	void both(Entity e, String b, Object away, Object atHome, Supplier<?> f) { assertEquals(away, f.get()); home(e, b); assertEquals(atHome, f.get()); }
	void tick(LivingEntity e, int n) { for (int i = 0; i < n; i++) e.tick(); }
	<E extends net.neoforged.bus.api.Event> E post(E e) { return NeoForge.EVENT_BUS.post(e); }
	double speed(LivingEntity e) { return e.getAttributeValue(MOVEMENT_SPEED); }
	double armor(LivingEntity e, int n) { tick(e, n); return e.getAttributeValue(ARMOR); }
	float pearl(ServerPlayer p) { return post(new net.neoforged.neoforge.event.entity.EntityTeleportEvent.EnderPearl(p, 5)).getAttackDamage(); }
	<T extends Entity> T mob(EntityType<T> t, Entity p, double z) {
		T m = t.create(p.level(), EntitySpawnReason.NATURAL);
		m.setPos(0, 0, z);
		p.level().addFreshEntity(m);
		return m;
	}
	LivingIncomingDamageEvent hit(LivingEntity hurt, LivingEntity by) { return post(new LivingIncomingDamageEvent(hurt, new net.minecraft.world.damagesource.DamageSources().mobAttack(by), 4)); }
	int leaves(ServerPlayer p, Item tool) {
		p.getRandom().setSeed(5280);
		return Block.getDrops(Blocks.OAK_LEAVES.defaultBlockState(), p.level(), p.blockPosition(), null, p, new ItemStack(tool)).size();
	}

	@Test void cherry() {
		var p = wear(CHERRY_CHARM);
		p.setHealth(10);
		tick(p, 159);
		assertEquals(10, p.getHealth());
		both(p, "cherry_grove", 11f, 12f, () -> { tick(p, 80); return p.getHealth(); });
	}

	@Test void birchAndBamboo() {
		var p = wear(BIRCH_CHARM);
		Fixture.wear(p, "trinket", 1, BAMBOO_CHARM.get());
		Mob bee = mob(BEE, p, 20), panda = mob(PANDA, p, 20), z = mob(ZOMBIE, p, 2), near = mob(BEE, p, 5);
		bee.setTarget(p);
		panda.setTarget(p);
		p.tick();
		assertTrue(bee.getTarget() == null && panda.getTarget() == null);
		assertTrue(hit(p, bee).isCanceled() && hit(p, panda).isCanceled());
		both(p, "birch_forest", false, true, () -> hit(p, z) != null && near.getTarget() == z);
	}

	@Test void spruce() {
		var p = wear(SPRUCE_CHARM);
		var w = mob(WOLF, p, 10);
		w.tame(p);
		w.setHealth(5);
		both(p, "taiga", 5f, 6f, () -> { tick(p, 40); return w.getHealth(); });
		assertEquals(6, hit(p, w).getAmount());
		assertEquals(3, hit(w, p).getAmount());
	}

	@Test void jungle() {
		var p = wear(JUNGLE_CHARM);
		var c = mob(CREEPER, p, 8);
		var g = c.goalSelector.getAvailableGoals().get(0).getGoal();
		both(p, "jungle", false, true, g::canUse);
		c.setPos(0, 0, 5);
		Fixture.wear(p, "trinket", 0, Items.AIR);
		assertFalse(g.canUse());
	}

	@Test void acacia() {
		var p = wear(ACACIA_CHARM);
		Mob h = mob(HORSE, p, 1), h2 = mob(HORSE, p, 2);
		p.startRiding(h);
		p.tick();
		assertEquals(0.7 * 1.15, speed(h));
		home(p, "savanna");
		p.startRiding(h2);
		p.tick();
		assertEquals(0.7, speed(h));
		assertEquals(0.875, speed(h2));
		p.stopRiding();
		p.tick();
		assertEquals(0.7, speed(h2));
		p.startRiding(h);
		p.tick();
		Fixture.wear(p, "trinket", 0, Items.AIR);
		assertEquals(0.7, speed(h));
	}

	@Test void darkOak() {
		var p = wear(DARK_OAK_CHARM);
		var z = mob(ZOMBIE, p, 3);
		both(p, "dark_forest", 0.75, 0.6, () -> post(new LivingEvent.LivingVisibilityEvent(p, z, 1)).getVisibilityModifier());
		assertEquals(1, post(new LivingEvent.LivingVisibilityEvent(p, mob(COW, p, 3), 1)).getVisibilityModifier());
	}

	@Test void mangrove() {
		var p = wear(MANGROVE_CHARM);
		for (var e : List.of(POISON, WEAKNESS, SLOWNESS)) p.addEffect(new net.minecraft.world.effect.MobEffectInstance(e, 600));
		both(p, "mangrove_swamp", 2, 0, () -> { p.tick(); return p.getActiveEffects().size(); });
	}

	@Test void paleOak() {
		var p = wear(PALE_OAK_CHARM);
		Mob ahead = mob(ZOMBIE, p, 10), behind = mob(ZOMBIE, p, -10);
		both(p, "pale_garden", 0, 1, () -> { tick(p, 5); return ahead.getEffect(SLOWNESS).getAmplifier(); });
		assertFalse(behind.hasEffect(SLOWNESS));
	}

	@Test void bambooSprint() {
		var p = wear(BAMBOO_CHARM);
		var f = p.getFoodData();
		p.setSprinting(true);
		p.setOnGround(true);
		both(p, "bamboo_jungle", 5.0014f, 5.00385f, () -> { p.tick(); return f.getSaturationLevel(); });
		f.setFoodLevel(5);
		p.tick();
		assertEquals(5, f.getSaturationLevel());
	}

	@Test void crimson() {
		var p = wear(CRIMSON_CHARM);
		var q = Fixture.player();
		both(p, "crimson_forest", 100, 200, () -> { var z = mob(ZOMBIE, p, 2); hit(z, p); return z.getEffect(GLOWING).getDuration(); });
		Config.PVP_EFFECTS.set(false);
		hit(q, p);
		Config.PVP_EFFECTS.set(true);
		assertFalse(q.hasEffect(GLOWING));
	}

	@Test void warped() {
		var p = wear(WARPED_CHARM);
		both(p, "warped_forest", 5f, 0f, () -> pearl(p));
		assertTrue(WARPED_CHARM.get().isEnderMask(null, null, null));
	}

	@Test void oak() {
		var p = wear(OAK_CHARM);
		post(new LivingEntityUseItemEvent.Finish(p, new ItemStack(Items.APPLE), 0));
		assertTrue(p.hasEffect(REGENERATION));
		assertEquals(1, leaves(p, Items.SHEARS));
		both(p, "desert", 1, 0, () -> leaves(p, Items.AIR));
	}

	@Test void timberKit() {
		var p = wear(TIMBER_KIT);
		assertTrue(pearl(p) == 0 && TIMBER_KIT.get().isFoil(null));
		p.setOnGround(true);
		assertEquals(0, armor(p, 40));
		assertEquals(4, armor(p, 1));
		p.setPos(1, 0, 0);
		assertEquals(0, armor(p, 1));
		post(new PlayerWakeUpEvent(p, true, false));
		assertFalse(p.hasEffect(REGENERATION));
		post(new PlayerWakeUpEvent(p, false, false));
		assertTrue(p.getEffect(REGENERATION).getAmplifier() == 1 && p.hasEffect(SATURATION));
	}
}
