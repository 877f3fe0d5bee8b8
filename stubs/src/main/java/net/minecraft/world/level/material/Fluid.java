// Stand-in for Minecraft's Fluid: a kind of liquid, by id.
package net.minecraft.world.level.material;

import net.minecraft.resources.Identifier;

public record Fluid(Identifier id) {}
