// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.neoforged.neoforge.common.loot.LootModifierManager;

public class Block extends BlockBehaviour implements ItemLike {
    private final BlockState defaultState;

    public Block(Properties properties) { this(properties, new Property<?>[0]); }

    protected Block(Properties properties, Property<?>... stateProperties) {
        super(properties);
        Map<Property<?>, Comparable<?>> values = new HashMap<>();
        for (Property<?> p : stateProperties) values.put(p, p.defaultValue());
        defaultState = new BlockState(this, values);
    }

    public BlockState defaultBlockState() { return defaultState; }
    @Override public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }
    public FluidState getFluidState(BlockState state) { return FluidState.EMPTY; }
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    /**
     * Yields at most one item and ignores the tool, where Minecraft rolls the block's loot table.
     */
    protected List<ItemStack> loot(BlockState state, ItemStack tool) {
        if (!properties().hasLootTable()) return List.of();
        Item item = properties().drops() != null ? properties().drops().get().asItem() : asItem();
        return item == Items.AIR ? List.of() : List.of(new ItemStack(item));
    }

    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        LootContext context = new LootContext(level).with(LootContextParams.BLOCK_STATE, state).with(LootContextParams.THIS_ENTITY, entity);
        return LootModifierManager.apply(new ObjectArrayList<>(state.getBlock().loot(state, tool)), context);
    }

    /**
     * Drops at the block's exact center, without Minecraft's random offset, motion or drop
     * game-rule check.
     */
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (level.isClientSide() || stack.isEmpty()) return;
        level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
    }

    @Override public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
