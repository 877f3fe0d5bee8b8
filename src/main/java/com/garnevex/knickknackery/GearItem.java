/*
 * Implements every wearable curio as one item class whose behaviour comes entirely from the Traits
 * bundle it is built with. Event hooks elsewhere call the static helpers with an entity, and those
 * helpers read the traits of everything that entity wears through worn and combine them by
 * maximum, sum or product. curioTick runs once per worn piece per tick: motion steering happens
 * only on the local player's client, and effects, healing and block changes happen only on the
 * server. Per-entity memory lives in static weak-keyed maps, while the local player's climbing and
 * bouncing state sits in plain static fields shared by all instances. Temporary attribute changes
 * go through one toggle helper with fixed ids, which onUnequip removes again.
 */
package com.garnevex.knickknackery;

import com.garnevex.knickknackery.client.ClientGear;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.ToDoubleFunction;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockItemTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.entity.animal.panda.Panda;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Enderman;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.SwingAnimation;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealSource;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.CaveVines;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

import top.theillusivec4.curios.api.CurioAttributeModifiers;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/** Every curio in the mod; each item differs only by its traits. */
public class GearItem extends Item implements ICurioItem {
	/** The knobs that make each piece different; the tick and event hooks read these. */
	public static final class Traits {
		/**
		 * Fraction of base movement speed added while worn, as an ADD_MULTIPLIED_BASE modifier;
		 * 0.1 means ten percent faster.
		 */
		double speed;
		double attackSpeed;
		double windBurst;
		double drawSpeed;
		/**
		 * Chance that a released bow shot is refunded; several pieces combine as independent
		 * chances in useStopped.
		 */
		double arrowSave;
		double axeDamage;
		double arrowBurst;
		double lifeSteal;
		/**
		 * Upward speed per tick while climbing a wall; the strongest worn piece decides, scaled by
		 * the climb-speed config.
		 */
		double climb;
		double miningSpeed;
		/**
		 * Blocks added to block interaction range.
		 */
		double reach;
		/**
		 * Chance per attempt that a farmed plant grows one stage; saplings use 0.4 of it, and baby
		 * animals use 0.4 of it as the share of their growing time that is skipped.
		 */
		double growth;
		/**
		 * Landing rebound factor: the rebound speed is the fall speed times the square root of
		 * this, so 0.25 returns half the speed.
		 */
		double bounce;
		/**
		 * Chance per tick, while underwater and short of air, of regaining one point of air.
		 */
		double breath;
		double netherSpeed;
		double stepHeight;
		/**
		 * Apple multiplier for oak leaves; only totals above 1, after the +1 home bonus, give
		 * extra apples.
		 */
		double apples;
		/**
		 * Ticks of rocket thrust per airborne stretch; also grants rocketTicks times 0.3 blocks of
		 * safe fall distance.
		 */
		int rocketTicks;
		/**
		 * Lightning cooldown in ticks; the smallest positive value among worn pieces is used.
		 */
		int lightning;
		/**
		 * Ore-sense strength handed to the client; the highest worn value is used.
		 */
		int oreSense;
		/**
		 * Side of the square farmed around a clicked block; 1 means only the clicked block and the
		 * one above it.
		 */
		int farm;
		int soulSpeed;
		/**
		 * Ticks between one-point heals while hurt; at home the interval shrinks to three
		 * quarters.
		 */
		int regen;
		/**
		 * Glowing duration in ticks put on fighting partners, doubled at home.
		 */
		int glow;
		boolean frostWalk;
		boolean lavaWalk;
		boolean shieldBreak;
		boolean wither;
		boolean wallJump;
		boolean quickPlace;
		boolean autoSmelt;
		boolean waterBounce;
		boolean dolphin;
		boolean aquaMining;
		boolean silent;
		boolean soulWard;
		boolean appleRegen;
		boolean calmBees;
		boolean packLeader;
		boolean creeperFear;
		boolean bogBlooded;
		boolean watcher;
		boolean pandaPal;
		boolean enderPeace;
		boolean everywhere;
		boolean barkskin;
		boolean secondSpring;
		/**
		 * Fraction of base speed lent to whatever living mount the wearer rides, plus 0.1 at home.
		 */
		double rideSpeed;
		double shadowed; // how much it hides the wearer from hostile mobs
		/**
		 * Share of the sprinting saturation cost handed back each tick; the home bonus adds 0.15.
		 */
		double sprintSaving;
		/**
		 * Home biome name: the biome tag checked is home/ followed by this value in the mod's
		 * namespace. Null for pieces with no home; a non-null value also makes the piece a
		 * trinket.
		 */
		String home;

		/**
		 * Each setter writes its field and returns the same Traits, so definitions chain; the flag
		 * setters can only switch a trait on.
		 */
		public Traits speed(double v) { this.speed = v; return this; }
		public Traits rocketTicks(int v) { this.rocketTicks = v; return this; }
		public Traits frostWalk() { this.frostWalk = true; return this; }
		public Traits lavaWalk() { this.lavaWalk = true; return this; }
		public Traits attackSpeed(double v) { this.attackSpeed = v; return this; }
		public Traits windBurst(double v) { this.windBurst = v; return this; }
		public Traits drawSpeed(double v) { this.drawSpeed = v; return this; }
		public Traits arrowSave(double v) { this.arrowSave = v; return this; }
		public Traits axeDamage(double v) { this.axeDamage = v; return this; }
		public Traits shieldBreak() { this.shieldBreak = true; return this; }
		public Traits arrowBurst(double v) { this.arrowBurst = v; return this; }
		public Traits lightning(int v) { this.lightning = v; return this; }
		public Traits wither() { this.wither = true; return this; }
		public Traits lifeSteal(double v) { this.lifeSteal = v; return this; }
		public Traits climb(double v) { this.climb = v; return this; }
		public Traits wallJump() { this.wallJump = true; return this; }
		public Traits miningSpeed(double v) { this.miningSpeed = v; return this; }
		public Traits reach(double v) { this.reach = v; return this; }
		public Traits quickPlace() { this.quickPlace = true; return this; }
		public Traits autoSmelt() { this.autoSmelt = true; return this; }
		public Traits oreSense(int v) { this.oreSense = v; return this; }
		public Traits farm(int v) { this.farm = v; return this; }
		public Traits growth(double v) { this.growth = v; return this; }
		public Traits bounce(double v) { this.bounce = v; return this; }
		public Traits waterBounce() { this.waterBounce = true; return this; }
		public Traits dolphin() { this.dolphin = true; return this; }
		public Traits breath(double v) { this.breath = v; return this; }
		public Traits aquaMining() { this.aquaMining = true; return this; }
		public Traits silent() { this.silent = true; return this; }
		public Traits soulWard() { this.soulWard = true; return this; }
		public Traits soulSpeed(int v) { this.soulSpeed = v; return this; }
		public Traits netherSpeed(double v) { this.netherSpeed = v; return this; }
		public Traits stepHeight(double v) { this.stepHeight = v; return this; }
		public Traits home(String v) { this.home = v; return this; }
		public Traits apples(double v) { this.apples = v; return this; }
		public Traits appleRegen() { this.appleRegen = true; return this; }
		public Traits calmBees() { this.calmBees = true; return this; }
		public Traits regen(int v) { this.regen = v; return this; }
		public Traits glow(int v) { this.glow = v; return this; }
		public Traits packLeader() { this.packLeader = true; return this; }
		public Traits creeperFear() { this.creeperFear = true; return this; }
		public Traits rideSpeed(double v) { this.rideSpeed = v; return this; }
		public Traits shadowed(double v) { this.shadowed = v; return this; }
		public Traits bogBlooded() { this.bogBlooded = true; return this; }
		public Traits watcher() { this.watcher = true; return this; }
		public Traits pandaPal() { this.pandaPal = true; return this; }
		public Traits sprintSaving(double v) { this.sprintSaving = v; return this; }
		public Traits enderPeace() { this.enderPeace = true; return this; }
		public Traits everywhere() { this.everywhere = true; return this; }
		public Traits barkskin() { this.barkskin = true; return this; }
		public Traits secondSpring() { this.secondSpring = true; return this; }
	}

	/**
	 * Held by reference, so every tick and event rule reads the very object the item was
	 * constructed with.
	 */
	final Traits traits;

	/**
	 * Besides storing the traits, records the piece's home wood for the kit tooltip's rotating
	 * hint; two pieces with the same home add it twice, so it comes up twice as often.
	 */
	public GearItem(Item.Properties props, Traits traits) {
		super(props);
		this.traits = traits;
		if (traits.home != null) WOODS.add(traits.home);
	}

	/** Every registered home-wood: the Everywhere Kit tooltip rotates among these for the hint. */
	private static final List<String> WOODS = new ArrayList<>();

