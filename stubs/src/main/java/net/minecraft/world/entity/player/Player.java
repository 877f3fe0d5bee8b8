// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private float attackStrengthScale = 1.0F;

    public Player(Level level) { super(EntityTypes.PLAYER, level); getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.1); }

    @Override public void tick() { cooldowns.tick(); super.tick(); }

    public boolean isLocalPlayer() { return false; }
    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public FoodData getFoodData() { return foodData; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    /**
     * Returns the stored value and ignores partialTick; Minecraft computes it from ticks since the
     * last swing.
     */
    public float getAttackStrengthScale(float partialTick) { return attackStrengthScale; }
    public void setAttackStrengthScale(float scale) { attackStrengthScale = scale; }
    @Override public SoundSource getSoundSource() { return SoundSource.PLAYERS; }

    /**
     * Checks only the arrows tag and gives no creative-mode arrow when none is found, unlike
     * Minecraft.
     */
    public ItemStack getProjectile(ItemStack weapon) {
        if (!(weapon.getItem() instanceof ProjectileWeaponItem)) return ItemStack.EMPTY;
        if (getOffhandItem().is(ItemTags.ARROWS)) return getOffhandItem();
        if (getMainHandItem().is(ItemTags.ARROWS)) return getMainHandItem();
        for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) if (inventory.getItem(i).is(ItemTags.ARROWS)) return inventory.getItem(i);
        return ItemStack.EMPTY;
    }
}
