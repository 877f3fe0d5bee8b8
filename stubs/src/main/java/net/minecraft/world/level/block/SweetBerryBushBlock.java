// Stand-in for Minecraft's SweetBerryBushBlock.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class SweetBerryBushBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 3);

    public SweetBerryBushBlock(Properties properties) { super(properties, AGE); }

    @Override protected List<ItemStack> loot(BlockState state, ItemStack tool) { return state.getValue(AGE) >= 2 ? List.of(new ItemStack(asItem(), state.getValue(AGE) - 1)) : List.of(); }
}
