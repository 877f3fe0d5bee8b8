// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import java.util.function.Function;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.*;

public final class Items {
    private Items() {}

    public static final Item AIR = item("air", Item::new, new Item.Properties());
    public static final Item STONE = block(Blocks.STONE, "stone");
    public static final Item COBBLESTONE = block(Blocks.COBBLESTONE, "cobblestone");
    public static final Item DIRT = block(Blocks.DIRT, "dirt");
    public static final Item SAND = block(Blocks.SAND, "sand");
    public static final Item GLASS = block(Blocks.GLASS, "glass");
    public static final Item SOUL_SAND = block(Blocks.SOUL_SAND, "soul_sand");
    public static final Item SOUL_SOIL = block(Blocks.SOUL_SOIL, "soul_soil");
    public static final Item OAK_LOG = block(Blocks.OAK_LOG, "oak_log");
    public static final Item OAK_LEAVES = block(Blocks.OAK_LEAVES, "oak_leaves");
    public static final Item OAK_SAPLING = block(Blocks.OAK_SAPLING, "oak_sapling");
    public static final Item IRON_ORE = block(Blocks.IRON_ORE, "iron_ore");
    public static final Item DEEPSLATE_IRON_ORE = block(Blocks.DEEPSLATE_IRON_ORE, "deepslate_iron_ore");
    public static final Item GOLD_ORE = block(Blocks.GOLD_ORE, "gold_ore");
    public static final Item COAL_ORE = block(Blocks.COAL_ORE, "coal_ore");
    public static final Item DIAMOND_ORE = block(Blocks.DIAMOND_ORE, "diamond_ore");
    public static final Item ICE = block(Blocks.ICE, "ice");
    public static final Item WHEAT_SEEDS = block(Blocks.WHEAT, "wheat_seeds");
    public static final Item NETHER_WART = block(Blocks.NETHER_WART, "nether_wart");
    public static final Item SWEET_BERRIES = block(Blocks.SWEET_BERRY_BUSH, "sweet_berries");
    public static final Item GLOW_BERRIES = block(Blocks.CAVE_VINES, "glow_berries");
    public static final Item PUMPKIN_SEEDS = block(Blocks.PUMPKIN_STEM, "pumpkin_seeds");
    public static final Item COCOA_BEANS = block(Blocks.COCOA, "cocoa_beans");
    public static final Item WHEAT = item("wheat", Item::new, new Item.Properties());
    public static final Item APPLE = item("apple", Item::new, new Item.Properties());
    public static final Item ARROW = item("arrow", Item::new, new Item.Properties());
    public static final Item BOW = item("bow", BowItem::new, new Item.Properties().stacksTo(1));
    public static final Item SHIELD = item("shield", Item::new, new Item.Properties().stacksTo(1));
    public static final Item SHEARS = item("shears", Item::new, new Item.Properties().stacksTo(1));
    public static final Item IRON_AXE = item("iron_axe", Item::new, new Item.Properties().stacksTo(1));
    public static final Item IRON_BOOTS = item("iron_boots", Item::new, new Item.Properties().stacksTo(1));
    public static final Item RAW_IRON = item("raw_iron", Item::new, new Item.Properties());
    public static final Item IRON_INGOT = item("iron_ingot", Item::new, new Item.Properties());
    public static final Item RAW_GOLD = item("raw_gold", Item::new, new Item.Properties());
    public static final Item GOLD_INGOT = item("gold_ingot", Item::new, new Item.Properties());
    public static final Item COAL = item("coal", Item::new, new Item.Properties());
    public static final Item CHARCOAL = item("charcoal", Item::new, new Item.Properties());
    public static final Item DIAMOND = item("diamond", Item::new, new Item.Properties());

    public static void bootstrap() {}

    private static Item block(Block block, String id) { return item(id, p -> new BlockItem(block, p), new Item.Properties()); }
    private static Item item(String id, Function<Item.Properties, Item> factory, Item.Properties properties) {
        return BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(id), factory.apply(properties));
    }
}
