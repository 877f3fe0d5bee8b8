// Stand-in for Minecraft's LiquidBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.*;

public class LiquidBlock extends Block {
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 15);
    private final Fluid fluid;

    public LiquidBlock(Fluid fluid, Properties properties) { super(properties, LEVEL); this.fluid = fluid; }

    /**
     * Keeps only source or not, where Minecraft's fluid state also carries amount and falling.
     */
    @Override public FluidState getFluidState(BlockState state) { return new FluidState(fluid, state.getValue(LEVEL) == 0); }
}
