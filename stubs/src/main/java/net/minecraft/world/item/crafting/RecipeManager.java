// Stand-in for Minecraft's RecipeManager.
package net.minecraft.world.item.crafting;

import java.util.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final List<RecipeHolder<?>> recipes = new ArrayList<>();

    /**
     * Holds only these two smelting recipes; Minecraft loads recipes from data packs.
     */
    public RecipeManager() {
        smelting("iron_ingot", Items.RAW_IRON, Items.IRON_INGOT);
        smelting("iron_ingot_from_iron_ore", Items.IRON_ORE, Items.IRON_INGOT);
    }

    private void smelting(String id, Item in, Item out) { recipes.add(new RecipeHolder<>(Identifier.withDefaultNamespace(id), new SmeltingRecipe(in, new ItemStack(out)))); }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return recipes.stream().filter(r -> r.value().getType() == type && ((T) r.value()).matches(input, level))
                .map(r -> (RecipeHolder<T>) r).findFirst();
    }
}
