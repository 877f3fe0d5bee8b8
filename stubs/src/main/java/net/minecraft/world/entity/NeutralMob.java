// Stand-in for Minecraft's NeutralMob.
package net.minecraft.world.entity;

public interface NeutralMob {
    int getRemainingPersistentAngerTime();
    void setRemainingPersistentAngerTime(int ticks);
    void setTarget(LivingEntity target);

    default void stopBeingAngry() { setRemainingPersistentAngerTime(0); setTarget(null); }
}
