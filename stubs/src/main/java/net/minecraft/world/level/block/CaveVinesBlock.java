// Stand-in for Minecraft's CaveVinesBlock: drops its berries when it has them.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class CaveVinesBlock extends Block implements CaveVines {
    public CaveVinesBlock(Properties properties) { super(properties, BERRIES); }

    @Override protected List<ItemStack> loot(BlockState state, ItemStack tool) { return state.getValue(BERRIES) ? List.of(new ItemStack(asItem())) : List.of(); }
}
