// Stand-in for Minecraft's LootContextParams: what a loot roll may know.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public final class LootContextParams {
    private LootContextParams() {}

    public static final LootContextParam<Entity> THIS_ENTITY = new LootContextParam<>("this_entity");
    public static final LootContextParam<? super BlockState> BLOCK_STATE = new LootContextParam<BlockState>("block_state");
}
