package com.garnevex.knickknackery;

import static com.garnevex.knickknackery.Knickknackery.*;
import static net.minecraft.world.effect.MobEffects.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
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
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import org.junit.jupiter.api.Test;

/** Combat and archery gear, J33 to J43. */
class CombatTest {
	ServerPlayer p(DeferredItem<?> boots, DeferredItem<?>... gloves) {
		var p = Fixture.player();
		if (boots != null) Fixture.wear(p, "feet", 0, boots.get());
		for (int i = 0; i < gloves.length; i++) Fixture.wear(p, "hands", i, gloves[i].get());
		return p;
	}
	<T extends Entity> T at(Entity p, double x, T e) { e.setPos(x, 0, 0); p.level().addFreshEntity(e); return e; }
	Mob z(Entity p, double x) { return at(p, x, EntityTypes.ZOMBIE.create(p.level(), null)); }
	ServerPlayer o(ServerPlayer p) { return at(p, 2, new ServerPlayer(p.level())); }
	<E extends Event> E post(E e) { return NeoForge.EVENT_BUS.post(e); }
	void eq(List<?> want, Object... got) { assertEquals(want, List.of(got)); }
	<T> void with(ModConfigSpec.ConfigValue<T> v, T t, Runnable r) { T old = v.get(); v.set(t); try { r.run(); } finally { v.set(old); } }
	Vec3 swing(ServerPlayer p, Entity e, float s) { p.setAttackStrengthScale(s); post(new AttackEntityEvent(p, e)); return e.getDeltaMovement(); }
	float hurt(LivingEntity e, ServerPlayer p) { return post(new LivingIncomingDamageEvent(e, new DamageSources().playerAttack(p), 5)).getAmount(); }
	Arrow shoot(ServerPlayer p) { var a = new Arrow(p.level(), p); a.setCritArrow(true); p.level().addFreshEntity(a); return a; }
	long hit(ServerPlayer p, Entity e, long t) {
		p.level().setGameTime(t); post(new ProjectileImpactEvent(shoot(p), new EntityHitResult(e)));
		return p.level().entities().stream().filter(b -> b instanceof LightningBolt).count();
	}
	double dx(Entity e) { return Math.round(e.getDeltaMovement().x * 1e6) / 1e6; }

	@Test void windAndFrost() {
		var p = p(ICE_SKATES, BREEZE_KNUCKLES);
		var q = p(null, BREEZE_KNUCKLES, BREEZE_KNUCKLES);
		var z = z(p, 2);
		eq(List.of(new Vec3(0.4, 0.25, 0), new Vec3(0.8, 0.5, 0), Vec3.ZERO), swing(p, z, 0.9f), swing(q, o(q), 1), swing(q, z(q, 2), 0.89f));
		eq(List.of(1, 60, 139), z.getEffect(SLOWNESS).getAmplifier(), z.getEffect(SLOWNESS).getDuration(), z.getTicksFrozen());
	}

	boolean neutral(ServerPlayer p) { var r = GearItem.curios(p).get().findCurios("hands").get(0); return BRUTE_BRACER.get().makesPiglinsNeutral(r.slotContext(), r.stack()); }

	@Test void bruteGloves() {
		var p = p(LAVA_WADERS, BRUTE_BRACER, WITHERCLASP_GAUNTLET);
		var q = o(p); var z = z(p, 1); var s = new ItemStack(Items.SHIELD);
		q.setItemInHand(InteractionHand.OFF_HAND, s); q.startUsingItem(InteractionHand.OFF_HAND); q.setBlocking(true);
		swing(p, q, 0.2f);
		eq(List.of(60, false), q.getCooldowns().getCooldownTicks(s), q.isUsingItem());
		p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_AXE)); p.setHealth(10);
		with(Config.PVP_EFFECTS, false, () -> assertEquals(11, hurt(q, p)));
		assertFalse(neutral(p));
		p.level().setDimension(Level.NETHER);
		with(Config.LIFE_STEAL, 2.0, () -> eq(List.of(11f, 12.2f), hurt(z, p), p.getHealth()));
		eq(List.of(false, true, 80, true), q.hasEffect(WITHER), z.hasEffect(WITHER), z.getRemainingFireTicks(), neutral(p));
	}

	int draw(DeferredItem<?>... g) {
		var p = p(null, g); int n = 0;
		for (int d = 50; d > 0; n++) { p.tick(); d = post(new LivingEntityUseItemEvent.Tick(p, new ItemStack(Items.BOW), d)).getDuration() - 1; }
		return n;
	}

	@Test void drawSpeed() { eq(List.of(38, 29), draw(FLETCHERS_GLOVE), draw(FLETCHERS_GLOVE, FLETCHERS_GLOVE)); }

	@Test void arrowSave() {
		var p = p(null, FLETCHERS_GLOVE); p.getInventory().add(new ItemStack(Items.ARROW, 10));
		var a = p.getInventory().getItem(0);
		for (int used : new int[] { 1, 0 }) {
			p.getRandom().setSeed(4096); post(new LivingEntityUseItemEvent.Stop(p, new ItemStack(Items.BOW), 71990));
			a.shrink(used); assertEquals(AbstractArrow.Pickup.CREATIVE_ONLY, shoot(p).pickup);
			p.tick(); assertEquals(10, a.getCount());
		}
	}

	@Test void lightningStorm() {
		var p = p(STORMSTRIDE_BOOTS, TEMPEST_GAUNTLET); Entity z = z(p, 5), y = z(p, 1), q = o(p);
		with(Config.LIGHTNING_COOLDOWN, 0.5, () -> eq(List.of(1L, 1L, 2L), hit(p, z, 0), hit(p, z, 79), hit(p, z, 80)));
		with(Config.PVP_EFFECTS, false, () -> with(Config.LIGHTNING_FIRE, false, () -> eq(List.of(2L, 3L), hit(p, q, 240), hit(p, y, 240))));
		eq(List.of(1, 0, 1), y.thunderHits, q.thunderHits, p.thunderHits);
		p.level().setThundering(true);
		eq(List.of(4L, 4L, 4L, 5L), hit(p, z, 240), hit(p, z, 240), hit(p, z, 299), hit(p, z, 300));
		p.level().setBlockAndUpdate(p.blockPosition().above().above(), Blocks.STONE.defaultBlockState());
		assertEquals(5, hit(p, z, 360));
	}

	@Test void arrowBurst() {
		var p = p(null, GALESHOT_GAUNTLET); var n = z(p, 1.5);
		p.setPos(0, 0.075, 0);
		post(new ProjectileImpactEvent(shoot(p), new EntityHitResult(n, new Vec3(1, 0.975, 0))));
		eq(List.of(0.675, -0.45), dx(n), dx(p));
	}

	@Test void tideArrows() {
		var p = p(DOLPHIN_FLIPPERS, FLETCHERS_GLOVE, FLETCHERS_GLOVE);
		var a = shoot(p);
		a.setDeltaMovement(1, 0, 0); a.setInWater(true);
		for (double v : new double[] { 1.65, 2.7225 }) {
			p.level().getServer().tick(); p.tick();
			assertEquals(v, dx(a));
		}
	}
}
