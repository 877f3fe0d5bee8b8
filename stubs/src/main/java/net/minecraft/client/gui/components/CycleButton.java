// Stand-in for Minecraft's CycleButton.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Component name;
    private final Builder<T> builder;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component name, Builder<T> builder, OnValueChange<T> onValueChange) {
        super(x, y, width, height, name);
        this.name = name; this.builder = builder; this.onValueChange = onValueChange;
        setValue(builder.initial());
    }

    public static Builder<Boolean> onOffBuilder(boolean initial) { return new Builder<>(List.of(true, false), initial, on -> Component.translatable(on ? "options.on" : "options.off")); }

    public T getValue() { return value; }
    public void setValue(T value) { this.value = value; setMessage(Component.empty().append(name).append(": ").append(builder.toText().apply(value))); }
    /**
     * Always steps forward one value, while Minecraft's cycles backward when Shift is held.
     */
    public void onPress() { setValue(builder.values().get((builder.values().indexOf(value) + 1) % builder.values().size())); onValueChange.onValueChange(this, value); }

    public interface OnValueChange<T> { void onValueChange(CycleButton<T> button, T value); }

    public record Builder<T>(List<T> values, T initial, Function<T, Component> toText) {
        public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) { return new CycleButton<>(x, y, width, height, name, this, onValueChange); }
    }
}
