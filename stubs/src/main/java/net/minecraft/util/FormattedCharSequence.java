// Stand-in for Minecraft's FormattedCharSequence.
package net.minecraft.util;

public interface FormattedCharSequence {
    FormattedCharSequence EMPTY = of("");

    String getString();

    static FormattedCharSequence of(String text) { return new Text(text); }

    record Text(String getString) implements FormattedCharSequence {
        @Override public String toString() { return getString; }
    }
}
