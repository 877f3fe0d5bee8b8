// Stand-in for Minecraft's in-game Gui: holds the toast manager, not the game.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.toasts.ToastManager;

public class Gui {
    private final ToastManager toastManager = new ToastManager();

    public ToastManager toastManager() { return toastManager; }
}
