// Stand-in for Minecraft's paired block and item tags.
package net.minecraft.tags;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BlockItemTags {
    private BlockItemTags() {}

    public record Pair(TagKey<Block> block, TagKey<Item> item) {}

    public static final Pair SAPLINGS = new Pair(BlockTags.SAPLINGS, ItemTags.SAPLINGS);
}
