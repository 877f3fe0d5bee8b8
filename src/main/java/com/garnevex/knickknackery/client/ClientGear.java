/*
 * Client-side gameplay helpers driven by worn gear, all of them static and all of them keeping
 * state across calls in static fields. `quickPlace` lowers the client's right-click cooldown
 * through reflection while a block is held. `oreSense` counts consecutive still ticks and, on the
 * twentieth, spawns glowing client-only `Mark` shulkers on nearby ores, coloured by `oreColor`.
 * `synergies` tracks which `Synergy` pairs are formed and raises a toast when one newly forms,
 * using `discovered` to check the matching advancement. The per-tick guards assume each method is
 * called from a player tick and expect repeated calls in the same tick.
 */
package com.garnevex.knickknackery.client;

import com.garnevex.knickknackery.Knickknackery;
import com.garnevex.knickknackery.Synergy;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.Tags;

/** Client-only conveniences driven by worn gear. */
public final class ClientGear {

    private ClientGear() {}

    /**
     * Cached reflective handle, resolved on first use. The flag beside it is sticky: once set,
     * quick place stays off until the class is reloaded.
     */
    private static Field rightClickDelay;
    private static boolean noQuickPlace;

    /**
     * Looks the field up by its name in the client class. If that name is absent,
     * `NoSuchFieldException` reaches `quickPlace`, which disables the feature.
     */
    private static Field findRightClickDelay() throws NoSuchFieldException {
        Field field = Minecraft.class.getDeclaredField("rightClickDelay");
        field.setAccessible(true);
        return field;
    }

    /**
     * Caps the delay between block placements at 2 ticks while a block is held. If the
     * field can't be reached, the feature switches itself off for the session.
     */
    public static void quickPlace(Player player) {
        if (noQuickPlace) return;
        if (!(player.getMainHandItem().getItem() instanceof BlockItem)
                && !(player.getOffhandItem().getItem() instanceof BlockItem)) return;
        try {
            if (rightClickDelay == null) rightClickDelay = findRightClickDelay();
            Minecraft mc = Minecraft.getInstance();
            // Only lowers the delay, never raises it. Example: a delay of 4 becomes 2, while 1 or
            // 0 stays as it is.
            rightClickDelay.setInt(mc, Math.min(rightClickDelay.getInt(mc), 2));
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Any failure disables only this feature.
            noQuickPlace = true;
        }
    }

    // --- Oresight ---------------------------------------------------------------------------
    private static final List<Entity> marks = new ArrayList<>();
    /**
     * `stillTicks` counts consecutive qualifying ticks, and `lastTick` stops double counting when
     * `oreSense` runs more than once per tick. `nextMarkId` hands out decreasing negative ids, so
     * each marker gets its own id.
     */
    private static int stillTicks;
    private static int lastTick = Integer.MIN_VALUE;
    private static int nextMarkId = -1_000_000;

    /** Sneaking still for a second outlines the ores within the radius. */
    public static void oreSense(Player player, int radius) {
        if (player.tickCount == lastTick) return;   // run once per tick
        lastTick = player.tickCount;
        // "Still" means sneaking, on the ground and moving horizontally slower than 0.01 blocks
        // per tick (squared speed under 1e-4).
        boolean still = player.isShiftKeyDown() && player.onGround()
                && player.getDeltaMovement().horizontalDistanceSqr() < 1.0E-4;
        stillTicks = still ? stillTicks + 1 : 0;
        // The scan fires exactly once, on the 20th still tick. The counter keeps climbing after
        // that, so staying crouched does not rescan until movement resets it to 0.
        if (stillTicks != 20) return;
        // Markers from the previous scan are removed before new ones are placed, so at most one
        // scan's outlines exist at once.
        marks.forEach(Entity::discard);
        marks.clear();
        BlockPos at = player.blockPosition();
        // This walks the cube around the player, and the check below trims it to a sphere.
        // Example: with radius 3, 343 positions are visited but only those within a squared
        // distance of 9 are kept.
        for (BlockPos pos : BlockPos.betweenClosed(at.offset(-radius, -radius, -radius),
                at.offset(radius, radius, radius))) {
            BlockState state = player.level().getBlockState(pos);
            if (pos.distSqr(at) > radius * radius) continue;
            if (!state.is(Tags.Blocks.ORES)) continue;
            // Marker entities exist only in the client level.
            Mark mark = new Mark(player.level(), pos.immutable(), oreColor(state), nextMarkId--);
            ((ClientLevel) player.level()).addEntity(mark);
            marks.add(mark);
        }
        // The chime pitch signals the result: 1.5 when at least one ore was marked, 0.5 when none
        // were.
        player.playSound(SoundEvents.AMETHYST_BLOCK_CHIME, 1f,
                marks.isEmpty() ? 0.5f : 1.5f);
    }

