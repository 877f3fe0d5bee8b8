/*
 * Global loot modifier with two behaviours chosen by its optional item field. With an item set, it
 * swaps the whole drop for that one item. Without one, it post-processes a player's block drops:
 * extra apples first, then smelting when the player wears auto-smelting gear and is not sneaking.
 * codec() reports the codec that matches the branch taken.
 */
package com.garnevex.knickknackery;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

/**
 * Global loot modifiers: with an item set, the drops are replaced by that item;
 * without one, a player breaking a block gets the extra apples and, wearing
 * auto-smelting gear, smelted drops.
 */
class GearLoot extends LootModifier {
    /**
     * Both codecs come from the same newCodec and read the same fields. They are separate
     * instances so that codec() can return a distinct one for each behaviour.
     */
    static final MapCodec<GearLoot> REPLACE_ITEM = newCodec();
    static final MapCodec<GearLoot> AUTO_SMELT = newCodec();

    private static MapCodec<GearLoot> newCodec() {
        return RecordCodecBuilder.mapCodec(inst -> codecStart(inst)
                .and(BuiltInRegistries.ITEM.byNameCodec().optionalFieldOf("item").forGetter(m -> m.item))
                .apply(inst, GearLoot::new));
    }

    private final Optional<Item> item;

    GearLoot(Optional<Holder<LootItemCondition>> condition, int priority, Optional<Item> item) {
        super(condition, priority);
        this.item = item;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> loot, LootContext context) {
        // A set item replaces the whole drop.
        if (item.isPresent()) {
            loot.clear();
            loot.add(new ItemStack(item.get()));
            return loot;
        }
        // getOptional yields null for an absent parameter, which fails instanceof, so loot that is
        // not a player breaking a block passes through unchanged.
        if (!(context.getOptional(LootContextParams.THIS_ENTITY) instanceof Player player)
                || !(context.getOptional(LootContextParams.BLOCK_STATE) instanceof BlockState state)) {
            return loot;
        }
        // Runs before the smelting checks, so it still applies while sneaking, and any stack it
        // adds to loot also goes through smelting.
        GearItem.extraApples(player, state, loot);
        if (player.isShiftKeyDown() || !Config.on(Config.AUTO_SMELT)
                || GearItem.worn(player).stream().noneMatch(t -> t.autoSmelt)) {
            return loot;
        }
        loot.replaceAll(stack -> smelted(context.getLevel(), stack));
        return loot;
    }

    /** What smelting this stack gives, keeping the count; the stack itself when nothing smelts it. */
    private static ItemStack smelted(ServerLevel level, ItemStack stack) {
        SingleRecipeInput input = new SingleRecipeInput(stack);
        ItemStack out = level.recipeAccess().getRecipeFor(RecipeType.SMELTING, input, level)
                .map(recipe -> recipe.value().assemble(input))
                .orElse(ItemStack.EMPTY);
        // The count scales with the input: 3 raw iron whose recipe yields 1 ingot become 3 ingots.
        // An empty result means no recipe matched, so the original stack is kept.
        return out.isEmpty() ? stack : out.copyWithCount(out.getCount() * stack.getCount());
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return item.isPresent() ? REPLACE_ITEM : AUTO_SMELT;
    }
}
