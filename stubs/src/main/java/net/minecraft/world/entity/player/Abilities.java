// Stand-in for Minecraft's Abilities: a player's flying and creative flags.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable, flying, mayfly, instabuild;
    public boolean mayBuild = true;
}
