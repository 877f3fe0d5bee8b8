// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    private final Identifier id;
    private final EntityFactory<T> factory;
    private final float width, height, eyeHeight;

    public EntityType(Identifier id, EntityFactory<T> factory, float width, float height, float eyeHeight) {
        this.id = id; this.factory = factory; this.width = width; this.height = height; this.eyeHeight = eyeHeight;
    }

    public static Identifier getKey(EntityType<?> type) { return type.id; }
    /**
     * Ignores the reason and never returns null; Minecraft gives null for disabled types.
     */
    public T create(Level level, EntitySpawnReason reason) { return factory.create(this, level); }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public float getEyeHeight() { return eyeHeight; }
}
