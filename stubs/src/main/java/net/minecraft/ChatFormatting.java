// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    DARK_GREEN, DARK_PURPLE, GRAY, DARK_GRAY, GREEN, ITALIC
}
