// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.*;

public final class Blocks {
    private Blocks() {}

    private static final Map<String, Block> PENDING = new LinkedHashMap<>();

    public static final Block AIR = register("air", new Block(Properties.of().air()));
    public static final Block STONE = register("stone", new Block(Properties.of().drops(() -> Items.COBBLESTONE)));
    public static final Block COBBLESTONE = register("cobblestone", new Block(Properties.of()));
    public static final Block DIRT = register("dirt", new Block(Properties.of().sound(SoundType.GRASS)));
    public static final Block SAND = register("sand", new Block(Properties.of()));
    public static final Block GLASS = register("glass", new Block(Properties.of().noLootTable()));
    public static final Block SOUL_SAND = register("soul_sand", new Block(Properties.of().sound(SoundType.SOUL_SAND)));
    public static final Block SOUL_SOIL = register("soul_soil", new Block(Properties.of().sound(SoundType.SOUL_SAND)));
    public static final Block OAK_LOG = register("oak_log", new Block(Properties.of().sound(SoundType.WOOD)));
    public static final Block OAK_LEAVES = register("oak_leaves", new LeavesBlock(Properties.of().sound(SoundType.GRASS)));
    public static final Block OAK_SAPLING = register("oak_sapling", new SaplingBlock(() -> OAK_LOG, Properties.of().noCollision().sound(SoundType.GRASS).pushReaction(PushReaction.DESTROY)));
    public static final Block IRON_ORE = register("iron_ore", new Block(Properties.of().drops(() -> Items.RAW_IRON)));
    public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", new Block(Properties.of().drops(() -> Items.RAW_IRON)));
    public static final Block GOLD_ORE = register("gold_ore", new Block(Properties.of().drops(() -> Items.RAW_GOLD)));
    public static final Block COAL_ORE = register("coal_ore", new Block(Properties.of().drops(() -> Items.COAL)));
    public static final Block DIAMOND_ORE = register("diamond_ore", new Block(Properties.of().drops(() -> Items.DIAMOND)));
    public static final Block ICE = register("ice", new Block(Properties.of().noLootTable()));
    public static final Block FROSTED_ICE = register("frosted_ice", new Block(Properties.of().noLootTable()));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.of().noCollision().noLootTable().pushReaction(PushReaction.DESTROY)));
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, Properties.of().noCollision().noLootTable().lightLevel(s -> 15).pushReaction(PushReaction.DESTROY)));
    public static final Block FIRE = register("fire", new Block(Properties.of().noCollision().noLootTable().lightLevel(s -> 15)));
    public static final Block SOUL_FIRE = register("soul_fire", new Block(Properties.of().noCollision().noLootTable().lightLevel(s -> 10)));
    public static final Block SOUL_CAMPFIRE = register("soul_campfire", new Block(Properties.of().noCollision().sound(SoundType.WOOD).lightLevel(s -> 10)));
    public static final Block WHEAT = register("wheat", new CropBlock(() -> Items.WHEAT, Properties.of().noCollision().sound(SoundType.CROP).pushReaction(PushReaction.DESTROY)));
    public static final Block NETHER_WART = register("nether_wart", new NetherWartBlock(Properties.of().noCollision().sound(SoundType.CROP).pushReaction(PushReaction.DESTROY)));
    public static final Block SWEET_BERRY_BUSH = register("sweet_berry_bush", new SweetBerryBushBlock(Properties.of().noCollision().sound(SoundType.GRASS).pushReaction(PushReaction.DESTROY)));
    public static final Block CAVE_VINES = register("cave_vines", new CaveVinesBlock(Properties.of().noCollision().sound(SoundType.GRASS).pushReaction(PushReaction.DESTROY)));
    public static final Block PUMPKIN_STEM = register("pumpkin_stem", new StemBlock(Properties.of().noCollision().sound(SoundType.CROP).pushReaction(PushReaction.DESTROY)));
    public static final Block COCOA = register("cocoa", new CocoaBlock(Properties.of().sound(SoundType.WOOD).pushReaction(PushReaction.DESTROY)));

    static { PENDING.forEach((id, block) -> BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace(id), block)); }

    public static void bootstrap() {}

    private static Block register(String id, Block block) { PENDING.put(id, block); return block; }
}
