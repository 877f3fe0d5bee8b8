// Stand-in for Minecraft's loot context parameter: a typed key of a loot roll.
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParam<T>(String name) {}
