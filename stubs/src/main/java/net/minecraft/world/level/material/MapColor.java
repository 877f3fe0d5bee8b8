// Stand-in for Minecraft's MapColor: a block's colour on maps (kept nowhere).
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor COLOR_BLACK = new MapColor();

    private MapColor() {}
}
