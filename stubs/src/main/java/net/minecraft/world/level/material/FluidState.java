// Stand-in for Minecraft's FluidState.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public record FluidState(Fluid fluid, boolean isSource) {
    public static final FluidState EMPTY = new FluidState(Fluids.EMPTY, false);

    public boolean is(TagKey<Fluid> tag) { return tag.contains(fluid.id()); }
}
