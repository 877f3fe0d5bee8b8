// Stand-in for Minecraft's server.
package net.minecraft.server;

import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;

public class MinecraftServer {
    private final List<ServerLevel> levels = new ArrayList<>();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final RecipeManager recipes = new RecipeManager();
    private int tickCount;
    private boolean published;

    public int getTickCount() { return tickCount; }
    /**
     * Only counts the tick and ticks each added level; the game's server tick does far more.
     */
    public void tick() { tickCount++; levels.forEach(ServerLevel::tick); }
    public void addLevel(ServerLevel level) { levels.add(level); }
    public ServerAdvancementManager getAdvancements() { return advancements; }
    public RecipeManager recipeAccess() { return recipes; }
    public boolean isPublished() { return published; }
    public void setPublished(boolean published) { this.published = published; }
}
