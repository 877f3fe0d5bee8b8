// Stand-in for Minecraft's ParticleTypes: the particle kinds the mod emits.
package net.minecraft.core.particles;

/**
 * Plain unregistered instances, told apart only by identity; the game registers each one by id.
 */
public final class ParticleTypes {
    private ParticleTypes() {}

    public static final SimpleParticleType FLAME = new SimpleParticleType();
    public static final SimpleParticleType CLOUD = new SimpleParticleType();
    public static final SimpleParticleType CHERRY_LEAVES = new SimpleParticleType();
    public static final SimpleParticleType ITEM_SLIME = new SimpleParticleType();
    public static final SimpleParticleType SNOWFLAKE = new SimpleParticleType();
    public static final SimpleParticleType GUST = new SimpleParticleType();
    public static final SimpleParticleType HAPPY_VILLAGER = new SimpleParticleType();
    public static final SimpleParticleType SMOKE = new SimpleParticleType();
    public static final ParticleType<BlockParticleOption> BLOCK = new ParticleType<>();
}