	/**
	 * Permanent slot modifiers, present whenever the piece is worn and managed by Curios rather
	 * than the toggle helper; only traits above zero or switched on add one, each under its own
	 * id. Example: rocketTicks 20 adds 6 blocks of safe fall distance, and aquaMining always adds
	 * a flat 0.8 submerged mining speed.
	 */
	@Override
	public CurioAttributeModifiers getDefaultCurioAttributeModifiers(ItemStack stack) {
		CurioAttributeModifiers.Builder mods = CurioAttributeModifiers.builder();
		if (traits.speed > 0) {
			mods.addModifier(Attributes.MOVEMENT_SPEED,
					new AttributeModifier(id("speed"), traits.speed, AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
		}
		if (traits.rocketTicks > 0) {
			mods.addModifier(Attributes.SAFE_FALL_DISTANCE,
					new AttributeModifier(id("rocket_landing"), traits.rocketTicks * 0.3, AttributeModifier.Operation.ADD_VALUE));
		}
		if (traits.attackSpeed > 0) {
			mods.addModifier(Attributes.ATTACK_SPEED,
					new AttributeModifier(id("attack_speed"), traits.attackSpeed, AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
		}
		if (traits.reach > 0) {
			mods.addModifier(Attributes.BLOCK_INTERACTION_RANGE,
					new AttributeModifier(id("reach"), traits.reach, AttributeModifier.Operation.ADD_VALUE));
		}
		if (traits.stepHeight > 0) {
			mods.addModifier(Attributes.STEP_HEIGHT,
					new AttributeModifier(id("step_height"), traits.stepHeight, AttributeModifier.Operation.ADD_VALUE));
		}
		if (traits.aquaMining) {
			mods.addModifier(Attributes.SUBMERGED_MINING_SPEED,
					new AttributeModifier(id("aqua_mining"), 0.8, AttributeModifier.Operation.ADD_VALUE));
		}

		return mods.build();
	}

	/**
	 * Short names for the two operations the transient modifiers below use.
	 */
	private static final AttributeModifier.Operation ADD = AttributeModifier.Operation.ADD_VALUE;
	private static final AttributeModifier.Operation TIMES_BASE = AttributeModifier.Operation.ADD_MULTIPLIED_BASE;

	/** Toggle one named transient modifier, without disturbing anything sharing the attribute. */
	private static void modifier(LivingEntity entity, Holder<Attribute> attribute, String key,
			double amount, AttributeModifier.Operation op, boolean on) {
		// A missing attribute makes the call a no-op.
		AttributeInstance instance = entity.getAttribute(attribute);
		// Returns early when the modifier's presence already matches on, so calling this every
		// tick is cheap. The amount is read only when adding: an active modifier keeps its old
		// amount until it is removed and added again.
		if (instance == null || instance.hasModifier(id(key)) == on) return;
		if (on) instance.addTransientModifier(new AttributeModifier(id(key), amount, op));
		else instance.removeModifier(id(key));
	}

	// ===== per-tick rules =====

	@Override
	public void curioTick(SlotContext slot, ItemStack stack) {
		// Runs once for each worn piece every tick, so rules shared by several pieces either guard
		// themselves against running twice or are harmless to repeat.
		LivingEntity entity = slot.entity();
		// Motion is steered only for the local player, on its own client.
		if (traits.rocketTicks > 0 && entity instanceof Player player && player.isLocalPlayer()) rocket(player);
		if (traits.climb > 0 && entity instanceof Player player && player.isLocalPlayer()) climb(player);
		// Uses the climb trait too, but has its own once-per-tick guard separate from climb.
		if (traits.climb > 0 && entity instanceof Player player && player.isLocalPlayer()) ceilingCrawl(player);
		if (traits.bounce > 0 && entity instanceof Player player && player.isLocalPlayer()) bounce(player);
		// Runs on both sides; the toggle helper keeps repeated calls from stacking.
		if (traits.soulSpeed > 0 || traits.netherSpeed > 0) soulTread(entity);
		if (traits.quickPlace && entity instanceof Player player && player.isLocalPlayer()) ClientGear.quickPlace(player);
		if (traits.oreSense > 0 && entity instanceof Player player) {
			if (player.isLocalPlayer() && Config.on(Config.ORE_SENSE)) {
				// Passes the strongest ore sense among all worn pieces, not this piece's own, so
				// every ore-sense piece sends the same value.
				ClientGear.oreSense(player, worn(player).stream().mapToInt(t -> t.oreSense).max().orElse(0));
			}
		}
		// Called for every worn piece on the local player, every tick.
		if (entity instanceof Player player && player.isLocalPlayer()) ClientGear.synergies(player);
		// Everything below changes entities or blocks, so client ticks stop here.
		if (!(entity.level() instanceof ServerLevel sl)) return;
		// Advancement checks run every fifth tick, once per worn piece.
		if (entity instanceof ServerPlayer sp && entity.tickCount % 5 == 0) checkKit(sp);
		// Guards itself to one pass per server tick, so calling it for every wearer costs nothing
		// extra.
		steerTideArrows(sl);
		if (traits.climb > 0 && entity instanceof Player sp) forgiveClimbFall(sl, sp);
		// Pays back ammo remembered at bow release once the shot has actually used it.
		if (traits.arrowSave > 0 && entity instanceof Player sp) refundArrow(sp);
		// Wither is stripped the moment it appears, each tick.
		if (traits.wither && entity.hasEffect(MobEffects.WITHER)) entity.removeEffect(MobEffects.WITHER);
		if (traits.lavaWalk && entity.tickCount % 20 == 0) {
			// A 40-tick effect renewed every 20 ticks never lapses while worn; it is ambient,
			// shows no particles and keeps its icon.
			entity.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 40, 0, true, false, true));
		}
		if (traits.dolphin && entity.isInWater() && entity.tickCount % 10 == 0) {
			// Same overlap for Dolphin's Grace: 40 ticks, renewed every 10 while in water.
			entity.addEffect(new MobEffectInstance(MobEffects.DOLPHINS_GRACE, 40, 0, true, false, true));
		}
		if (traits.breath > 0 && entity.isEyeInFluid(FluidTags.WATER)
				&& entity.getAirSupply() < entity.getMaxAirSupply()
				&& entity.getRandom().nextDouble() < traits.breath) {
			// Adds one air point with probability breath per tick; breath 0.5 gives back about one
			// point every two ticks.
			entity.setAirSupply(entity.getAirSupply() + 1);
		}
		// Warden calming also depends on its config switch.
		if (traits.silent && Config.on(Config.WARDEN_CALM)) calmWardens(sl, entity);
		if (traits.soulWard) soulWard(sl, entity);
		// Heal interval uses integer division: regen 40 heals every 40 ticks away from home and
		// every 30 at home. The interval must come out above zero for the modulo in mend.
		if (traits.regen > 0) mend(sl, entity, traits.regen * (atHome(entity, traits) ? 3 : 4) / 4);
		if (traits.calmBees) calm(sl, entity, Bee.class);
		if (traits.pandaPal) calm(sl, entity, Panda.class);
		// Wolves are healed every 40 ticks, and only while the wearer is at home.
		if (traits.packLeader && entity.tickCount % 40 == 0 && atHome(entity, traits)) {
			healWolves(sl, entity);
		}
		// Home decides whether weakness and slowness are also removed.
		if (traits.bogBlooded) cleanse(entity, atHome(entity, traits));
		if (traits.barkskin) barkskin(sl, entity);
		// The gaze slowness lasts 10 ticks and is renewed every 5, so it holds for as long as the
		// look does.
		if (traits.watcher && entity.tickCount % 5 == 0) watch(sl, entity, atHome(entity, traits));
		// The home bonus of 0.1 is added before the toggle, so it only takes hold when the
		// modifier is next added.
		if (traits.rideSpeed > 0) ride(entity, traits.rideSpeed + (atHome(entity, traits) ? 0.1 : 0));
		if (traits.sprintSaving > 0 && entity instanceof Player sp) {
			// At home 0.15 more of the sprint cost comes back.
			saveSprint(sp, traits.sprintSaving + (atHome(entity, traits) ? 0.15 : 0));
		}
		// Liquid crusts form only while standing on the ground.
		if (!entity.onGround()) return;
		if (traits.frostWalk && Config.on(Config.FROST_WALK_ICE)) {
			crust(sl, entity, Blocks.WATER, Blocks.FROSTED_ICE.defaultBlockState());
		}
		if (traits.lavaWalk && Config.on(Config.LAVA_CRUST)) {
			// Lava crust uses the mod's cooled lava block instead of frosted ice.
			crust(sl, entity, Blocks.LAVA, Knickknackery.COOLED_LAVA.get().defaultBlockState());
		}
	}

	/**
	 * Thrust ticks left for the local player; static and client-only, refilled on landing and by
	 * wall jumps with the ceiling-crawl synergy.
	 */
	private static int rocketFuel;

	private void rocket(Player player) {
		if (player.onGround() || player.isInWater() || player.getAbilities().flying) {
			// Ground, water or creative flight refill the fuel to rocketTicks times the config
			// scale, rounded: 20 ticks at scale 1.5 give 30.
			rocketFuel = (int) Math.round(traits.rocketTicks * Config.scale(Config.ROCKET_FLIGHT));
			return;
		}

		// Thrust only while jump is held with fuel left, and never while crawling on a ceiling.
		if (!jumping(player) || rocketFuel <= 0 || onCeiling) return;
		rocketFuel--;
		Vec3 v = player.getDeltaMovement();
		// Adds 0.12 upward per tick but caps vertical speed at 0.30; an upward speed already above
		// that is pulled back down to 0.30.
		player.setDeltaMovement(v.x, Math.min(v.y + 0.12, 0.30), v.z);
		player.level().addParticle(ParticleTypes.FLAME, player.getX(), player.getY(), player.getZ(), 0, -0.10, 0);
		player.level().addParticle(ParticleTypes.CLOUD, player.getX(), player.getY(), player.getZ(), 0, -0.05, 0);
	}

	/** Whether the wearer stands in the piece's home biome; everywhere-gear is always at home. */
	static boolean atHome(LivingEntity entity, Traits traits) {
		// The kit flag short-circuits before any biome lookup; a piece with no home and no kit
		// flag is never at home. The tag key is built fresh each call.
		return traits.everywhere || traits.home != null && entity.level().getBiome(entity.blockPosition())
				.is(TagKey.create(Registries.BIOME, id("home/" + traits.home)));
	}

	/** Heals one point every {@code every} ticks while hurt, with a swirl of leaves. */
	private static void mend(ServerLevel level, LivingEntity entity, int every) {
		// At full health nothing happens, neither healing nor particles.
		if (entity.getHealth() >= entity.getMaxHealth()) return;
		// One point of health on each multiple of every: with every 30, on ticks 30, 60, 90 and so
		// on.
		if (entity.tickCount % every == 0) entity.heal(1);
		if (entity.tickCount % 2 != 0) return; // particles only every other tick
		// The leaf circles the wearer at radius 0.9, turning 0.35 radians per tick and bobbing 0.3
		// up and down around 1.1 above the feet.
		double angle = entity.tickCount * 0.35;
		level.sendParticles(ParticleTypes.CHERRY_LEAVES,
				entity.getX() + Math.cos(angle) * 0.9, entity.getY() + 1.1 + Math.sin(entity.tickCount * 0.1) * 0.3, entity.getZ() + Math.sin(angle) * 0.9,
				1, 0, 0, 0, 0);
	}

	/**
	 * True when a bee hits a calm-bees wearer or a panda hits a panda-pal wearer; any other
	 * attacker gives false.
	 */
	static boolean friendlyHit(LivingEntity target, DamageSource source) {
		Entity from = source.getEntity();
		return (from instanceof Bee && worn(target).stream().anyMatch(t -> t.calmBees))
				|| (from instanceof Panda && worn(target).stream().anyMatch(t -> t.pandaPal));
	}

	/** Calm the given kind: cancel its anger whenever it turns on the wearer. */
	private static <T extends Mob> void calm(ServerLevel level, LivingEntity wearer, Class<T> kind) {
		// Only mobs within 24 blocks that currently target this wearer are reset; mobs after
		// someone else are left alone.
		for (T mob : level.getEntitiesOfClass(kind, wearer.getBoundingBox().inflate(24),
				m -> m.getTarget() == wearer)) {
			mob.setTarget(null);
			// Neutral mobs also have their anger cleared, not just their target.
			if (mob instanceof NeutralMob angry) angry.stopBeingAngry();
		}
	}

	/**
	 * Wolves led by a pack-leader owner deal two more damage and take a quarter less. When one led
	 * wolf bites another, both apply in order: 4 becomes 6, then 4.5.
	 */
	static float wolfPack(LivingEntity hurt, DamageSource source, float amount) {
		if (source.getEntity() instanceof Wolf attackingWolf && ledBy(attackingWolf)) {
			amount += 2;
		}
		if (hurt instanceof Wolf hurtWolf && ledBy(hurtWolf)) {
			amount *= 0.75F;
		}
		return amount;
	}

	private static boolean ledBy(Wolf wolf) {
		LivingEntity owner = wolf.getOwner();
		// Only tame wolves whose owner resolves and wears pack-leader gear count.
		return wolf.isTame() && owner != null && worn(owner).stream().anyMatch(t -> t.packLeader);
	}

	private static void healWolves(ServerLevel level, LivingEntity wearer) {
		// Heals each tame wolf the wearer owns within 32 blocks by one point per call.
		for (Wolf wolf : level.getEntitiesOfClass(
				Wolf.class, wearer.getBoundingBox().inflate(32),
				w -> w.isTame() && w.getOwner() == wearer)) {
			wolf.heal(1);
		}
	}

	/**
	 * Poison is always removed; weakness and slowness only at home.
	 */
	private static void cleanse(LivingEntity entity, boolean home) {
		if (entity.hasEffect(MobEffects.POISON)) entity.removeEffect(MobEffects.POISON);
		if (home && entity.hasEffect(MobEffects.WEAKNESS)) entity.removeEffect(MobEffects.WEAKNESS);
		if (home && entity.hasEffect(MobEffects.SLOWNESS)) entity.removeEffect(MobEffects.SLOWNESS);
	}

	/** Slows hostile mobs the wearer is looking at, within 32 blocks and in line of sight. */
	private static void watch(ServerLevel level, LivingEntity wearer, boolean home) {
		// The view vector has unit length, which the cone test below relies on.
		Vec3 eye = wearer.getEyePosition();
		Vec3 look = wearer.getViewVector(1);
		for (LivingEntity mob : level.getEntitiesOfClass(LivingEntity.class, wearer.getBoundingBox().inflate(32),
				m -> m instanceof Enemy)) {
			// Aims at the mob's mid-height point, measured from the wearer's eyes.
			Vec3 to = mob.position().add(0, mob.getBbHeight() / 2, 0).subtract(eye);
			double distance = to.length();
			// widen the gaze cone by the angle the mob's body takes up
			double radius = mob.getBbHeight() / 2 + 0.3;
			// The search box reaches past 32 blocks at its corners; this trims it to a sphere.
			if (distance > 32) continue;
			// look·to at least |to| times cos θ means the mob's centre lies within angle θ of the
			// gaze.
			if (look.dot(to) < distance * Math.cos(Math.atan(radius / distance))) continue;
			if (!wearer.hasLineOfSight(mob)) continue;
			mob.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 10, home ? 1 : 0, true, false), wearer);
		}
	}

