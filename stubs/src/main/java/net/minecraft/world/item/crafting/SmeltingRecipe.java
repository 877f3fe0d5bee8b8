// Stand-in for Minecraft's SmeltingRecipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

/**
 * Matches one item only, with no experience or cooking time.
 */
public record SmeltingRecipe(Item ingredient, ItemStack result) implements Recipe<SingleRecipeInput> {
    @Override public boolean matches(SingleRecipeInput input, Level level) { return input.item().is(ingredient); }
    @Override public ItemStack assemble(SingleRecipeInput input) { return result.copy(); }
    @Override public RecipeType<SmeltingRecipe> getType() { return RecipeType.SMELTING; }
}
