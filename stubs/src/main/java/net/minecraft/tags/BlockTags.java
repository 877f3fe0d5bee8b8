// Stand-in for Minecraft's BlockTags: the block tags the mod names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

/**
 * Only two of the game's block tags.
 */
public final class BlockTags {
    private BlockTags() {}

    public static final TagKey<Block> SOUL_SPEED_BLOCKS = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("soul_speed_blocks"));
    public static final TagKey<Block> SAPLINGS = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("saplings"));
}
