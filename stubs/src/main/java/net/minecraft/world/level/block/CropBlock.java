// Stand-in for Minecraft's CropBlock.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.function.Supplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);
    private final Supplier<? extends ItemLike> produce;

    public CropBlock(Supplier<? extends ItemLike> produce, Properties properties) { super(properties, AGE); this.produce = produce; }

    public int getAge(BlockState state) { return state.getValue(AGE); }
    public boolean isMaxAge(BlockState state) { return getAge(state) >= 7; }
    public BlockState getStateForAge(int age) { return defaultBlockState().setValue(AGE, age); }

    /**
     * Fixed drops: a ripe crop gives one produce and two of its own item, where Minecraft uses
     * loot tables with random extra seeds.
     */
    @Override protected List<ItemStack> loot(BlockState state, ItemStack tool) {
        return isMaxAge(state) ? List.of(new ItemStack(produce.get()), new ItemStack(asItem(), 2)) : List.of(new ItemStack(asItem()));
    }
}
