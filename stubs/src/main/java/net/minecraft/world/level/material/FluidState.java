// Stand-in for Minecraft's FluidState.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public record FluidState(Fluid fluid, boolean source) {
    public static final FluidState EMPTY = new FluidState(Fluids.EMPTY, false);

    public Fluid getType() { return fluid; }
    public boolean isEmpty() { return fluid == Fluids.EMPTY; }
    public boolean isSource() { return source && !isEmpty(); }
    public boolean is(TagKey<Fluid> tag) { return !isEmpty() && tag.contains(fluid.id()); }
}
