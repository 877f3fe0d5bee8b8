// Stand-in for Minecraft's GuiGraphicsExtractor.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    public record Fill(int x0, int y0, int x1, int y1, int color) {}
    public record Gradient(int x0, int y0, int x1, int y1, int top, int bottom) {}
    public record Text(String text, int x, int y, int color, boolean shadow) {}
    public record Item(ItemStack stack, int x, int y) {}

    /**
     * Unlike the game's class, each call below only adds a record to this list, in call order, and
     * drawn(kind) reads back those of one type.
     */
    public final List<Object> drawn = new ArrayList<>();

    public <T> List<T> drawn(Class<T> kind) { return drawn.stream().filter(kind::isInstance).map(kind::cast).toList(); }
    public void fill(int x0, int y0, int x1, int y1, int color) { drawn.add(new Fill(x0, y0, x1, y1, color)); }
    public void fillGradient(int x0, int y0, int x1, int y1, int top, int bottom) { drawn.add(new Gradient(x0, y0, x1, y1, top, bottom)); }
    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) { drawn.add(new Text(text.getString(), x, y, color, shadow)); }
    public void item(ItemStack stack, int x, int y) { drawn.add(new Item(stack, x, y)); }
}
