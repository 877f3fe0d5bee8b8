// Stand-in for Minecraft's Toast.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.gui.*;

public interface Toast {
    enum Visibility { SHOW, HIDE }

    int width();
    int height();
    Visibility getWantedVisibility();
    void update(ToastManager manager, long time);
    void extractRenderState(GuiGraphicsExtractor graphics, Font font, long time);
}
