/*
 * Builds two NeoForge config specs in one static initialiser, so each value field is set once when
 * the class loads: a server spec of gameplay toggles and balance multipliers, and a client spec of
 * rendering toggles. Multipliers go through a helper that also records each one's {min, max} in
 * RANGES. Callers read values through on and scale, which fall back to the defined defaults while
 * the config is not yet loaded.
 */
package com.garnevex.knickknackery;

import java.util.HashMap;
import java.util.Map;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Server settings gate the gameplay effects; client settings only affect
 * rendering. Multipliers scale the behaviour: 1.0 is the default.
 */
public final class Config {
    public static final ModConfigSpec SERVER_SPEC;
    public static final ModConfigSpec CLIENT_SPEC;

    // Server: whether accessories affect other players.
    public static final ModConfigSpec.BooleanValue PVP_EFFECTS;

    // Server: whether worn accessories affect the world.
    public static final ModConfigSpec.BooleanValue FROST_WALK_ICE, LAVA_CRUST, LIGHTNING_FIRE,
            CLIMBING, WALL_JUMP, AUTO_SMELT, ORE_SENSE, BOUNCING, SILENT_STEPS, WARDEN_CALM;

    // Server: tuning multipliers (1.0 is the default).
    public static final ModConfigSpec.DoubleValue LIGHTNING_COOLDOWN, LIFE_STEAL, ARROW_SAVE,
            ROCKET_FLIGHT, CLIMB_SPEED, MINING_SPEED, GROWTH_BOOST;

    // Client: worn-model rendering toggles.
    public static final ModConfigSpec.BooleanValue SHOW_WORN, FIRST_PERSON_GLOVES, HIDE_ARMOR_BOOTS;

    // Allowed range of each multiplier, as {min, max}.
    public static final Map<ModConfigSpec.DoubleValue, double[]> RANGES = new HashMap<>();

    static {
        // RANGES is declared above this block, so it is already a live map when multiplier puts
        // into it. Moving its declaration below the block would leave it null here.
        ModConfigSpec.Builder server = new ModConfigSpec.Builder();

        // Each push opens a named section and the matching pop closes it. Every section here is
        // closed before the next one opens, so a key like effectsOnPlayers sits under pvp and not
        // under a nested path.
        server.push("pvp");
        PVP_EFFECTS = server.comment("Wind bursts, shield breaking, withering, life steal and lightning shots also affect other players")
                .define("effectsOnPlayers", true);
        server.pop();

        server.push("world");
        FROST_WALK_ICE = server.comment("Frost-walking gear freezes water into frosted ice")
                .define("frostWalkIce", true);
        LAVA_CRUST = server.comment("Lava-walking gear cools lava into a crust you can walk on (fire immunity stays)")
                .define("lavaCrust", true);
        LIGHTNING_FIRE = server.comment("Lightning shots can set blocks on fire (off: they still hurt and ignite what they hit)")
                .define("lightningStartsFires", true);
        CLIMBING = server.comment("Climbing gloves climb walls").define("wallClimbing", true);
        WALL_JUMP = server.comment("Climbing gloves that wall jump can (off: they still climb)")
                .define("wallJump", true);
        AUTO_SMELT = server.comment("Auto-smelting gloves smelt the drops of the blocks you mine (sneak to keep them)")
                .define("autoSmelt", true);
        ORE_SENSE = server.comment("Ore-sensing gloves make nearby ores glow through walls when you sneak still")
                .define("oreSense", true);
        BOUNCING = server.comment("Bouncing boots bounce you back up when you land (off: they still stop fall damage)")
                .define("bouncing", true);
        SILENT_STEPS = server.comment("Silent boots' footsteps and landings make no vibrations")
                .define("silentSteps", true);
        WARDEN_CALM = server.comment("Wardens' anger at someone wearing silent boots builds half as fast")
                .define("wardenCalm", true);
        server.pop();

        // Every balance key defaults to 1.0, and its last two arguments bound it. For example,
        // lightningCooldown accepts 0.1 to 10.0, so the cooldown can shrink or grow up to tenfold,
        // while lifeSteal and miningSpeed may go down to 0.0.
        server.push("balance");
        LIGHTNING_COOLDOWN = multiplier(server, "Multiplier on the cooldown between lightning shots",
                "lightningCooldown", 0.1, 10.0);
        LIFE_STEAL = multiplier(server, "Multiplier on life steal", "lifeSteal", 0.0, 5.0);
        ARROW_SAVE = multiplier(server, "Multiplier on the chance a bow shot uses no arrow",
                "arrowSave", 0.0, 3.0);
        ROCKET_FLIGHT = multiplier(server, "Multiplier on how long rocket boots fly", "rocketFlight", 0.1, 5.0);
        CLIMB_SPEED = multiplier(server, "Multiplier on how fast climbing gloves climb", "climbSpeed", 0.1, 3.0);
        MINING_SPEED = multiplier(server, "Multiplier on the mining speed gloves add", "miningSpeed", 0.0, 5.0);
        GROWTH_BOOST = multiplier(server, "Multiplier on how much farming gloves speed up crops, saplings and baby animals",
                "growthBoost", 0.0, 2.5);
        server.pop();

        // Built only after the last pop, so all three sections are complete in the spec.
        SERVER_SPEC = server.build();

        // A separate builder with no push calls, so the three client keys sit at the top level of
        // the client spec.
        ModConfigSpec.Builder client = new ModConfigSpec.Builder();
        SHOW_WORN = client.comment("Draw worn boots and gloves on players (each Curios slot's eye icon also hides them)")
                .define("showWornAccessories", true);
        FIRST_PERSON_GLOVES = client.comment("Draw your own gloves on your hands in first person")
                .define("firstPersonGloves", true);
        HIDE_ARMOR_BOOTS = client.comment("Visible accessory boots hide armour boots")
                .define("hideArmorBoots", true);
        CLIENT_SPEC = client.build();
    }

    private static ModConfigSpec.DoubleValue multiplier(ModConfigSpec.Builder builder, String comment,
            String key, double min, double max) {
        ModConfigSpec.DoubleValue value = builder.comment(comment).defineInRange(key, 1.0, min, max);
        // Stores a fresh {min, max} array keyed by the same DoubleValue handle that callers
        // already hold.
        RANGES.put(value, new double[] {min, max});
        return value;
    }

    /** The toggle's value once loaded, its default before that. */
    public static boolean on(ModConfigSpec.BooleanValue value) {
        // Reading before the spec is loaded throws IllegalStateException. Catching it returns the
        // value passed to define instead, which is true for every toggle here.
        try {
            return value.get();
        } catch (IllegalStateException notLoaded) {
            return value.getDefault();
        }
    }

    /** The multiplier's value once loaded, its default 1.0 before that. */
    public static double scale(ModConfigSpec.DoubleValue value) {
        try {
            // Uses the same fallback as on. Every multiplier is defined with a default of 1.0, so
            // before loading each one scales nothing.
            return value.get();
        } catch (IllegalStateException notLoaded) {
            return value.getDefault();
        }
    }

    private Config() {
    }
}
