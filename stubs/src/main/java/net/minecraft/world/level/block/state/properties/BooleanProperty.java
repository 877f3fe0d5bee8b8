// Stand-in for Minecraft's BooleanProperty.
package net.minecraft.world.level.block.state.properties;

public final class BooleanProperty extends Property<Boolean> {
    private BooleanProperty(String name) { super(name); }

    public static BooleanProperty create(String name) { return new BooleanProperty(name); }
    @Override public Boolean defaultValue() { return false; }
    @Override public boolean isValid(Boolean value) { return value != null; }
}
