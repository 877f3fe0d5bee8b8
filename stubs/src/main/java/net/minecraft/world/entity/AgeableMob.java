// Stand-in for Minecraft's AgeableMob.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class AgeableMob extends PathfinderMob {
    private int age;

    public AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }

    public int getAge() { return age; }
    /**
     * A positive age keeps growing here; the game caps it at 0.
     */
    public void ageUp(int seconds) { age = age < 0 ? Math.min(0, age + seconds * 20) : age + seconds * 20; }
    public void setBaby(boolean baby) { age = baby ? -24000 : 0; }
    @Override public boolean isBaby() { return age < 0; }
}
