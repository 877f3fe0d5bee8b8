// Stand-in for Minecraft's StemBlock: ages 0 to 7.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class StemBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

    public StemBlock(Properties properties) { super(properties, AGE); }
}
