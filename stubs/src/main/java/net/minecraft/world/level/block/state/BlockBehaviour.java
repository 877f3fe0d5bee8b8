// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import java.util.function.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;

public abstract class BlockBehaviour {
    private final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public Properties properties() { return properties; }

    public static class Properties {
        private SoundType sound = SoundType.STONE;
        private boolean noLoot, air, hasCollision = true;
        private Supplier<? extends ItemLike> drops;

        public static Properties of() { return new Properties(); }
        /**
         * mapColor, strength, lightLevel, pushReaction and setId store nothing here, unlike
         * Minecraft's Properties.
         */
        public Properties mapColor(MapColor color) { return this; }
        public Properties strength(float strength) { return this; }
        public Properties sound(SoundType sound) { this.sound = sound; return this; }
        public Properties lightLevel(ToIntFunction<BlockState> light) { return this; }
        public Properties pushReaction(PushReaction reaction) { return this; }
        public Properties noLootTable() { noLoot = true; return this; }
        public Properties noCollision() { hasCollision = false; return this; }
        /**
         * Unlike Minecraft's air(), this also turns off collision and loot.
         */
        public Properties air() { air = true; return noCollision().noLootTable(); }
        public Properties drops(Supplier<? extends ItemLike> item) { drops = item; return this; }
        public Properties setId(ResourceKey<Block> id) { return this; }

        public boolean isAir() { return air; }
        public boolean hasCollision() { return hasCollision; }
        public boolean hasLootTable() { return !noLoot; }
        public SoundType sound() { return sound; }
        public Supplier<? extends ItemLike> drops() { return drops; }
    }
}
