// Stand-in for Minecraft's CycleButton.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Component name;
    private final List<T> values;
    private final Function<T, Component> toText;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component name, List<T> values, T value, Function<T, Component> toText, OnValueChange<T> onValueChange) {
        super(x, y, width, height, name);
        this.name = name; this.values = values; this.value = value; this.toText = toText; this.onValueChange = onValueChange;
        updateMessage();
    }

    public static Builder<Boolean> onOffBuilder(boolean initial) { return new Builder<>(List.of(true, false), initial, on -> Component.translatable(on ? "options.on" : "options.off")); }

    public T getValue() { return value; }
    public void setValue(T value) { this.value = value; updateMessage(); }
    public void onPress() { setValue(values.get((values.indexOf(value) + 1) % values.size())); onValueChange.onValueChange(this, value); }
    private void updateMessage() { setMessage(Component.empty().append(name).append(": ").append(toText.apply(value))); }

    public interface OnValueChange<T> { void onValueChange(CycleButton<T> button, T value); }

    public static class Builder<T> {
        private final List<T> values;
        private final T initial;
        private final Function<T, Component> toText;

        Builder(List<T> values, T initial, Function<T, Component> toText) { this.values = values; this.initial = initial; this.toText = toText; }
        public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) { return new CycleButton<>(x, y, width, height, name, values, initial, toText, onValueChange); }
    }
}
