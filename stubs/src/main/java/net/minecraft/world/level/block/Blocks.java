// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    private Blocks() {}

    private static final Map<String, Block> PENDING = new LinkedHashMap<>();

    public static final Block AIR = register("air", new Block(Properties.of().air()));
    public static final Block STONE = register("stone", new Block(Properties.of()));
    public static final Block SOUL_SAND = register("soul_sand", new Block(Properties.of()));
    public static final Block OAK_LOG = register("oak_log", new Block(Properties.of()));
    public static final Block OAK_LEAVES = register("oak_leaves", new LeavesBlock(Properties.of()));
    public static final Block OAK_SAPLING = register("oak_sapling", new SaplingBlock(() -> OAK_LOG, Properties.of().noCollision()));
    public static final Block IRON_ORE = register("iron_ore", new Block(Properties.of().drops(() -> Items.RAW_IRON)));
    public static final Block FROSTED_ICE = register("frosted_ice", new Block(Properties.of().noLootTable()));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.of().noCollision().noLootTable()));
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, Properties.of().noCollision().noLootTable()));
    public static final Block SOUL_FIRE = register("soul_fire", new Block(Properties.of().noCollision().noLootTable()));
    public static final Block SOUL_CAMPFIRE = register("soul_campfire", new Block(Properties.of().noCollision()));
    public static final Block WHEAT = register("wheat", new CropBlock(() -> Items.WHEAT, Properties.of().noCollision().sound(SoundType.CROP)));

    static { PENDING.forEach((id, block) -> BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace(id), block)); }

    public static void bootstrap() {}

    /**
     * Entries are only queued here and go into the block registry in the static block after the
     * last field, where Minecraft's Blocks registers each block at once.
     */
    private static Block register(String id, Block block) { PENDING.put(id, block); return block; }
}