	/** What each rider is on, so a swap or dismount can hand the speed back to the right horse. */
	private static final Map<LivingEntity, LivingEntity> mounts = new WeakHashMap<>();

	/** Borrowed legs: the wearer's bonus on whatever they ride, gone when the ride ends. */
	private static void ride(LivingEntity rider, double bonus) {
		// Only a living vehicle has attributes to boost.
		LivingEntity mount = rider.getVehicle() instanceof LivingEntity v ? v : null;
		LivingEntity last = mounts.get(rider);
		// Strips the bonus from a previous mount the rider left or switched away from.
		if (last != null && last != mount) {
			modifier(last, Attributes.MOVEMENT_SPEED, "ride_speed", 0, TIMES_BASE, false);
		}
		// On foot: forget the mount and stop.
		if (mount == null) {
			mounts.remove(rider);
			return;
		}
		// The mount keeps the amount from when it was first boosted, so a home bonus gained
		// mid-ride shows only after remounting.
		modifier(mount, Attributes.MOVEMENT_SPEED, "ride_speed", bonus, TIMES_BASE, true);
		mounts.put(rider, mount);
	}

	/** Gives back a share of the saturation that sprinting on the ground costs. */
	private static void saveSprint(Player player, double share) {
		// Only sprinting on the ground earns saturation back.
		if (!player.isSprinting() || !player.onGround()) return;
		var food = player.getFoodData();
		// Adds 0.028 times share divided by 4 each tick, capped at the food level: share 0.5
		// returns 0.0035 saturation per tick.
		food.setSaturation(Math.min(food.getSaturationLevel()
				+ (float) (0.028 * share / 4), food.getFoodLevel()));
	}

	/** How visible the target is to a hostile looker: 1 is fully, less with shadowed gear. */
	static double visibility(LivingEntity target, Entity looker) {
		// Lookers that aren't hostile always see fully.
		if (!(looker instanceof Enemy)) return 1.0;
		// The strongest shadowed piece decides, not the sum: shadowed 0.3 worn at home gives 0.45
		// and a visibility of 0.55.
		return 1.0 - worn(target).stream()
				.mapToDouble(t -> t.shadowed > 0 ? t.shadowed + (atHome(target, t) ? 0.15 : 0) : 0)
				.max().orElse(0.0);
	}

	/** Makes creepers flee wearers of creeper-fear gear within 6 blocks, or 10 at home. */
	static void creeperJoined(Entity entity) {
		// Only creepers on the server get the avoid goal, at priority 3.
		if (!(entity instanceof Creeper creeper)
				|| creeper.level().isClientSide()) return;
		// The goal's own 10-block limit caps the range, and the predicate narrows it to 6 blocks
		// away from home; the creeper flees at speed 1.0, or 1.2 when close.
		creeper.goalSelector.addGoal(3, new AvoidEntityGoal<>(creeper,
				Player.class, 10.0F, 1.0, 1.2,
				player -> {
					// The strongest range among worn pieces decides; without creeper-fear gear the
					// range is 0, which fails for any distance above zero.
					double range = worn(player).stream()
							.mapToDouble(t -> t.creeperFear ? (atHome(player, t) ? 10 : 6) : 0)
							.max().orElse(0);
					return range >= player.distanceTo(creeper);
				}));
	}

	static boolean painlessPearl(LivingEntity thrower) {
		// Needs ender-peace gear worn inside its own home biome.
		return worn(thrower).stream().anyMatch(t -> t.enderPeace && atHome(thrower, t));
	}

	/**
	 * Every ender-peace piece acts as an enderman mask while worn, wherever the wearer is.
	 */
	public boolean isEnderMask(SlotContext slot, Enderman enderMan, ItemStack stack) {
		return traits.enderPeace;
	}

