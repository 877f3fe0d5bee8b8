// Stand-in for Minecraft's RecipeInput: what a recipe is matched against.
package net.minecraft.world.item.crafting;

public interface RecipeInput {}
