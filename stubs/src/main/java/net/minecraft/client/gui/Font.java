// Stand-in for Minecraft's Font.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    /**
     * Six units per character; Minecraft's font measures each glyph.
     */
    public int width(String text) { return text.length() * 6; }
    public int width(Component text) { return width(text.getString()); }
    public int width(FormattedCharSequence text) { return width(text.getString()); }

    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        String line = null;
        for (String word : text.getString().split(" ")) {
            if (line != null && width(line + " " + word) > maxWidth) { lines.add(FormattedCharSequence.of(line)); line = null; }
            line = line == null ? word : line + " " + word;
        }
        lines.add(FormattedCharSequence.of(line));
        return lines;
    }
}
