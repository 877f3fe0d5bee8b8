package com.garnevex.knickknackery;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** A crust over lava that melts back into a lava source at its scheduled tick. */
public class CooledLavaBlock extends Block {

    public CooledLavaBlock(Block.Properties properties) {
        super(properties);
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // GearItem.crust schedules this tick 60 to 120 ticks after laying the crust.
        level.setBlockAndUpdate(pos, Blocks.LAVA.defaultBlockState());
    }
}
