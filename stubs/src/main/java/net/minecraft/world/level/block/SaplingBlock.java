// Stand-in for Minecraft's SaplingBlock.
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class SaplingBlock extends Block implements BonemealableBlock {
    public static final IntegerProperty STAGE = IntegerProperty.create("stage", 0, 1);
    private final Supplier<Block> log;

    public SaplingBlock(Supplier<Block> log, Properties properties) { super(properties, STAGE); this.log = log; }

    @Override public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state, BonemealSource source) {
        // The second use sets a single log block where Minecraft's sapling grows a tree.
        if (state.getValue(STAGE) == 0) level.setBlock(pos, state.setValue(STAGE, 1), 4);
        else level.setBlock(pos, log.get().defaultBlockState(), 3);
    }
}
