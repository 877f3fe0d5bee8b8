// Stand-in for Minecraft's Attribute.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String id;
    private final double defaultValue, minValue, maxValue;

    public Attribute(String id, double defaultValue, double minValue, double maxValue) {
        this.id = id; this.defaultValue = defaultValue; this.minValue = minValue; this.maxValue = maxValue;
    }

    public double getDefaultValue() { return defaultValue; }
    public double sanitizeValue(double value) { return Double.isNaN(value) ? minValue : Math.max(minValue, Math.min(maxValue, value)); }

    @Override public String toString() { return id; }
}
