/*
 * Entry point of the mod. Static fields queue entries on four deferred registers: blocks, items, a
 * creative tab and loot modifier codecs. Each gear item holds a GearItem.Traits built by chained
 * calls, and the behaviour those values drive is in GearItem's static methods. The constructor
 * attaches the registers to the mod bus so the queued entries are created during registration. It
 * then adds game-event listeners that pass event data to a GearItem method and write the result
 * back into the event by cancelling it or changing its speed, duration, amount or visibility.
 */
package com.garnevex.knickknackery;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.event.VanillaGameEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.EntityTeleportEvent;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.AdvancementEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * The loader builds this class with the mod event bus and container, so every static register
 * field and its entries exist before the constructor runs.
 */
@Mod(Knickknackery.MODID)
public class Knickknackery {

    /**
     * Namespace for all four registers and part of the creative tab's title key,
     * "itemGroup.knickknackery".
     */
    public static final String MODID = "knickknackery";

    /**
     * The creative tab walks ITEMS.getEntries(), so every item registered here shows up in the
     * tab, including plain crafting items.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    /**
     * Holds only the one tab defined near the end of the class.
     */
    static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    /**
     * COOLED_LAVA is the only block registered here.
     */
    static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);

    // Global loot modifier codecs.
    static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MODID);
    static { LOOT_MODIFIERS.register("replace_item", () -> GearLoot.REPLACE_ITEM); LOOT_MODIFIERS.register("auto_smelt", () -> GearLoot.AUTO_SMELT); }

    // Faintly glowing block that pops when pushed and drops nothing.
    public static final DeferredBlock<CooledLavaBlock> COOLED_LAVA = BLOCKS.registerBlock(
            "cooled_lava",
            CooledLavaBlock::new,
            props -> props
                    .mapColor(MapColor.COLOR_BLACK)
                    .strength(0.5f)
                    .sound(SoundType.BASALT)
                    .lightLevel(state -> 3)
                    .pushReaction(PushReaction.POPPED)
                    .noLootTable());

    // Registers a single-stack gear item with the given rarity and traits.
    private static DeferredItem<GearItem> gear(String id, Rarity rarity, GearItem.Traits traits) {
        // Every item made through this helper stacks to 1 and carries the given rarity. Items
        // registered with ITEMS.registerItem directly, such as BREEZE_WRAPS, keep the default
        // properties.
        return ITEMS.registerItem(id, props -> new GearItem(props.stacksTo(1).rarity(rarity), traits));
    }

    // Common
    public static final DeferredItem<GearItem> SWIFTSTRIDE_BOOTS =
            gear("swiftstride_boots", Rarity.COMMON, new GearItem.Traits().speed(0.125));
    /**
     * Boot tiers raise the same values step by step: speed goes 0.125, 0.15, 0.20, 0.225, 0.25 and
     * rocketTicks goes 20, 30, 40, 45, 50 up to ELEMENTAL_TREADS.
     */
    public static final DeferredItem<GearItem> ROCKET_BOOTS =
            gear("rocket_boots", Rarity.COMMON, new GearItem.Traits().rocketTicks(20));
    /**
     * frostWalk makes these boots the feet side of Synergy.FROST_KNUCKLES, which pairs with any
     * gloves whose windBurst is above 0, such as BREEZE_KNUCKLES.
     */
    public static final DeferredItem<GearItem> ICE_SKATES =
            gear("ice_skates", Rarity.COMMON, new GearItem.Traits().frostWalk());

    /**
     * lavaWalk makes these the feet side of Synergy.BRUTE_FIRE, which pairs with gloves that have
     * shieldBreak: BRUTE_BRACER, STORMBRUTE_GAUNTLET or WITHERCLASP_GAUNTLET.
     */
    public static final DeferredItem<GearItem> LAVA_WADERS =
            gear("lava_waders", Rarity.UNCOMMON, new GearItem.Traits().lavaWalk());
    /**
     * At rocketTicks 30 these meet CEILING_CRAWL's boots test (above 0) but not STORM_ARROWS,
     * which needs at least 40.
     */
    public static final DeferredItem<GearItem> SPECTRAL_BOOTS =
            gear("spectral_boots", Rarity.UNCOMMON, new GearItem.Traits().speed(0.15).rocketTicks(30));

    // Rare
    public static final DeferredItem<GearItem> STORMSTRIDE_BOOTS =
            gear("stormstride_boots", Rarity.RARE, new GearItem.Traits().speed(0.20).rocketTicks(40));
    /**
     * With rocketTicks 45 and frostWalk, these satisfy the boots side of three synergies at once:
     * CEILING_CRAWL, STORM_ARROWS (45 ≥ 40) and FROST_KNUCKLES.
     */
    public static final DeferredItem<GearItem> FROSTSPARK_BOOTS =
            gear("frostspark_boots", Rarity.RARE,
                    new GearItem.Traits().speed(0.225).rocketTicks(45).frostWalk());

    // Epic
    public static final DeferredItem<GearItem> ELEMENTAL_TREADS =
            gear("elemental_treads", Rarity.EPIC,
                    new GearItem.Traits().speed(0.25).rocketTicks(50).frostWalk().lavaWalk());

    // ---- Gloves ----
    // Base gloves: no traits, default stack size and rarity.
    public static final DeferredItem<GearItem> BREEZE_WRAPS =
            ITEMS.registerItem("breeze_wraps", props -> new GearItem(props, new GearItem.Traits()));

    /**
     * A windBurst above 0 qualifies these as the gloves side of FROST_KNUCKLES.
     */
    public static final DeferredItem<GearItem> BREEZE_KNUCKLES =
            gear("breeze_knuckles", Rarity.COMMON, new GearItem.Traits().attackSpeed(0.10).windBurst(0.4));

    /**
     * A drawSpeed above 0 makes this the gloves side of both STORM_ARROWS and TIDE_ARROWS, so it
     * pairs with DOLPHIN_FLIPPERS or any boots with rocketTicks of 40 or more.
     */
    public static final DeferredItem<GearItem> FLETCHERS_GLOVE =
            gear("fletchers_glove", Rarity.COMMON, new GearItem.Traits().drawSpeed(0.25).arrowSave(0.2));

    /**
     * shieldBreak gives BRUTE_FIRE's gloves side; axeDamage climbs 2, 3, 4 across the bracer line.
     */
    public static final DeferredItem<GearItem> BRUTE_BRACER =
            gear("brute_bracer", Rarity.UNCOMMON, new GearItem.Traits().axeDamage(2).shieldBreak());

    /**
     * Repeats the BREEZE_KNUCKLES and FLETCHERS_GLOVE values at higher numbers and adds
     * arrowBurst.
     */
    public static final DeferredItem<GearItem> GALESHOT_GAUNTLET =
            gear("galeshot_gauntlet", Rarity.UNCOMMON,
                    new GearItem.Traits().attackSpeed(0.15).windBurst(0.4).drawSpeed(0.30).arrowSave(0.25)
                            .arrowBurst(0.9));

    // Rare
    public static final DeferredItem<GearItem> TEMPEST_GAUNTLET =
            gear("tempest_gauntlet", Rarity.RARE,
                    new GearItem.Traits().attackSpeed(0.20).windBurst(0.5).drawSpeed(0.35).arrowSave(0.30)
                            .arrowBurst(1.1).lightning(160));
    /**
     * Matches TEMPEST_GAUNTLET value for value, then adds axeDamage(3) and shieldBreak, so it can
     * also pair for BRUTE_FIRE.
     */
    public static final DeferredItem<GearItem> STORMBRUTE_GAUNTLET =
            gear("stormbrute_gauntlet", Rarity.RARE,
                    new GearItem.Traits().attackSpeed(0.20).windBurst(0.5).drawSpeed(0.35).arrowSave(0.30)
                            .axeDamage(3).shieldBreak().arrowBurst(1.1).lightning(160));

    // Epic
    public static final DeferredItem<GearItem> WITHERCLASP_GAUNTLET =
            gear("witherclasp_gauntlet", Rarity.EPIC,
                    new GearItem.Traits().attackSpeed(0.25).windBurst(0.6).drawSpeed(0.40).arrowSave(0.35)
                            .axeDamage(4).shieldBreak().arrowBurst(1.3).lightning(120).wither().lifeSteal(0.10));

    // ---- Gloves: Vanilla upgrade paths ----
    public static final DeferredItem<Item> SILK_GLAND =
            ITEMS.registerItem("silk_gland", Item::new);
    /**
     * A climb above 0 is the gloves side of CEILING_CRAWL; any boots with rocketTicks above 0
     * complete the pair.
     */
    public static final DeferredItem<GearItem> SPIDER_GRIPS =
            gear("spider_grips", Rarity.COMMON, new GearItem.Traits().climb(0.12));
    /**
     * Raises climb from 0.12 to 0.16 and adds wallJump.
     */
    public static final DeferredItem<GearItem> CRAGCLIMBER_CLAWS =
            gear("cragclimber_claws", Rarity.UNCOMMON, new GearItem.Traits().climb(0.16).wallJump());
    /**
     * miningSpeed feeds GearItem.breakSpeed through the BreakSpeed listener in the constructor.
     */
    public static final DeferredItem<GearItem> PROSPECTORS_MITTS =
            gear("prospectors_mitts", Rarity.COMMON, new GearItem.Traits().miningSpeed(0.15));
    /**
     * A plain item with default properties, not gear, so it is not limited to one per stack.
     */
    public static final DeferredItem<Item> MEASURING_LINE =
            ITEMS.registerItem("measuring_line", Item::new);

    /**
     * reach and quickPlace come back in TINKERS_GLOVES and NETHERFORGED_GRIPS at reach 2.0.
     */
    public static final DeferredItem<GearItem> BUILDERS_GLOVE =
            gear("builders_glove", Rarity.COMMON, new GearItem.Traits().reach(1.5).quickPlace());

    /**
     * farm and growth come into play through the right-click block and entity listeners, which
     * call GearItem.farmBlock and GearItem.farmAnimal.
     */
    public static final DeferredItem<GearItem> FARMERS_GLOVE =
            gear("farmers_glove", Rarity.COMMON, new GearItem.Traits().farm(1).growth(0.25));

    /**
     * Merges PROSPECTORS_MITTS, BUILDERS_GLOVE and FARMERS_GLOVE, each value raised: mining 0.20,
     * reach 2.0, farm 3, growth 0.35.
     */
    public static final DeferredItem<GearItem> TINKERS_GLOVES =
            gear("tinkers_gloves", Rarity.UNCOMMON, new GearItem.Traits()
                    .miningSpeed(0.20).reach(2.0).quickPlace().farm(3).growth(0.35));

    /**
     * autoSmelt shares its name with the "auto_smelt" loot modifier codec registered in the static
     * block above.
     */
    public static final DeferredItem<GearItem> BLAZEFORGE_MITTS =
            gear("blazeforge_mitts", Rarity.UNCOMMON, new GearItem.Traits().autoSmelt());

    /**
     * oreSense(8) returns as 8 on CRUCIBLE_GLOVES and as 12 on NETHERFORGED_GRIPS.
     */
    public static final DeferredItem<GearItem> PIGLINS_GILDED_GLOVE =
            gear("piglins_gilded_glove", Rarity.UNCOMMON, new GearItem.Traits().oreSense(8));

    // Rare
    public static final DeferredItem<GearItem> CRUCIBLE_GLOVES =
            gear("crucible_gloves", Rarity.RARE, new GearItem.Traits().autoSmelt().oreSense(8));

    // Epic
    public static final DeferredItem<GearItem> NETHERFORGED_GRIPS =
            gear("netherforged_grips", Rarity.EPIC, new GearItem.Traits()
                    .climb(0.22).wallJump().miningSpeed(0.30).reach(2.0).quickPlace()
                    .autoSmelt().oreSense(12).farm(5).growth(0.50));

    // ---- Boots: Vanilla upgrade paths ----
    public static final DeferredItem<Item> BOUNCY_GEL =
            ITEMS.registerItem("bouncy_gel", Item::new);
    /**
     * bounce reaches 0.9 on RIPTIDE_RUNNERS and 0.95 on WORLDWALKER_TREADS.
     */
    public static final DeferredItem<GearItem> SLIME_BOUNCERS =
            gear("slime_bouncers", Rarity.COMMON, new GearItem.Traits().bounce(0.8));

    /**
     * dolphin makes these the boots side of TIDE_ARROWS, which pairs with any drawSpeed gloves.
     */
    public static final DeferredItem<GearItem> DOLPHIN_FLIPPERS =
            gear("dolphin_flippers", Rarity.COMMON, new GearItem.Traits().dolphin().breath(0.5));

    /**
     * silent is a flag with no value; whether it applies is decided through GearItem.muffled and
     * GearItem.visibility in the listeners below.
     */
    public static final DeferredItem<GearItem> SCULK_SOLES =
            gear("sculk_soles", Rarity.UNCOMMON, new GearItem.Traits().silent());

    /**
     * soulSpeed climbs 1, 2, 3 and netherSpeed 0.05, 0.10, 0.15 across this line.
     */
    public static final DeferredItem<GearItem> SOUL_TREAD_BOOTS =
            gear("soul_tread_boots", Rarity.UNCOMMON, new GearItem.Traits().soulSpeed(1).netherSpeed(0.05));

    // Rare
    public static final DeferredItem<GearItem> RIPTIDE_RUNNERS =
            gear("riptide_runners", Rarity.RARE, new GearItem.Traits()
                    .bounce(0.9).waterBounce().dolphin().breath(0.6));
    /**
     * Adds soulWard to the SCULK_SOLES and SOUL_TREAD_BOOTS traits at higher numbers.
     */
    public static final DeferredItem<GearItem> WARDENWALKERS =
            gear("wardenwalkers", Rarity.RARE, new GearItem.Traits()
                    .silent().soulWard().soulSpeed(2).netherSpeed(0.10));

    // Epic
    public static final DeferredItem<GearItem> WORLDWALKER_TREADS =
            gear("worldwalker_treads", Rarity.EPIC, new GearItem.Traits()
                    .bounce(0.95).waterBounce().dolphin().breath(0.75).aquaMining()
                    .silent().soulWard().soulSpeed(3).netherSpeed(0.15).stepHeight(0.5));

    // ---- Charms ----
    public static final DeferredItem<GearItem> OAK_CHARM =
            gear("oak_charm", Rarity.COMMON, new GearItem.Traits().home("oak").apples(3).appleRegen());
    /**
     * Each charm names a home string matching its id prefix and one effect. TIMBER_KIT calls
     * everywhere() instead of home(...).
     */
    public static final DeferredItem<GearItem> BIRCH_CHARM =
            gear("birch_charm", Rarity.COMMON, new GearItem.Traits().home("birch").calmBees());
    public static final DeferredItem<GearItem> CHERRY_CHARM =
            gear("cherry_charm", Rarity.COMMON, new GearItem.Traits().home("cherry").regen(160));
    public static final DeferredItem<GearItem> SPRUCE_CHARM =
            gear("spruce_charm", Rarity.COMMON, new GearItem.Traits().home("spruce").packLeader());
    public static final DeferredItem<GearItem> JUNGLE_CHARM =
            gear("jungle_charm", Rarity.COMMON, new GearItem.Traits().home("jungle").creeperFear());
    /**
     * rideSpeed(0.15) is carried unchanged into TIMBER_KIT.
     */
    public static final DeferredItem<GearItem> ACACIA_CHARM =
            gear("acacia_charm", Rarity.COMMON, new GearItem.Traits().home("acacia").rideSpeed(0.15));
    public static final DeferredItem<GearItem> DARK_OAK_CHARM =
            gear("dark_oak_charm", Rarity.COMMON, new GearItem.Traits().home("dark_oak").shadowed(0.25));
    public static final DeferredItem<GearItem> MANGROVE_CHARM =
            gear("mangrove_charm", Rarity.COMMON, new GearItem.Traits().home("mangrove").bogBlooded());
    public static final DeferredItem<GearItem> PALE_OAK_CHARM =
            gear("pale_oak_charm", Rarity.UNCOMMON, new GearItem.Traits().home("pale_oak").watcher());
    public static final DeferredItem<GearItem> BAMBOO_CHARM =
            gear("bamboo_charm", Rarity.COMMON, new GearItem.Traits().home("bamboo").pandaPal().sprintSaving(0.2));
    /**
     * glow(100) is carried unchanged into TIMBER_KIT.
     */
    public static final DeferredItem<GearItem> CRIMSON_CHARM =
            gear("crimson_charm", Rarity.UNCOMMON, new GearItem.Traits().home("crimson").glow(100));
    public static final DeferredItem<GearItem> WARPED_CHARM =
            gear("warped_charm", Rarity.UNCOMMON, new GearItem.Traits().home("warped").enderPeace());

    // ---- Bundles ----
    public static final DeferredItem<Item> GROVE_BUNDLE =
            ITEMS.registerItem("grove_bundle", Item::new);
    /**
     * A plain item like GROVE_BUNDLE: default properties and no traits.
     */
    public static final DeferredItem<Item> WILDWOOD_BUNDLE =
            ITEMS.registerItem("wildwood_bundle", Item::new);

    // Works everywhere and carries the charms' traits together.
    public static final DeferredItem<GearItem> TIMBER_KIT =
            gear("timber_kit", Rarity.RARE, new GearItem.Traits().everywhere().barkskin().secondSpring()
                    .apples(3).appleRegen().calmBees().regen(160).glow(100).packLeader()
                    .creeperFear().rideSpeed(0.15).shadowed(0.25).bogBlooded().watcher()
                    .pandaPal().sprintSaving(0.2).enderPeace());

    // ---- Creative tab ----
    static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB =
            TABS.register("knickknackery", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup." + MODID))
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    .icon(() -> ELEMENTAL_TREADS.get().getDefaultInstance())
                    .displayItems((params, output) -> ITEMS.getEntries().forEach(item -> output.accept(item.get())))
                    .build());

    public Knickknackery(IEventBus modBus, ModContainer modContainer) {
        // A server config and a client config are registered separately, one from each Config
        // spec.
        modContainer.registerConfig(ModConfig.Type.SERVER, Config.SERVER_SPEC);
        modContainer.registerConfig(ModConfig.Type.CLIENT, Config.CLIENT_SPEC);
        // Each register must be on the mod bus before registration events fire, or its queued
        // entries are never created.
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        TABS.register(modBus);
        // The static block above has already queued the "replace_item" and "auto_smelt" codecs,
        // which come from GearLoot.
        LOOT_MODIFIERS.register(modBus);

        // Mining speed traits.
        NeoForge.EVENT_BUS.addListener(PlayerEvent.BreakSpeed.class,
                e -> e.setNewSpeed(GearItem.breakSpeed(e.getEntity(), e.getNewSpeed())));

        // Only a full night's sleep counts as a proper wake-up.
        NeoForge.EVENT_BUS.addListener(PlayerWakeUpEvent.class,
                e -> GearItem.wokeUp(e.getEntity(), !e.wakeImmediately() && !e.updateLevel()));

        // Farm traits on blocks.
        NeoForge.EVENT_BUS.addListener(PlayerInteractEvent.RightClickBlock.class, e -> {
            // When farmBlock reports that it handled the click, cancelling with SUCCESS keeps the
            // normal block interaction from also running.
            if (GearItem.farmBlock(e.getEntity(), e.getHand(), e.getPos())) {
                e.setCanceled(true);
                e.setCancellationResult(InteractionResult.SUCCESS);
            }
        });

        // Farm traits on animals.
        NeoForge.EVENT_BUS.addListener(PlayerInteractEvent.EntityInteract.class, e -> {
            // The same pattern as the block listener, applied to entities through farmAnimal.
            if (GearItem.farmAnimal(e.getEntity(), e.getHand(), e.getTarget())) {
                e.setCanceled(true);
                e.setCancellationResult(InteractionResult.SUCCESS);
            }
        });

        // Melee traits.
        NeoForge.EVENT_BUS.addListener(AttackEntityEvent.class,
                e -> GearItem.meleeSwing(e.getEntity(), e.getTarget()));

        // Item use: bow draw speed, release and eating.
        NeoForge.EVENT_BUS.addListener(LivingEntityUseItemEvent.Tick.class,
                e -> e.setDuration(GearItem.drawTick(e.getEntity(), e.getItem(), e.getDuration())));
        // The Tick listener above replaces the use duration with drawTick's result. Stop and
        // Finish only notify GearItem and change nothing in the event.
        NeoForge.EVENT_BUS.addListener(LivingEntityUseItemEvent.Stop.class,
                e -> GearItem.useStopped(e.getEntity(), e.getItem()));
        NeoForge.EVENT_BUS.addListener(LivingEntityUseItemEvent.Finish.class,
                e -> GearItem.ate(e.getEntity(), e.getItem()));

        // Passes the projectile and its hit result on. The event is neither cancelled nor changed.
        NeoForge.EVENT_BUS.addListener(ProjectileImpactEvent.class,
                e -> GearItem.arrowImpact(e.getProjectile(), e.getRayTraceResult()));

        // Arrows and creepers entering the world.
        NeoForge.EVENT_BUS.addListener(EntityJoinLevelEvent.class, e -> {
            // Both methods receive every entity that joins any level. Neither result changes the
            // event.
            GearItem.arrowSpawned(e.getEntity());
            GearItem.creeperJoined(e.getEntity());
        });

        // modifyVisibility combines the factor from GearItem.visibility with the visibility
        // already set on the event.
        NeoForge.EVENT_BUS.addListener(LivingEvent.LivingVisibilityEvent.class,
                e -> e.modifyVisibility(GearItem.visibility(e.getEntity(), e.getLookingEntity())));

        // Ender pearl teleports can be made harmless.
        NeoForge.EVENT_BUS.addListener(EntityTeleportEvent.EnderPearl.class, e -> {
            // Zero attack damage keeps the teleport but removes the pearl's fall damage.
            if (GearItem.painlessPearl(e.getPlayer())) e.setAttackDamage(0);
        });

        // Only server-side players are handled, since advancementProgress takes a ServerPlayer.
        NeoForge.EVENT_BUS.addListener(AdvancementEvent.AdvancementProgressEvent.class, e -> {
            if (e.getEntity() instanceof ServerPlayer player)
                GearItem.advancementProgress(player, e.getAdvancement().id(), e.getAdvancementProgress());
        });

        // Cushioned falls take no damage.
        NeoForge.EVENT_BUS.addListener(LivingFallEvent.class, e -> {
            // A damage multiplier of 0 keeps the fall event but removes its damage.
            if (GearItem.cushionsFall(e.getEntity()))
                e.setDamageMultiplier(0);
        });

        // Muffled game events are cancelled.
        NeoForge.EVENT_BUS.addListener(VanillaGameEvent.class, e -> {
            // The vanilla game event is passed as its unwrapped value. Cancelling stops it from
            // being broadcast.
            if (GearItem.muffled(e.getCause(), e.getVanillaEvent().value()))
                e.setCanceled(true);
        });

        // Immune or friendly hits are cancelled; otherwise the damage is adjusted, then on-hit charms fire.
        NeoForge.EVENT_BUS.addListener(LivingIncomingDamageEvent.class, e -> {
            // The check short-circuits: if soulFireProof is true, friendlyHit is never evaluated.
            if (GearItem.soulFireProof(e.getEntity(), e.getSource()) || GearItem.friendlyHit(e.getEntity(), e.getSource())) {
                e.setCanceled(true);
            } else {
                // playerHit adjusts the amount first and wolfPack receives that result. If
                // playerHit turns 6 into 4, wolfPack works from 4.
                e.setAmount(GearItem.wolfPack(e.getEntity(), e.getSource(), GearItem.playerHit(e.getEntity(), e.getSource(), e.getAmount())));
            }
            // This re-checks the flag this listener may have just set, so charmsOnHit runs only
            // for hits that go ahead.
            if (!e.isCanceled()) GearItem.charmsOnHit(e.getEntity(), e.getSource());
        });

    }
}
