// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.SwingAnimation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean jumping, blocking;
    public float xxa, zza;
    private ItemStack useItem = ItemStack.EMPTY;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); health = getMaxHealth(); }

    @Override public void tick() {
        super.tick();
        effects.values().removeIf(e -> !e.tick());
        CuriosApi.getCuriosInventory(this).ifPresent(ICuriosItemHandler::tick);
    }

    /**
     * Creates any missing attribute at its default; Minecraft returns null for attributes the
     * entity type lacks.
     */
    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.computeIfAbsent(attribute, AttributeInstance::new); }
    public double getAttributeValue(Holder<Attribute> attribute) { return getAttribute(attribute).getValue(); }

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public void heal(float amount) { if (health > 0) setHealth(health + amount); }

    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }
    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }
    public boolean addEffect(MobEffectInstance effect) { return addEffect(effect, null); }
    /**
     * Keeps or replaces whole; Minecraft merges instances and can keep a weaker, longer effect
     * hidden beneath a stronger one.
     */
    public boolean addEffect(MobEffectInstance effect, Entity source) {
        MobEffectInstance old = effects.get(effect.getEffect());
        if (old != null && (old.getAmplifier() > effect.getAmplifier() || old.getAmplifier() == effect.getAmplifier() && old.getDuration() >= effect.getDuration())) return false;
        effects.put(effect.getEffect(), effect);
        return true;
    }
    public boolean removeEffect(Holder<MobEffect> effect) { return effects.remove(effect) != null; }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public void swing(InteractionHand hand, SwingAnimation animation, boolean updateSelf) {}

    public void startUsingItem(InteractionHand hand) { useItem = getItemInHand(hand); }
    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public ItemStack getUseItem() { return useItem; }
    public void stopUsingItem() { useItem = ItemStack.EMPTY; blocking = false; }
    public void setBlocking(boolean blocking) { this.blocking = blocking; }
    /**
     * Blocking is a flag set by hand; Minecraft derives it from the used item's blocking
     * behaviour.
     */
    public boolean isBlocking() { return blocking && isUsingItem(); }

    public boolean isJumping() { return jumping; }
    public void setJumping(boolean jumping) { this.jumping = jumping; }
    public boolean onClimbable() { return false; }
    public boolean isBaby() { return false; }

    /**
     * Samples tiny boxes every 0.1 blocks instead of Minecraft's block raycast, which also fails
     * beyond 128 blocks.
     */
    public boolean hasLineOfSight(Entity other) {
        Vec3 from = getEyePosition(), to = other.getEyePosition();
        for (double t = 0.1; t < from.distanceTo(to); t += 0.1) {
            if (!level().noCollision(this, AABB.ofSize(from.add(to.subtract(from).normalize().scale(t)), 1.0E-3, 1.0E-3, 1.0E-3))) return false;
        }
        return true;
    }
}
