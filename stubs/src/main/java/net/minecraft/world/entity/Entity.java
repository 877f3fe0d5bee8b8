// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.*;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.*;

public class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final EntityType<?> type;
    private final Level level;
    private int id = NEXT_ID.incrementAndGet();
    protected RandomSource random;
    private double x, y, z;
    private float yRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround, inWater, shiftKeyDown, sprinting, removed;
    public boolean horizontalCollision;
    public boolean syncVelocity;
    public int tickCount;
    public double fallDistance;
    private int airSupply = getMaxAirSupply(), remainingFireTicks, ticksFrozen;
    public int thunderHits;
    private Entity vehicle;

    /**
     * Seeds the random with the entity id so runs repeat; Minecraft gives each entity an unseeded
     * random.
     */
    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; this.random = RandomSource.create(id); }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public RandomSource getRandom() { return random; }
    /**
     * Only counts ticks; Minecraft's tick also runs the base tick with its fire and fluid checks.
     */
    public void tick() { tickCount++; }
    public void discard() { removed = true; }
    public boolean isRemoved() { return removed; }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public double getY(double fraction) { return y + getBbHeight() * fraction; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void snapTo(double x, double y, double z) { setPos(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public float getBbHeight() { return type.getHeight(); }
    public AABB getBoundingBox() { double w = type.getWidth() / 2; return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w); }
    public double getEyeY() { return y + type.getEyeHeight(); }
    public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    /**
     * Ignores pitch and partialTick, so the vector is always level; Minecraft's view vector tilts
     * with pitch.
     */
    public Vec3 getViewVector(float partialTick) { double yaw = Math.toRadians(yRot); return new Vec3(-Math.sin(yaw), 0, Math.cos(yaw)); }
    public float distanceTo(Entity other) { return (float) position().distanceTo(other.position()); }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
    public void push(double x, double y, double z) { setDeltaMovement(deltaMovement.add(x, y, z)); }

    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public boolean isInWater() { return inWater; }
    public void setInWater(boolean inWater) { this.inWater = inWater; }
    public boolean isEyeInFluid(TagKey<Fluid> fluid) { return level.getFluidState(BlockPos.containing(x, getEyeY(), z)).is(fluid); }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public boolean isSprinting() { return sprinting; }
    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
    /**
     * Always false here, where Minecraft reads both from the entity's state.
     */
    public boolean isInvisible() { return false; }
    public boolean isCurrentlyGlowing() { return false; }
    public int getTeamColor() { return 0xFFFFFF; }
    public boolean isPickable() { return false; }
    public boolean canBeCollidedWith(Entity other) { return false; }

    public int getMaxAirSupply() { return 300; }
    public int getAirSupply() { return airSupply; }
    public void setAirSupply(int air) { airSupply = air; }
    public int getRemainingFireTicks() { return remainingFireTicks; }
    public void setRemainingFireTicks(int ticks) { remainingFireTicks = ticks; }
    public void clearFire() { setRemainingFireTicks(0); }
    public int getTicksFrozen() { return ticksFrozen; }
    public void setTicksFrozen(int ticks) { ticksFrozen = ticks; }
    public int getTicksRequiredToFreeze() { return 140; }
    public void resetFallDistance() { fallDistance = 0; }
    /**
     * Only counts hits; Minecraft's version sets the entity on fire and damages it.
     */
    public void thunderHit(ServerLevel level, LightningBolt bolt) { thunderHits++; }

    public Entity getVehicle() { return vehicle; }
    /**
     * Always succeeds and adds no passenger to the mount, unlike Minecraft.
     */
    public boolean startRiding(Entity mount) { vehicle = mount; return true; }
    public void stopRiding() { vehicle = null; }

    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }
    public void playSound(SoundEvent sound, float volume, float pitch) { level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch); }
}
