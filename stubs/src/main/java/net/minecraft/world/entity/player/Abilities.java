// Stand-in for Minecraft's Abilities: a player's flying flag.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean flying;
}
