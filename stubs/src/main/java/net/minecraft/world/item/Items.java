// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import java.util.function.Function;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.*;

public final class Items {
    private Items() {}

    /**
     * A plain Item with no block, unlike Minecraft's air item.
     */
    public static final Item AIR = item("air", Item::new, new Item.Properties());
    public static final Item STONE = block(Blocks.STONE, "stone");
    public static final Item OAK_LEAVES = block(Blocks.OAK_LEAVES, "oak_leaves");
    public static final Item OAK_SAPLING = block(Blocks.OAK_SAPLING, "oak_sapling");
    public static final Item IRON_ORE = block(Blocks.IRON_ORE, "iron_ore");
    public static final Item WHEAT_SEEDS = block(Blocks.WHEAT, "wheat_seeds");
    public static final Item WHEAT = item("wheat", Item::new, new Item.Properties());
    public static final Item APPLE = item("apple", Item::new, new Item.Properties());
    /**
     * Arrow, shield, shears and axe are plain Items here, not Minecraft's ArrowItem, ShieldItem,
     * ShearsItem and AxeItem, and the bow has no durability.
     */
    public static final Item ARROW = item("arrow", Item::new, new Item.Properties());
    public static final Item BOW = item("bow", BowItem::new, new Item.Properties().stacksTo(1));
    public static final Item SHIELD = item("shield", Item::new, new Item.Properties().stacksTo(1));
    public static final Item SHEARS = item("shears", Item::new, new Item.Properties().stacksTo(1));
    public static final Item IRON_AXE = item("iron_axe", Item::new, new Item.Properties().stacksTo(1));
    public static final Item IRON_BOOTS = item("iron_boots", Item::new, new Item.Properties().stacksTo(1));
    public static final Item RAW_IRON = item("raw_iron", Item::new, new Item.Properties());
    public static final Item IRON_INGOT = item("iron_ingot", Item::new, new Item.Properties());
    public static final Item DIAMOND = item("diamond", Item::new, new Item.Properties());

    public static void bootstrap() {}

    private static Item block(Block block, String id) { return item(id, p -> new BlockItem(block, p), new Item.Properties()); }
    private static Item item(String id, Function<Item.Properties, Item> factory, Item.Properties properties) {
        return BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(id), factory.apply(properties));
    }
}
