// Stand-in for Minecraft's NeutralMob.
package net.minecraft.world.entity;

public interface NeutralMob {
    void setTarget(LivingEntity target);

    default void stopBeingAngry() { setTarget(null); }
}
