// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));

    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    public final List<Float> pitches = new ArrayList<>();
    /**
     * Seeded with 0, so runs repeat; Minecraft's level random is unseeded.
     */
    protected final RandomSource random = RandomSource.create(0);
    protected long gameTime;
    private ResourceKey<Level> dimension = OVERWORLD;
    private Holder<Biome> biome;
    private boolean thundering;

    protected Level(boolean clientSide) { this.clientSide = clientSide; setBiome(Identifier.withDefaultNamespace("plains")); }

    public boolean isClientSide() { return clientSide; }
    /**
     * Always null here; Minecraft's server-side level returns its server.
     */
    public MinecraftServer getServer() { return null; }
    public ResourceKey<Level> dimension() { return dimension; }
    public void setDimension(ResourceKey<Level> dimension) { this.dimension = dimension; }
    /**
     * Ignores the position and gives the same biome everywhere.
     */
    public Holder<Biome> getBiome(BlockPos pos) { return biome; }
    public void setBiome(Identifier id) { biome = Holder.reference(ResourceKey.create(Registries.BIOME, id), new Biome()); }
    public boolean isThundering() { return thundering; }
    public void setThundering(boolean thundering) { this.thundering = thundering; }
    public RandomSource getRandom() { return random; }
    public long getGameTime() { return gameTime; }
    public void setGameTime(long time) { gameTime = time; }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
    /**
     * Ignores flags, sends no updates and returns true even where Minecraft returns false, such as
     * outside the build height.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        return true;
    }
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }
    /**
     * Treats every position as loaded.
     */
    public Stream<BlockState> getBlockStatesIfLoaded(AABB box) { return cubesIn(box).stream().map(this::getBlockState); }
    public boolean noCollision(Entity entity, AABB box) {
        return cubesIn(box).stream().noneMatch(pos -> getBlockState(pos).blocksMotion())
                && entities().stream().noneMatch(e -> e != entity && e.canBeCollidedWith(entity) && box.intersects(e.getBoundingBox()));
    }
    /**
     * True only if no stored non-air block lies above; Minecraft goes by sky light.
     */
    public boolean canSeeSky(BlockPos pos) {
        return blocks.entrySet().stream().noneMatch(e -> e.getKey().getX() == pos.getX() && e.getKey().getZ() == pos.getZ()
                && e.getKey().getY() > pos.getY() && !e.getValue().isAir());
    }
    public boolean isUnobstructed(BlockState state, BlockPos pos, CollisionContext context) {
        return !state.blocksMotion() || entities().stream().noneMatch(e -> e.getBoundingBox().intersects(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1));
    }
    private static List<BlockPos> cubesIn(AABB box) {
        return BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ), new BlockPos(Mth.ceil(box.maxX) - 1, Mth.ceil(box.maxY) - 1, Mth.ceil(box.maxZ) - 1));
    }

    public boolean addFreshEntity(Entity entity) {
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) return false;
        entities.add(entity);
        return true;
    }
    public List<Entity> entities() { entities.removeIf(Entity::isRemoved); return List.copyOf(entities); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities().stream().filter(type::isInstance).map(type::cast).filter(e -> box.intersects(e.getBoundingBox()) && filter.test(e)).toList();
    }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }
    public List<Entity> getEntities(Entity except, AABB box) { return getEntitiesOfClass(Entity.class, box, e -> e != except); }

    /**
     * Does nothing here.
     */
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
    /**
     * Records the pitch and plays nothing; Minecraft sends the sound to nearby players.
     */
    public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { pitches.add(pitch); }
    public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { pitches.add(pitch); }
}
