// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private record ScheduledTick(BlockPos pos, Block block, long due) {}

    private final MinecraftServer server = new MinecraftServer();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();

    public ServerLevel() { super(false); server.addLevel(this); }

    @Override public MinecraftServer getServer() { return server; }
    public RecipeManager recipeAccess() { return server.recipeAccess(); }
    /**
     * Sends nothing and returns count, while Minecraft returns how many players received the
     * particles.
     */
    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return count; }
    public void scheduleTick(BlockPos pos, Block block, int delay) { scheduledTicks.add(new ScheduledTick(pos, block, gameTime + delay)); }

    public void tick() {
        gameTime++;
        List<ScheduledTick> due = scheduledTicks.stream().filter(t -> t.due() <= gameTime).toList();
        scheduledTicks.removeAll(due);
        for (ScheduledTick t : due) {
            BlockState state = getBlockState(t.pos());
            if (state.is(t.block())) t.block().tick(state, this, t.pos(), random);
        }
    }
}