	static void ate(LivingEntity entity, ItemStack food) {
		// Only apples eaten on the server count.
		if (entity.level().isClientSide() || !food.is(Items.APPLE)) return;
		if (worn(entity).stream().anyMatch(t -> t.appleRegen)) {
			// Five seconds of Regeneration I.
			entity.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 0));
		}
	}

	/** A chance of an extra apple from oak leaves that didn't drop themselves. */
	static void extraApples(Player player, BlockState state, List<ItemStack> drops) {
		// No bonus when the drops already include oak leaves.
		if (!state.is(Blocks.OAK_LEAVES) || drops.stream().anyMatch(d -> d.is(Items.OAK_LEAVES))) return;
		// The strongest multiplier wins, with +1 for a piece worn at home.
		double times = worn(player).stream()
				.mapToDouble(t -> t.apples > 0 ? t.apples + (atHome(player, t) ? 1 : 0) : 0)
				.max().orElse(0);
		// Chance is 0.5 percent per step above 1: apples 2 at home gives 3 and a 1 percent chance.
		if (times > 1 && player.getRandom().nextDouble() < 0.005 * (times - 1)) drops.add(new ItemStack(Items.APPLE));
	}

	/** Gear with opinions, in one sweep: glowing between fighters, bees on a home-wood hit. */
	static void charmsOnHit(LivingEntity hurt, DamageSource source) {
		// Needs a server level and a living attacker other than the victim.
		if (!(hurt.level() instanceof ServerLevel level)
				|| !(source.getEntity() instanceof LivingEntity attacker) || attacker == hurt) return;
		// Both directions are tried: the attacker's gear lights the victim, and the victim's gear
		// lights the attacker.
		glow(attacker, hurt);
		glow(hurt, attacker);
		// Bees defend a calm-bees wearer at home, but never against spared players or other bees.
		if (!spared(attacker) && !(attacker instanceof Bee)
				&& worn(hurt).stream().anyMatch(t -> t.calmBees && atHome(hurt, t))) {
			beeEscort(level, hurt, attacker);
		}
	}

	private static void beeEscort(ServerLevel level, LivingEntity wearer, LivingEntity attacker) {
		// Sends each bee within 12 blocks that still has its stinger and no target after the
		// attacker.
		for (Bee bee : level.getEntitiesOfClass(
				Bee.class, wearer.getBoundingBox().inflate(12),
				b -> !b.hasStung() && b.getTarget() == null)) {
			bee.setTarget(attacker);
		}
	}

	/** Lights up whoever the wearer fights with, longer at home. */
	private static void glow(LivingEntity wearer, LivingEntity other) {
		// Spared players never glow.
		if (spared(other)) return;
		// The longest glow among worn pieces, doubled at home; zero means no effect.
		int ticks = worn(wearer).stream()
				.mapToInt(t -> t.glow * (atHome(wearer, t) ? 2 : 1)).max().orElse(0);
		if (ticks > 0) other.addEffect(new MobEffectInstance(MobEffects.GLOWING, ticks, 0), wearer);
	}

	/** Right-click equipping goes through use() instead. */
	public boolean canEquipFromUse(SlotContext slot, ItemStack stack) {
		return false;
	}

	/**
	 * Home-wood pieces and the kit are trinkets: each trinket is worn only once, and kit and
	 * home-wood trinkets can't be worn together.
	 */
	public boolean canEquip(SlotContext slot, ItemStack stack) {
		// Ordinary pieces have no exclusivity rules.
		if (!trinket()) return true;
		// Finds worn trinkets that conflict: this same item, or a trinket of the other kind. Two
		// different home-wood trinkets don't conflict. Equipping passes only if every conflict
		// sits in the exact slot being filled, so replacing a piece with itself is allowed; with
		// no Curios inventory it passes.
		return curios(slot.entity()).map(c -> c.findCurios(s -> {
					Item in = s.getItem();
					return in instanceof GearItem gi && gi.trinket() && (gi == this || gi.isKit() != isKit());
				}).stream().allMatch(found -> found.slotContext().identifier().equals(slot.identifier())
						&& found.slotContext().index() == slot.index()))
				.orElse(true);
	}

	@Override
	public boolean isFoil(ItemStack stack) {
		// Kit items always show the enchantment shine.
		return traits.everywhere || super.isFoil(stack);
	}

	/** Where each entity last stood, and for how many ticks it has stayed still. */
	private static final Map<LivingEntity, Vec3> stillAt = new WeakHashMap<>();
	/**
	 * Consecutive ticks spent still on the ground, kept per entity for barkskin.
	 */
	private static final Map<LivingEntity, Integer> stillFor = new WeakHashMap<>();

	/**
	 * Vertical speed on the last airborne tick; negative while falling.
	 */
	private static double fallSpeed; // client-side memory for bounce landings
	/**
	 * Highest Y reached since the last landing, used to measure the drop.
	 */
	private static double fallTop;
	/** Smallest drop, in blocks, that bounces. */
	private static final double MIN_BOUNCE_DROP = 1.3;

	/** Four extra armor after standing still on the ground for 40 ticks. */
	private static void barkskin(ServerLevel level, LivingEntity entity) {
		// put returns the previous position, which gives one tick of history.
		var last = stillAt.put(entity, entity.position());
		int before = stillFor.getOrDefault(entity, 0);
		// Counts up while grounded and moved less than 0.01 blocks since the last tick; any
		// movement or leaving the ground resets it to 0.
		int now = entity.onGround() && last != null && last.distanceToSqr(entity.position()) < 1.0E-4
				? before + 1 : 0;
		stillFor.put(entity, now);
		// Fires once when the count reaches 40, and once when a run of 40 or more resets.
		if (now == 40 || before >= 40 && now == 0) {
			// a creak when the bark sets and when it breaks
			level.playSound(null, entity.getX(), entity.getY(), entity.getZ(),
					now > 0 ? SoundEvents.WOOD_PLACE : SoundEvents.WOOD_BREAK,
					SoundSource.PLAYERS, 0.8F, now > 0 ? 0.7F : 1.1F);
			level.sendParticles(new BlockParticleOption(
					ParticleTypes.BLOCK, Blocks.OAK_LOG.defaultBlockState()),
					entity.getX(), entity.getY(0.5), entity.getZ(), 16, 0.3, 0.5, 0.3, 0.1);
		}
		// The armor stays on exactly while the count is 40 or more.
		modifier(entity, Attributes.ARMOR, "barkskin", 4, ADD, now >= 40);
	}

	static void wokeUp(Player player, boolean slept) {
		// Needs a completed sleep, the server, and any second-spring piece worn.
		if (!slept || player.level().isClientSide()
				|| worn(player).stream().noneMatch(t -> t.secondSpring)) return;
		// Ten seconds of Regeneration II and Saturation I.
		player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200, 1));
		player.addEffect(new MobEffectInstance(MobEffects.SATURATION, 200, 0));
	}

	/** Strip whatever the piece granted: attributes must never leak when the gear leaves. */
	public void onUnequip(SlotContext slot, ItemStack newStack, ItemStack stack) {
		// Forgets this rider's mount and takes the lent speed back; the operation given on removal
		// has no effect.
		LivingEntity mount = mounts.remove(slot.entity());
		if (mount != null) modifier(mount, Attributes.MOVEMENT_SPEED, "ride_speed", 0, ADD, false);
		// Removes each speed id soulTread may have set; an id that isn't present is a no-op.
		for (String key : new String[] { "soul_speed", "soul_sand", "nether_speed" }) {
			modifier(slot.entity(), Attributes.MOVEMENT_SPEED, key, 0, ADD, false);
		}
		modifier(slot.entity(), Attributes.MOVEMENT_EFFICIENCY, "soul_sand", 0, ADD, false);
		modifier(slot.entity(), Attributes.ARMOR, "barkskin", 0, ADD, false);
		// Resets the stillness count so barkskin starts from zero next time.
		stillFor.remove(slot.entity());
	}

	private void bounce(Player player) {
		Vec3 v = player.getDeltaMovement();
		// Landing means the ground, or water when the piece also has waterBounce.
		boolean landed = player.onGround() || traits.waterBounce && player.isInWater();
		if (!landed) {
			// Track the fall speed and the highest point of the fall; both reset while flying,
			// climbing or swimming.
			boolean held = player.getAbilities().flying || player.onClimbable() || player.isInWater();
			// While flying, climbing or swimming the fall is forgotten and the top resets to the
			// current height.
			fallSpeed = held ? 0 : v.y;
			fallTop = held ? player.getY() : Math.max(fallTop, player.getY());
			return;
		}
		// Takes the remembered values, then clears them so the next fall starts fresh.
		double fall = fallSpeed;
		double drop = fallTop - player.getY();
		fallSpeed = 0;
		fallTop = player.getY();
		// Drop too short, no real fall, or sneaking: no bounce
		if (drop < MIN_BOUNCE_DROP || fall >= 0 || player.isShiftKeyDown()) return;
		// The config switch is checked after the memory is reset, so a disabled bounce still
		// clears it.
		if (!Config.on(Config.BOUNCING)) return;
		// Reflects the last fall speed, scaled by the square root of bounce: falling at 0.8 with
		// bounce 0.25 rebounds at 0.4.
		player.setDeltaMovement(v.x, -fall * Math.sqrt(traits.bounce), v.z);
		player.playSound(SoundEvents.SLIME_BLOCK_FALL, 0.8F, 1.1F);
		for (int i = 0; i < 6; i++) {
			player.level().addParticle(ParticleTypes.ITEM_SLIME, player.getX() + player.getRandom().nextGaussian() * 0.3,
					player.getY(), player.getZ() + player.getRandom().nextGaussian() * 0.3, 0, 0, 0);
		}
	}

	static boolean cushionsFall(LivingEntity entity) {
		// Any worn bounce piece counts.
		return worn(entity).stream().anyMatch(t -> t.bounce > 0);
	}

	private void soulTread(LivingEntity entity) {
		// Looks at the block half a block below the feet, the one stood on.
		var under = entity.level().getBlockState(BlockPos.containing(entity.getX(), entity.getY() - 0.5, entity.getZ()));
		boolean soul = under.is(BlockTags.SOUL_SPEED_BLOCKS) && traits.soulSpeed > 0;
		// Adds a flat 0.03 times (1 + 0.35 × level) on soul-speed blocks: level 2 gives 0.051.
		modifier(entity, Attributes.MOVEMENT_SPEED, "soul_speed", 0.03 * (1 + traits.soulSpeed * 0.35), ADD, soul);
		// Also adds one movement efficiency on those blocks, under its own id.
		modifier(entity, Attributes.MOVEMENT_EFFICIENCY, "soul_sand", 1, ADD, soul);
		// nether speed only applies in the Nether
		modifier(entity, Attributes.MOVEMENT_SPEED, "nether_speed", traits.netherSpeed, TIMES_BASE,
				traits.netherSpeed > 0 && entity.level().dimension() == Level.NETHER);
	}

	/** Per warden, per wearer: the anger last seen, so only fresh anger is halved. */
	private static final Map<Warden, Map<LivingEntity, Integer>> wardenAnger =
			new WeakHashMap<>();

	private static void calmWardens(ServerLevel level, LivingEntity wearer) {
		for (Warden warden : level.getEntitiesOfClass(
				Warden.class, wearer.getBoundingBox().inflate(48))) {
			// Memory per warden is created on first sight; both map levels are weak, so collected
			// wardens and wearers drop out.
			var seen = wardenAnger.computeIfAbsent(warden, w -> new WeakHashMap<>());
			int anger = warden.getAngerManagement().getActiveAnger(wearer);
			Integer last = seen.get(wearer);
			// Rising anger grows at half speed; falling or flat anger is left alone.
			if (last != null && anger > last) {
				// Halves only the increase: last 10 and now 30 gives 20, which replaces the
				// warden's anger at this wearer.
				anger = last + (anger - last) / 2;
				warden.clearAnger(wearer);
				// A result of zero stays cleared instead of being added back.
				if (anger > 0) warden.increaseAngerAt(wearer, anger, false);
			}
			// Stored after halving, so the next comparison measures fresh anger from the reduced
			// level.
			seen.put(wearer, anger);
		}
	}

	/** Game time each entity last touched soul fire. */
	private static final Map<LivingEntity, Long> lastSoulFire = new WeakHashMap<>();

	/** Client-side climbing state of the local player. */
	private static boolean onWall;
	/**
	 * Jump state on the previous climb pass, used to spot fresh presses.
	 */
	private static boolean wasJumping;
	/**
	 * Tick of the last climb pass, so several climbing pieces steer only once.
	 */
	private static int lastClimbTick;
	/**
	 * Consecutive ticks spent in free air.
	 */
	private static int airTicks;
	/**
	 * Ticks left in which a fresh jump press can still trigger a wall jump.
	 */
	private static int jumpBuffer;
	/**
	 * Ticks left in which the last wall still counts after the player has left it.
	 */
	private static int wallGrace;
	/**
	 * The wall last touched in free air, used by a late wall jump.
	 */
	private static Direction lastWall;
	/**
	 * Set by ceilingCrawl and read by rocket, which stops thrust while crawling.
	 */
	private static boolean onCeiling;
	private static int lastCrawlTick;
	private static void soulWard(ServerLevel level, LivingEntity entity) {
		// Darkness is always removed.
		if (entity.hasEffect(MobEffects.DARKNESS)) entity.removeEffect(MobEffects.DARKNESS);
		// Touching soul fire or a soul campfire anywhere in the bounding box stamps the current
		// game time.
		if (level.getBlockStatesIfLoaded(entity.getBoundingBox()).anyMatch(s -> s.is(Blocks.SOUL_FIRE) || s.is(Blocks.SOUL_CAMPFIRE))) {
			lastSoulFire.put(entity, level.getGameTime());
		}
		// Puts out burning during the soul-fire window.
		if (inSoulFire(level, entity)) entity.clearFire();
	}

	private static boolean inSoulFire(ServerLevel level, LivingEntity entity) {
		// far in the past, yet without overflowing the subtraction
		return level.getGameTime() - lastSoulFire.getOrDefault(entity, Long.MIN_VALUE / 2) <= 2;
	}

	static boolean soulFireProof(LivingEntity entity, DamageSource source) {
		// Fire damage is ignored only inside that window, only with soul-ward gear, and only on a
		// server level.
		return source.is(DamageTypeTags.IS_FIRE)
				&& entity.level() instanceof ServerLevel level
				&& inSoulFire(level, entity)
				&& worn(entity).stream().anyMatch(t -> t.soulWard);
	}

	/** Whether a footstep or landing of a silent-gear wearer should go unheard. */
	static boolean muffled(Entity cause, GameEvent event) {
		// Only step and ground-hit events count.
		boolean footstep = event == GameEvent.STEP.value() || event == GameEvent.HIT_GROUND.value();
		return footstep && Config.on(Config.SILENT_STEPS) && cause instanceof LivingEntity le
				&& worn(le).stream().anyMatch(t -> t.silent);
	}

	private static boolean jumping(Player player) {
		return player.isJumping();
	}

	private static void climb(Player player) {
		// one pass per tick, however many climbing pieces are worn
		if (player.tickCount == lastClimbTick) return;
		lastClimbTick = player.tickCount;
		// A press counts only on the tick jump goes down.
		boolean pressed = jumping(player) && !wasJumping;
		wasJumping = jumping(player);
		// Free means airborne, not swimming, not flying, not on a ladder or vine, and climbing
		// enabled in config.
		boolean free = !player.onGround() && !player.isInWater() && !player.getAbilities().flying
				&& !player.onClimbable() && Config.on(Config.CLIMBING);
		// Any grounded or held tick resets the air count.
		airTicks = free ? airTicks + 1 : 0;

		Direction wall = wall(player);
		// a fresh jump press made in the air is remembered for 3 ticks
		jumpBuffer = pressed && airTicks > 2 ? 3 : Math.max(0, jumpBuffer - 1);
		// Touching a wall in free air refreshes a three-tick grace; away from it in free air the
		// grace counts down, and landing clears it.
		if (wall != null && free) {
			lastWall = wall;
			wallGrace = 3;
		} else {
			wallGrace = free ? Math.max(0, wallGrace - 1) : 0;
		}

		List<Traits> worn = worn(player);
		// A wall jump needs a buffered press, a recent wall, the config switch and any wall-jump
		// piece; it replaces climbing for this tick.
		if (jumpBuffer > 0 && wallGrace > 0 && Config.on(Config.WALL_JUMP) && worn.stream().anyMatch(t -> t.wallJump)) {
			wallJump(player, lastWall, worn);
			return;
		}
		// Leaving the wall or free air drops the cling.
		if (wall == null || !free) {
			onWall = false;
			return;
		}
		Vec3 v = player.getDeltaMovement();
		// climb up only while pushing forward into the wall
		boolean climbing = player.horizontalCollision && player.zza > 0;
		// start clinging only once actually touching the wall
		if (player.horizontalCollision) onWall = true;
		// Once clinging, the cling lasts while wall() still finds a wall, even on ticks without a
		// collision.
		if (!onWall) return;

		double y;
		if (player.isShiftKeyDown()) y = 0; // sneak to hold still
		else if (climbing) y = worn.stream().mapToDouble(t -> t.climb).max().orElse(0.0) * Config.scale(Config.CLIMB_SPEED);
		else y = Math.max(v.y, -0.08); // slow slide
		// Only vertical speed is replaced. Climbing uses the strongest piece: climb 0.2 at scale 1
		// rises 0.2 per tick.
		player.setDeltaMovement(v.x, y, v.z);
	}

	/** Kick off the wall, toward where the player faces but never into the wall. */
	private static void wallJump(Player player, Direction wall, List<Traits> worn) {
		// Spends the buffer and the grace so one press gives one jump, and releases the cling.
		wallGrace = 0;
		jumpBuffer = 0;
		onWall = false;
		// Unit step from the player toward the wall.
		Vec3 into = new Vec3(wall.getStepX(), 0, wall.getStepZ());
		// Horizontal facing from yaw, where yaw 0 faces +Z.
		Vec3 look = new Vec3(-Mth.sin(player.getYRot() * Mth.DEG_TO_RAD), 0,
				Mth.cos(player.getYRot() * Mth.DEG_TO_RAD));
		double facing = look.dot(into);
		// Example: facing straight into a north wall, into is (0,0,-1) and look (0,0,-1); the
		// reflection turns look into (0,0,1).
		if (facing > 0) look = look.subtract(into.scale(2 * facing)); // reflect off the wall plane
		// Then pushes half a step further from the wall and fixes the speed at 0.45: the
		// north-wall case gives (0,0,1.5), normalised and scaled to (0,0,0.45).
		Vec3 kick = look.subtract(into.scale(0.5)).normalize().scale(0.45);
		// Vertical speed is set to 0.55 whatever the current fall.
		player.setDeltaMovement(kick.x, 0.55, kick.z);
		// with ceiling crawl on, a wall jump refills the rocket
		if (Synergy.CEILING_CRAWL.on(player)) {
			// The refill uses the strongest rocket piece, as landing does.
			rocketFuel = (int) Math.round(worn.stream().mapToInt(t -> t.rocketTicks).max().orElse(0)
					* Config.scale(Config.ROCKET_FLIGHT));
		}
		// sound and particles from the block kicked off, or the one above it
		var pos = player.blockPosition().relative(wall);
		var state = player.level().getBlockState(pos);
		// Falls back to the block one higher when the wall is only higher up.
		if (state.isAir()) state = player.level().getBlockState(pos.above());
		// No sound or particles when both are air.
		if (state.isAir()) return;
		var sound = state.getSoundType();
		player.playSound(sound.getFallSound(), sound.getVolume() * 0.5F, sound.getPitch());
		for (int i = 0; i < 8; i++) {
			player.level().addParticle(new BlockParticleOption(ParticleTypes.BLOCK, state),
					player.getX() + wall.getStepX() * 0.35, player.getY() + 0.2 + player.getRandom().nextDouble() * 1.4,
					player.getZ() + wall.getStepZ() * 0.35, 0, 0, 0);
		}
	}

	/** The face you're pressed against, if any: step the hitbox toward each side by a breath. */
	private static Direction wall(Player player) {
		AABB box = player.getBoundingBox();
		// Checks north, south, east and west in that order and returns the first touching side.
		for (Direction side : new Direction[] { Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST }) {
			// The probe trims 0.1 from top and bottom so floor and ceiling don't count as walls,
			// then shifts 0.06 toward the side.
			AABB probe = new AABB(
					box.minX, box.minY + 0.1, box.minZ, box.maxX, box.maxY - 0.1, box.maxZ)
					.move(side.getStepX() * 0.06, 0, side.getStepZ() * 0.06);
			if (!player.level().noCollision(player, probe)) return side;
		}
		return null;
	}

	/** Crawl along a ceiling while holding jump. */
	private static void ceilingCrawl(Player player) {
		if (player.tickCount == lastCrawlTick) return; // one pass per tick, whichever slot asks first
		lastCrawlTick = player.tickCount;
		// A ceiling is anything solid within 0.06 above the hitbox.
		boolean ceiling = !player.level().noCollision(player, player.getBoundingBox().move(0, 0.06, 0));
		// Crawling needs jump held, no sneak, airborne, not in water or flying, climbing enabled,
		// and the ceiling-crawl synergy.
		onCeiling = ceiling && jumping(player) && !player.isShiftKeyDown() && !player.onGround()
				&& !player.isInWater() && !player.getAbilities().flying && Config.on(Config.CLIMBING)
				&& Synergy.CEILING_CRAWL.on(player);
		if (!onCeiling) return;
		double side = player.xxa, forward = player.zza;
		double length = Math.sqrt(side * side + forward * forward);
		// Speed is 1.1 times movement speed, divided by the input length when it exceeds 1 so
		// diagonals are no faster; no input means no horizontal motion.
		double speed = length < 1e-4 ? 0
				: player.getAttributeValue(Attributes.MOVEMENT_SPEED) * 1.1 / Math.max(1, length);
		// Relative to your facing: strafe while you crawl, W still carries you ahead
		float sin = Mth.sin(player.getYRot() * Mth.DEG_TO_RAD);
		float cos = Mth.cos(player.getYRot() * Mth.DEG_TO_RAD);
		// Rotates strafe and forward input by yaw into world X and Z; the small upward speed keeps
		// the player pressed against the ceiling.
		player.setDeltaMovement((side * cos - forward * sin) * speed, 0.1,
				(forward * cos + side * sin) * speed);
		// Cleared every crawl tick, so time spent on the ceiling never counts toward a fall.
		player.resetFallDistance();
	}

	/**
	 * Game tick and height of a player's last climb-fall check.
	 */
	private record Seen(long tick, double y) {
	}

	private static final Map<Player, Seen> lastY = new WeakHashMap<>();

	/** Clears fall distance while the player hugs a wall without really dropping. */
	private static void forgiveClimbFall(ServerLevel level, Player sp) {
		Seen seen = lastY.get(sp);
		long now = level.getGameTime();
		if (seen != null && seen.tick == now) return; // already judged this instant
		lastY.put(sp, new Seen(now, sp.getY()));
		// Only consecutive ticks compare: a drop of less than 0.15 since the previous tick while
		// touching a wall clears fall distance, and a gap in samples skips the check once.
		if (seen != null && seen.tick == now - 1 && sp.getY() - seen.y > -0.15
				&& Config.on(Config.CLIMBING) && wall(sp) != null) {
			sp.resetFallDistance();
		}
	}

	/**
	 * Empty when the entity has no Curios inventory; callers then treat it as wearing nothing.
	 */
	static Optional<ICuriosItemHandler> curios(LivingEntity entity) {
		return CuriosApi.getCuriosInventory(entity);
	}

	/** The traits of every piece of Knickknackery gear currently worn; the one query every rule stands on. */
	public static List<Traits> worn(LivingEntity entity) {
		// One Traits entry per worn GearItem stack, so the same piece in two slots appears twice;
		// with no inventory the list is empty.
		return curios(entity).map(curios -> curios.findCurios(stack -> stack.getItem() instanceof GearItem).stream()
				.map(found -> ((GearItem) found.stack().getItem()).traits)
				.toList()).orElse(List.of());
	}

	/**
	 * The kit is the piece that counts as at home everywhere.
	 */
	public boolean isKit() {
		return traits.everywhere;
	}

	private boolean trinket() {
		// Trinkets are home-wood pieces and the kit; canEquip limits how they combine.
		return traits.home != null || traits.everywhere;
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		ItemStack held = player.getItemInHand(hand);
		// Picks the first curio slot type whose curios item tag, named after the slot id, the held
		// stack carries.
		var slot = curios(player).flatMap(c -> c.getCurios().entrySet().stream()
				.filter(e -> held.is(TagKey.create(
						Registries.ITEM, Identifier.fromNamespaceAndPath("curios", e.getKey()))))
				.findFirst());
		// Items with no matching slot fall back to normal use.
		if (slot.isEmpty()) return super.use(level, player, hand);
		// The client returns SUCCESS without changes, and the server makes the swap unless canEquip refuses it.
		if (!level.isClientSide()) {
			var stacks = slot.get().getValue().getStacks();
			int free = 0;
			while (free < stacks.getSlots() - 1 && !stacks.getStackInSlot(free).isEmpty()) free++;
			// A refused equip falls back to normal use and leaves the stack in hand.
			if (!canEquip(new SlotContext(slot.get().getKey(), player, free, false, true), held)) return super.use(level, player, hand);
			ItemStack old = stacks.getStackInSlot(free);
			// A copy goes into the slot, and the previous slot contents, possibly empty, replace
			// the hand stack.
			stacks.setStackInSlot(free, held.copy());
			player.setItemInHand(hand, old);
		}
		return InteractionResult.SUCCESS;
	}

	/** Players are spared gear effects unless PvP effects are on. */
	static boolean spared(Entity target) {
		// Non-players are never spared; players only when the PvP config is off.
		return target instanceof Player && !Config.on(Config.PVP_EFFECTS);
	}

	static double sum(LivingEntity entity, ToDoubleFunction<Traits> trait) {
		// Duplicate worn pieces add twice, since worn lists one entry per stack.
		return worn(entity).stream().mapToDouble(trait).sum();
	}

	/** Swing to punch: a full-strength hit blows the target away on the wind. */
	static void meleeSwing(Player attacker, Entity target) {
		// Spared targets get no effects at all, so shield breaking happens only with PvP effects
		// on.
		if (!(attacker.level() instanceof ServerLevel level) || !(target instanceof LivingEntity living) || spared(target)) return;
		List<Traits> worn = worn(attacker);
		if (target instanceof Player blocker
				&& blocker.isBlocking() && worn.stream().anyMatch(t -> t.shieldBreak)) {
			breakShield(level, blocker);
		}
		// Wind bursts from all worn pieces add up.
		double burst = worn.stream().mapToDouble(t -> t.windBurst).sum();
		// Needs an attack charge of at least 0.9.
		if (burst <= 0 || attacker.getAttackStrengthScale(0.5F) < 0.9F) return;
		Vec3 away = target.position().subtract(attacker.position()).multiply(1, 0, 1).normalize();
		// Lift is 0.625 of the burst: burst 0.8 pushes 0.8 outward and 0.5 up.
		target.push(away.x * burst, burst * 0.625, away.z * burst);
		// Marks the velocity for syncing so clients see the push.
		target.syncVelocity = true;
		windPuff(level, target.getX(), target.getY(0.5), target.getZ());
		if (Synergy.FROST_KNUCKLES.on(attacker)) chill(level, living, attacker);
	}

	/** A slow, and frozen to one tick short of freezing. */
	private static void chill(ServerLevel level, LivingEntity target, Player attacker) {
		// Slowness II for three seconds, credited to the attacker.
		target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 60, 1), attacker);
		// Raises frozen ticks to one short of the freeze threshold, never lowering a higher value.
		target.setTicksFrozen(Math.max(target.getTicksFrozen(), target.getTicksRequiredToFreeze() - 1));
		level.sendParticles(ParticleTypes.SNOWFLAKE, target.getX(), target.getY(0.5), target.getZ(), 12, 0.3, 0.4, 0.3, 0.02);
	}

	static void arrowImpact(Projectile projectile, HitResult hit) {
		Vec3 at = hit.getLocation();
		// The arrow leaves tide steering on any impact, whoever owns it.
		tideArrows.remove(projectile);
		if (!(projectile.level() instanceof ServerLevel level)
				|| !(projectile instanceof AbstractArrow arrow)
				|| !(projectile.getOwner() instanceof Player shooter)) return;
		List<Traits> worn = worn(shooter);
		// Cooldown is the shortest positive lightning value among worn pieces, scaled by config; 0
		// means no tempest.
		int cooldown = (int) Math.round(worn.stream().mapToInt(t -> t.lightning)
				.filter(t -> t > 0).min().orElse(0) * Config.scale(Config.LIGHTNING_COOLDOWN));
		// no lightning when the arrow hits a spared player
		boolean hitPlayer = hit instanceof EntityHitResult er && spared(er.getEntity());
		long now = level.getGameTime();
		// Tempest needs a critical arrow, a target that isn't spared and the cooldown elapsed
		// since the last tempest bolt; with no record the first shot is always ready.
		boolean tempest = cooldown > 0 && !hitPlayer && arrow.isCritArrow()
				&& now >= lastLightning.getOrDefault(shooter, Long.MIN_VALUE) + cooldown;
		// under open thundering sky, the storm-arrows synergy calls a bolt of its own on a shorter cooldown
		boolean storm = !tempest && !hitPlayer && arrow.isCritArrow()
				&& level.isThundering() && level.canSeeSky(arrow.blockPosition())
				&& now >= lastStormBolt.getOrDefault(shooter, Long.MIN_VALUE / 2) + Math.round(60 * Config.scale(Config.LIGHTNING_COOLDOWN))
				&& Synergy.STORM_ARROWS.on(shooter);
		// Each kind records only its own time, so tempest and storm cool down separately.
		if (tempest) lastLightning.put(shooter, now);
		if (storm) lastStormBolt.put(shooter, now);
		if (tempest || storm) strikeLightning(level, shooter, at);
		// Arrow bursts from all pieces add up.
		double burst = worn.stream().mapToDouble(t -> t.arrowBurst).sum();
		if (burst <= 0) return;
		// Searches a 4-block cube centred on the impact.
		for (LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class, AABB.ofSize(at, 4, 4, 4))) {
			if (entity != shooter && spared(entity)) continue; // spared players, except the shooter
			Vec3 away = entity.position().add(0, entity.getBbHeight() / 2, 0).subtract(at);
			// Push falls off linearly with distance to the entity's mid-height, reaching zero at 2
			// blocks: burst 1 at 1 block pushes 0.5.
			double push = burst * (1 - away.length() / 2);
			if (push <= 0) continue;
			// An entity centred exactly on the impact is pushed straight up.
			Vec3 dir = away.lengthSqr() < 1e-4 ? new Vec3(0, 1, 0) : away.normalize();
			// Adds another 0.3 of the push upward.
			entity.push(dir.x * push, dir.y * push + push * 0.3, dir.z * push);
			entity.syncVelocity = true;
		}
		windPuff(level, at.x, at.y, at.z);
	}

	/**
	 * Game time of each shooter's last tempest bolt.
	 */
	private static final Map<Player, Long> lastLightning = new WeakHashMap<>();
	/**
	 * Game time of each shooter's last storm-arrows bolt.
	 */
	private static final Map<Player, Long> lastStormBolt = new WeakHashMap<>();
	/** Arrows shot with the tide-arrows synergy: sped up while in water. */
	private static final Set<Entity> tideArrows =
			Collections.newSetFromMap(new WeakHashMap<>());

	/**
	 * Server tick of the last steering pass, so several wearers don't speed the arrows more than
	 * once a tick.
	 */
	private static int lastSteer;

	private static void steerTideArrows(ServerLevel level) {
		if (tideArrows.isEmpty() || level.getServer().getTickCount() == lastSteer) return;
		lastSteer = level.getServer().getTickCount();
		// Drops arrows that left the world before steering.
		tideArrows.removeIf(Entity::isRemoved);
		for (Entity arrow : tideArrows) {
			if (!arrow.isInWater()) continue;
			// Multiplies each underwater tide arrow's velocity by 1.65 per tick.
			arrow.setDeltaMovement(arrow.getDeltaMovement().scale(1.65));
			arrow.syncVelocity = true;
		}
	}

	private static void strikeLightning(ServerLevel level, Player shooter, Vec3 at) {
		// Creates the bolt without spawning it so it can be placed and configured first.
		var bolt = EntityTypes.LIGHTNING_BOLT
				.create(level, EntitySpawnReason.TRIGGERED);
		// Without a bolt, no strike.
		if (bolt == null) return;
		bolt.setPos(at.x, at.y, at.z);
		// Credits the shooter when it is a server player.
		if (shooter instanceof ServerPlayer sp) bolt.setCause(sp);
		if (Config.on(Config.LIGHTNING_FIRE)) {
			// With lightning fire on, the real bolt does its own damage and fire.
			level.addFreshEntity(bolt);
			return;
		}
		bolt.setVisualOnly(true);
		// a visual-only bolt hits nothing, so strike nearby entities by hand, sparing players but not the shooter
		for (Entity entity : level.getEntities(bolt, AABB.ofSize(at, 6, 6, 6))) {
			if (entity != shooter && spared(entity)) continue;
			entity.thunderHit(level, bolt);
		}
		// Spawns the harmless bolt for its flash and thunder.
		level.addFreshEntity(bolt);
	}

	private static void windPuff(ServerLevel level, double x, double y, double z) {
		// One gust particle and a wind-charge sound.
		level.sendParticles(ParticleTypes.GUST, x, y, z, 1, 0, 0, 0, 0);
		level.playSound(null, x, y, z, SoundEvents.WIND_CHARGE_BURST, SoundSource.PLAYERS, 0.8F, 1.2F);
	}

	private static void breakShield(ServerLevel level, Player blocker) {
		// Puts the blocking item on a 60-tick cooldown, then lowers it.
		blocker.getCooldowns().addCooldown(blocker.getUseItem(), 60);
		blocker.stopUsingItem();
		level.playSound(null, blocker.getX(), blocker.getY(), blocker.getZ(),
				SoundEvents.SHIELD_BREAK, SoundSource.PLAYERS, 0.8F,
				0.8F + level.getRandom().nextFloat() * 0.4F);
	}

	/** Player melee and arrow hits: axe damage, nether fire, wither and life steal. */
	static float playerHit(LivingEntity target, DamageSource source, float amount) {
		// Only server-side damage credited to a player.
		if (!(source.getEntity() instanceof Player attacker) || attacker.level().isClientSide()) return amount;
		// Melee means the player is the direct source; other direct sources count only when they
		// are arrows.
		boolean melee = source.getDirectEntity() == attacker;
		if (!melee && !(source.getDirectEntity() instanceof AbstractArrow)) return amount;
		List<Traits> worn = worn(attacker);
		if (worn.isEmpty()) return amount;
		// The axe bonus is added before the spared check, so it applies against players too.
		if (melee && attacker.getMainHandItem().is(ItemTags.AXES)) {
			amount += (float) worn.stream().mapToDouble(t -> t.axeDamage).sum();
		}
		if (spared(target)) return amount;
		// With the brute-fire synergy in the Nether, melee targets burn for at least 80 ticks.
		if (melee && inNether(attacker) && Synergy.BRUTE_FIRE.on(attacker)) {
			target.setRemainingFireTicks(Math.max(target.getRemainingFireTicks(), 80));
		}
		if (worn.stream().anyMatch(t -> t.wither)) {
			target.addEffect(new MobEffectInstance(MobEffects.WITHER, 120, 0), attacker);
		}
		// Life steal sums all pieces and heals from the boosted amount: 6 damage with 0.1 heals
		// 0.6.
		double steal = worn.stream().mapToDouble(t -> t.lifeSteal).sum() * Config.scale(Config.LIFE_STEAL);
		if (steal > 0) attacker.heal((float) (amount * steal));
		return amount;
	}

	private static boolean inNether(Entity entity) {
		return entity.level().dimension() == Level.NETHER;
	}

	public boolean makesPiglinsNeutral(SlotContext slot, ItemStack stack) {
		// Piglins stay neutral while a shield-break piece is worn in the Nether with the
		// brute-fire synergy.
		return traits.shieldBreak && inNether(slot.entity()) && Synergy.BRUTE_FIRE.on(slot.entity());
	}

	/**
	 * Game time of each player's last growth attempt.
	 */
	private static final Map<Player, Long> lastGrowth = new WeakHashMap<>();

	/** The farming area of an empty main hand, or 0 when the player can't farm with this hand. */
	private static int farmArea(Player player, InteractionHand hand) {
		// Only an empty main hand farms; the largest worn farm value sets the area.
		if (hand != InteractionHand.MAIN_HAND || !player.getMainHandItem().isEmpty()) return 0;
		return worn(player).stream().mapToInt(t -> t.farm).max().orElse(0);
	}

	/** Growth is tried at most once a second per player. */
	private static boolean readyToGrow(ServerLevel level, Player player) {
		long now = level.getGameTime();
		// With no record the first try is ready, and halving the minimum keeps adding 20 from
		// overflowing.
		if (now < lastGrowth.getOrDefault(player, Long.MIN_VALUE / 2) + 20) return false;
		// Records the attempt even if nothing grows, which starts the one-second wait.
		lastGrowth.put(player, now);
		return true;
	}

	private static double growth(Player player) {
		// The strongest growth piece wins, scaled by config.
		return worn(player).stream().mapToDouble(t -> t.growth).max().orElse(0.0) * Config.scale(Config.GROWTH_BOOST);
	}

	static boolean farmBlock(Player player, InteractionHand hand, BlockPos clicked) {
		int area = farmArea(player, hand);
		// No farming piece, wrong hand or client side: the click is left alone.
		if (area == 0 || !(player.level() instanceof ServerLevel level)) return false;
		// The one-second wait is checked once for the whole area.
		boolean grow = readyToGrow(level, player);
		double chance = growth(player);
		boolean farmed = false;
		// Example: farm 3 gives r 1, a 3 by 3 square two layers tall (the clicked layer and the
		// one above), 18 blocks.
		int r = area / 2;
		for (BlockPos at : BlockPos.betweenClosed(clicked.offset(-r, 0, -r), clicked.offset(r, 1, r))) {
			BlockPos pos = at.immutable();
			BlockState state = level.getBlockState(pos);
			// Harvest comes first; growth is tried only where nothing was picked, and with chance
			// 0 while waiting, which still shows a dud puff.
			farmed |= harvest(level, player, pos, state) || growPlant(level, pos, state, grow ? chance : 0);
		}
		// Swings the arm only when some block was handled.
		if (farmed) swingArm(player, hand);
		return farmed;
	}

	/** Picks a ripe plant and resets it, keeping one seed back for the replant. */
	private static boolean harvest(ServerLevel level, Player player, BlockPos pos, BlockState state) {
		Block block = state.getBlock();
		BlockState after;
		// Ripe crops reset to age 0.
		if (block instanceof CropBlock crop && crop.isMaxAge(state)) {
			after = crop.getStateForAge(0);
		} else if (block instanceof NetherWartBlock && state.getValue(NetherWartBlock.AGE) == 3) {
			after = state.setValue(NetherWartBlock.AGE, 0);
		} else if (block instanceof SweetBerryBushBlock && state.getValue(SweetBerryBushBlock.AGE) >= 2) {
			after = state.setValue(SweetBerryBushBlock.AGE, 1);
		} else {
			// Cave vines with berries lose them; any other block is not harvestable.
			if (!state.hasProperty(CaveVines.BERRIES) || !state.getValue(CaveVines.BERRIES)) return false;
			after = state.setValue(CaveVines.BERRIES, false);
		}
		// Drops are rolled as if the player broke the block with an empty hand and no block
		// entity.
		List<ItemStack> drops = Block.getDrops(state, level, pos, null, player, ItemStack.EMPTY);
		if (block instanceof CropBlock || block instanceof NetherWartBlock) {
			// Crops and wart give up one of the block's own item as the replant cost; if no drop
			// matches, nothing is held back.
			drops.stream().filter(drop -> drop.is(block.asItem())).findFirst().ifPresent(seed -> seed.shrink(1));
		}
		drops.forEach(drop -> Block.popResource(level, pos, drop));
		// Flag 3 updates neighbours and notifies clients.
		level.setBlock(pos, after, 3);
		level.playSound(null, pos, state.getSoundType().getBreakSound(), SoundSource.BLOCKS, 1.0F, 1.0F);
		return true;
	}

	/** Tries to grow a plant one stage; true if it was a growable plant, whether or not it grew. */
	private static boolean growPlant(ServerLevel level, BlockPos pos, BlockState state, double chance) {
		Block block = state.getBlock();
		BlockState grown;
		if (block instanceof CropBlock crop) {
			// The crop one stage older, or nothing at max age.
			grown = crop.isMaxAge(state) ? null : crop.getStateForAge(crop.getAge(state) + 1);
		} else if (block instanceof NetherWartBlock) {
			grown = older(state, NetherWartBlock.AGE, 3);
		} else if (block instanceof SweetBerryBushBlock) {
			grown = older(state, SweetBerryBushBlock.AGE, 3);
		} else if (block instanceof StemBlock) {
			grown = older(state, StemBlock.AGE, 7);
		} else if (block instanceof CocoaBlock) {
			grown = older(state, CocoaBlock.AGE, 2);
		} else {
			// Other blocks count only as bonemealable saplings.
			if (!state.is(SAPLINGS) || !(block instanceof BonemealableBlock sapling)) return false;
			// Saplings get 0.4 of the chance, and a success applies one bone meal rather than one
			// stage.
			if (level.getRandom().nextDouble() < chance * 0.4) {
				boneMeal(level, pos, state, sapling);
				growthPuff(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
			} else {
				dudPuff(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
			}
			return true;
		}
		// A plant at its last stage is not growable and returns false.
		if (grown == null) return false;
		// Growth 0.5 gives an even chance per plant per attempt.
		if (level.getRandom().nextDouble() < chance) {
			level.setBlock(pos, grown, 3);
			growthPuff(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
		} else {
			dudPuff(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
		}
		return true;
	}

	/**
	 * The saplings block tag, used to pick out saplings in growPlant.
	 */
	private static final TagKey<Block> SAPLINGS = BlockItemTags.SAPLINGS.block();

	private static void swingArm(Player player, InteractionHand hand) {
		player.swing(hand, SwingAnimation.DEFAULT, true);
	}

	private static void boneMeal(ServerLevel level, BlockPos pos, BlockState state, BonemealableBlock plant) {
		// Applies bone meal as if from a player interaction.
		plant.performBonemeal(level, level.getRandom(), pos, state, BonemealSource.INTERACTION);
	}

	/** The state one age older, or null once it is at {@code max}. */
	private static BlockState older(BlockState state, IntegerProperty age, int max) {
		// Example: berry age 2 with max 3 becomes 3; at age 3 the result is null.
		return state.getValue(age) < max ? state.setValue(age, state.getValue(age) + 1) : null;
	}

	private static void growthPuff(ServerLevel level, double x, double y, double z) {
		// Happy-villager particles mark a successful growth.
		level.sendParticles(ParticleTypes.HAPPY_VILLAGER, x, y, z, 4, 0.3, 0.3, 0.3, 0);
	}

	private static void dudPuff(ServerLevel level, double x, double y, double z) {
		// Smoke marks a failed roll or a try during the wait.
		level.sendParticles(ParticleTypes.SMOKE, x, y, z, 3, 0.2, 0.2, 0.2, 0.01);
	}

	static boolean farmAnimal(Player player, InteractionHand hand, Entity target) {
		int area = farmArea(player, hand);
		// Needs farming ability and a click on a baby ageable mob, on the server.
		if (area == 0 || !(target instanceof AgeableMob mob) || !mob.isBaby()
				|| !(player.level() instanceof ServerLevel level)) return false;
		// Off cooldown, every baby within half the area horizontally and 0.5 vertically grows;
		// otherwise there is only a dud puff.
		if (readyToGrow(level, player)) {
			// Animals take 0.4 of the growth chance as a share of their remaining time.
			double share = growth(player) * 0.4;
			for (AgeableMob baby : level.getEntitiesOfClass(AgeableMob.class,
					target.getBoundingBox().inflate(area / 2, 0.5, area / 2), AgeableMob::isBaby)) {
				// Baby age counts negative ticks until adult; dividing by 20 turns it into seconds
				// for ageUp. Age -24000 with share 0.2 skips 240 seconds, a fifth of the wait.
				baby.ageUp((int) (-baby.getAge() / 20 * share));
				growthPuff(level, baby.getX(), baby.getY(0.5), baby.getZ());
			}
		} else {
			dudPuff(level, target.getX(), target.getY(0.5), target.getZ());
		}
		// Once a baby is clicked the arm swings and the click is taken, even during the wait.
		swingArm(player, hand);
		return true;
	}

	static float breakSpeed(Player player, float speed) {
		// Mining pieces add up, scaled by config: 0.2 and 0.3 at scale 1 mine 1.5 times as fast.
		return (float) (speed * (1 + sum(player, t -> t.miningSpeed) * Config.scale(Config.MINING_SPEED)));
	}

	/** Draws bows faster by skipping whole ticks of the remaining use time, spread evenly. */
	static int drawTick(LivingEntity entity, ItemStack item, int remaining) {
		// Only players drawing projectile weapons are sped up.
		if (!(entity instanceof Player) || !(item.getItem() instanceof ProjectileWeaponItem)) return remaining;
		// Remaining draw time is the product of (1 − drawSpeed) per piece: 0.5 alone leaves 0.5,
		// and two 0.5 pieces leave 0.25.
		double time = worn(entity).stream().mapToDouble(t -> 1 - t.drawSpeed).reduce(1, (a, b) -> a * b);
		// Extra ticks to skip per real tick: time 0.5 gives 1, time 0.8 gives 0.25.
		double extra = 1 / time - 1;
		// The floor difference is 1 on ticks where tickCount times extra crosses a whole number,
		// so extra 0.25 skips one tick in four; with no pieces time is 1 and nothing is skipped.
		return remaining - (int) (Math.floor(entity.tickCount * extra) - Math.floor((entity.tickCount - 1) * extra));
	}

	/**
	 * The ammo stack seen at release, its count then, and a one-item copy to give back.
	 */
	private record SavedArrow(ItemStack ammo, int count, ItemStack refund) {
	}

	/**
	 * Pending refunds per player, consumed on the next tick of an arrow-save piece.
	 */
	private static final Map<Player, SavedArrow> savedArrows = new WeakHashMap<>();

	/** Rolls arrow saving as the bow is released, remembering the ammo to refund once it is spent. */
	static void useStopped(LivingEntity entity, ItemStack bow) {
		if (!(entity instanceof Player player) || player.level().isClientSide()
				|| !(bow.getItem() instanceof BowItem)) return;
		double mult = Config.scale(Config.ARROW_SAVE);
		// Pieces combine as independent chances, each capped at 1: 0.2 and 0.3 give 1 − 0.8 × 0.7
		// = 0.44.
		double save = 1 - worn(player).stream().mapToDouble(t -> 1 - Math.min(1, t.arrowSave * mult))
				.reduce(1, (a, b) -> a * b);
		// Rolled once per release.
		if (save <= 0 || player.getRandom().nextDouble() >= save) return;
		ItemStack ammo = player.getProjectile(bow);
		// The stack itself is kept, so a later shrink shows the shot used it.
		if (!ammo.isEmpty()) savedArrows.put(player, new SavedArrow(ammo, ammo.getCount(), ammo.copyWithCount(1)));
	}

	static void arrowSpawned(Entity entity) {
		if (!(entity instanceof AbstractArrow arrow) || arrow.level().isClientSide()
				|| !(arrow.getOwner() instanceof Player shooter)) return;
		// a refunded arrow can't be picked up again
		if (savedArrows.containsKey(shooter) && arrow.pickup == AbstractArrow.Pickup.ALLOWED) {
			arrow.pickup = AbstractArrow.Pickup.CREATIVE_ONLY;
		}
		// With the tide-arrows synergy the arrow joins the set steered each server tick.
		if (Synergy.TIDE_ARROWS.on(shooter)) tideArrows.add(arrow);
	}

	private static void refundArrow(Player player) {
		// The pending refund is removed at the first check whether or not it pays out.
		SavedArrow saved = savedArrows.remove(player);
		// Pays out only when the remembered stack now holds fewer items than at release.
		if (saved != null && saved.ammo.getCount() < saved.count) {
			player.getInventory().placeItemBackInInventory(saved.refund, Prediction.SERVER_ONLY);
		}
	}

	/** Turns liquid source blocks in a radius of 3 under the entity into a temporary crust. */
	private static void crust(ServerLevel level, LivingEntity entity, Block liquid, BlockState ice) {
		// Centred on the block under the feet.
		BlockPos center = entity.blockPosition().below();
		for (BlockPos pos : BlockPos.betweenClosed(center.offset(-3, 0, -3), center.offset(3, 0, 3))) {
			// Within 3 blocks of the entity's horizontal position, liquid source blocks with air
			// above and room for the crust are replaced.
			if (pos.distToCenterSqr(entity.getX(), pos.getY() + 0.5, entity.getZ()) < 9
					&& level.getBlockState(pos).is(liquid) && level.getFluidState(pos).isSource()
					&& level.getBlockState(pos.above()).isAir()
					&& level.isUnobstructed(ice, pos, CollisionContext.empty())) {
				level.setBlockAndUpdate(pos, ice);
				// Schedules a tick on the crust 60 to 120 ticks later, where the crust block
				// decides what happens; frosted ice uses such ticks to melt.
				level.scheduleTick(pos, ice.getBlock(), Mth.nextInt(level.getRandom(), 60, 120));
			}
		}
	}

	/**
	 * Builds one green line per trait, with grey detail lines when details are asked for; the kit
	 * gathers its own perks, a rotating home-wood hint and, with details, every other perk
	 * indented under them.
	 */
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
		// kit pieces keep their perk details behind the kit's own details line
		boolean details = detailsKey.getAsBoolean();
		// Kit items show perk details only inside the kit block.
		boolean perkDetails = details && !traits.everywhere;

		List<Component> abilities = new ArrayList<>();
		if (traits.rocketTicks > 0) {
			// Shows flight in seconds with one decimal: 20 ticks at scale 1 show as 1.
			ability(abilities, perkDetails, "rocket", num(traits.rocketTicks * Config.scale(Config.ROCKET_FLIGHT) / 20));
		}
		if (traits.frostWalk) {
			ability(abilities, perkDetails, "frost_walk");
		}
		if (traits.lavaWalk) {
			ability(abilities, perkDetails, "lava_walk");
		}
		if (traits.windBurst > 0) {
			ability(abilities, perkDetails, "wind_burst");
		}
		if (traits.drawSpeed > 0) {
			ability(abilities, perkDetails, "draw_speed", Math.round(traits.drawSpeed * 100));
		}
		if (traits.arrowSave > 0) {
			ability(abilities, perkDetails, "arrow_save", Math.round(traits.arrowSave * 100));
		}
		if (traits.axeDamage > 0) {
			ability(abilities, perkDetails, "axe_damage", (int) traits.axeDamage);
		}
		if (traits.shieldBreak) {
			ability(abilities, perkDetails, "shield_break");
		}
		if (traits.arrowBurst > 0) {
			ability(abilities, perkDetails, "arrow_burst");
		}
		if (traits.lightning > 0) {
			// Lightning cooldown in whole seconds, truncated.
			ability(abilities, perkDetails, "lightning", traits.lightning / 20);
		}
		if (traits.wither) {
			ability(abilities, perkDetails, "wither");
		}
		if (traits.lifeSteal > 0) {
			ability(abilities, perkDetails, "life_steal", Math.round(traits.lifeSteal * 100));
		}
		// Climb shows as a percentage of 0.2 per tick: 0.3 shows 150 at scale 1.
		if (traits.climb > 0) {
			ability(abilities, perkDetails, "climb",
					Math.round(traits.climb / 0.2 * 100 * Config.scale(Config.CLIMB_SPEED)));
		}
		if (traits.wallJump) {
			ability(abilities, perkDetails, "wall_jump");
		}
		if (traits.miningSpeed > 0) {
			ability(abilities, perkDetails, "mining_speed", Math.round(traits.miningSpeed * 100));
		}
		if (traits.quickPlace) {
			ability(abilities, perkDetails, "quick_place");
		}
		if (traits.autoSmelt) {
			ability(abilities, perkDetails, "auto_smelt");
		}
		if (traits.oreSense > 0) {
			ability(abilities, perkDetails, "ore_sense", traits.oreSense);
		}
		// A farm value of 1 gets the single-block line; larger values show the area.
		if (traits.farm == 1) {
			ability(abilities, perkDetails, "farm");
		}
		if (traits.farm > 1) {
			ability(abilities, perkDetails, "farm_area", traits.farm, traits.farm);
		}
		if (traits.growth > 0) {
			ability(abilities, perkDetails, "growth", Math.round(traits.growth * 100));
		}
		if (traits.bounce > 0) {
			ability(abilities, perkDetails, "bounce", Math.round(traits.bounce * 100));
		}
		if (traits.waterBounce) {
			ability(abilities, perkDetails, "water_bounce");
		}
		if (traits.dolphin) {
			ability(abilities, perkDetails, "dolphin");
		}
		if (traits.breath > 0) {
			ability(abilities, perkDetails, "breath", Math.round(traits.breath * 100));
		}
		if (traits.aquaMining) {
			ability(abilities, perkDetails, "aqua_mining");
		}
		if (traits.silent) {
			ability(abilities, perkDetails, "silent");
		}
		if (traits.soulWard) {
			ability(abilities, perkDetails, "soul_ward");
		}
		if (traits.soulSpeed > 0) {
			// Uses the game's own enchantment-level key for the level number.
			ability(abilities, perkDetails, "soul_speed",
					Component.translatable("enchantment.level." + traits.soulSpeed));
		}
		if (traits.netherSpeed > 0) {
			ability(abilities, perkDetails, "nether_speed", Math.round(traits.netherSpeed * 100));
		}
		if (traits.stepHeight > 0) {
			ability(abilities, perkDetails, "step_height");
		}
		if (traits.apples > 0) {
			ability(abilities, perkDetails, "apples", num(traits.apples));
		}
		if (traits.appleRegen) {
			ability(abilities, perkDetails, "apple_regen");
		}
		if (traits.calmBees) {
			ability(abilities, perkDetails, "calm_bees");
		}
		if (traits.regen > 0) {
			// Regen interval in seconds with one decimal: 30 ticks shows 1.5.
			ability(abilities, perkDetails, "regen", num(traits.regen / 20.0));
		}
		if (traits.glow > 0) {
			ability(abilities, perkDetails, "glow", traits.glow / 20);
		}
		if (traits.packLeader) {
			ability(abilities, perkDetails, "pack_leader");
		}
		if (traits.creeperFear) {
			// Shows the away-from-home range of 6.
			ability(abilities, perkDetails, "creeper_fear", 6);
		}
		if (traits.rideSpeed > 0) {
			ability(abilities, perkDetails, "ride_speed", Math.round(traits.rideSpeed * 100));
		}
		if (traits.shadowed > 0) {
			ability(abilities, perkDetails, "shadowed", Math.round(traits.shadowed * 100));
		}
		if (traits.bogBlooded) {
			ability(abilities, perkDetails, "bog_blooded");
		}
		if (traits.watcher) {
			ability(abilities, perkDetails, "watcher");
		}
		if (traits.pandaPal) {
			ability(abilities, perkDetails, "panda_pal");
		}
		if (traits.sprintSaving > 0) {
			ability(abilities, perkDetails, "sprint_saving", Math.round(traits.sprintSaving * 100));
		}
		if (traits.enderPeace) {
			ability(abilities, perkDetails, "ender_peace");
		}
		if (traits.home != null) {
			abilities.add(Component.translatable("tooltip.knickknackery.home." + traits.home).withStyle(ChatFormatting.DARK_GREEN));
		}
		if (traits.everywhere) {
			List<Component> kit = new ArrayList<>();
			// The kit's perk header, with details when the key is held.
			ability(kit, details, "kit_perks");
			// rotate the hint through the registered woods, one every two seconds
			if (!WOODS.isEmpty()) {
				// The index advances every 2000 ms of wall-clock time: with 4 woods it comes back
				// around every 8 seconds.
				kit.add(Component.literal("  ").append(Component.translatable("tooltip.knickknackery.kit."
								+ WOODS.get((int) (System.currentTimeMillis() / 2000 % WOODS.size()))))
						.withStyle(ChatFormatting.DARK_GREEN));
			}
			if (traits.barkskin) {
				ability(kit, details, "barkskin");
			}
			if (traits.secondSpring) {
				ability(kit, details, "second_spring");
			}
			// With details held, every other perk line is nested under the kit block.
			if (details) {
				for (Component perk : abilities) {
					kit.add(Component.literal("  ").append(perk));
				}
			}
			// The kit block replaces the plain perk list.
			abilities = kit;
		}
		abilities.forEach(tooltip);
		Synergy.riddles(traits, tooltip);
		// The hint appears only when there are lines and details are hidden.
		if (!abilities.isEmpty() && !details) {
			tooltip.accept(Component.translatable("tooltip.knickknackery.hold_for_details")
					.withStyle(ChatFormatting.DARK_GRAY));
		}
	}

	/** Whether the details key is held; set by the client, false elsewhere. */
	public static BooleanSupplier detailsKey = () -> false;

	/** A perk line, plus its whisper when the holder asked for details. */
	private static void ability(List<Component> lines, boolean details, String key, Object... args) {
		// Both lines pass the same arguments to their translations.
		lines.add(Component.translatable("tooltip.knickknackery." + key, args).withStyle(ChatFormatting.GREEN));
		if (details) {
			lines.add(Component.literal("  ")
					.append(Component.translatable("tooltip.knickknackery." + key + ".details", args))
					.withStyle(ChatFormatting.GRAY));
		}
	}

	/** A number rounded to one decimal, without trailing zeros. */
	private static String num(double v) {
		// Rounds to one decimal, then strips zeros: 1.25 gives 1.3 and 2.0 gives 2.
		return BigDecimal.valueOf(Math.round(v * 10) / 10.0).stripTrailingZeros().toPlainString();
	}

	/** Collection milestones, by how many criteria of the main advancement are done. */
	public static void advancementProgress(ServerPlayer player, Identifier advancement,
			AdvancementProgress progress) {
		// Only progress on the mod's main advancement counts.
		if (!advancement.equals(id("knickknackery"))) return;
		int seen = 0;
		// Counts the completed criteria.
		for (String criterion : progress.getCompletedCriteria()) {
			seen++;
		}
		// Milestones stack: 20 criteria award all three, and award skips any already done.
		if (seen >= 5) award(player, "collector");
		if (seen >= 10) award(player, "enthusiast");
		if (seen >= 20) award(player, "connoisseur");
	}

	private static void checkKit(ServerPlayer player) {
		curios(player).ifPresent(curios -> {
			// Slot identifiers of every worn piece, one per stack.
			var slots = curios.findCurios(stack -> stack.getItem() instanceof GearItem).stream()
					.map(foundSlot -> foundSlot.slotContext().identifier()).toList();
			// Fully kitted means a piece in a feet slot plus at least two in hands slots.
			if (slots.contains("feet") && slots.stream().filter("hands"::equals).count() >= 2) {
				award(player, "fully_kitted");
			}
		});
		boolean any = false;
		for (Synergy synergy : Synergy.values()) {
			// any turns true only when a synergy advancement is newly granted on this pass.
			if (synergy.on(player)) any |= award(player, "synergy_" + synergy.id);
		}
		if (any) award(player, "kindred_gear");
		// Synergist is checked only after a new synergy award, and needs every synergy's
		// advancement done.
		if (any && Arrays.stream(Synergy.values()).allMatch(s -> done(player, "synergy_" + s.id))) {
			award(player, "synergist");
		}
	}

	private static boolean award(ServerPlayer player, String path) {
		AdvancementHolder advancement = advancement(player, path);
		// True only when this call completes it; a missing or already finished advancement gives
		// false.
		return advancement != null && !player.getAdvancements().getOrStartProgress(advancement).isDone()
				&& player.getAdvancements().award(advancement, "done");
	}

	private static boolean done(ServerPlayer player, String path) {
		AdvancementHolder advancement = advancement(player, path);
		return advancement != null && player.getAdvancements().getOrStartProgress(advancement).isDone();
	}

	private static AdvancementHolder advancement(ServerPlayer player, String path) {
		// Looks up the advancement by id in the mod's namespace; null when no such advancement is
		// loaded.
		return player.level().getServer().getAdvancements().get(id(path));
	}

	private static Identifier id(String path) {
		// Every id in this class, from modifiers to biome tags and advancements, lives in the
		// mod's namespace.
		return Identifier.fromNamespaceAndPath(Knickknackery.MODID, path);
	}
}
