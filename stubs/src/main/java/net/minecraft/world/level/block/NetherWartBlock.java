// Stand-in for Minecraft's NetherWartBlock.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class NetherWartBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 3);

    public NetherWartBlock(Properties properties) { super(properties, AGE); }

    @Override protected List<ItemStack> loot(BlockState state, ItemStack tool) { return List.of(new ItemStack(asItem(), state.getValue(AGE) == 3 ? 2 : 1)); }
}