    /** An invisible, glowing shulker used as an ore outline. */
    private static final class Mark extends Shulker {
        private final int color;
        private int age;

        /**
         * The shulker is placed centred on the block's x and z at the block's base y, so its
         * glowing outline covers the ore block.
         */
        Mark(Level level, BlockPos pos, int color, int id) {
            super(EntityTypes.SHULKER, level);
            this.color = color;
            this.setId(id);
            snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        }

        /**
         * `tick` only ages and discards the marker, replacing shulker behaviour, so the marker
         * never moves or acts.
         */
        @Override public void tick() { if (++age > 100) discard(); }   // ~5s
        @Override public boolean isCurrentlyGlowing() { return true; }
        @Override public boolean isInvisible() { return true; }
        @Override public int getTeamColor() { return color; }
        @Override public boolean isPickable() { return false; }
        @Override public boolean canBeCollidedWith(Entity other) { return false; }
    }

    /**
     * Picks a colour by substring match on the block's registry path. Namespaces are ignored, and
     * paths with no matching fragment fall back to 0xFFFFFF.
     */
    private static int oreColor(BlockState state) {
        String id = BuiltInRegistries.BLOCK
                .getKey(state.getBlock()).getPath();
        // Rules are tried in array order and the hex text is parsed base 16, so a path that
        // contains two fragments takes the earlier one's colour.
        for (String[] rule : ORE_COLORS)
            if (id.contains(rule[0])) return Integer.parseInt(rule[1], 16);
        return 0xFFFFFF;
    }

    // first matching name fragment wins
    private static final String[][] ORE_COLORS = {
        {"diamond", "5decf5"}, {"emerald", "17dd62"}, {"gold", "fcee4b"}, {"iron", "d8af93"},
        {"copper", "e77c56"}, {"redstone", "ff3030"}, {"lapis", "3a6ff0"}, {"coal", "9a9a9a"},
        {"quartz", "f0ebe3"}, {"debris", "b0603a"},
    };

    // --- Synergies --------------------------------------------------------------------------
    private static final Set<Synergy> activeSynergies =
            EnumSet.noneOf(Synergy.class);
    private static int lastSynergyTick = Integer.MIN_VALUE;

    /** Shows a toast when a synergy pair forms. */
    public static void synergies(Player player) {
        if (player.tickCount == lastSynergyTick) return;
        // A gap in tick numbers, such as the first call or a reset tick counter, clears the
        // remembered set. Pairs still present are then re-added silently if `tickCount` is 40 or
        // less.
        if (player.tickCount != lastSynergyTick + 1) activeSynergies.clear(); // ticks were skipped
        lastSynergyTick = player.tickCount;
        for (Synergy synergy : Synergy.values()) {
            ItemStack[] pair = synergy.pair(player);
            if (pair == null) {
                activeSynergies.remove(synergy);
                continue;
            }
            // `add` returns true only when the synergy was not already active, so a toast appears
            // once per formation. A pair broken and re-formed later toasts again.
            if (activeSynergies.add(synergy) && player.tickCount > 40)
                SynergyToast.show(synergy, pair[0], pair[1], discovered(synergy));
        }
    }

    /** Whether the synergy's advancement is known to the client. */
    public static boolean discovered(Synergy synergy) {
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        if (connection == null) return false;   // not connected
        Identifier id = Identifier
                .fromNamespaceAndPath(Knickknackery.MODID, "synergy_" + synergy.id);
        // True only once the server has sent the advancement `synergy_<id>` under the mod
        // namespace to this client.
        return connection.getAdvancements().get(id) != null;
    }
}
