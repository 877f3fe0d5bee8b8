// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() { super(true); }

    public void addEntity(Entity entity) { addFreshEntity(entity); }
    /**
     * Also ticks every entity, which the game does in a separate call.
     */
    public void tick() { gameTime++; entities().forEach(Entity::tick); }
}
