// Stand-in for Minecraft's RecipeManager.
package net.minecraft.world.item.crafting;

import java.util.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final List<RecipeHolder<?>> recipes = new ArrayList<>();

    public RecipeManager() {
        smelting("iron_ingot", Items.RAW_IRON, Items.IRON_INGOT);
        smelting("iron_ingot_from_iron_ore", Items.IRON_ORE, Items.IRON_INGOT);
        smelting("gold_ingot", Items.RAW_GOLD, Items.GOLD_INGOT);
        smelting("gold_ingot_from_gold_ore", Items.GOLD_ORE, Items.GOLD_INGOT);
        smelting("stone", Items.COBBLESTONE, Items.STONE);
        smelting("glass", Items.SAND, Items.GLASS);
        smelting("charcoal", Items.OAK_LOG, Items.CHARCOAL);
    }

    private void smelting(String id, Item in, Item out) { add(new RecipeHolder<>(Identifier.withDefaultNamespace(id), new SmeltingRecipe(in, new ItemStack(out)))); }

    public void add(RecipeHolder<?> recipe) { recipes.add(recipe); }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return recipes.stream().filter(r -> r.value().getType() == type && ((T) r.value()).matches(input, level))
                .map(r -> (RecipeHolder<T>) r).findFirst();
    }
}
