// Stand-in for Minecraft's LeavesBlock: drops itself only to shears.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.BlockState;

public class LeavesBlock extends Block {
    public LeavesBlock(Properties properties) { super(properties); }

    /**
     * Unlike Minecraft's leaves, there is no silk-touch drop, sapling or stick.
     */
    @Override protected List<ItemStack> loot(BlockState state, ItemStack tool) { return tool.is(Items.SHEARS) ? List.of(new ItemStack(asItem())) : List.of(); }
}
