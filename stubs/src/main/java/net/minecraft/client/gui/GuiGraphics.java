// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics extends GuiGraphicsExtractor {
    /**
     * Only records the shadowed, centred text; nothing reaches the screen.
     */
    public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawn.add(new Text(text.getString(), x - font.width(text) / 2, y, color, true)); }
}
