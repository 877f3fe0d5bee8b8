// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /**
     * Made with the player here, not handed out by the player list.
     */
    private final PlayerAdvancements advancements = new PlayerAdvancements(this);

    public ServerPlayer(ServerLevel level) { super(level); }

    @Override public ServerLevel level() { return (ServerLevel) super.level(); }
    public PlayerAdvancements getAdvancements() { return advancements; }
}
