// Stand-in for Minecraft's Font.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public static final int CHAR_WIDTH = 6;
    public final int lineHeight = 9;

    public int width(String text) { return text.length() * CHAR_WIDTH; }
    public int width(Component text) { return width(text.getString()); }
    public int width(FormattedCharSequence text) { return width(text.getString()); }

    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ", -1)) {
                String joined = line.length() == 0 ? word : line + " " + word;
                if (width(joined) <= maxWidth) { line.setLength(0); line.append(joined); continue; }
                if (line.length() > 0) lines.add(FormattedCharSequence.of(line.toString()));
                line.setLength(0);
                while (width(word) > maxWidth && word.length() > 1) {
                    int fit = Math.max(1, maxWidth / CHAR_WIDTH);
                    lines.add(FormattedCharSequence.of(word.substring(0, fit)));
                    word = word.substring(fit);
                }
                line.append(word);
            }
            lines.add(FormattedCharSequence.of(line.toString()));
        }
        return lines;
    }
}
